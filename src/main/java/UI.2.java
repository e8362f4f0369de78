import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Modal dialogs and selectors. Every loop here blocks the caller, reading keys, redrawing and
 * waiting one frame per pass until the user confirms or cancels.
 */
public class UI {

	public static int dialogColor1 = 0x29281d;

	public static GameCanvas gc = World.gameCanvas;

	/**
	 * Returns true on keyConfirmed2 and false on cancel. With showconfirm set, a line ending in
	 * "#0xff0000" turns the pen red, and it stays red for the following lines until the next pass
	 * resets the colour.
	 */
	public static boolean showConfirm(Graphics g, String message,
			boolean showconfirm) {
		int GW,GH;
			// Screens wider than 220 lay out in a fixed 176x208 box; smaller screens use their own
			// size.
			if (GameCanvas.SCREEN_WIDTH>220) {
				GW = 176;
				GH = 208;
			}else {
				GW = GameCanvas.SCREEN_WIDTH;
				GH = GameCanvas.SCREEN_HEIGHT;	
			}
		// A width of exactly 200 or 250 matches no branch, so all four offsets stay 0.
		int L=0,h=0,u=0,w=0;
		if (GameCanvas.SCREEN_WIDTH>250) {
			 L =70;
			 h=27;
			 u=15;
		}
		else if (GameCanvas.SCREEN_WIDTH>200 & GameCanvas.SCREEN_WIDTH<250) {
			 L =35;
			 w=15;
		}
		else if (GameCanvas.SCREEN_WIDTH<200) {
			 L =0;
			 w=15;
		}
		// Example with GH 208: Y is 20, H is 104 and H2 is 26; with FONT_H 16, lineNum comes to 6.
		final int X = 10;
		final int Y = GH/10;
		final int W = GW-20;
		final int H = GH/2;
		final int H2=GH/8;
		drawBackground(g, true, false);
		String[] strList = Tools.splitString(message, '|', W - 25);
		// Text shorter than lineNum is centred vertically. Longer text shows a lineNum-line
		// window, and curLine stays within 0..strList.length-lineNum.
		final int lineNum = H / GameCanvas.FONT_H;
		int curLine = 0;
		boolean isquit = false,confirm = false;
		int M=0;
		while (!isquit) {
			gc.updateKeyBegin();
			if (GameCanvas.SCREEN_WIDTH>180) {
				 M =-15;
			}
			else {
				 M =35;
			}
			
			g.setColor(UI.dialogColor1);

			if (strList.length < lineNum) {
				// Example: 6 visible rows and 2 text lines start (6-2)/2 = 2 rows below Y+H2.
				int top = Y+H2 + ((lineNum - strList.length) / 2)
						* GameCanvas.FONT_H;
				
				for (int i = 0; i < strList.length; i++) {
					if (showconfirm) {
						if (strList[i].endsWith("#0xff0000")) {
							g.setColor(0xff0000);
						}
						// 0x11 is Graphics.HCENTER | Graphics.TOP.
						gc.drawString(g,strList[i], (GameCanvas.SCREEN_WIDTH / 2),
								top+(i * GameCanvas.FONT_H)+20-M, 0x11);
					}
					else {
						gc.drawString(g,strList[i], (GameCanvas.SCREEN_WIDTH / 2),
								top+(i * GameCanvas.FONT_H)+30-M, 0x11);
					}
					
				}
			} else {
				int top = Y+H2;
				
				for (int i = 0; i < lineNum; i++) {
					if (showconfirm) {
						if (strList[curLine + i].endsWith("#0xff0000")) {
							g.setColor(0xff0000);
						}
						gc.drawString(g,strList[curLine + i], (GameCanvas.SCREEN_WIDTH / 2),
								top+(i * GameCanvas.FONT_H)+30-M-h, 0x11);
					}
					else {
				
						gc.drawString(g,strList[curLine + i], (GameCanvas.SCREEN_WIDTH / 2),
								top+(i * GameCanvas.FONT_H)+30-M, 0x11);
					}
					
				}

				// scroll arrows for text longer than the visible lines
				if (curLine > 0) {
					drawArrow(g,10+L, Y+14-M+w, 
							W,  H2*2+H-8, 2, false);
					if (UI.gc.haveKeyRepeated(1)) {
						curLine--;
						// Repaints the panel so the next pass draws the shifted window on a clear
						// background.
						drawBackground(g, true, false);
					}
				}
				if (curLine < strList.length - lineNum) {
					drawArrow(g,10+L,Y+14-M+35-h-u, 
							W, H2*2+H-8, 4, false);
					if (UI.gc.haveKeyRepeated(16)) {
						curLine++;
						drawBackground(g, true, false);
					}
				}
			}

			// key handle
			if (GameCanvas.keyConfirmed2()) {
				confirm = true;
				isquit = true;
			} else if (GameCanvas.keyCanceled()) {
				confirm = false;
				isquit = true;
			}
			gc.updateKeyEnd();
			gc.flush();
			World.waitOneFrame();
		}
		return confirm;
	}

	// shoptype 0 and 1 sell; 0, 2 and 4 deal in arms, the others in items
	private static boolean showShopPanel(Graphics g, int shoptype, Unit unit) {
		// Returns true after a sale or a completed purchase. It returns false on cancel, when
		// limit is zero or less for a purchase, or when gold is short. count stays within
		// 1..limit.
		Image tip = World.getMenuImage("/ui/tip.png"); 
		Image money = World.getMenuImage("/ui/jinqian.png");
		 Image amount = World.getMenuImage("/ui/amount.png");
		OwnTeam myteam = World.myteam;
		final int W = 160;
		final int H = 146;
		final int X = (GameCanvas.SCREEN_WIDTH - W) >> 1;
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) >> 1;
		final int LINE_H = 26;
		boolean ISSALE = false;
		if (shoptype == 0 || shoptype == 1) {
			ISSALE = true;
		}
		int DATATYPE = 1;
		if (shoptype == 2 || shoptype == 0 || shoptype == 4) {
			DATATYPE = 0;
		}

		String title = (ISSALE ? "\u5356\u51fa" : (shoptype == 4 ? "\u6536\u85cf" : "")) + unit.name;
		// Buying uses integer division, so a price of 250 with a GOLD_CARD of 100 charges 2 per
		// unit.
		int price = ISSALE ? (int) unit.reprice : unit.price / World.GOLD_CARD;
		int limit = myteam.getArticalCount(unit.id, DATATYPE, ISSALE);
		if (!ISSALE && limit <= 0) {
			showMessage(g, "\u5df2\u7ecf\u8fbe\u5230\u6700\u5927\u6570\u91cf", 10, shoptype == 5 ? 3 : 2);
			return false;
		}
		int count = 1;
		int gold = myteam.gold;
		mapNumToBit(String.valueOf(price));
		byte[] bnum = mapNumToBit(count + "");
		byte[] ballprice = mapNumToBit(String.valueOf(price * count));
		mapNumToBit(String.valueOf(gold));
		boolean ret = false, isquit = false;

		// The else-if chain lets only one key act per frame. Keys 1 and 64 lower count, keys 16
		// and 4 raise it, and each change rebuilds both digit arrays.
		while (!isquit) {
			gc.updateKeyBegin();
			if (UI.gc.haveKeyRepeated(1)) {
				if (count > 1) {
					count--;
					bnum = mapNumToBit(count + "");
					ballprice = mapNumToBit(price * count + "");
				}

			} else if (UI.gc.haveKeyRepeated(16)) {
				if (count < limit) {
					count++;
					bnum = mapNumToBit(count + "");
					ballprice = mapNumToBit(price * count + "");
				}

			} else if (UI.gc.haveKeyRepeated(64)) {
				if (count > 1) {
					count--;
					bnum = mapNumToBit(count + "");
					ballprice = mapNumToBit(price * count + "");
				}
			} else if (UI.gc.haveKeyRepeated(4)) {
				if (count < limit) {
					count++;
					bnum = mapNumToBit(count + "");
					ballprice = mapNumToBit(price * count + "");
				}
			} else if (UI.gc.keyConfirmed()) {
				if (ISSALE) {
					myteam.gold += price * count;
					if (DATATYPE == 0) {
						myteam.delArm(unit.id, count);
					} else {
						myteam.delItem(unit.id, count);
					}
				} else {
					// The full total is checked before anything is added, so a short purse leaves
					// the team unchanged.
					if (myteam.gold < price * count) {
						showMessage(g, "\u60a8\u7684\u94b1\u4e0d\u591f", 10, 2);
						return false;
					} else {
						if (DATATYPE == 0) {
							myteam.addArm(unit.id, count);

						} else {
							myteam.addItem(unit.id, count);
						}
						myteam.gold -= price * count;

						// Recomputed after the purchase so the cap reflects the new holdings.
						limit = myteam.getArticalCount(unit.id, DATATYPE,
								ISSALE);

						showMessage(g, "\u4ea4\u6613\u6210\u529f!", 10, shoptype == 5 ? 3 : 0);
					}

				}
				ret = true;
				isquit = true;
			} else if (UI.gc.keyCanceled()) {
				ret = false;
				isquit = true;
			}

			gc.updateKeyEnd();
			// Type 4 draws a compact box showing only the count. Other types draw the full panel
			// with count and total price.
			if (shoptype == 4) {
				g.setColor(0x29281d);
				gc.drawString(g, title, X + W / 2, Y + 13 + 30, Graphics.VCENTER | Graphics.HCENTER);
				int k_y = Y;
				k_y += 10;
				if (count < limit) {
					drawArrow(g,  X + 25, k_y + 36, 50, 0,
							4, shoptype == 5);
				}

				g.setColor(0x752a00);
				g.fillRect(X + 60, k_y + 48, 40, 20);

				g.setColor(0xe2c270);
				g.fillRect(X + 61, k_y + 49, 38, 18);
				drawNumbers(g, 1, 0, bnum, X + W / 2, k_y + 53, 2);
			} else {
 
					showAbout(g, (GameCanvas.SCREEN_WIDTH / 2 - 51), (GameCanvas.SCREEN_HEIGHT / 2 - 60), 112, 100);
				// Since positions subtract ax and ay, -5 moves the panel 5 px right and 90 moves
				// it 90 px up from the screen centre.
				int ax=-5,ay=90;
				drawConfirm(g, (GameCanvas.SCREEN_WIDTH / 2 - 56-ax), (GameCanvas.SCREEN_HEIGHT / 2 + 9-ay), 113, 121, true, true,
						false);

				g.setColor(0x29281d);
				gc.drawString(g, title, GameCanvas.SCREEN_WIDTH / 2 + 4-ax, GameCanvas.SCREEN_HEIGHT / 2 + 45-ay,
						Graphics.VCENTER | Graphics.HCENTER);
				gc.drawRegion(amount, 0, 0, amount.getWidth(), amount.getHeight(), 0, (GameCanvas.SCREEN_WIDTH / 2)
						- 60 + 58 - 32-ax, GameCanvas.SCREEN_HEIGHT / 2 + 68-ay, 0);
				drawNumbers(g, 3, 0, bnum, (GameCanvas.SCREEN_WIDTH / 2) - 58 + 110 - 32-ax,
						GameCanvas.SCREEN_HEIGHT / 2 + 70-ay, 2);

				gc.drawRegion(tip, 0, 0, tip.getWidth(), tip.getHeight(), GameCanvas.trans(false, false),
						(GameCanvas.SCREEN_WIDTH / 2) - 56 + 90 - 32-ax, GameCanvas.SCREEN_HEIGHT / 2 + 69-ay, 0);

				gc.drawRegion(tip, 0, 0, tip.getWidth(), tip.getHeight(), GameCanvas.trans(true, false),
						(GameCanvas.SCREEN_WIDTH / 2) - 56 + 120 - 32-ax, GameCanvas.SCREEN_HEIGHT / 2 + 69-ay, 0);

				gc.drawRegion(money, 0, 0, money.getWidth(), money.getHeight(), 0, (GameCanvas.SCREEN_WIDTH / 2)
						- 60 + 58 - 32-ax, GameCanvas.SCREEN_HEIGHT / 2 + 88-ay, 0);
				drawNumbers(g, 3, 0, ballprice, (GameCanvas.SCREEN_WIDTH / 2) - 56 + 110 - 32-ax,
						GameCanvas.SCREEN_HEIGHT / 2 + 90-ay, 2);

			}

			gc.flush();
			World.waitOneFrame();

		}
		return ret;

	}

	/**
	 * Clears to the letter background and splits s on '|' at 135 px per line, with lines 22 px
	 * apart. With drawYes each line is centred at X+80, half of W; otherwise lines are
	 * left-aligned at X+10.
	 */
	private static void drawPanel(Graphics g, String s, boolean drawYes, boolean haveBack) {

		final int W = 160;
		final int H = 146;
		final int X = (GameCanvas.SCREEN_WIDTH - W) >> 1;
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) >> 1;
		final int LINE_H = 22;
		youjianBG(g);
		if (s != null) {
			g.setColor(0x000000);
			String[] strList = Tools.splitString(s, '|', 135);
			for (int i = 0; i < strList.length; i++) {
				if (drawYes) {
					gc.drawString(g, strList[i], X + 80, Y + 11 + 9 + i * LINE_H, Graphics.VCENTER | Graphics.HCENTER);
				} else {
					gc.drawString(g, strList[i], X + 10, Y + 11 + 9 + i * LINE_H, Graphics.VCENTER | Graphics.LEFT);
				}

			}
		}

	}

	/**
	 * Draws once and then blocks in waitForConfirm; nothing is redrawn while waiting.
	 */
	public static boolean showConfirm(Graphics g, String message) {
		drawPanel(g, message, true, false);
		drawConfirm(g, GameCanvas.SCREEN_X(), (GameCanvas.SCREEN_HEIGHT
				- GameCanvas.SCREEN_Y()), (GameCanvas.SCREEN_WIDTH - GameCanvas.SCREEN_X() * 2), 0, true,
				true, false);
		gc.flush();
		return waitForConfirm(false);
	}

	/**
	 * The SMS flag for feeType is updated on every outcome, including a declined prompt or a
	 * failed send. The result is true only if the user confirms and Tools.sendSMS returns true.
	 */
	public static boolean buyBySMS(String message, int feeType) {
		boolean result = false;
		if (showConfirm(World.g, message + Tools.getInfo((byte) 2),
				true)) {
			if (Tools.sendSMS(feeType)) {
				result = true;
			}
		}
		World.updateSMSFlag(feeType);
		return result;
	}

	/**
	 * Shows up to 4 lines of info and scrolls through the rest. An empty split returns without
	 * drawing. Confirm and cancel both just close the panel.
	 */
	public static void showInfoPanel(Graphics g, String title, String info,
			boolean isBattle) {
		final int W = 160;
		final int SPAN = 24;

		String[] option = Tools.splitString(info, '|', W);

		if (option.length <= 0) {
			return;
		}

		final int COUNT = Math.min(4, option.length);
		final int H = COUNT * SPAN + 24 + 16;
		final int X = (GameCanvas.SCREEN_WIDTH - W) >> 1;
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) >> 1;

		int topindex = 0;
		int direct = 1;
		boolean isquit = false;
		while (!isquit) {
			showWINAbout(g, X, Y, W, H);
			if (title != null && title.length() > 0) {
				Tools.drawShineString(g, title, X + W / 2, Y + 6, 0xeeeeee, 0x363126, Graphics.HCENTER | Graphics.TOP);
			}
			for (int i = 0; i < COUNT; i++) {
					gc.drawString(g, option[topindex + i], X + W / 2, Y + SPAN * i + 24 + 16, Graphics.VCENTER | Graphics.HCENTER);
			}
			// Bit 0 is always set, bit 1 marks lines above and bit 2 marks lines below. Example: 6
			// lines at topindex 1 with COUNT 4 give 1|2|4 = 7.
			direct = 1;
			if (topindex > 0) {
				direct |= 1 << 1;
			}
			if (topindex + COUNT < option.length) {
				direct |= 1 << 2;
			}
			drawArrow(g, X, Y + 20, W, H - 20, direct, true);
			gc.flush();
			gc.updateKeyBegin();
			if (UI.gc.haveKeyRepeated(1)) {
				if (topindex > 0) {
					topindex--;
				}
			} else if (UI.gc.haveKeyRepeated(16)) {
				if (topindex + COUNT < option.length) {
					topindex++;
				}
			} else if (UI.gc.keyConfirmed()) {
				isquit = true;
			} else if (UI.gc.keyCanceled()) {
				isquit = true;
			}
			gc.updateKeyEnd();
			World.waitOneFrame();
		}
	}

        public static void youjianBG(Graphics g) {
	// inner area
	g.setColor(0xDAD495);
	// Width and height minus one keep the outline inside the screen area.
	g.fillRect(GameCanvas.SCREEN_X(), GameCanvas.SCREEN_Y(),
			GameCanvas.SCREEN_WIDTH() - 1, GameCanvas.SCREEN_HEIGHT() - 1);
	// border
	g.setColor(0x522E00);
	g.drawRect(GameCanvas.SCREEN_X(), GameCanvas.SCREEN_Y(),
			GameCanvas.SCREEN_WIDTH() - 1, GameCanvas.SCREEN_HEIGHT() - 1);
	// header strip with its two corner pieces
	Image XUI_01 = World.getMenuImage("/ui/XUI_01.png");
	Image XUI_09 = World.getMenuImage("/ui/XUI_09.png");

	// Seven header tiles run from the left edge. The corners drawn afterwards cover both ends, and
	// the right one is mirrored with trans(true,false) against the right edge.
	for (int i = 0; i < 7; i++) {
		gc.drawRegion(XUI_09, 0, 0, XUI_09.getWidth(), XUI_09
				.getHeight(), Sprite.TRANS_NONE, GameCanvas.SCREEN_X()
				+ i * XUI_09.getWidth(), GameCanvas.SCREEN_Y(), 0);
	}
	gc.drawRegion(XUI_01, 0, 0, XUI_01.getWidth(),
			XUI_01.getHeight(), Sprite.TRANS_NONE, GameCanvas
					.SCREEN_X(), GameCanvas.SCREEN_Y(), 0);

	 gc.drawRegion(XUI_01, 0, 0, XUI_01.getWidth(),
			XUI_01.getHeight(), GameCanvas.trans(true,false), GameCanvas.SCREEN_WIDTH - XUI_01.getWidth()
					- GameCanvas.SCREEN_X(), GameCanvas.SCREEN_Y(), 0);
        }

	/**
	 * Returns the chosen index. When cancel is allowed it returns -1, or with IsSelectCharacters
	 * it ends the loop and returns the current index.
	 */
	public static int showSelector(Graphics g, String title, String[] option,
			boolean allowCancle,boolean IsSelectCharacters) {
		final int W = 150;
		final int SPAN = 20;
		final int SPAN1 = 20;// row spacing
		final int COUNT = Math.min(4, (option != null ? option.length : 1));
		final int H = COUNT * SPAN1
				+ ((title != null && title.length() > 0) ? 18  : 18);

		final int X = (GameCanvas.SCREEN_WIDTH - W) >> 1;
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) >> 1;
        final int LineY=(title != null && title.length() > 0) ? Y-25  : Y-25;
		int curindex = 0;
		int topindex = 0;
		int yoff = 40;
		boolean isquit = false;
		boolean isquit1 = false;
		int tick = 0;
		while (!isquit) {
			gc.updateKeyBegin();
			// Moving up from the first entry wraps to the last and shows the final COUNT entries.
			// Moving down from the last wraps to the top. topindex keeps curindex inside the
			// visible window.
			if (UI.gc.haveKeyRepeated(1)) {
				tick = 0;
				if (curindex > 0) {

					if (--curindex < topindex) {
						topindex--;

					}
				} else {
					curindex = option.length - 1;
					topindex = option.length - COUNT;

				}
			} else if (UI.gc.haveKeyRepeated(16)) {
				tick = 0;
				if (curindex < option.length - 1) {

					curindex++;
					if (curindex >= (topindex + COUNT)) {
						topindex++;
					}
				} else {
					curindex = 0;
					topindex = 0;
				}
			} else if (UI.gc.keyConfirmed()) {
				// With this title, confirm only stops drawing; the loop keeps reading keys.
				if (title.equals("\u4efb\u52a1\u63d0\u793a")) {
					isquit1=true;
				}
				else {
					isquit = true;	
				}
			}
         
			if (allowCancle && UI.gc.keyCanceled()) {
				if (!IsSelectCharacters)
				return -1;
				else {
					isquit = true;
				}
			}

		
            if (!isquit1) {
            	showAbout(g, GameCanvas.SCREEN_X()+15, (GameCanvas.SCREEN_HEIGHT / 2-30-2), 146,60);	
			if (title != null && title.length() > 0) {			
					Tools.drawShineString(g, title, X + W / 2, LineY, 0xF4C67C,							
									0x363126, Graphics.HCENTER | Graphics.TOP);

			}
             
			if (option != null) {
				for (int j = 0; j < COUNT; j++) {
					int i = j + topindex;
					tick++;
					tick %= 6;

					if (curindex == i) {
						Show_selectUI(GameCanvas.SCREEN_X()+20, (GameCanvas.SCREEN_HEIGHT / 2-22 + curindex
								* SPAN1), W - 14, SPAN1);
					} else {
						Show_UNselectUI(GameCanvas.SCREEN_X()+20, (GameCanvas.SCREEN_HEIGHT / 2-22 + i
								* SPAN1), W - 14, SPAN1);
					}
					g.setColor(0x5c3305);
					// For these four names a heading is also drawn above the list.
					if(option[i].equals("\u5211\u5e7d")|option[i].equals("\u989c\u7389")|option[i].equals("\u5c18")|option[i].equals("\u666f\u5e7b")){
						g.drawString("\u9009\u62e9\u4eba\u7269",X +75-24,LineY+40-40,0);					
					}
					gc.drawString(g, option[i], X + W / 2, LineY+ SPAN1
							* j + yoff + 2, Graphics.VCENTER | Graphics.HCENTER);

				}
			}							
            }
			gc.updateKeyEnd();
			gc.flush();
			World.waitOneFrame();
		}
		return curindex;
	}
	
	/**
	 * Confirm returns curindex. Cancel returns 2 if mate has an arm at amrsIndex and 1 otherwise.
	 */
	public static int showMINISelector_Att(Graphics g, String title,
			String[] option, boolean allowCancle,boolean IsSelectCharacters , Mate mate, int amrsIndex) {
		final int W = 150;
		final int SPAN = 20;
		final int SPAN1 = 20;// row spacing
		final int COUNT = Math.min(4, (option != null ? option.length : 1));
		final int H = COUNT * SPAN1
				+ ((title != null && title.length() > 0) ? 40 + 20 : 18);

		final int X = (GameCanvas.SCREEN_WIDTH - W) >> 1;
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) >> 1;
        final int LineY=(title != null && title.length() > 0) ? Y : Y-25;
		int curindex = 0;
		int topindex = 0;
		// Lists of fewer than 3 entries are drawn 10 px higher.
		int yoff = option.length < 3 ? 40 : 50;
		boolean isquit = false;
		boolean isquit1 = false;
		int tick = 0;
		
		while (!isquit) {
			gc.updateKeyBegin();
			if (UI.gc.haveKeyRepeated(1)) {
				tick = 0;
				if (curindex > 0) {

					if (--curindex < topindex) {
						topindex--;

					}
				} else {
					curindex = option.length - 1;
					topindex = option.length - COUNT;

				}
			} else if (UI.gc.haveKeyRepeated(16)) {
				tick = 0;
				if (curindex < option.length - 1) {

					curindex++;
					if (curindex >= (topindex + COUNT)) {
						topindex++;
					}
				} else {
					curindex = 0;
					topindex = 0;
				}
			} else if (UI.gc.keyConfirmed()) {
					isquit = true;
			}
         
			if (allowCancle && UI.gc.keyCanceled()) {
				isquit = true;
				if (mate.getArm(amrsIndex) != null)
				return 2;
				else 
				return 1;
			}
            show_MINIBox(GameCanvas.SCREEN_X()+60, (GameCanvas.SCREEN_HEIGHT / 2-22 ), 56,
					 SPAN1*2);

            if (!isquit1) {           
	         
			if (title != null && title.length() > 0) {			
					Tools.drawShineString(g, title,  X + W / 2, LineY, 0xF4C67C,							
									0x363126, Graphics.HCENTER | Graphics.TOP);

			}
             
			if (option != null) {
				for (int j = 0; j < COUNT; j++) {
					int i = j + topindex;
					int LE2 =6;
					tick++;
					tick %= 6;

					if (curindex == i) {       	
						Show_selectUI(GameCanvas.SCREEN_X()+60, (GameCanvas.SCREEN_HEIGHT / 2-22 + curindex
								* SPAN1), 56,SPAN1);					
					} else {
						Show_UNselectUI(GameCanvas.SCREEN_X()+60, (GameCanvas.SCREEN_HEIGHT / 2-22 + i
								* SPAN1), 56,SPAN1);
					}
					gc.drawString(g, option[i], X + W / 2, LineY+ SPAN1
							* j + yoff + 2, Graphics.VCENTER | Graphics.HCENTER);

				}
			}		
            }
			gc.updateKeyEnd();
			gc.flush();
			World.waitOneFrame();
		}
		return curindex;
	}
	


}
