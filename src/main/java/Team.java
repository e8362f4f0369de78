/*
 * Manages one battle side: load reads the team id and fighter ids from a stream, and the
 * subclass's loadFighters supplies the Role array that the other methods use. init places the
 * fighters by team size and computes the average level. Each turn, startTurn flashes the turn
 * icon, resets each fighter's turn state, runs runTurn's selection loop and then hands off to
 * Battle.dealAfterTurn. Static counters, shared by every instance, drive a timed key-press
 * sequence run by banZhuan and juQi.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public abstract class Team {

	/**
	 * Most loops here assume fighters is non-null and has no null entries; only reliveAll and
	 * killAll check for a null array.
	 */
	public Role[] fighters;
	public short[] fightersId;
	/**
	 * Set by load and reliveAll. runTurn stops when it is 0; the live count comes from
	 * getFighterCount instead.
	 */
	public short fighterCount;
	public int turn = 0;
	/**
	 * pos grows by step at the start of startTurn and is reset to 0 before the fighters act.
	 */
	public int pos = 0, step = 1;
	public int teamLevel = 0;
	public boolean isEscape;
	public short id;

	/**
	 * Only team sizes 1 to 5 have a row in IND_POS. Example: with 2 fighters the row is {0, 2}, so
	 * fighter 0 stands at MATE_POS[0] and fighter 1 at MATE_POS[2].
	 */
	public void init(int[][] MATE_POS) {
		isEscape = false;
		pos = 0;
		turn = 0;
		byte[] index = IND_POS[fighters.length - 1];
		for (int i = 0; i < fighters.length; i++) {
			fighters[i].setStatus(Role.ROLE_FITOUT);
			fighters[i].actor.posX = MATE_POS[index[i]][0];
			fighters[i].actor.posY = MATE_POS[index[i]][1];
			// The logical position is copied from the actor after placement and narrowed to short.
			fighters[i].posx = (short) fighters[i].actor.posX;
			fighters[i].posy = (short) fighters[i].actor.posY;

			fighters[i].selactor.posX = fighters[i].posx;
			// Raises the selection marker above the fighter by its height.
			fighters[i].selactor.posY = fighters[i].posy - fighters[i].height;
			fighters[i].effactor.posX = fighters[i].posx;
			fighters[i].effactor.posY = fighters[i].posy;
			if (fighters[i].flip) {
				fighters[i].actor.flipX = true;
			}
			// Mirrors the effect sprite for fighters on the right half of the screen.
			if (fighters[i].posx > GameCanvas.SCREEN_WIDTH / 2) {
				fighters[i].effactor.flipX = true;
			}

		}
		teamLevel = getTeamLevel();
	}



	/**
	 * Reads shorts in order: id, count, then count fighter ids. On IOException it returns quietly
	 * with whatever was already read.
	 */
	public void load(DataInputStream dis) {
		try {
			id = dis.readShort();
			fighterCount = dis.readShort();
			fightersId = new short[fighterCount];
			for (int i = 0; i < fighterCount; i++) {
				fightersId[i] = dis.readShort();
			}

		} catch (IOException ex) {
		}
	}

	public abstract void loadFighters();



	/**
	 * Afterwards fighters is null, so only reliveAll and killAll can still be called without the
	 * array.
	 */
	public void disposeFighters() {
		for (int i = 0; i < fighters.length; i++) {
			fighters[i].actor.dispose();
			fighters[i].effactor.dispose();
			fighters[i].selactor.dispose();
			fighters[i].actor = null;
			fighters[i].effactor = null;
			fighters[i].selactor = null;
			fighters[i] = null;
		}
		fighters = null;
	}

	/**
	 * Integer average, truncated: levels 10 and 11 give 21 / 2 = 10. An empty array makes the
	 * division throw ArithmeticException.
	 */
	public int getTeamLevel() {
		int level = 0;
		for (int i = 0; i < fighters.length; i++) {
			level += fighters[i].level;
		}
		level /= fighters.length;
		return level;
	}

	public void startTurn(Team otherTeam, boolean isAuto) {
		pos += step;
		if (pos < 300) {
		}
		UI.flashIcon = 3;
		// The post-decrement runs the body for the values 3, 2, 1 and 0: four frames of 80 ms
		// each, leaving flashIcon at -2.
		while (UI.flashIcon-- >= 0) {
			UI.drawBattle(World.g);
			UI.drawFightersHead(World.g);
			GameCanvas.canvas.flush();
			World.waitAnyTime(80);
		}
		pos = 0;
		// turn counts up even when the team is escaping, which skips the fighters' turns.
		turn++;
		if (isEscape) {
			return;
		}
		for (int i = 0; i < fighters.length; i++) {
			fighters[i].initTurn();
		}
		runTurn(otherTeam, isAuto);
		Battle.battle.dealAfterTurn();
	}

	/**
	 * Runs up to three passes with the flags 22, 18 and 2. index advances only when no fighter
	 * matches the current flag. The loop ends when the three passes are done, when an allowed
	 * escape happens, when an action returns ACT_BREAK, or when either side has no fighters.
	 */
	public void runTurn(Team otherTeam, boolean isAuto) {
		Role role = null, role1 = null;
		boolean isquit = false;
		int[] flags = {
			22, 18, 2};
		int index = 0;
		while (!isquit && index < 3) {
			if (isAuto) {
				role = autoSelectActFighter(flags[index]);
			} else {
				role = selectActFighter(flags[index]);
			}
			if (role != null) {
				role.isSelected = false;
				// Moves the actor 4 px toward the centre while it acts; the move after startAction
				// must undo it exactly.
				if (role.posx < GameCanvas.SCREEN_WIDTH / 2) {
					role.actor.posX += 4;
				} else {
					role.actor.posX -= 4;
				}
				UI.showBattle(2);

				int ret = role.startAction(this, otherTeam, isAuto);
				if (role.posx < GameCanvas.SCREEN_WIDTH / 2) {
					role.actor.posX -= 4;
				} else {
					role.actor.posX += 4;
				}
				UI.showBattle(1);

				if (isEscape && (Battle.battleFlag & Battle.FLAG_CANNOT_ESCAPE) == 0) {
					isquit = true;
				}
				if (Role.ACT_BREAK == ret) {
					isquit = true;
				}
				System.out.println("rolec_HP" + role.c_hp);
				System.out.println("roleb_HP" + role.b_hp);
				System.out.println("rolef_HP" + role.f_hp);
			} else {

				if (index < 3) {
					index++;
				}
				System.out.println("无可控角色,");

				// After the first pass that finds no fighter, the later passes use manual
				// selectActFighter.
				isAuto = false;
			}

			if (fighterCount == 0 || otherTeam.getFighterCount() == 0) {
				System.out.println("设为自动处理");
				isquit = true;
			}
		}
	}
	/**
	 * Row n-1 holds the MATE_POS slot for each fighter of an n-fighter team.
	 */
	private static final byte[][] IND_POS = {
		{
			1},
		{
			0, 2},
		{
			0, 1, 2},
		{
			0, 2, 3, 4},
		{
			0, 1, 2, 3, 4}
	};
	;

	public abstract Role selectActFighter(int flag);

	/* 自动选择行动的角色 */
	public Role autoSelectActFighter(int flag) {
		for (int i = 0; i < fighters.length; i++) {
			// Returns the first match in array order that lacks either hasAction or autoHasAction.
			if ((!fighters[i].hasAction || !fighters[i].autoHasAction) && fighters[i].matchRole(flag)) {
				return fighters[i];
			}
		}
		return null;
	}

	/* 自动选择行动的协助角色 */
	public Role autoSelectActFighter1(int flag) {
		for (int i = 0; i < fighters.length; i++) {
			if (!fighters[i].autoHasAction && fighters[i].matchRole(flag) && fighters[i].helper == true) {
				return fighters[i];
			}
		}
		return null;
	}

	/**
	 * Gathers the matching fighters other than actRole and passes them to UI.selectRoles.
	 */
	public Role[] selectOppFighters(int flag, Role actRole, int count) {
		Vector vecRoles = new Vector(5);
		for (int i = 0; i < fighters.length; i++) {
			if (fighters[i].matchRole(flag) && fighters[i] != actRole) {
				vecRoles.addElement(fighters[i]);
			}
		}
		Role[] roles = new Role[vecRoles.size()];
		for (int i = 0; i < vecRoles.size(); i++) {
			roles[i] = (Role) vecRoles.elementAt(i);
		}
		return UI.selectRoles(roles, count, true);
	}

	public short getFighterCount() {
		short ret = 0;
		for (int i = 0; i < fighters.length; i++) {
			if (fighters[i].isLiving) {
				ret++;
			}
		}
		return ret;
	}

	/**
	 * Takes c = min(count, matches) consecutive matches from a random start. Example: with 5
	 * matches and count 2, start comes from Tools.random(0, 3). With no matches it returns an
	 * empty array.
	 */
	public Role[] autoSelectOppFighters(int flag, Role actRole, int count) {
		Vector vecRoles = new Vector();
		for (int i = 0; i < fighters.length; i++) {
			if (fighters[i] != actRole && fighters[i].matchRole(flag)) {
				vecRoles.addElement(fighters[i]);
			}
		}
		int c = Math.min(count, vecRoles.size());
		int start = Tools.random(0, vecRoles.size() - c);
		Role[] ret = new Role[c];
		for (int i = 0; i < c; i++) {
			ret[i] = (Role) vecRoles.elementAt(start + i);
		}
		return ret;
	}

	/**
	 * With no fighters array, it restores World.myteam's first existcount mates instead.
	 */
	public void reliveAll() {
		if (fighters == null) {
			for (int i = 0; i < World.myteam.existcount; i++) {
				World.myteam.mates[i]
						.recoverAttribute();
			}
		} else {
			for (int i = 0; i < fighters.length; i++) {
				fighters[i].recoverAttribute();
			}
			fighterCount = (short) fighters.length;
		}
	}

	private static int attCount = 0;
	private static int keyCout = 0;
	private static boolean isDraw = false;
	/**
	 * Equals keyCout's initial value, 0, because static fields are initialised in textual order.
	 */
	private static final int BASE_COUNT = Team.keyCout;

	private boolean havaKeyNum5() {
		World.gameCanvas.updateKeyBegin();
		// The non-short-circuit & still evaluates both sides. Since banZhuan resets keyCout to 0,
		// only the first GK_A press in a run counts; that press returns false and skips
		// updateKeyEnd.
		if ((World.gameCanvas.haveKeyPressed(GameCanvas.GK_A) & keyCout < 1)) {
			keyCout++;
			UI.isDrawNun5 = false;
			return false;
		}

		World.gameCanvas.updateKeyEnd();
		UI.isDrawNun5 = true;
		return true;

	}

	private void banZhuan(int attackSum) {
		attCount = 0;
		keyCout = 0;
		isDraw = true;
		havaKeyNum5();//刷新按键状态
		int attack = 0;
		UI.isDrawNun5 = true;
		juQi();
		while (attCount++ < 15) {
			UI.drawBattle(World.g);
			havaKeyNum5();
			World.gameCanvas.flush();
			World.waitAnyTime(10);
			// attack starts at 0 and 0 * 101 / 100 stays 0, so attackSum leaves the loop equal to
			// its argument.
			attack = attack * (100 + 1) / 100;
	        attackSum += attack;
	        havaKeyNum5();//刷新按键状态
			UI.setBgBlackMode(false);
		}
		UI.isDrawNun5 = false;
		isDraw = false;
		UI.showBattle(1);
		// Shows abs(attackSum) centred at (100, 28), then holds it for one second.
		UI.drawNumbers(World.g, 4, 0, UI.mapNumToBit(String.valueOf(Math.abs(attackSum))), 100, 28, UI.ALIGN_CENTER);
		World.gameCanvas.flush();
		World.waitAnyTime(1000 * 1);
	}

	private void juQi() {
		for (int i = 0; i < 10; i++) {
			UI.drawBattle(World.g);
			UI.drawFightersHead(World.g);
			UI.gc.flush();
			World.waitOneFrame();
			havaKeyNum5();
		}
	}

	public void killAll() {
		if (fighters != null) {
			for (int i = 0; i < fighters.length; i++) {
				if (fighters[i].isLiving) {
					// The large negative value drives HP down before setDie, which is passed the
					// battle's enemy team and World.myteam.
					fighters[i].calcHP(-999999999);
					fighters[i].setDie(Battle.battle.enemyTeam, World.myteam, null);
				}
			}
		}
	}
}
