/*
 * The valley NPC at (88, 96) starts a CG. One fire pressed at once leaves it showing, and later
 * presses end it and return to the map.
 */
import org.junit.Test;

public class StoryCGTest extends StoryTest {
    @Test
    public void cgShowsItsTextAndFiveSkipsAfterTheWait() {
        toValley();
        talkTo(88, 96);
        assertText("很久以前，");
        tap(FIRE);
        waitFor("still on the CG", () -> inside("UI", "showCG"));
        tapUntil(FIRE, () -> !inside("UI", "showCG"));
        waitFor("map again", () -> inside("Scene", "run") && !inside("Scene", "executeAction"));
    }
}
