import javax.microedition.lcdui.Image;

public class UI {

	/**
	 * Assigned once, when UI is first initialised. If World.gameCanvas is still null then, or is
	 * replaced later, gc keeps that first value, so World's canvas must exist before any UI member
	 * is touched.
	 */
	public static GameCanvas gc = World.gameCanvas;

	/**
	 * Icon ids are consecutive bytes from 0 to 10, with no gaps or repeats.
	 */
	public static final byte ICON_SWORD = 0;
	public static final byte ICON_BOW = 1;
	public static final byte ICON_DAGGER = 2;
	public static final byte ICON_CLOTHES = 3;
	public static final byte ICON_SHOES = 4;
	public static final byte ICON_NECK = 5;
	public static final byte ICON_PILL = 6;

	public static final byte ICON_BOOK = 7;
	public static final byte ICON_SKILLATTACK = 8;
	public static final byte ICON_SKILLASIS = 9;
	public static final byte ICON_SKILLPASS = 10;
	private static int CurIndex = 0;

	private static int TopIndex = 0;

	/**
	 * Draws a row frame from one strip image, placed relative to X; RLeft is not read. A
	 * trans(false, false) piece sits at X+35 and a trans(true, false) piece at X+130. Four middle
	 * pieces sit between them.
	 */
	private static void LieBiaoKuang3(Image liebiao_tiao, int X, int Y, int LINE_H, int LBKTZY, int RLeft) {
		int RtiaoX = 18;
		int TX = 30;
		int W = 20;
		// Every piece is drawn twice. The first copy is full height at top = Y + (LINE_H - 16) / 2
		// - 2 + LBKTZY. The second starts at source row 3 and is placed height - 4 lower, so the
		// frame is 2h - 7 tall. With h = 12 the copies cover rows 0..11 and 8..16, 17 rows in all.
		// With LINE_H = 24 the top is Y + 2 + LBKTZY. Integer division means LINE_H = 25 gives the
		// same result, and LINE_H = 13 gives (-3) / 2 = -1.
		gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight(), GameCanvas
				.trans(false, false), X + 37 + 10 + RtiaoX - TX, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight() - 3, GameCanvas
				.trans(false, false), X + 37 + 10 + RtiaoX - TX, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
				.getHeight() + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth(), liebiao_tiao.getHeight(), GameCanvas
				.trans(true, false), X + 67 + 15 + RtiaoX + TX, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth(), liebiao_tiao.getHeight() - 3, GameCanvas
				.trans(true, false), X + 67 + 15 + RtiaoX + TX, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
				.getHeight() + LBKTZY, (byte) (0));
		// Middle pieces skip the strip's outer 3 columns on each side and land at X+60, X+80,
		// X+100 and X+120. A 26-pixel-wide strip tiles exactly, since 26 - 6 = 20 = W. Wider
		// strips overlap and narrower ones leave gaps.
		for (int i = 0; i < 4; i++) {
			gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), X + 67 + 5 + RtiaoX + -TX + i * W, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), X + 67 + 5 + RtiaoX - TX + i * W, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
		}
	}

	/**
	 * X positions are measured from SCREEN_WIDTH / 2 + X. The RLeft pair lands at an extra RLeft +
	 * 45, because TX - 85 = 130 - 85. The vertical layout matches LieBiaoKuang3. The strip must be
	 * wider than 6 and taller than 3, or the cropped pieces have no size.
	 */
	private static void LieBiaoKuang2(Image liebiao_tiao, int X, int Y, int LINE_H, int LBKTZY, int RLeft) {
		int RtiaoX = 0;
		int TX = 130;
		// Wide screens use RtiaoX = 23. Offsets from the centre plus X are: first piece -52, full
		// trans(true) piece +13, middle pieces +3, -12 and -27, the RLeft pair, and a last piece
		// at +58 cut from source column 3. For example, with SCREEN_WIDTH 240 and X 0 the first
		// piece is at x = 68. The middle pieces are 15 apart, so they overlap once the strip is
		// wider than 21.
		if (GameCanvas.SCREEN_WIDTH > 200) {
			RtiaoX = 23;
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X - 45 + RtiaoX - 30, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X - 45 + RtiaoX - 30, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth(), liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 15 + RtiaoX, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth(), liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 15 + RtiaoX, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 5 + RtiaoX, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 5 + RtiaoX, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 5 + RtiaoX - 15, Y + (LINE_H - 16) / 2 - 2 +
					LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 5 + RtiaoX - 15, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 5 + RtiaoX - 30, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 5 + RtiaoX - 30, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X + RLeft + TX - 85, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X + RLeft + TX - 85, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X + RLeft + 10 + TX - 85, Y + (LINE_H - 16) / 2 - 2 +
					LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X + RLeft + 10 + TX - 85, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X - 45 + RtiaoX + 80, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X - 45 + RtiaoX + 80, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
		} else {
			// Narrow screens use RtiaoX = 18 and draw a shorter frame: first piece -27, full
			// trans(true) piece +12, one middle piece at -2, and the same RLeft pair. There is no
			// piece at +58.
			RtiaoX = 18;
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X - 45 + RtiaoX, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X - 45 + RtiaoX, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth(), liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 15 + RtiaoX + 4, Y + (LINE_H - 16) / 2 - 2 +
					LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth(), liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 15 + RtiaoX + 4, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 5 + RtiaoX, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 5 + RtiaoX, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X + RLeft + TX - 85, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X + RLeft + TX - 85, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X + RLeft + 10 + TX - 85, Y + (LINE_H - 16) / 2 - 2 +
					LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X + RLeft + 10 + TX - 85, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
		}
	}

	/**
	 * X and RLeft are not read, so the horizontal position depends only on SCREEN_WIDTH. The
	 * cut-off here is 230, not the 200 used in LieBiaoKuang2. Screens 201 to 230 wide therefore
	 * get the wide branch there but the narrow one here.
	 */
	private static void LieBiaoKuang1(Image liebiao_tiao, int X, int Y, int LINE_H, int LBKTZY, int RLeft) {
		int X1 = 8;
		if (GameCanvas.SCREEN_WIDTH > 230) {
			// The base offset is -75 + 8 = -67 from the centre. The two-thirds pieces sit at -67
			// and -57, a width-3 piece at -31, the middle pieces at +11 and -4, and a trans(true)
			// width-3 piece at +33. With SCREEN_WIDTH 240 these give x = 53, 63, 89, 131, 116 and
			// 153. The middle pieces are drawn last, so they cover anything they overlap.
			int RtiaoX = -75;
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + RtiaoX + X1, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + RtiaoX + X1, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 10 + RtiaoX + X1, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 10 + RtiaoX + X1, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + 35 + RtiaoX + X1 + 1, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + 35 + RtiaoX + X1 + 1, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 70 + RtiaoX + X1 + 30, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 70 + RtiaoX + X1 + 30, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 60 + RtiaoX + X1 + 18, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 60 + RtiaoX + X1 + 18, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 60 + RtiaoX + X1 + 3, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 60 + RtiaoX + X1 + 3, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
		} else {
			// The base is -55 + 8 = -47, with further shifts on each piece: -49, -39, -18, a
			// full-width trans(true) piece at +27, and a single middle piece at +9. With
			// SCREEN_WIDTH 176 these give 39, 49, 70, 115 and 97.
			int RtiaoX = -55;
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + RtiaoX + X1 - 2, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + RtiaoX + X1 - 2, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 10 + RtiaoX + X1 - 2, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 10 + RtiaoX + X1 - 2, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + 35 + RtiaoX + X1 - 6, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + 35 + RtiaoX + X1 - 6, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth(), liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 70 + RtiaoX + X1 + 4, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth(), liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 70 + RtiaoX + X1 + 4, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 60 + RtiaoX + X1 - 4, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 60 + RtiaoX + X1 - 4, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
		}
	}

	/**
	 * A fixed layout that does not depend on screen width. X-relative pieces sit at X+10 and X+20
	 * (two-thirds width), X+40 (width - 3), X+85 (full width) and X+67 (middle). The last pair
	 * uses RLeft as an absolute x at RLeft - 10 and RLeft, not offset by X.
	 */
	private static void LieBiaoKuang(Image liebiao_tiao, int X, int Y, int LINE_H, int LBKTZY, int RLeft) {
		// width * 2 / 3 truncates, so a 20-pixel strip gives 13.
		gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
				.trans(false, false), X + 10, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
				.trans(false, false), X + 10, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
				.trans(true, false), X + 5 + 15, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
				.trans(true, false), X + 5 + 15, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao.getHeight() + LBKTZY,
				(byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight(), GameCanvas
				.trans(false, false), X + 35 + 5, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight() - 3, GameCanvas
				.trans(false, false), X + 35 + 5, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao.getHeight() + LBKTZY,
				(byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth(), liebiao_tiao.getHeight(), GameCanvas
				.trans(true, false), X + 70 + 15, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth(), liebiao_tiao.getHeight() - 3, GameCanvas
				.trans(true, false), X + 70 + 15, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao.getHeight() + LBKTZY,
				(byte) (0));
		// This piece is drawn after the X+85 piece, so where they overlap it lands on top. Overlap
		// starts once the strip is wider than 24, since 67 + (w - 6) > 85. Moving these calls
		// earlier would change which piece shows.
		gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight(), GameCanvas
				.trans(true, false), X + 67, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight() - 3, GameCanvas
				.trans(true, false), X + 67, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
				.trans(false, false), RLeft - 10, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
				.trans(false, false), RLeft - 10, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao.getHeight() + LBKTZY,
				(byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
				.trans(true, false), RLeft, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
				.trans(true, false), RLeft, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
	}
}
