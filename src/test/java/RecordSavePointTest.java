/*
 * Covers saving at the first map's save point, through saveAtSavePoint, which the other record
 * tests share. The test saves twice into slot 0, the second time after stepping away and back, and
 * that second save asks before overwriting.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RecordSavePointTest extends GameTest {
    /** Save point on the first map: 5, yes, the slot chooser, 5 on slot 0. */
    static void saveAtSavePoint() {
        walkTo(232, 112);
        clearText();
        tap(FIRE);
        assertText("是否确定要存档?");
        tapUntil(LEFT_SOFT, () -> inside("UI", "showSelectorload"));
        assertText("保存记录");
        tap(FIRE);
    }

    @Test
    public void savePointSavesIntoASlotAndAsksBeforeOverwriting() {
        newGame();
        saveAtSavePoint();
        assertText("存档完成!");
        // The first save lands in slot 0, the chooser's first row.
        assertEquals(0, World.curRecordIndex);
        tapUntil(FIRE, () -> !inside("UI", "showMessage"));
        step(LEFT);
        step(RIGHT);
        saveAtSavePoint();
        assertText("是否覆盖当前记录？");
        tap(LEFT_SOFT);
        assertText("存档完成!");
    }
}
