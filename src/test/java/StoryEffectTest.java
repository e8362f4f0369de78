/*
 * The NPC at (232, 48) runs a flash and a fade, then rain (effectId 1 << 1) and snow (1 << 2)
 * across its dialog pages. The last page finds effectId 0, effectOn false and shakeFrame at 0.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StoryEffectTest extends StoryTest {
    @Test
    public void flashFadeShakeRainAndSnowShowAndEnd() {
        toValley();
        talkTo(232, 48);
        waitFor("flash", () -> inside("Scene", "flashScreen"));
        waitFor("fade", () -> inside("Scene", "screenFade"));
        assertText("下雨了。");
        assertEquals(1 << 1, sceneField("effectId"));
        tapUntil(FIRE, () -> sawText("下雪了。"));
        assertEquals(1 << 2, sceneField("effectId"));
        tapUntil(FIRE, () -> sawText("雨停雪住。"));
        assertEquals(0, sceneField("effectId"));
        assertEquals(false, sceneField("effectOn"));
        assertEquals(0, GameCanvas.shakeFrame);
        tapUntil(FIRE, () -> !inside("UI", "showDialog"));
    }
}
