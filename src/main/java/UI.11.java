import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UI {
    /**
     * Read once when the class initializes. A later change to World.gameCanvas is not seen here.
     */
    public static GameCanvas gc = World.gameCanvas;

    /**
     * The UI is laid out for at most 176 px, so narrower screens use their own width.
     */
    public static int WIDTH = Math.min(176, GameCanvas.SCREEN_WIDTH);
    private static final String[] Mission = {"主线", "支线"};

    private static void show_MISSIONUIINTROS(Graphics g) {
        Image XUI_011 = World.getMenuImage("/ui/XUI_011.png");
        gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, false), GameCanvas.SCREEN_X() + 4, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 38 - XUI_011.getHeight(), 0);
        gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, false), GameCanvas.SCREEN_X() + 4, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 18 - XUI_011.getHeight(), 0);
        gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, true), GameCanvas.SCREEN_X() + 4, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 63 - XUI_011.getHeight(), 0);
        g.setColor(107, 107, 107);
        // The outer band is 64 px tall and the inner fill starts 6 px lower at 52 px tall, leaving
        // a 6 px darker edge above and below.
        g.fillRect(GameCanvas.SCREEN_X() + 12, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 85, 150, 64);
        g.setColor(235, 195, 91);
        g.fillRect(GameCanvas.SCREEN_X() + 12, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 79, 150, 52);
        g.setColor(88, 88, 88);
        g.fillRect(GameCanvas.SCREEN_X() + 12, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 85, 5, 64);
        g.fillRect(GameCanvas.SCREEN_X() + 156, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 85, 5, 64);
        g.setColor(189, 160, 85);
        g.fillRect(GameCanvas.SCREEN_X() + 12, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 79, 5, 52);
        g.fillRect(GameCanvas.SCREEN_X() + 156, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 79, 5, 52);
        // The right-hand corner pieces are drawn after the fills so they sit on top of the side
        // strips.
        gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, false), GameCanvas.SCREEN_X() + 161, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 38 - XUI_011.getHeight(), 0);
        gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, false), GameCanvas.SCREEN_X() + 161, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 18 - XUI_011.getHeight(), 0);
        gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, true), GameCanvas.SCREEN_X() + 161, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 63 - XUI_011.getHeight(), 0);
    }

    private static void show_MISSIONUI(Graphics g, int about_i, int about_j, int Yconst, int Yindex, int TiaoHight) {
        Image XUI_013 = World.getMenuImage("/ui/XUI_013.png");
        Image XUI_018 = World.getMenuImage("/ui/XUI_018.png");
        g.setColor(200, 173, 110);
        g.fillRect(GameCanvas.SCREEN_X() + 48, GameCanvas.SCREEN_Y() + 28, 121, 87);
        g.setColor(82, 46, 0);
        g.drawRect(GameCanvas.SCREEN_X() + 48, GameCanvas.SCREEN_Y() + 28, 121, 87);
        g.setColor(82, 46, 0);
        g.drawRect(GameCanvas.SCREEN_X() + 54, GameCanvas.SCREEN_Y() + 35, 108, 72);
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), GameCanvas.trans(false, false), GameCanvas.SCREEN_X() + 48, GameCanvas.SCREEN_Y() + 28, 0);
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), GameCanvas.trans(false, true), GameCanvas.SCREEN_X() + 48, GameCanvas.SCREEN_Y() + 107, 0);
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), GameCanvas.trans(true, true), GameCanvas.SCREEN_X() + 162, GameCanvas.SCREEN_Y() + 107, 0);
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), GameCanvas.trans(true, false), GameCanvas.SCREEN_X() + 162, GameCanvas.SCREEN_Y() + 28, 0);
        for (int i = 0; i < 4; i++) {
            draw_about_long(54, 35 + i * 18, false);
        }
        if (Yconst < Yindex) {
            // The scroll thumb moves by TiaoHight / (Yindex - 4) pixels per row scrolled past the
            // four visible rows, using integer division. For example, TiaoHight 60, Yindex 10 and
            // Yconst 7 give 60 / 6 = 10 px per step, so y = 34 + 3 * 10 = 64. Yindex must not
            // equal 4, or this divides by zero.
            gc.drawRegion(XUI_018, 0, 0, XUI_018.getWidth(), XUI_018.getHeight(), 0, GameCanvas.SCREEN_X() + 162, GameCanvas.SCREEN_Y() + 34 + (Yconst - 4) * (TiaoHight / (Yindex - 4)), 0);
        } else {
            gc.drawRegion(XUI_018, 0, 0, XUI_018.getWidth(), XUI_018.getHeight(), 0, GameCanvas.SCREEN_X() + 162, GameCanvas.SCREEN_Y() + 34 + (Yconst - 4) * (TiaoHight / (Yindex - 4)), 0);
        }
    }

    private static void show_MISSIONUI_BOX(Graphics g, int about_i, int about_j, int Yconst, int Yindex, int TiaoHight) {
        int Y_h = 0;
        // This maps the list index to one of the four visible rows. Once the list scrolls, the
        // first visible entry is Yconst - 4. For example, Yconst 7 and about_j 6 give row 3, the
        // last slot, at y offset 35 + 3 * 18.
        if (about_j < 4) {
            Y_h = about_j;
        } else {
            Y_h = about_j - (Yconst - 4);
        }
        draw_about_long(54, 35 + Y_h * 18, true);
    }

    private static void show_MissionMENUE(Graphics g, int nameindex) {
        Image XUI_031 = World.getMenuImage("/ui/XUI_031.png");
        Image XUI_030 = World.getMenuImage("/ui/XUI_030.png");
        Image zhuzhi = World.getMenuImage("/ui/zhuzhi.png");
        for (int i = 0; i < Mission.length; i++) {
            // The selected tab uses XUI_030 and the others use XUI_031. Both are stacked by their
            // own image height.
            if (i == nameindex) {
                gc.drawRegion(XUI_030, 0, 0, XUI_030.getWidth(), XUI_030.getHeight(), 0, GameCanvas.SCREEN_X() + 8, GameCanvas.SCREEN_Y() + 28 + XUI_030.getHeight() * nameindex, 0);
            } else {
                gc.drawRegion(XUI_031, 0, 0, XUI_031.getWidth(), XUI_031.getHeight(), 0, GameCanvas.SCREEN_X() + 8, GameCanvas.SCREEN_Y() + 28 + XUI_031.getHeight() * i, 0);
            }
            // zhuzhi holds the two labels stacked vertically, so row i is the i-th half of the
            // image. This relies on Mission having exactly two entries.
            gc.drawRegion(zhuzhi, 0, i * zhuzhi.getHeight() / 2, zhuzhi.getWidth(), zhuzhi.getHeight() / 2, 0, GameCanvas.SCREEN_X() + 14, GameCanvas.SCREEN_Y() + 30 + XUI_030.getHeight() * i, 0);
        }
    }

    private static void showCombiningGOODS(Graphics g, int menuindex) {
        int CombiningIndex = 0;
        int index = 0;
        boolean isquit = false;
        int goodsindex = -1;
        int tick = 0;

        // One pass of this loop is one frame. Cancel is the only way out, and input is read
        // between updateKeyBegin and updateKeyEnd.
        while (!isquit) {
            Unit[] goods = null;
            // The seed list is rebuilt every frame, so counts and entries reflect items consumed
            // or gained by a combine on the previous frame.
            goods = World.myteam.getItem(new int[]{1}, true, 1);
            String[] goodsnames;
            String[] goodsother;
            String[] goodsintro;
            byte[] goodsicons;
            boolean[] special;

            goodsnames = new String[goods.length];
            goodsother = new String[goods.length];
            goodsintro = new String[goods.length];
            goodsicons = new byte[goods.length];
            special = new boolean[goods.length];

            for (int i = 0; i < goods.length; i++) {
                goodsnames[i] = goods[i].name;
                goodsother[i] = String.valueOf(goods[i].count);
                goodsintro[i] = goods[i].intro;
                if (goods[i].datatype == 3) {
                    // Items of datatype 3 get their usable level appended to the description.
                    goodsintro[i] += ("," + goods[i].uselevel + "级可用");
                }
                goodsicons[i] = getIcon(1, goods[i]);

                {
                    // special is set only for datatypes 0 and 4. Every other entry stays false.
                    if (goods[i].datatype == 0 || goods[i].datatype == 4) {
                        special[i] = !goods[i].costround;
                    }
                }
            }
            GameCanvas.updateKeyBegin();
            if (GameCanvas.keyConfirmed()) {
                if (CombiningIndex == 0) {
                    // With no seeds, only a message is shown and goodsindex keeps its previous
                    // value.
                    if (goods.length < 1) {
                        showMessage(g, "没有种子", 10, 2);
                    } else {
                        goodsindex = showPackageList(g, goodsicons, goodsnames, goodsother, 2, goodsintro);

                    }
                }
                if (CombiningIndex == 1) {
                    // CombiningAgoID_goods and CombiningafterID_goods are parallel arrays. Index i
                    // pairs a source item with its result, so both must have the same length and
                    // order.
                    for (int i = 0; i < World.CombiningAgoID_goods.length; i++) {
                        if (goodsindex != -1 && goods[goodsindex].id == World.CombiningAgoID_goods[i]) {
                            // Each combine costs one item of id 10 as well as the source seed.
                            // Both are removed before the result is added.
                            if (World.myteam.getArticalCount(1, 10) > 0) {
                                World.myteam.delItem(10, 1);
                                World.myteam.delItem(World.CombiningAgoID_goods[i], 1);//消费
                                World.myteam.addItem(World.CombiningafterID_goods[i], 1);//得到
                                // Clearing the selection hides the preview panels, so the player
                                // must pick a seed again before the next combine.
                                goodsindex = -1;
                                showMessage(g, Data.getUnitValue(1, World.CombiningafterID_goods[i]).name + "育莳成功", 10, 2);
                            } else {
                                showMessage(g, "仙雨露不足", 10, 2);
                            }
                        }
                    }
                }
            } else if (GameCanvas.keyCanceled()) {
                isquit = true;
            }

            switch (index) {
                case 0:
                    // Key codes 64 and 4 step the highlighted slot. The index is clamped to 0..2
                    // to match the three slots in show_CombiningUIGOODS.
                    if (GameCanvas.haveKeyRepeated(64)) {
                        if (CombiningIndex > 0) {
                            CombiningIndex--;
                        }
                    } else if (GameCanvas.haveKeyRepeated(4)) {
                        if (CombiningIndex < 2) {
                            CombiningIndex++;
                        }
                    }
                    break;
            }
            World.scene.drawScene(g);
            show_BG(g, menuindex);
            show_CombiningUIGOODS(g, menuindex, CombiningIndex);
            show_CombiningUIINTROSGOODS(g);
            drawConfirm(g, GameCanvas.SCREEN_X(), GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y(), GameCanvas.SCREEN_WIDTH - GameCanvas.SCREEN_X() * 2, 0, true, true, false);
            if (goodsindex != -1) {
                for (int i = 0; i < World.CombiningAgoID_goods.length; i++) {
                    // The result preview appears only while at least one item of id 10 is held.
                    // This matches the condition checked when confirming.
                    if ((goods[goodsindex].id == World.CombiningAgoID_goods[i]) & (World.myteam.getArticalCount(1, 10) > 0)) {
                        show_CombiningOK1(1, World.CombiningafterID_goods[i]);
                        if (CombiningIndex == 2) {
                            String[] introarr = Tools.splitString(Data.getUnitValue(1, World.CombiningafterID_goods[i]).intro, '|', UI.WIDTH - 40);
                            // tick advances once per drawn frame and drives the scrolling of the
                            // intro text.
                            drawRollString2(g, tick++, introarr, GameCanvas.SCREEN_X() + 25, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 60, 130, 20, 0xffffff, 0);
                        }
                    }
                }
            }

            if (goodsindex != -1) {
                show_Combining_Goods1(goods[goodsindex].id);
                if (CombiningIndex == 0) {
                    String[] introarr = Tools.splitString(goods[goodsindex].intro, '|', UI.WIDTH - 40);
                    drawRollString2(g, tick++, introarr, GameCanvas.SCREEN_X() + 25, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 60, 130, 20, 0xffffff, 0);
                }
                if (CombiningIndex == 1) {
                    Tools.drawShineString(g, "按5键育莳", GameCanvas.SCREEN_WIDTH / 2, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 60, 0xffffff, 0, Graphics.HCENTER | Graphics.TOP);
                }
            }

            GameCanvas.updateKeyEnd();
            gc.flush();
            World.waitOneFrame();
        }
    }

    private static void show_CombiningUIINTROSGOODS(Graphics g) {
        Image XUI_013 = World.getMenuImage("/ui/XUI_013.png");
        g.setColor(235, 195, 91);
        g.fillRect(GameCanvas.SCREEN_X() + 8, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 81, 162, 61);
        g.setColor(82, 46, 0);
        g.drawRect(GameCanvas.SCREEN_X() + 8, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 81, 162, 61);
        // The top and left edges are drawn light and the right and bottom edges dark, which gives
        // a raised look. The corner images are drawn last so they cover the line ends.
        g.setColor(240, 252, 209);
        //左边
        g.drawLine(GameCanvas.SCREEN_X() + 9, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 80, GameCanvas.SCREEN_X() + 9, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 21);
        //上边
        g.drawLine(GameCanvas.SCREEN_X() + 9, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 80, GameCanvas.SCREEN_X() + 169, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 80);
        g.setColor(138, 109, 35);
        //右边
        g.drawLine(GameCanvas.SCREEN_X() + 162 + XUI_013.getWidth(), GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 80, GameCanvas.SCREEN_X() + 162 + XUI_013.getWidth(), GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 21);
        //底边
        g.drawLine(GameCanvas.SCREEN_X() + 9, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 21, GameCanvas.SCREEN_X() + 169, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 21);
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), GameCanvas.trans(false, false), GameCanvas.SCREEN_X() + 8, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 81, 0);
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), GameCanvas.trans(false, true), GameCanvas.SCREEN_X() + 8, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 20 - XUI_013.getHeight(), 0);
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), GameCanvas.trans(true, true), GameCanvas.SCREEN_X() + 170 - XUI_013.getWidth(), GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 81, 0);
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), GameCanvas.trans(true, false), GameCanvas.SCREEN_X() + 170 - XUI_013.getWidth(), GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 20 - XUI_013.getHeight(), 0);
    }

    private static void show_CombiningUIGOODS(Graphics g, int menuindex, int CombiningIndex) {
        Image icon_0001 = World.getMenuImage("/ui/icon_0001.png");
        Image XUI_012 = null;
        XUI_012 = World.getMenuImage("/ui/XUI_012.png");
        g.setColor(91, 88, 62);
        // The darker rectangle is offset by 2 px and drawn first, so it shows as a drop shadow
        // behind the panel.
        g.fillRect(GameCanvas.SCREEN_X() + 27, GameCanvas.SCREEN_Y() + 32, 125, 86);
        g.setColor(200, 173, 110);
        g.fillRect(GameCanvas.SCREEN_X() + 25, GameCanvas.SCREEN_Y() + 30, 125, 86);
        g.setColor(82, 46, 0);
        g.drawRect(GameCanvas.SCREEN_X() + 25, GameCanvas.SCREEN_Y() + 30, 125, 86);
        //边框
        for (int i = 0; i < 18; i++) {
            gc.drawRegion(XUI_012, 0, 0, XUI_012.getWidth(), XUI_012.getHeight(), 0, GameCanvas.SCREEN_X() + 25 + XUI_012.getWidth() * i, GameCanvas.SCREEN_Y() + 30, 0);
            gc.drawRegion(XUI_012, 0, 0, XUI_012.getWidth(), XUI_012.getHeight(), 0, GameCanvas.SCREEN_X() + 25 + XUI_012.getWidth() * i, GameCanvas.SCREEN_Y() + 116 - XUI_012.getHeight(), 0);
        }
        // These are the three slot positions, spaced 30 px apart. CombiningIndex chooses which one
        // is highlighted, and any other value leaves the highlight at 0,0.
        int[][] AMRS = new int[][]{
                {49, 63}, {49 + 30, 63}, {49 + 30 * 2, 63}
        };
        draw_about(AMRS[0][0], AMRS[0][1], false);
        draw_about(AMRS[1][0], AMRS[1][1], false);
        draw_about(AMRS[2][0], AMRS[2][1], false);

        int aboutX = 0;
        int aboutY = 0;
        if (CombiningIndex == 0) {
            aboutX = AMRS[0][0];
            aboutY = AMRS[0][1];
        } else if (CombiningIndex == 1) {
            aboutX = AMRS[1][0];
            aboutY = AMRS[1][1];
        } else if (CombiningIndex == 2) {
            aboutX = AMRS[2][0];
            aboutY = AMRS[2][1];
        }

        gc.drawRegion(icon_0001, 0, 0, icon_0001.getWidth(), icon_0001.getHeight(), 0, GameCanvas.SCREEN_X() + 80, GameCanvas.SCREEN_Y() + 64, 0);

        // The highlight is drawn after the icon so it stays on top of it.
        draw_about(aboutX, aboutY, true);
        g.setColor(82, 46, 0);
        g.drawRect(GameCanvas.SCREEN_X() + 11, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 81, 156, 61);
    }

}
