/*
 * The locked chest offers the steal skill. Refusing shows a warning and leaves the chest's actor
 * at frame 0. Asked again and accepted, the skill is learned, and the next try opens the chest for
 * a 大还丹.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LockedChestTest extends GameTest {
    @Test
    public void lockedChestNeedsTheStealSkill() {
        newGame();
        walkTo(136, 112);
        clearText();
        tap(FIRE);
        assertText("箱子是锁着的");
        // Taps until both the steal offer and its confirm box are on a stack, so the next key
        // lands on the prompt and not on the text before it.
        tapUntil(FIRE, () -> inside("Scene", "learnSteal") && inside("UI", "showConfirm"));
        clearText();
        tap(RIGHT_SOFT);
        assertText("有些东西错过就不再");
        tapUntil(FIRE, () -> !inside("UI", "showMessage"));
        assertEquals(0, World.scene.actors[5].actionIDNow);
        // asked again, this time taken
        clearText();
        tap(FIRE);
        tapUntil(FIRE, () -> inside("Scene", "learnSteal") && inside("UI", "showConfirm"));
        tap(LEFT_SOFT);
        waitFor("learned", () -> World.isLearnSteal);
        tapUntil(FIRE, () -> !inside("Scene", "learnSteal"));
        clearText();
        tap(FIRE);
        assertText("施展妙手空空");
        assertText("获得大还丹");
        assertEquals(1, ChestTest.count(7));
    }
}
