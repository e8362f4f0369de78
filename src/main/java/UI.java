/*
 * Static UI layer of the game on a MIDP canvas: it draws frames, panels, number glyphs,
 * marker-aware text and battle backdrops, and runs the blocking screens for confirmations,
 * messages, selectors, shops, menus, equipment, forging, dialogue and battle choices. Each screen
 * loops: read keys between gc.updateKeyBegin and updateKeyEnd, draw, flush and wait a frame, until
 * confirm or cancel yields its result. Screens share statics: the CurIndex/TopIndex list cursor,
 * mateList, dialogColor1 and lastW/lastH written by check(), the held Combining_ID units and the
 * battle background modes. Call initResource before showCover, initGameMenu before the menu
 * screens and initBattleResource before battle drawing.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import java.util.Vector;
public class UI {
  /**
   * Offsets that centre a 176 by 208 layout on a larger screen. Both stay 0 until initResource
   * runs on a screen wider than 176. Example: a 240 by 320 screen gives OFF_X 32 and OFF_Y 56,
   * which the package lists then add to their rows.
   */
  private static int OFF_X = 0;
  private static int OFF_Y = 0;
  /**
   * Alignment codes for drawNumbers. ALIGN_ABS and ALIGN_LEFT share 0, and ALIGN_TRIM and
   * ALIGN_RIGHT share 1, so drawNumbers treats ALIGN_TRIM as right alignment. Any code other than
   * 1 or 2 draws the glyphs starting at x.
   */
  public static final byte ALIGN_ABS = 0x00;
  public static final byte ALIGN_TRIM = 0x01;
  public static final byte ALIGN_LEFT = 0x00;
  public static final byte ALIGN_RIGHT = 0x01;
  public static final byte ALIGN_CENTER = 0x02;
  /**
   * drawRoot insets its x by FRAME_SIZE and narrows w by twice that before placing the buttons.
   */
  public static final byte FRAME_SIZE = 6;
  public static final byte BLANK_SIZE = 6;
  public static final byte DLG_HEIGHT = 53;
  public static int MianFei;
  public static int RXIAGEY;
  public static int RXIAGEX;
  /**
   * Holds the shop id last passed to showGameShop, which returns it unchanged.
   */
  public static int LXid = 0;
  /**
   * Animated frame that draw_about draws over the chosen cell when whiteabout is true. Every such
   * draw also advances it one frame, so its animation speed follows how often a screen draws it.
   */
  public static Actor Selection_box = new Actor("Selection_box", 0, true);
  /**
   * Flash animation that selectAction plays over the top action (action 4) while that action is
   * chosen.
   */
  public static Actor ShaFire = new Actor("ShaFire", 0, true);
  public static int selectedBorderColor = 0xeedfc0;
  public static int selectedTextColor = 0xff0000;
  /**
   * Current text colour for showConfirm, drawMessageBox and the typewriter showDialog. check()
   * overwrites it whenever it passes a '#' marker, so it is shared state: stringWidth saves and
   * restores it, but drawMessageBox and showDialog leave it at the colour of the last marker they
   * passed.
   */
  public static int dialogColor1 = 0x29281d;
  public static int dialogColor2 = 0xffffff;
  /**
   * Room left on the current line (lastW) and page (lastH) for showDialog and showPoem. On a '|'
   * marker check() sets one of them to the marker's own width or height minus one, which is below
   * any following character at least as large, so the break happens on that character.
   */
  public static int lastW = 0;
  public static int lastH = 0;
  /**
   * Page timeout handed to World.waitAnyKey by showDialog, which sets it to frame * 80 before
   * drawing; frame 50 gives 4000.
   */
  public static int waitTime = 10000;
  /**
   * Read once when UI is initialised, so World.gameCanvas must already be set before any UI member
   * is first used; a later change to World.gameCanvas is not seen through gc.
   */
  public static GameCanvas gc = World.gameCanvas;

  /**
   * Width in pixels of message as drawMessageBox draws it: each visible character adds its font
   * width plus blank, while the '|' and '#rrggbb' markers add nothing because check() reports how
   * many characters they take. Example: two 6 px characters with blank 1 give 14. A null message
   * gives 0. Each '#' must be followed by six hex digits, otherwise substring or parseInt throws.
   */
  public static int stringWidth(Graphics g, String message, int blank) {
    if (message == null) {
      return 0;
    }

    int fontW = 0;
    // fontH only feeds check(); with direction 0 its '|' handling writes lastW and leaves lastH
    // alone.
    int fontH = g.getFont().getHeight() + 2;
    int result = 0;
    int i = 0;
    // Saved before measuring so the colour can be put back after the loop.
    int color = dialogColor1;
    for (i = 0; i < message.length(); i++) {
      fontW = g.getFont().charWidth(message.charAt(i));
      // A marker of n characters is skipped by adding n - 1 here and letting the loop's i++ skip
      // the last one. Example: '#ff0000' at i returns 7, and the next character read is at i + 7.
      int checki = check(message, 0, fontW, fontH, i);
      if (checki != 0) {
        i += checki - 1;
        continue;
      }
      result += fontW + blank;
    }
    // check() sets the colour of each marker it passes; the drawing loop sets them again in turn.
    dialogColor1 = color;

    return result;
  }

  // '|' is a break marker, '#' is followed by a six-digit hex colour; returns the number of chars consumed
  private static int check(String dialog, int direction, int fontW, int fontH, int at) {
    int res = 0;
    char c = dialog.charAt(at);
    // Direction 0 means text flows in rows, so a '|' uses up the line width; any other direction
    // flows in columns, as in showPoem's vertical mode, so it uses up the column height instead.
    if (c == '|') {
      if (direction == 0) {
        lastW = fontW - 1;
      } else {
        lastH = fontH - 1;
      }
      res = 1;
    } else if (c == '#') {
      // Reads the six characters after '#' as hex, so "#00ff00" gives 0x00ff00. Fewer than six
      // characters left in the string make substring throw.
      dialogColor1 = Integer.parseInt(dialog.substring(at + 1, at + 7), 16);
      res = 7;
    }
    return res;
  }

  /**
   * Turns a number string into glyph indices for drawNumbers' number strips: space is 0, digit d
   * is d + 1, '/' is 11, '+' 12, '-' 13, ':' and '闪' 14, and '暴' 15. Example: "12/3" gives {2, 3,
   * 11, 4}. Any other character still goes through the digit formula, giving its char code minus
   * '0' plus 1 cast to a byte.
   */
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
          list[i] = (byte)(c - '0' + 1);
      }
    }
    return list;
  }
  /**
   * Background type codes. The non-negative ones (0 to 7) index BG_COLOR; the negative ones have
   * no colour entry.
   */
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
  /**
   * Draws a filled box through drawBox when a border array is given, and nothing when border is
   * null.
   */
  private static void drawBackground(Graphics g, int x, int y, int w, int h, int type, int[] border, boolean isRoundRect, int fillCorlor) {
    if (border != null) {
      drawBox(g, x, y, w, h, border, true, isRoundRect, fillCorlor);
      return;
    }
  }

  /**
   * Draws the full window frame with youjianBG, then the confirm and cancel buttons along the
   * bottom of the SCREEN_X/SCREEN_Y area. Passing height 0 to drawConfirm puts the buttons' bottom
   * edge at SCREEN_HEIGHT - SCREEN_Y().
   */
  private static void drawBackground(Graphics g, boolean withconfirm, boolean iscenter) {
    int w = GameCanvas.SCREEN_WIDTH;
    int h = GameCanvas.SCREEN_HEIGHT;
    if (iscenter && w > 176) {
      w = 176;
      h = 208;
    }
    youjianBG(g);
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

  /**
   * Draws border.length nested one-pixel rings, ring i inset i pixels in colour border[i], so
   * border[0] is the outermost ring and is drawn last. Rounded rings use an 8 px arc; square ones
   * use a 2 px arc plus a dot just inside each corner. With isfill the area inside every ring is
   * filled, e.g. border length 3 and w 40 give a fill 34 px wide starting at x + 3.
   */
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
      g.fillRect(x + border.length, y + border.length, w - border.length * 2 + 0, h - border.length * 2 + 0);
    }
    if (!hasBorder) {
      return;
    }
  }

  /**
   * Draws the same rings as drawBox3 and fills inside them. A negative fillCorlor fills with the
   * innermost ring colour over the full inner height; a non-negative one fills with that colour
   * over one pixel less, leaving the last inner row unfilled.
   */
  private static void drawBox(Graphics g, int x, int y, int w, int h, int[] border, boolean isfill, boolean isRoundRect, int fillCorlor) {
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
      if (fillCorlor < 0) {
        g.setColor(border[border.length - 1]);
        g.fillRect(x + border.length, y + border.length, w - border.length * 2 + 0, h - border.length * 2 + 0);
      } else {
        g.setColor(fillCorlor);
        g.fillRect(x + border.length, y + border.length, w - border.length * 2 + 0, h - border.length * 2 + 0 - 1);
      }
    }
  }

  /**
   * Draws a green showWINAbout panel derived from the inner area instead of rings. With Yx 5, Yy 2
   * and Yw -10 the panel's x is x + border.length, its y is y + border.length - 3, its width w - 2
   * * border.length, and its height grows by 10 + Yh. Example: border length 3, box (0, 0, 176,
   * 40) and Yh 30 give a panel at (3, 0) sized 170 by 74. With isRoundRect false the "5键关闭" hint
   * is centred at y + h - border.length + 12.
   */
  public static void drawBox2(Graphics g, int x, int y, int w, int h, int[] border, boolean isfill, boolean isRoundRect,
      int fillCorlor, boolean hasBorder, int Yh) {
    int Yx = 5;
    int Yy = 2;
    int Yw = -10;
    showWINAbout(g, (x + border.length) - 5 + Yx, (y + border.length) - 5 + Yy, (w - border.length * 2 + 0) + 10 + Yw, (h - border.length * 2 + 0) + 10 + Yh);
    if (!isRoundRect) {
      Tools.drawShineString(g, "5键关闭", x + border.length + Yx + (w - border.length * 2 + 0 + Yw) / 2, y + border.length + Yy + (h - border.length * 2 + 0) + 10, 0, 0xffffff, Graphics.HCENTER | Graphics.TOP);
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

  /**
   * Draws the two soft-key buttons: the XUI_029 frame mirrored at the bottom-right of (x, y, w, h)
   * carrying the lower half of XUI_Word1, and the frame unmirrored at the bottom-left carrying the
   * upper half. Each label is offset 7 px right and 2 px down inside its frame. Callers pass h 0,
   * so the frames end exactly at y.
   */
  public static void drawConfirm(Graphics g, int x, int y, int w, int h, boolean drawYes, boolean drawNo, boolean isSmall) {
    Image XUI_029 = World.getMenuImage("/ui/XUI_029.png");
    Image XUI_Word1 = World.getMenuImage("/ui/XUI_Word1.png");
    int frameW = XUI_029.getWidth();
    int frameH = XUI_029.getHeight();
    int dw = 7;
    int dh = 2;
    gc.drawRegion(XUI_029, 0, 0, frameW, frameH, gc.trans(true, false), x + w - frameW, y + h - frameH, 0);
    gc.drawRegion(XUI_Word1, 0, XUI_Word1.getHeight() / 2, XUI_Word1.getWidth(), XUI_Word1.getHeight() / 2, 0, x + w - frameW + dw, y + h - frameH + dh, 0);
    gc.drawRegion(XUI_029, 0, 0, frameW, frameH, gc.trans(false, false), x, y + h - frameH, 0);
    gc.drawRegion(XUI_Word1, 0, 0, XUI_Word1.getWidth(), XUI_Word1.getHeight() / 2, 0, x + dw, y + h - frameH + dh, 0);
  }

  /**
   * Places the confirm and cancel buttons against the screen rather than the given box: the area
   * starts at (4, 7), is SCREEN_WIDTH - 8 wide and SCREEN_HEIGHT - 8 tall, so the buttons' bottom
   * edge falls at SCREEN_HEIGHT - 1.
   */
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
    if (dir == DIR_NONE) {
      return;
    }
    Image img_arrow = World.getMenuImage("/ui/jiantou.png");
    if ((dir & DIR_UP) != 0) {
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

    int contentWidth = imageWidth + UI.stringWidth(g, message, 1);
    int fontW = 0;
    int fontH = 20;
    int startX = x + (w - contentWidth) / 2;
    int imageY = y + (h - imageHeight) / 2;
    int fontY = y + (h - fontH) / 2 + 1;
    int checki = 0;
    if (image != null) {
      g.drawImage(image, startX, imageY, 0);
      startX += imageWidth;
    }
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
      case ALIGN_RIGHT:
        x -= width * list.length + off * (list.length - 1);
        break;
      case ALIGN_CENTER:
        x -= (width * list.length + off * (list.length - 1)) / 2;
    }
    for (int i = 0; i < list.length; i++) {
      if (list[i] == 17) {
        gc.drawRegion(
            World.getMenuImage(NUM_PIC[type]),
            list[i] * width, 0,
            width + 5, height,
            0,
            x + i * width + off * i, y,
            0);
      } else {
        gc.drawRegion(
            World.getMenuImage(NUM_PIC[type]),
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

    tick = tick % ((WAIT + MOVE) * str.length);
    index = tick / (WAIT + MOVE);
    tick = tick % (WAIT + MOVE);
    g.setColor(color);
    gc.setClip(g, x, y, w, h);
    if (tick > WAIT && str.length > 1) {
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
    tick = tick % ((str.length * SPAN + h) / STEP);
    top = tick * STEP - h;

    gc.setClip(g, x, y, w, h);
    for (int i = 0; i < str.length; i++) {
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
    if (GameCanvas.SCREEN_WIDTH > 200) {
      gc.drawRegion(load, 0, 0, load.getWidth(), load.getHeight(), 0, GameCanvas.SCREEN_WIDTH / 2, GameCanvas.SCREEN_HEIGHT / 2, Graphics.HCENTER | Graphics.VCENTER);
    } else {
      gc.drawRegion(load, 0, 0, load.getWidth(), load.getHeight(), 0, GameCanvas.SCREEN_WIDTH / 2 - load.getWidth() / 2, GameCanvas.SCREEN_HEIGHT / 2 - load.getHeight() / 2, 0);
    }
    g.setColor(0xffffff);
    g.setColor(60, 60, 60);
    g.drawLine(0, GameCanvas.SCREEN_HEIGHT - 27, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT - 27);

    g.setColor(255, 255, 255);
    g.drawLine(0, GameCanvas.SCREEN_HEIGHT - 27, GameCanvas.SCREEN_WIDTH * percent / 100, GameCanvas.SCREEN_HEIGHT - 27);
    gc.drawString(g, ("资源加载中" + percent + "%"), GameCanvas.SCREEN_WIDTH >> 1, GameCanvas.SCREEN_HEIGHT - 37, Graphics.HCENTER | Graphics.VCENTER);
    Tools.drawShineString(g, World.LOAD_TIP[World.TIP_ID], GameCanvas.SCREEN_WIDTH / 2, 20, 0x520000, 0xffefa4, Graphics.HCENTER | Graphics.VCENTER);
    gc.flush();
    World.waitAnyTime(50);
  }

  private static boolean waitForConfirm(boolean isCharge) {
    boolean ret = false;
    boolean isquit = false;
    gc.resetKey();
    while (!isquit) {
      gc.updateKeyBegin();
      if (gc.keyCanceled()) {
        isquit = true;
        ret = false;
      }
      if (gc.keyConfirmed() && (!gc._n97_wait)) {
        isquit = true;
        ret = true;
      }
      gc.updateKeyEnd();
      World.waitOneFrame();
    }
    return ret;
  }



	public static boolean showConfirm(Graphics g, String message,
			boolean showconfirm) {
		int GW,GH;
			if (GameCanvas.SCREEN_WIDTH>220) {
				GW = 176;
				GH = 208;
			}else {
				GW = GameCanvas.SCREEN_WIDTH;
				GH = GameCanvas.SCREEN_HEIGHT;	
			}
		int L=0,h=0,u=0,w=0;
		if (GameCanvas.SCREEN_WIDTH>250) {
			 L =70;
			 h=27;
			 u=15;
		}
		else if (GameCanvas.SCREEN_WIDTH>200 & GameCanvas.SCREEN_WIDTH<250) {
			 L =35;
			 w=15;
		}
		else if (GameCanvas.SCREEN_WIDTH<200) {
			 L =0;
			 w=15;
		}
		final int X = 10;
		final int Y = GH/10;
		final int W = GW-20;
		final int H = GH/2;
		final int H2=GH/8;
		drawBackground(g, true, false);
		String[] strList = Tools.splitString(message, '|', W - 25);
		final int lineNum = H / GameCanvas.FONT_H;
		int curLine = 0;
		boolean isquit = false,confirm = false;
		int M=0;
		while (!isquit) {
			gc.updateKeyBegin();
			if (GameCanvas.SCREEN_WIDTH>180) {
				 M =-15;
			}
			else {
				 M =35;
			}
			
			g.setColor(UI.dialogColor1);

			if (strList.length < lineNum) {
				int top = Y+H2 + ((lineNum - strList.length) / 2)
						* GameCanvas.FONT_H;
				
				for (int i = 0; i < strList.length; i++) {
					if (showconfirm) {
						if (strList[i].endsWith("#0xff0000")) {
							g.setColor(0xff0000);
						}
						gc.drawString(g,strList[i], (GameCanvas.SCREEN_WIDTH / 2),
								top+(i * GameCanvas.FONT_H)+20-M, 0x11);
					}
					else {
						gc.drawString(g,strList[i], (GameCanvas.SCREEN_WIDTH / 2),
								top+(i * GameCanvas.FONT_H)+30-M, 0x11);
					}
					
				}
			} else {
				int top = Y+H2;
				
				for (int i = 0; i < lineNum; i++) {
					if (showconfirm) {
						if (strList[curLine + i].endsWith("#0xff0000")) {
							g.setColor(0xff0000);
						}
						gc.drawString(g,strList[curLine + i], (GameCanvas.SCREEN_WIDTH / 2),
								top+(i * GameCanvas.FONT_H)+30-M-h, 0x11);
					}
					else {
				
						gc.drawString(g,strList[curLine + i], (GameCanvas.SCREEN_WIDTH / 2),
								top+(i * GameCanvas.FONT_H)+30-M, 0x11);
					}
					
				}

				// scroll arrows for text longer than the visible lines
				if (curLine > 0) {
					drawArrow(g,10+L, Y+14-M+w, 
							W,  H2*2+H-8, DIR_UP, false);
					if (UI.gc.haveKeyRepeated(GameCanvas.GK_UP)) {
						curLine--;
						drawBackground(g, true, false);
					}
				}
				if (curLine < strList.length - lineNum) {
					drawArrow(g,10+L,Y+14-M+35-h-u, 
							W, H2*2+H-8, DIR_DOWN, false);
					if (UI.gc.haveKeyRepeated(GameCanvas.GK_DOWN)) {
						curLine++;
						drawBackground(g, true, false);
					}
				}
			}

			// key handle
			if (GameCanvas.keyConfirmed2()) {
				confirm = true;
				isquit = true;
			} else if (GameCanvas.keyCanceled()) {
				confirm = false;
				isquit = true;
			}
			gc.updateKeyEnd();
			gc.flush();
			World.waitOneFrame();
		}
		return confirm;
	}

	// shoptype 0 and 1 sell; 0, 2 and 4 deal in arms, the others in items
	private static boolean showShopPanel(Graphics g, int shoptype, Unit unit) {
		Image tip = World.getMenuImage("/ui/tip.png"); 
		Image money = World.getMenuImage("/ui/jinqian.png");
		 Image amount = World.getMenuImage("/ui/amount.png");
		OwnTeam myteam = World.myteam;
		final int W = 160;
		final int H = 146;
		final int X = (GameCanvas.SCREEN_WIDTH - W) >> 1;
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) >> 1;
		final int LINE_H = 26;
		boolean ISSALE = false;
		if (shoptype == SHOP_SALEARM || shoptype == SHOP_SALEGOODS) {
			ISSALE = true;
		}
		int DATATYPE = Data.TYPE_ITEM;
		if (shoptype == SHOP_BUYARM || shoptype == SHOP_SALEARM || shoptype == SHOP_HEAVEN) {
			DATATYPE = Data.TYPE_ARM;
		}

		String title = (ISSALE ? "\u5356\u51fa" : (shoptype == SHOP_HEAVEN ? "\u6536\u85cf" : "")) + unit.name;
		int price = ISSALE ? (int) unit.reprice : unit.price / World.GOLD_CARD;
		int limit = myteam.getArticalCount(unit.id, DATATYPE, ISSALE);
		if (!ISSALE && limit <= 0) {
			showMessage(g, "\u5df2\u7ecf\u8fbe\u5230\u6700\u5927\u6570\u91cf", 10, shoptype == SHOP_BAT_BUYGOODS ? MSG_BATTLE : MSG_MENU);
			return false;
		}
		int count = 1;
		mapNumToBit(String.valueOf(price));
		byte[] bnum = mapNumToBit(count + "");
		byte[] ballprice = mapNumToBit(String.valueOf(price * count));
		mapNumToBit(String.valueOf(myteam.gold));
		boolean ret = false, isquit = false;

		while (!isquit) {
			gc.updateKeyBegin();
			if (UI.gc.haveKeyRepeated(GameCanvas.GK_UP)) {
				if (count > 1) {
					count--;
					bnum = mapNumToBit(count + "");
					ballprice = mapNumToBit(price * count + "");
				}

			} else if (UI.gc.haveKeyRepeated(GameCanvas.GK_DOWN)) {
				if (count < limit) {
					count++;
					bnum = mapNumToBit(count + "");
					ballprice = mapNumToBit(price * count + "");
				}

			} else if (UI.gc.haveKeyRepeated(GameCanvas.GK_LEFT)) {
				if (count > 1) {
					count--;
					bnum = mapNumToBit(count + "");
					ballprice = mapNumToBit(price * count + "");
				}
			} else if (UI.gc.haveKeyRepeated(GameCanvas.GK_RIGHT)) {
				if (count < limit) {
					count++;
					bnum = mapNumToBit(count + "");
					ballprice = mapNumToBit(price * count + "");
				}
			} else if (UI.gc.keyConfirmed()) {
				if (ISSALE) {
					myteam.gold += price * count;
					if (DATATYPE == Data.TYPE_ARM) {
						myteam.delArm(unit.id, count);
					} else {
						myteam.delItem(unit.id, count);
					}
				} else {
					if (myteam.gold < price * count) {
						showMessage(g, "\u60a8\u7684\u94b1\u4e0d\u591f", 10, MSG_MENU);
						return false;
					} else {
						if (DATATYPE == Data.TYPE_ARM) {
							myteam.addArm(unit.id, count);

						} else {
							myteam.addItem(unit.id, count);
						}
						myteam.gold -= price * count;

						limit = myteam.getArticalCount(unit.id, DATATYPE,
								ISSALE);

						showMessage(g, "\u4ea4\u6613\u6210\u529f!", 10, shoptype == SHOP_BAT_BUYGOODS ? MSG_BATTLE : MSG_NONE);
					}

				}
				ret = true;
				isquit = true;
			} else if (UI.gc.keyCanceled()) {
				ret = false;
				isquit = true;
			}

			gc.updateKeyEnd();
			if (shoptype == SHOP_HEAVEN) {
				g.setColor(0x29281d);
				gc.drawString(g, title, X + W / 2, Y + 13 + 30, Graphics.VCENTER | Graphics.HCENTER);
				int k_y = Y;
				k_y += 10;
				if (count < limit) {
					drawArrow(g,  X + 25, k_y + 36, 50, 0,
							DIR_DOWN, shoptype == SHOP_BAT_BUYGOODS);
				}

				g.setColor(0x752a00);
				g.fillRect(X + 60, k_y + 48, 40, 20);

				g.setColor(0xe2c270);
				g.fillRect(X + 61, k_y + 49, 38, 18);
				drawNumbers(g, 1, 0, bnum, X + W / 2, k_y + 53, ALIGN_CENTER);
			} else {
 
					showAbout(g, (GameCanvas.SCREEN_WIDTH / 2 - 51), (GameCanvas.SCREEN_HEIGHT / 2 - 60), 112, 100);
				int ax=-5,ay=90;
				drawConfirm(g, (GameCanvas.SCREEN_WIDTH / 2 - 56-ax), (GameCanvas.SCREEN_HEIGHT / 2 + 9-ay), 113, 121, true, true,
						false);

				g.setColor(0x29281d);
				gc.drawString(g, title, GameCanvas.SCREEN_WIDTH / 2 + 4-ax, GameCanvas.SCREEN_HEIGHT / 2 + 45-ay,
						Graphics.VCENTER | Graphics.HCENTER);
				gc.drawRegion(amount, 0, 0, amount.getWidth(), amount.getHeight(), 0, (GameCanvas.SCREEN_WIDTH / 2)
						- 60 + 58 - 32-ax, GameCanvas.SCREEN_HEIGHT / 2 + 68-ay, 0);
				drawNumbers(g, 3, 0, bnum, (GameCanvas.SCREEN_WIDTH / 2) - 58 + 110 - 32-ax,
						GameCanvas.SCREEN_HEIGHT / 2 + 70-ay, ALIGN_CENTER);

				gc.drawRegion(tip, 0, 0, tip.getWidth(), tip.getHeight(), GameCanvas.trans(false, false),
						(GameCanvas.SCREEN_WIDTH / 2) - 56 + 90 - 32-ax, GameCanvas.SCREEN_HEIGHT / 2 + 69-ay, 0);

				gc.drawRegion(tip, 0, 0, tip.getWidth(), tip.getHeight(), GameCanvas.trans(true, false),
						(GameCanvas.SCREEN_WIDTH / 2) - 56 + 120 - 32-ax, GameCanvas.SCREEN_HEIGHT / 2 + 69-ay, 0);

				gc.drawRegion(money, 0, 0, money.getWidth(), money.getHeight(), 0, (GameCanvas.SCREEN_WIDTH / 2)
						- 60 + 58 - 32-ax, GameCanvas.SCREEN_HEIGHT / 2 + 88-ay, 0);
				drawNumbers(g, 3, 0, ballprice, (GameCanvas.SCREEN_WIDTH / 2) - 56 + 110 - 32-ax,
						GameCanvas.SCREEN_HEIGHT / 2 + 90-ay, ALIGN_CENTER);

			}

			gc.flush();
			World.waitOneFrame();

		}
		return ret;

	}

	private static void drawPanel(Graphics g, String s, boolean drawYes, boolean haveBack) {

		final int W = 160;
		final int H = 146;
		final int X = (GameCanvas.SCREEN_WIDTH - W) >> 1;
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) >> 1;
		final int LINE_H = 22;
		youjianBG(g);
		if (s != null) {
			g.setColor(0x000000);
			String[] strList = Tools.splitString(s, '|', 135);
			for (int i = 0; i < strList.length; i++) {
				if (drawYes) {
					gc.drawString(g, strList[i], X + 80, Y + 11 + 9 + i * LINE_H, Graphics.VCENTER | Graphics.HCENTER);
				} else {
					gc.drawString(g, strList[i], X + 10, Y + 11 + 9 + i * LINE_H, Graphics.VCENTER | Graphics.LEFT);
				}

			}
		}

	}

	public static boolean showConfirm(Graphics g, String message) {
		drawPanel(g, message, true, false);
		drawConfirm(g, GameCanvas.SCREEN_X(), (GameCanvas.SCREEN_HEIGHT
				- GameCanvas.SCREEN_Y()), (GameCanvas.SCREEN_WIDTH - GameCanvas.SCREEN_X() * 2), 0, true,
				true, false);
		gc.flush();
		return waitForConfirm(false);
	}

	public static boolean buyBySMS(String message, int feeType) {
		boolean result = false;
		if (showConfirm(World.g, message + Tools.getInfo((byte) 2),
				true)) {
			if (Tools.sendSMS(feeType)) {
				result = true;
			}
		}
		World.updateSMSFlag(feeType);
		return result;
	}

	public static void showInfoPanel(Graphics g, String title, String info,
			boolean isBattle) {
		final int W = 160;
		final int SPAN = 24;

		String[] option = Tools.splitString(info, '|', W);

		if (option.length <= 0) {
			return;
		}

		final int COUNT = Math.min(4, option.length);
		final int H = COUNT * SPAN + 24 + 16;
		final int X = (GameCanvas.SCREEN_WIDTH - W) >> 1;
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) >> 1;

		int topindex = 0;
		int direct = DIR_NONE;
		boolean isquit = false;
		while (!isquit) {
			showWINAbout(g, X, Y, W, H);
			if (title != null && title.length() > 0) {
				Tools.drawShineString(g, title, X + W / 2, Y + 6, 0xeeeeee, 0x363126, Graphics.HCENTER | Graphics.TOP);
			}
			for (int i = 0; i < COUNT; i++) {
					gc.drawString(g, option[topindex + i], X + W / 2, Y + SPAN * i + 24 + 16, Graphics.VCENTER | Graphics.HCENTER);
			}
			direct = DIR_NONE;
			if (topindex > 0) {
				direct |= DIR_UP;
			}
			if (topindex + COUNT < option.length) {
				direct |= DIR_DOWN;
			}
			drawArrow(g, X, Y + 20, W, H - 20, direct, true);
			gc.flush();
			gc.updateKeyBegin();
			if (UI.gc.haveKeyRepeated(GameCanvas.GK_UP)) {
				if (topindex > 0) {
					topindex--;
				}
			} else if (UI.gc.haveKeyRepeated(GameCanvas.GK_DOWN)) {
				if (topindex + COUNT < option.length) {
					topindex++;
				}
			} else if (UI.gc.keyConfirmed()) {
				isquit = true;
			} else if (UI.gc.keyCanceled()) {
				isquit = true;
			}
			gc.updateKeyEnd();
			World.waitOneFrame();
		}
	}

        public static void youjianBG(Graphics g) {
	// inner area
	g.setColor(0xDAD495);
	g.fillRect(GameCanvas.SCREEN_X(), GameCanvas.SCREEN_Y(),
			GameCanvas.SCREEN_WIDTH() - 1, GameCanvas.SCREEN_HEIGHT() - 1);
	// border
	g.setColor(0x522E00);
	g.drawRect(GameCanvas.SCREEN_X(), GameCanvas.SCREEN_Y(),
			GameCanvas.SCREEN_WIDTH() - 1, GameCanvas.SCREEN_HEIGHT() - 1);
	// header strip with its two corner pieces
	Image XUI_01 = World.getMenuImage("/ui/XUI_01.png");
	Image XUI_09 = World.getMenuImage("/ui/XUI_09.png");

	for (int i = 0; i < 7; i++) {
		gc.drawRegion(XUI_09, 0, 0, XUI_09.getWidth(), XUI_09
				.getHeight(), Sprite.TRANS_NONE, GameCanvas.SCREEN_X()
				+ i * XUI_09.getWidth(), GameCanvas.SCREEN_Y(), 0);
	}
	gc.drawRegion(XUI_01, 0, 0, XUI_01.getWidth(),
			XUI_01.getHeight(), Sprite.TRANS_NONE, GameCanvas
					.SCREEN_X(), GameCanvas.SCREEN_Y(), 0);

	 gc.drawRegion(XUI_01, 0, 0, XUI_01.getWidth(),
			XUI_01.getHeight(), GameCanvas.trans(true,false), GameCanvas.SCREEN_WIDTH - XUI_01.getWidth()
					- GameCanvas.SCREEN_X(), GameCanvas.SCREEN_Y(), 0);
        }

	public static int showSelector(Graphics g, String title, String[] option,
			boolean allowCancle,boolean IsSelectCharacters) {
		final int W = 150;
		final int SPAN = 20;
		final int SPAN1 = 20;// row spacing
		final int COUNT = Math.min(4, (option != null ? option.length : 1));
		final int H = COUNT * SPAN1
				+ ((title != null && title.length() > 0) ? 18  : 18);

		final int X = (GameCanvas.SCREEN_WIDTH - W) >> 1;
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) >> 1;
        final int LineY=(title != null && title.length() > 0) ? Y-25  : Y-25;
		int curindex = 0;
		int topindex = 0;
		int yoff = 40;
		boolean isquit = false;
		boolean stopDrawing = false;
		int tick = 0;
		while (!isquit) {
			gc.updateKeyBegin();
			if (UI.gc.haveKeyRepeated(GameCanvas.GK_UP)) {
				tick = 0;
				if (curindex > 0) {

					if (--curindex < topindex) {
						topindex--;

					}
				} else {
					curindex = option.length - 1;
					topindex = option.length - COUNT;

				}
			} else if (UI.gc.haveKeyRepeated(GameCanvas.GK_DOWN)) {
				tick = 0;
				if (curindex < option.length - 1) {

					curindex++;
					if (curindex >= (topindex + COUNT)) {
						topindex++;
					}
				} else {
					curindex = 0;
					topindex = 0;
				}
			} else if (UI.gc.keyConfirmed()) {
				if ("\u4efb\u52a1\u63d0\u793a".equals(title)) {
					stopDrawing=true;
				}
				else {
					isquit = true;	
				}
			}
         
			if (allowCancle && UI.gc.keyCanceled()) {
				if (!IsSelectCharacters)
				return -1;
				else {
					isquit = true;
				}
			}

		
            if (!stopDrawing) {
            	showAbout(g, GameCanvas.SCREEN_X()+15, (GameCanvas.SCREEN_HEIGHT / 2-30-2), 146,60);	
			if (title != null && title.length() > 0) {			
					Tools.drawShineString(g, title, X + W / 2, LineY, 0xF4C67C,							
									0x363126, Graphics.HCENTER | Graphics.TOP);

			}
             
			if (option != null) {
				for (int j = 0; j < COUNT; j++) {
					int i = j + topindex;
					tick++;
					tick %= 6;

					if (curindex == i) {
						Show_selectUI(GameCanvas.SCREEN_X()+20, (GameCanvas.SCREEN_HEIGHT / 2-22 + j
								* SPAN1), W - 14, SPAN1);
					} else {
						Show_UNselectUI(GameCanvas.SCREEN_X()+20, (GameCanvas.SCREEN_HEIGHT / 2-22 + j
								* SPAN1), W - 14, SPAN1);
					}
					g.setColor(0x5c3305);
					if(option[i].equals("\u5211\u5e7d")|option[i].equals("\u989c\u7389")|option[i].equals("\u5c18")|option[i].equals("\u666f\u5e7b")){
						g.drawString("\u9009\u62e9\u4eba\u7269",X +75-24,LineY+40-40,0);					
					}
					gc.drawString(g, option[i], X + W / 2, LineY+ SPAN1
							* j + yoff + 2, Graphics.VCENTER | Graphics.HCENTER);

				}
			}							
            }
			gc.updateKeyEnd();
			gc.flush();
			World.waitOneFrame();
		}
		return curindex;
	}
	
	public static int showMINISelector_Att(Graphics g, String title,
			String[] option, boolean allowCancle,boolean IsSelectCharacters , Mate mate, int amrsIndex) {
		final int W = 150;
		final int SPAN = 20;
		final int SPAN1 = 20;// row spacing
		final int COUNT = Math.min(4, (option != null ? option.length : 1));
		final int H = COUNT * SPAN1
				+ ((title != null && title.length() > 0) ? 40 + 20 : 18);

		final int X = (GameCanvas.SCREEN_WIDTH - W) >> 1;
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) >> 1;
        final int LineY=(title != null && title.length() > 0) ? Y : Y-25;
		int curindex = 0;
		int topindex = 0;
		int yoff = option.length < 3 ? 40 : 50;
		boolean isquit = false;
		boolean stopDrawing = false;
		int tick = 0;
		
		while (!isquit) {
			gc.updateKeyBegin();
			if (UI.gc.haveKeyRepeated(GameCanvas.GK_UP)) {
				tick = 0;
				if (curindex > 0) {

					if (--curindex < topindex) {
						topindex--;

					}
				} else {
					curindex = option.length - 1;
					topindex = option.length - COUNT;

				}
			} else if (UI.gc.haveKeyRepeated(GameCanvas.GK_DOWN)) {
				tick = 0;
				if (curindex < option.length - 1) {

					curindex++;
					if (curindex >= (topindex + COUNT)) {
						topindex++;
					}
				} else {
					curindex = 0;
					topindex = 0;
				}
			} else if (UI.gc.keyConfirmed()) {
					isquit = true;
			}
         
			if (allowCancle && UI.gc.keyCanceled()) {
				isquit = true;
				if (mate.getArm(amrsIndex) != null)
				return 2;
				else 
				return 1;
			}
            show_MINIBox(GameCanvas.SCREEN_X()+60, (GameCanvas.SCREEN_HEIGHT / 2-22 ), 56,
					 SPAN1*2);

            if (!stopDrawing) {           
	         
			if (title != null && title.length() > 0) {			
					Tools.drawShineString(g, title,  X + W / 2, LineY, 0xF4C67C,							
									0x363126, Graphics.HCENTER | Graphics.TOP);

			}
             
			if (option != null) {
				for (int j = 0; j < COUNT; j++) {
					int i = j + topindex;
					int LE2 =6;
					tick++;
					tick %= 6;

					if (curindex == i) {       	
						Show_selectUI(GameCanvas.SCREEN_X()+60, (GameCanvas.SCREEN_HEIGHT / 2-22 + j
								* SPAN1), 56,SPAN1);					
					} else {
						Show_UNselectUI(GameCanvas.SCREEN_X()+60, (GameCanvas.SCREEN_HEIGHT / 2-22 + j
								* SPAN1), 56,SPAN1);
					}
					gc.drawString(g, option[i], X + W / 2, LineY+ SPAN1
							* j + yoff + 2, Graphics.VCENTER | Graphics.HCENTER);

				}
			}		
            }
			gc.updateKeyEnd();
			gc.flush();
			World.waitOneFrame();
		}
		return curindex;
	}
	




	/*************************************************游戏中的各种界面******************************************************/
	/*                                         *****    GAME UI   *****                                                  */

	
	
	public final static int[] COR_CENTER = { 0xA16724, 0xA16724, 0x752A00,0xA16724, 0xA16724 }; // 边框线的颜色　中间的颜色

	private static Image img_batbg;
	
	public static int showMINISelector(Graphics g, String title,
			String[] option, boolean allowCancle, boolean IsSelectCharacters) {
		
		final int W = 150;
		final int SPAN = 20;
		final int SPAN1 = 20;
		final int COUNT = Math.min(4,
				option != null ? option.length : 1);
		final int H = title != null && title.length() > 0 ? ((COUNT * SPAN) + 60)
				: ((COUNT * SPAN) + 18);
		final int X = (GameCanvas.SCREEN_WIDTH - W) >> 1;

		final int Y = (GameCanvas.SCREEN_HEIGHT - H) >> 1;
		final int LineY = title != null && title.length() > 0 ? Y : (Y - 25);
		
		int curindex = 0;
		int topindex = 0;
		int yoff = option.length < 3 ? 40 : 50;
		boolean isquit = false;
		boolean stopDrawing = false;
		int tick=0;
		while (!isquit) {
			gc.updateKeyBegin();
			if (GameCanvas.haveKeyRepeated(GameCanvas.GK_UP)) {
				tick=0;
				if (curindex > 0) {
					curindex--;
					if (curindex < topindex) {
						--topindex;
					}
				} else {
					curindex = option.length - 1;
					topindex =( option.length - COUNT);
				}

			} else if (GameCanvas.haveKeyRepeated(GameCanvas.GK_DOWN)) {
				tick=0;
				if (curindex < option.length - 1) {
					curindex++;

					if (curindex >= topindex + COUNT) {
						++topindex;
					}
				}else{
					curindex=0;
					topindex=0;
				}

			} else if (gc.keyConfirmed()) {
				isquit = true;
				return curindex;
			}
			if (allowCancle && gc.keyCanceled()) {
				if (IsSelectCharacters) {
					isquit = true;
					return -1;
				} else {
					isquit = true;
				}
			}
			{
				show_MINIBox(gc.SCREEN_X()+60, GameCanvas.SCREEN_HEIGHT/2-22, 56, 40);
				}

			if (!stopDrawing) {

				if (title != null && title.length() > 0) {
					Tools.drawShineString(g, title, X + W / 2, LineY, 0xf4c67c, 0x363126, Graphics.HCENTER | Graphics.TOP);
				}

				if (option != null) {
					for (int j = 0; j < COUNT; j++) {
						int i = j + topindex;

						final int LE2 = 6;
						tick++;
						tick %= LE2;
						
						if (curindex == i) {
							Show_selectUI(gc.SCREEN_X()+60, GameCanvas.SCREEN_HEIGHT/2-22+j*20, 56, 20);
								
						} else if (curindex !=  i) {
							Show_UNselectUI(gc.SCREEN_X()+60, GameCanvas.SCREEN_HEIGHT/2-22+j*20, 56, 20);
						}
						gc.drawString(g, option[i], X + W / 2, LineY + SPAN1
								* j + yoff + 2, Graphics.HCENTER | Graphics.VCENTER);
					}
				}
			}

			gc.updateKeyEnd();
			gc.flush();
			World.waitOneFrame();
		}
		return -1;
	}
	
	public static void show_MINIBoxNUM(Unit unit){
		final int H = 20;
		int[] ArmsAttribute = {unit.hp,unit.mp,unit.maxatt,unit.define,unit.breakhit/100,unit.jink/100};
		Image shuxing = World.getMenuImage("/ui/shuxing.png");
		for (int i = 0; i < 3; i++) {
			gc.drawRegion(shuxing, 0, i*shuxing.getHeight()/8, shuxing.getWidth(), shuxing.getHeight()/8, 0,gc.SCREEN_X()+ 25, GameCanvas.SCREEN_Y() + 65 + 15 * i + H, 0);
			drawNumbers(World.g, 0, 0, mapNumToBit("+" + ArmsAttribute[i]),GameCanvas.SCREEN_X()+ 25 + 25, 2 + GameCanvas.SCREEN_Y() + 65 + 15 * i + H, ALIGN_LEFT);
		}
		for (int j = 3; j < 5; j++) {
			gc.drawRegion(shuxing, 0, j*shuxing.getHeight()/8, shuxing.getWidth(), shuxing.getHeight()/8, 0,gc.SCREEN_X()+ 90, GameCanvas.SCREEN_Y() + 65 + 15 * (j-3) + H, 0);
			drawNumbers(World.g, 0, 0, mapNumToBit("+" + ArmsAttribute[j]),GameCanvas.SCREEN_X()+ 90 + 25, 2 + GameCanvas.SCREEN_Y() + 65 + 15 * (j-3) + H, ALIGN_LEFT);
		}
		drawNumbers(World.g, 0, 0, mapNumToBit("+" + ArmsAttribute[5]),GameCanvas.SCREEN_X()+ 90 + 25, 2 + GameCanvas.SCREEN_Y() + 65 + 15 * 2 + H, ALIGN_LEFT);
		gc.drawRegion(shuxing, 0, 7*shuxing.getHeight()/8, shuxing.getWidth(), shuxing.getHeight()/8, 0,gc.SCREEN_X()+ 90, 2 + GameCanvas.SCREEN_Y() + 65 + 15 * 2 + H, 0);
		
		Tools.drawShineString(World.g, unit.name, GameCanvas.SCREEN_X()+ 90, GameCanvas.SCREEN_Y()+22+H, 0, 0xffffff, Graphics.HCENTER | Graphics.TOP);
		
		Tools.drawShineString(World.g, "使用等级：" + unit.uselevel, GameCanvas.SCREEN_X()+ 90, GameCanvas.SCREEN_Y()+42+H, 0, 0xffffff, Graphics.HCENTER | Graphics.TOP);
	}
	
	public static void show_MINIBox(int x, int y, int w, int h){
		
		World.g.setColor(0xdad495);
		World.g.fillRect(x, y, w, h);
		
		World.g.setColor(0x522e00);
		World.g.drawRect(x, y, w, h);
	}
	
	public static int showSelectorload(Graphics g,int index, String title,String[] option,String[] itemstime,
			  boolean allowCancle) {
			  boolean WITH_TITLE = title != null && title.length() > 0; // 是否显示标题
			  final int SPAN = 46;
			  final int COUNT = Math.min(Tools.IS128 ? 2 : 5,
			    option.length); // 显示的数量不超过型号源内容数
			  
			  int curindex = index;
			  int topindex = 0;
			  byte arrowFlag = 0; // 标记有无向上向下的箭头
			  boolean isRun = true;
			  while (isRun) {
			   gc.updateKeyBegin();
			   if (GameCanvas.haveKeyRepeated(GameCanvas.GK_UP)) {
			    if (curindex > 0) {
			     curindex--;
			     if (curindex < topindex) {
			      --topindex;
			     }
			    }
			   } else if (GameCanvas.haveKeyRepeated(GameCanvas.GK_DOWN)) {
			    if (curindex < option.length - 1) {
			     curindex++;
			     if (curindex > topindex + COUNT - 1) {
			      ++topindex;
			     }
			    }
			   } else if (gc.keyConfirmed()) { // 确定
			    isRun = false;
			   } else if (allowCancle && gc.keyCanceled()) {
			    return -1;
			   }
			   gc.updateKeyEnd();

			   arrowFlag = 0;
			   if (topindex > 0) {
			    arrowFlag |= DIR_UP; // TOP
			   }
			   youjianBG(g);
			   youjianUI(g);
			   // 框体 
			   drawConfirm(g, gc.SCREEN_X(), GameCanvas.SCREEN_HEIGHT-gc.SCREEN_Y(), GameCanvas.SCREEN_WIDTH - gc.SCREEN_X() * 2, 0, true, true,false);

			   // 箭头
			   if (topindex + COUNT < option.length) {
			    arrowFlag |= DIR_DOWN;
			   }
			   drawStringList(g, option, curindex, topindex, GameCanvas.SCREEN_WIDTH/2,gc.SCREEN_Y() + 53, SPAN,
			     COUNT, 0x6f3400, 0xfee4a4, 0x5C3305,0x5C3305, Graphics.HCENTER | Graphics.VCENTER);
			   drawStringListTime(g, itemstime, curindex, topindex, GameCanvas.SCREEN_WIDTH/2, gc.SCREEN_Y() + 70, SPAN,
					     COUNT, 0x6f3400, 0xfee4a4, 0x5C3305,0x5C3305, Graphics.HCENTER | Graphics.VCENTER);

			   if (WITH_TITLE) {
				   drawShineString(g, title,GameCanvas.SCREEN_WIDTH/2,gc.SCREEN_Y() + 9,0x6f3400, 0xfee4a4,Graphics.HCENTER | Graphics.VCENTER);
			   }

			   World.waitOneFrame();
			   gc.flush();

			  }
			  return curindex;
			 }
	
	
	public static int showSelector(Graphics g, int index, String title,
			String[] option, boolean allowCancle) {

		boolean WITH_TITLE = title != null && title.length() > 0; // 是否显示标题

		final int SPAN = 24;
		final int COUNT = Math.min(Tools.IS128 ? 2 : 5,
				option.length); // 显示的数量不超过型号源内容数

		int curindex = index;
		int topindex = 0;
		byte arrowFlag = 0; // 标记有无向上向下的箭头

		boolean isRun = true;
		while (isRun) {

			gc.updateKeyBegin();
			if (GameCanvas.haveKeyRepeated(GameCanvas.GK_UP)) {
				if (curindex > 0) {
					curindex--;
					if (curindex < topindex) {
						--topindex;
					}
				}
			} else if (GameCanvas.haveKeyRepeated(GameCanvas.GK_DOWN)) {
				if (curindex < option.length - 1) {
					curindex++;
					if (curindex > topindex + COUNT - 1) {
						++topindex;
					}
				}
			} else if (gc.keyConfirmed()) { // 确定
				isRun = false;
			} else if (allowCancle && gc.keyCanceled()) {
				return -1;
			}
			gc.updateKeyEnd();

			arrowFlag = 0;
			if (topindex > 0) {
				arrowFlag |= DIR_UP; // TOP
			}
			youjianBG(g);
			youjianUI(g);
			// 框体
			drawConfirm(g, gc.SCREEN_X(), GameCanvas.SCREEN_HEIGHT-gc.SCREEN_Y(), GameCanvas.SCREEN_WIDTH - gc.SCREEN_X() * 2, 0, true, true,false);

			// 箭头
			if (topindex + COUNT < option.length) {
				arrowFlag |= DIR_DOWN;
			}

			// 列表
			drawStringList(g, option, curindex, topindex, GameCanvas.SCREEN_WIDTH/2,GameCanvas.SCREEN_HEIGHT/2-20, SPAN,
					COUNT, 0x6f3400, 0xfee4a4, 0x5C3305,0x5C3305, Graphics.HCENTER | Graphics.VCENTER);

			if (WITH_TITLE) {
				// 标题
			drawShineString(g, title,GameCanvas.SCREEN_WIDTH/2, GameCanvas.SCREEN_HEIGHT/2-50,0x6f3400, 0xfee4a4,
						Graphics.HCENTER | Graphics.VCENTER);
			}

			World.waitOneFrame();
			gc.flush();

		}

		return curindex;
	}

	private static void youjianUI(Graphics g) {
		for (int i = 0; i < 3; i++) {
			g.setColor(0xBDA055);
			g.fillRect(gc.SCREEN_X() + 46, gc.SCREEN_Y() + 44+46*i, 83, 32);
			g.setColor(0x522e00);
			g.drawRect(gc.SCREEN_X() + 45, gc.SCREEN_Y() + 43+46*i, 85, 34);
			g.setColor(0x8a6d23);
			g.drawRect(gc.SCREEN_X() + 46, gc.SCREEN_Y() + 44+46*i, 83, 32);
		}
	}
	
	private static void drawStringListTime(Graphics g, String[] strs,int index,
			int topindex, int x, int y, int span, int count, int selColor1,
			int selColor2, int norColor1,int norColor2, int anchor) {
			final int last = Math.min(topindex + count, strs.length - 1);

			for (int i = 0; i < count; i++) {
			 final int idx = topindex + i;
			 if (i > last) {
			  break;
			 }
			  drawNumbers(g, 0, 0, mapNumToBit(String.valueOf(strs[idx])),
			    x-35, y-5 + i * span, anchor);			 
		}

	}
	
	private static void drawStringList(Graphics g, String[] strs, int index,
			int topindex, int x, int y, int span, int count, int selColor1,
			int selColor2, int norColor1,int norColor2, int anchor) {

		final int last = Math.min(topindex + count, strs.length - 1);

		for (int i = 0; i < count; i++) {
			final int idx = topindex + i;
			if (i > last) {
				break;
			}
			 if (idx == index) {
			 drawBorderString(g, strs[idx], x, y + i * span,selColor1, selColor2, anchor);
			 } else {
			 drawBorderString(g, strs[idx], x, y + i * span,norColor1, norColor2, anchor);
			 }
			
		}

	}

	public static void drawBorderString(Graphics g, String text, int x, int y,
			int borderColor, int textColor, int anchor) {
		if (borderColor != textColor) {
			g.setColor(borderColor);
			World.gameCanvas.drawString(g, text, x + 1, y + 1, anchor);
			World.gameCanvas.drawString(g, text, x + 1, y, anchor);
			World.gameCanvas.drawString(g, text, x, y + 1, anchor);
		}
		g.setColor(textColor);
		World.gameCanvas.drawString(g, text, x, y, anchor);
	}

	public static void drawShineString(Graphics g, String text, int x, int y,
			int borderColor, int textColor, int anchor) {
		if (borderColor != textColor) {
			g.setColor(borderColor);
			World.gameCanvas.drawString(g, text, x - 1, y - 1, anchor);
			World.gameCanvas.drawString(g, text, x + 1, y - 1, anchor);
			World.gameCanvas.drawString(g, text, x - 1, y + 1, anchor);
			World.gameCanvas.drawString(g, text, x + 1, y + 1, anchor);
		}
		g.setColor(textColor);
		World.gameCanvas.drawString(g, text, x, y, anchor);
	}

	public static void showMessage(Graphics g, final String message,
			final int frame, int msgback) {

		if(message==null||message.length()==0) return;
		
		final int WAIT_FRAME=5; // 等待按键动作的帧数
		final int W=176;
		final int X=((GameCanvas.SCREEN_WIDTH-W)/2);
		final int COUNT=4;
		final int[] border={0xA16724,0xA16724,0xA16724};
		
		String[] str=Tools.splitString(message, '|', 140);
		
		final int H=10+str.length*gc.FONT_HEIGHT;
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) * 2 / 5;
		int tick = 0;
		// 背景
		if (msgback == 1) {
			// 实际画面
			World.scene.draw(g);
		} else if (msgback == 3 && img_batbg != null) {
			// 战斗动画
			showBattle(1);
		}

		while (tick++ < frame || frame <= 0) {
			// 框体
			drawBox2(g, X, Y-5, W, H, border, true, false, COR_CENTER[4],true,30);
			// 文字
			for (int k = 0; k < str.length; k++) {
				g.setColor(0x000000);
				gc.drawString(g, str[k], X+W/2, Y + (str.length == 1 ? H/2 : 10+k*gc.FONT_HEIGHT),
						Graphics.HCENTER | Graphics.VCENTER);
			}
			gc.updateKeyBegin();
			if (gc.keyConfirmed() && (frame <= 0 || tick > WAIT_FRAME)) {
				break;
			}
			gc.updateKeyEnd();
			World.waitOneFrame();
			gc.flush();
		}
	}

	public static void showMessage3(Graphics g, final String message,
			final int frame, int msgback) {

		if(message==null||message.length()==0) return;
		
		final int WAIT_FRAME=5; // 等待按键动作的帧数
		final int W=176;
		int length=message.length();
		final int fontW=length*gc.font.charWidth('油');
		final int X_W=(GameCanvas.SCREEN_WIDTH > W?fontW:fontW+14);
		final int X=((GameCanvas.SCREEN_WIDTH-W)/2);
		final int COUNT=4;
		final int[] border={0xA16724,0xA16724,0xA16724};
		
		String[] str=Tools.splitString(message, '|', 140);
		length=str.length;
		
		final int H=10+length*gc.FONT_HEIGHT;
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) * 2 / 5;
		int tick = 0;
		// 背景
		if (msgback == 1) {
			// 实际画面
			World.scene.draw(g);
		} else if (msgback == 3 && img_batbg != null) {
			// 战斗动画
			showBattle(1);
		}

		while (tick++ < frame || frame <= 0) {
			// 框体
			drawBox2(g, X, Y-5, W, H, border, true, false, COR_CENTER[4],true,30);
			// 文字
			for (int k = 0; k < str.length; k++) {
				g.setColor(0x000000);
				gc.drawString(g, str[k], X+W/2, Y + (str.length == 1 ? H/2 : 10+k*gc.FONT_HEIGHT),
						Graphics.HCENTER | Graphics.VCENTER);
			}
			gc.updateKeyBegin();
			if (gc.keyConfirmed() && (frame <= 0 || tick > WAIT_FRAME)) {
				break;
			}
			gc.updateKeyEnd();
			World.waitOneFrame();
			gc.flush();
		}
	}
	
	
	
	
	
	/**
	 * 逐行显示文字，每行等待 frame 帧或用户确定（frame 小于 0 时一直等待确定）
	 * 
	 * @param g
	 * @param message
	 * @param frame
	 * @param msgback
	 *            1：显示实际画面 3：显示战斗画面
	 */
	public static void showMessage2(Graphics g, final String message,
			final int frame, int msgback) {

		if(message==null||message.length()==0) return;
		
		final int WAIT_FRAME=5; // 等待按键动作的帧数
		final int W=176;
		final int H=26;
		final int X=((GameCanvas.SCREEN_WIDTH-W)/2);
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) * 2 / 5;
		
		String[] str=Tools.splitString(message, '|', 140);
		
		int tick = 0;
		// 背景
		if (msgback == 1) {
			// 实际画面
			World.scene.draw(g);
		} else if (msgback == 3 && img_batbg != null) {
			// 战斗动画
			showBattle(1);
		}

		final int[] border={0x29281D,0xf5f3dd,0x936F3E};
		
		for (int k = 0; k < str.length; k++) {
			// 框体
			tick=0;
			drawBox2(g, X, Y, W, H, border, true, false, COR_CENTER[4],true,30);

			// 文字
			g.setColor(0x000000);
			gc.drawString(g, str[k], X+W/2, Y + H/2,
					Graphics.HCENTER | Graphics.VCENTER);
			gc.flush();
			while (tick++ < frame || frame < 0) {
				gc.updateKeyBegin();
				if (gc.keyConfirmed() && (frame <= 0 || tick > WAIT_FRAME)) {
					break;
				}
				gc.updateKeyEnd();
				World.waitOneFrame();
			}
		}
	}
	
public static void flushAndWait(){
	gc.flush();
	World.waitOneFrame();
}


	public static void showDialog(String name, String dialog, Scene scene, Actor actor, int facial, int faceId)
	{
		if (dialog != null && dialog.length() != 0) {
			boolean isAlpha = false;
			int DIALOG_HEIGHT = 90;
			int DIALOG_WIDTH = GameCanvas.SCREEN_WIDTH;
			int DIALOG_TOP = GameCanvas.SCREEN_HEIGHT - 90;
			int DIALOG_LEFT = 0;
			int NAMEBOX_WIDTH = 86;
			int NAMEBOX_HEIGHT = 30;
			int NAMEBOX_LEFT = 0;
			int NAMEBOX_TOP = DIALOG_TOP - 30;
			int DIALOG_EDGE = 15;
			int DIA_LEFT = 15;
			int DIA_WIDTH = DIALOG_WIDTH - 50;
			int DIA_OFF = 25;
			int DIA_TOP = DIALOG_TOP + 25;
			int DIA_HEIGHT = 40;

			String[] texts = Tools.splitString(dialog, '|', DIA_WIDTH);

			GameCanvas.resetKey();

			int oldX = 0;
			int oldY = 0;
			int touxiang_H = 60;

			int index = 0;

			while (index < texts.length) {

				if (World.scene != null) {
					drawScene(World.g);

					if ((actor != null) && (facial >= 0)) {
						actor.posX = (GameCanvas.SCREEN_WIDTH - actor.anim.imageWidth);
						actor.posY = DIALOG_TOP;
						actor.setAction(facial, false);
						actor.drawAndNextFrame(World.g);
					}
				}

				if (name.equals("\u6bd5\u6797\u8f69")) {
					Image f01 = World.getMenuImage("/ui/f01.png");
					gc.drawRegion(f01, 0, 0, f01.getWidth(), f01.getHeight(), GameCanvas.trans(true, false),
							GameCanvas.SCREEN_WIDTH - f01.getWidth(), GameCanvas.SCREEN_HEIGHT - f01.getHeight() - touxiang_H,
							0);
				}
				if (name.equals("\u5a49 \u745c")) {
					Image f02 = World.getMenuImage("/ui/f02.png");
					gc.drawRegion(f02, 0, 0, f02.getWidth(), f02.getHeight(), GameCanvas.trans(true, false),
							GameCanvas.SCREEN_WIDTH - f02.getWidth(), GameCanvas.SCREEN_HEIGHT - f02.getHeight() - touxiang_H,
							0);
				}
				if (name.equals("\u6797\u82e5\u4f9d")) {
					Image f03 = World.getMenuImage("/ui/f03.png");
					gc.drawRegion(f03, 0, 0, f03.getWidth(), f03.getHeight(), GameCanvas.trans(false, false),
							GameCanvas.SCREEN_WIDTH - f03.getWidth(), GameCanvas.SCREEN_HEIGHT - f03.getHeight() - touxiang_H,
							0);
				}
				if (name.equals("\u7389 \u7687")) {
					Image f04 = World.getMenuImage("/ui/f04.png");
					gc.drawRegion(f04, 0, 0, f04.getWidth(), f04.getHeight(), GameCanvas.trans(false, false),
							GameCanvas.SCREEN_WIDTH - f04.getWidth(), GameCanvas.SCREEN_HEIGHT - f04.getHeight() - touxiang_H,
							0);
				}
				if (name.equals("\u9b54 \u5e1d")) {
					Image f06 = World.getMenuImage("/ui/f06.png");
					gc.drawRegion(f06, 0, 0, f06.getWidth(), f06.getHeight(), GameCanvas.trans(false, false),
							GameCanvas.SCREEN_WIDTH - f06.getWidth(), GameCanvas.SCREEN_HEIGHT - f06.getHeight() - touxiang_H,
							0);
				}
				if (name.equals("\u9b3c\u5a9a\u5a18")) {
					Image f05 = World.getMenuImage("/ui/f05.png");
					gc.drawRegion(f05, 0, 0, f05.getWidth(), f05.getHeight(), GameCanvas.trans(false, false),
							GameCanvas.SCREEN_WIDTH - f05.getWidth(), GameCanvas.SCREEN_HEIGHT - f05.getHeight() - touxiang_H,
							0);
				}

				show_DIALOGUI(World.g);
				World.g.setColor(dialogColor1);


				gc.drawString(World.g, name, DIA_LEFT + 10 + 15, DIALOG_TOP + 12, Graphics.HCENTER | Graphics.VCENTER);

				for (int j = 0; j < 2; j++) {
					if (index + j < texts.length) {
						drawTextLine(World.g, DIA_LEFT, DIA_TOP + 10 + j * DIA_HEIGHT / 2, DIALOG_WIDTH, texts[(index + j)],
								false);
					}

				}

				flushAndWait();

				GameCanvas.updateKeyBegin();
				if (GameCanvas.keyConfirmed()) {
					if (index + 2 >= texts.length)
						return;
					World.g.setColor(dialogColor1);
					// scroll the text up by two lines
					for (int i = 0; i < DIA_HEIGHT; i += 7) {

						if (scene != null) {
							drawScene(World.g);
						}

						if ((actor != null) && (facial >= 0)) {
							actor.posX = (GameCanvas.SCREEN_WIDTH - actor.anim.imageWidth);
							actor.posY = DIALOG_TOP;
							actor.setAction(facial, false);
							actor.drawAndNextFrame(World.g);
						}


						if (name.equals("\u6bd5\u6797\u8f69")) {
							Image f01 = World.getMenuImage("/ui/f01.png");
							gc.drawRegion(f01, 0, 0, f01.getWidth(), f01.getHeight(), GameCanvas.trans(true, false),
									GameCanvas.SCREEN_WIDTH - f01.getWidth(),
									GameCanvas.SCREEN_HEIGHT - f01.getHeight() - touxiang_H, 0);
						}
						if (name.equals("\u5a49 \u745c")) {
							Image f02 = World.getMenuImage("/ui/f02.png");
							gc.drawRegion(f02, 0, 0, f02.getWidth(), f02.getHeight(), GameCanvas.trans(true, false),
									GameCanvas.SCREEN_WIDTH - f02.getWidth(),
									GameCanvas.SCREEN_HEIGHT - f02.getHeight() - touxiang_H, 0);
						}
						if (name.equals("\u6797\u82e5\u4f9d")) {
							Image f03 = World.getMenuImage("/ui/f03.png");
							gc.drawRegion(f03, 0, 0, f03.getWidth(), f03.getHeight(), GameCanvas.trans(false, false),
									GameCanvas.SCREEN_WIDTH - f03.getWidth(),
									GameCanvas.SCREEN_HEIGHT - f03.getHeight() - touxiang_H, 0);
						}
						if (name.equals("\u7389 \u7687")) {
							Image f04 = World.getMenuImage("/ui/f04.png");
							gc.drawRegion(f04, 0, 0, f04.getWidth(), f04.getHeight(), GameCanvas.trans(false, false),
									GameCanvas.SCREEN_WIDTH - f04.getWidth(),
									GameCanvas.SCREEN_HEIGHT - f04.getHeight() - touxiang_H, 0);
						}
						if (name.equals("\u9b54 \u5e1d")) {
							Image f06 = World.getMenuImage("/ui/f06.png");
							gc.drawRegion(f06, 0, 0, f06.getWidth(), f06.getHeight(), GameCanvas.trans(false, false),
									GameCanvas.SCREEN_WIDTH - f06.getWidth(),
									GameCanvas.SCREEN_HEIGHT - f06.getHeight() - touxiang_H, 0);
						}
						if (name.equals("\u9b3c\u5a9a\u5a18")) {
							Image f05 = World.getMenuImage("/ui/f05.png");
							gc.drawRegion(f05, 0, 0, f05.getWidth(), f05.getHeight(), GameCanvas.trans(false, false),
									GameCanvas.SCREEN_WIDTH - f05.getWidth(),
									GameCanvas.SCREEN_HEIGHT - f05.getHeight() - touxiang_H, 0);
						}
						show_DIALOGUI(World.g);
						World.g.setColor(dialogColor1);

						gc.drawString(World.g, name, DIA_LEFT + 10 + 15, DIALOG_TOP + 12, Graphics.HCENTER | Graphics.VCENTER);

						GameCanvas.setClip(World.g, DIA_LEFT, DIA_TOP + 7, DIA_WIDTH, DIA_HEIGHT);
						int LINES = 4;
						for (int j = 0; j < LINES; j++) {
							if (index + j < texts.length)
								drawTextLine(World.g, DIA_LEFT, DIA_TOP + 10 - i + j * DIA_HEIGHT / 2, DIALOG_WIDTH,
										texts[(index + j)], false);
						}
						GameCanvas.restoreClip(World.g);
						flushAndWait();
					}
					index += 2;
				}
				if ((actor != null) && (facial >= 0)) {
					actor.visible = false;
					actor.posX = oldX;
					actor.posY = oldY;
				}

				GameCanvas.updateKeyEnd();
			}
		}
	}

	private static void show_DIALOGUI(Graphics g)
	{
		Image XUI_011 = World.getMenuImage("/ui/XUI_011.png");

		                                                                            gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, false), 0, GameCanvas.SCREEN_HEIGHT - 50, 0);

                                                                                                                                                            gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, false), 0, GameCanvas.SCREEN_HEIGHT - 30, 0);

                                                                            gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, false), 0, GameCanvas.SCREEN_HEIGHT - XUI_011.getHeight(), 0);

                                                                                                                                                            gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, true), 0, GameCanvas.SCREEN_HEIGHT - 70, 0);



		g.setColor(107, 107, 107);
										g.fillRect(8, GameCanvas.SCREEN_HEIGHT - 66, GameCanvas.SCREEN_WIDTH,
						  62);
		g.setColor(235, 195, 91);
										g.fillRect(8, GameCanvas.SCREEN_HEIGHT - 60, GameCanvas.SCREEN_WIDTH, 50);



		g.setColor(88, 88, 88);
		g.fillRect(GameCanvas.SCREEN_WIDTH - XUI_011.getWidth(), GameCanvas.SCREEN_HEIGHT - 66, 5, 64);



		                                                                            gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, false), GameCanvas.SCREEN_WIDTH - XUI_011.getWidth(), GameCanvas.SCREEN_HEIGHT - 50, 0);

                                                                                                                                                            gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, false), GameCanvas.SCREEN_WIDTH - XUI_011.getWidth(), GameCanvas.SCREEN_HEIGHT - 30, 0);

                                                                                                                                                            gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, false), GameCanvas.SCREEN_WIDTH - XUI_011.getWidth(), GameCanvas.SCREEN_HEIGHT - XUI_011.getHeight(), 0);

                                                                                                                                                            gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, true), GameCanvas.SCREEN_WIDTH - XUI_011.getWidth(), GameCanvas.SCREEN_HEIGHT - 70, 0);


		showAbout(g, 0, GameCanvas.SCREEN_HEIGHT - 90, 80, 24);
	}

	public static void drawTextLine1(Graphics g, int x, int y, int w, String text, boolean isCenter)
	{
		if (isCenter) {
			drawText(g, x, y, w, text, false);
		}
	}

	public static void drawTextLine(Graphics g, int x, int y, int w, String text, boolean isCenter)
	{
		if (isCenter) {
			int left = x + (w - Tools.getTextWidth(text)) / 2;
			drawText(g, left, y, w, text, false);
		} else {
			drawText(g, x, y, w, text, false);
		}
	}

	public static void drawText(Graphics g, int x_dest, int y_dest, int width, String text, boolean isVertical)
	{
		drawText(g, x_dest, y_dest, width, text, isVertical, null);
	}

	public static int WIDTH = Math.min(176, GameCanvas.SCREEN_WIDTH);
	public static int HEIGHT = GameCanvas.SCREEN_HEIGHT > 220 ? 204 : GameCanvas.SCREEN_HEIGHT;

	public static int LEFT = (GameCanvas.SCREEN_WIDTH - WIDTH) / 2;

	public static int TOP = (GameCanvas.SCREEN_HEIGHT - HEIGHT) / 2;

	public static final int SPACE = HEIGHT > 204 ? HEIGHT - 204 : 0;
	public static final int RIGHT = LEFT + WIDTH;
	public static final int BOTTOM = TOP + HEIGHT;


	public static final int COLOR_LOADING = 16777215;

	public static final int COLOR_MESSAGE = 14805959;


	public static final int COLOR_NAME = 801828;


	public static final int COLOR_TEXT = 604705;


	public static int colorText = COLOR_TEXT;


	public static final int COLOR_BUTTON = 2839622;

	// '|' breaks the line, '#' switches to red, '@' back to the text colour
	private static void drawText(Graphics g, int x_dest, int y_dest, int width, String text, boolean isVertical,
								 int[] colors)
	{
		g.setColor(colorText);
		int cx = gc.clipW > 0 ? gc.clipX : 0;
		int cy = gc.clipH > 0 ? gc.clipY : 0;
		int cw = gc.clipW > 0 ? gc.clipW : GameCanvas.SCREEN_WIDTH;
		int ch = gc.clipH > 0 ? gc.clipH : GameCanvas.SCREEN_HEIGHT;

		int x = 0;
		int y = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '|') {
				x = 0;
				y += gc.LINE_HEIGHT;
			} else if (c == '#') {
				g.setColor(16711680);
			} else if (c == '@') {
				g.setColor(colorText = COLOR_TEXT);
			} else {
				if ((x > 0) && (x + gc.font.charWidth(c) > width)) {
					x = 0;
					y += gc.LINE_HEIGHT;
					i--;
				} else {
					int tx;
					int ty;

					if (isVertical) {
						tx = x_dest + y;
						ty = y_dest + x;
					} else {
						tx = x_dest + x;
						ty = y_dest + y;
					}
					if (gc.collide(cx, cy, cw, ch, tx, ty - gc.FONT_HEIGHT / 2, tx + gc.FONT_WIDTH,
							ty + gc.FONT_HEIGHT * 2)) {
						if (colors != null) {
							g.drawString("" + c, tx, ty, 0);
						} else {
							g.drawChar(c, tx, ty, 0);
						}
					}
					x += gc.font.charWidth(c);
				}
			}
		}
	}

	public static void showDialog(Graphics g, String name, String dialog, int frame, int x, int y, int w, int h,
								  boolean left)
	{
		int img_nameH = 49;
		if (dialog == null)
			return;
		if (dialog.length() == 0)
			return;
		if (h < g.getFont().getHeight())
			return;
		if (w < g.getFont().charWidth(dialog.charAt(0)))
			return;

		waitTime = frame * 80;

		show_MISSIONUIINTROS(g);
		int fontW = 0;
		int fontH = g.getFont().getHeight();

		if ((name != null) && (name.length() > 0)) {
			g.setColor(0);
			gc.drawString(g, name, img_nameH - name.length() / 2, y - img_nameH / 5 - 5, Graphics.HCENTER | Graphics.VCENTER);
		}

		lastW = (w - 12);
		lastH = (h - 12);

		int startX = x + 6 + 2;
		int startY = y + 6 + 2;
		int checki = 0;


		boolean skip = false;

		for (int i = 0; i < dialog.length(); i++) {
			gc.updateKeyBegin();

			if (gc.keyConfirmed()) {
				skip = true;
			}

			fontW = g.getFont().charWidth(dialog.charAt(i));
			checki = check(dialog, 0, fontW, fontH, i);
			if (checki != 0) {
				i += checki - 1;
				continue;
			}
			if (lastW < fontW) {
				lastH -= fontH + 2;
				lastW = (w - 12);
				startX = x + 6 + 2;
				startY += fontH + 2;
			}
			if (lastH <= fontH) {

				skip = false;

				gc.flush();
				World.waitAnyKey(waitTime, GameCanvas.GK_A | GameCanvas.GK_LEFT_SOFT | GameCanvas.GK_RIGHT_SOFT);
				show_MISSIONUIINTROS(g);
				lastH = (h - 12);
				lastW = (w - 12);
				startX = x + 6 + 2;
				startY = y + 6 + 2;
			}

			if (!skip) {
				for (int k = 3; k > 0; k--) {
					GameCanvas.setClip(g, startX, startY, (fontW + 2) / k, (fontH + 2) / k);
					g.setColor(dialogColor1);
					g.drawChar(dialog.charAt(i), startX, startY, 0);
					GameCanvas.restoreClip(g);
					gc.flush();
				}
				World.waitAnyTime(80L);
			} else {
				g.setColor(dialogColor1);
				g.drawChar(dialog.charAt(i), startX, startY, 0);
			}
			startX += fontW + 2;
			lastW -= fontW + 2;
		}

		gc.flush();

		World.waitAnyKey(waitTime, GameCanvas.GK_A | GameCanvas.GK_LEFT_SOFT | GameCanvas.GK_RIGHT_SOFT);
	}

	public static void showPoem(Scene scene, Graphics g, String dialog, int frame, int direction, int x, int y, int w,
								int h, int fontW, int fontH)
	{
		if (dialog == null)
			return;
		if (h < g.getFont().getHeight())
			return;
		if (w < g.getFont().charWidth(dialog.charAt(0)))
			return;

		lastW = w;
		lastH = h;

		int startX = x;
		int startY = y;

		if (direction == 1) {
			startX = x + w - fontW;
		}

		int checki = 0;


		boolean skip = false;

		World.g.setColor(0);
		World.g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		for (int i = 0; i < dialog.length(); i++) {
			checki = check(dialog, direction, fontW, fontH, i);
			if (checki != 0) {
				i += checki - 1;
				continue;
			}
			if (direction == 0) {
				if (lastW < fontW) {
					lastH -= fontH;
					lastW = w;
					startX = x;
					startY += fontH;
				}
				if (lastH < fontH) {

					skip = false;

					gc.flush();
					World.waitAnyKey();

					scene.draw(g);

					World.g.setColor(0);
					World.g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
					lastH = h;
					lastW = w;
					startX = x;
					startY = y;
				}
			} else {
				if (lastH < fontH) {
					lastW -= fontW;
					lastH = h;
					startY = y;
					startX -= fontW;
				}
				if (lastW < fontW) {

					skip = false;

					gc.flush();
					World.waitAnyKey();

					scene.draw(g);

					World.g.setColor(0);
					World.g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
					lastH = h;
					lastW = w;
					startX = x + w - fontW;
					startY = y;
				}
			}

			gc.updateKeyBegin();

			if (gc.keyConfirmed()) {
				skip = true;
			}

			gc.updateKeyEnd();
			int dialogColor1 = 16777215;
			int dialogColor2 = 9712389;

			if (!skip) {
				for (int k = 3; k > 0; k--) {
					GameCanvas.setClip(g, startX - 1, startY - 1, (fontW + 2) / k, (fontH + 2) / k);
					Tools.drawShineString(g, dialog.substring(i, i + 1), startX, startY, dialogColor2, dialogColor1, 0);
					GameCanvas.restoreClip(g);
					gc.flush();
				}
				World.waitAnyKey(100L);
			} else {

				Tools.drawShineString(g, dialog.substring(i, i + 1), startX, startY, dialogColor2, dialogColor1, 0);
			}
			if (direction == 0) {
				startX += fontW;
				lastW -= fontW;
			} else {
				startY += fontH;
				lastH -= fontH;
			}
		}

		drawSkipCG(g);

		gc.flush();

		World.waitAnyKey();
	}


	private static int SMALL_TOP = 10 + 8;
	private static int SMALL_Y = 128 - SMALL_TOP - 4 - 13;

    public static void showHelpAbout(Graphics g, String helpStr,
                                     boolean isCenter) {
        g.setFont(gc.font);
        String[] strList = Tools.splitString(helpStr, '|', gc.SCREEN_WIDTH - 25);
        int lineNum = (gc.SCREEN_HEIGHT - 12 - 4) / gc.FONT_H;
        int curline = 0;
        boolean quit = false;
        while (!quit) {
            gc.updateKeyBegin();
            showAbout(g, 0, 0, gc.SCREEN_WIDTH, gc.SCREEN_HEIGHT);
            g.setColor(0x000000);
            for (int i = 0; i < lineNum; i++) {
                if (curline + i >= strList.length) {
                    break;
                }
                if (isCenter) {
                    gc.drawString(g, strList[curline + i],
                                  gc.SCREEN_WIDTH /
                                  2, (10 + i * gc.FONT_H),
                                  Graphics.HCENTER);
                }
                else {
                    gc.drawString(g, strList[curline + i], 10,
                                  (10 + i * gc.FONT_H),
                                  0);
                }
            }
            UI.drawConfirm(g, 0, 0, gc.SCREEN_WIDTH, gc.SCREEN_HEIGHT, false,
                         true, false);

            if (gc.haveKeyRepeated(GameCanvas.GK_UP) && curline > 0) {
                --curline;
            }
            if (gc.haveKeyRepeated(GameCanvas.GK_DOWN)) {
                if (curline + lineNum < strList.length) {
                    ++curline;
                }
            }
            else if (gc.keyCanceled()) {
                quit = true;
            }
            gc.updateKeyEnd();
            gc.flush();
            World.waitAnyTime(60L);
        }

    }
	private static int HEIGHT1; //大框的高度
	private static final int HEIGHT_OFF = 80; //对话框距离底部的高度

	public static void initResource() {
		if (gc.SCREEN_WIDTH > 176) {
			OFF_X = (gc.SCREEN_WIDTH - 176) / 2;
			OFF_Y = (gc.SCREEN_HEIGHT - 208) / 2;
			TOP = OFF_Y + 8 + 28;
			HEIGHT1 = 208 - TOP - 28 - 28 - 24 + OFF_Y;
			HEIGHT = 208 - TOP - 24 + OFF_Y;
		} else {
			SMALL_Y = 128 - SMALL_TOP - 4 - 13;
			TOP = OFF_Y + 8 + 28;//游戏
			HEIGHT1 = gc.SCREEN_HEIGHT - TOP - 24 - 28 - 28;//游戏
			HEIGHT = gc.SCREEN_HEIGHT - TOP - 24;//游戏
		}
		LEFT = OFF_X + 8;
		WIDTH = gc.SCREEN_WIDTH - LEFT * 2;
		COVER_VIEW = new byte[] {
			COVER_STARTGAME, COVER_LOADGAME, COVER_MOREPERFECT, COVER_SETGAME,
			COVER_HELP, COVER_ABOUT, COVER_EXITGAME};
	}

	public static void releaseResource() {
	}

	/**
	 * 短信购买提示
	 * @param g Graphics
	 * @param smsIndex int
	 */
	public static boolean showSMSPanel(Graphics g, int smsIndex) {
		int qian = 0;
		StringBuffer sb = new StringBuffer();
		sb.append(Tools.CH_STR[smsIndex]);
		if (smsIndex == 14) {
			sb.append("需游戏币1000");
			qian = 1000;
		}else if (smsIndex == 7) {
			sb.append("需游戏币1000");
			qian = 1000;
		}else if (smsIndex == 0) {
			sb.append("需游戏币500");
			qian = 500;
		}else if (smsIndex == 15) {
			sb.append("需游戏币1000");
			qian = 1000;
		}else if (smsIndex == 13) {
			sb.append("需游戏币300");
			qian = 300;
		}
		if (showConfirm(g, sb.toString(), true)) {
			if (World.myteam.gold >= qian) {
				World.updateSMSFlag(smsIndex);
				World.myteam.gold -= qian;
				if (smsIndex != 13) {
					showMessage(g, Tools.CH_STR_SUCESS[smsIndex], 10, 2);
				}
				return true;
			}
			else {
				showMessage(g, "金钱不够，继续打怪。",
							10, 2);
			}
		}
		World.scene.drawIfAvaiable();
		return false;
	}
	//----------------------cover-------------------------------
	private static byte[] COVER_VIEW;
	private static final byte COVER_STARTGAME = 0;
	private static final byte COVER_LOADGAME = 1;
	private static final byte COVER_SETGAME = 2;
	private static final byte COVER_HELP = 3;
	private static final byte COVER_ABOUT = 4;
	private static final byte COVER_QQCENTER = 5;
	private static final byte COVER_EXITGAME = 6;
	private static final byte COVER_BESTGAME = 7;
	private static final byte COVER_MOREGAME = 8;
	private static final byte COVER_MOREPERFECT = 9;
	private static final byte COVER_X6GAME=10;
	private static final byte COVER_MAM1=11;
	private static final byte COVER_MAM2=12;
	private static final int COVER_LENGTH = 11;
	public static void showCover(Graphics g) {
		int curIndex = 0;
		boolean quit = false;
		int tick = 0;
		while (!quit) {
			gc.updateKeyBegin();
			tick++;
			if (gc.keyConfirmed()) {
				// a confirmed choice restarts the loop without ending the key frame or redrawing
				switch (COVER_VIEW[curIndex]) {
					case COVER_STARTGAME:
						World.initRecord();
						quit = true;
						continue;
					case COVER_LOADGAME:
						if (World.loadRecord()) {
							quit = true;
						}
						continue;
					case COVER_SETGAME:
						World.soundConfirm();
						continue;
					case COVER_HELP:
						UI.showHelpAbout(g, Tools.getInfo(Tools.INFO_HELP),
										 false);
						continue;
					case COVER_ABOUT:
						UI.showHelpAbout(g, Tools.getInfo(Tools.INFO_ABOUT),
										 true);
						continue;
					case COVER_QQCENTER:
						quit = Tools.gotoWebsite(Tools.getInfo(Tools.INFO_WEB_QQGAMECENTER), true);
						if (quit) {
							World.destroy();
						}
						continue;
					case COVER_EXITGAME:
						if (showConfirm(World.g, "是否退出游戏?", true))
						{
							quit = true;
							World.destroy();
						}
						continue;
					case COVER_MOREPERFECT:
					   quit = Tools.gotoWebsite(Tools.getInfo(Tools.INFO_WEB_EMM), true);
						if (quit) {
							World.destroy();
						}
					  continue;
					case COVER_X6GAME:
					  quit = Tools.gotoWebsite(Tools.getInfo(Tools.INFO_WEB_EMM), true);
						if (quit) {
									World.destroy();
						}
						continue;
					case COVER_MAM1:
					  quit = Tools.gotoWebsite(Tools.getInfo(Tools.INFO_WEB_MAN1), true);
						if (quit) {
									World.destroy();
						}
						continue;
					case COVER_MAM2:
					  quit = Tools.gotoWebsite(Tools.getInfo(Tools.INFO_WEB_MAN2), true);
						if (quit) {
									World.destroy();
						}
						continue;
					default:
						continue;
				}
			}
			else if (gc.keyCanceled()) {

			} else {
				if (gc.haveKeyRepeated(GameCanvas.GK_UP | GameCanvas.GK_LEFT)) {
					tick = 0;
					if (curIndex > 0) {
						curIndex--;
					}
					else {
						curIndex = COVER_VIEW.length - 1;
					}
				}
				else if (gc.haveKeyRepeated(GameCanvas.GK_DOWN | GameCanvas.GK_RIGHT)) {
					tick = 0;
					if (curIndex < COVER_VIEW.length - 1) {
						curIndex++;
					}
					else {
						curIndex = 0;
					}
				}
			}
			gc.updateKeyEnd();
			Image menu = World.getMenuImage("/ui/cover_zi.png");
			final int ITEM_WIDTH = menu.getWidth();
			final int ITEM_HEIGHT = menu.getHeight() / COVER_LENGTH;
			final int L = (gc.SCREEN_WIDTH - menu.getWidth()) / 2;
			final int T = gc.SCREEN_HEIGHT - ITEM_HEIGHT - 8;
			Image cover = World.getMenuImage("/ui/cover.png");
			Image arrowImg = World.getMenuImage("/ui/jiantou01.png");
			g.setColor(0);
			g.fillRect(0, 0, gc.SCREEN_WIDTH, gc.SCREEN_HEIGHT);
			g.drawImage(cover, gc.SCREEN_WIDTH / 2, gc.SCREEN_HEIGHT / 2,
						 Graphics.HCENTER | Graphics.VCENTER);

			gc.drawRegion(arrowImg, 0, 0, arrowImg.getWidth(), arrowImg.getHeight(),
						  gc.trans(false, false), L - 14, T + 6, 0);
			gc.drawRegion(arrowImg, 0, 0, arrowImg.getWidth(), arrowImg.getHeight(),
						  gc.trans(true, true), L + menu.getWidth() - 3, T + 6, 0);
			gc.drawRegion(menu, 0, 1 + COVER_VIEW[curIndex] * ITEM_HEIGHT,
						  ITEM_WIDTH, ITEM_HEIGHT, 0, L, T, 0);


			gc.flush();
			World.waitOneFrame();
		}
		World.setGameStatus(0);
		World.clearResource(2);
	}

	/**
	 * 显示存档选择界面
	 * @param isLoad boolean
	 * @param isEmpty boolean[]
	 * @param names String[]
	 * @param intros String[]
	 * @return int 存档索引
	 */
	public static int showMultiRecord(boolean isLoad, boolean[] isEmpty,
									  String[] names, String[] intros) {
		String[] items, itemstime;
		items = new String[names.length];
		itemstime = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			items[i] = intros[i];
			itemstime[i] = names[i];
		}
		int idx = World.curRecordIndex;
		final Graphics g = World.g;
		while (true) {
			idx = showSelectorload(g, idx,
							   (isLoad ? "读取" : "保存") +
							   "记录",
							   items, itemstime, true);
			if (idx < 0) {
				return idx;
			}
			if (isEmpty[idx]) {
				if (isLoad) {
					showMessage(g, "当前记录为空", 0, MSG_NONE);
					continue;
				}
			}
			else {
				if (!isLoad &&
					!showConfirm(g, "是否覆盖当前记录？")) {
					continue;
				}
			}
			break;
		}
		return idx;
	}
    /**
     * 游戏中的对话框
     * @param g Graphics
     * @param text String
     * @param isCenter boolean
     * @return boolean
     */
    public static boolean showImgConfirm(Graphics g, String text,
                                  boolean isCenter) {
        int X, Y, W, H, H2;
        int GW, GH;
        Image last = World.createImage("/quitAsk.png");
        
        if (gc.SCREEN_WIDTH > 220) {
            GW = 176;
            GH = 208;
        } else {
            GW = gc.SCREEN_WIDTH;
            GH = gc.SCREEN_HEIGHT;
        }
        
        int L = 0;
        int h=0;//y方向
        int u=0;
        int w=0;
        if(gc.SCREEN_WIDTH>250)
        {L=70;h=27;u=15;}
        else if(gc.SCREEN_WIDTH>200&gc.SCREEN_WIDTH<250)
        {L=35;w=15;}
        else if(gc.SCREEN_WIDTH<200)
        {L=0;w=15;}

        X = 10;
        Y = GH / 10;
        W = GW - 20;
        H = GH / 2;
        H2 = GH / 8;

        World.g.setColor(0x000000);
        World.g.fillRect(0, 0, gc.SCREEN_WIDTH, gc.SCREEN_HEIGHT);
        World.g.drawImage(last, gc.SCREEN_WIDTH >> 1, gc.SCREEN_HEIGHT >> 1, Graphics.HCENTER | Graphics.VCENTER);
        World.g.setColor(255, 255, 255);
        
        World.g.drawString("确定", 0, gc.SCREEN_HEIGHT - 25, 0);
        World.g.drawString("取消", gc.SCREEN_WIDTH - 40, gc.SCREEN_HEIGHT - 25, 0);
        
        String[] strList = Tools.splitString(text, '|', W - 25);
        int lineNum = H / gc.FONT_H;
        int curLine = 0;
        boolean isquit = false;
        boolean confirm = false;
        
        int M = 0;
        while (!isquit) {
            gc.updateKeyBegin();
            if(gc.SCREEN_WIDTH>180){M = -15;}
            else{M = 35;}
            
            g.setColor(dialogColor1);
            if (strList.length < lineNum) { //文字全部居中显示
                int top = Y + H2 + ((lineNum - strList.length) / 2) *
                    gc.FONT_H;
                for (int i = 0; i < strList.length; i++) {

                    if (isCenter) {
                        g.setColor(dialogColor1);
                        if (strList[i].endsWith("#0xff0000")) {
                            g.setColor(255, 0, 0);
                        }
                        gc.drawString(g, strList[i], gc.SCREEN_WIDTH / 2,
                                      top + i * gc.FONT_H + 20 - M,
                                      Graphics.TOP | Graphics.
                                      HCENTER);

                    }
                    else {
                        gc.drawString(g, strList[i], gc.SCREEN_WIDTH / 2,
                                      top + i * gc.FONT_H + 30 - M,
                                      Graphics.TOP | Graphics.
                                      HCENTER);
                    }
                }
            }
            else {
                int top = Y + H2;
                for (int i = 0; i < lineNum; i++) {
                    if (isCenter) {
                        g.setColor(dialogColor1);
                        if (strList[curLine + i].endsWith("#0xff0000")) {
                            g.setColor(255, 0, 0);
                        }
                        gc.drawString(g, strList[curLine + i], gc.SCREEN_WIDTH / 2,
                                      top + i * gc.FONT_H + 30 - M-h,
                                      Graphics.TOP | Graphics.
                                      HCENTER);
                    }
                    else {
                        gc.drawString(g, strList[curLine + i],
                                      gc.SCREEN_WIDTH / 2,
                                      top + i * gc.FONT_H + 30 - M,
                                      Graphics.TOP | Graphics.
                                      HCENTER);
                    }
                }
                if(curLine > 0){
                    drawArrow(g, X +L, Y + 14-M+w, W,
                              H2 * 2 + H - 8, DIR_UP, false);

                    if (gc.haveKeyRepeated(GameCanvas.GK_UP)) {
                        curLine--;
                        World.g.setColor(0x000000);
                        World.g.fillRect(0, 0, gc.SCREEN_WIDTH, gc.SCREEN_HEIGHT);
                        World.g.drawImage(last, gc.SCREEN_WIDTH >> 1, gc.SCREEN_HEIGHT >> 1, Graphics.HCENTER | Graphics.VCENTER);
                        World.g.setColor(255, 255, 255);
                
                       
                        World.g.drawString("确定", 0, gc.SCREEN_HEIGHT - 25, 0);
                        World.g.drawString("取消", gc.SCREEN_WIDTH - 40, gc.SCREEN_HEIGHT - 25, 0);
                    }
                }
                if(curLine < strList.length - lineNum){
                    drawArrow(g, X + L, Y + 14-M+35-h-u,
                              W,
                              H2 * 2 + H - 8, DIR_DOWN, false);
                    if (gc.haveKeyRepeated(GameCanvas.GK_DOWN)) {
                        curLine++;
                        World.g.setColor(0x000000);
                        World.g.fillRect(0, 0, gc.SCREEN_WIDTH, gc.SCREEN_HEIGHT);
                        World.g.drawImage(last, gc.SCREEN_WIDTH >> 1, gc.SCREEN_HEIGHT >> 1, Graphics.HCENTER | Graphics.VCENTER);
                        World.g.setColor(255, 255, 255);
                       
                        World.g.drawString("确定", 0, gc.SCREEN_HEIGHT - 25, 0);
                        World.g.drawString("取消", gc.SCREEN_WIDTH - 40, gc.SCREEN_HEIGHT - 25, 0);
                    }
                }
            }
            if (gc.keyConfirmed2()) {
                confirm = true;
                isquit = true;
            }
            else if (gc.keyCanceled()) {
                confirm = false;
                isquit = true;
            }

            gc.updateKeyEnd();
            gc.flush();
            World.waitOneFrame();
        }
        return confirm;
    }


//----------------------System Menu-------------------------------
	private static final String[] SYS_MENUSTR = {
		"存储进度", "读取进度", "音乐开/关", "游戏帮助",
		"退出游戏"
	};
	private static final byte SYSMENU_SAVENOW = 0;
	private static final byte SYSMENU_LOADRECORD = 1;
	private static final byte SYSMENU_SETTING = 2;
	private static final byte SYSMENU_HELP = 3;
	private static final byte SYSMENU_EXITGAME = 4;
	private static final String[] SYS_TIPS = {
			"飞行", "经验","金","爱买啥买啥"};
	private static final byte SYSMENU_GODRCE = 0;
	private static final byte SYSMENU_FLY = 1;
	private static final byte SYSMENU_DOUBLEEXP = 2;
	private static final byte SYSMENU_BUYLEVEL3 = 3;
	public static void showSystemMenu(Graphics g, Scene scene) {
		int curIndex = 0;
		int topIndex = 0;
		final int listCount = SYS_MENUSTR.length;
		boolean quit = false;
		int tick = 0;
		while (!quit) {
			gc.updateKeyBegin();
			tick++;
			if (gc.keyConfirmed()) {
				switch (curIndex) {
					case SYSMENU_SAVENOW:
						if (World.saveRecord(1) > -1) {
							showMessage(g, "存档完成!", 10, MSG_NONE);
						}
						else {
							showMessage(g, "放弃存档!", 10, MSG_NONE);
						}
						break;
					case SYSMENU_LOADRECORD: //进度恢复
						if (World.loadRecord()) {
							World.loadLevel();
							quit = true;
							return;
						}

						break;
					case SYSMENU_SETTING:
						World.soundConfirm();
						break;
					case SYSMENU_HELP:
						UI.showHelpAbout(g, Tools.getInfo(Tools.INFO_HELP),
										 false);
						break;
					case SYSMENU_EXITGAME:
						if (UI.showConfirm(g, "是否退出游戏?")) {
							World.loadLevel(0, -1, -1, -1);
							quit = true;
							return;
						}
						break;
				}
				World.scene.drawIfAvaiable();
			}
			else if (gc.keyCanceled()) {
				quit = true;
				continue;
			}
			else if (gc.haveKeyRepeated(GameCanvas.GK_UP)) {
				tick = 0;
				if (curIndex > 0) {
					curIndex--;
					if (curIndex < topIndex) {
						topIndex--;
					}
				}
				else {
					curIndex = SYS_MENUSTR.length - 1;
					topIndex = SYS_MENUSTR.length - listCount;
				}
			}
			else if (gc.haveKeyRepeated(GameCanvas.GK_DOWN)) {
				tick = 0;
				if (curIndex < SYS_MENUSTR.length - 1) {
					curIndex++;
					if (curIndex >= topIndex + listCount) {
						topIndex++;
					}
				}
				else {
					curIndex = 0;
					topIndex = 0;
				}
			}

			showSystemMenuBG(g, curIndex);
			showSystemMenuUI(g, curIndex);

			drawConfirm(g, gc.SCREEN_X(),
						gc.SCREEN_HEIGHT - gc.SCREEN_Y(),
						gc.SCREEN_WIDTH - (gc.SCREEN_X()) * 2, 0, true, true, false);
			gc.updateKeyEnd();

			gc.flush();
			World.waitOneFrame();
		}
	}

	public static void showSUCCESSS(Graphics g, Scene scene,
							   int Index) {
		boolean isquit = false;
		int index = 0;
		int nameindex = 0;
		while (!isquit) {
			gc.updateKeyBegin();
			if (!gc.keyConfirmed()) {
				if (gc.keyCanceled()) {
					isquit = true;
				}
			}
			switch (index) {
				case 0:
					if (gc.haveKeyRepeated(GameCanvas.GK_UP)) {
						nameindex = Tools.limit2(nameindex - 1, 0,
							Successs.length - 1);
					}
					else if (gc.haveKeyRepeated(GameCanvas.GK_DOWN)) {
						nameindex = Tools.limit2(nameindex + 1, 0,
							Successs.length - 1);
					}

					break;
			}

			show_SystemBG(g, Index);
			show_SUCCESSSNAME(g, nameindex);
			show_SUCCESSSUI(g, nameindex);
			drawConfirm(g, gc.SCREEN_X(),
						gc.SCREEN_HEIGHT - gc.SCREEN_Y(),
						gc.SCREEN_WIDTH - (gc.SCREEN_X()) * 2, 0, true, true, false);
			gc.updateKeyEnd();

			gc.flush();
			World.waitOneFrame();
		}
	}

	private static final String[] Successs = {
			"", "", "", "", "", "", "",
			""};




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
		
		gc.drawRegion(XUI_013,0,0,XUI_013.getWidth(),XUI_013.getHeight(),GameCanvas.trans(false,false),GameCanvas.SCREEN_X()+58,GameCanvas.SCREEN_Y()+27,0);
		gc.drawRegion(XUI_013,0,0,XUI_013.getWidth(),XUI_013.getHeight(),GameCanvas.trans(true,false),GameCanvas.SCREEN_WIDTH-GameCanvas.SCREEN_X()-3-XUI_013.getWidth(),GameCanvas.SCREEN_Y()+27,0);
		gc.drawRegion(XUI_013,0,0,XUI_013.getWidth(),XUI_013.getHeight(),GameCanvas.trans(false,true),GameCanvas.SCREEN_X()+58,GameCanvas.SCREEN_Y()+27+144-XUI_013.getHeight(),0);
		gc.drawRegion(XUI_013,0,0,XUI_013.getWidth(),XUI_013.getHeight(),GameCanvas.trans(true,true),GameCanvas.SCREEN_WIDTH-GameCanvas.SCREEN_X()-3-XUI_013.getWidth(),GameCanvas.SCREEN_Y()+27+144-XUI_013.getHeight(),0);
		
	}
	
	private static void show_SUCCESSSNAME(Graphics g,int nameindex){
		Image XUI_031=World.getMenuImage("/ui/XUI_031.png");
	    Image XUI_030=World.getMenuImage("/ui/XUI_030.png");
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
	
	
	public static void showTIPS(Graphics g, Scene scene,int Index){
		int curIndex=0;
		int topIndex=0;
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
				if(World.isLearnFly){
					System.out.println("！！！！！！！7");
					showMessage(g,"已经学会飞仙|不能重复购买",10,0);
				}else{
					
				  UI.showSMSPanel(g,7);
				  
				}
				break;
				
			case 2:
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
			} else if(GameCanvas.haveKeyRepeated(GameCanvas.GK_UP)){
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
			} else if(GameCanvas.haveKeyRepeated(GameCanvas.GK_DOWN)){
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
	private static void showSystemMenuUI(Graphics g,int curIndex){
		Image xitong=World.getMenuImage("/ui/xitong.png");
		for (int i=0;i<SYS_MENUSTR.length;i++){
			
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
		
		gc.drawRegion(XUI_Word,0,XUI_Word.getHeight()/5*4,XUI_Word.getWidth(),XUI_Word.getHeight()/5,0,GameCanvas.SCREEN_WIDTH/2-XUI_Word.getWidth()/2,GameCanvas.SCREEN_Y()+XUI_01.getHeight()/2-XUI_Word.getHeight()/12,0);
		
		
	}
	
	private static void showSystemTipsBG(Graphics g,int curIndex){
		Image XUI_013=World.getMenuImage("/ui/XUI_013.png");
		
		g.setColor(218,212,149);
		g.fillRect(GameCanvas.SCREEN_X(),GameCanvas.SCREEN_Y(),GameCanvas.SCREEN_WIDTH()-1,GameCanvas.SCREEN_HEIGHT()-1);
		g.setColor(82,46,0);
		g.drawRect(GameCanvas.SCREEN_X(),GameCanvas.SCREEN_Y(),GameCanvas.SCREEN_WIDTH()-1,GameCanvas.SCREEN_HEIGHT()-1);
		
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
			CurIndex=0;
			TopIndex=0;
			
			drawScene(g);
			drawTitle(g,null,menuindex);
			if (gc.keyCanceled()){
				isquit=true;
			}
			if (gc.keyConfirmed() ){
				if (menuindex==COUNT-1){
					isquit=true;
					UI.showGameMenu(menuindex);
				} else{			
					UI.showGameMenu(menuindex);	
				}
			}
			 else if (gc.haveKeyPressed(GameCanvas.GK_UP)){
				menuindex=Tools.limit2(menuindex-1,0,COUNT-1);
			 } else if (gc.haveKeyPressed(GameCanvas.GK_DOWN)){
				menuindex=Tools.limit2(menuindex+1,0,COUNT-1);
			 }
			
			 gc.updateKeyEnd();
			 gc.flush();
			World.waitOneFrame();	
		}
		
		releaseMenuResource();
	}

	
	

	public static void showGameMenu(int menuindex){
	switch (menuindex){	
	case GAMEMENU_ROLE:
		showRoleAtt(World.g,menuindex);
		break;
	case GAMEMENU_GOODS:
		showGoods(World.g,menuindex);
		break;
	case GAMEMENU_COMBINING:
		showCombiningARMS(World.g,menuindex);
		
		break;
	case GAMEMENU_YUKONSHI:
		showCombiningGOODS(World.g,menuindex);
		break;
	case GAMEMENU_SYSTEM:
		showSystemMenu(World.g,World.scene);
		break;
	default: break;
	}
	}
	
	/**
	 * 物品: the bag. Items (use, sell) or books, until cancel; mateList is set by initGameMenu.
	 * Each list starts at its top entry: a list emptied by the last sale leaves CurIndex at -1.
	 */
	private static void showGoods(Graphics g, int menuindex) {
		int kind = 0;
		while (kind >= 0) {
			CurIndex = TopIndex = 0;
			World.scene.drawScene(g);
			show_BG(g, menuindex);
			kind = showSelector(g, " ", new String[] { "物品", "秘籍" }, true, false);
			if (kind == 0) {
				showGoodsList(g);
			} else if (kind == 1) {
				showBooksList(g, menuindex);
			}
		}
	}

	public static void drawScene(Graphics g){
		drawScene(g,World.scene);
	}
	
	public static void drawScene(Graphics g,Scene scene){
		drawScene(g,scene,true);
	}
	public static void drawScene(Graphics g,Scene scene,boolean update){
		if (scene==null || scene.bg==null || scene.anims==null){
			return;
		}
 

		if (update){
			scene.updateFrame();
		}
		scene.draw(g);
	}



    private static final String[] GOODS_BOOK_MENU = {
            "使用物品",
            "淘汰出售"
    };

    private static void showBooksList(Graphics g,int menuindex) {
        OwnTeam myteam=World.myteam;
        boolean isquit = false;
        while (!isquit){
            Unit [] books=World.myteam.getItem(new int[]{Data.ITEM_BOOK},true);
            String[] names = new String[books.length];
            String[] other = new String[books.length];
            String[] intro = new String[books.length];
            byte[] icons = new byte[books.length];
            boolean[] special = new boolean[books.length];

            for (int i = 0; i < books.length; i++) {
                names[i] = books[i].name;
                other[i] = String.valueOf(books[i].count);
                intro[i] = books[i].intro;
                if(books[i].datatype==Data.ITEM_BOOK)
                    intro[i]+=","+books[i].uselevel+"级可用";
                icons[i] = getIcon(Data.TYPE_ITEM, books[i]);
                if(books[i].datatype==Data.ITEM_REC||books[i].datatype==Data.ITEM_ASIS){
                    special[i]=!books[i].costround;
                }
            }

            while (CurIndex >= names.length) {
                CurIndex--;
                TopIndex = Math.max(0, TopIndex - 1);
            }

            int booksindex=showPackageList(g, icons, names, other, 3, intro);
            if (booksindex >= 0 & booksindex < books.length) {
                Unit item = books[booksindex];
                int index = showSelector(g, " ", GOODS_BOOK_MENU, true, false);
                switch (index) {
                    case 0:
                    {
                        Mate mate=getUser(g);
                        if (mate==null)
                        continue;
                        if(item.datatype==Data.ITEM_BOOK)
                        {
                            if (mate!=null&&mate.matchArtical(Data.TYPE_ITEM, item)) {
                                mate.useItem(myteam,item);
                                myteam.delItem(item.id, 1);
                        }
                        continue;
                        }else {showMessage(g,"不能用",10,MSG_MENU);continue;}


                    }
                    case 1:
                    {
                        showShopPanel(g,SHOP_SALEGOODS,item);
                        continue;
                    }
                }
            } else {
                isquit = true;
            }
        }
    }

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
         while (!isquit) {
            World.human[mateIndex].refreshAttribute();
            Mate mate = World.myteam.mates[mateIndex];
            GameCanvas.updateKeyBegin();
            if (GameCanvas.keyConfirmed()) {
                if (index < 1) {
                    index++;
                }
                else if (index==1) {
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
                    if (armsidex!=-1&amrsIndex!=-1) {
                        if(mate.getArm(amrsIndex)!=null){
                            if(operation==1){
                                if (mate.replaceArm(arms[armsidex].armtype,arms[armsidex])!=null){
                                    showMessage(g,"装备了"+arms[armsidex].name,10,MSG_MENU);
                                    index--;
                                }
                                else{
                                    showMessage(g,"暂时不能使用",10,MSG_MENU);
                                    index--;
                                }
                            }
                            if(operation==2){
                                if (mate.replaceArm(arms[armsidex].armtype,arms[armsidex])!=null){
                                    showMessage(g,"替换成"+arms[armsidex].name,10,MSG_MENU);
                                    index--;
                                }
                                else{
                                    showMessage(g,"暂时不能使用",10,MSG_MENU);
                                    index--;
                                }
                            }
                        }
                        else{
                            if(operation==1){
                                arms=World.myteam.getArms(new int[]{amrsIndex},mateIndex);
                                if (mate.replaceArm(arms[armsidex].armtype,arms[armsidex])!=null){
                                    showMessage(g,"装备了"+arms[armsidex].name,10,MSG_MENU);
                                    index--;
                                }
                                else{
                                    showMessage(g,"暂时不能使用",10,MSG_MENU);
                                    index--;
                                }
                            }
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

            World.scene.drawScene(g);
            show_BG( g,menuindex);
            show_BGUPABOUT(g,mateIndex);
            show_ARMSABOUT(g,Yconst,Yindex,mateIndex,amrsIndex);
            show_RoleAttARMS(g,amrsIndex,mateIndex);
            Show_RoleAtt_Number(g,mateIndex);
            switch (index) {
                case 0:
                    if(GameCanvas.haveKeyRepeated(GameCanvas.GK_LEFT)){
                        mateIndex =Tools.limit2(mateIndex-1, 0, mateList.length-1);
                    }else if(GameCanvas.haveKeyRepeated(GameCanvas.GK_RIGHT)){
                        mateIndex =Tools.limit2(mateIndex+1, 0, mateList.length-1);
                    }
                    break;
                case 1:
                    if(GameCanvas.haveKeyRepeated(GameCanvas.GK_LEFT)){
                        if(amrsIndex>1){
                            amrsIndex-=2;
                        }
                    }else if(GameCanvas.haveKeyRepeated(GameCanvas.GK_RIGHT)){
                        if(amrsIndex<2){
                            amrsIndex+=2;
                        }
                    }else if(GameCanvas.haveKeyRepeated(GameCanvas.GK_UP)){
                        if(amrsIndex==1|amrsIndex==3){
                            amrsIndex-=1;
                        }
                    }else if(GameCanvas.haveKeyRepeated(GameCanvas.GK_DOWN)){
                        if(amrsIndex==2|amrsIndex==0){
                            amrsIndex+=1;
                        }
                    }
                    show_RoleAttARMS_BOX(g,amrsIndex);
                  break;
                case 2:
                    if(GameCanvas.haveKeyRepeated(GameCanvas.GK_LEFT)){
                        if(about_i>0){
                            about_i--;
                        }
                    }else if(GameCanvas.haveKeyRepeated(GameCanvas.GK_RIGHT)){
                        if(about_i<5){
                            about_i++;
                        }
                    }else if(GameCanvas.haveKeyRepeated(GameCanvas.GK_UP)){
                        if(about_j>0){
                            about_j--;
                        }
                        if(about_j>=1){
                            Yconst-=1;
                        }
                    }else if(GameCanvas.haveKeyRepeated(GameCanvas.GK_DOWN)){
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
              GameCanvas.updateKeyEnd();
            gc.flush();
            World.waitOneFrame();
        }
    }

    private static void Show_RoleAtt_Number(Graphics g, int mateIndex){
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
            drawNumbers(g,0, 0,
                                    mapNumToBit(String.valueOf(RoleAtt_Number_f[i]+"/"+RoleAtt_Number_b[i])),
                                    GameCanvas.SCREEN_X() + 100, GameCanvas.SCREEN_Y() + 43+15*i, ALIGN_LEFT);
        }
        drawNumbers(g,0, 0,
                                   mapNumToBit(String.valueOf(RoleAtt_Number_f[2]+"-"+RoleAtt_Number_b[3])),
                                   GameCanvas.SCREEN_X() + 100, GameCanvas.SCREEN_Y() + 44+30, ALIGN_LEFT);
        drawNumbers(g,0, 0,
                                    mapNumToBit(String.valueOf(RoleAtt_Number_f[4])),
                                    GameCanvas.SCREEN_X() + 100, GameCanvas.SCREEN_Y() + 42+45, ALIGN_LEFT);
        drawNumbers(g,0, 0,
                                    mapNumToBit(String.valueOf(RoleAtt_Number_f[4])),
                                    GameCanvas.SCREEN_X() + 100, GameCanvas.SCREEN_Y() + 42+45, ALIGN_LEFT);
         gc.drawRegion(shuxing,
                0,4*shuxing.getHeight()/8, shuxing.getWidth(), shuxing.getHeight()/8,
                0,   GameCanvas.SCREEN_X()+62, GameCanvas.SCREEN_Y()+26+75, 0);
         drawNumbers(g,0, 0,
                 mapNumToBit(String.valueOf(RoleAtt_Number_f[5])),
                 GameCanvas.SCREEN_X() + 90, GameCanvas.SCREEN_Y() + 13+90, ALIGN_LEFT);
          gc.drawRegion(shuxing,
                 0,7*shuxing.getHeight()/8, shuxing.getWidth(), shuxing.getHeight()/8,
                 0,  GameCanvas.SCREEN_X()+110, GameCanvas.SCREEN_Y()+26+75, 0);
          drawNumbers(g,0, 0,
                 mapNumToBit(String.valueOf(RoleAtt_Number_f[8])),
                 GameCanvas.SCREEN_X() + 138, GameCanvas.SCREEN_Y() + 13+90,ALIGN_LEFT);
        for (int i = 5; i < 7; i++) {
            gc.drawRegion(shuxing,
                    0,i*shuxing.getHeight()/8, shuxing.getWidth(), shuxing.getHeight()/8,
                    0,   GameCanvas.SCREEN_X()+14, GameCanvas.SCREEN_Y()+11+15*(i+1), 0);
        }
        drawNumbers(g,0, 0,
                                   mapNumToBit(String.valueOf(RoleAtt_Number_f[6])),
                                   GameCanvas.SCREEN_X() + 42, GameCanvas.SCREEN_Y() + 12+90,ALIGN_LEFT);
        drawNumbers(g,0, 0,
                                    mapNumToBit(String.valueOf(RoleAtt_Number_f[7])),
                                    GameCanvas.SCREEN_X() + 42, GameCanvas.SCREEN_Y() + 13+105, ALIGN_LEFT);
    }

    private static int show_ARMSABOUT_BOX(Graphics g,int x_const,int y_const,int Yconst,Mate mate,int operation,int mateIndex,int amrsIndex){
        int X=-2;
        int Y_h=0;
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
            armicons[i]=getIcon(Data.TYPE_ARM,arms[i]);
            if(i%6==x_const&i/6==Y_h+(Yconst-2))
            {
                show_MINIBox(GameCanvas.SCREEN_X()+18, GameCanvas.SCREEN_Y()+39,140,95);
                show_MINIBoxNUM(arms[i]);
                return i;
            }
        }
        return -1;
    }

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
            armicons[i]=getIcon(Data.TYPE_ARM,arms[i]);
            if(i/6-(Yconst-2)<2&i/6-(Yconst-2)>=0){
                drawIcon(0,GameCanvas.SCREEN_X()+45+X+i%6*18, GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-59+(i/6-(Yconst-2))*18, arms[i]);
            }
        }
        gc.drawRegion(zhuangbei,
                zhuangbei.getWidth() / 4*ArmTepy, 0, zhuangbei.getWidth() / 4,  zhuangbei.getHeight(),
                0, GameCanvas.SCREEN_X()+26, GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-58, 0);
    }




	private static void show_BG(Graphics g,int menuindex){
		g.setColor(218, 212, 149);
		g.fillRect(GameCanvas.SCREEN_X(), GameCanvas.SCREEN_Y(), GameCanvas.SCREEN_WIDTH()-1, GameCanvas.SCREEN_HEIGHT()-1);
		g.setColor(82, 46, 0);
		g.drawRect(GameCanvas.SCREEN_X(), GameCanvas.SCREEN_Y(), GameCanvas.SCREEN_WIDTH()-1, GameCanvas.SCREEN_HEIGHT()-1);
		Image XUI_01 = World.getMenuImage("/ui/XUI_01.png");
		Image XUI_09 = World.getMenuImage("/ui/XUI_09.png");
		Image XUI_Word = World.getMenuImage("/ui/XUI_Word.png");
		Image Silverpiece = World.getMenuImage("/ui/Silverpiece.png");

		for(int i =0;i<7;i++){
			gc.drawRegion(XUI_09, 0, 0, XUI_09.getWidth(), XUI_09.getHeight(), 0, i*XUI_09.getWidth()+GameCanvas.SCREEN_X(), GameCanvas.SCREEN_Y(), 0);
		}
		gc.drawRegion(XUI_01, 0, 0, XUI_01.getWidth(), XUI_01.getHeight(), 0, GameCanvas.SCREEN_X(), GameCanvas.SCREEN_Y(), 0);
		gc.drawRegion(XUI_01, 0, 0, XUI_01.getWidth(), XUI_01.getHeight(), GameCanvas.trans(true, false), GameCanvas.SCREEN_WIDTH-XUI_01.getWidth()-GameCanvas.SCREEN_X(), GameCanvas.SCREEN_Y(), 0);
		gc.drawRegion(XUI_Word, 0, XUI_Word.getHeight()/5*menuindex, XUI_Word.getWidth(), XUI_Word.getHeight()/5, 0, GameCanvas.SCREEN_WIDTH/2-XUI_Word.getWidth()/2, GameCanvas.SCREEN_Y()+XUI_01.getHeight()/2-XUI_Word.getHeight()/12, 0);
		gc.drawRegion(Silverpiece, 0, 0, Silverpiece.getWidth(), Silverpiece.getHeight(), 0, GameCanvas.SCREEN_WIDTH/2-10, GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-10, Graphics.HCENTER|Graphics.VCENTER);
		UI.drawNumbers(g, 0, 0, UI.mapNumToBit(String.valueOf(World.myteam.gold)), GameCanvas.SCREEN_WIDTH/2+10, GameCanvas.SCREEN_HEIGHT-GameCanvas.SCREEN_Y()-14, ALIGN_LEFT);
	}
	private static void show_BGUPABOUT(Graphics g,int mateIndex){
		Image XUI_03 = World.getMenuImage("/ui/XUI_03.png");
		Image XUI_017 = World.getMenuImage("/ui/XUI_017.png");
		Image mingzi = World.getMenuImage("/ui/mingzi.png");
		for(int i = 0;i<mateList.length;i++){
			if(i==mateIndex){
				gc.drawRegion(XUI_03, 0, 0, XUI_03.getWidth(), XUI_03.getHeight(), 0, GameCanvas.SCREEN_X()+9+mateIndex*XUI_03.getWidth(),GameCanvas.SCREEN_Y()+22, 0);
			}else{
				gc.drawRegion(XUI_017, 0, 0, XUI_017.getWidth(), XUI_017.getHeight(), 0, GameCanvas.SCREEN_X()+9+i*XUI_017.getWidth(),GameCanvas.SCREEN_Y()+22, 0);
			}

			gc.drawRegion(mingzi, 0, World.myteam.mates[i].id*mingzi.getHeight()/3, mingzi.getWidth(), mingzi.getHeight()/3, 0,
					GameCanvas.SCREEN_X()+9+((XUI_017.getWidth()/2))-(mingzi.getWidth()/2)+(i*XUI_017.getWidth()), GameCanvas.SCREEN_Y()+24, 0);

		}
	}
	private static void show_RoleAttARMS_BOX(Graphics g,int amrsIndex){

		int[][] AMRS = new int[][]{{13,44},{14,71},{51,45},{52,65}};
		int aboutX = AMRS[amrsIndex][0];
		int aboutY = AMRS[amrsIndex][1];
		draw_about(aboutX,aboutY,true);
	}
	private static void show_RoleAttARMS(Graphics g,int amrsIndex,int mateIndex){
		Mate mate=mateList[mateIndex];
    	g.setColor(0x88835C);
    	g.fillRect(GameCanvas.SCREEN_X()+12,GameCanvas.SCREEN_Y()+40,157,97);

		g.setColor(82,46,0);
		g.drawRect(GameCanvas.SCREEN_X()+9, GameCanvas.SCREEN_Y()+37, 157, 97);
		g.setColor(0xffffd4);
		g.drawRect(GameCanvas.SCREEN_X()+10, GameCanvas.SCREEN_Y()+38, 155, 95);
		g.setColor(0xc8ad6e);
		g.fillRect(GameCanvas.SCREEN_X()+11, GameCanvas.SCREEN_Y()+39, 153, 93);
		
		g.setColor(0x371f00);
		g.drawRect(GameCanvas.SCREEN_X()+26, GameCanvas.SCREEN_Y()+41, 29, 53);
		g.setColor(0xBAB57A);
		g.fillRect(GameCanvas.SCREEN_X()+27, GameCanvas.SCREEN_Y()+42, 27, 51);

		if(mateIndex==0){
			Image R1 = World.getMenuImage("/ui/R1.png");
			gc.drawRegion(R1, 0, 0, R1.getWidth(), R1.getHeight(), 0, GameCanvas.SCREEN_X()+31, GameCanvas.SCREEN_Y()+48, 0);
		}
		if(mateIndex==1){
			Image R2 = World.getMenuImage("/ui/R2.png");
			gc.drawRegion(R2, 0, 0, R2.getWidth(), R2.getHeight(), 0, GameCanvas.SCREEN_X()+30, GameCanvas.SCREEN_Y()+48, 0);
		}
		if(mateIndex==2){
			Image R3 = World.getMenuImage("/ui/R3.png");
			gc.drawRegion(R3, 0, 0, R3.getWidth(), R3.getHeight(), 0, GameCanvas.SCREEN_X()+30, GameCanvas.SCREEN_Y()+48, 0);
		}
		draw_about(13,44,false);
		draw_about(14,71,false);
		draw_about(51,45,false);
		draw_about(52,65,false);
		int[][] AMRS = new int[][]{{13,44},{14,71},{51,45},{52,65}};
		String[] names = new String[16];
       for(int i = 0;i<names.length;i++){
            Unit selarm=mate.getArm(i);
            if(selarm!=null){
            	drawIcon1(0, GameCanvas.SCREEN_X()+AMRS[selarm.armtype][0]+1, GameCanvas.SCREEN_Y()+AMRS[selarm.armtype][1]+1, selarm);
            }
        }
	}

	public static void draw_about_long(int x,int y,boolean ISchose){
		if(ISchose){
			World.g.setColor(235,195,91);
		}else World.g.setColor(189,160,85);
    	World.g.fillRect(GameCanvas.SCREEN_X()+x,GameCanvas.SCREEN_Y()+y,108,18);
    	
    	World.g.setColor(82,46,0);
		World.g.drawRect(GameCanvas.SCREEN_X()+x, GameCanvas.SCREEN_Y()+y, 108, 18);
	}
	public static void draw_about_free(int x,int y,int w,int h,boolean ISchose){
		if(ISchose){
			World.g.setColor(235,195,91);
		}else World.g.setColor(189,160,85);
    	World.g.fillRect(GameCanvas.SCREEN_X()+x,GameCanvas.SCREEN_Y()+y,w,h);
    	
    	World.g.setColor(82,46,0);
		World.g.drawRect(GameCanvas.SCREEN_X()+x, GameCanvas.SCREEN_Y()+y, w, h);
	}
	public static void draw_about(int x,int y,boolean whiteabout){
		if(whiteabout){
			Selection_box.posX = GameCanvas.SCREEN_X()+x+8;
			Selection_box.posY = GameCanvas.SCREEN_Y()+y+18;
			Selection_box.draw(World.g, 0, 0);
			Selection_box.nextFrame();
		}else{
			Image XUI_xiaoge = World.getMenuImage("/ui/XUI_xiaoge.png");
			gc.drawRegion(XUI_xiaoge, 0, 0, XUI_xiaoge.getWidth(), XUI_xiaoge.getHeight(), 0,
					GameCanvas.SCREEN_X()+x, GameCanvas.SCREEN_Y()+y,0);
		}
	}
	public static int showSelector1(Graphics g, String title, String[] option, boolean allowCancle, boolean isBattle) {
		int UI_27H = 90;
		int W = 150;
		int SPAN = 20;
		int COUNT = Math.min(4, option != null ? option.length : 1);
		int H = COUNT * SPAN + (title != null && title.length() > 0 ? 60 : 18);
		int X = (GameCanvas.SCREEN_WIDTH - W) >> 1;
		int Y = (GameCanvas.SCREEN_HEIGHT - H) >> 1;
		int LineY = title != null && title.length() > 0 ? Y : Y - 25;
		int curindex = 0, topindex = 0;
		int yoff = 40;
		boolean isquit = false;
		int tick = 0;
		while (!isquit) {
			GameCanvas.updateKeyBegin();
			if (GameCanvas.haveKeyRepeated(GameCanvas.GK_UP)) {
				if (curindex > 0) {
					if (--curindex < topindex) {
						topindex--;
					}
				}
			} else if (GameCanvas.haveKeyRepeated(GameCanvas.GK_DOWN)) {
				if (curindex < option.length - 1) {
					curindex++;
					if (curindex >= topindex + COUNT) {
						topindex++;
					}
				}
			} else if (GameCanvas.keyConfirmed()) {
				isquit = true;
			} else if (allowCancle && GameCanvas.keyCanceled()) {
				return -1;
			}
			g.setColor(10380064);
			g.fillRect(40, 58, 96, 96);
			if (title != null && title.length() > 0) {
				Tools.drawShineString(g, title, X + 75, LineY + 10, 16041596, 3551526, 17);
			}
			if (option != null) {
				for (int j = 0; j < COUNT; j++) {
					int i = j + topindex;
					if (curindex == i) {
						// the arrow beside the selected option swings back and forth
						int LE2 = 6;
						tick++;
						tick %= LE2;
						if (tick < (LE2 >> 1)) {
							drawArrow(g, 6 + X + 1 + tick + 20,
									(GameCanvas.SCREEN_HEIGHT - 25 - UI_27H / 5 * 4) / 2 + j * (UI_27H / 5 + 5) + 5,
									W - tick * 2 - 12 - 43, 20, 24, false);
						} else {
							drawArrow(g, 6 + X + 1 + LE2 - tick + 20,
									(GameCanvas.SCREEN_HEIGHT - 25 - UI_27H / 5 * 4) / 2 + j * (UI_27H / 5 + 5) + 5,
									W - (LE2 - tick) * 2 - 12 - 43, 20, 24, false);
						}
					}
					g.setColor(164, 255, 246);
					gc.drawString(g, option[i], X + 75, LineY + 23 * j + yoff + 2, 3);
				}
			}
			if (title != null && title.length() > 0) {
				if (allowCancle) {
					drawRoot(g, X, Y, W, H, 0, 1);
				} else {
					drawRoot(g, X, Y, W, H, 0, -1);
				}
			}
			GameCanvas.updateKeyEnd();
			gc.flush();
			World.waitOneFrame();
		}
		return curindex;
	}
	private static int showRoleArm(Graphics g,Mate mate,int amrsIndex){
		boolean isquit = false;
		while (!isquit) {
			String [] avarms = {"替换","卸下","取消"};
			String [] avarms1 = {"装备","取消"};
			if(mate.getArm(amrsIndex)!=null){
				int sel = showMINISelector_Att(g, null, avarms,true, false,mate,amrsIndex);
				if (sel == 0) {
					return 2;
				}
				if (sel == 1) {
					return 3;
				}
				if (sel == 2) {
					return 0;
				}
			}else{
				int sel = showMINISelector_Att(g, null, avarms1,true, false,mate,amrsIndex);
				if (sel == 0) {
					return 1;
				}
				return 0;
			}
		}
		return 0;
	}
	public static void Combining(Mate mate,int armid){
		String [] Combining = {"锻造测试"};
		
	}
	private static void showRoleSkill(Graphics g, Mate mate) {
		Unit[] skills = mate.getSkills(new int[] { 0, 1 });
		String[] names = new String[skills.length];
		String[] intro = new String[skills.length];
		byte[] icons = new byte[skills.length];
		for (int i = 0; i < names.length; i++) {
			Unit selskill = skills[i];
			if (selskill != null) {
				icons[i] = getIcon(Data.TYPE_SKILL, selskill);
				names[i] = selskill.name;
				intro[i] = selskill.intro;
			}
		}
		int curindex = 0;
		boolean isquit = false;
		while (!isquit) {
			curindex = showPackageList1(g, icons, names, null,LIST_ROLESKILL, intro, null, mate);
			if (curindex < 0) {
				isquit = true;
			}
		}
	}
	private static void showRolePassSkill(Graphics g, Mate mate) {
		int curindex = 0;
		boolean isquit = false;
		Unit[] goods = null;
		String[] booknames = null;
		while (!isquit) {
			Unit[] skills = mate.getSkills(new int[] { 2 });
			short[] ID = new short[skills.length];
			String[] names = new String[skills.length];
			String[] intro = new String[skills.length];
			byte[] icons = new byte[skills.length];
			for (int i = 0; i < names.length; i++) {
				Unit selskill = skills[i];
				if (selskill != null) {
					icons[i] = getIcon(Data.TYPE_SKILL, selskill);
					ID[i] = selskill.id;
					names[i] = selskill.name;
					intro[i] = selskill.intro;
				}
			}
			curindex = showPackageList1(g, icons, names, null, LIST_ROLESKILL, intro, null, mate);
			if (curindex < 0) {
				isquit = true;
			} else {
				if (skills.length != 0) {
					Unit selskill = skills[curindex];
					goods = World.myteam.getItem(new int[] { 3 }, true);
					booknames = new String[goods.length + 1];
					booknames[0] = "忘记秘籍";
					for (int i = 0; i < goods.length; i++) {
						booknames[i + 1] = goods[i].name;

					}
					int sel = showSelector(g, "选择秘籍", booknames, true, false);
					if (sel > 0) {
						if (showConfirmBox1(g, "是否替换秘籍？") && goods[sel - 1].datatype == Data.ITEM_BOOK && mate != null) {
							if (mate.matchArtical(Data.TYPE_ITEM, goods[sel - 1])) {
								for (int i = 0; i < mate.skills.length; i++) {
									if (selskill.id == mate.skills[i]) {
										mate.skills[i] = -1;
										break;
									}
								}
								mate.useItem(World.myteam, goods[sel - 1]);
								World.myteam.delItem(goods[sel - 1].id, 1);
							}
							showMessage(g, mate.strWarn, -1, MSG_MENU);
						}
					} else {
						if (sel == 0) {
							if (showConfirmBox1(g, "是否想忘记？")) {
								for (int i = 0; i < mate.skills.length; i++) {
									if (selskill.id == mate.skills[i]) {
										mate.skills[i] = -1;
										break;
									}
								}
							}
						}
					}
				}
			}
		}
	}
private static boolean showConfirmBox(Graphics g,String mes){
		boolean isquit = false;
		int[] border = { 0x29281d, 0xf5f3dd, 0x936f3e };
		final int W = 176;
		final int X = (GameCanvas.SCREEN_WIDTH - W) / 2;
		String[] str = Tools.splitString(mes, '|', 140);
		int H = 50+ str.length * gc.FONT_HEIGHT;
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) * 2 / 5;
		while (!isquit) {
			drawBox2(g, X, Y, W, H, border, true, false,COR_CENTER[4],true,30);
			drawRoot(g,X,Y,W,H,0,1);
			
			for (int k = 0; k < str.length; k++) {
				g.setColor(0);
				gc.drawString(g, str[k], X+88, Y+(str.length==1?H/2:10+k * gc.FONT_HEIGHT), 3);
			}
			GameCanvas.updateKeyBegin();
			if (GameCanvas.keyConfirmed()) {
				isquit = true;
				return true;
			} else if (GameCanvas.keyCanceled()) {
				isquit = true;
				return false;
			}
			GameCanvas.updateKeyEnd();
			World.waitOneFrame();
			gc.flush();
		}	
		return false;
	}
	private static boolean showConfirmBox1(Graphics g,String mes){
		boolean isquit = false;
		int[] border = { 0x29281d, 0xf5f3dd, 0x936f3e };
		final int W = 176;
		final int X = (GameCanvas.SCREEN_WIDTH - W) / 2;
		String[] str = Tools.splitString(mes, '|', 140);
		int H = 50+ str.length * gc.FONT_HEIGHT;
		final int Y = (GameCanvas.SCREEN_HEIGHT - H) * 2 / 5;
		while (!isquit) {
			for (int k = 0; k < str.length; k++) {
				g.setColor(0);
				gc.drawString(g, str[k], X+88, Y+(str.length==1?H/2:10+k * gc.FONT_HEIGHT), 3);
			}
			GameCanvas.updateKeyBegin();
			if (GameCanvas.keyConfirmed()) {
				isquit = true;
				return true;
			} else if (GameCanvas.keyCanceled()) {
				isquit = true;
				return false;
			}
			GameCanvas.updateKeyEnd();
			World.waitOneFrame();
			gc.flush();
		}	
		return false;
	}
	static String[] GameMenu = { "属性", "物品", "锻造", "育莳", "系统",};
	private static void drawTitle(Graphics g,String title ,int curindex){
		Image XUI_1 = World.getMenuImage("/ui/XUI_1.png");
		Image XUI_Word = World.getMenuImage("/ui/XUI_Word.png");
		Image XUI_tubiao = World.getMenuImage("/ui/XUI_tubiao.png");
		for(int i = 0; i<GameMenu.length;i++){
			if(i==curindex){
				gc.drawRegion(XUI_1, 0, 0, XUI_1.getWidth(), XUI_1.getHeight(), 0, -XUI_1.getWidth()/9,GameCanvas.SCREEN_HEIGHT/4+(XUI_1.getHeight()+2)*i, 0);
				gc.drawRegion(XUI_tubiao, XUI_tubiao.getWidth()/5*i, 0, XUI_tubiao.getWidth()/5, XUI_tubiao.getHeight(), 0, XUI_1.getWidth()*8/9-XUI_tubiao.getWidth()/5-9, GameCanvas.SCREEN_HEIGHT/4+(XUI_1.getHeight()+2)*i-2, 0);
				gc.drawRegion(XUI_Word, 0, XUI_Word.getHeight()/5*i, XUI_Word.getWidth(), XUI_Word.getHeight()/5, 0, XUI_1.getWidth()*8/9-XUI_tubiao.getWidth()/5-10-XUI_Word.getWidth()-3, GameCanvas.SCREEN_HEIGHT/4+(XUI_1.getHeight()+2)*i+3, 0);
			}else{
				gc.drawRegion(XUI_1, 0, 0, XUI_1.getWidth(), XUI_1.getHeight(), 0, -XUI_1.getWidth()/4, GameCanvas.SCREEN_HEIGHT/4+(XUI_1.getHeight()+2)*i, 0);
				gc.drawRegion(XUI_tubiao, XUI_tubiao.getWidth()/5*i, 0, XUI_tubiao.getWidth()/5, XUI_tubiao.getHeight(), 0, XUI_1.getWidth()*3/4-XUI_tubiao.getWidth()/5-9, GameCanvas.SCREEN_HEIGHT/4+(XUI_1.getHeight()+2)*i-2, 0);
				gc.drawRegion(XUI_Word, 0, XUI_Word.getHeight()/5*i, XUI_Word.getWidth(), XUI_Word.getHeight()/5, 0, XUI_1.getWidth()*3/4-XUI_tubiao.getWidth()/5-10-XUI_Word.getWidth()-3, GameCanvas.SCREEN_HEIGHT/4+(XUI_1.getHeight()+2)*i+3, 0);
			}
		}
		
	}
	private static int SMALL_LEFT = 2, SMALL_W = 5;
	private static final int[] BORDER = { 0xf5f3dd, 0x5f5d4b, 0xf5f3dd };
	private static final int[] BORDER_BAT = { 0xf5f3dd, 0x5f5d4b, 0xf5f3dd };
	private static final byte LIST_ROLEARM = 6;
	private static final byte LIST_ROLESKILL = 0, LIST_ARM = 1, LIST_ITEM = 2, LIST_BOOKS = 3, LIST_TEAM = 4,
			LIST_SHOP = 5;


	public static final byte ICON_SWORD = 0;
	public static final byte ICON_BOW = 1;
	public static final byte ICON_DAGGER = 2;
	public static final byte ICON_CLOTHES = 3;
	public static final byte ICON_SHOES = 4;
	public static final byte ICON_NECK = 5;
	public static final byte ICON_PILL = 6;

	public static final byte ICON_BOOK = 7;
	public static final byte ICON_SKILLATTACK = 8;
	public static final byte ICON_SKILLASIS = 9;
	public static final byte ICON_SKILLPASS = 10;

	private static void LieBiaoKuang3(Image liebiao_tiao, int X, int Y, int LINE_H, int LBKTZY, int RLeft) {
		int RtiaoX = 18;
		int TX = 30;
		int W = 20;
		gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight(), GameCanvas
				.trans(false, false), X + 37 + 10 + RtiaoX - TX, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight() - 3, GameCanvas
				.trans(false, false), X + 37 + 10 + RtiaoX - TX, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
				.getHeight() + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth(), liebiao_tiao.getHeight(), GameCanvas
				.trans(true, false), X + 67 + 15 + RtiaoX + TX, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth(), liebiao_tiao.getHeight() - 3, GameCanvas
				.trans(true, false), X + 67 + 15 + RtiaoX + TX, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
				.getHeight() + LBKTZY, (byte) (0));
		for (int i = 0; i < 4; i++) {
			gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), X + 67 + 5 + RtiaoX + -TX + i * W, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), X + 67 + 5 + RtiaoX - TX + i * W, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
		}
	}

	private static void LieBiaoKuang2(Image liebiao_tiao, int X, int Y, int LINE_H, int LBKTZY, int RLeft) {
		int RtiaoX = 0;
		int TX = 130;
		if (GameCanvas.SCREEN_WIDTH > 200) {
			RtiaoX = 23;
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X - 45 + RtiaoX - 30, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X - 45 + RtiaoX - 30, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth(), liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 15 + RtiaoX, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth(), liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 15 + RtiaoX, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 5 + RtiaoX, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 5 + RtiaoX, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 5 + RtiaoX - 15, Y + (LINE_H - 16) / 2 - 2 +
					LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 5 + RtiaoX - 15, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 5 + RtiaoX - 30, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 5 + RtiaoX - 30, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X + RLeft + TX - 85, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X + RLeft + TX - 85, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X + RLeft + 10 + TX - 85, Y + (LINE_H - 16) / 2 - 2 +
					LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X + RLeft + 10 + TX - 85, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X - 45 + RtiaoX + 80, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X - 45 + RtiaoX + 80, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
		} else {
			RtiaoX = 18;
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X - 45 + RtiaoX, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X - 45 + RtiaoX, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth(), liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 15 + RtiaoX + 4, Y + (LINE_H - 16) / 2 - 2 +
					LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth(), liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 15 + RtiaoX + 4, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 5 + RtiaoX, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X - 25 + 5 + RtiaoX, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X + RLeft + TX - 85, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + X + RLeft + TX - 85, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X + RLeft + 10 + TX - 85, Y + (LINE_H - 16) / 2 - 2 +
					LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + X + RLeft + 10 + TX - 85, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
		}
	}

	private static void LieBiaoKuang1(Image liebiao_tiao, int X, int Y, int LINE_H, int LBKTZY, int RLeft) {
		int X1 = 8;
		if (GameCanvas.SCREEN_WIDTH > 230) {
			int RtiaoX = -75;
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + RtiaoX + X1, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + RtiaoX + X1, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 10 + RtiaoX + X1, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 10 + RtiaoX + X1, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + 35 + RtiaoX + X1 + 1, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + 35 + RtiaoX + X1 + 1, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 70 + RtiaoX + X1 + 30, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 70 + RtiaoX + X1 + 30, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 60 + RtiaoX + X1 + 18, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 60 + RtiaoX + X1 + 18, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 60 + RtiaoX + X1 + 3, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 60 + RtiaoX + X1 + 3, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
		} else {
			int RtiaoX = -55;
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + RtiaoX + X1 - 2, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + RtiaoX + X1 - 2, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 10 + RtiaoX + X1 - 2, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 10 + RtiaoX + X1 - 2, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight(), GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + 35 + RtiaoX + X1 - 6, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(false, false), GameCanvas.SCREEN_WIDTH / 2 + 35 + RtiaoX + X1 - 6, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth(), liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 70 + RtiaoX + X1 + 4, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth(), liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 70 + RtiaoX + X1 + 4, Y + (LINE_H - 16) / 2 - 6 +
					liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight(), GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 60 + RtiaoX + X1 - 4, Y + (LINE_H - 16) / 2 - 2 + LBKTZY,
					(byte) (0));
			gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight() - 3, GameCanvas
					.trans(true, false), GameCanvas.SCREEN_WIDTH / 2 + 60 + RtiaoX + X1 - 4, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao
					.getHeight() + LBKTZY, (byte) (0));
		}
	}

	private static void LieBiaoKuang(Image liebiao_tiao, int X, int Y, int LINE_H, int LBKTZY, int RLeft) {
		gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
				.trans(false, false), X + 10, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
				.trans(false, false), X + 10, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
				.trans(true, false), X + 5 + 15, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
				.trans(true, false), X + 5 + 15, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao.getHeight() + LBKTZY,
				(byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight(), GameCanvas
				.trans(false, false), X + 35 + 5, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() - 3, liebiao_tiao.getHeight() - 3, GameCanvas
				.trans(false, false), X + 35 + 5, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao.getHeight() + LBKTZY,
				(byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth(), liebiao_tiao.getHeight(), GameCanvas
				.trans(true, false), X + 70 + 15, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth(), liebiao_tiao.getHeight() - 3, GameCanvas
				.trans(true, false), X + 70 + 15, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao.getHeight() + LBKTZY,
				(byte) (0));
		gc.drawRegion(liebiao_tiao, 3, 0, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight(), GameCanvas
				.trans(true, false), X + 67, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 3, 3, liebiao_tiao.getWidth() - 6, liebiao_tiao.getHeight() - 3, GameCanvas
				.trans(true, false), X + 67, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
				.trans(false, false), RLeft - 10, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
				.trans(false, false), RLeft - 10, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao.getHeight() + LBKTZY,
				(byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 0, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight(), GameCanvas
				.trans(true, false), RLeft, Y + (LINE_H - 16) / 2 - 2 + LBKTZY, (byte) (0));
		gc.drawRegion(liebiao_tiao, 0, 3, liebiao_tiao.getWidth() * 2 / 3, liebiao_tiao.getHeight() - 3, GameCanvas
				.trans(true, false), RLeft, Y + (LINE_H - 16) / 2 - 6 + liebiao_tiao.getHeight() + LBKTZY, (byte) (0));
	}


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
        int listCount = Math.min(names.length, 3);
        int RLeft = x + 125;
        for (int i = 0; i < listCount; i++) {
            int y = OFF_Y + (SPAN * i);
            int top = y + 16;
            if (type != LIST_ROLEARM && type != LIST_ROLESKILL) {
                if (curindex != -1 && curindex - topindex == i) {
                    Show_selectUI(GameCanvas.SCREEN_X() + x, GameCanvas.SCREEN_Y() + y, 64, 18);
                } else {
                    Show_UNselectUI(GameCanvas.SCREEN_X() + x, GameCanvas.SCREEN_Y() + y, 64, 18);
                }
                if (i + topindex < COUNT) {
                    if (names[i + topindex] != null) {
                        g.setColor(6042373);
                        if (GameCanvas.SCREEN_WIDTH > 200) {
                            gc.drawString(g, names[i + topindex], x + 25 + 42, top + LBKTZY + NRWTY, 3);
                        } else {
                            gc.drawString(g, names[i + topindex], x + 35 + 42, top + LBKTZY + NRWTY, 3);
                        }
                    }
                    if (type == LIST_ARM || type == LIST_ITEM || type == LIST_SHOP || type == LIST_BOOKS) {
                        drawNumbers(g, 1, 0, mapNumToBit(other[i + topindex]), (RLeft + 18) - 12, (y + 13) + LBKTZY + NRWTY, ALIGN_CENTER);
                    }
                    if (type == LIST_TEAM) {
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
                    if (type == LIST_ARM || type == LIST_ITEM || type == LIST_SHOP || type == LIST_BOOKS) {
                        drawNumbers(g, 1, 0, mapNumToBit(other[i + topindex]), RLeft + 18, y + 10, ALIGN_CENTER);
                    }
                    if (type == LIST_TEAM) {
                        gc.drawString(g, String.valueOf(other[i + topindex]), RLeft + 18, top, 3);
                    }
                }
            }
        }
        int offY = 1;
        int arrow = 0;
        if (topindex > 0) {
            arrow |= 4;
        }
        if (topindex + listCount < COUNT) {
            arrow |= 4;
        }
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

    private static byte getIcon(int type, Unit unit) {
        byte icon = -1;
        if (type == Data.TYPE_ARM) {
            return unit.armtypeicon;
        }
        if (type != Data.TYPE_ITEM) {
            return icon;
        }
        if (unit.datatype == Data.ITEM_REC) {
            icon = unit.ITEMype;
        }
        if (unit.datatype == Data.ITEM_GEMT) {
            icon = unit.GStype;
        }
        if (unit.datatype != Data.RENWU_BOOK) {
            return icon;
        }
        return unit.Missionsicon;
    }

    private static void drawIcon1(int type, int x, int y, Unit unit) {
        int srcx = 0;
        int srcy = 0;
        if (type == 0) {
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
            drawNumbers(World.g, 2, 0, mapNumToBit(String.valueOf(unit.count)), x + 15, y + 10, ALIGN_RIGHT);
        } else if (type == 1) {
            Image img_icons2 = World.getMenuImage("/ui/xianyao.png");
            int LEN2 = 16;
            srcx = unit.ITEMype * 16;
            srcy = 0;
            World.g.drawRegion(img_icons2, srcx, srcy, 16, 16, 0, x, y, 0);
            drawNumbers(World.g, 2, 0, mapNumToBit(String.valueOf(unit.count)), x + 15, y + 10, ALIGN_RIGHT);
        } else if (type == 2) {
            Image img_icons3 = World.getMenuImage("/ui/gemt.png");
            int LEN3 = 16;
            srcx = unit.GStype * 16;
            srcy = 0;
            World.g.drawRegion(img_icons3, srcx, srcy, 16, 16, 0, x, y, 0);
            drawNumbers(World.g, 2, 0, mapNumToBit(String.valueOf(unit.count)), x + 15, y + 10, ALIGN_RIGHT);
        }
    }

    private static int showPackageList(Graphics g, byte[] icons, String[] names, String[] other, int type, String[] intro) {
        int tick;
        int listCount;
        int ret;
        String[] introarr;
        if (CurIndex >= names.length) {
            CurIndex = 0;
            TopIndex = 0;
        }
        listCount = Math.min(names.length, 3);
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
                if (names.length <= 0) {
                    return -1;
                }
                isquit = true;
                ret = CurIndex;
                return CurIndex;
            }
            if (GameCanvas.keyCanceled()) {
                isquit = true;
            } else {
                if (GameCanvas.haveKeyRepeated(GameCanvas.GK_UP)) {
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
                } else if (GameCanvas.haveKeyRepeated(GameCanvas.GK_DOWN)) {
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
                    if (GameCanvas.haveKeyPressed(GameCanvas.GK_LEFT) || GameCanvas.haveKeyPressed(GameCanvas.GK_RIGHT)) {
                        if (!(type == LIST_ROLESKILL || type == LIST_ROLEARM)) {
                            isquit = true;
                        }
                    }
                }
            }
            GameCanvas.updateKeyEnd();
            if (!(intro == null || intro.length == 0)) {
                int y = (TOP + HEIGHT) - 26;
                if (GameCanvas.SCREEN_WIDTH < 176) {
                    y += 10;
                }
                drawPackageList(g, CurIndex, TopIndex, icons, names, other);
                drawRollString2(g, tick++, introarr, GameCanvas.SCREEN_X() + 25, (GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y()) - 60, 130, 20, 16777215, 0);
            }
            UI.gc.flush();
            World.waitOneFrame();
        }
        return ret;
    }

    private static int showPackageList1(Graphics g, byte[] icons, String[] names, String[] other, int type, String[] intro, boolean[] special, Mate mate) {
        int ret;
        String[] introarr;
        int GH;
        int tick;
        if (GameCanvas.SCREEN_WIDTH > 220) {
            GH = 208;
        } else {
            GH = GameCanvas.SCREEN_HEIGHT;
        }
        if (CurIndex >= names.length) {
            CurIndex = 0;
            TopIndex = 0;
        }
        if (type == LIST_ROLESKILL) {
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
                ret = CurIndex;
                isquit = true;
            } else {
                if (GameCanvas.keyCanceled()) {
                    isquit = true;
                } else {
                    if (GameCanvas.haveKeyRepeated(GameCanvas.GK_UP)) {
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
                    } else if (GameCanvas.haveKeyRepeated(GameCanvas.GK_DOWN)) {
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
                        if (GameCanvas.haveKeyPressed(GameCanvas.GK_LEFT) || GameCanvas.haveKeyPressed(GameCanvas.GK_RIGHT)) {
                            if (!(type == LIST_ROLESKILL || type == LIST_ROLEARM)) {
                                isquit = true;
                            }
                        }
                    }
                }
            }
            GameCanvas.updateKeyEnd();
            Tools.drawShineString(g, "5键", GameCanvas.SCREEN_WIDTH / 2, (GameCanvas.SCREEN_HEIGHT / 2) - 10 + ((GH - 20) / 2), 0, 16777215, 17);
            Tools.drawShineString(g, "无", GameCanvas.SCREEN_WIDTH / 2, GameCanvas.SCREEN_HEIGHT / 2, 0, 16777215, 17);
            int y = (TOP + HEIGHT) - 26;
            if (!(intro == null || intro.length == 0)) {
                if (GameCanvas.SCREEN_WIDTH < 176) {
                    y += 10;
                }
            }
            drawPackageList1(g, CurIndex, TopIndex, icons, names, other, type, tick++, special, mate);
            if (GameCanvas.SCREEN_WIDTH > 240) {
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
        String[] avgoods = new String[]{"装备", "出售", "取消"};
        return showMINISelector(g, null, avgoods, true, false);
    }

    private static int RECshowGoods(Graphics g) {
        String[] avgoods = new String[]{"使用", "出售", "取消"};
        return showMINISelector(g, null, avgoods, true, false);
    }

    private static int GEMTgoods(Graphics g) {
        String[] avgoods = new String[]{"出售", "取消"};
        return showMINISelector(g, null, avgoods, true, false);
    }

    private static int RENWUgoods(Graphics g) {
        String[] avgoods = new String[]{"出售", "取消"};
        return showMINISelector(g, null, avgoods, true, false);
    }

    private static final String[] ARM_LIST_MENU = new String[]{"装备使用", "淘汰出售", "装备合成"};
    private static final String[] ARM_LIST_MENU2 = new String[]{"装备使用", "淘汰出售", "装备合成"};
    private static final String[] Goods = new String[]{"药品", "装备", "宝石"};
    private static final String[] Mission = new String[]{"主线", "支线"};


    private static void show_MISSIONUIINTROS(Graphics g) {
        Image XUI_011 = World.getMenuImage("/ui/XUI_011.png");
        gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, false), GameCanvas.SCREEN_X() + 4, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 38 - XUI_011.getHeight(), 0);
        gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, false), GameCanvas.SCREEN_X() + 4, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 18 - XUI_011.getHeight(), 0);
        gc.drawRegion(XUI_011, 0, 0, XUI_011.getWidth(), XUI_011.getHeight(), GameCanvas.trans(false, true), GameCanvas.SCREEN_X() + 4, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 63 - XUI_011.getHeight(), 0);
        g.setColor(107, 107, 107);
        g.fillRect(GameCanvas.SCREEN_X() + 12, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 85, 150, 64);
        g.setColor(235, 195, 91);
        g.fillRect(GameCanvas.SCREEN_X() + 12, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 79, 150, 52);
        g.setColor(88, 88, 88);
        g.fillRect(GameCanvas.SCREEN_X() + 12, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 85, 5, 64);
        g.fillRect(GameCanvas.SCREEN_X() + 156, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 85, 5, 64);
        g.setColor(189, 160, 85);
        g.fillRect(GameCanvas.SCREEN_X() + 12, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 79, 5, 52);
        g.fillRect(GameCanvas.SCREEN_X() + 156, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 79, 5, 52);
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
            // Yconst 7 give 60 / 6 = 10 px per step, so y = 34 + 3 * 10 = 64. A list of four rows
            // or fewer does not scroll, and its thumb stays at the top.
            gc.drawRegion(XUI_018, 0, 0, XUI_018.getWidth(), XUI_018.getHeight(), 0, GameCanvas.SCREEN_X() + 162, GameCanvas.SCREEN_Y() + 34 + (Yconst - 4) * (TiaoHight / (Yindex - 4)), 0);
        } else {
            gc.drawRegion(XUI_018, 0, 0, XUI_018.getWidth(), XUI_018.getHeight(), 0, GameCanvas.SCREEN_X() + 162, GameCanvas.SCREEN_Y() + 34 + (Yindex > 4 ? (Yconst - 4) * (TiaoHight / (Yindex - 4)) : 0), 0);
        }
    }

    private static void show_MISSIONUI_BOX(Graphics g, int about_i, int about_j, int Yconst, int Yindex, int TiaoHight) {
        int Y_h = 0;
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
            if (i == nameindex) {
                gc.drawRegion(XUI_030, 0, 0, XUI_030.getWidth(), XUI_030.getHeight(), 0, GameCanvas.SCREEN_X() + 8, GameCanvas.SCREEN_Y() + 28 + XUI_030.getHeight() * nameindex, 0);
            } else {
                gc.drawRegion(XUI_031, 0, 0, XUI_031.getWidth(), XUI_031.getHeight(), 0, GameCanvas.SCREEN_X() + 8, GameCanvas.SCREEN_Y() + 28 + XUI_031.getHeight() * i, 0);
            }
            gc.drawRegion(zhuzhi, 0, i * zhuzhi.getHeight() / 2, zhuzhi.getWidth(), zhuzhi.getHeight() / 2, 0, GameCanvas.SCREEN_X() + 14, GameCanvas.SCREEN_Y() + 30 + XUI_030.getHeight() * i, 0);
        }
    }

    private static void showCombiningGOODS(Graphics g, int menuindex) {
        int CombiningIndex = 0;
        int index = 0;
        boolean isquit = false;
        int goodsindex = -1;
        int tick = 0;

        while (!isquit) {
            Unit[] goods = null;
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
                if (goods[i].datatype == Data.ITEM_BOOK) {
                    goodsintro[i] += ("," + goods[i].uselevel + "级可用");
                }
                goodsicons[i] = getIcon(Data.TYPE_ITEM, goods[i]);

                {
                    if (goods[i].datatype == Data.ITEM_REC || goods[i].datatype == Data.ITEM_ASIS) {
                        special[i] = !goods[i].costround;
                    }
                }
            }
            GameCanvas.updateKeyBegin();
            if (GameCanvas.keyConfirmed()) {
                if (CombiningIndex == 0) {
                    if (goods.length < 1) {
                        showMessage(g, "没有种子", 10, MSG_MENU);
                    } else {
                        goodsindex = showPackageList(g, goodsicons, goodsnames, goodsother, LIST_ITEM, goodsintro);

                    }
                }
                if (CombiningIndex == 1) {
                    for (int i = 0; i < World.CombiningAgoID_goods.length; i++) {
                        if (goodsindex != -1 && goods[goodsindex].id == World.CombiningAgoID_goods[i]) {
                            if (World.myteam.getArticalCount(Data.TYPE_ITEM, 10) > 0) {
                                World.myteam.delItem(10, 1);
                                World.myteam.delItem(World.CombiningAgoID_goods[i], 1);//消费
                                World.myteam.addItem(World.CombiningafterID_goods[i], 1);//得到
                                goodsindex = -1;
                                showMessage(g, Data.getUnitValue(Data.TYPE_ITEM, World.CombiningafterID_goods[i]).name + "育莳成功", 10, MSG_MENU);
                            } else {
                                showMessage(g, "仙雨露不足", 10, MSG_MENU);
                            }
                        }
                    }
                }
            } else if (GameCanvas.keyCanceled()) {
                isquit = true;
            }

            switch (index) {
                case 0:
                    if (GameCanvas.haveKeyRepeated(GameCanvas.GK_LEFT)) {
                        if (CombiningIndex > 0) {
                            CombiningIndex--;
                        }
                    } else if (GameCanvas.haveKeyRepeated(GameCanvas.GK_RIGHT)) {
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
                    if ((goods[goodsindex].id == World.CombiningAgoID_goods[i]) & (World.myteam.getArticalCount(Data.TYPE_ITEM, 10) > 0)) {
                        show_CombiningOK1(Data.TYPE_ITEM, World.CombiningafterID_goods[i]);
                        if (CombiningIndex == 2) {
                            String[] introarr = Tools.splitString(Data.getUnitValue(Data.TYPE_ITEM, World.CombiningafterID_goods[i]).intro, '|', UI.WIDTH - 40);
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
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), GameCanvas.trans(true, false), GameCanvas.SCREEN_X() + 170 - XUI_013.getWidth(), GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 81, 0);
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), GameCanvas.trans(true, true), GameCanvas.SCREEN_X() + 170 - XUI_013.getWidth(), GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 20 - XUI_013.getHeight(), 0);
    }

    private static void show_CombiningUIGOODS(Graphics g, int menuindex, int CombiningIndex) {
        Image icon_0001 = World.getMenuImage("/ui/icon_0001.png");
        Image XUI_012 = null;
        XUI_012 = World.getMenuImage("/ui/XUI_012.png");
        g.setColor(91, 88, 62);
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

        draw_about(aboutX, aboutY, true);
        g.setColor(82, 46, 0);
        g.drawRect(GameCanvas.SCREEN_X() + 11, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 81, 156, 61);
    }



    private static void showCombiningARMS(Graphics g, int menuindex)//物品合成
    {
        int CombiningIndex = 0;//宝石，武器的位置
       
        int index = 0;
        boolean isquit = false;
        int goodsindex = -1;
        int armsindex = -1;
        int tick = 0;
        while (!isquit) {
            Unit[] arms = null;
            arms = World.myteam.getArms(new int[] { 2, 1, 0, 3 });
            String[] armnames = new String[arms.length];
            String[] armother = new String[arms.length];
            String[] armintro = new String[arms.length];
            byte[] armicons = new byte[arms.length];
            for (int i = 0; i < arms.length; i++) {
                armicons[i] = getIcon(Data.TYPE_ARM, arms[i]);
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
                if (goods[i].datatype == Data.ITEM_BOOK)
                    goodsintro[i] += "," + goods[i].uselevel + "级可用";
                goodsicons[i] = getIcon(Data.TYPE_ITEM, goods[i]);
                if (goods[i].datatype == Data.ITEM_REC || goods[i].datatype == Data.ITEM_ASIS)
                    special[i] = !goods[i].costround;
            }
            GameCanvas.updateKeyBegin();
            if (gc.keyConfirmed()) {
                if (CombiningIndex == 0)//武器选择
                {
                    if (arms.length < 1) {
                        showMessage(g, "没有武器", 10, MSG_MENU);
                    } else
                        armsindex = showPackageList(g, armicons, armnames, armother, LIST_ARM, armintro);//传出选择武装的编号          
                }
                if (CombiningIndex == 1)//宝石选择
                {
                    if (goods.length < 1) {
                        showMessage(g, "没有宝石", 10, MSG_MENU);
                    } else
                        goodsindex = showPackageList(g, goodsicons, goodsnames, goodsother, LIST_ITEM, goodsintro);
                }
                if (CombiningIndex == 2)//合成物品选择
                {
                    boolean Right = false;//判断武器和宝石的对不对的判据
                    for (int i = 0; i < World.CombiningAgoID_arms.length; i++) {
                        if (goodsindex != -1 & armsindex != -1
                                && goods[goodsindex].id == World.CombiningAgoID_arms[i][1]
                                && arms[armsindex].id == World.CombiningAgoID_arms[i][0]) {
                            Right = true;
                            World.myteam.delArm(World.CombiningAgoID_arms[i][0], 1);//删除乱入存储器中的武器
                            World.myteam.delItem(World.CombiningAgoID_arms[i][1], 1);//删除乱入存储器中的宝石
                            World.myteam.addArm(World.CombiningafterID_arms[i], 1);//添加合成武器                                                                
                            goodsindex = -1;//重新赋值
                            armsindex = -1;//重新赋值
                            showMessage(g, Data.getUnitValue(Data.TYPE_ARM, World.CombiningafterID_arms[i]).name + "锻造成功", 10, MSG_MENU);
                        }
                    }
                    if (!Right) {
                        showMessage(g, "物品不匹配", 10, MSG_MENU);
                    }

                }
            } else if (gc.keyCanceled()) {
                isquit = true;
            }
            switch (index) {
            case 0:
                if (GameCanvas.haveKeyRepeated(GameCanvas.GK_LEFT)) {
                    if (CombiningIndex == 2)
                        CombiningIndex = 0;
                    else if (CombiningIndex == 3)
                        CombiningIndex = 2;
                } else if (GameCanvas.haveKeyRepeated(GameCanvas.GK_RIGHT)) {
                    if (CombiningIndex < 2)
                        CombiningIndex = 2;
                    else if (CombiningIndex == 2)
                        CombiningIndex = 3;
                } else if (GameCanvas.haveKeyRepeated(GameCanvas.GK_UP)) {
                    if (CombiningIndex == 1)
                        CombiningIndex--;
                } else if (GameCanvas.haveKeyRepeated(GameCanvas.GK_DOWN)) {
                    if (CombiningIndex == 0)
                        CombiningIndex++;
                }
                break;
            }
            World.scene.drawScene(g);
            show_BG(g, menuindex);
            show_CombiningUIARMS(g, menuindex, CombiningIndex);
            show_CombiningUIINTROSARMS(g);
            if (goodsindex != -1 & armsindex != -1) {
                for (int i = 0; i < World.CombiningAgoID_arms.length; i++) {
                    // Both indices were checked just above, so the two array reads are in
                    // range.
                    if (goods[goodsindex].id == World.CombiningAgoID_arms[i][1]
                            & arms[armsindex].id == World.CombiningAgoID_arms[i][0]) {
                        show_CombiningOK(Data.TYPE_ARM, World.CombiningafterID_arms[i]);
                        if (CombiningIndex == 3) {
                            String[] introarr = Tools.splitString(Data.getUnitValue(Data.TYPE_ARM,
                                    World.CombiningafterID_arms[i]).intro, '|', WIDTH - 40);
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
        drawIcon1(2, GameCanvas.SCREEN_X() + 50, GameCanvas.SCREEN_Y() + 64, Data.getUnitValue(Data.TYPE_ITEM, GoodsId));
    }

    private static void show_Combining_Goods(int GoodsId) {
        drawIcon1(2, GameCanvas.SCREEN_X() + 51, GameCanvas.SCREEN_Y() + 86, Data.getUnitValue(Data.TYPE_ITEM, GoodsId));
    }

    private static void show_Combining_Arms(int ArmsId) {
        drawIcon1(0, GameCanvas.SCREEN_X() + 51, GameCanvas.SCREEN_Y() + 43, Data.getUnitValue(Data.TYPE_ARM, ArmsId));
    }

    private static void show_CombiningOK(int type, int afterArmsId) {
        drawIcon1(0, GameCanvas.SCREEN_X() + 110, GameCanvas.SCREEN_Y() + 64, Data.getUnitValue(type, afterArmsId));
    }

    private static void show_CombiningOK1(int type, int afterGoodsId) {
        drawIcon1(1, GameCanvas.SCREEN_X() + 110, GameCanvas.SCREEN_Y() + 64, Data.getUnitValue(type, afterGoodsId));
    }

    private static void show_CombiningUIINTROSARMS(Graphics g) {
        // UI-13
        Image XUI_013 = World.getMenuImage("/ui/XUI_013.png");
        g.setColor(0xebc35b);
        g.fillRect(GameCanvas.SCREEN_X() + 8, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 81, 161, 61);
        g.setColor(0x522e00);
        g.drawRect(GameCanvas.SCREEN_X() + 8, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 81, 161, 61);
        g.setColor(0xf0fcd1);//描边亮度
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
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), GameCanvas.trans(false, false),
                GameCanvas.SCREEN_X() + 8, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 81, 0);
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), GameCanvas.trans(false, true),
                GameCanvas.SCREEN_X() + 8,
                GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - XUI_013.getHeight() - 20, 0);
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), GameCanvas.trans(true, false), GameCanvas.SCREEN_X()
                + 170 - XUI_013.getWidth(), GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 81, 0);
        gc.drawRegion(XUI_013, 0, 0, XUI_013.getWidth(), XUI_013.getHeight(), GameCanvas.trans(true, true), GameCanvas.SCREEN_X()
                + 170 - XUI_013.getWidth(),
                GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - XUI_013.getHeight() - 20, 0);
    }

    private static void show_CombiningUIARMS(Graphics g, int menuindex, int CombiningIndex) {
        // UI-12
        Image icon_0003 = World.getMenuImage("/ui/icon_0003.png");
        Image XUI_012 = World.getMenuImage("/ui/XUI_012.png");
        g.setColor(0x5b583e);
        g.fillRect(GameCanvas.SCREEN_X() + 27, GameCanvas.SCREEN_Y() + 32, 125, 86);
        g.setColor(0xc8ad6e);
        g.fillRect(GameCanvas.SCREEN_X() + 25, GameCanvas.SCREEN_Y() + 30, 125, 86);
        g.setColor(0x522e00);
        g.drawRect(GameCanvas.SCREEN_X() + 25, GameCanvas.SCREEN_Y() + 30, 125, 86);
        for (int i = 0; i < 18; i++) {
            gc.drawRegion(XUI_012, 0, 0, XUI_012.getWidth(), XUI_012.getHeight(), 0, GameCanvas.SCREEN_X() + 25 + XUI_012.getWidth() * i,
                    GameCanvas.SCREEN_Y() + 30, 0);
            gc.drawRegion(XUI_012, 0, 0, XUI_012.getWidth(), XUI_012.getHeight(), 0, GameCanvas.SCREEN_X() + 25 + XUI_012.getWidth() * i,
                    GameCanvas.SCREEN_Y() + 116 - XUI_012.getHeight(), 0);
        }
        int[][] AMRS = { { 50, 42 }, { 50, 85 }, { 80, 63 }, { 109, 63 }, };
        draw_about(50, 42, false);//武器底框
        draw_about(80, 63, false);//合成按钮底框
        draw_about(50, 85, false);//宝石底框
        draw_about(109, 63, false);//合成品底框

        int aboutX = AMRS[CombiningIndex][0];
        int aboutY = AMRS[CombiningIndex][1];
        gc.drawRegion(icon_0003, 0, 0, icon_0003.getWidth(), icon_0003.getHeight(), 0, GameCanvas.SCREEN_X() + 81,
                GameCanvas.SCREEN_Y() + 64, 0);
        draw_about(aboutX, aboutY, true);
        g.setColor(0x522e00);
        g.drawRect(GameCanvas.SCREEN_X() + 11, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 81, 156, 61);
    }

    // The ids taken out by showCombiningList, kept from call to call; -1 means no unit is held.
    private static short[] Combining_ID = { -1, -1 };

    private static int showCombiningList(Graphics g, int index) {//0武器   1宝石   2合成
       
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
                armicons[i] = getIcon(Data.TYPE_ARM, arms[i]);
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
                if (goods[i].datatype == Data.ITEM_BOOK)
                    goodsintro[i] += "," + goods[i].uselevel + "级可用";
                goodsicons[i] = getIcon(Data.TYPE_ITEM, goods[i]);
                if (goods[i].datatype == Data.ITEM_REC || goods[i].datatype == Data.ITEM_ASIS)
                    special[i] = !goods[i].costround;
            }
            switch (index)//随合成传出参数转变
            {
            case 0:// 武器
                int armsindex = showPackageList(g, armicons, armnames, armother, LIST_ARM, armintro);
                if (armsindex == -1)
                    isquit = true;
                else {
                    Unit armsitem = arms[armsindex];
                    if (Combining_ID[index] != -1) {
                        myteam.addArm(Combining_ID[index], 1);
                    }
                    Combining_ID[index] = armsitem.id;
                    if (Combining_ID[index] != -1) {
                        // The chosen weapon is removed from the team and held (a weapon held
                        // before goes back), and its index is returned right away.
                        myteam.delArm(Combining_ID[index], 1);
                    }
                    return armsindex;
                }
                break;
            case 1:// 宝石
                int goodsindex = showPackageList(g, goodsicons, goodsnames, goodsother, LIST_ITEM, goodsintro);

                if (goodsindex == -1)
                    isquit = true;
                else {
                    Unit goodsitem = goods[goodsindex];
                    if (Combining_ID[index] != -1) {
                        myteam.addItem(Combining_ID[index], 1);
                    }
                    Combining_ID[index] = goodsitem.id;
                    if (Combining_ID[index] != -1) {
                        // The chosen gem is removed from the team and held (a gem held before goes
                        // back), and its index is returned.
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
                            Combining_ID[1] = -1;//删除乱入存储器中的宝石
                            Combining_ID[0] = -1;//删除乱入存储器中的武器
                            World.myteam.addArm(World.CombiningafterID_arms[i], 1);//添加合成武器                        
                            showMessage(World.g, "合成成功" + Data.getUnitValue(Data.TYPE_ARM, World.CombiningafterID_arms[i]).name, 10, MSG_SCENE);
                            isquit = true;
                            return World.CombiningafterID_arms[i];
                            
                        } else {
                            isquit = true;
                        }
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
                Combining_ID[0] = -1;
            }
            if (Combining_ID[1] != -1) {
                myteam.addItem(Combining_ID[1], 1);
                Combining_ID[1] = -1;
            }
        }
        return -1;
    }

    private static final String[] GOODS_LIST_MENU = { "使用物品", "淘汰出售" };


	private static void showGoodsList(Graphics g) {
		OwnTeam myteam = World.myteam;
		int teamlenth = mateList.length;

		int goodsindex;
		boolean isquit = false;
		while (!isquit) {
			Unit[] goods = World.myteam.getItem(new int[] { 0, 4, 5 }, true); // 筛选
			String[] names = new String[goods.length];
			String[] other = new String[goods.length];
			String[] intro = new String[goods.length];
			byte[] icons = new byte[goods.length];

			boolean[] special = new boolean[goods.length];

			for (int i = 0; i < goods.length; ++i) {
				names[i] = goods[i].name;
				other[i] = String.valueOf(goods[i].count);
				intro[i] = goods[i].intro;
				if (goods[i].datatype == Data.ITEM_BOOK) {
					intro[i] += "," + goods[i].uselevel + "级可用";
				}
				icons[i] = getIcon(Data.TYPE_ITEM, goods[i]);
				if (goods[i].datatype == Data.ITEM_REC
						|| goods[i].datatype == Data.ITEM_ASIS) {
					special[i] = !goods[i].costround;
				}
			}
			while (CurIndex >= names.length) {
				CurIndex--;
				TopIndex = Math.max(0, TopIndex - 1);
			}
			goodsindex = showPackageList(g, icons, names, other, LIST_ITEM, intro);
			if (goodsindex < 0 || goodsindex >= goods.length) {
				isquit = true;
			} else {
				Unit item;
				int index;

				item = goods[goodsindex];
				index = showSelector(g, " ", GOODS_LIST_MENU, true, false);

				switch (index) {
				case 0: // 使用物品
					if (item.datatype == Data.ITEM_REC
							&& item.usearea == 2) {
						boolean canuseall = false;
						boolean[] canuse = new boolean[mateList.length];
						for (int i = 0; i < mateList.length; ++i) {
							if (mateList[i].matchArtical(Data.TYPE_ITEM,
									item)) {
								canuseall = true;
								canuse[i] = true;
							}
						}
						if (!canuseall) {
							showMessage(g, "不能使用!", -1, MSG_MENU);
							break;
						}
						int[][] useFront = new int[teamlenth][3];
						for (int i = 0; i < teamlenth; i++) {
							useFront[i][0] = mateList[i].c_hp;
							useFront[i][1] = mateList[i].c_mp;
							useFront[i][2] = mateList[i].c_gp;
						}
						for (int i = 0; i < canuse.length; ++i) {
							if (canuse[i]) {
								mateList[i].useItem(myteam, item);
								for (int k = 0; k < mateList[i].t_loseHPFrame.length; k++)
									mateList[i].t_loseHPFrame[k] = -1;
							}
						}

						myteam.delItem(item.id, 1);

						int[][] useAfter = new int[teamlenth][3];
						for (int i = 0; i < teamlenth; i++) {
							useAfter[i][0] = mateList[i].c_hp;
							useAfter[i][1] = mateList[i].c_mp;
							useAfter[i][2] = mateList[i].c_gp;
						}
						showAllUpInfo(g, useFront, useAfter, mateList);
					} else {
						Mate mate = getUser(g);
						if (mate == null) {
							break;
						}

						if (item.datatype == Data.ITEM_REC) {
							if (mate != null) {
								if (mate.matchArtical(Data.TYPE_ITEM, item)) {
									// 在使用前存储原始信息
									int[][] useFront = new int[1][3];
									for (int i = 0; i < useFront.length; i++) {
										useFront[i][0] = mate.c_hp;
										useFront[i][1] = mate.c_mp;
										useFront[i][2] = mate.c_gp;
									}
									mate.useItem(myteam, item);
									for (int k = 0; k < mate.t_loseHPFrame.length; k++)
										mate.t_loseHPFrame[k] = -1;

									// 存储使用后的信息
									int[][] useAfter = new int[1][3];
									for (int i = 0; i < useAfter.length; i++) {
										useAfter[i][0] = mate.c_hp;
										useAfter[i][1] = mate.c_mp;
										useAfter[i][2] = mate.c_gp;
									}

									Mate[] mateList = { mate };
									showAllUpInfo(g, useFront, useAfter,
											mateList);
									myteam.delItem(item.id, 1);
								} else {
									showMessage(g, mate.strWarn, -1, MSG_MENU);
								}
							}
						} else if (item.datatype == 5) {
							showMessage(World.g, "任务道具不可使用!", 10, MSG_MENU);
							continue;
						} else if (item.datatype == Data.ITEM_BOOK) {
							if (mate != null) {
								if (mate.matchArtical(Data.TYPE_ITEM, item)) {
									mate.useItem(myteam, item);
									myteam.delItem(item.id, 1);
								}
								showMessage(g, mate.strWarn, -1, MSG_MENU);
							}
						}
					}
					break;
				case 1:
					// 出售物品
					showShopPanel(g, SHOP_SALEGOODS, item);
					break;
				case 2:
					myteam.battleLeft = item.id;
					break;
				case 3:
					myteam.battleRight = item.id;
					break;
				}
			}
		}

	}

	/**
	 * 显示队伍列表
	 */
	private static void showTeamList(Graphics g, int menuindex) {
		// 队伍基本信息
		String[] names = new String[mateList.length];
		String[] mateIntro = new String[mateList.length];
		String[] isallowbattle = new String[mateList.length];
		byte[] icons = new byte[mateList.length];
		int mateindex;
		Mate mate;

		boolean isquit = false;
		while (!isquit) {
			for (int i = 0; i < mateList.length; i++) {
				if (mateList[i].id == 0
						|| mateList[i].id == 3) {
					icons[i] = 0;
				} else if (mateList[i].id == 1) {
					icons[i] = 0;
				} else if (mateList[i].id == 2) {
					icons[i] = 0;
				} else {
					icons[i] = -1;
				}

				names[i] = mateList[i].name;
				isallowbattle[i] = mateList[i].isallowbattle ? "战" : "待";
			}

			mateindex = showPackageList(g, icons, names, isallowbattle, LIST_TEAM,
					mateIntro);
			if (mateindex > 0) {
				mate = mateList[mateindex];

				if (mate.isallowbattle) {

					int cout = 0;
					for (int i = 0; i < mateList.length; i++) {
						if (mateList[i].isLiving) {
							cout++;

						}
					}
					if (cout >= 2) {
						mate.isallowbattle = false;
					} else {
						if (mate.isLiving) {
							showMessage(g, "队友已死亡，不能脱离战斗", 10, MSG_MENU);
						} else {
							mate.isallowbattle = false;
						}
					}
				} else { // 判断是否能参战
					if (World.vars[68] == 0) {
						mate.isallowbattle = true;
						int battleCount = 0;
						for (int i = 0; i < mateList.length; i++) {
							if(mateList[i].isallowbattle){
								battleCount++;
							}
						}
						if(battleCount > 3){
							showMessage(g, "最多三人参战", 10, MSG_MENU);
							mate.isallowbattle = false;
						}
					}
				}

			} else if (mateindex == 0) {
				showMessage(g, "主角必须加入战斗", 10, MSG_MENU);
				continue;
			} else {
				isquit = true;
				break;
			}
		}
	}

	private static Mate getUser(Graphics g) {
		if (mateList.length == 1) {
			return mateList[0];
		}
		int index = 0;
		String[] names = new String[mateList.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = mateList[i].name;
		}
		index = showMINISelector(g, null, names, true, true);
		if(index < 0)
			return null;
		return mateList[index];
	}

	public static int showGameShop(Graphics g, int id, Scene scene) {
		LXid = id;// 显示商店
		initGameMenu();
		int index;
		int BUY = -2;
		String[] STR_SHOP = { "购买商品", "退出商店" };
		boolean isquit;
		BUY = 0;
		CurIndex = 0;
		TopIndex = 0;
		isquit = false;
		while (!isquit) {
			scene.draw(g);
			index = showSelector(g, "欢迎光临", STR_SHOP, true, false);
			if (index == BUY) {
				showBuyArt(g, id);
			} else {
				isquit = true;
			}
		}
		releaseMenuResource();
		return LXid;
	}

	private static void showBuyArt(Graphics g, int id) {
		int type = World.NPC_SHOP_LIST[id][0][0];
		int idx;
		boolean isquit = false;
		while (!isquit) {
			Unit[] units = Data.getUnitList(type, World.NPC_SHOP_LIST[id][1]);

			String[] names = new String[units.length];
			String[] price = new String[units.length];
			String[] intro = new String[units.length];
			byte[] icons = new byte[units.length];
			for (int i = 0; i < units.length; ++i) {
				icons[i] = getIcon(type, units[i]);
				names[i] = units[i].name;
				price[i] = String.valueOf(units[i].price);
				intro[i] = units[i].intro;
				if (type == Data.TYPE_ITEM && units[i].datatype == Data.ITEM_BOOK) { // 如果绝招
					intro[i] += "," + units[i].uselevel + "级可用"; // 附上等级信息
				}
			}
			idx = showPackageList(g, icons, names, price, LIST_SHOP, intro);

			if (idx >= 0) {
				if (type == 0) {
					showShopPanel(g, SHOP_BUYARM, units[idx]);
				} else {
					showShopPanel(g, SHOP_BUYGOODS, units[idx]);
				}
				gc.flush();
				World.waitOneFrame();
			} else {
				isquit = true;
			}
		}
	}

	private static Mate[] batList = new Mate[0];
	private static Image img_batpanel;
	private static Image img_head;

	public static int bat_bg = 0; // 背景图
	private static int battleBgColor = 0x000000;

	public static void initBattleResource() {
		OwnTeam myteam = World.myteam;

		int count = 0;
		for (int i = 0; i < myteam.existcount; i++) {
			if (World.myteam.mates[i].isallowbattle && count <= 4) {
				count++;
			}
		}
		batList = new Mate[count];

		int index = 0;
		for (int i = 0; i < myteam.existcount; i++) {
			if (World.myteam.mates[i].isallowbattle && count <= 4) {
				batList[index++] = World.myteam.mates[i];
			}
		}

		int idx = bat_bg; // 背景图的id
		if (idx < 1 && idx > 3) {
			idx = 1;
		}
		img_batbg = World.getMenuImage("/b_bat" + idx + ".png");
		int[] BATTLEBG = { 0x000000, 0xe9d874, 0xc8aa61, 0xead6a1 };
		battleBgColor = BATTLEBG[idx];
	}

	public static void releaseBattleResource() {
		img_batbg = null;
		img_batpanel = null;
		img_head = null;
		batList = null;

		World.clearResource(2);
	}

	public static int flashIcon = 0;

	public static final int FLASH_ICON_TIME = 3;

	private static String battleInfo;
	private static String battleInfo1;

	public static void drawTimeBar(Graphics g) {
	}

	public static void setBattleInfo(String info1, int tick) {
		battleInfo1 = info1;
		Graphics g = World.g;
		drawBattleInfo(g, tick);
	}

	public static void setBattleInfo1(String info) {
		battleInfo = info;
		Graphics g = World.g;
		drawBattleInfo1(g);
	}

	public static void drawBattleInfo(Graphics g, int tick) {
		if (battleInfo1 != null && battleInfo1 != "") {// 消息
			final int EDGE = WIDTH - 120;
			String[] introarr = Tools.splitString(battleInfo1, '|', EDGE);
			
			g.setColor(0);
			drawRollString2(g, tick++, introarr, GameCanvas.SCREEN_X() + 25, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 110, 130, 20,0xffffff, 0);
		}
	}

	public static void drawBattleInfo1(Graphics g) {
		if (battleInfo != null && battleInfo != "") {// 消息
			final int EDGE = GameCanvas.SCREEN_WIDTH / 2;
			g.setColor(0);
			gc.drawString(g, battleInfo, EDGE, 10, 3);
		}
	}

	public static Role[] selectRoles(Role[] srcRole, int count,
			boolean allowCancle) {
		if (srcRole.length == 0 || count == 0)
			return new Role[0];
		gc.resetKey();
		int maxcount = Math.min(count, srcRole.length);
		Vector vec = new Vector();
		int start = 0;
		UI.setBattleInfo1(null);

		boolean isquit = false;
		UI.setBattleInfo1(srcRole[start].name);
		while (!isquit) {

			gc.updateKeyBegin();
			if (gc.haveKeyRepeated(GameCanvas.GK_UP)) {
				--start;
				if (start < 0) {
					start += srcRole.length;
				}
				UI.setBattleInfo1(srcRole[start].name);
			} else if (gc.haveKeyRepeated(GameCanvas.GK_DOWN)) {
				start += 1;
				start %= srcRole.length;
				UI.setBattleInfo1(srcRole[start].name);
			} else if (GameCanvas.keyConfirmed()) {
				for (int i = 0; i < srcRole.length; i++) {
					if (srcRole[i].isSelected) {
						vec.addElement(srcRole[i]);
					}
				}
				isquit = true;
			} else if (allowCancle && GameCanvas.keyCanceled()) {
				for (int i = 0; i < srcRole.length; i++) {
					srcRole[i].isSelected = false;
				}
				gc.updateKeyEnd();
				return null;
			}
			gc.updateKeyEnd();

			// 从start开始连续选中maxcount个，越过末尾时回到开头
			for (int i = 0; i < srcRole.length; i++) {
				if (i >= maxcount - (srcRole.length - start)
						&& (i < start || i >= start + maxcount)) {
					srcRole[i].isSelected = false;
				} else {
					srcRole[i].isSelected = true;
				}
			}

			UI.showBattle(1);

		}
		for (int i = 0; i < srcRole.length; i++) {
			srcRole[i].isSelected = false;
		}

		Role[] roles = new Role[vec.size()];
		for (int i = 0; i < vec.size(); i++) {
			roles[i] = (Role) vec.elementAt(i);
		}
		return roles;
	}

	public static int selectAction(Mate mate) {
		Image battleWord = World.getMenuImage("/ui/battleWord.png");
		Image battleWord1 = World.getMenuImage("/ui/battleWord1.png");
		Image button = World.getMenuImage("/ui/button.png");
		Image Sha = World.getMenuImage("/ui/Sha.png");
		final int touxiang_H = 0;
		int action = 0;
		int[] ZuoBiaoX;
		int[] ZuoBiaoY;
		int[] ZuoBiaoX1;

		boolean isquit = false;

		Graphics g = World.g;

		ZuoBiaoX = new int[] { (GameCanvas.SCREEN_WIDTH - battleWord.getWidth()) / 2,
				(GameCanvas.SCREEN_WIDTH + 130) / 2 - battleWord.getWidth() - 10,
				(GameCanvas.SCREEN_WIDTH - 130) / 2 + 9,
				(GameCanvas.SCREEN_WIDTH - battleWord.getWidth()) / 2,
				(GameCanvas.SCREEN_WIDTH - battleWord.getWidth()) / 2 };
		ZuoBiaoY = new int[] {
				20 + (GameCanvas.SCREEN_HEIGHT - 90 - battleWord.getHeight() / 4) / 2,
				20 + (GameCanvas.SCREEN_HEIGHT - 90 - battleWord.getHeight() / 4) / 2,
				20 + (GameCanvas.SCREEN_HEIGHT - 90 - battleWord.getHeight() / 4) / 2,
				20 + (GameCanvas.SCREEN_HEIGHT - 90 + 130) / 2 - 1 - battleWord.getHeight() / 4
						- 7,
				20 + (GameCanvas.SCREEN_HEIGHT - 90 - 130) / 2 - 1 + 4, };
		ZuoBiaoX1 = new int[] { (GameCanvas.SCREEN_WIDTH - battleWord.getWidth()) / 2 - 1,
				(GameCanvas.SCREEN_WIDTH + 130) / 2 - battleWord.getWidth() - 10,
				(GameCanvas.SCREEN_WIDTH - 130) / 2 + 8,
				(GameCanvas.SCREEN_WIDTH - battleWord.getWidth()) / 2 - 1,
				(GameCanvas.SCREEN_WIDTH - battleWord.getWidth()) / 2 - 1 };
		int[] FangXiang = new int[] { 2, 0, 1, 3 };

		isquit = false;
		while (!isquit) {
			gc.updateKeyBegin();
			if (gc.haveKeyRepeated(GameCanvas.GK_UP)) {
				if (action == 3) {
					action = 0;
				} else {
					action = 4;
				}
			} else if (gc.haveKeyRepeated(GameCanvas.GK_DOWN)) {
				if (action == 4) {
					action = 0;
				} else {
					action = 3;
				}
			} else if (gc.haveKeyRepeated(GameCanvas.GK_LEFT)) {
				if (action == 1) {
					action = 0;
				} else {
					action = 2;
				}
			} else if (gc.haveKeyRepeated(GameCanvas.GK_RIGHT)) {
				if (action == 2) {
					action = 0;
				} else {
					action = 1;
				}
			} else if (gc.keyConfirmed()) {
				isquit = true;
			} else if (gc.keyCanceled()) {
				action = -1;
				isquit = true;
			}
			gc.updateKeyEnd();

			drawBattle(g);
			drawFighterInfoPanel(g, mate);

			Image XUI_035 = World.getMenuImage("/ui/XUI_035.png");
			g.drawRegion(XUI_035, 0, 0, XUI_035.getWidth(),
					XUI_035.getHeight(), 0, GameCanvas.SCREEN_WIDTH / 2
							- XUI_035.getWidth() / 2, 20
							+ (GameCanvas.SCREEN_HEIGHT - 90) / 2
							- XUI_035.getHeight() / 2, 0);

			for (int i = 0; i < 4; i++) {
				g.drawRegion(battleWord, 0, battleWord.getHeight()
						* FangXiang[i] / 4, battleWord.getWidth(),
						battleWord.getHeight() / 4, 0, ZuoBiaoX[i], ZuoBiaoY[i],
						0);
			}
			if (action >= 0 & action < 4) {
				g.drawRegion(button, 0, 0, button.getWidth(),
						button.getHeight(), 0, ZuoBiaoX1[action] - 8,
						ZuoBiaoY[action] - 6, 0);
				g.drawRegion(battleWord1, 0, battleWord1.getHeight()
						* FangXiang[action] / 4, battleWord1.getWidth(),
						battleWord1.getHeight() / 4, 0, ZuoBiaoX[action],
						ZuoBiaoY[action], 0);
			}
			if (action == 4) { // 绘制气刃扫过！
				UI.ShaFire.posX = ZuoBiaoX[4] + 10;
				UI.ShaFire.posY = ZuoBiaoY[4] + 3;
				UI.ShaFire.draw(World.g, 0, 0);
				UI.ShaFire.nextFrame();
			}
			g.drawRegion(Sha, 0, 0, Sha.getWidth(), Sha.getHeight(), 0,
					ZuoBiaoX[4] - 2, ZuoBiaoY[4] - 3, 0);

			// 人物头像
			if (GameCanvas.SCREEN_WIDTH > 180) {
				if (mate.id == 0) {
					Image f01 = World.getMenuImage("/ui/f01.png");
					gc.drawRegion(f01, 0, 0, f01.getWidth(), f01.getHeight(),
							GameCanvas.trans(false, false), 0,
							GameCanvas.SCREEN_HEIGHT -  f01.getHeight() - touxiang_H,
							0);
				}
				if (mate.id == 1) {
					Image f02 = World.getMenuImage("/ui/f02.png");
					gc.drawRegion(f02, 0, 0, f02.getWidth(), f02.getHeight(),
							GameCanvas.trans(false, false), 0,
							GameCanvas.SCREEN_HEIGHT -  f02.getHeight() - touxiang_H,
							0);
				}
				if (mate.id == 2) {
					Image f03 = World.getMenuImage("/ui/f03.png");
					gc.drawRegion(f03, 0, 0, f03.getWidth(), f03.getHeight(),
							GameCanvas.trans(true, false), 0,
							GameCanvas.SCREEN_HEIGHT - f03.getHeight() - touxiang_H,
							0);
				}
			}

			gc.flush();
			World.waitOneFrame();

		}

		return action;

	}


	// Screens that draw stat panels, level-up and info popups, and the fighter head bars.

	private static void showAllUpInfo(Graphics g, int[][] useFront, int[][] useAfter, Mate[] mateList) {

		int img_nameH = 49;
		int img_nameW = 24;
		int IMG_NAME_H = img_nameH / 4;
		int teamlenth = mateList.length;
		int SPN = 25;
		int W = 130;
		int H = 30 + IMG_NAME_H * mateList.length + (teamlenth - 1) * 10;
		int length = 50; // 血条的长度
		int X = (gc.SCREEN_WIDTH - W) >> 1;
		int Y = (gc.SCREEN_HEIGHT - H) >> 1;

		int time = 1;
		int totleTime = 20;

		int[] border = { 2697245, 16118749, 9662270 };

		for (int i = 0; i < teamlenth; i++) {
			Mate mate = mateList[i];
		}
		drawBox2(g, X, Y, W, H, border, true, false, COR_CENTER[4], true, 30);

		int[][] change = new int[teamlenth][3];
		boolean[][] ischange = new boolean[teamlenth][3];

		for (int i = 0; i < useAfter.length; i++) {
			change[i][0] = useAfter[i][0] - useFront[i][0];
			if (change[i][0] != 0) {
				ischange[i][0] = true;
			}
			change[i][1] = useAfter[i][1] - useFront[i][1];
			if (change[i][1] != 0) {
				ischange[i][1] = true;
			}
			change[i][2] = useAfter[i][2] - useFront[i][2];
			if (change[i][2] != 0) {
				ischange[i][2] = true;
			}
		}

		int COUNT = 0;
		boolean ok = false;

		for (int i = 0; i < useAfter.length; i++) { // 需要动态变化的属性个数
			for (int j = 0; j < 3; j++) {
				ok = false;
				if (ischange[i][j]) {
					ok = true;
				}
				if (ok) {
					COUNT++;
				}
			}
		}

		int[][] useFront_prc = new int[teamlenth][3]; // front画面进出前的百分比
		for (int i = 0; i < useAfter.length; i++) {
			useFront_prc[i][0] = useFront[i][0] * 50 / mateList[i].f_hp;
			useFront_prc[i][1] = useFront[i][1] * 50 / mateList[i].f_mp;
			useFront_prc[i][2] = useFront[i][2] * 50 / mateList[i].f_gp;
		}

		int[][] useAfter_prc = new int[useAfter.length][3];
		for (int i = 0; i < useAfter.length; i++) {
			useAfter_prc[i][0] = useAfter[i][0] * 50 / mateList[i].f_hp;
			useAfter_prc[i][1] = useAfter[i][1] * 50 / mateList[i].f_mp;
			useAfter_prc[i][2] = useAfter[i][2] * 50 / mateList[i].f_gp;
		}

		// 需要动态改变的值
		int[][] move = new int[useAfter.length][3];
		for (int i = 0; i < useAfter.length; i++) {
			move[i][0] = (change[i][0] / totleTime) * 50 / mateList[i].f_hp + 1;
			move[i][1] = (change[i][1] / totleTime) * 50 / mateList[i].f_mp + 1;
			move[i][2] = (change[i][2] / totleTime) * 50 / mateList[i].f_gp + 1;
		}

		boolean isquite = false;
		while (!isquite) {
			for (int i = 0; i < useAfter.length; i++) {

				g.setColor(0);
				g.drawRect(X + 8 + img_nameW + 7, Y + 8 + 25 * i + 5, 51, 3);
				g.drawRect(X + 8 + img_nameW + 7, Y + 15 + 25 * i + 5, 51, 3);
				g.drawRect(X + 8 + img_nameW + 7, Y + 22 + 25 * i + 5, 51, 3);

				g.setColor(0xFF0000);
				g.fillRect(X + 8 + img_nameW + 8, Y + 9 + 25 * i + 5,
						((useFront_prc[i][0] + move[i][0] * time) < useAfter_prc[i][0] ? (useFront_prc[i][0] + move[i][0] * time)
								: useAfter_prc[i][0]), 2);
				g.setColor(0x00BFFD);
				g.fillRect(X + 8 + img_nameW + 8, Y + 16 + 25 * i + 5,
						((useFront_prc[i][1] + move[i][1] * time) < useAfter_prc[i][1] ? (useFront_prc[i][1] + move[i][1] * time)
								: useAfter_prc[i][1]), 2);
				g.setColor(0xFFF700);
				g.fillRect(X + 8 + img_nameW + 8, Y + 23 + 25 * i + 5,
						((useFront_prc[i][2] + move[i][2] * time) < useAfter_prc[i][2] ? (useFront_prc[i][2] + move[i][2] * time)
								: useAfter_prc[i][2]), 2);

			}
			gc.flush();
			World.waitAnyTime(60L);

			time++;
			if (time < totleTime && (COUNT != 0)) {
				continue;
			}

			isquite = true;
		}
		waitForConfirm(false);
	}

	public static boolean showUpInfo(Graphics g, int[] nums, boolean drawsign, int id, boolean drawConfirm, boolean inBattle, Mate mate) {
		nums[nums.length - 2] /= 100;
		nums[nums.length - 1] /= 100;
		String[] strs = new String[nums.length];
		for (int i = 0; i < nums.length; i++) {
			if (drawsign && nums[i] >= 0 && i != 1) {
				strs[i] = new StringBuffer().append('+').append(String.valueOf(nums[i])).toString();
			} else {
				strs[i] = String.valueOf(nums[i]);
			}
		}
		showWINAbout(g, 10, 25, gc.SCREEN_WIDTH - 20, gc.SCREEN_HEIGHT - 100); // 战斗结束胜利背景

		final int H = 20;
		final int[] ArmsAttribute = { mate.s_hp, mate.s_mp, mate.s_maxatt, mate.s_define, mate.s_breakhit / 100, mate.s_jink / 100 };
		final Image shuxing = World.getMenuImage("/ui/shuxing.png");
		for (int i = 0; i < 3; i++) {
			gc.drawRegion(shuxing, 0, i * shuxing.getHeight() / 8,
					shuxing.getWidth(), shuxing.getHeight() / 8, 0, gc.SCREEN_X() + 25, gc.SCREEN_Y() + 50 + 15 * i + H, 0);
			drawNumbers(World.g, 0, 0,
					mapNumToBit(String.valueOf(new StringBuffer().append("+").append(ArmsAttribute[i]).toString())),
					gc.SCREEN_X() + 50, gc.SCREEN_Y() + 52 + 15 * i + H, ALIGN_LEFT);
		}
		for (int k = 3; k < 5; k++) {
			gc.drawRegion(shuxing, 0, k * shuxing.getHeight() / 8,
					shuxing.getWidth(), shuxing.getHeight() / 8, 0, gc.SCREEN_X() + 100, gc.SCREEN_Y() + 50 + 15 * (k - 3) + H, 0);
			drawNumbers(World.g, 0, 0,
					mapNumToBit(String.valueOf(new StringBuffer().append("+").append(ArmsAttribute[k]).toString())),
					gc.SCREEN_X() + 125, gc.SCREEN_Y() + 52 + 15 * (k - 3) + H, ALIGN_LEFT);
		}
		drawNumbers(World.g, 0, 0,
				mapNumToBit(String.valueOf(new StringBuffer().append("+").append(ArmsAttribute[5]).toString())),
				gc.SCREEN_X() + 125, gc.SCREEN_Y() + 52 + 30 + H, ALIGN_LEFT);
		gc.drawRegion(shuxing, 0, 7 * shuxing.getHeight() / 8,
				shuxing.getWidth(), shuxing.getHeight() / 8, 0, gc.SCREEN_X() + 100, gc.SCREEN_Y() + 52 + 30 + H, 0);
		Tools.drawShineString(World.g, mate.name, gc.SCREEN_X() + 90, gc.SCREEN_Y() + 22 + H, 0, 0xffffff, 17);
		gc.flush();
		return waitForConfirm(false);
	}

	public static boolean CombiningshowUpInfo(Graphics g, int[] nums, boolean drawsign, int id, boolean drawConfirm, boolean inBattle) {

		nums[nums.length - 2] /= 100;
		nums[nums.length - 1] /= 100;
		Image UI_29 = World.getMenuImage("/ui/UI_29.png");
		String[] strs = new String[nums.length];
		for (int i = 0; i < nums.length; i++) {
			if (drawsign && nums[i] >= 0 && i != 1) {
				strs[i] = new StringBuffer().append('+').append(String.valueOf(nums[i])).toString();
			} else {
				strs[i] = String.valueOf(nums[i]);
			}
		}
		final int LINE_H = 11;
		final int COUNT = 6;
		int NumColorType = 1;
		youjianBG(g);
		for (int j = 0; j < COUNT; j++) {
			gc.drawRegion(UI_29
					, 0, ((UI_29.getHeight() / 9) * 2 + 2 + (((UI_29.getHeight() / 9) + 1) * j))
					, UI_29.getWidth(), UI_29.getHeight() / 9, 0
					, gc.SCREEN_WIDTH / 2 - 40, gc.SCREEN_HEIGHT / 2 - 45 + (UI_29.getHeight() / 9) * j + 15, 0);
		}

		for (int i = 0; i < COUNT; i++) {
			NumColorType = 1;
			int[] num = { 0, 3, 1, 4, 7, 2 }; // 属性
			if (i == 0) {
				drawNumbers(g, NumColorType, 0,
						mapNumToBit(strs[num[0]]), gc.SCREEN_WIDTH / 2 - 5 + UI_29.getWidth() + 18,
						gc.SCREEN_HEIGHT / 2 - 29 + i * LINE_H, ALIGN_RIGHT);
			} else {

				drawNumbers(g, NumColorType, 0,
						mapNumToBit(strs[num[i] + 1]), gc.SCREEN_WIDTH / 2 - 5 + UI_29.getWidth() + 18,
						gc.SCREEN_HEIGHT / 2 - 29 + i * LINE_H, ALIGN_RIGHT);
			}
		}
		gc.flush();
		return waitForConfirm(false);
	}

	public static boolean showUpInfo1(Graphics g, int[] nums, boolean drawsign, int id, boolean drawConfirm, boolean inBattle) {

		nums[nums.length - 2] /= 100;
		nums[nums.length - 1] /= 100;
		Image UI_29 = World.getMenuImage("/ui/UI_29.png");
		String[] strs = new String[nums.length];
		for (int i = 0; i < nums.length; i++) {
			if (drawsign && nums[i] >= 0 && i != 1) {
				strs[i] = new StringBuffer().append('+').append(String.valueOf(nums[i])).toString();
			} else {
				strs[i] = String.valueOf(nums[i]);
			}
		}

		final int LINE_H = 11;
		final int COUNT = 6;
		int NumColorType = 1;
		youjianBG(g);

		for (int j = 0; j < COUNT; j++) {
			gc.drawRegion(UI_29
					, 0, ((UI_29.getHeight() / 9) * 2 + 2 + (((UI_29.getHeight() / 9) + 1) * j))
					, UI_29.getWidth(), UI_29.getHeight() / 9, 0
					, gc.SCREEN_WIDTH / 2 - 40, gc.SCREEN_HEIGHT / 2 - 45 + (UI_29.getHeight() / 9) * j + 15, 0);
		}

		for (int i = 0; i < COUNT; i++) {
			NumColorType = 1;
			int[] num = { 0, 3, 1, 4, 7, 2 }; // 属性
			if (i == 0) {
				drawNumbers(g, NumColorType, 0,
						mapNumToBit(strs[num[0]]), gc.SCREEN_WIDTH / 2 - 5 + UI_29.getWidth() + 18,
						gc.SCREEN_HEIGHT / 2 - 29 + i * LINE_H, ALIGN_RIGHT);
			} else {

				drawNumbers(g, NumColorType, 0,
						mapNumToBit(strs[num[i] + 1]), gc.SCREEN_WIDTH / 2 - 5 + UI_29.getWidth() + 18,
						gc.SCREEN_HEIGHT / 2 - 29 + i * LINE_H, ALIGN_RIGHT);
			}
		}
		gc.flush();
		return waitForConfirm(false);
	}

	public static boolean showUpInfo(Graphics g, int[] nums, boolean drawsign, int id, boolean drawConfirm, boolean inBattle) {
		nums[nums.length - 2] /= 100;
		nums[nums.length - 1] /= 100;
		Image UI_29 = World.getMenuImage("/ui/UI_29.png");
		String[] strs = new String[nums.length];
		for (int i = 0; i < nums.length; i++) {
			if (drawsign && nums[i] >= 0 && i != 1) {
				strs[i] = new StringBuffer().append('+').append(String.valueOf(nums[i])).toString();
			} else {
				strs[i] = String.valueOf(nums[i]);
			}
		}

		final int LINE_H = 11;
		final int COUNT = 6;
		int NumColorType = 1;
		youjianBG(g);
		for (int j = 0; j < COUNT; j++) {
			gc.drawRegion(UI_29
					, 0, ((UI_29.getHeight() / 9) * 2 + 2 + (((UI_29.getHeight() / 9) + 1) * j))
					, UI_29.getWidth(), UI_29.getHeight() / 9, 0
					, gc.SCREEN_WIDTH / 2 - 40, gc.SCREEN_HEIGHT / 2 - 45 + (UI_29.getHeight() / 9) * j + 15, 0);
		}
		for (int i = 0; i < COUNT; i++) {
			NumColorType = 1;
			int[] num = { 0, 3, 1, 4, 7,2 }; // 属性
			if (i == 0) {
				drawNumbers(g, NumColorType, 0,
						mapNumToBit(strs[num[0]]), gc.SCREEN_WIDTH / 2 - 5 + UI_29.getWidth() + 18,
						gc.SCREEN_HEIGHT / 2 - 29 + i * LINE_H, ALIGN_RIGHT);
			} else {

				drawNumbers(g, NumColorType, 0,
						mapNumToBit(strs[num[i] + 1]), gc.SCREEN_WIDTH / 2 - 5 + UI_29.getWidth() + 18,
						gc.SCREEN_HEIGHT / 2 - 29 + i * LINE_H, ALIGN_RIGHT);
			}
		}
		gc.flush();
		return waitForConfirm(false);
	}

	private static void drawFightersHead(Graphics g, Image img_head, Mate mate, int index) {

		final Image UI_18 = World.getMenuImage("/ui/XUI_18.png");
		final Image UI_30 = World.getMenuImage("/ui/XUI_30.png");
		final int W = 44;
		final int H = 19;
		final int EDGE = (gc.SCREEN_WIDTH - (W * 3)) / 4;
		final int Y = gc.SCREEN_HEIGHT - 48;
		int x = EDGE + (EDGE + W) * index;
		Image XUI_032 = World.getMenuImage("/ui/XUI_032.png");
		if (mate.id == 0) {
			Image t01 = World.getMenuImage("/ui/t01.png");
			gc.drawRegion(t01, 0, 0, t01.getWidth(), t01.getHeight(), 0, x + 9, Y - 12, 0);
			gc.drawRegion(XUI_032, 0, 0, XUI_032.getWidth(), XUI_032.getHeight(), 0, x + 6, Y - 15, 0);
		}
		if (mate.id == 1) {
			Image t02 = World.getMenuImage("/ui/t02.png");
			gc.drawRegion(t02, 0, 0, t02.getWidth(), t02.getHeight(), 0, x + 9, Y - 12, 0);
			gc.drawRegion(XUI_032, 0, 0, XUI_032.getWidth(), XUI_032.getHeight(), 0, x + 6, Y - 15, 0);
		}
		if (mate.id == 2) {
			Image t03 = World.getMenuImage("/ui/t03.png");
			gc.drawRegion(t03, 0, 0, t03.getWidth(), t03.getHeight(), 0, x + 9, Y - 12, 0);
			gc.drawRegion(XUI_032, 0, 0, XUI_032.getWidth(), XUI_032.getHeight(), 0, x + 6, Y - 15, 0);
		}
		if (mate.c_hp > mate.f_hp) {
			mate.c_hp = mate.f_hp;
		}
		drawNumbers(g, 2, -1, mapNumToBit(new StringBuffer().append(mate.c_hp).append("/").append(mate.f_hp).toString()), x + W / 2, Y + 20, ALIGN_CENTER);
		int len = (mate.c_hp * (W - 4)) / mate.f_hp;
		gc.drawRegion(UI_30, 0, 0, UI_30.getWidth(), UI_30.getHeight(), 0, x + 2, Y + 26, 20);
		gc.drawRegion(UI_18, 0, 0, len, UI_18.getHeight(), 0, x + 3, Y + 27, 20);

		drawNumbers(g, 2, -1, mapNumToBit(new StringBuffer().append(mate.c_mp).append("/").append(mate.f_mp).toString()), x + W / 2, Y + 32, ALIGN_CENTER);
		len = (mate.c_mp * (W - 4)) / mate.f_mp;
		g.setColor(255);
		gc.drawRegion(UI_30, 0, 0, UI_30.getWidth(), UI_30.getHeight(), 0, x + 2, Y + 38, 20);
		gc.drawRegion(UI_18, UI_18.getWidth() / 2, 0, len, UI_18.getHeight(), 0, x + 3, Y + 39, 20);
	}

	public static void drawFightersHead(Graphics g) {

		for (int i = 0; i < batList.length; i++) {
			drawFightersHead(g, img_head, batList[i], i);
		}
	}

	private static void drawFighterInfoPanel(Graphics g, Mate mate) {
		final int W = 97;
		final int U = 25;
		final int R = 100;

		final int EDGE = (gc.SCREEN_WIDTH - (W * 3)) / 4;
		final int Y = gc.SCREEN_HEIGHT - 48;

		int HMP_W = -30;
		if (gc.SCREEN_WIDTH > 180) {
			HMP_W = 20;
		}
		int x = EDGE + (EDGE + W) * mate.id;
		final int dt[][] = { { mate.c_hp, mate.c_mp }, { mate.f_hp, mate.f_mp } };

		for (int i = 0; i < 2; i++) {

			int len = (dt[1][i] > 0 ? (dt[0][i] * 52 / dt[1][i]) : 0);
			len = (len <= 0 && dt[0][i] > 0) ? 1 : len;

			Image XUI_033 = World.getMenuImage("/ui/XUI_033.png");
			Image XUI_034 = World.getMenuImage("/ui/XUI_034.png");
			if (mate.c_hp > mate.f_hp) {
				mate.c_hp = mate.f_hp;
			}

			drawNumbers(g, 2, -1, mapNumToBit(new StringBuffer().append(mate.c_hp).append("/").append(mate.f_hp).toString()), EDGE + W / 2 + R + HMP_W, Y + 20
					- U, ALIGN_CENTER);
			int len1 = (mate.c_hp * (W - 4)) / mate.f_hp;
			gc.drawRegion(XUI_034, 0, 0, XUI_034.getWidth(), XUI_034.getHeight(), 0, EDGE + 2 + R + HMP_W, Y + 31 - U, 20);
			gc.drawRegion(XUI_033, 0, 0, len1, XUI_033.getHeight(), 0, EDGE + 2 + R + HMP_W, Y + 31 - U, 20);

			drawNumbers(g, 2, -1, mapNumToBit(new StringBuffer().append(mate.c_mp).append("/").append(mate.f_mp).toString()), EDGE + W / 2 + R + HMP_W, Y + 42
					- U, ALIGN_CENTER);
			int len2 = (mate.c_mp * (W - 4)) / mate.f_mp;
			gc.drawRegion(XUI_034, 0, 0, XUI_034.getWidth(), XUI_034.getHeight(), 0, EDGE + 2 + R + HMP_W, Y + 53 - U, 20);
			gc.drawRegion(XUI_033, XUI_033.getWidth() / 2, 0, len2, XUI_033.getHeight(), 0, EDGE + 2 + R + HMP_W, Y + 53 - U, 20);
		}
	}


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

            if (GameCanvas.haveKeyRepeated(GameCanvas.GK_UP)) {


                if (selindex > 0) {
                    selindex--;
                    if (selindex < topindex) {
                        topindex--;
                    }
                }


            } else if (GameCanvas.haveKeyRepeated(GameCanvas.GK_DOWN)) {

                if (selindex < units.length - 1) {
                    selindex++;
                    if (selindex - topindex > LINE_COUNT - 1) {
                        if (topindex < units.length - LINE_COUNT + 1) {
                            topindex++;
                        }
                    }
                }


            } else if (GameCanvas.haveKeyRepeated(GameCanvas.GK_LEFT)) {
                if (Widindex > 0) {
                    Widindex--;
                }
            } else if (GameCanvas.haveKeyRepeated(GameCanvas.GK_RIGHT)) {
                if (Widindex < 3) {
                    Widindex++;
                }
            } else if (gc.keyConfirmed()) {
                if (units.length == 0)
                    continue;

                if (type == 1) {
                    if (selindex * 4 + Widindex < units.length) {
                        selUnit = units[selindex * 4 + Widindex];
                    }
                }
                if (type == 2) {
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
                selUnit = null;
                isquit = true;
            }

            GameCanvas.updateKeyEnd();

            drawBattle(g);

            if (type == 1) {
                ShowBattleGoodsUI();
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

                    Unit[] goods = World.myteam.getItem(new int[]{0}, true);
                    int[] goodsicons = new int[goods.length];
                    for (int j = 0; j < goods.length; j++) {
                        goodsicons[j] = getIcon(Data.TYPE_ITEM, goods[j]);
                        //绘制图标
                        if (j / 4 - topindex < 2 & j / 4 - topindex >= 0) {
                            drawIcon(1, GameCanvas.SCREEN_X() + 50 + 1 + j % 4 * 18, GameCanvas.SCREEN_Y() + 39 + 2 + (j / 4 - topindex) * 18, goods[j]);
                        }
                    }
                    // 绘制边框
                    if (selindex == topindex + i) {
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
                    // when topindex is above 0.
                    if (units.length > 1 & topindex != units.length - 2) {
                        gc.drawRegion(XUI_036, 0, 0, XUI_036.getWidth(), XUI_036.getHeight(), gc.trans(false, true), GameCanvas.SCREEN_X() + 53 + 70, GameCanvas.SCREEN_Y() + 37 + 25, 0);
                    }
                    if (topindex > 0) {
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
        gc.drawRegion(XUI_027, 0, 0, XUI_027.getWidth(), XUI_027.getHeight(), gc.trans(false, false), GameCanvas.SCREEN_X() + x, GameCanvas.SCREEN_Y() + y, 0);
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
            if (GameCanvas.keyConfirmed()) {
                if (selindex * 4 + Widindex < items.length) {
                    showShopPanel(g, SHOP_BAT_BUYGOODS, items[selindex * 4 + Widindex]);
                }
            } else if (GameCanvas.keyCanceled()) {
                isquit = true;
            } else if (GameCanvas.haveKeyRepeated(GameCanvas.GK_UP)) {
                if (selindex > 0) {
                    selindex--;
                    if (selindex < topindex) {
                        topindex--;
                    }
                }
            } else if (GameCanvas.haveKeyRepeated(GameCanvas.GK_DOWN)) {
                if (selindex < (names.length - 1) / 4) {
                    selindex++;
                    if (selindex - topindex > LINE_COUNT - 1) {
                        if (topindex < names.length - LINE_COUNT + 1) {
                            topindex++;
                        }
                    }
                }
            } else if (GameCanvas.haveKeyRepeated(GameCanvas.GK_LEFT)) {
                if (Widindex > 0) {
                    Widindex--;
                }
            } else if (GameCanvas.haveKeyRepeated(GameCanvas.GK_RIGHT)) {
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
                        if (topindex > 0) {
                            gc.drawRegion(XUI_036, 0, 0, XUI_036.getWidth(), XUI_036.getHeight(), gc.trans(false, false), GameCanvas.SCREEN_X() + 53 + 70, GameCanvas.SCREEN_Y() + 42, 0);
                        }

                    }
                }
            }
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

    public static void drawBattle(Graphics g) {
        drawBattleBg(g);
        Battle.battle.drawFighters();
        drawBattleInfo1(g);
    }


    public static void drawBattleBg(Graphics g) {
        int FLASH_FRE = 2;// 闪烁时的频率2个格子切换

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
            // The offsets run SHAKE_OFF[0..6]: 15, 0, -9, 0, 6, 0, -3 over seven frames. After
            // that no offset is applied until setBgShakeMode resets the counter.
            if (shakeFrames++ < SHAKE_OFF.length) {
                if (hShake) {
                    x += SHAKE_OFF[shakeFrames - 1];//left and right
                }
                if (vShake) {
                    y += SHAKE_OFF[shakeFrames - 1];//up and down
                }
            }

            int IMG_BG_W = img_batbg.getWidth();
            // 画背景
            g.setColor(battleBgColor);
            g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
            int COUNT = GameCanvas.SCREEN_WIDTH / IMG_BG_W + (GameCanvas.SCREEN_WIDTH % IMG_BG_W > 0 ? 1 : 0);


            for (int i = 0; i < COUNT; i++) {
                // The tiles shift by the shake offsets x and y from the row at y = 15.
                g.drawImage(img_batbg, x + i * IMG_BG_W, 15 + y, 0);
            }
            showDownAbout(g);
        }
    }

    private static void showDownAbout(Graphics g) {
        showAbout(g, 0, 0, GameCanvas.SCREEN_WIDTH - 1, 20);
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
        shakeFrames = 0;
        UI.vShake = vShake;
        UI.hShake = hShake;
    }


    public static void setBgFlashMode(int frames, int color) {
        UI.flashColor = color;
        UI.flashFrames = frames * 2;
    }

    /************* 画花瓣代码 *********************/
    private static short FLOWER_COUNT = 10;
    private static short FLOWER_L = 0, FLOWER_T = 0;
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
        Tools.drawShineString(g, "确定", 10, GameCanvas.SCREEN_HEIGHT - 20, 0xFFFFFF, 0x222222, 0);
    }



	////////////////////////////////////
	// UI页面
	/////////////////////////////////////
	
	public static void showCG(int cgid,String dialog)
	{
		Graphics g = World.g;
		int IMG_H = gc.SCREEN_HEIGHT==320 ? 166:122;
		int T = (gc.SCREEN_HEIGHT-IMG_H)/4;		
		Image img = null;
		if(cgid==1)
			img = World.getMenuImage("/ui/cg1.png");
		if(cgid==2)
			img = World.getMenuImage("/ui/cg2.png");
		if(cgid==3)
			img = World.getMenuImage("/ui/cg3.png");
		String[] dia = Tools.splitString(dialog, '|', gc.SCREEN_WIDTH-90);
		
		int tick = -20;
		while(true){
			g.setColor(0x000000);
			g.fillRect(0, 0, gc.SCREEN_WIDTH, gc.SCREEN_HEIGHT);
			g.drawImage(img, gc.SCREEN_WIDTH/2, 0, Graphics.TOP | Graphics.HCENTER);
			
			drawRollString2(g, tick++, dia,30,T+IMG_H,gc.SCREEN_WIDTH-60, gc.SCREEN_HEIGHT-IMG_H,0xFF0000,0xFFFFFF);
			
			if(tick>10){
				drawSkipCG(g);
				gc.updateKeyBegin();
				if(gc.keyConfirmed())break;
				if(gc.keyCanceled())break;
				gc.updateKeyEnd();
			}
			gc.flush();
			World.waitOneFrame();
		}
	}

	/**
	 * 显示多介升仙成就展示时间
	 * @param armid
	 */
	public static void showHeaven(int armid){
		showHeaven(armid,false);
	}
	
	private static void showHeaven(int armid,boolean isBuy){


	}
	
	private static int getHeavenId(int armid){
		int heavenid = -1;
		for(int i=1;i < World.HEAVEN_LIST.length;i++){
			for(int j=0;j < World.HEAVEN_LIST[i].length;j++){
				if(armid == World.HEAVEN_LIST[i][j]){
					heavenid = i;
					break;
				}
			}
			if(heavenid > 0){
				return heavenid;
			}
		}
		return heavenid;
	}
	
	/**
	 * 粒子场景字段定义
	 */
	private static int[] PARTICAL_SCENE = null;
	/** 粒子场景字段定义-粒子场景左上角x坐标 */
	private static final int PART_SCENE_X = 0;
	/** 粒子场景字段定义-粒子场景左上角y坐标 */
	private static final int PART_SCENE_Y = 1;
	/** 粒子场景字段定义-粒子场景长度 */
	private static final int PART_SCENE_W = 2;
	/** 粒子场景字段定义-粒子场景宽度 */
	private static final int PART_SCENE_H = 3;

	/** 粒子图片字段定义-粒子图片宽度 */
	private static final int PART_WIDTH = 10;
	/** 粒子图片字段定义-粒子图片高度 */
	private static final int PART_HEIGHT = 10;
	
	/** 粒子参数数组定义 */
	private static short[][] PART_PARAM;

	/** 粒子参数数组字段定义-粒子X坐标 */
	private static final short PART_PARAM_X = 0;
	/** 粒子参数数组字段定义-粒子Y坐标 */
	private static final short PART_PARAM_Y = 1;
	/** 粒子参数数组字段定义-粒子X轴运动速度 */
	private static final short PART_PARAM_XSPEED = 2;
	/** 粒子参数数组字段定义-粒子Y轴运动速度 */
	private static final short PART_PARAM_YSPEED = 3;

	/** 粒子类型-直线从上向下运动 */
	private static final int PART_TYPE_LINEDOWN = 0;
	/** 粒子类型-直线从下向上运动 */
	private static final int PART_TYPE_LINEUP = 1;
	/** 粒子类型-上下随机浮动 */
	private static final int PART_TYPE_FLOAT = 2;
	/** 粒子类型-从中间四散开来 */
	private static final int PART_TYPE_SCATTER = 3;	
	/** 粒子类型-圆形运动出现 */
	private static final int PART_TYPE_CIRCLE = 4;
	/** 粒子类型-圆圈运动出现 */
	private static final int PART_TYPE_CIRCLE2 = 5;
	

	/** 粒子数量-需要用户指定 */
	private static int PARTICAL_COUNT = 20;
	/** 粒子类型-需要用户指定 */
	private static int PARTICAL_TYPE = 0;
	/** 粒子图片在原图的X坐标-需要用户指定 */
	private static int PARTICAL_SRCX = 0;
	/** 粒子图片在原图的Y坐标-需要用户指定 */
	private static int PARTICAL_SRCY = 0;

	/** 闪电 */
	private static int[] light;

	/**
	 *  初始化某个粒子
	 * @param index
	 */
	private static void resetPartical(int index)
	{
		switch(PARTICAL_TYPE){
		case PART_TYPE_LINEDOWN:
		case PART_TYPE_LINEUP:
		case PART_TYPE_FLOAT:
			PART_PARAM[index][PART_PARAM_X] = (short)(PARTICAL_SCENE[PART_SCENE_X] + Tools.random(PARTICAL_SCENE[PART_SCENE_W]));
			PART_PARAM[index][PART_PARAM_XSPEED] = (short)Tools.random(-1,1);
			
			if(PARTICAL_TYPE == PART_TYPE_LINEDOWN){
				PART_PARAM[index][PART_PARAM_Y] = 
					(short)(PARTICAL_SCENE[PART_SCENE_Y] - PARTICAL_SCENE[PART_SCENE_H] + Tools.random(PARTICAL_SCENE[PART_SCENE_H]));
				PART_PARAM[index][PART_PARAM_YSPEED] = (short)Tools.random(1,2);
			}else{
				PART_PARAM[index][PART_PARAM_Y] = 
					(short)(PARTICAL_SCENE[PART_SCENE_Y] + PARTICAL_SCENE[PART_SCENE_H] + Tools.random(PARTICAL_SCENE[PART_SCENE_H]));
				PART_PARAM[index][PART_PARAM_YSPEED] = (short)Tools.random(-1,-2);
			}
			break;
		case PART_TYPE_SCATTER:
			PART_PARAM[index][PART_PARAM_X] = (short)(PARTICAL_SCENE[PART_SCENE_X] + PARTICAL_SCENE[PART_SCENE_W] / 2);
			PART_PARAM[index][PART_PARAM_Y] = (short)(PARTICAL_SCENE[PART_SCENE_Y] + PARTICAL_SCENE[PART_SCENE_H] / 2);
			
			PART_PARAM[index][PART_PARAM_XSPEED] = (short)(Tools.random(1, 4) * (Tools.random(1) > 0?1:-1));
			PART_PARAM[index][PART_PARAM_YSPEED] = (short)(Tools.random(1, 4) * (Tools.random(1) > 0?1:-1));
			break;
		}
	}

	/**
	 *  - 显示粒子初始化
	 * @param partype -粒子类型：0为直线从上向下，1为直线从下向上，2为上下浮动，3为从中心向周围扩散，4、5为圆周运动
	 * @param pictype -粒子的图片类型
	 * @param count -粒子的数量
	 * @param scene -粒子所在的场景定义
	 */
	private static void initPartical(int partype,int pictype,int count,int[] scene)
	{
		PARTICAL_TYPE = partype;
		PARTICAL_COUNT = count;
		PARTICAL_SCENE = scene;
		PARTICAL_SRCX = (pictype % 3) * PART_WIDTH;
		PARTICAL_SRCY = (pictype / 3) * PART_HEIGHT;
		PART_PARAM = new short[PARTICAL_COUNT][4];
		for(int i=0;i<PARTICAL_COUNT;i++)
		{
			resetPartical(i);
		}
	}

	/**
	 *  - 显示粒子释放
	 */
	private static void disposePartical()
	{
		PARTICAL_SCENE = null;
		PART_PARAM = null;
	}

	/**
	 *  - 显示粒子绘制
	 * @param g -画笔
	 * @param tick -计时器
	 */
	private static void drawPartical(Graphics g, int tick)
	{
		for(int i=0;i<PARTICAL_COUNT;i++)
		{
			switch(PARTICAL_TYPE){
			case PART_TYPE_LINEDOWN:
			case PART_TYPE_LINEUP:
			case PART_TYPE_FLOAT:
				PART_PARAM[i][PART_PARAM_X] += PART_PARAM[i][PART_PARAM_XSPEED];//x的变化
				if(PART_TYPE_FLOAT == PARTICAL_TYPE && PART_PARAM[i][PART_PARAM_Y] > PARTICAL_SCENE[PART_SCENE_Y] + PARTICAL_SCENE[PART_SCENE_H]/2){
					PART_PARAM[i][PART_PARAM_Y] -= 3;
				}else{
					PART_PARAM[i][PART_PARAM_Y] += PART_PARAM[i][PART_PARAM_YSPEED];
				}
				
				if(PART_PARAM[i][PART_PARAM_X] >= PARTICAL_SCENE[PART_SCENE_X]
			   	   && PART_PARAM[i][PART_PARAM_X] + PART_WIDTH <= PARTICAL_SCENE[PART_SCENE_X] + PARTICAL_SCENE[PART_SCENE_W]){
					if(PART_PARAM[i][PART_PARAM_Y] >= PARTICAL_SCENE[PART_SCENE_Y]){
						if(PART_PARAM[i][PART_PARAM_Y] + PART_HEIGHT > PARTICAL_SCENE[PART_SCENE_Y] + PARTICAL_SCENE[PART_SCENE_H] 
						  && PARTICAL_TYPE == PART_TYPE_LINEDOWN
						   ){
							resetPartical(i);
						}
					}else{
						if(PARTICAL_TYPE == PART_TYPE_LINEUP || PARTICAL_TYPE == PART_TYPE_FLOAT){
							resetPartical(i);
						}
					}
				}
				else
					resetPartical(i);
				break;
			case PART_TYPE_SCATTER:
				PART_PARAM[i][PART_PARAM_X] += PART_PARAM[i][PART_PARAM_XSPEED];
				PART_PARAM[i][PART_PARAM_Y] += PART_PARAM[i][PART_PARAM_YSPEED];
				if(PART_PARAM[i][PART_PARAM_X] >= PARTICAL_SCENE[PART_SCENE_X]
				  && PART_PARAM[i][PART_PARAM_Y] >= PARTICAL_SCENE[PART_SCENE_Y]
				  && PART_PARAM[i][PART_PARAM_X] + PART_WIDTH <= PARTICAL_SCENE[PART_SCENE_W] + PARTICAL_SCENE[PART_SCENE_X]
				  && PART_PARAM[i][PART_PARAM_Y] + PART_HEIGHT <= PARTICAL_SCENE[PART_SCENE_Y] + PARTICAL_SCENE[PART_SCENE_H])
				{
				}else{
					resetPartical(i);
				}				
				break;
				
			case PART_TYPE_CIRCLE:
				int x =  Tools.sineTimes256(tick + i*72/PARTICAL_COUNT) / 6;
				int y =  Tools.cosineTimes256(tick + i*72/PARTICAL_COUNT) / 6;
				if(0 == i%7 || 1 == i%7)
					continue;
				PART_PARAM[i][PART_PARAM_X] = (short)( x + gc.SCREEN_WIDTH/2);
				PART_PARAM[i][PART_PARAM_Y] = (short)( y + TOP + 20 + 24);
				break;
			case PART_TYPE_CIRCLE2:
				int k = i*3;
				PART_PARAM[i][PART_PARAM_X] = (short)( (Tools.sineTimes256(tick + k) *(80 - k)>>8) + gc.SCREEN_WIDTH/2);
				PART_PARAM[i][PART_PARAM_Y] = (short)( (Tools.cosineTimes256(tick + k) * (80- k)>>8) + gc.SCREEN_HEIGHT/2);
				break;
			}
		}
	}

	/**
	 *  - 展示制作名单
	 */
	public static void showStaff(Graphics g){
		Unit[] items = World.myteam.getItem(new int[]{0,4,5},true);
		short[]	ids = new short[items.length];
		short[] count = new short[items.length];
		for(int i=0;i < items.length;i++){
			ids[i] = items[i].id;
			count[i] = items[i].count;
		}
		for(int i=0;i<World.human.length;i++){
			for(int j=0;j<6;j++){
				World.myteam.addArm(World.human[i].arms[j], 1);
			}
		}
		short[][] skills = new short[World.human.length][];
		for(int i=0;i < World.human.length;i++){
			Mate mate = World.human[i];
			Unit[] units = mate.getSkills(new int[]{2});
			skills[i] = new short[units.length];
			for(int k=0;k < units.length;k++){
				skills[i][k] = units[k].id;
			}
		}
		World.saveRecord(2);
		Tools.playSound(0, true);
		int color = 0xffff00;
		
		showGraduString(g,"示例创意工作室|荣誉出品|“ ABC ”",color,true,false);
		showGraduString(g,"感谢您的支持",color,true,true);
		World.waitAnyKey();
	}
	
	private static void showGraduString(Graphics g,String text,int textcolor,boolean isCenter,boolean half){
		int SPAN = 24;
		String[] info = Tools.splitString(text, '|', gc.SCREEN_WIDTH);
		int T = (gc.SCREEN_HEIGHT-info.length*SPAN)/2;
		
		int GRA_LEVEL = 20;
		int[] gracolor = Tools.getInterColor(GRA_LEVEL, 0, textcolor);
		int color = 0;
		for(int i=0;i < 60;i++){
			g.setColor(0x000000);
			g.fillRect(0, 0, gc.SCREEN_WIDTH, gc.SCREEN_HEIGHT);
			
			if(i < GRA_LEVEL){
				color = gracolor[i];
			}else if(!half && i>=GRA_LEVEL*2){
				color = gracolor[59 - i];
			}else{
				color = gracolor[19];
			}
			g.setColor(color);
			for(int j=0;j < info.length;j++){
				if(isCenter){
					gc.drawString(g,info[j],gc.SCREEN_WIDTH/2,T+SPAN*j,Graphics.VCENTER|Graphics.HCENTER);
				}else{
					gc.drawString(g,info[j],(gc.SCREEN_WIDTH-100)/2,T+SPAN*j,Graphics.VCENTER|Graphics.LEFT);
				}
			}
			gc.flush();
			World.waitOneFrame();
		}
	}

	private static int BGH = 7;

	public static void creatThunder()
	{
		int len = Math.abs(Tools.random(20)) + gc.SCREEN_HEIGHT;
		light = new int[len];
		light[0] = Math.abs(Tools.random(gc.SCREEN_WIDTH));
		for (int i = 1; i < len; i++)
		{
			light[i] = light[i - 1] + (Tools.random(-1, 1) > 0 ? 2 : -2);// 此处是应用随机数的,可产生一个区间内的随机数
		}
	}

		
	/**
	 * 显示游戏推荐 
	 * @param g
	 */
	public static void showRecommend(Graphics g){
	    boolean isquit = false;
		int actid = 0;
		int p_h;
		int offX = 0,offY = 0;
		int phoneId = 0;
		phoneId = 2;
		p_h = gc.SCREEN_HEIGHT-50;
		offY = 5;
		String[][][] games_website = null;
		if(Tools.canGoToEMM()){
			games_website = new String[][][]{
					{{"http://wap.games.example/content.asp?StapleId=71&PageNo=1&CateId=0&ContentId=747&Intime=1249282716&PageId=1"},{"http://wap.games.example/content.asp?StapleId=71&PageNo=1&CateId=0&ContentId=748&Intime=1249282812&PageId=1"},{"http://wap.games.example/content.asp?StapleId=71&PageNo=1&ContentId=746&Intime=1249282518"},{"http://wap.games.example/content.asp?StapleId=71&PageNo=1&ContentId=761&Intime=1249283607"}},
					{{"http://wap.games.example/content.asp?StapleId=64&PageNo=1&ContentId=629&Intime=1240213474"},{"http://wap.games.example/content.asp?StapleId=64&PageNo=1&CateId=0&ContentId=630&Intime=1240213617&PageId=1"},{"http://wap.games.example/content.asp?StapleId=64&PageNo=1&ContentId=628&Intime=1240212862"},{"http://wap.games.example/content.asp?StapleId=64&PageNo=1&ContentId=642&Intime=1240217375"}},
					{{"http://wap.games.example/content.asp?StapleId=67&PageNo=1&CateId=0&ContentId=671&Intime=1245726189&PageId=1"},{"http://wap.games.example/content.asp?StapleId=67&PageNo=1&CateId=0&ContentId=672&Intime=1245726446&PageId=1"},{"http://wap.games.example/content.asp?StapleId=67&PageNo=1&ContentId=670&Intime=1245725986"}}
			         };
		}
		 
		 Image[] image_games = new Image[3]; 
		 Image[] image_sgames = new Image[3];
		 
		Actor act_yuan = null;
		act_yuan = new Actor("yuan",0, true);
		act_yuan.setActorParam(actid, true, false, true,false, gc.SCREEN_WIDTH/2, p_h+10);
		int game_index = 0;
		int time = 4;
		boolean start = true;
		long startTime = 0;
		while(!isquit){
			gc.updateKeyBegin();
			if (gc.haveKeyRepeated(GameCanvas.GK_LEFT))// 左
			{
				start = true;
				game_index--;
				if(game_index<0){
					game_index = 2;
				}
			}
			else if (gc.haveKeyRepeated(GameCanvas.GK_RIGHT))// 右
			{
				start = true;
				game_index++;
				game_index %=3;
			}
			else if (gc.keyCanceled())
			{
				isquit = true;
			}
			else if (gc.keyConfirmed())
			{
				if(games_website != null && phoneId < games_website[game_index].length){
					Tools.gotoWebsite(games_website[game_index][phoneId][0], true);
				}else{
					showMessage(g,"暂无提供该机型下载",10,MSG_NONE);
				}
			}
			gc.updateKeyEnd();
			if(start){
				startTime = System.currentTimeMillis();
				start = false;
				for(int i=0;i < act_yuan.getActionTime();i++){
					act_yuan.draw(g,0,0);
					act_yuan.nextFrame();
					gc.flush();
				}
			}
			g.setColor(0x000000);
			g.fillRect(0,0,gc.SCREEN_WIDTH, gc.SCREEN_HEIGHT);
			g.drawImage(image_games[game_index],gc.SCREEN_WIDTH/2, 
					10, Graphics.HCENTER|Graphics.TOP);
			g.drawImage(image_sgames[game_index], gc.SCREEN_WIDTH/2 - offX, 
					p_h - offY, Graphics.HCENTER|Graphics.TOP);
			act_yuan.draw(g,0,0);
			
			gc.drawString(g,"免费下载",0,gc.SCREEN_HEIGHT-5,Graphics.BOTTOM|Graphics.LEFT);
			gc.drawString(g,"退出",gc.SCREEN_WIDTH,gc.SCREEN_HEIGHT-5,Graphics.BOTTOM|Graphics.RIGHT);
			
			gc.flush();
			World.waitOneFrame();
			long curTime = System.currentTimeMillis()-startTime;
			if(curTime/1000 > time){
				game_index++;
				game_index %=3;
				start = true;
			}
		}
	}	
	
	/** 显示怪兽组ID */
	private static int monsTeamCount = 0;
	private static short[] monsTeamId = null;
	
	/**
	 * 显示掉落
	 */
    private static Unit[] armFallen = new Unit[0];
    private static Unit[] itemFallen = new Unit[0];
	public static final byte DIAOLUO = 3;
	
	public static final int PARAM_TOPLINE = 0;
	public static final int PARAM_INDEX = 1;
	
	public static void showFallen(){
		if(armFallen.length == 0 && itemFallen.length == 0){
			showMessage(World.g,"当前场景中没有怪物",10,MSG_SCENE);
			return;
		}
		boolean isRun = true;
		int[] idx = new int[]{0,0};
		int maxCount = 0;
		int tick = 0;
		int size = armFallen.length+itemFallen.length;
		Unit[] units = new Unit[size];
		for(int i=0;i < armFallen.length;i++){
			units[maxCount++] = armFallen[i];
		}
		for(int i=0;i < itemFallen.length;i++){
			units[maxCount++] = itemFallen[i];
		}
		
		while(isRun){
			tick++;
			gc.updateKeyBegin();
			if(gc.keyCanceled()){
				isRun = false;
			}else if(gc.keyConfirmed()){
				showXiuzhenIntro(World.g,idx[PARAM_TOPLINE],idx[PARAM_INDEX],DIAOLUO,units);
			}else if(updateListParams(idx,4,maxCount)){
				tick = 0;
			}
			gc.updateKeyEnd();
			drawFallen(World.g,idx,units);
			gc.flush();
			World.waitAnyTime(50);
		}
	}
	
	private static void showXiuzhenIntro(Graphics g,int topIndex,int curIndex,int type,Unit[] units){
		boolean isRun = true;
		int tick = 0;
		while(isRun){
			gc.updateKeyBegin();
			if(gc.keyCanceled()){
				isRun = false;
			}
			tick++;
			gc.updateKeyEnd();
			drawXiuzhenIntro(g,topIndex,curIndex,type,tick,units);
			gc.flush();
			World.waitAnyTime(50);
		}
	}
	
	/**
	 * 更新列表参数
	 * @param indexs
	 * @param row
	 * @param max
	 */
	public static boolean updateListParams(int[] indexs,int row,int max){
		return updateListParams(indexs,row,max,true,true);
	}
	
	/**
	 * 更新列表参数
	 * @param indexs
	 * @param row
	 * @param max
	 * @param isVertical
	 * @param loop
	 * @return 参数有更新
	 */
	public static boolean updateListParams(int[] indexs,int row,int max,boolean isVertical,boolean loop){
		// 上 / 左
		if(gc.haveKeyRepeated(isVertical?GameCanvas.GK_UP:GameCanvas.GK_LEFT)){
			if(indexs[PARAM_INDEX] > 0){
				indexs[PARAM_INDEX]--;
				if(indexs[PARAM_TOPLINE] > indexs[PARAM_INDEX]){
					indexs[PARAM_TOPLINE]--;
				}
			}else{
				if(loop && max >= row){
					indexs[PARAM_INDEX] = max-1;
					indexs[PARAM_TOPLINE] = max-row;
				}
			}
		// 下 / 右
		}else if(gc.haveKeyRepeated(isVertical?GameCanvas.GK_DOWN:GameCanvas.GK_RIGHT)){
			if(indexs[PARAM_INDEX] < max-1){
				indexs[PARAM_INDEX]++;
				if(indexs[PARAM_TOPLINE] + row <= indexs[PARAM_INDEX]){
					indexs[PARAM_TOPLINE]++;
				}
			}else{
				if(loop){
					indexs[PARAM_INDEX] = 0;
					indexs[PARAM_TOPLINE] = 0;
				}
			}
		}else{
			return false;
		}
		return true;
	}
	
	public static void drawFallen(Graphics g,int[] idx,Unit[] units){
	}
	
	public static void drawXiuzhenIntro(Graphics g,int topIndex,int curIndex,int type,int tick,Unit[] units){
	}
}
