import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UI {

    /**
     * Read once when the class loads. If World.gameCanvas is not set yet, gc keeps that value.
     */
    public static GameCanvas gc = World.gameCanvas;
    private static Image img_batbg;
    private static int battleBgColor = 0;

    /**
     * 显示战斗中列表
     * 自动在战斗界面中弹出一个战斗药品选择列表框，用户选择后返回对应的Unit
     *
     * @param units
     * Unit[] 用户药品清单
     * @return Unit 选中的药品
     */
    public static Unit showBattleList(Unit[] units, Mate mate, int type) {

        Unit selUnit = null;

        Graphics g = World.g;

        int LINE_COUNT = 2; //道具列表

        int selindex = 0; //当前选择的药品索引
        int topindex = 0; //屏幕上最顶端的药品索引

        int Widindex = 0;

        int tick = 0;

        boolean isquit = false;

        while (!isquit) {
            GameCanvas.updateKeyBegin();

            if (GameCanvas.haveKeyRepeated(1)) {


                if (selindex > 0) {
                    selindex--;
                    // Scrolls up when the selection moves above the first visible row.
                    if (selindex < topindex) {
                        topindex--;
                    }
                }


            } else if (GameCanvas.haveKeyRepeated(16)) {

                if (selindex < units.length - 1) {
                    selindex++;
                    // Keeps selindex within the LINE_COUNT visible rows by scrolling topindex down
                    // one row.
                    if (selindex - topindex > LINE_COUNT - 1) {
                        if (topindex < units.length - LINE_COUNT + 1) {
                            topindex++;
                        }
                    }
                }


            } else if (GameCanvas.haveKeyRepeated(64)) {
                if (Widindex > 0) {
                    Widindex--;
                }
            } else if (GameCanvas.haveKeyRepeated(4)) {
                // The column index stays in 0..3, matching the four grid columns.
                if (Widindex < 3) {
                    Widindex++;
                }
            } else if (gc.keyConfirmed()) {
                // With no units, confirm jumps straight to the next pass, skipping this frame's
                // key end, drawing and wait.
                if (units.length == 0)
                    continue;

                if (type == 1) {
                    // Type 1 is a four-column grid. Row selindex and column Widindex map to
                    // selindex * 4 + Widindex, so row 2, column 3 is unit 11. Cells past the end
                    // select nothing.
                    if (selindex * 4 + Widindex < units.length) {
                        selUnit = units[selindex * 4 + Widindex];
                    }
                }
                if (type == 2) {
                    // Type 2 is a single column, so the row index is the unit index.
                    selUnit = units[selindex];
                }

                if (type == 2) {
                    if (selindex < units.length) {
                        //检查
                        if (!mate.matchArtical(type, selUnit)) {
                            //不能吃
                            showMessage(g, mate.strWarn, 10, 2);

                        } else {
                            isquit = true;
                        }
                    }

                } else {
                    if (selindex * 4 + Widindex < units.length) {
                        //检查
                        if (!mate.matchArtical(type, selUnit)) {
                            //不能吃
                            showMessage(g, mate.strWarn, 10, 2);

                        } else {
                            isquit = true;
                        }
                    }
                }

            } else if (gc.keyCanceled()) {
                // Cancel always returns null, even if a unit was picked earlier in this loop.
                selUnit = null;
                isquit = true;
            }

            GameCanvas.updateKeyEnd();

            drawBattle(g);

            if (type == 1) {
                ShowBattleGoodsUI();
                // Info is shown only when the grid index falls on an existing unit. tick advances
                // once per frame to drive setBattleInfo.
                if (units.length > 0 & selindex * 4 + Widindex < units.length) {
                    setBattleInfo(units[selindex * 4 + Widindex].intro, tick++);
                }
            }
            if (type == 2) {
                ShowBattleKillUI();
                if (units.length > 0) {
                    setBattleInfo(units[selindex].intro, tick++);
                }
            }
            /** 画列表 */
            for (int i = 0; i < LINE_COUNT; i++) {
                if (type == 2) {
                    if (selindex != topindex + i) {
                        ShowUnSelect_Box(53, 34 + 24 * i, 68, 24);
                    } else {
                        ShowSelect_Box(53, 34 + 24 * i, 68, 24);
                    }
                }
                if (type == 1) {
                    for (int k = 0; k < 4; k++) {
                        draw_about(50 + k * 18, 40 + 18 * i, false);
                    }

                    // Icons come from World.myteam.getItem(new int[]{0}, true), not from units.
                    // The grid therefore shows that list while the selection indexes units.
                    Unit[] goods = World.myteam.getItem(new int[]{0}, true);
                    int[] goodsicons = new int[goods.length];
                    for (int j = 0; j < goods.length; j++) {
                        goodsicons[j] = getIcon(1, goods[j]);
                        //绘制图标
                        if (j / 4 - topindex < 2 & j / 4 - topindex >= 0) {
                            drawIcon(1, GameCanvas.SCREEN_X() + 50 + 1 + j % 4 * 18, GameCanvas.SCREEN_Y() + 39 + 2 + (j / 4 - topindex) * 18, goods[j]);
                        }
                    }
                    // 绘制边框
                    if (selindex == topindex + i) {
                        // The highlighted cell uses the same 18-pixel step as the icons.
                        draw_about(50 + 18 * Widindex, 40 + 18 * i, true);
                    }
                }

                if (topindex + i < units.length) {
                    // 绘制文字
                    if (type == 2) {
                        g.setColor(0x5C3305);
                        gc.drawString(g, units[topindex + i].name, GameCanvas.SCREEN_X() + 87, GameCanvas.SCREEN_Y() + 46 + 24 * i, Graphics.HCENTER | Graphics.VCENTER);
                    }
                    Image XUI_036 = World.getMenuImage("/ui/XUI_036.png"); //双向箭头


                    // The down arrow shows unless topindex is units.length - 2. The up arrow shows
                    // only when topindex is above 1.
                    if (units.length > 1 & topindex != units.length - 2) {
                        gc.drawRegion(XUI_036, 0, 0, XUI_036.getWidth(), XUI_036.getHeight(), gc.trans(false, true), GameCanvas.SCREEN_X() + 53 + 70, GameCanvas.SCREEN_Y() + 37 + 25, 0);
                    }
                    if (topindex > 1) {
                        gc.drawRegion(XUI_036, 0, 0, XUI_036.getWidth(), XUI_036.getHeight(), gc.trans(false, false), GameCanvas.SCREEN_X() + 53 + 70, GameCanvas.SCREEN_Y() + 42, 0);
                    }

                }

            }
            gc.flush();
            World.waitOneFrame();
        }
        return selUnit;
    }

    private static void ShowBattleGoodsUI() {
        ShowBattleListBG(41, 28, 92, 101);
        ShowBattleIntro(53, 90, 68, 34);
    }

    private static void ShowBattleKillUI() {
        ShowBattleListBG(41, 28, 92, 101);
        ShowBattleIntro(53, 90, 68, 34);
    }

    private static void ShowBattleIntro(int x, int y, int w, int h) {
        World.g.setColor(0xBDA055);
        World.g.fillRect(GameCanvas.SCREEN_X() + x, GameCanvas.SCREEN_Y() + y, w, h);
        World.g.setColor(0x522E00);
        World.g.drawRect(GameCanvas.SCREEN_X() + x, GameCanvas.SCREEN_Y() + y, w, h);

    }

    /**
     * Draws the outer border twice, so only the second color shows. The white lines then light the
     * inner top and left edges.
     */
    private static void ShowSelect_Box(int x, int y, int w, int h) {
        World.g.setColor(0xEBC35B);
        World.g.drawRect(GameCanvas.SCREEN_X() + x, GameCanvas.SCREEN_Y() + y, w, h);
        World.g.setColor(0x522E00);
        World.g.drawRect(GameCanvas.SCREEN_X() + x, GameCanvas.SCREEN_Y() + y, w, h);
        World.g.setColor(0x8A6D23);
        World.g.drawRect(GameCanvas.SCREEN_X() + x + 1, GameCanvas.SCREEN_Y() + y + 1, w - 2, h - 2);
        World.g.setColor(0xFFFFFF);
        World.g.drawLine(GameCanvas.SCREEN_X() + x + 1, GameCanvas.SCREEN_Y() + y + 1, GameCanvas.SCREEN_X() + x + 1, GameCanvas.SCREEN_Y() + y + h - 2);
        World.g.drawLine(GameCanvas.SCREEN_X() + x + 1, GameCanvas.SCREEN_Y() + y + 1, GameCanvas.SCREEN_X() + x + w - 2, GameCanvas.SCREEN_Y() + y + 1);
    }

    private static void ShowUnSelect_Box(int x, int y, int w, int h) {
        World.g.setColor(0xBDA055);
        World.g.drawRect(GameCanvas.SCREEN_X() + x, GameCanvas.SCREEN_Y() + y, w, h);
        World.g.setColor(0x522E00);
        World.g.drawRect(GameCanvas.SCREEN_X() + x, GameCanvas.SCREEN_Y() + y, w, h);
    }


    private static void ShowBattleListBG(int x, int y, int w, int h) {
        //背景
        World.g.setColor(0xEBC35B);
        World.g.fillRect(GameCanvas.SCREEN_X() + x, GameCanvas.SCREEN_Y() + y, w, h);
        //边框
        World.g.setColor(0x522E00);
        World.g.drawRect(GameCanvas.SCREEN_X() + x, GameCanvas.SCREEN_Y() + y, w, h);
        //内框
        World.g.setColor(0x522E00);
        World.g.drawRect(GameCanvas.SCREEN_X() + x + 2, GameCanvas.SCREEN_Y() + y + 2, w - 4, h - 4);
        //四角
        Image XUI_027 = World.getMenuImage("/ui/XUI_027.png");
        // The corner image is mirrored per corner through gc.trans.
        gc.drawRegion(XUI_027, 0, 0, XUI_027.getWidth(), XUI_027.getHeight(), gc.trans(false, false), GameCanvas.SCREEN_X() + x, GameCanvas.SCREEN_Y() + y, 0);
        // The +1 is there because drawRect spans w+1 pixels, so the right corner lines up with the
        // outer border.
        gc.drawRegion(XUI_027, 0, 0, XUI_027.getWidth(), XUI_027.getHeight(), gc.trans(true, false), GameCanvas.SCREEN_X() + x + w - XUI_027.getWidth() + 1, GameCanvas.SCREEN_Y() + y, 0);
        gc.drawRegion(XUI_027, 0, 0, XUI_027.getWidth(), XUI_027.getHeight(), gc.trans(false, true), GameCanvas.SCREEN_X() + x, GameCanvas.SCREEN_Y() + y + h - XUI_027.getHeight(), 0);
        gc.drawRegion(XUI_027, 0, 0, XUI_027.getWidth(), XUI_027.getHeight(), gc.trans(true, true), GameCanvas.SCREEN_X() + x + w - XUI_027.getWidth() + 1, GameCanvas.SCREEN_Y() + y + h - XUI_027.getHeight(), 0);
        //二杠
        Image XUI_037 = World.getMenuImage("/ui/XUI_037.png");
        gc.drawRegion(XUI_037, 0, 0, XUI_037.getWidth(), XUI_037.getHeight(), gc.trans(false, true), GameCanvas.SCREEN_X() + x + w - 10, GameCanvas.SCREEN_Y() + y + 15, 0);
        gc.drawRegion(XUI_037, 0, 0, XUI_037.getWidth(), XUI_037.getHeight(), gc.trans(false, false), GameCanvas.SCREEN_X() + x + w - 10, GameCanvas.SCREEN_Y() + y + 35, 0);
    }

    public static void showBattleShop(Mate mate, Unit[] items) {
        int Y = 28; //框首Y坐标
        int W = 132; //框的宽度
        int RECT_HEIGHT = 20; //框的高度
        int ARROW_HEIGHT = 8; //箭头高度
        int EDGE = 7; //左右边框到文字距离
        int LINE_SPACE = 2; //文字行间距
        int LINE_COUNT = 2; //框内行数

        Graphics g = World.g;
        int tick = 0;
        String[] names = new String[items.length];
        String[] prices = new String[items.length];
        String[][] intros = new String[items.length][];

        // Names, prices and split intros are built once, before the loop, and are not rebuilt per
        // frame.
        for (int i = 0; i < items.length; i++) {
            names[i] = items[i].name;
            prices[i] = String.valueOf(items[i].price);
            intros[i] = Tools.splitString(items[i].intro, '|', 104);
        }
        int Widindex = 0;
        int selindex = 0;
        int topindex = 0;
        boolean isquit = false;
        while (!isquit) {
            GameCanvas.updateKeyBegin();
            // Confirm opens the shop panel for the selected cell and leaves the list open. Only
            // cancel ends this loop.
            if (GameCanvas.keyConfirmed()) {
                if (selindex * 4 + Widindex < items.length) {
                    showShopPanel(g, 5, items[selindex * 4 + Widindex]);
                }
            } else if (GameCanvas.keyCanceled()) {
                isquit = true;
            } else if (GameCanvas.haveKeyRepeated(1)) {
                if (selindex > 0) {
                    selindex--;
                    if (selindex < topindex) {
                        topindex--;
                    }
                }
            } else if (GameCanvas.haveKeyRepeated(16)) {
                if (selindex < names.length - 1) {
                    selindex++;
                    if (selindex - topindex > LINE_COUNT - 1) {
                        if (topindex < names.length - LINE_COUNT + 1) {
                            topindex++;
                        }
                    }
                }
            } else if (GameCanvas.haveKeyRepeated(64)) {
                if (Widindex > 0) {
                    Widindex--;
                }
            } else if (GameCanvas.haveKeyRepeated(4)) {
                if (Widindex < 3) {
                    Widindex++;
                }
            }

            GameCanvas.updateKeyEnd();
            drawBattle(g);

            drawFightersHead(g);
            //属性框和介绍框起点处Y坐标
            int ay = Y + 52;

            showBattleShopUI();
            tick++;
            /** 画列表 */
            for (int i = 0; i < LINE_COUNT; i++) {
                if (names != null) {
                    for (int k = 0; k < 4; k++) {
                        draw_about(50 + k * 18, 40 + 18 * i, false);
                    }

                    for (int j = 0; j < items.length; j++) {
                        //绘制图标
                        if (j / 4 - topindex < 2 & j / 4 - topindex >= 0) {
                            drawIcon1(1, GameCanvas.SCREEN_X() + 50 + 1 + j % 4 * 18, GameCanvas.SCREEN_Y() + 39 + 2 + (j / 4 - topindex) * 18, items[j]);
                        }
                    }
                    // 绘制边框
                    if (selindex == topindex + i) {
                        draw_about(50 + 18 * Widindex, 40 + 18 * i, true);
                    }

                    if (names.length > topindex + i) {
                        Image XUI_036 = World.getMenuImage("/ui/XUI_036.png"); //双向箭头


                        if (prices.length > 1 & topindex != prices.length - 2) {
                            gc.drawRegion(XUI_036, 0, 0, XUI_036.getWidth(), XUI_036.getHeight(), gc.trans(false, true), GameCanvas.SCREEN_X() + 53 + 70, GameCanvas.SCREEN_Y() + 37 + 25, 0);
                        }
                        if (topindex > 1) {
                            gc.drawRegion(XUI_036, 0, 0, XUI_036.getWidth(), XUI_036.getHeight(), gc.trans(false, false), GameCanvas.SCREEN_X() + 53 + 70, GameCanvas.SCREEN_Y() + 42, 0);
                        }

                    }
                }
            }
            // The same grid index as in showBattleList: row * 4 + column.
            if (items.length > selindex * 4 + Widindex) {
                setBattleInfo(items[selindex * 4 + Widindex].intro, tick);
            }
            gc.flush();
            World.waitOneFrame();
        }
    }

    private static void showBattleShopUI() {
        ShowBattleListBG(41, 28, 92, 101);
        ShowBattleIntro(53, 90, 68, 34);
    }

    /**
     * Blocks for tick frames, redrawing the battle scene each frame without reading keys.
     */
    public static void showBattle(int tick) {
        for (int i = 0; i < tick; i++) {
            drawBattle(World.g);
            drawFightersHead(World.g);
            gc.flush();
            World.waitOneFrame();
        }
    }

    private static final int[] SHAKE_OFF = {15, 0, -9, 0, 6, 0, -3};
    private static int v_y = 3;
    public static boolean isDrawNun5 = false;

    /**
     * Order matters: the background, then the fighters over it, then the info on top.
     */
    public static void drawBattle(Graphics g) {
        drawBattleBg(g);
        Battle.battle.drawFighters();
        drawBattleInfo1(g);
    }


    public static void drawBattleBg(Graphics g) {
        int FLASH_FRE = 2;// 闪烁时的频率2个格子切换

        // Black mode takes precedence over flash and shake. Neither counter advances while it is
        // on.
        if (isBlackBg) {
            g.setColor(0x0);
            g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
        } else if (flashFrames-- > 0 && flashFrames % FLASH_FRE == 0) {
            g.setColor(flashColor);
            g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
        } else {

            // 得到偏移的像素
            int x = 0;
            int y = 0;
            // The post-increment means the offsets used are SHAKE_OFF[1..6] and then SHAKE_OFF[0]:
            // 0, -9, 0, 6, 0, -3, 15 over seven frames. After that no offset is applied until
            // setBgShakeMode resets the counter.
            if (shakeFrames++ < SHAKE_OFF.length) {
                if (hShake) {
                    x += SHAKE_OFF[shakeFrames % SHAKE_OFF.length];//left and right
                }
                if (vShake) {
                    y += SHAKE_OFF[shakeFrames % SHAKE_OFF.length];//up and down
                }
            }

            // img_batbg must already hold an image here, or getWidth throws on null.
            int IMG_BG_W = img_batbg.getWidth();
            // 画背景
            g.setColor(battleBgColor);
            g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
            // This is the ceiling of screen width over tile width. For example, 176 / 64 gives 2,
            // and the remainder adds 1, so 3 tiles cover the screen.
            int COUNT = GameCanvas.SCREEN_WIDTH / IMG_BG_W + (GameCanvas.SCREEN_WIDTH % IMG_BG_W > 0 ? 1 : 0);


            for (int i = 0; i < COUNT; i++) {
                // The tiles shift by the horizontal shake offset x. The row stays at y = 15.
                g.drawImage(img_batbg, x + i * IMG_BG_W, 15, 0);
            }
            showDownAbout(g);
        }
    }

    private static void showDownAbout(Graphics g) {
        showAbout(g, 0, 0, GameCanvas.SCREEN_WIDTH - 1, 20);
        // The bottom panel starts 70 pixels above the screen bottom and is 70 high, so it reaches
        // the last row.
        showAbout(g, 0, GameCanvas.SCREEN_HEIGHT - 66 - 4, GameCanvas.SCREEN_WIDTH - 1, 70);
    }


    private static void showWINAbout(Graphics g, int x, int y, int w, int h) {
        g.setColor(0x92A062);
        g.fillRect(x + 1, y + 1, w - 2, h - 2);
        g.setColor(0xFFFFFF);
        g.drawRect(x, y, w, h);
        g.setColor(0x616A40);
        g.drawRect(x + 1, y + 1, w - 2, h - 2);
        //四角
        Image XUI_027 = World.getMenuImage("/ui/XUI_027.png");
        gc.drawRegion(XUI_027, 0, 0, XUI_027.getWidth(), XUI_027.getHeight(), gc.trans(false, false), x, y, 0);
        gc.drawRegion(XUI_027, 0, 0, XUI_027.getWidth(), XUI_027.getHeight(), gc.trans(true, false), x + w - XUI_027.getWidth() + 1, y, 0);
        gc.drawRegion(XUI_027, 0, 0, XUI_027.getWidth(), XUI_027.getHeight(), gc.trans(false, true), x, y + h - XUI_027.getHeight(), 0);
        gc.drawRegion(XUI_027, 0, 0, XUI_027.getWidth(), XUI_027.getHeight(), gc.trans(true, true), x + w - XUI_027.getWidth() + 1, y + h - XUI_027.getHeight(), 0);
    }

    public static void showAbout(Graphics g, int x, int y, int w, int h) {
        g.setColor(0xEBC35B);
        // The fill is inset by one pixel so it stays inside the outer border drawn next.
        g.fillRect(x + 1, y + 1, w - 2, h - 2);
        g.setColor(0x522E00);
        g.drawRect(x, y, w, h);
        g.setColor(0xFFFFFF);
        g.drawRect(x + 1, y + 1, w - 2, h - 2);
        //四角
        Image XUI_013 = World.getMenuImage("/ui/XUI_013.png");
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), gc.trans(false, false), x, y, 0);
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), gc.trans(true, false), x + w - XUI_013.getWidth() + 1, y, 0);
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), gc.trans(false, true), x, y + h - XUI_013.getHeight(), 0);
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), gc.trans(true, true), x + w - XUI_013.getWidth() + 1, y + h - XUI_013.getHeight(), 0);
    }

    private static boolean isBlackBg = false; // 是否绘制黑屏
    private static int shakeFrames = 0; // 抖屏时候的偏移
    private static boolean vShake = false; // 是否上下抖动(细粒度)
    private static boolean hShake = false; // 是否左右抖动(细粒度)

    private static int flashFrames = 0; // 闪屏做多闪的帧数
    private static int flashColor = 0x0; // 闪屏颜色

    public static void setBgBlackMode(boolean isBlack) {
        isBlackBg = isBlack;
    }


    public static void setBgShakeMode(boolean hShake, boolean vShake) {
        Tools.Vibrate(500);
        // Restarts the seven-frame shake sequence in drawBattleBg.
        shakeFrames = 0;
        UI.vShake = vShake;
        UI.hShake = hShake;
    }


    /**
     * Each requested flash takes two frames. frames=3 sets 6, and drawBattleBg then paints the
     * flash color when the count left after its decrement is 4, 2 and 0, which gives three flashes
     * on alternate frames.
     */
    public static void setBgFlashMode(int frames, int color) {
        UI.flashColor = color;
        UI.flashFrames = frames * 2;
    }

    /************* 画花瓣代码 *********************/
    private static short FLOWER_COUNT = 10;
    private static short FLOWER_L = 0, FLOWER_T = 0;
    /**
     * Screen size is captured at class load and is not updated afterwards.
     */
    private static short FLOWER_W = (short) GameCanvas.SCREEN_WIDTH;
    private static short FLOWER_H = (short) GameCanvas.SCREEN_HEIGHT;

    private static final short FLOWER_X = 0;
    private static final short FLOWER_Y = 1;
    private static final short FLOWER_TYPE = 2;
    private static final short FLOWER_XS = 3;
    private static final short FLOWER_FLIP = 4;

    private static short[][] FlowerPara;

    private static final byte[][] FLW_PARA = {{20, 10, 10, 10}, {30, 20, 10, 10},
            {20, 30, 20, 10}, {0, 30, 20, 10}, {40, 20, 20, 20},
            {30, 0, 30, 20},};

    // 在屏幕左下角绘制闪烁的"确定"提示
    private static void drawSkipCG(Graphics g) {
        // Draws the blinking "确定" (OK) prompt at the lower left, 20 pixels above the bottom.
        Tools.drawShineString(g, "确定", 10, GameCanvas.SCREEN_HEIGHT - 20, 0xFFFFFF, 0x222222, 0);
    }

}
