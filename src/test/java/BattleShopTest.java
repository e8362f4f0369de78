import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 6: the battle shop sells shop 0's goods for gold and refuses a purchase gold can't cover. */
public class BattleShopTest extends BattleBase {
    @Test
    public void buysAPotionThenLacksTheGoldForTen() {
        newGame();
        teacher();
        command(DOWN);
        // shop 0's four goods fill one row of the grid: down has no row to go to
        at("shop", () -> inside("UI", "showBattleShop"), DOWN);
        at("shop", () -> inside("UI", "showBattleShop"), FIRE);
        at("count", () -> inside("UI", "showShopPanel"), FIRE);
        assertText("交易成功!");
        assertEquals(450, World.myteam.gold);
        assertEquals(4, count(0));
        at("shop", () -> inside("UI", "showBattleShop"), FIRE);
        for (int i = 0; i < 9; i++) {
            at("count", () -> inside("UI", "showShopPanel"), RIGHT);
        }
        tap(FIRE);
        assertText("您的钱不够");
        assertEquals(450, World.myteam.gold);
        assertEquals(4, count(0));
    }
}
