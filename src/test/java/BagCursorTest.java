/*
 * On a new game, opens the bag from the game menu and sells all three 金疮药 and the one 逃跑符, then
 * checks the gold. It then backs out of the emptied list and checks that the next kind of goods
 * still opens.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BagCursorTest extends GameTest {
    /**
     * Each RIGHT raises the quantity to sell by one from 1.
     */
    static void sell(int count) {
        tap(FIRE);
        tap(DOWN);
        tap(FIRE);  // 淘汰出售
        waitFor("sale panel", () -> inside("UI", "showShopPanel"));
        for (int i = 1; i < count; i++) tap(RIGHT);
        tap(FIRE);
        waitFor("sold", () -> !inside("UI", "showShopPanel"));
    }

    @Test
    public void booksStillOpenAfterEveryItemIsSold() {
        newGame();
        tap(RIGHT_SOFT);
        waitFor("game menu", () -> inside("UI", "showGameMenu"));
        tap(DOWN);
        tap(FIRE);
        tap(FIRE);  // 物品: 金疮药 x3, 逃跑符
        sell(3);
        sell(1);
        // 500 starting gold, plus 3 potions at 25 and one charm at 50.
        assertEquals(500 + 3 * 25 + 50, World.myteam.gold);
        tap(RIGHT_SOFT);  // the empty list, back to the kinds
        tap(DOWN);
        clearText();
        tap(FIRE);
        assertText("回春秘籍");
    }
}
