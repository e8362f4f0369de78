import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UI {
    /**
     * This is read once, when the UI class is initialised. A later assignment to World.gameCanvas
     * is not seen through gc.
     */
    public static GameCanvas gc = World.gameCanvas;

    private static final String[] GOODS_BOOK_MENU = {
            "使用物品",
            "淘汰出售"
    };

    private static void showBooksList(Graphics g,int menuindex) {
        OwnTeam myteam=World.myteam;
        boolean isquit = false;
        while (!isquit){
            // The list is rebuilt on every pass so that counts and entries reflect the last use or
            // sale.
            Unit [] books=World.myteam.getItem(new int[]{3},true);
            String[] names = new String[books.length];
            String[] other = new String[books.length];
            String[] intro = new String[books.length];
            byte[] icons = new byte[books.length];
            boolean[] special = new boolean[books.length];

            for (int i = 0; i < books.length; i++) {
                names[i] = books[i].name;
                other[i] = String.valueOf(books[i].count);
                intro[i] = books[i].intro;
                if(books[i].datatype==3)
                    intro[i]+=","+books[i].uselevel+"级可用";
                icons[i] = getIcon(1, books[i]);
                if(books[i].datatype==0||books[i].datatype==4){
                    special[i]=!books[i].costround;
                }
            }

            // CurIndex and TopIndex are static, so they keep their values between lists. When the
            // list is shorter than before, the cursor is walked back. For example, after selling
            // the last of 4 entries, CurIndex 3 with 3 names becomes 2, and TopIndex drops by one
            // but not below 0.
            while (CurIndex >= names.length) {
                CurIndex--;
                TopIndex = Math.max(0, TopIndex - 1);
            }

            int booksindex=showPackageList(g, icons, names, other, 3, intro);
            // Any index outside the books array ends the screen. Both comparisons are evaluated,
            // because & does not short-circuit.
            if (booksindex >= 0 & booksindex < books.length) {
                Unit item = books[booksindex];
                int index = showSelector(g, " ", GOODS_BOOK_MENU, true, false);
                switch (index) {
                    case 0:
                    {
                        // If no mate is chosen, the loop returns to the list and nothing is used.
                        Mate mate=getUser(g);
                        if (mate==null)
                        continue;
                        // Only datatype 3 entries can be used from this screen. Any other datatype
                        // shows a message and returns to the list.
                        if(item.datatype==3)
                        {
                            // One unit is removed only when the chosen mate accepts the item. If
                            // it is refused, the item stays and the list is shown again.
                            if (mate!=null&&mate.matchArtical(1, item)) {
                                mate.useItem(myteam,item);
                                myteam.delItem(item.id, 1);
                        }
                        continue;
                        }else {showMessage(g,"不能用",10,2);continue;}


                    }
                    case 1:
                    {
                        showShopPanel(g,1,item);
                        continue;
                    }
                }
            } else {
                isquit = true;
            }
        }
    }

    /**
     * These are shared static cursor positions, so they persist across calls and screens.
     */
    private static int CurIndex = 0, TopIndex = 0;

    private static Mate[] mateList = null;

    /**
     * 玩家属性界面
     */
    private static void showRoleAtt(Graphics g,int menuindex) {

        int Yconst=2;
        int Yindex=15;
        int index = 0;
        int mateIndex = 0;
        int amrsIndex=0;
        int about_i=0;
        int about_j=0;
        int operation=0;
        int armsidex=-1;
        boolean isquit = false;
         // index is the focus level. At 0 the confirm key moves from mate selection to slot
         // selection (1), and from 1 to the item grid (2). The cancel key steps back one level,
         // and cancelling at 0 leaves the screen.
         while (!isquit) {
            // The attributes are refreshed before mate is read, so every frame draws current
            // values.
            World.human[mateIndex].refreshAttribute();
            Mate mate = World.myteam.mates[mateIndex];
            GameCanvas.updateKeyBegin();
            if (GameCanvas.keyConfirmed()) {
                if (index < 1) {
                    index++;
                }
                else if (index==1) {
                    // Results 1 and 2 record the operation and move focus to the grid. Result 3
                    // calls replaceArm with null for the current slot and keeps focus on the
                    // slots.
                    switch(showRoleArm(g,mate,amrsIndex)){
                        case 1:
                            operation=1;
                            index++;
                            break;
                        case 2:
                            operation=2;
                            index++;
                            break;
                        case 3:
                            mate.replaceArm(amrsIndex,null);
                           break;
                    }
                }
                else if(index==2)
                {
                    Unit [] arms=World.myteam.getArms(new int[]{amrsIndex},mateIndex);
                    // armsidex is -1 when the grid cursor is past the last arm, and then nothing
                    // is changed. It is only recomputed while focus is at level 2.
                    if (armsidex!=-1&amrsIndex!=-1) {
                        if(mate.getArm(amrsIndex)!=null){
                            if(operation==1){
                                // A non-null return from replaceArm is treated as success. Either
                                // way, focus goes back to slot selection.
                                if (mate.replaceArm(arms[armsidex].armtype,arms[armsidex])!=null){
                                    showMessage(g,"装备了"+arms[armsidex].name,10,2);
                                    index--;
                                }
                                else{
                                    showMessage(g,"暂时不能使用",10,2);
                                    index--;
                                }
                            }
                            if(operation==2){
                                if (mate.replaceArm(arms[armsidex].armtype,arms[armsidex])!=null){
                                    showMessage(g,"替换成"+arms[armsidex].name,10,2);
                                    index--;
                                }
                                else{
                                    showMessage(g,"暂时不能使用",10,2);
                                    index--;
                                }
                            }
                        }
                        else{
                            if(operation==1){
                                arms=World.myteam.getArms(new int[]{amrsIndex},mateIndex);
                                if (mate.replaceArm(arms[armsidex].armtype,arms[armsidex])!=null){
                                    showMessage(g,"装备了"+arms[armsidex].name,10,2);
                                    index--;
                                }
                                else{
                                    showMessage(g,"暂时不能使用",10,2);
                                    index--;
                                }
                            }
                            // Operation 2 on an empty slot just returns focus to slot selection.
                            if(operation==2){
                                index--;
                            }
                        }
                    }
                }
            } else if (GameCanvas.keyCanceled()) {
                if (index != 0) {
                    index--;
                }
                else{
                    isquit = true;
                }
            }

            // The scene and panels are redrawn every frame before the focus boxes, so the boxes
            // end up on top.
            World.scene.drawScene(g);
            show_BG( g,menuindex);
            show_BGUPABOUT(g,mateIndex);
            show_ARMSABOUT(g,Yconst,Yindex,mateIndex,amrsIndex);
            show_RoleAttARMS(g,amrsIndex,mateIndex);
            Show_RoleAtt_Number(g,mateIndex);
            switch (index) {
                case 0:
                    if(GameCanvas.haveKeyRepeated(64)){
                        // Key codes 64 and 4 step the mate by one, clamped to
                        // 0..mateList.length-1.
                        mateIndex =Tools.limit2(mateIndex-1, 0, mateList.length-1);
                    }else if(GameCanvas.haveKeyRepeated(4)){
                        mateIndex =Tools.limit2(mateIndex+1, 0, mateList.length-1);
                    }
                    break;
                case 1:
                    // Slots 0..3 form the pairs {0,1} and {2,3}. Keys 64 and 4 move between the
                    // pairs (±2), and keys 1 and 16 move within a pair (±1). This keeps amrsIndex
                    // in 0..3, which show_ARMSABOUT requires.
                    if(GameCanvas.haveKeyRepeated(64)){
                        if(amrsIndex>1){
                            amrsIndex-=2;
                        }
                    }else if(GameCanvas.haveKeyRepeated(4)){
                        if(amrsIndex<2){
                            amrsIndex+=2;
                        }
                    }else if(GameCanvas.haveKeyRepeated(1)){
                        if(amrsIndex==1|amrsIndex==3){
                            amrsIndex-=1;
                        }
                    }else if(GameCanvas.haveKeyRepeated(16)){
                        if(amrsIndex==2|amrsIndex==0){
                            amrsIndex+=1;
                        }
                    }
                    show_RoleAttARMS_BOX(g,amrsIndex);
                  break;
                case 2:
                    // about_i is the grid column, 0..5, matching the 6 columns. about_j is the
                    // absolute row, 0..Yindex-1. Yconst-2 is the first visible row of the two
                    // drawn. For example, moving about_j from 1 to 2 raises Yconst from 2 to 3, so
                    // rows 1 and 2 are shown.
                    if(GameCanvas.haveKeyRepeated(64)){
                        if(about_i>0){
                            about_i--;
                        }
                    }else if(GameCanvas.haveKeyRepeated(4)){
                        if(about_i<5){
                            about_i++;
                        }
                    }else if(GameCanvas.haveKeyRepeated(1)){
                        if(about_j>0){
                            about_j--;
                        }
                        if(about_j>=1){
                            Yconst-=1;
                        }
                    }else if(GameCanvas.haveKeyRepeated(16)){
                        if(about_j<Yindex-1){
                            about_j++;
                        }
                        if(about_j>1&Yconst<Yindex){
                            Yconst+=1;
                        }
                    }
                    armsidex=show_ARMSABOUT_BOX(g,about_i,about_j,Yconst,mate,operation,mateIndex,amrsIndex);
                    break;
                default:
                    break;
            }
            drawConfirm(g,GameCanvas.SCREEN_X(),GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y(),GameCanvas.SCREEN_WIDTH - GameCanvas.SCREEN_X() * 2+0, 0,true,true,false);
              // Key state is closed only after drawing, so the haveKeyRepeated checks above still
              // see this frame's keys.
              GameCanvas.updateKeyEnd();
            gc.flush();
            World.waitOneFrame();
        }
    }

    /**
     * Values are drawn as bitmap digits beside labels cut from shuxing.png. The image is split
     * into 8 equal horizontal strips, one label per strip.
     */
    private static void Show_RoleAtt_Number(Graphics g, int mateIndex){
        // breakhit and jink are divided by 100 with integer division, so 1550 is shown as 15.
        int [] RoleAtt_Number_f=new int[]{World.myteam.mates[mateIndex].c_hp, World.myteam.mates[mateIndex].c_mp,
                World.myteam.mates[mateIndex].f_minatt,
                World.myteam.mates[mateIndex].f_maxatt + World.myteam.mates[mateIndex].S_att, World.myteam.mates[mateIndex].f_define, World.myteam.mates[mateIndex].f_breakhit / 100, World.myteam.mates[mateIndex].level, World.myteam.mates[mateIndex].exp, World.myteam.mates[mateIndex].f_jink / 100};
        int [] RoleAtt_Number_b=new int[]{World.myteam.mates[mateIndex]. f_hp, World.myteam.mates[mateIndex]. f_mp,
                World.myteam.mates[mateIndex]. f_minatt,
                World.myteam.mates[mateIndex]. f_maxatt + World.myteam.mates[mateIndex].S_att, World.myteam.mates[mateIndex].f_define, World.myteam.mates[mateIndex].b_breakhit / 100, World.myteam.mates[mateIndex].level, World.myteam.mates[mateIndex].exp, World.myteam.mates[mateIndex].b_jink / 100};
        Image shuxing=World.getMenuImage("/ui/shuxing.png");
        for (int i = 0; i < 4; i++) {
                gc.drawRegion(shuxing,
                        0,i*shuxing.getHeight()/8, shuxing.getWidth(), shuxing.getHeight()/8,
                        0,   GameCanvas.SCREEN_X()+72, GameCanvas.SCREEN_Y()+41+15*i, 0);
        }
        for (int i = 0; i < 2; i++) {
            // Entries 0 and 1 are printed as "f/b", for example "120/200".
            drawNumbers(g,0, 0,
                                    mapNumToBit(String.valueOf(RoleAtt_Number_f[i]+"/"+RoleAtt_Number_b[i])),
                                    GameCanvas.SCREEN_X() + 100, GameCanvas.SCREEN_Y() + 43+15*i, 0);
        }
        // Attack is printed as a range, "min-max".
        drawNumbers(g,0, 0,
                                   mapNumToBit(String.valueOf(RoleAtt_Number_f[2]+"-"+RoleAtt_Number_b[3])),
                                   GameCanvas.SCREEN_X() + 100, GameCanvas.SCREEN_Y() + 44+30, 0);
        drawNumbers(g,0, 0,
                                    mapNumToBit(String.valueOf(RoleAtt_Number_f[4])),
                                    GameCanvas.SCREEN_X() + 100, GameCanvas.SCREEN_Y() + 42+45, 0);
        drawNumbers(g,0, 0,
                                    mapNumToBit(String.valueOf(RoleAtt_Number_f[4])),
                                    GameCanvas.SCREEN_X() + 100, GameCanvas.SCREEN_Y() + 42+45, 0);
         // Strips 4 and 7 sit side by side on one row, 48 pixels apart.
         gc.drawRegion(shuxing,
                0,4*shuxing.getHeight()/8, shuxing.getWidth(), shuxing.getHeight()/8,
                0,   GameCanvas.SCREEN_X()+62, GameCanvas.SCREEN_Y()+26+75, 0);
         drawNumbers(g,0, 0,
                 mapNumToBit(String.valueOf(RoleAtt_Number_f[5])),
                 GameCanvas.SCREEN_X() + 90, GameCanvas.SCREEN_Y() + 13+90, 0);
          gc.drawRegion(shuxing,
                 0,7*shuxing.getHeight()/8, shuxing.getWidth(), shuxing.getHeight()/8,
                 0,  GameCanvas.SCREEN_X()+110, GameCanvas.SCREEN_Y()+26+75, 0);
          drawNumbers(g,0, 0,
                 mapNumToBit(String.valueOf(RoleAtt_Number_f[8])),
                 GameCanvas.SCREEN_X() + 138, GameCanvas.SCREEN_Y() + 13+90,0);
        // Strips 5 and 6 fill the left column, at y offsets 101 and 116.
        for (int i = 5; i < 7; i++) {
            gc.drawRegion(shuxing,
                    0,i*shuxing.getHeight()/8, shuxing.getWidth(), shuxing.getHeight()/8,
                    0,   GameCanvas.SCREEN_X()+14, GameCanvas.SCREEN_Y()+11+15*(i+1), 0);
        }
        drawNumbers(g,0, 0,
                                   mapNumToBit(String.valueOf(RoleAtt_Number_f[6])),
                                   GameCanvas.SCREEN_X() + 42, GameCanvas.SCREEN_Y() + 12+90,0);
        drawNumbers(g,0, 0,
                                    mapNumToBit(String.valueOf(RoleAtt_Number_f[7])),
                                    GameCanvas.SCREEN_X() + 42, GameCanvas.SCREEN_Y() + 13+105, 0);
    }

    /**
     * Returns the index of the arm under the grid cursor, or -1 when the cursor cell holds no arm.
     * It also draws the detail box for that arm.
     */
    private static int show_ARMSABOUT_BOX(Graphics g,int x_const,int y_const,int Yconst,Mate mate,int operation,int mateIndex,int amrsIndex){
        int X=-2;
        int Y_h=0;
        // The absolute row y_const is turned into a visible row 0 or 1. For example, y_const 3
        // with Yconst 4 gives Y_h 1.
        if(y_const<2){
            Y_h=y_const;
        }
        else{
            Y_h=y_const-(Yconst-2);
        }

        draw_about(43+x_const*18+X,GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()*2-60+Y_h*18,true);
        Unit [] arms=World.myteam.getArms(new int[]{amrsIndex},mateIndex);
        byte [] armicons=new byte[arms.length];
        for (int i = 0; i < arms.length; i++) {
            armicons[i]=getIcon(0,arms[i]);
            // Arms fill the grid 6 per row, so arm i sits at column i%6 and absolute row i/6.
            if(i%6==x_const&i/6==Y_h+(Yconst-2))
            {
                show_MINIBox(GameCanvas.SCREEN_X()+18, GameCanvas.SCREEN_Y()+39,140,95);
                show_MINIBoxNUM(arms[i]);
                return i;
            }
        }
        return -1;
    }

    /**
     * ArmTepy is expected in 0..3. Any other value leaves arms null.
     */
    private static void show_ARMSABOUT(Graphics g,int Yconst,int Yindex,int mateIndex,int ArmTepy){
        int X=-2;
        Image XUI_011 = World.getMenuImage("/ui/XUI_011.png");
        Image XUI_013 = World.getMenuImage("/ui/XUI_013.png");
        Image XUI_018 = World.getMenuImage("/ui/XUI_018.png");
        Image zhuangbei =  World.getMenuImage("/ui/zhuangbei.png");
        g.setColor(91,88,62);
        g.fillRect(GameCanvas.SCREEN_X()+17+X,GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-25,135,3);
        gc.drawRegion(XUI_011,
                            0,0,XUI_011.getWidth(), XUI_011.getHeight(),
                            GameCanvas.trans(false, false),   GameCanvas.SCREEN_X()+17+X, GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-19-XUI_011.getHeight(), 0);
        gc.drawRegion(XUI_011,
                            0,0,XUI_011.getWidth(), XUI_011.getHeight(),
                            GameCanvas.trans(false, true),   GameCanvas.SCREEN_X()+17+X, GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-39-XUI_011.getHeight(), 0);
        g.setColor(235,195,91);
        g.fillRect(GameCanvas.SCREEN_X()+25+X, GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-60,18,35);
        g.setColor(82,46,0);
        g.drawRect(GameCanvas.SCREEN_X()+25+X, GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-60,18,35);
        g.setColor(240,252,209);
        g.drawLine(GameCanvas.SCREEN_X()+26+X, GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-60,GameCanvas.SCREEN_X()+43+X, GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-60);
        g.drawLine(GameCanvas.SCREEN_X() + 26+X, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y()-60, GameCanvas.SCREEN_X() + 26+X, GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-25);
        g.setColor(138,109,35);
        g.drawLine(GameCanvas.SCREEN_X()+43+X, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y()-25, GameCanvas.SCREEN_X()+43+X, GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-60);
        // Only 2 rows of 6 cells, each 18 pixels, are visible at once.
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 6; j++) {
                    draw_about(43+j*18+X,GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()*2-60+i*18,false);
            }
        }
        gc.drawRegion(XUI_011,
                            0,0,XUI_011.getWidth(), XUI_011.getHeight(),
                            GameCanvas.trans(false, false),   GameCanvas.SCREEN_X()+158+X, GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-19-XUI_011.getHeight(), 0);
        gc.drawRegion(XUI_011,
                            0,0,XUI_011.getWidth(), XUI_011.getHeight(),
                            GameCanvas.trans(false, true),   GameCanvas.SCREEN_X()+158+X, GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-39-XUI_011.getHeight(), 0);
        g.setColor(200,173,110);

        g.fillRect(GameCanvas.SCREEN_X()+158+X-XUI_013.getWidth(), GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-35-XUI_011.getHeight(),XUI_013.getWidth(),XUI_011.getHeight()-XUI_013.getHeight()+11);
        gc.drawRegion(XUI_013,
                            0,0,XUI_013.getWidth(), XUI_013.getHeight(),
                            GameCanvas.trans(false, false),   GameCanvas.SCREEN_X()+158+X-XUI_013.getWidth(), GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-24-XUI_013.getHeight(), 0);
        gc.drawRegion(XUI_013,
                            0,0,XUI_013.getWidth(), XUI_013.getHeight(),
                            GameCanvas.trans(false, true),   GameCanvas.SCREEN_X()+158+X-XUI_013.getWidth(), GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-35-XUI_011.getHeight(), 0);
        // The scroll thumb moves down one pixel for each row scrolled. Once Yconst reaches Yindex
        // it is pinned at offset 13, which is Yindex-2 for the 15 that showRoleAtt passes.
        if(Yconst<Yindex){
            gc.drawRegion(XUI_018,
                    0,0,XUI_018.getWidth(), XUI_018.getHeight(),
                    0,   GameCanvas.SCREEN_X()+158+X-XUI_013.getWidth(), GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-52+(Yconst-2), 0);
        }
        else{
            gc.drawRegion(XUI_018,
                    0,0,XUI_018.getWidth(), XUI_018.getHeight(),
                    0,   GameCanvas.SCREEN_X()+158+X-XUI_013.getWidth(), GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-52+13, 0);
        }
        Unit [] arms=null;
        switch(ArmTepy){
            case 0:
                arms=World.myteam.getArms(new int[]{0},mateIndex);
                break;
            case 1:
                arms=World.myteam.getArms(new int[]{1},mateIndex);
                break;
            case 2:
                arms=World.myteam.getArms(new int[]{2},mateIndex);
                break;
            case 3:
                arms=World.myteam.getArms(new int[]{3},mateIndex);
                break;
        }
        int[] armicons=new int[arms.length];
        for (int i = 0; i < arms.length; i++) {
            armicons[i]=getIcon(0,arms[i]);
            // Only arms in the two visible rows are drawn. For example, with Yconst 3 that is arms
            // 6 to 17.
            if(i/6-(Yconst-2)<2&i/6-(Yconst-2)>=0){
                drawIcon(0,GameCanvas.SCREEN_X()+45+X+i%6*18, GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-59+(i/6-(Yconst-2))*18, arms[i]);
            }
        }
        // zhuangbei.png holds 4 equal columns, one per slot, and the column for ArmTepy is the one
        // drawn.
        gc.drawRegion(zhuangbei,
                zhuangbei.getWidth() / 4*ArmTepy, 0, zhuangbei.getWidth() / 4,  zhuangbei.getHeight(),
                0, GameCanvas.SCREEN_X()+26, GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-58, 0);
    }


}
