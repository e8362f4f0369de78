/*
 * Static helpers for a MIDP game. One group recolours indexed PNG images in memory: it finds the
 * PLTE chunk, rewrites palette bytes, recomputes that chunk's CRC and then decodes the bytes with
 * Image.createImage. The palette lookup stores the palette byte length in the shared s_colorCount,
 * so getColorStart must run before alterColor and the CRC update. Other helpers cover fixed-point
 * sine and cosine, clamping, random numbers, rectangle tests, text measuring and splitting with
 * GameCanvas.font, and array and Vector merging. The rest drives MIDI playback through one shared
 * Player, supplies SMS billing and info text from compile-time CHANNEL and BRAND values, and
 * unpacks 9-byte groups into shorts.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Nearly every member is static. The only instance state is the message text, the number and
 * sendMsgState, set by the private constructor and by run(), so an instance exists only to be
 * handed to a thread as a Runnable.
 */
public class Tools implements Runnable{
    /**
     * Build-time switches that other classes read; every debug and test flag is false here.
     */
    public static final boolean FAST = false;
    public static final boolean DEBUG = false;
    public static final boolean DEBUG2 = false;
    public static final boolean TEST = false;
    public static final boolean DEBUG3 = false;
    public static final boolean DEBUG4 = false;

    public static final boolean ISTEST =false;

    public static final boolean BIGMEM = true;

    public static final boolean IS7610 = false;

    public static final boolean ISRECOMMEND = true;

    public static final boolean ISE680 =false;

    public static final boolean ISL7398 =false;
    
    /**
     * Worked out once when the class initialises, from the canvas width constant, so it is true
     * only on 128-pixel-wide builds.
     */
    public static final boolean IS128 = GameCanvas.SCREEN_WIDTH == 128;

    /**
     * Channel ids that getInfo compares against CHANNEL when it picks price text; several ids
     * share a value, so the switch there only reaches the ids it lists.
     */
    public static final int CNL_BOX = 0;
    public static final int CNL_QQ = 1;
    public static final int CNL_CYHX = 2;
    public static final int CNL_SENSKY = 3;
    public static final int CNL_PICA = 4;
    public static final int CNL_DOWNJOY = 5;
    public static final int CNL_TOM = 6;
    public static final int CNL_BWTX = 12;
    public static final int CNL_KONG = 7;
    public static final int CNL_SINA = 8;
    public static final int CNL_SINAM3 = 9;
    public static final int CNL_TOMM3 = 10;
    public static final int CNL_YICHA = 11;
    public static final int CNL_UC = 12;
    /**
     * CHANNEL is fixed at build time. With value 11 the INFO_PRICE and INFO_PRICE1 switches in
     * getInfo take their value-11 branch.
     */
    public static final int CHANNEL = 11;

    public static final int BR_NOKIA = 0;
    public static final int BR_MOTO = 1;
    public static final int BR_SONYERIC = 2;
    public static final int BR_SAMSUNG = 3;
    /**
     * BRAND is fixed at build time and only selects the INFO_BRAND string in getInfo.
     */
    public static final int BRAND = 0;

    ///////////////////////////////////////////////
    //the following is for change color//
    ///////////////////////////////////////////////
/**
 * 核心代码
 * 在png资源文件里，根据Critial Chunk的“PLTE”标注，可以粗略地查到颜色表的位置，就是该chunk之后的三位一组的数据，不进行加密或压缩，原始数据。
 * 利用以上特征，可以直接替换RGB值即可，然后再修改该chunk的CRC即可重新生成图片。
 */
    public int getCritialStart(byte[] pngData, int key ) {
        // j is the step to the next chunk. Its first value of 1 is never used, because it is
        // replaced after the first chunk header is read.
        int j = 1;
        // The scan starts at 33, which is the 8-byte PNG signature plus a full IHDR chunk (4
        // length + 4 type + 13 data + 4 CRC). From there i always sits on a chunk's length field
        // while the file is a well-formed PNG.
        for (int i = 33; i < pngData.length; i += j) {

            // Bytes i+4 to i+7 hold the four-letter chunk type as a big-endian value.
            long flag = byteForLong(pngData[i + 4],
                                    pngData[i + 5],
                                    pngData[i + 6],
                                    pngData[i + 7]);
            // 0xffffffff is the int -1, which widens to a long with all bits set, so the mask
            // leaves flag unchanged. A match needs key to equal the type's 32-bit value.
            if ( ( flag & 0xffffffff) == key ) {
                // The chunk's data length goes into the shared s_colorCount before returning, so
                // the caller learns both where the data starts and how long it is.
                s_colorCount = (int) byteForLong(pngData[i],
                                                 pngData[i + 1],
                                                 pngData[i + 2],
                                                 pngData[i + 3]);
                // The data begins 8 bytes after the length field: 4 bytes of length, then 4 bytes
                // of type.
                return i + 8;
            }
            long offset = byteForLong(pngData[i],
                                      pngData[i + 1],
                                      pngData[i + 2],
                                      pngData[i + 3]);
            // Moves to the next chunk: 4 length bytes, 4 type bytes, offset data bytes and 4 CRC
            // bytes. For example, a 13-byte chunk moves i by 25.
            j = (int) (offset + 12);

        }
        // 0 means the chunk was not found. A real data offset is never below 41 here, so 0 cannot
        // be mistaken for one.
        return 0;
    }

   /**
    * The same chunk walk as getCritialStart, but static and with the type fixed to PLTE, whose
    * data is the palette as RGB triples.
    */
   public static int getColorStart(byte[] pngData) {
        int j = 1;
        for (int i = 33; i < pngData.length; i += j) {

            long flag = byteForLong(pngData[i + 4],
                                    pngData[i + 5],
                                    pngData[i + 6],
                                    pngData[i + 7]);
            if ( ( flag & 0xffffffff) == 0x504c5445l ) { ///PLTE///
                s_colorCount = (int) byteForLong(pngData[i],
                                                 pngData[i + 1],
                                                 pngData[i + 2],
                                                 pngData[i + 3]);
                // For PLTE the length is three bytes per palette entry, so s_colorCount counts
                // bytes, not colours. A 16-colour palette gives 48, and the alterColor loops step
                // through it 3 at a time.
                return i + 8;
            }
            long offset = byteForLong(pngData[i],
                                      pngData[i + 1],
                                      pngData[i + 2],
                                      pngData[i + 3]);
            j = (int) (offset + 12);

        }
        return 0;
    }

    /**
     * 把四个byte拼成一个整数（按int计算后转为long）
     * @param a byte
     * @return long
     */
    public static long byteForLong(byte a, byte b, byte c, byte d) {
        // The sum is built in int and then widened, so a first byte of 0x80 or more gives a
        // negative long. Bytes 00 00 01 0C give 268.
        return ( (a & 0x000000ff) << 24) +
            ( (b & 0x000000ff) << 16) +
            ( (c & 0x000000ff) << 8) +
            ( (d & 0x000000ff));
    }

    /**
     * Packs three unsigned bytes into a 24-bit RGB value from 0 to 0xFFFFFF, never negative. Bytes
     * FF 80 00 give 0xFF8000, which is 16744448.
     */
    public static long byteForLong2(byte a, byte b, byte c) {
        return ((a & 0xff) << 16) + ((b & 0xff) << 8) +
            (c & 0xff);
    }

    /**
     * Shared between the palette lookup and every alterColor loop. It keeps the length of the most
     * recently found chunk until the next lookup overwrites it.
     */
    public static int s_colorCount = 0;

    /**
     *将资源文件转化成byte信息
     * @param srcFile String
     * @return byte[]
     */
    public static byte[] getByteArrayOfFile(String srcFile) {
        // Stays null if an IOException is thrown, and callers then get null back.
        byte[] data = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The resource is opened through the String class's getResourceAsStream, so the path
            // is looked up on the application's classpath.
            InputStream is = srcFile.getClass().getResourceAsStream(srcFile);
            int ch = 0;

            // Copies one byte per read() call until read() returns -1 at end of stream.
            while ( (ch = is.read()) > -1) {
                bos.write(ch);

            }
            data = bos.toByteArray();
            is.close();
            is = null;
            bos.close();
            bos = null;
        }
        catch (IOException ex) {

            ex.printStackTrace();

        }
        return data;
    }


    


     /**
     * 所有特效的基本方法，改变颜色，这里只对单个最普通的颜色进行改变
     * 颜色是多个的改变该方法不能直接使用
     * @param srcFile String   图片文件路径
     * @param oldColor int[]   图片中的颜色（数组）
     * @param newColor int[]   改变之后的颜色（数组）
     * @return Image
     */
    public static Image changeColor(String srcFile, int[] oldColor,
                                    int[] newColor) {

        // The order matters: the palette offset and s_colorCount must be known before alterColor
        // edits the bytes and before the CRC is recomputed over the edited bytes.
        byte[] pngData = getByteArrayOfFile(srcFile);
        int colorStart = getColorStart(pngData);
        //修改颜色信息
        alterColor(pngData, colorStart, oldColor, newColor);
        //修改对应的CRC信息
        long crc = updateCrcChunk(pngData, colorStart - 4,
                                     s_colorCount + 4);
        // The CRC's four bytes come right after the chunk data.
        changeCRC(pngData, colorStart + s_colorCount, crc);
        return Image.createImage(pngData, 0, pngData.length);

    }

     /**
     *改变颜色，此处是对多个颜色进行改变，所以使用了颜色序列值的概念
     * @param srcFile String  图像文件路径
     * @param type int      颜色序列值
     * @param addColor int   改变值，可以看做在原来的基础上增加的值（可能是负的，具体根据代码配置），线性的
     * @param totalFrame int 总帧数，所以使用该值是因为有一些特效考虑到渐变的时候的序列值考虑，我们可以近似的把整个过程看做一个线性的变换
     * @param finalColor int 最终的颜色值，考虑到各个渐变的原因，在此处增加这个参数
     * @return Image
     */
    public static Image changeColor(String srcFile,
                                             int type,
                                             int addColor, int totalFrame,int finalColor) {
        // Same steps as the colour-pair overload, but the palette edit is chosen by an AC_ mode
        // code and its parameters.
        byte[] pngData = getByteArrayOfFile(srcFile);
        int colorStart = getColorStart(pngData);
        //修改颜色信息
        alterColor(pngData, colorStart, type, addColor, totalFrame,finalColor);
        //修改对应的CRC信息
        long crc = updateCrcChunk(pngData, colorStart - 4,
                                     s_colorCount + 4);
        changeCRC(pngData, colorStart + s_colorCount, crc);
        return Image.createImage(pngData, 0, pngData.length);
    }

 /**
     * 所有特效的基本方法，改变颜色，指定颜色表，快速实现
     * @param srcFile String 图片文件
     * @param palStart int 颜色表开始
     * @param paletteData byte 颜色表
     * @return Image
     */
    public static Image changeColor(String srcFile,
                                    int palStart,
                                    byte[] paletteData)  {
        // Unlike the other two overloads, this one neither searches for the palette nor recomputes
        // a CRC. palStart and paletteData must already match this file's layout, and the bytes are
        // copied over it as they are.
        byte[] pngData = getByteArrayOfFile(srcFile);
        for (int i = 0; i < paletteData.length; i++) {
            pngData[i + palStart] = paletteData[i];

        }
        return Image.createImage(pngData, 0, pngData.length);
    }

     /**
     * 计算出CRC32的表
     * @return long
     */
    private static long[] getCrcTable() {

        // Builds the 256-entry lookup table for the standard table-driven CRC-32. It is rebuilt on
        // each call, so every updateCrcChunk call pays for 2048 bit steps.
        long[] crc_table = new long[256];

        for (int n = 0; n < 256; n++) {
            int c = n;
            for (int k = 0; k < 8; k++) {
                if ( (c & 1) == 1) {
                    // 0xedb88320 is the bit-reversed CRC-32 polynomial that PNG and zlib use. Each
                    // of the 8 steps shifts out one bit and XORs in the polynomial when that bit
                    // was 1.
                    c = 0xedb88320 ^ (c >>> 1);
                }
                else {
                    c = c >>> 1;
                }

            }
            // c may be a negative int. Masking after widening stores it as its unsigned 32-bit
            // value.
            crc_table[n] = ( (long) c) & 0xffffffffL;
        }
        return crc_table;

    }


     /**
     * 修改对应查询表的CRC
     * @param buf byte[]
     * @param start int
     * @param len int
     * @return long
     */
    public static long updateCrcChunk(byte[] buf, int start, int len) {
        // CRC-32 starts with all ones in the register and XORs with all ones at the end, as PNG
        // specifies.
        long c = 0xffffffffL;
        long[] crc_32_tab = getCrcTable();

        for (int i = start; i < (start + len); ++i) {
            // buf[i] sign-extends, but & 0xFF keeps only the low byte for the table index. c
            // always stays below 2^32, so >> 8 on this long acts as an unsigned shift.
            c = crc_32_tab[ (int) ( (c ^ buf[i]) & 0xFF)] ^ (c >> 8);

        }
        return (c ^ 0xffffffffL);
    }


    /**
     * 核心方法，替换颜色
     * @param pngData byte[] 一开始图片的原始数据信息
     * @param start int   颜色表的开始的地方
     * @param color1 int[] 图像中的颜色表
     * @param color2 int[] 特效过后的颜色表
     */
    public static void alterColor(byte[] pngData, int start, int[] color1, int[] color2) {
        // Steps over the palette one RGB triple at a time, across s_colorCount bytes starting at
        // start.
        for (int i = 0; i < s_colorCount; i += 3) {
            // The original colour is read once, and every color1 entry is compared with it. A
            // written colour therefore cannot match a later entry and be replaced again. If color1
            // holds the same colour twice, the later index's color2 wins.
            int temp=(int) byteForLong2(pngData[start + i], pngData[start + i + 1], pngData[start + i + 2]);
            for(int j=0;j<color1.length;j++){
                if(temp==color1[j]){
                      // Splits the 24-bit replacement into red, green and blue bytes, high byte
                      // first, to match PNG's palette order.
                      pngData[start + i] = (byte) ( (color2[j] >> 16) &0xff);
                     pngData[start + i + 1]= (byte) ( (color2[j] >> 8)& 0xff);
                     pngData[start + i + 2] = (byte) (color2[j]& 0xff);
                    
                }
            }
        }
        
    }


     /** 特效颜色定义 */
    public static final String[] EFFECT_NAME = new String[] {
        "普通" , "灰色" , "1/3渐白" , "2/3渐白" , "全白" , "1/3渐黑" , "2/3渐黑" , "全黑" , "反色" , "做旧" ,  
    };
    /**
     * Effect codes that updateImg turns into an alterColor mode and its parameters.
     */
    public static final int EFFECT_NORMAL = 0;
    public static final int EFFECT_GRAY = 1;
    public static final int EFFECT_13WHITE = 2;
    public static final int EFFECT_23WHITE = 3;
    public static final int EFFECT_WHITE = 4;
    public static final int EFFECT_13BLACK = 5;
    public static final int EFFECT_23BLACK = 6;
    public static final int EFFECT_BLACK = 7;
    public static final int EFFECT_ANTICOLOR = 8;
    public static final int EFFECT_MAKEOLD = 9;

    
    /**
     * Mode codes for the multi-colour alterColor. The values 6, 8, 9 and 10 have no name here and
     * appear as bare numbers in that switch.
     */
    public static final int AC_ADDCOLOR        = 0;//将黑色加以增加变为其他色彩。参数为RGB
    public static final int AC_APPROACH         = 1;//将所有色彩向缺省色彩靠近。参数分别为 缺省色 显示百分比
    public static final int AC_BANLANCE         = 2;//色彩调和
    public static final int AC_ANTICOLOR        = 3;//色彩反转
    public static final int AC_GREY             = 4;//黑白效果
    public static final int AC_CLIQUE           = 5;//中心色彩
    public static final int AC_INCBRIGHT        = 7;//整画面增亮
    public static final int AC_DECBRIGHT        = 11;//画面变暗
    public static final int AC_MAKEOLD          = 12;//做旧
    public static final int AC_BLEAK            = 13;//茶色
    public static final int AC_YELLOW           = 14;//风雪
    public static final int AC_CHANGE           = 15;//画面色彩转换
    public static final int AC_AFRAID           = 16;//胆怯效果（真心叫恐慌）

    /**
     * 配合动态创建图像使用，主要是根据效果的不同调用不同的特效处理
     * @param effect int 特效种类
     * @param path String 文件路径
     * @return Image
     */
    public static Image updateImg(int effect,String path){
       // Each effect becomes a changeColor call. For the white and black steps, addColor is the
       // number of thirds to move toward finalColor, out of totalFrame 3.
       switch(effect){
                   
                    case EFFECT_NORMAL:
                        return World.createImage(path);
                        
                    case EFFECT_GRAY:
                        return changeColor(path, AC_GREY, 0, 0, 0);
                        
                    case EFFECT_13WHITE:
                        // One third toward white: a channel of 100 becomes (255-100)*1/3+100 =
                        // 151, and 255 stays 255.
                        return changeColor(path, AC_APPROACH, 1, 3, 0xffffff);
                        
                    case EFFECT_23WHITE:
                        return changeColor(path, AC_APPROACH, 2, 3, 0xffffff);
                        
                    case EFFECT_WHITE:
                        return changeColor(path, AC_APPROACH, 3, 3, 0xffffff);
                        
                    case EFFECT_13BLACK:
                        return changeColor(path, AC_APPROACH, 1, 3, 0);
                        
                    case EFFECT_23BLACK:
                        return changeColor(path, AC_APPROACH, 2, 3, 0);
                        
                    case EFFECT_BLACK:
                        // Three thirds reach the target exactly, so every palette entry becomes
                        // 0x000000.
                        return changeColor(path, AC_APPROACH, 3, 3, 0);
                        
                    case EFFECT_ANTICOLOR:
                        return changeColor(path, AC_ANTICOLOR, 0, 0, 0);
                        
                    case EFFECT_MAKEOLD:
                        return changeColor(path, AC_MAKEOLD,0, 0, 0);
                        
          }
       // An unrecognised effect code produces no image.
       return null;
    }

       /**
     *转换颜色信息
     * @param pngData byte[]
     * @param start int
     * @param type int
     * @param addColor int
     * @param totalFrame int
     * @param finalColor int
     */
    public static void alterColor(byte[] pngData, int start, int type,
                                  int addColor, int totalFrame,int finalColor) {
        // Every mode rewrites the palette triples in place. An unmatched type leaves them
        // unchanged, and the caller still recomputes the CRC.
        switch (type) {
            case AC_ADDCOLOR: {//attention:修改颜色值
                for (int i = 0; i < s_colorCount; i += 3) {
                    // Brightness as the plain average of the three channels, from 0 to 255.
                    int avg = ((pngData[start + i] & 0xff) +(pngData[start + i + 1] & 0xff) + (pngData[start + i + 2] & 0xff)) / 3;
                    final int addR = (addColor >> 16) & 0xff;
                    final int addG = (addColor >> 8) & 0xff;
                    final int addB = addColor & 0xff;
                    // Maps the average linearly from 0..255 onto add..255 for each channel. With
                    // addR 128, black becomes 128 and white stays 255, which tints shadows toward
                    // the added colour.
                    pngData[start + i] = (byte) ((255 - addR) * avg / 255
                                                 + addR);
                    pngData[start + i + 1] = (byte) ( (255 - addG) * avg / 255
                                                     + addG);
                    pngData[start + i + 2] = (byte) ( (255 - addB) * avg / 255
                                                     + addB);

                }
                // A return here has the same effect as the break the other cases use.
                return;
            }
            case AC_APPROACH: {//attention：终极颜色值
                int R = (finalColor >> 16) & 0xff;
                int G = (finalColor >> 8) & 0xff;
                int B = finalColor & 0xff;
                for (int i = 0; i < s_colorCount; i += 3) {
                    int r = pngData[start + i] & 0xff;
                    int g = pngData[start + i + 1] & 0xff;
                    int b = pngData[start + i + 2] & 0xff;
                    // Moves each channel addColor/totalFrame of the way toward the target.
                    // totalFrame must be non-zero. Integer division truncates toward zero, so 100
                    // moving a third of the way toward 0 gives (0-100)*1/3+100 = 67.
                    pngData[start + i] = (byte) ( (R - r) * addColor /
                                                 totalFrame + r);
                    pngData[start + i + 1] = (byte) ( (G - g) * addColor /
                                                     totalFrame + g);
                    pngData[start + i + 2] = (byte) ( (B - b) * addColor /
                                                     totalFrame + b);

                }
                break;
            }

            case AC_BANLANCE: {
                for (int i = 0; i < s_colorCount; i += 3) {
                    int r = pngData[start + i] & 0xff;
                    int g = pngData[start + i + 1] & 0xff;
                    int b = pngData[start + i + 2] & 0xff;
                    // Stretches each channel around 128 by the factor (256+addColor)²/65536.
                    // addColor 0 leaves the colour unchanged. With addColor 64 the factor is
                    // 1.5625, so 200 becomes (72*102400>>16)+128 = 240, and the result is then
                    // clamped to 0..255.
                    r = (( (256 + addColor) * (256 + addColor) * (r - 128)) >>
                        16) + 128;
                    g = (( (256 + addColor) * (256 + addColor) * (g - 128)) >>
                        16) + 128;
                    b = (( (256 + addColor) * (256 + addColor) * (b - 128)) >>
                        16) + 128;
                    pngData[start + i] = (byte) limit(r, 0, 255);
                    pngData[start + i + 1] = (byte) limit(g, 0, 255);
                    pngData[start + i + 2] = (byte) limit(b, 0, 255);
                }
                break;

            }
            case AC_ANTICOLOR: {
                for (int i = 0; i < s_colorCount; i += 3) {
                    // The byte sign-extends, but XOR with 0xff flips exactly the low 8 bits, so
                    // the byte written back is the inverse. 0x10 becomes 0xEF.
                    int r = pngData[start + i] ^ 0xff;
                    int g = pngData[start + i + 1] ^ 0xff;
                    int b = pngData[start + i + 2] ^ 0xff;
                    pngData[start + i] = (byte) (r);
                    pngData[start + i + 1] = (byte) (g);
                    pngData[start + i + 2] = (byte) (b);
                }
                break;
            }
            case AC_GREY: {
                for (int i = 0; i < s_colorCount; i += 3) {
                    int r = pngData[start + i] & 0xff;
                    int g = pngData[start + i + 1] & 0xff;
                    int b = pngData[start + i + 2] & 0xff;
                    // Grey is the truncated average. 10, 20 and 31 give 20.
                    int c = (r + g + b) / 3;
                    pngData[start + i] = (byte) c;
                    pngData[start + i + 1] = (byte) c;
                    pngData[start + i + 2] = (byte) c;
                }
                break;
            }
            case AC_CLIQUE: {
                for (int i = 0; i < s_colorCount; i += 3) {
                    int r = pngData[start + i] & 0xff;
                    int g = pngData[start + i + 1] & 0xff;
                    int b = pngData[start + i + 2] & 0xff;
                    // Two-level threshold on the channel sum, which runs from 0 to 765: sums up to
                    // addColor become black and the rest white.
                    if ( (r + g + b) <= addColor) {
                        pngData[start + i] = 0;
                        pngData[start + i + 1] = 0;
                        pngData[start + i + 2] = 0;
                    }
                    else {
                        pngData[start + i] = (byte) 0xff;
                        pngData[start + i + 1] = (byte) 0xff;
                        pngData[start + i + 2] = (byte) 0xff;
                    }

                }
                break;
            }
            case 6: {
                for (int i = 0; i < s_colorCount; i += 3) {
                    int r = pngData[start + i] & 0xff;
                    int g = pngData[start + i + 1] & 0xff;
                    int b = pngData[start + i + 2] & 0xff;
                    // Mode 6 turns only entries whose channel sum is above addColor grey. Darker
                    // entries keep their colour.
                    if ( (r + g + b) > addColor) {
                        int c = (r + g + b) / 3;
                        pngData[start + i] = (byte) c;
                        pngData[start + i + 1] = (byte) c;
                        pngData[start + i + 2] = (byte) c;
                    }

                }
                break;

            }
            case AC_INCBRIGHT:{
                for (int i = 0; i < s_colorCount; i += 3) {
                    int r = pngData[start + i] & 0xff;
                    int g = pngData[start + i + 1] & 0xff;
                    int b = pngData[start + i + 2] & 0xff;

                         // addColor holds separate red, green and blue amounts as a packed RGB
                         // value. 0x101010 adds 16 to every channel before the clamp to 255.
                         final int addR = (addColor >> 16) & 0xff;
                         final int addG = (addColor >> 8) & 0xff;
                         final int addB = addColor & 0xff;
                    pngData[start + i] = (byte) limit(r+addR,0,255);
                    pngData[start + i + 1] = (byte) limit(g+addG,0,255);
                    pngData[start + i + 2] = (byte) limit(b+addB,0,255);
                }
                break;
            }
            case 8:{
                for (int i = 0; i < s_colorCount; i += 3) {
                    // Mode 8 keeps only the palette entry equal to the RGB in addColor and paints
                    // every other entry with finalColor.
                    if(byteForLong2(pngData[start + i], pngData[start + i + 1], pngData[start + i + 2])!=addColor){
                        pngData[start + i] = (byte) ((finalColor >> 16) & 0xff);
                        pngData[start + i + 1] = (byte) ((finalColor >> 8) & 0xff);
                        pngData[start + i + 2] = (byte) (finalColor & 0xff);
                    }
                }
                break;
            }
                case 9:{
                for (int i = 0; i < s_colorCount; i += 3) {
                      // Mode 9 turns every entry except the one equal to addColor into its grey
                      // average.
                      if(byteForLong2(pngData[start + i], pngData[start + i + 1], pngData[start + i + 2])!=addColor){
                          int r = pngData[start + i] & 0xff;
                          int g = pngData[start + i + 1] & 0xff;
                          int b = pngData[start + i + 2] & 0xff;
                          int c = (r + g + b) / 3;
                          pngData[start + i] = (byte) c;
                          pngData[start + i + 1] = (byte) c;
                          pngData[start + i + 2] = (byte) c;
                    }
                }
                break;
            }
                case 10:{
                for (int i = 0; i < s_colorCount; i += 3) {
                    if((byteForLong2(pngData[start + i], pngData[start + i + 1], pngData[start + i + 2]))!=addColor){
                        int r = pngData[start + i] & 0xff;
                        int g = pngData[start + i + 1] & 0xff;
                        int b = pngData[start + i + 2] & 0xff;
                        // Mode 10 uses addColor both as the colour to leave alone and as a bit
                        // count. It clears that many low bits in every other entry, so with 4 the
                        // value 0xB7 becomes 0xB0.
                        pngData[start + i] = (byte) ((r >>addColor)<<addColor);
                        pngData[start + i + 1] = (byte) ((g >>addColor)<<addColor);
                        pngData[start + i + 2] = (byte) ((b >>addColor)<<addColor);
                    }
                }
                break;
            }
                
            case AC_DECBRIGHT:{
                for (int i = 0; i < s_colorCount; i += 3) {
                    int r = pngData[start + i] & 0xff;
                    int g = pngData[start + i + 1] & 0xff;
                    int b = pngData[start + i + 2] & 0xff;

                         final int addR = (addColor >> 16) & 0xff;
                         final int addG = (addColor >> 8) & 0xff;
                         final int addB = addColor & 0xff;
                         // Subtracts the packed per-channel amounts and clamps at 0, the mirror
                         // image of AC_INCBRIGHT.
                         pngData[start + i] = (byte) limit(r-addR,0,255);
                         pngData[start + i + 1] = (byte) limit(g-addG,0,255);
                         pngData[start + i + 2] = (byte) limit(b-addB,0,255);
                }
                break;
            }            

            case AC_MAKEOLD:{//做旧
                for (int i = 0; i < s_colorCount; i += 3) {
                    final int r = pngData[start + i] & 0xff;
                    final int g = pngData[start + i + 1] & 0xff;
                    final int b = pngData[start + i + 2] &0xff;
                    // Each output channel is a weighted sum of r, g and b. The shift by 16 divides
                    // by 65536, and the clamp keeps results above 255 in range.
                    pngData[start + i] = (byte) limit((25756*r + 50397*g + 12386*b) >> 16, 0, 255);
                    pngData[start + i + 1] = (byte) limit((22872*r + 44958*g + 11010*b) >> 16, 0, 255);
                    pngData[start + i + 2] = (byte) limit((17826*r + 34996*g + 8585*b) >> 16, 0, 255);
                }
                break;
            }
            case AC_BLEAK:{//茶色
                for (int i = 0; i < s_colorCount; i += 3) {
                    final int r = pngData[start + i] & 0xff;
                    final int g = pngData[start + i + 1] & 0xff;
                    final int b = pngData[start + i + 2] & 0xff;
                    // Squaring and dividing by 256 darkens midtones more than extremes: 128
                    // becomes 64, 255 becomes 254 and 0 stays 0.
                    pngData[start + i] = (byte) (r*r/256);
                    pngData[start + i + 1] = (byte) (g*g/256);
                    pngData[start + i + 2] = (byte) (b*b/256);
                }
                break;
            }
            case AC_YELLOW:{//0xff00 增长
                for (int i = 0; i < s_colorCount; i += 3) {
                    final int r = pngData[start + i] & 0xff;
                    final int g = pngData[start + i + 1] & 0xff;
                    final int b = pngData[start + i + 2] & 0xff;
                    final int avg=(r+g+b)/3;
                    // Red and green become the average brightness, since 255*avg/255 is just avg,
                    // and blue is always set to 255.
                    pngData[start + i] = (byte) limit((255*avg/255)+0,0,255);
                    pngData[start + i + 1] = (byte) limit((255*avg/255)+0,0,255);
                    pngData[start + i + 2] = (byte) limit((0*avg/255)+255,0,255);
                }
                break;
            }
            case AC_CHANGE:{//色彩转换
                    for (int i = 0; i < s_colorCount; i += 3) {
                        final int r = pngData[start + i] & 0xff;
                        final int g = pngData[start + i + 1] & 0xff;
                        final int b = pngData[start + i + 2] & 0xff;
                        // Each channel becomes the product of the other two divided by 256. r=200,
                        // g=100, b=50 gives 19, 39 and 78.
                        pngData[start + i] = (byte) limit((g*b/256),0,255);
                        pngData[start + i + 1] = (byte) limit((r*b/256),0,255);
                        pngData[start + i + 2] = (byte) limit((r*g/256),0,255);
                    }
                    break;
            }
            
            case AC_AFRAID:{//恐慌效果    参数：分别为统一前R恐慌时R，统一前G恐慌时G，统一前B恐慌时B
                    for (int i = 0; i < s_colorCount; i += 3) {
                        int r = pngData[start + i] & 0xff;
                        int g = pngData[start + i + 1] & 0xff;
                        int b = pngData[start + i + 2] & 0xff;
                        // Uses a signed square of a channel difference divided by 128. g=200 and
                        // b=100 give 10000/128 = 78 for red. When g is below b the result is
                        // negative and clamps to 0.
                        pngData[start + i] = (byte) limit((Math.abs((g-b))*(g-b)/128),0,255);
                        pngData[start + i + 1] = (byte) limit((Math.abs((r-b))*(r-b)/128),0,255);
                        pngData[start + i + 2] = (byte) limit((Math.abs((r-g))*(r-g)/128),0,255);
                    }
                    break;
            }
        }
    }

    /**
     * 修改对应的CRC值
     * @param pngData byte[]
     * @param crcStart int
     * @param newValue long
     */
    public static void changeCRC(byte[] pngData, int crcStart, long newValue) {
        // Writes the CRC big-endian, high byte first, into the four bytes that follow the chunk
        // data.
        for (int i = 0; i < 4; i++) {
            pngData[crcStart + i] = (byte) ( (newValue >> (24 -  8 * i)) & 0xFF);
        }
    }


    /** sin函数的初始值*/
    public static final int[] SINES = new int[]{ 0 , 22 , 44 , 66 , 87 , 108 , 127 , 146 , 164 , 181 , 196 , 209 , 221 , 232 , 240 , 247 , 252 , 255 , 256 , } ;
    /**
     * 求sin(angle/72*2*pi)的值,放大256倍
     *
     * @param angle int           角度(角度72=弧度2pi)
     * @return  int  sin值
     */
    public static int sineTimes256(int angle){
        // angle must not be negative, because Java's % keeps the sign and a negative index would
        // follow. Each quarter turn is mirrored or negated onto the table. For 40, the third
        // branch gives -SINES[4] = -87.
        angle%=72;
        if(angle<=18){
            return SINES[angle];
        }else if(angle<=36){
            return SINES[36-angle];
        }else if(angle<=54){
            return -SINES[angle-36];
        }else{
            return -SINES[72-angle];
        }
    }

    /**
     * 求cos(angle/72*2*pi)的值,放大256倍
     *
     * @param angle int  角度(角度72=弧度2pi)
     * @return int   cos值
     */
    public static int cosineTimes256(int angle){
        // Shifting by 18 steps, a quarter turn, turns sine into cosine. Angle 0 gives SINES[18] =
        // 256.
        return sineTimes256(angle+18);
    }

    /**
     * 取数字num的限制值
     *
     * @param num int   原始数字
     * @param minVal int        左限制
     * @param maxVal int        右限制
     * @return  int  在左右限制之间的数字
     */
    public static int limit(int num,int minVal,int maxVal){
        // Reversed bounds are swapped first, so limit(5, 10, 0) still clamps to the range 0..10.
        if(minVal>maxVal){
            int temp=maxVal;
            maxVal=minVal;
            minVal=temp;
        }
        if(num>maxVal){
            return maxVal;
        }else if(num<minVal){
            return minVal;
        }
        return num;
    }


    /**
     * 获得一个循环限制的值
     *
     * @param num int   原始数字
     * @param minVal int        下限
     * @param maxVal int        上限
     * @return int   当前值
     */
    public static int limit2(int num,int minVal,int maxVal){
        if(minVal>maxVal){
            int temp=maxVal;
            maxVal=minVal;
            minVal=temp;
        }
        // Wraps around only once, by the span size. With bounds 0..7, 10 becomes 2 but 17 becomes
        // 9, which is still outside the range.
        if(num>maxVal){
            return num-(maxVal-minVal+1);
        }else if(num<minVal){
            return num+(maxVal-minVal+1);
        }
        return num;
    }

    /** 随机数生成器*/
    private static Random rand = new Random ( System.currentTimeMillis() ) ;
    public static int random(int min ,int max) {
        if ( max < min ) {//交换最大值最小值
            int tmp = max ;
            max = min ;
            min = tmp ;
        }
        // Both ends are included. random(3, 5) gives 3, 4 or 5, and reversed arguments are swapped
        // first.
        return Math.abs ( rand.nextInt () ) % ( max - min + 1) + min;
    }

    /**
     * 得到字符串的长度
     * @param text String 待测字符串
     * @return int 字符长度
     */
    
    public static int getTextWidth(String text) {
        // Adds up the pixel widths of the characters in the current game font.
        int width = 0 ;
        Font font = GameCanvas.font;

        for( int i = 0 ; i < text.length() ; i++) {
             char c = text.charAt(i);
            // '|' ends the measured line, matching the line separator that splitString callers
            // pass in.
            if(c == '|')
                break;
            if(c == '#'){ //图文混排
                // A '#' starts an inline image code. The '#' and the six characters after it are
                // skipped: i jumps 6, then the loop adds 1. In "ab#123456c" only a, b and c are
                // measured.
                i += 6;
            } else {
                width += font.charWidth(c);
            }
        }
        return width;
    }
    


    /**
     * 获取0-max之间的随机数
     *
     * @param max  int 上限值
     * @return int 当前随机值
     */
    public static int random( int max ){
        // Returns a value from 0 to max, both included.
        return Math.abs ( rand.nextInt () ) % ( max + 1);
    }

    /**
     * 如果点(x,y)在矩形(x1,y1)-(x2,y2)内（含边界）则返回true
     *
     * @param x int        点x
     * @param y int        点y
     * @param x1 int       矩形左
     * @param y1 int       矩形上
     * @param x2 int       矩形右
     * @param y2 int       矩形下
     * @return boolean  包围时True,不包含时false
     */
    public static boolean testContaining(int x,int y,int x1,int y1,int x2,int y2){
        // Boundaries count as inside. The point (x2, y2) is contained.
        if(x<=x2&&x>=x1&&y<=y2&&y>=y1){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * 如果r1与r2点有公共点，则返回true
     *
     * @param leftb  int 左边界
     * @param topb  int 顶部边界
     * @param rightb int 右边界
     * @param bottomb int 底部边界
     * @param leftp  int 左点
     * @param topp   int 顶点
     * @param rightp int 右点
     * @param bottomp int 底点
     * @return  boolean
     */
    public static boolean testIntersecting(int leftb,int topb,int rightb,int bottomb,int leftp,int topp,int rightp,int bottomp){
        // Touching edges count as an intersection, because every comparison includes equality.
        return leftb<=rightp&&rightb>=leftp&&topb<=bottomp&&bottomb>=topp;
    }


    /**
     * 将String 串用特定字符串拆分成String数组
     * space 为了精确每行的字数
     * @param inf String      String串
     * @param tag char        每个String之间的分割标记
     * @param width int         需要计算的宽度
     * @return String[]        精确后的Strings
     */
    public static String[] splitString(String inf, char tag,int width) {
        // Null input returns null instead of an array.
        if ( inf == null ) {
            return null;
        }
        int start = 0;
        int end = 0;
        int length=0;
        // The first pass counts how many pieces the text will need. tmp starts at 1 for the first
        // piece.
        int tmp = 1;
        String str = inf;
        for (end = 0; end < str.length(); end++) {
            // && binds tighter than ||, so the width test applies only when width is non-zero.
            // Width 0 means split only at the tag or at newlines.
            if (str.charAt(end) == tag||str.charAt(end)=='\n'||width!=0 && length>=width ) {
                tmp++;
                length=0;
            }
            // The character that overflowed the width is counted into the new line. This matches
            // the second pass, where that character starts the next piece.
            length+=GameCanvas.font.charWidth ( str.charAt ( end ) ) ;
        }
        String[] s_control = new String[tmp];
        s_control[0] = "";
        tmp = 0;
        for (end = 0,length=0; end < str.length(); ) {
            // Takes characters until the tag, a newline, or the accumulated pixel width reaches
            // width.
            while( end <  str.length() && str.charAt(end) != tag && str.charAt(end)!='\n' && (width==0||width!=0&&length<width)){
                length+=GameCanvas.font.charWidth ( str.charAt ( end ++ ) ) ;
            }

                s_control[tmp] = str.substring(start, end);
                tmp++;
                length=0;
                // A tag or newline is consumed and dropped. A width break consumes nothing, so the
                // character that did not fit begins the next piece.
                if(end < str.length() && (str.charAt(end) == tag || str.charAt(end) == '\n'))
                    end++;
                start = end;

        }
        String[] s_tmp;
        // The count can exceed the pieces actually made, for example with a trailing tag, so
        // unfilled null slots at the end are trimmed. "ab|" gives just ["ab"], while "a||b" keeps
        // an empty middle piece.
        while ( s_control[s_control.length - 1] == null) {
            s_tmp = new String[s_control.length - 1];
            arraycopy(s_control, 0, s_tmp, 0, s_tmp.length);
            s_control = null;
            s_control = s_tmp;
        }
        return s_control;
    }

    /**
     * 释放无用空间
     * @param time int
     */
    public static void GC(int time) {
        // Asks the VM to collect garbage and then pauses for time milliseconds. An interrupt only
        // cuts the pause short.
        try {
            System.gc();
            Thread.sleep(time);

        }
        catch (InterruptedException ex) {
        }
    }

    /**
     * 将数组复制简易
     * @param src Object 源数组
     * @param srcPos int 源数组复制起点
     * @param dest Object 目标数组
     * @param destPos int 目标数组复制起点
     * @param length int 复制长度
     */
    public static void arraycopy(Object src, int srcPos, Object dest,
                                 int destPos, int length) {
        System.arraycopy(src, srcPos, dest, destPos, length);
    }

    /**
     * 复制short数组
     * @param src short[] 原数组
     * @return short[] 新数组
     */
    public static short[] arraycopy(short[] src) {
        // Null gives an empty array, not null, so callers can always read length.
        if ( src == null) {
            return new short[0];
        }
        short[] ret = new short[src.length];
        arraycopy(src, 0, ret, 0, src.length);
        return ret;
    }
    
    /**
     * 复制int数组
     * @param src int[] 原数组
     * @return int[] 新数组
     */
    public static int[] arraycopy(int[] src) {
        if ( src == null) {
            return new int[0];
        }
        int[] ret = new int[src.length];
        arraycopy(src, 0, ret, 0, src.length);
        return ret;
    }


    /**
     *释放对象数组资源
     */
    public static void disposeObject(Object[] obj) {
        // Clears every slot so the array stops holding its elements. Assigning null to obj changes
        // only this local parameter, not the caller's variable.
        if (obj != null) {
            for (int i = 0; i < obj.length; i++) {
                obj[i] = null;
            }
            obj=null;
        }
    }

    /**
     * 在整形数组中找到整形的下标
     * @param value int
     * @param array int[]
     * @return int
     */
    public static int getIndexFromArray(int value, int[] array) {
        // Returns the first matching index, or -1 if the value is absent.
        for (int i = 0; i < array.length; i++) {
            if (value == array[i]) {
                return i;
            }
        }
        return -1;
    }

       public static int getIndexFromArray(int value, short[] array) {
        for (int i = 0; i < array.length; i++) {
            // The short is widened to int for the comparison, so negative values match as
            // expected.
            if (value == array[i]) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isInIntArray(short value, short[] array) {
        for (int i = 0; i < array.length; i++) {
            if (value == array[i]) {
                return true;
            }
        }
        return false;
    }


    /**
     * 将数组按从小到大排序，ismerge为true时去除重复的数
     * @param array short[]
     * @return short[]
     */
    public static short[] upArrayIndex(short [] array,boolean ismerge){
         if(array==null){
             return new short[0];
        }
        // Works on a copy, so the caller's array keeps its order.
        short[] tmp=new short[array.length];
        System.arraycopy(array,0,tmp,0,array.length);
         // A simple O(n²) exchange sort into ascending order.
         for(int i=0;i<tmp.length;i++ ){
            for(int j=i+1;j<tmp.length;j++){
                if(tmp[i]>tmp[j]){
                    short  s=tmp[i];
                    tmp[i]=tmp[j];
                    tmp[j]=s;
                }
            }
        }

         if(ismerge){
        short[] distinct = new short[array.length];
            int count = 0;
            // tmp is already sorted, so each value is checked against the distinct values
            // collected so far and copied only once. The result is trimmed to count.
            for(int i=0;i<tmp.length;i++){
                boolean isadd=true;
                 for(int j=0;j<count;j++)
                  if(tmp[i]==distinct[j]){
                      isadd=false;
                      break;
                  }
                  if(isadd)
                    distinct[count++]=tmp[i];
            }
            tmp=new short[count];
            System.arraycopy(distinct,0,tmp,0,count);
        }
      return tmp;
    }

     /**
     * 合并两个数组，排序并去除重复的数
     * @param array1 short[]
     * @param array2 short[]
     * @return short[]
     */
    public static short[] mergeArray(short[] array1, short[] array2){
        // Concatenates both arrays, then sorts and removes duplicates. For example, {3,1} and
        // {1,2} give {1,2,3}.
        short[] array=new short[array1.length+array2.length];
        System.arraycopy(array1,0,array,0,array1.length);
        System.arraycopy(array2,0,array,array1.length,array2.length);
        return upArrayIndex(array,true);
    }

    public static final int MERGE_INTER = 0;
    public static final int MERGE_SUF = 1;
    public static final int MERGE_UNION = 2;
    /**
     * Changes sourceVector in place using equals-based membership and returns the same object.
     * MERGE_INTER keeps only elements also in the second vector, MERGE_SUF removes them,
     * MERGE_UNION appends missing ones, and any other type changes nothing.
     */
    public static Vector mergeVector(Vector sourceVector,Vector nonVisMenuVector,int type){
            switch(type){
                case MERGE_INTER:
                    for(int i=0;i<sourceVector.size();i++){
                        boolean isdel=true;
                        for(int j=0;j<nonVisMenuVector.size();j++){
                            if(sourceVector.elementAt(i).equals(nonVisMenuVector.elementAt(j))){
                                isdel=false;
                                break;
                            }
                        }
                        if(isdel) {
                            sourceVector.removeElementAt(i);
                            // Steps back after a removal so the element that moved into slot i is
                            // still checked.
                            i--;
                        }
                        }
                    break;
                case MERGE_SUF:
                    {int index;
                    for(int i=0;i<nonVisMenuVector.size();i++){
		                    // indexOf removes only the first equal element each time. An element
		                    // listed once in the second vector but twice in the source leaves one
		                    // copy.
		                    index = sourceVector.indexOf(nonVisMenuVector.elementAt(i));
		                    if (index != -1) {
		                        sourceVector.removeElementAt(index);           //如果删除元素
		                    }
                    }
                    }
                    break;
                case MERGE_UNION:
                    {int index;
                    for(int i=0;i<nonVisMenuVector.size();i++){
                        index = sourceVector.indexOf(nonVisMenuVector.elementAt(i));
                        if (index == -1) {
                            // An element is added only if the source does not already contain it.
                            // Duplicates inside the second vector are added once, because the
                            // check sees the earlier addition.
                            sourceVector.addElement(nonVisMenuVector.elementAt(i));      //添加元素
                        }
                    }
                    }
                    break;
            }
        return sourceVector;
    }

    public static void drawBorderString(Graphics g, String text, int x, int y , int borderColor, int textColor, int anchor){
        // Three copies at +1 offsets right, down and diagonal, drawn before the text, give a
        // shadow toward the lower right.
        g.setColor(borderColor);
        World.gameCanvas.drawString(g, text, x + 1, y + 1, anchor);
        World.gameCanvas.drawString(g, text, x + 1, y , anchor);
        World.gameCanvas.drawString(g, text, x, y + 1, anchor);
        g.setColor(textColor);
        World.gameCanvas.drawString(g, text, x , y , anchor);
    }

    public static void drawShineString(Graphics g, String text, int x, int y , int borderColor, int textColor, int anchor){
        // Four diagonal copies drawn before the text surround it with a one-pixel outline.
        g.setColor(borderColor);
        World.gameCanvas.drawString(g, text, x - 1, y - 1, anchor);
        World.gameCanvas.drawString(g, text, x + 1, y - 1, anchor);
        World.gameCanvas.drawString(g, text, x - 1, y + 1, anchor);
        World.gameCanvas.drawString(g, text, x + 1, y + 1, anchor);
        g.setColor(textColor);
        World.gameCanvas.drawString(g, text, x , y , anchor);
    }

    /**
     * Linear blend per channel from color (i = 0) toward selColor (i = num). For example, with num
     * 4, i 2, color 0 and selColor 0xFF8040 the result is 0x7F4020. num must not be zero.
     */
    public static int getInterColor(int i, int num, int color, int selColor) {
        int sr = (color >> 16) & 0xff;
        int sg = (color >> 8) & 0xff;
        int sb = color & 0xff;
        int er = (selColor >> 16) & 0xff;
        int eg = (selColor >> 8) & 0xff;
        int eb = selColor & 0xff;

        int r = sr + ((er - sr) * i) / num;
        int g = sg + ((eg - sg) * i) / num;
        int b = sb + ((eb - sb) * i) / num;

        return (r << 16) + (g << 8) + b;
    }

    /**
     * Makes num steps for i from 0 to num-1, so the last entry stops one step short of selColor.
     */
    public static int[] getInterColor(int num, int color, int selColor) {
        int[] ret = new int[num];
        for (int i = 0; i < num; i++) {
            ret[i] = getInterColor(i, num, color, selColor);
        }
        return ret;
    }
    public static void Vibrate( int time){
        // Vibrates for time milliseconds on the display that belongs to the running MIDlet.
        Display.getDisplay(GameMIDlet.instance).vibrate(time);
    }

    
    /**
     * Playback state shared by playSound and stopSound. When sound is off, playSound still records
     * the requested id and loop flag.
     */
    public static boolean soundOn = false;
    public static int currentSoundID = -1;
    public static boolean soundLoop = true;
    /**
     * Resource holding all sounds. It starts with a block count and one int offset per block,
     * followed by the MIDI data blocks in order.
     */
    private static final String SOUND_FILENAME="/b3";
    public static Player soundPlayer;
     
    private static void loadSound(int soundID){
          DataInputStream dis = null;
          try{
            dis = new DataInputStream(SOUND_FILENAME.getClass().getResourceAsStream(SOUND_FILENAME));
            // The header is read first: the count, then every offset, so the stream ends up at the
            // start of block 0.
            int blockNum=dis.readInt();
            int[] soundOffsets=new int[blockNum];
            for(int i=0;i<blockNum;i++){
                soundOffsets[i]=dis.readInt();
            }
            int size;
            for(int i=0;i<blockNum;i++){
                // A block's size is the difference between its offset and the next one.
                size=soundOffsets[i+1]-soundOffsets[i];
                // Blocks before the requested id are skipped. The requested block is read in full
                // and played from memory.
                if(i<soundID)
                    dis.skip(size);
                else{
                    byte[] buffer=new byte[size];
                    dis.readFully(buffer);
                    ByteArrayInputStream is = new ByteArrayInputStream(buffer);
                    // The bytes become a MIDI Player. realize and prefetch get it ready, so
                    // start() later has less to do.
                    soundPlayer = Manager.createPlayer(is, "audio/midi");
                    is.close();
                    soundPlayer.realize();
                    soundPlayer.prefetch();
                    is=null;
                    buffer=null;
                    // dis is closed and set to null here, so the finally block's close only runs
                    // when the loop ends early or an exception was thrown.
                    dis.close();
                    dis=null;
                    break;
                }
              }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (dis != null)
                        dis.close();
                } catch (Exception e) {
                }
            }
     }
     
     public static void playSound(int soundID, boolean isLoop)
    {
            // With sound off or id -1, the request is only remembered in currentSoundID and
            // soundLoop.
            if((!soundOn)||(soundID==-1)){
                currentSoundID=soundID;
                soundLoop=isLoop;
                return;
            }
            // A request for the sound already playing does nothing, so the music does not restart.
            if ((currentSoundID == soundID) && (soundPlayer != null)){ 
            if( soundPlayer.getState() == Player.STARTED) 
            return; 
            }
          
            try{
                // A different id releases the old Player first. That leaves soundPlayer null, so
                // the new block is loaded below.
                if(currentSoundID!=soundID)
                    stopSound();
                
                currentSoundID=soundID;
                soundLoop=isLoop;
                if(soundPlayer==null)
                    loadSound(currentSoundID);
              
                // Stops a started Player first so the loop count can be set before the restart.
                if(soundPlayer.getState() == Player.STARTED)
                    soundPlayer.stop();
                // A loop count of -1 in MMAPI repeats the sound without end, and 1 plays it once.
                if(isLoop)
                    soundPlayer.setLoopCount(-1);
                else
                    soundPlayer.setLoopCount(1);
                
                soundPlayer.start();
                
            }catch(Exception e){
                e.printStackTrace();
            }
            
            
      
    }
     
    public static void stopSound(){

        // There is nothing to release when no id is current or no Player exists.
        if(currentSoundID==-1)return;
        if(soundPlayer==null) return;
		 try {
            if(soundPlayer.getState() == Player.STARTED)
                soundPlayer.stop();
            // Stopping leaves the Player PREFETCHED, so it is deallocated and then closed.
            if(soundPlayer.getState() == Player.PREFETCHED)
                 soundPlayer.deallocate();
             soundPlayer.close();
             // Clearing the Player makes the next playSound load it again, even for the same
             // currentSoundID, which is kept.
             soundPlayer=null;
        } catch (Exception e) {
        
        }
     }


    public static final int RELIVE_PRICE = 1000 ;

    /**
     * Billing point ids 0 to 15. Each array below has sixteen entries, one for each of these
     * values.
     */
    public static final byte	SMS_DOUEXP	 	 = 0 ;		//开启多倍经验
    public static final byte	SMS_BUYGOLD	 	 = 1;		//购买金币
    public static final byte	SMS_RELIVING	 = 2;		//原地复活
    public static final byte	SMS_BUYMATE		 = 3;		//小龙女加入队伍
    public static final byte	SMS_OPENLEVEL	 = 4;		//打开等级上限
    public static final byte	SMS_OPENGAS		 = 5;		//解除怒气限制
    public static final byte	SMS_GUTPRIZE	 = 6;		//开通剧情奖励
    public static final byte	SMS_FLY	    	 = 7;		//召唤神马飞行
    public static final byte	SMS_STEAL   	 = 8;		//学习妙手空空
    public static final byte	SMS_DOUGOLD	 	 = 9;   //购买打折卡
    public static final byte	SMS_SAVENOW	    = 10;   //开启即时存档
    public static final byte	SMS_OPENGUT1    = 11;   //开通剧情奖励
    public static final byte	SMS_OPENGUT2    = 12;   //开通剧情奖励
    public static final byte	SMS_BUYBISHA	= 13;   //购买必杀

    public static final byte	SMS_GODRCE	= 14;   //购买10个仙雨露
    public static final byte	SMS_BUYLEVEL3	= 15;   //全体成员连升五级
    
    public static final String[] UC_opcode = {
        "01", "01", "06", "01", "01", "01", "01", "01", "01", "01", "01", "03", "01", "01", "01", "01"
    };
    public static final byte[] DOWNJOYFrist = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Per-billing-point cost and index tables with one entry per SMS_ id.
     */
    public static final int[] CH_COST = {10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 16, 22, 20, 0, 0};
    public static final int[] CH_QQ_COST = {10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 16, 22, 20, 0, 0};
    public static final int[] CH_MDO_INDEX = {0, 2, 0, 0, 1, 0, 0, 0, 0, 0, 0, 4, 0, 3, 0, 0};

    /** 各计费点的确认提示 */
    public static final String[] CH_DJSTR = {
        "开启多倍经验，快速升级，并赠送1000金？",
        "金不足?",
        "原地复活全体成员，满血满真气，并赠送1000金？",
        "想让小龙女加入队伍吗？",
        "打开等级上限:",
        "解除怒气限制:",
        "想要开通剧情奖励吗？",
        "召唤神马，无视一切障碍，并赠送1000金？",
        "学习妙手空空:",
        "购买打折卡:",
        "开启即时存档:",
        "想要开通剧情奖励吗？",
        "想要开通剧情奖励吗？",
        "瞬间秒杀全部敌人，仅限一次，建议对BOSS使用。并赠送1000金？",
        "打开仙雨露锦囊，获得10个仙雨露，1000金？",
        "全体成员连升五级，并赠送1000金？"
    };

    /** 各计费点的说明 */
    public static final String[] CH_STR = {
        "已开启多倍经验，无需再次开启。",
        "获送金" + World.MSG_MONEY,
        "可复活队友,获赠金1000",
        "小龙女可加入战斗，",
        "可打开等级上限，",
        "怒气上限永久3倍|获得速度永久3倍|瞬间回满全员怒气，",
        "开通所有剧情奖励，",
        "唤醒神马，",
        "可习得妙手空空，",
        "可享受五折优惠，",
        "可即时存档，",
        "想要开通剧情奖励吗？",
        "想要开通剧情奖励吗？",
        "好汉不吃眼前亏，逃跑游戏，但对升级不利？",
        "是否购买10个仙雨露？",
        "是否购买步步高升？"
    };

    /** 各计费点成功后的提示 */
    public static final String[] CH_STR_SUCESS = {
        "已开启多倍经验，无需再次开启。",
        "您获得了金" + World.MSG_MONEY + "|请您注意即时存档",
        "队友全部复活",
        "成功冲破千年束缚随时可以加入战斗",
        "等级限制已经解除",
        "怒气限制已经解除",
        "所有剧情奖励已经开通",
        "已唤醒神马，",
        "学会了妙手空空",
        "今后购物将享受五折优惠",
        "即时存档功能已经开启",
        "想要开通剧情奖励吗？",
        "想要开通剧情奖励吗？",
        "成功瞬间秒杀全部敌人！",
        "成功购买10个仙雨露！",
        "步步高升5级成功！"
    };

    public static String smsCmd = null;
    /**
     * Default channel code. initSMS replaces it with the Channel-ID application property, which is
     * null if the descriptor lacks that property.
     */
    public static String smsChannel = "888";
    public static String smsNumber = null;
  
    public static int gameID = 1;
    public static int phoneId = 15;
    public static int version = 100;
    public static int costID = 0;
    public static boolean isMdo = false;

    public static void initSMS(){

        // Must run before getInfo(INFO_WEB_EMM), which chooses its address by this value.
        smsChannel = ((MIDlet)GameMIDlet.instance).getAppProperty("Channel-ID");
    }
    

    public static String getArguments(int gid,int cid){
        // "1" followed by gid as two base-32 digits and cid as three. getArguments(1, 15) gives
        // "10100f".
        return "1"+toString(gid,2)+toString(cid,3);
    }
    /**
     * Digit characters up to base 36. toString uses only the first 32.
     */
    final static char[] digits = {
			'0' , '1' , '2' , '3' , '4' , '5' ,
			'6' , '7' , '8' , '9' , 'a' , 'b' ,
			'c' , 'd' , 'e' , 'f' , 'g' , 'h' ,
			'i' , 'j' , 'k' , 'l' , 'm' , 'n' ,
			'o' , 'p' , 'q' , 'r' , 's' , 't' ,
			'u' , 'v' , 'w' , 'x' , 'y' , 'z'
		};
    /** 以32进制输出，左侧补0，取最后length位 */
    public static String toString(long i,int length) {
		// The buffer is pre-filled with '0', so the result is left-padded to length. Digits above
		// length are cut off: toString(33, 3) gives "011", and length may be at most 64.
		char buf[] = new char[64];
        for(int ii=0;ii<buf.length;ii++){
            buf[ii]='0';
        }
		int charPos = 64;
		int radix = 1 << 5;
		long mask = radix - 1;
		do {
			// Takes 5 bits per digit, lowest digit first, filling from the right end of the
			// buffer.
			buf[--charPos] = digits[(int)(i & mask)];
			// The unsigned shift always ends the loop, even for negative i, after at most 13
			// digits.
			i >>>= 5;
		} while (i != 0);
		return new String(buf, 64 - length, length);
	}

    private static final String DL_GAMEID = "40204605" ;

    private static final String[] DL_MSG_HEAD = {
        "9605","J 240"
	};

    private static final String[] DL_MSG_PHONE = {
         "106000001" , "106000002"
	};

    /**
     * Index into the DL_ tables. sendSMS keeps it below the number of entries in DL_MSG_HEAD.
     */
    public static int curDlIndex = 0;

    public static int haveSendMsg = 0;

    private String msg_constent;
	private String msg_number;
    /**
     * Private and used only to build a Runnable that carries one message's content and number.
     */
    private Tools(String msg_constent, String msg_number) {
        this.msg_constent = msg_constent;
		this.msg_number = msg_number;
    }
    /**
     * -1 until run() finishes, then 1 for success or 0 for failure.
     */
    private int sendMsgState = -1;

    public static String [][]beiWeiCMD;

    public void run() {
	   // success is fixed at true, so run() always sets sendMsgState to 1.
	   boolean success = true;
     if (success) {
        sendMsgState = 1;
	  }
	  else {
		sendMsgState = 0;
	  }
    }

    /**
     * Sleeps for time milliseconds. An interrupt ends the wait early and is ignored.
     */
    public static void sleep(int time) {
        try {
            Thread.sleep(time);
        }
        catch (InterruptedException ex) {

        }
    }

    public static void join(Thread th) {
        try {
             // Waits for the thread to finish. If the wait is interrupted, it returns without the
             // thread having finished.
             th.join();
        }
        catch (InterruptedException ex) {
        }
    }
    public static int beiWeiSinglePrice = 0;
    public static int timesMustSend = 0;
    public static boolean isHaveFreeMsg = false;
    public static String beiWeiFeeName = null;
    public static boolean hadZhuCe = false;
    public static final byte INFO_HELP = 0;
    public static final byte INFO_ABOUT = 1;
    public static final byte INFO_PRICE = 2;
    public static final byte INFO_BRAND = 3;
    public static final byte INFO_VERSION = 4;
    public static final byte INFO_CHANNELID = 5;
    public static final byte INFO_QQ4YUAN = 6;
    public static final byte INFO_GAMEPRICE = 7;
    public static final byte INFO_QQ4YUANONCE = 8;
    public static final byte INFO_QQ4YUANTWICE = 9;
    public static final byte INFO_WEB_QQGAMECENTER = 20;
    public static final byte INFO_WEB_EMM = 21;
    public static final byte INFO_WEB_MAN1 = 22;
    public static final byte INFO_WEB_MAN2 = 23;
    public static final byte INFO_DOWNJOY_HEAD = 24;
    public static final byte INFO_WEB_YICHA = 25;
    public static final byte INFO_WEB_DOWNJOY = 26;
    public static final byte INFO_WEB_SHOUTIANXIA = 27;
    public static final byte INFO_PRICE1 = 28;
    public static final byte INFO_WEB_UC = 29;
    public static final int GAME_PRICE = 8000;

    /**
     * Reads the billing command table. Column 2 of a row is parsed as an int flag and column 3
     * holds a fee name. Afterwards timesMustSend is -1 with no table, otherwise 1 or 2.
     */
    public static void initBeiWeiSMS(int smsid) {

        if (beiWeiCMD == null || beiWeiCMD.length ==0) {
            timesMustSend = -1;
            return;
        }
        // A zero flag in the first row marks it as a free message. The fee name then comes from
        // the second row, so the table needs at least two rows in that case.
        isHaveFreeMsg = (Integer.parseInt(beiWeiCMD[0][2]) == 0);
        beiWeiFeeName = Integer.parseInt(beiWeiCMD[0][2]) == 0?beiWeiCMD[1][3]:beiWeiCMD[0][3];

        // If World records that a message was already sent, only one more is required.
        if (World.haveSendMessage == 1) //只发一条短信
            timesMustSend = 1;
        else if ( (!isHaveFreeMsg && Integer.parseInt(beiWeiCMD[0][2]) == 1) || (isHaveFreeMsg && Integer.parseInt(beiWeiCMD[1][2]) == 1)) { //发两条短信
            // Two messages are required when the first paid row, row 0 or row 1 if row 0 is free,
            // has flag 1.
            timesMustSend = 2;
        }
        else //没必发，
            timesMustSend = 1;

        if (beiWeiCMD != null) {
            // Uses the same test as timesMustSend: a paid row with flag 1 gives a single price of
            // 1, anything else gives 2.
            if ((!isHaveFreeMsg && Integer.parseInt(beiWeiCMD[0][2]) == 1) || (isHaveFreeMsg && Integer.parseInt(beiWeiCMD[1][2]) == 1))
                beiWeiSinglePrice = 1;
            else
                beiWeiSinglePrice = 2;
        }
        return ;

    }

    public static boolean sendSMS(int smsid) {
        boolean success = false;
        // Wraps the rotating index back into range before it could be used.
        curDlIndex = curDlIndex%(DL_MSG_HEAD.length);
         System.out.println("计费点+="+smsid);
		 // The result depends only on the proxy call with fixed arguments. The smsid value is only
		 // printed to the console.
		 success = SMSChargeProxy.sendSMSCharge("123","13000000002");

        return success;

    }

    public static boolean canGoToEMM(){
        // getAppProperty returns null when the descriptor has no EMM entry, which this method
        // treats as false.
        String canGotoWebSite =((MIDlet) GameMIDlet.instance).getAppProperty("EMM");
         if(canGotoWebSite != null){
             canGotoWebSite = canGotoWebSite.trim();
             if(canGotoWebSite.equals(""))
             	return false;
             // Only the exact upper-case text TRUE, after trimming, enables the feature.
             if(canGotoWebSite.equals("TRUE"))
                 return true;
         }
         return false;
    }

        public static boolean gotoWebsite(String website, boolean isCover) {
        boolean mustQuit = false;
        try {
            // platformRequest returns true when the MIDlet must exit before the platform can serve
            // the request. In that case the game is torn down through World.destroy.
            mustQuit = ((MIDlet) GameMIDlet.instance).platformRequest(website);
            if( !mustQuit )
                return mustQuit;
            World.destroy();
            return true;
        }
        catch(Exception  ex) {
            // If the request throws, the method reports false unless the exit flag had already
            // been set.
            return mustQuit;
        }
    }

        public static String getInfo(byte type) {
        // Starts as "", so a type with no case returns an empty string.
        String ret = "";
        switch (type) {
            case INFO_HELP:
                ret = "〖操作说明〗|方向键上（或2键）：菜单指令向上/角色向上移动|方向键下（或8键）：菜单指令向下/角色向下移动|方向键左（或4键）：菜单指令向左/角色向左移动|方向键右（或6键）：菜单指令向右/角色向右移动|方向键中（或5键）：确定/对话/开启宝箱|7键：剧情提示|9键：神马飞行|左软键：确定/游戏中调出锦囊计费菜单|右软键：返回/游戏中调出角色属性菜单";
                break;
            case INFO_ABOUT:
                ret = "示例游戏工作室为弑神血祭诛仙游戏的软件著作权人。示例游戏|工作室授权中国移动通信集团江苏有限公司在中国大陆从事本游戏的商业运营。示例游戏|工作室同时负责处理本游戏运营的相关客户服务及技术支持。|客服邮箱：service@mail.example|客服电话：13000000001";
                break;
            case INFO_PRICE:
                // Which price text is shown depends on the build-time CHANNEL, not on the
                // Channel-ID read at run time.
                switch (CHANNEL) {
                    case CNL_BOX:
                        break;

                    case CNL_SENSKY:
                        ret = "需支付信息费2元，需发送2条短信，1元/条（不含通信费）";
                        break;

                    case CNL_DOWNJOY:
                        ret = "信息费2元/条（共1条，合计2元），不含通信费。客服电话:010-00000001";
                        break;

                    case CNL_YICHA:
                        ret = "温馨提示：只需支付费用 XX 元，即可享受更多更精彩的内容，请您确认是否付费";
                        break;
                    default:
                        ret = "需支付信息费2元，需发送1条短信，2元/条（不含通信费）";
                        break;
                }
                break;

            case INFO_BRAND:{

                switch (BRAND) {
                    case BR_NOKIA:
                        ret = "Nokia";
                        break;
                    case BR_MOTO:
                        ret = "Motorola";
                        break;
                    case BR_SONYERIC:
                        ret = "Sony-Ericsson";
                        break;
                    case BR_SAMSUNG:
                        ret = "Samsung";
                        break;
                    default:
                        break;
                }
                break;
            }
            case INFO_VERSION:
                // Both property lookups can return null when the descriptor lacks the entry.
                ret = ((MIDlet) GameMIDlet.instance).getAppProperty("MIDlet-Version");
                break;

            case INFO_CHANNELID:
                ret = ((MIDlet) GameMIDlet.instance).getAppProperty("Channel-ID");
                break;

            case INFO_QQ4YUAN:
                ret =  "（此处购买将开启所有剧情）。需支付信息费2元，需发送1条短信，2元/条（不含通信费）|【特权说明】超级QQ用户独享免费正版验证特权！";
                break;
            case INFO_QQ4YUANONCE:
                ret =  "（此处购买将开启所有剧情）。需支付信息费2元，需发送1条短信，2元/条（不含通信费）|【特权说明】超级QQ用户独享免费正版验证特权！";
                break;
            case INFO_QQ4YUANTWICE:
                ret =  "（此处购买将开启所有剧情）。需支付信息费4元，需发送2条短信，2元/条（您已经发送过一条,不含通信费）|【特权说明】超级QQ用户独享免费正版验证特权！";
                break;
            case INFO_GAMEPRICE:
                ret = "需花费8000银。";
                break;

            case INFO_WEB_QQGAMECENTER:{
                String model="";
                model = "N73";

                ret = "http://g.3g.ttsy.org/g/s?aid=g_cp_adver&series=";
                ret=ret+model;
                break;
                }
            case INFO_WEB_EMM:{
                // The address depends on the Channel-ID from initSMS. Three codes have their own
                // targets, and any other code, or null, gets the default address.
                if(smsChannel!=null&&smsChannel.equals("190")){
                    ret = "http://g.uc.cn/ucgame/wap/provider?id=xz&ch=xzkj";
                    break;
                }
                if(smsChannel!=null&&smsChannel.equals("144")){
                    ret = "http://wap.sjxyx.com/changshang/xianzhang.asp";
                    break;
                }
                if(smsChannel!=null&&smsChannel.equals("130")){
                    ret = "http://wap.ttsy.org/com.php?id=17";
                    break;
                }
                    ret = "http://wap.ttsy.org/gamecms/go/jpgd?cpId=CP_ID&contentId=CONTENT_ID";
                break;
                }

            case INFO_WEB_MAN1:{
                // Builds the download address from fixed parts. The MAN1 and MAN2 cases differ
                // only in the resource id placeholder.
                StringBuffer sb = new StringBuffer();
                sb.append("http://csg13.3g.ttsy.org/g/s?cid=gamejx&aid=g_downApp&downType=bySeries&resId=");
                sb.append("RES_ID_1");
                sb.append("&chargeMethod=S&feeType=F&brand=");
                String vendor = "";
                vendor = "Nokia";

                sb.append(vendor);
                sb.append("&series=");
                String model = "";
                model = "N73";
                sb.append(model);
                ret = sb.toString();
                break;
                }

            case INFO_WEB_MAN2:{
                StringBuffer sb = new StringBuffer();
                sb.append("http://csg13.3g.ttsy.org/g/s?cid=gamejx&aid=g_downApp&downType=bySeries&resId=");
                sb.append("RES_ID_2");
                sb.append("&chargeMethod=S&feeType=F&brand=");
                String vendor = "";
                vendor = "Nokia";

                sb.append(vendor);
                sb.append("&series=");
                String model = "";
                model = "N73";
                sb.append(model);
                ret = sb.toString();
                break;
                }
            case INFO_DOWNJOY_HEAD:{
                ret = "点击“确定”，短信点播看游戏秘技，";
                break;
            }


            case INFO_WEB_YICHA:{
                ret = "http://gamepie.ttsy.org/gamecms/go/jpgd";
                break;
            }
            case INFO_WEB_DOWNJOY:{
                ret = "http://yx.ttsy.org/wml/pdcs.jw?act=index&id=50";
                break;
            }
            case INFO_WEB_SHOUTIANXIA:{
                ret = "http://wap.ttsy.org/com.php?id=17";
                break;
            }
            // Same choice by CHANNEL as INFO_PRICE, but with different texts for the YICHA id and
            // the default.
            case	INFO_PRICE1:
                switch (CHANNEL) {
                    case CNL_BOX:
                        break;

                    case CNL_SENSKY:
                        ret = "需支付信息费2元，需发送2条短信，1元/条（不含通信费）";
                        break;

                    case CNL_DOWNJOY:
                        ret = "信息费2元/条（共1条，合计2元），不含通信费。客服电话:010-00000001";
                        break;

                    case CNL_YICHA:
                        ret = "需支付信息费2元，需发送1条短信，2元/条（不含通信费），合计2元。客服电话010-00000002，是否确定？";
                        break;
                    default:
                        ret = "需支付信息费4元，需发送1条短信，4元/条（不含通信费）";
                        break;
                }
                break;
            case INFO_WEB_UC:{
                ret = "http://g.uc.cn";
                break;
            }
        }


        return ret;

    }
     public static String getDateString() {
        Date date = new Date();
        StringBuffer sb = new StringBuffer();
        // The default calendar uses the device's time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Calendar.MONTH counts from 0, hence the +1. Month index 2, day 5, hour 9 and minute 7
        // give "3/05 09:07"; the month is never zero-padded.
        sb.append(calendar.get(Calendar.MONTH) + 1);
        sb.append("/");
        if (calendar.get(Calendar.DAY_OF_MONTH) <= 9)
            sb.append("0");
        sb.append(calendar.get(Calendar.DAY_OF_MONTH));
        sb.append(" ");
        if (calendar.get(Calendar.HOUR_OF_DAY) <= 9)
            sb.append("0");
        sb.append(calendar.get(Calendar.HOUR_OF_DAY));
        sb.append(":");
        if (calendar.get(Calendar.MINUTE) <= 9)
            sb.append("0");
        sb.append(calendar.get(Calendar.MINUTE));

        return sb.toString();
    }


    /**
     * Unpacks groups of 9 bytes: each 9th byte carries one extra bit for each of the 8 bytes
     * before it. Each value becomes a short with bit 14 from the byte's top bit, bit 13 from the
     * 9th byte and bits 0 to 6 from the byte's low 7 bits. A byte of 0xFF stands for -1.
     */
    public static short[] getDateShort(byte[] b, int length) {
        byte[] dataByte = b;

        String [] datas = new String[dataByte.length];
        short[] data = new short[length];
        String s = null;
        int dataIndex = 0;
        for(int i = 0; i < dataByte.length ; i ++) {
            // Integer.toBinaryString gives 32 digits for a negative byte, so only the last 8 are
            // kept. Positive bytes are padded to 8 digits below.
            s = Integer.toBinaryString(dataByte[i]);
            if(dataByte[i]<0)
                s = s.substring(s.length() - 8,s.length());//取后八位
            if ( dataByte[i] == 0 ) {
                s = "00000000";
            }
            else {
                if (s.length() < 8) {
                    while (s.length() < 8) {
                        s = "0"+s;
                    }
                }
            }
            datas[i] = s;
            // Decoding happens at the 9th byte of each group, or at the last byte, where a short
            // tail uses its final byte as the bit carrier.
            if ((i+1)%9 ==0||dataByte.length-1==i) {
                
                // This reduces to: last byte, and not on a 9-byte boundary.
                if (dataByte.length - 1 == i&&! ( (dataByte.length - 1 == i) && ( (i + 1) % 9 == 0))) {
                    // For a tail of n bytes, the first n-1 are decoded. The carrier bit for the
                    // byte k places back is character k-1 of the last byte's string.
                    for (int k = dataByte.length % 9 - 1; k > 0; k--) {
                         // An all-ones byte gives -1 and skips the bit merge.
                         if(datas[i - k].equals("11111111")){
                              data[dataIndex] = -1;
                          }
                         else{
                        // Builds the 16-digit binary string described above. Byte 0x05 with
                        // carrier bit 1 gives 0010000000000101, which is 8197.
                        datas[i - k] = "0" + datas[i - k].charAt(0) + s.charAt(k - 1) + "000000" +    datas[i - k].substring(1);
                        data[dataIndex] = (short) Integer.parseInt(datas[i - k],2);
                         }
                             
                        dataIndex++;
                    }
                }
                else {
                    // A full group decodes its 8 data bytes in order: the byte 8 back uses the
                    // carrier's last bit, and the byte 1 back uses its first bit.
                    for (int k = 8; k > 0; k--) {
                        if(datas[i - k].equals("11111111")){
                              data[dataIndex] = -1;
                          }
                        else{
                            datas[i - k] = "0" + datas[i - k].charAt(0) + s.charAt(k - 1) + "000000" +
                                datas[i - k].substring(1);
                            data[dataIndex] = (short) Integer.parseInt(datas[i - k], 2);
                        }
                     dataIndex++;
                    }
                }
            }
        }
        return data;
    }

       //按下标表s把解码后的值填入长度为length的数组，其余位置为-1
      public static short[] getDateShort(short []s,byte [] b,int length){
        // Each decoded value goes to the position that the index table s gives for it. Positions
        // that s never names stay -1, and length must be larger than every index in s.
        byte []dataByte =b ;
        short [] dataShort = s;
        short [] data = new short [length];
        for(int i = 0;i<data.length;i++){
            data[i] = -1;
        }
        // Decodes exactly as many values as there are indexes in s.
        short []tempdata = getDateShort(dataByte,dataShort.length);
        for(int i = 0 ; i< tempdata.length;i++){
            data[dataShort[i]] = tempdata[i];
        }
        // Writes the same values again by searching s for each position. When an index repeats,
        // the last matching value wins, as it does in the loop above.
        for(int i = 0; i < data.length ;i++){
            for(int j = 0 ; j < dataShort.length ;j++)
                if(i == dataShort[j]){
                    data[i] = tempdata[j];
                }
        }

        return data;
    }
}
