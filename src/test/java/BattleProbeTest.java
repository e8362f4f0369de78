import org.junit.Test;

public class BattleProbeTest extends GameTest {
    @Test
    public void probe() {
        newGame();
        walkTo(64, 48);
        walkTo(64, 216);
        walkTo(88, 216);
        clearText();
        tap(FIRE);
        waitFor("battle", () -> inside("UI", "selectRoles"));
        for (int i = 0; i < 80 && inside("Battle", "enterBattle"); i++) {
            tap(FIRE);
            Mate h = World.myteam.mates[0];
            System.err.println("i=" + i + " hp=" + h.c_hp + "/" + h.f_hp + " mp=" + h.c_mp + " exp=" + h.exp + " lv=" + h.level + " res=" + Battle.battleResult);
            System.err.println("STACK: " + gameStack());
        }
        System.err.println("DRAWN: " + drawn);
        System.err.println("vars11=" + World.vars[11] + " gold=" + World.myteam.gold);
    }
}
