import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Job 9: lost to a monster, the game goes back to the cover menu. */
public class BattleLoseTest extends BattleBase {
    @Test
    public void losingToTheWolfEndsTheGame() {
        newGame();
        twoTeacherFights();
        walkTo(88, 248);
        touchWolf();
        attack();
        assertText("我方战败。");
        waitFor("cover", GameTest::coverShowing);
        assertEquals(Battle.RESULT_LOSE, Battle.battleResult);
        assertFalse(hero().isLiving);
    }
}
