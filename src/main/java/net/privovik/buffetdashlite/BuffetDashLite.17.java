package net.privovik.buffetdashlite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class BuffetDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {

	/* buffet common */

	ConfigData config;
	UpgradeInfo[] upgrade;
	GuestInfo[] guest;
	TableInfo[] tableInfo;
	WorkerInfo worker;
	MapWaypointInfo[] waypoint;
	DrinkMachineInfo[] drinkMachine;

	private Music mRecycle;
	private Music mClear;
	private Music mBeverage;
	private Music mThanks1, mThanks2, mThanks3;

	private Music mCoffee;
	private Music mWine;

	int sales;
	int today_price;

	int tbeverageLevel;

	private boolean tutorPause;
	private boolean tutorialOn;

	private int tutorTurn;
	private TextureRegion mTutorCircleRegion;
	private Sprite spr_tutorCircle;
	private TextureRegion[] mTutortxtRegion; // textures
	private Sprite[] spr_tutortxt;

	private TextureRegion[] mEDishRegion = new TextureRegion[6];

	int GATHERED_DISH_LIMIT;

	int[] tableX;
	int[] tableY;
	

	private int gameTimer;

	private TextureRegion[] mOrderRegion;

	/**
	 * Called once per frame. State 2 picks the next waypoint and fixes a heading toward it. State
	 * 3 walks along that heading and, on arrival, either carries out worker.whatTodo (final
	 * destination) or returns to state 2 for the next hop.
	 */
	public void workerAction() {

		int j, i;

		// worker move action
		if (worker.movingDelay > 0) {
			// movingDelay freezes walking and leg animation until it is back to exactly 0, so
			// setting it to 15 pauses the worker for 15 calls.
			worker.movingDelay--;
			if (worker.movingDelay <= 0)
				worker.movingDelay = 0;
		}

		if (worker.state == 2) { // 새로운 경로 찾기
			worker.nextWaypoint = getNextWay(8);

			resetMovingZOrder(8, worker.nextWaypoint);

			// 웨이포인트 목적지까지 가기 위해 每 다음 경로마다의 각도를 미리 계산한다.

			CGPoint aa = new CGPoint();
			CGPoint bb = new CGPoint();
			CGPoint cc = new CGPoint();
			aa.x = worker.x;
			aa.y = worker.y;
			// bb lies 10 px to the right of the worker, giving a horizontal reference ray for the
			// angle to cc.
			bb.x = worker.x + 10;
			bb.y = worker.y;
			cc.x = waypoint[worker.nextWaypoint].x;
			cc.y = waypoint[worker.nextWaypoint].y;

			// 현재위치와 다음조사할 웨이포인터의 각도를 찾아보자
			worker.angle = stGetAngleWith3point(aa, bb, cc);

			/* 이동 방향을 계산함 */
			// 0-오른쪽아래(남), 1-왼쪽아래(서), 2-왼쪽위로(북), 3-오른쪽위로(동)
			if (worker.angle > 0 && worker.angle <= 90)
				worker.dire = 0; // 오른쪽아래
			else if (worker.angle > 90 && worker.angle <= 180)
				worker.dire = 3; // 오른쪽위
			else if (worker.angle > 180 && worker.angle <= 270)
				worker.dire = 2; // 왼쪽위
			else if (worker.angle > 270 && worker.angle <= 360)
				worker.dire = 1; // 왼쪽아래

			// 방향에 맞는 걷기 스프라이트 설정
			for (j = 0; j < 14; j++) {
				// spr holds 14 frames: startActnum 0 or 7 plus movingNum 0..6, so the highest
				// index is 13. All are hidden so only one frame shows.
				worker.spr[j].setVisible(false);
			}
			if (worker.dire == 0) { // 오른쪽아래
				worker.startActnum = 0;
				worker.flip = false;
			} else if (worker.dire == 2) { // 왼쪽위
				worker.startActnum = 7;
				worker.flip = false;

			} else if (worker.dire == 3) { // 오른쪽위
				worker.startActnum = 0;
				worker.flip = true;
			} else if (worker.dire == 1) { // 왼쪽아래
				worker.startActnum = 7;
				worker.flip = true;
			}
			// Frame 0 of each set is the standing pose used on arrival, so walking starts at frame
			// 1.
			worker.movingNum = 1;

			worker.spr[worker.startActnum + worker.movingNum].setVisible(true);
			worker.spr[worker.startActnum + worker.movingNum].getTextureRegion().setFlippedHorizontal(worker.flip);
			worker.spr[worker.startActnum + worker.movingNum].setPosition(getCocosX((int) worker.x, 50),
					getCocosY((int) worker.y + 36, 90));
			worker.state = 3;
			// upgrade[1] levels 1 and 2 give speed 2.0, level 3 gives 2.5, anything else gives
			// 1.5. The actual step is spd * 2, so 3, 4 or 5 px per moving frame.
			if (upgrade[1].level == 1 || upgrade[1].level == 2)
				worker.spd = 2.0f;
			else if (upgrade[1].level == 3)
				worker.spd = 2.5f;
			else
				worker.spd = 1.5f;

		} else if (worker.state == 3) { // 웨이포인트 목적지를 가는 도중

			if (worker.movingDelay == 0) {
				// The heading is fixed once in state 2 and not re-aimed while walking. Degrees are
				// turned into radians here, and y moves opposite to the sine term.
				float aax = (float) (worker.spd * 2.0f * Math.cos(worker.angle * 3.14159f / 180));
				float aay = (float) (worker.spd * 2.0f * Math.sin(worker.angle * 3.14159f / 180));
				worker.x += aax;
				worker.y -= aay;
			}

			for (i = 0; i < 14; i++)
				worker.spr[i].setVisible(false);
			worker.spr[worker.startActnum + worker.movingNum].setVisible(true);
			worker.spr[worker.startActnum + worker.movingNum].getTextureRegion().setFlippedHorizontal(worker.flip);
			worker.spr[worker.startActnum + worker.movingNum].setPosition(getCocosX((int) worker.x, 50),
					getCocosY((int) worker.y + 36, 90));

			// 접시 따라오게 함
			for (i = 0; i < worker.gatheredDishCount; i++) {

				// Each carried dish is drawn 3 px further along y per slot, so with the
				// right-facing offset, slot 2 is at y + 19 + 6 = y + 25.
				if (worker.dire == 0) { // 오른쪽아래
					worker.spr_dish[i][worker.gatheredDish[i]].setPosition(getCocosX((int) worker.x - 3,
							mEDishRegion[worker.gatheredDish[i]].getWidth()),
							getCocosY((int) worker.y + 19 + i * 3, mEDishRegion[worker.gatheredDish[i]].getHeight()));
				} else if (worker.dire == 3) { // 오른쪽위
					worker.spr_dish[i][worker.gatheredDish[i]].setPosition(getCocosX((int) worker.x - 3,
							mEDishRegion[worker.gatheredDish[i]].getWidth()),
							getCocosY((int) worker.y + 19 + i * 3, mEDishRegion[worker.gatheredDish[i]].getHeight()));
				} else if (worker.dire == 2) { // 왼쪽위
					worker.spr_dish[i][worker.gatheredDish[i]]
							.setPosition(getCocosX((int) worker.x + 3, mEDishRegion[worker.gatheredDish[i]].getWidth()),
									getCocosY((int) worker.y + 27 + i * 3,
											mEDishRegion[worker.gatheredDish[i]].getHeight()));
				} else if (worker.dire == 1) { // 왼쪽아래
					worker.spr_dish[i][worker.gatheredDish[i]]
							.setPosition(getCocosX((int) worker.x - 1, mEDishRegion[worker.gatheredDish[i]].getWidth()),
									getCocosY((int) worker.y + 27 + i * 3,
											mEDishRegion[worker.gatheredDish[i]].getHeight()));
				}
			}

			// 드링크 따라오게 함
			if (worker.dire == 0) { // 오른쪽아래
				worker.spr_orderDrink[0].setPosition(getCocosX((int) worker.x - 3, mOrderRegion[0].getWidth()),
						getCocosY((int) worker.y + 19, mOrderRegion[0].getHeight()));
				worker.spr_orderDrink[1].setPosition(getCocosX((int) worker.x - 3, mOrderRegion[1].getWidth()),
						getCocosY((int) worker.y + 19, mOrderRegion[1].getHeight()));
			} else if (worker.dire == 3) { // 오른쪽위
				worker.spr_orderDrink[0].setPosition(getCocosX((int) worker.x - 3, mOrderRegion[0].getWidth()),
						getCocosY((int) worker.y + 19, mOrderRegion[0].getHeight()));
				worker.spr_orderDrink[1].setPosition(getCocosX((int) worker.x - 3, mOrderRegion[1].getWidth()),
						getCocosY((int) worker.y + 19, mOrderRegion[1].getHeight()));
			} else if (worker.dire == 2) { // 왼쪽위
				worker.spr_orderDrink[0].setPosition(getCocosX((int) worker.x + 3, mOrderRegion[0].getWidth()),
						getCocosY((int) worker.y + 27, mOrderRegion[0].getHeight()));
				worker.spr_orderDrink[1].setPosition(getCocosX((int) worker.x + 3, mOrderRegion[1].getWidth()),
						getCocosY((int) worker.y + 27, mOrderRegion[1].getHeight()));
			} else if (worker.dire == 1) { // 왼쪽아래
				worker.spr_orderDrink[0].setPosition(getCocosX((int) worker.x - 1, mOrderRegion[0].getWidth()),
						getCocosY((int) worker.y + 27, mOrderRegion[0].getHeight()));
				worker.spr_orderDrink[1].setPosition(getCocosX((int) worker.x - 1, mOrderRegion[1].getWidth()),
						getCocosY((int) worker.y + 27, mOrderRegion[1].getHeight()));
			}

			if (worker.movingDelay == 0) {
				// Legs advance only on every 4th gameTimer tick, cycling frames 1..6 and never 0.
				if (gameTimer % 4 == 0) {
					worker.movingNum++;
					if (worker.movingNum > 6)
						worker.movingNum = 1;
				}
			}
			// The distances are truncated to int before the sqrt. With at most 5 px per step, a
			// straight approach cannot step over the 5 px arrival radius.
			int aa = Math.abs((int) (worker.x - waypoint[worker.nextWaypoint].x));
			int bb = Math.abs((int) (worker.y - waypoint[worker.nextWaypoint].y));
			float tt = (float) Math.sqrt(aa * aa + bb * bb);
			if (5.0f >= tt) {
				// 목적지 도착
				worker.nowWaypoint = worker.nextWaypoint;
				// Only the final destination runs the whatTodo task. An intermediate waypoint just
				// sends the worker back to state 2.
				if (worker.desWaypoint == worker.nowWaypoint) { // 목적지 도착 1
					resetMovingZOrder(8, worker.nowWaypoint);
					worker.state = 1;

					for (j = 0; j < 14; j++) {
						worker.spr[j].setVisible(false);
					}
					worker.movingNum = 0;
					worker.spr[worker.startActnum + worker.movingNum].setVisible(true);
					worker.spr[worker.startActnum + worker.movingNum].getTextureRegion()
							.setFlippedHorizontal(worker.flip);
					worker.spr[worker.startActnum + worker.movingNum].setPosition(getCocosX((int) worker.x, 50),
							getCocosY((int) worker.y + 36, 90));

					if (worker.whatTodo == 2) { // 테이블에서 빈그릇 가져옴
						// 목적지에 접시가 있는가?, 들수 있는 접시수가 한계에 도달했는가?
						if (tableInfo[worker.objTable].emptyDish) {
							// At the dish limit the table keeps emptyDish true, so the dish can
							// still be collected on a later trip.
							if (worker.gatheredDishCount < GATHERED_DISH_LIMIT) {
								tableInfo[worker.objTable].emptyDish = false;
								for (j = 0; j < 6; j++)
									tableInfo[worker.objTable].spr_edish[j].setVisible(false); // edish->dish
								// spr_dish is indexed [carry slot][dish variant]. whatEdish
								// selects which of the 6 variants becomes visible in the next
								// slot.
								worker.gatheredDish[worker.gatheredDishCount] = tableInfo[worker.objTable].whatEdish;
								worker.spr_dish[worker.gatheredDishCount][worker.gatheredDish[worker.gatheredDishCount]]
										.setVisible(true);

								if (worker.dire == 0) { // 오른쪽아래
									worker.spr_dish[worker.gatheredDishCount][worker.gatheredDish[worker.gatheredDishCount]]
											.setPosition(getCocosX((int) worker.x - 3,
													mEDishRegion[worker.gatheredDish[worker.gatheredDishCount]]
															.getWidth()),
													getCocosY((int) worker.y + 19 + worker.gatheredDishCount * 3,
															mEDishRegion[worker.gatheredDish[worker.gatheredDishCount]]
																	.getHeight()));

								} else if (worker.dire == 3) { // 오른쪽위
									worker.spr_dish[worker.gatheredDishCount][worker.gatheredDish[worker.gatheredDishCount]]
											.setPosition(getCocosX((int) worker.x - 3,
													mEDishRegion[worker.gatheredDish[worker.gatheredDishCount]]
															.getWidth()),
													getCocosY((int) worker.y + 19 + worker.gatheredDishCount * 3,
															mEDishRegion[worker.gatheredDish[worker.gatheredDishCount]]
																	.getHeight()));
								} else if (worker.dire == 2) { // 왼쪽위

									worker.spr_dish[worker.gatheredDishCount][worker.gatheredDish[worker.gatheredDishCount]]
											.setPosition(getCocosX((int) worker.x + 3,
													mEDishRegion[worker.gatheredDish[worker.gatheredDishCount]]
															.getWidth()),
													getCocosY((int) worker.y + 27 + worker.gatheredDishCount * 3,
															mEDishRegion[worker.gatheredDish[worker.gatheredDishCount]]
																	.getHeight()));
								} else if (worker.dire == 1) { // 왼쪽아래
									worker.spr_dish[worker.gatheredDishCount][worker.gatheredDish[worker.gatheredDishCount]]
											.setPosition(getCocosX((int) worker.x - 1,
													mEDishRegion[worker.gatheredDish[worker.gatheredDishCount]]
															.getWidth()),
													getCocosY((int) worker.y + 27 + worker.gatheredDishCount * 3,
															mEDishRegion[worker.gatheredDish[worker.gatheredDishCount]]
																	.getHeight()));
								}

								worker.gatheredDishCount++;
								if (config.soundOn)
									mClear.play();
								setFungEffect(tableX[worker.objTable] + 30, tableY[worker.objTable] - 15, 0);
							}
						}
					} else if (worker.whatTodo == 3) { // 주방에 접시 내려놓음
						if (config.soundOn)
							mRecycle.play();
						// All slots up to the limit are hidden, not just gatheredDishCount of
						// them, so no stale dish sprite stays visible.
						for (i = 0; i < GATHERED_DISH_LIMIT; i++)
							for (j = 0; j < 6; j++)
								worker.spr_dish[i][j].setVisible(false);
						// The drop-off pause applies only if dishes were actually carried.
						if (worker.gatheredDishCount > 0) {
							worker.movingDelay = 15;
						}
						worker.gatheredDishCount = 0; // 접시 내려놓으면
						// 그릇숫자를 초기화

						// ordered drink 초기화
						worker.getOrderedDrinkWhat = -1;
						worker.spr_orderDrink[0].setVisible(false);
						worker.spr_orderDrink[1].setVisible(false);

						if (tutorialOn && tutorTurn == 19) {
							tutorTurn = 20;
							spr_tutortxt[12].setVisible(true);
							spr_tutortxt[12].setPosition(getCocosX(240, mTutortxtRegion[12].getWidth()),
									getCocosY(160, mTutortxtRegion[12].getHeight()));
							tutorPause = true;
						}
					} else if (worker.whatTodo == 4) { // 커피머신에서 커피 채움 1
						if (config.soundOn)
							mBeverage.play();
						// With upgrade[4] at level 1, one refill fills both machines
						// (tbeverageLevel 10 = 5 + 5). Otherwise only machine 0 is filled.
						if (upgrade[4].level == 1) {
							tbeverageLevel = 10;
							drinkMachine[0].beverageLevel = 5;
							drinkMachine[1].beverageLevel = 5;
							for (i = 0; i < 5; i++) {
								drinkMachine[1].spr_beverage[i].setVisible(false);
							}
							// Full level 5 is shown with sprite index 4.
							drinkMachine[1].spr_beverage[4].setVisible(true);
						} else {
							tbeverageLevel = 5;
							drinkMachine[0].beverageLevel = 5;
						}

						for (i = 0; i < 5; i++) {
							drinkMachine[0].spr_beverage[i].setVisible(false);
						}
						drinkMachine[0].spr_beverage[4].setVisible(true);
						worker.movingDelay = 15;
					} else if (worker.whatTodo == 5) { // 커피머신에서 커피 채움 2
						if (config.soundOn)
							mBeverage.play();

						drinkMachine[1].beverageLevel = 5;

						for (i = 0; i < 5; i++) {
							drinkMachine[1].spr_beverage[i].setVisible(false);
						}
						drinkMachine[1].spr_beverage[4].setVisible(true);
					} else if (worker.whatTodo == 6) { // 드링크머신 1번에서 drink주문
						// A drink is picked up only with no dishes in hand and no drink already
						// carried. Otherwise the visit does nothing.
						if (worker.gatheredDishCount == 0
								&& worker.getOrderedDrinkWhat == -1) {
							if (config.soundOn)
								mCoffee.play();
							worker.getOrderedDrinkWhat = 0;
							worker.spr_orderDrink[worker.getOrderedDrinkWhat]
									.setVisible(true);
							worker.spr_orderDrink[worker.getOrderedDrinkWhat].setPosition(
									getCocosX((int)worker.x, mOrderRegion[worker.getOrderedDrinkWhat].getWidth()), 
									getCocosY((int)worker.y + 20, mOrderRegion[worker.getOrderedDrinkWhat].getHeight()));

							// Tutorial step 13 advances to 14 and points the circle and text at
							// table 3.
							if (tutorialOn && tutorTurn == 13) {
								tutorTurn = 14;
								tutorPause = true;

								spr_tutorCircle.setPosition(
										getCocosX(tableX[3] + 30,
												mTutorCircleRegion.getWidth()),
										getCocosY(tableY[3] - 20,
												mTutorCircleRegion.getHeight()));
								spr_tutortxt[8].setVisible(true);
								spr_tutortxt[8].setPosition(
										getCocosX(tableX[3] + 30,
												mTutortxtRegion[8].getWidth()),
										getCocosY(tableY[3] - 75,
												mTutortxtRegion[8].getHeight()));
							}
							worker.movingDelay = 15;
						}

					} else if (worker.whatTodo == 7) { // 드링크머신 2번에서 drink주문
						if (worker.gatheredDishCount == 0
								&& worker.getOrderedDrinkWhat == -1) {
							if (config.soundOn)
								mWine.play();
							worker.getOrderedDrinkWhat = 1;
							worker.spr_orderDrink[worker.getOrderedDrinkWhat]
									.setVisible(true);
							worker.spr_orderDrink[worker.getOrderedDrinkWhat].setPosition(getCocosX((int)worker.x, 
									mOrderRegion[worker.getOrderedDrinkWhat].getWidth()),
									getCocosY((int)worker.y + 20,
											mOrderRegion[worker.getOrderedDrinkWhat].getHeight()));

							worker.movingDelay = 15;
						}
					} else if (worker.whatTodo == 8) { // 테이블에 주문한 drink 전달
						// The drink is handed over only if the seated guest is waiting (state 1)
						// and it matches their order. Otherwise the worker keeps carrying it.
						if (guest[tableInfo[worker.objTable].whoSeated].orderedDrinkState == 1) {
							if (guest[tableInfo[worker.objTable].whoSeated].orderedWhat == worker.getOrderedDrinkWhat) {
								if(config.soundOn){
									switch (RAND(3)) {
									case 0:
										mThanks1.play();
										break;
									case 1:
										mThanks2.play();
										break;
									case 2:
										mThanks3.play();
										break;
									}
								}
								if (worker.getOrderedDrinkWhat == 0) {
									// Integer division: with today_price 1000, drink 0 earns 200
									// and drink 1 earns 250.
									sales += today_price / 5;
									setNewMessage(3, tableX[worker.objTable], tableY[worker.objTable] + 10,
											today_price / 5, 0);
								} else {
									sales += today_price / 4;
									setNewMessage(3, tableX[worker.objTable], tableY[worker.objTable] + 10,
											today_price / 4, 0);
								}

								// State 2 marks the order as served, and every order and patience
								// indicator above the guest is hidden.
								guest[tableInfo[worker.objTable].whoSeated].orderedDrinkState = 2;
								guest[tableInfo[worker.objTable].whoSeated].spr_orderballoon.setVisible(false);
								guest[tableInfo[worker.objTable].whoSeated].spr_orderdrink[0].setVisible(false);
								guest[tableInfo[worker.objTable].whoSeated].spr_orderdrink[1].setVisible(false);
								guest[tableInfo[worker.objTable].whoSeated].spr_rage.setVisible(false);
								guest[tableInfo[worker.objTable].whoSeated].spr_balloon.setVisible(false);
								guest[tableInfo[worker.objTable].whoSeated].spr_gbar.setVisible(false);
								guest[tableInfo[worker.objTable].whoSeated].spr_gbox.setVisible(false);
								// ordered drink 초기화
								worker.getOrderedDrinkWhat = -1;
								worker.spr_orderDrink[0].setVisible(false);
								worker.spr_orderDrink[1].setVisible(false);
							}
						}
					}

					// Runs after every arrival at a final destination, whether or not the task
					// succeeded.
					setNextWayAction();
				} // 목적지
				else { // 다음경로 도착 0
					// Intermediate waypoint reached; the next call picks the following hop.
					worker.state = 2;
				}
			} // 웨이포인트 도착

		} // if state
	} // worker move

	public void ccTouchesBegan(float pX, float pY) {
		CGPoint location = new CGPoint();
		location.x = pX;
		location.y = pY;
	}

	public void ccTouchesMoved(float pX, float pY) {
		CGPoint location = new CGPoint();
		location.x = pX;
		location.y = pY;
	}

}
