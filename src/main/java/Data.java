/*
 * Loads three binary tables of game records (arms, items and skills) into static arrays and turns
 * single records into Unit objects. loadData reads a record count, has openSpace allocate the
 * shared *_VALUE arrays, and fills them one record at a time with loadUnit. initData then points
 * the chosen kind's tables at those arrays, so the next load gets fresh arrays and the kinds
 * loaded earlier stay intact. getUnitValue copies one record's rows into the lowercase cursor
 * fields, and setUnitIndex reads those cursors to fill a Unit, so the two must run in that order.
 * The list helpers call getUnitValue for each index and filter by datatype or by bit flags.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class Data {

	public static Data data;

	/**
	 * Kind selectors passed to loadData, initData, getUnitValue and setUnitIndex to choose which
	 * set of tables to use; any other value matches no case in their switches.
	 */
	public static final int TYPE_ARM=0;
	public static final int TYPE_ITEM=1;
	public static final int TYPE_SKILL=2;

	/**
	 * Cursor rows for the record most recently chosen by getUnitValue. setUnitIndex reads only
	 * these fields, so their contents change with every lookup and must not be held across calls.
	 */
	public static short[] short_value=null;
	public static int[]  int_value=null;
	public static boolean[]  bool_value=null;
	public static short[][] shortarray_value=null;
	public static byte[] byte_value =null;
	public static String[] string_value=null;
	public static byte[][] bytearray_value=null;

	public static byte[] list_value=null;
	// 道具数据
	
	public static int ITEM_COUNT=0;  // 有效数据条数
	/**
	 * Per-kind item tables indexed by record number. After initData they share the arrays built
	 * during the load rather than holding copies, and they hold ITEM_COUNT rows after a complete
	 * load.
	 */
	public static short[][]     SHORT_ITEM=null;
	public static int[][]       INT_ITEM=null;
	public static boolean[][]   BOOL_ITEM=null;
	public static short[][][] SHORTARRAY_ITEM=null;
	public static byte[][] BYTE_ITEM=null;
	public static String[][] STRING_ITEM=null;
	public static byte[][][] BYTEARRAY_ITEM=null;
	
	public static byte[][] LIST_ITEM=null;
	public static byte[][] LIST_ITEM_type=null;
	// 武器
	public static int ARM_COUNT=0;                 // 有效数据条数
	/**
	 * Arm tables follow the same layout as the item tables, with ARM_COUNT rows after a complete
	 * load.
	 */
	public static short[][]     SHORT_ARM=null;
	public static int[][]       INT_ARM=null;
	public static boolean[][]   BOOL_ARM=null;
	public static short[][][] SHORTARRAY_ARM=null;
	public static byte[][] BYTE_ARM=null;
	public static String[][] STRING_ARM=null;
	public static byte[][][] BYTEARRAY_ARM=null;
	public static byte[][] LIST_ARM=null;
	// 技能
	public static int SKILL_COUNT=0;               // 有效数据条数
	/**
	 * Skill tables follow the same layout, but each BYTE_SKILL row carries two extra trailing
	 * bytes that setUnitIndex reads as effect ids.
	 */
	public static short[][]     SHORT_SKILL=null;
	public static int[][]       INT_SKILL=null;
	public static boolean[][]   BOOL_SKILL=null;
	public static short[][][] SHORTARRAY_SKILL=null;
	public static byte[][] BYTE_SKILL=null;
	public static String[][] STRING_SKILL=null;
	public static byte[][][] BYTEARRAY_SKILL=null;
	public static byte[][] LIST_SKILL=null;
	public static String[][] STR_BAS=null;
	public static byte[]  TYPE=null;

	// 当前读取中的数据
	public static short[][]     SHORT_VALUE=null;
	public static int[][]       INT_VALUE=null;
	public static boolean[][]   BOOL_VALUE=null;
	public static short[][][] SHORTARRAY_VALUE=null;
	public static byte[][] BYTE_VALUE=null;
	public static String[][] STRING_VALUE=null;
	public static byte[][][] BYTEARRAY_VALUE=null;
	public static byte[][] LIST_VALUE=null;
	// 字符串列表索引
	public static final int INDEX_NAME=0;
	public static final int INDEX_INTRO=1;
	// 使用范围
	public static final int AREA_MSINGLE = 0;
	public static final int AREA_MMULTI  = 1;
	public static final int AREA_MALL    = 2;
	public static final int AREA_ESINGLE = 3;
	public static final int AREA_EMULTI  = 4;
	public static final int AREA_EALL    = 5;
	// 图标类型
	public static final int TYPE_Shallowblue = 0;
	public static final int TYPE_Yellow      = 1;
	public static final int TYPE_Blue        = 2;
	public static final int TYPE_Green       = 3;
	public static final int TYPE_Orange      = 4;
	public static final int TYPE_Purple      = 5;
	public static final int TYPE_Smallblood  = 5;
	public static final int TYPE_Smallblue   = 5;
	public static final int TYPE_Bigblue     = 5;
	public static final int TYPE_Rain        = 5;
	public static final int TYPE_Bigblood    = 5;

	
	/**
	 * Reads the 16-bit record count, stores it in the count field for the kind, allocates the load
	 * arrays, reads every record in stream order and then publishes them. If an IOException occurs
	 * partway, the count has already been updated but initData is skipped, so that kind's tables
	 * keep whatever they held before.
	 */
	public static void loadData(String dir,int type){
		DataInputStream dis=new DataInputStream(dir.getClass().getResourceAsStream(dir));
		int count=0;
		try {
			count=dis.readShort();
			switch(type){
			case Data.TYPE_ARM:  ARM_COUNT=count;break;
			case Data.TYPE_ITEM: ITEM_COUNT=count;break;
			case Data.TYPE_SKILL:SKILL_COUNT=count;break;
			}
			// Must run before the loop, because loadUnit writes into the rows that openSpace
			// creates; it replaces the arrays rather than clearing them.
			openSpace(count); // 开数据间
			for(int i=0;i<count;i++){
				loadUnit(i,dis,type);  // 读取某个数据物品
			}
			// Runs only after every record has been read, so the per-kind tables never point at a
			// half-filled set.
			initData(type);
		} catch (IOException e) {
		} finally {
			try {
				dis.close();
			} catch (IOException e) {
			}
		}

	}

	private static int byteOffCount=0;                      // 字节型数据除读取部分外额外占用的位置数
	/**
	 * Record layout in the stream: a type byte, name and intro as UTF strings, a short id, then
	 * the byte, short, int, boolean and string groups, each with a byte count first. These are
	 * followed by the byte-array and short-array groups (a count, then a length and contents for
	 * each entry), the list group, and, for skills only, two trailing bytes.
	 */
	private static void loadUnit(int index,DataInputStream dis,int kind)
	throws IOException
	{
		byte type=dis.readByte();
		String name=dis.readUTF();
		String intro=dis.readUTF();
		// ID
		short id=dis.readShort();
		// 先读取数组大小
		if(kind==Data.TYPE_SKILL)byteOffCount=3;// 类型加末尾两个特效字节
		else byteOffCount=1;
		// Every count here is read as a signed byte, so only 0 to 127 elements per group fit. A
		// stored value of 128 or more reads as negative, and the array allocation throws
		// NegativeArraySizeException, which the IOException handler in loadData does not catch.
		int count=dis.readByte();
		// byte
		BYTE_VALUE[index]=new byte[count+byteOffCount];
		// Slot 0 is reserved for the type byte, so the stored bytes land at positions 1 to count.
		// For a skill with count 5, the row has 8 slots: 0 holds the type, 1 to 5 the read bytes,
		// and 6 and 7 are filled after the list group.
		for(int i=1;i<=count;i++)BYTE_VALUE[index][i]=dis.readByte();  // 第一个不需要
		BYTE_VALUE[index][0]=type;
		// short
		SHORT_VALUE[index]=new short[dis.readByte()+1];                   // 加入ID
		// Reading starts at 1 because slot 0 receives the id read earlier; a stored count of 4
		// gives a row of 5 with shorts at positions 1 to 4.
		for(int i=1;i<SHORT_VALUE[index].length;i++)SHORT_VALUE[index][i]=dis.readShort();
		SHORT_VALUE[index][0]=id;
		// int
		INT_VALUE[index]=new int[dis.readByte()];
		for(int i=0;i<INT_VALUE[index].length;i++)INT_VALUE[index][i]=dis.readInt();
		// boolean
		BOOL_VALUE[index]=new boolean[dis.readByte()];
		for(int i=0;i<BOOL_VALUE[index].length;i++)BOOL_VALUE[index][i]=dis.readBoolean();
		// string
		STRING_VALUE[index]=new String[dis.readByte()+2];                 // 加入NAME和INTRO
		// Positions 0 and 1 stay empty here and are filled with name and intro at the end,
		// matching INDEX_NAME and INDEX_INTRO; stored strings start at 2.
		for(int i=2;i<STRING_VALUE[index].length;i++)STRING_VALUE[index][i]=dis.readUTF();
		// bytearray
		BYTEARRAY_VALUE[index]=new byte[dis.readByte()][];
		for(int i=0;i<BYTEARRAY_VALUE[index].length;i++){
			BYTEARRAY_VALUE[index][i]=new byte[dis.readByte()];
			for(int j=0;j<BYTEARRAY_VALUE[index][i].length;j++)
				BYTEARRAY_VALUE[index][i][j]=dis.readByte();
		}
		// shortarray
		SHORTARRAY_VALUE[index]=new short[dis.readByte()][];
		for(int i=0;i<SHORTARRAY_VALUE[index].length;i++){
			SHORTARRAY_VALUE[index][i]=new short[dis.readByte()];
			for(int j=0;j<SHORTARRAY_VALUE[index][i].length;j++)
				SHORTARRAY_VALUE[index][i][j]=dis.readShort();
		}
		// LIST
		LIST_VALUE[index]=new byte[dis.readByte()];
		for(int i=0;i<LIST_VALUE[index].length;i++)
			LIST_VALUE[index][i]=dis.readByte();

		// 最后为额外字节
		if(kind==Data.TYPE_SKILL){
			// These two bytes are read after the list group, which is why the byte row was sized
			// with byteOffCount 3 for skills; setUnitIndex reads them back from the last two
			// slots.
			BYTE_VALUE[index][BYTE_VALUE[index].length-2]=dis.readByte();
			BYTE_VALUE[index][BYTE_VALUE[index].length-1]=dis.readByte();
		}
		// 数据内容与名称
		STRING_VALUE[index][INDEX_NAME]=name;
		STRING_VALUE[index][INDEX_INTRO]=intro;
	}

	/**
	 * Points the chosen kind's tables at the current load arrays. Because openSpace allocates new
	 * arrays on the next load, the kind keeps these rows. An unknown type changes nothing.
	 */
	public static void initData(int type) {
		switch(type){
		case Data.TYPE_ARM:
		SHORT_ARM=SHORT_VALUE;
		INT_ARM=INT_VALUE;
		BOOL_ARM=BOOL_VALUE;
		SHORTARRAY_ARM=SHORTARRAY_VALUE;
		BYTE_ARM=BYTE_VALUE;
		STRING_ARM=STRING_VALUE;
		BYTEARRAY_ARM=BYTEARRAY_VALUE;
		LIST_ARM=LIST_VALUE;
		break;
		case Data.TYPE_ITEM:
			SHORT_ITEM=SHORT_VALUE;
			INT_ITEM=INT_VALUE;
			BOOL_ITEM=BOOL_VALUE;
			SHORTARRAY_ITEM=SHORTARRAY_VALUE;
			BYTE_ITEM=BYTE_VALUE;
			STRING_ITEM=STRING_VALUE;
			BYTEARRAY_ITEM=BYTEARRAY_VALUE;
			LIST_ITEM=LIST_VALUE;
			break;
		case Data.TYPE_SKILL:
			SHORT_SKILL=SHORT_VALUE;
			INT_SKILL=INT_VALUE;
			BOOL_SKILL=BOOL_VALUE;
			SHORTARRAY_SKILL=SHORTARRAY_VALUE;
			BYTE_SKILL=BYTE_VALUE;
			STRING_SKILL=STRING_VALUE;
			BYTEARRAY_SKILL=BYTEARRAY_VALUE;
			LIST_SKILL=LIST_VALUE;
			break;
		}
	}

	/**
	 * Copies row index of the chosen kind into the cursor fields and then builds the Unit through
	 * setUnitIndex, using byte slot 0 as the datatype. The index must be in range for that kind's
	 * tables, or the array access throws.
	 */
	public static Unit getUnitValue(int type,int index){
		switch(type){
		case Data.TYPE_ITEM:
			short_value=SHORT_ITEM[index];
			int_value=INT_ITEM[index];
			bool_value=BOOL_ITEM[index];
			shortarray_value=SHORTARRAY_ITEM[index];
			byte_value=BYTE_ITEM[index];
			string_value=STRING_ITEM[index];
			bytearray_value=BYTEARRAY_ITEM[index];
			list_value=LIST_ITEM[index];
		break;
			case Data.TYPE_ARM:
				short_value=SHORT_ARM[index];
				int_value=INT_ARM[index];
				bool_value=BOOL_ARM[index];
				shortarray_value=SHORTARRAY_ARM[index];
				byte_value=BYTE_ARM[index];
				string_value=STRING_ARM[index];
				bytearray_value=BYTEARRAY_ARM[index];
				list_value=LIST_ARM[index];
				break;
				case Data.TYPE_SKILL:
					short_value=SHORT_SKILL[index];
					int_value=INT_SKILL[index];
					bool_value=BOOL_SKILL[index];
					shortarray_value=SHORTARRAY_SKILL[index];
					byte_value=BYTE_SKILL[index];
					string_value=STRING_SKILL[index];
					bytearray_value=BYTEARRAY_SKILL[index];
					list_value=LIST_SKILL[index];
					break;
					}
		
		// For arms, the intro is rebuilt as a stat summary. For example, an empty stored intro,
		// uselevel 10, name A, minatt 5, maxatt 9, zero defence and jink 250 gives "10级A,攻5-9,闪2".
		// This replaces the intro that setUnitIndex set.
		if(type==TYPE_ARM)
		{
			Unit arm = setUnitIndex(type,byte_value[0]);
			//设定介绍
			StringBuffer sb = new StringBuffer();
			// The stored intro and a '|' separator come first only when there is stored text; a
			// null or empty intro is left out.
			if(arm.intro!=null&&arm.intro.length()!=0)
			{
				sb.append(arm.intro);
				sb.append('|');
			}
			
			sb.append(arm.uselevel);
			sb.append("级");
			sb.append(arm.name);
			sb.append(',');
			
			// The attack range appears if either bound is nonzero, so minatt 0 with maxatt 3 still
			// prints "攻0-3".
			if(arm.maxatt!=0||arm.minatt!=0)
			{
				sb.append('攻');
				sb.append(arm.minatt);
				sb.append('-');
				sb.append(arm.maxatt);
				sb.append(',');
			}
			
			if(arm.define!=0||arm.defineodd!=0)
			{
				sb.append('防');
				sb.append(arm.define);
				sb.append(',');
			}
			
			// jink and breakhit are shown divided by 100 with integer division, so 250 prints 2,
			// and any value from 1 to 99 rounds to 0 and is left out.
			if((arm.jink/100)!=0)
			{
				sb.append('闪');
				sb.append(arm.jink/100);
				sb.append(',');
			}
			
			if((arm.breakhit/100)!=0)
			{
				sb.append('暴');
				sb.append(arm.breakhit/100);
				sb.append(',');
			}
			
			if(arm.hplimit!=0)
			{
				sb.append('命');
				sb.append(arm.hplimit);
				sb.append(',');
			}
			
			if(arm.mplimit!=0)
			{
				sb.append('气');
				sb.append(arm.mplimit);
				sb.append(',');
			}
			
			if(arm.iceanti!=0)
			{
				sb.append('抗');
				sb.append(arm.iceanti);
				sb.append(',');
			}
			
			String in = new String(sb);
			// Each stat section ends with a comma, so the final one is trimmed. The string is
			// never empty here, because uselevel and "级" are always appended.
			if(in.charAt(in.length()-1)==',')in = in.substring(0,in.length()-1);
			arm.intro = in;
			return arm;
		}
		return setUnitIndex(type,byte_value[0]);
	}
	/**
	 * Allocates only the outer arrays of length count; loadUnit creates each row. A count of 0
	 * gives empty arrays, so the loop and later scans do nothing.
	 */
	public static void openSpace(int count) {
		BYTE_VALUE=new byte[count][];

		SHORT_VALUE=new short[count][];

		INT_VALUE=new int[count][];

		BOOL_VALUE=new boolean[count][];

		SHORTARRAY_VALUE=new short[count][][];

		LIST_VALUE=new byte[count][];

		STRING_VALUE=new String[count][];

		BYTEARRAY_VALUE=new byte[count][][];

	}

	/**
	 * Builds one Unit for each entry in list, in the same order. Unlike getUnits, entries are not
	 * checked for negative values before lookup.
	 */
	public static Unit[] getUnitList(int type,short[] list){
		Unit[] unitlist=new Unit[list.length];
		for(int i=0;i<list.length;i++)unitlist[i]=getUnitValue(type,list[i]);
		return unitlist;
	}

	// 判断数据类型是否符合筛选标记
	private static boolean matchUnit(Unit unit,int flag){
		// Returns true when the unit's datatype equals one of the listed codes and the matching
		// flag bit is set in flag. The checks compare only datatype, not which table the unit came
		// from.
		if(unit.datatype==ITEM_REC&&(flag&FLAG_ITEM_REC)!=0)return true;
		if(unit.datatype==ITEM_GEMT&&(flag&FLAG_ITEM_GEMT)!=0)return true;
		if(unit.datatype==RENWU_BOOK&&(flag&FLAG_RENWU_BOOK)!=0)return true;
		if(unit.datatype==ITEM_BOOK&&(flag&FLAG_ITEM_BOOK)!=0)return true;
		if(unit.datatype==ITEM_ASIS&&(flag&FLAG_ITEM_ASIS)!=0)return true;
		if(unit.datatype==ITEM_ELSE&&(flag&FLAG_ITEM_ELSE)!=0)return true;
		if(unit.datatype==ARM_ARM&&(flag&FLAG_ARM_ARM)!=0)return true;
		if(unit.datatype==SKILL_ATT&&(flag&FLAG_SKILL_ATT)!=0)return true;
		if(unit.datatype==SKILL_ASIS&&(flag&FLAG_SKILL_ASIS)!=0)return true;
		if(unit.datatype==SKILL_PASS&&(flag&FLAG_SKILL_PASS)!=0)return true;
		return false;
	}

	/**
	 * Skips negative ids, builds each remaining Unit, keeps those that matchUnit accepts, and then
	 * copies the Vector into an array of exactly the kept size. Input order is preserved, and an
	 * empty or all-negative input gives an empty array.
	 */
	public static Unit[] getUnits(int type,short[] articals,int flag){
		Vector vecArtical=new Vector(articals.length);
		for(int i=0;i<articals.length;i++){
			if(articals[i]>-1){ // 负数为空位
				Unit unit=getUnitValue(type,articals[i]);
				if(matchUnit(unit,flag))vecArtical.addElement(unit);
			}
		}
		Unit[] ret=new Unit[vecArtical.size()];
		for(int i=0;i<ret.length;i++)ret[i]=(Unit)vecArtical.elementAt(i);
		return ret;
	}

	/**
	 * Scans every loaded item and keeps those whose datatype is ITEM_REC. A fresh Unit is built
	 * for each record on each call. The next two methods follow the same pattern for ITEM_GEMT and
	 * RENWU_BOOK.
	 */
	public static Unit[] getITEM_REC(){
		Vector vec=new Vector();
		for(int i=0;i<ITEM_COUNT;i++){
			Unit unit=getUnitValue(TYPE_ITEM,i);
			if(unit.datatype==ITEM_REC)vec.addElement(unit);
		}
		Unit[] ret=new Unit[vec.size()];
		for(int i=0;i<vec.size();i++)ret[i]=(Unit)vec.elementAt(i);
		return ret;
	}

	public static Unit[] getITEM_GEMT(){
		Vector vec=new Vector();
		for(int i=0;i<ITEM_COUNT;i++){
			Unit unit=getUnitValue(TYPE_ITEM,i);
			if(unit.datatype==ITEM_GEMT)vec.addElement(unit);
		}
		Unit[] ret=new Unit[vec.size()];
		for(int i=0;i<vec.size();i++)ret[i]=(Unit)vec.elementAt(i);
		return ret;
	}

	public static Unit[] getRenwu(){
		Vector vec=new Vector();
		for(int i=0;i<ITEM_COUNT;i++){
			Unit unit=getUnitValue(TYPE_ITEM,i);
			if(unit.datatype==RENWU_BOOK)vec.addElement(unit);
		}
		Unit[] ret=new Unit[vec.size()];
		for(int i=0;i<vec.size();i++)ret[i]=(Unit)vec.elementAt(i);
		return ret;
	}

	/**
	 * General form of the item scans above: type is compared with each item's datatype, so passing
	 * ITEM_BOOK (3) returns every item whose byte slot 0 is 3.
	 */
	public static Unit[] getAllSameKindOfItem(int type){
		Vector vector=new Vector();
		for(int i=0;i<ITEM_COUNT;i++){
			Unit unit=getUnitValue(TYPE_ITEM,i);
			if(unit.datatype==type)vector.addElement(unit);
		}
		Unit[] list=new Unit[vector.size()];
		for(int i=0;i<list.length;i++)list[i]=(Unit)vector.elementAt(i);
		return list;
	}

	// 根据当前数据填充Unit
	public static Unit setUnitIndex(int kind,int type){
		// Fills a Unit from the cursor fields. kind selects the table layout, and type, the
		// datatype from byte slot 0, selects which slots map to which fields. A type with no case
		// still gets the common fields set at the end.
		Unit unit=new Unit();
		// Slot positions here depend on the order in which the data file stores each group: byte
		// and short position 0 hold the type and id, and string positions 0 and 1 hold name and
		// intro, so the fields for each type start at 1 or 2.
		switch(kind){
		case Data.TYPE_ARM:
			switch(type){
			case ARM_ARM:
				unit.uselevel=byte_value[1];
				unit.nicety=byte_value[2];
				unit.iceanti=byte_value[3];
				unit.icehurt=byte_value[4];
				unit.iceround=byte_value[5];
				unit.fireanti=byte_value[6];
				unit.firehurt=byte_value[7];
				unit.fireround=byte_value[8];
				unit.thunderanti=byte_value[9];
				unit.thunderhurt=byte_value[10];
				unit.thunderround=byte_value[11];
				unit.hplimit=short_value[1];
				unit.mplimit=short_value[2];
				unit.gplimit=short_value[3];
				unit.price=short_value[4];
				unit.reprice=short_value[5];
				unit.minatt=short_value[6];
				unit.maxatt=short_value[7];
				unit.define=short_value[8];
				unit.jink=short_value[9];
				unit.breakhit=short_value[10];
				unit.suiteneed=bytearray_value[0];
				unit.armtypeicon=list_value[0];
				unit.zhuanshu=list_value[1];
				unit.armtype=list_value[2];
				break;
			}
			break;
		case Data.TYPE_ITEM:
			switch(type){
			case ITEM_REC:
				unit.objnum=byte_value[1];
				unit.recmpodd=byte_value[2];
				unit.rechpodd=byte_value[3];
				unit.recgpodd=byte_value[4];
				unit.price=short_value[1];
				unit.reprice=short_value[2];
				unit.recmp=short_value[3];
				unit.rechp=short_value[4];
				unit.recgp=short_value[5];
				unit.costround=bool_value[0];
				unit.relive=bool_value[1];
				unit.godrec=bool_value[2];
				unit.usearea=list_value[0];
				unit.ITEMype=list_value[1];
				break;
			case ITEM_GEMT:
				unit.uselevel=byte_value[1];
				unit.price=short_value[1];
				unit.reprice=short_value[2];
				unit.Gemtype=list_value[0];
				unit.GStype=list_value[1];
				break;
			case RENWU_BOOK:
				unit.reprice=short_value[1];
				unit.encourageGold=short_value[2];
				unit.encourageEquip=short_value[3];
				unit.encourageItem=short_value[4];
				unit.trade=bool_value[0];
				unit.Missionsicon=list_value[0]; // 图标
				unit.Missionstype=list_value[1];  // 类型
				break;
			case ITEM_BOOK:
				unit.uselevel=byte_value[1];
				unit.price=short_value[1];
				unit.reprice=short_value[2];
				unit.skillid=short_value[3];
				unit.usearea=list_value[0];
				unit.sex=list_value[1];
				break;
			case ITEM_ASIS:
				unit.objnum=byte_value[1];
				unit.price=short_value[1];
				unit.reprice=short_value[2];
				unit.unfroze=bool_value[0];
				unit.unfire=bool_value[1];
				unit.unchaos=bool_value[2];
				unit.escape=bool_value[3];
				unit.costround=bool_value[4];
				unit.usearea=list_value[0];
				break;
			case ITEM_ELSE:
				unit.price=short_value[1];
				unit.reprice=short_value[2];
				unit.backtown=bool_value[0];
				unit.descforget=string_value[2];
				unit.itemtype=list_value[0];
				break;
			}
			break;
		case Data.TYPE_SKILL:
			switch(type){
			case SKILL_ATT:
				unit.replaceid=byte_value[1];
				unit.selfhpodd=byte_value[2];
				unit.selfmpodd=byte_value[3];
				unit.selfgpodd=byte_value[4];
				unit.hurtdepthodd=byte_value[5];
				unit.objnum=byte_value[6];
				unit.antipower=byte_value[7];
				unit.defineodd=byte_value[8];
				unit.iceanti=byte_value[9];
				unit.icehurt=byte_value[10];
				unit.iceround=byte_value[11];
				unit.fireanti=byte_value[12];
				unit.firehurt=byte_value[13];
				unit.fireround=byte_value[14];
				unit.thunderanti=byte_value[15];
				unit.thunderhurt=byte_value[16];
				unit.thunderround=byte_value[17];
				unit.limskilllevel=byte_value[18];
				unit.selfhp=short_value[1];
				unit.selfmp=short_value[2];
				unit.selfgp=short_value[3];
				unit.hurtdepth=short_value[4];
				unit.keyframe=short_value[5];
				unit.hidebg=bool_value[0];
				unit.hidemate=bool_value[1];
				unit.hideelse=bool_value[2];
				unit.linerole=bool_value[3];
				unit.special=bool_value[4];
				unit.nextpower=string_value[2];
				unit.nextdesc=string_value[3];
				unit.usearea=list_value[0];
				unit.atttype=list_value[1];
				unit.antitype=list_value[2];
				unit.hurttype=list_value[3];
				unit.costtype=list_value[4];
				unit.efffire=list_value[5];
				unit.bgshake=list_value[6];
				unit.flashbg=list_value[7];
				unit.parteff=list_value[8];
				break;
			case SKILL_ASIS:
				unit.replaceid=byte_value[1];
				unit.hpodd=byte_value[2];
				unit.mpodd=byte_value[3];
				unit.selfhpodd=byte_value[4];
				unit.selfmpodd=byte_value[5];
				unit.selfgpodd=byte_value[6];
				unit.objnum=byte_value[7];
				unit.bufodd=byte_value[8];
				unit.buftime=byte_value[9];
				unit.addattodd=byte_value[10];
				unit.adddefineodd=byte_value[11];
				unit.limskilllevel=byte_value[12];
				unit.hp=short_value[1];
				unit.mp=short_value[2];
				unit.selfhp=short_value[3];
				unit.selfmp=short_value[4];
				unit.selfgp=short_value[5];
				unit.bufvalue=short_value[6];
				unit.keyframe=short_value[7];
				unit.relive=bool_value[0];
				unit.hidebg=bool_value[1];
				unit.hidemate=bool_value[2];
				unit.hideelse=bool_value[3];
				unit.linerole=bool_value[4];
				unit.special=bool_value[5];
				unit.nextpower=string_value[2];
				unit.nextdesc=string_value[3];
				unit.usearea=list_value[0];
				unit.costtype=list_value[1];
				unit.efffire=list_value[2];
				unit.bgshake=list_value[3];
				unit.flashbg=list_value[4];
				unit.parteff=list_value[5];
				break;
			case SKILL_PASS:
				unit.replaceid=byte_value[1];
				unit.limithpodd=byte_value[2];
				unit.limitmpodd=byte_value[3];
				unit.addattodd=byte_value[4];
				unit.adddefineodd=byte_value[5];
				unit.limskilllevel=byte_value[6];
				unit.minatt=short_value[1];
				unit.maxatt=short_value[2];
				unit.define=short_value[3];
				unit.jink=short_value[4];
				unit.breakhit=short_value[5];
				unit.nicety_s=short_value[6];
				unit.hplimit=short_value[7];
				unit.mplimit=short_value[8];
				unit.gplimit=short_value[9];
				unit.attvalue=shortarray_value[0];
				unit.antinicetyarray=shortarray_value[1];
				unit.nextpower=string_value[2];
				unit.nextdesc=string_value[3];
				unit.antitype=list_value[0];
				unit.costtype=list_value[1];
				break;
			}
			// Every skill, whatever its datatype, reads its effect ids from the last two byte
			// slots, which loadUnit filled from the two trailing bytes.
			unit.effid=byte_value[byte_value.length-2];  // 自身特效与伤害特效
			unit.selfeffid=byte_value[byte_value.length-1];
			break;
		}
		// Set for every kind and type, so even a record whose datatype has no case above still
		// carries its datatype, name, intro and id.
		unit.datatype=byte_value[0];
		unit.name=string_value[INDEX_NAME];
		unit.intro=string_value[INDEX_INTRO];
		unit.id=short_value[0];
		return unit;
	}

	public static final int[] ET_INDEX={2,10,18,28,38,50,60,68,78,90,100,112,118,130,138,148,
		158,170,182,192,206,216,230,238,252,260,270,276,286,298,310,316,326,338,346,356,368,378,388,
		400,410,420,432,438,450,460,474,480,486,496,508,520,530,538,550,560,572,582,594,604,614,620,
		632,640,652,662,672,682,694,702,714,720,726,732,738,744,750,760,768,780,794,804,814,826,836
	};

	public static final int ICON_ARMTYPE = 0;
	public static final int ICON_RECTYPE = 1;
	public static final int ICON_GEMTTYPE = 2;
	public static final int ICON_RENWUTYPE = 3;

	// 数据筛选标记
	public static final int FLAG_ITEM_REC = 0x01;
	public static final int FLAG_ITEM_GEMT = 0x02;
	public static final int FLAG_ITEM_SEEDS = 0x04;
	public static final int FLAG_RENWU_BOOK = 0x08;
	public static final int FLAG_ITEM_BOOK = 0x10;
	public static final int FLAG_ITEM_ASIS = 0x20;
	public static final int FLAG_ITEM_ELSE = 0x40;
	public static final int FLAG_ITEM_TASK = 0x80;
	/**
	 * The filter flags are single bits, with the arm and skill bits placed above the item bits, so
	 * one mask can select several kinds at once: FLAG_ITEM_REC|FLAG_ARM_ARM is 0x801.
	 */
	public static final int FLAG_ARM_ARM = 0x800;
	public static final int FLAG_SKILL_ATT = 0x400000;
	public static final int FLAG_SKILL_ASIS = 0x800000;
	public static final int FLAG_SKILL_PASS = 0x1000000;

	// flag：character
	public static final int SEX_ANY = 0x02;
	public static final int SEX_MALE = 0x00;
	public static final int SEX_FEMALE = 0x01;
	public static final int SPE_ZHANGSAN = 0x00;
	public static final int SPE_LISI = 0x01;
	public static final int SPE_WANGWU = 0x02;
	public static final int SPE_ZHAOLIU = 0x03;
	public static final int SPE_ANY = 0x04;
	// flag：arm
	public static final int ARM_TYPE_COUNT = 16;
	public static final int ARM_WEAPON = 0x02;
	public static final int ARM_ARMOR = 0x01;
	public static final int ARM_SHOES = 0x03;
	public static final int ARM_TOU = 0x00;
	// 触发类型
	public static final int TRI_NONE = 0x00;
	public static final int TRI_KEYFRAME = 0x01;
	public static final int TRI_BSKILL = 0x02;
	public static final int TRI_ASKILL = 0x03;
	// 场景渲染flag：
	public static final int BG_EFF_NONE = 0x00;
	public static final int BG_EFF_FLASH_RED = 0x01;
	public static final int BG_EFF_FLASH_WHITE = 0x02;
	public static final int BG_SHAKE_NONE = 0x00;
	public static final int BG_SHAKE_H = 0x01;
	public static final int BG_SHAKE_V = 0x02;
	public static final int BG_SHAKE_VH = 0x03;
	// 粒子效果
	public static final int PAR_NONE = 0x00;
	public static final int PAR_SWORD = 0x01;
	public static final int PAR_COLD = 0x02;
	public static final int PAR_WARM = 0x03;
	public static final int PAR_REC = 0x04;
	public static final int PAR_CHAOS = 0x05;
	public static final int PAR_POISON = 0x06;

	// 数据类型，区别物品、武器、技能
	public static final int ITEM_REC = 0;
	public static final int ITEM_GEMT = 1;
	public static final int RENWU_BOOK = 2;
	public static final int ITEM_BOOK = 3;
	public static final int ITEM_ASIS = 4;
	public static final int ITEM_ELSE = 5;
	/**
	 * Datatype codes are only unique within one kind: ITEM_REC, ARM_ARM and SKILL_ATT all equal 0.
	 * Code that tells units apart by datatype must also know which table they came from.
	 */
	public static final int ARM_ARM = 0;
	public static final int SKILL_ATT = 0;
	public static final int SKILL_ASIS = 1;
	public static final int SKILL_PASS = 2;

}
