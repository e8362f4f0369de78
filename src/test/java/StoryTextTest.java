/*
 * The NPC at (136, 48) shows a named dialog one page at a time, then a message, then a poem.
 */
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class StoryTextTest extends StoryTest {
    @Test
    public void dialogPagesThenMessageThenPoem() {
        toValley();
        talkTo(136, 48);
        assertText("诗人");
        assertText("风里有歌。");
        // The second page must not be drawn before fire is pressed.
        assertFalse(sawText("歌里有人，"));
        tap(FIRE);
        assertText("人在等你。");
        tapUntil(FIRE, () -> !inside("UI", "showDialog"));
        assertText("远处传来钟声");
        waitFor("poem", () -> squeezed().contains("空山不见人") && squeezed().contains("但闻人语响"));
        tapUntil(FIRE, () -> !inside("UI", "showPoem"));
    }
}
