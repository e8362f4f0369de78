/*
 * Fire beside the NPC at (120, 64) shows its dialog, fire turns the page, and the left soft key
 * closes it.
 */
import org.junit.Test;

public class TalkTest extends GameTest {
    @Test
    public void fiveBesideAnNpcShowsItsDialogPageByPage() {
        newGame();
        walkTo(120, 64);
        clearText();
        tap(FIRE);
        assertText("欢迎来到新手村。");
        tap(FIRE);
        assertText("宝箱里有好东西，");
        tapUntil(LEFT_SOFT, () -> !inside("UI", "showDialog"));
    }
}
