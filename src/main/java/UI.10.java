import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UI {
    /**
     * Read once when UI is first initialized, so a later reassignment of World.gameCanvas is not
     * seen here.
     */
    public static GameCanvas gc = World.gameCanvas;

    /**
     * Layout width is capped at 176; on narrower screens it is the full screen width.
     */
    public static int WIDTH = Math.min(176, GameCanvas.SCREEN_WIDTH);
    /**
     * Screens taller than 220 use a fixed 204-pixel area and TOP centers it, e.g. height 320 gives
     * TOP = (320 - 204) / 2 = 58.
     */
    public static int HEIGHT = GameCanvas.SCREEN_HEIGHT > 220 ? 204 : GameCanvas.SCREEN_HEIGHT;
    public static int TOP = (GameCanvas.SCREEN_HEIGHT - HEIGHT) / 2;

    private static int OFF_X = 0;
    private static int OFF_Y = 0;
    /**
     * CurIndex and TopIndex are shared by both list loops and keep their values between calls, so
     * a list reopens on its last selection.
     */
    private static int CurIndex;
    private static int TopIndex;

    private static void drawPackageList1(Graphics g, int curindex, int topindex, byte[] icons, String[] names, String[] other, int type, int tick, boolean[] special, Mate mate) {
        int LBKTZY = 16;
        int NRWTY = 1;
        int LINE_H = 32;
        int W1 = 26;
        int W2 = 85;
        int W3 = 36;
        int SPAN = 24;
        int COUNT = names.length;
        int x = OFF_X + 10;
        // At most three rows are drawn. topindex picks which slice of names is shown.
        int listCount = Math.min(names.length, 3);
        int RLeft = x + 125;
        for (int i = 0; i < listCount; i++) {
            int y = OFF_Y + (SPAN * i);
            int top = y + 16;
            if (type != 6 && type != 0) {
                // A curindex of -1 highlights no row. Otherwise the highlighted row is the
                // cursor's offset within the visible window.
                if (curindex != -1 && curindex - topindex == i) {
                    Show_selectUI(GameCanvas.SCREEN_X() + x, GameCanvas.SCREEN_Y() + y, 64, 18);
                } else {
                    Show_UNselectUI(GameCanvas.SCREEN_X() + x, GameCanvas.SCREEN_Y() + y, 64, 18);
                }
                // Rows past the end of names still get a frame but no text, so short lists keep
                // three frames.
                if (i + topindex < COUNT) {
                    if (names[i + topindex] != null) {
                        g.setColor(6042373);
                        // Names sit 10 px further left on screens wider than 200.
                        if (GameCanvas.SCREEN_WIDTH > 200) {
                            gc.drawString(g, names[i + topindex], x + 25 + 42, top + LBKTZY + NRWTY, 3);
                        } else {
                            gc.drawString(g, names[i + topindex], x + 35 + 42, top + LBKTZY + NRWTY, 3);
                        }
                    }
                    if (type == 1 || type == 2 || type == 5 || type == 3) {
                        drawNumbers(g, 1, 0, mapNumToBit(other[i + topindex]), (RLeft + 18) - 12, (y + 13) + LBKTZY + NRWTY, 2);
                    }
                    if (type == 4) {
                        g.setColor(6042373);
                        gc.drawString(g, String.valueOf(other[i + topindex]), (RLeft + 18) - 12, (top + LBKTZY) + 2 + NRWTY, 3);
                    }
                }
            } else {
                if (curindex != -1 && curindex - topindex == i) {
                    Show_selectUI(GameCanvas.SCREEN_X() + x, GameCanvas.SCREEN_Y() + y, 64, 18);
                } else {
                    Show_UNselectUI(GameCanvas.SCREEN_X() + x, GameCanvas.SCREEN_Y() + y, 64, 18);
                }
                if (i + topindex < COUNT) {
                    if (names[i + topindex] != null) {
                        g.setColor(6042373);
                        if (GameCanvas.SCREEN_WIDTH > 200) {
                            gc.drawString(g, names[i + topindex], x + 46 + 42, top + 19, 3);
                        } else {
                            gc.drawString(g, names[i + topindex], x + 56 + 42, top + 19, 3);
                        }
                    }
                    if (type == 1 || type == 2 || type == 5 || type == 3) {
                        drawNumbers(g, 1, 0, mapNumToBit(other[i + topindex]), RLeft + 18, y + 10, 2);
                    }
                    if (type == 4) {
                        gc.drawString(g, String.valueOf(other[i + topindex]), RLeft + 18, top, 3);
                    }
                }
            }
        }
        int offY = 1;
        int arrow = 0;
        // The arrow flag is set when rows are hidden above or below the visible window.
        if (topindex > 0) {
            arrow |= 4;
        }
        if (topindex + listCount < COUNT) {
            arrow |= 4;
        }
        // The arrow inset always uses a tick of 1, whatever value was passed. Example height: 32 +
        // 3 * 24 - 2 = 102.
        tick = 1;
        drawArrow(g, 0, (TOP + 30) + tick - offY, GameCanvas.SCREEN_WIDTH, (LINE_H + (listCount * SPAN)) - (tick * 2), arrow, false);
    }

    private static void drawPackageList(Graphics g, int curindex, int topindex, byte[] icons, String[] names, String[] other) {
        showAbout(g, (GameCanvas.SCREEN_WIDTH / 2) - 80, (GameCanvas.SCREEN_HEIGHT / 2) - 60, 161, 130);
        showAbout(g, (GameCanvas.SCREEN_WIDTH / 2) - 72, (GameCanvas.SCREEN_HEIGHT / 2) + 35, 145, 30);
        int LINE_H = 32;
        int W1 = 26;
        int W2 = 85;
        int W3 = 36;
        int SPAN = 24;
        int COUNT = names.length;
        int x = OFF_X + 10;
        int listCount = Math.min(names.length, 3);
        int RLeft = x + 125;
        for (int i = 0; i < listCount; i++) {
            int y = (OFF_Y + (SPAN * i)) + 35;
            // Only the row at the cursor's offset within the window gets the selected frame.
            if (curindex == -1 || curindex - topindex != i) {
                draw_about_free(32, (SPAN * i) + 56, 110, 21, false);
            } else {
                draw_about_free(32, (SPAN * i) + 56, 110, 21, true);
            }
            if (i + topindex < COUNT) {
                if (names[i + topindex] != null) {
                    g.setColor(6042373);
                    gc.drawString(g, names[i + topindex], (x + 20) + 42, GameCanvas.SCREEN_Y() + ((i * SPAN) + 66), 3);
                }
                gc.drawString(g, other[i + topindex], (RLeft + 18) - 37, GameCanvas.SCREEN_Y() + ((i * SPAN) + 66), 3);
            }
        }
    }

    /**
     * Type 0 gives the arm icon. Type 1 picks by datatype (0, 1 or 2). Any other type, or another
     * datatype, gives -1.
     */
    private static byte getIcon(int type, Unit unit) {
        byte icon = -1;
        if (type == 0) {
            return unit.armtypeicon;
        }
        if (type != 1) {
            return icon;
        }
        if (unit.datatype == 0) {
            icon = unit.ITEMype;
        }
        if (unit.datatype == 1) {
            icon = unit.GStype;
        }
        if (unit.datatype != 2) {
            return icon;
        }
        return unit.Missionsicon;
    }

    /**
     * Same tile lookup as drawIcon but without the count overlay. Types other than 0, 1 and 2 draw
     * nothing.
     */
    private static void drawIcon1(int type, int x, int y, Unit unit) {
        int srcx = 0;
        int srcy = 0;
        if (type == 0) {
            // The sheet holds 16x16 tiles: the column comes from armtypeicon, the row from
            // zhuanshu. For example, 3 and 2 give source (48, 32).
            Image img_icons = World.getMenuImage("/ui/arms.png");
            int LEN = 16;
            srcx = unit.armtypeicon * 16;
            srcy = unit.zhuanshu * 16;
            World.g.drawRegion(img_icons, srcx, srcy, 16, 16, 0, x, y, 0);
        } else if (type == 1) {
            Image img_icons2 = World.getMenuImage("/ui/xianyao.png");
            int LEN2 = 16;
            srcx = unit.ITEMype * 16;
            srcy = 0;
            World.g.drawRegion(img_icons2, srcx, srcy, 16, 16, 0, x, y, 0);
        } else if (type == 2) {
            Image img_icons3 = World.getMenuImage("/ui/gemt.png");
            int LEN3 = 16;
            srcx = unit.GStype * 16;
            srcy = 0;
            World.g.drawRegion(img_icons3, srcx, srcy, 16, 16, 0, x, y, 0);
        }
    }

    private static void drawIcon(int type, int x, int y, Unit unit) {
        int srcx = 0;
        int srcy = 0;
        if (type == 0) {
            Image img_icons = World.getMenuImage("/ui/arms.png");
            int LEN = 16;
            srcx = unit.armtypeicon * 16;
            srcy = unit.zhuanshu * 16;
            World.g.drawRegion(img_icons, srcx, srcy, 16, 16, 0, x, y, 0);
            // The stack count is drawn over the tile's lower right corner.
            drawNumbers(World.g, 2, 0, mapNumToBit(String.valueOf(unit.count)), x + 15, y + 10, 1);
        } else if (type == 1) {
            Image img_icons2 = World.getMenuImage("/ui/xianyao.png");
            int LEN2 = 16;
            srcx = unit.ITEMype * 16;
            srcy = 0;
            World.g.drawRegion(img_icons2, srcx, srcy, 16, 16, 0, x, y, 0);
            drawNumbers(World.g, 2, 0, mapNumToBit(String.valueOf(unit.count)), x + 15, y + 10, 1);
        } else if (type == 2) {
            Image img_icons3 = World.getMenuImage("/ui/gemt.png");
            int LEN3 = 16;
            srcx = unit.GStype * 16;
            srcy = 0;
            World.g.drawRegion(img_icons3, srcx, srcy, 16, 16, 0, x, y, 0);
            drawNumbers(World.g, 2, 0, mapNumToBit(String.valueOf(unit.count)), x + 15, y + 10, 1);
        }
    }

    private static int showPackageList(Graphics g, byte[] icons, String[] names, String[] other, int type, String[] intro) {
        int tick;
        int listCount;
        int ret;
        String[] introarr;
        // Resets the saved cursor when the new list is shorter than the last one shown.
        if (CurIndex >= names.length) {
            CurIndex = 0;
            TopIndex = 0;
        }
        listCount = Math.min(names.length, 3);
        ret = -1;
        tick = 0;
        introarr = null;
        if (intro.length > 0) {
            // Non-empty intro must have an entry for every name, since it is indexed by CurIndex.
            // Lines wrap at WIDTH - 55, e.g. 121 px when WIDTH is 176.
            introarr = Tools.splitString(intro[CurIndex], '|', WIDTH - 55);
        }
        boolean isquit = false;
        while (!isquit) {
            GameCanvas.updateKeyBegin();
            if (GameCanvas.keyConfirmed()) {
                // Confirming on an empty list returns -1 without leaving a selection.
                if (names.length <= 0) {
                    return -1;
                }
                isquit = true;
                int i = CurIndex;
                ret = i;
                return i;
            }
            if (GameCanvas.keyCanceled()) {
                isquit = true;
            } else {
                if (GameCanvas.haveKeyRepeated(1)) {
                    // Resetting tick restarts the intro scroll for the newly selected item.
                    tick = 0;
                    if (CurIndex > 0) {
                        CurIndex--;
                        // Scrolls the window up once the cursor moves above its first visible row.
                        if (CurIndex < TopIndex) {
                            TopIndex--;
                        }
                        if (intro.length > 0) {
                            introarr = Tools.splitString(intro[CurIndex], '|', WIDTH - 55);
                        }
                    } else {
                        // Wrapping from the top lands on the last item. TopIndex is set so the
                        // last page is full, e.g. 5 names and 3 rows give TopIndex 2, showing
                        // items 2 to 4.
                        CurIndex = names.length - 1;
                        TopIndex = names.length - listCount;
                        if (intro.length > 0) {
                            introarr = Tools.splitString(intro[CurIndex], '|', WIDTH - 55);
                        }
                    }
                } else if (GameCanvas.haveKeyRepeated(16)) {
                    tick = 0;
                    if (CurIndex < names.length - 1) {
                        CurIndex++;
                        // Scrolls the window down once the cursor passes its last visible row.
                        if (CurIndex >= TopIndex + listCount) {
                            TopIndex++;
                        }
                        if (intro.length > 0) {
                            introarr = Tools.splitString(intro[CurIndex], '|', WIDTH - 55);
                        }
                    } else {
                        // Wrapping from the bottom goes back to the first item and the first page.
                        CurIndex = 0;
                        TopIndex = 0;
                        if (intro.length > 0) {
                            introarr = Tools.splitString(intro[CurIndex], '|', WIDTH - 55);
                        }
                    }
                } else {
                    // Keys 64 and 4 close the list, except for types 0 and 6, where they are
                    // ignored.
                    if (GameCanvas.haveKeyPressed(64) || GameCanvas.haveKeyPressed(4)) {
                        if (!(type == 0 || type == 6)) {
                            isquit = true;
                        }
                    }
                }
            }
            // Key state is closed before drawing, so each frame handles input exactly once.
            GameCanvas.updateKeyEnd();
            // The list and the intro text are drawn only when there are intro entries.
            if (!(intro == null || intro.length == 0)) {
                int y = (TOP + HEIGHT) - 26;
                if (GameCanvas.SCREEN_WIDTH < 176) {
                    y += 10;
                }
                drawPackageList(g, CurIndex, TopIndex, icons, names, other);
                // tick advances every frame to scroll the intro. Cursor moves reset it to 0.
                drawRollString2(g, tick++, introarr, GameCanvas.SCREEN_X() + 25, (GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y()) - 60, 130, 20, 16777215, 0);
            }
            UI.gc.flush();
            World.waitOneFrame();
        }
        // Reached only through cancel or a side key, so the result is -1.
        return ret;
    }

    private static int showPackageList1(Graphics g, byte[] icons, String[] names, String[] other, int type, String[] intro, boolean[] special, Mate mate) {
        int ret;
        String[] introarr;
        int GH;
        int tick;
        // Widths above 220 use a fixed 208-pixel frame height. Otherwise the frame spans the whole
        // screen height. The value sizes the confirm frame and places the hint text.
        if (GameCanvas.SCREEN_WIDTH > 220) {
            GH = 208;
        } else {
            GH = GameCanvas.SCREEN_HEIGHT;
        }
        if (CurIndex >= names.length) {
            CurIndex = 0;
            TopIndex = 0;
        }
        // Type 0 uses a different background variant from the other types.
        if (type == 0) {
            drawBackground(g, true, true, false, true);
        } else {
            drawBackground(g, true, true);
        }
        int listCount = Math.min(names.length, 3);
        ret = -1;
        tick = 0;
        introarr = null;
        if (intro.length > 0) {
            introarr = Tools.splitString(intro[CurIndex], '|', WIDTH - 55);
        }
        boolean isquit = false;
        while (!isquit) {
            GameCanvas.updateKeyBegin();
            if (GameCanvas.keyConfirmed()) {
                // ret stays -1 unless confirm is pressed. Cancel and the side keys return -1.
                ret = CurIndex;
                isquit = true;
            } else {
                if (GameCanvas.keyCanceled()) {
                    isquit = true;
                } else {
                    if (GameCanvas.haveKeyRepeated(1)) {
                        tick = 0;
                        if (CurIndex > 0) {
                            CurIndex--;
                            if (CurIndex < TopIndex) {
                                TopIndex--;
                            }
                            if (intro.length > 0) {
                                introarr = Tools.splitString(intro[CurIndex], '|', WIDTH - 55);
                            }
                        } else {
                            CurIndex = names.length - 1;
                            TopIndex = names.length - listCount;
                            if (intro.length > 0) {
                                introarr = Tools.splitString(intro[CurIndex], '|', WIDTH - 55);
                            }
                        }
                    } else if (GameCanvas.haveKeyRepeated(16)) {
                        tick = 0;
                        if (CurIndex < names.length - 1) {
                            CurIndex++;
                            if (CurIndex >= TopIndex + listCount) {
                                TopIndex++;
                            }
                            if (intro.length > 0) {
                                introarr = Tools.splitString(intro[CurIndex], '|', WIDTH - 55);
                            }
                        } else {
                            CurIndex = 0;
                            TopIndex = 0;
                            if (intro.length > 0) {
                                introarr = Tools.splitString(intro[CurIndex], '|', WIDTH - 55);
                            }
                        }
                    } else {
                        if (GameCanvas.haveKeyPressed(64) || GameCanvas.haveKeyPressed(4)) {
                            if (!(type == 0 || type == 6)) {
                                isquit = true;
                            }
                        }
                    }
                }
            }
            GameCanvas.updateKeyEnd();
            // The hint strings are redrawn every frame on top of the background.
            Tools.drawShineString(g, "5键", GameCanvas.SCREEN_WIDTH / 2, (GameCanvas.SCREEN_HEIGHT / 2) - 10 + ((GH - 20) / 2), 0, 16777215, 17);
            Tools.drawShineString(g, "无", GameCanvas.SCREEN_WIDTH / 2, GameCanvas.SCREEN_HEIGHT / 2, 0, 16777215, 17);
            int y = (TOP + HEIGHT) - 26;
            if (!(intro == null || intro.length == 0)) {
                if (GameCanvas.SCREEN_WIDTH < 176) {
                    y += 10;
                }
            }
            // The list receives tick before it is incremented. The roll text below receives the
            // incremented value.
            drawPackageList1(g, CurIndex, TopIndex, icons, names, other, type, tick++, special, mate);
            if (GameCanvas.SCREEN_WIDTH > 240) {
                // The intro's x and y offsets are tuned separately for widths above 240, above
                // 176, and 176 or less.
                drawRollString(g, tick, introarr, ((GameCanvas.SCREEN_WIDTH / 2) - OFF_X) + 2 + 5, ((GameCanvas.SCREEN_HEIGHT / 2) - y) - 7 + 222, 130, 20, 3, 3748391);
            } else if (GameCanvas.SCREEN_WIDTH > 176) {
                drawRollString(g, tick, introarr, (((GameCanvas.SCREEN_WIDTH / 2) - OFF_X) + 2) - 35, (((GameCanvas.SCREEN_HEIGHT / 2) - y) - 7) + 261, 130, 20, 3, 3748391);
            } else {
                drawRollString(g, tick, introarr, (((GameCanvas.SCREEN_WIDTH / 2) - OFF_X) + 2) - 65, (((GameCanvas.SCREEN_HEIGHT / 2) - y) - 7) + 205, 130, 20, 3, 3748391);
            }
            drawConfirm(g, (GameCanvas.SCREEN_WIDTH / 2) - 87 + 4, ((GameCanvas.SCREEN_HEIGHT / 2) - ((GH - 1) / 2)) + 7, 168, GH - 8, true, true, false);
            UI.gc.flush();
            World.waitOneFrame();
        }
        return ret;
    }

    private static int ARMSshowGoods(Graphics g) {
        int sel = 0;
        String[] avgoods = new String[]{"装备", "出售", "取消"};
        // The returned index follows the array order, so reordering these options changes what
        // callers receive.
        sel = showMINISelector(g, null, avgoods, true, false);
        return sel;
    }

    private static int RECshowGoods(Graphics g) {
        int sel = 0;
        String[] avgoods = new String[]{"使用", "出售", "取消"};
        sel = showMINISelector(g, null, avgoods, true, false);
        return sel;
    }

    private static int GEMTgoods(Graphics g) {
        int sel = 0;
        String[] avgoods = new String[]{"出售", "取消"};
        sel = showMINISelector(g, null, avgoods, true, false);
        return sel;
    }

    private static int RENWUgoods(Graphics g) {
        int sel = 0;
        String[] avgoods = new String[]{"出售", "取消"};
        sel = showMINISelector(g, null, avgoods, true, false);
        return sel;
    }

    private static final String[] ARM_LIST_MENU = new String[]{"装备使用", "淘汰出售", "装备合成"};
    private static final String[] ARM_LIST_MENU2 = new String[]{"装备使用", "淘汰出售", "装备合成"};
    private static final String[] Goods = new String[]{"药品", "装备", "宝石"};
    private static final String[] Mission = new String[]{"主线", "支线"};
    private static final String[] Successs = new String[]{"", "", "", "", "", "", "", ""};
}
