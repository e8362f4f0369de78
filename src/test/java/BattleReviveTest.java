import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 9: lost in an opcode 63 battle with flag 0x8 (the teacher), the party is revived. */
public class BattleReviveTest extends BattleBase {
    @Test
    public void losingToTheTeacherRevivesTheHero() {
        newGame();
        twoTeacherFights();
        teacher();
        attack();
        assertText("我方战败。");
        waitFor("map", () -> !inBattle());
        assertEquals(2, World.vars[11]);
        assertTrue(hero().isLiving);
        assertEquals(hero().f_hp, hero().c_hp);
        assertEquals(1, World.level);
    }
}
