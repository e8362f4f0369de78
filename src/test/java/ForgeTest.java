/*
 * Dresses the hero in the starting 布衣 so no arm is left in the bag, then checks the forge refuses
 * without a weapon and without a gem. It buys two 红宝石 and a 铁剑, spending the gold to 0, and forges
 * 青锋剑 from them. Last it checks that 青锋剑 with the second gem is refused and both stay in the bag.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ForgeTest extends StoryTest {
    /**
     * Opens the game menu, moves two rows down to the forge entry and waits until the forge screen
     * is running.
     */
    static void openForge() {
        tap(RIGHT_SOFT);
        waitFor("game menu", () -> inside("UI", "showGameMenu"));
        tap(DOWN);
        tap(DOWN);
        tap(FIRE);
        waitFor("锻造", () -> inside("UI", "showCombiningARMS"));
    }

    @Test
    public void forgeTheWeaponWithTheGem() {
        toValley();
        // the hero puts on the 布衣 of the new game: no arm is left in the bag
        tap(RIGHT_SOFT);
        waitFor("game menu", () -> inside("UI", "showGameMenu"));
        tap(FIRE);
        tap(FIRE);
        tap(DOWN);
        tap(FIRE);
        tap(FIRE);
        tap(FIRE);
        done("装备了布衣");
        closeMenu();
        openForge();
        tap(FIRE);
        done("没有武器");
        tap(DOWN);
        tap(FIRE);
        done("没有宝石");
        closeMenu();
        // two 红宝石 (200 each) in the item shop, then 铁剑 (100) in the arm shop
        openShop(136, 96);
        buy(2, 2, "交易成功!");
        assertEquals(100, World.myteam.gold);
        assertEquals(2, World.myteam.getArticalCount(1, 2));
        leaveShop();
        walkTo(208, 112);
        openShop(184, 144);
        assertText("铁剑");
        // The first attempt must be refused for want of gold, leaving gold and stock unchanged;
        // the second then spends the last 100.
        buy(0, 2, "您的钱不够");
        assertEquals(100, World.myteam.gold);
        assertEquals(0, World.myteam.getArticalCount(0, 0));
        buy(0, 1, "交易成功!");
        assertEquals(0, World.myteam.gold);
        assertEquals(1, World.myteam.getArticalCount(0, 0));
        leaveShop();
        openForge();
        tap(FIRE);
        tap(FIRE);  // 铁剑
        tap(DOWN);
        tap(FIRE);
        tap(FIRE);  // 红宝石
        tap(RIGHT);
        tap(FIRE);
        done("青锋剑锻造成功");
        // Kind 0 counts arms and kind 1 items: the forge consumed the 铁剑 and one gem and added arm
        // 2.
        assertEquals(1, World.myteam.getArticalCount(0, 2));
        assertEquals(0, World.myteam.getArticalCount(0, 0));
        assertEquals(1, World.myteam.getArticalCount(1, 2));
        // 青锋剑 and the other 红宝石 have no recipe
        tap(LEFT);
        tap(FIRE);
        tap(FIRE);
        tap(DOWN);
        tap(FIRE);
        tap(FIRE);
        tap(RIGHT);
        tap(FIRE);
        done("物品不匹配");
        assertEquals(1, World.myteam.getArticalCount(0, 2));
        assertEquals(1, World.myteam.getArticalCount(1, 2));
    }
}
