import java.lang.reflect.Field;

/** Helpers of the story tests (issue 7): the valley (level 2) is reached through level 1's door. */
public abstract class StoryTest extends GameTest {
    /** New game, then down through level 1's door into the valley. */
    static void toValley() {
        newGame();
        walkTo(40, 64);
        walkTo(160, 64);
        walkTo(160, 280);
        goThrough(DOWN, 2);
    }

    /** Stands just below the NPC at (x, y) and presses 5. */
    static void talkTo(int x, int y) {
        walkTo(x, y + 16);
        clearText();
        tap(FIRE);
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
