/*
 * Puts another screen over the cover and checks the canvas reports being hidden with the music
 * stopped. On return it paints the pause message and waits for right soft to bring the cover back.
 */
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;

public class PauseTest extends GameTest {
    @Test
    public void hiddenCanvasPausesUntilRightSoft() {
        toCover();
        Display display = GameMIDlet.getDisplay();
        display.setCurrent(new Form("other"));
        waitFor("paused", () -> GameCanvas.hideNotify);
        assertTrue("music stopped", Tools.soundPlayer == null);
        display.setCurrent(World.gameCanvas);
        clearText();
        // Painting directly with the recording Graphics captures the pause text at once.
        World.gameCanvas.paint(World.g);
        assertText("音乐已帮您暂停");
        tap(RIGHT_SOFT);
        waitFor("resumed", () -> !GameCanvas.hideNotify && coverShowing());
    }
}
