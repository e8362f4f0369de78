/*
 * Talks to the valley NPC at (280, 96) twice to check the plot reward. The first talk sets
 * vars[22] and hasOpenGut, raises gold from the new game's 500 to 1500, and writes hasOpenGut into
 * save record 1. The second talk, after vars[22] is cleared, sets the variable again but adds no
 * gold.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class PlotRewardTest extends StoryTest {
    @Test
    public void firstTimeGives1000GoldLaterOnlyTheVariable() throws Exception {
        toValley();
        talkTo(280, 96);
        assertText("剧情已开启。");
        assertEquals(1, World.vars[22]);
        assertEquals(1500, World.myteam.gold);
        assertEquals(2, World.hasOpenGut);
        // the flag is in record 1: 4 booleans, 4 ints, then hasOpenGut
        RecordStore rs = RecordStore.openRecordStore("rpgsave", false);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
        // DataInputStream reads a boolean as one byte and an int as four, so skipping 4 + 16 bytes
        // lands on hasOpenGut.
        in.skipBytes(4 + 16);
        assertEquals(2, in.readInt());
        tapUntil(FIRE, () -> !inside("UI", "showDialog"));
        World.vars[22] = 0;
        clearText();
        tap(FIRE);
        assertText("剧情已开启。");
        assertEquals(1, World.vars[22]);
        assertEquals(1500, World.myteam.gold);
        tapUntil(FIRE, () -> !inside("UI", "showDialog"));
    }
}
