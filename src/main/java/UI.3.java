import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*************************************************游戏中的各种界面******************************************************/
/*                                         *****    GAME UI   *****                                                  */

public class UI {
	/**
	 * Read once when the class is initialised, so World.gameCanvas must be set before UI is first
	 * used.
	 */
	public static GameCanvas gc = World.gameCanvas;

	
	
	/**
	 * Entry 4 is the fill colour of the message boxes.
	 */
	public final static int[] COR_CENTER = { 0xA16724, 0xA16724, 0x752A00,0xA16724, 0xA16724 }; // 边框线的颜色　中间的颜色

	private static Image img_batbg;
	
	public static int showMINISelector(Graphics g, String title,
			String[] option, boolean allowCancle, boolean IsSelectCharacters) {
		
		final int W = 150;
		final int SPAN = 20;
		final int SPAN1 = 20;
		final int COUNT = Math.min(4,
				option != null ? option.length : 1);
		// Titled boxes get 42 more pixels; e.g. 4 options with a title give 4*20+60 = 140.
		final int H = title != null && title.length() > 0 ? ((COUNT * SPAN) + 60)
				: ((COUNT * SPAN) + 18);
		// Halving the spare width centres the box; e.g. a 240-wide screen gives X 45.
		final int X = (GameCanvas.SCREEN_WIDTH - W) >> 1;

		final int Y = (GameCanvas.SCREEN_HEIGHT - H) >> 1;
		// Without a title the option rows are lifted 25 pixels into the space.
		final int LineY = title != null && title.length() > 0 ? Y : (Y - 25);
		
		int curindex = 0;
		int topindex = 0;
		// Fewer than 3 options start 40 pixels below LineY, otherwise 50.
		int yoff = option.length < 3 ? 40 : 50;
		boolean isquit = false;
		boolean isquit1 = false;
		int tick=0;
		while (!isquit) {
			gc.updateKeyBegin();
			if (GameCanvas.haveKeyRepeated(1)) {
				tick=0;
				if (curindex > 0) {
					curindex--;
					if (curindex < topindex) {
						--topindex;
					}
				} else {
					// Wrapping up to the last entry scrolls so the last COUNT rows show; e.g. 6
					// options with COUNT 4 give topindex 2, rows 2 to 5.
					curindex = option.length - 1;
					topindex =( option.length - COUNT);
				}

			} else if (GameCanvas.haveKeyRepeated(16)) {
				tick=0;
				if (curindex < option.length - 1) {
					curindex++;

					if (curindex >= topindex + COUNT) {
						++topindex;
					}
				}else{
					// Wrapping down from the last entry jumps back to the top of the list.
					curindex=0;
					topindex=0;
				}

			} else if (gc.keyConfirmed()) {
				isquit = true;
				return curindex;
			}
			// Both cancel paths give -1, but the non-character path draws and flushes one last
			// frame before the loop ends and returns at the bottom.
			if (allowCancle && gc.keyCanceled()) {
				if (IsSelectCharacters) {
					isquit = true;
					return -1;
				} else {
					isquit = true;
				}
			}
			{
				// The box is drawn each frame before the options so it sits behind them.
				show_MINIBox(gc.SCREEN_X()+60, GameCanvas.SCREEN_HEIGHT/2-22, 56, 40);
				}

			if (!isquit1) {

				if (title != null && title.length() > 0) {
					Tools.drawShineString(g, title, X + W / 2, LineY, 0xf4c67c, 0x363126, Graphics.HCENTER | Graphics.TOP);
				}

				if (option != null) {
					for (int j = 0; j < COUNT; j++) {
						int i = j + topindex;

						final int LE2 = 6;
						tick++;
						tick %= LE2;
						
						if (curindex == i) {
							Show_selectUI(gc.SCREEN_X()+60, GameCanvas.SCREEN_HEIGHT/2-22+curindex*20, 56, 20);
								
						} else if (curindex !=  i) {
							Show_UNselectUI(gc.SCREEN_X()+60, GameCanvas.SCREEN_HEIGHT/2-22+i*20, 56, 20);
						}
						gc.drawString(g, option[i], X + W / 2, LineY + SPAN1
								* j + yoff + 2, Graphics.HCENTER | Graphics.VCENTER);
					}
				}
			}

			gc.updateKeyEnd();
			gc.flush();
			World.waitOneFrame();
		}
		return -1;
	}
	
	public static void show_MINIBoxNUM(Unit unit){
		final int H = 20;
		// breakhit and jink are shown divided by 100, e.g. 1500 becomes +15.
		int[] ArmsAttribute = {unit.hp,unit.mp,unit.maxatt,unit.define,unit.breakhit/100,unit.jink/100};
		Image shuxing = World.getMenuImage("/ui/shuxing.png");
		for (int i = 0; i < 3; i++) {
			// shuxing.png is cut into 8 equal horizontal strips; strip i labels attribute i here,
			// and strip 7 labels jink below.
			gc.drawRegion(shuxing, 0, i*shuxing.getHeight()/8, shuxing.getWidth(), shuxing.getHeight()/8, 0,gc.SCREEN_X()+ 25, GameCanvas.SCREEN_Y() + 65 + 15 * i + H, 0);
			drawNumbers(World.g, 0, 0, mapNumToBit("+" + ArmsAttribute[i]),GameCanvas.SCREEN_X()+ 25 + 25, 2 + GameCanvas.SCREEN_Y() + 65 + 15 * i + H, 0);
		}
		for (int j = 3; j < 5; j++) {
			gc.drawRegion(shuxing, 0, j*shuxing.getHeight()/8, shuxing.getWidth(), shuxing.getHeight()/8, 0,gc.SCREEN_X()+ 90, GameCanvas.SCREEN_Y() + 65 + 15 * (j-3) + H, 0);
			drawNumbers(World.g, 0, 0, mapNumToBit("+" + ArmsAttribute[j]),GameCanvas.SCREEN_X()+ 90 + 25, 2 + GameCanvas.SCREEN_Y() + 65 + 15 * (j-3) + H, 0);
		}
		drawNumbers(World.g, 0, 0, mapNumToBit("+" + ArmsAttribute[5]),GameCanvas.SCREEN_X()+ 90 + 25, 2 + GameCanvas.SCREEN_Y() + 65 + 15 * 2 + H, 0);
		gc.drawRegion(shuxing, 0, 7*shuxing.getHeight()/8, shuxing.getWidth(), shuxing.getHeight()/8, 0,gc.SCREEN_X()+ 90, 2 + GameCanvas.SCREEN_Y() + 65 + 15 * 2 + H, 0);
		
		Tools.drawShineString(World.g, unit.name, GameCanvas.SCREEN_X()+ 90, GameCanvas.SCREEN_Y()+22+H, 0, 0xffffff, 17);
		
		Tools.drawShineString(World.g, "使用等级：" + unit.uselevel, GameCanvas.SCREEN_X()+ 90, GameCanvas.SCREEN_Y()+42+H, 0, 0xffffff, 17);
	}
	
	public static void show_MINIBox(int x, int y, int w, int h){
		
		World.g.setColor(0xdad495);
		World.g.fillRect(x, y, w, h);
		
		World.g.setColor(0x522e00);
		// MIDP drawRect covers w + 1 by h + 1 pixels, so the outline reaches one pixel past the
		// filled area on the right and bottom.
		World.g.drawRect(x, y, w, h);
	}
	
	public static int showSelectorload(Graphics g,int index, String title,String[] option,String[] itemstime,
			  boolean allowCancle) {
			  boolean WITH_TITLE = title != null && title.length() > 0; // 是否显示标题
			  final int SPAN = 46;
			  final int COUNT = Math.min(Tools.IS128 ? 2 : 5,
			    option.length); // 显示的数量不超过型号源内容数
			  
			  // Only the cursor takes index; the view always starts scrolled to the top.
			  int curindex = index;
			  int topindex = 0;
			  byte arrowFlag = 0; // 标记有无向上向下的箭头
			  boolean isRun = true;
			  while (isRun) {
			   gc.updateKeyBegin();
			   if (GameCanvas.haveKeyRepeated(1)) {
			    // This selector does not wrap; the cursor stops at the first and last entries.
			    if (curindex > 0) {
			     curindex--;
			     if (curindex < topindex) {
			      --topindex;
			     }
			    }
			   } else if (GameCanvas.haveKeyRepeated(16)) {
			    if (curindex < option.length - 1) {
			     curindex++;
			     if (curindex > topindex + COUNT - 1) {
			      ++topindex;
			     }
			    }
			   } else if (gc.keyConfirmed()) { // 确定
			    isRun = false;
			   } else if (allowCancle && gc.keyCanceled()) {
			    // Cancel returns at once, without drawing another frame.
			    return -1;
			   }
			   gc.updateKeyEnd();

			   arrowFlag = 0;
			   if (topindex > 0) {
			    arrowFlag |= 0x02; // TOP
			   }
			   youjianBG(g);
			   youjianUI(g);
			   // 框体 
			   drawConfirm(g, gc.SCREEN_X(), GameCanvas.SCREEN_HEIGHT-gc.SCREEN_Y(), GameCanvas.SCREEN_WIDTH - gc.SCREEN_X() * 2, 0, true, true,false);

			   // 箭头
			   if (topindex + COUNT < option.length) {
			    arrowFlag |= 4;
			   }
			   drawStringList(g, option, curindex, topindex, GameCanvas.SCREEN_WIDTH/2,gc.SCREEN_Y() + 53, SPAN,
			     COUNT, 0x6f3400, 0xfee4a4, 0x5C3305,0x5C3305, Graphics.HCENTER | Graphics.VCENTER);
			   drawStringListTime(g, itemstime, curindex, topindex, GameCanvas.SCREEN_WIDTH/2, gc.SCREEN_Y() + 70, SPAN,
					     COUNT, 0x6f3400, 0xfee4a4, 0x5C3305,0x5C3305, Graphics.HCENTER | Graphics.VCENTER);

			   if (WITH_TITLE) {
				   drawShineString(g, title,GameCanvas.SCREEN_WIDTH/2,gc.SCREEN_Y() + 9,0x6f3400, 0xfee4a4,Graphics.HCENTER | Graphics.VCENTER);
			   }

			   World.waitOneFrame();
			   gc.flush();

			  }
			  return curindex;
			 }
	
	
	public static int showSelector(Graphics g, int index, String title,
			String[] option, boolean allowCancle) {

		boolean WITH_TITLE = title != null && title.length() > 0; // 是否显示标题

		final int SPAN = 24;
		final int COUNT = Math.min(Tools.IS128 ? 2 : 5,
				option.length); // 显示的数量不超过型号源内容数

		int curindex = index;
		int topindex = 0;
		byte arrowFlag = 0; // 标记有无向上向下的箭头

		boolean isRun = true;
		while (isRun) {

			gc.updateKeyBegin();
			if (GameCanvas.haveKeyRepeated(1)) {
				if (curindex > 0) {
					curindex--;
					if (curindex < topindex) {
						--topindex;
					}
				}
			} else if (GameCanvas.haveKeyRepeated(16)) {
				if (curindex < option.length - 1) {
					curindex++;
					if (curindex > topindex + COUNT - 1) {
						++topindex;
					}
				}
			} else if (gc.keyConfirmed()) { // 确定
				isRun = false;
			} else if (allowCancle && gc.keyCanceled()) {
				return -1;
			}
			gc.updateKeyEnd();

			arrowFlag = 0;
			if (topindex > 0) {
				arrowFlag |= 0x02; // TOP
			}
			youjianBG(g);
			youjianUI(g);
			// 框体
			drawConfirm(g, gc.SCREEN_X(), GameCanvas.SCREEN_HEIGHT-gc.SCREEN_Y(), GameCanvas.SCREEN_WIDTH - gc.SCREEN_X() * 2, 0, true, true,false);

			// 箭头
			if (topindex + COUNT < option.length) {
				arrowFlag |= 4;
			}

			// 列表
			drawStringList(g, option, curindex, topindex, GameCanvas.SCREEN_WIDTH/2,GameCanvas.SCREEN_HEIGHT/2-20, SPAN,
					COUNT, 0x6f3400, 0xfee4a4, 0x5C3305,0x5C3305, Graphics.HCENTER | Graphics.VCENTER);

			if (WITH_TITLE) {
				// 标题
			drawShineString(g, title,GameCanvas.SCREEN_WIDTH/2, GameCanvas.SCREEN_HEIGHT/2-50,0x6f3400, 0xfee4a4,
						Graphics.HCENTER | Graphics.VCENTER);
			}

			World.waitOneFrame();
			gc.flush();

		}

		return curindex;
	}

	private static void youjianUI(Graphics g) {
		for (int i = 0; i < 3; i++) {
			g.setColor(0xBDA055);
			g.fillRect(gc.SCREEN_X() + 46, gc.SCREEN_Y() + 44+46*i, 83, 32);
			g.setColor(0x522e00);
			g.drawRect(gc.SCREEN_X() + 45, gc.SCREEN_Y() + 43+46*i, 85, 34);
			g.setColor(0x8a6d23);
			g.drawRect(gc.SCREEN_X() + 46, gc.SCREEN_Y() + 44+46*i, 83, 32);
		}
	}
	
	private static void drawStringListTime(Graphics g, String[] strs,int index,
			int topindex, int x, int y, int span, int count, int selColor1,
			int selColor2, int norColor1,int norColor2, int anchor) {
			final int last = Math.min(topindex + count, strs.length - 1);

			for (int i = 0; i < count; i++) {
			 final int idx = topindex + i;
			 if (i > last) {
			  break;
			 }
			  drawNumbers(g, 0, 0, mapNumToBit(String.valueOf(strs[idx])),
			    x-35, y-5 + i * span, anchor);			 
		}

	}
	
	private static void drawStringList(Graphics g, String[] strs, int index,
			int topindex, int x, int y, int span, int count, int selColor1,
			int selColor2, int norColor1,int norColor2, int anchor) {

		final int last = Math.min(topindex + count, strs.length - 1);

		for (int i = 0; i < count; i++) {
			final int idx = topindex + i;
			if (i > last) {
				break;
			}
			 if (idx == index) {
			 drawBorderString(g, strs[idx], x, y + i * span,selColor1, selColor2, anchor);
			 } else {
			 drawBorderString(g, strs[idx], x, y + i * span,norColor1, norColor2, anchor);
			 }
			
		}

	}

	public static void drawBorderString(Graphics g, String text, int x, int y,
			int borderColor, int textColor, int anchor) {
		// Three copies shifted right and down give a shadow on that side only; skipped when both
		// colours match.
		if (borderColor != textColor) {
			g.setColor(borderColor);
			World.gameCanvas.drawString(g, text, x + 1, y + 1, anchor);
			World.gameCanvas.drawString(g, text, x + 1, y, anchor);
			World.gameCanvas.drawString(g, text, x, y + 1, anchor);
		}
		g.setColor(textColor);
		World.gameCanvas.drawString(g, text, x, y, anchor);
	}

	public static void drawShineString(Graphics g, String text, int x, int y,
			int borderColor, int textColor, int anchor) {
		// Four diagonal copies in borderColor ring the text; with equal colours only the plain
		// text is drawn.
		if (borderColor != textColor) {
			g.setColor(borderColor);
			World.gameCanvas.drawString(g, text, x - 1, y - 1, anchor);
			World.gameCanvas.drawString(g, text, x + 1, y - 1, anchor);
			World.gameCanvas.drawString(g, text, x - 1, y + 1, anchor);
			World.gameCanvas.drawString(g, text, x + 1, y + 1, anchor);
		}
		g.setColor(textColor);
		World.gameCanvas.drawString(g, text, x, y, anchor);
	}

	public static void showMessage(Graphics g, final String message,
			final int frame, int msgback) {

		if(message==null||message.length()==0) return;
		
		final int WAIT_FRAME=5; // 等待按键动作的帧数
		final int W=176;
		final int X=((GameCanvas.SCREEN_WIDTH-W)/2);
		final int COUNT=4;
		final int[] border={0xA16724,0xA16724,0xA16724};
		
		String[] str=Tools.splitString(message, '|', 140);
		int length=str.length;
		
		// 10 pixels of padding plus one font height per split line.
		final int H=10+length*gc.FONT_HEIGHT;
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) * 2 / 5;
		int tick = 0;
		// 背景
		if (msgback == 1) {
			// 实际画面
			World.scene.draw(g);
		} else if (msgback == 3 && img_batbg != null) {
			// 战斗动画
			showBattle(1);
		}

		// The background was drawn once above; each pass repaints only the box and text over it.
		while (tick++ < frame || frame > 0) {
			// 框体
			drawBox2(g, X, Y-5, W, H, border, true, false, COR_CENTER[4],true,30);
			// 文字
			for (int k = 0; k < str.length; k++) {
				g.setColor(0x000000);
				// A single line is centred in the box; several lines start 10 pixels below Y, one
				// font height apart.
				gc.drawString(g, str[k], X+W/2, Y + (str.length == 1 ? H/2 : 10+k*gc.FONT_HEIGHT),
						Graphics.HCENTER | Graphics.VCENTER);
			}
			gc.updateKeyBegin();
			// tick is raised in the loop test, so a confirm is taken only from the sixth pass on.
			if (gc.keyConfirmed() && (frame <= 0 || tick > WAIT_FRAME)) {
				break;
			}
			gc.updateKeyEnd();
			World.waitOneFrame();
			gc.flush();
		}
	}

	public static void showMessage3(Graphics g, final String message,
			final int frame, int msgback) {

		if(message==null||message.length()==0) return;
		
		final int WAIT_FRAME=5; // 等待按键动作的帧数
		final int W=176;
		int length=message.length();
		final int fontW=length*gc.font.charWidth('油');
		final int X_W=(GameCanvas.SCREEN_WIDTH > W?fontW:fontW+14);
		final int X=((GameCanvas.SCREEN_WIDTH-W)/2);
		final int COUNT=4;
		final int[] border={0xA16724,0xA16724,0xA16724};
		
		String[] str=Tools.splitString(message, '|', 140);
		length=str.length;
		
		final int H=10+length*gc.FONT_HEIGHT;
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) * 2 / 5;
		int tick = 0;
		// 背景
		if (msgback == 1) {
			// 实际画面
			World.scene.draw(g);
		} else if (msgback == 3 && img_batbg != null) {
			// 战斗动画
			showBattle(1);
		}

		while (tick++ < frame || frame > 0) {
			// 框体
			drawBox2(g, X, Y-5, W, H, border, true, false, COR_CENTER[4],true,30);
			// 文字
			for (int k = 0; k < str.length; k++) {
				g.setColor(0x000000);
				gc.drawString(g, str[k], X+W/2, Y + (str.length == 1 ? H/2 : 10+k*gc.FONT_HEIGHT),
						Graphics.HCENTER | Graphics.VCENTER);
			}
			gc.updateKeyBegin();
			if (gc.keyConfirmed() && (frame <= 0 || tick > WAIT_FRAME)) {
				break;
			}
			gc.updateKeyEnd();
			World.waitOneFrame();
			gc.flush();
		}
	}
	
	
	
	
	
	/**
	 * 逐行显示文字，每行等待 frame 帧或用户确定（frame 小于 0 时一直等待确定）
	 * 
	 * @param g
	 * @param message
	 * @param frame
	 * @param msgback
	 *            1：显示实际画面 3：显示战斗画面
	 */
	public static void showMessage2(Graphics g, final String message,
			final int frame, int msgback) {

		if(message==null||message.length()==0) return;
		
		final int WAIT_FRAME=5; // 等待按键动作的帧数
		final int W=176;
		final int H=26;
		final int X=((GameCanvas.SCREEN_WIDTH-W)/2);
		// Places the box two fifths down the free space, above centre; e.g. screen height 208 and
		// H 26 give Y 72.
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) * 2 / 5;
		
		String[] str=Tools.splitString(message, '|', 140);
		
		int tick = 0;
		// 背景
		if (msgback == 1) {
			// 实际画面
			World.scene.draw(g);
		} else if (msgback == 3 && img_batbg != null) {
			// 战斗动画
			showBattle(1);
		}

		final int[] border={0x29281D,0xf5f3dd,0x936F3E};
		
		for (int k = 0; k < str.length; k++) {
			// 框体
			tick=0;
			drawBox2(g, X, Y, W, H, border, true, false, COR_CENTER[4],true,30);

			// 文字
			g.setColor(0x000000);
			gc.drawString(g, str[k], X+W/2, Y + H/2,
					Graphics.HCENTER | Graphics.VCENTER);
			// Flushed here because the wait loop below never flushes; without it the line would
			// not appear during its wait.
			gc.flush();
			// Each line waits for confirm when frame < 0, for up to frame frames when frame > 0,
			// and not at all when frame is 0, so every line is then drawn straight after the
			// previous one.
			while (tick++ < frame || frame < 0) {
				gc.updateKeyBegin();
				// tick is raised in the loop test, so the first pass sees 1 and a confirm counts
				// only from the sixth pass (tick 6 > WAIT_FRAME); with frame < 0 it counts at
				// once.
				if (gc.keyConfirmed() && (frame <= 0 || tick > WAIT_FRAME)) {
					break;
				}
				gc.updateKeyEnd();
				World.waitOneFrame();
			}
		}
	}
	
public static void flushAndWait(){
	// Flush comes first so the frame is shown before the wait.
	gc.flush();
	World.waitOneFrame();
}
}
