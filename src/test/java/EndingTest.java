/*
 * Talks to the figure at 136,144 in the valley and pages through the dialog to the thanks text,
 * checking that the game-over flag is set and still set once the cover returns.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EndingTest extends StoryTest {
    @Test
    public void endingRollsTheStaffThenTheCover() {
        toValley();
        talkTo(136, 144);
        tapUntil(FIRE, () -> !inside("UI", "showDialog"));
        assertText("感谢您的支持");
        assertTrue(World.gameover);
        tapUntil(FIRE, () -> coverShowing());
        assertTrue(World.gameover);
    }
}
