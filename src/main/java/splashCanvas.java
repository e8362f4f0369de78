/*
 * Runs the startup splash: it shows the game logo for 30 loop ticks, then a sound prompt until a
 * soft key switches sound on or off. It then steps through the rows of logoInfo, drawing each with
 * drawLogo after that row's pause, and starts the music while advancing past row 1. The static
 * index links showGPlusLogo and drawLogo. init must run first to load the images and the player,
 * and clear drops them at the end.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class splashCanvas {

    /**
     * Copied from GameCanvas in init; drawLogo centres against them.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Set by the sound prompt; playSound reads it to decide between starting and closing the
     * player.
     */
    public static boolean enableSoundEffect = false;
    Image gamelogo;
    Image soundask;
    public static Image last;

    public void showGPlusLogo() {
        init();
        GameCanvas gc = GameCanvas.canvas;

        // Phase 0 shows the logo, phase 1 waits for the sound choice, and phase 2 plays the logo
        // sequence. Keys are read only in phase 1.
        int type = 0;
        int tick = 0;
        boolean isRun = true;
        Graphics g = GameCanvas.canvas.getGraphics();
        g.setColor(0x000000);
        g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
        while (isRun == true) {
            GameCanvas.updateKeyBegin();
            if (type == 1) {
                if (GameCanvas.haveKeyPressed(GameCanvas.GK_LEFT_SOFT)) {
                    enableSoundEffect = true;
                    Tools.soundOn = true;
                    type = 2;
                } else if (GameCanvas.haveKeyPressed(GameCanvas.GK_RIGHT_SOFT)) {
                    enableSoundEffect = false;
                    Tools.soundOn = false;
                    type = 2;
                }
            }
            GameCanvas.updateKeyEnd();
            tick++;
            if (type == 0) {
                gc.flush();
                g.drawImage(gamelogo, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                if (tick == 30) {
                    type++;
                }
            } else if (type == 1) {
                gc.flush();
                g.drawImage(gamelogo, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(soundask, screenWidth / 2, screenHeight, Graphics.HCENTER | Graphics.BOTTOM);
            } else if (type == 2) {
                // Sleeps for the current row's pause before moving on. On the first entry, index 0
                // gives the 500 ms pause, index becomes 1 and row 1 is drawn, so row 0 is never
                // drawn. The last row is drawn, then its 1000 ms pause runs, then the loop exits.
                // This assumes index is 0 on entry; neither init nor clear resets it.
                Tools.sleep(logoInfo[index][6]);
                if (index == 1) {
                    playSound();
                }

                index++;
                if (index >= logoInfo.length) {
                    isRun = false;
                    break;
                }
                drawLogo(g);
            }
            gc.flush();
        }
        clear();
    }
    long lastTime = 0;
    /**
     * The logoInfo rows copy this value when an instance is built, so later changes do not alter
     * an existing table.
     */
    public static int sleeptime = 40;

    Image transImg1 = null;
    Image transImg2 = null;
    public static Player play;

    /**
     * Every image load shares one catch, so a failure leaves the later images null. initSound
     * still runs either way.
     */
    public void init() {
        screenWidth = GameCanvas.SCREEN_WIDTH;
        screenHeight = GameCanvas.SCREEN_HEIGHT;
        try {
            gamelogo = World.createImage("/ui/gameLogo.png");
            soundask = World.createImage("/ui/soundAsk.png");
            bg = World.createImage("/ui/bg.png");
            logo = new Image[6];
            for (int i = 0; i < 6; i++) {
                logo[i] = Image.createImage("/logo" + i + ".png");
            }
            transImg1 = Image.createImage("/logo51.png");
            transImg2 = Image.createImage("/logo52.png");
        } catch (Exception e) {
            System.out.println("there is a error when init");
        }
        initSound();
    }

    /**
     * Builds a MIDI player from a resource, realizes it and sets the volume to 60 when a
     * VolumeControl exists. On failure play may stay null.
     */
    public void initSound() {
        try {
            play = Manager.createPlayer("".getClass().getResourceAsStream("/sound1.mid"), "audio/midi");
            play.realize();
            VolumeControl vc = (VolumeControl) play.getControl("VolumeControl");
            if (vc != null) {
                vc.setLevel(60);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With sound off, the player is closed and dropped. The catch also absorbs the case where play
     * is null in that branch.
     */
    public void playSound() {
        try {
            if (enableSoundEffect == true) {
                if (play != null) {
                    play.start();
                }
            } else {
                play.close();
                play = null;
            }
        } catch (Exception e) {
        }
    }

    public void clear() {
        gamelogo = null;
        soundask = null;
        bg = null;
        logo = null;
        transImg1 = null;
        transImg2 = null;
        play = null;
    }
    Image bg = null;
    Image logo[];
    /**
     * The current row of logoInfo, read by drawLogo and advanced in showGPlusLogo.
     */
    public static int index = 0;

    /**
     * widoff holds the x of the three slots on a 176-wide layout; the heioff arrays hold the y
     * offsets used in logoInfo.
     */
    int widoff[] = {35, 88, 140};
    int heioff0[] = {16, 14, 5, 1, -3, -2, 2};
    int heioff2[] = {16, 12, 2, -8, -12};
    int heioff1[] = {18, 15, -2, 0};
    int hei5 = 72;
    /* 每行: 三组 (logo下标, Y坐标偏移), 第7项为停顿时间; 下标-1不绘制 */
    int[][] logoInfo = {
        {2, heioff0[6], 0, heioff0[6], 1, heioff0[6], 500},
        {2, heioff0[2], 0, heioff0[2], 1, heioff0[2], sleeptime},
        {2, heioff0[1], 0, heioff0[1], 1, heioff0[1], sleeptime},
        {2, heioff0[0], 0, heioff0[0], 1, heioff0[0], sleeptime, 2},

        {-1, heioff1[0], -1, heioff1[0], -1, heioff1[0], sleeptime},
        {-1, heioff1[0], 5, heioff1[0], -1, heioff1[0], sleeptime},

        {-1, heioff1[0], 5, heioff1[1], -1, heioff1[0], sleeptime},
        {-1, heioff1[0], 5, heioff1[2], -1, heioff1[0], sleeptime},

        /* 波动*/
        {-1, heioff1[0], 5, heioff1[3], -1, heioff1[0], sleeptime},
        {-1, heioff1[0], 5, heioff1[0], -1, heioff1[0], sleeptime},

        {-1, heioff1[0], 5, heioff1[1], 5, heioff1[0], sleeptime, 1},
        {-1, heioff1[0], 5, heioff1[2], 5, heioff1[1], sleeptime},

        {5, heioff1[0], 5, heioff1[3], 5, heioff1[2], sleeptime},
        {5, heioff1[1], 5, heioff1[0], 5, heioff1[3], sleeptime},

        {5, heioff1[2], 5, heioff1[1], 5, heioff1[0], sleeptime},
        {5, heioff1[3], 5, heioff1[2], 5, heioff1[1], sleeptime},
        {5, heioff1[0], 5, heioff1[3], 5, heioff1[2], sleeptime},
        {5, heioff1[1], 5, heioff1[0], 5, heioff1[3], sleeptime},

        {5, heioff1[2], 2, heioff0[0], 5, heioff1[0], sleeptime},
        {5, heioff1[3], 2, heioff0[1], 5, heioff1[1], sleeptime},
        {5, heioff1[0], 2, heioff0[2], 5, heioff1[2], sleeptime},
        {5, heioff1[1], 2, heioff0[3], 5, heioff1[3], sleeptime},
        {5, heioff1[2], 2, heioff0[4], 5, heioff1[0], sleeptime},
        {5, heioff1[3], 2, heioff0[5], 5, heioff1[1], sleeptime},
        {3, heioff0[0], 2, heioff0[6], 5, heioff1[2], sleeptime},
        {3, heioff0[1], 2, heioff0[6], 5, heioff1[3], sleeptime},
        {3, heioff0[2], 2, heioff0[6], 5, heioff1[0], sleeptime},
        {3, heioff0[3], 2, heioff0[6], 5, heioff1[1], sleeptime},
        {3, heioff0[4], 2, heioff0[6], 5, heioff1[2], sleeptime},
        {3, heioff0[5], 2, heioff0[6], 5, heioff1[3], sleeptime},

        {4, heioff0[0], 2, heioff0[6], 3, heioff0[6], sleeptime},
        {4, heioff0[1], 2, heioff0[6], 3, heioff0[6], sleeptime},
        {4, heioff0[2], 2, heioff0[6], 3, heioff0[6], sleeptime},

        {4, heioff0[6], 2, heioff0[6], 3, heioff0[6], 1000}

    };

    /**
     * Each row of logoInfo holds three (image index, y offset) pairs followed by the pause in
     * element 6; a few rows carry an eighth element that neither method reads. The layout is
     * 176x208 and is centred on wider screens: 240x320 gives xoff 32 and yoff 56.
     */
    public void drawLogo(Graphics g) {
        // Resets the clip from the origin using the current clip's width and height.
        g.setClip(0, 0, g.getClipWidth(), g.getClipHeight());
        g.setColor(0);
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
        g.drawImage(bg, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

            int xoff = 0;
            int yoff = 0;
            if (screenWidth > 176) {
                xoff = (screenWidth - 176) / 2;
                yoff = (screenHeight - 208) / 2;
            }

            for (int i = 0; i < 3; i++) {
                if (logoInfo[index][i * 2] != -1) {
                    int x = widoff[i] + xoff;
                    // Image 3 is pinned to slot 0's x and image 4 to slot 2's x, whichever pair
                    // lists them.
                    if (logoInfo[index][i * 2] == 3) {
                        x = widoff[0] + xoff;
                    } else if (logoInfo[index][i * 2] == 4) {
                        x = widoff[2] + xoff;
                    }
                    // For image 5, the y offset picks the frame: 18 draws transImg1 top-anchored
                    // at 73, 15 draws logo[5] centred at 100, -2 draws transImg2 at 72, and 0
                    // draws nothing.
                    if (logoInfo[index][i * 2] == 5) {
                        // Shifts the transition frames 1 px left in slots 1 and 2.
                        int jiaozhengx[] = {0, -1, -1};
                        if (logoInfo[index][(i * 2) + 1] == heioff1[0]) {
                            g.drawImage(transImg1, (x + jiaozhengx[i]), 73 + yoff, Graphics.HCENTER | Graphics.TOP);
                        } else if (logoInfo[index][(i * 2) + 1] == heioff1[1]) {
                            g.drawImage(logo[logoInfo[index][i * 2]], x, 100 + yoff, Graphics.HCENTER | Graphics.VCENTER);
                        } else if (logoInfo[index][(i * 2) + 1] == heioff1[2]) {
                            g.drawImage(transImg2, (x + jiaozhengx[i]), 72 + yoff, Graphics.HCENTER | Graphics.TOP);
                        }

                    } else {
                        // Example: row 1 draws image 2 in slot 0 at x 35 + xoff, y 100 + 5 + yoff.
                        g.drawImage(logo[logoInfo[index][i * 2]], x, 100 + logoInfo[index][(i * 2) + 1] + yoff, Graphics.HCENTER | Graphics.VCENTER);
                    }
                }
            }
        }
}
