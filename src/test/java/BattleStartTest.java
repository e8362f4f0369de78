import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Job 1: opcode 63 and touching a MONSTER actor start battles; 63 keeps the result in its variable. */
public class BattleStartTest extends BattleBase {
    @Test
    public void theTeacherAndTheWolfStartBattles() {
        newGame();
        teacher();
        assertText("选择出手人物");
        fightOut();
        assertEquals(1, World.vars[11]);

        clearText();
        touchWolf();
        assertText("选择出手人物");
        fightOut();
        assertEquals(Battle.RESULT_WIN, Battle.battleResult);
        assertFalse("the wolf left the map", World.scene.actors[10].visible);
    }
}
