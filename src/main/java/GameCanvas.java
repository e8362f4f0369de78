/*
 * Runs a double-buffered game screen with a polled key state. The constructor creates an
 * off-screen image; the drawing helpers draw into it, and paint copies it to the display, shaken
 * sideways while shakeFrame counts down. Key and pointer events fold into the static bit mask
 * keyCurrent. The game loop brackets each frame with updateKeyBegin and updateKeyEnd, and
 * haveKeyPressed, haveKeyHold, haveKeyRepeated and haveKeyDoublePressed read that mask. When the
 * canvas is hidden, hideNotify stops sound and paint shows a pause screen until the right soft key
 * is pressed.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GameCanvas extends Canvas {
	public static boolean _n97_wait = false;
	  private int n97w=320;
	  public static GameCanvas canvas;
	  /**
	   * Screen geometry and anchor values are static, so other code reads them without a canvas
	   * reference.
	   */
	  public static int SCREEN_TOP = 0;//顶部需要显示时间，电量，信号等状态栏
	  public static int SCREEN_DOWN = 0;//显示实际屏幕画布
	  public static int SCREEN_X = 0;
	  public static int SCREEN_Y = 0;
	    public static int SCREEN_WIDTH = 240;// 屏幕宽度
	    public static int SCREEN_HEIGHT = 320;// 屏幕高度
	    public static int FONT_H;
	    public static byte AC_LEFT_TOP = Graphics.LEFT | Graphics.TOP;
	    public static byte AC_RIGHT_TOP = Graphics.RIGHT | Graphics.TOP;
	    public static byte AC_LEFT_BOTTOM = Graphics.LEFT | Graphics.BOTTOM;
	    public static byte AC_LEFT_CENTER = Graphics.LEFT | Graphics.VCENTER;
	    public static byte AC_RIGHT_BOTTOM = Graphics.RIGHT | Graphics.BOTTOM;
	    public static byte AC_RIGHT_CENTER = Graphics.RIGHT | Graphics.VCENTER;
	    public static byte AC_CENTER = Graphics.HCENTER | Graphics.VCENTER;
	    public static byte AC_CENTER_TOP = Graphics.HCENTER | Graphics.TOP;
	    public static byte AC_CENTER_BOTTOM = Graphics.HCENTER
	            | Graphics.BOTTOM;
	    public static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
	            Font.SIZE_SMALL);
	    public static final Font font_big = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
	    		Font.SIZE_LARGE);
	    private Image bufferImage;
	
	    private Graphics g;
	
	    /**
	     * Sets canvas to the new instance, so GameCanvas.canvas refers to the last canvas built.
	     * Both pointer handlers use offset_x and offset_y as the size of the touch zones.
	     */
	    public GameCanvas() {
	        offset_x = 30;
	        offset_y = 30;
	        this.setFullScreenMode(true);
	        SCREEN_DOWN=SCREEN_HEIGHT;
	        FONT_H=font.getHeight()+2;
	        // The buffer has the fixed SCREEN_WIDTH by SCREEN_HEIGHT size (240 by 320) and is
	        // never resized; sizeChanged does nothing.
	        bufferImage = Image.createImage(SCREEN_WIDTH, SCREEN_HEIGHT);
	        g = bufferImage.getGraphics();
	        g.setFont(font);
	        canvas=this;
	    }
	
	    public Graphics getGraphics() {
	        return g;
	    }
	    /**
	     * Caps the play-area width at 176, so a 240-wide screen still reports 176.
	     */
	    public static int SCREEN_WIDTH(){
	    	return SCREEN_WIDTH>176?176:SCREEN_WIDTH;
	    }
	    /**
	     * Heights above 220 report a 208-pixel play area; smaller screens report their full
	     * height.
	     */
	    public static int SCREEN_HEIGHT(){
	    	return SCREEN_HEIGHT>220?208:SCREEN_HEIGHT;
	    }
	    /**
	     * Centers the capped play area: with width 240, SCREEN_X becomes (240-176)/2 = 32.
	     */
	    public static int SCREEN_X(){
	    	if(SCREEN_WIDTH>176)
	    	SCREEN_X=(SCREEN_WIDTH-176)/2;
	    	return SCREEN_X;
	    }
	    /**
	     * With height 320, SCREEN_Y becomes (320-208)/2 = 56.
	     */
	    public static int SCREEN_Y(){
	    	if(SCREEN_HEIGHT>220)
	    	SCREEN_Y=(SCREEN_HEIGHT-208)/2;
	    	return SCREEN_Y;
	    }
	
	    public static int shakeFrame = 0;
	
	    public static int shakeX = 0;
	
	    /**
	     * While hidden, draws a paused message straight to the display, with a continue label at
	     * bottom right over the right soft key that resumes; the buffer is not shown.
	     */
	    public void paint(Graphics g) {
	        if (hideNotify) {
	            g.setFont(font);
	            g.setColor(0x0);// 设置背景色
	            g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
	            g.setColor(0x00ffffff);
	            g.drawString("音乐已帮您暂停", SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2,
	                    Graphics.TOP | Graphics.HCENTER);
	            g.drawString("继续", SCREEN_WIDTH, SCREEN_HEIGHT-26, Graphics.TOP|Graphics.RIGHT);
	            return;
	        }
	        // Each paint uses up one shake frame and alternates the offset by parity: shakeFrame 4
	        // becomes 3, so the offset is -3; the next paint gives 2, so +3.
	        if (shakeFrame > 0) {
	            shakeFrame--;
	            shakeX = 0 + ((shakeFrame & 1) == 0 ? 3 : -3);
	            g.drawImage(bufferImage, 0 + shakeX, 0, 0);
	            return;
	        }
	        g.drawImage(bufferImage, 0, 0, 0);
	
	    }
	    public static int clipX;
		public static int clipY;
		public static int clipW;
		public static int clipH;
	    /**
	     * Saves only one level of clip in static fields, so a second setClip before restoreClip
	     * replaces the saved clip.
	     */
	    public static void setClip(Graphics g,int x,int y,int width,int height){
	    	clipX=g.getClipX();
	    	clipY=g.getClipY();
	    	clipW=g.getClipWidth();
	    	clipH=g.getClipHeight();
	    	g.setClip(x, y, width, height);
	    	g.clipRect(x, y, width, height);
	    }
	    public static void restoreClip(Graphics g){
	    	g.setClip(clipX, clipY, clipW, clipH);
	    	g.clipRect(clipX, clipY, clipW, clipH);
	    }
	/**
	 * serviceRepaints blocks until the pending paint has run, so the buffer is on screen when
	 * flush returns.
	 */
	public void flush() {
	    this.repaint();//通过调用repaint()处理事件
	    this.serviceRepaints();
	}
	
	/**
	 * Overlap test on inclusive corner boxes; touching edges count as overlap, for example x2 ==
	 * oX returns true.
	 */
	public static boolean collide(int x, int y, int x2, int y2, int oX,
	            int oY, int oX2, int oY2) {
	        if (x > oX2 || x2 < oX || y > oY2
	                || y2 < oY) {
	            return false;
	        } else
	            return true;
	}
	
	/**
	 * flipY alone gives TRANS_MIRROR_ROT180, a vertical flip; both flips give a 180-degree
	 * rotation.
	 */
	public static int trans(boolean flipX, boolean flipY) {
	        if (flipX) {
	            if (flipY) {
	                return Sprite.TRANS_ROT180;
	            } else {
	                return Sprite.TRANS_MIRROR;
	            }
	        } else {
	            if (flipY) {
	                return Sprite.TRANS_MIRROR_ROT180;
	            } else {
	                return Sprite.TRANS_NONE;
	            }
	        }
	}
	
	/**
	 * Shrinks width and height so the source region stays inside the image. Example: a 32-wide
	 * image with x_src 20 and width 16 draws 12 columns.
	 */
	public void drawRegion(Image img, int x_src, int y_src, int width,
	            int height, int transform, int x_dest, int y_dest, int anchor) {
	        if (x_src + width > img.getWidth()) {
	            width = img.getWidth() - x_src;
	        }
	        if (y_src + height > img.getHeight()) {
	            height = img.getHeight() - y_src;
	        }
	        g.drawRegion(img, x_src, y_src, width, height, transform, x_dest,
	                y_dest, anchor);
	}
	
	public void drawRegion(Image img, int x_dest, int y_dest, int trans,
	            int anchor) {
	        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), trans,
	                x_dest, y_dest, anchor);
	}
	
	/**
	 * Set when the canvas is hidden; keyPressed clears it only on the right soft key.
	 */
	public static boolean hideNotify = false;
	
	/**
	 * Each game key owns one bit, so several keys combine in one int mask and log2 turns a bit
	 * into an array index.
	 */
	public static final int GK_UP = 1;
	
	public static final int GK_UPRIGHT = 2;
	
	public static final int GK_RIGHT = 4;
	
	public static final int GK_DOWNRIGHT = 8;
	
	public static final int GK_DOWN = 16;
	
	public static final int GK_DOWNLEFT = 32;
	
	public static final int GK_LEFT = 64;
	
	public static final int GK_UPLEFT = 128;
	
	public static final int GK_A = 256;
	
	public static final int GK_B = 512;
	
	public static final int GK_C = 1024;
	
	public static final int GK_D = 2048;
	
	public static final int GK_LEFT_SOFT = 4096;
	
	public static final int GK_RIGHT_SOFT = 8192;
	
	private static final int GAME_KEY_COUNT = 14;
	
	/**
	 * Stops sound before repainting, so paint shows the pause screen and keyPressed can restart
	 * the current sound on resume.
	 */
	protected void hideNotify() {
	        hideNotify = true;
	        Tools.stopSound();
	        this.repaint();
	}
	protected void sizeChanged(int w, int h){
		 
	}

	protected void showNotify() {
		 this.repaint();
	}
	
	/**
	 * keyCount counts frames; the double-press timing compares its values.
	 */
	private static int keyCount = 0;
	
	/**
	 * keyCurrent holds the keys down now; key is the snapshot from the last frame start;
	 * keyPressed holds the keys that went down since the previous snapshot; keyOff holds releases
	 * waiting for privateKeyEnd.
	 */
	public static int keyCurrent = 0;
	
	private static int keyPressed = 0;
	
	private static int key = 0;
	
	private static int keyOff = 0;
	
	/**
	 * Key codes after getKey drops the sign, so device codes -1 to -7 map to these.
	 */
	private static final int NOK_UP_ARROW = 1;
	
	private static final int NOK_DOWN_ARROW = 2;
	
	private static final int NOK_LEFT_ARROW = 3;
	
	private static final int NOK_RIGHT_ARROW = 4;
	
	private static final int NOK_MIDDLE = 5;
	
	private static final int NOK_LEFT_SOFT =6;
	
	private static final int NOK_RIGHT_SOFT = 7;
	
	/**
	 * Also clears keyRepeat, so the next haveKeyRepeated call fires at once.
	 */
	public static void resetKey() {
	        keyCount = 0;
	
	        keyCurrent = 0;
	
	        keyPressed = 0;
	
	        key = 0;
	
	        keyOff = 0;
	
	        keyRepeat = 0;
	}
	
	public static void updateKeyBegin() {
	        privateKeyBegin();
	}
	
	public static void updateKeyEnd() {
	        privateKeyEnd();
	}
	
	/**
	 * Marks keys down now but not at the last frame start. Example: key 0 and keyCurrent GK_A
	 * (256) give keyPressed 256 for this frame; next frame key is 256, so keyPressed is 0 while A
	 * stays down.
	 */
	private static void privateKeyBegin() {
	        keyPressed = ~key & keyCurrent;
	        key = keyCurrent;
	        keyCount++;
	}
	
	private static synchronized void privateKeyEnd() {
	        // Clears releases that came in before a frame had latched the press. The tap stays
	        // visible for exactly one frame, so call updateKeyBegin before the frame's logic and
	        // updateKeyEnd after it. Synchronized with keyPressed and keyReleased, so a key event
	        // on the event thread can't fall between these two statements.
	        keyCurrent = keyCurrent & ~keyOff;
	        keyOff = 0;
	}
		
	/**
	 * Records the key even while hidden; in that state the event is used only to resume on the
	 * right soft key.
	 */
	protected void keyPressed(int keyCode) {
		  int gameKey = getKey(keyCode);
	        synchronized (GameCanvas.class) {
	            keyCurrent |= gameKey;
	        }
	        if (hideNotify) {
	            if (gameKey == GK_RIGHT_SOFT) {
	                hideNotify = false;
	                if (Tools.soundOn) {
	                    Tools.soundOn = true;
	                    Tools.playSound(Tools.currentSoundID, true);
	                }
	            }
	            return;
	        }
	        // The index is the key's bit position: up 0, right 2, down 4, left 6. Because both
	        // stored values subtract DOUBLEPRESS_INTERVAL, intervalPress is the frame count
	        // between presses. Example: presses at keyCount 100 and 103 give 98 - 95 = 3.
	        if(s_isSupportDouble && (gameKey == GK_LEFT || gameKey == GK_UP || gameKey == GK_DOWN || gameKey == GK_RIGHT)) {
	            int index = log2(gameKey);
	            intervalPress[index] = keyCount - DOUBLEPRESS_INTERVAL - lastPress[index];
	            lastPress[index] = keyCount - DOUBLEPRESS_INTERVAL;
	            s_isKeyPressed[index] = true;
	        }
	}
	
	protected void keyReleased(int keyCode) {
		  int gameKey = getKey(keyCode);
	
	        synchronized (GameCanvas.class) {
	            // A key that a frame has already latched is cleared now and resets the shared
	            // repeat counter; otherwise the release waits in keyOff.
	            if ((key & gameKey) != 0) {
	                keyCurrent &= ~gameKey;
	                keyRepeat = 0;
	            } else {
	                keyOff |= gameKey;
	            }
	        }
	}
	
	final int offset_x ;
	final int offset_y ;
	/**
	 * With offset 30 on a 240 by 320 screen, the zones are: top middle x 106 to 134 sends 0 (game
	 * key C); the bottom band y > 230 sends the left or right soft key by half; the top-left and
	 * top-right 30-pixel corners send 7 and 9. A point can fall in more than one zone.
	 */
	protected void pointerPressed(int x, int y) {
	        if (x - (SCREEN_WIDTH / 2 - offset_x / 2) > 0
	                & x - (SCREEN_WIDTH / 2 - offset_x / 2) < offset_x
	                && y < offset_y) {
	            keyPressed(KEY_NUM0);
	        }
	
	        if (x < SCREEN_WIDTH / 2 && y > SCREEN_HEIGHT - 3 * offset_y) {
	            keyPressed(NOK_LEFT_SOFT);
	        }
	
	        if (x > SCREEN_WIDTH - SCREEN_WIDTH / 2
	                && y > SCREEN_HEIGHT - 3 * offset_y) {
	            keyPressed(NOK_RIGHT_SOFT);
	        }
	
	        if (x < offset_x && y < offset_y) {
	            keyPressed(KEY_NUM7);
	        }
	
	        if (x > SCREEN_WIDTH - offset_x && y < offset_y) {
	            keyPressed(KEY_NUM9);
	        }
	}
	
	protected void pointerReleased(int x, int y) {
	        // Each zone's key goes through keyReleased, so a tap that no frame has seen yet is kept
	        // until privateKeyEnd and other held keys stay held.
	        if (x - (SCREEN_WIDTH / 2 - offset_x / 2) > 0
	                & x - (SCREEN_WIDTH / 2 - offset_x / 2) < offset_x
	                && y < offset_y) {
	            keyReleased(KEY_NUM0);
	        }
	
	        if (x < SCREEN_WIDTH / 2 && y > SCREEN_HEIGHT - 3 * offset_y) {
	            keyReleased(NOK_LEFT_SOFT);
	        }
	
	        if (x > SCREEN_WIDTH - SCREEN_WIDTH / 2
	                && y > SCREEN_HEIGHT - 3 * offset_y) {
	            keyReleased(NOK_RIGHT_SOFT);
	        }
	
	        if (x < offset_x && y < offset_y) {
	            keyReleased(KEY_NUM7);
	        }
	
	        if (x > SCREEN_WIDTH - offset_x && y < offset_y) {
	            keyReleased(KEY_NUM9);
	        }
	
	  }
	
	public static boolean haveKeyHold(int gameKey) {
	        return (keyCurrent & gameKey) != 0;
	}
	
	public static boolean haveKeyPressed(int gameKey) {
	        return (keyPressed & gameKey) != 0;
	}
	
	public static int keyRepeat = 0;
	
	public static final int KEY_REPEAT_DELAY = 10;
	
	/**
	 * keyRepeat is shared by all keys. Trace with one key held: call 1 returns true (keyRepeat 1),
	 * calls 2 to 11 return false while it counts to 11, and from call 12 on it returns true for as
	 * long as the key is held.
	 */
	public static boolean haveKeyRepeated(int gameKey) {
	        if (keyRepeat == 0) {
	            if ((keyCurrent & gameKey) == 0)
	                return false;
	            else {
	                keyRepeat++;
	                return true;
	            }
	        } else {
	            if (keyRepeat > KEY_REPEAT_DELAY) {
	                return (keyCurrent & gameKey) != 0;
	            } else {
	                keyRepeat++;
	                return false;
	            }
	        }
	}
	    //双击开始---------------------------------------------------------------
	    public static int[] lastPress = new int[GAME_KEY_COUNT];
	    public static boolean[] s_isKeyPressed = new boolean[GAME_KEY_COUNT]; //为真表示一按下
	    public static int[] intervalPress = new int[GAME_KEY_COUNT]; //按下的间隔，在keyPressed中记录
	    private static final int DOUBLEPRESS_INTERVAL = 5; //5帧以内再按下算双击，否则算单击
	    /**
	     * Returns the index of the highest set bit: log2(256) is 8; both 0 and 1 give 0.
	     */
	    public static int log2(int number) { //底2对数，也就是有多少位,例如返回4表示第5位
	        int result = 0;
	        while (number>>1 != 0) {
	            number >>= 1;
	            result++;
	        }
	        return result;
	    }
	    /**
	     * Clears the press flag, so each press is reported once. A first press compares against
	     * lastPress 0, so it counts as single once keyCount is 10 or more.
	     */
	    public static boolean haveKeyDoublePressed(int gameKey) {
	        int index = log2(gameKey);
	        if (!s_isKeyPressed[index])//没有按下就返回false
	            return false;
	        s_isKeyPressed[index] = false;
	        return intervalPress[index] > 0 && intervalPress[index] < DOUBLEPRESS_INTERVAL;
	    }
	    //双击结束 ---------------------------------------------------------------
	    public static boolean anyKeyHold(){
	    	return keyCurrent!=0;
	    }
	    public static boolean anyKeyPressed(){
	    	return haveKeyPressed(GK_UP|GK_UPRIGHT|GK_RIGHT|GK_DOWNRIGHT|GK_DOWN|GK_DOWNLEFT|GK_LEFT|GK_UPLEFT|GK_A|GK_B|GK_C|GK_D|GK_LEFT_SOFT|GK_RIGHT_SOFT);
	    }
	    
	    /**
	     * True on the frame a left or right key goes down and on every frame it stays held.
	     */
	    public static boolean runKeyPressed(){
	    	boolean runkey= haveKeyPressed(GK_LEFT|GK_RIGHT);
	    	runkey=runkey||haveKeyHold(GK_LEFT|GK_RIGHT);
	    	return runkey;
	    }
	    public static boolean runLeftKeyPressed(){
	    	boolean runkey= haveKeyPressed(GK_LEFT);
	    	runkey=runkey||haveKeyHold(GK_LEFT);
	    	return runkey;
	    }
	    public static boolean runRightKeyPressed(){
	    	boolean runkey= haveKeyPressed(GK_RIGHT);
	    	runkey=runkey||haveKeyHold(GK_RIGHT);
	    	return runkey;
	    }
	/**
	 * Negative device codes are negated first, so -3 and 3 both give GK_LEFT; unknown codes give 0
	 * and set no bit.
	 */
	private static int getKey(int keyCode) {
		    if(keyCode<0)
		    	keyCode=-keyCode;
	        switch (keyCode) {
	        case NOK_UP_ARROW:
	        case KEY_NUM2:
	            return GK_UP;
	        case NOK_DOWN_ARROW:
	        case KEY_NUM8:
	            return GK_DOWN;
	        case NOK_LEFT_ARROW:
	        case KEY_NUM4:
	            return GK_LEFT;
	        case NOK_RIGHT_ARROW:
	        case KEY_NUM6:
	            return GK_RIGHT;
	        case NOK_MIDDLE:
	        case KEY_NUM5:
	            return GK_A;
	        case NOK_LEFT_SOFT:
	            return GK_LEFT_SOFT;
	        case NOK_RIGHT_SOFT:
	            return GK_RIGHT_SOFT;
	        case KEY_POUND:
	            return GK_B;
	        case KEY_STAR:
	            return GK_D;
	        case KEY_NUM0:
	            return GK_C;
	        case KEY_NUM1:
	            return GK_UPLEFT;
	        case KEY_NUM3:
	            return GK_UPRIGHT;
	        case KEY_NUM7:
	            return GK_DOWNLEFT;
	        case KEY_NUM9:
	            return GK_DOWNRIGHT;
	        default:
	        	return 0;
	        }
	    }
	    
	    public static boolean keyCanceled() {
	        return haveKeyPressed(GK_RIGHT_SOFT);
	    }
	
	    /**
	     * ISRIGHTCONFIRM is a constant false, so the confirm key is always the left soft key; this
	     * method also accepts GK_A, while keyConfirmed2 accepts only the soft key.
	     */
	    public static boolean keyConfirmed() {
	        int confirmKey = 0;
	        if (s_isSupportDouble)
	            confirmKey = GK_LEFT_SOFT;
	        else if (!ISRIGHTCONFIRM)
	            confirmKey = GK_LEFT_SOFT;
	        else
	            confirmKey = GK_A;
	        return haveKeyPressed(confirmKey|GK_A);
	    }
	    public static boolean keyConfirmed2() {
	        int confirmKey = 0;
	        if (s_isSupportDouble)
	            confirmKey = GK_LEFT_SOFT;
	        else if (!ISRIGHTCONFIRM)
	            confirmKey = GK_LEFT_SOFT;
	        else
	            confirmKey = GK_A;
	        return haveKeyPressed(confirmKey);
	    }
	
	    public static boolean s_isSupportDouble = false;
	
	    public static final boolean ISRIGHTCONFIRM = false;
	    
	    public static int FONT_HEIGHT=20;
	    
	    public static int FONT_WIDTH = font.charWidth('哈');
	    
	    public static int LINE_HEIGHT=FONT_HEIGHT+2;
	    
	    public static final int FONT_TOPLINE = 0;
	    public static final int FONT_BOTTOMLINE = 16;
	    
	    /**
	     * Turns the anchor into LEFT|TOP using the fixed FONT_HEIGHT instead of the font's height.
	     * Example: a 40-wide string centered both ways at (120,160) is drawn at (100,150).
	     */
	    public void drawString(Graphics g, String str, int x_dest, int y_dest, int anchor) {
	        if (str == null || str.length() <= 0) {
	            return;
	        }
	        int x = x_dest;
	        if ((anchor & Graphics.RIGHT) != 0)
	            x -= g.getFont().stringWidth(str);
	        else if ((anchor & Graphics.HCENTER) != 0)
	            x -= g.getFont().stringWidth(str) >> 1;
	        int y = y_dest - FONT_TOPLINE;
	        if ((anchor & Graphics.BOTTOM) != 0)
	            y -= FONT_HEIGHT;
	        else if ((anchor & Graphics.VCENTER) != 0)
	            y -= FONT_HEIGHT >> 1;
	        g.drawString(str, x, y, Graphics.LEFT | Graphics.TOP);
	    }
	    private static GameCanvas instance;
	    /**
	     * Creates a canvas only on the first call and returns that same one afterwards.
	     */
	    public static GameCanvas getInstance(){
	    	if(instance==null)
	    		instance=new GameCanvas();
	    	return instance;
	    }
}
