import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UI {
	public static int dialogColor1 = 0x29281d;
    /**
     * These static fields are set when UI is first used, in textual order, so World.gameCanvas
     * must already be assigned by then, and WIDTH through TOP below read gc at that moment.
     */
    public static GameCanvas gc = World.gameCanvas;
	/**
	 * Defaults before initResource: at 240x320, WIDTH is 176, HEIGHT 204, LEFT 32 and TOP 58.
	 */
	public static int WIDTH = Math.min(176, gc.SCREEN_WIDTH);
	public static int HEIGHT = gc.SCREEN_HEIGHT > 220 ?
		204 : gc.SCREEN_HEIGHT;
	public static int LEFT  = (gc.SCREEN_WIDTH - WIDTH) / 2;
	public static int TOP = (gc.SCREEN_HEIGHT - HEIGHT) / 2;
	private static int SMALL_TOP = 10 + 8;
	private static int SMALL_Y = 128 - SMALL_TOP - 4 - 13;

    public static void showHelpAbout(Graphics g, String helpStr,
                                     boolean isCenter) {
        g.setFont(gc.font);
        String[] strList = Tools.splitString(helpStr, '|', gc.SCREEN_WIDTH - 25);
        // Page height leaves 16 pixels of margin. At 208 pixels high with a 16-pixel font, 12
        // lines fit.
        int lineNum = (gc.SCREEN_HEIGHT - 12 - 4) / gc.FONT_H;
        int curline = 0;
        boolean quit = false;
        while (!quit) {
            gc.updateKeyBegin();
            showAbout(g, 0, 0, gc.SCREEN_WIDTH, gc.SCREEN_HEIGHT);
            g.setColor(0x000000);
            for (int i = 0; i < lineNum; i++) {
                if (curline + i >= strList.length) {
                    break;
                }
                if (isCenter) {
                    gc.drawString(g, strList[curline + i],
                                  gc.SCREEN_WIDTH /
                                  2, (10 + i * gc.FONT_H),
                                  Graphics.HCENTER);
                }
                else {
                    gc.drawString(g, strList[curline + i], 10,
                                  (10 + i * gc.FONT_H),
                                  0);
                }
            }
            UI.drawConfirm(g, 0, 0, gc.SCREEN_WIDTH, gc.SCREEN_HEIGHT, false,
                         true, false);

            if (gc.haveKeyRepeated(1) && curline > 0) {
                --curline;
            }
            // Cancel is checked only when down did not repeat in this frame. Up is checked on its
            // own.
            if (gc.haveKeyRepeated(16)) {
                // Scrolling stops once the last line is on screen, so a text that fits on one page
                // never scrolls.
                if (curline + lineNum < strList.length) {
                    ++curline;
                }
            }
            else if (gc.keyCanceled()) {
                quit = true;
            }
            gc.updateKeyEnd();
            gc.flush();
            World.waitAnyTime(60L);
        }

    }
	//----------------------Confirm-------------------------------
	private static int OFF_X = 0;
	private static int OFF_Y = 0;
	private static int HEIGHT1; //大框的高度
	private static final int HEIGHT_OFF = 80; //对话框距离底部的高度

	public static void initResource() {
		if (gc.SCREEN_WIDTH > 176) {
			// Wide screens centre a 176x208 layout. At 240x320: OFF_X 32, OFF_Y 56, TOP 92,
			// HEIGHT1 92, HEIGHT 148, then LEFT 40 and WIDTH 160.
			OFF_X = (gc.SCREEN_WIDTH - 176) / 2;
			OFF_Y = (gc.SCREEN_HEIGHT - 208) / 2;
			TOP = OFF_Y + 8 + 28;
			HEIGHT1 = 208 - TOP - 28 - 28 - 24 + OFF_Y;
			HEIGHT = 208 - TOP - 24 + OFF_Y;
		} else {
			SMALL_Y = 128 - SMALL_TOP - 4 - 13;
			TOP = OFF_Y + 8 + 28;//游戏
			// OFF_Y stays 0 here, so at 176x208 TOP is 36, HEIGHT1 92 and HEIGHT 148. These are
			// the same sizes the wide branch gives, only shifted down.
			HEIGHT1 = gc.SCREEN_HEIGHT - TOP - 24 - 28 - 28;//游戏
			HEIGHT = gc.SCREEN_HEIGHT - TOP - 24;//游戏
		}
		LEFT = OFF_X + 8;
		WIDTH = gc.SCREEN_WIDTH - LEFT * 2;
		// COVER_VIEW exists only after initResource runs, so showCover must come after it. The
		// array order is the menu order, while each stored value selects a row in the label strip,
		// so rows can be reordered without renumbering.
		COVER_VIEW = new byte[] {
			COVER_STARTGAME, COVER_LOADGAME, COVER_MOREPERFECT, COVER_SETGAME,
			COVER_HELP, COVER_ABOUT, COVER_EXITGAME};
	}

	public static void releaseResource() {
	}

	/**
	 * 短信购买提示
	 * @param g Graphics
	 * @param smsIndex int
	 */
	public static boolean showSMSPanel(Graphics g, int smsIndex) {
		int qian = 0;
		StringBuffer sb = new StringBuffer();
		sb.append(Tools.CH_STR[smsIndex]);
		// An index not listed here keeps qian at 0, so its purchase costs nothing and the prompt
		// shows only the CH_STR entry.
		if (smsIndex == 14) {
			sb.append("需游戏币500");
			qian = 1000;
		}else if (smsIndex == 7) {
			sb.append("需游戏币1000");
			qian = 1000;
		}else if (smsIndex == 0) {
			sb.append("需游戏币500");
			qian = 500;
		}else if (smsIndex == 15) {
			sb.append("需游戏币1000");
			qian = 1000;
		}else if (smsIndex == 13) {
			sb.append("需游戏币300");
			qian = 300;
		}
		if (showConfirm(g, sb.toString(), true)) {
			// Gold is checked and taken only after the player confirms. Nothing is taken when gold
			// is short.
			if (World.myteam.gold >= qian) {
				World.updateSMSFlag(smsIndex);
				World.myteam.gold -= qian;
				// Index 13 succeeds without a message.
				if (smsIndex != 13) {
					showMessage(g, Tools.CH_STR_SUCESS[smsIndex], 10, 2);
				}
				return true;
			}
			else {
				showMessage(g, "金钱不够，继续打怪。",
							10, 2);
			}
		}
		// The scene is redrawn on every path that returns false. A successful purchase returns
		// before this.
		World.scene.drawIfAvaiable();
		return false;
	}
	//----------------------cover-------------------------------
	private static byte[] COVER_VIEW;
	private static final byte COVER_STARTGAME = 0;
	private static final byte COVER_LOADGAME = 1;
	private static final byte COVER_SETGAME = 2;
	private static final byte COVER_HELP = 3;
	private static final byte COVER_ABOUT = 4;
	private static final byte COVER_QQCENTER = 5;
	private static final byte COVER_EXITGAME = 6;
	private static final byte COVER_BESTGAME = 7;
	private static final byte COVER_MOREGAME = 8;
	private static final byte COVER_MOREPERFECT = 9;
	private static final byte COVER_X6GAME=10;
	private static final byte COVER_MAM1=11;
	private static final byte COVER_MAM2=12;
	private static final int COVER_LENGTH = 11;
	public static void showCover(Graphics g) {
		int curIndex = 0;
		boolean quit = false;
		int tick = 0;
		while (!quit) {
			gc.updateKeyBegin();
			tick++;
			if (gc.keyConfirmed()) {
				// a confirmed choice restarts the loop without ending the key frame or redrawing
				switch (COVER_VIEW[curIndex]) {
					case COVER_STARTGAME:
						World.initRecord();
						quit = true;
						continue;
					case COVER_LOADGAME:
						if (World.loadRecord()) {
							quit = true;
						}
						continue;
					case COVER_SETGAME:
						World.soundConfirm();
						continue;
					case COVER_HELP:
						UI.showHelpAbout(g, Tools.getInfo((byte) 0),
										 false);
						continue;
					case COVER_ABOUT:
						UI.showHelpAbout(g, Tools.getInfo((byte) 1),
										 true);
						continue;
					case COVER_QQCENTER:
						quit = Tools.gotoWebsite(Tools.getInfo((byte) 20), true);
						if (quit) {
							World.destroy();
						}
						continue;
					case COVER_EXITGAME:
						if (showConfirm(World.g, "是否退出游戏?", true))
						{
							quit = true;
							World.destroy();
						}
						continue;
					case COVER_MOREPERFECT:
					   quit = Tools.gotoWebsite(Tools.getInfo((byte) 21), true);
						if (quit) {
							World.destroy();
						}
					  continue;
					case COVER_X6GAME:
					  quit = Tools.gotoWebsite(Tools.getInfo((byte) 21), true);
						if (quit) {
									World.destroy();
						}
						continue;
					case COVER_MAM1:
					  quit = Tools.gotoWebsite(Tools.getInfo((byte) 22), true);
						if (quit) {
									World.destroy();
						}
						continue;
					case COVER_MAM2:
					  quit = Tools.gotoWebsite(Tools.getInfo((byte) 23), true);
						if (quit) {
									World.destroy();
						}
						continue;
					default:
						continue;
				}
			}
			else if (gc.keyCanceled()) {

			} else {
				if (gc.haveKeyRepeated(65)) {
					tick = 0;
					if (curIndex > 0) {
						curIndex--;
					}
					else {
						// The cover menu wraps at both ends.
						curIndex = COVER_VIEW.length - 1;
					}
				}
				else if (gc.haveKeyRepeated(20)) {
					tick = 0;
					if (curIndex < COVER_VIEW.length - 1) {
						curIndex++;
					}
					else {
						curIndex = 0;
					}
				}
			}
			gc.updateKeyEnd();
			Image menu = World.getMenuImage("/ui/cover_zi.png");
			final int ITEM_WIDTH = menu.getWidth();
			// The label image is one strip of COVER_LENGTH equal rows. A 330-pixel strip gives
			// rows 30 pixels high.
			final int ITEM_HEIGHT = menu.getHeight() / COVER_LENGTH;
			final int L = (gc.SCREEN_WIDTH - menu.getWidth()) / 2;
			final int T = gc.SCREEN_HEIGHT - ITEM_HEIGHT - 8;
			Image cover = World.getMenuImage("/ui/cover.png");
			Image arrowImg = World.getMenuImage("/ui/jiantou01.png");
			g.setColor(0);
			g.fillRect(0, 0, gc.SCREEN_WIDTH, gc.SCREEN_HEIGHT);
			g.drawImage(cover, gc.SCREEN_WIDTH / 2, gc.SCREEN_HEIGHT / 2,
						 Graphics.HCENTER | Graphics.VCENTER);

			gc.drawRegion(arrowImg, 0, 0, arrowImg.getWidth(), arrowImg.getHeight(),
						  gc.trans(false, false), L - 14, T + 6, 0);
			gc.drawRegion(arrowImg, 0, 0, arrowImg.getWidth(), arrowImg.getHeight(),
						  gc.trans(true, true), L + menu.getWidth() - 3, T + 6, 0);
			// The source y is 1 plus value times row height, so value 3 with 30-pixel rows reads
			// from y 91.
			gc.drawRegion(menu, 0, 1 + COVER_VIEW[curIndex] * ITEM_HEIGHT,
						  ITEM_WIDTH, ITEM_HEIGHT, 0, L, T, 0);


			gc.flush();
			World.waitOneFrame();
		}
		World.setGameStatus(0);
		World.clearResource(2);
	}

	/**
	 * 显示存档选择界面
	 * @param isLoad boolean
	 * @param isEmpty boolean[]
	 * @param names String[]
	 * @param intros String[]
	 * @return int 存档索引
	 */
	public static int showMultiRecord(boolean isLoad, boolean[] isEmpty,
									  String[] names, String[] intros) {
		String[] items, itemstime;
		// Names go to itemstime and intros go to items. intros must be at least as long as names.
		items = new String[names.length];
		itemstime = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			items[i] = intros[i];
			itemstime[i] = names[i];
		}
		int idx = World.curRecordIndex;
		final Graphics g = World.g;
		while (true) {
			idx = showSelectorload(g, idx,
							   (isLoad ? "读取" : "保存") +
							   "记录",
							   items, itemstime, true);
			// A negative index means the selector was left without a choice, and it is passed
			// straight back.
			if (idx < 0) {
				return idx;
			}
			// Loading an empty slot shows a notice and asks again. Saving into an empty slot goes
			// ahead with no prompt.
			if (isEmpty[idx]) {
				if (isLoad) {
					showMessage(g, "当前记录为空", 0, 0);
					continue;
				}
			}
			else {
				// Saving over a used slot needs a confirm. Declining returns to the selector.
				if (!isLoad &&
					!showConfirm(g, "是否覆盖当前记录？")) {
					continue;
				}
			}
			break;
		}
		return idx;
	}
    /**
     * 游戏中的对话框
     * @param g Graphics
     * @param text String
     * @param isCenter boolean
     * @return boolean
     */
    public static boolean showImgConfirm(Graphics g, String text,
                                  boolean isCenter) {
        int X, Y, W, H, H2;
        int GW, GH;
        Image last = World.createImage("/quitAsk.png");
        
        // Screens wider than 220 lay text out on a 176x208 grid. Smaller screens use their real
        // size.
        if (gc.SCREEN_WIDTH > 220) {
            GW = 176;
            GH = 208;
        } else {
            GW = gc.SCREEN_WIDTH;
            GH = gc.SCREEN_HEIGHT;
        }
        
        int L = 0;
        int h=0;//y方向
        int u=0;
        int w=0;
        if(gc.SCREEN_WIDTH>250)
        {L=70;h=27;u=15;}
        else if(gc.SCREEN_WIDTH>200&gc.SCREEN_WIDTH<250)
        {L=35;w=15;}
        else if(gc.SCREEN_WIDTH<200)
        {L=0;w=15;}

        X = 10;
        Y = GH / 10;
        W = GW - 20;
        // At GH 208: Y 20, H 104, H2 26, W 156. With a 16-pixel font, lineNum is 6.
        H = GH / 2;
        H2 = GH / 8;

        // The background and soft-key labels are drawn once, before the loop. The text is drawn
        // over them in each frame.
        World.g.setColor(0x000000);
        World.g.fillRect(0, 0, gc.SCREEN_WIDTH, gc.SCREEN_HEIGHT);
        World.g.drawImage(last, gc.SCREEN_WIDTH >> 1, gc.SCREEN_HEIGHT >> 1, Graphics.HCENTER | Graphics.VCENTER);
        World.g.setColor(255, 255, 255);
        
        World.g.drawString("确定", 0, gc.SCREEN_HEIGHT - 25, 0);
        World.g.drawString("取消", gc.SCREEN_WIDTH - 40, gc.SCREEN_HEIGHT - 25, 0);
        
        String[] strList = Tools.splitString(text, '|', W - 25);
        int lineNum = H / gc.FONT_H;
        int curLine = 0;
        boolean isquit = false;
        boolean confirm = false;
        
        int M = 0;
        while (!isquit) {
            gc.updateKeyBegin();
            if(gc.SCREEN_WIDTH>180){M = -15;}
            else{M = 35;}
            
            // The colour is reset here each frame, after any red line set by the suffix check
            // below.
            g.setColor(dialogColor1);
            // Strictly fewer lines are centred. Exactly lineNum lines take the scrolling branch
            // with no arrows shown.
            if (strList.length < lineNum) { //文字全部居中显示
                // The unused lines are split above and below. With 6 slots and 2 lines, text
                // starts 2 lines down from Y + H2.
                int top = Y + H2 + ((lineNum - strList.length) / 2) *
                    gc.FONT_H;
                for (int i = 0; i < strList.length; i++) {

                    if (isCenter) {
                        if (strList[i].endsWith("#0xff0000")) {
                            g.setColor(255, 0, 0);
                        }
                        gc.drawString(g, strList[i], gc.SCREEN_WIDTH / 2,
                                      top + i * gc.FONT_H + 20 - M,
                                      Graphics.TOP | Graphics.
                                      HCENTER);

                    }
                    else {
                        gc.drawString(g, strList[i], gc.SCREEN_WIDTH / 2,
                                      top + i * gc.FONT_H + 30 - M,
                                      Graphics.TOP | Graphics.
                                      HCENTER);
                    }
                }
            }
            else {
                int top = Y + H2;
                for (int i = 0; i < lineNum; i++) {
                    if (isCenter) {
                        if (strList[curLine + i].endsWith("#0xff0000")) {
                            g.setColor(255, 0, 0);
                        }
                        gc.drawString(g, strList[curLine + i], gc.SCREEN_WIDTH / 2,
                                      top + i * gc.FONT_H + 30 - M-h,
                                      Graphics.TOP | Graphics.
                                      HCENTER);
                    }
                    else {
                        gc.drawString(g, strList[curLine + i],
                                      gc.SCREEN_WIDTH / 2,
                                      top + i * gc.FONT_H + 30 - M,
                                      Graphics.TOP | Graphics.
                                      HCENTER);
                    }
                }
                if(curLine > 0){
                    drawArrow(g, X +L, Y + 14-M+w, W,
                              H2 * 2 + H - 8, 2, false);

                    if (gc.haveKeyRepeated(1)) {
                        curLine--;
                        // The background is repainted on scroll so that the old lines are cleared
                        // before the shifted lines are drawn.
                        World.g.setColor(0x000000);
                        World.g.fillRect(0, 0, gc.SCREEN_WIDTH, gc.SCREEN_HEIGHT);
                        World.g.drawImage(last, gc.SCREEN_WIDTH >> 1, gc.SCREEN_HEIGHT >> 1, Graphics.HCENTER | Graphics.VCENTER);
                        World.g.setColor(255, 255, 255);
                
                       
                        World.g.drawString("确定", 0, gc.SCREEN_HEIGHT - 25, 0);
                        World.g.drawString("取消", gc.SCREEN_WIDTH - 40, gc.SCREEN_HEIGHT - 25, 0);
                    }
                }
                if(curLine < strList.length - lineNum){
                    drawArrow(g, X + L, Y + 14-M+35-h-u,
                              W,
                              H2 * 2 + H - 8, 4, false);
                    if (gc.haveKeyRepeated(16)) {
                        curLine++;
                        World.g.setColor(0x000000);
                        World.g.fillRect(0, 0, gc.SCREEN_WIDTH, gc.SCREEN_HEIGHT);
                        World.g.drawImage(last, gc.SCREEN_WIDTH >> 1, gc.SCREEN_HEIGHT >> 1, Graphics.HCENTER | Graphics.VCENTER);
                        World.g.setColor(255, 255, 255);
                       
                        World.g.drawString("确定", 0, gc.SCREEN_HEIGHT - 25, 0);
                        World.g.drawString("取消", gc.SCREEN_WIDTH - 40, gc.SCREEN_HEIGHT - 25, 0);
                    }
                }
            }
            // Confirm wins if both keys register in the same frame.
            if (gc.keyConfirmed2()) {
                confirm = true;
                isquit = true;
            }
            else if (gc.keyCanceled()) {
                confirm = false;
                isquit = true;
            }

            gc.updateKeyEnd();
            gc.flush();
            World.waitOneFrame();
        }
        return confirm;
    }


//----------------------System Menu-------------------------------
	private static final String[] SYS_MENUSTR = {
		"存储进度", "读取进度", "音乐开/关", "游戏帮助",
		"退出游戏"
	};
	private static final byte SYSMENU_SAVENOW = 0;
	private static final byte SYSMENU_LOADRECORD = 1;
	private static final byte SYSMENU_SETTING = 2;
	private static final byte SYSMENU_HELP = 3;
	private static final byte SYSMENU_EXITGAME = 4;
	private static final String[] SYS_TIPS = {
			"飞行", "经验","金","爱买啥买啥"};
	private static final byte SYSMENU_GODRCE = 0;
	private static final byte SYSMENU_FLY = 1;
	private static final byte SYSMENU_DOUBLEEXP = 2;
	private static final byte SYSMENU_BUYLEVEL3 = 3;
	public static void showSystemMenu(Graphics g, Scene scene) {
		int curIndex = 0;
		int topIndex = 0;
		final int listCount = SYS_MENUSTR.length;
		boolean quit = false;
		int tick = 0;
		while (!quit) {
			gc.updateKeyBegin();
			tick++;
			if (gc.keyConfirmed()) {
				switch (curIndex) {
					case SYSMENU_SAVENOW:
						int result = World.saveRecord(1);
						if (result > -1) {
							showMessage(g, "存档完成!", 10, 0);
						}
						else {
							showMessage(g, "放弃存档!", 10, 0);
						}
						break;
					case SYSMENU_LOADRECORD: //进度恢复
						if (World.loadRecord()) {
							World.loadLevel();
							quit = true;
							return;
						}

						break;
					case SYSMENU_SETTING:
						World.soundConfirm();
						break;
					case SYSMENU_HELP:
						UI.showHelpAbout(g, Tools.getInfo((byte) 0),
										 false);
						break;
					case SYSMENU_EXITGAME:
						if (UI.showConfirm(g, "是否退出游戏?")) {
							World.loadLevel(0, -1, -1, -1);
							quit = true;
							return;
						}
						break;
				}
				// The scene is redrawn after every action so that any dialog it opened does not
				// stay behind the menu.
				World.scene.drawIfAvaiable();
			}
			else if (gc.keyCanceled()) {
				// Cancel closes the menu at once, without drawing this frame.
				quit = true;
				continue;
			}
			else if (gc.haveKeyRepeated(1)) {
				tick = 0;
				if (curIndex > 0) {
					curIndex--;
					if (curIndex < topIndex) {
						topIndex--;
					}
				}
				else {
					// listCount equals the item count, so topIndex here is 0.
					curIndex = SYS_MENUSTR.length - 1;
					topIndex = SYS_MENUSTR.length - listCount;
				}
			}
			else if (gc.haveKeyRepeated(16)) {
				tick = 0;
				if (curIndex < SYS_MENUSTR.length - 1) {
					curIndex++;
					if (curIndex >= topIndex + listCount) {
						topIndex++;
					}
				}
				else {
					curIndex = 0;
					topIndex = 0;
				}
			}

			showSystemMenuBG(g, curIndex);
			showSystemMenuUI(g, curIndex);

			drawConfirm(g, gc.SCREEN_X(),
						gc.SCREEN_HEIGHT - gc.SCREEN_Y(),
						gc.SCREEN_WIDTH - (gc.SCREEN_X()) * 2, 0, true, true, false);
			gc.updateKeyEnd();

			gc.flush();
			World.waitOneFrame();
		}
	}

	public static void showSUCCESSS(Graphics g, Scene scene,
							   int Index) {
		boolean isquit = false;
		int index = 0;
		int nameindex = 0;
		while (!isquit) {
			gc.updateKeyBegin();
			// Confirm does nothing on this screen. Only cancel exits.
			if (!gc.keyConfirmed()) {
				if (gc.keyCanceled()) {
					isquit = true;
				}
			}
			switch (index) {
				case 0:
					if (gc.haveKeyRepeated(1)) {
						// The selection stops at 0 and at the last entry instead of wrapping,
						// unlike the menus.
						nameindex = Tools.limit2(nameindex - 1, 0,
							Successs.length - 1);
					}
					else if (gc.haveKeyRepeated(16)) {
						nameindex = Tools.limit2(nameindex + 1, 0,
							Successs.length - 1);
					}

					break;
			}

			show_SystemBG(g, Index);
			show_SUCCESSSNAME(g, nameindex);
			show_SUCCESSSUI(g, nameindex);
			drawConfirm(g, gc.SCREEN_X(),
						gc.SCREEN_HEIGHT - gc.SCREEN_Y(),
						gc.SCREEN_WIDTH - (gc.SCREEN_X()) * 2, 0, true, true, false);
			gc.updateKeyEnd();

			gc.flush();
			World.waitOneFrame();
		}
	}

	private static final String[] Successs = {
			"", "", "", "", "", "", "",
			""};


}
