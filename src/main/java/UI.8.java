import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UI{
	/**
	 * Shared animated cursor for equipment slots; draw_about advances its frame on every
	 * highlighted draw.
	 */
	public static Actor Selection_box = new Actor("Selection_box", 0, true);
	public static GameCanvas gc = World.gameCanvas;

	private static Mate[] mateList = null;

	/**
	 * XUI_Word is a vertical strip of five equal frames, so menuindex must be 0..4, matching the
	 * GameMenu entries.
	 */
	private static void show_BG(Graphics g,int menuindex){
		g.setColor(218, 212, 149);
		g.fillRect(GameCanvas.SCREEN_X(), GameCanvas.SCREEN_Y(), GameCanvas.SCREEN_WIDTH()-1, GameCanvas.SCREEN_HEIGHT()-1);
		g.setColor(82, 46, 0);
		g.drawRect(GameCanvas.SCREEN_X(), GameCanvas.SCREEN_Y(), GameCanvas.SCREEN_WIDTH()-1, GameCanvas.SCREEN_HEIGHT()-1);
		Image XUI_01 = World.getMenuImage("/ui/XUI_01.png");
		Image XUI_09 = World.getMenuImage("/ui/XUI_09.png");
		Image XUI_Word = World.getMenuImage("/ui/XUI_Word.png");
		Image Silverpiece = World.getMenuImage("/ui/Silverpiece.png");

		// Tiles the top banner seven times across the screen from SCREEN_X().
		for(int i =0;i<7;i++){
			gc.drawRegion(XUI_09, 0, 0, XUI_09.getWidth(), XUI_09.getHeight(), 0, i*XUI_09.getWidth()+GameCanvas.SCREEN_X(), GameCanvas.SCREEN_Y(), 0);
		}
		gc.drawRegion(XUI_01, 0, 0, XUI_01.getWidth(), XUI_01.getHeight(), 0, GameCanvas.SCREEN_X(), GameCanvas.SCREEN_Y(), 0);
		// The same corner piece mirrored horizontally and aligned to the right edge.
		gc.drawRegion(XUI_01, 0, 0, XUI_01.getWidth(), XUI_01.getHeight(), GameCanvas.trans(true, false), GameCanvas.SCREEN_WIDTH-XUI_01.getWidth()-GameCanvas.SCREEN_X(), GameCanvas.SCREEN_Y(), 0);
		gc.drawRegion(XUI_Word, 0, XUI_Word.getHeight()/5*menuindex, XUI_Word.getWidth(), XUI_Word.getHeight()/5, 0, GameCanvas.SCREEN_WIDTH/2-XUI_Word.getWidth()/2, GameCanvas.SCREEN_Y()+XUI_01.getHeight()/2-XUI_Word.getHeight()/12, 0);
		gc.drawRegion(Silverpiece, 0, 0, Silverpiece.getWidth(), Silverpiece.getHeight(), 0, GameCanvas.SCREEN_WIDTH/2-10, GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-10, Graphics.HCENTER|Graphics.VCENTER);
		UI.drawNumbers(g, 0, 0, UI.mapNumToBit(String.valueOf(World.myteam.gold)), GameCanvas.SCREEN_WIDTH/2+10, GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-14, 0);
	}
	/**
	 * mateList starts null and must be assigned before this runs; World.myteam.mates must have at
	 * least mateList.length entries.
	 */
	private static void show_BGUPABOUT(Graphics g,int mateIndex){
		Image XUI_03 = World.getMenuImage("/ui/XUI_03.png");
		Image XUI_017 = World.getMenuImage("/ui/XUI_017.png");
		Image mingzi = World.getMenuImage("/ui/mingzi.png");
		for(int i = 0;i<mateList.length;i++){
			if(i==mateIndex){
				gc.drawRegion(XUI_03, 0, 0, XUI_03.getWidth(), XUI_03.getHeight(), 0, GameCanvas.SCREEN_X()+9+mateIndex*XUI_03.getWidth(),GameCanvas.SCREEN_Y()+22, 0);
			}else{
				gc.drawRegion(XUI_017, 0, 0, XUI_017.getWidth(), XUI_017.getHeight(), 0, GameCanvas.SCREEN_X()+9+i*XUI_017.getWidth(),GameCanvas.SCREEN_Y()+22, 0);
			}

			// mingzi holds three name frames stacked vertically, so each mate id must be 0..2.
			gc.drawRegion(mingzi, 0, World.myteam.mates[i].id*mingzi.getHeight()/3, mingzi.getWidth(), mingzi.getHeight()/3, 0,
					GameCanvas.SCREEN_X()+9+((XUI_017.getWidth()/2))-(mingzi.getWidth()/2)+(i*XUI_017.getWidth()), GameCanvas.SCREEN_Y()+24, 0);

		}
	}
	/**
	 * amrsIndex must be 0..3; this table must match the slot table in show_RoleAttARMS or the
	 * cursor misses the slot.
	 */
	private static void show_RoleAttARMS_BOX(Graphics g,int amrsIndex){

		int[][] AMRS = new int[][]{{13,44},{14,71},{51,45},{52,65}};
		int aboutX = AMRS[amrsIndex][0];
		int aboutY = AMRS[amrsIndex][1];
		draw_about(aboutX,aboutY,true);
	}
	/**
	 * Only mateIndex 0..2 gets a portrait; any other index draws the panel without one.
	 */
	private static void show_RoleAttARMS(Graphics g,int amrsIndex,int mateIndex){
		Mate mate=(Mate)mateList[mateIndex];
    	g.setColor(0x88835C);
    	g.fillRect(GameCanvas.SCREEN_X()+12,GameCanvas.SCREEN_Y()+40,157,97);

		g.setColor(82,46,0);
		g.drawRect(GameCanvas.SCREEN_X()+9, GameCanvas.SCREEN_Y()+37, 157, 97);
		g.setColor(0xffffd4);
		g.drawRect(GameCanvas.SCREEN_X()+10, GameCanvas.SCREEN_Y()+38, 155, 95);
		g.setColor(0xc8ad6e);
		g.fillRect(GameCanvas.SCREEN_X()+11, GameCanvas.SCREEN_Y()+39, 153, 93);
		
		g.setColor(0x371f00);
		g.drawRect(GameCanvas.SCREEN_X()+26, GameCanvas.SCREEN_Y()+41, 29, 53);
		g.setColor(0xBAB57A);
		g.fillRect(GameCanvas.SCREEN_X()+27, GameCanvas.SCREEN_Y()+42, 27, 51);

		if(mateIndex==0){
			Image R1 = World.getMenuImage("/ui/R1.png");
			gc.drawRegion(R1, 0, 0, R1.getWidth(), R1.getHeight(), 0, GameCanvas.SCREEN_X()+31, GameCanvas.SCREEN_Y()+48, 0);
		}
		if(mateIndex==1){
			Image R2 = World.getMenuImage("/ui/R2.png");
			gc.drawRegion(R2, 0, 0, R2.getWidth(), R2.getHeight(), 0, GameCanvas.SCREEN_X()+30, GameCanvas.SCREEN_Y()+48, 0);
		}
		if(mateIndex==2){
			Image R3 = World.getMenuImage("/ui/R3.png");
			gc.drawRegion(R3, 0, 0, R3.getWidth(), R3.getHeight(), 0, GameCanvas.SCREEN_X()+30, GameCanvas.SCREEN_Y()+48, 0);
		}
		draw_about(13,44,false);
		draw_about(14,71,false);
		draw_about(51,45,false);
		draw_about(52,65,false);
		// Slot origins by arm type, so each equipped arm's armtype must be 0..3.
		int[][] AMRS = new int[][]{{13,44},{14,71},{51,45},{52,65}};
		// Only the length is used: sixteen arm indices are checked.
		String[] names = new String[16];
       for(int i = 0;i<names.length;i++){
            Unit selarm=mate.getArm(i);
            if(selarm!=null){
            	// The one-pixel offset places the icon inside the slot border.
            	drawIcon1(0, GameCanvas.SCREEN_X()+AMRS[selarm.armtype][0]+1, GameCanvas.SCREEN_Y()+AMRS[selarm.armtype][1]+1, selarm);
            }
        }
	}

	/**
	 * drawRect covers one pixel more than fillRect, so the box spans 109x19 pixels.
	 */
	public static void draw_about_long(int x,int y,boolean ISchose){
		if(ISchose){
			World.g.setColor(235,195,91);
		}else World.g.setColor(189,160,85);
    	World.g.fillRect(GameCanvas.SCREEN_X()+x,GameCanvas.SCREEN_Y()+y,108,18);
    	
    	World.g.setColor(82,46,0);
		World.g.drawRect(GameCanvas.SCREEN_X()+x, GameCanvas.SCREEN_Y()+y, 108, 18);
	}
	public static void draw_about_free(int x,int y,int w,int h,boolean ISchose){
		if(ISchose){
			World.g.setColor(235,195,91);
		}else World.g.setColor(189,160,85);
    	World.g.fillRect(GameCanvas.SCREEN_X()+x,GameCanvas.SCREEN_Y()+y,w,h);
    	
    	World.g.setColor(82,46,0);
		World.g.drawRect(GameCanvas.SCREEN_X()+x, GameCanvas.SCREEN_Y()+y, w, h);
	}
	/**
	 * Call the highlighted form once per frame; each call steps the animation, so extra calls
	 * speed it up.
	 */
	public static void draw_about(int x,int y,boolean whiteabout){
		if(whiteabout){
			Selection_box.posX = GameCanvas.SCREEN_X()+x+8;
			Selection_box.posY = GameCanvas.SCREEN_Y()+y+18;
			Selection_box.draw(World.g, 0, 0);
			Selection_box.nextFrame();
		}else{
			Image XUI_xiaoge = World.getMenuImage("/ui/XUI_xiaoge.png");
			gc.drawRegion(XUI_xiaoge, 0, 0, XUI_xiaoge.getWidth(), XUI_xiaoge.getHeight(), 0,
					GameCanvas.SCREEN_X()+x, GameCanvas.SCREEN_Y()+y,0);
		}
	}
	/**
	 * Blocks until an option is chosen. Returns the chosen index, or -1 on cancel, which is only
	 * possible when allowCancle is set.
	 */
	public static int showSelector1(Graphics g, String title, String[] option, boolean allowCancle, boolean isBattle) {
		int UI_27H = 90;
		int W = 150;
		int SPAN = 20;
		// At most four rows are visible; topindex scrolls so curindex stays within
		// topindex..topindex+COUNT-1.
		int COUNT = Math.min(4, option != null ? option.length : 1);
		// Example: four options with a title give H = 4*20+60 = 140.
		int H = COUNT * SPAN + (title != null && title.length() > 0 ? 60 : 18);
		int X = (GameCanvas.SCREEN_WIDTH - W) >> 1;
		int Y = (GameCanvas.SCREEN_HEIGHT - H) >> 1;
		int LineY = title != null && title.length() > 0 ? Y : Y - 25;
		int curindex = 0, topindex = 0;
		int yoff = 40;
		boolean isquit = false;
		int tick = 0;
		while (!isquit) {
			// Key reads must sit between updateKeyBegin and updateKeyEnd in the same frame.
			GameCanvas.updateKeyBegin();
			if (GameCanvas.haveKeyRepeated(1)) {
				if (curindex > 0) {
					if (--curindex < topindex) {
						topindex--;
					}
				}
			} else if (GameCanvas.haveKeyRepeated(16)) {
				if (curindex < option.length - 1) {
					curindex++;
					if (curindex >= topindex + COUNT) {
						topindex++;
					}
				}
			} else if (GameCanvas.keyConfirmed()) {
				isquit = true;
			} else if (allowCancle && GameCanvas.keyCanceled()) {
				return -1;
			}
			g.setColor(10380064);
			g.fillRect(40, 58, 96, 96);
			if (title != null && title.length() > 0) {
				Tools.drawShineString(g, title, X + 75, LineY + 10, 16041596, 3551526, 17);
			}
			if (option != null) {
				for (int j = 0; j < COUNT; j++) {
					int i = j + topindex;
					if (curindex == i) {
						// the arrow beside the selected option swings back and forth
						int LE2 = 6;
						tick++;
						tick %= LE2;
						// tick cycles 0..5 and the offset runs 0,1,2,3,2,1, so the arrow moves out
						// and back.
						if (tick < (LE2 >> 1)) {
							drawArrow(g, 6 + X + 1 + tick + 20,
									(GameCanvas.SCREEN_HEIGHT - 25 - UI_27H / 5 * 4) / 2 + i * (UI_27H / 5 + 5) + 5,
									W - tick * 2 - 12 - 43, 20, 24, false);
						} else {
							drawArrow(g, 6 + X + 1 + LE2 - tick + 20,
									(GameCanvas.SCREEN_HEIGHT - 25 - UI_27H / 5 * 4) / 2 + i * (UI_27H / 5 + 5) + 5,
									W - (LE2 - tick) * 2 - 12 - 43, 20, 24, false);
						}
					}
					g.setColor(164, 255, 246);
					gc.drawString(g, option[i], X + 75, LineY + 23 * j + yoff + 2, 3);
				}
			}
			if (title != null && title.length() > 0) {
				if (allowCancle) {
					drawRoot(g, X, Y, W, H, 0, 1);
				} else {
					drawRoot(g, X, Y, W, H, 0, -1);
				}
			}
			GameCanvas.updateKeyEnd();
			gc.flush();
			World.waitOneFrame();
		}
		return curindex;
	}
	/**
	 * Result codes: 2 for the first option and 3 for the second when an arm is equipped; 1 for the
	 * first option when the slot is empty; 0 otherwise. Any other result with an arm equipped
	 * shows the menu again.
	 */
	private static int showRoleArm(Graphics g,Mate mate,int amrsIndex){
		boolean isquit = false;
		while (!isquit) {
			String [] avarms = {"替换","卸下","取消"};
			String [] avarms1 = {"装备","取消"};
			if(mate.getArm(amrsIndex)!=null){
				int sel = showMINISelector_Att(g, null, avarms,true, false,mate,amrsIndex);
				if (sel == 0) {
					return 2;
				}
				if (sel == 1) {
					return 3;
				}
				if (sel == 2) {
					return 0;
				}
			}else{
				int sel = showMINISelector_Att(g, null, avarms1,true, false,mate,amrsIndex);
				if (sel == 0) {
					return 1;
				}
				return 0;
			}
		}
		return 0;
	}
	public static void Combining(Mate mate,int armid){
		String [] Combining = {"锻造测试"};
		
	}
	/**
	 * Lists skill types 0 and 1 until the list returns a negative index. Null skills keep default
	 * names and icons.
	 */
	private static void showRoleSkill(Graphics g, Mate mate) {
		Unit[] skills = mate.getSkills(new int[] { 0, 1 });
		String[] names = new String[skills.length];
		String[] intro = new String[skills.length];
		byte[] icons = new byte[skills.length];
		for (int i = 0; i < names.length; i++) {
			Unit selskill = skills[i];
			if (selskill != null) {
				icons[i] = getIcon(2, selskill);
				names[i] = selskill.name;
				intro[i] = selskill.intro;
			}
		}
		int curindex = 0;
		boolean isquit = false;
		while (!isquit) {
			curindex = showPackageList1(g, icons, names, null,LIST_ROLESKILL, intro, null, mate);
			if (curindex < 0) {
				isquit = true;
			}
		}
	}
	/**
	 * The arrays are rebuilt on every pass so a forgotten or replaced skill shows at once.
	 */
	private static void showRolePassSkill(Graphics g, Mate mate) {
		int curindex = 0;
		boolean isquit = false;
		Unit[] goods = null;
		String[] booknames = null;
		while (!isquit) {
			Unit[] skills = mate.getSkills(new int[] { 2 });
			short[] ID = new short[skills.length];
			String[] names = new String[skills.length];
			String[] intro = new String[skills.length];
			byte[] icons = new byte[skills.length];
			for (int i = 0; i < names.length; i++) {
				Unit selskill = skills[i];
				if (selskill != null) {
					icons[i] = getIcon(2, selskill);
					ID[i] = selskill.id;
					names[i] = selskill.name;
					intro[i] = selskill.intro;
				}
			}
			curindex = showPackageList1(g, icons, names, null, LIST_ROLESKILL, intro, null, mate);
			if (curindex < 0) {
				isquit = true;
			} else {
				if (skills.length != 0) {
					Unit selskill = skills[curindex];
					goods = World.myteam.getItem(new int[] { 3 }, true);
					// Entry 0 is the forget option, so book entries are shifted by one and sel
					// maps to goods[sel-1].
					booknames = new String[goods.length + 1];
					booknames[0] = "忘记秘籍";
					for (int i = 0; i < goods.length; i++) {
						booknames[i + 1] = goods[i].name;

					}
					int sel = showSelector(g, "选择秘籍", booknames, true, false);
					if (sel > 0) {
						if (showConfirmBox1(g, "是否替换秘籍？") && goods[sel - 1].datatype == 3 && mate != null) {
							if (mate.matchArtical(1, goods[sel - 1])) {
								// Only the first slot holding this id is cleared, and this happens
								// before the book is used.
								for (int i = 0; i < mate.skills.length; i++) {
									if (selskill.id == mate.skills[i]) {
										mate.skills[i] = -1;
										break;
									}
								}
								mate.useItem(World.myteam, goods[sel - 1]);
								// Exactly one copy of the book is removed, and only when the mate
								// matches it.
								World.myteam.delItem(goods[sel - 1].id, 1);
							}
							// Shown whether or not the book matched.
							showMessage(g, mate.strWarn, -1, 2);
						}
					} else {
						if (sel == 0) {
							if (showConfirmBox1(g, "是否想忘记？")) {
								for (int i = 0; i < mate.skills.length; i++) {
									if (selskill.id == mate.skills[i]) {
										mate.skills[i] = -1;
										break;
									}
								}
							}
						}
					}
				}
			}
		}
	}
/**
 * Returns true on confirm and false on cancel. Text is split at '|' into lines of up to 140
 * pixels.
 */
private static boolean showConfirmBox(Graphics g,String mes){
		boolean isquit = false;
		int[] border = { 0x29281d, 0xf5f3dd, 0x936f3e };
		final int W = 176;
		final int X = (GameCanvas.SCREEN_WIDTH - W) / 2;
		String[] str = Tools.splitString(mes, '|', 140);
		int H = 50+ str.length * gc.FONT_HEIGHT;
		// Places the box two fifths of the way down the free vertical space.
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) * 2 / 5;
		while (!isquit) {
			drawBox2(g, X, Y, W, H, border, true, false,COR_CENTER[4],true,30);
			drawRoot(g,X,Y,W,H,0,1);
			
			for (int k = 0; k < str.length; k++) {
				g.setColor(0);
				// A single line is centred vertically; several lines start 10 pixels below the
				// top.
				gc.drawString(g, str[k], X+88, Y+(str.length==1?H/2:10+k * gc.FONT_HEIGHT), 3);
			}
			GameCanvas.updateKeyBegin();
			if (GameCanvas.keyConfirmed()) {
				isquit = true;
				return true;
			} else if (GameCanvas.keyCanceled()) {
				isquit = true;
				return false;
			}
			GameCanvas.updateKeyEnd();
			World.waitOneFrame();
			gc.flush();
		}	
		return false;
	}
	/**
	 * Same as showConfirmBox, but only the text is drawn, with no box or frame behind it.
	 */
	private static boolean showConfirmBox1(Graphics g,String mes){
		boolean isquit = false;
		int[] border = { 0x29281d, 0xf5f3dd, 0x936f3e };
		final int W = 176;
		final int X = (GameCanvas.SCREEN_WIDTH - W) / 2;
		String[] str = Tools.splitString(mes, '|', 140);
		int H = 50+ str.length * gc.FONT_HEIGHT;
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) * 2 / 5;
		while (!isquit) {
			for (int k = 0; k < str.length; k++) {
				g.setColor(0);
				gc.drawString(g, str[k], X+88, Y+(str.length==1?H/2:10+k * gc.FONT_HEIGHT), 3);
			}
			GameCanvas.updateKeyBegin();
			if (GameCanvas.keyConfirmed()) {
				isquit = true;
				return true;
			} else if (GameCanvas.keyCanceled()) {
				isquit = true;
				return false;
			}
			GameCanvas.updateKeyEnd();
			World.waitOneFrame();
			gc.flush();
		}	
		return false;
	}
	static String[] GameMenu = { "属性", "物品", "锻造", "育莳", "系统",};
	/**
	 * The selected entry slides further right (offset width/9 instead of width/4). Rows are spaced
	 * image height plus 2, starting a quarter of the way down the screen.
	 */
	private static void drawTitle(Graphics g,String title ,int curindex){
		Image XUI_1 = World.getMenuImage("/ui/XUI_1.png");
		Image XUI_Word = World.getMenuImage("/ui/XUI_Word.png");
		Image XUI_tubiao = World.getMenuImage("/ui/XUI_tubiao.png");
		for(int i = 0; i<GameMenu.length;i++){
			if(i==curindex){
				gc.drawRegion(XUI_1, 0, 0, XUI_1.getWidth(), XUI_1.getHeight(), 0, -XUI_1.getWidth()/9,GameCanvas.SCREEN_HEIGHT/4+(XUI_1.getHeight()+2)*i, 0);
				gc.drawRegion(XUI_tubiao, XUI_tubiao.getWidth()/5*i, 0, XUI_tubiao.getWidth()/5, XUI_tubiao.getHeight(), 0, XUI_1.getWidth()*8/9-XUI_tubiao.getWidth()/5-9, GameCanvas.SCREEN_HEIGHT/4+(XUI_1.getHeight()+2)*i-2, 0);
				gc.drawRegion(XUI_Word, 0, XUI_Word.getHeight()/5*i, XUI_Word.getWidth(), XUI_Word.getHeight()/5, 0, XUI_1.getWidth()*8/9-XUI_tubiao.getWidth()/5-10-XUI_Word.getWidth()-3, GameCanvas.SCREEN_HEIGHT/4+(XUI_1.getHeight()+2)*i+3, 0);
			}else{
				gc.drawRegion(XUI_1, 0, 0, XUI_1.getWidth(), XUI_1.getHeight(), 0, -XUI_1.getWidth()/4, GameCanvas.SCREEN_HEIGHT/4+(XUI_1.getHeight()+2)*i, 0);
				gc.drawRegion(XUI_tubiao, XUI_tubiao.getWidth()/5*i, 0, XUI_tubiao.getWidth()/5, XUI_tubiao.getHeight(), 0, XUI_1.getWidth()*3/4-XUI_tubiao.getWidth()/5-9, GameCanvas.SCREEN_HEIGHT/4+(XUI_1.getHeight()+2)*i-2, 0);
				gc.drawRegion(XUI_Word, 0, XUI_Word.getHeight()/5*i, XUI_Word.getWidth(), XUI_Word.getHeight()/5, 0, XUI_1.getWidth()*3/4-XUI_tubiao.getWidth()/5-10-XUI_Word.getWidth()-3, GameCanvas.SCREEN_HEIGHT/4+(XUI_1.getHeight()+2)*i+3, 0);
			}
		}
		
	}
	/**
	 * SMALL_Y = 128 - 18 - 4 - 13 = 93.
	 */
	private static int SMALL_LEFT = 2, SMALL_TOP = 18, SMALL_W = 5, SMALL_Y = 128 - SMALL_TOP - 4 - 13;
	private static final int[] BORDER = { 0xf5f3dd, 0x5f5d4b, 0xf5f3dd };
	public static final int[] COR_CENTER = new int[] {0xa16724,0xa16724,0x752a00,0xa16724,0xa16724};
	private static final int[] BORDER_BAT = { 0xf5f3dd, 0x5f5d4b, 0xf5f3dd };
	private static final byte LIST_ROLEARM = 6;
	private static final byte LIST_ROLESKILL = 0, LIST_ARM = 1, LIST_ITEM = 2, LIST_BOOKS = 3, LIST_TEAM = 4,
			LIST_SHOP = 5;
}
