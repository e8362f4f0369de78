import org.junit.Test;

public class TouchTest extends GameTest {
    @Test
    public void quickTapOnTheRightSoftZoneOpensTheGameMenu() {
        newGame();
        // press and release come in before any frame has seen the press
        World.gameCanvas.pointerPressed(200, 300);
        World.gameCanvas.pointerReleased(200, 300);
        waitFor("game menu", () -> inside("UI", "showGameMenu"));
        closeMenu();
    }
}
