package net.privovik.buffetdashlite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class BuffetDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {
	private TextureRegion mDishguestRegion;

	/* 음원 */
	private Music mGetmoney;
	private Music mGuestdrink;
	private Music mGuestout1;
	private Music mGuestout2;

	private TextureRegion mTutorCircleRegion;
	private TextureRegion mWaterorderRegion;
	/**
	 * Once this reaches 0, guests who finish at the counter leave instead of eating again.
	 */
	int playTimer;
	int sales;
	private Sprite spr_tutorCircle;
	int tbeverageLevel;
	/**
	 * Base charge for each paying guest. Tips are added on top of it.
	 */
	int today_price;
	private boolean tutorPause;
	private int tutorTurn;
	private boolean tutorialOn;
	/**
	 * One region per food index 0 to 5, matching the six spr_food sprites per guest.
	 */
	private TextureRegion[] mDishRegion = new TextureRegion[6];
	private TextureRegion[] mTutortxtRegion;
	RecordData record;
	ConfigData config;
	private Sprite[] spr_tutortxt;
	TableInfo[] tableInfo;
	/**
	 * tableX and tableY are indexed by seat (baseTable 0 to 7), and ftableX and ftableY by food
	 * table.
	 */
	int[] tableX;
	int[] ftableX;
	int[] tableY;
	int[] ftableY;

	/* 객체 */
	GuestInfo[] guest;
	MapWaypointInfo[] waypoint;
	FoodTableInfo[] foodtable;
	DrinkMachineInfo[] drinkMachine;

	/** 손님의 상태(state)와 생각(think)에 따라 다음 행동을 정한다. */
	public void GuestThink(int gi) {
		// It stays 0 when the target index has no mapping, which sends the guest to waypoint 0.
		int clkway = 0;
		// Every branch reads the guest's state first and then its think value. A pair that matches
		// no branch leaves the guest unchanged.
		if (guest[gi].state == 5) // STATE_WALK_TO_CHOOSEFOOD
		{
			if (guest[gi].think == 3) // rush_thinkDecided
			{
				// Food index to waypoint: 0→11, 1→1, 2→3, 3→0, 4→32, 5→2. The same table is
				// repeated for the second choice below and must be kept in step with it.
				if (guest[gi].targetFood == 0) {
					clkway = 11;
				} else if (guest[gi].targetFood == 1) {
					clkway = 1;
				} else if (guest[gi].targetFood == 2) {
					clkway = 3;
				} else if (guest[gi].targetFood == 3) {
					clkway = 0;
				} else if (guest[gi].targetFood == 4) {
					clkway = 32;
				} else if (guest[gi].targetFood == 5) {
					clkway = 2;
				}

				moveToWaypoint(gi, clkway);
			}

		} else if (guest[gi].state == 4) // STATE_WALK_TO_CHECK
		{
			if (guest[gi].think == 10) // rush_think_decided_to_exit
			{
				// In tutorial step 15 the first guest deciding to leave shows text 9 and pauses
				// the game at step 16.
				if (this.tutorialOn && this.tutorTurn == 15) {
					this.tutorTurn = 16;

					this.spr_tutortxt[9].setVisible(true);
					this.spr_tutortxt[9].setPosition(getCocosX(240, this.mTutortxtRegion[9].getWidth()), getCocosY(160, this.mTutortxtRegion[9].getHeight()));

					this.tutorPause = true;
				}
				clkway = 31;
				moveToWaypoint(gi, clkway);
			} else if (guest[gi].think == 2) // rush_think_want_food
			{
				guest[gi].state = 5; // STATE_WALK_TO_CHOOSEFOOD
				guest[gi].timer = 0;

				// baseFood keeps the first choice; targetFood may change on a second pick.
				whatWantToEat(gi);

				guest[gi].baseFood = guest[gi].targetFood;

				guest[gi].think = 3; // rush_thinkDecided
			}
		} else if (guest[gi].state == 3) // STATE_EATING
		{
			if (guest[gi].think == 1) // rush_think_err_happen
			{
				// An error while eating sends the guest back to choose food. The next pass in
				// state 5 with think 3 starts the walk.
				resetTableZOrder(gi);

				guest[gi].state = 5; // STATE_WALK_TO_CHOOSEFOOD

				whatWantToEat(gi);

				guest[gi].baseFood = guest[gi].targetFood;

				guest[gi].think = 3; // rush_thinkDecided

				// Each guest has 20 frames. Indices 0, 7 and 14 are the start frames used here,
				// and frames 14 and up are re-anchored to the seat.
				for (int j = 0; j < 20; j++) {
					guest[gi].spr[j].setVisible(false);

					if (j >= 14) {
						// y is mirrored against 320 here rather than passed through getCocosY.
						guest[gi].spr[j].setPosition(
								tableX[guest[gi].baseTable],
								320 - tableY[guest[gi].baseTable] - 26);
					}
				}

				guest[gi].movingNum = 0;
				// Showing frame 14 with movingNum 0 displays the seated pose that was just
				// positioned.
				guest[gi].startActnum = 14;

				guest[gi].timer = 0;
				guest[gi].spr[guest[gi].startActnum + guest[gi].movingNum]
						.setVisible(true);

				return;
			} else if (guest[gi].think == 8) // rush_think_go_Eat
			{
				guest[gi].state = 4; // STATE_WALK_TO_CHECK

				/* 최고 몇접시 까지 먹는다 정할수 있다. */
				if (record.day < 10) {
					if (guest[gi].eatCount > 1) {
						guest[gi].think = 10; // rush_think_decided_to_exit;
					} else if (guest[gi].eatCount == 0) {
						guest[gi].think = 2; // rush_think_want_food;
					} else if (RAND(100) < record.day + 40) {
						guest[gi].think = 2; // rush_think_want_food;
					} else {
						guest[gi].think = 10; // rush_think_decided_to_exit;
					}
				} else {
					if (guest[gi].eatCount > 1) {
						guest[gi].think = 10; // rush_think_decided_to_exit;
					} else if (guest[gi].eatCount == 0) {
						guest[gi].think = 2; // rush_think_want_food;
					} else if (RAND(100) < record.day + 40) {
						guest[gi].think = 2; // rush_think_want_food;
					} else {
						guest[gi].think = 10; // rush_think_decided_to_exit;
					}
				}

				/* 만약 하루 플레이 시간이 0이면 즉시 퇴장 */
				if (this.playTimer == 0) {
					guest[gi].think = 10;
				}

				if (this.tutorialOn) {
					guest[gi].think = 10;
				}
				
				for (int j = 0; j < 20; j++) {
					guest[gi].spr[j].setVisible(false);

					if (j >= 14) {
						guest[gi].spr[j].setPosition(
								tableX[guest[gi].baseTable],
								320 - tableY[guest[gi].baseTable] - 26);
					}

				}
				guest[gi].spr_balloon.setVisible(false);

				for (int j = 0; j < 6; j++) {
					guest[gi].spr_food[j].setVisible(false);
				}
				guest[gi].spr_drink.setVisible(false);

				// With an empty dish on the table the guest waits at the counter in state 9 and
				// returns early. eatCount is not counted and no food sprite is shown.
				if (tableInfo[guest[gi].baseTable].emptyDish) {
					guest[gi].state = 9; // STATE_WAIT_SEI_SIDAE
					guest[gi].movingNum = 0;
					guest[gi].timer = 0;
					guest[gi].dire = 3;
					guest[gi].startActnum = 0;
					guest[gi].flip = true;

					guest[gi].spr[guest[gi].startActnum
							+ guest[gi].movingNum].getTextureRegion()
							.setFlippedHorizontal(guest[gi].flip);
					guest[gi].x = waypoint[guest[gi].desWaypoint].x;
					guest[gi].y = waypoint[guest[gi].desWaypoint].y;

					guest[gi].spr[guest[gi].startActnum
							+ guest[gi].movingNum].setVisible(true);

					guest[gi].spr[guest[gi].startActnum
							+ guest[gi].movingNum].setPosition(
							getCocosX((int) guest[gi].x, 50), getCocosY(
									(int) guest[gi].y + 36, 90));
					if (guest[gi].dire != 3 && guest[gi].dire != 0) {
						guest[gi].spr_dish.setPosition(getCocosX(
								(int) guest[gi].x, 26),
								getCocosY((int) guest[gi].y + 27, 19));
					} else {
						guest[gi].spr_dish.setPosition(getCocosX(
								(int) guest[gi].x, 26),
								getCocosY((int) guest[gi].y + 23, 19));
					}
					guest[gi].spr_gbox.setVisible(true);
					// By operator precedence this is x - 15, half of a 30-wide box. x is used
					// directly here, not through getCocosX.
					guest[gi].spr_gbox.setPosition((int) guest[gi].x - 30
							/ 2, getCocosY((int) guest[gi].y + 70, 5));
					guest[gi].spr_gbar.setVisible(true);
					guest[gi].spr_gbar.setPosition((int) guest[gi].x - 28
							/ 2, getCocosY((int) guest[gi].y + 70, 3));
					guest[gi].spr_balloon.setPosition(getCocosX(
							(int) guest[gi].x + 28, 34), getCocosY(
							(int) guest[gi].y + 70, 35));

					guest[gi].spr_rage.setPosition(getCocosX(
							(int) guest[gi].x + 28, 19), getCocosY(
							(int) guest[gi].y + 70, 20));
					return;
				}

				resetTableZOrder(gi);

				guest[gi].spr_dish.setVisible(false);

				// A plate is counted only when the guest actually returns to eat, and servings
				// restart from zero.
				guest[gi].eatCount++;
				guest[gi].getCount = 0;

				guest[gi].movingNum = 0;
				guest[gi].startActnum = 14;

				guest[gi].timer = 0;
				guest[gi].spr[guest[gi].startActnum + guest[gi].movingNum]
						.setVisible(true);

				// The plate is drawn on the guest's table, offset 36 right and 27 down from the
				// seat point.
				guest[gi].spr_food[guest[gi].baseFood].setVisible(true);
				guest[gi].spr_food[guest[gi].baseFood].setPosition(
						getCocosX(tableX[guest[gi].baseTable] + 36,
								mDishRegion[guest[gi].baseFood].getWidth()),
						getCocosY(tableY[guest[gi].baseTable] - 27,
								mDishRegion[guest[gi].baseFood].getHeight()));
				return;
			}

			else if (guest[gi].think == 3 || guest[gi].think == 5) // rush_think_choose_food_finish
			{
				guest[gi].state = 6; // STATE_WAIT_FOR_FOOD

				// Think 3 means the guest has just chosen. Setting 5 makes the next pass send this
				// guest to pick a second food table before deciding between drink and eating.
				if (guest[gi].think == 3) // rush_think_choose_food_finish
				{
					guest[gi].think = 5; // rush_think_err_happen2;
				} else if (guest[gi].getCount > 2) {
					guest[gi].think = 8; // rush_think_go_Eat;
				} else {

					// The chance of ordering a drink falls by 25 per drink taken: below 70 with
					// none, 45 after one, 20 after two. From three drinks on the threshold is
					// negative. After three servings (getCount > 2) the guest goes to eat.
					if (RAND(100) < 70 - guest[gi].drinkCount * 25) {
						guest[gi].think = 6; // rush_think_do_drink;
					} else {
						guest[gi].think = 8; // rush_think_go_Eat;
					}

				}
				if (this.tutorialOn) {
					guest[gi].think = 6;
				}

				// 이 대기 인원으로 넣어둔다.
				foodtable[guest[gi].targetFood].whoWaits[foodtable[guest[gi].targetFood].waitingGuestCount] = gi;
				foodtable[guest[gi].targetFood].waitingGuestCount++;
				// A second or later arrival waits in line (state 8). A first arrival with no food
				// left waits without service (state 7). Otherwise the guest keeps state 6 and is
				// served.
				if (foodtable[guest[gi].targetFood].waitingGuestCount > 1) {
					guest[gi].state = 8; // STATE_WAIT_FOR_FOOD_MULTIPUL;
					resetWaitingOrder(guest[gi].targetFood);
				} else if (foodtable[guest[gi].targetFood].foodCount <= 0) {
					guest[gi].state = 7; // STATE_WAIT_FOR_FOOD_NONIN;

				}

				for (int j = 0; j < 20; j++) {
					guest[gi].spr[j].setVisible(false);
				}

				guest[gi].spr_balloon.setVisible(false);
				for (int j = 0; j < 6; j++) {
					guest[gi].spr_food[j].setVisible(false);
				}
				guest[gi].spr_drink.setVisible(false);

				// Even food tables face dire 3 (flipped) and odd ones face dire 0. Both start at
				// frame 0.
				if (guest[gi].targetFood % 2 == 0) {
					guest[gi].dire = 3;
				} else {
					guest[gi].dire = 0;
				}

				guest[gi].movingNum = 0;

				if (guest[gi].dire == 0) {
					guest[gi].startActnum = 0;
					guest[gi].flip = false;

				} else if (guest[gi].dire == 2) {
					guest[gi].startActnum = 7;
					guest[gi].flip = false;
				} else if (guest[gi].dire == 3) {
					guest[gi].startActnum = 0;
					guest[gi].flip = true;
				} else if (guest[gi].dire == 1) {
					guest[gi].startActnum = 7;
					guest[gi].flip = true;
				}

				guest[gi].timer = 0;

				guest[gi].spr[guest[gi].startActnum + guest[gi].movingNum]
						.setVisible(true);
				guest[gi].spr[guest[gi].startActnum + guest[gi].movingNum]
						.getTextureRegion().setFlippedHorizontal(guest[gi].flip);

				guest[gi].x = waypoint[guest[gi].desWaypoint].x;
				guest[gi].y = waypoint[guest[gi].desWaypoint].y;

				if (guest[gi].state == 7) // STATE_WAIT_FOR_FOOD_NONIN
				{
					guest[gi].spr_gbox.setVisible(true);
					guest[gi].spr_gbox.setPosition((int) guest[gi].x - 30 / 2,
							getCocosY((int) guest[gi].y + 70, 5));
					guest[gi].spr_gbar.setVisible(true);
					guest[gi].spr_gbar.setPosition((int) guest[gi].x - 28 / 2,
							getCocosY((int) guest[gi].y + 70, 3));
					guest[gi].spr_balloon.setPosition(getCocosX(
							(int) guest[gi].x + 28, 34), getCocosY(
							(int) guest[gi].y + 70, 35));

					guest[gi].spr_rage.setPosition(getCocosX(
							(int) guest[gi].x + 28, 19), getCocosY(
							(int) guest[gi].y + 70, 20));
				}

				if (guest[gi].state == 6) // STATE_WAIT_FOR_FOOD
				{
					// getCount counts servings at the food table and caps them at three before the
					// guest goes to eat.
					guest[gi].getCount++;

					this.setBLingEffect(ftableX[guest[gi].targetFood],
							ftableY[guest[gi].targetFood] + 22, 0);

					if (this.config.soundOn) {
						this.mGuestdrink.play();
					}
				}
				if (guest[gi].state == 6 || guest[gi].state == 7) {
					guest[gi].spr[guest[gi].startActnum + guest[gi].movingNum]
							.setPosition(getCocosX((int) guest[gi].x, 50),
									getCocosY((int) guest[gi].y + 36, 90));

					guest[gi].spr_dish.setVisible(true);
					if (guest[gi].dire != 3 && guest[gi].dire != 0) {
						guest[gi].spr_dish.setPosition(getCocosX(
								(int) guest[gi].x, 26),
								getCocosY((int) guest[gi].y + 27, 19));
					} else
					{
						guest[gi].spr_dish.setPosition(getCocosX(
								(int) guest[gi].x, 26),
								getCocosY((int) guest[gi].y + 23, 19));
					}

				} else if (guest[gi].state == 8) // STATE_WAIT_FOR_FOOD_MULTIPUL
				{
					// 손님이 몇번째로 가는지 확인
					int lineNum = foodtable[guest[gi].targetFood].waitingGuestCount;

					/* 음식을 기다리는 손님들의 좌표 */
					if (guest[gi].dire == 0) {
						guest[gi].spr[guest[gi].startActnum
								+ guest[gi].movingNum].setPosition(
								getCocosX(
										(int) guest[gi].x - lineNum * 5
												* 2 / 2, 50), getCocosY(
										(int) guest[gi].y + lineNum * 5 + 36,
										90));

						guest[gi].spr_dish.setPosition(getCocosX(
								(int) guest[gi].x - lineNum * 5 * 2 / 2,
								(int) (mDishguestRegion.getWidth())), getCocosY(
								(int) guest[gi].y + 23 + lineNum * 5,
								mDishguestRegion.getHeight()));
					} else
					{
						guest[gi].spr[guest[gi].startActnum
								+ guest[gi].movingNum].setPosition(getCocosX(
								(int) guest[gi].x + lineNum * 5 * 2 / 2, 50), getCocosY(
								(int) guest[gi].y + lineNum * 5 + 36, 90));

						guest[gi].spr_dish.setPosition(getCocosX(
								(int) guest[gi].x + lineNum * 5 * 2 / 2,
								(int) (mDishguestRegion.getWidth())), getCocosY(
								(int) guest[gi].y + 23 + lineNum * 5,
								mDishguestRegion.getHeight()));
					}
				}

			} else if (guest[gi].think == 6) // rush_think_do_drink
			{
				// Think is set to 8 first, so after the drink the guest heads back to the table to
				// eat.
				guest[gi].state = 10; // STATE_WAIT_FOR_DRINK;
				guest[gi].think = 8; // rush_think_go_Eat;
				// 이 대기 인원으로 넣어둔다.
				drinkMachine[guest[gi].targetDrink].whoWaits[drinkMachine[guest[gi].targetDrink].waitingGuestCount] = gi;
				drinkMachine[guest[gi].targetDrink].waitingGuestCount++;

				if (drinkMachine[guest[gi].targetDrink].waitingGuestCount > 1) {
					guest[gi].state = 12; // STATE_WAIT_FOR_DRINK_MULTIPUL
				} else if (this.tbeverageLevel <= 0) {
					guest[gi].state = 11; // STATE_WAIT_FOR_DRINK_NONIN
				}

				for (int j = 0; j < 20; j++) {
					guest[gi].spr[j].setVisible(false);
				}
				guest[gi].spr_balloon.setVisible(false);
				for (int j = 0; j < 6; j++) {
					guest[gi].spr_food[j].setVisible(false);
				}

				guest[gi].spr_drink.setVisible(false);
				// Drinking guests always face dire 2, which gives start frame 7 without flipping.
				guest[gi].dire = 2;
				guest[gi].movingNum = 0;

				if (guest[gi].dire == 2) {
					guest[gi].startActnum = 7;
					guest[gi].flip = false;

				}

				guest[gi].timer = 0;

				guest[gi].spr[guest[gi].startActnum + guest[gi].movingNum]
						.setVisible(true);
				guest[gi].spr[guest[gi].startActnum + guest[gi].movingNum].getTextureRegion().setFlippedHorizontal(guest[gi].flip);
				guest[gi].x = waypoint[guest[gi].desWaypoint].x;
				guest[gi].y = waypoint[guest[gi].desWaypoint].y;

				if (guest[gi].state == 11) // STATE_WAIT_FOR_DRINK_NONIN
				{
					guest[gi].spr_gbox.setVisible(true);
					guest[gi].spr_gbox.setPosition((int) guest[gi].x - 30 / 2,
							getCocosY((int) guest[gi].y + 70, 5));
					guest[gi].spr_gbar.setVisible(true);
					guest[gi].spr_gbar.setPosition((int) guest[gi].x - 28 / 2,
							getCocosY((int) guest[gi].y + 70, 3));
					guest[gi].spr_balloon.setPosition(getCocosX(
							(int) guest[gi].x + 28, 34), getCocosY(
							(int) guest[gi].y + 70, 35));

					guest[gi].spr_rage.setPosition(getCocosX(
							(int) guest[gi].x + 28, 19), getCocosY(
							(int) guest[gi].y + 70, 20));

				}

				if (guest[gi].state == 10) // STATE_WAIT_FOR_DRINK
				{
					// drinkCount rises only when the guest is served at once; it lowers the drink
					// chance on later visits.
					guest[gi].drinkCount++;

					if (this.config.soundOn) {
						this.mGuestdrink.play();
					}
				}

				if (guest[gi].state == 10 || guest[gi].state == 11) { // STATE_WAIT_FOR_DRINK, STATE_WAIT_FOR_DRINK_NONIN
					guest[gi].spr[guest[gi].startActnum + guest[gi].movingNum]
							.setPosition(getCocosX((int) guest[gi].x, 50),
									getCocosY((int) guest[gi].y + 36, 90));

					guest[gi].spr_dish.setVisible(true);
					guest[gi].spr_dish.setPosition(getCocosX(
							(int) guest[gi].x, 26), getCocosY(
							(int) guest[gi].y + 27, 19));

				} else if (guest[gi].state == 12) // STATE_WAIT_FOR_DRINK_MULTIPUL
				{
					// The drink line offsets to the right and downward (y - lineNum * 5), unlike
					// the food line.
					int lineNum = drinkMachine[guest[gi].targetDrink].waitingGuestCount;

					guest[gi].spr[guest[gi].startActnum + guest[gi].movingNum]
							.setPosition(
									getCocosX((int) guest[gi].x + lineNum * 5,
											50),
									getCocosY(
											(int) guest[gi].y - lineNum * 5
													+ 36, 90));

					guest[gi].spr_dish.setPosition(getCocosX(
							(int) guest[gi].x + lineNum * 5, 26), getCocosY(
							(int) guest[gi].y + 27 - lineNum * 5, 19));

				}

			} else if (guest[gi].think == 10) // rush_think_decided_to_exit
			{
				guest[gi].on = false;
				// Freeing the seat with -1 lets the table be assigned again once this guest walks
				// out.
				tableInfo[guest[gi].baseTable].whoSeated = -1;
				tableInfo[guest[gi].baseTable].spr_mark.setVisible(false);
				// Only guests with at most one bad service pay. With none they also tip
				// InterioStars + 5. For example, price 100 with 3 stars gives 108, and the message
				// shows 100 plus a tip of 8. With one bad service the tip shown is 0.
				if (guest[gi].badserviceCount <= 1) {
					int tipmoney = this.record.InterioStars + 5;
					int tempmoney = 0;

					if (guest[gi].badserviceCount == 0) // BADSERVICE_NONE
					{
						tempmoney = this.today_price + tipmoney; // 오늘가격 + 팁
					} else if (guest[gi].badserviceCount == 1) // BADSERVICE_1TIME
					{
						tempmoney = this.today_price;
					} else if (guest[gi].badserviceCount == 2) // BADSERVICE_2TIME
					{
						tempmoney = this.today_price;
					} else // BADSERVICE_3TIME
					{
						tempmoney = this.today_price;
					}

					this.sales = tempmoney + this.sales;

					setNewMessage(1, (int) guest[gi].x, (int) guest[gi].y - 20,
							this.today_price, tempmoney - this.today_price);

					if (this.config.soundOn) {
						this.mGetmoney.play();
					}
				}
				// Every sprite of the guest is hidden before the walk out.
				guest[gi].state = 1; // STATE_WALK_TO_MAPOUT;

				for (int j = 0; j < 20; j++) {
					guest[gi].spr[j].setVisible(false);
				}

				guest[gi].spr_balloon.setVisible(false);
				guest[gi].spr_orderballoon.setVisible(false);
				guest[gi].spr_dish.setVisible(false);
				guest[gi].spr_drink.setVisible(false);
				guest[gi].spr_orderdrink[0].setVisible(false);
				guest[gi].spr_orderdrink[1].setVisible(false);
				guest[gi].spr_gbox.setVisible(false);
				guest[gi].spr_gbar.setVisible(false);
				guest[gi].spr_rage.setVisible(false);

				for (int j = 0; j < 6; j++) {
					guest[gi].spr_food[j].setVisible(false);
				}

				if (this.config.soundOn) {
					// 손님 음성
					int dice = RAND(2);

					if (dice == 0) {
						this.mGuestout1.play();
					} else {
						this.mGuestout2.play();
					}
				}
			}
		} else if (guest[gi].state == 6) // STATE_WAIT_FOR_FOOD
		{
			// 이 대기 인원에서 빼준다.
			if (foodtable[guest[gi].targetFood].waitingGuestCount > 1) {
				for (int i = 0; i < foodtable[guest[gi].targetFood].waitingGuestCount - 1; i++) {
					foodtable[guest[gi].targetFood].whoWaits[i] = foodtable[guest[gi].targetFood].whoWaits[i + 1];
				}

				foodtable[guest[gi].targetFood].waitingGuestCount--;

				if (foodtable[guest[gi].targetFood].foodCount <= 0) {
					guest[foodtable[guest[gi].targetFood].whoWaits[0]].state = 7; // STATE_WAIT_FOR_FOOD_NONIN

					guest[foodtable[guest[gi].targetFood].whoWaits[0]].spr_gbox.setVisible(true);
					guest[foodtable[guest[gi].targetFood].whoWaits[0]].spr_gbox.setPosition(
								(int) guest[foodtable[guest[gi].targetFood].whoWaits[0]].x - 30 / 2,
								getCocosY((int) guest[foodtable[guest[gi].targetFood].whoWaits[0]].y + 70, 5));
					guest[foodtable[guest[gi].targetFood].whoWaits[0]].spr_gbar.setVisible(true);
					guest[foodtable[guest[gi].targetFood].whoWaits[0]].spr_gbar.setPosition(
								(int) guest[foodtable[guest[gi].targetFood].whoWaits[0]].x - 28 / 2,
								getCocosY((int) guest[foodtable[guest[gi].targetFood].whoWaits[0]].y + 70, 3));
					guest[foodtable[guest[gi].targetFood].whoWaits[0]].spr_balloon.setPosition(
								getCocosX((int) guest[foodtable[guest[gi].targetFood].whoWaits[0]].x + 28, 34),
								getCocosY((int) guest[foodtable[guest[gi].targetFood].whoWaits[0]].y + 70, 35));
					guest[foodtable[guest[gi].targetFood].whoWaits[0]].spr_rage.setPosition(
								getCocosX((int) guest[foodtable[guest[gi].targetFood].whoWaits[0]].x + 28, 19),
								getCocosY((int) guest[foodtable[guest[gi].targetFood].whoWaits[0]].y + 70, 20));
				} else {
					guest[foodtable[guest[gi].targetFood].whoWaits[0]].state = 6; // STATE_WAIT_FOR_FOOD
					guest[foodtable[guest[gi].targetFood].whoWaits[0]].getCount++;

					this.setBLingEffect(ftableX[guest[gi].targetFood],
							ftableY[guest[gi].targetFood] + 22, 0);
					if (this.config.soundOn) {
						this.mGuestdrink.play();
					}

				}

				// The promoted guest's timer restarts so its waiting time counts from its
				// promotion.
				guest[foodtable[guest[gi].targetFood].whoWaits[0]].timer = 0;

				/* 음식을 기다리는 손님들의 좌표 */
				guest[foodtable[guest[gi].targetFood].whoWaits[0]].spr[guest[foodtable[guest[gi].targetFood].whoWaits[0]].startActnum
						+ guest[foodtable[guest[gi].targetFood].whoWaits[0]].movingNum]
						.setPosition(
								getCocosX((int) guest[foodtable[guest[gi].targetFood].whoWaits[0]].x, 50),
								getCocosY((int) guest[foodtable[guest[gi].targetFood].whoWaits[0]].y + 36, 90));
				guest[foodtable[guest[gi].targetFood].whoWaits[0]].spr_dish.setVisible(true);
				guest[foodtable[guest[gi].targetFood].whoWaits[0]].spr_dish.setPosition(
							getCocosX((int) guest[foodtable[guest[gi].targetFood].whoWaits[0]].x, 26),
							getCocosY((int) guest[foodtable[guest[gi].targetFood].whoWaits[0]].y + 23, 19));

			} else {
				// The guest was alone in line, so the queue just empties.
				foodtable[guest[gi].targetFood].waitingGuestCount--;
			}

			if (guest[gi].think == 5) // rush_think_err_happen2
			{
				whatWantToEat(gi);

				if (guest[gi].targetFood == 0) {
					clkway = 11;
				} else if (guest[gi].targetFood == 1) {
					clkway = 1;
				} else if (guest[gi].targetFood == 2) {
					clkway = 3;
				} else if (guest[gi].targetFood == 3) {
					clkway = 0;
				} else if (guest[gi].targetFood == 4) {
					clkway = 32;
				} else if (guest[gi].targetFood == 5) {
					clkway = 2;
				}

				moveToWaypoint(gi, clkway);

				/* 원하는 음식을 말풍선에 표시 */
				guest[gi].spr_balloon.setVisible(true);
				guest[gi].spr_balloon.setPosition(getCocosX(
						(int) guest[gi].x + 28, 34), getCocosY(
						(int) guest[gi].y + 70, 35));

				guest[gi].spr_food[guest[gi].targetFood].setVisible(true);
				guest[gi].spr_food[guest[gi].targetFood].setPosition(
						getCocosX((int) guest[gi].x + 28,
								mDishRegion[guest[gi].targetFood].getWidth()),
						getCocosY((int) guest[gi].y + 70,
								mDishRegion[guest[gi].targetFood].getHeight()));

				guest[gi].timer = 0;
			} else if (guest[gi].think == 6) // rush_think_do_drink
			{
				whatWantToDrink(gi);

				// Drink machine 0 is reached by waypoint 28 and machine 1 by waypoint 29.
				if (guest[gi].targetDrink == 0) {
					clkway = 28;
				} else if (guest[gi].targetDrink == 1) {
					clkway = 29;
				}

				moveToWaypoint(gi, clkway);

				guest[gi].spr_balloon.setVisible(true);
				guest[gi].spr_balloon.setPosition(getCocosX(
						(int) guest[gi].x + 28, 34), getCocosY(
						(int) guest[gi].y + 70, 35));

				guest[gi].spr_drink.setVisible(true);
				guest[gi].spr_drink.setPosition(getCocosX(
						(int) guest[gi].x + 28, mWaterorderRegion.getWidth()),
						getCocosY((int) guest[gi].y + 70,
								mWaterorderRegion.getHeight()));

				guest[gi].timer = 0;

				// At tutorial step 7 the drink balloon is circled and the tutorial pauses at step
				// 8.
				if (this.tutorialOn && this.tutorTurn == 7) {
					this.spr_tutorCircle.setPosition(getCocosX(
							(int) guest[gi].x + 28,
							this.mTutorCircleRegion.getWidth()), getCocosY(
							(int) guest[gi].y + 70,
							this.mTutorCircleRegion.getHeight()));

					this.spr_tutortxt[4].setVisible(true);
					this.spr_tutortxt[4].setPosition(getCocosX(240,
							this.mTutortxtRegion[4].getWidth()), getCocosY(
							(int) guest[gi].y + 15,
							this.mTutortxtRegion[4].getHeight()));

					this.spr_tutortxt[13].setVisible(false);

					this.tutorPause = true;

					this.tutorTurn = 8;
				}
			} else if (guest[gi].think == 8) // rush_think_go_Eat
			{
				// 자기 테이블 쪽 웨이포인트로 이동
				if (guest[gi].baseTable == 0) {
					clkway = 17;
				} else if (guest[gi].baseTable == 1) {
					clkway = 8;
				} else if (guest[gi].baseTable == 2) {
					clkway = 25;
				} else if (guest[gi].baseTable == 3) {
					clkway = 18;
				} else if (guest[gi].baseTable == 4) {
					clkway = 9;
				} else if (guest[gi].baseTable == 5) {
					clkway = 26;
				} else if (guest[gi].baseTable == 6) {
					clkway = 19;
				} else if (guest[gi].baseTable == 7) {
					clkway = 10;
				}
				moveToWaypoint(gi, clkway);
			}
		} else if (guest[gi].state == 10) // STATE_WAIT_FOR_DRINK
		{
			// 이 대기 인원에서 빼준다.
			if (drinkMachine[guest[gi].targetDrink].waitingGuestCount > 1) {
				for (int i = 0; i < drinkMachine[guest[gi].targetDrink].waitingGuestCount - 1; i++) {
					drinkMachine[guest[gi].targetDrink].whoWaits[i] = drinkMachine[guest[gi].targetDrink].whoWaits[i + 1];
				}

				drinkMachine[guest[gi].targetDrink].waitingGuestCount--;

				if (this.tbeverageLevel <= 0) {
					guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].state = 11; // STATE_WAIT_FOR_DRINK_NONIN

					guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].spr_gbox.setVisible(true);
					guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].spr_gbox.setPosition(
								(int) guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].x - 30 / 2,
								getCocosY((int) guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].y + 70, 5));
					guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].spr_gbar.setVisible(true);
					guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].spr_gbar.setPosition(
								(int) guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].x - 28 / 2,
								getCocosY((int) guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].y + 70, 3));
					guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].spr_balloon.setPosition(
								getCocosX((int) guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].x + 28, 34),
								getCocosY((int) guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].y + 70, 35));
					guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].spr_rage.setPosition(
								getCocosX((int) guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].x + 28, 19),
								getCocosY((int) guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].y + 70, 20));
				} else {
					guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].state = 10; // STATE_WAIT_FOR_DRINK
					guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].drinkCount++;

					if (this.config.soundOn) {
						this.mGuestdrink.play();
					}
				}

				guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].timer = 0;

				/* 음료를 기다리는 손님들의 좌표 */
				guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].spr[guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].startActnum
						+ guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].movingNum]
						.setPosition(
								getCocosX((int) guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].x, 50),
								getCocosY((int) guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].y + 36, 90));

				guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].spr_dish.setVisible(true);
				guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].spr_dish.setPosition(
							getCocosX((int) guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].x, 26),
							getCocosY((int) guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].y + 27, 19));

			} 
			else
			{
				drinkMachine[guest[gi].targetDrink].waitingGuestCount--;
			}

			if (guest[gi].think == 8) // rush_think_go_Eat
			{
				if (guest[gi].baseTable == 0) {
					clkway = 17;
				} else if (guest[gi].baseTable == 1) {
					clkway = 8;
				} else if (guest[gi].baseTable == 2) {
					clkway = 25;
				} else if (guest[gi].baseTable == 3) {
					clkway = 18;
				} else if (guest[gi].baseTable == 4) {
					clkway = 9;
				} else if (guest[gi].baseTable == 5) {
					clkway = 26;
				} else if (guest[gi].baseTable == 6) {
					clkway = 19;
				} else if (guest[gi].baseTable == 7) {
					clkway = 10;
				}

				moveToWaypoint(gi, clkway);
			}
		}

	}
}
