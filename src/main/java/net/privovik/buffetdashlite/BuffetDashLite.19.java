package net.privovik.buffetdashlite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class BuffetDashLite extends LayoutGameActivity implements
		Scene.IOnSceneTouchListener, Constants {

	ConfigData config;
	RecordData record;
	int sales;
	int lcookerWayCount, rcookerWayCount;
	int lcookerWayPos[], rcookerWayPos[];
	private int tutorTurn;
	private boolean tutorialOn, tutorPause, liteEnds;
	boolean pianoOn;

	// game logic
	boolean pauseOn, gameOver, damagedTurnOver, gameClear;
	int playTimer, pianoTimer, gameOverTimer, damagedTurnOverTimer,
			gameClearTimer;
	WorkerInfo worker;
	Message_Info msgInfo[];
	UpgradeInfo upgrade[];
	GuestInfo guest[];
	FoodTableInfo foodtable[];
	BlingEffectInfo blingeffect[];
	LifeLostEffectInfo lifelosteffect[];
	FungEffectInfo fungeffect[];
	int lcookerTimer, rcookerTimer, lcookWhat, rcookWhat, cookerTimerMax;

	// sprites

	Sprite spr_gameover;
	Sprite spr_respan;
	Sprite spr_greenbonus;
	Sprite spr_resgirl[];
	Sprite spr_cooker[][];
	Sprite spr_cookerBase[];
	Sprite spr_cookgbox[];
	Sprite spr_cookgbar[];
	Sprite spr_life[];
	Sprite spr_pianoman[];
	Sprite spr_missionft[];
	ChangeableText prof_txt, prof2_txt, sale_txt;
	private ChangeableText cost_txt;
	ChangeableText ptimer_txt[];
	ChangeableText tmoney_txt, profit_txt;
	private Text turn_txt;
	private Sprite spr_tutorCircle;

	// sounds
	private Music mBgm;
	private Music mGameover, mMissioncom, mMissionfail;
	private Music mPiano;

	private int gameTimer;
	private boolean GameplayStepReturn;

	/**
	 * Runs once per frame: effects first, then the early exits for end states, pause and tutorial,
	 * then guests, worker, cookers and the clock. It always returns GameplayStepReturn, which this
	 * method never changes.
	 */
	public boolean GameplayStep() {
		int i, ffa;
		String strtemp;
		// update messages
		for (i = 0; i < 16; i++) {
			if (msgInfo[i].on) {
				// Messages rise one pixel per tick, and the shadow text sits one pixel right of
				// and below the main text.
				msgInfo[i].y--;
				msgInfo[i].mtext[0].setPosition(msgInfo[i].x + 1,
						msgInfo[i].y + 1);
				msgInfo[i].mtext[1].setPosition(msgInfo[i].x, msgInfo[i].y);
				if (--msgInfo[i].timer <= 0) {
					msgInfo[i].on = false;
					msgInfo[i].mtext[0].setVisible(false);
					msgInfo[i].mtext[1].setVisible(false);
				}
			}
		}
		// update life lost effect
		for (i = 0; i < 2; i++) {
			if (lifelosteffect[i].on) {
				if (--lifelosteffect[i].stimer <= 0) {
					// stimer stays at 0, so once its delay runs out the effect advances every
					// tick.
					lifelosteffect[i].stimer = 0;
					if (lifelosteffect[i].timer > 2)
						lifelosteffect[i].spr_eff[lifelosteffect[i].timer / 3 - 1]
								.setVisible(false);
					lifelosteffect[i].spr_eff[lifelosteffect[i].timer / 3]
							.setVisible(true);
					if (++lifelosteffect[i].timer > 29) {
						lifelosteffect[i].on = false;
						for (int j = 0; j < 10; j++) {
							lifelosteffect[i].spr_eff[j].setVisible(false);
						}
					}
				}
			}
		}
		// update bling bling effect
		for (i = 0; i < 6; i++) {
			if (blingeffect[i].on) {
				if (--blingeffect[i].stimer <= 0) {
					blingeffect[i].stimer = 0;
					blingeffect[i].spr_eff[0].setVisible(false);
					blingeffect[i].spr_eff[1].setVisible(false);
					blingeffect[i].spr_eff[2].setVisible(false);
					blingeffect[i].spr_eff[3].setVisible(false);
					// This cycles through 4 frames, 4 ticks each. 60 ticks play about 3.75 cycles.
					blingeffect[i].spr_eff[blingeffect[i].timer / 4 % 4]
							.setVisible(true);
					if (++blingeffect[i].timer >= 60) {
						blingeffect[i].on = false;
						for (int j = 0; j < 4; j++) {
							blingeffect[i].spr_eff[j].setVisible(false);
						}
					}
				}
			}
		}

		// update fung effect
		for (i = 0; i < 2; i++) {
			if (fungeffect[i].on) {
				if (--fungeffect[i].stimer <= 0) {
					fungeffect[i].stimer = 0;
					if (fungeffect[i].timer > 2)
						fungeffect[i].spr_eff[fungeffect[i].timer / 3 - 1]
								.setVisible(false);
					fungeffect[i].spr_eff[fungeffect[i].timer / 3]
							.setVisible(true);
					// At 3 ticks per frame, timer 14 reaches index 4, the last of the 5 sprites.
					if (++fungeffect[i].timer > 14) {
						fungeffect[i].on = false;
						for (int j = 0; j < 5; j++) {
							fungeffect[i].spr_eff[j].setVisible(false);
						}
					}
				}
			}
		}
		// update game over sequence
		if (gameOver) {
			if (--gameOverTimer <= 0) {
				gameOverTimer = 0;
			}
			return GameplayStepReturn;
		}
		// update game_turn_over sequence
		if (damagedTurnOver) {
			if (--damagedTurnOverTimer <= 0) {
				damagedTurnOverTimer = 0;
			}
			return GameplayStepReturn;
		}
		// update game_clear sequence
		if (gameClear) {
			if (--gameClearTimer <= 0) {
				gameClearTimer = 0;
			}
			return GameplayStepReturn;
		}
		if (pauseOn) {
			return GameplayStepReturn;
		}
		if (liteEnds) {
			return GameplayStepReturn;
		}
		if (tutorialOn) { // blink the tutorial circle on pointing steps
			if (tutorTurn == 2 || tutorTurn == 4 || tutorTurn == 6
					|| tutorTurn == 8 || tutorTurn == 9 || tutorTurn == 11
					|| tutorTurn == 12 || tutorTurn == 14 || tutorTurn == 17
					|| tutorTurn == 18) {
				// The circle is on 5 ticks and off 5 ticks.
				if (gameTimer % 10 < 5) {
					spr_tutorCircle.setVisible(true);
				} else {
					spr_tutorCircle.setVisible(false);
				}
			}
			// While paused, gameTimer still advances so the circle keeps blinking, but nothing
			// else updates.
			if (tutorPause) {
				gameTimer++;
				return GameplayStepReturn;
			}
		}
		// update piano dudes sequence
		if (upgrade[8].level == 1 && pianoOn) {
			// pianoTimer keeps counting below zero, and the act stops once it reaches -150.
			if (--pianoTimer <= -150) {
				pianoOn = false;
				spr_pianoman[0].setVisible(false);
				spr_pianoman[1].setVisible(false);
				if (config.soundOn) {
					mPiano.pause();
					mPiano.seekTo(0);
					mBgm.play();
				}
			} else if (gameTimer % 20 < 10) {
				spr_pianoman[0].setVisible(true);
				spr_pianoman[1].setVisible(false);
			} else {
				spr_pianoman[0].setVisible(false);
				spr_pianoman[1].setVisible(true);
			}
		}
		// update guest action
		for (i = 0; i < 8; i++) {
			if (guest[i].on) {
				guestAction(i);
			}
		}
		// update worker action
		workerAction();
		// update left cooker
		if (lcookerTimer > 0) {
			if (--lcookerTimer <= 0) {
				// finish cooking
				lcookerTimer = 0;
				spr_cookerBase[0].setVisible(true);
				spr_cooker[0][0].setVisible(false);
				spr_cooker[0][1].setVisible(false);
				spr_cooker[1][0].setVisible(false);
				spr_cooker[1][1].setVisible(false);
				spr_cookgbox[0].setVisible(false);
				spr_cookgbar[0].setVisible(false);
				foodtable[lcookWhat].foodCount++;
				for (int j = 0; j < 6; j++) {
					if (j < foodtable[lcookWhat].foodCount) {
						foodtable[lcookWhat].spr[j].setVisible(true);
					} else {
						foodtable[lcookWhat].spr[j].setVisible(false);
					}
				}
				// lcookerWayPos is a queue of pending orders. Drop the finished head, start the
				// next one if any, then refresh the numbers.
				for (i = 0; i < lcookerWayCount - 1; i++) {
					lcookerWayPos[i] = lcookerWayPos[i + 1];
				}
				lcookerWayCount--;
				if (lcookerWayCount > 0) {
					FuncCookLeftTable(lcookerWayPos[0]);
				}
				resetCookerWayNum();
			} else {
				// cooking
				ffa = (int) ((float) lcookerTimer / (float) cookerTimerMax * 27.0f);
				spr_cookgbar[0].setWidth(ffa);
				// Blink period by upgrade[0] level: 16, 12 or 8 ticks, with the first half of each
				// period showing frame 0.
				int a = 0, b = 0;
				if (upgrade[0].level == 0) {
					a = 16;
					b = 8;
				} else if (upgrade[0].level == 1) {
					a = 12;
					b = 6;
				} else if (upgrade[0].level == 2) {
					a = 8;
					b = 4;
				}
				// The first half of cooking uses cooker row 0, and the second half uses row 1.
				if (lcookerTimer > cookerTimerMax / 2) {
					spr_cooker[1][0].setVisible(false);
					spr_cooker[1][1].setVisible(false);
					if (lcookerTimer % a < b) {
						spr_cooker[0][0].setVisible(true);
						spr_cooker[0][1].setVisible(false);
					} else {
						spr_cooker[0][0].setVisible(false);
						spr_cooker[0][1].setVisible(true);
					}
				} else {
					spr_cooker[0][0].setVisible(false);
					spr_cooker[0][1].setVisible(false);
					if (lcookerTimer % a < b) {
						spr_cooker[1][0].setVisible(true);
						spr_cooker[1][1].setVisible(false);
					} else {
						spr_cooker[1][0].setVisible(false);
						spr_cooker[1][1].setVisible(true);
					}
				}
			}
		}
		// update Right cooker
		if (rcookerTimer > 0) {
			if (--rcookerTimer <= 0) {
				// finish cooking
				rcookerTimer = 0;
				spr_cookerBase[1].setVisible(true);
				spr_cooker[2][0].setVisible(false);
				spr_cooker[2][1].setVisible(false);
				spr_cooker[3][0].setVisible(false);
				spr_cooker[3][1].setVisible(false);
				spr_cookgbox[1].setVisible(false);
				spr_cookgbar[1].setVisible(false);
				foodtable[rcookWhat].foodCount++;
				for (int j = 0; j < 6; j++) {
					if (j < foodtable[rcookWhat].foodCount) {
						foodtable[rcookWhat].spr[j].setVisible(true);
					} else {
						foodtable[rcookWhat].spr[j].setVisible(false);
					}
				}
				for (i = 0; i < rcookerWayCount - 1; i++) {
					rcookerWayPos[i] = rcookerWayPos[i + 1];
				}
				rcookerWayCount--;
				if (rcookerWayCount > 0) {
					FuncCookRightTable(rcookerWayPos[0]);
				}
				resetCookerWayNum();
			} else {
				// cooking
				ffa = (int) ((float) rcookerTimer / (float) cookerTimerMax * 27.0f);
				spr_cookgbar[1].setWidth(ffa);
				int a = 0, b = 0;
				if (upgrade[0].level == 0) {
					a = 16;
					b = 8;
				} else if (upgrade[0].level == 1) {
					a = 12;
					b = 6;
				} else if (upgrade[0].level == 2) {
					a = 8;
					b = 4;
				}
				if (rcookerTimer > cookerTimerMax / 2) {
					spr_cooker[3][0].setVisible(false);
					spr_cooker[3][1].setVisible(false);
					if (rcookerTimer % a < b) {
						spr_cooker[2][0].setVisible(true);
						spr_cooker[2][1].setVisible(false);
					} else {
						spr_cooker[2][0].setVisible(false);
						spr_cooker[2][1].setVisible(true);
					}
				} else {
					spr_cooker[2][0].setVisible(false);
					spr_cooker[2][1].setVisible(false);
					if (rcookerTimer % a < b) {
						spr_cooker[3][0].setVisible(true);
						spr_cooker[3][1].setVisible(false);
					} else {
						spr_cooker[3][0].setVisible(false);
						spr_cooker[3][1].setVisible(true);
					}
				}
			}
		}
		// new guest comes
		if (tutorialOn) {
			if (gameTimer == 10) {
				comeNewGuest();
			}
		} else if (gameTimer % 150 == 29) {
			if (playTimer > 5) {
				comeNewGuest();
			}
		}

		// 30 ticks make one second of playTimer.
		if (gameTimer % 30 == 29) {
			// update play timer
			if (--playTimer < 0) {
				playTimer = 0;
				// end of the day
				if (IsThereNoGuests()) {
					if (!tutorialOn) {

						/* lite -- 생명 갱신 */
						if (record.gameType == 1) {
							// Lite mode loses a life on a failed day and gains one, up to 10, on a
							// successful day.
							if (sales < record.daily_cost) {
								// missionFail
								if (--record.life <= 0) {
									record.life = 0;
									gameOver = true;
									gameOverTimer = 60;
									spr_gameover.setVisible(true);
									if (config.soundOn) {
										mGameover.play();
									}
									// Game over returns before the result panel, ecombo bonus and
									// money totals are applied.
									return GameplayStepReturn;
								}
							} else {
								// missionCom
								if (++record.life >= 10) {
									record.life = 10;
								}
							}
							// update life image
							for (int kk = 0; kk < 10; kk++) {
								if (kk >= record.life) {
									spr_life[kk].setVisible(false);
								} else {
									spr_life[kk].setVisible(true);
								}
							}
						}
						/* end -- 생명 갱신 */

						// ecombo bonus
						boolean ecomboOk = true;
						int ecomboBonus = 0;
						if (upgrade[3].level == 0) {
							ecomboBonus = 10;
						} else if (upgrade[3].level == 1) {
							ecomboBonus = 20;
						} else if (upgrade[3].level == 2) {
							ecomboBonus = 50;
						} else if (upgrade[3].level == 3) {
							ecomboBonus = 100;
						} else if (upgrade[3].level == 4) {
							ecomboBonus = 300;
						}
						for (i = 0; i < 6; i++) {
							if (foodtable[i].on && foodtable[i].foodCount > 0) {
								ecomboOk = false;
							}
						}
						if (ecomboOk) {
							spr_greenbonus.setVisible(true);
							sales += ecomboBonus;
							setNewMessage(4, 240, 25, ecomboBonus, 0);
						}

						// set game clear timer
						gameClear = true;
						gameClearTimer = 60;
						// show the result panel and play the sound effect
						spr_respan.setVisible(true);
						// With daily_cost 200, sales of 300 or more show resgirl[1], below 200
						// show resgirl[2], and anything between shows resgirl[0].
						if (sales >= record.daily_cost * 1.5f) {
							spr_resgirl[1].setVisible(true);
						} else if (sales < record.daily_cost) {
							spr_resgirl[2].setVisible(true);
						} else {
							spr_resgirl[0].setVisible(true);
						}

						if (sales < record.daily_cost) {
							if (config.soundOn) {
								mMissionfail.play();
							}
						} else {
							if (config.soundOn) {
								mMissioncom.play();
							}
						}
						// update sales text
						turn_txt.setVisible(true);
						strtemp = "$" + sales;
						sale_txt.setText(strtemp);
						// The text is centred on x = 330 and y = 128.
						sale_txt.setPosition(
								330.0f - sale_txt.getWidth() / 2, 256 / 2.0f
										- sale_txt.getHeight() / 2);
						sale_txt.setVisible(true);
						// show daily_cost text
						strtemp = "$" + record.daily_cost;
						cost_txt.setText(strtemp);
						cost_txt.setPosition(
								330.0f - cost_txt.getWidth() / 2, 302 / 2.0f
										- cost_txt.getHeight() / 2);
						cost_txt.setVisible(true);
						// calculate and show net profit
						if (record.gameType == 0) {
							record.total_money += sales - record.daily_cost;
							strtemp = "$" + (sales - record.daily_cost);
							profit_txt.setText(strtemp);
							profit_txt.setPosition(
									330.0f - profit_txt.getWidth() / 2, 400 / 2.0f
											- profit_txt.getHeight() / 2);
							profit_txt.setVisible(true);
							record.all_earns += (sales - record.daily_cost);
						} else if (record.gameType == 1) {
							record.total_money += sales;
							record.all_earns += sales;
							if (sales < record.daily_cost) {
								spr_missionft[1].setVisible(true);
							} else {
								spr_missionft[0].setVisible(true);
							}
						}

						strtemp = "$" + record.total_money;
						tmoney_txt.setText(strtemp);
						tmoney_txt.setPosition(
								356.0f - tmoney_txt.getWidth() / 2, 524 / 2.0f
										- tmoney_txt.getHeight() / 2);
						tmoney_txt.setVisible(true);
					}
				}
			}
			// Pads seconds to two digits, so 65 shows as "1:05".
			if (playTimer % 60 < 10) {
				strtemp = playTimer / 60 + ":0" + playTimer % 60;
			} else {
				strtemp = playTimer / 60 + ":" + playTimer % 60;
			}
			ptimer_txt[0].setText(strtemp);
			ptimer_txt[1].setText(strtemp);
			ptimer_txt[2].setText(strtemp);
			ptimer_txt[3].setText(strtemp);
			ptimer_txt[4].setText(strtemp);
			// update sales text
			if (record.gameType == 0) {
				strtemp = "" + (sales - record.daily_cost);
				prof_txt.setText(strtemp);
			} else if (record.gameType == 1) {
				strtemp = "" + sales;
				prof_txt.setText(strtemp);
				strtemp = "" + record.daily_cost;
				prof2_txt.setText(strtemp);
			}
		}
		// Runs once, at tick 2.
		if (gameTimer == 2) {
			resetMovingZOrder(8, worker.nextWaypoint);
		}

		// gameTimer advances only on a full step or during a tutorial pause, so pause, game over,
		// turn over, clear and lite-end freeze guest arrivals, the clock and every gameTimer-based
		// blink.
		gameTimer++;
		return GameplayStepReturn;
	}

}
