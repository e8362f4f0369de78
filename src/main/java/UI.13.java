import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UI {
	public static int LXid = 0;
	public static Actor ShaFire = new Actor("ShaFire", 0, true); // 刀切的动画
	public static GameCanvas gc = World.gameCanvas;

	public static int WIDTH = Math.min(176, GameCanvas.SCREEN_WIDTH);

	private static void showGoodsList(Graphics g) {
		OwnTeam myteam = World.myteam;
		int teamlenth = mateList.length;

		int goodsindex;
		boolean isquit = false;
		while (!isquit) {
			// The list is rebuilt on every pass so counts and entries reflect items just used up
			// or sold.
			Unit[] goods = World.myteam.getItem(new int[] { 0, 4, 5 }, true); // 筛选
			String[] names = new String[goods.length];
			String[] other = new String[goods.length];
			String[] intro = new String[goods.length];
			byte[] icons = new byte[goods.length];

			boolean[] special = new boolean[goods.length];

			for (int i = 0; i < goods.length; ++i) {
				names[i] = goods[i].name;
				other[i] = String.valueOf(goods[i].count);
				intro[i] = goods[i].intro;
				if (goods[i].datatype == 3) {
					intro[i] += "," + goods[i].uselevel + "级可用";
				}
				icons[i] = (byte) getIcon(1, goods[i]);
				if (goods[i].datatype == 0
						|| goods[i].datatype == 4) {
					special[i] = !goods[i].costround;
				}
			}
			// Keeps the cursor inside a list that shrank. For example, with 5 items, the cursor on
			// index 4 and that item used up, the cursor moves to 3 and TopIndex moves back one. On
			// an empty list it ends at -1.
			while (CurIndex >= names.length) {
				CurIndex--;
				TopIndex = Math.max(0, TopIndex - 1);
			}
			goodsindex = showPackageList(g, icons, names, other, 2, intro);
			if (goodsindex < 0 || goodsindex >= goods.length) {
				isquit = true;
			} else {
				Unit item;
				int index;

				item = goods[goodsindex];
				index = showSelector(g, " ", GOODS_LIST_MENU, true, false);

				switch (index) {
				case 0: // 使用物品
					if (item.datatype == 0
							&& item.usearea == 2) {
						boolean canuseall = false;
						boolean[] canuse = new boolean[mateList.length];
						for (int i = 0; i < mateList.length; ++i) {
							if (mateList[i].matchArtical(1,
									item)) {
								canuseall = true;
								canuse[i] = true;
							}
						}
						if (!canuseall) {
							showMessage(g, "不能使用!", -1, 2);
							break;
						}
						// Stats are captured before use so showAllUpInfo can show each mate's
						// change.
						int[][] useFront = new int[teamlenth][3];
						for (int i = 0; i < teamlenth; i++) {
							useFront[i][0] = mateList[i].c_hp;
							useFront[i][1] = mateList[i].c_mp;
							useFront[i][2] = mateList[i].c_gp;
						}
						for (int i = 0; i < canuse.length; ++i) {
							if (canuse[i]) {
								mateList[i].useItem(myteam, item);
								for (int k = 0; k < mateList[i].t_loseHPFrame.length; k++)
									mateList[i].t_loseHPFrame[k] = -1;
							}
						}

						// Only one unit is removed, however many mates the item was applied to.
						myteam.delItem(item.id, 1);

						int[][] useAfter = new int[teamlenth][3];
						for (int i = 0; i < teamlenth; i++) {
							useAfter[i][0] = mateList[i].c_hp;
							useAfter[i][1] = mateList[i].c_mp;
							useAfter[i][2] = mateList[i].c_gp;
						}
						showAllUpInfo(g, useFront, useAfter, mateList);
					} else {
						Mate mate = getUser(g);
						if (mate == null) {
							break;
						}

						if (item.datatype == 0) {
							if (mate != null) {
								if (mate.matchArtical(1, item)) {
									// 在使用前存储原始信息
									int[][] useFront = new int[1][3];
									for (int i = 0; i < useFront.length; i++) {
										useFront[i][0] = mate.c_hp;
										useFront[i][1] = mate.c_mp;
										useFront[i][2] = mate.c_gp;
									}
									mate.useItem(myteam, item);
									for (int k = 0; k < mate.t_loseHPFrame.length; k++)
										mate.t_loseHPFrame[k] = -1;

									// 存储使用后的信息
									int[][] useAfter = new int[1][3];
									for (int i = 0; i < useAfter.length; i++) {
										useAfter[i][0] = mate.c_hp;
										useAfter[i][1] = mate.c_mp;
										useAfter[i][2] = mate.c_gp;
									}

									// This one-element array shadows the field so showAllUpInfo
									// reports only the chosen mate.
									Mate[] mateList = { mate };
									showAllUpInfo(g, useFront, useAfter,
											mateList);
									// The item is removed only when matchArtical accepted it.
									myteam.delItem(item.id, 1);
								} else {
									showMessage(g, mate.strWarn, -1, 2);
								}
							}
						} else if (item.datatype == 5) {
							showMessage(World.g, "任务道具不可使用!", 10, 2);
							// Restarts the outer loop, so the list is rebuilt and shown again.
							continue;
						} else if (item.datatype == 3) {
							if (mate != null) {
								if (mate.matchArtical(1, item)) {
									mate.useItem(myteam, item);
									myteam.delItem(item.id, 1);
								}
								// The warning is shown whether or not the item was used.
								showMessage(g, mate.strWarn, -1, 2);
							}
						}
					}
					break;
				case 1:
					// 出售物品
					showShopPanel(g, 1, item);
					break;
				case 2:
					myteam.battleLeft = item.id;
					break;
				case 3:
					myteam.battleRight = item.id;
					break;
				}
			}
		}

	}

	private static Mate[] mateList = null;

	private static int CurIndex;
	private static int TopIndex;

	private static final String[] GOODS_LIST_MENU = { "使用物品", "淘汰出售" };

	/**
	 * 显示队伍列表
	 */
	private static void showTeamList(Graphics g, int menuindex) {
		// 队伍基本信息
		String[] names = new String[mateList.length];
		String[] mateIntro = new String[mateList.length];
		String[] isallowbattle = new String[mateList.length];
		byte[] icons = new byte[mateList.length];
		int mateindex;
		Mate mate;

		boolean isquit = false;
		while (!isquit) {
			for (int i = 0; i < mateList.length; i++) {
				if (mateList[i].id == 0
						|| mateList[i].id == 3) {
					icons[i] = 0;
				} else if (mateList[i].id == 1) {
					icons[i] = 0;
				} else if (mateList[i].id == 2) {
					icons[i] = 0;
				} else {
					icons[i] = -1;
				}

				names[i] = mateList[i].name;
				isallowbattle[i] = mateList[i].isallowbattle ? "战" : "待";
			}

			mateindex = showPackageList(g, icons, names, isallowbattle, 4,
					mateIntro);
			// Index 0 is the lead character and cannot be toggled. A negative index leaves the
			// list.
			if (mateindex > 0) {
				mate = mateList[mateindex];

				if (mate.isallowbattle) {

					int cout = 0;
					for (int i = 0; i < mateList.length; i++) {
						if (mateList[i].isLiving) {
							cout++;

						}
					}
					if (cout >= 2) {
						mate.isallowbattle = false;
					} else {
						if (mate.isLiving) {
							showMessage(g, "队友已死亡，不能脱离战斗", 10, 2);
						} else {
							mate.isallowbattle = false;
						}
					}
				} else { // 判断是否能参战
					// Joining a battle is only possible while World.vars[68] is 0.
					if (World.vars[68] == 0) {
						mate.isallowbattle = true;
						int battleCount = 0;
						for (int i = 0; i < mateList.length; i++) {
							if(mateList[i].isallowbattle){
								battleCount++;
							}
						}
						if(battleCount > 4){
							showMessage(g, "最多三人参战", 10, 2);
							mate.isallowbattle = false;
						}
					}
				}

			} else if (mateindex == 0) {
				showMessage(g, "主角必须加入战斗", 10, 2);
				continue;
			} else {
				isquit = true;
				break;
			}
		}
	}

	private static Mate getUser(Graphics g) {
		// With a single mate no prompt is shown. A negative selector result means cancel, and the
		// caller gets null.
		if (mateList.length == 1) {
			return mateList[0];
		}
		int index = 0;
		String[] names = new String[mateList.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = mateList[i].name;
		}
		index = showMINISelector(g, null, names, true, true);
		if(index < 0)
			return null;
		return mateList[index];
	}

	public static int showGameShop(Graphics g, int id, Scene scene) {
		LXid = id;// 显示商店
		initGameMenu();
		int index;
		int BUY = -2;
		String[] STR_SHOP = { "购买商品", "退出商店" };
		boolean isquit;
		// 0 is the index of the first STR_SHOP entry. Any other result, including cancel, closes
		// the shop.
		BUY = 0;
		// The cursor is reset so the shop list opens at the top.
		CurIndex = 0;
		TopIndex = 0;
		isquit = false;
		while (!isquit) {
			scene.draw(g);
			index = showSelector(g, "欢迎光临", STR_SHOP, true, false);
			if (index == BUY) {
				showBuyArt(g, id);
			} else {
				isquit = true;
			}
		}
		releaseMenuResource();
		return LXid;
	}

	private static void showBuyArt(Graphics g, int id) {
		// Entry [0][0] gives the unit type and [1] gives the list passed to getUnitList. Type 0
		// opens panel mode 2 and every other type opens mode 3.
		int type = World.NPC_SHOP_LIST[id][0][0];
		int idx;
		boolean isquit = false;
		while (!isquit) {
			Unit[] units = Data.getUnitList(type, World.NPC_SHOP_LIST[id][1]);

			String[] names = new String[units.length];
			String[] price = new String[units.length];
			String[] intro = new String[units.length];
			byte[] icons = new byte[units.length];
			for (int i = 0; i < units.length; ++i) {
				icons[i] = (byte) getIcon(type, units[i]);
				names[i] = units[i].name;
				price[i] = String.valueOf(units[i].price);
				intro[i] = units[i].intro;
				if (type == 1 && units[i].datatype == 3) { // 如果绝招
					intro[i] += "," + units[i].uselevel + "级可用"; // 附上等级信息
				}
			}
			idx = showPackageList(g, icons, names, price, 5, intro);

			if (idx >= 0) {
				if (type == 0) {
					showShopPanel(g, 2, units[idx]);
				} else {
					showShopPanel(g, 3, units[idx]);
				}
				// One frame passes after the panel closes before the list is rebuilt.
				gc.flush();
				World.waitOneFrame();
			} else {
				isquit = true;
			}
		}
	}

	private static Mate[] batList = new Mate[0];

	private static Image img_batbg;
	private static Image img_batpanel;
	private static Image img_head;

	public static int bat_bg = 0; // 背景图
	private static int battleBgColor = 0x000000;

	public static void initBattleResource() {
		OwnTeam myteam = World.myteam;

		int count = 0;
		for (int i = 0; i < myteam.existcount; i++) {
			if (World.myteam.mates[i].isallowbattle && count <= 4) {
				count++;
			}
		}
		// batList keeps team order.
		batList = new Mate[count];

		int index = 0;
		for (int i = 0; i < myteam.existcount; i++) {
			if (World.myteam.mates[i].isallowbattle && count <= 4) {
				batList[index++] = World.myteam.mates[i];
			}
		}

		int idx = bat_bg; // 背景图的id
		if (idx < 1 && idx > 3) {
			idx = 1;
		}
		img_batbg = World.getMenuImage("/b_bat" + idx + ".png");
		// Indexed by idx, so bat_bg must stay within 0..3.
		int[] BATTLEBG = { 0x000000, 0xe9d874, 0xc8aa61, 0xead6a1 };
		battleBgColor = BATTLEBG[idx];
	}

	public static void releaseBattleResource() {
		img_batbg = null;
		img_batpanel = null;
		img_head = null;
		// batList is null after release, so initBattleResource must run again before the next
		// battle.
		batList = null;

		World.clearResource(2);
	}

	public static int flashIcon = 0;

	public static final int FLASH_ICON_TIME = 3;

	private static String battleInfo;
	private static String battleInfo1;

	public static void drawTimeBar(Graphics g) {
	}

	public static void setBattleInfo(String info1, int tick) {
		battleInfo1 = info1;
		Graphics g = World.g;
		drawBattleInfo(g, tick);
	}

	public static void setBattleInfo1(String info) {
		battleInfo = info;
		Graphics g = World.g;
		drawBattleInfo1(g);
	}

	public static void drawBattleInfo(Graphics g, int tick) {
		if (battleInfo1 != null && battleInfo1 != "") {// 消息
			// With WIDTH capped at 176 this wraps at 56 pixels at most.
			final int EDGE = WIDTH - 120;
			String[] introarr = Tools.splitString(battleInfo1, '|', EDGE);
			
			g.setColor(0);
			drawRollString2(g, tick++, introarr, GameCanvas.SCREEN_X() + 25, GameCanvas.SCREEN_HEIGHT - GameCanvas.SCREEN_Y() - 110, 130, 20,0xffffff, 0);
		}
	}

	public static void drawBattleInfo1(Graphics g) {
		if (battleInfo != null && battleInfo != "") {// 消息
			final int EDGE = GameCanvas.SCREEN_WIDTH / 2;
			g.setColor(0);
			gc.drawString(g, battleInfo, EDGE, 10, 3);
		}
	}

	public static Role[] selectRoles(Role[] srcRole, int count,
			boolean allowCancle) {
		// An empty source or a zero count returns an empty array. Cancel returns null, so callers
		// must handle both.
		if (srcRole.length == 0 || count == 0)
			return new Role[0];
		gc.resetKey();
		// The window cannot be wider than the role list.
		int maxcount = Math.min(count, srcRole.length);
		Vector vec = new Vector();
		int start = 0;
		UI.setBattleInfo1(null);

		boolean isquit = false;
		UI.setBattleInfo1(srcRole[start].name);
		while (!isquit) {

			gc.updateKeyBegin();
			if (gc.haveKeyRepeated(1)) {
				--start;
				if (start < 0) {
					// Moving left from 0 wraps to the last role.
					start += srcRole.length;
				}
				UI.setBattleInfo1(srcRole[start].name);
			} else if (gc.haveKeyRepeated(16)) {
				start += 1;
				start %= srcRole.length;
				UI.setBattleInfo1(srcRole[start].name);
			} else if (GameCanvas.keyConfirmed()) {
				// start does not change on a confirm frame, so the marks collected here match what
				// was last drawn.
				for (int i = 0; i < srcRole.length; i++) {
					if (srcRole[i].isSelected) {
						vec.addElement(srcRole[i]);
					}
				}
				isquit = true;
			} else if (allowCancle && GameCanvas.keyCanceled()) {
				for (int i = 0; i < srcRole.length; i++) {
					srcRole[i].isSelected = false;
				}
				// The key frame is closed before the early return as well.
				gc.updateKeyEnd();
				return null;
			}
			gc.updateKeyEnd();

			// 从start开始连续选中maxcount个，越过末尾时回到开头
			for (int i = 0; i < srcRole.length; i++) {
				// This marks maxcount roles starting at start and wraps past the end. For example,
				// with 5 roles, start 3 and maxcount 3, indices 3, 4 and 0 are selected, and 1 and
				// 2 are cleared.
				if (i >= maxcount - (srcRole.length - start)
						&& (i < start || i >= start + maxcount)) {
					srcRole[i].isSelected = false;
				} else {
					srcRole[i].isSelected = true;
				}
			}

			UI.showBattle(1);

		}
		// Marks are cleared so the highlight does not carry over into later drawing.
		for (int i = 0; i < srcRole.length; i++) {
			srcRole[i].isSelected = false;
		}

		Role[] roles = new Role[vec.size()];
		for (int i = 0; i < vec.size(); i++) {
			roles[i] = (Role) vec.elementAt(i);
		}
		return roles;
	}

	/**
	 * Returns slot 0..4, or -1 on cancel. Each direction key moves from the centre slot 0 to a
	 * side slot, and the opposite key returns to 0.
	 */
	public static int selectAction(Mate mate) {
		Image battleWord = World.getMenuImage("/ui/battleWord.png");
		Image battleWord1 = World.getMenuImage("/ui/battleWord1.png");
		Image button = World.getMenuImage("/ui/button.png");
		Image Sha = World.getMenuImage("/ui/Sha.png");
		final int touxiang_H = 0;
		int action = 0;
		int[] ZuoBiaoX;
		int[] ZuoBiaoY;
		int[] ZuoBiaoX1;

		boolean isquit = false;

		Graphics g = World.g;

		ZuoBiaoX = new int[] { (GameCanvas.SCREEN_WIDTH - battleWord.getWidth()) / 2,
				(GameCanvas.SCREEN_WIDTH + 130) / 2 - battleWord.getWidth() - 10,
				(GameCanvas.SCREEN_WIDTH - 130) / 2 + 9,
				(GameCanvas.SCREEN_WIDTH - battleWord.getWidth()) / 2,
				(GameCanvas.SCREEN_WIDTH - battleWord.getWidth()) / 2 };
		ZuoBiaoY = new int[] {
				20 + (GameCanvas.SCREEN_HEIGHT - 90 - battleWord.getHeight() / 4) / 2,
				20 + (GameCanvas.SCREEN_HEIGHT - 90 - battleWord.getHeight() / 4) / 2,
				20 + (GameCanvas.SCREEN_HEIGHT - 90 - battleWord.getHeight() / 4) / 2,
				20 + (GameCanvas.SCREEN_HEIGHT - 90 + 130) / 2 - 1 - battleWord.getHeight() / 4
						- 7,
				20 + (GameCanvas.SCREEN_HEIGHT - 90 - 130) / 2 - 1 + 4, };
		ZuoBiaoX1 = new int[] { (GameCanvas.SCREEN_WIDTH - battleWord.getWidth()) / 2 - 1,
				(GameCanvas.SCREEN_WIDTH + 130) / 2 - battleWord.getWidth() - 10,
				(GameCanvas.SCREEN_WIDTH - 130) / 2 + 8,
				(GameCanvas.SCREEN_WIDTH - battleWord.getWidth()) / 2 - 1,
				(GameCanvas.SCREEN_WIDTH - battleWord.getWidth()) / 2 - 1 };
		// Maps slots 0..3 to a row of the battleWord strip, which is split into four equal-height
		// rows.
		int[] FangXiang = new int[] { 2, 0, 1, 3 };

		isquit = false;
		while (!isquit) {
			gc.updateKeyBegin();
			if (gc.haveKeyRepeated(1)) {
				if (action == 3) {
					action = 0;
				} else {
					action = 4;
				}
			} else if (gc.haveKeyRepeated(16)) {
				if (action == 4) {
					action = 0;
				} else {
					action = 3;
				}
			} else if (gc.haveKeyRepeated(64)) {
				if (action == 1) {
					action = 0;
				} else {
					action = 2;
				}
			} else if (gc.haveKeyRepeated(4)) {
				if (action == 2) {
					action = 0;
				} else {
					action = 1;
				}
			} else if (gc.keyConfirmed()) {
				isquit = true;
			} else if (gc.keyCanceled()) {
				action = -1;
				isquit = true;
			}
			gc.updateKeyEnd();

			drawBattle(g);
			drawFighterInfoPanel(g, mate);

			Image XUI_035 = World.getMenuImage("/ui/XUI_035.png");
			g.drawRegion(XUI_035, 0, 0, XUI_035.getWidth(),
					XUI_035.getHeight(), 0, GameCanvas.SCREEN_WIDTH / 2
							- XUI_035.getWidth() / 2, 20
							+ (GameCanvas.SCREEN_HEIGHT - 90) / 2
							- XUI_035.getHeight() / 2, 0);

			for (int i = 0; i < 4; i++) {
				g.drawRegion(battleWord, 0, battleWord.getHeight()
						* FangXiang[i] / 4, battleWord.getWidth(),
						battleWord.getHeight() / 4, 0, ZuoBiaoX[i], ZuoBiaoY[i],
						0);
			}
			// FangXiang has only four entries, so slot 4 is kept out of this block and is drawn
			// with Sha instead.
			if (action >= 0 & action < 4) {
				g.drawRegion(button, 0, 0, button.getWidth(),
						button.getHeight(), 0, ZuoBiaoX1[action] - 8,
						ZuoBiaoY[action] - 6, 0);
				g.drawRegion(battleWord1, 0, battleWord1.getHeight()
						* FangXiang[action] / 4, battleWord1.getWidth(),
						battleWord1.getHeight() / 4, 0, ZuoBiaoX[action],
						ZuoBiaoY[action], 0);
			}
			// The ShaFire animation advances only while slot 4 is selected, one frame per loop.
			if (action == 4) { // 绘制气刃扫过！
				UI.ShaFire.posX = ZuoBiaoX[4] + 10;
				UI.ShaFire.posY = ZuoBiaoY[4] + 3;
				UI.ShaFire.draw(World.g, 0, 0);
				UI.ShaFire.nextFrame();
			}
			g.drawRegion(Sha, 0, 0, Sha.getWidth(), Sha.getHeight(), 0,
					ZuoBiaoX[4] - 2, ZuoBiaoY[4] - 3, 0);

			// 人物头像
			if (GameCanvas.SCREEN_WIDTH > 180) {
				if (mate.id == 0) {
					Image f01 = World.getMenuImage("/ui/f01.png");
					gc.drawRegion(f01, 0, 0, f01.getWidth(), f01.getHeight(),
							GameCanvas.trans(false, false), 0,
							GameCanvas.SCREEN_HEIGHT -  f01.getHeight() - touxiang_H,
							0);
				}
				if (mate.id == 1) {
					Image f02 = World.getMenuImage("/ui/f02.png");
					gc.drawRegion(f02, 0, 0, f02.getWidth(), f02.getHeight(),
							GameCanvas.trans(false, false), 0,
							GameCanvas.SCREEN_HEIGHT -  f02.getHeight() - touxiang_H,
							0);
				}
				if (mate.id == 2) {
					Image f03 = World.getMenuImage("/ui/f03.png");
					// Unlike the other two portraits, f03 passes true as the first trans argument.
					gc.drawRegion(f03, 0, 0, f03.getWidth(), f03.getHeight(),
							GameCanvas.trans(true, false), 0,
							GameCanvas.SCREEN_HEIGHT - f03.getHeight() - touxiang_H,
							0);
				}
			}

			gc.flush();
			World.waitOneFrame();

		}

		return action;

	}
}
