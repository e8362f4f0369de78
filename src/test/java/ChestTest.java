/*
 * Opens two chests on the first map and checks each gives its content once: a potion, then 100
 * gold. A second try on the first chest reports it already open. The player then goes through the
 * door and back, and the chests' actors must still show frame 1 and the box flag must be stored.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ChestTest extends GameTest {
    /**
     * Finds the item id in the team's bag and returns the count at the same index, or 0 when the
     * id is not carried; LockedChestTest uses it too.
     */
    static int count(int item) {
        for (int i = 0; i < World.myteam.item.length; i++) {
            if (World.myteam.item[i] == item) return World.myteam.itemcount[i];
        }
        return 0;
    }

    static void open() {
        // Clearing first means the assertText that follows sees only what this chest draws.
        clearText();
        tap(FIRE);
    }

    @Test
    public void chestsGiveOnceAndStayOpen() {
        newGame();
        int potions = count(0);
        int gold = World.myteam.gold;
        walkTo(40, 112);
        open();
        assertText("获得金疮药");
        assertEquals(potions + 1, count(0));
        tapUntil(FIRE, () -> !inside("UI", "showMessage"));
        open();
        assertText("箱子已经打开");
        assertEquals(potions + 1, count(0));
        tapUntil(FIRE, () -> !inside("UI", "showMessage"));
        walkTo(88, 112);
        open();
        assertText("获得得到100金");
        assertEquals(gold + 100, World.myteam.gold);
        tapUntil(FIRE, () -> !inside("UI", "showMessage"));
        // through the door to the valley and back: both chests are still open
        walkTo(160, 112);
        goThrough(DOWN, 2);
        walkTo(64, 48);
        walkTo(64, 264);
        walkTo(160, 264);
        goThrough(DOWN, 1);
        assertEquals(1, World.scene.actors[3].actionIDNow);
        assertEquals(1, World.scene.actors[4].actionIDNow);
        assertEquals(0, World.scene.actors[5].actionIDNow);
        assertEquals(3, World.boxFlags[1]);
    }
}
