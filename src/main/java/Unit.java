/**
 * Plain data record with only public fields. Unset numbers stay 0, flags false, and strings and
 * arrays null until filled elsewhere.
 */
public class Unit {

	public byte datatype;		//数据类型 详见设计制作规范
	public String name;			//名称
	public String intro;
	public short id;			//物品或任务位置
	public byte effid;			//效果ID
	public byte selfeffid;			//自身效果ID
	public byte objnum;			//目标数量

	/**
	 * Byte fields hold -128 to 127, enough for 0 to 100 odds but not for larger values.
	 */
	public byte recmpodd;			//回蓝几率
	public byte rechpodd;			//回血几率
	public byte recgpodd;			//回士气几率
	/**
	 * Prices are shorts, so neither can exceed 32767.
	 */
	public short price;			//出售价格
	public short reprice;			//买入价格
	public short recmp;			//回蓝
	public short rechp;			//回血
	public short recgp;			//回士气
	public boolean costround;			//消耗回合
	public boolean relive;			//战斗复活
	public boolean godrec;		    //仁人回复
	public byte usearea;		//使用区域
	public byte ITEMype;		//物品类型
	public byte uselevel;		//使用等级

	public byte Gemtype;			//宝石类型
	public byte GStype;			//挂式类型
	public short encourageGold;	//强化金币
	public short encourageEquip;   //强化灵石
	public short encourageItem;	//强化毛矿
	public boolean trade;			//是否可叫卖
	public byte Missionsicon;   //任务头像
	public byte Missionstype;   //任务种类 1：主 2：墨宝
	public short skillid;  		//技能ID
	public byte sex;			//性别限制
	public boolean unfroze;   	//是否讲解冻结
	public boolean unfire;   	//是否解灼烧
	public boolean unchaos;   	//是否解混乱
	public boolean escape;   	//是否可逃跑
	public boolean backtown;   	//是否可返回城镇
	public String descforget;   //遗忘描述
	public byte itemtype;   	//装备类型
	public byte nicety;  		//装备特技
	public byte iceanti;    	//冰冻抗性
	public byte icehurt;    	//冰冻打击
	public byte iceround;    	//冰冻回合
	public byte fireanti;    	//灼烧抗性
	public byte firehurt;    	//灼烧打击
	public byte fireround;    	//灼烧回合
	public byte thunderanti;    //混乱抗性
	public byte thunderhurt;    //混乱打击
	public byte thunderround;   //混乱回合
	public short hplimit; 		//对方医疗限制
	public short mplimit; 		//对方计策限制
	public short gplimit; 		//对方士气限制
	public short minatt;		//最小攻击
	public short maxatt;		//最大攻击
	public short define;		//防御
	public short jink;			//敏捷
	public short breakhit;		//破防
	/**
	 * Null until assigned; check before indexing.
	 */
	public byte[] suiteneed;	//套装需求

	//护身符： nicety 攻气法 1 2 3
	//			hplimit  剩余时间（百分比）
	//			mplimit	 漏血几率（百分比）
	//			gplimit  漏蓝几率（百分比）

	public byte armtypeicon;   //兵器图标
	public byte zhuanshu;   //装备专术
	public byte armtype;  		//防具类型

	public byte replaceid;			//替身

	public byte selfhpodd;			//自身恢复HP概率
	public byte selfmpodd;		    //自身恢复MP概率
	public byte selfgpodd;			//自身恢复GP概率
	public byte hurtdepthodd;		//对侧伤害深度杖对舍身概率
	public byte antipower;			//地煞额外反震
	public byte defineodd;			//%提高防御

	public byte limskilllevel;		//技能等级 0

	public short selfhp;			//HP提升值
	public short selfmp;			//MP提升值
	public short selfgp;			//GP提升值
	public short hurtdepth;			//伤害深度
	public short keyframe;			//关键帧

	public boolean hidebg;		//隐藏背景
	public boolean hidemate;	//隐藏队友
	public boolean hideelse;	//隐藏其他
	public boolean linerole;	//分担兄弟物理
	public boolean special;		//特殊敌人
	public String nextpower;	//被裂地散风时可获得下一个层的技能
	public String nextdesc;		//被裂地散风时显示的描述

	public byte atttype; //攻击属性
	public byte antitype; //抗性属性
	public byte hurttype; //攻击伤害方式
	public byte costtype; //haste封印时的代价类型
	public byte efffire;     //侧光打击
	public byte bgshake;   //画面震荡
	public byte flashbg;     //一闪一闪亮星星
	public byte parteff;    //废除

	public byte hpodd;   //医疗概率
	public byte mpodd;   //计策概率
	public byte bufodd;    //废除
	public byte buftime;     //自然回季数（废除）
	public byte addattodd;   //都具备百分之多少概率有增加（废除）
	public byte adddefineodd;   //都具备百分之多少概率有减短（废除）

	public short hp;     //医疗效果
	public short mp;     //计策效果
	public short bufvalue;    //增益值
	public byte limithpodd; //无法医疗的概率
	public byte limitmpodd;  //无法计策的概率
	public short nicety_s;     //巫法修正值(唯有笛技需要策法修正)
	/**
	 * Both arrays are null until assigned.
	 */
	public short[] attvalue;   //攻防值
	public short[] antinicetyarray;	//反震
	public short count;   //攻防计数器
	public byte att;		//特技说明 坎魔泪， 坎血祭，和产生的侠义巫法
}
