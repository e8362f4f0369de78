import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UI {
  private static int OFF_X = 0;
  private static int OFF_Y = 0;
  public static final byte ALIGN_ABS = 0x00;
  public static final byte ALIGN_TRIM = 0x01;
  public static final byte ALIGN_LEFT = 0x00;
  public static final byte ALIGN_RIGHT = 0x01;
  public static final byte ALIGN_CENTER = 0x02;
  public static final byte FRAME_SIZE = 6;
  public static final byte BLANK_SIZE = 6;
  public static final byte DLG_HEIGHT = 53;
  public static int MianFei;
  public static int RXIAGEY;
  public static int RXIAGEX;
  public static int LXid = 0;
  public static Actor Selection_box = new Actor("Selection_box", 0, true);
  public static Actor ShaFire = new Actor("ShaFire", 0, true);
  public static int selectedBorderColor = 0xeedfc0;
  public static int selectedTextColor = 0xff0000;
  public static int dialogColor1 = 0x29281d;
  public static int dialogColor2 = 0xffffff;
  public static int lastW = 0;
  public static int lastH = 0;
  public static int waitTime = 10000;
  public static GameCanvas gc = World.gameCanvas;

  public static int stringWidth(Graphics g, String message, int blank) {
    if (message == null) {
      return 0;
    }

    int fontW = 0;
    int fontH = g.getFont().getHeight() + 2;
    int result = 0;
    int i = 0;
    for (i = 0; i < message.length(); i++) {
      fontW = g.getFont().charWidth(message.charAt(i));
      int checki = check(message, 0, fontW, fontH, i);
      if (checki != 0) {
        // The loop's own i++ adds the last step, so "#ff0000A" at 0 resumes at 7.
        i += checki - 1;
        continue;
      }
      // Every drawn char adds the blank, the last one included: widths 6 and 5 with blank 1 give
      // 13.
      result += fontW + blank;
    }

    return result;
  }

  // '|' is a break marker, '#' is followed by a six-digit hex colour; returns the number of chars consumed
  private static int check(String dialog, int direction, int fontW, int fontH, int at) {
    int res = 0;
    char c = dialog.charAt(at);
    if (c == '|') {
      if (direction == 0) {
        lastW = fontW - 1;
      } else {
        lastH = fontH - 1;
      }
      res = 1;
    } else if (c == '#') {
      String tmp = dialog.substring(at + 1, at + 7);
      dialogColor1 = Integer.parseInt(tmp, 16);
      res = 7;
    }
    return res;
  }

  public static byte[] mapNumToBit(String num) {
    byte[] list = new byte[num.length()];
    for (int i = 0; i < list.length; i++) {
      char c = num.charAt(i);
      switch (c) {
        case ' ':
          list[i] = 0;
          break;
        case '/':
          list[i] = 11;
          break;
        case '+':
          list[i] = 12;
          break;
        case '-':
          list[i] = 13;
          break;
        case ':':
          list[i] = 14;
          break;
        case '闪':
          list[i] = 14;
          break;
        case '暴':
          list[i] = 15;
          break;
        default:
          // Digits map to 1..10 ('0' is 1), so a digit's value is its frame in the number strip.
          // Any other char goes through the same formula and is truncated to a byte.
          list[i] = (byte)(c - '0' + 1);
      }
    }
    return list;
  }
  private static final int BG_NONE = -1;
  private static final int BG_FILL = -2;
  private static final int BG_BAT_FILL = -3;
  private static final int BG_DARK = 0;
  private static final int BG_NORMAL = 1;
  private static final int BG_LIGHT = 2;
  private static final int BG_DIALOG = 3;
  private static final int BG_BAT_DARK = 4;
  private static final int BG_BAT_NORMAL = 5;
  private static final int BG_BAT_LIGHT = 6;
  private static final int BG_COVER = 7;
  private static final int BG_BAT_NONE = -4;

  private static final int[] BG_COLOR = {
      0xbdbd8e, 0x546341, 0xf5f3dd, 0x8d8d69, 0xd3d6af, 0xa19b84, 0xd3d6af, 0x000000
  };
  private static void drawBackground(Graphics g, int x, int y, int w, int h, int type, int[] border, boolean isRoundRect, int fillCorlor) {
    // Draws nothing when border is null.
    if (border != null) {
      drawBox(g, x, y, w, h, border, true, isRoundRect, fillCorlor);
      return;
    }
  }

  private static void drawBackground(Graphics g, boolean withconfirm, boolean iscenter) {
    int w = GameCanvas.SCREEN_WIDTH;
    int h = GameCanvas.SCREEN_HEIGHT;
    if (iscenter && w > 176) {
      w = 176;
      h = 208;
    }
    youjianBG(g);
    // Height 0 puts both corner frames directly above the bottom inset.
    UI.drawConfirm(g, GameCanvas.SCREEN_X(), GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y(), GameCanvas.SCREEN_WIDTH - GameCanvas.SCREEN_X() * 2, 0, true, true, false);
  }

  private static void drawBackground(Graphics g, boolean withconfirm, boolean iscenter, boolean drawYes, boolean drawNO) {
    int x = 0;
    int y = 0;
    int w = GameCanvas.SCREEN_WIDTH;
    int h = GameCanvas.SCREEN_HEIGHT;
    if (iscenter && w > 176) {
      w = 176;
      h = 208;
      x = OFF_X;
      y = OFF_Y;
    }
  }
  private static final int[] BOX_BORDER_COLOR = {
      0x29281d, 0xf5f3dd, 0x936f3e, 0xd6a55a, 0xe7bd7b, 0xefce94
  };
  private static final int[] BOX_BAT_BORDER_COLOR = {
      0x202020, 0x696969, 0x454545, 0xd2ccb5
  };

  public static void drawBox3(Graphics g, int x, int y, int w, int h, int[] border, boolean isfill, boolean isRoundRect,
      int fillCorlor, boolean hasBorder) {
    for (int i = border.length - 1; i >= 0; i--) {
      g.setColor(border[i]);
      if (isRoundRect) {
        g.drawRoundRect(x + i, y + i, w - i * 2 - 1, h - i * 2 - 1, 8, 8);
      } else {
        g.drawRoundRect(x + i, y + i, w - i * 2 - 1, h - i * 2 - 1, 2, 2);
        g.drawLine(x + i + 1, y + i + 1, x + i + 1, y + i + 1);
        g.drawLine(x - i + w - 2, y + i + 1, x - i + w - 2, y + i + 1);
        g.drawLine(x + i + 1, y - i + h - 2, x + i + 1, y - i + h - 2);
        g.drawLine(x - i + w - 2, y - i + h - 2, x - i + w - 2, y - i + h - 2);

      }
    }
    if (isfill) {
      g.setColor(fillCorlor);
      // Unlike drawBox, the fill always uses fillCorlor at full inner height. With a 3-ring border
      // the fill starts 3 px in and is w-6 by h-6.
      g.fillRect(x + border.length, y + border.length, w - border.length * 2 + 0, h - border.length * 2 + 0);
    }
    if (!hasBorder) {
      return;
    }
  }

  private static void drawBox(Graphics g, int x, int y, int w, int h, int[] border, boolean isfill, boolean isRoundRect, int fillCorlor) {
    // Rings go from the innermost (inset i) outward, one pixel apart. Square boxes get single
    // corner pixels to fill the gaps left by the small arc.
    for (int i = border.length - 1; i >= 0; i--) {
      g.setColor(border[i]);
      if (isRoundRect) {
        g.drawRoundRect(x + i, y + i, w - i * 2 - 1, h - i * 2 - 1, 8, 8);
      } else {
        g.drawRoundRect(x + i, y + i, w - i * 2 - 1, h - i * 2 - 1, 2, 2);
        g.drawLine(x + i + 1, y + i + 1, x + i + 1, y + i + 1);
        g.drawLine(x - i + w - 2, y + i + 1, x - i + w - 2, y + i + 1);
        g.drawLine(x + i + 1, y - i + h - 2, x + i + 1, y - i + h - 2);
        g.drawLine(x - i + w - 2, y - i + h - 2, x - i + w - 2, y - i + h - 2);

      }
    }
    if (isfill) {
      // A negative fill colour reuses the innermost ring colour. An explicit colour fills one
      // pixel shorter.
      if (fillCorlor < 0) {
        g.setColor(border[border.length - 1]);
        g.fillRect(x + border.length, y + border.length, w - border.length * 2 + 0, h - border.length * 2 + 0);
      } else {
        g.setColor(fillCorlor);
        g.fillRect(x + border.length, y + border.length, w - border.length * 2 + 0, h - border.length * 2 + 0 - 1);
      }
    }
  }

  public static void drawBox2(Graphics g, int x, int y, int w, int h, int[] border, boolean isfill, boolean isRoundRect,
      int fillCorlor, boolean hasBorder, int Yh) {
    int Yx = 5;
    int Yy = 2;
    int Yw = -10;
    // The panel is moved 5 right and 2 down and made 10 narrower. Its height is the inner height
    // plus 10 plus Yh.
    showWINAbout(g, (x + border.length) - 5 + Yx, (y + border.length) - 5 + Yy, (w - border.length * 2 + 0) + 10 + Yw, (h - border.length * 2 + 0) + 10 + Yh);
    if (!isRoundRect) {
      // The close hint is centred under the panel, 10 px below the inner area, and only on square
      // boxes.
      Tools.drawShineString(g, "5键关闭", x + border.length + Yx + (w - border.length * 2 + 0 + Yw) / 2, y + border.length + Yy + (h - border.length * 2 + 0) + 10, 0, 0xffffff, 17);
    }
    if (!hasBorder) {
      return;
    }
  }
  private static final byte ROOT_NONE = -1;
  public static final byte ROOT_CONFIRM = 0;
  public static final byte ROOT_CANCLE = 1;
  private static final byte ROOT_BUY = 2;
  private static final byte ROOT_RETURN = 3;
  private static final byte ROOT_SOLD = 4;

  public static void drawConfirm(Graphics g, int x, int y, int w, int h, boolean drawYes, boolean drawNo, boolean isSmall) {
    Image XUI_029 = World.getMenuImage("/ui/XUI_029.png");
    Image XUI_Word1 = World.getMenuImage("/ui/XUI_Word1.png");
    int frameW = XUI_029.getWidth();
    int frameH = XUI_029.getHeight();
    int dw = 7;
    int dh = 2;
    // The corner frame is mirrored for the right side. The right half uses the lower half of the
    // word strip, the left half the upper half, both offset 7,2 into the frame.
    gc.drawRegion(XUI_029, 0, 0, frameW, frameH, gc.trans(true, false), x + w - frameW, y + h - frameH, 0);
    gc.drawRegion(XUI_Word1, 0, XUI_Word1.getHeight() / 2, XUI_Word1.getWidth(), XUI_Word1.getHeight() / 2, 0, x + w - frameW + dw, y + h - frameH + dh, 0);
    gc.drawRegion(XUI_029, 0, 0, frameW, frameH, gc.trans(false, false), x, y + h - frameH, 0);
    gc.drawRegion(XUI_Word1, 0, 0, XUI_Word1.getWidth(), XUI_Word1.getHeight() / 2, 0, x + dw, y + h - frameH + dh, 0);
  }

  public static void drawRoot(Graphics g, int x, int y, int w, int h, int confirm, int cancle) {

    int OFF = FRAME_SIZE;

    x += OFF;
    w -= OFF << 1;
    h -= OFF;

    UI.drawConfirm(g, 4, 7, GameCanvas.SCREEN_WIDTH - 2 * 4, GameCanvas.SCREEN_HEIGHT - 2 * 4, true, true, false);
  }
  private static final byte DIR_NONE = 0x01;
  private static final byte DIR_UP = 0x02;
  private static final byte DIR_DOWN = 0x04;
  private static final byte DIR_LEFT = 0x08;
  private static final byte DIR_RIGHT = 0x10;

  private static void drawArrow(Graphics g, int x, int y, int w, int h, int dir, boolean inBattle) {
    // Only the exact DIR_NONE value returns early. Other bits combine, so UP|DOWN draws two
    // arrows.
    if (dir == DIR_NONE) {
      return;
    }
    Image img_arrow = (Image)World.getMenuImage("/ui/jiantou.png");
    if ((dir & DIR_UP) != 0) {
      // With h 0, x,y place the arrow directly. Otherwise it is centred, assuming an arrow 9 px
      // wide and 11 px tall. The left half of the image holds the vertical arrow, the right half
      // the horizontal one.
      if (h == 0) {
        gc.drawRegion(img_arrow,
            0, 0,
            img_arrow.getWidth() / 2, img_arrow.getHeight(),
            gc.trans(false, false),
            x, y,
            0);
      } else {
        gc.drawRegion(img_arrow,
            0, 0,
            img_arrow.getWidth() / 2, img_arrow.getHeight(),
            gc.trans(false, false),
            x + (w - 9) / 2, y,
            0);
      }
    }
    if ((dir & DIR_DOWN) != 0) {
      if (h == 0) {
        gc.drawRegion(img_arrow,
            0, 0,
            img_arrow.getWidth() / 2, img_arrow.getHeight(),
            gc.trans(false, true),
            x + w, y + 1,
            0);
      } else {
        gc.drawRegion(img_arrow,
            0, 0,
            img_arrow.getWidth() / 2, img_arrow.getHeight(),
            gc.trans(false, true),
            x + (w - 9) / 2, y + h - 11,
            0);
      }
    }
    if ((dir & DIR_LEFT) != 0) {
      gc.drawRegion(img_arrow,
          img_arrow.getWidth() / 2, 0,
          img_arrow.getWidth() / 2, img_arrow.getHeight(),
          gc.trans(true, false),
          x, y + (h - 11) / 2,
          0);
    }
    if ((dir & DIR_RIGHT) != 0) {
      gc.drawRegion(img_arrow,
          img_arrow.getWidth() / 2, 0,
          img_arrow.getWidth() / 2, img_arrow.getHeight(),
          gc.trans(false, false),
          x + w - 8 - 2, y + (h - 11) / 2,
          0);
    }
  }

  public static void drawMessageBox(Graphics g, Image image, String message, int x, int y, int w, int h, boolean drawBorder) {
    {
      int BORDER_COL_NUM = 3;
      int[] border = new int[BORDER_COL_NUM];
      border[0] = 0x29281d;
      border[1] = 0xf5f3dd;
      border[2] = 0x936f3e;
      UI.showAbout(g, x - 1, y - 1, w + 2, h + 2);
      UI.showAbout(g, x, y, w, h);
    }

    int imageWidth = 0;
    int imageHeight = 0;

    if (image != null) {
      imageWidth = image.getWidth() + 2;
      imageHeight = image.getHeight();
    }

    // The spacing of 1 matches the startX step in the drawing loop below, so the measured width
    // equals the drawn width.
    int contentWidth = imageWidth + UI.stringWidth(g, message, 1);
    int fontW = 0;
    int fontH = 20;
    int startX = x + (w - contentWidth) / 2;
    int imageY = y + (h - imageHeight) / 2;
    int fontY = y + (h - fontH) / 2 + 1;
    int checki = 0;
    if (image != null) {
      g.drawImage(image, startX, imageY, 0);
      startX += 2;
    }
    // The frame and image are still drawn when the message is null.
    if (message == null) {
      return;
    }
    for (int i = 0; i < message.length(); i++) {
      fontW = g.getFont().charWidth(message.charAt(i));
      checki = check(message, 0, fontW, fontH, i);
      if (checki != 0) {
        i += checki - 1;
        continue;
      }
      g.setColor(UI.dialogColor1);
      g.drawChar(message.charAt(i), startX, fontY, 0);
      startX += fontW + 1;
    }
  }
  public static final byte[][] NUM_SIZE = {
      {
          7, 10
      },
      {
          14, 14
      },
      {
          6, 7
      },
      {
          7, 10
      },
      {
          13, 19
      },
      {
          7, 10
      }
  };
  public static final byte[][] NUM_SIZE1 = {
      {
          7, 10
      },
      {
          14, 14
      },
      {
          6, 7
      },
      {
          7, 10
      },
      {
          13, 19
      },
      {
          7, 9
      }
  };
  private static final String[] NUM_PIC = {
      "/ui/shuzi.png", "/ui/zhandoushuzi.png", "/ui/XUI_shuzi3.png", "/ui/shopnum.png", "/ui/shuzi.png", "/ui/shuzi.png",
  };
  private static final String[] NUM_PIC1 = {
      "/ui/shuzi.png", "/ui/zhandoushuzi.png", "/ui/XUI_shuzi3.png", "/ui/shopnum.png", "/ui/shuzi.png", "/ui/shuzi.png",
  };

  public static void drawNumbers(Graphics g, int type, int off, byte[] list, int x, int y, int align) {
    if (list == null || list.length == 0) {
      return;
    }

    int width = NUM_SIZE[type][0];
    int height = NUM_SIZE[type][1];
    switch (align) {
      case ALIGN_TRIM:
        // Right alignment: x becomes the right edge. Three glyphs 7 wide with off 1 span 23, so x
        // moves left by 23; centring moves it by 11. ALIGN_LEFT and ALIGN_ABS match no case, so x
        // stays the left edge.
        x -= width * list.length + off * (list.length - 1);
        break;
      case ALIGN_CENTER:
        x -= (width * list.length + off * (list.length - 1)) / 2;
    }
    for (int i = 0; i < list.length; i++) {
      // Value 17 is cut 5 px wider than the other glyphs.
      if (list[i] == 17) {
        gc.drawRegion(
            (Image)World.getMenuImage(NUM_PIC[type]),
            list[i] * width, 0,
            width + 5, height,
            0,
            x + i * width + off * i, y,
            0);
      } else {
        gc.drawRegion(
            (Image)World.getMenuImage(NUM_PIC[type]),
            list[i] * width, 0,
            width, height,
            0,
            x + i * width + off * i, y,
            0);
      }
    }
  }
  private static final byte SHOP_SALEARM = 0;
  private static final byte SHOP_SALEGOODS = 1;
  private static final byte SHOP_BUYARM = 2;
  private static final byte SHOP_BUYGOODS = 3;
  private static final byte SHOP_HEAVEN = 4;
  private static final byte SHOP_BAT_BUYGOODS = 5;
  public static final int MSG_NONE = 0;
  public static final int MSG_SCENE = 1;
  public static final int MSG_MENU = 2;
  public static final int MSG_BATTLE = 3;

  private static void drawRollString(Graphics g, int tick, String[] str, int x, int y, int w, int h, int bgtype, int color) {
    final int SPAN = 20;
    final int WAIT = 30;
    final int MOVE = 12;

    int index = 0;
    int top = y + h / 2;

    if (str == null) {
      return;
    }

    // Each string shows for 42 ticks: 30 held, then 12 scrolling. With 3 strings, tick 120 gives
    // index 2 and phase 36, so the text has moved up 12 px. An empty array divides by zero here.
    tick = tick % ((WAIT + MOVE) * str.length);
    index = tick / (WAIT + MOVE);
    tick = tick % (WAIT + MOVE);
    g.setColor(color);
    gc.setClip(g, x, y, w, h);
    if (tick > WAIT && str.length > 1) {
      // Two pixels per tick, so the 12 scroll ticks move 24 px; the next string rides SPAN below
      // and wraps to index 0 after the last.
      top -= (tick - WAIT) * 2;
      gc.drawString(
          g, str[
          (index + 1 < str.length) ? (index + 1) : (
          0
          )], x + w / 2, top + SPAN, Graphics.HCENTER | Graphics.VCENTER);
    }
    gc.drawString(
        g, str[index], x + w / 2, top, Graphics.HCENTER | Graphics.VCENTER);
    gc.restoreClip(g);
  }

  private static void drawRollString2(Graphics g, int tick, String[] str, int x, int y, int w, int h, int color1, int color2) {
    final int SPAN = GameCanvas.FONT_HEIGHT + 5;
    final int STEP = 1;
    int top = 0;

    if (str == null) {
      return;
    }
    // One pass lasts lines*SPAN + h ticks. top starts at -h, so the first line enters from the
    // bottom edge.
    tick = tick % ((str.length * SPAN + h) / STEP);
    top = tick * STEP - h;

    gc.setClip(g, x, y, w, h);
    for (int i = 0; i < str.length; i++) {
      // Only lines within half a span of the visible band are drawn.
      if (i * SPAN - top > -SPAN / 2 && i * SPAN - top < h + SPAN / 2) {
        Tools.drawShineString(g, str[i], x + w / 2, y - top + i * SPAN, color1, color2, Graphics.HCENTER | Graphics.VCENTER);
      }
    }
    gc.restoreClip(g);
  }

  public static void drawLoading(int percent) {
    Graphics g = World.g;
    g.setColor(0x000000);
    g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
    Image load = World.getMenuImage("/ui/load.png");
    // Widths from 180 to 200 draw no loading image.
    if (GameCanvas.SCREEN_WIDTH > 200) {
      gc.drawRegion(load, 0, 0, load.getWidth(), load.getHeight(), 0, GameCanvas.SCREEN_WIDTH / 2, GameCanvas.SCREEN_HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);
    } else if (GameCanvas.SCREEN_WIDTH < 180) {
      gc.drawRegion(load, 0, 0, load.getWidth(), load.getHeight(), 0, GameCanvas.SCREEN_WIDTH / 2 - load.getWidth() / 2, GameCanvas.SCREEN_HEIGHT / 2 - load.getHeight() / 2, 0);
    }
    g.setColor(0xffffff);
    g.setColor(60, 60, 60);
    g.drawLine(0, GameCanvas.SCREEN_HEIGHT - 27, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT - 27);

    g.setColor(255, 255, 255);
    // Bar length scales with percent: 50% on a 240 px screen draws 120 px.
    g.drawLine(0, GameCanvas.SCREEN_HEIGHT - 27, GameCanvas.SCREEN_WIDTH * percent / 100, GameCanvas.SCREEN_HEIGHT - 27);
    gc.drawString(g, ("资源加载中" + percent + "%"), GameCanvas.SCREEN_WIDTH >> 1, GameCanvas.SCREEN_HEIGHT - 37, Graphics.HCENTER | Graphics.VCENTER);
    Tools.drawShineString(g, World.LOAD_TIP[World.TIP_ID], GameCanvas.SCREEN_WIDTH / 2, 20, 0x520000, 0xffefa4, Graphics.HCENTER | Graphics.VCENTER);
    // Flushes and waits 50 ms on its own, so each call shows one frame of progress.
    gc.flush();
    World.waitAnyTime(50);
  }

  /**
   * Blocks until cancel or confirm is pressed.
   */
  private static boolean waitForConfirm(boolean isCharge) {
    boolean ret = false;
    boolean isquit = false;
    // Clears key state first, so the loop starts from a reset state.
    gc.resetKey();
    while (!isquit) {
      gc.updateKeyBegin();
      if (gc.keyCanceled()) {
        isquit = true;
        ret = false;
      }
      // Confirm is ignored while _n97_wait is set. It is checked after cancel, so when both occur
      // in one frame the result is true.
      if (gc.keyConfirmed() && (!gc._n97_wait)) {
        isquit = true;
        ret = true;
      }
      gc.updateKeyEnd();
      World.waitOneFrame();
    }
    return ret;
  }
}
