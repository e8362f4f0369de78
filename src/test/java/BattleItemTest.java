import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 5: a potion from the item grid restores hp and leaves one fewer in the bag. */
public class BattleItemTest extends BattleBase {
    @Test
    public void aPotionRestoresHpAndIsUsedUp() {
        newGame();
        teacher();
        attack();
        waitFor("bitten", () -> choosing() && hero().c_hp == hero().f_hp - 40);
        command(RIGHT);
        at("items", BattleBase::list, FIRE);
        at("mate", BattleBase::target, FIRE);
        assertText("使用物品金疮药");
        waitFor("healed", () -> hero().c_hp == hero().f_hp);
        assertEquals(2, count(0));
    }
}
