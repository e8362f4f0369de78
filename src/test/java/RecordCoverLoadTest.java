/*
 * Saves at the save point, then changes the state (gold set to 7, the player moved) and quits to
 * the cover, and checks that 继续游戏 restores the save. An empty second slot is refused with a
 * message, and the right soft key backs out to the cover. The first slot then brings back level 1
 * with the saved gold, position, actor 4's action and team count.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RecordCoverLoadTest extends GameTest {
    @Test
    public void continueRestoresTheSavedGame() {
        newGame();
        walkTo(88, 112);
        tap(FIRE);
        tapUntil(FIRE, () -> !inside("UI", "showMessage"));
        int gold = World.myteam.gold;
        RecordSavePointTest.saveAtSavePoint();
        int x = player().posX, y = player().posY;
        tapUntil(FIRE, () -> !inside("UI", "showMessage"));
        // spend, move, and leave to the cover through the system menu
        World.myteam.gold = 7;
        walkTo(200, 48);
        RecordSystemSaveTest.exitToCover();
        // 继续游戏: an empty slot first, then backing out, then the saved slot
        tap(DOWN);
        tapUntil(FIRE, () -> inside("UI", "showSelectorload"));
        tap(DOWN);
        clearText();
        tap(FIRE);
        assertText("当前记录为空");
        tapUntil(FIRE, () -> inside("UI", "showSelectorload") && !inside("UI", "showMessage"));
        tap(RIGHT_SOFT);
        sleep(300);
        assertTrue(coverShowing());
        tapUntil(FIRE, () -> inside("UI", "showSelectorload"));
        tap(FIRE);
        // frameCount > 2 keeps the wait going until the loaded scene has run a few frames, so the
        // asserts read a running level.
        waitFor("saved level", () -> World.level == 1 && World.scene.isRunning && player() != null && World.scene.frameCount > 2);
        assertEquals(gold, World.myteam.gold);
        assertEquals(x, player().posX);
        assertEquals(y, player().posY);
        assertEquals(1, World.scene.actors[4].actionIDNow);
        assertEquals(1, World.myteam.existcount);
    }
}
