/*
 * Holding right moves the player to x 72 with y unchanged. Holding up for 1.5 s must leave the
 * player at y 28 (16 + 12) or more, yet above where it started.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WalkTest extends GameTest {
    @Test
    public void arrowsMoveThePlayerAndWallsStopIt() {
        newGame();
        int y = player().posY;
        walk(RIGHT, () -> player().posX >= 72);
        assertEquals(y, player().posY);
        // the wall row at the top stops the player
        press(UP);
        sleep(1500);
        release(UP);
        sleep(200);
        assertTrue("stopped by the wall, at " + player().posY, player().posY >= 16 + 12 && player().posY < y);
    }
}
