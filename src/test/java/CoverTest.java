import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CoverTest extends GameTest {
    @Test
    public void coverMenuPicksWrapsAndExits() {
        toCover();
        assertFalse("right soft at the prompt turns sound off", Tools.soundOn);
        // entries: 开始 读取 更多精彩 设置 帮助 关于 退出; down four times: help
        for (int i = 0; i < 4; i++) tap(DOWN);
        clearText();
        tap(FIRE);
        assertText("操作说明");
        tapUntil(RIGHT_SOFT, () -> !inside("UI", "showHelpAbout"));
        // up: settings, answered yes with the left soft key
        tap(UP);
        clearText();
        tap(FIRE);
        assertText("是否开启音乐?");
        tap(LEFT_SOFT);
        waitFor("sound on", () -> Tools.soundOn);
        // up: more games; the platform request is answered and the cover stays
        tap(UP);
        tap(FIRE);
        sleep(500);
        assertTrue(coverShowing());
        // down five times wraps to the first entry, up from it wraps to exit
        for (int i = 0; i < 5; i++) tap(DOWN);
        tap(UP);
        clearText();
        tap(LEFT_SOFT);
        assertText("是否退出游戏?");
        tap(LEFT_SOFT);
        waitFor("destroyed", () -> GameMIDlet.world == null);
    }
}
