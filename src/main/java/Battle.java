/*
 * Runs one turn-based fight. enterBattle loads the enemy team, builds its monsters, merges both
 * sides into the fighter array, loads animations and places everyone on screen. runBattle then
 * alternates team turns until battleResult becomes nonzero, and dealAfterBattle applies the
 * outcome and frees battle resources. The static battle, battleFlag, otherFlag and battleResult
 * fields carry state between these steps and the team code.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public class Battle {

	private Graphics g = World.g;

	public Team ownTeam, enemyTeam;

	public static int battleFlag, otherFlag;

	public Role[] fighter;

	public int enterBattle(int enemyTeamID, int flag, int other) {
		battleFlag = flag;
		otherFlag = other;
		UI.initBattleResource();
		UI.drawLoading(20);
		EnemyTeam et = new EnemyTeam(enemyTeamID);
		et.loadFighters();
		UI.drawLoading(30);
		// The returned array is indexed by each fighter id, so it must reach every id listed in
		// fightersId.
		Monster[] enemy = World.readEnemyFromFile(Tools.upArrayIndex(et.fightersId, true));
		// Each enemy fighter gets its own Monster built from the template, so templates can be
		// dropped right after.
		for (int i = 0; i < et.fightersId.length; i++)
			et.fighters[i] = new Monster(enemy[et.fightersId[i]]);
		for (int i = 0; i < enemy.length; i++)
			enemy[i] = null;
		enemy = null;
		UI.drawLoading(40);
		World.myteam.loadFighters();
		UI.drawLoading(50);
		ownTeam = World.myteam;
		enemyTeam = et;
		mergeFighters();
		UI.drawLoading(60);
		loadActors();
		UI.drawLoading(70);
		// There are three mate slots and five enemy slots, taken from the fixed position tables.
		World.myteam.init(MATE_INIT_POS);
		et.init(ENEMY_INIT_POS);
		UI.drawLoading(80);
		// Status and attributes are set only after positions are assigned.
		for (int i = 0; i < fighter.length; i++) {
			fighter[i].setStatus(Role.ROLE_FITOUT);
			fighter[i].refreshAttribute();
		}
		UI.drawLoading(100);
		Tools.playSound(1, true);
		dealBeforeBattle();
		runBattle();
		dealAfterBattle(battleResult);
		GameCanvas.resetKey();
		return battleResult;
	}

	String battle_msg = "";
	String battle_name = "";

	public void setBattleMessage(String name, int faceId, int facial, String msg) {
		battle_msg = msg;
		battle_name = name;
		battle_faceId = faceId;
		battle_facial = facial;
	}

	public void dealBeforeBattle() {
		// The result is reset here; a nonzero value left from a previous fight would end runBattle
		// after the first turn.
		battleResult = 0;
		// For the steal flags, otherFlag is used as the new position of the affected team.
		if ((battleFlag & FLAG_STEAL_EMEMY) != 0)
			ownTeam.pos = otherFlag;
		if ((battleFlag & FLAG_BE_STEAL) != 0)
			enemyTeam.pos = otherFlag;
		// With no message set, the black screen and intro display are skipped.
		if (battle_msg == null || battle_msg.length() == 0)
			return;
		World.g.setColor(0);
		World.g.fillRect(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		UI.showBattle(1);
	}

	private void dealAfterBattle(int result) {
		UI.showBattle(6);
		// Burn, chaos, frozen and buff counters are cleared so they do not carry into the next
		// fight.
		for (int i = 0; i < ownTeam.fighters.length; i++) {
			Role mate = ownTeam.fighters[i];
			mate.burn = 0;
			mate.chaos = 0;
			mate.frozen = 0;
			mate.buftime = 0;
		}
		switch (result) {
		case RESULT_WIN: {
			((OwnTeam) ownTeam).dealWinPrice();
			break;
		}
		case RESULT_LOSE: {
			UI.showMessage(g, "我方战败。", 10, UI.MSG_BATTLE);
			break;
		}
		case RESULT_SELF_ESCAPE: {
			UI.showMessage(g, "我方逃跑", 10, UI.MSG_BATTLE);
			break;
		}
		}
		// With FLAG_MUST_LOSE set or otherFlag equal to 1, the own team is revived whatever the
		// result.
		if ((FLAG_MUST_LOSE & battleFlag) != 0
				|| otherFlag == 1)
			ownTeam.reliveAll();
		// Release order is fighter array, then both teams' fighters, then battle UI, after which
		// the scene reloads its own resources.
		Tools.disposeObject(fighter);
		fighter = null;
		ownTeam.disposeFighters();
		enemyTeam.disposeFighters();
		ownTeam = null;
		enemyTeam = null;
		UI.releaseBattleResource();
		Tools.playSound(0, true);
		World.scene.initResource();
	}

	private void loadActors() {
		// Animations are cached by path plus effect, so fighters with the same key share one
		// Animation; a failed load leaves anim null.
		Hashtable ht = new Hashtable();
		Actor effActor = new Actor(
				"effect",
				0, true);
		Actor selArrowActor = new Actor(
				"a_zhishi",
				0, true);
		for (int i = 0; i < fighter.length; i++) {
			Role role = fighter[i];
			role.actor = new Actor();
			String tmpKey = role.path + role.effect;
			if (ht.containsKey(tmpKey))
				role.actor.anim = (Animation) ht.get(tmpKey);
			else
				try {
					role.actor.anim = new Animation(role.path, role.effect,
							true);
					ht.put(tmpKey, role.actor.anim);
				} catch (Exception ex) {
				}
			// Each fighter gets its own copy of the effect and selection-arrow actors.
			role.effactor = effActor.copy();
			role.selactor = selArrowActor.copy();
		}
	}

	/**
	 * These are bit masks OR-ed into battleFlag; otherFlag means a position, a turn count or a
	 * revive trigger depending on which flags are set.
	 */
	public static final int FLAG_NORMAL_BATTLE = 0x0001;

	public static final int FLAG_AUTO_BATTLE = 0x0002;

	public static final int FLAG_CANNOT_ESCAPE = 0x0004;

	public static final int FLAG_CANNOT_RELIVE = 0x0008;

	public static final int FLAG_BE_STEAL = 0x0010;

	public static final int FLAG_STEAL_EMEMY = 0x0020;

	public static final int FLAG_MUST_LOSE = 0x0040;

	public static final int FLAG_KEEP_SOMEROUND = 0x0080;

	public static final int FLAG_PROTECT_SOMEONE = 0x0100;
	
	public static final int FLAG_HURT_HP = 0x0200;	

	/**
	 * The constructor publishes itself as the static battle, so the last instance made is the one
	 * other code reaches.
	 */
	public Battle() {
		battle = this;
	}

	public static Battle battle;

	public static int battleResult = 0;

	public static final int RESULT_WIN = 1;

	public static final int RESULT_LOSE = 2;

	public static final int RESULT_SELF_ESCAPE = 3;

	/**
	 * Slots are percentages of the screen; e.g. a width of 240 gives 240*78/100 = 187 for the
	 * first x.
	 */
	public static final int[][] MATE_INIT_POS = {
			{ GameCanvas.SCREEN_WIDTH * 78 / 100,
					GameCanvas.SCREEN_HEIGHT * 42 / 100 },
			{ GameCanvas.SCREEN_WIDTH * 67 / 100,
					GameCanvas.SCREEN_HEIGHT * 54 / 100 },
			{ GameCanvas.SCREEN_WIDTH * 85 / 100,
					GameCanvas.SCREEN_HEIGHT * 66 / 100 } };

	public static final int[][] ENEMY_INIT_POS = {
			{ GameCanvas.SCREEN_WIDTH * 38 / 100,
					GameCanvas.SCREEN_HEIGHT * 42 / 100 },
			{ GameCanvas.SCREEN_WIDTH * 25 / 100,
					GameCanvas.SCREEN_HEIGHT * 52 / 100 },
			{ GameCanvas.SCREEN_WIDTH * 12 / 100,
					GameCanvas.SCREEN_HEIGHT * 61 / 100 },
			{ GameCanvas.SCREEN_WIDTH * 40 / 100,
					GameCanvas.SCREEN_HEIGHT * 48 / 100 },
			{ GameCanvas.SCREEN_WIDTH * 33 / 100,
					GameCanvas.SCREEN_HEIGHT * 58 / 100 } };

	public static final int EFF_DEFAULT = 0;

	public static final int EFF_DIE = 1;

	public static final int EFF_BURN = 2;

	public static final int EFF_CHAOS = 3;

	public static final int EFF_LIMIT = 4;

	public static final int EFF_ATTACK1 = 5;

	public static final int EFF_HARM1 = 6;

	public static final int EFF_ATTACK2 = 7;

	public static final int EFF_ATTACK3 = 8;

	public static final int EFF_MAGIC = 9;

	public static final int EFF_RESTORE = 10;
	
	public static final int EFF_xy02 = 12;
	
	int battle_faceId, battle_facial;

	private void runBattle() {
		UI.drawBattle(World.g);
		UI.drawFightersHead(World.g);
		World.scene.showDialog(-1, -1, battle_name, battle_msg);
		World.clearResource(2);
		boolean isAuto = (battleFlag & FLAG_AUTO_BATTLE) != 0;
		boolean isquit = false;
		// The loop only ends once battleResult is nonzero, which getBattleResult sets through
		// dealAfterTurn.
		while (!isquit) {
			ownTeam.startTurn(enemyTeam, isAuto);
			// With FLAG_KEEP_SOMEROUND, otherFlag is a turn count; e.g. with otherFlag 5 the fight
			// is won once ownTeam.turn reaches 5.
			if ((battleFlag & FLAG_KEEP_SOMEROUND) != 0
					&& ownTeam.turn >= otherFlag)
				battleResult = RESULT_WIN;
			else if (battleResult == 0)
				enemyTeam.startTurn(ownTeam, true);
			if (battleResult == 0) {
				UI.drawBattle(g);
				UI.drawFightersHead(g);
				GameCanvas.canvas.flush();
				World.waitOneFrame();
			} else
				isquit = true;
		}
	}

	/**
	 * Loss is checked before win, so if both sides are empty the result is a loss; escape counts
	 * only while both sides still have fighters.
	 */
	private void getBattleResult() {
		if (ownTeam.getFighterCount() == 0)
			battleResult = RESULT_LOSE;
		else if (enemyTeam.getFighterCount() == 0)
			battleResult = RESULT_WIN;
		else if (ownTeam.isEscape)
			battleResult = RESULT_SELF_ESCAPE;
	}

	private void mergeFighters() {
		fighter = new Role[ownTeam.fighterCount + enemyTeam.fighterCount];
		int count = 0;
		// Own fighters are unflipped and their HP-loss frame slots are reset to -1 before the
		// fight.
		for (int i = 0; i < ownTeam.fighterCount; i++) {
			ownTeam.fighters[i].flip = false;
			fighter[count++] = ownTeam.fighters[i];
			for (int k = 0; k < ownTeam.fighters[i].t_loseHPFrame.length; k++)
				ownTeam.fighters[i].t_loseHPFrame[k] = -1;
		}
		for (int i = 0; i < enemyTeam.fighterCount; i++) {
			// Enemies with an id in this fixed list are drawn flipped; the others keep their
			// current flip value.
			if ((enemyTeam.fighters[i].id == 9)
					| (enemyTeam.fighters[i].id == 10)
					| (enemyTeam.fighters[i].id == 11)
					| (enemyTeam.fighters[i].id == 14)
					| (enemyTeam.fighters[i].id == 21)
					| (enemyTeam.fighters[i].id == 22)
					| (enemyTeam.fighters[i].id == 23)
					| (enemyTeam.fighters[i].id == 47)
					| (enemyTeam.fighters[i].id == 48)
					| (enemyTeam.fighters[i].id == 62)
					| (enemyTeam.fighters[i].id == 63)
					| (enemyTeam.fighters[i].id == 65)
					| (enemyTeam.fighters[i].id == 66)
					| (enemyTeam.fighters[i].id == 28)
					) {
				enemyTeam.fighters[i].flip = true;
			}
			fighter[count++] = enemyTeam.fighters[i];
		}
	}

	public void drawFighters() {
		// The fighter array is sorted in place by posY, so entries lower on screen are drawn
		// later, over the rest; indices into fighter change on every draw.
		for (int i = 0; i < fighter.length - 1; i++) {
			for (int j = i + 1; j < fighter.length; j++) {
				if (fighter[i].actor.posY > fighter[j].actor.posY) {
					Role role = fighter[i];
					fighter[i] = fighter[j];
					fighter[j] = role;
				}
			}
		}
		for (int i = 0; i < fighter.length; i++)
			fighter[i].draw(g);
	}

	/**
	 * Only living fighters are made visible and moved back to their base posx and posy.
	 */
	public void resetFightersPos() {
		for (int i = 0; i < fighter.length; i++) {
			if (fighter[i].isLiving) {
				fighter[i].actor.visible = true;
				fighter[i].setStatus(Role.ROLE_FITOUT);
				fighter[i].actor.posX = fighter[i].posx;
				fighter[i].actor.posY = fighter[i].posy;
			}
		}
	}

	/**
	 * Debuff effects are applied to living fighters before the result check, so a debuff death can
	 * end the fight this turn.
	 */
	public void dealAfterTurn() {
		for (int i = 0; i < fighter.length; i++)
			if (fighter[i].isLiving) {
				fighter[i].setDebufEffect();
				fighter[i].setStatus(Role.ROLE_FITOUT);
			}
		getBattleResult();
	}
}
