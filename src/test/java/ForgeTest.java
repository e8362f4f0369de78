import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ForgeTest extends GameTest {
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
        newGame();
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
        // found later: 铁剑 and two 红宝石 (the first map hands out neither)
        World.myteam.addArm(0, 1);
        World.myteam.addItem(2, 2);
        openForge();
        tap(FIRE);
        tap(FIRE);  // 铁剑
        tap(DOWN);
        tap(FIRE);
        tap(FIRE);  // 红宝石
        tap(RIGHT);
        tap(FIRE);
        done("青锋剑锻造成功");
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
