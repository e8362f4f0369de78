import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 7: up flees for 300 gold; short of gold the battle goes on; 山谷 forbids fleeing. */
public class BattleEscapeTest extends BattleBase {
    @Test
    public void fleeingCosts300GoldAndIsRefusedShortOfGoldOrInTheValley() {
        newGame();
        teacher();
        command(UP);
        assertText("需游戏币300");
        tap(LEFT_SOFT);
        // paid: the menu comes back, and the turn ends in flight whatever is chosen next
        at("menu", BattleBase::menu, RIGHT_SOFT);
        assertText("我方逃跑");
        waitFor("map", () -> !inBattle());
        assertEquals(Battle.RESULT_SELF_ESCAPE, Battle.battleResult);
        assertEquals(3, World.vars[11]);
        assertEquals(200, World.myteam.gold);

        teacher();
        command(UP);
        at("price", () -> inside("UI", "showSMSPanel"), LEFT_SOFT);
        assertText("金钱不够，继续打怪。");
        waitFor("menu again", BattleBase::menu);
        assertEquals(200, World.myteam.gold);
        at("menu", BattleBase::menu, RIGHT_SOFT);
        fightOut();
        assertEquals(1, World.vars[11]);

        walkTo(160, 248);
        walk(DOWN, () -> World.level == 2 && World.scene.isRunning && World.scene.frameCount > 2);
        clearText();
        talkTo(40);
        command(UP);
        assertText("此次战斗不支持逃跑。");
        waitFor("menu again", BattleBase::menu);
        assertTrue(inBattle());
        assertEquals(240, World.myteam.gold);
    }
}
