/*
 * Holds the helpers that reach the system menu and quit to the cover, which the record tests use.
 * It also has a test that saves from the system menu and then abandons a second save with the
 * right soft key.
 */
import org.junit.Test;

public class RecordSystemSaveTest extends GameTest {
    /** Right soft: game menu; up wraps to 系统; 5 opens it. */
    static void openSystemMenu() {
        tapUntil(RIGHT_SOFT, () -> inside("UI", "showGameMenu"));
        // Four downs reach the same row that SystemMenuTest reaches with a single up.
        for (int i = 0; i < 4; i++) tap(DOWN);
        tapUntil(FIRE, () -> inside("UI", "showSystemMenu"));
    }

    /** System menu 退出游戏, confirmed: back on the cover. */
    static void exitToCover() {
        openSystemMenu();
        for (int i = 0; i < 4; i++) tap(DOWN);
        tapUntil(FIRE, () -> inside("UI", "showConfirm"));
        tap(FIRE);
        waitFor("cover", () -> coverShowing());
    }

    @Test
    public void systemMenuSavesOrGivesUp() {
        newGame();
        openSystemMenu();
        clearText();
        tapUntil(FIRE, () -> inside("UI", "showSelectorload"));
        tap(FIRE);
        assertText("存档完成!");
        tapUntil(FIRE, () -> !inside("UI", "showMessage"));
        clearText();
        tapUntil(FIRE, () -> inside("UI", "showSelectorload"));
        tap(RIGHT_SOFT);
        assertText("放弃存档!");
    }
}
