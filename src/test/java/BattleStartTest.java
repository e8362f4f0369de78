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

        // all three mates join (opcode 68); three places on the field, so three fight
        World.myteam.addTeamMate(1);
        World.myteam.addTeamMate(2);
        World.myteam.addTeamMate(3);
        clearText();
        teacher();
        assertText("选择出手人物");
        assertEquals(3, World.myteam.fighters.length);
        fightOut();
        assertEquals(1, World.vars[11]);
    }
}
