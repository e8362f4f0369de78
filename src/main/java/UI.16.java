import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

////////////////////////////////////
// UI页面
/////////////////////////////////////
public class UI {
	
	public static GameCanvas gc = World.gameCanvas;

	/**
	 * gc must be declared above this line, because static fields initialise in textual order.
	 */
	public static int TOP = (gc.SCREEN_HEIGHT - HEIGHT) / 2;
	
	public static void showCG(int cgid,String dialog)
	{
		Graphics g = World.g;
		// On 320-high screens the image is 166 tall, and T is a quarter of the remaining space.
		// That gives T = 38 with text starting at y 204.
		int IMG_H = gc.SCREEN_HEIGHT==320 ? 166:122;
		int T = (gc.SCREEN_HEIGHT-IMG_H)/4;		
		Image img = null;
		if(cgid==1)
			img = World.getMenuImage("/ui/cg1.png");
		if(cgid==2)
			img = World.getMenuImage("/ui/cg2.png");
		if(cgid==3)
			img = World.getMenuImage("/ui/cg3.png");
		String[] dia = Tools.splitString(dialog, '|', gc.SCREEN_WIDTH-90);
		
		// Keys are only read once tick exceeds 10, so the scene cannot be skipped before its 31st
		// frame.
		int tick = -20;
		while(true){
			g.setColor(0x000000);
			g.fillRect(0, 0, gc.SCREEN_WIDTH, gc.SCREEN_HEIGHT);
			g.drawImage(img, gc.SCREEN_WIDTH/2, 0, Graphics.TOP | Graphics.HCENTER);
			
			drawRollString2(g, tick++, dia,30,T+IMG_H,gc.SCREEN_WIDTH-60, gc.SCREEN_HEIGHT-IMG_H,0xFF0000,0xFFFFFF);
			
			if(tick>10){
				drawSkipCG(g);
				gc.updateKeyBegin();
				if(gc.keyConfirmed())break;
				if(gc.keyCanceled())break;
				gc.updateKeyEnd();
			}
			gc.flush();
			World.waitOneFrame();
		}
	}

	/**
	 * 显示多介升仙成就展示时间
	 * @param armid
	 */
	public static void showHeaven(int armid){
		showHeaven(armid,false);
	}
	
	private static void showHeaven(int armid,boolean isBuy){


	}
	
	/**
	 * Row 0 of HEAVEN_LIST is never searched. Returns the first row from 1 up that contains armid,
	 * or -1 if none does.
	 */
	private static int getHeavenId(int armid){
		int heavenid = -1;
		for(int i=1;i < World.HEAVEN_LIST.length;i++){
			for(int j=0;j < World.HEAVEN_LIST[i].length;j++){
				if(armid == World.HEAVEN_LIST[i][j]){
					heavenid = i;
					break;
				}
			}
			if(heavenid > 0){
				return heavenid;
			}
		}
		return heavenid;
	}
	
	/**
	 * 粒子场景字段定义
	 */
	private static int[] PARTICAL_SCENE = null;
	/** 粒子场景字段定义-粒子场景左上角x坐标 */
	private static final int PART_SCENE_X = 0;
	/** 粒子场景字段定义-粒子场景左上角y坐标 */
	private static final int PART_SCENE_Y = 1;
	/** 粒子场景字段定义-粒子场景长度 */
	private static final int PART_SCENE_W = 2;
	/** 粒子场景字段定义-粒子场景宽度 */
	private static final int PART_SCENE_H = 3;

	/** 粒子图片字段定义-粒子图片宽度 */
	private static final int PART_WIDTH = 10;
	/** 粒子图片字段定义-粒子图片高度 */
	private static final int PART_HEIGHT = 10;
	
	/** 粒子参数数组定义 */
	private static short[][] PART_PARAM;

	/** 粒子参数数组字段定义-粒子X坐标 */
	private static final short PART_PARAM_X = 0;
	/** 粒子参数数组字段定义-粒子Y坐标 */
	private static final short PART_PARAM_Y = 1;
	/** 粒子参数数组字段定义-粒子X轴运动速度 */
	private static final short PART_PARAM_XSPEED = 2;
	/** 粒子参数数组字段定义-粒子Y轴运动速度 */
	private static final short PART_PARAM_YSPEED = 3;

	/** 粒子类型-直线从上向下运动 */
	private static final int PART_TYPE_LINEDOWN = 0;
	/** 粒子类型-直线从下向上运动 */
	private static final int PART_TYPE_LINEUP = 1;
	/** 粒子类型-上下随机浮动 */
	private static final int PART_TYPE_FLOAT = 2;
	/** 粒子类型-从中间四散开来 */
	private static final int PART_TYPE_SCATTER = 3;	
	/** 粒子类型-圆形运动出现 */
	private static final int PART_TYPE_CIRCLE = 4;
	/** 粒子类型-圆圈运动出现 */
	private static final int PART_TYPE_CIRCLE2 = 5;
	

	/** 粒子数量-需要用户指定 */
	private static int PARTICAL_COUNT = 20;
	/** 粒子类型-需要用户指定 */
	private static int PARTICAL_TYPE = 0;
	/** 粒子图片在原图的X坐标-需要用户指定 */
	private static int PARTICAL_SRCX = 0;
	/** 粒子图片在原图的Y坐标-需要用户指定 */
	private static int PARTICAL_SRCY = 0;

	/** 闪电 */
	private static int[] light;

	/**
	 *  初始化某个粒子
	 * @param index
	 */
	private static void resetPartical(int index)
	{
		// CIRCLE and CIRCLE2 need no setup here, because drawPartical recomputes their positions
		// every frame.
		switch(PARTICAL_TYPE){
		case PART_TYPE_LINEDOWN:
		case PART_TYPE_LINEUP:
		case PART_TYPE_FLOAT:
			PART_PARAM[index][PART_PARAM_X] = (short)(PARTICAL_SCENE[PART_SCENE_X] + Tools.random(PARTICAL_SCENE[PART_SCENE_W]));
			PART_PARAM[index][PART_PARAM_XSPEED] = (short)Tools.random(-1,1);
			
			if(PARTICAL_TYPE == PART_TYPE_LINEDOWN){
				// LINEDOWN particles spawn above the scene's top edge, and LINEUP and FLOAT
				// particles spawn below its bottom edge, so they enter from outside.
				PART_PARAM[index][PART_PARAM_Y] = 
					(short)(PARTICAL_SCENE[PART_SCENE_Y] - PARTICAL_SCENE[PART_SCENE_H] + Tools.random(PARTICAL_SCENE[PART_SCENE_H]));
				PART_PARAM[index][PART_PARAM_YSPEED] = (short)Tools.random(1,2);
			}else{
				PART_PARAM[index][PART_PARAM_Y] = 
					(short)(PARTICAL_SCENE[PART_SCENE_Y] + PARTICAL_SCENE[PART_SCENE_H] + Tools.random(PARTICAL_SCENE[PART_SCENE_H]));
				PART_PARAM[index][PART_PARAM_YSPEED] = (short)Tools.random(-1,-2);
			}
			break;
		case PART_TYPE_SCATTER:
			PART_PARAM[index][PART_PARAM_X] = (short)(PARTICAL_SCENE[PART_SCENE_X] + PARTICAL_SCENE[PART_SCENE_W] / 2);
			PART_PARAM[index][PART_PARAM_Y] = (short)(PARTICAL_SCENE[PART_SCENE_Y] + PARTICAL_SCENE[PART_SCENE_H] / 2);
			
			// Each axis gets a speed of magnitude 1 to 4 with a random sign, so scatter particles
			// fly out from the centre in all quadrants.
			PART_PARAM[index][PART_PARAM_XSPEED] = (short)(Tools.random(1, 4) * (Tools.random(1) > 0?1:-1));
			PART_PARAM[index][PART_PARAM_YSPEED] = (short)(Tools.random(1, 4) * (Tools.random(1) > 0?1:-1));
			break;
		}
	}

	/**
	 *  - 显示粒子初始化
	 * @param partype -粒子类型：0为直线从上向下，1为直线从下向上，2为上下浮动，3为从中心向周围扩散，4、5为圆周运动
	 * @param pictype -粒子的图片类型
	 * @param count -粒子的数量
	 * @param scene -粒子所在的场景定义
	 */
	private static void initPartical(int partype,int pictype,int count,int[] scene)
	{
		PARTICAL_TYPE = partype;
		PARTICAL_COUNT = count;
		PARTICAL_SCENE = scene;
		// The particle image is a grid three cells wide of 10x10 tiles. pictype 4 gives source
		// (10, 10).
		PARTICAL_SRCX = (pictype % 3) * PART_WIDTH;
		PARTICAL_SRCY = (pictype / 3) * PART_HEIGHT;
		PART_PARAM = new short[PARTICAL_COUNT][4];
		for(int i=0;i<PARTICAL_COUNT;i++)
		{
			resetPartical(i);
		}
	}

	/**
	 *  - 显示粒子释放
	 */
	private static void disposePartical()
	{
		// After this, initPartical must run again before drawPartical or resetPartical, since both
		// read these arrays.
		PARTICAL_SCENE = null;
		PART_PARAM = null;
	}

	/**
	 *  - 显示粒子绘制
	 * @param g -画笔
	 * @param tick -计时器
	 */
	private static void drawPartical(Graphics g, int tick)
	{
		for(int i=0;i<PARTICAL_COUNT;i++)
		{
			switch(PARTICAL_TYPE){
			case PART_TYPE_LINEDOWN:
			case PART_TYPE_LINEUP:
			case PART_TYPE_FLOAT:
				PART_PARAM[i][PART_PARAM_X] += PART_PARAM[i][PART_PARAM_XSPEED];//x的变化
				// A FLOAT particle below the scene's middle rises 3 per frame and ignores its own
				// Y speed. Indexes 1 and 3 are the Y fields of the particle and the scene.
				if(PART_TYPE_FLOAT == PARTICAL_TYPE && PART_PARAM[i][1] > PARTICAL_SCENE[1] + PARTICAL_SCENE[3]/2){
					PART_PARAM[i][1] -= 3;
				}else{
					PART_PARAM[i][PART_PARAM_Y] += PART_PARAM[i][PART_PARAM_YSPEED];
				}
				
				// Leaving the scene sideways resets every type. Going above the top resets only
				// LINEUP and FLOAT, and going below the bottom resets only LINEDOWN, so particles
				// that spawn outside on their entry side survive until they drift in.
				if(PART_PARAM[i][PART_PARAM_X] >= PARTICAL_SCENE[0]
			   	   && PART_PARAM[i][PART_PARAM_X] + PART_WIDTH <= PARTICAL_SCENE[0] + PARTICAL_SCENE[2]){
					if(PART_PARAM[i][PART_PARAM_Y] >= PARTICAL_SCENE[1]){
						if(PART_PARAM[i][PART_PARAM_Y] + PART_HEIGHT > PARTICAL_SCENE[1] + PARTICAL_SCENE[3] 
						  && PARTICAL_TYPE == PART_TYPE_LINEDOWN
						   ){
							resetPartical(i);
						}
					}else{
						if(PARTICAL_TYPE == PART_TYPE_LINEUP || PARTICAL_TYPE == PART_TYPE_FLOAT){
							resetPartical(i);
						}
					}
				}
				else
					resetPartical(i);
				break;
			case PART_TYPE_SCATTER:
				PART_PARAM[i][PART_PARAM_X] += PART_PARAM[i][PART_PARAM_XSPEED];
				PART_PARAM[i][PART_PARAM_Y] += PART_PARAM[i][PART_PARAM_YSPEED];
				if(PART_PARAM[i][PART_PARAM_X] >= PARTICAL_SCENE[PART_SCENE_X]
				  && PART_PARAM[i][PART_PARAM_Y] >= PARTICAL_SCENE[PART_SCENE_Y]
				  && PART_PARAM[i][PART_PARAM_X] + PART_WIDTH <= PARTICAL_SCENE[2] + PARTICAL_SCENE[0]
				  && PART_PARAM[i][PART_PARAM_Y] + PART_HEIGHT <= PARTICAL_SCENE[1] + PARTICAL_SCENE[3])
				{
				}else{
					resetPartical(i);
				}				
				break;
				
			case PART_TYPE_CIRCLE:
				// Particles are spread around the circle by i*72/PARTICAL_COUNT in integer steps.
				// With 20 particles, particle 5 is offset 18.
				int x =  Tools.sineTimes256(tick + i*72/PARTICAL_COUNT) / 6;
				int y =  Tools.cosineTimes256(tick + i*72/PARTICAL_COUNT) / 6;
				// Two of every seven particles (i%7 of 0 or 1) are never repositioned and keep
				// their previous coordinates.
				if(0 == i%7 || 1 == i%7)
					continue;
				PART_PARAM[i][0] = (short)( x + gc.SCREEN_WIDTH/2);
				PART_PARAM[i][1] = (short)( y + TOP + 20 + 24);
				break;
			case PART_TYPE_CIRCLE2:
				int k = i*3;
				// The radius factor 80-k shrinks by 3 per particle. Particle 10 uses 50, and from
				// particle 27 on the factor is negative and mirrors to the opposite side.
				PART_PARAM[i][0] = (short)( (Tools.sineTimes256(tick + k) *(80 - k)>>8) + gc.SCREEN_WIDTH/2);
				PART_PARAM[i][1] = (short)( (Tools.cosineTimes256(tick + k) * (80- k)>>8) + gc.SCREEN_HEIGHT/2);
				break;
			}
		}
	}

	/**
	 *  - 展示制作名单
	 */
	public static void showStaff(Graphics g){
		Unit[] items = World.myteam.getItem(new int[]{0,4,5},true);
		short[]	ids = new short[items.length];
		short[] count = new short[items.length];
		for(int i=0;i < items.length;i++){
			ids[i] = items[i].id;
			count[i] = items[i].count;
		}
		// Adds each human's six arm slots to the team, so every arms array needs at least six
		// entries.
		for(int i=0;i<World.human.length;i++){
			for(int j=0;j<6;j++){
				World.myteam.addArm(World.human[i].arms[j], 1);
			}
		}
		short[][] skills = new short[World.human.length][];
		for(int i=0;i < World.human.length;i++){
			Mate mate = World.human[i];
			Unit[] units = mate.getSkills(new int[]{2});
			skills[i] = new short[units.length];
			for(int k=0;k < units.length;k++){
				skills[i][k] = units[k].id;
			}
		}
		// The save runs after the arms are added, so record 2 includes them.
		World.saveRecord(2);
		Tools.playSound(0, true);
		int color = 0xffff00;
		
		showGraduString(g,"示例创意工作室|荣誉出品|“ ABC ”",color,true,false);
		showGraduString(g,"感谢您的支持",color,true,true);
		World.waitAnyKey();
	}
	
	/**
	 * Runs exactly 60 frames: fade in over 20, hold for 20, then fade out through gracolor[19]
	 * down to [0]. With half set, the text stays fully lit after the fade-in. Frame 45 uses
	 * gracolor[14].
	 */
	private static void showGraduString(Graphics g,String text,int textcolor,boolean isCenter,boolean half){
		int SPAN = 24;
		String[] info = Tools.splitString(text, '|', gc.SCREEN_WIDTH);
		// Centres the block of lines. Three lines on a 320-high screen start at T = 124, each
		// drawn vertically centred 24 apart.
		int T = (gc.SCREEN_HEIGHT-info.length*SPAN)/2;
		
		int GRA_LEVEL = 20;
		int[] gracolor = Tools.getInterColor(GRA_LEVEL, 0, textcolor);
		int color = 0;
		for(int i=0;i < 60;i++){
			g.setColor(0x000000);
			g.fillRect(0, 0, gc.SCREEN_WIDTH, gc.SCREEN_HEIGHT);
			
			if(i < GRA_LEVEL){
				color = gracolor[i];
			}else if(!half && i>=GRA_LEVEL*2){
				color = gracolor[59 - i];
			}else{
				color = gracolor[19];
			}
			g.setColor(color);
			for(int j=0;j < info.length;j++){
				if(isCenter){
					gc.drawString(g,info[j],gc.SCREEN_WIDTH/2,T+SPAN*j,Graphics.VCENTER|Graphics.HCENTER);
				}else{
					gc.drawString(g,info[j],(gc.SCREEN_WIDTH-100)/2,T+SPAN*j,Graphics.VCENTER|Graphics.LEFT);
				}
			}
			gc.flush();
			World.waitOneFrame();
		}
	}

	private static int BGH = 7;

	public static void creatThunder()
	{
		// The bolt has one entry per row, at least the screen height long. Each row shifts 2
		// pixels left or right of the previous one.
		int len = Math.abs(Tools.random(20)) + gc.SCREEN_HEIGHT;
		light = new int[len];
		light[0] = Math.abs(Tools.random(gc.SCREEN_WIDTH));
		for (int i = 1; i < len; i++)
		{
			light[i] = light[i - 1] + (Tools.random(-1, 1) > 0 ? 2 : -2);// 此处是应用随机数的,可产生一个区间内的随机数
		}
	}

		
	/**
	 * 显示游戏推荐 
	 * @param g
	 */
	public static void showRecommend(Graphics g){
	    boolean isquit = false;
		int actid = 0;
		int p_h;
		int offX = 0,offY = 0;
		int phoneId = 0;
		phoneId = 2;
		p_h = gc.SCREEN_HEIGHT-50;
		offY = 5;
		String[][][] games_website = null;
		if(Tools.canGoToEMM()){
			games_website = new String[][][]{
					{{"http://wap.games.example/content.asp?StapleId=71&PageNo=1&CateId=0&ContentId=747&Intime=1249282716&PageId=1"},{"http://wap.games.example/content.asp?StapleId=71&PageNo=1&CateId=0&ContentId=748&Intime=1249282812&PageId=1"},{"http://wap.games.example/content.asp?StapleId=71&PageNo=1&ContentId=746&Intime=1249282518"},{"http://wap.games.example/content.asp?StapleId=71&PageNo=1&ContentId=761&Intime=1249283607"}},
					{{"http://wap.games.example/content.asp?StapleId=64&PageNo=1&ContentId=629&Intime=1240213474"},{"http://wap.games.example/content.asp?StapleId=64&PageNo=1&CateId=0&ContentId=630&Intime=1240213617&PageId=1"},{"http://wap.games.example/content.asp?StapleId=64&PageNo=1&ContentId=628&Intime=1240212862"},{"http://wap.games.example/content.asp?StapleId=64&PageNo=1&ContentId=642&Intime=1240217375"}},
					{{"http://wap.games.example/content.asp?StapleId=67&PageNo=1&CateId=0&ContentId=671&Intime=1245726189&PageId=1"},{"http://wap.games.example/content.asp?StapleId=67&PageNo=1&CateId=0&ContentId=672&Intime=1245726446&PageId=1"},{"http://wap.games.example/content.asp?StapleId=67&PageNo=1&ContentId=670&Intime=1245725986"}}
			         };
		}
		 
		 Image[] image_games = new Image[3]; 
		 Image[] image_sgames = new Image[3];
		 
		Actor act_yuan = null;
		act_yuan = new Actor("yuan",0, true);
		act_yuan.setActorParam(actid, true, false, true,false, gc.SCREEN_WIDTH/2, p_h+10);
		int game_index = 0;
		int time = 4;
		boolean start = true;
		long startTime = 0;
		while(!isquit){
			gc.updateKeyBegin();
			if (gc.haveKeyRepeated(64))// 左
			{
				start = true;
				game_index--;
				if(game_index<0){
					game_index = 2;
				}
			}
			else if (gc.haveKeyRepeated(4))// 右
			{
				start = true;
				game_index++;
				game_index %=3;
			}
			else if (gc.keyCanceled())
			{
				isquit = true;
			}
			else if (gc.keyConfirmed())
			{
				// phoneId 2 selects the third link of the current game, and every game row has at
				// least three links.
				if(phoneId < games_website[game_index].length){
					Tools.gotoWebsite(games_website[game_index][phoneId][0], true);
				}else{
					showMessage(g,"暂无提供该机型下载",10,0);
				}
			}
			gc.updateKeyEnd();
			// Every switch, manual or timed, plays the full act_yuan action once before normal
			// drawing resumes.
			if(start){
				startTime = System.currentTimeMillis();
				start = false;
				for(int i=0;i < act_yuan.getActionTime();i++){
					act_yuan.draw(g,0,0);
					act_yuan.nextFrame();
					gc.flush();
				}
			}
			g.setColor(0x000000);
			g.fillRect(0,0,gc.SCREEN_WIDTH, gc.SCREEN_HEIGHT);
			g.drawImage(image_games[game_index],gc.SCREEN_WIDTH/2, 
					10, Graphics.HCENTER|Graphics.TOP);
			g.drawImage(image_sgames[game_index], gc.SCREEN_WIDTH/2 - offX, 
					p_h - offY, Graphics.HCENTER|Graphics.TOP);
			act_yuan.draw(g,0,0);
			
			gc.drawString(g,"免费下载",0,gc.SCREEN_HEIGHT-5,Graphics.BOTTOM|Graphics.LEFT);
			gc.drawString(g,"退出",gc.SCREEN_WIDTH,gc.SCREEN_HEIGHT-5,Graphics.BOTTOM|Graphics.RIGHT);
			
			gc.flush();
			World.waitOneFrame();
			long curTime = System.currentTimeMillis()-startTime;
			// Integer seconds must exceed 4, so the next game shows after 5000 ms. The timer
			// restarts on every manual switch.
			if(curTime/1000 > time){
				game_index++;
				game_index %=3;
				start = true;
			}
		}
	}	
	
	/** 显示怪兽组ID */
	private static int monsTeamCount = 0;
	private static short[] monsTeamId = null;
	
	/**
	 * 显示掉落
	 */
    private static Unit[] armFallen = new Unit[0];
    private static Unit[] itemFallen = new Unit[0];
	public static final byte DIAOLUO = 3;
	
	public static final int PARAM_TOPLINE = 0;
	public static final int PARAM_INDEX = 1;
	
	public static void showFallen(){
		if(armFallen == null && itemFallen == null){
			showMessage(World.g,"当前场景中没有怪物",10,1);
			return;
		}
		boolean isRun = true;
		int[] idx = new int[]{0,0};
		int maxCount = 0;
		int tick = 0;
		// Arms come first, then items. idx holds the top visible line and the selected index over
		// this combined list, shown four rows at a time.
		int size = armFallen.length+itemFallen.length;
		Unit[] units = new Unit[size];
		for(int i=0;i < armFallen.length;i++){
			units[maxCount++] = armFallen[i];
		}
		for(int i=0;i < itemFallen.length;i++){
			units[maxCount++] = itemFallen[i];
		}
		
		while(isRun){
			tick++;
			gc.updateKeyBegin();
			if(gc.keyCanceled()){
				isRun = false;
			}else if(gc.keyConfirmed()){
				showXiuzhenIntro(World.g,idx[0],idx[1],DIAOLUO,units);
			}else if(updateListParams(idx,4,maxCount)){
				// Restarts the frame counter whenever the selection moves.
				tick = 0;
			}
			gc.updateKeyEnd();
			drawFallen(World.g,idx,units);
			gc.flush();
			World.waitAnyTime(50);
		}
	}
	
	/**
	 * Only the cancel key leaves this view. It redraws every 50 ms.
	 */
	private static void showXiuzhenIntro(Graphics g,int topIndex,int curIndex,int type,Unit[] units){
		boolean isRun = true;
		int tick = 0;
		while(isRun){
			gc.updateKeyBegin();
			if(gc.keyCanceled()){
				isRun = false;
			}
			tick++;
			gc.updateKeyEnd();
			drawXiuzhenIntro(g,topIndex,curIndex,type,tick,units);
			gc.flush();
			World.waitAnyTime(50);
		}
	}
	
	/**
	 * 更新列表参数
	 * @param indexs
	 * @param row
	 * @param max
	 */
	public static boolean updateListParams(int[] indexs,int row,int max){
		return updateListParams(indexs,row,max,true,true);
	}
	
	/**
	 * 更新列表参数
	 * @param indexs
	 * @param row
	 * @param max
	 * @param isVertical
	 * @param loop
	 * @return 参数有更新
	 */
	public static boolean updateListParams(int[] indexs,int row,int max,boolean isVertical,boolean loop){
		// 上 / 左
		if(gc.haveKeyRepeated(isVertical?1:64)){
			if(indexs[PARAM_INDEX] > 0){
				indexs[PARAM_INDEX]--;
				if(indexs[PARAM_TOPLINE] > indexs[PARAM_INDEX]){
					indexs[PARAM_TOPLINE]--;
				}
			}else{
				// Wrapping upward needs at least one full page. With max 10 and row 4, this gives
				// index 9 and top 6. With fewer than row entries the selection stays at 0.
				if(loop && max >= row){
					indexs[PARAM_INDEX] = max-1;
					indexs[PARAM_TOPLINE] = max-row;
				}
			}
		// 下 / 右
		}else if(gc.haveKeyRepeated(isVertical?16:4)){
			if(indexs[PARAM_INDEX] < max-1){
				indexs[PARAM_INDEX]++;
				// Moving past the last visible row scrolls the window by one. With row 4, moving
				// from top 0 to index 4 makes top 1.
				if(indexs[PARAM_TOPLINE] + row <= indexs[PARAM_INDEX]){
					indexs[PARAM_TOPLINE]++;
				}
			}else{
				// Downward wrapping has no page-size check, so it always returns to the first
				// entry when looping.
				if(loop){
					indexs[PARAM_INDEX] = 0;
					indexs[PARAM_TOPLINE] = 0;
				}
			}
		}else{
			// Returns true whenever a direction key repeats, even if the index could not move at a
			// non-looping end.
			return false;
		}
		return true;
	}
	
	public static void drawFallen(Graphics g,int[] idx,Unit[] units){
	}
	
	public static void drawXiuzhenIntro(Graphics g,int topIndex,int curIndex,int type,int tick,Unit[] units){
	}
}
