import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class MenuRoleTest extends GameTest {
    @Test
    public void equipReplaceTakeOffAndRefuse() {
        newGame();
        // weapons the first map does not hand out: 铁剑, 青锋剑, 玄铁剑 (level 30)
        World.myteam.addArm(0, 1);
        World.myteam.addArm(2, 1);
        World.myteam.addArm(3, 1);
        World.myteam.addTeamMate(1); // 婉 瑜 joins, as the story has her
        short[] slots = World.human[0].arms;
        tap(RIGHT_SOFT);
        waitFor("game menu", () -> inside("UI", "showGameMenu"));
        tap(FIRE);
        waitFor("属性", () -> inside("UI", "showRoleAtt"));
        tap(FIRE);  // the hero's weapon slot
        tap(FIRE);
        assertText("装备");
        tap(FIRE);
        tap(FIRE);  // first weapon of the grid
        done("装备了铁剑");
        assertEquals(0, slots[0]);
        assertEquals(0, World.myteam.getArticalCount(0, 0));
        tap(FIRE);
        assertText("替换");
        tap(FIRE);
        tap(FIRE);
        done("替换成青锋剑");
        assertEquals(2, slots[0]);
        assertEquals(1, World.myteam.getArticalCount(0, 0));
        tap(FIRE);
        tap(DOWN);
        tap(FIRE);  // 卸下
        waitFor("taken off", () -> slots[0] == -1 && World.myteam.getArticalCount(0, 2) == 1);
        tap(FIRE);
        tap(FIRE);
        tap(FIRE);  // 玄铁剑 now leads the grid
        done("暂时不能使用");
        assertEquals(-1, slots[0]);
        tap(DOWN);  // armour slot
        tap(FIRE);
        tap(FIRE);
        tap(FIRE);
        done("装备了布衣");
        assertEquals(1, slots[1]);
        assertEquals(0, World.myteam.getArticalCount(0, 1));
        // right: 婉 瑜, whose armour slot is empty
        tap(RIGHT_SOFT);
        tap(RIGHT);
        tap(FIRE);
        tap(FIRE);
        assertText("装备");
        assertFalse(sawText("替换"));
    }
}
