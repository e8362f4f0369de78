/*
 * Holds the game's shared static state and runs its single loop: the party, the vars and boxFlags
 * arrays, the purchase flags, the growth tables and two image caches. run reads the data files and
 * the record-1 flags once. It then loops: it shows the cover when asked, loads the scene named by
 * nextLevel and runs it until loadLevel stops it and names the next one. Saves go to one record
 * store, where record 1 keeps the purchase flags between games and records 2 to 4 hold three
 * slots. Each record is written and read field by field in one fixed order.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * 游戏主体: the one logic thread (run), the level loop, the image caches, the records and the
 * tables the rest of the game reads. Everything is static; getWorld makes the canvas and g
 * first, because UI and Role read them when their classes are initialised.
 */
public class World implements Runnable {

	/**
	 * Created once by getWorld; it is the Runnable of the logic thread.
	 */
	private static World world;

	public static GameCanvas gameCanvas;
	/**
	 * Graphics taken from gameCanvas in getWorld; the cover and the sound confirm dialog draw
	 * through it.
	 */
	public static Graphics g;

	public static Scene scene;
	public static OwnTeam myteam;
	public static Mate[] human;
	/**
	 * Saved and restored whole (256 ints) in each slot and zeroed by initRecord; the battle tests
	 * read index 11 as a fight's result.
	 */
	public static int[] vars = new int[256];
	/**
	 * Saved after vars in each slot (128 ints) and zeroed by initRecord.
	 */
	public static int[] boxFlags = new int[128];
	public static int level;
	/** 0 = a scene is playing, 1 = the current scene is being left. */
	public static int gameStatus;
	/**
	 * Written to record 1 with the purchase flags, so it outlasts one game.
	 */
	public static boolean gameover;
	/**
	 * The slot last picked by saveRecord or loadRecord, counted from 0; its record id is this plus
	 * 2.
	 */
	public static int curRecordIndex;

	/** 数据文件 */
	private static final String ARM_FILE = "/arm.bin";
	/**
	 * The arm, item and skill files are read once at startup in run, the mate and team files on
	 * each new game or load, and the monster file on each readEnemyFromFile.
	 */
	private static final String ITEM_FILE = "/item.bin";
	private static final String SKILL_FILE = "/skill.bin";
	private static final String MATE_FILE = "/mate.bin";
	private static final String TEAM_FILE = "/team.bin";
	private static final String MONSTER_FILE = "/monster.bin";

	/** 新游戏的第一关 */
	private static final int FIRST_LEVEL = 1;
	/** 每帧的毫秒数 */
	private static final int FRAME_TIME = 80;

	// ------------------------------------------------------------ 剧情与计费的标志
	public static String gutmsg = "";
	/**
	 * Set to -1 by initRecord; saved with gutmsg in each slot.
	 */
	public static int gutid = -1;
	/**
	 * This flag and those down to levelLimit are written to record 1 by saveRecord(2) and read
	 * back at startup by loadSystemRecord.
	 */
	public static int hasOpenGut = 0;
	public static int haveSendMessage = 0;
	public static boolean isLearnFly = false;
	public static boolean isLearnSteal = false;
	public static boolean isOpenGasLimit = false;
	public static boolean DENGJI = false;
	/** 等级上限, lifted by purchase 4 (the first village's fights reach it) */
	public static int levelLimit = 3;
	/**
	 * Saved per slot; loadRecord turns a true value into Actor.followMode 2, and initRecord clears
	 * it along with followMode.
	 */
	public static boolean b_fly = false;
	/** 飞行时不画背景 */
	public static boolean flyHidesBackground = true;

	// ------------------------------------------------------------ 成长与经济
	public static int Dhp = 0;
	public static int TIP_ID = 0;
	public static final String[] LOAD_TIP = {
		"按7键可以查看剧情提示",
		"按9键可以召唤神马飞行",
		"走到宝箱上按5键可以打开宝箱",
		"记得在存档点存档"
	};
	public static final int MSG_MONEY = 3000;
	/**
	 * GOLD_CARD, EXP_MANY and GP_ADD are kept in record 1 too; purchase SMS_DOUEXP sets EXP_MANY
	 * to 4.
	 */
	public static int GOLD_CARD = 1;
	public static int GOLD_LIMIT = 10;
	public static int GOLD_MANY = 1;
	public static int EXP_MANY = 1;
	public static final int EXP_PRICE = 20;
	/**
	 * The static block fills it with 20*(i+1)^2: 20, 80, 180 and so on, up to 33620 at index 40.
	 * That last index is the level cap that SMS_OPENLEVEL sets.
	 */
	public static final int[] EXP_LEVEL = new int[41];
	/**
	 * Four rows with one entry per EXP_LEVEL index, all -1 except the entry the static block sets.
	 */
	public static final short[][] SKILL_LEVEL = new short[4][EXP_LEVEL.length];
	public static int GP_ADD = 5;
	public static final int attPercentage = 10;
	public static final int attUp = 20;
	public static final int definePercentage = 20;
	public static int M_hp, M_mp, M_minatt, M_maxatt, M_define, M_jink, M_breakhit;

	static {
		for (int i = 0; i < EXP_LEVEL.length; i++) {
			EXP_LEVEL[i] = 20 * (i + 1) * (i + 1);
		}
		for (int i = 0; i < SKILL_LEVEL.length; i++) {
			for (int j = 0; j < SKILL_LEVEL[i].length; j++) {
				SKILL_LEVEL[i][j] = -1;
			}
		}
		SKILL_LEVEL[0][3] = 1; // 主角三级学会回春术
	}

	// ------------------------------------------------------------ 表
	/** 初始物品: 金疮药, 逃跑符 */
	public static short[] INIT_ARTICAL;
	/**
	 * These starting-bag arrays stay null until loadTeam assigns them; each pair matches by index,
	 * so item 0 goes with count 3.
	 */
	public static short[] INIT_ARTCOUNT;
	/** 初始装备 */
	public static short[] INIT_ARM;
	public static short[] INIT_ARM_COUNT;
	/** [店][0][0] 种类 (0 装备, 1 物品), [店][1] 货物 */
	public static final short[][][] NPC_SHOP_LIST = {
		{ { 1 }, { 0, 1, 2, 3 } },
		{ { 0 }, { 0, 1 } }
	};
	/** [赌局][1..] = {机率, 种类, id, 数量}; 第 0 行不读 */
	public static final short[][][] NPC_ROLL_LIST = {
		{ { 0 }, { 30, 1, 0, 1 }, { 10, 0, 1, 1 } }
	};
	/**
	 * WEBSET_GOTO's entries are written to and read from record 1 in a loop, so changing its
	 * length changes record 1's layout.
	 */
	public static final short[][] HEAVEN_LIST = { {} };
	public static int[] WEBSET_GOTO = new int[1];
	public static final short[] WEBSET_ARM = { 0 };
	/** 锻造: {武器, 宝石} → 新武器 */
	public static final short[][] CombiningAgoID_arms = { { 0, 2 } };
	/**
	 * Matched by index with CombiningAgoID_arms: the pair {0, 2} yields id 2.
	 */
	public static final short[] CombiningafterID_arms = { 2 };
	/** 育莳: 种子 → 物品 (另耗一个仙雨露) */
	public static final short[] CombiningAgoID_goods = { 3 };
	/**
	 * Matched by index with CombiningAgoID_goods: seed 3 yields item 0.
	 */
	public static final short[] CombiningafterID_goods = { 0 };

	// ------------------------------------------------------------ 关卡流程
	private static boolean destroyed = false;
	/**
	 * True at startup, so the first pass of run's loop shows the cover; loadLevel recomputes it on
	 * each request.
	 */
	private static boolean toCover = true;
	/**
	 * Written by loadLevel and read by run once the running scene returns; nextLevel starts at 0
	 * and the place fields at -1.
	 */
	private static int nextLevel, nextX = -1, nextY = -1, nextDir = -1;
	/**
	 * Filled by loadRecord and handed to loadLevel(). Before any load they mean level 0 with no
	 * place, which is a request for the cover.
	 */
	private static int savedLevel, savedX = -1, savedY = -1, savedDir = -1;

	/**
	 * The first call creates the canvas, takes its graphics and only then the World; later calls
	 * return the same instance.
	 */
	public static World getWorld() {
		if (world == null) {
			gameCanvas = new GameCanvas();
			g = gameCanvas.getGraphics();
			world = new World();
		}
		return world;
	}

	/**
	 * Startup runs once in this order: SMS setup, the logo, the arm, item and skill tables, the
	 * record-1 flags, then UI resources. Each loop pass shows the cover if asked, loads nextLevel
	 * and runs the scene. When scene.run returns, the pass repeats with whatever loadLevel set in
	 * the meantime.
	 */
	public void run() {
		Tools.initSMS();
		new splashCanvas().showGPlusLogo();
		Data.loadData(ARM_FILE, Data.TYPE_ARM);
		Data.loadData(ITEM_FILE, Data.TYPE_ITEM);
		Data.loadData(SKILL_FILE, Data.TYPE_SKILL);
		loadSystemRecord();
		UI.initResource();
		while (!destroyed) {
			if (toCover) {
				UI.showCover(g);
				// destroy may have been called while the cover showed, so the flag is checked
				// before a level is loaded.
				if (destroyed) {
					break;
				}
			}
			level = nextLevel;
			scene = Scene.loadScene(level, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
			// Both coordinates must be set for the player to be moved; a dir of -1 keeps the
			// action id the scene already gave the player.
			if (nextX != -1 && nextY != -1) {
				scene.setActor(scene.player, nextDir != -1 ? nextDir : scene.player.actionIDNow, nextX, nextY);
			}
			// Reset to 0 so the new scene plays; loadLevel sets 1 when the scene is to be left.
			gameStatus = 0;
			scene.run();
		}
	}

	/**
	 * Asks the running scene to stop; the loop in run then loads the level. x, y and dir place
	 * the player (dir is the action id), -1 keeps the scene's own placement. Level 0 with no
	 * place goes back to the cover menu.
	 */
	public static void loadLevel(int lv, int x, int y, int dir) {
		nextLevel = lv;
		nextX = x;
		nextY = y;
		nextDir = dir;
		// Example: loadLevel(0, -1, -1, -1) goes back to the cover, while loadLevel(0, 64, 216,
		// -1) loads level 0 itself with the player placed there.
		toCover = lv == 0 && x == -1;
		gameStatus = 1;
		// Clearing isRunning lets scene.run hand control back to run's loop; with no scene yet,
		// the loop's next pass picks up the request anyway.
		if (scene != null) {
			scene.isRunning = false;
		}
	}

	/** Continues at the level and place that loadRecord restored. */
	public static void loadLevel() {
		loadLevel(savedLevel, savedX, savedY, savedDir);
	}

	public static void setGameStatus(int status) {
		gameStatus = status;
	}

	/**
	 * destroyed is set before the scene is stopped, so when scene.run returns the loop ends
	 * instead of loading another level.
	 */
	public static void destroy() {
		destroyed = true;
		Tools.stopSound();
		if (scene != null) {
			scene.isRunning = false;
		}
		GameMIDlet.getInstance().destroyApp(true);
	}

	public static void showErrorMessage(String where, Exception e) {
		System.out.println(where + " " + e);
		e.printStackTrace();
	}

	public static void soundConfirm() {
		// The answer replaces Tools.soundOn; yes restarts the current sound with its own loop
		// setting.
		Tools.soundOn = UI.showConfirm(g, "是否开启音乐?", true);
		if (Tools.soundOn) {
			Tools.playSound(Tools.currentSoundID, Tools.soundLoop);
		} else {
			Tools.stopSound();
		}
	}

	// ------------------------------------------------------------ 等待
	private static long lastFrame = 0;

	/**
	 * Sleeps out the rest of an 80 ms frame counted from the previous call. Example: lastFrame
	 * 1000 and now 1030 sleep 50 ms; past 80 ms, or on the first call with lastFrame 0, it only
	 * yields. lastFrame is taken after the wait, so each frame counts from when the last call
	 * returned.
	 */
	public static void waitOneFrame() {
		long wait = lastFrame + FRAME_TIME - System.currentTimeMillis();
		if (wait > 0) {
			waitAnyTime(wait);
		} else {
			Thread.yield();
		}
		lastFrame = System.currentTimeMillis();
	}

	public static void waitAnyTime(long ms) {
		try {
			// An interrupt is swallowed and only ends the sleep early.
			Thread.sleep(ms);
		} catch (InterruptedException e) {
		}
	}

	public static void waitAnyKey() {
		waitAnyKey(-1, 0);
	}

	public static void waitAnyKey(long ms) {
		waitAnyKey(ms, 0);
	}

	/** Waits for a new press of a key in keyMask (0 = any key), or until ms pass (-1 = no limit). */
	public static void waitAnyKey(long ms, int keyMask) {
		// With ms -1 the loop runs until a press; ms 0 skips the loop and returns at once.
		long end = System.currentTimeMillis() + ms;
		while (ms < 0 || System.currentTimeMillis() < end) {
			// Key state is read between updateKeyBegin and updateKeyEnd and polled every 20 ms.
			GameCanvas.updateKeyBegin();
			boolean pressed = keyMask == 0 ? GameCanvas.anyKeyPressed() : GameCanvas.haveKeyPressed(keyMask);
			GameCanvas.updateKeyEnd();
			if (pressed) {
				return;
			}
			waitAnyTime(20);
		}
	}

	// ------------------------------------------------------------ 图片
	private static final Hashtable menuImages = new Hashtable();
	/**
	 * Keys are the path, path#effectId for effects above 0, or path@paletteStart for recoloured
	 * images; in this class only removeImage takes entries out.
	 */
	private static final Hashtable sceneImages = new Hashtable();

	/**
	 * Prints the error and returns null when the resource can't be read.
	 */
	public static Image createImage(String path) {
		try {
			return Image.createImage(path);
		} catch (IOException e) {
			showErrorMessage(path, e);
			return null;
		}
	}

	/**
	 * Cached by path until clearResource(2) empties the menu cache.
	 */
	public static Image getMenuImage(String path) {
		Image img = (Image) menuImages.get(path);
		if (img == null) {
			img = createImage(path);
			menuImages.put(path, img);
		}
		return img;
	}

	public static Image getSceneImage(String path) {
		return getSceneImage(path, 0);
	}

	/** effectId is a Tools.EFFECT_* code; 0, negative and unknown codes give the plain image. */
	public static Image getSceneImage(String path, int effectId) {
		String key = sceneKey(path, effectId);
		Image img = (Image) sceneImages.get(key);
		if (img == null) {
			if (effectId > 0) {
				// When Tools.updateImg gives null, the plain image is used and cached under the
				// effect key, so the effect isn't tried again for that path and id.
				img = Tools.updateImg(effectId, path);
			}
			if (img == null) {
				img = createImage(path);
			}
			sceneImages.put(key, img);
		}
		return img;
	}

	public static Image getSceneImage(String path, int paletteStart, byte[] paletteData) {
		if (paletteData == null) {
			return getSceneImage(path, 0);
		}
		// The key holds only the path and paletteStart; null paletteData falls back to the plain
		// image under the bare path key.
		String key = path + "@" + paletteStart;
		Image img = (Image) sceneImages.get(key);
		if (img == null) {
			img = Tools.changeColor(path, paletteStart, paletteData);
			sceneImages.put(key, img);
		}
		return img;
	}

	public static void removeImage(String path) {
		removeImage(path, 0);
	}

	public static void removeImage(String path, int effectId) {
		if (path != null) {
			sceneImages.remove(sceneKey(path, effectId));
		}
	}

	public static void removeImage(String path, int paletteStart, byte[] paletteData) {
		if (path != null) {
			// Builds the same key as the palette getSceneImage, so the matching entry is the one
			// removed.
			sceneImages.remove(paletteData == null ? path : path + "@" + paletteStart);
		}
	}

	private static String sceneKey(String path, int effectId) {
		// Example: ("/a.png", 3) gives "/a.png#3", while effect 0 or below gives "/a.png", the
		// plain image's key.
		return effectId > 0 ? path + "#" + effectId : path;
	}

	/** 2 drops the menu images; the scene's own images stay. */
	public static void clearResource(int type) {
		// Any other type only asks for garbage collection.
		if (type == 2) {
			menuImages.clear();
		}
		System.gc();
	}

	// ------------------------------------------------------------ 读数据
	private static DataInputStream open(String file) {
		// The resource is looked up through the String class with an absolute path, so the name is
		// resolved from the root of the jar.
		return new DataInputStream(file.getClass().getResourceAsStream(file));
	}

	/** Loads the four mates and the own team as a new game has them. */
	private static void loadTeam() {
		try {
			// Reads OwnTeam.MAX_FRIEND mate records in sequence from one stream, refreshing and
			// then recovering each.
			DataInputStream dis = open(MATE_FILE);
			human = new Mate[OwnTeam.MAX_FRIEND];
			for (int i = 0; i < human.length; i++) {
				human[i] = new Mate();
				human[i].load(dis);
				human[i].refreshAttribute();
				human[i].recoverAttribute();
			}
			dis.close();
			// Only the first mate starts out allowed into battle.
			human[0].isallowbattle = true;
			// The starting bag and gear are set on every call: items 0, 1 and 5 with counts 3, 1
			// and 1, and one arm 1.
			INIT_ARTICAL = new short[] { 0, 1, 5 };
			INIT_ARTCOUNT = new short[] { 3, 1, 1 };
			INIT_ARM = new short[] { 1 };
			INIT_ARM_COUNT = new short[] { 1 };
			myteam = new OwnTeam();
			dis = open(TEAM_FILE);
			myteam.load(dis);
			dis.close();
			// The team's mates are the first four loaded, and gold is set after load, so a new
			// team starts with 500; loadRecord then reads the slot's team state on top.
			myteam.mates = new Mate[] { human[0], human[1], human[2], human[3] };
			myteam.gold = 500;
		} catch (IOException e) {
			showErrorMessage("loadTeam", e);
		}
	}

	/** The monster records up to the largest id, indexed by monster id; fresh objects each time. */
	public static Monster[] readEnemyFromFile(short[] ids) {
		// The array runs from 0 to the largest id, and every record up to it is read because the
		// file is read in sequence. Example: ids {2, 5} read six records, indexes 0 to 5; empty or
		// all-negative ids read one.
		int max = 0;
		for (int i = 0; i < ids.length; i++) {
			max = Math.max(max, ids[i]);
		}
		Monster[] monsters = new Monster[max + 1];
		DataInputStream dis = open(MONSTER_FILE);
		for (int i = 0; i <= max; i++) {
			monsters[i] = new Monster();
			monsters[i].load(dis);
		}
		try {
			dis.close();
		} catch (IOException e) {
		}
		return monsters;
	}

	/** 新游戏 */
	public static void initRecord() {
		// The team is rebuilt from the files first; then vars, chest flags, the story message and
		// flying are cleared. Last, the first level is requested with the scene's own placement.
		loadTeam();
		for (int i = 0; i < vars.length; i++) {
			vars[i] = 0;
		}
		for (int i = 0; i < boxFlags.length; i++) {
			boxFlags[i] = 0;
		}
		gutmsg = "";
		gutid = -1;
		b_fly = false;
		Actor.followMode = 0;
		loadLevel(FIRST_LEVEL, -1, -1, -1);
	}

	// ------------------------------------------------------------ 存档
	private static final String RECORD_NAME = "rpgsave";
	/** record 1 holds the flags kept for good; records 2.. the slots */
	private static final int RECORD_COUNT = 3;

	/**
	 * Creates the store when missing and pads it with empty records until four exist, so ids 1 to
	 * 4 can always be read and set (RMS ids start at 1).
	 */
	private static RecordStore openRecord() throws Exception {
		RecordStore rs = RecordStore.openRecordStore(RECORD_NAME, true);
		while (rs.getNumRecords() < RECORD_COUNT + 1) {
			rs.addRecord(new byte[0], 0, 0);
		}
		return rs;
	}

	/**
	 * Any failure gives null; callers treat null and an empty record alike as nothing saved.
	 */
	private static byte[] readRecord(int id) {
		try {
			RecordStore rs = openRecord();
			byte[] data = rs.getRecord(id);
			rs.closeRecordStore();
			return data;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * A failed write is only printed, and the caller isn't told.
	 */
	private static void writeRecord(int id, ByteArrayOutputStream bos) {
		try {
			RecordStore rs = openRecord();
			byte[] data = bos.toByteArray();
			rs.setRecord(id, data, 0, data.length);
			rs.closeRecordStore();
		} catch (Exception e) {
			showErrorMessage("writeRecord", e);
		}
	}

	/**
	 * 1: the player picks a slot and the game is written there; returns the slot, -1 when the
	 * player backs out. 2: the flags kept for good are written without asking.
	 */
	public static int saveRecord(int type) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bos);
		try {
			if (type == 2) {
				dos.writeBoolean(isLearnFly);
				dos.writeBoolean(isLearnSteal);
				dos.writeBoolean(isOpenGasLimit);
				dos.writeBoolean(DENGJI);
				dos.writeInt(levelLimit);
				dos.writeInt(EXP_MANY);
				dos.writeInt(GOLD_CARD);
				dos.writeInt(GP_ADD);
				dos.writeInt(hasOpenGut);
				dos.writeInt(haveSendMessage);
				dos.writeBoolean(gameover);
				for (int i = 0; i < WEBSET_GOTO.length; i++) {
					dos.writeInt(WEBSET_GOTO[i]);
				}
				writeRecord(1, bos);
				return 0;
			}
			String[] names = new String[RECORD_COUNT];
			String[] intros = new String[RECORD_COUNT];
			boolean[] isEmpty = new boolean[RECORD_COUNT];
			readSlotNames(names, intros, isEmpty);
			int slot = UI.showMultiRecord(false, isEmpty, names, intros);
			if (slot < 0) {
				return -1;
			}
			curRecordIndex = slot;
			dos.writeUTF(Tools.getDateString());
			// The intro is the scene name, a space and the first mate's level followed by 级.
			dos.writeUTF(Scene.name + " " + human[0].level + "级");
			dos.writeInt(level);
			dos.writeInt(scene.player.posX);
			dos.writeInt(scene.player.posY);
			dos.writeInt(scene.player.actionIDNow);
			for (int i = 0; i < vars.length; i++) {
				dos.writeInt(vars[i]);
			}
			for (int i = 0; i < boxFlags.length; i++) {
				dos.writeInt(boxFlags[i]);
			}
			dos.writeUTF(gutmsg);
			dos.writeInt(gutid);
			dos.writeBoolean(b_fly);
			for (int i = 0; i < human.length; i++) {
				dos.writeShort(human[i].agree);
			}
			myteam.saveRecord(dos);
			// Slot 0 goes to record 2 and slot 2 to record 4.
			writeRecord(slot + 2, bos);
			return slot;
		} catch (IOException e) {
			showErrorMessage("saveRecord", e);
			return -1;
		}
	}

	private static void readSlotNames(String[] names, String[] intros, boolean[] isEmpty) throws IOException {
		for (int i = 0; i < names.length; i++) {
			byte[] data = readRecord(i + 2);
			// A slot with no record or no bytes counts as empty; for the others only the two
			// leading strings are read.
			isEmpty[i] = data == null || data.length == 0;
			if (isEmpty[i]) {
				names[i] = "--/-- --:--";
				intros[i] = "空";
			} else {
				DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
				names[i] = dis.readUTF();
				intros[i] = dis.readUTF();
			}
		}
	}

	/** Reads the flags kept for good, when there are any. */
	private static void loadSystemRecord() {
		byte[] data = readRecord(1);
		// A missing or empty record 1 keeps the defaults, and a read that fails partway keeps
		// whatever came before the error.
		if (data == null || data.length == 0) {
			return;
		}
		try {
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
			isLearnFly = dis.readBoolean();
			isLearnSteal = dis.readBoolean();
			isOpenGasLimit = dis.readBoolean();
			DENGJI = dis.readBoolean();
			levelLimit = dis.readInt();
			EXP_MANY = dis.readInt();
			GOLD_CARD = dis.readInt();
			GP_ADD = dis.readInt();
			hasOpenGut = dis.readInt();
			haveSendMessage = dis.readInt();
			gameover = dis.readBoolean();
			for (int i = 0; i < WEBSET_GOTO.length; i++) {
				WEBSET_GOTO[i] = dis.readInt();
			}
		} catch (IOException e) {
			showErrorMessage("loadSystemRecord", e);
		}
	}

	/** The player picks a slot; its game is restored and true returned. false when backed out. */
	public static boolean loadRecord() {
		String[] names = new String[RECORD_COUNT];
		String[] intros = new String[RECORD_COUNT];
		boolean[] isEmpty = new boolean[RECORD_COUNT];
		try {
			// The slot is picked first, then its fields are read in saveRecord's order, skipping
			// the two leading labels.
			readSlotNames(names, intros, isEmpty);
			int slot = UI.showMultiRecord(true, isEmpty, names, intros);
			if (slot < 0) {
				return false;
			}
			curRecordIndex = slot;
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(readRecord(slot + 2)));
			dis.readUTF();
			dis.readUTF();
			// The place is held in the saved fields rather than applied, since it only takes
			// effect when loadLevel() starts the level.
			savedLevel = dis.readInt();
			savedX = dis.readInt();
			savedY = dis.readInt();
			savedDir = dis.readInt();
			for (int i = 0; i < vars.length; i++) {
				vars[i] = dis.readInt();
			}
			for (int i = 0; i < boxFlags.length; i++) {
				boxFlags[i] = dis.readInt();
			}
			gutmsg = dis.readUTF();
			gutid = dis.readInt();
			b_fly = dis.readBoolean();
			// loadTeam rebuilds the mates and team from the data files here, because each mate's
			// agree and the team state are read over those fresh objects.
			loadTeam();
			for (int i = 0; i < human.length; i++) {
				human[i].agree = dis.readShort();
			}
			myteam.loadRecord(dis);
			// A save made while flying resumes with followMode 2, any other with 0.
			Actor.followMode = b_fly ? 2 : 0;
			loadLevel();
			return true;
		} catch (IOException e) {
			showErrorMessage("loadRecord", e);
			return false;
		}
	}

	// ------------------------------------------------------------ 购买
	/** Gives what purchase i brings, once UI.showSMSPanel has taken its price in game gold. */
	public static void updateSMSFlag(int i) {
		switch (i) {
			case Tools.SMS_DOUEXP:
				EXP_MANY = 4;
				break;
			case Tools.SMS_OPENLEVEL:
				DENGJI = true;
				levelLimit = EXP_LEVEL.length - 1;
				break;
			case Tools.SMS_FLY:
				isLearnFly = true;
				break;
			case Tools.SMS_STEAL:
				isLearnSteal = true;
				break;
			case Tools.SMS_GODRCE:
				myteam.addItem(10, 10);
				break;
			case Tools.SMS_BUYLEVEL3:
				// Each mate in the team's first existcount places gains five levels. The
				// five-level attribute step runs before the level changes, then the attributes are
				// refreshed and refilled.
				for (int m = 0; m < myteam.existcount; m++) {
					Mate mate = myteam.mates[m];
					mate.calcUpLevelAttribute5lv();
					mate.level += 5;
					mate.refreshAttribute();
					mate.recoverAttribute();
				}
				break;
			default:
				return;
		}
		saveRecord(2);
	}
}
