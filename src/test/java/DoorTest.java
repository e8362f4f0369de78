/*
 * Walks the first map to the door, holds down through it into level 2, and checks where and facing
 * how the player lands and that the valley's name is drawn.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DoorTest extends GameTest {
    @Test
    public void doorTakesThePlayerToTheValley() {
        newGame();
        walkTo(40, 160);
        walkTo(160, 160);
        walkTo(160, 240);
        clearText();
        goThrough(DOWN, 2);
        assertEquals(40, player().posX);
        assertEquals(48, player().posY);
        assertEquals(1, player().actionIDNow);
        assertText("山谷");
    }
}
