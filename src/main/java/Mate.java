/*
 * Mate is a party member whose stats are built in layers. Base values (b_*) grow by the per-level
 * increments (s_*) on each level-up, and calcFinalAttribute adds the temporary bonuses (e_*),
 * equipped arms and passive skills on top. load reads the mate's static definition from a stream,
 * and loadRecord then overlays saved progress written by saveRecord, so both record methods must
 * keep the same field order. Equipment moves between the arms slots and the shared World.myteam
 * inventory. Most changing operations snapshot getAttribute before and after so the UI can show
 * the difference.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class Mate extends Role {

	boolean isallowbattle;
	public short agree;

	private short sex;
	/**
	 * The s_* values are added to the matching b_* field once per level gained, by
	 * calcOneUpLevelAttribute or by the multiplied growth methods.
	 */
	public short s_hp; // 每级递增
	public short s_mp;
	public short s_gp;
	public short s_minatt;
	public short s_maxatt;
	public short s_define;
	public short s_jink;
	public short s_breakhit;

	public final int BEISHU = 1;

	/**
	 * The e_* values are added after the inherited final calculation and are written to and read
	 * back from the save record.
	 */
	public int e_hp = 0; // 临时属性
	public int e_mp = 0;
	public int e_gp = 0;
	public int e_minatt = 0;
	public int e_maxatt = 0;
	public int e_define = 0;
	public int e_jink = 0;
	public int e_breakhit = 0;

	/**
	 * Cleared to zero whenever recoverAttribute runs.
	 */
	public int t_exp = 0; // 临时经验

	/**
	 * Indexed by equipment slot, with -1 marking an empty slot; load creates 16 empty slots and
	 * loadRecord replaces the array with the saved length.
	 */
	public short[] arms;

	/**
	 * Recounted only while matchArtical checks a skill book, so it is not kept current at other
	 * times.
	 */
	public short skill_pass_cout = 0;// 被动技能个数

	public int S_att;

	public Mate() {
	}

	/**
	 * Does nothing while c_hp is still positive; the team and killer arguments are not used here.
	 */
	public void setDie(Team selfTeam, Team killerTeam, Role killer) {
		if (c_hp > 0) {
			return;
		}
		setStatus(ROLE_DIE);
	}

	/**
	 * No experience is gained while dead or once level sits at the last index of World.EXP_LEVEL.
	 */
	public void addExp(int addexp) {
		if (!isLiving || level >= World.EXP_LEVEL.length - 1) {
			return;
		}
		exp += addexp;
		StringBuffer sb = new StringBuffer();
		// Captured before the loop so the final difference covers every level gained by this one
		// call.
		int[] oldatt = getAttribute();
		int curlevel = level;

		// Each pass spends EXP_LEVEL[level] for one level, e.g. level 3 with EXP_LEVEL[3]=100 and
		// exp 140 leaves exp 40 at level 4, then repeats while exp still covers the next entry.
		while (exp >= World.EXP_LEVEL[level]) {
			boolean b1 = level >= World.levelLimit;
			boolean b2 = !World.DENGJI;
			// At the level cap with World.DENGJI off, a panel is shown and the loop ends with the
			// surplus experience kept.
			if (b1 & b2) {
				UI.showSMSPanel(World.g, 4);
				if (level >= World.levelLimit) {
					break;
				}
			} else {
				exp -= World.EXP_LEVEL[level];
				level++;
				// Reaching the last table index clamps exp to that entry's value and stops
				// levelling.
				if (level < World.EXP_LEVEL.length - 1) {
					calcOneUpLevelAttribute();
					refreshAttribute();
					recoverAttribute();
					// 学习高级技能
					short skillid = World.SKILL_LEVEL[id][level];
					if (skillid != -1) {
						addSkill(skillid);
						sb.append(strWarn);
						sb.append('|');
					}
				} else {
					exp = World.EXP_LEVEL[World.EXP_LEVEL.length - 1];
					break;
				}
			}
		}

		if (level > curlevel) {
			Tools.playSound(2, false);
			UI.showInfoPanel(World.g,
					new StringBuffer().append(name).append("升级了").toString(),
					new StringBuffer().append(curlevel).append("级->").append(
							level).append("级|").append(sb.toString())
							.toString(), true);
			UI.showBattle(1);
			int[] newatt = getAttribute();
			for (int i = 0; i < newatt.length; i++) {
				newatt[i] -= oldatt[i];
			}
			UI.showUpInfo(World.g, newatt, true, id, true, true, this);
		}
		UI.showBattle(1);

	}

	/**
	 * HP growth also gets a small random offset from Tools.random(-1, 1), so repeated level-ups
	 * can differ.
	 */
	public void calcOneUpLevelAttribute() {
		b_hp += s_hp + Tools.random(-1, 1);
		b_mp += s_mp;
		b_gp += s_gp;
		b_minatt += s_minatt;
		b_maxatt += s_maxatt;
		b_define += s_define;
		b_jink += s_jink;
		b_breakhit += s_breakhit;
	}

	/**
	 * Reads the shared World.M_* values, which useItem sets just before calling this and clears
	 * right after.
	 */
	public void calcUpLevelAttribute() {
		b_hp += World.M_hp;
		b_mp += World.M_mp;
		b_gp += s_gp;
		b_minatt += World.M_minatt;
		b_maxatt += World.M_maxatt;
		b_define += World.M_define;
		b_jink += World.M_jink;
		b_breakhit += World.M_breakhit;
	}

	/**
	 * Applies five levels of growth at once, with no random HP offset.
	 */
	public void calcUpLevelAttribute5lv() {
		b_hp += 5 * s_hp;
		b_mp += 5 * s_mp;
		b_gp += 5 * s_gp;
		b_minatt += 5 * s_minatt;
		b_maxatt += 5 * s_maxatt;
		b_define += 5 * s_define;
		b_jink += 5 * s_jink;
		b_breakhit += 5 * s_breakhit;
	}

	/**
	 * The parameter shadows the level field; a negative count subtracts growth.
	 */
	public void calcUpLevelAttribute(int level) {
		b_hp += level * s_hp;
		b_mp += level * s_mp;
		b_gp += level * s_gp;
		b_minatt += level * s_minatt;
		b_maxatt += level * s_maxatt;
		b_define += level * s_define;
		b_jink += level * s_jink;
		b_breakhit += level * s_breakhit;
	}

	/**
	 * HP and MP add a flat amount plus a percentage of the base, e.g. hplimit 20, hpodd 10 and
	 * b_hp 300 give 20 + 10*300/100 = 50.
	 */
	private void addFinalAttribute(Unit unit) {
		f_hp += unit.hplimit + unit.hpodd * b_hp / 100;
		f_mp += unit.mplimit + unit.mpodd * b_mp / 100;
		f_gp += unit.gplimit;
		f_minatt += unit.minatt;
		f_maxatt += unit.maxatt;
		f_define += unit.define;
		f_jink += unit.jink;
		f_breakhit += unit.breakhit;
		f_nicety += unit.nicety + unit.nicety_s;
	}

	/**
	 * Arms must already be set by load or loadRecord, since its length is read here.
	 */
	public void calcFinalAttribute() {
		super.calcFinalAttribute();
		f_hp += e_hp;
		f_mp += e_mp;
		f_gp += e_gp;
		f_minatt += e_minatt;
		f_maxatt += e_maxatt;
		f_define += e_define;
		f_jink += e_jink;
		f_breakhit += e_breakhit;
		// Integer division, e.g. b_dishurt 5, b_dishurtodd 3 at level 12 gives 5 + 36/10 = 8.
		f_dishurt = (short) (b_dishurt + b_dishurtodd * level / 10);
		for (int i = 0; i < arms.length; i++) {
			if (arms[i] > -1) {
				Unit unit = Data.getUnitValue(Data.TYPE_ARM, arms[i]);
				addFinalAttribute(unit);
			}
		}
		for (int i = 0; i < skills.length; i++) {
			if (skills[i] > -1) {
				Unit unit = Data.getUnitValue(Data.TYPE_SKILL, skills[i]);
				if (unit.datatype == Data.SKILL_PASS) { // 被动技能
					addFinalAttribute(unit);
				}
			}
		}
	}

	public void recoverAttribute() {
		super.recoverAttribute();
		t_exp = 0;
	}

	/**
	 * Must run after the inherited load, since it continues reading the same stream in a fixed
	 * order.
	 */
	public void load(DataInputStream dis) {
		super.load(dis);
		try {
			b_mp = dis.readShort();
			b_gp = dis.readShort();
			// Read as a short but narrowed to byte before storing.
			sex = (byte) dis.readShort();
			agree = dis.readShort();
			s_mp = dis.readShort();
			dis.readShort();// 货币
			s_minatt = dis.readShort();
			s_maxatt = dis.readShort();
			s_define = dis.readShort();
			s_jink = dis.readShort();
			s_breakhit = dis.readShort();
			s_hp = dis.readShort();
			// These entries are read only to move the stream past them.
			int count = dis.readShort();

			for (int i = 0; i < count; i++) {// 专属装备
				dis.readShort();
			}

			arms = new short[16];
			for (int i = 0; i < arms.length; i++)
				arms[i] = -1;
			short[] subarms = new short[arms.length];
			for (int i = 0; i < subarms.length; i++)
				subarms[i] = 0;
			// Values are read to keep the stream aligned up to the trailing UTF text.
			int[] proValue = new int[dis.readShort()];
			for (int i = 0; i < proValue.length; i++)
				proValue[i] = dis.readShort();

			dis.readUTF();// Text
		} catch (IOException ex) {
		}
	}

	/**
	 * The write order here must match loadRecord exactly.
	 */
	public void saveRecord(DataOutputStream dos) {
		try {
			// Array lengths and level are written as single bytes, so they must stay within a
			// signed byte for readByte to return them unchanged.
			dos.writeByte(arms.length);
			for (int i = 0; i < arms.length; i++) {
				dos.writeShort(arms[i]);
			}

			dos.writeByte(skills.length);
			for (int i = 0; i < skills.length; i++) {
				dos.writeShort(skills[i]);
			}

			dos.writeByte((byte) (level));
			dos.writeInt(exp);
			// The int e_* and b_* fields are written as shorts, so values outside the short range
			// do not survive a save.
			dos.writeShort(e_minatt);
			dos.writeShort(e_maxatt);
			dos.writeShort(e_define);
			dos.writeShort(e_breakhit);
			dos.writeShort(e_jink);
			dos.writeShort(e_hp);
			dos.writeShort(e_mp);
			dos.writeShort(e_gp);
			dos.writeShort(b_hp);
			dos.writeShort(b_mp);
			dos.writeShort(b_gp);
			dos.writeShort(b_minatt);
			dos.writeShort(b_maxatt);
			dos.writeShort(b_define);
			dos.writeShort(b_jink);
			dos.writeShort(b_breakhit);

			dos.writeShort(c_hp);
			dos.writeShort(c_mp);
			dos.writeShort(c_gp);
			dos.writeBoolean(isallowbattle);
		} catch (IOException ioe) {
		}
	}

	public void loadRecord(DataInputStream dis) {
		try {
			arms = new short[dis.readByte()];
			for (int i = 0; i < arms.length; i++) {
				arms[i] = dis.readShort();
			}

			skills = new short[dis.readByte()];
			for (int i = 0; i < skills.length; i++) {
				skills[i] = dis.readShort();
			}

			level = dis.readByte();
			// Here level holds the value just read, while b_level has not yet been read from this
			// record.
			calcUpLevelAttribute(level - b_level);

			exp = dis.readInt();

			e_minatt = dis.readShort();
			e_maxatt = dis.readShort();
			e_define = dis.readShort();
			e_breakhit = dis.readShort();
			e_jink = dis.readShort();
			e_hp = dis.readShort();
			e_mp = dis.readShort();
			e_gp = dis.readShort();

			b_hp = dis.readShort();
			b_mp = dis.readShort();
			b_gp = dis.readShort();
			b_minatt = dis.readShort();
			b_maxatt = dis.readShort();
			b_define = dis.readShort();
			b_jink = dis.readShort();
			b_breakhit = dis.readShort();

			// Runs before the current values are read, so the saved c_hp, c_mp and c_gp replace
			// the full values recoverAttribute sets.
			refreshAttribute();
			recoverAttribute();

			c_hp = dis.readShort();
			c_mp = dis.readShort();
			c_gp = dis.readShort();
			// A saved HP of exactly zero restores the mate as dead.
			if (c_hp == 0) {
				isLiving = false;
			}
			isallowbattle = dis.readBoolean();
		} catch (IOException ioe) {
		}
	}

	/**
	 * Automatic control always attacks; manual control asks the UI.
	 */
	public int selectAction(boolean isAuto) {
		if (isAuto) {
			return ACT_ATTACK;
		} else {
			return UI.selectAction(this);
		}

	}

	public void setStatus(int action) {
		// A dead mate always shows the death pose, whatever action was requested.
		if (!isLiving) {
			action = ROLE_DIE;
		}
		switch (action) {
		case ROLE_FITOUT:
			actor.setActorParam(action, false, false, true, false, posx, posy);
			// Below a third of maximum HP actor action 5 is shown instead, e.g. f_hp 300 and c_hp
			// 99 is under 100.
			if (c_hp < f_hp / 3) {
				actor.setActorParam(5, false, false, true, false, posx, posy);
			}
			break;
		case ROLE_ATTACK0:
		case ROLE_ATTACK1:
			actor.setActorParam(action, false, false, true, false, actor.posX,
					actor.posY);
			break;
		default:
			actor
					.setActorParam(action, false, false, true, false,
							actor.posX, actor.posY);
			break;
		}
	}

	public static final int ARM_WEAPON = 0;
	public static final int SKILL_LAST = 125;
	public static final int SKILL_TOPLEVEL = 6;

	/**
	 * Sets strWarn in every case: a known skill changes nothing, a skill whose replaceid matches a
	 * held skill replaces it in place, and any other skill grows the array by one.
	 */
	public void addSkill(int skillid) {
		Unit newsk = Data.getUnitValue(Data.TYPE_SKILL, skillid);
		if (Tools.isInIntArray((short) skillid, skills)) {
			strWarn = new StringBuffer().append("已经领悟").append(newsk.name)
					.toString();
			return;
		}
		for (int i = 0; i < skills.length; i++) {
			// The skills[i] > -1 test keeps a replaceid of -1 from matching an empty slot.
			if (skills[i] > -1 && skills[i] == newsk.replaceid) {
				strWarn = new StringBuffer().append(newsk.name).append("等级提升")
						.toString();
				skills[i] = (short) skillid;
				return;
			}
		}
		strWarn = new StringBuffer().append("习得").append(newsk.name).toString();
		short[] newskill = new short[skills.length + 1];
		Tools.arraycopy(skills, 0, newskill, 0, skills.length);
		newskill[skills.length] = (short) skillid;
		skills = newskill;
	}

	/**
	 * Matching slots become -1 rather than being removed, so the array length stays the same.
	 */
	public void delSkill(int skillid) {
		Data.getUnitValue(Data.TYPE_SKILL, skillid);
		for (int i = 0; i < skills.length; i++)
			if (skills[i] == skillid)
				skills[i] = -1;
	}

	/**
	 * In automatic mode skill 0 is returned regardless of which skills the mate holds.
	 */
	public Unit selectSkill(boolean isAuto) {// 技能
		Unit[] batskill = Data.getUnits(Data.TYPE_SKILL, skills, 12 << 20);
		if (isAuto) {
			return Data.getUnitValue(Data.TYPE_SKILL, 0);
		} else {
			return UI.showBattleList(batskill, this, 2);
		}
	}

	/**
	 * The result has one entry per slot, with null where the slot is empty.
	 */
	public Unit[] getSkills() {
		Unit[] skilllist = new Unit[skills.length];
		for (int i = 0; i < skills.length; i++) {
			if (skills[i] != -1) {
				skilllist[i] = Data.getUnitValue(Data.TYPE_SKILL,
						skills[i]);
			}
		}
		return skilllist;
	}

	/**
	 * Keeps only skills whose datatype appears in type, so the result has no empty entries.
	 */
	public Unit[] getSkills(int[] type) {
		Vector vector = new Vector();
		for (int i = 0; i < skills.length; i++) {
			if (skills[i] > -1) {
				Unit unit = Data.getUnitValue(Data.TYPE_SKILL,
						skills[i]);
				if (Tools.getIndexFromArray(unit.datatype, type) >= 0) {
					vector.addElement(unit);
				}
			}
		}
		Unit[] list = new Unit[vector.size()];
		for (int i = 0; i < list.length; i++) {
			list[i] = (Unit) vector.elementAt(i);
		}
		return list;
	}

	/**
	 * Items come from the shared team inventory for the listed item types; automatic mode picks
	 * one at random, and with none held it falls back to the UI list.
	 */
	public Unit selectItem(Team selfTeam, boolean isAuto) { // 药品
		Unit[] items = World.myteam.getItem(new int[] { 0, 4, 5 }, true);
		if (isAuto && items.length > 0) {
			return items[Tools.random(0, items.length - 1)];
		} else {
			return UI.showBattleList(items, this, 1);
		}
	}

	/**
	 * Skill books teach their skill instead of going through the inherited item use; attributes
	 * are refreshed in both cases.
	 */
	public void useItem(OwnTeam selfTeam, Unit item) {
		if (item.datatype != Data.ITEM_BOOK) {
			// These ids set shared World.M_* values, apply one growth step and clear them again, so
			// a later item does not add this one's value once more.
			if (item.godrec) {
				if (item.id == 12)
					World.M_hp = 50;
				if (item.id == 13)
					World.M_mp = 40;
				if (item.id == 14)
					World.M_jink = 200;
				if (item.id == 15)
					World.M_breakhit = 200;
				if (item.id == 16) {
					World.M_minatt = 30;
					World.M_maxatt = 30;
				}
				if (item.id == 17)
					World.M_define = 10;
				calcUpLevelAttribute();
				World.M_hp = World.M_mp = World.M_minatt = World.M_maxatt = World.M_define = World.M_jink = World.M_breakhit = 0;
			}
			super.useItem(selfTeam, item);
		} else {
			addSkill(item.skillid);// 学习技能
		}
		refreshAttribute();
	}

	/**
	 * The nine entries are in the order that testNewArm fills; index 6 repeats f_maxatt and index
	 * 7 is breakhit divided by 100.
	 */
	public int[] getAttribute() {
		return new int[] { f_maxatt, f_minatt, f_define,
				-b_dishurtodd * f_define, f_hp, f_mp, f_maxatt,
				f_breakhit / 100, f_jink };
	}

	/**
	 * Actually applies the item, so the item is used; the return value is the resulting change per
	 * attribute.
	 */
	public int[] getUseItemAttribute(OwnTeam selfTeam, Unit item) {
		int[] oldatt = getAttribute();
		useItem(selfTeam, item);
		int[] newatt = getAttribute();
		for (int i = 0; i < oldatt.length; i++) {
			newatt[i] -= oldatt[i];
		}
		return newatt;
	}

	/**
	 * Returns null for an empty slot; type is the slot index.
	 */
	public Unit getArm(int type) {
		if (arms[type] == -1) {
			return null;
		}
		return Data.getUnitValue(Data.TYPE_ARM, arms[type]);
	}

	/**
	 * Compares only the two equipment units, not recomputed totals; an empty slot is compared
	 * against a freshly built Unit.
	 */
	public int[] testNewArm(Unit newarm) {
		int[] change = getAttribute();
		Unit oldarm = getArm(newarm.armtype);
		if (oldarm == null) {
			oldarm = new Unit();
		}
		change[0] = newarm.maxatt - oldarm.maxatt;
		change[1] = newarm.minatt - oldarm.minatt;
		change[2] = newarm.define - oldarm.define;
		change[3] = -b_dishurtodd * change[2];
		change[4] = newarm.hplimit - oldarm.hplimit;
		change[5] = newarm.mplimit - oldarm.mplimit;
		change[6] = newarm.maxatt - oldarm.maxatt;
		change[7] = (newarm.breakhit - oldarm.breakhit) / 100;
		change[8] = newarm.jink - oldarm.jink;
		return change;
	}

	/**
	 * Leaves out the unit already equipped, by id, and keeps only units that pass the ARM_WEAPON
	 * check.
	 */
	public Unit[] getAvaiableArms(Unit arm, int type, int mateIndex) {
		Unit[] armlist = World.myteam.getArms(
				new int[] { type }, mateIndex);
		Vector vector = new Vector();
		for (int i = 0; i < armlist.length; i++) {
			if (arm == null || arm.id != armlist[i].id) {
				if (this.matchArtical(ARM_WEAPON, armlist[i])) {
					vector.addElement(armlist[i]);
				}
			}
		}
		Unit[] list = new Unit[vector.size()];
		for (int i = 0; i < list.length; i++) {
			list[i] = (Unit) vector.elementAt(i);
		}
		return list;
	}

	/**
	 * The removed arm goes back into the team inventory before attributes are recomputed.
	 */
	public int[] delArm(int index) {
		int[] oldatt = getAttribute();

		short oldid = arms[index];
		arms[index] = -1;
		if (oldid > -1) {
			World.myteam.addArm(oldid, 1);
		}
		refreshAttribute();
		int[] newatt = getAttribute();
		for (int i = 0; i < oldatt.length; i++) {
			newatt[i] -= oldatt[i];
		}
		return newatt;
	}

	/**
	 * The previous arm is returned to inventory first, so even when the new arm is rejected and
	 * null is returned, the slot ends up empty.
	 */
	public int[] replaceArm(int index, Unit newarm) {
		int[] oldatt = getAttribute();
		short oldid = arms[index];
		if (oldid > -1) {
			World.myteam.addArm(oldid, 1);
		}

		if (newarm == null) {
			arms[index] = -1;
		} else {
			if (this.matchArtical(ARM_WEAPON, newarm)) {
				arms[index] = newarm.id;
				World.myteam.delArm(newarm.id, 1);
			} else {
				arms[index] = -1;
				refreshAttribute();
				return null;
			}
		}
		refreshAttribute();
		int[] newatt = getAttribute();
		for (int i = 0; i < oldatt.length; i++) {
			newatt[i] -= oldatt[i];
		}
		return newatt;
	}

	/**
	 * Checks run in order, and the first failure stores its reason in strWarn before returning
	 * false.
	 */
	public boolean matchArtical(int type, Unit unit) {
		if (unit == null) {
			return false;
		}
		if (!super.matchArtical(type, unit)) {
			return false;
		}
		// 检测流派
		if (type == ARM_WEAPON) {
			// A weapon is usable only when zhuanshu equals 4 or this mate's id.
			if (unit.zhuanshu != 4 && unit.zhuanshu != this.id) {
				strWarn = "不能使用";
				return false;
			}
		} else if (type == Data.TYPE_ITEM) {
			if (unit.datatype == Data.ITEM_BOOK) {
				Unit sk = Data.getUnitValue(Data.TYPE_SKILL, unit.skillid);
				skill_pass_cout = 0;
				for (int i = 0; i < skills.length; i++) {
					if (skills[i] > -1
							&& Data.getUnitValue(Data.TYPE_SKILL, skills[i]).datatype == Data.SKILL_PASS) {
						skill_pass_cout++;
					}
				}
				// A skill book also needs the mate's level to reach the taught skill's
				// limskilllevel.
				if (sk.limskilllevel > level) {
					strWarn = "使用级别不够";
					return false;
				}
			} else if (unit.datatype == 5) {
				strWarn = "任务道具不可使用";
				return false;
			}
		}
		// A dead mate may use only units marked relive.
		if (!isLiving && !unit.relive) {
			strWarn = "角色已经死亡";
			return false;
		}
		if (level < unit.uselevel) {
			strWarn = "使用级别不够";
			return false;
		}
		return true;
	}
}
