import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RecordFlagTest extends GameTest {
    @Test
    public void boughtFlagSurvivesLoadingAnOlderSave() {
        newGame();
        RecordSavePointTest.saveAtSavePoint();
        tapUntil(FIRE, () -> !inside("UI", "showMessage"));
        // the steal skill, taken at the locked chest (panel 8)
        walkTo(136, 112);
        tap(FIRE);
        tapUntil(FIRE, () -> inside("Scene", "learnSteal") && inside("UI", "showConfirm"));
        tap(LEFT_SOFT);
        waitFor("learned", () -> World.isLearnSteal);
        tapUntil(FIRE, () -> !inside("Scene", "learnSteal"));
        // leave to the cover and load the save made before the purchase
        RecordSystemSaveTest.exitToCover();
        tap(DOWN);
        tapUntil(FIRE, () -> inside("UI", "showSelectorload"));
        tap(FIRE);
        waitFor("loaded", () -> World.level == 1 && World.scene.isRunning && player() != null && World.scene.frameCount > 2);
        assertTrue(World.isLearnSteal);
        walkTo(136, 112);
        clearText();
        tap(FIRE);
        assertText("获得大还丹");
    }
}
