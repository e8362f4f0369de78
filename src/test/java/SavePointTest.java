/*
 * Fire at the save point (232, 112) asks to save, and the right soft key closes the prompt.
 */
import org.junit.Test;

public class SavePointTest extends GameTest {
    @Test
    public void fiveOnTheSavePointAsksToSave() {
        newGame();
        walkTo(232, 112);
        clearText();
        tap(FIRE);
        assertText("是否确定要存档?");
        tapUntil(RIGHT_SOFT, () -> !inside("UI", "showConfirm"));
    }
}
