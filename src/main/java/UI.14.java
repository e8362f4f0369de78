import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Screens that draw stat panels, level-up and info popups, and the fighter head bars.
public class UI {
	/**
	 * This is read once when the class is first used, so World.gameCanvas must already be set by
	 * then.
	 */
	public static GameCanvas gc = World.gameCanvas;

	private static Mate[] mateList = null;
	public static final int[] COR_CENTER = { 10577700, 10577700, 7678464, 10577700, 10577700 };

	/**
	 * Starts empty, so the public drawFightersHead draws nothing until this is replaced.
	 */
	private static Mate[] batList = new Mate[0]; // 自己队伍的成员

	private static Image img_head;

	private static void showAllUpInfo(Graphics g, int[][] useFront, int[][] useAfter, Mate[] mateList) {

		int img_nameH = 49;
		int img_nameW = 24;
		int IMG_NAME_H = img_nameH / 4;
		int teamlenth = mateList.length;
		int SPN = 25;
		int W = 130;
		int H = 30 + IMG_NAME_H * mateList.length + (teamlenth - 1) * 10;
		int length = 50; // 血条的长度
		int X = (gc.SCREEN_WIDTH - W) >> 1;
		int Y = (gc.SCREEN_HEIGHT - H) >> 1;

		int time = 1;
		int totleTime = 20;

		int[] border = { 2697245, 16118749, 9662270 };

		for (int i = 0; i < teamlenth; i++) {
			Mate mate = mateList[i];
		}
		drawBox2(g, X, Y, W, H, border, true, false, COR_CENTER[4], true, 30);

		int[][] change = new int[teamlenth][3];
		boolean[][] ischange = new boolean[teamlenth][3];

		for (int i = 0; i < useAfter.length; i++) {
			change[i][0] = useAfter[i][0] - useFront[i][0];
			if (change[i][0] != 0) {
				ischange[i][0] = true;
			}
			change[i][1] = useAfter[i][1] - useFront[i][1];
			if (change[i][1] != 0) {
				ischange[i][1] = true;
			}
			change[i][2] = useAfter[i][2] - useFront[i][2];
			if (change[i][2] != 0) {
				ischange[i][2] = true;
			}
		}

		int COUNT = 0;
		boolean ok = false;

		for (int i = 0; i < useAfter.length; i++) { // 需要动态变化的属性个数
			for (int j = 0; j < 3; j++) {
				ok = false;
				if (ischange[i][j]) {
					ok = true;
				}
				if (ok) {
					COUNT++;
				}
			}
		}

		int[][] useFront_prc = new int[teamlenth][3]; // front画面进出前的百分比
		for (int i = 0; i < useAfter.length; i++) {
			// Bars are 50 pixels at full value. For example, hp 120 of f_hp 200 gives 30. mateList
			// here is the parameter, not the static field. It and both arrays must have equal
			// length, and f_hp, f_mp and f_gp must be nonzero.
			useFront_prc[i][0] = useFront[i][0] * 50 / mateList[i].f_hp;
			useFront_prc[i][1] = useFront[i][1] * 50 / mateList[i].f_mp;
			useFront_prc[i][2] = useFront[i][2] * 50 / mateList[i].f_gp;
		}

		int[][] useAfter_prc = new int[useAfter.length][3];
		for (int i = 0; i < useAfter.length; i++) {
			useAfter_prc[i][0] = useAfter[i][0] * 50 / mateList[i].f_hp;
			useAfter_prc[i][1] = useAfter[i][1] * 50 / mateList[i].f_mp;
			useAfter_prc[i][2] = useAfter[i][2] * 50 / mateList[i].f_gp;
		}

		// 需要动态改变的值
		int[][] move = new int[useAfter.length][3];
		for (int i = 0; i < useAfter.length; i++) {
			// Each step is a twentieth of the change, scaled to the 50-pixel bar, plus 1 so a bar
			// always moves at least one pixel. For example, a change of 100 with f_hp 200 gives
			// 100/20=5, then 5*50/200=1, then +1, so 2 pixels per frame.
			move[i][0] = (change[i][0] / totleTime) * 50 / mateList[i].f_hp + 1;
			move[i][1] = (change[i][1] / totleTime) * 50 / mateList[i].f_mp + 1;
			move[i][2] = (change[i][2] / totleTime) * 50 / mateList[i].f_gp + 1;
		}

		boolean isquite = false;
		while (!isquite) {
			for (int i = 0; i < useAfter.length; i++) {

				g.setColor(0);
				// A full 50-pixel fill drawn 1 pixel in fits inside this 51-wide outline. Each
				// mate takes a 25-pixel row, and its three bars are 7 apart.
				g.drawRect(X + 8 + img_nameW + 7, Y + 8 + 25 * i + 5, 51, 3);
				g.drawRect(X + 8 + img_nameW + 7, Y + 15 + 25 * i + 5, 51, 3);
				g.drawRect(X + 8 + img_nameW + 7, Y + 22 + 25 * i + 5, 51, 3);

				g.setColor(0xFF0000);
				// The width is capped at the target, so a bar never overshoots. A value that fell
				// is drawn at its final width from the first frame.
				g.fillRect(X + 8 + img_nameW + 8, Y + 9 + 25 * i + 5,
						((useFront_prc[i][0] + move[i][0] * time) < useAfter_prc[i][0] ? (useFront_prc[i][0] + move[i][0] * time)
								: useAfter_prc[i][0]), 2);
				g.setColor(0x00BFFD);
				g.fillRect(X + 8 + img_nameW + 8, Y + 16 + 25 * i + 5,
						((useFront_prc[i][1] + move[i][1] * time) < useAfter_prc[i][1] ? (useFront_prc[i][1] + move[i][1] * time)
								: useAfter_prc[i][1]), 2);
				g.setColor(0xFFF700);
				g.fillRect(X + 8 + img_nameW + 8, Y + 23 + 25 * i + 5,
						((useFront_prc[i][2] + move[i][2] * time) < useAfter_prc[i][2] ? (useFront_prc[i][2] + move[i][2] * time)
								: useAfter_prc[i][2]), 2);

			}
			gc.flush();
			World.waitAnyTime(60L);

			time++;
			// Frames are drawn for time 1 to 19, 60 ms apart. When nothing changed (COUNT is 0),
			// only one frame is drawn.
			if (time < totleTime && (COUNT != 0)) {
				continue;
			}

			isquite = true;
		}
		waitForConfirm(false);
	}

	public static boolean showUpInfo(Graphics g, int[] nums, boolean drawsign, int id, boolean drawConfirm, boolean inBattle, Mate mate) {
		// This divides the caller's array in place, so showing the same array twice divides it
		// twice.
		nums[nums.length - 2] /= 100;
		nums[nums.length - 1] /= 100;
		String[] strs = new String[nums.length];
		for (int i = 0; i < nums.length; i++) {
			// Non-negative values get a '+' except index 1. Negative values already carry their
			// '-'.
			if (drawsign && nums[i] >= 0 && i != 1) {
				strs[i] = new StringBuffer().append('+').append(String.valueOf(nums[i])).toString();
			} else {
				strs[i] = String.valueOf(nums[i]);
			}
		}
		showWINAbout(g, 10, 25, gc.SCREEN_WIDTH - 20, gc.SCREEN_HEIGHT - 100); // 战斗结束胜利背景

		final int H = 20;
		// breakhit and jink are shown divided by 100, like the last two entries of nums.
		final int[] ArmsAttribute = { mate.s_hp, mate.s_mp, mate.s_maxatt, mate.s_define, mate.s_breakhit / 100, mate.s_jink / 100 };
		final Image shuxing = World.getMenuImage("/ui/shuxing.png");
		for (int i = 0; i < 3; i++) {
			gc.drawRegion(shuxing, 0, i * shuxing.getHeight() / 8,
					shuxing.getWidth(), shuxing.getHeight() / 8, 0, gc.SCREEN_X() + 25, gc.SCREEN_Y() + 50 + 15 * i + H, 0);
			drawNumbers(World.g, 0, 0,
					mapNumToBit(String.valueOf(new StringBuffer().append("+").append(ArmsAttribute[i]).toString())),
					gc.SCREEN_X() + 50, gc.SCREEN_Y() + 52 + 15 * i + H, 0);
		}
		for (int k = 3; k < 5; k++) {
			gc.drawRegion(shuxing, 0, k * shuxing.getHeight() / 8,
					shuxing.getWidth(), shuxing.getHeight() / 8, 0, gc.SCREEN_X() + 100, gc.SCREEN_Y() + 50 + 15 * (k - 3) + H, 0);
			drawNumbers(World.g, 0, 0,
					mapNumToBit(String.valueOf(new StringBuffer().append("+").append(ArmsAttribute[k]).toString())),
					gc.SCREEN_X() + 125, gc.SCREEN_Y() + 52 + 15 * (k - 3) + H, 0);
		}
		drawNumbers(World.g, 0, 0,
				mapNumToBit(String.valueOf(new StringBuffer().append("+").append(ArmsAttribute[5]).toString())),
				gc.SCREEN_X() + 125, gc.SCREEN_Y() + 52 + 30 + H, 0);
		// Row 7 of the 8-row strip labels the sixth value. Rows 5 and 6 are not used here.
		gc.drawRegion(shuxing, 0, 7 * shuxing.getHeight() / 8,
				shuxing.getWidth(), shuxing.getHeight() / 8, 0, gc.SCREEN_X() + 100, gc.SCREEN_Y() + 52 + 30 + H, 0);
		Tools.drawShineString(World.g, mate.name, gc.SCREEN_X() + 90, gc.SCREEN_Y() + 22 + H, 0, 0xffffff, 17);
		gc.flush();
		return waitForConfirm(false);
	}

	public static boolean CombiningshowUpInfo(Graphics g, int[] nums, boolean drawsign, int id, boolean drawConfirm, boolean inBattle) {

		nums[nums.length - 2] /= 100;
		nums[nums.length - 1] /= 100;
		Image UI_29 = World.getMenuImage("/ui/UI_29.png");
		String[] strs = new String[nums.length];
		for (int i = 0; i < nums.length; i++) {
			if (drawsign && nums[i] >= 0 && i != 1) {
				strs[i] = new StringBuffer().append('+').append(String.valueOf(nums[i])).toString();
			} else {
				strs[i] = String.valueOf(nums[i]);
			}
		}
		final int LINE_H = 11;
		final int COUNT = 6;
		int NumColorType = 1;
		youjianBG(g);
		for (int j = 0; j < COUNT; j++) {
			// UI_29 is a strip of 9 rows of height h = height/9. Labels start at 2h+2 and step by
			// h+1. For example, height 180 gives rows at 42, 63, 84 and so on.
			gc.drawRegion(UI_29
					, 0, ((UI_29.getHeight() / 9) * 2 + 2 + (((UI_29.getHeight() / 9) + 1) * j))
					, UI_29.getWidth(), UI_29.getHeight() / 9, 0
					, gc.SCREEN_WIDTH / 2 - 40, gc.SCREEN_HEIGHT / 2 - 45 + (UI_29.getHeight() / 9) * j + 15, 0);
		}

		for (int i = 0; i < COUNT; i++) {
			NumColorType = 1;
			// Row 0 shows strs[0]. Rows 1 to 5 show strs[num[i]+1], that is strs[4], [2], [5], [8]
			// and [3]. nums needs at least 9 entries.
			int[] num = { 0, 3, 1, 4, 7, 2 }; // 属性
			if (i == 0) {
				drawNumbers(g, NumColorType, 0,
						mapNumToBit(strs[num[0]]), gc.SCREEN_WIDTH / 2 - 5 + UI_29.getWidth() + 18,
						gc.SCREEN_HEIGHT / 2 - 29 + i * LINE_H, 1);
			} else {

				drawNumbers(g, NumColorType, 0,
						mapNumToBit(strs[num[i] + 1]), gc.SCREEN_WIDTH / 2 - 5 + UI_29.getWidth() + 18,
						gc.SCREEN_HEIGHT / 2 - 29 + i * LINE_H, 1);
			}
		}
		gc.flush();
		return waitForConfirm(false);
	}

	public static boolean showUpInfo1(Graphics g, int[] nums, boolean drawsign, int id, boolean drawConfirm, boolean inBattle) {

		nums[nums.length - 2] /= 100;
		nums[nums.length - 1] /= 100;
		Image UI_29 = World.getMenuImage("/ui/UI_29.png");
		String[] strs = new String[nums.length];
		for (int i = 0; i < nums.length; i++) {
			if (drawsign && nums[i] >= 0 && i != 1) {
				strs[i] = new StringBuffer().append('+').append(String.valueOf(nums[i])).toString();
			} else {
				strs[i] = String.valueOf(nums[i]);
			}
		}

		final int LINE_H = 11;
		final int COUNT = 6;
		int NumColorType = 1;
		youjianBG(g);

		for (int j = 0; j < COUNT; j++) {
			gc.drawRegion(UI_29
					, 0, ((UI_29.getHeight() / 9) * 2 + 2 + (((UI_29.getHeight() / 9) + 1) * j))
					, UI_29.getWidth(), UI_29.getHeight() / 9, 0
					, gc.SCREEN_WIDTH / 2 - 40, gc.SCREEN_HEIGHT / 2 - 45 + (UI_29.getHeight() / 9) * j + 15, 0);
		}

		for (int i = 0; i < COUNT; i++) {
			NumColorType = 1;
			int[] num = { 0, 3, 1, 4, 7, 2 }; // 属性
			if (i == 0) {
				drawNumbers(g, NumColorType, 0,
						mapNumToBit(strs[num[0]]), gc.SCREEN_WIDTH / 2 - 5 + UI_29.getWidth() + 18,
						gc.SCREEN_HEIGHT / 2 - 29 + i * LINE_H, 1);
			} else {

				drawNumbers(g, NumColorType, 0,
						mapNumToBit(strs[num[i] + 1]), gc.SCREEN_WIDTH / 2 - 5 + UI_29.getWidth() + 18,
						gc.SCREEN_HEIGHT / 2 - 29 + i * LINE_H, 1);
			}
		}
		gc.flush();
		return waitForConfirm(false);
	}

	public static boolean showUpInfo(Graphics g, int[] nums, boolean drawsign, int id, boolean drawConfirm, boolean inBattle) {
		nums[nums.length - 2] /= 100;
		nums[nums.length - 1] /= 100;
		Image UI_29 = World.getMenuImage("/ui/UI_29.png");
		String[] strs = new String[nums.length];
		for (int i = 0; i < nums.length; i++) {
			if (drawsign && nums[i] >= 0 && i != 1) {
				strs[i] = new StringBuffer().append('+').append(String.valueOf(nums[i])).toString();
			} else {
				strs[i] = String.valueOf(nums[i]);
			}
		}

		final int LINE_H = 11;
		final int COUNT = 6;
		int NumColorType = 1;
		youjianBG(g);
		for (int j = 0; j < COUNT; j++) {
			gc.drawRegion(UI_29
					, 0, ((UI_29.getHeight() / 9) * 2 + 2 + (((UI_29.getHeight() / 9) + 1) * j))
					, UI_29.getWidth(), UI_29.getHeight() / 9, 0
					, gc.SCREEN_WIDTH / 2 - 40, gc.SCREEN_HEIGHT / 2 - 45 + (UI_29.getHeight() / 9) * j + 15, 0);
		}
		for (int i = 0; i < COUNT; i++) {
			NumColorType = 1;
			int[] num = { 0, 3, 1, 4, 7,2 }; // 属性
			if (i == 0) {
				drawNumbers(g, NumColorType, 0,
						mapNumToBit(strs[num[0]]), gc.SCREEN_WIDTH / 2 - 5 + UI_29.getWidth() + 18,
						gc.SCREEN_HEIGHT / 2 - 29 + i * LINE_H, 1);
			} else {

				drawNumbers(g, NumColorType, 0,
						mapNumToBit(strs[num[i] + 1]), gc.SCREEN_WIDTH / 2 - 5 + UI_29.getWidth() + 18,
						gc.SCREEN_HEIGHT / 2 - 29 + i * LINE_H, 1);
			}
		}
		gc.flush();
		return waitForConfirm(false);
	}

	private static void drawFightersHead(Graphics g, Image img_head, Mate mate, int index) {

		final Image UI_18 = World.getMenuImage("/ui/XUI_18.png");
		final Image UI_30 = World.getMenuImage("/ui/XUI_30.png");
		final int W = 44;
		final int H = 19;
		// Three 44-wide slots with equal gaps. For example, a width of 176 gives EDGE 11 and slots
		// at 11, 66 and 121. An index above 2 runs off the right edge.
		final int EDGE = (gc.SCREEN_WIDTH - (W * 3)) / 4;
		final int Y = gc.SCREEN_HEIGHT - 48;
		int x = EDGE + (EDGE + W) * index;
		Image XUI_032 = World.getMenuImage("/ui/XUI_032.png");
		// Only ids 0, 1 and 2 get a portrait and frame. Any other id gets bars only.
		if (mate.id == 0) {
			Image t01 = World.getMenuImage("/ui/t01.png");
			gc.drawRegion(t01, 0, 0, t01.getWidth(), t01.getHeight(), 0, x + 9, Y - 12, 0);
			gc.drawRegion(XUI_032, 0, 0, XUI_032.getWidth(), XUI_032.getHeight(), 0, x + 6, Y - 15, 0);
		}
		if (mate.id == 1) {
			Image t02 = World.getMenuImage("/ui/t02.png");
			gc.drawRegion(t02, 0, 0, t02.getWidth(), t02.getHeight(), 0, x + 9, Y - 12, 0);
			gc.drawRegion(XUI_032, 0, 0, XUI_032.getWidth(), XUI_032.getHeight(), 0, x + 6, Y - 15, 0);
		}
		if (mate.id == 2) {
			Image t03 = World.getMenuImage("/ui/t03.png");
			gc.drawRegion(t03, 0, 0, t03.getWidth(), t03.getHeight(), 0, x + 9, Y - 12, 0);
			gc.drawRegion(XUI_032, 0, 0, XUI_032.getWidth(), XUI_032.getHeight(), 0, x + 6, Y - 15, 0);
		}
		// This clamps the mate's stored hp, not just the drawn value, so the bar is never longer
		// than full.
		if (mate.c_hp > mate.f_hp) {
			mate.c_hp = mate.f_hp;
		}
		drawNumbers(g, 2, -1, mapNumToBit(new StringBuffer().append(mate.c_hp).append("/").append(mate.f_hp).toString()), x + W / 2, Y + 20, 2);
		// Bar length is out of W-4 = 40 pixels. f_hp and f_mp must be nonzero.
		int len = (mate.c_hp * (W - 4)) / mate.f_hp;
		gc.drawRegion(UI_30, 0, 0, UI_30.getWidth(), UI_30.getHeight(), 0, x + 2, Y + 26, 20);
		gc.drawRegion(UI_18, 0, 0, len, UI_18.getHeight(), 0, x + 3, Y + 27, 20);

		drawNumbers(g, 2, -1, mapNumToBit(new StringBuffer().append(mate.c_mp).append("/").append(mate.f_mp).toString()), x + W / 2, Y + 32, 2);
		len = (mate.c_mp * (W - 4)) / mate.f_mp;
		g.setColor(255);
		gc.drawRegion(UI_30, 0, 0, UI_30.getWidth(), UI_30.getHeight(), 0, x + 2, Y + 38, 20);
		// The MP bar is cut from the right half of UI_18. The HP bar uses the left edge.
		gc.drawRegion(UI_18, UI_18.getWidth() / 2, 0, len, UI_18.getHeight(), 0, x + 3, Y + 39, 20);
	}

	public static void drawFightersHead(Graphics g) {

		for (int i = 0; i < batList.length; i++) {
			// The list position picks the slot, so only the first three fit on screen.
			drawFightersHead(g, img_head, batList[i], i);
		}
	}

	private static void drawFighterInfoPanel(Graphics g, Mate mate) {
		final int W = 97;
		final int U = 25;
		final int R = 100;

		final int EDGE = (gc.SCREEN_WIDTH - (W * 3)) / 4;
		final int Y = gc.SCREEN_HEIGHT - 48;

		int HMP_W = -30;
		// On screens 180 pixels wide or less, the text and bars shift 50 pixels left.
		if (gc.SCREEN_WIDTH > 180) {
			HMP_W = 20;
		}
		int x = EDGE + (EDGE + W) * mate.id;
		final int dt[][] = { { mate.c_hp, mate.c_mp }, { mate.f_hp, mate.f_mp } };

		for (int i = 0; i < 2; i++) {

			int len = (dt[1][i] > 0 ? (dt[0][i] * 52 / dt[1][i]) : 0);
			len = (len <= 0 && dt[0][i] > 0) ? 1 : len;

			Image XUI_033 = World.getMenuImage("/ui/XUI_033.png");
			Image XUI_034 = World.getMenuImage("/ui/XUI_034.png");
			if (mate.c_hp > mate.f_hp) {
				mate.c_hp = mate.f_hp;
			}

			drawNumbers(g, 2, -1, mapNumToBit(new StringBuffer().append(mate.c_hp).append("/").append(mate.f_hp).toString()), EDGE + W / 2 + R + HMP_W, Y + 20
					- U, 2);
			// Out of W-4 = 93 pixels. The HP bar uses the left of XUI_033 and the MP bar uses its
			// right half.
			int len1 = (mate.c_hp * (W - 4)) / mate.f_hp;
			gc.drawRegion(XUI_034, 0, 0, XUI_034.getWidth(), XUI_034.getHeight(), 0, EDGE + 2 + R + HMP_W, Y + 31 - U, 20);
			gc.drawRegion(XUI_033, 0, 0, len1, XUI_033.getHeight(), 0, EDGE + 2 + R + HMP_W, Y + 31 - U, 20);

			drawNumbers(g, 2, -1, mapNumToBit(new StringBuffer().append(mate.c_mp).append("/").append(mate.f_mp).toString()), EDGE + W / 2 + R + HMP_W, Y + 42
					- U, 2);
			int len2 = (mate.c_mp * (W - 4)) / mate.f_mp;
			gc.drawRegion(XUI_034, 0, 0, XUI_034.getWidth(), XUI_034.getHeight(), 0, EDGE + 2 + R + HMP_W, Y + 53 - U, 20);
			gc.drawRegion(XUI_033, XUI_033.getWidth() / 2, 0, len2, XUI_033.getHeight(), 0, EDGE + 2 + R + HMP_W, Y + 53 - U, 20);
		}
	}
}
