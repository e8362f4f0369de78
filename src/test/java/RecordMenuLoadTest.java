/*
 * Saves at the save point, walks through the door into the valley, sets gold to 1, then loads slot
 * 0 from the system menu there. The wait ends only once World.scene is a different object from the
 * valley and level 1 runs. The player's position and gold must then equal the values read right
 * after saving.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RecordMenuLoadTest extends GameTest {
    @Test
    public void systemMenuLoadsTheSavedGame() {
        newGame();
        RecordSavePointTest.saveAtSavePoint();
        int x = player().posX, y = player().posY, gold = World.myteam.gold;
        tapUntil(FIRE, () -> !inside("UI", "showMessage"));
        // through the door to the valley, spend, then load from the system menu there
        walkTo(160, 160);
        walkTo(160, 240);
        goThrough(DOWN, 2);
        World.myteam.gold = 1;
        Scene valley = World.scene;
        RecordSystemSaveTest.openSystemMenu();
        tap(DOWN);
        tapUntil(FIRE, () -> inside("UI", "showSelectorload"));
        assertText("读取记录");
        tap(FIRE);
        waitFor("saved level", () -> World.scene != valley && World.level == 1 && World.scene.isRunning && player() != null);
        assertEquals(x, player().posX);
        assertEquals(y, player().posY);
        assertEquals(gold, World.myteam.gold);
    }
}
