import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UI {
    /**
     * Read once when UI is first loaded, so a later change to World.gameCanvas is not seen here.
     */
    public static GameCanvas gc = World.gameCanvas;
    /**
     * Layout is capped at 176 px wide even on wider screens.
     */
    public static int WIDTH = Math.min(176, GameCanvas.SCREEN_WIDTH);

    private static void showCombiningARMS(Graphics g, int menuindex)//物品合成
    {
        int CombiningIndex = 0;//宝石，武器的位置
       
        int index = 0;
        boolean isquit = false;
        int goodsindex = -1;
        int armsindex = -1;
        int tick = 0;
        while (!isquit) {
            // Both lists are rebuilt every frame, so a forge's removals and additions show up at
            // once. armsindex and goodsindex are positions in these arrays, not unit ids.
            Unit[] arms = null;
            arms = World.myteam.getArms(new int[] { 2, 1, 0, 3 });
            String[] armnames = new String[arms.length];
            String[] armother = new String[arms.length];
            String[] armintro = new String[arms.length];
            byte[] armicons = new byte[arms.length];
            for (int i = 0; i < arms.length; i++) {
                armicons[i] = getIcon(0, arms[i]);
                armnames[i] = arms[i].name;
                armother[i] = String.valueOf(arms[i].count);
                armintro[i] = arms[i].intro;
            }
            Unit[] goods = null;
            goods = World.myteam.getItem(new int[] { 1 }, true, 0);
            String[] goodsnames = new String[goods.length];
            String[] goodsother = new String[goods.length];
            String[] goodsintro = new String[goods.length];
            byte[] goodsicons = new byte[goods.length];
            boolean[] special = new boolean[goods.length];
            for (int i = 0; i < goods.length; i++) {
                goodsnames[i] = goods[i].name;
                goodsother[i] = String.valueOf(goods[i].count);
                goodsintro[i] = goods[i].intro;
                if (goods[i].datatype == 3)
                    goodsintro[i] += "," + goods[i].uselevel + "级可用";
                goodsicons[i] = getIcon(1, goods[i]);
                if (goods[i].datatype == 0 || goods[i].datatype == 4)
                    special[i] = !goods[i].costround;
            }
            // Key state is updated per frame; updateKeyEnd must run before the frame is flushed.
            GameCanvas.updateKeyBegin();
            if (gc.keyConfirmed()) {
                // CombiningIndex is the focused slot: 0 weapon, 1 gem, 2 forge button, 3 result.
                // Confirming on slot 3 does nothing.
                if (CombiningIndex == 0)//武器选择
                {
                    if (arms.length < 1) {
                        showMessage(g, "没有武器", 10, 2);
                    } else
                        armsindex = showPackageList(g, armicons, armnames, armother, 1, armintro);//传出选择武装的编号          
                }
                if (CombiningIndex == 1)//宝石选择
                {
                    if (goods.length < 1) {
                        showMessage(g, "没有宝石", 10, 2);
                    } else
                        goodsindex = showPackageList(g, goodsicons, goodsnames, goodsother, 2, goodsintro);
                }
                if (CombiningIndex == 2)//合成物品选择
                {
                    boolean Right = false;//判断武器和宝石的对不对的判据
                    for (int i = 0; i < World.CombiningAgoID_arms.length; i++) {
                        // The two -1 checks must pass before goods[goodsindex] and arms[armsindex]
                        // are read. Row i of CombiningAgoID_arms is {weapon id, gem id}, and
                        // CombiningafterID_arms[i] is the forged result.
                        if (goodsindex != -1 & armsindex != -1
                                && goods[goodsindex].id == World.CombiningAgoID_arms[i][1]
                                && arms[armsindex].id == World.CombiningAgoID_arms[i][0]) {
                            Right = true;
                            World.myteam.delArm(World.CombiningAgoID_arms[i][0], 1);//删除乱入存储器中的武器
                            World.myteam.delItem(World.CombiningAgoID_arms[i][1], 1);//删除乱入存储器中的宝石
                            World.myteam.addArm(World.CombiningafterID_arms[i], 1);//添加合成武器                                                                
                            // Clearing both choices here also stops later recipe rows from
                            // matching again in this same loop, and keeps stale indices away from
                            // the lists rebuilt next frame.
                            goodsindex = -1;//重新赋值
                            armsindex = -1;//重新赋值
                            showMessage(g, Data.getUnitValue(0, World.CombiningafterID_arms[i]).name + "锻造成功", 10, 2);
                        }
                    }
                    // This message also shows when nothing has been chosen yet.
                    if (!Right) {
                        showMessage(g, "物品不匹配", 10, 2);
                    }

                }
            } else if (gc.keyCanceled()) {
                isquit = true;
            }
            // index stays 0 here, so only case 0 ever runs.
            switch (index) {
            case 0:
                // Slot moves: key 64 goes 2 to 0 and 3 to 2; key 4 goes 0 or 1 to 2, then 2 to 3;
                // key 1 goes 1 to 0; key 16 goes 0 to 1.
                if (GameCanvas.haveKeyRepeated(64)) {
                    if (CombiningIndex == 2)
                        CombiningIndex = 0;
                    else if (CombiningIndex == 3)
                        CombiningIndex = 2;
                } else if (GameCanvas.haveKeyRepeated(4)) {
                    if (CombiningIndex < 2)
                        CombiningIndex = 2;
                    else if (CombiningIndex == 2)
                        CombiningIndex = 3;
                } else if (GameCanvas.haveKeyRepeated(1)) {
                    if (CombiningIndex == 1)
                        CombiningIndex--;
                } else if (GameCanvas.haveKeyRepeated(16)) {
                    if (CombiningIndex == 0)
                        CombiningIndex++;
                }
                break;
            }
            // Draw order matters: scene, background, panel and intro box first, then the slot
            // icons and text on top.
            World.scene.drawScene(g);
            show_BG(g, menuindex);
            show_CombiningUIARMS(g, menuindex, CombiningIndex);
            show_CombiningUIINTROSARMS(g);
            if (goodsindex != -1 & armsindex != -1) {
                for (int i = 0; i < World.CombiningAgoID_arms.length; i++) {
                    // Both indices were already checked at 113, so the two array reads are in
                    // range.
                    if (goods[goodsindex].id == World.CombiningAgoID_arms[i][1]
                            & arms[armsindex].id == World.CombiningAgoID_arms[i][0]) {
                        show_CombiningOK(0, World.CombiningafterID_arms[i]);
                        if (CombiningIndex == 3) {
                            String[] introarr = Tools.splitString(Data.getUnitValue(0,
                                    World.CombiningafterID_arms[i]).intro, '|', WIDTH - 40);
                            // tick advances once per roll call and drives the text scroll.
                            drawRollString2(g, tick++, introarr, GameCanvas.SCREEN_X() + 25,
                                    GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 60, 130, 20,
                                    0xffffff, 0);
                        }
                    }
                }
            }
            if (armsindex != -1) {
                show_Combining_Arms(arms[armsindex].id);//武器的选择
                if (CombiningIndex == 0) {
                    String[] introarr = Tools.splitString(arms[armsindex].intro, '|', WIDTH - 40);
                    drawRollString2(g, tick++, introarr, GameCanvas.SCREEN_X() + 25,
                            GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 60, 130, 20, 0xffffff, 0);
                }
            }
            if (goodsindex != -1) {
                show_Combining_Goods(goods[goodsindex].id);//宝石选择
                if (CombiningIndex == 1) {
                    String[] introarr = Tools.splitString(goods[goodsindex].intro, '|', WIDTH - 40);
                    drawRollString2(g, tick++, introarr, GameCanvas.SCREEN_X() + 25,
                            GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 60, 130, 20, 0xffffff, 0);
                }
                if (CombiningIndex == 2) {
                    Tools.drawShineString(g, "按5键锻造", GameCanvas.SCREEN_WIDTH / 2,
                            GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 60, 0xffffff, 0,
                            Graphics.TOP | Graphics.HCENTER);
                }
            }
            drawConfirm(g, GameCanvas.SCREEN_X(), GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y(),
                    GameCanvas.SCREEN_WIDTH - GameCanvas.SCREEN_X() * 2, 0, true, true, false);
            GameCanvas.updateKeyEnd();
            gc.flush();
            World.waitOneFrame();
        }

    }

    private static void show_Combining_Goods1(int GoodsId) {
        Unit arms = null;
        arms = Data.getUnitValue(1, GoodsId);
        drawIcon1(2, GameCanvas.SCREEN_X() + 50, GameCanvas.SCREEN_Y() + 64, arms);
    }

    private static void show_Combining_Goods(int GoodsId) {
        Unit arms = null;
        arms = Data.getUnitValue(1, GoodsId);
        drawIcon1(2, GameCanvas.SCREEN_X() + 51, GameCanvas.SCREEN_Y() + 86, arms);
    }

    private static void show_Combining_Arms(int ArmsId) {
        Unit arms = null;
        arms = Data.getUnitValue(0, ArmsId);
        // Icons sit 1 px inside their slot frames, e.g. weapon frame at (50, 42) and icon at (51,
        // 43).
        drawIcon1(0, GameCanvas.SCREEN_X() + 51, GameCanvas.SCREEN_Y() + 43, arms);
    }

    private static void show_CombiningOK(int type, int afterArmsId) {
        Unit arms = null;
        arms = Data.getUnitValue(type, afterArmsId);
        // Drawn at (110, 64), 1 px inside the result frame at (109, 63).
        drawIcon1(0, GameCanvas.SCREEN_X() + 110, GameCanvas.SCREEN_Y() + 64, arms);
    }

    private static void show_CombiningOK1(int type, int afterGoodsId) {
        Unit goods = null;
        goods = Data.getUnitValue(type, afterGoodsId);
        drawIcon1(1, GameCanvas.SCREEN_X() + 110, GameCanvas.SCREEN_Y() + 64, goods);
    }

    private static void show_CombiningUIINTROSARMS(Graphics g) {
        // UI-13
        Image XUI_013 = World.getMenuImage("/ui/XUI_013.png");
        g.setColor(0xebc35b);
        g.fillRect(GameCanvas.SCREEN_X() + 8, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 81, 161, 61);
        g.setColor(0x522e00);
        g.drawRect(GameCanvas.SCREEN_X() + 8, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 81, 161, 61);
        g.setColor(0xf0fcd1);//描边亮度
        // Light lines on the top and left edges and dark lines on the right and bottom give a
        // raised look.
        g.drawLine(GameCanvas.SCREEN_X() + 8, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 80,
                GameCanvas.SCREEN_X() + 8, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 21);
        g.drawLine(GameCanvas.SCREEN_X() + 9, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 80,
                GameCanvas.SCREEN_X() + 168, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 80);
        g.setColor(0x8a6d23);//描边暗色
        g.drawLine(GameCanvas.SCREEN_X() + 161 + XUI_013.getWidth(), GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y()
                - 80, GameCanvas.SCREEN_X() + 161 + XUI_013.getWidth(), GameCanvas.SCREEN_HEIGHT
                - GameCanvas.SCREEN_Y() - 21);
        g.drawLine(GameCanvas.SCREEN_X() + 8, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 21, GameCanvas.SCREEN_X() + 168,
                GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 21);
        // The same corner image is flipped by the trans flags into each of the four corners of the
        // intro box.
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), GameCanvas.trans(false, false),
                GameCanvas.SCREEN_X() + 8, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 81, 0);
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), GameCanvas.trans(false, true),
                GameCanvas.SCREEN_X() + 8,
                GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - XUI_013.getHeight() - 20, 0);
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), GameCanvas.trans(true, true), GameCanvas.SCREEN_X()
                + 170 - XUI_013.getWidth(), GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 81, 0);
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), GameCanvas.trans(true, false), GameCanvas.SCREEN_X()
                + 170 - XUI_013.getWidth(),
                GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - XUI_013.getHeight() - 20, 0);
    }

    private static void show_CombiningUIARMS(Graphics g, int menuindex, int CombiningIndex) {
        // UI-12
        Image icon_0003 = World.getMenuImage("/ui/icon_0003.png");
        Image XUI_012 = World.getMenuImage("/ui/XUI_012.png");
        g.setColor(0x5b583e);
        // The dark rect, offset 2 px down and right, is drawn first as a shadow under the panel.
        g.fillRect(GameCanvas.SCREEN_X() + 27, GameCanvas.SCREEN_Y() + 32, 125, 86);
        g.setColor(0xc8ad6e);
        g.fillRect(GameCanvas.SCREEN_X() + 25, GameCanvas.SCREEN_Y() + 30, 125, 86);
        g.setColor(0x522e00);
        g.drawRect(GameCanvas.SCREEN_X() + 25, GameCanvas.SCREEN_Y() + 30, 125, 86);
        // A fixed 18 tiles of XUI_012 run along the panel's top and bottom edges.
        for (int i = 0; i < 18; i++) {
            gc.drawRegion(XUI_012, 0, 0, XUI_012.getWidth(), XUI_012.getHeight(), 0, GameCanvas.SCREEN_X() + 25 + XUI_012.getWidth() * i,
                    GameCanvas.SCREEN_Y() + 30, 0);
            gc.drawRegion(XUI_012, 0, 0, XUI_012.getWidth(), XUI_012.getHeight(), 0, GameCanvas.SCREEN_X() + 25 + XUI_012.getWidth() * i,
                    GameCanvas.SCREEN_Y() + 116 - XUI_012.getHeight(), 0);
        }
        // Rows follow CombiningIndex order (weapon, gem, forge button, result), so CombiningIndex
        // must stay within 0..3.
        int[][] AMRS = { { 50, 42 }, { 50, 85 }, { 80, 63 }, { 109, 63 }, };
        draw_about(50, 42, false);//武器底框
        draw_about(80, 63, false);//合成按钮底框
        draw_about(50, 85, false);//宝石底框
        draw_about(109, 63, false);//合成品底框

        int aboutX = AMRS[CombiningIndex][0];
        int aboutY = AMRS[CombiningIndex][1];
        gc.drawRegion(icon_0003, 0, 0, icon_0003.getWidth(), icon_0003.getHeight(), 0, GameCanvas.SCREEN_X() + 81,
                GameCanvas.SCREEN_Y() + 64, 0);
        // The focused slot's frame is redrawn highlighted after the normal frames so it shows on
        // top.
        draw_about(aboutX, aboutY, true);
        g.setColor(0x522e00);
        g.drawRect(GameCanvas.SCREEN_X() + 11, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 81, 156, 61);
    }

    private static int showCombiningList(Graphics g, int index) {//0武器   1宝石   2合成
        // Chosen ids start at -1 on every call, which means no unit has been taken out.
        short[] Combining_ID = { -1, -1 };
       
        OwnTeam myteam = World.myteam;
        boolean isquit = false;
        if (!isquit) {
            Unit[] arms = null;
            arms = World.myteam.getArms(new int[] { 2, 1, 0, 3 });
            String[] armnames = new String[arms.length];
            String[] armother = new String[arms.length];
            String[] armintro = new String[arms.length];
            byte[] armicons = new byte[arms.length];
            for (int i = 0; i < arms.length; i++) {
                armicons[i] = getIcon(0, arms[i]);
                armnames[i] = arms[i].name;
                armother[i] = String.valueOf(arms[i].count);
                armintro[i] = arms[i].intro;
            }
            Unit[] goods = null;
            goods = World.myteam.getItem(new int[] { 0, 1, 2 }, true);
            String[] goodsnames = new String[goods.length];
            String[] goodsother = new String[goods.length];
            String[] goodsintro = new String[goods.length];
            byte[] goodsicons = new byte[goods.length];
            boolean[] special = new boolean[goods.length];
            for (int i = 0; i < goods.length; i++) {
                goodsnames[i] = goods[i].name;
                goodsother[i] = String.valueOf(goods[i].count);
                goodsintro[i] = goods[i].intro;
                if (goods[i].datatype == 3)
                    goodsintro[i] += "," + goods[i].uselevel + "级可用";
                goodsicons[i] = getIcon(1, goods[i]);
                if (goods[i].datatype == 0 || goods[i].datatype == 4)
                    special[i] = !goods[i].costround;
            }
            switch (index)//随合成传出参数转变
            {
            case 0:// 武器
                int armsindex = showPackageList(g, armicons, armnames, armother, 1, armintro);
                if (armsindex == -1)
                    isquit = true;
                else {
                    Unit armsitem = arms[armsindex];
                    Combining_ID[index] = armsitem.id;
                    if (Combining_ID[index] != -1) {
                        // The chosen weapon is removed from the team as soon as it is picked, and
                        // its index is returned right away.
                        myteam.delArm(Combining_ID[index], 1);
                    }
                    return armsindex;
                }
                break;
            case 1:// 宝石
                int goodsindex = showPackageList(g, goodsicons, goodsnames, goodsother, 2, goodsintro);

                if (goodsindex == -1)
                    isquit = true;
                else {
                    Unit goodsitem = goods[goodsindex];
                    Combining_ID[index] = goodsitem.id;
                    if (Combining_ID[index] != -1) {
                        // The chosen gem is removed from the team at once, and its index is
                        // returned.
                        myteam.delItem(Combining_ID[index], 1);
                    }
                    return goodsindex;
                }
                break;
            case 2:// 合成物品
                for (int i = 0; i < World.CombiningAgoID_arms.length; i++) {
                    if (Combining_ID[0] == World.CombiningAgoID_arms[i][0]
                            && Combining_ID[1] == World.CombiningAgoID_arms[i][1]) {
                        if (showConfirm(World.g, "是否合成", true)) {
                            myteam.delItem(World.CombiningAgoID_arms[i][1], 1);//删除乱入存储器中的宝石
                            World.myteam.delArm(World.CombiningAgoID_arms[i][0], 1);//删除乱入存储器中的武器
                            World.myteam.addArm(World.CombiningafterID_arms[i], 1);//添加合成武器                        
                            arms = World.myteam.getArms(new int[] { 2, 1, 0, 3 });
                            showMessage(World.g, "合成成功" + arms[World.CombiningafterID_arms[i]].name, 10, 1);
                            isquit = true;
                            return World.CombiningafterID_arms[i];
                            
                        } else {
                            isquit = true;
                        }
                        // After the first matching recipe is declined, no further rows are
                        // checked.
                        break;
                    }
                }
                break;
            }

            for (int i = 0; i < Combining_ID.length; i++) {
            }
            // 未完成合成时退回已取出的武器和宝石
            if (Combining_ID[0] != -1) {
                myteam.addArm(Combining_ID[0], 1);
            }
            if (Combining_ID[1] != -1) {
                myteam.addItem(Combining_ID[1], 1);
            }
        }
        // -1 means nothing was picked or forged.
        return -1;
    }

    private static final String[] GOODS_LIST_MENU = { "使用物品", "淘汰出售" };

    private static final String[] GOODS_BOOK_MENU = { "使用物品", "淘汰出售", };
}
