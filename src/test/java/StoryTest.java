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

    /** Talks to the shopkeeper at (x, y) and opens its list (购买商品). */
    static void openShop(int x, int y) {
        talkTo(x, y);
        assertText("欢迎光临");
        tap(FIRE);
        waitFor("list", () -> inside("UI", "showPackageList"));
    }

    /** Picks the ware at the row, raises the count to n (down raises it), confirms; the text shows. */
    static void buy(int row, int n, String text) {
        for (int i = 0; i < row; i++) tap(DOWN);
        tap(FIRE);
        waitFor("count panel", () -> inside("UI", "showShopPanel"));
        for (int i = 1; i < n; i++) tap(DOWN);
        clearText();
        tap(FIRE);
        assertText(text);
        waitFor("list", () -> !inside("UI", "showShopPanel") && inside("UI", "showPackageList"));
    }

    static void leaveShop() {
        tapUntil(RIGHT_SOFT, () -> !inside("UI", "showGameShop"));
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
