/*
 * From the valley, talks to the figure at 232,96, who joins, and checks the gifts. These are a
 * team of two, 1500 gold, 99 potions, 50 experience, skill 0 for the new mate and the hero at full
 * health. It then checks that the role screen holds both, that a fight takes both in, and that
 * deleting a skill by id leaves the other skill first and frees the emptied slot.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PartyTest extends StoryTest {
    @Test
    public void mateJoinsAndTheTeamGetsGoldItemsExpSkillAndHealth() throws Exception {
        toValley();
        Mate hero = World.human[0], maid = World.human[1];
        // Health is dropped to 1 so that the full heal is visible afterwards.
        hero.c_hp = 1;
        talkTo(232, 96);
        assertText("我们一起走吧。");
        tapUntil(FIRE, () -> !inside("UI", "showDialog"));
        assertEquals(2, World.myteam.existcount);
        assertEquals(0, World.myteam.mates[0].id);
        assertEquals(1, World.myteam.mates[1].id);
        assertEquals(1500, World.myteam.gold);
        assertEquals(99, World.myteam.getArticalCount(1, 0));
        assertEquals(50, hero.exp);
        assertTrue(Tools.isInIntArray((short) 0, maid.skills));
        assertEquals(hero.f_hp, hero.c_hp);
        // the role screen lists both
        tap(RIGHT_SOFT);
        waitFor("game menu", () -> inside("UI", "showGameMenu"));
        tap(FIRE);
        waitFor("role screen", () -> inside("UI", "showRoleAtt"));
        // mateList is a private static field, read through reflection with a null receiver.
        java.lang.reflect.Field f = UI.class.getDeclaredField("mateList");
        f.setAccessible(true);
        assertEquals(2, ((Mate[]) f.get(null)).length);
        tap(RIGHT);
        sleep(300);
        assertTrue(inside("UI", "showRoleAtt"));
        tapUntil(RIGHT_SOFT, () -> !inside("UI", "showGameMenu"));
        // and both fight
        talkTo(40, 200);
        waitFor("battle", () -> inside("UI", "selectRoles"));
        assertEquals(2, World.myteam.fighters.length);
        tapUntil(FIRE, () -> !inside("Battle", "enterBattle"));
        assertEquals(1, World.vars[12]);
        // opcode 77 deletes a skill by its id: 烈焰斩 (0) sits in her second slot
        maid.delSkill(0);
        // Skill 1 stays first and the slot that held skill 0 becomes -1.
        assertEquals(1, maid.skills[0]);
        assertEquals(-1, maid.skills[1]);
    }
}
