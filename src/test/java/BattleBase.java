import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

/**
 * Helpers of the battle tests: the way to the battle actors of 新手村 and the battle screens,
 * each key tapped only once its screen reads keys.
 */
abstract class BattleBase extends GameTest {
    static Mate hero() {
        return World.myteam.mates[0];
    }

    static int count(int item) {
        return World.myteam.getArticalCount(1, item);
    }

    static boolean inBattle() {
        return inside("Battle", "enterBattle");
    }

    static boolean choosing() {
        return inside("OwnTeam", "selectActFighter");
    }

    static boolean menu() {
        return inside("UI", "selectAction");
    }

    static boolean target() {
        return inside("Team", "selectOppFighters");
    }

    static boolean list() {
        return inside("UI", "showBattleList");
    }

    static boolean panel() {
        return inside("UI", "showInfoPanel") || inside("UI", "showUpInfo");
    }

    /** Waits for the screen (no message over it), lets its key loop start, then taps. */
    static void at(String what, Callable<Boolean> screen, int key) {
        waitFor(what, () -> screen.call() && !inside("UI", "showMessage"));
        sleep(150);
        tap(key);
    }

    /** Picks the hero, then the cross menu's direction (FIRE alone = attack). */
    static void command(int dir) {
        at("who acts", BattleBase::choosing, FIRE);
        if (dir != FIRE) {
            at("menu", BattleBase::menu, dir);
        }
        at("menu", BattleBase::menu, FIRE);
    }

    /** Attacks the enemy that down picks (the second while two stand, else the only one). */
    static void attack() {
        command(FIRE);
        at("target", BattleBase::target, DOWN);
        tap(FIRE);
    }

    /**
     * Walks below the battle NPC at (x, 200), by the free column x = 64 from the top of the map, into
     * the band where 5 reaches it (y 216 or 224), talks and waits for the battle.
     */
    static void talkTo(int x) {
        if (player().posY < 200) {
            walkTo(64, player().posY);
            walkTo(64, 216);
        }
        for (int i = 0; i < 40; i++) {
            Actor p = player();
            if (p.posY < 216 || p.posY > 224) {
                step(p.posY < 216 ? DOWN : UP);
            } else if (Math.abs(p.posX - x) > 8) {
                step(p.posX < x ? RIGHT : LEFT);
            } else {
                break;
            }
        }
        tapUntil(FIRE, BattleBase::inBattle);
    }

    static void teacher() {
        talkTo(88);
    }

    /** Two won fights with the teacher: each wolf bite costs the hero 40 of his 120 hp. */
    static void twoTeacherFights() {
        for (int i = 0; i < 2; i++) {
            teacher();
            fightOut();
        }
        assertEquals(40, hero().c_hp);
    }

    static void bandit() {
        talkTo(40);
        at("pre-battle words", () -> inside("UI", "showDialog"), FIRE);
    }

    /** Steps toward the wolf of 新手村, along x first (the door lies below), until it starts a battle. */
    static void touchWolf() {
        Actor wolf = World.scene.actors[10];
        waitFor("wolf battle", () -> {
            int x = player().posX, y = player().posY;
            int dx = wolf.posX - x, dy = wolf.posY - y;
            int key = Math.abs(dx) > 4 ? (dx > 0 ? RIGHT : LEFT) : (dy > 0 ? DOWN : UP);
            press(key);
            waitFor("step", () -> player().posX != x || player().posY != y || inBattle());
            release(key);
            sleep(100);
            return inBattle();
        });
    }

    /** Attacks and closes the panels until the battle is over. */
    static void fightOut() {
        long end = System.currentTimeMillis() + 120000;
        while (inBattle()) {
            assertTrue("battle over in time; drawn: " + tail(), System.currentTimeMillis() < end);
            if (choosing()) {
                attack();
            } else if (panel()) {
                sleep(150);
                tap(FIRE);
            }
            sleep(50);
        }
    }
}
