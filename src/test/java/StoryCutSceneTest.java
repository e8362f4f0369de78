/*
 * Talks to the NPC at (88, 48), whose cut scene shows black bars while actors 5 and 6 walk to y
 * 216. By the time the dialog text appears the bars are gone. After the dialog the girl walks back
 * to y 264, and a step down shows the player moves again.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StoryCutSceneTest extends StoryTest {
    @Test
    public void aCutSceneMovesActorsUnderBarsAndGivesControlBack() {
        toValley();
        talkTo(88, 48);
        waitFor("black bars", () -> (Integer) sceneField("trailerModeHeight") > 0);
        assertText("故事讲完了。");
        Actor boy = World.scene.actors[5], girl = World.scene.actors[6];
        assertEquals(216, boy.posY);
        assertEquals(216, girl.posY);
        assertEquals(0, sceneField("trailerModeHeight"));
        tapUntil(FIRE, () -> !inside("UI", "showDialog"));
        waitFor("the girl walks back", () -> girl.posY == 264);
        step(DOWN);
        assertEquals(72, player().posY);
    }
}
