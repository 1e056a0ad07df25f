package net.privovik.buffetdashlite;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class BuffetDashLite extends LayoutGameActivity implements
		Scene.IOnSceneTouchListener, Constants {

	private Scene mScene;

	// guest struct...
	GuestInfo[] guest;
	FoodTableInfo[] foodtable;
	TableInfo[] tableInfo;
	WorkerInfo worker;

	// texture region
	private TextureRegion[] mEDishRegion = new TextureRegion[6];
	private TextureRegion[] mWorkerFRegion;
	private TextureRegion[] mWorkerBRegion;
	private TextureRegion[] mOrderRegion;

	MapWaypointInfo[] waypoint;

	int[][] AStarPoint;
	int[] AStarCount;
	int[] AStarOrder;
	boolean[] AStarClear;

	boolean[][] way_checked;
	int[][] way_checkres;

	int[] way_zorder;
	int[] tbl_zorder;

	/***********************************************************************
	 * [ get next waypoint ]
	 **********************************************************************/
	public int getNextWay(int who) {
		int i, res = -1;
		// -99 marks that no candidate has been taken yet, so the first scored neighbour is always
		// accepted.
		int chkres = -99;

		// Indexes below 8 are guests; any other index uses the worker's position with its own row
		// of way_checked and way_checkres.
		if (who < 8) {
			for (i = 0; i < waypoint[guest[who].nowWaypoint].linkcount; i++) {
				if (waypoint[guest[who].nowWaypoint].links[i].on == true) {
					if (way_checked[who][waypoint[guest[who].nowWaypoint].links[i].linkPos] == true) {
						if (chkres == -99) {
							chkres = way_checkres[who][waypoint[guest[who].nowWaypoint].links[i].linkPos];
							res = waypoint[guest[who].nowWaypoint].links[i].linkPos;
						} else if (chkres > way_checkres[who][waypoint[guest[who].nowWaypoint].links[i].linkPos]) {
							chkres = way_checkres[who][waypoint[guest[who].nowWaypoint].links[i].linkPos];
							res = waypoint[guest[who].nowWaypoint].links[i].linkPos;
						}
					}
				}
			}
		} else {
			for (i = 0; i < waypoint[worker.nowWaypoint].linkcount; i++) {
				if (waypoint[worker.nowWaypoint].links[i].on == true) {
					if (way_checked[who][waypoint[worker.nowWaypoint].links[i].linkPos] == true) {
						if (chkres == -99) {
							chkres = way_checkres[who][waypoint[worker.nowWaypoint].links[i].linkPos];
							res = waypoint[worker.nowWaypoint].links[i].linkPos;
						} else if (chkres > way_checkres[who][waypoint[worker.nowWaypoint].links[i].linkPos]) {
							chkres = way_checkres[who][waypoint[worker.nowWaypoint].links[i].linkPos];
							res = waypoint[worker.nowWaypoint].links[i].linkPos;
						}
					}
				}
			}
		}

		return res;
	}

	/***********************************************************************
	 * [ get random empty table ]
	 **********************************************************************/
	public int getRandomEmptyTable() {
		// res holds at most 8 entries because only tables 0 to 7 are scanned.
		int i, res[] = new int[8], rescoount = 0, rr = -1;

		// free tables without an empty dish, tables 2 and 5 excluded...
		for (i = 0; i < 8; i++) {
			if ((tableInfo[i].on == true) && (tableInfo[i].whoSeated == -1) && (tableInfo[i].emptyDish == false) && (i != 2) && (i != 5)) {
				res[rescoount] = i;
				rescoount++;
			}
		}

		// is empty table ?
		if (rescoount > 0) {
			// Returns -1 when no table qualifies; otherwise each qualifying table is equally
			// likely.
			rr = res[RAND(rescoount)];
		}

		return rr;
	}

	/***********************************************************************
	 * [ move to waypoint ]
	 **********************************************************************/
	public void moveToWaypoint(int gi, int clkway) {
		int j;

		// Only enabled waypoints are cleared; disabled ones keep their old values, and getNextWay
		// never reaches them through a disabled link.
		for (j = 0; j < 33; j++) {
			if (waypoint[j].on == true) {
				way_checked[gi][j] = false;
				way_checkres[gi][j] = -1;
			}
		}

		guest[gi].desWaypoint = clkway;
		way_checked[gi][guest[gi].desWaypoint] = true;
		// The destination scores 0, so costs grow outward from it. This must be set before
		// checkAStarWay runs.
		way_checkres[gi][guest[gi].desWaypoint] = 0;

		AStarOrder[gi] = 1;
		AStarCount[gi] = 1;
		AStarPoint[gi][AStarCount[gi] - 1] = guest[gi].desWaypoint;

		AStarClear[gi] = false;
		this.checkAStarWay(gi);

		// The guest stands still (spd 0) in state 2 until movement begins.
		guest[gi].state = 2;
		guest[gi].spd = 0;
	}

	/***********************************************************************
	 * [ reset z order of waiting ]
	 **********************************************************************/
	public void resetMovingZOrder(int gi, int wp) {
		int j, zzod;

		if (gi < 8) {

			// Frames 0 to 6 sit at the waypoint's base depth and frames 7 and up sit 2 above it.
			// Overlays are at +3 and +4 and the dish at +1, so they draw over the body.
			for (j = 0; j < 20; j++) {

				if (j < 7) {
					zzod = way_zorder[wp];
				} else if (j < 14) {
					zzod = way_zorder[wp] + 2;
				} else {
					zzod = way_zorder[wp] + 2;
				}
				guest[gi].spr[j].setZIndex(zzod);

			}

			guest[gi].spr_balloon.setZIndex(way_zorder[wp] + 3);
			guest[gi].spr_orderballoon.setZIndex(way_zorder[wp] + 3);
			for (j = 0; j < 6; j++) {
				guest[gi].spr_food[j].setZIndex(way_zorder[wp] + 4);
			}
			guest[gi].spr_drink.setZIndex(way_zorder[wp] + 4);
			guest[gi].spr_orderdrink[0].setZIndex(way_zorder[wp] + 4);
			guest[gi].spr_orderdrink[1].setZIndex(way_zorder[wp] + 4);

			guest[gi].spr_gbox.setZIndex(way_zorder[wp] + 3);
			guest[gi].spr_gbar.setZIndex(way_zorder[wp] + 4);
			guest[gi].spr_rage.setZIndex(way_zorder[wp] + 4);

			guest[gi].spr_dish.setZIndex(way_zorder[wp] + 1);


		} else {

			for (j = 0; j < 14; j++) {
				if (j < 7) {
					zzod = way_zorder[wp];
				} else {
					zzod = way_zorder[wp] + 2;
				}
				worker.spr[j].setZIndex(zzod);
			}

			for (int i = 0; i < 3; i++) {
				for (j = 0; j < 6; j++) {
					worker.spr_dish[i][j].setZIndex(way_zorder[wp] + 1);
				}
			}
			worker.spr_orderDrink[0].setZIndex(way_zorder[wp] + 1);
			worker.spr_orderDrink[1].setZIndex(way_zorder[wp] + 1);
		}

		// Changing a z-index has no effect on draw order until the layer is re-sorted.
		mScene.getLayer(9).sortEntities();
	}

	/***********************************************************************
	 * [ reset z order of tabling ]
	 **********************************************************************/
	public void resetTableZOrder(int gi) {
		int j;

		int tbl = guest[gi].baseTable;
		if (gi <= 8) { // ONLY GUESTS YET...
			{
				// Only the seated frames 14 to 19 take the table's depth.
				for (j = 14; j < 20; j++) {
					guest[gi].spr[j].setZIndex(tbl_zorder[tbl] + 2);
				}
			}

			guest[gi].spr_balloon.setZIndex(tbl_zorder[tbl] + 3);
			guest[gi].spr_orderballoon.setZIndex(tbl_zorder[tbl] + 3);
			for (j = 0; j < 6; j++) {
				guest[gi].spr_food[j].setZIndex(tbl_zorder[tbl] + 4);
			}
			guest[gi].spr_drink.setZIndex(tbl_zorder[tbl] + 4);
			guest[gi].spr_orderdrink[0].setZIndex(tbl_zorder[tbl] + 4);
			guest[gi].spr_orderdrink[1].setZIndex(tbl_zorder[tbl] + 4);

			guest[gi].spr_gbox.setZIndex(tbl_zorder[tbl] + 3);
			guest[gi].spr_gbar.setZIndex(tbl_zorder[tbl] + 4);
			guest[gi].spr_rage.setZIndex(tbl_zorder[tbl] + 4);

			guest[gi].spr_dish.setZIndex(tbl_zorder[tbl] + 1);
		}

		mScene.getLayer(9).sortEntities();
	}

	/***********************************************************************
	 * [ reset z order of all waiting ]
	 **********************************************************************/
	public void resetWaitingOrder(int ft) {
		int i, wp = 0;

		// Maps each food table to the waypoint where its queue stands. Any other ft falls back to
		// waypoint 0.
		if (ft == 0) {
			wp = 11;
		} else if (ft == 1) {
			wp = 1;
		} else if (ft == 2) {
			wp = 3;
		} else if (ft == 3) {
			wp = 0;
		} else if (ft == 4) {
			wp = 32;
		} else if (ft == 5) {
			wp = 2;
		}

		// Goes from the last waiting guest to the first.
		for (i = foodtable[ft].waitingGuestCount - 1; i >= 0; i--) {
			this.resetMovingZOrder(foodtable[ft].whoWaits[i], wp);
		}
	}

	/***********************************************************************
	 * [ set worker ]
	 **********************************************************************/
	public void setWorker() {
		int j, zzod;

		worker.on = true;
		// The worker always starts at waypoint 22, facing dire 0.
		worker.nowWaypoint = 22;
		worker.nextWaypoint = 22;
		worker.type = 1;

		worker.state = 1;

		worker.movingDelay = 0;
		worker.gatheredDishCount = 0;
		worker.whatTodo = 1;
		worker.getOrderedDrinkWhat = -1;

		worker.dire = 0;
		worker.angle = 0;
		worker.spd = 0;

		worker.x = waypoint[worker.nowWaypoint].x;
		worker.y = waypoint[worker.nowWaypoint].y;

		// worker...
		for (j = 0; j < 14; j++) {
			if (j < 7) {
				zzod = way_zorder[worker.nowWaypoint];

				// Frames 0 to 6 use the front regions; frames 7 to 13 use the back regions at
				// index j - 7.
				worker.spr[j] = new Sprite(0f, 0f,
						BuffetDashLite.this.mWorkerFRegion[j]);
				mEngine.getScene().getLayer(9).addEntity(worker.spr[j]);
				worker.spr[j].setZIndex(zzod);
				worker.spr[j].setPosition(
						this.getCocosX((int) worker.x, 50),
						this.getCocosY((int) worker.y + 36, 90));
				worker.spr[j].setVisible(false);
			} else {
				zzod = way_zorder[worker.nowWaypoint] + 2;

				worker.spr[j] = new Sprite(0f, 0f,
						BuffetDashLite.this.mWorkerBRegion[j - 7]);
				mEngine.getScene().getLayer(9).addEntity(worker.spr[j]);
				worker.spr[j].setZIndex(zzod);
				worker.spr[j].setPosition(
						this.getCocosX((int) worker.x, 50),
						this.getCocosY((int) worker.y + 36, 90));
				worker.spr[j].setVisible(false);
			}
		}

		// dish...
		for (int i = 0; i < 4; i++) {
			for (j = 0; j < 6; j++) {
				worker.spr_dish[i][j] = new Sprite(0f, 0f,
						BuffetDashLite.this.mEDishRegion[j]);
				mEngine.getScene().getLayer(9).addEntity(worker.spr_dish[i][j]);
				worker.spr_dish[i][j].setZIndex(way_zorder[worker.nowWaypoint] + 1);
				worker.spr_dish[i][j].setPosition(this.getCocosX(
						(int) worker.x, 20), this.getCocosY((int) worker.y, 14));
				worker.spr_dish[i][j].setVisible(false);
			}
		}

		worker.spr_orderDrink[0] = new Sprite(0f, 0f,
				BuffetDashLite.this.mOrderRegion[0]);
		mEngine.getScene().getLayer(9).addEntity(worker.spr_orderDrink[0]);
		worker.spr_orderDrink[0].setZIndex(way_zorder[worker.nowWaypoint] + 1);
		worker.spr_orderDrink[0].setPosition(this.getCocosX((int) worker.x, 19),
				this.getCocosY((int) worker.y, 15));
		worker.spr_orderDrink[0].setVisible(false);

		worker.spr_orderDrink[1] = new Sprite(0f, 0f,
				BuffetDashLite.this.mOrderRegion[1]);
		mEngine.getScene().getLayer(9).addEntity(worker.spr_orderDrink[1]);
		worker.spr_orderDrink[1].setZIndex(way_zorder[worker.nowWaypoint] + 1);
		worker.spr_orderDrink[1].setPosition(this.getCocosX((int) worker.x, 14),
				this.getCocosY((int) worker.y, 27));
		worker.spr_orderDrink[1].setVisible(false);

		// worker spr setting...
		if (worker.dire == 0) {
			worker.startActnum = 0;
			worker.flip = false;
		} else if (worker.dire == 2) {
			worker.startActnum = 7;
			worker.flip = false;
		} else if (worker.dire == 3) {
			worker.startActnum = 0;
			worker.flip = true;
		} else if (worker.dire == 1) {
			worker.startActnum = 7;
			worker.flip = true;
		}

		worker.spr[worker.startActnum].setVisible(true);
		// The flip is set on the texture region, not the sprite, so every sprite sharing that
		// region is flipped too.
		worker.spr[worker.startActnum].getTextureRegion().setFlippedHorizontal(
				worker.flip);
	}

	/***********************************************************************
	 * [ remove worker ]
	 **********************************************************************/
	public void removeWorker() {
		int j;

		// worker remove
		for (j = 0; j < 14; j++) {
			mEngine.getScene().getLayer(9).removeEntity(worker.spr[j]);
			worker.spr[j] = null;
		}

		// dish remove
		for (int i = 0; i < 4; i++) {
			for (j = 0; j < 6; j++) {
				mEngine.getScene().getLayer(9).removeEntity(worker.spr_dish[i][j]);
				worker.spr_dish[i][j] = null;
			}
		}
		mEngine.getScene().getLayer(9).removeEntity(worker.spr_orderDrink[0]);
		worker.spr_orderDrink[0] = null;
		mEngine.getScene().getLayer(9).removeEntity(worker.spr_orderDrink[1]);
		worker.spr_orderDrink[1] = null;
	}
}
