/*
 * In the bandit fight, spends 15 mp twice on 烈焰斩 and checks that the rage skill and a third 烈焰斩
 * are refused without spending anything. It then heals with the last 10 mp.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 4: the skill list, a target; short of rage or mp nothing is spent; the heal heals. */
public class BattleSkillTest extends BattleBase {
    @Test
    public void skillsCostMpAndAreRefusedWithoutEnough() {
        newGame();
        bandit();
        Role bandit = Battle.battle.enemyTeam.fighters[0];
        command(LEFT);
        // Two downs reach the third skill, which needs rage.
        at("skills", BattleBase::list, DOWN);
        tap(DOWN);
        int gp = hero().c_gp;
        tap(FIRE);
        assertText("怒气不足");
        assertEquals(40, hero().c_mp);
        assertEquals(gp, hero().c_gp);
        at("skills", BattleBase::list, UP);
        tap(UP);
        tap(FIRE);
        at("target", BattleBase::target, FIRE);
        assertText("使用技能烈焰斩");
        waitFor("the bandit burnt", () -> bandit.c_hp < bandit.f_hp);
        // 40 mp less the 15 that 烈焰斩 costs.
        assertEquals(25, hero().c_mp);

        command(LEFT);
        at("skills", BattleBase::list, FIRE);
        at("target", BattleBase::target, FIRE);
        waitFor("mp spent", () -> hero().c_mp == 10);

        command(LEFT);
        at("skills", BattleBase::list, FIRE);
        assertText("魔法不足");
        assertEquals(10, hero().c_mp);
        int hp = hero().c_hp;
        // One down from the first skill reaches the heal, which takes the last 10 mp and adds 60
        // hp, capped at the maximum.
        at("skills", BattleBase::list, DOWN);
        tap(FIRE);
        at("mate", BattleBase::target, FIRE);
        waitFor("healed", () -> hero().c_mp == 0 && hero().c_hp > hp);
        assertTrue("60 healed", hero().c_hp == Math.min(hp + 60, hero().f_hp));
    }
}
