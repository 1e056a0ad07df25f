package net.privovik.buffetdashlite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Game activity. guestAction moves one guest one step through its state machine on each call, and
 * every guest timer below counts those calls.
 */
public class BuffetDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {

	/* ---------------------------------------------------------------------------------------------------------
	 *  variables
	 *----------------------------------------------------------------------------------------------------------*/

	private TextureRegion mTutorCircleRegion;

	private TextureRegion mOrderRegion[];

	private TextureRegion mDishRegion[] = new TextureRegion[6];
	private TextureRegion mEDishRegion[] = new TextureRegion[6];

	private TextureRegion mWaterorderRegion;

	private TextureRegion mTutortxtRegion[];

    /* ---------------------------------------------------------------------------------------------------------
     *  UIs Variables
     *----------------------------------------------------------------------------------------------------------*/

	private Sprite spr_tutorCircle;
	private Sprite spr_tutortxt[];

	Sprite spr_life[];

	Sprite spr_penalty;
	Sprite spr_gameover;



	/* ---------------------------------------------------------------------------------------------------------
	 * tutorial related
	 *----------------------------------------------------------------------------------------------------------*/

	private boolean tutorialOn;
	private boolean tutorPause;
	private int tutorTurn = 0;

	/* ---------------------------------------------------------------------------------------------------------
	 * level related
	 *----------------------------------------------------------------------------------------------------------*/

	private int gameTimer;

	RecordData record;
    ConfigData config;
    UpgradeInfo upgrade[];

	int tableX[];
	int ftableX[];
	int tableY[];
	int ftableY[];

	/**
	 * The number of calls a guest in state 7, 9 or 11 will wait before a life is lost. After that,
	 * rage shows for 60 more calls.
	 */
	int ANGRY_TIMER_LIMIT;

	GuestInfo guest[];
	MapWaypointInfo waypoint[];
	FoodTableInfo foodtable[];
	TableInfo tableInfo[];
	DrinkMachineInfo drinkMachine[];

	/**
	 * When upgrade 4 is at level 1, this one stock is split across both machines, with the odd
	 * unit going to machine 1.
	 */
	int tbeverageLevel;		// 현재 음료대의 음료 양


	/* ---------------------------------------------------------------------------------------------------------
	 * sound related
	 *----------------------------------------------------------------------------------------------------------*/

	boolean pianoOn;
	private Music mPenalty;
    private Music mGameover;
	private Music mGuestdrink;
	private Music mLifeloss;
	private Music mAngry1;
	private Music mAngry2;

	boolean damagedTurnOver;
	int damagedTurnOverTimer;

	boolean gameOver;
	int gameOverTimer;


	/* ---------------------------------------------------------------------------------------------------------
	 *  Methods
	 *----------------------------------------------------------------------------------------------------------*/

	public void guestAction(int gi) {
		// state picks the behaviour: 2 aims at the next waypoint, 3 walks, 4 eats, 5 shows the
		// order, 6 takes food, 7 waits for food, 9 waits for the table's empty dish to be cleared,
		// 10 takes a drink, 11 waits for a drink. Sprite frames: 1..6 walk up or left, 8..13 walk
		// down or right, 14..19 sit and eat.
		int b, c;

		if(guest[gi].state == 2) {									//moving
			guest[gi].nextWaypoint = getNextWay(gi);					//next destination
			resetMovingZOrder(gi, guest[gi].nextWaypoint);
			CGPoint aa = new CGPoint();
			CGPoint bb = new CGPoint();
			CGPoint cc = new CGPoint();
			aa.x = guest[gi].x;
			aa.y = guest[gi].y;
			bb.x = guest[gi].x+10;
			bb.y = guest[gi].y;
			cc.x = waypoint[guest[gi].nextWaypoint].x;
			cc.y = waypoint[guest[gi].nextWaypoint].y;
			// Angle to the target in degrees, measured from a ray pointing right, since bb sits 10
			// px right of the guest.
			guest[gi].angle = stGetAngleWith3point(aa, bb, cc);

			// An angle of exactly 0, or one outside 0..360, matches no branch and keeps the
			// previous dire.
			if(guest[gi].angle > 0 && guest[gi].angle <= 90)				// move up
				guest[gi].dire = 0;
			else if(guest[gi].angle > 90 && guest[gi].angle <= 180)		// move left
				guest[gi].dire = 3;
			else if(guest[gi].angle > 180 && guest[gi].angle <= 270)		// move down
				guest[gi].dire = 2;
			else if(guest[gi].angle > 270 && guest[gi].angle <= 360)		// move right
				guest[gi].dire = 1;

			// A guest leaving waypoint 32 always faces dire 1, whatever the angle.
			if(guest[gi].nowWaypoint == 32)
				guest[gi].dire = 1;

			for(b=0; b<20; b++) {		//reset sprites
				guest[gi].spr[b].setVisible(false);
			}

			// Left and right reuse the up and down frames mirrored: dire 3 is the up set flipped,
			// and dire 1 is the down set flipped.
			if(guest[gi].dire == 0) {
				guest[gi].startActnum = 0;
				guest[gi].flip = false;
			}
			else if(guest[gi].dire == 2) {
				guest[gi].startActnum = 7;
				guest[gi].flip = false;
			}
			else if(guest[gi].dire == 3) {
				guest[gi].startActnum = 0;
				guest[gi].flip = true;
			}
			else if(guest[gi].dire == 1) {
				guest[gi].startActnum = 7;
				guest[gi].flip = true;
			}

			// Eating leaves movingNum in 0..5, but walking frames need 1..6, so any out-of-range
			// value restarts at 1.
			if(guest[gi].movingNum < 1 || guest[gi].movingNum > 6)
				guest[gi].movingNum = 1;

			guest[gi].spr[guest[gi].startActnum+guest[gi].movingNum].setVisible(true);
			guest[gi].spr[guest[gi].startActnum+guest[gi].movingNum].getTextureRegion().setFlippedHorizontal(guest[gi].flip);
			guest[gi].spr[guest[gi].startActnum+guest[gi].movingNum].setPosition(getCocosX((int)guest[gi].x, 50), getCocosY((int)guest[gi].y+36, 90));

			guest[gi].state = 3;		// moving now
			// Speed grows 0.2 per price level, so level 2 gives 1.1, and the piano adds 0.5 for
			// 1.6.
			if(guest[gi].type == 1
					|| guest[gi].type == 3
					|| guest[gi].type == 5)
				guest[gi].spd = 0.7f + record.today_pricelevel * 0.2f;
			else
				guest[gi].spd = 0.7f + record.today_pricelevel * 0.2f;

			if(pianoOn)
				guest[gi].spd += 0.5f;
		}

		else if(guest[gi].state == 3) {								//moving
			// Each step is 2*spd along the stored angle. y is subtracted because angles in 0..180
			// move the guest up while y grows downward.
			float aax = (2 * guest[gi].spd) * (float)Math.cos(guest[gi].angle * 3.14159f / 180);
			float aay = (2 * guest[gi].spd) * (float)Math.sin(guest[gi].angle * 3.14159f / 180);

			guest[gi].x += aax;
			guest[gi].y -= aay;

			for(b=0; b<20; b++) {		//reset sprites
				guest[gi].spr[b].setVisible(false);
			}
			guest[gi].spr[guest[gi].startActnum+guest[gi].movingNum].setVisible(true);
			guest[gi].spr[guest[gi].startActnum+guest[gi].movingNum].getTextureRegion().setFlippedHorizontal(guest[gi].flip);
			guest[gi].spr[guest[gi].startActnum+guest[gi].movingNum].setPosition(getCocosX((int)guest[gi].x, 50), getCocosY((int)guest[gi].y+36, 90));

			if(guest[gi].targetFood >= 0) {
				guest[gi].spr_balloon.setPosition(getCocosX((int)guest[gi].x+28, 34), getCocosY((int)guest[gi].y+70, 35));
				guest[gi].spr_food[guest[gi].targetFood].setPosition(getCocosX((int)guest[gi].x+28, mDishRegion[guest[gi].targetFood].getWidth()), getCocosY((int)guest[gi].y+70, mDishRegion[guest[gi].targetFood].getHeight()));
			}

			if(guest[gi].targetDrink >= 0) {
				guest[gi].spr_balloon.setPosition(getCocosX((int)guest[gi].x+28, 34), getCocosY((int)guest[gi].y+70, 35));
				guest[gi].spr_drink.setPosition(getCocosX((int)guest[gi].x+28, mWaterorderRegion.getWidth()), getCocosY((int)guest[gi].y+70, mWaterorderRegion.getHeight()));
			}

			if(guest[gi].dire == 3 || guest[gi].dire == 0)
				guest[gi].spr_dish.setPosition(getCocosX((int)guest[gi].x, 26), getCocosY((int)guest[gi].y+23, 19));
			else
				guest[gi].spr_dish.setPosition(getCocosX((int)guest[gi].x, 26), getCocosY((int)guest[gi].y+27, 19));

			// The walk frame advances every 4th gameTimer tick, cycling through 1..6.
			if(gameTimer % 4 == 0) {
				if(++guest[gi].movingNum > 6)
					guest[gi].movingNum = 1;
			}

			// Arrival means within 5 px, using int-truncated deltas. The path runs straight
			// through the waypoint, so a step of 2*spd under 10 px always lands inside that radius
			// once.
			b = Math.abs((int)(guest[gi].x - waypoint[guest[gi].nextWaypoint].x));
			c = Math.abs((int)(guest[gi].y - waypoint[guest[gi].nextWaypoint].y));
			float tt = (float)Math.sqrt(b * b + c * c);

			if(5.0f >= tt) {
				guest[gi].nowWaypoint = guest[gi].nextWaypoint;

				// Reaching the destination hands control to GuestThink. Any other waypoint goes
				// back to state 2 to re-aim.
				if(guest[gi].desWaypoint == guest[gi].nowWaypoint) {
					resetMovingZOrder(gi, guest[gi].nowWaypoint);

					// With think 5 or 6 the guest carried a food or drink balloon on the way, and
					// it is hidden before the next decision.
					if(guest[gi].think == 5) {
						guest[gi].spr_balloon.setVisible(false);
						guest[gi].spr_food[guest[gi].targetFood].setVisible(false);
					}
					if(guest[gi].think == 6) {			// 음료 가지러 갈 때.
						guest[gi].spr_balloon.setVisible(false);
						guest[gi].spr_drink.setVisible(false);
					}

					GuestThink(gi);

				}
				else {
					guest[gi].state = 2;											//moving
					// Tutorial step 1 advances only once, at the first waypoint that is not the
					// destination, and pauses the game there.
					if(tutorialOn && tutorTurn==1) {
						tutorPause = true;
						tutorTurn = 2;
						spr_tutorCircle.setPosition(getCocosX((int)guest[gi].x, mTutorCircleRegion.getWidth()), getCocosY((int)guest[gi].y+25, mTutorCircleRegion.getHeight()));
						spr_tutortxt[0].setVisible(true);
						spr_tutortxt[0].setPosition(getCocosX((int)guest[gi].x+143, mTutortxtRegion[0].getWidth()), getCocosY((int)guest[gi].y, mTutortxtRegion[0].getHeight()));
					}
				}
			}


		}
		else if(guest[gi].state == 4) {								//eating

			for(b=0; b<20; b++) {		//reset sprites
				guest[gi].spr[b].setVisible(false);
			}
			guest[gi].spr[guest[gi].startActnum+guest[gi].movingNum].setVisible(true);

			// With the piano on, eating skips ahead to at least 90 ticks.
			if(pianoOn) {
				if(guest[gi].timer < 90)
					guest[gi].timer = 90;
			}

			guest[gi].timer++;
			if(guest[gi].timer < 360) {

				// A 40-tick cycle at 4 ticks per frame: frames 0..5 play, then 4 and 5 alternate
				// to the end of the cycle. From tick 360 the guest stays on frame 0.
				c = 40;

				if(guest[gi].timer % c < 4)
					guest[gi].movingNum = 0;
				else if(guest[gi].timer % c < 8)
					guest[gi].movingNum = 1;
				else if(guest[gi].timer % c < 12)
					guest[gi].movingNum = 2;
				else if(guest[gi].timer % c < 16)
					guest[gi].movingNum = 3;
				else if(guest[gi].timer % c < 20)
					guest[gi].movingNum = 4;
				else if(guest[gi].timer % c < 24)
					guest[gi].movingNum = 5;
				else if(guest[gi].timer % c < 28)
					guest[gi].movingNum = 4;
				else if(guest[gi].timer % c < 32)
					guest[gi].movingNum = 5;
				else if(guest[gi].timer % c < 36)
					guest[gi].movingNum = 4;
				else if(guest[gi].timer % c < 40)
					guest[gi].movingNum = 5;

			}
			else
				guest[gi].movingNum = 0;



			// tutorial
			if(guest[gi].timer == 120) {
				// At exactly tick 120 a drink order may start. Tutorial step 10 forces orderedWhat
				// 0; otherwise it is a random roll.
				if(tutorialOn) {
					if(tutorTurn == 10) {
						tutorTurn = 11;
						spr_tutorCircle.setPosition(getCocosX(tableX[guest[gi].baseTable]+53, mTutorCircleRegion.getWidth()), getCocosY(tableY[guest[gi].baseTable]+13, mTutorCircleRegion.getHeight()));
						spr_tutortxt[6].setVisible(true);
						spr_tutortxt[6].setPosition(getCocosX(tableX[guest[gi].baseTable]+53, mTutortxtRegion[6].getWidth()), getCocosY(tableY[guest[gi].baseTable] - 42, mTutortxtRegion[6].getHeight()));
						spr_tutortxt[14].setVisible(false);

						// The same order setup as the random branch below, plus a pause so the
						// drink order can be pointed out.
						tutorPause = true;
						guest[gi].orderedDrinkState = 1;
						guest[gi].orderedDrinkTimer = 0;
						guest[gi].orderedWhat = 0;

						guest[gi].spr_orderballoon.setVisible(true);
						guest[gi].spr_orderballoon.setPosition(getCocosX(tableX[guest[gi].baseTable]+53, 34), getCocosY(tableY[guest[gi].baseTable]+13, 35));

						guest[gi].spr_orderdrink[guest[gi].orderedWhat].setVisible(true);
						guest[gi].spr_orderdrink[guest[gi].orderedWhat].setPosition(getCocosX(tableX[guest[gi].baseTable]+53, mOrderRegion[guest[gi].orderedWhat].getWidth()), getCocosY(tableY[guest[gi].baseTable]+13, mOrderRegion[guest[gi].orderedWhat].getHeight()));

						guest[gi].spr_gbox.setVisible(true);
						guest[gi].spr_gbox.setPosition(tableX[guest[gi].baseTable]+39, getCocosY(tableY[guest[gi].baseTable]+28, 5));

						guest[gi].spr_gbar.setVisible(true);
						guest[gi].spr_gbar.setPosition(tableX[guest[gi].baseTable]+40, getCocosY(tableY[guest[gi].baseTable]+28, 3));

						guest[gi].spr_balloon.setPosition(getCocosX(tableX[guest[gi].baseTable]+53, 34), getCocosY(tableY[guest[gi].baseTable]+13, 35));

						guest[gi].spr_rage.setPosition(getCocosX(tableX[guest[gi].baseTable]+53, 19), getCocosY(tableY[guest[gi].baseTable]+13, 20));

					}

				}
				else {
					if(checkCanOrderCoffeeWine() && guest[gi].orderedDrinkState == 0) {
						// The threshold is day*2 capped at 60, plus 10. Day 5 gives 20 against
						// RAND(100); day 30 and later gives 70.
						c = record.day * 2;
						if(c > 60)
							c = 60;

						b = RAND(100);
						if(b < c+10) {				//percentage is settable

							guest[gi].orderedDrinkState = 1;
							guest[gi].orderedDrinkTimer = 0;

							// If both upgrades 6 and 7 are owned, either drink is picked at
							// random. With only one owned, that drink is the one ordered.
							if(upgrade[7].level > 0 && upgrade[6].level > 0) {
								guest[gi].orderedWhat = RAND(2);
							}
							else {
								if(upgrade[6].level > 0)
									guest[gi].orderedWhat = 0;
								if(upgrade[7].level > 0)
									guest[gi].orderedWhat = 1;
							}

							guest[gi].spr_orderballoon.setVisible(true);
							guest[gi].spr_orderballoon.setPosition(getCocosX(tableX[guest[gi].baseTable]+53, 34), getCocosY(tableY[guest[gi].baseTable]+13, 35));

							guest[gi].spr_orderdrink[guest[gi].orderedWhat].setVisible(true);
							guest[gi].spr_orderdrink[guest[gi].orderedWhat].setPosition(getCocosX(tableX[guest[gi].baseTable]+53, mOrderRegion[guest[gi].orderedWhat].getWidth()), getCocosY(tableY[guest[gi].baseTable]+13, mOrderRegion[guest[gi].orderedWhat].getHeight()));

							guest[gi].spr_gbox.setVisible(true);
							guest[gi].spr_gbox.setPosition(tableX[guest[gi].baseTable]+39, getCocosY(tableY[guest[gi].baseTable]+28, 5));

							guest[gi].spr_gbar.setVisible(true);
							guest[gi].spr_gbar.setPosition(tableX[guest[gi].baseTable]+40, getCocosY(tableY[guest[gi].baseTable]+28, 3));

							guest[gi].spr_balloon.setPosition(getCocosX(tableX[guest[gi].baseTable]+53, 34), getCocosY(tableY[guest[gi].baseTable]+13, 35));

							guest[gi].spr_rage.setPosition(getCocosX(tableX[guest[gi].baseTable]+53, 19), getCocosY(tableY[guest[gi].baseTable]+13, 20));


						}

					}
				}

			}

			// A pending order holds the meal: returning here skips the 210-tick finish check.
			// timer keeps counting, so once the order is cleared, a timer already past 210 ends
			// the meal on the next call.
			if(guest[gi].orderedDrinkState == 1) {
				// Piano and tutorial pin the order timer at 1 on every call, so it never runs out.
				if(pianoOn || tutorialOn)
					guest[gi].orderedDrinkTimer = 0;

				// An order unanswered for 420 ticks costs one life, exactly at 420. Rage shows
				// until 480, then the timer restarts and the order balloon returns.
				if(++guest[gi].orderedDrinkTimer >= 420) {
					if(guest[gi].orderedDrinkTimer == 420) {
						if(config.soundOn) {
							if(RAND(2) == 0)
								mAngry1.play();
							else
								mAngry2.play();
						}
						if(config.soundOn)
							mLifeloss.play();

						// x is taken before the decrement, so it marks the heart being lost: life
						// 3 gives 177+42 = 219.
						setLifeLostEffect(177+(record.life*14), 8, 0);			// 마이너스 붉은 빛 등장

						guest[gi].badserviceCount++;

						record.life--;
						// At zero lives, gameType 0 ends the turn with a penalty and gameType 1
						// ends the game.
						if(record.life <= 0) {
							record.life = 0;

							if(record.gameType == 0) {
								damagedTurnOver = true;
								damagedTurnOverTimer = 45;
								spr_penalty.setVisible(true);
								if(config.soundOn) mPenalty.play();
							}
							else if(record.gameType == 1) {
								gameOver = true;
								gameOverTimer = 60;
								spr_gameover.setVisible(true);
								if(config.soundOn) mGameover.play();
							}
						}

						// Shows one heart per remaining life, up to 10.
						for(int kk=0; kk<10; kk++) {
							if(kk >= record.life) spr_life[kk].setVisible(false);
							else spr_life[kk].setVisible(true);
						}
					}

					guest[gi].spr_balloon.setVisible(true);
					guest[gi].spr_rage.setVisible(true);

					if(guest[gi].orderedDrinkTimer >= (420+60)) {
						guest[gi].orderedDrinkTimer = 0;

						guest[gi].spr_balloon.setVisible(false);
						guest[gi].spr_rage.setVisible(false);

						guest[gi].spr_orderballoon.setVisible(true);
						guest[gi].spr_orderdrink[guest[gi].orderedWhat].setVisible(true);

						// badserviceCount is shared by every kind of wait, so a second lapse of
						// any kind sends the guest out.
						if(guest[gi].badserviceCount >= 2) {
							AngryOutGuest(gi);
							return;
						}
					}
				}
				else {
					// The patience bar shrinks from 27 px to 0. With 210 of 420 ticks left it is
					// 13 px.
					c = (int) (((float)(420-guest[gi].orderedDrinkTimer) / (float)420) * 27);
					guest[gi].spr_gbar.setWidth(c);
				}

				return;
			}

			// Halfway through the meal, the plate is left on the table as an empty baseFood dish
			// and GuestThink picks the next action.
			if(guest[gi].timer >= 210) {		// 식사 절반 정도 됐을 때..

				for(b=0; b<6; b++)
					guest[gi].spr_food[b].setVisible(false);

				tableInfo[guest[gi].baseTable].spr_edish[guest[gi].baseFood].setVisible(true);
				tableInfo[guest[gi].baseTable].emptyDish = true;
				tableInfo[guest[gi].baseTable].whatEdish = guest[gi].baseFood;

				GuestThink(gi);
			}
		}
		else if(guest[gi].state == 5) {								// take order (example - Dish)

			for(b=0; b<20; b++) {		//reset sprites
				guest[gi].spr[b].setVisible(false);
			}
			// Frame 14 is the seated pose.
			guest[gi].spr[14].setVisible(true);

			// put speech balloon
			guest[gi].spr_balloon.setVisible(true);
			guest[gi].spr_balloon.setPosition(getCocosX(tableX[guest[gi].baseTable]+48, 34), getCocosY(tableY[guest[gi].baseTable]+19, 35));
			guest[gi].spr_food[guest[gi].targetFood].setVisible(true);
			guest[gi].spr_food[guest[gi].targetFood].setPosition(getCocosX(tableX[guest[gi].baseTable]+48, mDishRegion[guest[gi].targetFood].getWidth()), getCocosY(tableY[guest[gi].baseTable]+19, mDishRegion[guest[gi].targetFood].getHeight()));

			// tutorial
			if(tutorialOn) {
				if(tutorTurn == 3) {
					tutorTurn = 4;
					tutorPause = true;
					spr_tutorCircle.setPosition(getCocosX(tableX[guest[gi].baseTable]+48, mTutorCircleRegion.getWidth()), getCocosY(tableY[guest[gi].baseTable]+19, mTutorCircleRegion.getHeight()));
					spr_tutortxt[1].setVisible(true);
					spr_tutortxt[1].setPosition(getCocosX(240, mTutortxtRegion[1].getWidth()), getCocosY(tableY[guest[gi].baseTable] - 37, mTutortxtRegion[1].getHeight()));
				}
			}

			// The order balloon stays up for 60 ticks.
			if(++guest[gi].timer >= 60) {
				guest[gi].spr_balloon.setVisible(false);
				guest[gi].spr_food[guest[gi].targetFood].setVisible(false);

				GuestThink(gi);
			}

		}
		else if(guest[gi].state == 6) {								// getting food from foodtable
			// While the table is empty the guest stays in this state, and timer does not advance.
			if(foodtable[guest[gi].targetFood].foodCount > 0) {

				if(guest[gi].timer == 60) {
					if(config.soundOn)
						mGuestdrink.play();
				}

				// During ticks 60..77 the dish slides 2 px sideways and 1 px down per tick: right
				// from even tables, left from odd ones. From tick 78 it is hidden.
				if(guest[gi].timer >= 60 && guest[gi].timer < 60+18) {	// display
					if(guest[gi].targetFood % 2 == 0)
						foodtable[guest[gi].targetFood].spr[0].setPosition(getCocosX(ftableX[guest[gi].targetFood]+(guest[gi].timer-60)*2, mDishRegion[guest[gi].targetFood].getWidth()), getCocosY(ftableY[guest[gi].targetFood]+22+(guest[gi].timer-60), mDishRegion[guest[gi].targetFood].getHeight()));
					else
						foodtable[guest[gi].targetFood].spr[0].setPosition(getCocosX(ftableX[guest[gi].targetFood]-(guest[gi].timer-60)*2, mDishRegion[guest[gi].targetFood].getWidth()), getCocosY(ftableY[guest[gi].targetFood]+22+(guest[gi].timer-60), mDishRegion[guest[gi].targetFood].getHeight()));

					// A type 7 guest carries a second dish, drawn 8 px further out and 4 px up,
					// only if at least two are left.
					if(guest[gi].type == 7 && foodtable[guest[gi].targetFood].foodCount > 1) {		// double dish for greedy
						if(guest[gi].targetFood % 2 == 0)
							foodtable[guest[gi].targetFood].spr[1].setPosition(getCocosX(ftableX[guest[gi].targetFood]+(guest[gi].timer-60)*2+8, mDishRegion[guest[gi].targetFood].getWidth()), getCocosY(ftableY[guest[gi].targetFood]+22+(guest[gi].timer-60)-4, mDishRegion[guest[gi].targetFood].getHeight()));
						else
							foodtable[guest[gi].targetFood].spr[1].setPosition(getCocosX(ftableX[guest[gi].targetFood]-(guest[gi].timer-60)*2-8, mDishRegion[guest[gi].targetFood].getWidth()), getCocosY(ftableY[guest[gi].targetFood]+22+(guest[gi].timer-60)-4, mDishRegion[guest[gi].targetFood].getHeight()));
					}
				}
				if(guest[gi].timer >= 60+18) {
					foodtable[guest[gi].targetFood].spr[0].setVisible(false);

					if(guest[gi].type == 7 && foodtable[guest[gi].targetFood].foodCount > 1)
						foodtable[guest[gi].targetFood].spr[1].setVisible(false);
				}

				// At tick 90 the food is taken: one dish, plus a second for type 7 if any remain.
				if(++guest[gi].timer >= 60+30) {
					foodtable[guest[gi].targetFood].foodCount--;

					if(guest[gi].type == 7 && foodtable[guest[gi].targetFood].foodCount > 0) {		// second dish for greedy
						foodtable[guest[gi].targetFood].foodCount--;
					}

					// reset
					if(guest[gi].targetFood % 2 == 0) {
						// Moved dish sprites return to their rest spots before the visibility
						// refresh.
						foodtable[guest[gi].targetFood].spr[0].setPosition(getCocosX(ftableX[guest[gi].targetFood], mDishRegion[guest[gi].targetFood].getWidth()), getCocosY(ftableY[guest[gi].targetFood]+22, mDishRegion[guest[gi].targetFood].getHeight()));
					}
					else {
						foodtable[guest[gi].targetFood].spr[0].setPosition(getCocosX(ftableX[guest[gi].targetFood], mDishRegion[guest[gi].targetFood].getWidth()), getCocosY(ftableY[guest[gi].targetFood]+22, mDishRegion[guest[gi].targetFood].getHeight()));
					}

					if(guest[gi].type == 7) {
						if(guest[gi].targetFood % 2 == 0)
							foodtable[guest[gi].targetFood].spr[1].setPosition(getCocosX(ftableX[guest[gi].targetFood]+8, mDishRegion[guest[gi].targetFood].getWidth()), getCocosY(ftableY[guest[gi].targetFood]+22-4, mDishRegion[guest[gi].targetFood].getHeight()));
						else
							foodtable[guest[gi].targetFood].spr[1].setPosition(getCocosX(ftableX[guest[gi].targetFood]-8, mDishRegion[guest[gi].targetFood].getWidth()), getCocosY(ftableY[guest[gi].targetFood]+22-4, mDishRegion[guest[gi].targetFood].getHeight()));
					}

					// Table sprites 0..5 show the remaining count, so 3 left shows spr[0..2].
					for(b=0; b<6; b++) {
						if(b < foodtable[guest[gi].targetFood].foodCount)
							foodtable[guest[gi].targetFood].spr[b].setVisible(true);
						else
							foodtable[guest[gi].targetFood].spr[b].setVisible(false);
					}

					GuestThink(gi);
				}
			}

		}
		else if(guest[gi].state == 10) {								// getting beverage from drink machine

			// Nothing is taken and timer does not advance while the drink stock is empty.
			if(tbeverageLevel > 0) {

				// With upgrade 4 at level 1 the stock is shared, so both machines blink their top
				// level. Otherwise only the target machine blinks.
				if(upgrade[4].level == 1) {
					if(drinkMachine[0].beverageLevel > 0) {
						// The top level blinks on a 10-tick cycle, 5 ticks on and 5 off.
						if(guest[gi].timer % 10 < 5)
							drinkMachine[0].spr_beverage[drinkMachine[0].beverageLevel-1].setVisible(true);
						else
							drinkMachine[0].spr_beverage[drinkMachine[0].beverageLevel-1].setVisible(false);
					}

					if(drinkMachine[1].beverageLevel > 0) {
						if(guest[gi].timer % 10 < 5)
							drinkMachine[1].spr_beverage[drinkMachine[1].beverageLevel-1].setVisible(true);
						else
							drinkMachine[1].spr_beverage[drinkMachine[1].beverageLevel-1].setVisible(false);
					}

				}
				else {
					if(guest[gi].timer % 10 < 5)
						drinkMachine[guest[gi].targetDrink].spr_beverage[drinkMachine[guest[gi].targetDrink].beverageLevel-1].setVisible(true);
					else
						drinkMachine[guest[gi].targetDrink].spr_beverage[drinkMachine[guest[gi].targetDrink].beverageLevel-1].setVisible(false);
				}

				// After 90 ticks one unit is taken, or two for type 7. The clamp only matters for
				// the second unit, since the first is guarded by tbeverageLevel > 0.
				if(++guest[gi].timer >= 90) {

					tbeverageLevel--;

					if(guest[gi].type == 7) {		// second one for greedy
						tbeverageLevel--;
						if(tbeverageLevel < 0)
							tbeverageLevel = 0;
					}

					if(upgrade[4].level == 1) {
						// The shared stock is split with the extra unit going to machine 1, so 7
						// gives 3 and 4.
						if(tbeverageLevel % 2 == 0) {
							drinkMachine[0].beverageLevel = tbeverageLevel / 2;
							drinkMachine[1].beverageLevel = tbeverageLevel / 2;
						} else {
							drinkMachine[0].beverageLevel = tbeverageLevel / 2;
							drinkMachine[1].beverageLevel = tbeverageLevel / 2 + 1;
						}

						// Each machine has 5 level sprites, and only the one at beverageLevel-1 is
						// shown.
						for(b=0; b<5; b++) {
							drinkMachine[1].spr_beverage[b].setVisible(false);
						}
						if(drinkMachine[1].beverageLevel > 0) {
							drinkMachine[1].spr_beverage[drinkMachine[1].beverageLevel-1].setVisible(true);
						}
					}
					else {
						drinkMachine[0].beverageLevel = tbeverageLevel;
					}

					for(b=0; b<5; b++) {
						drinkMachine[guest[gi].targetDrink].spr_beverage[b].setVisible(false);
					}
					if(drinkMachine[guest[gi].targetDrink].beverageLevel > 0) {
						drinkMachine[guest[gi].targetDrink].spr_beverage[drinkMachine[guest[gi].targetDrink].beverageLevel-1].setVisible(true);
					}

					GuestThink(gi);
				}
			}

		}
		else if(guest[gi].state == 9) {								// waiting until the empty dish on the table is cleared

			// The guest cannot sit while the previous empty dish is still on the table. This wait
			// counts toward anger just like states 7 and 11.
			if(tableInfo[guest[gi].baseTable].emptyDish) {

				if(pianoOn)
					guest[gi].timer = 0;			// 멈춤.

				guest[gi].timer++;		// 데미지 경과 시간 세기
				// The same penalty cycle as the drink order: one life is lost exactly at
				// ANGRY_TIMER_LIMIT, rage shows for 60 more ticks, then the timer restarts.
				if(guest[gi].timer >= ANGRY_TIMER_LIMIT) {		// 시계 초기화 띄우기

					if(guest[gi].timer == ANGRY_TIMER_LIMIT) {		// 시계 초기화 하기
						if(config.soundOn) {
							if(RAND(2) == 0)
								mAngry1.play();
							else
								mAngry2.play();
						}
						if(config.soundOn)
							mLifeloss.play();

						setLifeLostEffect(177+(record.life*14), 8, 0);			// 마이너스 붉은 빛 등장

						guest[gi].badserviceCount++;

						record.life--;
						if(record.life <= 0) {
							record.life = 0;

							if(record.gameType == 0) {
								damagedTurnOver = true;
								damagedTurnOverTimer = 45;
								spr_penalty.setVisible(true);
								if(config.soundOn) mPenalty.play();
							}
							else if(record.gameType == 1) {
								gameOver = true;
								gameOverTimer = 60;
								spr_gameover.setVisible(true);
								if(config.soundOn) mGameover.play();
							}
						}

						for(int kk=0; kk<10; kk++) {
							if(kk >= record.life) spr_life[kk].setVisible(false);
							else spr_life[kk].setVisible(true);
						}
					}

					guest[gi].spr_balloon.setVisible(true);
					guest[gi].spr_rage.setVisible(true);

					if(guest[gi].timer >= (ANGRY_TIMER_LIMIT+60)) {
						guest[gi].timer = 0;

						guest[gi].spr_rage.setVisible(false);
						guest[gi].spr_balloon.setVisible(false);

						if(guest[gi].badserviceCount >= 2) {
							AngryOutGuest(gi);				//손님 내보내는 경우(나감)
						}
					}
				}
				else {
					// The patience bar goes from 27 px at full patience down to 0.
					c = (int) (((float)(ANGRY_TIMER_LIMIT-guest[gi].timer) / (float)ANGRY_TIMER_LIMIT) * 27);
					guest[gi].spr_gbar.setWidth(c);
				}


			}
			else {

				resetTableZOrder(gi);							// 테이블을 뒤로 보낸다.
				// The table is clear, so the guest sits and eats, and getCount is reset for the
				// next trip.
				guest[gi].state = 4;
				guest[gi].eatCount++;
				guest[gi].getCount = 0;

				for(b=0; b<20; b++) {							// reset sprites
					guest[gi].spr[b].setVisible(false);
					// Seated frames 14..19 are placed at the table.
					if(b >= 14)
						guest[gi].spr[b].setPosition(tableX[guest[gi].baseTable], 320-tableY[guest[gi].baseTable]-26);
				}

				guest[gi].spr_gbox.setVisible(false);
				guest[gi].spr_gbar.setVisible(false);
				guest[gi].spr_rage.setVisible(false);
				guest[gi].spr_balloon.setVisible(false);
				guest[gi].spr_dish.setVisible(false);

				guest[gi].movingNum = 0;		// sitting animation
				guest[gi].startActnum = 14;
				guest[gi].timer = 0;
				guest[gi].spr[guest[gi].startActnum+guest[gi].movingNum].setVisible(true);
				guest[gi].spr_food[guest[gi].baseFood].setVisible(true);

				// The meal is positioned using the empty-dish region size.
				guest[gi].spr_food[guest[gi].baseFood].setPosition(getCocosX(tableX[guest[gi].baseTable]+36, mEDishRegion[guest[gi].baseFood].getWidth()), getCocosY(tableY[guest[gi].baseTable]-27, mEDishRegion[guest[gi].baseFood].getHeight()));
			}

		}
		else if(guest[gi].state == 7) {								//waiting for food


			// Food is available, so the guest heads to the table at once and the patience display
			// is hidden.
			if(foodtable[guest[gi].targetFood].foodCount > 0) {
				guest[gi].getCount++;

				setBLingEffect(ftableX[guest[gi].targetFood], ftableY[guest[gi].targetFood]+22, 0);

				if(guest[gi].type == 7 && foodtable[guest[gi].targetFood].foodCount > 1) {		// double dish for greedy
					if(guest[gi].targetFood % 2 == 0)
						setBLingEffect(ftableX[guest[gi].targetFood]+8, ftableY[guest[gi].targetFood]+22-4, 0);
					else
						setBLingEffect(ftableX[guest[gi].targetFood]-8, ftableY[guest[gi].targetFood]+22-4, 0);
				}

				guest[gi].state = 6;			// go to foodtable and get the food!
				guest[gi].timer = 0;

				guest[gi].spr_gbox.setVisible(false);
				guest[gi].spr_gbar.setVisible(false);
				guest[gi].spr_rage.setVisible(false);
				guest[gi].spr_balloon.setVisible(false);

			}
			else {
				if(pianoOn)
					guest[gi].timer = 0;			// 멈춤.

				guest[gi].timer++;		// 데미지 경과 시간 세기
				if(guest[gi].timer >= ANGRY_TIMER_LIMIT) {		// 시계 초기화 띄우기

					if(guest[gi].timer == ANGRY_TIMER_LIMIT) {		// 시계 초기화 하기
						if(config.soundOn) {
							if(RAND(2) == 0)
								mAngry1.play();
							else
								mAngry2.play();
						}
						if(config.soundOn)
							mLifeloss.play();

						setLifeLostEffect(177+(record.life*14), 8, 0);			// 마이너스 붉은 빛 등장

						guest[gi].badserviceCount++;

						record.life--;
						if(record.life <= 0) {
							record.life = 0;

							if(record.gameType == 0) {
								damagedTurnOver = true;
								damagedTurnOverTimer = 45;
								spr_penalty.setVisible(true);
								if(config.soundOn) mPenalty.play();
							}
							else if(record.gameType == 1) {
								gameOver = true;
								gameOverTimer = 60;
								spr_gameover.setVisible(true);
								if(config.soundOn) mGameover.play();
							}
						}

						for(int kk=0; kk<10; kk++) {
							if(kk >= record.life) spr_life[kk].setVisible(false);
							else spr_life[kk].setVisible(true);
						}
					}

					guest[gi].spr_balloon.setVisible(true);
					guest[gi].spr_rage.setVisible(true);

					if(guest[gi].timer >= (ANGRY_TIMER_LIMIT+60)) {
						guest[gi].timer = 0;

						guest[gi].spr_rage.setVisible(false);
						guest[gi].spr_balloon.setVisible(false);

						if(guest[gi].badserviceCount >= 2) {
							AngryOutGuest(gi);				//손님 내보내는 경우(나감)

							// The leaving guest is taken to be at whoWaits[0], so the queue shifts
							// left. The new head either keeps waiting with a fresh gauge or, if
							// food is there, takes it straight away.
							if(foodtable[guest[gi].targetFood].waitingGuestCount > 1) {		//손님들을 앞당김.
								for(b=0; b<foodtable[guest[gi].targetFood].waitingGuestCount-1; b++)
									foodtable[guest[gi].targetFood].whoWaits[b] = foodtable[guest[gi].targetFood].whoWaits[b+1];

								foodtable[guest[gi].targetFood].waitingGuestCount--;

								if(foodtable[guest[gi].targetFood].foodCount <= 0) {
									guest[foodtable[guest[gi].targetFood].whoWaits[0]].state = 7;	//waiting for food

									guest[foodtable[guest[gi].targetFood].whoWaits[0]].spr_gbox.setVisible(true);
									guest[foodtable[guest[gi].targetFood].whoWaits[0]].spr_gbox.setPosition((int)guest[foodtable[guest[gi].targetFood].whoWaits[0]].x-15, getCocosY((int)guest[foodtable[guest[gi].targetFood].whoWaits[0]].y+70, 5));

									guest[foodtable[guest[gi].targetFood].whoWaits[0]].spr_gbar.setVisible(true);
									guest[foodtable[guest[gi].targetFood].whoWaits[0]].spr_gbar.setPosition((int)guest[foodtable[guest[gi].targetFood].whoWaits[0]].x-14, getCocosY((int)guest[foodtable[guest[gi].targetFood].whoWaits[0]].y+70, 3));

									guest[foodtable[guest[gi].targetFood].whoWaits[0]].spr_balloon.setPosition(getCocosX((int)guest[foodtable[guest[gi].targetFood].whoWaits[0]].x+28, 34), getCocosY((int)guest[foodtable[guest[gi].targetFood].whoWaits[0]].y+70, 35));

									guest[foodtable[guest[gi].targetFood].whoWaits[0]].spr_rage.setPosition(getCocosX((int)guest[foodtable[guest[gi].targetFood].whoWaits[0]].x+28, 19), getCocosY((int)guest[foodtable[guest[gi].targetFood].whoWaits[0]].y+70, 20));
								}
								else {
									guest[foodtable[guest[gi].targetFood].whoWaits[0]].state = 6;	//take food
									guest[foodtable[guest[gi].targetFood].whoWaits[0]].getCount++;

									setBLingEffect(ftableX[guest[gi].targetFood], ftableY[guest[gi].targetFood]+22, 0);

									if(config.soundOn)
										mGuestdrink.play();
								}
								// The new head's timer restarts in either case.
								guest[foodtable[guest[gi].targetFood].whoWaits[0]].timer = 0;

								guest[foodtable[guest[gi].targetFood].whoWaits[0]].spr[guest[foodtable[guest[gi].targetFood].whoWaits[0]].startActnum+guest[foodtable[guest[gi].targetFood].whoWaits[0]].movingNum].setPosition(getCocosX((int)guest[foodtable[guest[gi].targetFood].whoWaits[0]].x, 50), getCocosY((int)guest[foodtable[guest[gi].targetFood].whoWaits[0]].y+36, 90));

								guest[foodtable[guest[gi].targetFood].whoWaits[0]].spr_dish.setVisible(true);
								guest[foodtable[guest[gi].targetFood].whoWaits[0]].spr_dish.setPosition(getCocosX((int)guest[foodtable[guest[gi].targetFood].whoWaits[0]].x, 26), getCocosY((int)guest[foodtable[guest[gi].targetFood].whoWaits[0]].y+23, 19));

							}
							else {
								// The leaving guest was the only one waiting, so the queue simply
								// empties.
								foodtable[guest[gi].targetFood].waitingGuestCount--;
							}

						}
					}
				}
				else {
					c = (int) (((float)(ANGRY_TIMER_LIMIT-guest[gi].timer) / (float)ANGRY_TIMER_LIMIT) * 27);
					guest[gi].spr_gbar.setWidth(c);
				}
			}

		}
		else if(guest[gi].state == 11) {								// waiting beverages from drink machines
			// Stock is available, so the guest switches to taking a drink.
			if(tbeverageLevel > 0) {

				guest[gi].drinkCount++;

				guest[gi].state = 10;		// get beverages
				guest[gi].timer = 0;

				if(config.soundOn)
					mGuestdrink.play();

				guest[gi].spr_gbox.setVisible(false);
				guest[gi].spr_gbar.setVisible(false);
				guest[gi].spr_rage.setVisible(false);
				guest[gi].spr_balloon.setVisible(false);

			}
			else {
				if(pianoOn)
					guest[gi].timer = 0;			// 멈춤.

				guest[gi].timer++;		// 데미지 경과 시간 세기
				if(guest[gi].timer >= ANGRY_TIMER_LIMIT) {		// 시계 초기화 띄우기

					if(guest[gi].timer == ANGRY_TIMER_LIMIT) {		// 시계 초기화 하기
						if(config.soundOn) {
							if(RAND(2) == 0)
								mAngry1.play();
							else
								mAngry2.play();
						}
						if(config.soundOn)
							mLifeloss.play();

						setLifeLostEffect(177+(record.life*14), 8, 0);			// 마이너스 붉은 빛 등장

						guest[gi].badserviceCount++;

						record.life--;
						if(record.life <= 0) {
							record.life = 0;

							if(record.gameType == 0) {
								damagedTurnOver = true;
								damagedTurnOverTimer = 45;
								spr_penalty.setVisible(true);
								if(config.soundOn) mPenalty.play();
							}
							else if(record.gameType == 1) {
								gameOver = true;
								gameOverTimer = 60;
								spr_gameover.setVisible(true);
								if(config.soundOn) mGameover.play();
							}
						}

						for(int kk=0; kk<10; kk++) {
							if(kk >= record.life) spr_life[kk].setVisible(false);
							else spr_life[kk].setVisible(true);
						}
					}

					guest[gi].spr_balloon.setVisible(true);
					guest[gi].spr_rage.setVisible(true);

					if(guest[gi].timer >= (ANGRY_TIMER_LIMIT+60)) {
						guest[gi].timer = 0;

						guest[gi].spr_balloon.setVisible(false);
						guest[gi].spr_rage.setVisible(false);

						if(guest[gi].badserviceCount >= 2) {
							AngryOutGuest(gi);				//손님 내보내는 경우(나감)

							// The same queue advance as at the food table, keyed on the shared
							// drink stock.
							if(drinkMachine[guest[gi].targetDrink].waitingGuestCount > 1) {		//손님들을 앞당김.
								for(b=0; b<drinkMachine[guest[gi].targetDrink].waitingGuestCount-1; b++)
									drinkMachine[guest[gi].targetDrink].whoWaits[b] = drinkMachine[guest[gi].targetDrink].whoWaits[b+1];

								drinkMachine[guest[gi].targetDrink].waitingGuestCount--;

								if(tbeverageLevel <= 0) {
									guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].state = 11;	//waiting for beverages

									guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].spr_gbox.setVisible(true);
									guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].spr_gbox.setPosition((int)guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].x-15, getCocosY((int)guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].y+70, 5));

									guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].spr_gbar.setVisible(true);
									guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].spr_gbar.setPosition((int)guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].x-14, getCocosY((int)guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].y+70, 3));

									guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].spr_balloon.setPosition(getCocosX((int)guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].x+28, 34), getCocosY((int)guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].y+70, 35));

									guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].spr_rage.setPosition(getCocosX((int)guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].x+28, 19), getCocosY((int)guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].y+70, 20));
								}
								else {
									guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].state = 10;	//take beverages
									guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].drinkCount++;

									if(config.soundOn)
										mGuestdrink.play();
								}
								guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].timer = 0;

								guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].spr[guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].startActnum+guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].movingNum].setPosition(getCocosX((int)guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].x, 50), getCocosY((int)guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].y+36, 90));

								guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].spr_dish.setVisible(true);
								guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].spr_dish.setPosition(getCocosX((int)guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].x, 26), getCocosY((int)guest[drinkMachine[guest[gi].targetDrink].whoWaits[0]].y+27, 19));

							}
							else {
								drinkMachine[guest[gi].targetDrink].waitingGuestCount--;
							}

						}
					}
				}
				else {
					c = (int) (((float)(ANGRY_TIMER_LIMIT-guest[gi].timer) / (float)ANGRY_TIMER_LIMIT) * 27);
					guest[gi].spr_gbar.setWidth(c);
				}
			}

		}

	}	 //guestAction();


}
