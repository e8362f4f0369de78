/*
 * Checks that key 7 draws no hint in a new game, and that after talking to the figure near 280,64
 * it shows the plot hint that was set.
 */
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class HintTest extends GameTest {
    @Test
    public void sevenShowsThePlotHintOnceSet() {
        newGame();
        clearText();
        tap(KEY_7);
        // Absence cannot be awaited, so half a second is given for any hint to be drawn.
        sleep(500);
        assertFalse("no hint yet", sawText("提示："));
        walkTo(280, 64);
        tap(FIRE);
        tapUntil(FIRE, () -> !inside("UI", "showDialog"));
        clearText();
        tap(KEY_7);
        assertText("提示：去找村长问问吧。");
        tapUntil(FIRE, () -> !inside("UI", "showDialog"));
    }
}
