/*
 * Loads one level's tile map from the resource "/b0" and draws its layers either directly or
 * through a shared off-screen buffer that is updated incrementally. loadBackground parses the
 * level into Layer objects, and initResource must run before buffered drawing because it sizes the
 * buffer and creates it if needed. setViewPort records the camera position and forces a full
 * buffer redraw after a jump larger than one tile. drawBgFast then repaints only the tile columns
 * and rows that have newly come into view. It does this wrapping around the buffer as a ring, and
 * then copies the view out in up to four pieces.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Background {
    public byte type; //地图类型
    public int color;
    public int tileW, tileH;
    public int columns, rows; //横纵的tile数量
    public int layerCount;
    public int viewW, viewH;
    public int viewX, viewY;
    public int frameCount = 0;
    public Layer[] layers;
    public Layer phylayer;
    public boolean updateBg = true;
    public boolean isUseBuffer = false;
    /**
     * Static, so all instances share one buffer. It is only created while null, and
     * releaseResource or dispose clear it.
     */
    private static Image bufImage;
    private static Graphics bufG;
    private int bufImageWidth;
    private int bufImageHeight;
    private int prevX0;
    private int prevY0;
    private int prevX1;
    private int prevY1;

    private Background(int w, int h) {
        viewW = w;
        viewH = h;
    }

    /**
     * The file starts with a level count and the byte length of each level, and the data of
     * earlier levels is skipped. For level 2, for example, lengths[0]+lengths[1] bytes are
     * skipped. Any exception is reported through World and the partly filled background is still
     * returned.
     */
    public static Background loadBackground(int level, int w, int h) {
        Background bg = new Background(w, h);
        try {
            String bgFile = "/b0";
            DataInputStream dis = null;
            UI.drawLoading(71);
            dis = new DataInputStream(bgFile.getClass().getResourceAsStream(
                    bgFile));
            UI.drawLoading(72);

            int count = dis.readByte();
            UI.drawLoading(73);
            int[] levelLengths = new int[count];
            for (int i = 0; i < count; i++) {
                levelLengths[i] = dis.readShort();
            }

            if (level > 0) {
                int skipLength = 0;
                for (int i = 0; i < level; i++)
                    skipLength += levelLengths[i];
                dis.skip(skipLength);
            }

            bg.type = dis.readByte();
            bg.color = dis.readInt();
            bg.tileW = dis.readByte();
            bg.tileH = dis.readByte();
            bg.columns = dis.readByte();
            bg.rows = dis.readByte();
            bg.layerCount = dis.readShort();
            bg.layers = new Layer[bg.layerCount];
            for (int i = 0; i < bg.layerCount; i++) {
                bg.layers[i] = new Layer(bg);
                bg.layers[i].load(dis);
                // If several layers have the physical type, the last one wins.
                if (bg.layers[i].type == Layer.TYPE_PHYSICALLAYER) {
                    bg.phylayer = bg.layers[i];
                }
            }
            dis.close();
            dis = null;
            UI.drawLoading(73);
        } catch (Exception e) {
            World.showErrorMessage("loadBackground", e);
        }
        return bg;
    }

    public void initResource() {

        if (isUseBuffer) {

            updateBg = true;
            // The size is one tile larger than the view, rounded up to whole tiles. With viewW 176
            // and tileW 16 the result is (176+31)/16*16 = 192, which is twelve tiles.
            bufImageWidth = (viewW + (tileW << 1) - 1) / tileW * tileW;
            bufImageHeight = (viewH + (tileH << 1) - 1) / tileH * tileH;
            if (bufImage == null) {
                bufImage = Image.createImage(bufImageWidth, bufImageHeight);
                if (bufG == null) {
                    bufG = bufImage.getGraphics();
                }
            }
        }
        for (int i = 0; i < layerCount; i++) {
            layers[i].initResource();
        }
    }

    public void releaseResource() {
        bufG = null;
        bufImage = null;
        for (int i = 0; i < layerCount; i++) {
            layers[i].releaseResource();
        }
    }

    public void dispose() {
        for (int i = 0; i < layerCount; i++) {
            layers[i].dispose();
            layers[i] = null;
        }
        layers = null;
        phylayer = null;
        bufG = null;
        bufImage = null;
    }

    public void tick() {
        for (int i = 0; i < layerCount; i++) {
            layers[i].tick();
        }
        frameCount++;
    }

    //设置绘制窗口
    public void setViewPort(int viewX, int viewY) {
        // A move of more than one tile cannot be covered by the one-strip incremental update, so a
        // full redraw is requested.
        if (Math.abs(viewX - this.viewX) > tileW)
            updateBg = true;
        if (Math.abs(viewY - this.viewY) > tileH)
            updateBg = true;

        this.viewX = viewX;
        this.viewY = viewY;
    }

    public void draw(Graphics g, int layerIndex) {
        if (layerIndex < 0 || layerIndex >= layerCount) {
            return;
        }
        layers[layerIndex].drawLayer(g, viewX, viewY);
    }

    //多层绘制
    public void draw(Graphics g, int startLayerIndex, int endLayerIndex) {
        // Reversed bounds are swapped, and the end bound is clamped to the last layer.
        if (endLayerIndex < startLayerIndex) {
            int tempIndex = startLayerIndex;
            startLayerIndex = endLayerIndex;
            endLayerIndex = tempIndex;
        }
        if (startLayerIndex >= layerCount) {
            return;
        }
        if (endLayerIndex >= layerCount)
        {
            endLayerIndex = layerCount - 1;
        }
        for (int i = startLayerIndex; i <= endLayerIndex; i++) {
            layers[i].drawLayer(g, viewX, viewY);
        }
    }

    public void drawBuffer(Graphics g, int startLayerIndex, int endLayerIndex) {
        if (endLayerIndex < startLayerIndex) {
            int tempIndex = startLayerIndex;
            startLayerIndex = endLayerIndex;
            endLayerIndex = tempIndex;
        }
        if (startLayerIndex >= layerCount || !isUseBuffer) {
            return;
        }

        if (endLayerIndex >= layerCount)
        {
            endLayerIndex = layerCount - 1;
        }

        drawBgFast(g, startLayerIndex, endLayerIndex, viewX, viewY);
    }

    private void drawBgFast(Graphics g, int startIndex, int endIndex, int camX, int camY) {
        // These are the tile indices of the view's left, top, right and bottom edges.
        final int currX0 = camX / tileW;
        final int currY0 = camY / tileH;
        final int currX1 = (camX + viewW) / tileW;
        final int currY1 = (camY + viewH) / tileH;
        if (updateBg) {
            updateBg = false;
            drawBgPart(startIndex, endIndex, currX0, currY0, currX1, currY1);
            prevX0 = currX0;
            prevY0 = currY0;
            prevX1 = currX1;
            prevY1 = currY1;
        } else {
            if (prevX0 != currX0 || prevX1 != currX1) //change x origin
            {
                int start, end;
                // When the camera moves left, only the new columns on the left are drawn. For
                // example, with prev 3..14 and curr 2..13, only column 2 is drawn. When it moves
                // right to 4..15, only column 15 is drawn.
                if (prevX0 >= currX0 && prevX1 >= currX1) {
                    start = currX0;
                    end = prevX0 - 1;
                } else {
                    start = prevX1 + 1;
                    end = currX1;
                }
                drawBgPart(startIndex, endIndex, start, currY0, end, currY1);
                prevX0 = currX0;
                prevX1 = currX1;
            }
            if (prevY0 != currY0 || prevY1 != currY1) //change y origin
            {
                int start, end;
                if (prevY0 >= currY0 && prevY1 >= currY1) {
                    start = currY0;
                    end = prevY0 - 1;
                } else {
                    start = prevY1 + 1;
                    end = currY1;
                }
                drawBgPart(startIndex, endIndex, currX0, start, currX1, end);
                prevY0 = currY0;
                prevY1 = currY1;
            }
        }
        // The view's edges are converted to buffer coordinates. When the right edge modulo the
        // width is not past the left one, the view wraps across the buffer's edge and is copied in
        // two or four pieces.
        int modX0 = camX % bufImageWidth;
        int modY0 = camY % bufImageHeight;
        int modX1 = (camX + viewW) % bufImageWidth;
        int modY1 = (camY + viewH) % bufImageHeight;

        g.setClip(0, 0, viewW, viewH);
        g.clipRect(0, 0, viewW, viewH);
        if (modX1 > modX0) {
            if (modY1 > modY0) {
                copyFromBgImage(g, modX0, modY0, viewW, viewH, 0, 0);
            } else {
                copyFromBgImage(g, modX0, modY0, viewW, viewH - modY1, 0, 0);
                copyFromBgImage(g, modX0, 0, viewW, modY1, 0, viewH - modY1);
            }
        } else {
            if (modY1 > modY0) {
                copyFromBgImage(g, modX0, modY0, viewW - modX1, viewH, 0, 0);
                copyFromBgImage(g, 0, modY0, modX1, viewH, viewW - modX1, 0);
            } else {
                copyFromBgImage(g, modX0, modY0, viewW - modX1, viewH - modY1, 0, 0);
                copyFromBgImage(g, modX0, 0, viewW - modX1, modY1, 0, viewH - modY1);
                copyFromBgImage(g, 0, modY0, modX1, viewH - modY1, viewW - modX1, 0);
                copyFromBgImage(g, 0, 0, modX1, modY1, viewW - modX1, viewH - modY1);
            }
        }
    }

    private void copyFromBgImage(Graphics g, int srcX, int srcY, int width, int height, int destX, int destY) {
        bufG.setClip(destX, destY, width, height);
        bufG.clipRect(destX, destY, width, height);
        g.drawImage(bufImage, destX - srcX, destY - srcY, 0);
    }

    private void drawBgPart(
            int startIndex,
            int endIndex,
            int tileX0,
            int tileY0,
            int tileX1,
            int tileY1) {
        // The destination position wraps around the buffer, so tile columns and rows map to buffer
        // cells in a ring.
        final int originDestX = (tileX0 * tileW) % bufImageWidth;
        int flag, tile, i, j, destX, destY, srcX, srcY, k, tileCountPerLine;
        for (k = startIndex; k <= endIndex; k++) {
            // Only tiled layers are drawn into the buffer, and other layer types are ignored here.
            if (layers[k].type != Layer.TYPE_TILEDLAYER) {
                continue;
            }
            for (j = tileY0; j <= tileY1; j++) {
                if (j >= rows) {
                    break;
                }
                destX = originDestX;
                destY = (j * tileH) % bufImageHeight;
                if (destY >= bufImageHeight) {
                    destY -= bufImageHeight;
                }
                for (i = tileX0; i <= tileX1; i++) {
                    if (i >= columns) {
                        break;
                    }
                    tile = layers[k].data[j * columns + i];
                    // A value of -1 marks an empty cell and leaves the buffer content there
                    // unchanged.
                    if (tile != -1) {
                        // 第14/13位为水平/垂直翻转,低12位为tile序号
                        flag = GameCanvas.trans((tile & (1 << 14)) != 0,
                                (tile & (1 << 13)) != 0);
                        tile &= 4095;

                        // Tiles are numbered row by row across the layer image. With eight tiles
                        // per line, tile 13 comes from column 5 and row 1.
                        tileCountPerLine = layers[k].image.getWidth() / tileW;
                        srcX = (tile % tileCountPerLine) * tileW;
                        srcY = (tile / tileCountPerLine) * tileH;

                        // The clip limits the full-image draw to the single tile cell.
                        bufG.setClip(destX, destY, tileW, tileH);
                        bufG.clipRect(destX, destY, tileW, tileH);
                        if (flag == 0) {
                            bufG.drawImage(layers[k].image, destX - srcX, destY - srcY, Graphics.LEFT | Graphics.TOP);
                        } else {
                            bufG.drawRegion(layers[k].image, srcX, srcY, tileW, tileH, flag, destX, destY, 0);
                        }
                    }
                    destX += tileW;
                    if (destX >= bufImageWidth) {
                        destX -= bufImageWidth;
                    }
                }
            }
        }
    }
}
