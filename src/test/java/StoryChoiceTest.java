/*
 * Talks to the NPC at (184, 48) twice. Picking the second answer and then yes stores 1 in vars[20]
 * and vars[21] and picks one dialog. Backing out of the selector and answering no stores -1 and 0
 * and picks another.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StoryChoiceTest extends StoryTest {
    @Test
    public void answersGoToVariablesAndPickTheDialog() {
        toValley();
        talkTo(184, 48);
        assertText("去哪边？");
        tap(DOWN);
        tap(FIRE);
        assertText("真的要去吗？");
        tap(FIRE);
        assertText("西边有片林。");
        assertEquals(1, World.vars[20]);
        assertEquals(1, World.vars[21]);
        tapUntil(FIRE, () -> sawText("一路小心。"));
        tapUntil(FIRE, () -> !inside("UI", "showDialog"));
        // backing out of the selector, then no
        clearText();
        tap(FIRE);
        assertText("去哪边？");
        // The right soft key at the selector still moves on to the yes/no question instead of
        // ending the talk.
        tap(RIGHT_SOFT);
        assertText("真的要去吗？");
        tap(RIGHT_SOFT);
        assertText("哪边都不去？");
        assertEquals(-1, World.vars[20]);
        assertEquals(0, World.vars[21]);
        tapUntil(FIRE, () -> sawText("那就留下吧。"));
        tapUntil(FIRE, () -> !inside("UI", "showDialog"));
    }
}
