/*
 * Starts the game once per JVM in MicroEmulator's headless host. It swaps the canvas's Graphics
 * for a recorder, so every drawn string lands in a shared buffer, and drives play by calling the
 * canvas's key handlers from the test thread. Because the game runs on its own threads, the
 * helpers poll. They wait up to 20 s for a condition, recognise a screen by finding its method on
 * some thread's stack, and assert a text by searching the buffer. Tests first reach a known state
 * with toCover or newGame, and call clearText before an action whose text they check.
 */
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;

/**
 * Starts GameMIDlet in MicroEmulator's Headless host (one JVM per test class), presses keys
 * through the game's canvas and records every text the game draws.
 */
public abstract class GameTest {
    /**
     * Codes as passed to keyPressed: small positives for directions and fire, negatives for the
     * soft keys, and the character codes of '7' and '9' for those number keys.
     */
    static final int UP = 1, DOWN = 2, LEFT = 3, RIGHT = 4, FIRE = 5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    static final int KEY_7 = 55, KEY_9 = 57;

    /**
     * The game's drawing thread appends while the test thread reads; StringBuffer's synchronized
     * methods allow that. It only grows until clearText, so sawText matches anything drawn since
     * the last clear.
     */
    static final StringBuffer drawn = new StringBuffer();

    @BeforeClass
    public static void startGame() throws Exception {
        // A canvas already in place means the game was started in this JVM, so it is not launched
        // a second time.
        if (World.gameCanvas != null) {
            return;
        }
        // The options keep the record store in memory and load the MIDlet with the system class
        // loader, so the static fields the tests read belong to the running game.
        org.microemu.app.Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "GameMIDlet" });
        waitFor("canvas", () -> World.gameCanvas != null && World.g != null);
        // The recorder wraps the original Graphics before both the canvas's private field g and
        // World.g are replaced, so drawing through either path is recorded.
        Recorder rec = new Recorder(World.g);
        Field f = GameCanvas.class.getDeclaredField("g");
        f.setAccessible(true);
        f.set(World.gameCanvas, rec);
        World.g = rec;
    }

    /** Answers the sound prompt (sound off) and waits for the cover menu. */
    static void toCover() {
        // The tap sits inside the poll because the prompt may not take keys at first; tapping
        // stops as soon as the cover is seen.
        waitFor("cover", () -> {
            tap(RIGHT_SOFT);
            return coverShowing();
        });
    }

    static boolean coverShowing() {
        // Checks every live thread, not only the game's, for a frame named showCover in any class;
        // the stacks are a snapshot and can be stale by the time the answer is used.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> {
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getMethodName().equals("showCover")) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Whether the logic thread is inside the given method now. */
    static boolean inside(String className, String method) {
        // Compares the class name exactly as given, so a bare name like "UI" matches only a class
        // in the default package; a screen counts as shown only while its method is on a stack at
        // the snapshot.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().equals(className) && e.getMethodName().equals(method)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** From the cover, 新游戏 and wait for the first level to run. */
    static void newGame() {
        toCover();
        clearText();
        tap(FIRE);
        // Waiting past frame 2 ensures the level has actually run, not only been created, before
        // any key is sent.
        waitFor("first level", () -> World.scene != null && World.level == 1 && World.scene.isRunning
                && World.scene.player != null && World.scene.frameCount > 2);
    }

    static void press(int key) {
        World.gameCanvas.keyPressed(key);
    }

    static void release(int key) {
        World.gameCanvas.keyReleased(key);
    }

    /**
     * Holds the key for 130 ms and pauses 130 ms after, so the game loop has time to see the press
     * and the release as separate events.
     */
    static void tap(int key) {
        press(key);
        sleep(130);
        release(key);
        sleep(130);
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked so that helpers need not declare it and the test
            // stops instead of going on early.
            throw new RuntimeException(e);
        }
    }

    static void waitFor(String what, Callable<Boolean> cond) {
        waitText(what, cond, null);
    }

    static void waitText(String what, Callable<Boolean> cond, String text) {
        // Polls every 50 ms for up to 20000 ms; both checks must hold at once, and a null one
        // counts as met, so waitFor passes no text and assertText passes no condition.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            try {
                // A condition that throws, for instance while the scene is still null, is taken as
                // not yet true and tried again.
                if ((cond == null || cond.call()) && (text == null || sawText(text))) {
                    return;
                }
            } catch (Exception e) {
                // state not ready yet
            }
            sleep(50);
        }
        // The failure message carries the last 300 drawn characters and the game thread's top
        // frames, to show where the game stood.
        fail("timed out waiting for " + what + (text != null ? " / text " + text : "") + "; drawn: " + tail()
                + "; game at: " + gameStack());
    }

    /** Taps key until the text has been drawn. */
    static void tapUntilText(int key, String text) {
        // Taps only while the text is absent, then checks again, so no extra tap is sent once it
        // has been drawn.
        waitFor(text, () -> {
            if (!sawText(text)) {
                tap(key);
            }
            return sawText(text);
        });
    }

    static String gameStack() {
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] st = e.getValue();
            // Treats any thread whose stack mentions "World." as the game's and shows at most its
            // top 12 frames.
            if (java.util.Arrays.toString(st).contains("World.")) {
                for (int i = 0; i < Math.min(12, st.length); i++) sb.append("\n  ").append(st[i]);
            }
        }
        return sb.toString();
    }

    /** Taps key until cond holds (a screen may let a key pass while it animates). */
    static void tapUntil(int key, Callable<Boolean> cond) {
        // Each round costs a 260 ms tap plus a 50 ms poll, so at most about 64 taps fit in the 20
        // s limit before the test fails.
        waitFor("tapping " + key, () -> {
            if (!cond.call()) {
                tap(key);
            }
            return cond.call();
        });
    }

    static boolean sawText(String text) {
        // Any substring of the whole record matches, so text drawn in pieces is found once joined,
        // and text from an earlier screen still counts until clearText.
        return drawn.indexOf(text) >= 0;
    }

    static void clearText() {
        drawn.setLength(0);
    }

    static String tail() {
        String s = drawn.toString();
        // Keeps only the last 300 characters; with 1000 drawn, characters 700 to 999 are returned.
        return s.length() > 300 ? s.substring(s.length() - 300) : s;
    }

    static void assertText(String text) {
        waitText(text, null, text);
        assertTrue(sawText(text));
    }

    /** The text shows; 5 closes its message; the record of drawn texts starts afresh. */
    static void done(String text) {
        assertText(text);
        tapUntil(FIRE, () -> !inside("UI", "showMessage"));
        clearText();
    }

    static void closeMenu() {
        tapUntil(RIGHT_SOFT, () -> !inside("UI", "showGameMenu"));
    }

    /** Holds a direction until the player stands where cond says, or fails. */
    static void walk(int key, Callable<Boolean> cond) {
        // The key is let go in finally so that a failed walk does not leave it held for later
        // steps; the 200 ms lets the player come to rest.
        press(key);
        try {
            // The message is built once, before the walk, so it tells where the walk began.
            waitFor("walk, player at " + player().posX + "," + player().posY, cond);
        } finally {
            release(key);
            sleep(200);
        }
    }

    static Actor player() {
        return World.scene.player;
    }

    /**
     * One step of the player (8 px): the key is let go as soon as the player has taken it up
     * (its speed is set one frame and applied the next), then the move is awaited.
     */
    static void step(int key) {
        // Keeps the actor itself, so the step also ends when the level changes and player()
        // returns another actor.
        Actor p = player();
        int x = p.posX, y = p.posY;
        press(key);
        long end = System.currentTimeMillis() + 5000;
        // Polls every 1 ms for up to 5 s until a speed is set; letting go too early could lose the
        // press, and too late could take a second step.
        while (p.vX == 0 && p.vY == 0 && System.currentTimeMillis() < end) {
            sleep(1);
        }
        release(key);
        waitFor("step from " + x + "," + y, () -> player() != p || p.posX != x || p.posY != y);
    }

    /** Steps along y, then along x, to the place (walls permitting); stops when the level is left. */
    static void walkTo(int x, int y) {
        // Stops within 8 px of the target: from y 40 to 112 the gap of 72 takes nine DOWN steps,
        // and a gap under 8 is left alone. A wall that stops a step makes it time out and fail,
        // and leaving the level ends both loops.
        Actor p = player();
        while (p == player() && Math.abs(p.posY - y) >= 8) step(p.posY < y ? DOWN : UP);
        while (p == player() && Math.abs(p.posX - x) >= 8) step(p.posX < x ? RIGHT : LEFT);
    }

    /** Holds the key until the player has gone through a door to another level, and waits for it. */
    static void goThrough(int key, int level) {
        // Holds the key until World.level matches, then waits until the new scene has run a couple
        // of frames with a player.
        walk(key, () -> World.level == level);
        waitFor("level " + level, () -> World.scene.isRunning && World.scene.player != null && World.scene.frameCount > 2);
    }

    /** Delegates every call and records the texts drawn. */
    static class Recorder extends Graphics {
        /**
         * The canvas's original Graphics; every call is passed on to it.
         */
        final Graphics d;

        Recorder(Graphics d) {
            this.d = d;
        }

        /**
         * The four text calls record exactly the characters drawn, so drawSubstring("abcdef", 2,
         * 3, …) records "cde"; every other call only forwards.
         */
        public void drawString(String s, int x, int y, int a) { drawn.append(s); d.drawString(s, x, y, a); }
        public void drawSubstring(String s, int o, int l, int x, int y, int a) { drawn.append(s, o, o + l); d.drawSubstring(s, o, l, x, y, a); }
        public void drawChar(char c, int x, int y, int a) { drawn.append(c); d.drawChar(c, x, y, a); }
        public void drawChars(char[] c, int o, int l, int x, int y, int a) { drawn.append(c, o, l); d.drawChars(c, o, l, x, y, a); }
        public void clipRect(int x, int y, int w, int h) { d.clipRect(x, y, w, h); }
        public void drawArc(int x, int y, int w, int h, int s, int a) { d.drawArc(x, y, w, h, s, a); }
        public void drawImage(Image i, int x, int y, int a) { d.drawImage(i, x, y, a); }
        public void drawLine(int x, int y, int x2, int y2) { d.drawLine(x, y, x2, y2); }
        public void drawRect(int x, int y, int w, int h) { d.drawRect(x, y, w, h); }
        public void drawRoundRect(int x, int y, int w, int h, int aw, int ah) { d.drawRoundRect(x, y, w, h, aw, ah); }
        public void fillArc(int x, int y, int w, int h, int s, int a) { d.fillArc(x, y, w, h, s, a); }
        public void fillRect(int x, int y, int w, int h) { d.fillRect(x, y, w, h); }
        public void fillRoundRect(int x, int y, int w, int h, int aw, int ah) { d.fillRoundRect(x, y, w, h, aw, ah); }
        public int getBlueComponent() { return d.getBlueComponent(); }
        public int getClipHeight() { return d.getClipHeight(); }
        public int getClipWidth() { return d.getClipWidth(); }
        public int getClipX() { return d.getClipX(); }
        public int getClipY() { return d.getClipY(); }
        public int getColor() { return d.getColor(); }
        public Font getFont() { return d.getFont(); }
        public int getGrayScale() { return d.getGrayScale(); }
        public int getGreenComponent() { return d.getGreenComponent(); }
        public int getRedComponent() { return d.getRedComponent(); }
        public int getStrokeStyle() { return d.getStrokeStyle(); }
        public int getTranslateX() { return d.getTranslateX(); }
        public int getTranslateY() { return d.getTranslateY(); }
        public void setClip(int x, int y, int w, int h) { d.setClip(x, y, w, h); }
        public void setColor(int c) { d.setColor(c); }
        public void setColor(int r, int g, int b) { d.setColor(r, g, b); }
        public void setFont(Font f) { d.setFont(f); }
        public void setGrayScale(int v) { d.setGrayScale(v); }
        public void setStrokeStyle(int s) { d.setStrokeStyle(s); }
        public void translate(int x, int y) { d.translate(x, y); }
        public void drawRegion(Image i, int sx, int sy, int w, int h, int t, int x, int y, int a) { d.drawRegion(i, sx, sy, w, h, t, x, y, a); }
        public void drawRGB(int[] r, int o, int sl, int x, int y, int w, int h, boolean al) { d.drawRGB(r, o, sl, x, y, w, h, al); }
        public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) { d.fillTriangle(x1, y1, x2, y2, x3, y3); }
        public void copyArea(int x, int y, int w, int h, int dx, int dy, int a) { d.copyArea(x, y, w, h, dx, dy, a); }
        public int getDisplayColor(int c) { return d.getDisplayColor(c); }
    }
}
