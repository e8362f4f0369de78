/*
 * Holds the player's party, inventory and pending battle loot. Items and arms are parallel
 * id/count arrays that the add and del methods grow and shrink, with counts limited to 99. During
 * a battle, addPrice gathers gold, drops and experience per defeated monster into the t_ fields
 * and each Mate's t_exp; dealWinPrice then shows them and moves them into the inventory and the
 * mates. saveRecord and loadRecord write and read the same field order.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class OwnTeam extends Team{
	public static final int MAX_FRIEND = 4;
	
	public static final int MAX_BATTLE_NUM = 3;

	public int gold=0;
	/**
	 * Item ids, index-matched with itemcount; arm and armcount follow the same scheme.
	 */
	public short []item;
	public short []itemcount;
	public short []arm;
	public short []armcount;
	//战利品
	public short t_gold;
	/**
	 * Drops gathered this battle, one entry per dropped unit; null until addPrice or dealWinPrice
	 * creates them.
	 */
	public short []t_items;
	public short []t_arms;
	public static final int MAX_ART_NUM = 99;
	public Mate []mates;
	/**
	 * Number of joined members; they occupy mates[0..existcount-1], and later slots hold members
	 * not in the team.
	 */
	public int existcount;
	public short battleLeft,battleRight,currbattle;
	/**
	 * Clears the loot gathered by addPrice; dealWinPrice does not reset the t_ fields, so this
	 * must run before each battle.
	 */
	public void init(int [][]MATE_POS){
		super.init(MATE_POS);
		t_gold = 0;
		t_items= null;
		t_arms= null;
	}
	/**
	 * Called once per defeated monster. Builds a scratch array large enough for every possible
	 * drop, keeps each drop whose odds exceed Tools.random(MAX_ART_NUM), then trims t_items and
	 * t_arms to the kept length.
	 */
	public void addPrice(Monster mon,Mate killer){
		if(t_items==null){
			t_items = new short[0];
		}
		short []tmp = new short[t_items.length + mon.items.length];
		Tools.arraycopy(t_items,0,tmp,0,t_items.length);
		short count = 0;
		for(int i = 0; i<mon.items.length;i++){
			if(Tools.random(MAX_ART_NUM)<mon.itemodd[i]){
				tmp[t_items.length+count] = mon.items[i];
				count++;
			}
		}
		int len = t_items.length+count;
		t_items = new short[len];
		Tools.arraycopy(tmp,0,t_items,0,len);

		if(t_arms==null){
			t_arms = new short[0];
		}
		tmp = new short[t_arms.length + mon.arms.length];
		Tools.arraycopy(t_arms,0,tmp,0,t_arms.length);
		count = 0;
		for(int i = 0; i<mon.arms.length;i++){
			if(Tools.random(MAX_ART_NUM)<mon.armodd[i]){
				tmp[t_arms.length+count] = mon.arms[i];
				count++;
			}
		}
		len = t_arms.length+count;
		t_arms = new short[len];
		Tools.arraycopy(tmp,0,t_arms,0,len);

		// Gold is cut by GOLD_LIMIT percent of the monster's gold per level the team is above it.
		// With a GOLD_LIMIT of 10, a monster two levels lower with 100 gold loses 20, leaving 80
		// before the GOLD_MANY multiplier.
		int gold = mon.gold;
		if(teamLevel>mon.level){
			gold-=mon.gold*(teamLevel-mon.level)*World.GOLD_LIMIT/100;
		}
		gold*=World.GOLD_MANY;
		// The compound assignment narrows to short, so a very large total wraps negative;
		// dealWinPrice turns a negative total into 1.
		t_gold += gold;

		Mate []livingMate = getBattleMates(true);
		//经验分享
		int allExp = mon.exp * World.EXP_MANY;
		// The killer takes EXP_PRICE percent first, and the rest is split by integer division
		// among living fighters (the killer included). For example, 100 exp at 20 percent gives
		// the killer 20 and each of three mates 26, dropping a remainder of 2.
		if(killer!=null){
			int priceexp = allExp*World.EXP_PRICE/100;
			killer.t_exp += priceexp;
			allExp -= priceexp;
		}
		allExp/=livingMate.length;
		for(int i = 0; i<livingMate.length;i++){
			livingMate[i].t_exp += allExp;
		}
	}

	/**
	 * Shows each fighter's pending exp, applies it through addExp and zeroes t_exp. Then adds the
	 * gold and groups dropped arms and items by id before adding them to the inventory. The reward
	 * panel is skipped when nothing was gained.
	 */
	public void dealWinPrice(){
		if(t_arms==null){
			t_arms = new short[0];
		}
		if(t_items==null){
			t_items = new short[0];
		}
		//经验加成计算。
		Mate[]bat = getBattleMates(true);
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i<bat.length; i++){
			sb.append(bat[i].name);
			sb.append("获得:");
			sb.append(bat[i].t_exp);
			sb.append('|');
		}
		UI.showInfoPanel(World.g,"战斗获得经验",sb.toString(),true);
		UI.showBattle(1);

		for(int i = 0; i<bat.length; i++){
			bat[i].addExp(bat[i].t_exp);
			bat[i].t_exp = 0;
		}


		StringBuffer info = new StringBuffer();
		if(t_gold<0){
			t_gold = 1;
		}
		if(t_gold>0){
			gold+=t_gold;
			 info.append("获得金:");
			 info.append(t_gold);
			 info.append('|');
		}
		//整理后的战利品
		short []tmp = Tools.upArrayIndex(t_arms,false);
		short []artsID = Tools.upArrayIndex(t_arms,true);
		short []artsCount = new short[artsID.length];
		for(int i=0;i<tmp.length;i++){
			for(int j=0;j<artsID.length;j++){
				if(tmp[i] == artsID[j]){
					artsCount[j]++;
				}
			}
		}
		for(int i=0;i<artsID.length;i++){
			info.append("获得:");
			info.append(Data.STRING_ARM[artsID[i]][0]);
			info.append('X');
			info.append(artsCount[i]);
			info.append('|');
			addArm(artsID[i],artsCount[i]);

		}
		// deal item
		//整理后的战利品
		tmp = Tools.upArrayIndex(t_items,false);
		artsID = Tools.upArrayIndex(t_items,true);
		artsCount = new short[artsID.length];
		for(int i=0;i<tmp.length;i++){
			for(int j=0;j<artsID.length;j++){
				if(tmp[i] == artsID[j]){
					artsCount[j]++;
				}
			}
		}
		for(int i=0;i<artsID.length;i++){
			info.append("获得:");
			info.append(Data.STRING_ITEM[artsID[i]][0]);
			info.append('X');
			info.append(artsCount[i]);
			info.append('|');
			addItem(artsID[i],artsCount[i]);

		}

		if(info.length()>0){
			UI.showInfoPanel(World.g,"战斗奖励",info.toString(),true);
		}
		UI.showBattle(1);
	}

	//通过mates的isallowbattle判断哪些人可以参战，noDead为true时排除已死亡的人
	public Mate []getBattleMates(boolean noDead){
			// Reads World.myteam rather than this instance, keeps the order of mates, and stores
			// the result length in fighterCount.
			Vector vec = new Vector(MAX_BATTLE_NUM);
			for(int i = 0;i<existcount;i++){
				if( World.myteam.mates[i].isallowbattle && (!noDead || World.myteam.mates[i].isLiving)){
					vec.addElement(World.myteam.mates[i]);
				}
			}
			Mate []battleMates = new Mate[vec.size()];
			for(int i=0;i<vec.size();i++){
				battleMates[i] = (Mate) vec.elementAt(i);
			}
			this.fighterCount = ( short ) battleMates.length;
			return battleMates;
	}

	public void loadFighters(){
		fighters = getBattleMates(false);
	}

	/**
	 * After the base fields, skips the saved equipment and weapon lists (each a short count
	 * followed by that many shorts). The inventory then starts from the World initial arrays, with
	 * one member joined.
	 */
	public void load(DataInputStream dis){
		super.load(dis);

		 {
			try{
				dis.readShort();
				int count = dis.readShort();;//body
				dis.skip(2*count);//读取身体装备
				count = dis.readShort();//武器总数
				dis.skip(2*count);
				// item, itemcount, arm and armcount now refer to the same arrays as the World
				// initial ones. In-place count changes and the shifting in delItem/delArm
				// therefore write into those arrays until a size change replaces them.
				item = World.INIT_ARTICAL;
				itemcount = World.INIT_ARTCOUNT;
				count = dis.readShort();//
				dis.skip(2*count);
				count = dis.readShort();//
				dis.skip(2*count);
				arm = World.INIT_ARM;
				armcount = World.INIT_ARM_COUNT;

				existcount = 1;

			}catch (IOException ex) {ex.printStackTrace();}
		}
	
		}

	// 选择一个角色出手
	// flag : 角色需匹配的条件
	public Role selectActFighter(int flag)
	{
		// Candidates are fighters that have not acted and match flag. Returns null when there are
		// none or the selection is null or empty; otherwise returns the first role chosen.
		Vector vecRoles = new Vector(MAX_BATTLE_NUM);
		for(int i = 0;i<fighters.length;i++){
			if(!fighters[i].hasAction){
				if(fighters[i].matchRole(flag)){
					fighters[i].MJ[i]++;
					vecRoles.addElement(fighters[i]);
				}
			}
		}
		Role []roles = new Role[vecRoles.size()];
		for(int i=0;i<vecRoles.size();i++){
			roles[i] = (Role)vecRoles.elementAt(i);
		}

		if(vecRoles.size() <= 0){
			return null;
		}

		UI.setBattleInfo1("选择出手人物");

		roles = UI.selectRoles(roles,1,false);
		if(roles == null){
			return null;
		}
		if(roles.length>0){
			return roles[0];
		}
		return null;
	}

	public void addItem(int itemid, int count)
	{
		// A positive count is added to an existing stack and limited to 0..99 by Tools.limit. An
		// unknown id gets a new slot appended to both arrays, limited the same way, so adding 150
		// of a new item stores 99.
		if (count<=0) {
			return;
		}
		
		for(int i=0;i<item.length;i++){
			if (itemid==this.item[i]) {
				this.itemcount[i]+=count;
				this.itemcount[i]=(short)Tools.limit(itemcount[i],0,99);
				
				return;
			}
		}
		
		
		System.out.println("item count "+ this.item.length);
		
		for(int i=0;i<item.length;i++){
			System.out.println("item "+i+" "+this.item[i]+"  itemcount "+this.itemcount.length);
		}
		short[] newitem=new short[this.item.length+1];
		short newitemcount[]=new short[newitem.length];
			
		for(int j=0;j<newitemcount.length;j++)
		System.out.println("newitemcount "+j+" "+newitemcount[j]);
		
		System.out.println("arraycopy   "+itemcount.length+"  "+newitemcount.length);
		Tools.arraycopy(this.itemcount, 0, newitemcount, 0, itemcount.length);
		newitemcount[newitem.length-1]=(short)count;
		newitemcount[newitem.length-1]=(short)Tools.limit(newitemcount[newitem.length-1],0,99);
		Tools.arraycopy(this.item, 0, newitem, 0, this.item.length);
		newitem[newitem.length-1]=(short)itemid;
		
		this.item=newitem;
		this.itemcount=newitemcount;
		
	}
	

	public void delItem(int itemid, int count)
	{
		
		// Unknown ids are ignored. When a stack reaches zero or less, later entries shift left
		// over it and both arrays are copied one shorter. count is not checked, so a negative
		// count raises the stack.
		for(int i=0;i<item.length;i++){
			if (itemid==this.item[i]) {
				this.itemcount[i]-=count;
				if(itemcount[i]<=0){
					
					for(int j=i;j<this.item.length-1;j++){
						this.item[j]=this.item[j+1];
						this.itemcount[j]=this.itemcount[j+1];
					}
					short newitem[]=new short[this.item.length-1];
					short newitemcount[]=new short[newitem.length];
					Tools.arraycopy(this.itemcount, 0, newitemcount, 0, newitemcount.length);
					Tools.arraycopy(this.item, 0, newitem, 0, newitem.length);
					this.itemcount=newitemcount;
					this.item=newitem;
					
				}
				return;
			}
		}
	
	}
	public void addArm(int armid, int count)
	{
		// Same as addItem for arms, except that a negative armid is also ignored.
		if (count<=0||armid<0) {
			return;
		}
		
		int swordid=armid-44;//武器表对照出来的武器号减去44就是所需武器的id啦
		
		for(int i=0;i<arm.length;i++){
			if (armid==this.arm[i]) {
				this.armcount[i]+=count;
				this.armcount[i]=(short)Tools.limit(armcount[i],0,99);
				
				return;
			}
		}
		short[] newarm=new short[this.arm.length+1];
		short newarmcount[]=new short[newarm.length];
			
		Tools.arraycopy(this.armcount, 0, newarmcount, 0, armcount.length);
		newarmcount[newarm.length-1]=(short)count;
		newarmcount[newarm.length-1]=(short)Tools.limit(newarmcount[newarm.length-1],0,99);
		Tools.arraycopy(this.arm, 0, newarm, 0, this.arm.length);
		newarm[newarm.length-1]=(short)armid;
		
		this.arm=newarm;
		this.armcount=newarmcount;
		
	}
	
	public void delArm(int armid, int count)
	{
		for(int i=0;i<arm.length;i++){
			if (armid==this.arm[i]) {
				this.armcount[i]-=count;
				if(armcount[i]<=0){
					
					for(int j=i;j<this.arm.length-1;j++){
						this.arm[j]=this.arm[j+1];
						this.armcount[j]=this.armcount[j+1];
					}
					short newarm[]=new short[this.arm.length-1];
					short newarmcount[]=new short[newarm.length];
					Tools.arraycopy(this.armcount, 0, newarmcount, 0, newarmcount.length);
					Tools.arraycopy(this.arm, 0, newarm, 0, newarm.length);
					this.armcount=newarmcount;
					this.arm=newarm;
					
				}
				return;
			}
		}
	
	}

	/**
	 * 取得已有物品的数量，type为0表示武器，1表示道具。
	 */
	public int getArticalCount(int type, int id) {
		if (type==Data.TYPE_ARM) {
			for (int i = 0; i < arm.length; i++) {
				if (arm[i]==id)
					return armcount[i];
			}
		}else if (type==Data.TYPE_ITEM) {
			for (int i = 0; i < item.length; i++) {
				if (item[i]==id)
					return itemcount[i];
			}
		}
		
		return 0;
	}
	
	/**
	 * issale为true时返回已有数量，否则返回还能获得的数量（上限99）。
	 */
	public int getArticalCount( int id,int type, boolean issale) {
		// Takes id before type, the reverse of the other overload. Holding 40 returns 40 when
		// issale is true and 99 - 40 = 59 otherwise; an unknown id counts as 0.
		int existcount=0;
		switch ( type )
		{
		case Data.TYPE_ARM:
			for ( int i = 0; i < arm.length; i++ )
			{
				if ( id == arm[i] )
				{
					existcount=armcount[i];
					break;
				}
			}
			break;

		case Data.TYPE_ITEM:
			for ( int i = 0; i < item.length; i++ )
			{
				if ( id == item[i] )
				{
					existcount=itemcount[i];
					break;
				}
			}
			break;
		}
		
		return (issale?existcount:MAX_ART_NUM-existcount);
	}
	
	
	
//	record 
	public void saveRecord(DataOutputStream dos){
		// Layout: item count as a short, then id and count shorts per item; the same for arms;
		// gold as an int; existcount as a byte; one byte id per mate; then each mate's own record.
		// An IOException stops writing silently.
		try{
		short len = ( short ) item.length;
		
		dos.writeShort(len);
		for(int i = 0; i<item.length;i++){
			dos.writeShort(item[i]);
			dos.writeShort(itemcount[i]);
		}
		len = ( short ) arm.length;
		dos.writeShort(len);
		for(int i = 0; i<arm.length;i++){
			dos.writeShort(arm[i]);
			dos.writeShort(armcount[i]);
		}

		dos.writeInt(gold);
		dos.writeByte(existcount);
		for(int i = 0; i<mates.length;i++){
			dos.writeByte(mates[i].id);
			
		}
		for(int i = 0; i<mates.length;i++){
			mates[i].saveRecord(dos);
		
		}
		
		
		}
		catch (IOException ioe){
			
			
		}
	}

//	save end
//	load start
	public void loadRecord(DataInputStream dis){
		try{
		short len = dis.readShort();
		item = new short[len];
		itemcount = new short[item.length];
		for(int i = 0; i<item.length;i++){
			item[i] = dis.readShort();
			itemcount[i] = dis.readShort();
		}
		len = dis.readShort();
		arm= new short[len];
		armcount = new short[arm.length];
		for(int i = 0; i<arm.length;i++){
			arm[i] = dis.readShort();
			armcount[i] = dis.readShort();
		}

		gold = dis.readInt();
		existcount = dis.readByte();
		// Always reads MAX_FRIEND ids, so this matches only a record whose mates array had that
		// length. Each slot takes the World.human object for its id, which its own loadRecord then
		// fills.
		short []id = new short[MAX_FRIEND];
		for(int i = 0; i<id.length;i++){
			id[i] = dis.readByte();
		}
		mates = new Mate[MAX_FRIEND];
		for(int i = 0; i<mates.length;i++){
			mates[i] = World.human[id[i]];
			mates[i].loadRecord(dis);

		}

		}
		catch (IOException ioe){
		}

	}
//	load end


	//adTeamMate
	public void addTeamMate(int id){
		//判断是否重复
		for(int i = 0; i<existcount;i++){
			if(mates[i].id == id){
				return;
			}
		}
		// A member not yet joined is swapped from its later slot into mates[existcount], keeping
		// the joined block contiguous.
		int idx = id;
		if(id!=mates[existcount].id){
			for(int i = existcount; i<mates.length; i++){
				if(id==mates[i].id){
					idx = (byte)i;
					break;
				}
			}
			Mate tmp = mates[existcount];
			mates[existcount] = mates[idx];
			mates[idx] = tmp;
		}
		existcount++;
		// The new member is first barred so getBattleMates counts only the others. It may fight
		// only if fewer than MAX_BATTLE_NUM others can: with two fighters it fights, with three it
		// waits.
		World.human[id].isallowbattle=false;
		if(getBattleMates(false).length<MAX_BATTLE_NUM){
			World.human[id].isallowbattle=true;
		}else{
			World.human[id].isallowbattle=false;
		}
	}
	//delTeamMate
	public void delTeamMate(short id){
		// Shifts later slots left and puts the removed member at the old existcount slot. For
		// example, [A,B,C,D] with existcount 3, removing B, gives [A,C,D,B] and existcount 2.
		int index = getIndexFromTeam( id );
		if(index<0){
			return ;
		}
		Mate mate = mates[index];
		for(int i=index;i<this.existcount;i++){
			if(i!=mates.length-1)
				mates[i] = mates[i+1];
		}
		
		mates[Math.min(this.existcount,mates.length-1)] = mate;
		this.existcount--;

	}

	public int getIndexFromTeam(short id){
		// Searches only joined members, returning -1 for anyone else.
		int index = -1;
		for(int i = 0; i<this.existcount;i++){
			if(mates[i].id == id){
				index = i;
				break;
			}
		}
		return index;
	}


	/**
	 * Builds one Unit per held arm, writes its held count into it, and keeps it when its armtype
	 * appears in type.
	 */
	public Unit []getArms(int []type){
		Vector vector = new Vector();
		for(int i=0;i<arm.length;i++){
			Unit unit = Data.getUnitValue(Data.TYPE_ARM, arm[i]);
			unit.count = armcount[i];

			for(int j = 0; j<type.length; j++){
				if(type[j]==unit.armtype){
					vector.addElement(unit);
					break;
				}
			}
		}
		Unit []list = new Unit[vector.size()];
		for(int i = 0; i<list.length; i++){
			list[i] = (Unit) vector.elementAt(i);
		}
		return list;
	}

	public Unit []getArms(int []type,int zhuanshu){
		Vector vector = new Vector();
		for(int i=0;i<arm.length;i++){
			Unit unit = Data.getUnitValue(Data.TYPE_ARM, arm[i]);
			unit.count = armcount[i];
			for(int j = 0; j<type.length; j++){
				// Also requires the unit's zhuanshu to equal the argument.
				if(type[j]==unit.armtype & zhuanshu==unit.zhuanshu){
					vector.addElement(unit);
					break;
				}
			}
		}
		Unit []list = new Unit[vector.size()];
		for(int i = 0; i<list.length; i++){
			list[i] = (Unit) vector.elementAt(i);
		}
		return list;
	}

	public Unit []getItem(int []type,boolean showSpecialItem,int Gemttype){
		Vector vector = new Vector();
		for(int i=0;i<item.length;i++){
			Unit unit = Data.getUnitValue(Data.TYPE_ITEM, item[i]);
			//根据是否显示宝石类物品进行过滤
			if( !showSpecialItem &&
					( unit.datatype == 0 |
							unit.datatype == 1 |
							unit.datatype == 2 )&&
							!unit.costround ){
				// With showSpecialItem false, units of datatype 0, 1 or 2 are hidden unless
				// costround is set.
				continue;
			}
			unit.count = itemcount[i];

			
				// Keeps units whose datatype is listed in type and whose Gemtype equals Gemttype.
				if(Tools.getIndexFromArray(unit.datatype,type)>=0&&Gemttype==unit.Gemtype){
					vector.addElement(unit);
				}
		
		}
		Unit []list = new Unit[vector.size()];
		for(int i = 0; i<list.length; i++){
			list[i] = (Unit) vector.elementAt(i);
		}
		return list;
	}
	
	
	/**
	 * Same filter as the three-argument overload, without the Gemtype check.
	 */
	public Unit []getItem(int []type,boolean showSpecialItem){
		Vector vector = new Vector();
		for(int i=0;i<item.length;i++){
			Unit unit = Data.getUnitValue(Data.TYPE_ITEM, item[i]);
			//根据是否显示宝石类物品进行过滤
			if( !showSpecialItem &&
					( unit.datatype == 0 |
							unit.datatype == 1 |
							unit.datatype == 2 )&&
							!unit.costround ){
				continue;
			}
			unit.count = itemcount[i];
			
				if(Tools.getIndexFromArray(unit.datatype,type)>=0){
					vector.addElement(unit);
				}
		
		}
		Unit []list = new Unit[vector.size()];
		for(int i = 0; i<list.length; i++){
			list[i] = (Unit) vector.elementAt(i);
		}
		return list;
	}

	/**
	 * Consumes one: decrements the stack and returns its Unit, leaving a zero-count slot in place.
	 * Returns null when the id is absent or the stack is already empty.
	 */
	public Unit getItem(short id){
		int index = Tools.getIndexFromArray(id,item);
		if(index<=-1){
			return null;
		}else{
			if(itemcount[index]>0){
				itemcount[index]--;
				return Data.getUnitValue(Data.TYPE_ITEM, item[index]);
			}
		}
		return null;
	}

	/**
	 * Copies the joined members of World.myteam, not of this instance.
	 */
	public Mate []getTeamMates(){
		Mate []mateList = new Mate[World.myteam.existcount];
		for(int i=0;i<mateList.length;i++){
			mateList[i] = World.myteam.mates[i];
		}
		return mateList;
	}

}
