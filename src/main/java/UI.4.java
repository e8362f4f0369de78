import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UI
{
	public static int dialogColor1 = 2697245;
	public static int dialogColor2 = 16777215;
	public static int lastW = 0;
	public static int lastH = 0;
	public static int waitTime = 10000;
	/**
	 * Captured once at class load. A later change to World.gameCanvas is not seen here.
	 */
	public static GameCanvas gc = World.gameCanvas;

	/**
	 * name must be non-null because it is compared on every pass. A null or empty dialog returns
	 * at once.
	 */
	public static void showDialog(String name, String dialog, Scene scene, Actor actor, int facial, int faceId)
	{
		if (dialog != null && dialog.length() != 0) {
			boolean isAlpha = false;
			int DIALOG_HEIGHT = 90;
			int DIALOG_WIDTH = GameCanvas.SCREEN_WIDTH;
			int DIALOG_TOP = GameCanvas.SCREEN_HEIGHT - 90;
			int DIALOG_LEFT = 0;
			int NAMEBOX_WIDTH = 86;
			int NAMEBOX_HEIGHT = 30;
			int NAMEBOX_LEFT = 0;
			int NAMEBOX_TOP = DIALOG_TOP - 30;
			int DIALOG_EDGE = 15;
			int DIA_LEFT = 15;
			int DIA_WIDTH = DIALOG_WIDTH - 50;
			int DIA_OFF = 25;
			int DIA_TOP = DIALOG_TOP + 25;
			int DIA_HEIGHT = 40;

			String[] texts = Tools.splitString(dialog, '|', DIA_WIDTH);

			GameCanvas.resetKey();

			int oldX = 0;
			int oldY = 0;
			int touxiang_H = 60;

			int index = 0;

			// Each pass redraws the current two-line page. Without a confirm, index stays put and
			// the same page is shown again.
			while (index < texts.length) {

				if (World.scene != null) {
					drawScene(World.g);

					if ((actor != null) && (facial >= 0)) {
						// The actor is right-aligned on the dialog's top edge. It is placed again
						// on every pass because the end of each pass resets it.
						actor.posX = (GameCanvas.SCREEN_WIDTH - actor.anim.imageWidth);
						actor.posY = DIALOG_TOP;
						actor.setAction(facial, false);
						actor.drawAndNextFrame(World.g);
					}
				}

				if (name.equals("\u6bd5\u6797\u8f69")) {
					Image f01 = World.getMenuImage("/ui/f01.png");
					// The portrait's bottom edge sits touxiang_H (60) above the screen bottom,
					// right-aligned.
					gc.drawRegion(f01, 0, 0, f01.getWidth(), f01.getHeight(), GameCanvas.trans(true, false),
							GameCanvas.SCREEN_WIDTH - f01.getWidth(), GameCanvas.SCREEN_HEIGHT - f01.getHeight() - touxiang_H,
							0);
				}
				if (name.equals("\u5a49 \u745c")) {
					Image f02 = World.getMenuImage("/ui/f02.png");
					gc.drawRegion(f02, 0, 0, f02.getWidth(), f02.getHeight(), GameCanvas.trans(true, false),
							GameCanvas.SCREEN_WIDTH - f02.getWidth(), GameCanvas.SCREEN_HEIGHT - f02.getHeight() - touxiang_H,
							0);
				}
				if (name.equals("\u6797\u82e5\u4f9d")) {
					Image f03 = World.getMenuImage("/ui/f03.png");
					gc.drawRegion(f03, 0, 0, f03.getWidth(), f03.getHeight(), GameCanvas.trans(false, false),
							GameCanvas.SCREEN_WIDTH - f03.getWidth(), GameCanvas.SCREEN_HEIGHT - f03.getHeight() - touxiang_H,
							0);
				}
				if (name.equals("\u7389 \u7687")) {
					Image f04 = World.getMenuImage("/ui/f04.png");
					gc.drawRegion(f04, 0, 0, f04.getWidth(), f04.getHeight(), GameCanvas.trans(false, false),
							GameCanvas.SCREEN_WIDTH - f04.getWidth(), GameCanvas.SCREEN_HEIGHT - f04.getHeight() - touxiang_H,
							0);
				}
				if (name.equals("\u9b54 \u5e1d")) {
					Image f06 = World.getMenuImage("/ui/f06.png");
					gc.drawRegion(f06, 0, 0, f06.getWidth(), f06.getHeight(), GameCanvas.trans(false, false),
							GameCanvas.SCREEN_WIDTH - f06.getWidth(), GameCanvas.SCREEN_HEIGHT - f06.getHeight() - touxiang_H,
							0);
				}
				if (name.equals("\u9b3c\u5a9a\u5a18")) {
					Image f05 = World.getMenuImage("/ui/f05.png");
					gc.drawRegion(f05, 0, 0, f05.getWidth(), f05.getHeight(), GameCanvas.trans(false, false),
							GameCanvas.SCREEN_WIDTH - f05.getWidth(), GameCanvas.SCREEN_HEIGHT - f05.getHeight() - touxiang_H,
							0);
				}

				show_DIALOGUI(World.g);
				World.g.setColor(dialogColor1);


				gc.drawString(World.g, name, DIA_LEFT + 10 + 15, DIALOG_TOP + 12, Graphics.HCENTER | Graphics.VCENTER);

				for (int j = 0; j < 2; j++) {
					if (index + j < texts.length) {
						// Two lines 20 px apart, since (j * 40) / 2 = 20j. On a 320-high screen
						// they sit at y 265 and 285.
						drawTextLine(World.g, DIA_LEFT, DIA_TOP + 10 + j * DIA_HEIGHT / 2, DIALOG_WIDTH, texts[(index + j)],
								false);
					}

				}

				flushAndWait();

				GameCanvas.updateKeyBegin();
				if (GameCanvas.keyConfirmed()) {
					// The last page ends the dialog on confirm. This return is the only way out of
					// the loop, because index moves only after a confirm.
					if (index + 2 >= texts.length)
						return;
					World.g.setColor(dialogColor1);
					// scroll the text up by two lines
					for (int i = 0; i < DIA_HEIGHT; i += 7) {

						if (scene != null) {
							drawScene(World.g);
						}

						if ((actor != null) && (facial >= 0)) {
							actor.posX = (GameCanvas.SCREEN_WIDTH - actor.anim.imageWidth);
							actor.posY = DIALOG_TOP;
							actor.setAction(facial, false);
							actor.drawAndNextFrame(World.g);
						}


						if (name.equals("\u6bd5\u6797\u8f69")) {
							Image f01 = World.getMenuImage("/ui/f01.png");
							gc.drawRegion(f01, 0, 0, f01.getWidth(), f01.getHeight(), GameCanvas.trans(true, false),
									GameCanvas.SCREEN_WIDTH - f01.getWidth(),
									GameCanvas.SCREEN_HEIGHT - f01.getHeight() - touxiang_H, 0);
						}
						if (name.equals("\u5a49 \u745c")) {
							Image f02 = World.getMenuImage("/ui/f02.png");
							gc.drawRegion(f02, 0, 0, f02.getWidth(), f02.getHeight(), GameCanvas.trans(true, false),
									GameCanvas.SCREEN_WIDTH - f02.getWidth(),
									GameCanvas.SCREEN_HEIGHT - f02.getHeight() - touxiang_H, 0);
						}
						if (name.equals("\u6797\u82e5\u4f9d")) {
							Image f03 = World.getMenuImage("/ui/f03.png");
							gc.drawRegion(f03, 0, 0, f03.getWidth(), f03.getHeight(), GameCanvas.trans(false, false),
									GameCanvas.SCREEN_WIDTH - f03.getWidth(),
									GameCanvas.SCREEN_HEIGHT - f03.getHeight() - touxiang_H, 0);
						}
						if (name.equals("\u7389 \u7687")) {
							Image f04 = World.getMenuImage("/ui/f04.png");
							gc.drawRegion(f04, 0, 0, f04.getWidth(), f04.getHeight(), GameCanvas.trans(false, false),
									GameCanvas.SCREEN_WIDTH - f04.getWidth(),
									GameCanvas.SCREEN_HEIGHT - f04.getHeight() - touxiang_H, 0);
						}
						if (name.equals("\u9b54 \u5e1d")) {
							Image f06 = World.getMenuImage("/ui/f06.png");
							gc.drawRegion(f06, 0, 0, f06.getWidth(), f06.getHeight(), GameCanvas.trans(false, false),
									GameCanvas.SCREEN_WIDTH - f06.getWidth(),
									GameCanvas.SCREEN_HEIGHT - f06.getHeight() - touxiang_H, 0);
						}
						if (name.equals("\u674e\u6708\u534e")) {
							Image f05 = World.getMenuImage("/ui/f05.png");
							gc.drawRegion(f05, 0, 0, f05.getWidth(), f05.getHeight(), GameCanvas.trans(false, false),
									GameCanvas.SCREEN_WIDTH - f05.getWidth(),
									GameCanvas.SCREEN_HEIGHT - f05.getHeight() - touxiang_H, 0);
						}
						show_DIALOGUI(World.g);
						World.g.setColor(dialogColor1);

						gc.drawString(World.g, name, DIA_LEFT + 10 + 15, DIALOG_TOP + 12, Graphics.HCENTER | Graphics.VCENTER);

						// Clips to DIA_TOP+7 .. DIA_TOP+47 so lines pushed up by the scroll never
						// overdraw the name row.
						GameCanvas.setClip(World.g, DIA_LEFT, DIA_TOP + 7, DIA_WIDTH, DIA_HEIGHT);
						int LINES = 4;
						for (int j = 0; j < LINES; j++) {
							if (index + j < texts.length)
								drawTextLine(World.g, DIA_LEFT, DIA_TOP + 10 - i + j * DIA_HEIGHT / 2, DIALOG_WIDTH,
										texts[(index + j)], false);
						}
						GameCanvas.restoreClip(World.g);
						flushAndWait();
					}
					index += 2;
				}
				// Hidden and moved to (0,0) after every pass. The next pass places it again before
				// drawing.
				if ((actor != null) && (facial >= 0)) {
					actor.visible = false;
					actor.posX = oldX;
					actor.posY = oldY;
				}

				GameCanvas.updateKeyEnd();
			}
		}
	}

	private static void show_DIALOGUI(Graphics g)
	{
		Image XUI_011 = World.getMenuImage("/ui/XUI_011.png");

		                                                                            gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, false), 0, GameCanvas.SCREEN_HEIGHT - 50, 0);

                                                                                                                                                            gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, false), 0, GameCanvas.SCREEN_HEIGHT - 30, 0);

                                                                            gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, false), 0, GameCanvas.SCREEN_HEIGHT - XUI_011.getHeight(), 0);

                                                                                                                                                            gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, true), 0, GameCanvas.SCREEN_HEIGHT - 70, 0);



		g.setColor(107, 107, 107);
										// Grey frame first, then a gold panel 6 px inside it top
										// and bottom. The right-hand tiles are drawn last so they
										// cover the panel's edge.
										g.fillRect(8, GameCanvas.SCREEN_HEIGHT - 66, GameCanvas.SCREEN_WIDTH,
						  62);
		g.setColor(235, 195, 91);
										g.fillRect(8, GameCanvas.SCREEN_HEIGHT - 60, GameCanvas.SCREEN_WIDTH, 50);



		g.setColor(88, 88, 88);
		g.fillRect(GameCanvas.SCREEN_WIDTH - XUI_011.getWidth(), GameCanvas.SCREEN_HEIGHT - 66, 5, 64);



		                                                                            gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, false), GameCanvas.SCREEN_WIDTH - XUI_011.getWidth(), GameCanvas.SCREEN_HEIGHT - 50, 0);

                                                                                                                                                            gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, false), GameCanvas.SCREEN_WIDTH - XUI_011.getWidth(), GameCanvas.SCREEN_HEIGHT - 30, 0);

                                                                                                                                                            gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, false), GameCanvas.SCREEN_WIDTH - XUI_011.getWidth(), GameCanvas.SCREEN_HEIGHT - XUI_011.getHeight(), 0);

                                                                                                                                                            gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, true), GameCanvas.SCREEN_WIDTH - XUI_011.getWidth(), GameCanvas.SCREEN_HEIGHT - 70, 0);


		showAbout(g, 0, GameCanvas.SCREEN_HEIGHT - 90, 80, 24);
	}

	public static void drawTextLine1(Graphics g, int x, int y, int w, String text, boolean isCenter)
	{
		// Draws nothing unless isCenter is true, and then draws at x without centring.
		if (isCenter) {
			drawText(g, x, y, w, text, false);
		}
	}

	public static void drawTextLine(Graphics g, int x, int y, int w, String text, boolean isCenter)
	{
		if (isCenter) {
			// Centres within w. For w 176 and text 100 wide, left = x + 38. Text wider than w
			// starts left of x.
			int left = x + (w - Tools.getTextWidth(text)) / 2;
			drawText(g, left, y, w, text, false);
		} else {
			drawText(g, x, y, w, text, false);
		}
	}

	public static void drawText(Graphics g, int x_dest, int y_dest, int width, String text, boolean isVertical)
	{
		drawText(g, x_dest, y_dest, width, text, isVertical, null);
	}

	/**
	 * These are computed once when UI loads, so the screen size must already be known. For a
	 * 240x320 screen: WIDTH 176, HEIGHT 204, LEFT 32, TOP 58.
	 */
	public static int WIDTH = Math.min(176, GameCanvas.SCREEN_WIDTH);
	public static int HEIGHT = GameCanvas.SCREEN_HEIGHT > 220 ? 204 : GameCanvas.SCREEN_HEIGHT;

	public static int LEFT = (GameCanvas.SCREEN_WIDTH - WIDTH) / 2;

	public static int TOP = (GameCanvas.SCREEN_HEIGHT - HEIGHT) / 2;

	/**
	 * SPACE is nonzero only for screens 205..220 tall. For example, a height of 210 gives 6.
	 */
	public static final int SPACE = HEIGHT > 204 ? HEIGHT - 204 : 0;
	public static final int RIGHT = LEFT + WIDTH;
	public static final int BOTTOM = TOP + HEIGHT;


	public static final int COLOR_LOADING = 16777215;

	public static final int COLOR_MESSAGE = 14805959;


	public static final int COLOR_NAME = 801828;


	public static final int COLOR_TEXT = 604705;


	public static int colorText = COLOR_TEXT;


	public static final int COLOR_BUTTON = 2839622;

	// '|' breaks the line, '#' switches to red, '@' back to the text colour
	private static void drawText(Graphics g, int x_dest, int y_dest, int width, String text, boolean isVertical,
								 int[] colors)
	{
		g.setColor(colorText);
		// A zero clip width or height on gc means the whole screen. Glyphs whose box misses this
		// area are skipped but still advance x.
		int cx = gc.clipW > 0 ? gc.clipX : 0;
		int cy = gc.clipH > 0 ? gc.clipY : 0;
		int cw = gc.clipW > 0 ? gc.clipW : GameCanvas.SCREEN_WIDTH;
		int ch = gc.clipH > 0 ? gc.clipH : GameCanvas.SCREEN_HEIGHT;

		int x = 0;
		int y = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '|') {
				x = 0;
				y += gc.LINE_HEIGHT;
			} else if (c == '#') {
				g.setColor(16711680);
			} else if (c == '@') {
				// This also resets colorText itself, so any colour set earlier is lost for all
				// later calls.
				g.setColor(colorText = COLOR_TEXT);
			} else {
				// Wraps only when x > 0, so a glyph wider than the whole width is still drawn
				// alone on its line instead of wrapping forever. i-- re-reads the same character
				// on the new line.
				if ((x > 0) && (x + gc.font.charWidth(c) > width)) {
					x = 0;
					y += gc.LINE_HEIGHT;
					i--;
				} else {
					int tx;
					int ty;

					// Vertical text swaps the axes, so each '|' or wrap starts a new column rather
					// than a row.
					if (isVertical) {
						tx = x_dest + y;
						ty = y_dest + x;
					} else {
						tx = x_dest + x;
						ty = y_dest + y;
					}
					if (gc.collide(cx, cy, cw, ch, tx, ty - gc.FONT_HEIGHT / 2, tx + gc.FONT_WIDTH,
							ty + gc.FONT_HEIGHT * 2)) {
						// Only the presence of colors matters: it chooses drawString over
						// drawChar. Its contents are never read.
						if (colors != null) {
							g.drawString("" + c, tx, ty, 0);
						} else {
							g.drawChar(c, tx, ty, 0);
						}
					}
					x += gc.font.charWidth(c);
				}
			}
		}
	}

	public static void showDialog(Graphics g, String name, String dialog, int frame, int x, int y, int w, int h,
								  boolean left)
	{
		int img_nameH = 49;
		if (dialog == null)
			return;
		if (dialog.length() == 0)
			return;
		// Returns without drawing when the box is shorter than one font line or narrower than the
		// first character.
		if (h < g.getFont().getHeight())
			return;
		if (w < g.getFont().charWidth(dialog.charAt(0)))
			return;

		// The wait scales with frame, so frame 10 gives 800.
		waitTime = frame * 80;

		show_MISSIONUIINTROS(g);
		int fontW = 0;
		int fontH = g.getFont().getHeight();

		if ((name != null) && (name.length() > 0)) {
			g.setColor(0);
			gc.drawString(g, name, img_nameH - name.length() / 2, y - img_nameH / 5 - 5, Graphics.HCENTER | Graphics.VCENTER);
		}

		// Uses a 6 px margin on each side (w - 12). Text starts 2 px further in, at x + 8. Each
		// glyph advances fontW + 2 and each line advances fontH + 2.
		lastW = (w - 12);
		lastH = (h - 12);

		int startX = x + 6 + 2;
		int startY = y + 6 + 2;
		int checki = 0;


		boolean skip = false;

		for (int i = 0; i < dialog.length(); i++) {
			gc.updateKeyBegin();

			// Once confirm is seen, the remaining characters of the page are drawn with no flush
			// or delay. The flag is cleared at the next page break.
			if (gc.keyConfirmed()) {
				skip = true;
			}

			fontW = g.getFont().charWidth(dialog.charAt(i));
			// A nonzero result skips that many characters. The loop's own i++ supplies the last
			// one, hence checki - 1.
			checki = check(dialog, 0, fontW, fontH, i);
			if (checki != 0) {
				i += checki - 1;
				continue;
			}
			if (lastW < fontW) {
				lastH -= fontH + 2;
				lastW = (w - 12);
				startX = x + 6 + 2;
				startY += fontH + 2;
			}
			// The page is full, so the code waits, redraws the frame and restarts at the top-left
			// corner of the box.
			if (lastH <= fontH) {

				skip = false;

				gc.flush();
				World.waitAnyKey(waitTime, 12544);
				show_MISSIONUIINTROS(g);
				lastH = (h - 12);
				lastW = (w - 12);
				startX = x + 6 + 2;
				startY = y + 6 + 2;
			}

			if (!skip) {
				// Reveals each glyph in three growing clips, k = 3, 2, 1. For fontW 12 the clip
				// widths are 14/3=4, 14/2=7 and then 14.
				for (int k = 3; k > 0; k--) {
					GameCanvas.setClip(g, startX, startY, (fontW + 2) / k, (fontH + 2) / k);
					g.setColor(dialogColor1);
					g.drawChar(dialog.charAt(i), startX, startY, 0);
					GameCanvas.restoreClip(g);
					gc.flush();
				}
				World.waitAnyTime(80L);
			} else {
				g.setColor(dialogColor1);
				g.drawChar(dialog.charAt(i), startX, startY, 0);
			}
			startX += fontW + 2;
			lastW -= fontW + 2;
		}

		gc.flush();

		World.waitAnyKey(waitTime, 12544);
	}

	public static void showPoem(Scene scene, Graphics g, String dialog, int frame, int direction, int x, int y, int w,
								int h, int fontW, int fontH)
	{
		// dialog must hold at least one character, since charAt(0) is read before the loop.
		if (dialog == null)
			return;
		if (h < g.getFont().getHeight())
			return;
		if (w < g.getFont().charWidth(dialog.charAt(0)))
			return;

		lastW = w;
		lastH = h;

		int startX = x;
		int startY = y;

		// Direction 1 lays out columns from the right edge moving left. Direction 0 lays out rows
		// from the top moving down.
		if (direction == 1) {
			startX = x + w - fontW;
		}

		int checki = 0;


		boolean skip = false;

		World.g.setColor(0);
		World.g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		for (int i = 0; i < dialog.length(); i++) {
			checki = check(dialog, direction, fontW, fontH, i);
			if (checki != 0) {
				i += checki - 1;
				continue;
			}
			if (direction == 0) {
				if (lastW < fontW) {
					lastH -= fontH;
					lastW = w;
					startX = x;
					startY += fontH;
				}
				if (lastH < fontH) {

					skip = false;

					gc.flush();
					World.waitAnyKey();

					scene.draw(g);

					World.g.setColor(0);
					World.g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
					lastH = h;
					lastW = w;
					startX = x;
					startY = y;
				}
			} else {
				// The column is full, so the next column starts one fontW to the left at the top.
				if (lastH < fontH) {
					lastW -= fontW;
					lastH = h;
					startY = y;
					startX -= fontW;
				}
				// No room for another column, so the page breaks and restarts at the right edge.
				if (lastW < fontW) {

					skip = false;

					gc.flush();
					World.waitAnyKey();

					scene.draw(g);

					World.g.setColor(0);
					World.g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
					lastH = h;
					lastW = w;
					startX = x + w - fontW;
					startY = y;
				}
			}

			gc.updateKeyBegin();

			if (gc.keyConfirmed()) {
				skip = true;
			}

			gc.updateKeyEnd();
			// These locals shadow the static dialog colours, so the poem never changes them.
			int dialogColor1 = 16777215;
			int dialogColor2 = 9712389;

			if (!skip) {
				for (int k = 3; k > 0; k--) {
					GameCanvas.setClip(g, startX - 1, startY - 1, (fontW + 2) / k, (fontH + 2) / k);
					Tools.drawShineString(g, dialog.substring(i, i + 1), startX, startY, dialogColor2, dialogColor1, 0);
					GameCanvas.restoreClip(g);
					gc.flush();
				}
				World.waitAnyKey(100L);
			} else {

				Tools.drawShineString(g, dialog.substring(i, i + 1), startX, startY, dialogColor2, dialogColor1, 0);
			}
			if (direction == 0) {
				startX += fontW;
				lastW -= fontW;
			} else {
				startY += fontH;
				lastH -= fontH;
			}
		}

		drawSkipCG(g);

		gc.flush();

		World.waitAnyKey();
	}

}
