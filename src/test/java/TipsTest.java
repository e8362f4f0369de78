/*
 * Buys from the 锦囊 panel that the left soft key opens. The buy helper confirms a row's price and
 * closes the result, while refused expects a message with no price prompt. Starting with 500 gold,
 * the 1000 item is refused, and double experience takes all 500 and is then refused. With 3000
 * gold and a second teammate, ten 仙雨露, flying and five levels each cost 1000 until gold runs out.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TipsTest extends GameTest {
    /** Picks the row (5), answers the price prompt with the left soft key, closes the result. */
    static void buy(String prompt, String result) {
        clearText();
        tap(FIRE);
        assertText(prompt);
        tap(LEFT_SOFT);
        // Text is cleared again after the answer, so the result check cannot match the prompt.
        clearText();
        assertText(result);
        tapUntil(FIRE, () -> !inside("UI", "showMessage"));
    }

    static void refused(String text) {
        clearText();
        tap(FIRE);
        assertText(text);
        tapUntil(FIRE, () -> !inside("UI", "showMessage"));
    }

    @Test
    public void purchasesTakeGoldOnceAndRefuseWhenShort() {
        newGame();
        tap(LEFT_SOFT);
        waitFor("锦囊", () -> inside("UI", "showTIPS"));
        buy("需游戏币1000", "金钱不够，继续打怪。");
        assertEquals(0, World.myteam.getArticalCount(1, 10));
        assertEquals(500, World.myteam.gold);
        tap(DOWN);
        tap(DOWN);
        buy("需游戏币500", "已开启多倍经验");
        assertEquals(4, World.EXP_MANY);
        assertEquals(0, World.myteam.gold);
        refused("多倍经验已经开启");
        // gold from fights, and 婉 瑜 joins
        World.myteam.gold = 3000;
        World.myteam.addTeamMate(1);
        tap(UP);
        tap(UP);
        buy("是否购买10个仙雨露？", "成功购买10个仙雨露！");
        assertEquals(10, World.myteam.getArticalCount(1, 10));
        assertEquals(2000, World.myteam.gold);
        tap(DOWN);
        buy("唤醒神马", "已唤醒神马");
        assertTrue(World.isLearnFly);
        assertEquals(1000, World.myteam.gold);
        refused("已经学会飞仙");
        tap(DOWN);
        tap(DOWN);
        buy("是否购买步步高升？", "步步高升5级成功！");
        // One payment raises both team members by five levels, from 1 to 6.
        assertEquals(6, World.human[0].level);
        assertEquals(6, World.human[1].level);
        assertEquals(0, World.myteam.gold);
        buy("是否购买步步高升？", "金钱不够，继续打怪。");
        assertEquals(6, World.human[0].level);
    }
}
