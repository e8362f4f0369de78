/*
 * Loads and draws one background layer and moves it each frame: an image clip, a scrolling image,
 * a grid of tiles, or a grid of per-cell physics bytes. load reads the layer type, image name,
 * palette flag and the data for that type from a stream, using the grid and tile sizes held by the
 * shared Background. initResource must run before any drawing, because every draw method reads
 * image. drawLayer picks a draw method by type and skips frames for flashing layers, while tick
 * moves image clips from the start point held in tempX and tempY.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**********************************************************************
*	图层对象
***********************************************************************/

public class Layer
{
	/**
	 * bg must be set before load for tiled and physical layers, because their array sizes come
	 * from bg.columns and bg.rows.
	 */
	public Layer( Background bg )
	{
		this.bg = bg;
	}

	public static final byte
		TYPE_IMAGECLIP			= 0,
		TYPE_SCROLLIMAGE		= 1,
		TYPE_TILEDLAYER			= 2,
		TYPE_PHYSICALLAYER		= 3;
	public static final byte
		MOVETYPE_NOMOVE			= 0,
		MOVETYPE_LINE			= 1,
		MOVETYPE_CIRCLE			= 2,
		MOVETYPE_PARABOLA		= 3;
	public static final byte
		CYCLETYPE_NOCYCLE		= 0,
		CYCLETYPE_CYCLE			= 1,
		CYCLETYPE_REPEAT		= 2;
	public static final byte
		IC_PARAM_COUNT			= 6,

		IC_PARAM_FLAG			= 0,
		IC_PARAM_MOVETYPE		= 1,
		IC_PARAM_MOVEPARAM1		= 2,	// 跟movetype有关的param
		IC_PARAM_MOVEPARAM2		= 3,
		IC_PARAM_MOVEPARAM3		= 4,
		IC_PARAM_MOVEPARAM4		= 5;
	public static final byte
		SI_PARAM_COUNT			= 2,

		SI_PARAM_FLAG			= 0,
		SI_PARAM_SPEED			= 1;

	public Background bg;
	public byte type;

	public String imageFile;
	public Image image;

	public boolean hasPalette;
	public int paletteStart;
	public byte[] paletteData;		// 每个图层记住的调色板的副本

	public int x,y;
	public int tempX, tempY;		// 临时变量，是用于变速算法时的起始点

	public int moveFrame;
	public boolean isLineGo = true;	// 在直线变速时，循环都具有往返效果

	public int flashInterval;		// 闪烁间隔，如果都为0，说明不是闪烁图层
	public int flashDuration;

	public short[] data;

	// IMAGECLIP / SCROLLIMAGE:
	//	(IC_PARAM_FLAG)flag				short
	//		首位[0] : IMAGECLIP为是否水平翻转, SCROLLIMAGE为是否水平滚动, 1为是
	//		次位[1] : IMAGECLIP为是否垂直翻转, SCROLLIMAGE为是否垂直滚动, 1为是
	//	(IC_PARAM_MOVETYPE)movetype		short
	//  movetype是变速方式，movetypeParam1-4是跟变速方式相关的参数
	//  MOVETYPE_NOMOVE			不动
	//  MOVETYPE_LINE			参数1,2为水平和竖直方向步长,参数3为单程持续帧数,参数4为cycletype,0为静止不变,1为直线往返,2为直线重复
	//  MOVETYPE_CIRCLE			参数1为半径,参数3为每帧转过的角度（度）
	//	(IC_PARAM_MOVEPARAM1)moveParam1	short
	//	(IC_PARAM_MOVEPARAM2)moveParam2	short
	//	(IC_PARAM_MOVEPARAM3)moveParam3	short
	//	(IC_PARAM_MOVEPARAM4)moveParam4	short

	// SCROLLIMAGE:
	//	(SI_PARAM_FLAG)flag				short
	//	(SI_PARAM_SPEED)speed			short，单位百分比，100表示1xscroll

	// TILEDLAYER:
	public short[] data0;
	public short[] data1;

	public byte[] phydata;
	public byte[] bydata;

	public void load( DataInputStream dis ) throws Exception
	{
		type = dis.readByte();
		imageFile = dis.readUTF();
		
		// Sets UI.bat_bg by image name prefix: b_1 and b_2 give 1, b_3 gives 3, and b_0, b_4 and
		// b_5 give 2. Any other name leaves it unchanged.
		if(imageFile.startsWith("/b_1")){
			UI.bat_bg = 1;
		}else if(imageFile.startsWith("/b_2")){
			UI.bat_bg = 1;
		}else if(imageFile.startsWith("/b_3")){
			UI.bat_bg = 3;
		}else if(imageFile.startsWith("/b_0")){
			UI.bat_bg = 2;
		}else if(imageFile.startsWith("/b_5")){
			UI.bat_bg = 2;
		}else if(imageFile.startsWith("/b_4")){
			UI.bat_bg = 2;
		}
		hasPalette = dis.readBoolean();
		// Read only when the layer has a palette, so it stays 0 otherwise. For tiled layers it is
		// the number of shorts to read.
		int changelength = 0;
		if( hasPalette )
		changelength =  dis.readShort();

		switch( type )
		{
		case TYPE_IMAGECLIP:
		case TYPE_SCROLLIMAGE:
			x = dis.readShort();
			y = dis.readShort();
			tempX = x;
			tempY = y;

			flashInterval = dis.readShort();
			flashDuration = dis.readShort();

			int parameterCount = type == TYPE_IMAGECLIP ? IC_PARAM_COUNT : SI_PARAM_COUNT;
			data = new short[ parameterCount ];
			for( int i = 0; i < parameterCount; i ++ )
				data[ i ] = dis.readShort();
			break;
		case TYPE_TILEDLAYER:
			if(hasPalette){
				data = new short[ bg.columns * bg.rows ];
				if(changelength!=0){
					int shortCount = 0;
					short[] s_data = new short[ changelength ];
					// Adds one byte per 8 entries, rounded up, so 16 entries give 18 bytes and 17
					// entries give 20.
					if(changelength%8==0){
						bydata = new byte[changelength+changelength/8];
					}else{
						bydata = new byte[changelength+changelength/8+1];
					}
					// Each group of up to 8 short-and-byte pairs is followed by one lone byte.
					// With 8 entries, indices 0 to 7 read a pair and index 8 reads only a byte, so
					// exactly 8 shorts fill s_data.
					for( int i = 0; i < bydata.length; i ++ ){
						if(i!=0){
							if((i+1)%9!=0 && bydata.length-1 !=i){
								s_data[shortCount] = dis.readShort();
								shortCount++;
							}
						}else{
							s_data[shortCount] = dis.readShort();
							shortCount++;
						}
						bydata[i] = dis.readByte();
					}
					// The result replaces the grid allocated above; the cell count sets its
					// length.
					data = Tools.getDateShort(s_data,bydata,data.length);
				}else{
					// A palette layer with no entries gets -1 in every cell, which drawTiledLayer
					// treats as an empty cell.
					data = new short[bg.columns * bg.rows];
					for( int i = 0; i < data.length; i ++ ){
						data[i] = -1;
					}
				}
			}else{
				// Same sizing rule, one extra byte per 8 cells rounded up: a 20 by 15 grid has 300
				// cells, so it reads 300 + 37 + 1 = 338 bytes.
				if( ( (bg.columns * bg.rows) % 8) == 0) {
					bydata = new byte[bg.columns * bg.rows+bg.columns * bg.rows/8];
				}else{
					bydata = new byte[bg.columns * bg.rows+bg.columns * bg.rows/8+1];
				}
				data = new short[ bg.columns * bg.rows ];

				for( int i = 0; i < bydata.length; i ++ ){
					bydata[i] = dis.readByte();
				}
				data = Tools.getDateShort(bydata,data.length);
			}
			break;
		case TYPE_PHYSICALLAYER:
			// Holds one byte per cell and has no image, which is why initResource and drawLayer
			// skip this type.
			phydata = new byte[ bg.columns * bg.rows ];
			for( int i = 0; i < phydata.length; i ++ )
				phydata[ i ] = dis.readByte();

		}
	}

	public void initResource()
	{
		if( type != TYPE_PHYSICALLAYER )
			image = World.getSceneImage( imageFile );
	}

	public void releaseResource()
	{
		// Palette layers pass their paletteStart and paletteData copy to the removal.
		if( hasPalette )
			World.removeImage( imageFile, paletteStart, paletteData );
		else
			World.removeImage( imageFile );

		image = null;
	}

	/**
	 * Unlike releaseResource, this always uses the plain removeImage and also drops the tile and
	 * physics data, so the layer cannot be drawn again without a new load.
	 */
	public void dispose()
	{
		// 清空内存
		World.removeImage( imageFile );
		imageFile = null;
		image = null;
		data = null;
		phydata = null;
	}

	public void drawLayer( Graphics g, int viewX, int viewY )
	{
		if( flashInterval > 0 && flashDuration > 0 )
		{
			// One cycle lasts interval plus duration frames, and the layer is drawn only at its
			// start. With interval 10 and duration 5, frames 0 to 4 are drawn and 5 to 14 are
			// hidden. Both values must be positive for the layer to flash.
			if( bg.frameCount % ( flashInterval + flashDuration ) >= flashDuration )
				return;
		}

		if( type == TYPE_IMAGECLIP )
			drawImageClip( g, viewX, viewY );
		else if( type == TYPE_SCROLLIMAGE )
			drawScrollImage( g, viewX, viewY );
		else if( type == TYPE_TILEDLAYER )
			drawTiledLayer( g, viewX, viewY );
	}

	public void drawImageClip( Graphics g, int viewX, int viewY )
	{
		int startX = x - viewX;
		int startY = y - viewY;

		// Compares the layer rectangle with the viewport, both in world coordinates, and draws
		// nothing when they do not overlap.
		boolean isDraw = GameCanvas.collide( x, y, x + image.getWidth(), y + image.getHeight(), viewX, viewY, viewX + bg.viewW, viewY + bg.viewH );
		if( isDraw )
		{
			boolean flipX = ( data[IC_PARAM_FLAG] & 0x1 ) != 0;
			boolean flipY = ( data[IC_PARAM_FLAG] & 0x2 ) != 0;
			// Flag bit 0x1 flips the image horizontally and bit 0x2 flips it vertically.
			int flag = GameCanvas.trans( flipX, flipY );
			if( flag == Sprite.TRANS_NONE )
				g.drawImage( image, startX, startY, 0 );
			else
				g.drawRegion( image, 0, 0, image.getWidth(), image.getHeight(), flag, startX, startY, 0 );
		}
	}

	public void drawScrollImage( Graphics g, int viewX, int viewY )
	{
		boolean scrollX = ( data[SI_PARAM_FLAG] & 0x1 ) != 0;
		boolean scrollY = ( data[SI_PARAM_FLAG] & 0x2 ) != 0;
		short speed = data[SI_PARAM_SPEED];
		int width = image.getWidth();
		int height = image.getHeight();

		if( !scrollX && !scrollY )
		{
			drawImageClip( g, viewX, viewY );
			return;
		}

		if( scrollX )
		{
			// The period is the image width scaled by speed percent. With width 100, speed 50 and
			// viewX - x = 130, it gives 130 % 50 = 30, so startX is -30. Copies are still placed a
			// full width apart.
			int startX = -( ( viewX - x ) % ( width * speed / 100 ) );
			int firstY = -( ( viewY - y ) % ( height * speed / 100 ) );
			// Draws columns until past the view width. When scrollY is off, each column holds one
			// image at the firstY offset.
			while( startX < bg.viewW )
			{
				// 每一列都从同一起始行开始绘制
				int startY = firstY;
				g.drawImage( image, startX, startY, 0 );
				if( scrollY )
				{
					startY += height;
					while( startY < bg.viewH )
					{
						g.drawImage( image, startX, startY, 0 );	// 竖排
						startY += height;
					}
				}
				startX += width;
			}
		}
		else if( !scrollX && scrollY )
		{
			int startX = -( ( viewX - x ) % ( width * speed / 100 ) );
			int startY = -( ( viewY - y ) % ( height * speed / 100 ) );
			while( startY < bg.viewH )
			{
				g.drawImage( image, startX, startY, 0 );
				startY += height;
			}
		}
	}

	public void drawTiledLayer( Graphics g, int viewX, int viewY )
	{
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipW = g.getClipWidth();
		int clipH = g.getClipHeight();
		int startX,startY;
		// A negative offset for the partly visible first tile: viewX 37 with tileW 16 gives -5.
		startX = ( viewX % bg.tileW != 0 ) ? -( viewX % bg.tileW ) : 0;
		startY = ( viewY % bg.tileH != 0 ) ? -( viewY % bg.tileH ) : 0;
		// Goes through every row touched by the view, end row included. Rows past bg.rows are
		// skipped, and startY advances only for rows that exist.
		for( int j = ( viewY / bg.tileH ); j <= ( viewY + bg.viewH ) / bg.tileH; j ++ ){
			if( j < bg.rows ){
				startX = ( viewX % bg.tileW != 0 ) ? -( viewX % bg.tileW ) : 0;
				for( int i = ( viewX / bg.tileW ); i <= ( viewX + bg.viewW ) / bg.tileW; i ++ ){
					if( i < bg.columns ){
						// -1 marks an empty cell. Bit 0x4000 flips the tile horizontally, bit
						// 0x2000 flips it vertically, and the low 12 bits give the tile index in
						// the tileset, counted row by row.
						short tile = data[ j * bg.columns + i ];
						if( tile != -1 ){
							int flag = GameCanvas.trans( ( tile & 0x4000 ) != 0, ( tile & 0x2000 ) != 0 );
							tile = (short)( tile & 0xFFF );
							int tileCountPerLine = image.getWidth() / bg.tileW;	// 每一行tile的个数
							// With an image 128 wide and 16 by 16 tiles, there are 8 tiles per
							// line, so tile 19 sits at srcX 48 and srcY 32.
							int srcX = ( tile % tileCountPerLine ) * bg.tileW;
							int srcY = ( tile / tileCountPerLine ) * bg.tileH;
							// The clip limits drawing to this cell, so drawing the whole image
							// shifted by the source offset shows only one tile. Anchor 20 is
							// TOP|LEFT.
							g.setClip( startX, startY, bg.tileW, bg.tileH );
							g.clipRect( startX, startY, bg.tileW, bg.tileH );
							if( flag == Sprite.TRANS_NONE )
							{
								g.drawImage( image, startX - srcX, startY - srcY, 20 );
							}
							else
							{
								g.drawRegion( image, srcX, srcY, bg.tileW, bg.tileH, flag, startX, startY, 0 );
							}
						}
						startX += bg.tileW;
					}
				}
				startY += bg.tileH;
			}
		}
		// Restores the clip saved on entry, which the per-tile clipping changed.
		g.setClip( clipX, clipY, clipW, clipH );
		g.clipRect( clipX, clipY, clipW, clipH );
	}

	public void tick()
	{
		if( type == TYPE_IMAGECLIP )
		{
			if( data[ IC_PARAM_MOVETYPE ] == MOVETYPE_LINE )
			{
				// moveFrame counts up to param3. At that point NOCYCLE holds it at param3 - 1,
				// CYCLE resets it and reverses direction, and REPEAT resets it. With step 2 and
				// param3 10 on CYCLE, x goes forward to tempX + 18, then the return leg starts at
				// tempX + 20 and counts down.
				moveFrame ++;
				if( moveFrame == data[ IC_PARAM_MOVEPARAM3 ] )
				{
					if( data[ IC_PARAM_MOVEPARAM4 ] == CYCLETYPE_NOCYCLE )
						moveFrame --;
					else if( data[ IC_PARAM_MOVEPARAM4 ] == CYCLETYPE_CYCLE )
					{
						moveFrame = 0;
						isLineGo = !isLineGo;
					}
					else if ( data[ IC_PARAM_MOVEPARAM4 ] == CYCLETYPE_REPEAT )
						moveFrame = 0;
				}
				x = tempX + ( isLineGo ? moveFrame * data[ IC_PARAM_MOVEPARAM1 ] : ( data[ IC_PARAM_MOVEPARAM3 ] - moveFrame ) * data[ IC_PARAM_MOVEPARAM1 ] );
				y = tempY + ( isLineGo ? moveFrame * data[ IC_PARAM_MOVEPARAM2 ] : ( data[ IC_PARAM_MOVEPARAM3 ] - moveFrame ) * data[ IC_PARAM_MOVEPARAM2 ] );
			}
			else if( data[ IC_PARAM_MOVETYPE ] == MOVETYPE_CIRCLE )
			{
				// Frame 0 becomes angle 360, and the angle grows by param3 degrees each tick
				// without wrapping. Position is (start × 256 + radius × scaled sine or cosine)
				// shifted right 8, then cast to short. x uses the sine and y the cosine.
				int angle = moveFrame > 0 ? moveFrame : moveFrame + 360;
				x = (short)( ( ( tempX << 8 ) + data[ IC_PARAM_MOVEPARAM1 ] * Tools.sineTimes256( angle ) ) >> 8 );
				y = (short)( ( ( tempY << 8 ) + data[ IC_PARAM_MOVEPARAM1 ] * Tools.cosineTimes256( angle ) ) >> 8 );
				moveFrame += data[ IC_PARAM_MOVEPARAM3 ];
			}
		}
	}
}
