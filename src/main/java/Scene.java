/*
 * Loads one scene from a packed resource and then runs it: a paced loop that polls keys, fires
 * scene events, updates actors, and draws background layers interleaved with depth-sorted actors,
 * weather and curtain effects. Scene behaviour comes from short arrays read at load time, namely
 * triggers bound to event ids and cutscene tracks with keyframes. Both are interpreted through one
 * shared cursor (curTriggerData plus curDataIndex), which initTrigger and endTrigger push and pop.
 * The expected order is loadScene (which calls load, then loadDepend), then run, which calls
 * sceneInitialize and sceneLoaded before looping and sceneUnloaded and dispose after it. Many
 * script actions block in their own draw-flush-wait loops, so a trigger can hold the main loop
 * until a dialog, movement, fade or cutscene finishes.
 */
import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class Scene {
    /**
     * SCENE
     */
    public static String name;
    /**
     * Background for the scene; stays null when bgIndex is negative, and every draw, tick and
     * resource path checks for null before using it.
     */
    public Background bg;
    public final static byte ACTIVE_RANGE = 40;
    /**
     * Has TEMP_COUNT spare slots beyond actorCount so addActor can append without growing at once;
     * slots from actorCount upward stay null until filled.
     */
    public Actor[] actors; /* 场景中全部Actor */
    /**
     * Number of filled slots in actors; loops stop here rather than at actors.length, and every
     * actor's id equals its index below this count.
     */
    public int actorCount;
    /**
     * Rebuilt on every draw by updateActorList from enabled actors flagged needDraw, so its
     * contents between draws are only what the last rebuild left.
     */
    public Actor[] activeList; /* 可见的Actor列表 */
    public int activeCount;
    /**
     * Kept in ascending posY order by insertion, so actors lower on screen are drawn later and
     * appear in front; only the first drawCount entries are valid.
     */
    public Actor[] drawList; /* 根据y重新排序的可见Actor列表 */
    public int drawCount;

    /**
     * Indexed by an actor's animId; entries may be null, and the array itself is null after
     * releaseResource or dispose until initResource reloads it.
     */
    public Animation[] anims;
    /**
     * Bit masks read from the scene data and handed to Animation.loadAnimation to choose which
     * animations load; kept so initResource can reload the same set.
     */
    public long[] loadAnimMask;
    /**
     * Background resource index; a negative value means the scene has no background and loadDepend
     * skips all background and view-limit setup.
     */
    public int bgIndex;

    /**
     * Both stay at Integer.MAX_VALUE until a background loads, then hold its pixel size, tile size
     * times tile count on each axis.
     */
    public int bgWidth = Integer.MAX_VALUE;
    public int bgHeight = Integer.MAX_VALUE;
    /** 场景图层分布 **/
    public byte[] actorLayers;
    /** 场景中文字串列表 **/
    public String[] texts;
    /** Actor数组预留的空位数 **/
    public final static byte TEMP_COUNT = 10;

    /**
     * Static flag set when a script battle starts with the must-lose option; nothing in this class
     * clears it.
     */
    public static boolean BiBai = false;
    /**
     * Picks a random loading tip, then opens the packed resource whose header is a byte block
     * count followed by that many short block lengths. The bytes of every block before index level
     * are skipped, e.g. lengths {100, 200, 50} with level 2 skip 300 bytes and load the third
     * block. Read failures are swallowed, and viewW and viewH are only set once load returns.
     */
    public static Scene loadScene(int level, int viewW, int viewH) {

        World.TIP_ID = Tools.random(0, World.LOAD_TIP.length - 1);
        UI.drawLoading(15);
        Scene scene = new Scene();
        try {

            String sceneFile = "/b1";
            DataInputStream dis = new DataInputStream(sceneFile.getClass().getResourceAsStream(sceneFile));

            int count = dis.readByte();
            int[] blockLengths = new int[count];
            for (int i = 0; i < count; i++) {
                blockLengths[i] = dis.readShort();
            }

            // Level 0 needs no skip because its block starts right after the header.
            if (level > 0) {
                int skipLength = 0;
                for (int i = 0; i < level; i++) {
                    skipLength += blockLengths[i];
                }
                dis.skip(skipLength);
            }

            UI.drawLoading(20);
            scene.load(dis);
            scene.viewW = viewW;
            scene.viewH = viewH;

            dis.close();
            dis = null;

        } catch (Exception e) {
        }
        // Sits outside the try block, so it runs even when reading stopped early; it builds
        // background, animations and the follow chain from the fields load filled in.
        scene.loadDepend();
        UI.drawLoading(99);
        return scene;
    }


    /**
     * Reads one scene block field by field: name, cutscene tracks, cutscene command streams,
     * animation masks, triggers, actor layers, background index, texts and actors. The order and
     * widths (byte, short, long, UTF) must match the data exactly, since one mismatch shifts every
     * later read. Loading progress is drawn between sections.
     */
    public void load(DataInputStream dis) throws Exception {
        name = dis.readUTF();

        // Event-specific scene names are replaced by the place name shown in the location banner;
        // the checks run in sequence and no replacement equals a later key, so each name is mapped
        // at most once. name is static, so drawInterface shows the name of the last scene loaded.
        if (name.equals("毕林轩出世")) {
            name = "民居";
        }
        if (name.equals("决战魔帝")) {
            name = "狱魔宫后";
        }
        if (name.equals("再见天香")) {
            name = "狱魔宫前";
        }
        if (name.equals("查看婉瑜")) {
            name = "月残洞底";
        }
        if (name.equals("巫妖女")) {
            name = "紫魔林东";
        }
        if (name.equals("等待")) {
            name = "月残洞底";
        }
        if (name.equals("再战魔帝")) {
            name = "血魔窟后";
        }
        if (name.equals("遇魔帝")) {
            name = "月残洞底";
        }
        if (name.equals("月残洞3")) {
            name = "月残洞中";
        }
        if (name.equals("天界室内")) {
            name = "天界寝宫";
        }
        if (name.equals("杀进皇城1")) {
            name = "皇宫";
        }
        if (name.equals("杀进皇城2")) {
            name = "寝宫";
        }
        if (name.equals("遇到神兽")) {
            name = "月残洞口";
        }
        if (name.equals("战败黑熊兽")) {
            name = "天苍山顶";
        }
        if (name.equals("得到神器")) {
            name = "空灵岛";
        }
        if (name.equals("空灵岛2")) {
            name = "空灵岛中";
        }
        if (name.equals("空灵岛3")) {
            name = "空灵岛内";
        }
        if (name.equals("被风刮到")) {
            name = "月残洞底";
        }
        if (name.equals("剿匪1")) {
            name = "天苍山脚";
        }
        if (name.equals("剿匪2")) {
            name = "天苍山腰";
        }
        if (name.equals("将军府院 抄家")) {
            name = "将军府";
        }
        if (name.equals("将军府院")) {
            name = "将军府";
        }
        if (name.equals("将军府客厅")) {
            name = "客厅";
        }
        if (name.equals("空灵岛遇若依")) {
            name = "空灵岛外";
        }
        if (name.equals("小姐闺房")) {
            name = "闺房";
        }
        if (name.equals("婉瑜降生")) {
            name = "将军府";
        }
        if (name.equals("将军府内")) {
            name = "将军府";
        }
        if (name.equals("室内1")) {
            name = "室内";
        }
        if (name.equals("室内2")) {
            name = "室内";
        }
        if (name.equals("室内3")) {
            name = "室内";
        }
        if (name.equals("天界审判")) {
            name = "天界大殿";
        }
        if (name.equals("月残洞2")) {
            name = "月残洞内";
        }
        if (name.equals("血魔窟1")) {
            name = "血魔窟前";
        }
        if (name.equals("血魔窟2")) {
            name = "血魔窟中";
        }
        if (name.equals("紫魔林1")) {
            name = "紫魔林南";
        }
        if (name.equals("紫魔林2")) {
            name = "紫魔林北";
        }
        if (name.equals("狱魔宫2")) {
            name = "狱魔宫中";
        }
        UI.drawLoading(20);

        /* 过场动作数据 */
        int count = dis.readShort();
        // Each cutscene has a byte count of tracks, and each track is a short length followed by
        // that many shorts: an actor id, then five-short keyframes laid out by the KEYFRAME_
        // constants.
        trailerData = new short[count][][];
        for (int i = 0; i < count; i++) {
            int actorNum = dis.readByte();
            trailerData[i] = new short[actorNum][];
            for (int j = 0; j < actorNum; j++) {
                int size = dis.readShort();
                trailerData[i][j] = new short[size];
                for (int n = 0; n < size; n++) {
                    trailerData[i][j][n] = dis.readShort();
                }
            }
        }
        UI.drawLoading(25);
        /* 过场动画播放 */
        trailerActionData = new short[count][];
        // One command stream per cutscene, using the same count as the tracks; updateTrailerActor
        // reads it sequentially from index 1 whenever a keyframe carries a command.
        for (int i = 0; i < count; i++) {
            int size = dis.readShort();
            trailerActionData[i] = new short[size];
            for (int j = 0; j < size; j++) {
                trailerActionData[i][j] = dis.readShort();
            }
        }

        UI.drawLoading(28);
        // The mask count is a single byte and each mask a 64-bit long.
        count = dis.readByte();
        loadAnimMask = new long[count];
        for (int i = 0; i < count; i++) {
            loadAnimMask[i] = dis.readLong();
        }

        UI.drawLoading(30);
        /* 事件指令集 & 参数集 */
        count = dis.readShort();
        triggerEventList = new byte[count][];
        triggerData = new short[count][];
        // Each trigger is a byte-counted list of the event ids that fire it, followed by a
        // short-counted script that runTrigger interprets.
        for (int i = 0; i < count; i++) {
            int size = dis.readByte();
            triggerEventList[i] = new byte[size];
            for (int j = 0; j < size; j++) {
                triggerEventList[i][j] = dis.readByte();
            }
            size = dis.readShort();
            triggerData[i] = new short[size];
            for (int j = 0; j < size; j++) {
                triggerData[i][j] = dis.readShort();
            }
        }

        UI.drawLoading(40);
        /** Actor所在的图层 **/
        count = dis.readByte();
        // Each entry is the last background layer drawn before one group of actors; drawScene
        // walks them in order, so a later entry must be greater than the one before to get layers
        // of its own.
        actorLayers = new byte[count];
        for (int i = 0; i < count; i++) {
            actorLayers[i] = dis.readByte();
        }
        UI.drawLoading(45);
        /** 场景的背景索引值 **/
        bgIndex = dis.readShort();
        UI.drawLoading(47);


        // Strings that scripts reach through parameter indices: dialog names and text, menu titles
        // and options, poems, and numbers parsed by action 43.
        count = dis.readShort();
        texts = new String[count];
        for (int i = 0; i < count; i++) {

            texts[i] = dis.readUTF();
        }

        /* 场景中Actor列表 */
        UI.drawLoading(50);
        count = dis.readShort();
        actorCount = count;
        // All three arrays get TEMP_COUNT spare slots, so up to ten actors can be appended by
        // addActor before any array grows.
        actors = new Actor[count + TEMP_COUNT];
        activeList = new Actor[count + TEMP_COUNT];
        drawList = new Actor[count + TEMP_COUNT];
        for (int i = 0; i < count; i++) {
            actors[i] = new Actor(this);
            actors[i].load(dis);
            // The id is the index in actors; scripts address actors by this number through
            // actors[getParameter()].
            actors[i].id = (short) i; // 为NPC分配ID
        }
        UI.drawLoading(65);
    }

    /**
     * Finishes setup after load: builds the background and view limits, decides whether the
     * background may use its buffer, loads the animations named by loadAnimMask, binds each actor
     * to its animation and resets its action, then links the party follow chain. Any exception is
     * reported through World.showErrorMessage and the remaining steps are skipped.
     */
    public void loadDepend() {
        try {
            /* 背景图片 */
            if (bgIndex >= 0) {
                UI.drawLoading(70);
                bg = Background.loadBackground(bgIndex, viewW, viewH);
                UI.drawLoading(76);

                // Scroll limits are background size minus view size, floored at 0; e.g. a 480x320
                // background with a 240x320 view allows viewX 0..240 and viewY only 0.
                bgWidth = bg.tileW * bg.columns;
                bgHeight = bg.tileH * bg.rows;
                viewLimitW = Math.max(0, bgWidth - viewW);
                viewLimitH = Math.max(0, bgHeight - viewH);

                boolean useBuffer = true;

                // Without actor layers the actors are drawn after all layers, so the topmost layer
                // bounds the buffer check.
                int firstActorLayer = 0;
                if (actorLayers.length > 0) {
                    firstActorLayer = actorLayers[0];
                } else {
                    firstActorLayer = bg.layerCount - 1;
                }

                UI.drawLoading(77);

                /* 寻找Buffer上截图可以变化的层 */
                if (bg.layers != null) {

                    // The buffer is enabled only if every layer from 0 up to the first actor layer
                    // is null or of type 2 or 3; any other type turns it off. drawScene uses the
                    // buffer only for that first stretch of layers.
                    for (int j = 0; j <= firstActorLayer; j++) {
                        if ((bg.layers[j] == null) || (bg.layers[j].type == 2) || (bg.layers[j].type == 3)) {
                            continue;
                        }
                        useBuffer = false;
                        break;
                    }
                    UI.drawLoading(78);

                    bg.isUseBuffer = useBuffer;
                }
            }

            UI.drawLoading(82);
            /* 动画资源 */

            anims = Animation.loadAnimation(loadAnimMask);


            // Static counter reset before the actors are initialized again below.
            Actor.boxIndex = 0;
            UI.drawLoading(85);

            /* 场景Actor */
            for (int i = 0; i < actorCount; i++) {

                // animId indexes anims directly, so each actor's animation must be among those
                // selected by loadAnimMask.
                actors[i].anim = anims[actors[i].animId];

                actors[i].initActor();
                actors[i].setAction(actors[i].actionIDNow, true);
            }
            UI.drawLoading(87);
            /* 寻找跟随关系 */
            followTeamLink();

            UI.drawLoading(90);
        } catch (Exception ex) {

            World.showErrorMessage("loadDepend ", ex);
        }
    }

    /**
     * Restores what releaseResource freed: background resources, the animations named by
     * loadAnimMask (loaded afresh, not reused), each actor's anim binding and each animation's own
     * resources.
     */
    public void initResource() {
        if (bg != null) {
            bg.initResource();
        }
        /* Resources */
        try {
            anims = Animation.loadAnimation(loadAnimMask);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        /* 场景Actor */
        for (int i = 0; i < actorCount; i++) {
            /* 动画数据 */
            actors[i].anim = anims[actors[i].animId];
        }
        /* 初始化动画 */
        for (int i = 0; i < anims.length; i++) {
            if (anims[i] != null) {

                anims[i].initResource();
            }
        }
    }

    /**
     * 初始化背景资源
     */
    public void initBGResource() {
        if (bg != null) {
            bg.initResource();
        }
    }

    /**
     * Frees background and animation resources but keeps actors, scripts and texts so initResource
     * can bring the scene back. Each actor's anim is disposed and cleared after the anims array
     * has been emptied.
     */
    public void releaseResource() {
        if (bg != null) {
            bg.releaseResource();
        }

        for (int i = 0; i < anims.length; i++) {
            if (anims[i] != null) {
                anims[i].releaseResource();
                anims[i] = null;
            }

        }
        anims = null;
        for (int i = 0; i < actorCount; i++) {
            actors[i].anim.dispose();
            actors[i].anim = null;
        }
    }

    /**
     * 释放背景资源
     */
    public void releaseBGResource() {
        if (bg != null) {
            bg.releaseResource();
        }
    }

    /**
     * Tears the scene down after run ends, clearing each slot before dropping its array so no
     * nested arrays stay reachable through this object. Loading progress 0 to 14 is drawn along
     * the way.
     */
    public void dispose() {
        if (bg != null) {
            bg.dispose();
            bg = null;
        }

        loadAnimMask = null;
        actorLayers = null;
        UI.drawLoading(0);
        /* Resources */
        int i;
        if (texts != null) {
            for (i = 0; i < texts.length; i++) {
                texts[i] = null;
            }
            texts = null;
        }
        if (anims != null) {
            for (i = 0; i < anims.length; i++) {

                if (anims[i] != null) {
                    anims[i].dispose();
                }
                anims[i] = null;
            }
            anims = null;
        }
        UI.drawLoading(2);
        /* Actors */
        if (actors != null) {
            for (i = 0; i < actors.length; i++) {

                if (actors[i] != null) {
                    actors[i].dispose();
                }
                actors[i] = null;
            }
            actors = null;
        }
        if (activeList != null) {
            for (i = 0; i < activeList.length; i++) {

                if (activeList[i] != null) {
                    activeList[i].dispose();
                }
                activeList[i] = null;
            }

            activeList = null;
        }
        if (drawList != null) {
            for (i = 0; i < drawList.length; i++) {
                if (drawList[i] != null) {
                    drawList[i].dispose();
                }
                drawList[i] = null;
            }
            drawList = null;
        }
        UI.drawLoading(6);
        if (trailerData != null) {
            for (i = 0; i < trailerData.length; i++) {
                if (trailerData[i] != null) {
                    for (int j = 0; j < trailerData[i].length; j++) {
                        trailerData[i][j] = null;
                    }
                    trailerData[i] = null;
                }
            }
            trailerData = null;
        }
        if (curTrailer != null) {
            for (i = 0; i < curTrailer.length; i++) {
                curTrailer[i] = null;
            }
            curTrailer = null;
        }
        if (trailerActionData != null) {
            for (i = 0; i < trailerActionData.length; i++) {
                trailerActionData[i] = null;
            }
        }
        UI.drawLoading(10);
        /* Trigger */
        if (triggerEventList != null) {
            for (i = 0; i < triggerEventList.length; i++) {
                triggerEventList[i] = null;
            }
            triggerEventList = null;
        }
        if (triggerData != null) {
            for (i = 0; i < triggerData.length; i++) {
                triggerData[i] = null;
            }
            triggerData = null;
        }
        curTriggerData = null;
        if (recursionTriggerData != null) {
            for (i = 0; i < recursionTriggerData.length; i++) {
                recursionTriggerData[i] = null;
            }
            recursionTriggerData = null;
        }
        recursionDataIndex = null;
        UI.drawLoading(14);
        player = null;
        for (i = 0; i < followTeam.length; i++) {
            followTeam[i] = null;
        }
        followTeam = null;
    }

    /**
     * Incremented once per pass of run's loop; trigger function 0 returns it.
     */
    public int frameCount = 0;

    /**
     * Clearing it ends run's loop, after which the unload event fires and the scene disposes
     * itself.
     */
    public boolean isRunning = true;
    /**
     * Lets the first loop pass record startTime exactly once.
     */
    private boolean start = true;

    /**
     * Main scene loop: fires the init and loaded events, starts the location banner, then each
     * pass reads keys, runs logic and scripts, draws the scene and interface and flushes. Each
     * pass is held to at least 80 ms by yielding until its deadline, about 12 passes a second, and
     * passes that run longer are not made up.
     */
    public void run() {
        sceneInitialize();
        sceneLoaded();
        GameCanvas gc = World.gameCanvas;
        Graphics g = gc.getGraphics();

        isDrawAddress = true;
        drawAddressCount = 0;
        long startTime = 0;

        while (isRunning) {
            long tick = System.currentTimeMillis() + 80;

            if (start) {
                startTime = System.currentTimeMillis();
                start = false;
            }

            // Key handling is bracketed by updateKeyBegin and updateKeyEnd so keyLogic and trigger
            // functions 10 to 23 see the same presses for the whole pass.
            GameCanvas.updateKeyBegin();
            updateLogic(g);
            draw(g);
            drawInterface(g);

            /* Flush */
            GameCanvas.updateKeyEnd();
            gc.flush();
            while (tick > System.currentTimeMillis()) {
                Thread.yield();
            }
            frameCount++;
        }
        sceneUnloaded();
        this.dispose();
    }

    /**
     * Order matters: the camera and viewport settle before the visible list is rebuilt and sorted,
     * the scene is painted before effects cover it, and letterbox bars go on top of everything.
     */
    public void draw(Graphics g) {
        updateView();
        updateActorList();
        drawScene(g);
        drawEffect(g);
        drawTrailerMode(g);
    }

    /**
     * Interleaves background layers with actor groups. For actorLayers {2, 4} and six layers it
     * draws layers 0..2, actors of group 0, layers 3..4, actors of group 1, then layer 5. Without
     * actor layers it draws the whole background and then group 0. The fill with bg.color clears
     * the screen before the first stretch.
     */
    public void drawScene(Graphics g) {
        int startLayer = 0;
        int endLayer = 0;
        if (actorLayers.length == 0) {
            if (bg != null) {
                g.setColor(bg.color);
                g.fillRect(0, 0, viewW, viewH);
                if (bg.isUseBuffer) {
                    bg.drawBuffer(g, 0, bg.layerCount - 1);
                } else {
                    bg.draw(g, 0, bg.layerCount - 1);
                }
            }
            drawActor(g, 0);
        } else {
            /* 按照图层索引，顺序输出Actor和图层 */
            for (int i = 0; i < actorLayers.length; i++) {
                endLayer = actorLayers[i];
                if (bg != null && endLayer >= startLayer) {
                    if (i == 0) {
                        g.setColor(bg.color);
                        g.fillRect(0, 0, viewW, viewH);
                    }

                    // Bit 8 of effectId, set by effect 3 through actions 34 and 35, suppresses all
                    // background drawing while actors still draw.
                    if ((effectId & 8) == 0) {
                        if (bg.isUseBuffer && i == 0) {
                            bg.drawBuffer(g, startLayer, endLayer);
                        } else {
                            /* 飞行时，跳过不画背景 */
                            if (!(World.flyHidesBackground & World.b_fly)) {
                                // Skipped only when World.flyHidesBackground and World.b_fly are
                                // both true; the single & on two booleans gives the same result as
                                // &&.
                                bg.draw(g, startLayer, endLayer);
                            }
                        }
                    }
                }
                drawActor(g, i);
                // The next stretch starts one above the last layer drawn; if a later entry is not
                // greater, endLayer >= startLayer fails and that stretch draws no background.
                startLayer = endLayer + 1;
            }
            if (bg != null && ((effectId & 8) == 0)) {
                bg.draw(g, startLayer, bg.layerCount - 1);
            }
        }
    }

    /**
     * Draws one actor group in drawList order; layerIndex is a position in actorLayers, not a
     * background layer number. Each actor is given viewX and viewY along with the graphics.
     */
    public void drawActor(Graphics g, int layerIndex) {
        for (int i = 0; i < drawCount; i++) {
            Actor a = drawList[i];
            if (a != null && a.layer == layerIndex) {
                a.draw(g, viewX, viewY);
            }
        }
    }

    /**
     * Height in pixels of each black letterbox bar, 0 meaning none; beginTrailer and endTrailer
     * move it between 0 and viewH / 6.
     */
    private int trailerModeHeight = 0;

    public void drawTrailerMode(Graphics g) {
        if (trailerModeHeight <= 0) {
            return;
        }
        g.setColor(0x000000);
        g.fillRect(0, 0, viewW, trailerModeHeight);
        g.fillRect(0, viewH - trailerModeHeight, viewW, trailerModeHeight);
    }

    /* 显示提示 */
    public int drawAddressCount = 0;
    public boolean isDrawAddress = false;
    public static int npcNameTextID = -1;

    /**
     * The NPC name box takes priority: it shows for one frame, then npcNameTextID is reset and any
     * running location banner is cancelled.
     */
    public void drawInterface(Graphics g) {
        if (npcNameTextID >= 0) {
            UI.drawMessageBox(g, null, texts[npcNameTextID], ((GameCanvas.SCREEN_WIDTH - 80) / 2), 0, 80, 34, false);
            npcNameTextID = -1;
            isDrawAddress = false;
        }
        if (isDrawAddress) {
            String address = name;
            // The location banner slides in, holds and slides out over 51 frames: at count 0 it
            // sits at y -34, hidden, reaching -2 at 16; from 17 to 33 it rests at 0; from 34 it
            // retreats, -2 at 34 and -34 at 50, after which it turns off.
            if (drawAddressCount < 17) {
                UI.drawMessageBox(g, null, address, 0, drawAddressCount * 2 - 34, GameCanvas.SCREEN_WIDTH, 34, false);
            } else if (drawAddressCount > 33) {
                UI.drawMessageBox(g, null, address, 0, (50 - drawAddressCount) * 2 - 34, GameCanvas.SCREEN_WIDTH, 34, false);
            } else {
                UI.drawMessageBox(g, null, address, 0, 0, GameCanvas.SCREEN_WIDTH, 34, false);
            }
            drawAddressCount++;
            if (drawAddressCount > 50) {
                isDrawAddress = false;
                drawAddressCount = 0;
            }
        }
    }

    /* 特效 */
    public boolean isDrawCurtain = false;
    /**
     * Master switch for drawEffect; action 35 clears it once no effect bits remain.
     */
    private boolean effectOn = false;
    /**
     * Bit set of active effects, bit 1 << n set by action 34 with parameter n: 1 black curtain, 2
     * rain, 4 snow, 8 hidden background, 16 line effect.
     */
    private int effectId = 0;
    public final static int EFFECT_BLACK = 0;
    public final static int EFFECT_RAIN = 1;
    public final static int EFFECT_SNOW = 2;
    public final static int EFFECT_BLACK2 = 3;
    public final static int EFFECT_LINE = 4;
    public final static int WEATHER_SNOW = 1;
    public final static int WEATHER_RAIN = 2;
    public final static short SNOW_PIXEL_NUMBER = 120;
    public final static short RAIN_PIXEL_NUMBER = 20;
    private final static int SNOWPIXELNUMBER = 120;

    /**
     * Effects draw in a fixed order over the finished scene: black fill first, then rain, snow and
     * lines, so particles still show over a black curtain.
     */
    public void drawEffect(Graphics g) {
        /* 黑色幕布 */
        if (!effectOn) {
            return;
        }
        if ((effectId & 1) != 0) {
            g.setColor(0x000000);
            g.fillRect(0, 0, viewW, viewH);
        }

        if ((effectId & 2) != 0) {
            drawRain(g);
        }

        if ((effectId & 4) != 0) {
            drawSnow(g);
        }
        if ((effectId & 16) != 0) {
            drawLine(g);
        }
    }
    /**
     * The particle arrays are static and shared by snow, rain and the line effect, which all index
     * from 0; rain and line also share s_isInitRain, so whichever runs first seeds positions the
     * other then uses.
     */
    private static int[] s_snowX = new int[SNOWPIXELNUMBER];//雪花x坐标
    private static int[] s_snowY = new int[SNOWPIXELNUMBER];//雪花y坐标
    private static int[] s_snowSpeedY = new int[SNOWPIXELNUMBER];//雪花y速度
    private static int[] s_snowSpeedX = new int[SNOWPIXELNUMBER];//雪花x速度
    private static byte[] s_snowBulk = new byte[SNOWPIXELNUMBER];//雪花的大小
    /**
     * Wind countdown and direction, reset by drawSnow and drawRain once the countdown is 1 or
     * less.
     */
    private static int s_snowWind, s_snowWindCount;
    private static boolean s_isInitSnow = false;
    private static boolean s_isInitRain = false;
    /**
     * Gates particle motion: while false, particles are drawn where they are without moving.
     */
    static boolean s_isChangeSnow = true;
    //当前第几帧
    static int s_frameCountOfChangeSnow = 1;
    static int s_frameCircle = 0;
    final static int BASE_NUMBER_SPEED_Y = 10;
    final static int BASE_NUMBER_SPEED_X = 3;
    final static int BASE_NUMBER_SNOW_WIND_DURATION = 20;
    /**
     * Rain uses twice this count, 40 drops, which fits in the 120-slot shared arrays.
     */
    static int RAINPIXELNUMBER = RAIN_PIXEL_NUMBER;

    /**
     * Forty white vertical 16-pixel lines spaced 10 pixels apart in world x. The first call only
     * seeds positions; later calls move each line up 30 or 40 pixels depending on its size byte,
     * wrap it into the view's vertical span and draw it.
     */
    private void drawLine(Graphics g) {
        Random r = new Random();
        if (s_isInitRain == false) {
            for (int i = 0; i < 40; i++) {
                s_snowX[i] = i * 10;
                // Random.nextInt() % 100 lies in -99..99, so seeded y spans from about a view
                // height above the view top to about one below its bottom; e.g. viewH 320 and -99
                // give viewY - 316.
                s_snowY[i] = r.nextInt() % 100 * viewH / 100 + viewY;
                s_snowBulk[i] = (byte) (r.nextInt() % 6);
            }
            s_isInitRain = true;
        } else {
            g.setColor(0xffffff);
            for (int i = 0; i < 40; i++) {

                if (s_isChangeSnow) {
                    if (s_snowBulk[i] == 0) {
                        s_snowY[i] -= 30;
                    } else {
                        s_snowY[i] -= 40;
                    }
                    // Wraps y into [viewY, viewY + viewH): with viewY 0, viewH 320 and y -25, (-25
                    // + 320) % 320 = 295. A y more than a view height above the top stays negative
                    // after the remainder and is not brought into range.
                    s_snowY[i] = (s_snowY[i] - viewY + viewH) % viewH + viewY;
                }
                if (s_snowBulk[i] == 0) {

                    g.drawLine(s_snowX[i] - viewX, s_snowY[i] - viewY, s_snowX[i] - viewX, s_snowY[i] - viewY + 16);
                } else {
                    g.drawLine(s_snowX[i] - viewX, s_snowY[i] - viewY, s_snowX[i] - viewX, s_snowY[i] - viewY + 16);
                }
            }
        }
    }

    /**
     * 120 white flakes: the first call seeds random positions in and around the view; later calls
     * drift each flake by its x speed (-1, 0 or 1) and one pixel down, wrap it inside the view and
     * draw it as a single point or a 2x2 outline box depending on its size byte.
     */
    private void drawSnow(Graphics g) {

        Random r = new Random();
        if (s_isInitSnow == false) {
            for (int i = 0; i < SNOW_PIXEL_NUMBER; i++) {
                s_snowX[i] = r.nextInt() % 100 * viewW / 100 + viewX;
                s_snowY[i] = r.nextInt() % 100 * viewH / 100 + viewY;
                s_snowSpeedX[i] = r.nextInt() % 2;
                s_snowBulk[i] = (byte) (r.nextInt() % 2);
            }
            s_isInitSnow = true;
        } else {

            g.setColor(255, 255, 255);
            if (s_isChangeSnow) {
                // When the countdown reaches 1 it restarts at 20 plus -7..7 frames and a new
                // direction, -1 or 1, is drawn, retrying while the remainder is 0.
                if (s_snowWindCount > 1) {
                    s_snowWindCount--;
                } else {
                    s_snowWindCount = BASE_NUMBER_SNOW_WIND_DURATION + (r.nextInt() % 8);
                    s_snowWind = r.nextInt() % 2;
                    while (s_snowWind == 0) {
                        s_snowWind = r.nextInt() % 2;
                    }
                }
            }
            for (int i = 0; i < SNOW_PIXEL_NUMBER; i++) {

                if (s_isChangeSnow) {
                    s_snowX[i] += s_snowSpeedX[i];
                    s_snowY[i]++;
                    s_snowX[i] = (s_snowX[i] - viewX + viewW) % viewW + viewX;
                    s_snowY[i] = (s_snowY[i] - viewY + viewH) % viewH + viewY;

                }
                if (s_snowBulk[i] != 0) {
                    g.drawLine(s_snowX[i] - viewX, s_snowY[i] - viewY, s_snowX[i] - viewX, s_snowY[i] - viewY);
                } else {
                    g.drawRect(s_snowX[i] - viewX, s_snowY[i] - viewY, 1, 1);
                }
            }
        }
    }

    /**
     * Forty light grey drops seeded at x = i * 8 with random y. On each moving frame a drop of
     * size 0 moves 3 left and 5 down and draws as a one-pixel diagonal; other drops move 5 left
     * and 7 down and draw a streak reaching 7 left and 13 down from the head. Both coordinates
     * wrap into the view.
     */
    private void drawRain(Graphics g) {

        Random r = new Random();
        if (s_isInitRain == false) {

            for (int i = 0; i < RAINPIXELNUMBER * 2; i++) {
                s_snowX[i] = i * 8;
                s_snowY[i] = r.nextInt() % 100 * viewH / 100 + viewY;
                s_snowSpeedY[i] = 10 + r.nextInt() % 6;
                s_snowSpeedX[i] = Math.abs(3 + r.nextInt() % 5);
                s_snowBulk[i] = (byte) (r.nextInt() % 6);
            }
            s_isInitRain = true;
        } else {

            g.setColor(0xe6e6e6);
            if (s_isChangeSnow) {
                if (s_snowWindCount <= 1) {
                    s_snowWindCount = BASE_NUMBER_SNOW_WIND_DURATION + (r.nextInt() % 80);
                    s_snowWind = Math.abs(r.nextInt() % 5);
                }
            }
            for (int i = 0; i < RAINPIXELNUMBER * 2; i++) {

                if (s_isChangeSnow) {
                    if (s_snowBulk[i] == 0) {
                        s_snowY[i] += 5;
                        s_snowX[i] -= 3;
                    } else {
                        s_snowY[i] += 7;
                        s_snowX[i] -= 5;
                    }
                    s_snowY[i] = (s_snowY[i] - viewY + viewH) % viewH + viewY;
                    s_snowX[i] = (s_snowX[i] - viewX + viewW) % viewW + viewX;

                    // Random walk on each drop's x speed: a remainder of 9 raises it, -9..1 lowers
                    // it; it is then held at 0 from below and set back to 4 when above 5.
                    int rnd = r.nextInt() % 10;
                    if (rnd > 8) {
                        s_snowSpeedX[i]++;
                    }
                    if (rnd < 2) {
                        s_snowSpeedX[i]--;
                    }

                    if (s_snowSpeedX[i] < 0) {
                        s_snowSpeedX[i] = 0;
                    }
                    if (s_snowSpeedX[i] > 5) {
                        s_snowSpeedX[i] = 4;
                    }

                }

                if (s_snowBulk[i] == 0) {

                    g.drawLine(s_snowX[i] - viewX, s_snowY[i] - viewY, s_snowX[i] - viewX - 1, s_snowY[i] - viewY + 1);
                } else {
                    g.drawLine(s_snowX[i] - viewX, s_snowY[i] - viewY, s_snowX[i] - viewX - 7, s_snowY[i] - viewY + 13);
                }
            }
        }
    }
    /* 地图 */
    public int viewX;
    /**
     * viewX and viewY are world pixels and are kept within viewLimitX..viewLimitW and
     * viewLimitY..viewLimitH by setViewPort.
     */
    public int viewY; /* 地图可见范围左上角 */
    public int viewW;
    public int viewH; /* 地图可见范围宽高 */
    /**
     * Camera target; updateView recomputes it each frame while viewActor is set so the actor sits
     * at the view centre.
     */
    public int destViewX;
    public int destViewY; /* 目标的视点，调整地图卷屏时使用 */
    /**
     * Pixels per frame the camera steps toward its target on each axis when smooth scrolling is
     * on.
     */
    public int viewSpeed = 8; /* 地图卷屏速度 */
    public int viewLimitX = 0;
    /**
     * Set in loadDepend to background size minus view size, so the view's far edge stays within
     * the background.
     */
    public int viewLimitW = Integer.MAX_VALUE; /* 地图可显示X范围值 */
    public int viewLimitY = 0;
    public int viewLimitH = Integer.MAX_VALUE; /* 地图可显示Y范围值 */
    /**
     * Makes the next updateView jump straight to the target; updateView clears it after use.
     */
    public boolean forceView = true; /* 是否强制移动目标地图需卷屏 */
    /**
     * While false, updateView ends every call with a direct jump to the target, so the stepping
     * never shows.
     */
    public boolean smoothView = false; /* 是否平滑移动地图卷屏 */

    /* 控制 */
    public Actor viewActor; /* 需要聚焦的Actor */
    /**
     * Set by setViewActor to the previous focus; runTrailer refocuses on it when a cutscene ends.
     */
    public Actor oldViewActor; /* 上一个聚焦的Actor */

    /* Run Trailer */

    public final static int THREAD_ACTOR_ID = 0;
    /**
     * High bit of a track's actor id: updateTrailerActor skips tracks carrying it, and initTrailer
     * clears it before a cutscene starts.
     */
    public final static int THREAD_ACTOR_ID_FLAG_SKIP = 0x8000;

    /**
     * Keyframes start after the actor id at index 1 and take five shorts each: frame, x, y, flags
     * with action, command.
     */
    public final static int KEYFRAME_DATA_BEGIN = 1;
    public final static int KEYFRAME_DATA_SIZE = 5;

    public final static int KEYFRAME_FRAME = 0;
    public final static int KEYFRAME_X = 1;
    public final static int KEYFRAME_Y = 2;
    public final static int KEYFRAME_ACTION = 3;
    /**
     * KEYFRAME_ACTION and KEYFRAME_FLAG share index 3: the low 8 bits hold the action and the top
     * four bits the hide, delete, flip-x and flip-y flags.
     */
    public final static int KEYFRAME_ACTION_MASK = 0xFF;
    public final static int KEYFRAME_FLAG = 3;
    public final static int KEYFRAME_FLAG_HIDE = 0x8000;
    public final static int KEYFRAME_FLAG_DELETEME = 0x4000;
    public final static int KEYFRAME_FLAG_FLIPX = 0x2000;
    public final static int KEYFRAME_FLAG_FLIPY = 0x1000;
    public final static int KEYFRAME_COMMAND = 4;
    public short[][][] trailerData; /* 全部过场动作数据 */
    /**
     * Tracks of the cutscene now playing, set by runTrailer.
     */
    public short[][] curTrailer; /* 当前过场动作数据 */
    public short[][] trailerActionData; /* 全部过场动画播放动画场数据 */

    /**
     * Steps the view toward the target by at most viewSpeed per axis, e.g. viewX 100, target 110,
     * speed 8 gives 108 and then 110. When forceView is set or smoothView is off the step is
     * replaced by a direct jump. setViewPort then clamps the result and passes it on to the
     * background.
     */
    public void updateView() {
        if (viewActor != null) {
            // Centres the actor: posX 300 in a 240-wide view gives destViewX 300 - 120 = 180.
            destViewX = viewActor.posX - (viewW >> 1);
            destViewY = viewActor.posY - (viewH >> 1);
        }
        if (viewX < destViewX) {
            viewX += viewSpeed;
            if (viewX > destViewX) {
                viewX = destViewX;
            }
        }
        if (viewX > destViewX) {
            viewX -= viewSpeed;
            if (viewX < destViewX) {
                viewX = destViewX;
            }
        }
        if (viewY < destViewY) {
            viewY += viewSpeed;
            if (viewY > destViewY) {
                viewY = destViewY;
            }
        }
        if (viewY > destViewY) {
            viewY -= viewSpeed;
            if (viewY < destViewY) {
                viewY = destViewY;
            }
        }
        if (forceView || !smoothView) {
            viewX = destViewX;
            viewY = destViewY;
            forceView = false;
        }
        setViewPort(viewX, viewY);
    }

    /**
     * Per-frame logic: background animation, keys and menus, scene event 3, then each enabled
     * actor updates position, AI and animation frame. Actors are visited from the highest index
     * down, and actors appended during the pass sit above the starting index, so they wait for the
     * next pass.
     */
    public void updateLogic(Graphics g) {
        if (bg != null) {
            bg.tick();
        }
        /* 按键处理 */
        keyLogic();
        sceneLogic();
        /* 逻辑更新 */
        for (int i = (actorCount - 1); i >= 0; i--) {
            Actor a = actors[i];
            if (a.enabled) {
                a.updatePos();
                a.doAI();
                a.nextFrame();
            }
        }
    }

    /**
     * Reduced update used by the blocking loops: only the background tick and actor animation
     * frames advance, with no input, AI or position updates.
     */
    public void updateFrame() {
        if (bg != null) {
            bg.tick();
        }
        for (int i = (actorCount - 1); i >= 0; i--) {
            Actor a = actors[i];
            if (a.enabled) {
                a.nextFrame();
            }
        }
    }

    /**
     * Two passes: collect enabled actors flagged needDraw, then insertion-sort those also visible
     * into drawList by posY. A new actor goes before the first entry whose posY is greater or
     * equal, so existing y {50, 80} and a new actor at 80 give {50, new, old 80}.
     */
    public void updateActorList() {
        Actor a;
        /* 计算看得见的Actor */
        activeCount = 0;
        for (int i = 0; i < actorCount; i++) {
            a = actors[i];
            if (a != null && a.needDraw && a.enabled) {
                activeList[activeCount++] = a;
            }
        }
        /* 按照y轴坐标排序 */
        drawCount = 0;
        for (int i = 0; i < activeCount; i++) {
            a = activeList[i];
            if (a.needDraw && a.visible) {
                int insertPos = 0;
                for (; insertPos < drawCount; insertPos++) {
                    if (drawList[insertPos].posY >= a.posY) {
                        break;
                    }
                }
                for (int ii = drawCount; ii > insertPos; ii--) {
                    drawList[ii] = drawList[ii - 1];
                }
                drawList[insertPos] = a;
                drawCount++;
            }
        }
    }

    /**
     * Keeps the old focus so runTrailer can restore it; two calls in a row lose the first focus.
     */
    public void setViewActor(Actor viewActor) {
        this.oldViewActor = this.viewActor;
        this.viewActor = viewActor;
    }

    /**
     * Clamps both coordinates with Tools.limit against the limits from loadDepend and forwards the
     * clamped origin to the background.
     */
    public void setViewPort(int viewX, int viewY) {
        this.viewX = Tools.limit(viewX, viewLimitX, viewLimitW);
        this.viewY = Tools.limit(viewY, viewLimitY, viewLimitH);
        if (bg != null) {
            bg.setViewPort(this.viewX, this.viewY);
        }
    }

    /* 角色控制 */

    /**
     * 获取指定编号的Actor
     *
     * @param animId
     *            动画编号
     * @param isIdle
     *            是否需要是闲置的Actor
     * @return Actor
     */
    public Actor getActor(int animId, boolean isIdle) {
        // Searches from the last actor back, so the most recently added match wins. With isIdle
        // true only a disabled actor matches; with false the first animId match is returned
        // whatever its state. Returns null when nothing matches.
        Actor objectActor = null;
        for (int i = (actorCount - 1); i >= 0; i--) {
            if (actors[i] != null) {
                if (actors[i].animId == animId) {
                    if (!isIdle || !actors[i].enabled) {
                        objectActor = actors[i];
                        break;
                    }
                }
            }
        }
        return objectActor;
    }

    /**
     * 指定编号的Actor显示在指定坐标
     *
     * @param actor
     *            角色对象
     * @param actionId
     *            动作编号
     * @param x
     *            x坐标
     * @param y
     *            y坐标
     */
    public void setActor(Actor actor, int actionId, int x, int y) {

        if (actor == null) {
            return;
        }
        // Turns the actor fully on, sets its action, records the old position in prevPos and moves
        // it; the follow chain is relinked so party followers attach to the current player.
        actor.enabled = true;
        actor.visible = true;
        actor.needDraw = true;
        /* 设置动作目标点*/
        actor.setAction(actionId, true);
        actor.prevPosX = actor.posX;
        actor.prevPosY = actor.posY;
        actor.posX = x;
        actor.posY = y;
        followTeamLink();
        if (actor.landingActor()) {
            actor.layer = Actor.LAYER_MOVE;
        }

        // For the player, actions below 8 mean follow mode on the move layer; actions 8 and above
        // switch to meet mode on the fly layer, with the chain relinked after either change.
        if (actor == player) {
            if (actionId < 8) {
                Actor.followMode = Actor.FM_FOLLOW;
                actor.layer = Actor.LAYER_MOVE;
                followTeamLink();
            } else {
                Actor.followMode = Actor.FM_MEET;
                actor.layer = Actor.LAYER_FLY;
                followTeamLink();
            }
        }
    }

    /**
     * 指定编号的Actor显示在指定坐标
     *
     * @param actor
     *            角色模板
     * @param actionId
     *            动作编号
     * @param x
     *            x坐标
     * @param y
     *            y坐标
     */
    public Actor addActor(Actor actor, int actionId, int x, int y) {
        // Reuses an idle actor with the template's animId when one exists; otherwise appends a
        // copy of the template. When the array is full it grows by TEMP_COUNT, and activeList and
        // drawList are reallocated empty, to be refilled by updateActorList on the next draw.
        Actor a = getActor(actor.animId, true);
        if (a == null) {
            a = actor.copy();
            // Growth example: 30 slots all filled become a 40-slot array holding the first 30.
            if (actors.length == actorCount) {
                /* 增加Actor数量 */
                Actor[] newActors = new Actor[actorCount + TEMP_COUNT];
                System.arraycopy(actors, 0, newActors, 0, actors.length);
                actors = null;
                actors = newActors;
                activeList = new Actor[actors.length];
                drawList = new Actor[actors.length];
            }
            // Appended actors take the next index as id, matching how scripts address actors.
            a.id = (short)actorCount;
            actors[actorCount] = a;
            actorCount++;
        }
        setActor(a, actionId, x, y);
        return a;
    }

    /* trailer */
    public int curTrailerFrameId = -1;
    public boolean trailerEnd = true;

    public final static int COND_FINAL = 0;
    public final static int COND_AND = 1;
    public final static int COND_OR = 2;
    public final static int TYPE_NUMBER = 0;
    public final static int TYPE_FUNCTION = 1;
    public final static int TYPE_VARIABLE = 2;
    public final static int TYPE_CONDITION = 3;
    public final static int TYPE_ACTION = 4;
    public final static int TYPE_OPERATOR = 5;

    /** 条件运算符 **/
    public final static int OP_EQ = 0;
    public final static int OP_NE = 1;
    public final static int OP_LT = 2;
    public final static int OP_GT = 3;
    public final static int OP_LE = 4;
    public final static int OP_GE = 5;

    /** 计算关系式 **/
    public final static int COM_PLUS = 0;
    public final static int COM_MINUS = 1;
    public final static int COM_MULTI = 2;
    public final static int COM_DIVIDE = 3;

    /**
     * 运行过场动画
     *
     * @param trailerMode
     *            过场遮幅方式
     * @param trailerId
     *            过场动画编号
     */
    public void runTrailer(int trailerMode, int trailerId) {
        // Plays cutscene trailerId synchronously. Mode 1 slides the letterbox in and out, mode 2
        // shows and hides it at once, other modes use none. The cutscene's command stream becomes
        // the cursor from index 1 inside a pushed context that endTrigger pops. Each 80 ms pass
        // advances every track one frame and draws, with no key, AI or event logic running.
        GameCanvas gc = World.gameCanvas;
        Graphics g = gc.getGraphics();

        int oldfm = Actor.followMode;
        int oldAction;

        oldAction = player.actionIDNow;

        Actor.followMode = Actor.FM_FOLLOW;

        player.landingActor();
        if (player.landingActor()) {
            player.layer = Actor.LAYER_MOVE;
            Actor.followMode = Actor.FM_FOLLOW;
        }
        curTrailer = trailerData[trailerId];
        curTrailerFrameId = 0;
        trailerEnd = false;
        initTrailer(curTrailer);
        initTrigger();
        curTriggerData = trailerActionData[trailerId];
        curDataIndex = 1;
        if (trailerMode == 1) {
            beginTrailer(g, trailerMode);
        } else if (trailerMode == 2) {
            beginTrailer(g, trailerMode);
        }
        // The frame counter starts at 0 and rises by one per pass; every track is evaluated at
        // that frame.
        while (!trailerEnd) {
            long tick = System.currentTimeMillis() + 80;
            updateTrailer(curTrailer, curTrailerFrameId++);
            draw(g);

            gc.flush();
            while (tick > System.currentTimeMillis()) {
                Thread.yield();
            }
        }
        // When World.gameStatus is 1 the method returns at once, skipping letterbox removal, the
        // context pop and the player restoration below.
        if (World.gameStatus == 1) {
            return;
        }
        if (trailerMode == 1) {
            endTrailer(g, trailerMode);
        }  else if (trailerMode == 2) {
            endTrailer(g, trailerMode);
        }
        endTrigger();
        // oldMode is the static follow mode saved by the most recent runTrigger, not the value
        // read at this method's start.
        Actor.followMode = oldMode;
        if (oldMode == Actor.FM_MEET) {
            // For meet mode the action turns by 8 modulo 12, e.g. 10 becomes 6; then the player is
            // forced back to follow mode and the action reduced modulo 8, so 10 becomes 2.
            player.actionIDNow = (player.actionIDNow + 8) % 12;
        }
        if (player != null) {
            player.phylayer = 0;
            player.landingActor();
            Actor.followMode = Actor.FM_FOLLOW;
            player.actionIDNow = (player.actionIDNow) % 8;
        }
        followTeamLink();

        // Refocuses on the actor held before initTrailer moved the camera to the first track's
        // actor.
        setViewActor(oldViewActor);

        // Closes key handling the same way run's loop does after each pass.
        GameCanvas.updateKeyEnd();
    }

    /**
     * Prepares the tracks: clears each skip bit, points the camera at the first track's actor, and
     * overwrites the first keyframe's x and y (indices 2 and 3) with the actor's current position
     * so motion starts where it stands. Player-flagged actors are put on the move layer and
     * landed.
     */
    public void initTrailer(short[][] trailer) {
        for (int i = 0; i < trailer.length; i++) {
            trailer[i][0] &= ~THREAD_ACTOR_ID_FLAG_SKIP;
            Actor actor = actors[trailer[i][0]];
            if (i == 0) {
                setViewActor(actor);
            }
            trailer[i][2] = (short)actor.posX;
            trailer[i][3] = (short)actor.posY;
            if ((actor.flag & Actor.ACTOR_FLAG_PLAYER) != 0) {
                actor.layer = Actor.LAYER_MOVE;
                actor.landingActor();
            }
        }
    }

    /**
     * 开始过场，显示上下遮幅
     *
     * @param g
     */
    public void beginTrailer(Graphics g, int cover_up) {
        // Mode 2 shows bars of viewH / 6 at once. Otherwise bars grow 2 pixels per 60 ms frame up
        // to viewH / 6; e.g. viewH 320 targets 53 and takes 27 frames, the last clamped from 54.
        if (cover_up == 2) {
            trailerModeHeight = viewH / 6;
            draw(g);
            World.gameCanvas.flush();
        } else {
            trailerModeHeight = 0;
            while (trailerModeHeight < viewH / 6) {
                trailerModeHeight += 2;
                if (trailerModeHeight > viewH / 6) {
                    trailerModeHeight = viewH / 6;
                }
                draw(g);
                World.gameCanvas.flush();
                World.waitAnyTime(60);
            }
        }
    }

    /**
     * 过场结束，收起上下遮幅
     *
     * @param g
     */
    public void endTrailer(Graphics g, int cover_up) {
        // Mirror of beginTrailer: mode 2 removes the bars at once, other modes shrink them 2
        // pixels per frame down to 0.
        if (cover_up == 2) {
            trailerModeHeight = 0;
            draw(g);
            World.gameCanvas.flush();
        } else {
            while (trailerModeHeight > 0) {
                trailerModeHeight -= 2;
                if (trailerModeHeight < 0) {
                    trailerModeHeight = 0;
                }
                draw(g);
                World.gameCanvas.flush();
                World.waitAnyTime(60);
            }
        }
    }

    /**
     * Ticks the background and applies every track at this frame; only track 0 counts as the
     * camera, whose end decides when the cutscene stops.
     */
    public void updateTrailer(short[][] trailer, int frame) {
        if (bg != null) {
            bg.tick();
        }
        for (int i = 0; i < trailer.length; i++) {
            boolean isCamera;
            if (i == 0) {
                isCamera = true;
            } else {
                isCamera = false;
            }
            updateTrailerActor(trailer[i], frame, isCamera);
        }
    }

    /**
     * Applies one track at one frame: finds the current keyframe (the last at or before the frame)
     * and the next one, applies the current keyframe's flags and action, moves the actor part way
     * toward the next keyframe, and runs the current keyframe's command on its start frame.
     */
    public void updateTrailerActor(short[] thread, int frame, boolean isCamera) {
        if ((thread[THREAD_ACTOR_ID] & THREAD_ACTOR_ID_FLAG_SKIP) != 0) {
            return;
        }

        Actor actor = actors[thread[THREAD_ACTOR_ID]];
        int keyframe = -1;
        int nextkeyframe = -1;

        /* Find key frame */
        for (int k = KEYFRAME_DATA_BEGIN; k < thread.length; k += KEYFRAME_DATA_SIZE) {
            // Keyframes must be in ascending frame order, since the scan stops at the first later
            // frame.
            if (frame < thread[k + KEYFRAME_FRAME]) {
                nextkeyframe = k;
                break;
            }
            keyframe = k;
        }

        /* Set Actor properties */
        short keyframe_flag = thread[keyframe + KEYFRAME_FLAG];
        if ((keyframe_flag & KEYFRAME_FLAG_DELETEME) != 0) {
            actor.enabled = false;
        }
        if ((keyframe_flag & KEYFRAME_FLAG_HIDE) != 0) {
            actor.visible = false;
        } else {
            actor.visible = true;
            actor.needDraw = true;
        }
        if ((keyframe_flag & KEYFRAME_FLAG_FLIPX) != 0) {
            actor.flipX = true;
        } else {
            actor.flipX = false;
        }
        if ((keyframe_flag & KEYFRAME_FLAG_FLIPY) != 0) {
            actor.flipY = true;
        } else {
            actor.flipY = false;
        }
        /* 计算关键帧之间动作的插帧 */
        int posX = actor.posX;
        int posY = actor.posY;
        // Each frame covers the remaining distance divided by the frames left, so the actor lands
        // exactly on the next keyframe: x 100 toward 160 at frame 10, now frame 4, moves 60 / 6 =
        // 10 to 110. The divisor is at least 1, and on the last frame before the keyframe it is
        // exactly 1, closing any truncation gap.
        if (nextkeyframe > 0) {
            posX += (thread[nextkeyframe + KEYFRAME_X] - posX) / (thread[nextkeyframe + KEYFRAME_FRAME] - frame);
            posY += (thread[nextkeyframe + KEYFRAME_Y] - posY)
                    / (thread[nextkeyframe + KEYFRAME_FRAME] - frame);
        }
        /* 处理关键帧中的动画编号和动作编号 */
        int actionId = thread[keyframe + KEYFRAME_FLAG] & KEYFRAME_ACTION_MASK;
        // The frame within the action counts from the current keyframe's start frame.
        int frameId = frame - thread[keyframe + KEYFRAME_FRAME];
        actor.setActionFrame(actionId, frameId);
        actor.posX = posX;
        actor.posY = posY;
        int command = thread[keyframe + KEYFRAME_COMMAND];
        // Commands fire only on the keyframe's exact frame and read size and command id from the
        // shared cursor, so commands must be stored in the order they fire, track 0 first within a
        // frame.
        if ((command > -1) && (frame == thread[keyframe + KEYFRAME_FRAME])) {
            int size = curTriggerData[curDataIndex++] /* size */;
            int commandId = curTriggerData[curDataIndex++] /* commandId */;
            executeAction(commandId);
        }
        // The camera track running out of keyframes ends the cutscene; a next keyframe at most one
        // frame away sets bg.updateBg.
        if (isCamera) {
            if (nextkeyframe < 0) {
                trailerEnd = true;
            } else if (bg != null && (thread[nextkeyframe + KEYFRAME_FRAME] - thread[keyframe + KEYFRAME_FRAME]) <= 1) {
                bg.updateBg = true;
            }
        }
    }

    /* Trigger */

    public byte[][] triggerEventList;
    public short[][] triggerData;
    /**
     * Script being interpreted; curDataIndex is the read position, and each getShort advances it
     * by one.
     */
    public short[] curTriggerData;
    public int curDataIndex;

    /**
     * Set by action 36 to stop the current script's action loop, and by a lost battle to end a
     * running cutscene.
     */
    public boolean triggerEnd = true;
    /**
     * Saved cursors for nested scripts, eight levels deep; every initTrigger needs a matching
     * endTrigger, and a ninth nested level would run past the arrays.
     */
    public short[][] recursionTriggerData = new short[8][];
    public int[] recursionDataIndex = new int[8];
    public byte recursionLevel = 0;
    /**
     * Follow mode saved by runTrigger before its actions; static, so nested scripts overwrite it
     * and runTrailer restores whatever was saved last.
     */
    public static int oldMode;



    /**
     * 触发事件
     *
     * @param eventId
     *            事件编号
     */
    public void fireEvent(int eventId) {
        // Runs every trigger whose event list contains eventId, in trigger order, each in its own
        // pushed cursor context. Scene itself fires 0 on init, 1 when loaded, 2 on unload, 3 every
        // logic pass and 8 on any key. An id listed twice in one trigger runs that trigger twice.
        if (triggerEventList == null) {
            return;
        }
        for (int i = 0; i < triggerEventList.length; i++) {
            for (int j = 0; j < triggerEventList[i].length; j++) {
                if (eventId == triggerEventList[i][j]) {
                    initTrigger();
                    curTriggerData = triggerData[i];
                    curDataIndex = 0;
                    triggerEnd = false;
                    runTrigger();
                    endTrigger();
                }
            }
        }
    }

    /**
     * 储存和初始化信息
     */
    public void initTrigger() {
        // Pushes the current cursor so a nested script, such as one started from inside a running
        // cutscene, resumes at its exact read position.
        recursionTriggerData[recursionLevel] = curTriggerData;
        recursionDataIndex[recursionLevel] = curDataIndex;
        recursionLevel++;
    }

    /**
     * 恢复数据
     */
    public void endTrigger() {
        recursionLevel--;
        curTriggerData = recursionTriggerData[recursionLevel];
        curDataIndex = recursionDataIndex[recursionLevel];
    }

    /**
     * Script layout: a condition tree, then an action count, then each action as size, action id
     * and its parameters. If the condition fails nothing past it is read.
     */
    public void runTrigger() {
        boolean canTrigger = getCondition();
        if (!canTrigger) {
            return;
        }
        int actionCount = curTriggerData[curDataIndex++] /* actionCount */;
        oldMode = Actor.followMode;

        // The loop also stops as soon as triggerEnd is set by an action.
        for (int i = 0; i < actionCount && !triggerEnd; i++) {
            int size = curTriggerData[curDataIndex++] /* size */;
            int actionId = curTriggerData[curDataIndex++] /* actionId */;
            executeAction(actionId);
        }
    }

    public boolean getCondition() {

        /** 是否跳转 **/
        boolean result = true;

        // Reads a condition tree recursively. Type 0 compares left parameter, operator, right
        // parameter, and an unknown operator gives false. Type 1 (AND) and every other type (OR)
        // read a count and that many sub-conditions.
        int condType = getShort() /* conType */;

        if (condType == COND_FINAL) {
            int leftValue = getParameter();

            int operator = getShort() /* operator */;
            int rightValue = getParameter();
            switch (operator) {
                case OP_EQ:
                    result = (leftValue == rightValue) ? true : false;
                    break;
                case OP_NE:
                    result = (leftValue != rightValue) ? true : false;
                    break;
                case OP_LT:
                    result = (leftValue < rightValue) ? true : false;
                    break;
                case OP_GT:
                    result = (leftValue > rightValue) ? true : false;
                    break;
                case OP_LE:
                    result = (leftValue <= rightValue) ? true : false;
                    break;
                case OP_GE:
                    result = (leftValue >= rightValue) ? true : false;
                    break;
                default:
                    result = false;
                    break;
            }
        } else if (condType == COND_AND) {
            // Every sub-condition is evaluated even once the result is settled, because each
            // consumes its own shorts; stopping early would leave the cursor mid-tree.
            result = true;
            int size = getShort() /* size */;
            for (int i = 0; i < size; i++) {
                if (getCondition() == false) {
                    result = false;
                }
            }
        } else {
            result = false;
            int size = getShort() /* size */;
            for (int i = 0; i < size; i++) {
                if (getCondition() == true) {
                    result = true;
                }
            }
        }
        return result;
    }

    public int getShort() {
        return curTriggerData[curDataIndex++];
    }

    /**
     * Only exactly 1 counts as true; 2 or -1 are false.
     */
    public boolean getBooleanParam() {

        return getParameter() == 1;
    }

    /**
     * Parameters are type/value pairs: type 1 calls getFunctionValue with the value, type 2 reads
     * World.vars at the value, any other type uses the value itself, e.g. (0, 5) gives 5.
     */
    public int getParameterValue(int type, int result) {

        if (type == TYPE_FUNCTION) {
            result = getFunctionValue(result);
        } else if (type == TYPE_VARIABLE) {
            result = World.vars[result];
        }
        return result;
    }

    public int getParameter() {
        int type = getShort();
        int value = getShort();
        return getParameterValue(type, value);

    }

    /**
     * Reads a variable reference and stores value there; the type short is read but not checked,
     * so the id is always taken as a variable index.
     */
    public void setVariable(int value) {
        int type = getShort() /* type */;
        int id = getShort() /* value */;
        World.vars[id] = value;
    }

    /*
     * 以下属性值保存用于获取Function事件的相关信息
     */
    public int eventActorClass = -1;
    /**
     * Read through trigger functions 1 to 9; all start at -1.
     */
    public int eventActorId = -1;
    public int eventActorAction = -1;
    public int collideActorClass = -1;
    public int collideActorId = -1;
    public int collideActorAction = -1;
    public int activateActorClass = -1;
    public int activateActorId = -1;
    public int activateActorAction = -1;

    /**
     * 获取触发器函数的值
     * 0：帧计数
     * 1~9：事件、碰撞、激活角色的信息
     * 10~23：按键状态
     * 24：屏幕宽
     * 25：屏幕高
     *
     * @param functionId
     *            函数编号
     * @return 函数值
     */
    public int getFunctionValue(int functionId) {
        // Functions 10 to 23 test key bit 1 << (id - 10), so 10 checks bit 1 and 12 checks bit 4.
        // Ids 26 to 29 return 0, and any id not listed, such as 30 or -1, comes back unchanged.
        switch (functionId) {
            case 0:
                return frameCount;
            case 1:
                return eventActorClass;
            case 2:
                return eventActorId;
            case 3:
                return eventActorAction;
            case 4:
                return collideActorClass;
            case 5:
                return collideActorId;
            case 6:
                return collideActorAction;
            case 7:
                return activateActorClass;
            case 8:
                return activateActorId;
            case 9:
                return activateActorAction;
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:

                if (GameCanvas.haveKeyPressed(1 << (functionId - 10))) {
                    return 1;
                } else {
                    return 0;
                }

            case 24:
                return GameCanvas.SCREEN_WIDTH;
            case 25:
                return GameCanvas.SCREEN_HEIGHT;
            case 26:

                return 0;
            case 27:
                return 0;
            case 28:

                return 0;
            case 29:

                return 0;
        }
        return functionId;
    }

    /**
     * Advances the cursor by size shorts without reading them.
     */
    public void skip(int size) {
        curDataIndex += size;
    }

    /**
     * Skips a block headed by two shorts, a leading value and an action count, then for each
     * action reads one short and skips that value halved, e.g. 6 skips three more shorts.
     */
    public void skipAction() {

        int actionId = getShort() /* actionId */;
        int count = getShort() /* actionCount */;

        int size = 0;
        for (int i = 0; i < count; i++) {
            size = getShort() /* actionId */ >> 1;
            skip(size);
        }
    }

    /**
     * Interprets one action whose size and id are already read. Each case must read or skip
     * exactly its own parameters, or every later action is misread. Many cases block in their own
     * draw loops until done.
     */
    public void executeAction(int actionId) {

        int value, type, value1, value2;

        switch (actionId) {
            // 时间延迟
            case 0:
                // Action 0 waits for the given time, except that 0 means no wait at all.
                value = getParameter();
                if (value == 0) {
                    break;
                }

                World.waitAnyTime(value);

                break;

            case 1:
                /* 写入Var的值 */
                type = getShort() /* type */;
                // Writes only when the target is a variable; otherwise skip(2) drops the one
                // parameter that would have been the value.
                value = getShort() /* varId */;
                if (type == TYPE_VARIABLE) {
                    World.vars[value] = getParameter();
                } else {
                    skip(2);
                }
                break;
            case 2:
                /* 写入Var的随机值 */
                type = getShort() /* type */;
                // skip(4) drops the two range parameters.
                value = getShort() /* varId */;
                if (type == TYPE_VARIABLE) {
                    value1 = getParameter();
                    value2 = getParameter();
                    World.vars[value] = Tools.random(value1, value2);
                } else {
                    skip(4);
                }
                break;
            case 3:
                type = getShort() /* type */;
                value = getShort() /* varId */;
                if (type == TYPE_VARIABLE) {
                    value1 = getParameter();
                    int operator = getParameter();
                    value2 = getParameter();
                    // The operator is itself a parameter and computeVariable applies it; skip(6)
                    // drops all three parameters.
                    World.vars[value] = computeVariable(value1, operator, value2);
                } else {
                    skip(6);
                }
                break;
            case 4:
                /* 选择分支 */
                int size;
                // Branch layout: size, condition tree, then the true block and the false block,
                // each headed by a size and an action count. The true path runs its actions then
                // skips the false block; the false path skips the true block first and then runs
                // the false one.
                size = getShort() /* size */;
                boolean cond = this.getCondition();
                int actionCount = 0;
                if (cond) {
                    size = getShort() /* size */;
                    actionCount = getShort() /* actionCount */;
                    for (int i = 0; i < actionCount; i++) {
                        size = getShort() /* size */;
                        value = getShort() /* varId */;
                        executeAction(value);
                    }
                    this.skipAction();
                } else {
                    skipAction();
                    size = getShort() /* size */;
                    actionCount = getShort() /* actionCount */;
                    for (int i = 0; i < actionCount; i++) {
                        size = getShort() /* size */;
                        int actionIndex = getShort() /* actionId */;
                        executeAction(actionIndex);
                    }
                }
                break;
            case 5:
                /* 生物聚焦 */
                setViewActor(actors[getParameter()]);
                break;
            case 6:
                /* 主角聚焦 */
                player = actors[getParameter()];
                // Action 6 changes which actor is the player, not only the camera focus.
                setViewActor(player);
                break;
            case 7:
                /* 单个Actor显示 */
                value1 = getParameter();
                // Argument order is actor index, action, x, y; Java evaluates the getParameter
                // calls left to right, so the data must follow that order here and in every other
                // multi-argument call.
                setActor(actors[value1], getParameter(), getParameter(), getParameter());
                break;
            case 8:
                /* 单个Actor显示 */
                value1 = getParameter();
                // Unlike action 7, setAction receives false and the position stays unchanged.
                actors[value1].enabled = true;
                actors[value1].visible = true;
                actors[value1].setAction(getParameter(), false);
                break;
            case 9:
                /* 获取角色当前动作 */
                size = getShort() /* size */;
                // The target variable is read as two raw shorts, not through getParameter.
                value1 = getShort() /* varId */;
                World.vars[value1] = actors[getParameter()].actionIDNow;
                break;
            case 10:
                // -----------------------------------
                // 角色瞬移
                // -----------------------------------
                value1 = getParameter();
                // The teleport records the old position in prevPos, as setActor does.
                actors[value1].prevPosX = actors[value1].posX;
                actors[value1].prevPosY = actors[value1].posY;
                actors[value1].posX = getParameter();
                actors[value1].posY = getParameter();
                break;
            case 11:
                /* getActorPos */
                value1 = getShort() /* size */;
                // Two raw variable references, x then y, come before the actor parameter.
                int xVarId = getShort() /* varId */;
                value2 = getShort() /* size */;
                int yVarId = getShort() /* varId */;
                int aId = getParameter();
                World.vars[xVarId] = actors[aId].posX;
                World.vars[yVarId] = actors[aId].posY;
                break;
            case 12:
                value1 = getParameter();
                actors[value1].setFlag(getParameter(), ((getParameter()) != 0));
                break;
            case 13:
                value1 = getShort() /* size */;
                int var = getShort() /* varId */;
                World.vars[var] = ((actors[getParameter()].getFlag(getParameter())) ? 1 : 0);
                break;
            case 14:
                actors[getParameter()].setParameter(getParameter(), getParameter());
                break;
            case 15:
                value1 = getShort() /* size */;
                var = getShort() /* varId */;
                World.vars[var] = actors[getParameter()].getParameter(getParameter());
                break;
            /* 角色自由移动 */
            case 16:
                // Sets destination and velocity, with each axis's sign pointing toward the
                // destination: position (100, 50), destination (60, 90) and velocity 3 give vX -3
                // and vY 3. Action 16 then returns at once, while action 17 also waits in
                // moveActorTo until movement ends.
                value1 = getParameter();
                actors[value1].setFlag(Actor.ACTOR_FLAG_MOVING, true);
                // 角色移动
                actors[value1].destX = getParameter();
                actors[value1].destY = getParameter();
                // 移动速度
                actors[value1].velocity = getParameter();
                if (actors[value1].posX < actors[value1].destX) {
                    actors[value1].vX = Math.abs(actors[value1].velocity);
                } else {
                    actors[value1].vX = -Math.abs(actors[value1].velocity);
                }
                if (actors[value1].posY < actors[value1].destY) {
                    actors[value1].vY = Math.abs(actors[value1].velocity);
                } else {
                    actors[value1].vY = -Math.abs(actors[value1].velocity);
                }
                break;
            case 17:
                value1 = getParameter();
                actors[value1].setFlag(Actor.ACTOR_FLAG_MOVING, true);
                actors[value1].destX = getParameter() /* destX */;
                actors[value1].destY = getParameter() /* destY */;
                actors[value1].velocity = getParameter() /* velocity */;
                if (actors[value1].posX < actors[value1].destX) {
                    actors[value1].vX = Math.abs(actors[value1].velocity);
                } else {
                    actors[value1].vX = -Math.abs(actors[value1].velocity);
                }
                if (actors[value1].posY < actors[value1].destY) {
                    actors[value1].vY = Math.abs(actors[value1].velocity);
                } else {
                    actors[value1].vY = -Math.abs(actors[value1].velocity);
                }
                moveActorTo(actors[value1]);
                break;
            case 18:
                //角色动作
                value1 = getParameter();
                // Action 18 blocks in playActorAction until the action is over.
                actors[value1].enabled = true;
                actors[value1].visible = true;
                actors[value1].setAction(getParameter(), true);
                playActorAction(actors[value1]);
                break;
            case 19:
                //添加角色
                addActor(actors[getParameter()], getParameter(), getParameter(), getParameter());
                // Actions 19 and 20 both add an actor from the template at the given index, placed
                // with action, x and y.
                break;
            case 20:
                //添加角色
                addActor(actors[getParameter()], getParameter(), getParameter(), getParameter());
                break;
            case 21:
                //停用角色
                actors[getParameter()].setEnabled(false);
                break;
            case 22:
                //查找闲置角色
                size = getShort() /* size */;
                // Actions 22 and 23 store the id of an idle actor, or -1 when none: 22 looks up by
                // the animId of a given actor, 23 by an animId directly.
                value1 = getShort() /* varId */;
                Actor actor = getActor(actors[getParameter()].animId, true);
                World.vars[value1] = actor == null ? -1 : (int)actor.id;
                break;
            case 23:
                size = getShort() /* size */;
                value1 = getShort() /* varId */;
                actor = getActor(getParameter(), true);
                World.vars[value1] = actor == null ? -1 : (int)actor.id;
                break;
            // 过场动画播放
            case 24:
                // Nested cutscene, mode then id; runTrailer pushes the cursor, so the calling
                // script resumes right after it.
                runTrailer(getParameter(), getParameter());
                break;
            case 25:
                Actor.followMode = Actor.FM_FOLLOW;
                World.loadLevel(getParameter(), getParameter(), getParameter(), getParameter());

                break;
            // 显示文字
            case 26:
                /* 显示对话 */
                draw(World.g);
                // The scene is redrawn first so the dialog appears over the current frame; name
                // and text are text indices, face and facial plain numbers.
                String name = texts[getParameter()];
                int face = getParameter();
                int facial = getParameter();
                String text = texts[getParameter()];
                showDialog(face, facial, name, text);
                break;
            case 27:
                /* 显示信息 */
                draw(World.g);
                value1 = getParameter();
                UI.showMessage3(World.g, texts[getParameter()], value1, 1);
                break;
            case 28:
                /* 显示诗句 */
                draw(World.g);
                // The poem box is square: w is 200 for widths 181..260, 280 for 261..340, 360
                // above 340 and 140 at 180 or less, never wider than the screen, and it is centred
                // in the view.
                value1 = getParameter();
                int w;
                if (GameCanvas.SCREEN_WIDTH > 180 && GameCanvas.SCREEN_WIDTH <= 260) {
                    w = Math.min(200, GameCanvas.SCREEN_WIDTH);
                } else if (GameCanvas.SCREEN_WIDTH > 340) {
                    w = Math.min(360, GameCanvas.SCREEN_WIDTH);
                } else if (GameCanvas.SCREEN_WIDTH > 260) {
                    w = Math.min(280, GameCanvas.SCREEN_WIDTH);
                } else {
                    w = Math.min(140, GameCanvas.SCREEN_WIDTH);
                }

                UI.showPoem(this, World.g, texts[getParameter()], 100, value1,
                        (viewW - w) / 2, (viewH - w) / 2, w, w, 18, 18);
                break;
            // 显示人像
            case 29:
                // Nine arguments in order: face actor, action, band height, start speed,
                // acceleration, top speed, hold position percent, hold frames, reverse flag.
                showFace(getParameter(), getParameter(), getParameter(), getParameter(), getParameter(),
                        getParameter(), getParameter(), getParameter(), getBooleanParam());
                break;
            // 屏幕闪光
            case 30:
                flashScreen(getParameter(), getParameter());
                break;
            case 31:
            case 32:
                // Action 31 fades in and 32 fades out.
                screenFade(actionId == 31, getParameter());
                break;
            // 屏幕震动
            case 33:
                GameCanvas.shakeFrame = getParameter();

                Tools.Vibrate(500);
                break;
            // 场景变化
            case 34:
            case 35:
                // Action 34 sets effect bit 1 << value1 and shows one frame at once; 35 clears it
                // and turns effects off when no bits remain. e.g. value1 2 toggles bit 4, the
                // snow.
                value1 = getParameter();
                if (actionId == 34) {
                    effectId |= (1 << value1);
                    effectOn = true;
                    draw(World.g);
                    World.gameCanvas.flush();
                    World.waitAnyTime(50);
                } else {
                    effectId &= ~(1 << value1);
                    if (effectId == 0) {
                        effectOn = false;
                    }
                }
                break;
            // 触发器控制
            case 36:
                // The parameter is read and discarded only to keep the cursor aligned.
                getParameter();

                this.triggerEnd = true;
                break;
            // 弹出选择框
            case 37:
                // Choice box: after the target come skip(2) and a discarded parameter, then the
                // title and '|'-separated options, and the chosen index is stored. A non-variable
                // target skips the same eight shorts.
                type = getShort() /* type */;
                value1 = getShort() /* varid */;
                if (type == TYPE_VARIABLE) {
                    skip(2);
                    getParameter();
                    draw(World.g);
                    World.vars[value1] = UI.showSelector(World.gameCanvas.getGraphics(), texts[getParameter()],
                            Tools.splitString(texts[getParameter()], '|', GameCanvas.SCREEN_WIDTH), true, false);
                } else {
                    skip(8);
                }
                break;
            case 38:
                type = getShort() /* type */;
                value1 = getShort() /* varid */;
                if (type == TYPE_VARIABLE) {
                    World.vars[value1] = UI.showConfirm(World.g, texts[getParameter()]) ? 1 : 0;
                } else {
                    skip(2);
                }
                break;
            // 播放声音
            case 39:
                // Re-applies the sound setting: replays the current sound if sound is on,
                // otherwise stops it.
                World.soundConfirm();
                if (Tools.soundOn) {
                    Tools.playSound(Tools.currentSoundID, Tools.soundLoop);
                } else {
                    Tools.stopSound();
                }
                break;
            case 40:
                // Passes true as the second argument when the second parameter is 0.
                Tools.playSound(getParameter(), getParameter() == 0);
                break;
            // 显示CG
            case 41:
                UI.showCG(getParameter(), texts[getParameter()]);
                break;
            // 开启剧情
            case 42:
                // Writes 1 at once when the given id is at or below World.hasOpenGut; otherwise
                // writes 1, sets hasOpenGut to 2, adds 1000 gold and saves record 2.
                size = getShort() /* size */;
                value1 = getShort() /* varId */;
                String msg = texts[getParameter()];
                int msgid = getParameter();
                int gutid = 11;
                if (msgid <= World.hasOpenGut) {
                    World.vars[value1] = 1;
                    break;
                }
                boolean success = true;
                int ret = success ? 1 : 0;
                World.vars[value1] = ret;
                if (success) {
                    World.hasOpenGut = 2;
                    World.myteam.gold += 1000;
                    World.saveRecord(2);
                }
                break;
            case 43:
                int id = Integer.parseInt(texts[getParameter()]);
                gotoWebGetHeaven(id);
                break;
            case 46:
            case 47:
                /* 显示帮助或关于 */
                UI.showHelpAbout(World.g, texts[getParameter()], actionId == 47);
                break;
            case 48:
                World.destroy();
                break;
            case 50:
                /* Game Over */
                World.gameover = true;
                /* 保存记录 */
                World.saveRecord(2);
                // Game over: flags it, saves record 2, shows the staff screen, drops one parameter
                // and loads level 0.
                UI.showStaff(World.g);
                getParameter();
                World.loadLevel(0, -1, -1, -1);
                break;
            // 武将相关
            // 获取fighter武器的指定ID
            case 51:
                value1 = getShort() /* size */;
                var = getShort() /* varId */;

                World.vars[var] = World.human[getParameter()].getArm(0).id;
                break;
            // 初始化队员
            case 52:
                // Clears arm slots 1 and 2 of the mate; mates 0 and 1 also give the team two
                // starting arms each.
                int humanId = getParameter();
                Mate p = World.human[humanId];

                p.arms[1] = -1;
                p.arms[2] = -1;
                if (humanId == 0) {
                    World.myteam.addArm(0, 1);
                    World.myteam.addArm(32, 1);
                }
                if (humanId == 1) {
                    World.myteam.addArm(11, 1);
                    World.myteam.addArm(33, 1);
                }
                break;
            // 获取好感度
            case 53:
                value1 = getShort() /* size */;
                var = getShort() /* varId */;
                World.vars[var] = World.human[getParameter()].agree;
                break;
            // 增加好感度
            case 54:
                World.human[getParameter()].agree += getParameter();
                break;
            case 55:
                //得到现有金钱
                setVariable(World.myteam.gold);
                break;// 增加金钱
            case 56:
                World.myteam.gold += getParameter();
                break;// 角色升级
            case 57:
                // Only sub-type 8 changes level: a target below the current level calls
                // calcUpLevelAttribute with the negated current level, otherwise with the target,
                // and level is then set. Attributes are refreshed and restored for every sub-type.
                value1 = getParameter();
                Mate mate = World.human[getParameter()];
                switch (getParameter()) {
                    case 8: {
                        if (mate.level > value1) { // 目标等级小于现有等级
                            mate.calcUpLevelAttribute(-(mate.level));
                        } else { // 目标等级大于现有等级
                            mate.calcUpLevelAttribute(value1);
                        }
                        mate.level = (value1);
                    }
                    break;
                }
                mate.refreshAttribute();
                mate.recoverAttribute();
                break;
            // 增加角色属性
            case 58:
                // Adds to one extra attribute: 0 max attack, 1 min attack, 2 HP, 3 MP, 5 defence,
                // 6 break hit, 7 dodge; index 4 and others change nothing. Action 75 uses the same
                // indices but assigns instead of adding.
                mate = World.human[getParameter()];
                int indexattr = getParameter();
                value1 = getParameter();
                // attr
                // 0：MaxAtk
                // 1：MinAtk
                // 2：HP
                // 3：MP
                // 4：HpAndMpRec
                // 5：Def
                // 6：PnratR
                // 7：Dodge
                switch (indexattr) {
                    case 0: {
                        mate.e_maxatt += value1;
                    }
                    break;
                    case 1: {
                        mate.e_minatt += value1;
                    }
                    break;
                    case 2: {
                        mate.e_hp += value1;
                    }
                    break;
                    case 3: {
                        mate.e_mp += value1;
                    }
                    break;
                    case 5: {
                        mate.e_define += value1;
                    }
                    break;
                    case 6: {
                        mate.e_breakhit += value1;
                    }
                    break;
                    case 7: {
                        mate.e_jink += value1;
                    }
                    break;
                }
                mate.refreshAttribute();
                break;
            // 判断指定装备的数量
            case 59:
                value1 = getShort() /* size */;
                var = getShort() /* varId */;
                int artype = getParameter();
                int atrtype = getParameter();

                World.vars[var] = World.myteam.getArticalCount(artype, atrtype);
                break;// 增加或减少队伍物品
            case 60:
                // Kind 0 handles arms and 1 items; a negative count removes, e.g. -2 deletes two,
                // while zero or more adds.
                int atrorpk = getParameter();
                int art = getParameter();
                int num = getParameter();
                switch (atrorpk) {
                    case 0: {
                        if (num < 0) {
                            World.myteam.delArm((short)art, -num);
                        } else {
                            World.myteam.addArm(art, num);
                        }
                    }
                    break;
                    case 1: {
                        if (num < 0) {
                            World.myteam.delItem(art, -num);
                        } else {
                            World.myteam.addItem(art, num);
                        }
                    }
                    break;
                }
                break;// 增加队伍角色经验
            case 61:
                value1 = getParameter();
                value2 = getParameter();
                World.human[value1].exp += value2;
                break;// 增加队伍角色武功
            case 62:
                int idadd = getParameter();
                int skillId = (short)getParameter();
                p = World.human[idadd];
                p.addSkill((short)skillId);
                break;
            // 进入战斗
            case 63:
                // Battle: lands the player, reads a raw result target, monster id, an extra flag
                // and nine booleans in fixed order for the Battle flags, then enemy text, win text
                // and win portrait. The battle's result is stored in the target variable.
                if (player.landingActor()) {
                    player.layer = Actor.LAYER_MOVE;
                }
                int result = getShort() /* type */;
                int varid = getShort() /* varId */;
                int monstorid = getParameter();
                int otherFlag = getParameter();
                int BattleFlag = 0;

                if (getBooleanParam()) {
                    BattleFlag |= Battle.FLAG_AUTO_BATTLE;
                }
                if (getBooleanParam()) {
                    BattleFlag |= Battle.FLAG_CANNOT_RELIVE;
                }
                if (getBooleanParam()) {
                    BattleFlag |= Battle.FLAG_CANNOT_ESCAPE;
                }
                if (getBooleanParam()) {
                    BattleFlag |= Battle.FLAG_BE_STEAL;
                }
                if (getBooleanParam()) {
                    BattleFlag |= Battle.FLAG_STEAL_EMEMY;
                }
                if (getBooleanParam()) {
                    BattleFlag |= Battle.FLAG_MUST_LOSE;

                    BiBai = true;
                }

                if (getBooleanParam()) {
                    BattleFlag |= Battle.FLAG_KEEP_SOMEROUND;
                }
                if (getBooleanParam()) {
                    BattleFlag |= Battle.FLAG_PROTECT_SOMEONE;
                }
                if (getBooleanParam()) {
                    BattleFlag |= Battle.FLAG_HURT_HP;
                }
                String enememymsg = texts[getParameter()];
                String wonmsg = texts[getParameter()];
                int winshowhead = getParameter();
                int winshowfacial = getParameter();

                World.scene.flash(World.g, 5, Scene.EFFECT_BLACK);
                UI.drawLoading(5);
                Battle battle = new Battle();

                battle.setBattleMessage(enememymsg, winshowhead, winshowfacial, wonmsg);

                result = battle.enterBattle(monstorid, BattleFlag, otherFlag);
                World.vars[varid] = result;
                battle = null;
                // On result 2, Battle.battleFlag 0x8 revives the whole team. Otherwise, unless
                // 0x40 is set or otherFlag is 1, the game returns to level 0 and the running
                // trailer ends.
                if (result == Battle.RESULT_LOSE) {

                    // These checks read the static Battle.battleFlag, not the local BattleFlag
                    // built above.
                    if ((Battle.battleFlag & Battle.FLAG_CANNOT_RELIVE) != 0) {
                        World.myteam.reliveAll();
                    } else if (((Battle.battleFlag & Battle.FLAG_MUST_LOSE) == 0) && (otherFlag != 1)) {

                        UI.showMessage(World.g, "技不如人,饮恨而终", -1, UI.MSG_BATTLE);
                        World.loadLevel(0, -1, -1, -1);
                        this.trailerEnd = true;
                    }

                }
                break;
            // 角色气血恢复
            case 64:
                // Restores attributes of every current team mate.
                for (int i = 0; i < World.myteam.existcount; i++) {
                    World.myteam.mates[i].recoverAttribute();
                }
                break;// 显示商店
            case 65:
                showShop(getParameter());
                break;
            // 判断角色是否在队伍中
            case 66:
                // Stores 1 when any of the existcount mates has the id, otherwise 0.
                size = getShort() /* size */;
                var = getShort() /* varId */;
                int p2id = getParameter();
                boolean ifteamjoin = false;
                for (int i = 0; i < World.myteam.existcount; i++) {
                    if (World.myteam.mates[i].id == p2id) {
                        ifteamjoin = true;
                    }
                }
                World.vars[var] = ifteamjoin ? 1 : 0;
                break;
            case 67:
                World.gutmsg = texts[getParameter()];
                World.gutid = getParameter();
                break;// 添加队员
            case 68:
                World.myteam.addTeamMate((short)getParameter());
                followTeamLink();
                break;
            case 69:
                World.myteam.delTeamMate((short)(getParameter()));
                followTeamLink();
                break;
            case 70:
                // Only a false parameter changes the mate; true leaves isallowbattle as it was.
                int mateid = getParameter();
                boolean allowbat = getBooleanParam();
                if (!allowbat) {
                    World.human[mateid].isallowbattle = (allowbat);
                }
                break;
            case 71:
                // Restarts the location banner from its hidden starting position.
                drawAddressCount = 0;
                isDrawAddress = true;
                break;

            // 博彩
            case 72:
                // Gambling: asks once, then keeps rolling while the player picks the first option;
                // showRoll returning false, when gold runs short, ends the loop.
                int npcid = getParameter();
                int sel = UI.showSelector(World.g, "是否要赌博？", new String[]{
                            "赌就赌", "手气差,算了"}, true, false);
                if (sel == 0) {
                    do {
                        if (!showRoll(npcid)) {
                            break;
                        }
                        World.scene.drawIfAvaiable();
                        sel = UI.showSelector(World.g, "有胆再赌吗?", new String[]{
                                    "赌就赌", "手气差,算了"}, true, false);
                    } while (sel == 0);
                }
                break;
            // 设置角色属性
            case 75:
                mate = World.human[getParameter()];
                indexattr = getParameter();
                value1 = getParameter();
                // attr
                // 0：MaxAtk
                // 1：MinAtk
                // 2：HP
                // 3：MP
                // 4：HpAndMpRec
                // 5：Def
                // 6：PnratR
                // 7：Dodge
                switch (indexattr) {
                    case 0: {
                        mate.e_maxatt = value1;
                    }
                    break;
                    case 1: {
                        mate.e_minatt = value1;
                    }
                    break;
                    case 2: {
                        mate.e_hp = value1;
                    }
                    break;
                    case 3: {
                        mate.e_mp = value1;
                    }
                    break;
                    case 5: {
                        mate.e_define = value1;
                    }
                    break;
                    case 6: {
                        mate.e_breakhit = value1;
                    }
                    break;
                    case 7: {
                        mate.e_jink = value1;
                    }
                    break;
                }
                mate.refreshAttribute();
                break;
            case 77:
                mate = World.human[getParameter()];
                mate.delSkill((short)getParameter());
                break;// 清除经验
            case 78:
                World.human[getParameter()].exp = (0);
                break;
        }
    }

    private void gotoWebGetHeaven(int id) {
        if (World.WEBSET_GOTO[id] >= 1) {
            return;
        }
    }

    /**
     * Charges 400 gold, then walks NPC_ROLL_LIST[npcid] from row 1, each row {chance, type, id,
     * count}, and awards the first row where Tools.random(99) is at or below chance; arms go
     * through addArm and other types through addItem. Returns false only when gold is short, true
     * whether or not anything was won.
     */
    private boolean showRoll(int npcid) {
        /* 金钱是否足够 */
        int pmt_need = 400;
        if (World.myteam.gold < pmt_need) {
            UI.showMessage(World.g, "金不足", -1, UI.MSG_NONE);

            return false;
        }
        /* 金钱减少 */

        World.myteam.gold -= (pmt_need);
        UI.showMessage(World.g, "押上400银", -1, UI.MSG_NONE);

        int artcount = (World.NPC_ROLL_LIST[npcid]).length - 1;
        for (int i = 1; i < artcount + 1; i++) {
            if (Tools.random(99) <= World.NPC_ROLL_LIST[npcid][i][0]) {
                int unittype = World.NPC_ROLL_LIST[npcid][i][1];
                int unitid = World.NPC_ROLL_LIST[npcid][i][2];
                int unitcount = World.NPC_ROLL_LIST[npcid][i][3];
                Unit unit = Data.getUnitValue(unittype, unitid);
                UI.showMessage(World.g, "恭喜获得" + unit.name + unitcount + '个', -1,
                        UI.MSG_NONE);
                if (unittype == Data.TYPE_ARM) {
                    World.myteam.addArm(unitid, unitcount);
                } else {
                    World.myteam.addItem(unitid, unitcount);
                }
                return true;
            }
        }
        UI.showMessage(World.g, "血本无归", -1, UI.MSG_NONE);
        return true;
    }

    /**
     * Unknown operators add. Division truncates toward zero, e.g. -7 / 2 is -3, and a zero divisor
     * throws ArithmeticException.
     */
    public int computeVariable(int value1, int operator, int value2) {
        switch (operator) {
            case COM_PLUS:
                return value1 + value2;
            case COM_MINUS:
                return value1 - value2;
            case COM_MULTI:
                return value1 * value2;
            case COM_DIVIDE:
                return value1 / value2;
            default:
                return value1 + value2;
        }
    }

    /**
     * Blocks, redrawing every 60 ms with animation-only updates, until the actor's moving flag
     * clears; only the actor's updatePos inside this loop can clear it.
     */
    public void moveActorTo(Actor actor) {
        while (actor.getFlag(Actor.ACTOR_FLAG_MOVING)) {
            actor.updatePos();
            updateFrame();
            draw(World.g);
            World.gameCanvas.flush();
            World.waitAnyTime(60);
        }
    }

    /**
     * Blocks with the same 60 ms redraw until the actor reports its action over; nothing else in
     * the scene moves meanwhile.
     */
    public void playActorAction(Actor actor) {
        while (!actor.actionOver) {
            updateFrame();
            draw(World.g);
            World.gameCanvas.flush();
            World.waitAnyTime(60);
        }
    }

    /**
     * Skips drawing while the background or animations are not loaded, e.g. after releaseResource
     * has nulled anims.
     */
    public void drawIfAvaiable() {
        if (bg == null || anims == null) {
            return;
        }
        draw(World.g);
    }

    /**
     * 显示对话框
     *
     * @param faceId
     *            头像编号
     * @param facial
     *            头像表情
     * @param name
     *            名字
     * @param text
     *            对话栏内的文字
     */
    public void showDialog(int faceId, int facial, String name, String text) {
        UI.showDialog(name, text, this,null,0,faceId);
    }

    /**
     * Slides a portrait across a striped band: pos grows by speed and speed by acc up to
     * FINAL_SPEED. At waitpos percent of FINAL_POS (screen width minus the box's third value) it
     * holds for waitframe frames, then moves on until pos reaches the screen width; e.g. width
     * 240, box value 40, waitpos 50 hold at 100. reverse mirrors x to FINAL_POS - pos, and
     * SCREEN_TOP and SCREEN_DOWN are narrowed to the band until the end.
     */
    private void showFace(int faceId, int facial, int faceHeight, int speed, int acc, int FINAL_SPEED, int waitpos, int waitframe, boolean reverse) {
        Actor face = actors[faceId];
        face.setAction(facial, true);
        int pos = 0;
        int FINAL_POS = GameCanvas.SCREEN_WIDTH - face.collideBox[2];
        int faceY = viewH / 2;
        faceY += (actors[faceId].collideBox[3] - actors[faceId].collideBox[1]) / 2;
        Graphics g = World.g;
        GameCanvas.SCREEN_TOP = (viewH - faceHeight) / 2;
        GameCanvas.SCREEN_DOWN = GameCanvas.SCREEN_TOP + faceHeight;
        boolean isquit = false;

        while (!isquit && pos < GameCanvas.SCREEN_WIDTH) {

            if (pos < FINAL_POS * waitpos / 100
                || !(waitframe > 0)) {
                pos += speed;
                speed += acc;
                speed = Math.min(speed, FINAL_SPEED);
            } else {
                pos = FINAL_POS * waitpos / 100;
                waitframe--;
            }
            drawFaceRect(faceHeight, g);

            if (!reverse) {
                actors[faceId].anim.draw(World.g, pos, faceY, actors[faceId].flipX, actors[faceId].flipY,
                        actors[faceId].frameIndex);
            } else {
                actors[faceId].anim.draw(World.g, (FINAL_POS - pos),
                        faceY, actors[faceId].flipX, actors[faceId].flipY, actors[faceId].frameIndex);
            }
            actors[faceId].nextFrame();

            World.gameCanvas.flush();
            World.waitOneFrame();
        }
        GameCanvas.SCREEN_TOP = 0;
        GameCanvas.SCREEN_DOWN = GameCanvas.SCREEN_HEIGHT;
    }

    /**
     * Fills a band faceHeight tall, centred vertically, with stripes 1..5 pixels high in random
     * reds (red 100..255); the last stripe is cut to end exactly at the band's bottom. e.g. viewH
     * 320 and faceHeight 100 fill y 110 up to 210.
     */
    private void drawFaceRect(int faceHeight, Graphics g) {

        int beginY = (viewH - faceHeight) / 2;
        int th = 1;
        int cr = 0xff;
        int cg = 0x00;
        int cb = 0x00;
        for (int remaining = faceHeight; remaining > 0; remaining -= th) {
            cr = Tools.random(100, 255);
            g.setColor(cr, cg, cb);
            th = Tools.random(1, 5);
            if (beginY + th > (viewH - faceHeight) / 2 + faceHeight) {
                th = (viewH - faceHeight) / 2 + faceHeight - beginY;
            }
            g.fillRect(0, beginY, viewW, th);
            beginY += th;
        }
    }

    /**
     * 闪光效果
     *
     * @param flashId
     *            播放闪光动画的角色编号
     * @param color
     *            闪烁的颜色
     */
    public void flashScreen(int flashId, int color) {
        // A negative flashId shows three black frames then the flash. Otherwise the actor's
        // current action is set again and plays centred on black until it is over, then the flash
        // follows.
        Graphics g = World.gameCanvas.getGraphics();
        int flashX = viewW / 2;
        int flashY = viewH / 2;
        if (flashId < 0) {
            for (int i = 0; i < 3; i++) {
                g.setColor(0);
                g.fillRect(0, 0, viewW, viewH);
                World.gameCanvas.flush();
                World.waitAnyTime(60);
            }
            flash(g, 7, color);
            return;
        } else {
            actors[flashId].setAction(actors[flashId].actionIDNow, true);
        }
        while (!actors[flashId].actionOver) {
            g.setColor(0);
            g.fillRect(0, 0, viewW, viewH);
            actors[flashId].anim.draw(World.g, flashX, flashY, actors[flashId].flipX,
                    actors[flashId].flipY, actors[flashId].frameIndex);
            actors[flashId].nextFrame();
            World.gameCanvas.flush();
            World.waitAnyTime(60);
        }
        flash(g, 7, color);
    }

    /**
     * Alternates black and getColor(color) frames, starting black, 60 ms each, so count 7 gives
     * four black and three coloured frames; the letterbox bars stay drawn on top.
     */
    public void flash(Graphics g, int count, int color) {
        for (int i = 0; i < count; i++) {
            g.setColor(((i & 1) == 0) ? 0 : getColor(color));
            g.fillRect(0, 0, viewW, viewH);
            this.drawTrailerMode(g);
            World.gameCanvas.flush();
            World.waitAnyTime(60);
        }
    }

    /**
     * 屏幕渐变
     *
     * @param isFadeIn
     *            是否为淡入
     * @param fadeId
     *            渐变方式
     */
    public void screenFade(boolean isFadeIn, int fadeId) {
        // Only fadeId 0 animates. Fade-out widens a black edge from 0 by 13 pixels per frame until
        // past viewW + 13, then sets the black curtain bit so the screen stays black; fade-in
        // clears that bit first and moves from viewW + 13 back to -13. e.g. viewW 240: fade-out
        // draws 20 frames, edge 0 to 247.
        Graphics g = World.g;
        if (isFadeIn) {

            effectId &= ~(1 << EFFECT_BLACK);
        }
        if (fadeId == 0) {
            int fade = 0, fade1 = 0, limit = -13;
            {
                limit = viewW + 13;
                {
                    int limit1 = 0;
                    if (isFadeIn) {
                        fade = limit;
                        fade1 = limit1;
                    }
                    while ((fade >= -13) && fade <= limit) {
                        draw(g);
                        g.setColor(0x00000000);
                        g.fillRect(0, 0, fade, GameCanvas.SCREEN_HEIGHT);
                        g.fillRect(fade + 3, 0, 9, GameCanvas.SCREEN_HEIGHT);
                        g.fillRect(fade + 3 + 9 + 7, 0, 4, GameCanvas.SCREEN_HEIGHT);
                        g.fillRect(fade1, 0, fade, GameCanvas.SCREEN_HEIGHT);
                        g.fillRect(fade1 + 3, 0, 9, GameCanvas.SCREEN_HEIGHT);
                        g.fillRect(fade1 + 3 + 9 + 7, 0, 4, GameCanvas.SCREEN_HEIGHT);

                        if (isFadeIn) {
                            fade -= 13;
                            fade1 += 13;
                        } else {
                            fade += 13;
                            fade1 += 13;
                        }
                        drawTrailerMode(g);

                        World.gameCanvas.flush();
                        World.waitAnyTime(60);
                    }
                }
            }
        }
        if (!isFadeIn) {
            effectOn = true;
            effectId |= (1 << EFFECT_BLACK) /* black */;
        }

    }

    /**
     * 偷窃技能
     */
    public boolean learnSteal() {
        // Returns true at once when already learned. With Tools.isMdo a confirm is shown: on yes
        // the 5000 gold is taken and the skill set only when more than 5000 is held, then the
        // record is saved and true returned; on no a message shows and false returns. Without
        // isMdo the result of SMS panel 8 decides.
        if (World.isLearnSteal) {
            return true;
        }
        if (Tools.isMdo) {
            if (UI.showConfirm(World.g, "开启秒手空空", true)) {
                if (World.myteam.gold > 5000) {
                    World.myteam.gold -= 5000;
                    World.isLearnSteal = true;
                }
                World.saveRecord(2);
                return true;

            }
            UI.showMessage(World.g, "有些东西错过就不再", 20, 1);
            return false;
        } else {
            if (UI.showSMSPanel(World.g, 8)) {
                System.out.println("！！！！！！！3");
                return true;
            } else {
                UI.showMessage(World.g, "有些东西错过就不再", -1, 1);
                return false;
            }
        }
    }

    /**
     * 飞行技能
     */
    public boolean learnFly() {
        // Returns true when already learned; otherwise the result of SMS panel 7 decides, with a
        // message on refusal. World.isLearnFly is not changed here.
        if (World.isLearnFly) {
            return true;
        }
        if (UI.showSMSPanel(World.g, 7)) {
            return true;
        } else {
            UI.showMessage(World.g, "脚踏实地也很好", 20, 1);
            return false;
        }
    }

    public void showShop(int id) {
        UI.showGameShop(World.g, id, this);
    }

    /**
     * Maps 0 to white, 1 to red and any other id to black.
     */
    public int getColor(int colorId) {
        if (colorId == 0) {
            return 0xFFFFFF;
        }
        if (colorId == 1) {
            return 0xFF0000;
        }
        if (colorId == 2) {
            return 0x000000;
        }
        return 0x000000;
    }

    /**
     * Restores resources, then fires event 0 before the first frame is drawn.
     */
    public void sceneInitialize() {
        initResource();
        fireEvent(0);
    }

    /**
     * Draws one frame and starts sound 0 before event 1, so loaded-event scripts run over a
     * visible scene.
     */
    public void sceneLoaded() {
        GameCanvas gc = World.gameCanvas;
        Graphics g = gc.getGraphics();
        this.draw(g);
        gc.flush();
        Tools.playSound(0, true);

        fireEvent(1);
    }

    /**
     * For each entry marked 1, grants the matching arm, shows its name, marks it 2 so it is not
     * granted again, and saves records 1 and 2.
     */
    private void dealGotoWebPrice(Graphics g) {
        for (int id = 0; id < World.WEBSET_GOTO.length; id++) {

            if (World.WEBSET_GOTO[id] == 1) {
                World.myteam.addArm(World.WEBSET_ARM[id], 1);
                UI.showMessage(g, "恭喜您获得" + Data.getUnitValue(0, World.WEBSET_ARM[id]).name,
                        -1, 0);
                World.WEBSET_GOTO[id] = 2;
                World.saveRecord(1);
                World.saveRecord(2);
            }
        }
    }

    /**
     * Event 2 fires after run's loop ends and before dispose.
     */
    public void sceneUnloaded() {
        fireEvent(2);
    }



    /**
     * Outside level 0, the left soft key opens tips and the right one the game menu, each followed
     * by resetKey. On every level any key press fires event 8.
     */
    public void keyLogic() {
        /* 菜单 */
        if (World.level != 0) {
            if (GameCanvas.haveKeyPressed(GameCanvas.GK_LEFT_SOFT)) {
                UI.showTIPS(World.g, this,0);
                GameCanvas.resetKey();
            } else if (GameCanvas.haveKeyPressed(GameCanvas.GK_RIGHT_SOFT)) {
                UI.showGameMenu(World.g, this);
                GameCanvas.resetKey();

            } else if (GameCanvas.haveKeyPressed(GameCanvas.GK_C)) {
            }
        }


        if (GameCanvas.anyKeyPressed()) {
            fireEvent(8);
        }
    }

    /**
     * Event 3 fires on every logic pass, after key handling and before actors update.
     */
    public void sceneLogic() {
        fireEvent(3);
    }

    /**
     * Rebuilds the follow chain from team order, with followTeam indexed by mate id: the first
     * present mate becomes player and camera, each later present mate follows the one before, and
     * every linked actor is enabled. e.g. mate ids [2, 0] make followTeam[2] the player and
     * followTeam[0] its follower. Slots from existcount - 1 upward first lose their followActor.
     */
    public void followTeamLink() {
        Actor lastActor = null;
        short[] mateIds = new short[World.myteam.existcount];
        for (int i = World.myteam.existcount - 1; i < followTeam.length; i++) {
            if (followTeam[i] != null) {
                followTeam[i].followActor = null;
            }
        }
        for (int i = 0; i < mateIds.length; i++) {
            mateIds[i] = World.myteam.mates[i].id;
        }
        for (int i = 0; i < mateIds.length; i++) {
            if (followTeam[mateIds[i]] != null) {
                if (i == 0) {
                    player = followTeam[mateIds[i]];
                    player.followActor = null;
                    viewActor = player;
                    lastActor = player;
                } else {
                    followTeam[mateIds[i]].follow(lastActor);
                    lastActor = followTeam[mateIds[i]];
                }
                lastActor.enabled = true;
            }
        }
    }
/* 队伍成员对应的Actor */
    public Actor[] followTeam = new Actor[4];
    /**
     * Actor the player controls; set by followTeamLink or action 6 and used by setActor,
     * runTrailer and the battle action.
     */
    public Actor player; /* 玩家 */

    public Actor face;
}
