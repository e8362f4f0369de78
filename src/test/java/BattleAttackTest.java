/*
 * Starts the bandit fight on a new game, moves the target down to the wolf and checks that only
 * the wolf loses hp.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 3: attack; up/down picks the target, 5 strikes it. */
public class BattleAttackTest extends BattleBase {
    @Test
    public void downPicksTheSecondEnemyAndTheBlowHitsIt() {
        newGame();
        bandit();
        assertText("山贼拦路！");
        Role bandit = Battle.battle.enemyTeam.fighters[0], wolf = Battle.battle.enemyTeam.fighters[1];
        command(FIRE);
        at("target", BattleBase::target, DOWN);
        assertText("野狼");
        tap(FIRE);
        assertText("毕林轩开始攻击");
        waitFor("the wolf hit", () -> wolf.c_hp < wolf.f_hp);
        // Hp between 4 and 8 after a blow of 8 to 12 means the wolf starts with 16.
        assertTrue("a blow of 8..12, hp " + wolf.c_hp, wolf.c_hp >= 4 && wolf.c_hp <= 8);
        assertEquals(bandit.f_hp, bandit.c_hp);
    }
}
