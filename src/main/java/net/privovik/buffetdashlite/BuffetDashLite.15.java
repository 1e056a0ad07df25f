package net.privovik.buffetdashlite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Main game activity and scene touch listener. The worker's pathfinding always uses row 8 of the
 * AStar arrays, and its tap queue is workerWayAction/workerWayPos holding workerWayCount entries.
 */
public class BuffetDashLite extends LayoutGameActivity implements
		Scene.IOnSceneTouchListener, Constants {

	/**
	 * One region per empty-dish kind; the loops over dish sprites assume exactly 6 kinds.
	 */
	private TextureRegion mEDishRegion[] = new TextureRegion[6];
	private TextureRegion mWaynumRegion[];
	private TextureRegion mOrderRegion[];

	/**
	 * Upper bound on dishes the worker can carry; it also sets the first dimension of
	 * worker.spr_dish that FuncRecycleTouch clears.
	 */
	int GATHERED_DISH_LIMIT;

	int sales;

	WorkerInfo worker;
	RecordData record;
	ConfigData config;
	UpgradeInfo upgrade[];

	Sprite spr_cookerBase[];
	Sprite spr_cookgbox[];
	Sprite spr_cookgbar[];
	Sprite spr_waynum[];
	Sprite spr_lcookwaynum[];
	Sprite spr_rcookwaynum[];

	// WORKER（CAFE）
	int workerWayCount;

	TableInfo tableInfo[];

	int tableX[];
	int ftableX[];
	int tableY[];
	int ftableY[];

	GuestInfo guest[];
	MapWaypointInfo waypoint[];

	DrinkMachineInfo drinkMachine[];

	int AStarPoint[][];
	int AStarCount[];
	int AStarOrder[];
	boolean AStarClear[];
	boolean way_checked[][];
	int way_checkres[][];

	int workerWayAction[];
	int workerWayPos[];

	// CAFE COOKER
	int lcookerWayCount;
	int rcookerWayCount;

	int lcookWhat;
	int rcookWhat;

	int lcookerWayPos[];
	int rcookerWayPos[];

	// CAFE COOKER
	int lcookerTimer;
	int rcookerTimer;
	int cookerTimerMax;

	// TABLE BEVERAGE
	int tbeverageLevel;

	private Music mClear;

	private Music mChef1;
	private Music mChef2;

	private Music mCoffee;
	private Music mWine;

	private Music mBeverage;

	/**
	 * Redraws the numbered markers over each queued worker action. Only 6 marker sprites exist, so
	 * workerWayCount must not exceed 6.
	 */
	public void resetWorkerWayNum() {
		int i;
		for (i = 0; i < 6; i++) {
			spr_waynum[i].setVisible(false);
		}

		if (workerWayCount > 0) {
			for (i = 0; i < workerWayCount; i++) {
				// Table actions are drawn relative to the table, 30 right and 27 up; the other
				// action kinds use fixed screen spots chosen by workerWayPos 0 or 1.
				if (workerWayAction[i] == 1) {
					spr_waynum[i].setVisible(true);
					spr_waynum[i].setPosition(
							getCocosX(tableX[workerWayPos[i]] + 30,
									mWaynumRegion[0].getWidth()), getCocosY(
									tableY[workerWayPos[i]] - 27,
									mWaynumRegion[0].getHeight()));
				} else if (workerWayAction[i] == 2) {
					if (workerWayPos[i] == 0) {
						spr_waynum[i].setVisible(true);
						spr_waynum[i].setPosition(getCocosX(470,
								mWaynumRegion[0].getWidth()), getCocosY(211,
								mWaynumRegion[0].getHeight()));
					} else if (workerWayPos[i] == 1) {
						spr_waynum[i].setVisible(true);
						spr_waynum[i].setPosition(getCocosX(18,
								mWaynumRegion[0].getWidth()), getCocosY(173,
								mWaynumRegion[0].getHeight()));
					}
				} else if (workerWayAction[i] == 3) {
					if (workerWayPos[i] == 0) {
						spr_waynum[i].setVisible(true);
						spr_waynum[i].setPosition(getCocosX(22,
								mWaynumRegion[0].getWidth()), getCocosY(265,
								mWaynumRegion[0].getHeight()));
					} else if (workerWayPos[i] == 1) {
						spr_waynum[i].setVisible(true);
						spr_waynum[i].setPosition(getCocosX(58,
								mWaynumRegion[0].getWidth()), getCocosY(309,
								mWaynumRegion[0].getHeight()));
					}
				} else if (workerWayAction[i] == 4) {
					if (workerWayPos[i] == 0) {
						spr_waynum[i].setVisible(true);
						spr_waynum[i].setPosition(getCocosX(379,
								mWaynumRegion[0].getWidth()), getCocosY(276,
								mWaynumRegion[0].getHeight()));
					} else if (workerWayPos[i] == 1) {
						spr_waynum[i].setVisible(true);
						spr_waynum[i].setPosition(getCocosX(317,
								mWaynumRegion[0].getWidth()), getCocosY(298,
								mWaynumRegion[0].getHeight()));
					}
				}
			}
		}
	}

	/**
	 * Each cooker has 3 marker sprites, so each cooker queue holds at most 3 entries.
	 */
	public void resetCookerWayNum() {
		int i;
		for (i = 0; i < 3; i++) {
			spr_lcookwaynum[i].setVisible(false);
			spr_rcookwaynum[i].setVisible(false);
		}

		if (lcookerWayCount > 0) {
			for (i = 0; i < lcookerWayCount; i++) {
				spr_lcookwaynum[i].setVisible(true);
				// Shifting each marker by i*4 keeps several markers on the same food table apart,
				// e.g. the third one sits 8 px right of the first.
				spr_lcookwaynum[i].setPosition(getCocosX(ftableX[lcookerWayPos[i]]
						+ (i * 4), mWaynumRegion[0].getWidth()), getCocosY(
						ftableY[lcookerWayPos[i]] - 10, mWaynumRegion[0].getHeight()));
			}
		}

		if (rcookerWayCount > 0) {
			for (i = 0; i < rcookerWayCount; i++) {
				spr_rcookwaynum[i].setVisible(true);
				spr_rcookwaynum[i].setPosition(getCocosX(ftableX[rcookerWayPos[i]]
						+ (i * 4), mWaynumRegion[0].getWidth()), getCocosY(
						ftableY[rcookerWayPos[i]] - 10, mWaynumRegion[0].getHeight()));
			}
		}
	}

	/**
	 * Table indices 0..7 map to their waypoints; any other index leaves clkway at -1 and the tap
	 * is ignored.
	 */
	public void FuncTableTouch(int index) {
		int j;

		int clkway = -1;

		if (index == 0) {
			clkway = 17;
		} else if (index == 1) {
			clkway = 8;
		} else if (index == 2) {
			clkway = 25;
		} else if (index == 3) {
			clkway = 18;
		} else if (index == 4) {
			clkway = 9;
		} else if (index == 5) {
			clkway = 26;
		} else if (index == 6) {
			clkway = 19;
		} else if (index == 7) {
			clkway = 10;
		}

		if (clkway >= 0) {
			// When the worker is not there yet, this resets the search state of every active
			// waypoint, seeds the destination and starts walking. The action runs later, on
			// arrival.
			if (worker.nowWaypoint != clkway) {
				for (j = 0; j < 33; j++) {
					if (waypoint[j].on == true) {
						way_checked[8][j] = false;
						way_checkres[8][j] = -1;
					}
				}

				worker.desWaypoint = clkway;
				way_checked[8][worker.desWaypoint] = true;
				way_checkres[8][worker.desWaypoint] = 0;

				AStarOrder[8] = 1;
				AStarCount[8] = 1;

				AStarPoint[8][0] = worker.desWaypoint;
				AStarClear[8] = false;

				checkAStarWay(8);

				worker.state = 2;
				worker.spd = 0;

				// Carrying a drink makes the trip a delivery (8) rather than dish clearing (2).
				if (worker.getOrderedDrinkWhat == -1) {
					worker.whatTodo = 2;
					worker.objTable = index;
				} else {
					worker.whatTodo = 8;
					worker.objTable = index;
				}
			} else {
				if (worker.getOrderedDrinkWhat == -1) {
					worker.objTable = index;
					// Dishes are only gathered with no drink in hand and while below the limit.
					if (tableInfo[worker.objTable].emptyDish == true && worker.gatheredDishCount < GATHERED_DISH_LIMIT) {
						tableInfo[worker.objTable].emptyDish = false;

						for (j = 0; j < 6; j++) {
							tableInfo[worker.objTable].spr_edish[j].setVisible(false);
						}

						worker.gatheredDish[worker.gatheredDishCount] = tableInfo[worker.objTable].whatEdish;
						worker.spr_dish[worker.gatheredDishCount][worker.gatheredDish[worker.gatheredDishCount]].setVisible(true);
						if (worker.dire == 0) {
							worker.spr_dish[worker.gatheredDishCount][worker.gatheredDish[worker.gatheredDishCount]]
									.setPosition(
											getCocosX((int) worker.x - 3,
													mEDishRegion[worker.gatheredDish[worker.gatheredDishCount]]
															.getWidth()),
											getCocosY((int) worker.y + 19 + (worker.gatheredDishCount * 3),
													mEDishRegion[worker.gatheredDish[worker.gatheredDishCount]]
															.getHeight()));
						} else if (worker.dire == 3) {
							worker.spr_dish[worker.gatheredDishCount][worker.gatheredDish[worker.gatheredDishCount]]
									.setPosition(
											getCocosX((int) worker.x - 3,
													mEDishRegion[worker.gatheredDish[worker.gatheredDishCount]]
															.getWidth()),
											getCocosY((int) worker.y + 19 + (worker.gatheredDishCount * 3),
													mEDishRegion[worker.gatheredDish[worker.gatheredDishCount]]
															.getHeight()));
						} else if (worker.dire == 2) {
							worker.spr_dish[worker.gatheredDishCount][worker.gatheredDish[worker.gatheredDishCount]]
									.setPosition(
											getCocosX((int) worker.x + 3,
													mEDishRegion[worker.gatheredDish[worker.gatheredDishCount]]
															.getWidth()),
											getCocosY((int) worker.y + 27 + (worker.gatheredDishCount * 3),
													mEDishRegion[worker.gatheredDish[worker.gatheredDishCount]]
															.getHeight()));
						} else if (worker.dire == 1) {
							worker.spr_dish[worker.gatheredDishCount][worker.gatheredDish[worker.gatheredDishCount]]
									.setPosition(
											getCocosX((int) worker.x - 1,
													mEDishRegion[worker.gatheredDish[worker.gatheredDishCount]]
															.getWidth()),
											getCocosY((int) worker.y + 27 + (worker.gatheredDishCount * 3),
													mEDishRegion[worker.gatheredDish[worker.gatheredDishCount]]
															.getHeight()));
						}

						worker.gatheredDishCount++;

						if (config.soundOn)
							mClear.play();

						setFungEffect(tableX[worker.objTable] + 30, tableY[worker.objTable] - 15, 0);
					}
				}

				// This runs even when nothing was gathered, so the queue always advances.
				setNextWayAction();
			}
		}
	}

	public void FuncRecycleTouch(int index) {
		int i;
		int j;

		int clkway = 0;

		if (index == 0) {
			clkway = 10;
		}

		if (index == 1) {
			clkway = 21;
		}

		if (clkway >= 0) {
			if (worker.nowWaypoint != clkway) {
				for (j = 0; j < 33; j++) {
					if (waypoint[j].on == true) {
						way_checked[8][j] = false;
						way_checkres[8][j] = -1;
					}
				}

				worker.desWaypoint = clkway;
				way_checked[8][worker.desWaypoint] = true;
				way_checkres[8][worker.desWaypoint] = 0;

				AStarOrder[8] = 1;
				AStarCount[8] = 1;

				AStarPoint[8][0] = worker.desWaypoint;
				AStarClear[8] = false;

				checkAStarWay(8);

				worker.state = 2;
				worker.spd = 0;

				worker.whatTodo = 3;
			} else {
				// Dropping at the recycle point empties both hands: every dish sprite is hidden
				// and the drink is cleared.
				for (i = 0; i < GATHERED_DISH_LIMIT; i++) {
					for (j = 0; j < 6; j++) {
						worker.spr_dish[i][j].setVisible(false);
					}
				}

				worker.gatheredDishCount = 0;

				worker.getOrderedDrinkWhat = -1;
				worker.spr_orderDrink[0].setVisible(false);
				worker.spr_orderDrink[1].setVisible(false);

				setNextWayAction();
			}
		}
	}

	public void FuncDrinkTouch(int index) {
		int j;

		int clkway = 0;

		if (index == 0) {
			clkway = 28;
		}

		if (index == 1) {
			clkway = 29;
		}

		if (worker.nowWaypoint != clkway) {
			for (j = 0; j < 33; j++) {
				if (waypoint[j].on == true) {
					way_checked[8][j] = false;
					way_checkres[8][j] = -1;
				}
			}

			worker.desWaypoint = clkway;
			way_checked[8][worker.desWaypoint] = true;
			way_checkres[8][worker.desWaypoint] = 0;

			AStarOrder[8] = 1;
			AStarCount[8] = 1;

			AStarPoint[8][0] = worker.desWaypoint;
			AStarClear[8] = false;

			checkAStarWay(8);

			worker.state = 2;
			worker.spd = 0;

			if (clkway == 28) {
				worker.whatTodo = 4;
			} else {
				worker.whatTodo = 5;
			}
		} else {
			if (index == 0) {
				if (config.soundOn)
					mBeverage.play();

				// With upgrade 4 at level 1, refilling machine 0 also refills machine 1, and the
				// table beverage pool doubles from 5 to 10.
				if (upgrade[4].level == 1) {
					tbeverageLevel = 10;

					drinkMachine[1].beverageLevel = 5;

					for (j = 0; j < 5; j++) {
						drinkMachine[1].spr_beverage[j].setVisible(false);
					}

					// Level 5 is full, shown by sprite 4 alone.
					drinkMachine[1].spr_beverage[4].setVisible(true);
				} else {
					tbeverageLevel = 5;
				}

				drinkMachine[0].beverageLevel = 5;

				for (j = 0; j < 5; j++) {
					drinkMachine[0].spr_beverage[j].setVisible(false);
				}
				drinkMachine[0].spr_beverage[4].setVisible(true);
			} else {
				if (config.soundOn)
					mBeverage.play();

				drinkMachine[1].beverageLevel = 5;

				for (j = 0; j < 5; j++) {
					drinkMachine[1].spr_beverage[j].setVisible(false);
				}

				drinkMachine[1].spr_beverage[4].setVisible(true);
			}

			setNextWayAction();
		}
	}

	public void FuncOrderedTouch(int index) {
		int j;

		int clkway = 0;

		if (index == 0) {
			clkway = 20;
		}

		if (index == 1) {
			clkway = 27;
		}

		if (worker.nowWaypoint != clkway) {
			for (j = 0; j < 33; j++) {
				if (waypoint[j].on == true) {
					way_checked[8][j] = false;
					way_checkres[8][j] = -1;
				}
			}

			worker.desWaypoint = clkway;
			way_checked[8][worker.desWaypoint] = true;
			way_checkres[8][worker.desWaypoint] = 0;

			AStarOrder[8] = 1;
			AStarCount[8] = 1;

			AStarPoint[8][0] = worker.desWaypoint;
			AStarClear[8] = false;

			checkAStarWay(8);

			worker.state = 2;
			worker.spd = 0;

			if (index == 0)
				worker.whatTodo = 6;
			else
				worker.whatTodo = 7;
		} else {
			if (index == 0) {
				// A coffee or wine order is only picked up with empty hands: no dishes and no
				// drink.
				if (worker.gatheredDishCount == 0
						&& worker.getOrderedDrinkWhat == -1) {
					if (config.soundOn)
						mCoffee.play();

					worker.getOrderedDrinkWhat = 0;

					worker.spr_orderDrink[worker.getOrderedDrinkWhat]
							.setVisible(true);
					worker.spr_orderDrink[worker.getOrderedDrinkWhat]
							.setPosition(getCocosX((int) worker.x, mOrderRegion[worker.getOrderedDrinkWhat].getWidth()), getCocosY(
											(int) worker.y + 20,
											mOrderRegion[worker.getOrderedDrinkWhat]
													.getHeight()));

				}
			} else {
				if (worker.gatheredDishCount == 0
						&& worker.getOrderedDrinkWhat == -1) {
					if (config.soundOn)
						mWine.play();

					worker.getOrderedDrinkWhat = 1;

					worker.spr_orderDrink[worker.getOrderedDrinkWhat]
							.setVisible(true);
					worker.spr_orderDrink[worker.getOrderedDrinkWhat]
							.setPosition(getCocosX((int) worker.x, mOrderRegion[worker.getOrderedDrinkWhat].getWidth()), getCocosY(
											(int) worker.y + 20,
											mOrderRegion[worker.getOrderedDrinkWhat]
													.getHeight()));

				}
			}

			setNextWayAction();
		}
	}

	/**
	 * Pops the head of the worker queue by shifting entries down, then starts the new head. The
	 * Func* handlers call back here once they finish at their waypoint, so consecutive actions at
	 * the current spot run in one pass.
	 */
	public void setNextWayAction() {
		workerWayCount--;

		if (workerWayCount > 0) {
			for (int i = 0; i < workerWayCount; i++) {
				workerWayAction[i] = workerWayAction[i + 1];
				workerWayPos[i] = workerWayPos[i + 1];
			}

			if (workerWayAction[0] == 1) {
				FuncTableTouch(workerWayPos[0]);
			} else if (workerWayAction[0] == 2) {
				FuncRecycleTouch(workerWayPos[0]);
			} else if (workerWayAction[0] == 3) {
				FuncDrinkTouch(workerWayPos[0]);
			} else if (workerWayAction[0] == 4) {
				FuncOrderedTouch(workerWayPos[0]);
			}

			resetWorkerWayNum();
		} else {
			// Clamps the count back to 0 when this is called with an empty queue.
			workerWayCount = 0;

			resetWorkerWayNum();
		}
	}

	/**
	 * Starts the left cooker on food table index. The cooking box and bar are placed over that
	 * table, and the cost is taken from sales.
	 */
	public void FuncCookLeftTable(int index) {
		int k;

		if (config.soundOn)
			mChef1.play();

		lcookerTimer = cookerTimerMax;
		lcookWhat = index;

		spr_cookerBase[0].setVisible(false);
		spr_cookgbox[0].setVisible(true);

		spr_cookgbox[0].setPosition(ftableX[index] - 15, getCocosY(
				ftableY[index], 5));
		spr_cookgbar[0].setVisible(true);
		spr_cookgbar[0].setPosition(ftableX[index] - 14, getCocosY(
				ftableY[index], 3));

		k = 0;

		// Cooking costs 2 at up to 2 interior stars and 3 from 3 stars up, e.g. at 4 stars sales
		// drops by 3.
		if (record.InterioStars <= 2)
			k = 2;
		else if (record.InterioStars >= 3)
			k = 3;

		sales -= k;
		// Shows the cost near the left cooker, at x 61.
		setNewMessage(2, 61, 53, k, 0);
	}

	public void FuncCookRightTable(int index) {
		int k;

		if (config.soundOn)
			mChef2.play();

		rcookerTimer = cookerTimerMax;
		rcookWhat = index;

		spr_cookerBase[1].setVisible(false);
		spr_cookgbox[1].setVisible(true);
		spr_cookgbox[1].setPosition(ftableX[index] - 15, getCocosY(
				ftableY[index], 5));
		spr_cookgbar[1].setVisible(true);
		spr_cookgbar[1].setPosition(ftableX[index] - 14, getCocosY(
				ftableY[index], 3));

		k = 0;
		if (record.InterioStars <= 2)
			k = 2;
		else if (record.InterioStars >= 3)
			k = 3;

		sales -= k;
		// Shows the cost near the right cooker, at x 425.
		setNewMessage(2, 425, 53, k, 0);
	}

	/**
	 * Decides whether one more coffee or wine order may be placed. With exactly one of upgrades 6
	 * and 7 owned, this needs no active guest already at orderedDrinkState 1. With both owned, up
	 * to one such guest is allowed. With neither owned, the answer is false.
	 */
	public boolean checkCanOrderCoffeeWine() {
		boolean res = false;

		int i;
		int j;

		if ((upgrade[6].level > 0 && upgrade[7].level == 0)
				|| (upgrade[6].level == 0 && upgrade[7].level > 0)) {
			j = 0;
			for (i = 0; i < 8; i++) {
				if (guest[i].on) {
					if (guest[i].orderedDrinkState == 1)
						j++;
				}
			}

			if (j == 0)
				res = true;
		}

		if (upgrade[7].level > 0
				&& upgrade[6].level > 0) {
			j = 0;
			for (i = 0; i < 8; i++) {
				if (guest[i].on) {
					if (guest[i].orderedDrinkState == 1)
						j++;
				}
			}

			if (j <= 1)
				res = true;

			return res;
		}

		return res;
	}
}
