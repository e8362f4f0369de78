import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UI {

	/**
	 * Captured once when this class is first loaded. If World.gameCanvas is assigned later, this
	 * field does not follow it.
	 */
	public static GameCanvas gc = World.gameCanvas;

	private static int CurIndex;
	private static int TopIndex;
	
	
	
	
	
	private static void show_SUCCESSSUI(Graphics g,int nameindex){
		Image XUI_013=World.getMenuImage("/ui/XUI_013.png");
		
		g.setColor(200,173,110);
		g.fillRect(GameCanvas.SCREEN_X()+58,GameCanvas.SCREEN_Y()+27,GameCanvas.SCREEN_WIDTH-GameCanvas.SCREEN_X()-4-(GameCanvas.SCREEN_X()+58),144);
		g.setColor(82,46,0);
		g.drawRect(GameCanvas.SCREEN_X()+58,GameCanvas.SCREEN_Y()+27,GameCanvas.SCREEN_WIDTH-GameCanvas.SCREEN_X()-4-(GameCanvas.SCREEN_X()+58),144);
		g.drawRect(GameCanvas.SCREEN_X()+64,GameCanvas.SCREEN_Y()+34,GameCanvas.SCREEN_WIDTH-GameCanvas.SCREEN_X()-16-(GameCanvas.SCREEN_X()+58),129);
		g.setColor(138,109,35);
		g.fillRect(GameCanvas.SCREEN_X()+65,GameCanvas.SCREEN_Y()+35,GameCanvas.SCREEN_WIDTH-GameCanvas.SCREEN_X()-17-(GameCanvas.SCREEN_X()+58),128);
		g.setColor(189,160,85);
		g.fillRect(GameCanvas.SCREEN_X()+66,GameCanvas.SCREEN_Y()+36,GameCanvas.SCREEN_WIDTH-GameCanvas.SCREEN_X()-18-(GameCanvas.SCREEN_X()+58),127);
		
		// The same corner image is mirrored with trans flags into all four corners of the 144 px
		// high panel.
		gc.drawRegion(XUI_013,0,0,XUI_013.getWidth(),XUI_013.getHeight(),GameCanvas.trans(false,false),GameCanvas.SCREEN_X()+58,GameCanvas.SCREEN_Y()+27,0);
		gc.drawRegion(XUI_013,0,0,XUI_013.getWidth(),XUI_013.getHeight(),GameCanvas.trans(true,false),GameCanvas.SCREEN_WIDTH-GameCanvas.SCREEN_X()-3-XUI_013.getWidth(),GameCanvas.SCREEN_Y()+27,0);
		gc.drawRegion(XUI_013,0,0,XUI_013.getWidth(),XUI_013.getHeight(),GameCanvas.trans(false,true),GameCanvas.SCREEN_X()+58,GameCanvas.SCREEN_Y()+27+144-XUI_013.getHeight(),0);
		gc.drawRegion(XUI_013,0,0,XUI_013.getWidth(),XUI_013.getHeight(),GameCanvas.trans(true,true),GameCanvas.SCREEN_WIDTH-GameCanvas.SCREEN_X()-3-XUI_013.getWidth(),GameCanvas.SCREEN_Y()+27+144-XUI_013.getHeight(),0);
		
	}
	
	private static void show_SUCCESSSNAME(Graphics g,int nameindex){
		Image XUI_031=World.getMenuImage("/ui/XUI_031.png");
	    Image XUI_030=World.getMenuImage("/ui/XUI_030.png");
		// Draws eight name slots stacked without gaps. nameindex should be 0..7 for the highlight
		// to land on a slot.
		for(int i=0;i<8;i++){
			gc.drawRegion(XUI_031,0,0,XUI_031.getWidth(),XUI_031.getHeight(),0,GameCanvas.SCREEN_X()+3,GameCanvas.SCREEN_Y()+28+XUI_031.getHeight()*i,0);
		}
		gc.drawRegion(XUI_030,0,0,XUI_030.getWidth(),XUI_030.getHeight(),0,GameCanvas.SCREEN_X()+3,GameCanvas.SCREEN_Y()+28+XUI_030.getHeight()*nameindex,0);
	}
	
	private static void show_SystemBG(Graphics g,int menuindex){
		g.setColor(218,212,149);
		g.fillRect(GameCanvas.SCREEN_X(),GameCanvas.SCREEN_Y(),GameCanvas.SCREEN_WIDTH()-1,GameCanvas.SCREEN_HEIGHT()-1);
		g.setColor(82,46,0);
		g.drawRect(GameCanvas.SCREEN_X(),GameCanvas.SCREEN_Y(),GameCanvas.SCREEN_WIDTH()-1,GameCanvas.SCREEN_HEIGHT()-1);
		
		Image XUI_01=World.getMenuImage("/ui/XUI_01.png");
		Image XUI_09=World.getMenuImage("/ui/XUI_09.png");
		Image XUI_Word2=World.getMenuImage("/ui/XUI_Word2.png");
		
		for(int i=0; i<7; i++){
			gc.drawRegion(XUI_09,0,0,XUI_09.getWidth(),XUI_09.getHeight(),0,i*XUI_09.getWidth()+GameCanvas.SCREEN_X(),GameCanvas.SCREEN_Y(),0);
		}
		gc.drawRegion(XUI_01,0,0,XUI_01.getWidth(),XUI_01.getHeight(),0,GameCanvas.SCREEN_X(),GameCanvas.SCREEN_Y(),0);
		gc.drawRegion(XUI_01,0,0,XUI_01.getWidth(),XUI_01.getHeight(),GameCanvas.trans(true,false),
				       GameCanvas.SCREEN_WIDTH-XUI_01.getWidth()-GameCanvas.SCREEN_X(),GameCanvas.SCREEN_Y(),0);
		
		gc.drawRegion(XUI_Word2,0,0,XUI_Word2.getWidth(),XUI_Word2.getHeight(),0,GameCanvas.SCREEN_WIDTH/2-XUI_Word2.getWidth()/2,GameCanvas.SCREEN_Y()+XUI_01.getHeight()/2-XUI_Word2.getHeight()/2,0);
		
		
	}
	
	
	/**
	 * Runs its own frame loop and returns only on cancel. Confirm opens a purchase panel and stays
	 * in the list. Index is passed to show_SystemBG.
	 */
	public static void showTIPS(Graphics g, Scene scene,int Index){
		int curIndex=0;
		int topIndex=0;
		// The visible row count equals the entry count, so topIndex never leaves 0. On wrap it
		// becomes length - listCount = 0.
		int listCount=SYS_TIPS.length;
		boolean quit=false;
		int tick=0;
		
		while (!quit){
			scene.drawScene(g);
			GameCanvas.updateKeyBegin();
			tick++;
			if(GameCanvas.keyConfirmed()){
			switch (curIndex) {
			case 0:
				System.out.println("！！！！！！！5");
				UI.showSMSPanel(g,14);
				break;
				
			case 1:
				// Blocks buying again once the skill is learned.
				if(World.isLearnFly){
					System.out.println("！！！！！！！7");
					showMessage(g,"已经学会飞仙|不能重复购买",10,0);
				}else{
					
				  UI.showSMSPanel(g,7);
				  
				}
				break;
				
			case 2:
				// Blocks buying again once World.EXP_MANY is above 3.
				if(World.EXP_MANY>3){
					System.out.println("！！！！！！！8");
					showMessage(g,"多倍经验已经开启|不能重复购买",10,0);
				}else{
					System.out.println("！！！！！！！9");
					  UI.showSMSPanel(g,0);
				}
				break;
				
			case 3:
				System.out.println("！！！！！！！6");
				UI.showSMSPanel(g,15);
				break;
			}
			World.scene.drawIfAvaiable();	
			} else if(GameCanvas.keyCanceled()){
				quit=true;
				continue;
			} else if(GameCanvas.haveKeyRepeated(1)){
				tick=0;
				if(curIndex>0){
					curIndex--;
					if(curIndex<topIndex){
						topIndex--;
					}
				} else{
					curIndex=SYS_TIPS.length-1;
					topIndex=SYS_TIPS.length-listCount;
				}
			} else if(GameCanvas.haveKeyRepeated(16)){
				tick=0;
				if(curIndex<SYS_TIPS.length-1){
					curIndex++;
					if(curIndex>=topIndex+listCount){
						topIndex++;
					}
				} else{
					curIndex=0;
					topIndex=0;
				}
			}
	         // Paint order matters: background and header first, then the list on top, then the
	         // confirm bar.
	         World.scene.draw(g);
			showSystemTipsBG(g,curIndex);
			show_SystemBG(g,Index);
			showSystemTipsUI(g,curIndex);
			drawConfirm(g,GameCanvas.SCREEN_X(),GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y(),GameCanvas.SCREEN_WIDTH-GameCanvas.SCREEN_X()*2,0,true,true,false);
			
			GameCanvas.updateKeyEnd();
			gc.flush();
			World.waitOneFrame();
		}
	}
	
	

	
	
	private static final String[] SYS_MENUSTR=new String[]{
				"存储进度","读取进度","音乐开/关","游戏帮助","退出游戏"};
	/**
	 * Rows are 18 px tall on a 20 px pitch, so the block is count*20-3 high and centred
	 * vertically. With 5 entries and SCREEN_HEIGHT() = 200, the first row sits at SCREEN_Y() +
	 * (200-97)/2 = SCREEN_Y() + 51.
	 */
	private static void showSystemMenuUI(Graphics g,int curIndex){
		Image xitong=World.getMenuImage("/ui/xitong.png");
		for (int i=0;i<SYS_MENUSTR.length;i++){
			
			// The selected row gets only a black outline, so the background shows through. Other
			// rows are filled and double-bordered.
			if (i==curIndex){
				g.setColor(0,0,0);
				g.drawRect(GameCanvas.SCREEN_X()+45,
						GameCanvas.SCREEN_Y()+
						(GameCanvas.SCREEN_HEIGHT()-(SYS_MENUSTR.length*20-3))/2
						+curIndex*20,85,18);
			} else{
				g.setColor(189, 160, 85);
				g.fillRect(GameCanvas.SCREEN_X()+45,
						GameCanvas.SCREEN_Y()+
						(GameCanvas.SCREEN_HEIGHT()-(SYS_MENUSTR.length*20-3))/2
						+i*20,85,18);
				g.setColor(82,46,0);
				g.drawRect(GameCanvas.SCREEN_X()+45,
						GameCanvas.SCREEN_Y()+
						(GameCanvas.SCREEN_HEIGHT()-(SYS_MENUSTR.length*20-3))/2
						+i*20,85,18);
				g.setColor(138,109,35);
				g.drawRect(GameCanvas.SCREEN_X()+46,
						GameCanvas.SCREEN_Y()+
						(GameCanvas.SCREEN_HEIGHT()-(SYS_MENUSTR.length*20-3))/2+1
						+i*20,84,17);
				
			}
			
	            // xitong.png is cut into equal horizontal strips, one per entry, using integer
	            // division. Its height must be a multiple of the entry count, or the labels drift.
	            gc.drawRegion(xitong, 0, xitong.getHeight()/SYS_MENUSTR.length*i, 
					xitong.getWidth(), xitong.getHeight()/SYS_MENUSTR.length,
					0, GameCanvas.SCREEN_WIDTH/2, 
					GameCanvas.SCREEN_Y()+
					(GameCanvas.SCREEN_HEIGHT()-(SYS_MENUSTR.length*20-3))/2
					+i*20
					+xitong.getHeight()/SYS_MENUSTR.length/2+2,
					Graphics.VCENTER|Graphics.HCENTER
				);
			}
		
	}
	
	/**
	 * The order must match the switch cases in showTIPS and the strips in jifeidian.png. Entry i
	 * buys item i, and its label is strip i of the image.
	 */
	private static final String[] SYS_TIPS=new String[]{
		"飞行",
		"经验",
		"金",
		"爱买啥买啥"
		};
	
	private static void Show_UNselectUI(int x,int y,int w,int h){
			World.g.setColor(189,160,85);
			World.g.fillRect(x,y,w,h);
			World.g.setColor(82,46,0);
			World.g.drawRect(x,y,w,h);
			World.g.setColor(138,109,35);
			World.g.drawRect(x+1,y+1,w-1,h-1);
	}
	private static void Show_selectUI(int x,int y,int w,int h){
		World.g.setColor(218,212,149);
		World.g.fillRect(x,y,w,h);
		World.g.setColor(82,46,0);
		World.g.drawRect(x,y,w,h);
}
	
	private static void showSystemTipsUI(Graphics g,int curIndex){
		Image jifeidian=World.getMenuImage("/ui/jifeidian.png");
		for (int i=0;i<SYS_TIPS.length;i++){
			
			if (i==curIndex){
				g.setColor(0,0,0);
				g.drawRect(GameCanvas.SCREEN_X()+45,
						GameCanvas.SCREEN_Y()+
						(GameCanvas.SCREEN_HEIGHT()-(SYS_TIPS.length*20-3))/2
						+curIndex*20,85,18);
			} else{
				g.setColor(189, 160, 85);
				g.fillRect(GameCanvas.SCREEN_X()+45,
						GameCanvas.SCREEN_Y()+
						(GameCanvas.SCREEN_HEIGHT()-(SYS_TIPS.length*20-3))/2
						+i*20,85,18);
				g.setColor(82,46,0);
				g.drawRect(GameCanvas.SCREEN_X()+45,
						GameCanvas.SCREEN_Y()+
						(GameCanvas.SCREEN_HEIGHT()-(SYS_TIPS.length*20-3))/2
						+i*20,85,18);
				g.setColor(138,109,35);
				g.drawRect(GameCanvas.SCREEN_X()+46,
						GameCanvas.SCREEN_Y()+
						(GameCanvas.SCREEN_HEIGHT()-(SYS_TIPS.length*20-3))/2+1
						+i*20,84,17);
				
			}
			
	            // Same strip layout as the system menu, but anchored top-centre 2 px below the row
	            // top.
	            g.drawRegion(jifeidian, 0, jifeidian.getHeight()/SYS_TIPS.length*i, 
	            		jifeidian.getWidth(), jifeidian.getHeight()/SYS_TIPS.length,
					0, GameCanvas.SCREEN_WIDTH/2, 
					GameCanvas.SCREEN_Y()+
					(GameCanvas.SCREEN_HEIGHT()-(SYS_TIPS.length*20-3))/2
					+i*20
					+2,
					GameCanvas.AC_CENTER_TOP
				);
			}
		
	}
	
	private static void showSystemMenuBG(Graphics g,int curIndex){
		g.setColor(218,212,149);
		g.fillRect(GameCanvas.SCREEN_X(),GameCanvas.SCREEN_Y(),GameCanvas.SCREEN_WIDTH()-1,GameCanvas.SCREEN_HEIGHT()-1);
		g.setColor(82,46,0);
		g.drawRect(GameCanvas.SCREEN_X(),GameCanvas.SCREEN_Y(),GameCanvas.SCREEN_WIDTH()-1,GameCanvas.SCREEN_HEIGHT()-1);
		
		Image XUI_01=World.getMenuImage("/ui/XUI_01.png");
		Image XUI_09=World.getMenuImage("/ui/XUI_09.png");
		Image XUI_Word=World.getMenuImage("/ui/XUI_Word.png");
		
		for(int i=0; i<7; i++){
			gc.drawRegion(XUI_09,0,0,XUI_09.getWidth(),XUI_09.getHeight(),0,i*XUI_09.getWidth()+GameCanvas.SCREEN_X(),GameCanvas.SCREEN_Y(),0);
		}
		gc.drawRegion(XUI_01,0,0,XUI_01.getWidth(),XUI_01.getHeight(),0,GameCanvas.SCREEN_X(),GameCanvas.SCREEN_Y(),0);
		gc.drawRegion(XUI_01,0,0,XUI_01.getWidth(),XUI_01.getHeight(),GameCanvas.trans(true,false),
				       GameCanvas.SCREEN_WIDTH-XUI_01.getWidth()-GameCanvas.SCREEN_X(),GameCanvas.SCREEN_Y(),0);
		
		// Takes the fifth of five equal strips of XUI_Word.png.
		gc.drawRegion(XUI_Word,0,XUI_Word.getHeight()/5*4,XUI_Word.getWidth(),XUI_Word.getHeight()/5,0,GameCanvas.SCREEN_WIDTH/2-XUI_Word.getWidth()/2,GameCanvas.SCREEN_Y()+XUI_01.getHeight()/2-XUI_Word.getHeight()/12,0);
		
		
	}
	
	private static void showSystemTipsBG(Graphics g,int curIndex){
		Image XUI_013=World.getMenuImage("/ui/XUI_013.png");
		
		g.setColor(218,212,149);
		g.fillRect(GameCanvas.SCREEN_X(),GameCanvas.SCREEN_Y(),GameCanvas.SCREEN_WIDTH()-1,GameCanvas.SCREEN_HEIGHT()-1);
		g.setColor(82,46,0);
		g.drawRect(GameCanvas.SCREEN_X(),GameCanvas.SCREEN_Y(),GameCanvas.SCREEN_WIDTH()-1,GameCanvas.SCREEN_HEIGHT()-1);
		
		// Tiles the side border down both edges. The integer division drops a partial last tile,
		// so a gap can remain at the bottom.
		for(int i=0; i<(GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()*2)/XUI_013.getHeight(); i++){
			gc.drawRegion(XUI_013,0,0,XUI_013.getWidth(),XUI_013.getHeight(),GameCanvas.trans(false,false),GameCanvas.SCREEN_X(),GameCanvas.SCREEN_Y()+i*XUI_013.getHeight(),0);
			gc.drawRegion(XUI_013,0,0,XUI_013.getWidth(),XUI_013.getHeight(),GameCanvas.trans(true,false),GameCanvas.SCREEN_WIDTH-GameCanvas.SCREEN_X()-XUI_013.getWidth(),GameCanvas.SCREEN_Y()+i*XUI_013.getHeight(),0);
		}
		
		
		Image XUI_01=World.getMenuImage("/ui/XUI_01.png");
		Image XUI_09=World.getMenuImage("/ui/XUI_09.png");
		Image XUI_Word=World.getMenuImage("/ui/XUI_Word.png");
		
		for(int i=0; i<7; i++){
			gc.drawRegion(XUI_09,0,0,XUI_09.getWidth(),XUI_09.getHeight(),0,i*XUI_09.getWidth()+GameCanvas.SCREEN_X(),GameCanvas.SCREEN_Y(),0);
		}
		gc.drawRegion(XUI_01,0,0,XUI_01.getWidth(),XUI_01.getHeight(),0,GameCanvas.SCREEN_X(),GameCanvas.SCREEN_Y(),0);
		gc.drawRegion(XUI_01,0,0,XUI_01.getWidth(),XUI_01.getHeight(),GameCanvas.trans(true,false),
				       GameCanvas.SCREEN_WIDTH-XUI_01.getWidth()-GameCanvas.SCREEN_X(),GameCanvas.SCREEN_Y(),0);
		
		// Takes the sixth of six equal strips of XUI_Word.png, centred on the header.
		gc.drawRegion(XUI_Word,0,XUI_Word.getHeight()/6*5,XUI_Word.getWidth(),XUI_Word.getHeight()/6,0,GameCanvas.SCREEN_WIDTH/2,GameCanvas.SCREEN_Y()+XUI_01.getHeight()/2,GameCanvas.AC_CENTER);
		
		
	}

	
	
	
			

	
	private static Mate[] mateList=null;
	private static final String[] GAME_STR=new String[]{
		"属性","物品","锻造","育莽","系统"
	};
	private static final byte GAMEMENU_ROLE=0;			//角色
	private static final byte GAMEMENU_GOODS=1;			//道具
	private static final byte GAMEMENU_COMBINING=2;		//锻造
	private static final byte GAMEMENU_YUKONSHI=3;
	private static final byte GAMEMENU_SYSTEM=4;	    //系统
	
	/**
	 * Copies the first existcount mate references so the menu sees a fixed list while it is open.
	 */
	private static void initGameMenu(){
		mateList=new Mate[World.myteam.existcount];
		for (int i=0;i<mateList.length;i++){
			mateList[i]=World.myteam.mates[i];
		}
	}
	public static void releaseMenuResource(){
		Tools.disposeObject(mateList);
		mateList=null;
		World.clearResource(2);
	}
	public static void showGameMenu(Graphics g, Scene scene){
		initGameMenu();
		int COUNT=5;
		int menuindex=0;
		boolean isquit=false;
		while (!isquit){
			gc.updateKeyBegin();
			// The shared list cursor is reset every frame, so submenus always start from their top
			// entry.
			CurIndex=0;
			TopIndex=0;
			
			drawScene(g);
			drawTitle(g,null,menuindex);
			// Not chained with the confirm check. If cancel and confirm arrive in the same frame,
			// both take effect.
			if (gc.keyCanceled()){
				isquit=true;
			}
			if (gc.keyConfirmed() ){
				// The last entry opens the system menu and then ends this menu loop once that
				// returns.
				if (menuindex==COUNT-1){
					isquit=true;
					UI.showGameMenu(menuindex);
				} else{			
					UI.showGameMenu(menuindex);	
				}
			}
			 else if (gc.haveKeyPressed(1)){
				menuindex=Tools.limit2(menuindex-1,0,COUNT-1);
			 } else if (gc.haveKeyPressed(16)){
				menuindex=Tools.limit2(menuindex+1,0,COUNT-1);
			 }
			
			 gc.updateKeyEnd();
			 gc.flush();
			World.waitOneFrame();	
		}
		
		// Runs only after the loop ends, so mateList stays valid for every submenu.
		releaseMenuResource();
	}

	
	

	/**
	 * Case numbers follow GAME_STR and the GAMEMENU_ constants. Any other value does nothing.
	 */
	public static void showGameMenu(int menuindex){
	switch (menuindex){	
	case 0:
		showRoleAtt(World.g,menuindex);
		break;
	case 1:
		showGoods(World.g,menuindex);
		break;
	case 2:
		showCombiningARMS(World.g,menuindex);
		
		break;
	case 3:
		showCombiningGOODS(World.g,menuindex);
		break;
	case 4:
		showSystemMenu(World.g,World.scene);
		break;
	default: break;
	}
	}
	
	public static void drawScene(Graphics g){
		drawScene(g,World.scene);
	}
	
	public static void drawScene(Graphics g,Scene scene){
		drawScene(g,scene,true);
	}
	public static void drawScene(Graphics g,Scene scene,boolean update){
		// Returns without drawing anything if the scene or its bg or anims are missing.
		if (scene==null || scene.bg==null || scene.anims==null){
			return;
		}
 

		// Pass false to redraw the current frame without advancing the scene's animation.
		if (update){
			scene.updateFrame();
		}
		scene.draw(g);
	}

}
