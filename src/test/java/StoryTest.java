import java.lang.reflect.Field;

/** Helpers of the story tests (issue 7): the valley (level 2) is reached through level 1's door. */
public abstract class StoryTest extends GameTest {
    /** New game, then down through level 1's door into the valley. */
    static void toValley() {
        newGame();
        goTo(40, 64);
        goTo(160, 64);
        goTo(160, 280);
        pace(DOWN);
        waitFor("valley", () -> World.level == 2 && World.scene.isRunning && World.scene.frameCount > 2);
    }

    /** Stands just below the NPC at (x, y) and presses 5. */
    static void talkTo(int x, int y) {
        goTo(x, y + 16);
        clearText();
        tap(FIRE);
    }

    /** Like walkTo, but each key is let go as soon as the player has taken it up (exact steps). */
    static void goTo(int x, int y) {
        while (player().posY != y) pace(player().posY < y ? DOWN : UP);
        while (player().posX != x) pace(player().posX < x ? RIGHT : LEFT);
    }

    static void pace(int key) {
        Actor p = player();
        int x = p.posX, y = p.posY;
        press(key);
        long end = System.currentTimeMillis() + 5000;
        while (p.vX == 0 && p.vY == 0 && System.currentTimeMillis() < end) sleep(1);
        release(key);
        waitFor("step from " + x + "," + y, () -> player() != p || p.posX != x || p.posY != y);
    }

    /** The drawn text with runs of one character squeezed to one (glyph-by-glyph screens). */
    static String squeezed() {
        return drawn.toString().replaceAll("(.)\\1+", "$1");
    }

    /** A private field of the running scene. */
    static Object sceneField(String name) {
        try {
            Field f = Scene.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(World.scene);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
