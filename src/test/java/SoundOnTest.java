/*
 * The left soft key at the first prompt turns sound on in Tools and in the splash canvas, and then
 * the cover shows.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SoundOnTest extends GameTest {
    @Test
    public void leftSoftAtThePromptTurnsSoundOn() {
        tapUntil(LEFT_SOFT, () -> Tools.soundOn);
        assertTrue(splashCanvas.enableSoundEffect);
        waitFor("cover", () -> coverShowing());
    }
}
