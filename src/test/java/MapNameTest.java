/*
 * Checks the map's name banner on entry, and that actor 7 turns visible while the player stands in
 * its area and hidden again further down.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MapNameTest extends GameTest {
    @Test
    public void bannerOnEntryAndPlaceNameWhileStandingInIt() {
        newGame();
        assertText("新手村");
        Actor place = World.scene.actors[7];
        assertFalse(place.visible);
        walkTo(40, 160);
        walkTo(200, 160);
        walkTo(200, 200);
        waitFor("place name shown", () -> place.visible);
        walkTo(200, 248);
        waitFor("place name hidden", () -> !place.visible);
        // A y of 240 or more shows the player really crossed out of the area.
        assertTrue(World.scene.player.posY >= 240);
    }
}
