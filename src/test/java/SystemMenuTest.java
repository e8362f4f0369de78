/*
 * Walks the system menu, opened from the game menu. The music row asks first, then turns sound on
 * with the left soft key and off with the right. The next row shows help, and the row after that
 * asks to quit, which returns to the cover.
 */
import org.junit.Test;

public class SystemMenuTest extends GameTest {
    @Test
    public void musicHelpAndQuitToTheCover() {
        newGame();
        tap(RIGHT_SOFT);
        waitFor("game menu", () -> inside("UI", "showGameMenu"));
        tap(UP);
        tap(FIRE);
        waitFor("系统", () -> inside("UI", "showSystemMenu"));
        tap(DOWN);
        tap(DOWN);
        clearText();
        tap(FIRE);
        assertText("是否开启音乐?");
        tap(LEFT_SOFT);
        waitFor("music on", () -> Tools.soundOn && !inside("UI", "showConfirm"));
        clearText();
        // The music row stays selected after the answer, so fire asks again.
        tap(FIRE);
        assertText("是否开启音乐?");
        tap(RIGHT_SOFT);
        waitFor("music off", () -> !Tools.soundOn && !inside("UI", "showConfirm"));
        tap(DOWN);
        clearText();
        tap(FIRE);
        assertText("〖操作说明〗");
        tap(RIGHT_SOFT);
        waitFor("help closed", () -> !inside("UI", "showHelpAbout"));
        tap(DOWN);
        clearText();
        tap(FIRE);
        assertText("是否退出游戏?");
        tap(FIRE);
        waitFor("cover", () -> coverShowing());
    }
}
