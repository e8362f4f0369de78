/*
 * Plays a new game into the bandit fight and attacks at every choice until the info panel shows or
 * two minutes pass. It then checks the win texts in order: experience, the level-cap prompt, the
 * level-up, then gold and drops. Last it checks the stored result, the hero's level and remaining
 * experience, the gold and the item counts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Job 8: a win gives the team's exp, gold and drops; level-ups show their panels up to the cap. */
public class BattleWinTest extends BattleBase {
    @Test
    public void beatingTheBanditsLevelsTheHeroUpToTheCap() {
        newGame();
        bandit();
        // The fight runs on the game's own threads, so the loop polls every 50 ms against a 120000
        // ms deadline.
        long end = System.currentTimeMillis() + 120000;
        while (!inside("UI", "showInfoPanel") && System.currentTimeMillis() < end) {
            if (choosing()) {
                attack();
            }
            sleep(50);
        }
        assertText("战斗获得经验");
        assertText("毕林轩获得:590");
        at("exp", BattleBase::panel, FIRE);
        assertText("可打开等级上限");
        at("cap", () -> inside("UI", "showSMSPanel"), RIGHT_SOFT);
        assertText("毕林轩升级了");
        assertText("1级->3级");
        at("level-up", BattleBase::panel, FIRE);
        waitFor("gains", () -> inside("UI", "showUpInfo"));
        fightOut();
        assertText("获得金:120");
        assertText("获得:金疮药X1");
        assertText("获得:逃跑符X1");
        assertEquals(Battle.RESULT_WIN, Battle.battleResult);
        assertEquals(1, World.vars[10]);
        assertEquals(3, hero().level);
        // Two levels gained (1 to 3) each cost experience, so 590 less 80 less 180 leaves 330.
        assertEquals(590 - 80 - 180, hero().exp);
        assertFalse(World.DENGJI);
        assertEquals(620, World.myteam.gold);
        assertEquals(4, count(0));
        assertEquals(2, count(1));
    }
}
