/*
 * Goes through each choice of the cross menu in the teacher fight, closing each with right soft.
 * At the end it checks that gold, hp and potions are unchanged.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 2: who acts, then the cross menu; each choice opens its screen, right soft backs out. */
public class BattleMenuTest extends BattleBase {
    @Test
    public void theCrossMenuOpensEachChoiceAndRightSoftCancels() {
        newGame();
        teacher();
        assertText("选择出手人物");
        at("who acts", BattleBase::choosing, FIRE);
        // Right soft on the menu drops the chosen fighter, so command has to pick again.
        at("menu", BattleBase::menu, RIGHT_SOFT);
        assertText("取消出手");
        command(LEFT);
        waitFor("skills", BattleBase::list);
        assertText("火焰攻击一个敌人");
        tap(RIGHT_SOFT);
        // A direction only moves the cursor; the separate FIRE opens the choice.
        at("menu", BattleBase::menu, RIGHT);
        tap(FIRE);
        waitFor("items", BattleBase::list);
        assertText("恢复50点生命");
        tap(RIGHT_SOFT);
        at("menu", BattleBase::menu, DOWN);
        tap(FIRE);
        waitFor("battle shop", () -> inside("UI", "showBattleShop"));
        tap(RIGHT_SOFT);
        at("menu", BattleBase::menu, UP);
        tap(FIRE);
        assertText("好汉不吃眼前亏");
        tap(RIGHT_SOFT);
        at("menu", BattleBase::menu, FIRE);
        waitFor("target", BattleBase::target);
        tap(RIGHT_SOFT);
        waitFor("menu", BattleBase::menu);
        // Nothing opened was used, so the new-game values still hold.
        assertEquals(500, World.myteam.gold);
        assertEquals(hero().f_hp, hero().c_hp);
        assertEquals(3, count(0));
    }
}
