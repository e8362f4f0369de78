/*
 * Pays 400 for one round with the gambler in the valley and accepts any of three outcomes: a
 * potion, a 布衣 or nothing. It then checks that the 100 gold left is refused for a second round.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GambleTest extends StoryTest {
    @Test
    public void oneRoundFor400ThenShortOfGold() {
        toValley();
        int potions = World.myteam.getArticalCount(1, 0), clothes = World.myteam.getArticalCount(0, 1);
        talkTo(184, 96);
        assertText("是否要赌博？");
        tap(FIRE);                                   // 赌就赌
        assertText("押上400银");
        assertEquals(100, World.myteam.gold);
        tapUntil(FIRE, () -> sawText("有胆再赌吗?"));
        // The prize is random, so each branch checks only the count that its own prize would
        // raise.
        if (sawText("恭喜获得金疮药1个")) {
            assertEquals(potions + 1, World.myteam.getArticalCount(1, 0));
        } else if (sawText("恭喜获得布衣1个")) {
            assertEquals(clothes + 1, World.myteam.getArticalCount(0, 1));
        } else {
            assertTrue(sawText("血本无归"));
        }
        tap(FIRE);                                   // again: 100 left
        assertText("金不足");
        assertEquals(100, World.myteam.gold);
        tapUntil(FIRE, () -> !inside("Scene", "showRoll") && !inside("UI", "showSelector"));
    }
}
