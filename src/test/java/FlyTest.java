/*
 * Key 9 offers flying. Declining keeps the player on foot. Accepting with 1000 gold spends it all,
 * learns flying and takes off, and a second 9 lands.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FlyTest extends GameTest {
    @Test
    public void nineFliesOnceLearnedAndLandsAgain() {
        newGame();
        tapUntil(KEY_9, () -> inside("UI", "showConfirm"));
        clearText();
        tap(RIGHT_SOFT);
        assertText("脚踏实地也很好");
        tapUntil(FIRE, () -> !inside("UI", "showMessage"));
        assertFalse(World.b_fly);
        // Gold is set directly so the offer can be paid; the test then expects exactly 0 left.
        World.myteam.gold = 1000;
        tapUntil(KEY_9, () -> inside("UI", "showConfirm"));
        tap(LEFT_SOFT);
        waitFor("flying", () -> World.b_fly);
        assertTrue(World.isLearnFly);
        assertEquals(0, World.myteam.gold);
        tapUntil(FIRE, () -> !inside("UI", "showMessage"));
        tap(KEY_9);
        waitFor("landed", () -> !World.b_fly);
    }
}
