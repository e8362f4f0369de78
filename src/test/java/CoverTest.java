import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CoverTest extends GameTest {
    @Test
    public void coverMenuPicksWrapsAndExits() {
        toCover();
        assertFalse("right soft at the prompt turns sound off", Tools.soundOn);
        // down four times: help
        for (int i = 0; i < 4; i++) tap(DOWN);
        clearText();
        tap(FIRE);
        assertText("操作说明");
        tap(RIGHT_SOFT);
        waitFor("back on the cover", () -> !inside("UI", "showHelpAbout"));
        // up from help: settings, answered yes with the left soft key
        tap(UP);
        clearText();
        tap(FIRE);
        assertText("是否开启音乐?");
        tap(LEFT_SOFT);
        waitFor("sound on", () -> Tools.soundOn);
        // wrap: down past the end lands on the first entry, up from it on exit
        for (int i = 0; i < 4; i++) tap(DOWN);
        tap(UP);
        clearText();
        tap(LEFT_SOFT);
        assertText("是否退出游戏?");
        tap(LEFT_SOFT);
        waitFor("destroyed", () -> GameMIDlet.world == null);
    }
}
