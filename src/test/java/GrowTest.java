/*
 * Checks that the 育莳 screen refuses without a seed. It buys a 灵芝种子 for 100 and checks the refusal
 * for want of 仙雨露. With one 仙雨露 added directly, it then grows the seed into a 金疮药, using up both
 * seed and dew.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GrowTest extends StoryTest {
    /**
     * Moves two rows up from the menu's first entry, wrapping to the grow entry, and waits until
     * that screen is running.
     */
    static void openGrow() {
        tap(RIGHT_SOFT);
        waitFor("game menu", () -> inside("UI", "showGameMenu"));
        tap(UP);
        tap(UP);
        tap(FIRE);
        waitFor("育莳", () -> inside("UI", "showCombiningGOODS"));
    }

    @Test
    public void growTheSeedWithDew() {
        toValley();
        openGrow();
        tap(FIRE);
        done("没有种子");
        closeMenu();
        openShop(136, 96);
        buy(3, 1, "交易成功!");                     // 灵芝种子, 100
        assertEquals(400, World.myteam.gold);
        assertEquals(1, World.myteam.getArticalCount(1, 3));
        leaveShop();
        openGrow();
        tap(FIRE);
        tap(FIRE);
        tap(RIGHT);
        tap(FIRE);
        done("仙雨露不足");
        closeMenu();
        World.myteam.addItem(10, 1); // 仙雨露 (bought in the 锦囊)
        openGrow();
        tap(FIRE);
        tap(FIRE);
        tap(RIGHT);
        tap(FIRE);
        done("金疮药育莳成功");
        assertEquals(0, World.myteam.getArticalCount(1, 10));
        assertEquals(0, World.myteam.getArticalCount(1, 3));
        assertEquals(4, World.myteam.getArticalCount(1, 0));
    }
}
