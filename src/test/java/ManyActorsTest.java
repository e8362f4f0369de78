/*
 * Adds eleven more copies of an NPC than the scene already holds and checks it keeps counting
 * frames and drawing more than that.
 */
import org.junit.Test;

public class ManyActorsTest extends GameTest {
    @Test
    public void sceneKeepsRunningWithMoreThanTenAddedActors() {
        newGame();
        Scene s = World.scene;
        Actor npc = s.actors[2];
        // With 8 actors already in the scene, 19 copies are added.
        int added = s.actorCount + 11;
        for (int i = 0; i < added; i++) {
            s.addActor(npc, 0, npc.posX, npc.posY);
        }
        int frame = s.frameCount;
        waitFor("frames after adding " + added + " actors", () -> s.frameCount > frame + 10 && s.drawCount > added);
    }
}
