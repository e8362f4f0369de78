/*
 * Loads one sprite both plain and with the two-thirds-white effect. It checks each pixel's red,
 * green and blue against the integer formula (255 − c) × 2 / 3 + c, ignoring alpha.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ImageEffectTest extends GameTest {
    @Test
    public void twoThirdsWhiteMovesEveryColourTwoThirdsTowardWhite() {
        waitFor("game", () -> World.g != null);
        Image plain = World.getSceneImage("/ani/spr.png", Tools.EFFECT_NORMAL);
        Image light = World.getSceneImage("/ani/spr.png", Tools.EFFECT_23WHITE);
        int n = plain.getWidth() * plain.getHeight();
        int[] a = new int[n], b = new int[n];
        plain.getRGB(a, 0, plain.getWidth(), 0, 0, plain.getWidth(), plain.getHeight());
        light.getRGB(b, 0, light.getWidth(), 0, 0, light.getWidth(), light.getHeight());
        for (int i = 0; i < n; i++) {
            int want = 0;
            // Shifts 16, 8 and 0 take red, green and blue in turn, and the result is rebuilt in
            // that same order.
            for (int shift = 16; shift >= 0; shift -= 8) {
                int c = (a[i] >> shift) & 0xff;
                // With c = 90: (165 × 2) / 3 = 110, so the channel becomes 200; integer division
                // rounds down.
                want = (want << 8) | ((255 - c) * 2 / 3 + c);
            }
            assertEquals("pixel " + i + " of " + Integer.toHexString(a[i]), Integer.toHexString(want),
                    Integer.toHexString(b[i] & 0xffffff));
        }
    }
}
