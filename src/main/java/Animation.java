/*
 * Loads sprite animations from a binary layout and draws their frames with flipping and screen
 * clipping. The file layout is read in a fixed order: actions, then the image path, then frames,
 * then modules. load() also reads a palette flag between frames and modules. The image is fetched
 * separately through World, either at construction, through loadImage or through initResource, and
 * releaseResource must use the same palette or effect key to drop it. draw() reads frames as lists
 * of module references and cuts each module out of the shared image using clipping.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Animation {
	public int id, effectId;

	public String imageFile;
	public Image image;
	public short imageWidth, imageHeight;
	public boolean hasPalette = false;
	public int paletteStart;
	public byte[] paletteData;
	/**
	 * Four shorts per module, in the order x, y, width and height within the image, as draw()
	 * indexes them.
	 */
	private short[] modules;
	/**
	 * Each frame holds four shorts per placed module: module index, flip flags, x offset and y
	 * offset.
	 */
	private short[][] frames;
	public short[][] actions;
	public byte[] vXYs;

	public Animation() {
	}

	/**
	 * A name without a leading slash gets "/ani/" prepended, so "hero" opens "/ani/hero.bin" and a
	 * name starting with a slash opens "/ani" plus the name. The reads below must follow the file
	 * order exactly, and this layout carries no palette flag.
	 */
	public Animation(String file, int effect, boolean loadImg)
			throws Exception {

		StringBuffer sb = new StringBuffer();
		if (!file.startsWith("/")) {
			sb.append("/ani/");
		} else {
			sb.append("/ani");
		}
		sb.append(file);
		sb.append(".bin");
		DataInputStream dis = new DataInputStream(sb.toString().getClass()
				.getResourceAsStream(sb.toString()));
		loadAction(dis);
		String path = dis.readUTF();

		StringBuffer msb = new StringBuffer();
		msb.append(path);
		msb.append(".png");

		effectId = effect;
		imageFile = new StringBuffer().append("/ani").append(msb.toString())
				.toString();

		if (loadImg) {

			image = World.getSceneImage(imageFile, effectId);
			imageWidth = (short) image.getWidth();
			imageHeight = (short) image.getHeight();
		}
		loadFrame(dis);
		loadMoudle(dis);
		dis.close();
		dis = null;
	}

	/**
	 * Every entry in "/b2" is read as a short byte length followed by its data. Entry i is loaded
	 * only when bit i%64 of animMask[i/64] is set, so 66 entries need two longs; for example entry
	 * 65 tests bit 1 of animMask[1]. Entries that are skipped stay null in the result.
	 */
	public static Animation[] loadAnimation(long[] animMask)
			throws Exception {
		Animation[] anims = new Animation[66];
		DataInputStream dis = null;
		String animFile = "/b2";

		dis = new DataInputStream(animFile.getClass().getResourceAsStream(
				animFile));

		for (int i = 0; i < 66; i++) {
			long loadMask = animMask[i / 64];
			int maskId = (i % 64);
			int length = dis.readShort();
			if ((1L << maskId & loadMask) != 0L) {
				anims[i] = new Animation();
				anims[i].id = i;
				// 加载数据
				anims[i].load(dis);
			} else {
				// 跳过数据
				dis.skip(length);
			}
		}
		dis.close();
		dis = null;
		return anims;
	}

	public static Animation loadAnimation(int animId, int effectId)
			throws Exception {
		Animation anim = new Animation();
		anim.id = animId;
		anim.effectId = effectId;
		String animFile = "/b2";

		DataInputStream dis = new DataInputStream(animFile.getClass()
				.getResourceAsStream(animFile));

		// This layout starts with an entry count, then has a length before each entry. The loop
		// skips the entries before animId and stops right after reading animId's length, leaving
		// the stream at its data.
		int count = dis.readUnsignedShort();
		for (int i = 0; i < count; i++) {
			int length = dis.readShort();
			if (i == animId) {
				break;
			}
			dis.skip(length);
		}

		anim.load(dis);
		dis.close();
		dis = null;
		return anim;
	}

	public void loadMoudle(DataInputStream dis) throws Exception {
		int count = dis.readInt();
		modules = new short[4 * count];
		for (int i = 0; i < count; i++) {
			// Each field is stored as an int but kept as a short.
			modules[i * 4] = (short) dis.readInt();
			modules[i * 4 + 1] = (short) dis.readInt();
			modules[i * 4 + 2] = (short) dis.readInt();
			modules[i * 4 + 3] = (short) dis.readInt();
		}
	}

	public void loadFrame(DataInputStream dis) throws Exception {
		// 加载帧数
		int count = dis.readUnsignedByte();
		frames = new short[count][];
		for (int i = 0; i < count; i++) {
			// The offset fields are read as unsigned shorts, so after the cast to short, values of
			// 32768 and above become negative offsets.
			dis.skipBytes(2);
			int moduleCount = dis.readUnsignedByte(); // 模块数量
			frames[i] = new short[moduleCount * 4];
			for (int ii = 0; ii < moduleCount * 4; ii++) {
				frames[i][ii] = (short) dis.readUnsignedShort();
			}
		}
	}

	public void loadAction(DataInputStream dis) throws Exception {
		// 加载动作数
		int count = dis.readUnsignedByte();
		actions = new short[count][];
		vXYs = new byte[count * 2];
		for (int i = 0; i < count; i++) {
			dis.skipBytes(1);
			int frameCount = dis.readUnsignedByte();
			actions[i] = new short[frameCount];
			for (int j = 0; j < frameCount; j++) {
				// 两个字节按低位在前组合
				int lowByte = dis.readUnsignedByte();
				int highByte = dis.readUnsignedByte();
				// For example, bytes 0x34 then 0x12 give frame index 0x1234.
				actions[i][j] = (short) ((highByte << 8) + lowByte);
			}
			// Only the high byte of each short is kept, and the arithmetic shift keeps the sign,
			// so 0xFB00 becomes -5.
			vXYs[i * 2] = (byte) (dis.readShort() >> 8);
			vXYs[i * 2 + 1] = (byte) (dis.readShort() >> 8);
		}
	}

	public void loadImage(int effect) {
		effectId = effect;

		image = World.getSceneImage(imageFile, effectId);
		imageWidth = (short) image.getWidth();
		imageHeight = (short) image.getHeight();
	}

	public void load(DataInputStream dis) throws Exception {
		loadAction(dis);
		imageFile = dis.readUTF();
		imageFile = new StringBuffer().append("/ani").append(imageFile)
		.toString();
		loadFrame(dis);
		hasPalette = dis.readBoolean();
		loadMoudle(dis);
	}

	/**
	 * The palette flag chooses which World lookup supplies the image, and releaseResource must use
	 * the same key.
	 */
	public void initResource() {
		// 加载图片
		if (hasPalette) {

			image = World.getSceneImage(imageFile, paletteStart, paletteData);
		} else {
			image = World.getSceneImage(imageFile, effectId);
		}

		imageWidth = (short) image.getWidth();
		imageHeight = (short) image.getHeight();
	}

	public void releaseResource() {
		if (hasPalette) {
			World.removeImage(imageFile, paletteStart, paletteData);
		} else {
			World.removeImage(imageFile, effectId);
		}

		image = null;
	}

	public void dispose() {
		releaseResource();
		imageFile = null;
		modules = null;

		if (frames != null) {
			for (int i = 0; i < frames.length; i++) {
				frames[i] = null;
			}
			frames = null;
		}
		if (actions != null) {
			for (int i = 0; i < actions.length; i++) {
				actions[i] = null;
			}
			actions = null;
		}
		vXYs = null;
	}

	public void draw(Graphics g, int x, int y, boolean flipX,
			boolean flipY, int frameIndex) {
		short[] frame = frames[frameIndex];
		//绘制帧的每个模组
		for (int i = 0; i < frame.length; i += 4) {
			// 模组序号与翻转标志
			int modID = (frame[i] & 0xffff) << 2;
			int flag = frame[i + 1] & 0xffff;

			// 提取模组数据
			short modX = modules[modID];
			short modY = modules[modID + 1];
			short modW = modules[modID + 2];
			short modH = modules[modID + 3];
			// 检查模组是否完全超过整个图片
			if (modX + modW > imageWidth) {
				modW = (short) (imageWidth - modX);
			}
			if (modY + modH > imageHeight) {
				modH = (short) (imageHeight - modY);
			}

			if (modW <= 0 || modH <= 0) {
				// 完全超过图片，整个模组不绘制
				continue;
			}

			//计算模组绘制的屏幕坐标
			boolean flipX_real = flipX ^ (flag & 0x01) != 0;
			boolean flipY_real = flipY ^ (flag & 0x02) != 0;
			int posX = x;
			int posY = y;
			//通过反转计算模组位置
			if (flipX) {
				posX -= frame[i + 2];
			} else {
				posX += frame[i + 2];
			}
			if (flipY) {
				posY -= frame[i + 3];
			} else {
				posY += frame[i + 3];
			}

			// 反转翻转需要考虑模组的尺寸大小
			if (flipX_real) {
				posX -= modW;
			}
			if (flipY_real) {
				posY -= modH;
			}

			///获取绘制的反转变换状态
			flag = GameCanvas.trans(flipX_real, flipY_real);
			// 检查模组是否完全在屏幕之外
			if (posX + modW < 0 || posX >= GameCanvas.SCREEN_WIDTH) {
				continue;
			}

			//检查剪裁区域,防止超过整个屏幕
			int clipX = posX;
			int clipY = posY;
			int clipW = modW;
			int clipH = modH;
			// The vertical clip is bounded by SCREEN_TOP and SCREEN_DOWN, while the horizontal
			// clip is bounded by 0 and SCREEN_WIDTH.
			if (clipY < GameCanvas.SCREEN_TOP) {
				clipH += clipY - GameCanvas.SCREEN_TOP;
				clipY = GameCanvas.SCREEN_TOP;
			}
			if (clipY + clipH > GameCanvas.SCREEN_DOWN) {
				clipH = GameCanvas.SCREEN_DOWN - clipY;
			}

			if (clipX < 0) {
				clipW += clipX;
				clipX = 0;
			}
			if (clipX + clipW > GameCanvas.SCREEN_WIDTH) {
				clipW = GameCanvas.SCREEN_WIDTH - clipX;
			}
			// 设置剪切区域
			g.setClip(clipX, clipY, clipW, clipH);
			g.clipRect(clipX, clipY, clipW, clipH);

			// 模组的坐标不是最终的绘制坐标,需减去模组在图片中的偏移
			posX -= (flipX_real ? imageWidth - modX - modW : modX);
			posY -= (flipY_real ? imageHeight - modY - modH : modY);

			// 绘制模组
			if (flag == 0) {
				g.drawImage(image, posX, posY, Graphics.LEFT
						| Graphics.TOP);
			} else {
				// The full image is transformed and drawn, and the clip set above limits the
				// output to this module.
				g.drawRegion(image, 0, 0, imageWidth, imageHeight, flag,
						posX, posY, 0);
			}
		}

		// The clip is restored to the full screen so that later drawing is not confined to the
		// last module.
		g.setClip(0, 0, GameCanvas.SCREEN_WIDTH,
				GameCanvas.SCREEN_HEIGHT);
		g.clipRect(0, 0, GameCanvas.SCREEN_WIDTH,
				GameCanvas.SCREEN_HEIGHT);
	}

	public short[] getModules() {
		return modules;
	}
}
