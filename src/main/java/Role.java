/*
 * Runs one battle fighter's turn and stores its stats in three tiers. The b_ values come from load
 * or the copy constructor, calcFinalAttribute copies them into f_, and calcCurrentAttribute copies
 * f_ into the working c_ values that suits, buffs and damage then change. A turn runs initTurn,
 * then startAction or startAction1, which call runAction; runAction loops over selectAction and
 * the act_ handlers until one reports that the action is done. Every HP change goes through calcHP
 * into a five-slot ring (t_calcHP, t_loseHPFrame, t_pos), and draw reads that ring to animate
 * floating numbers. Subclasses supply target and action choice, death handling and status
 * animation.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

//人物属性
public abstract class Role {
	/**
	 * Read once, when the class is first initialized, so World.gameCanvas must already be set by
	 * then.
	 */
	public static GameCanvas gc = World.gameCanvas;
	/**
	 * Status codes passed to setStatus; ROLE_FITOUT is set at the start of a turn and again when
	 * an animation finishes.
	 */
	public static final int ROLE_FITOUT = 0;
	public static final int ROLE_REST = 1;
	public static final int ROLE_HARM = 2;
	public static final int ROLE_DUCK = 3;
	public static final int ROLE_USE = 4;
	public static final int ROLE_GBH = 5;
	public static final int ROLE_DIE = 6;
	public static final int ROLE_MAGIC=7;
	public static final int ROLE_TREND=8;
	public static final int ROLE_ATTACK0=9;
	public static final int ROLE_ATTACK1=10;
	public static final int ROLE_A=11;
	public static final int ROLE_B=12;
	Role fireMan=null;         //起火精灵
	
	public short id;
	public String name;
	public String intro;

	/**
	 * For hp, mp and gp, c_ is the live value, which calcHP, calcMP and calcGP keep between 0 and
	 * the matching f_ value.
	 */
	public int b_hp, c_hp, f_hp;
	public int b_mp, c_mp, f_mp;
	public int b_gp, c_gp, f_gp;

	public int b_minatt, c_minatt, f_minatt;
	public int b_maxatt, c_maxatt, f_maxatt;
	public int b_define, c_define, f_define;

	public int b_jink, c_jink, f_jink;
	public short b_jinkodd;
	
	public int b_breakhit, c_breakhit, f_breakhit;
	public short b_nicety, c_nicety, f_nicety;

	/**
	 * Used as a percentage cut, as in attack*(100-c_dishurt)/100.
	 */
	public short b_dishurt, c_dishurt, f_dishurt;		//减伤害百分比
	/**
	 * Multiplied by the target's c_define and subtracted after the percentage cut; the same
	 * product also drives burn damage.
	 */
	public short b_dishurtodd;							//减伤害数值
	
	/**
	 * The final factor in burn damage, b_dishurtodd*f_define*beishu.
	 */
	public int beishu=1; //燃烧伤害时所用到的防御力加成
	
	/**
	 * For each element, the hit chance is hurt minus the target's anti against Tools.random(99),
	 * and round becomes the status counter.
	 */
	public short b_icehurt, c_icehurt, f_icehurt;
	public short b_iceround, c_iceround, f_iceround;
	public short b_iceanti, c_iceanti, f_iceanti;

	public short b_firehurt, c_firehurt, f_firehurt;
	public short b_fireround, c_fireround, f_fireround;
	public short b_fireanti, c_fireanti, f_fireanti;

	public short b_thunderhurt, c_thunderhurt, f_thunderhurt;
	public short b_thunderround, c_thunderround, f_thunderround;
	public short b_thunderanti, c_thunderanti, f_thunderanti;
    
	public int b_level;
	public int level;
	public int exp = 0;
	public int[] MJ = new int[OwnTeam.MAX_BATTLE_NUM];// 每个出手位被选作出手人物的次数
	/**
	 * Skill ids are scanned in initTurn to set the per-turn passive flags below.
	 */
	public short[] skills = new short[0];//人物的技能
	
	public String path;
	public short effect = -1;
	public short width, height;
	/**
	 * Anchor for status effects and floating numbers; actor.posX and posY move on their own during
	 * attack runs and line-ups.
	 */
	public short posx = 20, posy = 20;
	public String dialog;
	public short dlgtime;
	public short dlgodd;
	public static final int DLG_BEFORE = 0;
	public static final int DLG_AFTER =  1;
	public boolean flip;
	
	
	public Actor actor;		//人物
	public Actor effactor;	//效果
	public Actor selactor;	//被选中箭头
	
	/**
	 * Incremented only in calcHP(Role,int) when the HP change is actually applied.
	 */
	int hitCount=0; //被攻击者造成掉血的次数
	int slot0=0;
	int slot1=0;
	int slot2=0;
	int slot3=0;
	int [] slots={slot0,slot1,slot2,slot3};
	
	public boolean hasAction;
	public boolean isSelected;
	public boolean isLiving = true;//true 未死亡 false 死亡
	/**
	 * initTurn sets this to 0 or 2; startAction decrements it and leaves hasAction false while it
	 * stays above zero, so the role acts again.
	 */
	public byte hasActionCoun;   //记录出手次数
	public boolean autoHasAction;//出手动作
	/**
	 * This flag and the four fields that follow are cleared and then set again from skill ids by
	 * every initTurn of a living role.
	 */
	private boolean repeatAtt; //是否为群攻
	public boolean helper;	   //--是否为辅助精灵
	private boolean BreakhitToo;//附加暴击
	private boolean fanbiAtt;//血越少，攻击越强
	/**
	 * 2, 3 or 4 gives that many hits in act_attack; any other value gives one hit.
	 */
	private int attCout=0;
	private boolean isKo;
	

	
	
	/**
	 * Values returned by selectAction and dispatched by runAction.
	 */
	public static final int ACT_CANCEL = -1;
	public static final int ACT_NONE = 5;
	public static final int ACT_ATTACK = 0;
	public static final int ACT_SKILL = 2;
	public static final int ACT_USEITEM = 1;
	public static final int ACT_ALLKILL=4;//全灭回合
	public static final int ACT_SHOP=3;
	public static final int ACT_LEFT=6;				//切换到药左
	public static final int ACT_RIGHT=7;			//药右
	public static final int ACT_KILLALL=8;			//秒杀
	/**
	 * Round counters, where above zero means active; each branch of addDebuf sets one of them and
	 * zeroes the other two.
	 */
	public short chaos;//混乱状态
	public short burn; //燃烧状态
	public short frozen;//冰冻状态

	/**
	 * While above zero, each startAction decrements the counter and changes the c_ stats once, for
	 * that action only.
	 */
	public short suitHunDun;		//混乱套装
	public short suitFanTian;		//反天套装
	public short suitSiXiang;	    //四象套装
	public static final int BURN_ODD = 10;
	//临时增加的属性
	public short buftime;
	public int t_maxatt, t_minatt, t_define, t_hp, t_mp;
	//附加属性
	public boolean[] isPassBreakhit = new boolean[5];
	/**
	 * Set by NormalAttack before the hit roll and cleared by calcHP; while it is true, draw shows
	 * no numbers and act_attack skips the red flash, so a miss leaves nothing on screen.
	 */
	private boolean t_nohurt;
	/**
	 * Signed HP change per ring slot; SkillAttack parks pending damage here for act_useskill to
	 * apply later.
	 */
	private int t_calcHP[] = new int[5];
	/**
	 * Frames left for each slot's number; draw counts this down.
	 */
	public int t_loseHPFrame[] = new int[5];//掉血剩余帧数
	/**
	 * Per slot: [0] x offset, [1] height above posy, [2] x speed, [3] y speed.
	 */
	public int t_pos[][] = new int[5][4];//掉血移动坐标
	/**
	 * Subtracted from the y speed on every drawn frame.
	 */
	public static final int ag = 3;	//加速度
	public static final int LOSEHP_FRAMES = 15;//掉血时间帧
	/**
	 * Bits combined into the flag given to matchRole and to the team's selection methods.
	 */
	public static final int FLAG_NODEAD = 2;
	public static final int FLAG_NOCHAOS = 4;
	public static final int FLAG_NOBURN = 8;
	public static final int FLAG_NOFROZEN = 16;
	/**
	 * Leaves every field at its default until load fills it.
	 */
	public Role() {
	}
	/*由剧本人物克隆一个初始战斗人物*/
	public Role(Role role) {
		this.name = role.name;
		this.intro = role.intro;
		this.id = role.id;	
		
		this.path = role.path;
		this.effect = role.effect;
		this.skills  = Tools.arraycopy(role.skills);	/*这里需要深度拷贝*/
		
		if (role.actor != null) {
			this.actor = role.actor.copy();
		}
		
		this.level = role.level;
		this.exp = role.exp;
		
		this.dialog = role.dialog;
		this.dlgtime = role.dlgtime;
		this.dlgodd = role.dlgodd;
		
		this.width = role.width;
		this.height = role.height;
		this.posx = role.posx;
		this.posy = role.posy;		
		
		this.b_minatt = role.b_minatt;
		this.b_maxatt = role.b_maxatt;
		this.b_define = role.b_define;
		this.b_jink = role.b_jink;
		this.b_breakhit = role.b_breakhit;
		this.b_hp = role.b_hp;
		this.b_mp = role.b_mp;
		this.b_gp = role.b_gp;
		
		this.b_nicety=role.b_nicety;
		this.b_dishurt=role.b_dishurt;
		this.b_dishurtodd=role.b_dishurtodd;
		
		this.b_icehurt = role.b_icehurt;
		this.b_iceround = role.b_iceround;
		this.b_iceanti = role.b_iceanti;
		this.b_firehurt = role.b_firehurt;
		this.b_fireround = role.b_fireround;
		this.b_fireanti = role.b_fireanti;
		this.b_thunderhurt = role.b_thunderhurt;
		this.b_thunderround = role.b_thunderround;
		this.b_thunderanti = role.b_thunderanti;
	}
	/*--人物载入--*/
	public void load(DataInputStream dis) {
		try {
			name = dis.readUTF();
			intro = dis.readUTF();
			id = dis.readShort();
			dis.readShort();//未用
			b_minatt = dis.readInt();//最小攻击
			b_maxatt = dis.readInt();//最大攻击
			b_define = dis.readInt();//防御
			b_jink = dis.readInt();  //闪避
			b_breakhit = dis.readInt();//暴击
			b_hp = dis.readInt();     //生命
			dis.readShort();          //未用
			b_nicety= dis.readShort();//命中
			b_dishurt= dis.readShort();//减伤害
			b_dishurtodd= dis.readShort();//减伤害
			dis.readShort();              //未用
			dis.readShort();            //未用
			b_iceanti = dis.readShort();//冰抵抗
			b_icehurt = dis.readShort();//冰伤害
			b_iceround = dis.readShort();//冰持续回合数
			b_fireanti = dis.readShort();
			b_firehurt = dis.readShort();
			b_fireround = dis.readShort();
			b_thunderanti = dis.readShort();
			b_thunderhurt = dis.readShort();
			b_thunderround = dis.readShort();
			
			// A loaded role starts at its base level.
			b_level = dis.readShort();
			level = b_level;
			// Read unsigned, giving a range of 0 to 65535.
			exp = dis.readUnsignedShort();
			path = dis.readUTF();
			effect = dis.readShort();
			dialog = dis.readUTF();
			dlgtime = dis.readShort();
			dlgodd = dis.readShort();
			
			width = dis.readShort();
			height = dis.readShort();			
			
			// Length-prefixed list: a short count, then that many skill ids.
			skills  = new short[dis.readShort()];
			for (int i=0;i<skills.length; i++) {
				skills[i] = dis.readShort();
			}
		} catch (IOException ex) {
		}
	}
	
	/*计算最终属性*/	// 只在开始和结束战斗的时候调用
	public void calcFinalAttribute() {
		this.f_hp = this.b_hp;
		this.f_mp = this.b_mp;
		this.f_gp = this.b_gp;
		
		this.f_minatt = this.b_minatt;
		this.f_maxatt = this.b_maxatt;
		this.f_define = this.b_define;
		this.f_jink = this.b_jink;
		this.f_breakhit = this.b_breakhit;
		this.f_nicety = this.b_nicety;
		this.f_dishurt = this.b_dishurt;
		
		this.f_icehurt = this.b_icehurt;
		this.f_iceround = this.b_iceround;
		this.f_iceanti = this.b_iceanti;
		this.f_firehurt = this.b_firehurt;
		this.f_fireround = this.b_fireround;
		this.f_fireanti = this.b_fireanti;
		this.f_thunderhurt = this.b_thunderhurt;
		this.f_thunderround = this.b_thunderround;
		this.f_thunderanti = this.b_thunderanti;
	}
	
	/*计算当前属性*/   // 每回合都需要调用
	public void calcCurrentAttribute() {
		this.c_minatt = this.f_minatt;
		this.c_maxatt = this.f_maxatt;
		this.c_define = this.f_define;
		this.c_jink = this.f_jink;
		this.c_breakhit = this.f_breakhit;
		this.c_nicety = this.f_nicety;
		this.c_dishurt = this.f_dishurt;
		
		this.c_icehurt = this.f_icehurt;
		this.c_iceround = this.f_iceround;
		this.c_iceanti = this.f_iceanti;
		this.c_firehurt = this.f_firehurt;
		this.c_fireround = this.f_fireround;
		this.c_fireanti = this.f_fireanti;
		this.c_thunderhurt = this.f_thunderhurt;
		this.c_thunderround = this.f_thunderround;
		this.c_thunderanti = this.f_thunderanti;
	}
		
	/**
	 * Full heal and status clear; buftime -1 makes addBufEffect take its plain branch.
	 */
	public void recoverAttribute() {
		//这里恢复当前属性
		this.isLiving = true;
		this.c_hp = this.f_hp;
		this.c_mp = this.f_mp;
		
		this.buftime = -1;
		this.chaos = 0;
		this.frozen = 0;
		this.burn = 0;
		calcCurrentAttribute();
	}
	
	/**
	 * The final stats must be computed first, because the current stats are copied from them.
	 */
	public void refreshAttribute() {
		calcFinalAttribute();
		calcCurrentAttribute();
	}
	
	/**
	 * Each set bit rejects one state, and a flag of 0 accepts any role. For example,
	 * FLAG_NODEAD|FLAG_NOBURN (10) rejects a role that is dead or burning.
	 */
	public boolean matchRole(int flag) {
		// 没有死亡
		if (!this.isLiving && (flag & FLAG_NODEAD) != 0) {
			return false;
		}
		// 没有混乱
		if (this.chaos > 0 && (flag & FLAG_NOCHAOS) != 0) {
			return false;
		}
		// 没有燃烧
		if (this.burn > 0 && (flag & FLAG_NOBURN) != 0) {
			return false;
		}
		// 没有冰冻
		if (this.frozen > 0 && (flag & FLAG_NOFROZEN) != 0) {
			return false;
		}
		return true;
	}

	/*---初始化每回合开始战斗---*/
	public void initTurn() {
		// Dead roles keep last turn's flags.
		if (this.isLiving) {
			this.hasAction = false;
			this.isSelected = false;   //被选中附加箭头
			this.autoHasAction = false;//出手动作
			setStatus(Role.ROLE_FITOUT);
			for (int i = 0; i < isPassBreakhit.length; i++) {
				isPassBreakhit[i] = false;
			}
			hasActionCoun = 0;
			
			helper=false;
			 repeatAtt=false;//群攻
			 BreakhitToo=false;//附加暴击
			 fanbiAtt =false;//反比攻击
			 attCout=0;
			 isKo=false;
			// Ids are checked in skill order and the last match wins for attCout: skills {44, 38}
			// give 2, not 4.
			for(int i=0;i<skills.length;i++){
				if(skills[i]==42){
					hasActionCoun=2;
				}
				if(skills[i]==37){
					 repeatAtt=true;
				}
				if(skills[i]==41){
					 helper=true;
				}
				if(skills[i]==40){
					 BreakhitToo=true;
				}
				if(skills[i]==39){
					fanbiAtt =true;
				}
				if(skills[i]==38){
					attCout=2;
				}
				if (skills[i]==43){
					attCout=3;
				}
				if (skills[i]==44){
					attCout=4;
				}
				if(skills[i]==1){
					isKo=true;
				}
			}
			// Empties the number ring so this turn's numbers start fresh.
			hpEndIndex = hpBeginIndex = 0;
			// Rebuilds attack and defense from f_, replacing any c_ changes carried over from
			// earlier.
			addBufEffect();
		}
	}
	/**
	 * With buftime 3, three calls each add the t_ bonuses and apply the per-turn t_hp and t_mp;
	 * the fourth call finds 0 and restores the plain f_ stats.
	 */
	private void addBufEffect() {
			//计算BUF效果
		if (buftime > 0) {
			buftime--;
			this.c_minatt = this.f_minatt + t_minatt;
			this.c_maxatt = this.f_maxatt + t_maxatt;
			this.c_define = this.f_define + t_define;
			 calcHP(t_hp);
			this.calcMP(t_mp);
		} else {
			this.c_minatt = this.f_minatt;
			this.c_maxatt = this.f_maxatt;
			this.c_define = this.f_define;
		}
	}
	public int DiaoHP=0;//此处的掉血
	public static final int ACT_NOTDO = 0;
	public static final int ACT_OVER = 1;
	public static final int ACT_BREAK = 2;
	public String strWarn;
	public static final int HP_ANIM_NUM = 5;
	public int hpIndex;
	//自己队滴  别人队滴  是否是自动模式
	//---------------------------回合开始！---------------------------------
	//这里是每个角色的回合例行检查
	public int startAction(Team actTeam, Team otherTeam, boolean isAuto) {
		if (this.isLiving && frozen <= 0) {
			if (chaos > 0) { //混乱状态
				isAuto = true;
				Team tempTeam = actTeam; //Mate和Monster的角色正好是相反的，所以这里要交换一下actTeam和otherTeam
				actTeam = otherTeam;
				otherTeam = tempTeam;
			}		
			
			int ret = ACT_OVER;
			
			effactor.setEnabled(false);

			// Applied after initTurn reset the c_ stats, so the change lasts for this action.
			// Example: f_minatt 100 and attPercentage 20 lower c_minatt by 20.
			if (suitHunDun > 0) {
				suitHunDun--;
				c_minatt -= this.f_minatt*World.attPercentage/100;
				c_maxatt -= this.f_maxatt*World.attPercentage/100;
			}
			if (suitFanTian > 0) {
				suitFanTian--;
				this.c_minatt += this.f_minatt*World.attUp/100;
				this.c_maxatt += this.f_maxatt*World.attUp/100;
			}
			if (suitSiXiang > 0) {
				suitSiXiang--;
				this.c_define += this.f_define*World.definePercentage/100;
			}
			
			ret = runAction(actTeam, otherTeam, isAuto);
			if (ret != ACT_OVER) { //强制战斗结束
				return ret;
			} else {
				isSelected = false;
			}
		}
		
		// An escape ends the action before any status counter is ticked.
		if (actTeam.isEscape) {
			hasAction = true;
			return ACT_OVER;
		}
		if (this.chaos > 0) {//混乱结束
			this.chaos--;
		}
		// Burns only while the other team has fighters, and damages only on ticks that leave burn
		// above zero: burn 3 gives damage at 2 and 1 and none at 0.
		if (this.burn > 0 && otherTeam.getFighterCount() > 0) {//燃烧	
			this.burn--;
			if (this.burn > 0) {
				effactor.setActorParam(Battle.EFF_BURN, true, false, true, false, posx, posy);
				this.calcHP(-b_dishurtodd * this.f_define * beishu);
				UI.showBattle(8);
				effactor.setEnabled(false);
				// 在直接造成DEBU伤害之后，对方是否会因此而死亡
				setDie(actTeam, otherTeam, null);
				UI.showBattle(5);
			}
			
			Battle.battle.dealAfterTurn();
			// A battleResult of 2 ends the turn with ACT_BREAK unless buyRelive resets it to 0
			// first; buyRelive is only offered when bit 0x40 of battleFlag is clear.
			if (Battle.battleResult == 2) {
				UI.showBattle(1);//结束动画效果
				if ((Battle.battleFlag & 0x40) == 0) {
					buyRelive();
				}
			}
			
			if (Battle.battleResult == 2) {
				return ACT_BREAK;
			}
		}
		if (this.frozen > 0) {
			this.frozen--;
		}
		//多次出手效果
		hasActionCoun--;
		if(hasActionCoun<=0){
			hasAction=true; //动作结束
		}else{
			hasAction=false;
		}
		//-----------------------------------------------------------------------------------
		autoHasAction=true;
		return ACT_OVER;
	}
	
	//不计算套装效果和出手次数的回合行动
	public int startAction1(Team actTeam, Team otherTeam, boolean isAuto) {
		if (this.isLiving && frozen <= 0) {
			if (chaos > 0) { //混乱状态
				isAuto = true;
				Team tempTeam = actTeam; //Mate和Monster的角色正好是相反的，所以这里要交换一下actTeam和otherTeam
				actTeam = otherTeam;
				otherTeam = tempTeam;
			}		
			
			int ret = ACT_OVER;
			
			effactor.setEnabled(false);
			
			ret = runAction(actTeam, otherTeam, isAuto);
			if (ret != ACT_OVER) { //强制战斗结束
				return ret;
			} else {
				isSelected = false;
			}
		}
		
		if (actTeam.isEscape) {
			hasAction = true;
			return ACT_OVER;
		}
		if (this.chaos > 0) {//混乱结束
			this.chaos--;
		}
		if (this.burn > 0 && otherTeam.getFighterCount() > 0) {//燃烧	
			this.burn--;
			if (this.burn > 0) {
				effactor.setActorParam(Battle.EFF_BURN, true, false, true, false, posx, posy);
				this.calcHP(-DiaoHP);
				UI.showBattle(8);
				effactor.setEnabled(false);
				// 在直接造成DEBU伤害之后，对方是否会因此而死亡
				setDie(actTeam, otherTeam, null);
				UI.showBattle(5);
			}
			
			Battle.battle.dealAfterTurn();
			if (Battle.battleResult == 2) {
				UI.showBattle(1);//结束动画效果
				if ((Battle.battleFlag & 0x40) == 0) {
					buyRelive();
				}
			}
			
			if (Battle.battleResult == 2) {
				return ACT_BREAK;
			}
		}
		if (this.frozen > 0) {
			this.frozen--;
		}
		return ACT_OVER;
	}
	/*---选择行为,根据行为执行---*/
	public int runAction(Team actTeam, Team otherTeam, boolean isAuto) {
		int action;
		boolean isquit = false;
		while(!isquit) {
			action = selectAction(isAuto);
			isSelected = false;
			switch(action) {
			case ACT_CANCEL : {	
				UI.setBattleInfo1("\u53d6\u6d88\u51fa\u624b");	
				// Returns 0, which is not ACT_OVER, so startAction returns it straight away
				// without ticking statuses.
				return 0;
			}
			case ACT_ATTACK: {
				UI.setBattleInfo1("\u666e\u901a\u653b\u51fb");
				isquit = act_attack(actTeam, otherTeam, isAuto);
				break;
			}
			case ACT_USEITEM: {	
				UI.setBattleInfo1("\u4f7f\u7528\u7269\u54c1");
				isquit = act_useitem(actTeam, otherTeam, isAuto, false);	
				break;
			}
			case ACT_SKILL: {
				UI.setBattleInfo1("\u91ca\u653e\u6280\u80fd");
				isquit = act_useskill(actTeam, otherTeam, isAuto);
				break;
			}
			case ACT_SHOP: {
				// act_goshop always returns false, so another action is chosen after shopping.
				isquit = act_goshop(actTeam);	
				break;
			}
			case ACT_ALLKILL: {
				UI.setBattleInfo1(null);
				// Always returns false as well; an escape it sets takes effect after a later
				// action finishes.
				isquit = act_allkill();
				break;
			}
			case ACT_NONE: {
				UI.setBattleInfo1("\u672a\u51fa\u624b");					
				isquit = true;
				break;
			}
			case ACT_LEFT: {//药左
				UI.setBattleInfo1("\u4f7f\u7528\u7269\u54c1");
				// act_useitem with isLR looks up the item whose id equals currbattle.
				World.myteam.currbattle=World.myteam.battleLeft;
				isquit = act_useitem(actTeam, otherTeam, isAuto, true);	
				break;
			}
			case ACT_RIGHT: { //药右
				UI.setBattleInfo1("\u4f7f\u7528\u7269\u54c1");
				World.myteam.currbattle=World.myteam.battleRight;
				isquit = act_useitem(actTeam, otherTeam, isAuto, true);	
				break;
			}
			}
			
			Battle.battle.dealAfterTurn();
			if (Battle.battleResult == 2) {
				UI.showBattle(1);
				if ((Battle.battleFlag & 0x40) == 0) {
					buyRelive();
				}
				return ACT_BREAK;
			}
		}
		return ACT_OVER;
	}
	/**
	 * Offered only when Tools.isMdo is set, bit 8 of battleFlag is clear and the player confirms.
	 * It then saves, revives the whole team, refills GP, adds 1000 gold, sets pos to 300 and
	 * resets battleResult to 0 so the caller carries on.
	 */
	private void buyRelive() {
		if (Tools.isMdo) {
			if ((Battle.battleFlag & 8) == 0 && UI.showConfirm(World.g, "\u590d\u6d3b\u5168\u4f53\u961f\u53cb,\u751f\u547d\u3001\u5185\u529b\u3001\u6012\u6c14\u5168\u6ee1,\u83b7\u8d60\u91d11000\u91d1\uff0c", true)) {
				World.saveRecord(2);
				World.myteam.reliveAll();
				for (int i=0; i<World.myteam.fighters.length; i++) {
					World.myteam.fighters[i].c_gp =  World.myteam.fighters[i].f_gp;
				}
				World.myteam.gold = World.myteam.gold + 1000;	
				World.myteam.pos = 300;//回城
				Battle.battleResult = 0;
			}
		}
	}
	/**
	 * Subclass hooks: selectAction returns an ACT_ code, and the other two return null when
	 * cancelled.
	 */
	public abstract int selectAction(boolean auto);
	public abstract Unit selectSkill(boolean autoSelect);
	public abstract Unit selectItem(Team actTeam, boolean autoSelect);
	
	/**
	 * Only skills (type Data.TYPE_SKILL) are checked. Costs are negative and the percent part uses
	 * the current value. Example: c_mp 40, selfmp -10, selfmpodd -50 gives 40-10-20 = 10, which
	 * passes.
	 */
	public boolean matchArtical(int type, Unit usefunc) {
		if (type == Data.TYPE_SKILL) { 
			if (this.c_hp + usefunc.selfhp + usefunc.selfhpodd*this.c_hp/100 < 0) {
				strWarn = "\u751f\u547d\u4e0d\u8db3";
				return false;
			} else if (this.c_mp + usefunc.selfmp + usefunc.selfmpodd*this.c_mp/100 < 0) {
				strWarn = "\u9b54\u6cd5\u4e0d\u8db3";
				return false;
			} else if (this.c_gp + usefunc.selfgp + usefunc.selfgpodd*this.c_gp/100 < 0 ) {
				strWarn = "\u6012\u6c14\u4e0d\u8db3";
				if (!World.isOpenGasLimit) { strWarn = "\u6012\u6c14\u4e0d\u8db3|\u63a8\u8350\u5f00\u901a\u4e09\u500d\u6012\u6c14|\u6240\u5411\u62ab\u9761\u5a01\u731b\u65e0\u654c"; }
				return false;
			} else {
				return true;	
			}
		} else {
			return true;
		}	
	}
	/*---我的主角 出手 普通攻击 act_attack---*/		
	public boolean act_attack(Team actTeam, Team oppTeam, boolean isAuto) {		
		Role[] oppRole;
		UI.setBattleInfo1("\u9009\u62e9\u88ab\u6253\u7684\u5bf9\u8c61");
		if (isAuto) {
			// ACT_ATTACK
			oppRole = oppTeam.autoSelectOppFighters(FLAG_NODEAD, this, 1);
			UI.showBattle(5);//动画效果
		} else {
			oppRole = oppTeam.selectOppFighters(FLAG_NODEAD, this, repeatAtt?2:1);
		}
		
		if (oppRole == null) { 
			return false;
		} else if (oppRole.length > 0) {			
			UI.setBattleInfo1(this.name + "\u5f00\u59cb\u653b\u51fb");
			// Saved so that a chaos flip can be undone at the end.
			boolean t_flip = this.actor.flipX;
			//混乱状态下攻击看谁一方离中间近向谁跑去
			if (chaos > 0) {
				int mid = GameCanvas.SCREEN_WIDTH >> 1;
				if (Math.abs(this.posx - mid) < Math.abs(oppRole[0].posx - mid)) {
					this.actor.flipX = !this.actor.flipX;
				}
			}
			
			setStatus(ROLE_TREND);
			// moveToEnemy moves from tempx and tempy and updates them, so a group attack runs from
			// one target to the next.
			tempx = this.posx;
			tempy = this.posy;
			/*------群攻------*/
			if (repeatAtt) {
				for (int i=0; i<oppRole.length; i++) {
					moveToEnemy(oppRole[i]);
				}
			} else {
				moveToEnemy(oppRole[0]);
			}
			//连击次数计算
			for(int attSum=0;attSum<(attCout==4?4:attCout==3?3:attCout==2?2:1);attSum++){
				boolean isBreakhit = Tools.random(9999) < c_breakhit? true : false;//判断是否暴击
				// The whole crit bonus is halved. With min 100, max 200 and a roll of 150, a crit
				// adds 200/2 to make 250; with BreakhitToo it adds 400/2 to make 350.
				int attack = Tools.random(c_minatt, c_maxatt) + ((isBreakhit)? c_maxatt+(BreakhitToo?c_maxatt:0): 0)/2;//暴击后的最大攻击力为c_maxatt*1.5
				//反比攻击计算
				if(fanbiAtt){
					// Scales with missing HP: f_hp 1000, c_hp 250 and attack 200 give
					// 200+200*750/1000 = 350.
					attack=attack+attack*(f_hp-c_hp)/f_hp;
				}
				setStatus(isBreakhit? ROLE_ATTACK1 : ROLE_ATTACK0);	
				// In manual play a crit waits for the whole action animation.
				if (!isAuto & isBreakhit) {
					UI.showBattle(actor.getActionTime());//动画显示
				}
				for (int i=0; i<oppRole.length; i++) {
					oppRole[i].isSelected = false;
					NormalAttack(oppRole[i], attack, isBreakhit);
				}
				//暴击效果闪现
				if ((isBreakhit) && !oppRole[0].t_nohurt) {
					UI.setBgFlashMode(3, 0xff0000);
				}
			}
			showAction(oppRole);
			UI.setBattleInfo1(null); 
				
			if (this.dialog != null && this.dlgtime == 1) {
			}
			// Deaths are resolved only after every hit and the end animation.
			for (int i=0; i<oppRole.length; i++) {
				oppRole[i].setDie(oppTeam, actTeam, this);
			}
			this.actor.flipX = t_flip;
			UI.showBattle(2);
		} 
		return true;
	}
	/*--普通攻击--*/
	public void NormalAttack(Role oppRole, int attack, boolean isBreakhit) {
		if (!oppRole.isLiving) { //被攻击对象已死亡
			return;
		}	
		// Preset so that, when the attack misses, the slot stays hidden in draw.
		oppRole.t_nohurt = true;
		oppRole.t_loseHPFrame[oppRole.hpEndIndex] = Role.LOSEHP_FRAMES;
		oppRole.initBloodFLyParam();
		//---------------------------------------------------
		this.c_nicety = (short) (this.f_nicety + (this.level - oppRole.level)/3);		
		if ((Battle.battleFlag & Battle.FLAG_MUST_LOSE) != 0 && this instanceof Monster) {
			this.c_nicety = 999;
		}
		if (Tools.random(99) < this.c_nicety) { // 幸运命中
		
			if (this.c_nicety < 9999 && Tools.random(9999) >= oppRole.c_jink || oppRole.frozen > 0) {
			//判断被攻击人是否闪避
				int att_hp = attack*(100-oppRole.c_dishurt)/100 - oppRole.b_dishurtodd*oppRole.c_define;
				if (att_hp < 0) {
					att_hp = 1;
				}
				
				oppRole.isPassBreakhit[oppRole.hpEndIndex] = isBreakhit;
				oppRole.calcHP(this, -att_hp);
				// Both attacker and target gain World.GP_ADD, capped by calcGP.
				this.calcGP(World.GP_ADD);  			
				oppRole.calcGP(World.GP_ADD); 
				oppRole.setStatus(ROLE_HARM);
			} else {
				oppRole.setStatus(ROLE_DUCK);
				UI.setBattleInfo1(oppRole.name+"\u8eb2\u8fc7\u653b\u51fb");
			}
		} else {
			oppRole.setStatus(ROLE_DUCK);
		}	
	}
	
	/**
	 * The number starts at the role's height, with an x speed from -3 to 3 and a small upward
	 * speed.
	 */
	private void initBloodFLyParam() {
		this.t_pos[hpEndIndex][0] = 0;//x偏移
		this.t_pos[hpEndIndex][1] = this.height;//y初位置
		this.t_pos[hpEndIndex][2] = Tools.random(0, 6) - 3; //方向
		this.t_pos[hpEndIndex][3] = Tools.random(1, 2);     //y初速度
	}
	
	/*---对对方造成伤害和debuf效果---*/
	public void SkillAttack(Role oppRole, int attack, boolean isBreakhit, Unit skill) {
		oppRole.setEffect(skill.effid);
		int att_hp = attack*(100-oppRole.c_dishurt)/100 - oppRole.b_dishurtodd*oppRole.c_define;
		if (att_hp <= 0) {
			att_hp = 1;
		}
		oppRole.isPassBreakhit[oppRole.hpEndIndex] = isBreakhit;
		oppRole.t_calcHP[oppRole.hpEndIndex] = -att_hp;
		// Status effects are rolled at once, before the damage lands.
		oppRole.addDebuf(skill, this);        
	}
	
	public int hpBeginIndex = 0;
	public int hpEndIndex = 0;
	public void initHPArray() {
		hpBeginIndex = hpEndIndex = 0;
	}
	/*真正减少人物的HP，并检查BUF*/
	public void calcHP(int hp) {
		this.c_hp += hp;
		// World.Dhp keeps the largest single HP loss seen.
		if (-hp >= -999999999 && World.Dhp <= -hp) {
			World.Dhp = -hp;
			
		}
		if ((Battle.battleFlag & Battle.FLAG_MUST_LOSE) != 0 && this instanceof Monster) {
		} 
		t_calcHP[hpEndIndex] = hp;
		if (this.c_hp <= 0) {
			this.c_hp = 0;
			isLiving = false;
		} else if (this.c_hp > this.f_hp) {
			this.t_calcHP[hpEndIndex] -= this.c_hp - this.f_hp;
			this.c_hp = this.f_hp;
		}
		t_nohurt = false;
		t_loseHPFrame[hpEndIndex] = Role.LOSEHP_FRAMES;
		initBloodFLyParam();
		
		hpEndIndex++;
		hpEndIndex %= HP_ANIM_NUM;
	}
	/*真正减少人物的HP，并检查BUF--有攻击者引起*/
	public void calcHP(Role role, int hp) {
		if ((Battle.battleFlag & Battle.FLAG_MUST_LOSE) == 0 || !(this instanceof Monster)) {
			hitCount++;
			this.c_hp += hp;
			if (-hp >= -999999999 && World.Dhp <= -hp) {
				World.Dhp = -hp;
			}
		}
		t_calcHP[hpEndIndex] = hp;
		if (this.c_hp <= 0) {
			this.c_hp = 0;
			isLiving = false;
		} else if (this.c_hp > this.f_hp) {
			this.t_calcHP[hpEndIndex] -= this.c_hp - this.f_hp;
			this.c_hp = this.f_hp;
		}
		t_nohurt = false;
		t_loseHPFrame[hpEndIndex] = Role.LOSEHP_FRAMES;
		initBloodFLyParam();
		
		hpEndIndex++;
		hpEndIndex %= HP_ANIM_NUM;
	}
	
	public abstract void setDie(Team team, Team oppTeam, Role fireMan);
	
	/*增加或减少MP*/
	public void calcMP(int mp) {
		// Tools.limit keeps the result between 0 and f_mp.
		c_mp += mp;
		c_mp = Tools.limit(c_mp, 0, f_mp);
	}
	
	/*增加或减少GP*/
	public void calcGP(int gp) {
		c_gp += gp;
		c_gp = Tools.limit(c_gp, 0, f_gp);
	}
	
	//普通攻击带出的DeBuf效果
	public void addDebuf(Role actRole) {
		if (Tools.random(99) < (actRole.c_icehurt - this.c_iceanti)) {
			frozen = actRole.c_iceround;
			burn = 0;
			chaos = 0;
			UI.setBattleInfo1(name + "\u51b0\u51bb" + frozen + "\u56de\u5408");
		} else if (Tools.random(99) < (actRole.c_firehurt - this.c_fireanti)) {
			burn = actRole.c_fireround;
			chaos = 0;
			frozen = 0;
			UI.setBattleInfo1(name + "\u707c\u70e7" + burn + "\u56de\u5408");
		} else if (Tools.random(99) < actRole.c_thunderhurt - this.c_thunderanti) {
			chaos = actRole.c_thunderround;
			burn = 0;
			frozen = 0;
			UI.setBattleInfo1(name + "\u6df7\u4e71" + chaos + "\u56de\u5408");
		}
	}
	//技能带出的DeBuf效果
	public void	addDebuf(Unit skill,Role fireMan) {
		if (Tools.random(99) < (skill.icehurt - this.c_iceanti)) {
			frozen = (short)skill.iceround;
			burn = 0;
			chaos = 0;
			UI.setBattleInfo1(name + "\u51b0\u51bb" + frozen + "\u56de\u5408");
		} else if (Tools.random(99) < (skill.firehurt - this.c_fireanti)) {
			this.DiaoHP = b_dishurtodd * this.f_define * beishu;
			burn = (short)skill.fireround;
			chaos = 0;
			frozen = 0;
			UI.setBattleInfo1(name + "\u707c\u70e7" + burn + "\u56de\u5408");
		} else if (Tools.random(99) < skill.thunderhurt - this.c_thunderanti) {
			chaos = (short)skill.thunderround;
			burn = 0;
			frozen = 0;
			UI.setBattleInfo1(name + "\u6df7\u4e71" + chaos + "\u56de\u5408");
		}
	}
	
	/*---查找对此技能受攻击对象---*/
	public Role[] selectArticalOppRole(Team selfTeam, Team otherTeam, boolean isAuto, Unit usefunc) {
		//uarea: 0--local, 1--mate one, 2--mate all, 3--opp one, 4--opp all, 5--all
		Team team = null;
		int num = 1;
		switch(usefunc.usearea) {
		case Data.AREA_MSINGLE: 
			team = selfTeam;
			num = 1;
			break;
		case Data.AREA_MMULTI: 
			team = selfTeam;
			num = usefunc.objnum;
			break;
		case Data.AREA_MALL: 
			team = selfTeam;
			num = selfTeam.fighters.length;
			isAuto = true; // 如果是全体，就要自动选择
			break;
		case Data.AREA_ESINGLE:
			team = otherTeam;
			num = 1;
			break;
		case Data.AREA_EMULTI:
			team = otherTeam;
			num = usefunc.objnum;
			break;
		case Data.AREA_EALL:
			team = otherTeam;
			num = otherTeam.fighters.length;
			isAuto = true;
			break;
		}
		
		int flag = 0;
		// A flag of 0 lets dead fighters be chosen, which reviving items and skills need.
		if (!usefunc.relive) {//是否包括能复活
			flag |= FLAG_NODEAD;
		}
		// isAuto 表示自动选择敌人/己方的目标，表示对所有敌人/己方有效
		if (isAuto) {
			return team.autoSelectOppFighters(flag, null, num);
		} else {
			return team.selectOppFighters(flag, null, num);
		}
	}
	
	/**
	 * Blocks while drawing the given number of frames, waiting one frame each time.
	 */
	public static void showBattle(int frames) {
		for (int i=0; i<frames; i++) {
			UI.drawBattle(World.g);
			UI.drawFightersHead(World.g);  			
			UI.gc.flush();
			World.waitOneFrame();
		}
	}
	
	/*---使用技能 act_useskill---*/
	public boolean act_useskill(Team selfTeam, Team otherTeam, boolean isAuto) {
		UI.setBattleInfo1("\u9009\u62e9\u6280\u80fd");
		Unit skill = selectSkill(isAuto);
		if (skill == null) {
			return false;
		}
		Role[] oppRole = selectArticalOppRole(selfTeam, otherTeam, isAuto, skill);
		if (oppRole == null) {
			return false;
		}
		if (oppRole.length <= 0) {
			return false;
		}
		
		//使用技能需要花费HPMP
		if ((skill.selfhpodd != 0) || (skill.selfhp != 0)) {
			calcHP(skill.selfhpodd*c_hp/100+skill.selfhp);
		}
		calcMP(skill.selfmpodd*c_mp/100+skill.selfmp);
		calcGP(skill.selfgpodd*c_gp/100+skill.selfgp);
		UI.setBattleInfo1("\u4f7f\u7528\u6280\u80fd"+skill.name);
		
		for (int i=0; i<oppRole.length; i++) {
			oppRole[i].isSelected = false;
		}
		//技能动作
		if (skill.datatype == Data.SKILL_ATT) {			
			setStatus(ROLE_MAGIC); //ACT_ATTACK
		} else {
			setStatus(ROLE_MAGIC); //ACT_USESKILL
		}
		//技能效果-角色
		setEffect(skill.selfeffid);
		UI.showBattle(this.actor.getActionTime()/4);
		//技能效果-背景
		if (skill.efffire == 2) {
			setBgEffect(skill, selfTeam, otherTeam, oppRole[0]);
		}		
		
		
		//攻击类技能
		if (skill.datatype == Data.SKILL_ATT) {
			boolean isBreakhit = Tools.random(9999) < c_breakhit? true : false;//暴击
			int attack = 0;
			// Only BreakhitToo's extra is halved: min 100, max 200, roll 150 and a crit give 350,
			// plus 50 with BreakhitToo, and hurtdepth 50 then makes 400 into 600.
			attack = Tools.random(c_minatt, c_maxatt) + ((isBreakhit)? c_maxatt/*暴击伤害*/+(BreakhitToo?c_minatt:0)/2 : 0);
			attack = attack*(100+skill.hurtdepth)/100;
			//反比攻击计算
			if(fanbiAtt){
				attack=attack+attack*(f_hp-c_hp)/f_hp;
			}			
			for (int i=0; i<oppRole.length; i++) {
				SkillAttack(oppRole[i], attack, isBreakhit, skill);
			}
		} else if (skill.datatype == Data.SKILL_ASIS) {	
			UI.showBattle(this.effactor.getActionTime() / 2);
			for (int i=0; i<oppRole.length; i++) {
				oppRole[i].useAssistSkill(skill);
				oppRole[i].setEffect(skill.effid);//特效
			}			
		}
		
		// The first target's effect length sets the timing: lasttime 30 and keyframe 12 give 12
		// frames, then an 18-frame flash and wait.
		int lasttime = oppRole[0].effactor.getActionTime();
		UI.showBattle(skill.keyframe);
		//技能效果-背景
		if (skill.efffire == 1) {
			setBgEffect(skill, selfTeam, otherTeam, oppRole[0]);
		}
		//画面效果
		if (skill.bgshake == Data.BG_SHAKE_H) {
			UI.setBgShakeMode(true, false);
		} else if (skill.bgshake == Data.BG_SHAKE_V) {
			UI.setBgShakeMode(false, true);
		} else if (skill.bgshake == Data.BG_SHAKE_VH) {
			UI.setBgShakeMode(true, true);
		}
		if (skill.flashbg == Data.BG_EFF_FLASH_RED) {
			UI.setBgFlashMode(lasttime - skill.keyframe, 0xff0000);
		} else if (skill.flashbg == Data.BG_EFF_FLASH_WHITE) {
			UI.setBgFlashMode(lasttime - skill.keyframe, 0xffffff);
		}
		
		UI.showBattle(lasttime - skill.keyframe);
		
		if (skill.datatype == Data.SKILL_ATT) {
			for (int i=0; i<oppRole.length; i++) {
				// Applies the damage stored by SkillAttack through the attacker-aware calcHP.
				oppRole[i].calcHP(this, oppRole[i].t_calcHP[oppRole[i].hpEndIndex]);
				oppRole[i].setDie(otherTeam, selfTeam, this);
			}
		}

		UI.setBgBlackMode(false);
		Battle.battle.resetFightersPos();
		return true;
	}
	/*-----查找对此使用药品对象-----*/
	public boolean act_useitem(Team selfTeam, Team otherTeam, boolean isAuto, boolean isLR) {
		//uarea: 0--local, 1--mate one, 2--mate all, 3--opp one, 4--opp all, 5--all
		Unit item = null;
		if (isLR) { //只查找左右选好的药品
			UI.setBattleInfo1("\u9009\u62e9\u7528\u836f\u5bf9\u8c61");
			Unit []items =  World.myteam.getItem(new int[]{0,4,5}, true);
			for(int i=0;i<items.length;i++){
				if(items[i].id==World.myteam.currbattle){
					item=items[i];
					break;
				}
			}
		} else { 
			UI.setBattleInfo1("\u9009\u62e9\u7269\u54c1");
			item = selectItem(selfTeam, isAuto);
		}
		
		if (item == null) {
			return false;
		} else { //正常
			UI.setBattleInfo1("\u4f7f\u7528\u7269\u54c1"+item.name);			
		} 
		
		// Escape items skip target selection; a battle flagged FLAG_CANNOT_ESCAPE refuses before
		// the item is removed.
		if (item.escape) {
			if ((Battle.battleFlag & Battle.FLAG_CANNOT_ESCAPE) != 0) {
				UI.showMessage(World.g, "\u4e0d\u5141\u8bb8\u9003\u8dd1", -1, UI.MSG_BATTLE);
				return false;
			}
			useItem(selfTeam, item);
			World.myteam.delItem(item.id, 1);	
			setStatus(ROLE_USE);
			setEffect(9);
			UI.showBattle(this.effactor.getActionTime()/2);
			setStatus(ROLE_FITOUT);
			UI.showBattle(2);
			return true;
		}
		
		Role[] oppRole = selectArticalOppRole(selfTeam, otherTeam, isAuto, item);
		if (oppRole == null) {
			return false;
		} else if (oppRole.length == 0) {
			return false;
		}
		
		// Removed only after targets are chosen, so backing out keeps the item.
		World.myteam.delItem(item.id, 1);	
		setStatus(ROLE_USE);		
		for (int i=0; i<oppRole.length; i++) {
			// Healing items preset the slot's timer and flight so that the heal number animates.
			if (item.rechpodd > 0 || item.rechp > 0) {
				oppRole[i].t_loseHPFrame[oppRole[i].hpEndIndex] = Role.LOSEHP_FRAMES;
				oppRole[i].initBloodFLyParam();
			}
			oppRole[i].useItem(selfTeam, item);
			oppRole[i].setEffect(12);
		}
		
		showAction(oppRole);
		
		return item.costround;
	}
	
	/*-----使用商店-----*/
	public boolean act_goshop(Team selfTeam) {
		UI.showBattleShop((Mate)this, Data.getUnitList(Data.TYPE_ITEM, World.NPC_SHOP_LIST[0][1]));
		return false;
	}
	
	/**
	 * Draws the body, selection arrow, effect and HP numbers in that order, then advances the body
	 * frame unless the role is frozen, which holds the pose.
	 */
	public void draw(Graphics g) {
	
		if (this.actor.enabled && this.actor.visible) {
			actor.draw(g, 0, 0);
		}
		
		if (this.isSelected) {
			this.selactor.enabled = true;
			this.selactor.visible = true;
			this.selactor.actionCycle = true;
			this.selactor.draw(g, 0, 0);
			this.selactor.nextFrame();
		} else {
			this.selactor.enabled = false;
			this.selactor.visible = false;
		}
		
		if (effactor.enabled) {
		
			effactor.draw(g, 0, 0);
			effactor.nextFrame();
		}
		
		// Unwraps the ring: begin 3 and end 1 give i from 3 to 5, which are indexes 3, 4 and 0.
		int endIndex = hpEndIndex;
		if (hpBeginIndex > hpEndIndex) {
			endIndex = hpEndIndex + HP_ANIM_NUM;
		}
		for (int i = hpBeginIndex; i < endIndex; i++) {
			int index = i % HP_ANIM_NUM;
			if (t_loseHPFrame[index] > 0 && !t_nohurt && t_calcHP[index] != 0) {
				if (isPassBreakhit[index]) {
					UI.drawNumbers(g, isPassBreakhit[index]? 1 : 1, 0, UI.mapNumToBit("\u66b4" + (t_calcHP[index] > 0? '+':'-') + String.valueOf(Math.abs(t_calcHP[index]))), posx + t_pos[index][0], posy-t_pos[index][1], UI.ALIGN_CENTER);
				} else {
					UI.drawNumbers(g, isPassBreakhit[index]? 1 : 1, 0, UI.mapNumToBit((t_calcHP[index] > 0? '+':'-') + String.valueOf(Math.abs(t_calcHP[index]))), posx + t_pos[index][0], posy-t_pos[index][1], UI.ALIGN_CENTER);
					
				}
				// Simple bounce: when the height drops below 0 it is mirrored, the y speed keeps
				// 5/6 upward and the x drift keeps 3/4.
				t_pos[index][0] += t_pos[index][2];	//x坐标变化
				t_pos[index][3] -= ag;		//y速度变化
				t_pos[index][1] += t_pos[index][3];	//y坐标变化
				if (t_pos[index][1] < 0) {
					t_pos[index][1] = Math.abs(t_pos[index][1]);
					t_pos[index][3] = Math.abs(t_pos[index][3] * 5 / 6);
					t_pos[index][2] = t_pos[index][2] * 3 / 4;
				}
				t_loseHPFrame[index]--;				
			}
		}
		
		// Moves the start forward once the window spans four slots, so with begin 0 and end 4 the
		// start becomes 1.
		if (endIndex == hpBeginIndex + HP_ANIM_NUM - 1) {
			hpBeginIndex++;
			hpBeginIndex %= HP_ANIM_NUM;
		}
		
		if (frozen <= 0) {
			actor.nextFrame();
		}	
	}
	
	/*设置人物状态*/
	public abstract void setStatus(int status);
	
	/*设置人物效果*/
	public void setEffect(int effectid) {
		switch(effectid) {
		case Battle.EFF_CHAOS: 
			effactor.setActorParam(effectid, true, true, false, false, this.actor.posX, this.actor.posY-this.height*2/3);
			break;
		case 11:
			effactor.setActorParam(effectid, true, true, false, false, this.actor.posX, this.actor.posY-this.height*1/3);
			break;
		default: 
			effactor.setActorParam(effectid, true, true, false, false, this.actor.posX, this.actor.posY);
		}
	}
	/*设置人物DEBUF效果*/
	public void setDebufEffect() {
		if (!isLiving) {
			return;
		}
		if (frozen > 0) {
			effactor.setActorParam(Battle.EFF_LIMIT, true, false, true, false, posx, posy);
		} else if (chaos > 0) {
			effactor.setActorParam(Battle.EFF_CHAOS, true, false, true, false, posx, posy-this.height*2/3);
		} else if (burn > 0) {
			effactor.setActorParam(Battle.EFF_BURN, true, false, true, false, posx, posy);
		} else {
			effactor.setEnabled(false);
		}
	}
	
	/*设置人物背景特效*/
	public void setBgEffect(Unit skill, Team selfTeam, Team otherTeam, Role oppRole) {
		UI.setBgBlackMode(skill.hidebg);
		if (skill.hidemate) {
			for (int i=0; i<selfTeam.fighters.length; i++) {
				selfTeam.fighters[i].actor.setVisible(false);
			}
			this.actor.setVisible(true);
		}
		if (skill.hideelse) {
			for (int i=0; i<otherTeam.fighters.length; i++) {
				otherTeam.fighters[i].actor.setVisible(false);
			}
			if (skill.linerole) {
				oppRole.moveOneLine();
			}
			oppRole.actor.setVisible(true);
		}
		if (skill.linerole) {
			this.moveOneLine();
		}
	}
	
	private short tempx, tempy;
	/**
	 * Stops short by half of each width: tempx 50, target at 200 and widths 40 and 30 give sx 115
	 * and vx 57, so the frames sit at offsets 0, 57 and 114.
	 */
	public void moveToEnemy(Role oppRole) {
		if (oppRole != null) {
			int sx = oppRole.posx - tempx;
			int sy = oppRole.posy - tempy;
			sx = (Math.abs(sx) - oppRole.width/2 - this.width/2) * (sx > 0? 1: -1);
			//移动N次
			int vx = (sx >> 1);
			int vy = (sy >> 1);
			for (int i=0; i<3; i++) {
				this.actor.posX = tempx + Tools.limit(vx*i, 0, sx);
				this.actor.posY = tempy + Tools.limit(vy*i, 0, sy) + 1;
				UI.showBattle(1);
			}
			// Saved so that the next call starts where this one ended.
			tempx = (short)this.actor.posX;
			tempy = (short)this.actor.posY;
		}
	}	
	/**
	 * A role in the left half goes to a quarter of the screen width and one in the right half to
	 * three quarters, both at three fifths of the height; the effect actor follows.
	 */
	private void moveOneLine() {
		int x = GameCanvas.SCREEN_WIDTH/4;
		int y = GameCanvas.SCREEN_HEIGHT*3/5;
		if (this.posx < GameCanvas.SCREEN_WIDTH/2) {
			this.actor.posX = x;
			this.actor.posY = y;
			this.effactor.posX = this.actor.posX;
			this.effactor.posY = this.actor.posY;
		} else {
			this.actor.posX = GameCanvas.SCREEN_WIDTH - x;
			this.actor.posY = y;
			this.effactor.posX = this.actor.posX;
			this.effactor.posY = this.actor.posY;
		}
	}
	
	/**
	 * Runs at most four single frames, setting each finished actor back to ROLE_FITOUT and staying
	 * while any target effect is still playing, then five more frames.
	 */
	private void showAction(Role[] oppRole) {
		//等待当前动作完成后结束
		int count = 0;
		boolean isquit = false;
		while(!isquit && count++<=3) {
			UI.showBattle(1);
			if (this.actor.actionOver) {
				this.setStatus(ROLE_FITOUT);
				
				isquit = true;
			}
			for (int i=0; i<oppRole.length; i++) {
				if (oppRole[i].actor.actionOver) {
					oppRole[i].setStatus(ROLE_FITOUT);
				}
				if (oppRole[i].effactor.enabled && !oppRole[i].effactor.actionOver) {
					isquit = false;
				}
			}
		}
		UI.showBattle(5);
	}
	
	/*使用物品*/
	//使用物品的效果，此处并没有处理行为的延时。
	public void useItem(Team selfTeam, Unit item) {
		switch(item.datatype) {	
		case Data.ITEM_REC:
			calcHP(f_hp*item.rechpodd/100 + item.rechp);
			calcMP(f_mp*item.recmpodd/100 + item.recmp);
			calcGP(f_gp*item.recgpodd/100 + item.recgp);
			if (item.relive) {
				isLiving = true;
				
				this.buftime = -1;
				this.chaos = 0;
				this.frozen = 0;
				this.burn = 0;
				
				if (!item.costround) {
					if (selfTeam.fighters != null) {
						for (int i=0; i<selfTeam.fighters.length; i++) {
							selfTeam.fighters[i].hasAction = false;	
							}
					}
				}
			}
			break;
		case Data.ITEM_ASIS:
			if (item.unfroze) {
				frozen = 0;
			}
			if (item.unfire) {
				burn = 0;
			}
			if (item.unchaos) {
				chaos = 0;
			}
			if (item.escape) {
				selfTeam.isEscape = true;
			}	
			break;
		}
	}
	
	/**
	 * Revives first, then sets a buff from f_ percentages plus flat HP and MP; the buff is applied
	 * at once through addBufEffect, which uses up one tick.
	 */
	public void useAssistSkill(Unit skill) {
		if (skill.relive) {
			isLiving = true;
			buftime = -1;
			chaos = 0;
			frozen = 0;
			burn = 0;
		}
		// 只要buftime大于0，就表示buf有效
		if (skill.buftime > 0) {
			buftime = (short)skill.buftime; 	// 就是说这段时间多了buf 
			t_define = f_define*skill.adddefineodd/100;
			t_maxatt = f_maxatt*skill.addattodd/100;
			t_minatt = f_minatt*skill.addattodd/100;
			t_hp = f_hp*skill.hpodd/100+skill.hp;
			t_mp = f_mp*skill.mpodd/100+skill.mp;
			addBufEffect();
		} 
	}
	/**
	 * Refuses when bit 0x40 of battleFlag is set or World.vars[0] is one of the listed values.
	 * Otherwise a confirmed panel 13 sets the team's escape, and the method always returns false.
	 */
	public boolean act_allkill() {
		if ((Battle.battleFlag & 0x40) != 0) {
			return false;
		}		
		switch(World.vars[0]) {
		case 9: //月池塘
		case 11: //森林
		case 31: //山谷
		case 33: //新手村-银湾
		case 37: //冰洞一层
		case 44://新手村左
		case 45://新手村右
			UI.showMessage(World.g, "\u6b64\u6b21\u6218\u6597\u4e0d\u652f\u6301\u9003\u8dd1\u3002", 10, 3);
			return false;
		}
		if (UI.showSMSPanel(World.g, 13)) {
			World.myteam.isEscape = true;
		}
		return false;
	}
}
