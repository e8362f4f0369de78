/*
 * Buys from the valley shopkeeper three ways. Two 金疮药 at 50 each leave 400 of the new game's 500
 * gold. Five 逃跑符 at 100 each are refused, with gold and the count unchanged. After the maid's
 * gifts fill 金疮药 to 99, a further purchase is refused at the maximum.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ShopTest extends StoryTest {
    @Test
    public void buyThenShortOfGoldThenBagFull() {
        toValley();
        talkTo(136, 96);
        assertText("欢迎光临");
        tap(FIRE);                                   // 购买商品
        assertText("金疮药");
        tap(FIRE);                                   // 金疮药, 50
        waitFor("count panel", () -> inside("UI", "showShopPanel"));
        tap(DOWN);                                   // 2 (down raises the count)
        tap(FIRE);
        assertText("交易成功!");
        assertEquals(400, World.myteam.gold);
        // Five after buying two means the bag already held three 金疮药.
        assertEquals(5, World.myteam.getArticalCount(1, 0));
        tapUntil(FIRE, () -> !inside("UI", "showShopPanel") && inside("UI", "showPackageList"));
        tap(DOWN);                                   // 逃跑符, 100
        tap(FIRE);
        waitFor("count panel", () -> inside("UI", "showShopPanel"));
        for (int i = 0; i < 4; i++) tap(DOWN);       // 5 x 100 > 400
        clearText();
        tap(FIRE);
        assertText("您的钱不够");
        assertEquals(400, World.myteam.gold);
        // One 逃跑符 was already in the bag, and the refused purchase added none.
        assertEquals(1, World.myteam.getArticalCount(1, 1));
        tapUntil(RIGHT_SOFT, () -> !inside("UI", "showGameShop"));
        // the maid's gifts fill 金疮药 up to 99
        talkTo(232, 96);
        tapUntil(FIRE, () -> !inside("UI", "showDialog"));
        assertEquals(99, World.myteam.getArticalCount(1, 0));
        talkTo(136, 96);
        assertText("欢迎光临");
        tap(FIRE);
        tap(FIRE);
        assertText("已经达到最大数量");
        // Backing out stops at the shop's selector rather than the map, so leaving needs its own
        // menu row.
        tapUntil(RIGHT_SOFT, () -> inside("UI", "showSelector") && !inside("UI", "showBuyArt"));
        tap(DOWN);                                   // 退出商店
        tap(FIRE);
        waitFor("shop left", () -> !inside("UI", "showGameShop"));
    }
}
