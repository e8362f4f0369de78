/*
 * Reads one enemy team record from the bundled binary resource, seeking to the offset in
 * Data.ET_INDEX for its id, then reading id, count and monster ids. It leaves an empty Monster
 * array for Battle to fill.
 */
import java.io.DataInputStream;
import java.io.IOException;

public class EnemyTeam extends Team {

	public EnemyTeam(int etid) {
		id = (short) etid;
	}

	// ---------------- 载入整个队伍 --------------
	public void loadFighters() {
		String file = "/EnemyTeam.bin";
		DataInputStream dis = new DataInputStream(file.getClass()
				.getResourceAsStream(file));
		try {
			dis.skipBytes(Data.ET_INDEX[id]);
			id = dis.readShort();
			fighterCount = dis.readShort();
			fightersId = new short[fighterCount];
			for (int i = 0; i < fighterCount; i++) {
				fightersId[i] = dis.readShort();
			}
			fighters = new Monster[fighterCount];
			dis.close();
			dis = null;
		} catch (IOException ex) {
		}
	}

	public Role selectActFighter(int flag) {
		return null;
	}
}
