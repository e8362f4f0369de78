/*
 * With sound off after a new game, the NPC at (280, 48) asks to turn music on. The left soft key
 * turns it on and plays track 2 without looping.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StorySoundTest extends StoryTest {
    @Test
    public void askedSoundOnThenATrackPlays() {
        toValley();
        assertFalse(Tools.soundOn);
        talkTo(280, 48);
        assertText("是否开启音乐?");
        tap(LEFT_SOFT);
        waitFor("track 2", () -> Tools.currentSoundID == 2);
        assertTrue(Tools.soundOn);
        assertFalse(Tools.soundLoop);
    }
}
