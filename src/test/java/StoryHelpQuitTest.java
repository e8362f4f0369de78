/*
 * The NPC at (88, 144) shows help, then about, then a quit prompt, and fire on that prompt leaves
 * GameMIDlet.world null.
 */
import org.junit.Test;

public class StoryHelpQuitTest extends StoryTest {
    @Test
    public void helpAndAboutShowTheirTextThenQuitEndsTheMidlet() {
        toValley();
        talkTo(88, 144);
        assertText("帮助：方向键行走");
        tap(RIGHT_SOFT);
        assertText("关于：山谷的故事");
        tap(RIGHT_SOFT);
        assertText("要离开游戏吗？");
        tap(FIRE);
        waitFor("destroyed", () -> GameMIDlet.world == null);
    }
}
