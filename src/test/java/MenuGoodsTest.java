import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuGoodsTest extends GameTest {
    @Test
    public void bagUsesAPotionRefusesTheLetterAndSells() {
        newGame();
        Mate hero = World.human[0];
        hero.c_hp = 20;
        World.myteam.addItem(4, 1); // 村长的信: the first map hands out no mission item
        tap(RIGHT_SOFT);
        waitFor("game menu", () -> inside("UI", "showGameMenu"));
        tap(DOWN);
        clearText();
        tap(FIRE);
        assertText("秘籍");
        clearText();
        tap(FIRE);
        assertText("金疮药");
        assertText("村长的信");
        // 金疮药 → 使用物品 on the only mate
        tap(FIRE);
        assertText("淘汰出售");
        tap(FIRE);
        waitFor("used", () -> hero.c_hp == 70);
        tapUntil(FIRE, () -> World.myteam.getArticalCount(1, 0) == 2);
        // 村长的信 (third row) → 使用物品
        tap(DOWN);
        tap(DOWN);
        tap(FIRE);
        clearText();
        tap(FIRE);
        assertText("任务道具不可使用!");
        tapUntil(FIRE, () -> inside("UI", "showPackageList"));
        // 逃跑符 (second row) → 淘汰出售, one for its resale price
        tap(UP);
        tap(FIRE);
        tap(DOWN);
        tap(FIRE);
        waitFor("sale panel", () -> inside("UI", "showShopPanel"));
        tap(FIRE);
        waitFor("sold", () -> World.myteam.getArticalCount(1, 1) == 0);
        assertEquals(550, World.myteam.gold);
        // back to the kinds: 秘籍 lists the book
        tapUntil(RIGHT_SOFT, () -> !inside("UI", "showGoodsList"));
        tap(DOWN);
        clearText();
        tap(FIRE);
        assertText("回春秘籍");
        // godrec items 12 and 13 (none in this data) add their own growth, once each
        int hp = hero.b_hp, mp = hero.b_mp;
        Unit godrec = new Unit();
        godrec.godrec = true;
        godrec.id = 12;
        hero.useItem(World.myteam, godrec);
        godrec.id = 13;
        hero.useItem(World.myteam, godrec);
        assertEquals(hp + 50, hero.b_hp);
        assertEquals(mp + 40, hero.b_mp);
    }
}
