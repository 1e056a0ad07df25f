package net.privovik.buffetdashlite;

import android.content.Intent;
import android.net.Uri;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/*
 * The scene touch input of BuffetDashLite: taps on the pause button, the
 * tutorial steps, the tables, the recycle bins, the drink and pay machines,
 * the cooker tables and the piano button are routed to their game actions.
 *
 * Members of the class used here but declared elsewhere:
 *   public int getCocosX(int x, int wd)
 *   public int getCocosY(int y, int hd)
 *   public void resetWorkerWayNum()
 *   public void resetCookerWayNum()
 *   public void FuncTableTouch(int i)
 *   public void FuncRecycleTouch(int i)
 *   public void FuncDrinkTouch(int i)
 *   public void FuncOrderedTouch(int i)
 *   public void FuncCookLeftTable(int i)
 *   public void FuncCookRightTable(int i)
 */
public class BuffetDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener,
        Constants {

    int workerWayCount;
    int[] workerWayAction;
    int[] workerWayPos;
    int lcookerTimer;
    int lcookerWayCount;
    int[] lcookerWayPos;
    int rcookerTimer;
    int rcookerWayCount;
    int[] rcookerWayPos;

    boolean gameOver;
    int gameOverTimer;
    boolean damagedTurnOver;
    int damagedTurnOverTimer;
    boolean gameClear;
    int gameClearTimer;

    Sprite spr_gameover;
    Sprite spr_respan;
    Sprite[] spr_resgirl;
    Sprite spr_greenbonus;
    Sprite spr_penalty;
    Sprite spr_tips;
    Sprite[] spr_pause;
    boolean pauseOn;

    boolean pianoOn;
    int pianoTimer;

    ChangeableText profit_txt;
    ChangeableText tmoney_txt;

    int sales;

    int GameNextLayer;
    private boolean GameplayStepReturn;

    private boolean tutorialOn;
    private boolean tutorPause;
    private int tutorTurn;
    private TextureRegion[] mTutortxtRegion;
    private Sprite[] spr_tutortxt;
    private TextureRegion mTutorCircleRegion;
    private Sprite spr_tutorCircle;

    private Sprite spr_fullad;
    private Text turn_txt;
    private boolean liteEnds;

    private Music mBgm;
    private Music mGameover;
    private Music mBtn1;
    private Music mPiano;

	TableInfo[] tableInfo;
	int[] tableX;
	int[] ftableX;
	int[] tableY;
	int[] ftableY;
	boolean[] recycleOn;
	DrinkMachineInfo[] drinkMachine;
	PayMachineInfo[] payMachine;
	WorkerInfo worker;
	UpgradeInfo[] upgrade;

	RecordData record;
	String recFile;
	ConfigData config;

	/**
	 * Only one state branch handles a tap, checked in this order: liteEnds, gameOver,
	 * damagedTurnOver, gameClear, then normal play.
	 */
	public void ccTouchesEnded(float x, float y)
	{
		CGPoint location =  new CGPoint();
		location.x = x;
		location.y = y;

		int clkway = -1;

		if (liteEnds)
		{
			// In the end screen, the region x>345, y>260 leaves to layer 1 and the region x>345,
			// y<70 opens the store page. Taps anywhere else do nothing.
			if(location.x>345 && location.y>260)
			{
				if( config.soundOn )	mBtn1.play();

				GameplayStepReturn = false;
                GameNextLayer = 1;
			}
			else if(location.x>345 && location.y<70)
			{
				if( config.soundOn )	mBtn1.play();

	        	Intent itt = new Intent( Intent.ACTION_VIEW, Uri.parse("market://details?id=net.privovik.buffetdash"));
	        	startActivity(itt);
			}
		}
		else if(gameOver)
		{
			if(gameOverTimer<=0)
			{
				if( config.soundOn )
				{
					mBgm.pause();
					mBgm.seekTo(0);
				}
				GameplayStepReturn = false;
                GameNextLayer = 1;
			}
		}
		else if(damagedTurnOver)
		{
			if(damagedTurnOverTimer<=0)
			{
				// Damaged turn end takes two taps. The first tap hides the penalty and charges 500
				// to total_money and all_earns. Because the sprite is then hidden, the charge
				// happens only once. The second tap ends the game or moves to the next day.
				if(spr_penalty.isVisible())
				{
					spr_penalty.setVisible( false );

					spr_respan.setVisible( true );
					spr_resgirl[2].setVisible( true );
				    turn_txt.setVisible( true );

					record.total_money -= 500;
					String temps = "-500$";
					profit_txt.setText( temps );
					profit_txt.setVisible( true );

					temps = "$"+record.total_money;
					tmoney_txt.setText( temps );
					tmoney_txt.setVisible( true );

					record.all_earns -= 500;
					record.life++;
				}
				else
				{
					// A balance of exactly 0 also ends the game.
					if(record.total_money<=0)
					{
						gameOver = true;
						// Taps on the game-over screen are ignored until this timer reaches 0 or
						// below.
						gameOverTimer = 60;
						spr_gameover.setVisible( true );

						if( config.soundOn )	mGameover.play();
					}
					else
					{
						record.day++;

						record.save(recFile);

						if( config.soundOn )
						{
							mBgm.pause();
							mBgm.seekTo(0);
						}

						GameplayStepReturn = false;
                	    GameNextLayer = 2;
					}
				}
			}
		}
		else if(gameClear)
		{
			if(gameClearTimer<=0)
			{
				// The first tap after a clear only hides the bonus sprite. The next tap decides
				// the outcome.
				if(spr_greenbonus.isVisible())
				{
					spr_greenbonus.setVisible( false );
				}
				else
				{
					if(record.total_money<=0)
					{
						gameOver = true;
						gameOverTimer = 60;
						spr_gameover.setVisible( true );
						if( config.soundOn )	mGameover.play();
					}
					else
					{
						record.day++;
						// bank_loan is set before save so that it is stored with the record. Only
						// gameType 1 does this.
						if(record.gameType==1)	record.bank_loan = sales;
						record.save(recFile);

						if( config.soundOn )
						{
							mBgm.pause();
							mBgm.seekTo(0);
						}

						if(record.gameType==0)
						{
							GameplayStepReturn = false;
                    		GameNextLayer = 2;
						}
						else if(record.gameType==1)
						{
							// Setting liteEnds sends every later tap to the first branch, which
							// holds the exit and store buttons.
							if(record.nowInterior_floor>=2)
							{
								liteEnds = true;
								spr_fullad.setVisible( true );
							}
        					else
							{
								GameplayStepReturn = false;
                            	GameNextLayer = 3;
							}
						}
					}
				}
			}
		}
		else
		{
			// The pause button toggles pause. An unpausing tap continues into the play handling
			// below within the same call.
			if(location.x>440 && location.y>280)
			{
				if(pauseOn)
				{
					pauseOn = false;
					spr_pause[1].setVisible( false );
					spr_pause[0].setVisible( true );
					spr_tips.setVisible( false );
					if( config.soundOn )
					{
						if(!gameClear&&!damagedTurnOver&&!gameOver)		mBgm.play();
						mBtn1.play();
					}
				}
				else
				{
					pauseOn = true;
					spr_pause[1].setVisible( true );
					spr_pause[0].setVisible( false );
					spr_tips.setVisible( true );
					if( config.soundOn )
					{
						// bgm is paused only while it is actually playing.
						if(mBgm.isPlaying())	mBgm.pause();
						mBtn1.play();
					}
				}
			}

			if(!pauseOn)
			{
				// 튜토리얼 진행
				if(tutorialOn)
				{
					// Tutorial turns 2, 4, 5, 8, 11, 16 and 20 advance on a tap anywhere and then
					// return, so that tap never reaches a table or machine. Other turns fall
					// through, and only the one target named by that turn moves the tutorial on.
					if(tutorTurn==2)
					{
						tutorTurn = 3;
						spr_tutortxt[0].setVisible( false );
						spr_tutorCircle.setVisible( false );
						tutorPause = false;
						return;
					}
					else if(tutorTurn==4)
					{
						tutorTurn = 5;
						spr_tutortxt[1].setVisible( false );
						spr_tutorCircle.setVisible( false );
						spr_tutortxt[2].setVisible( true );
						spr_tutortxt[2].setPosition(getCocosX(240,mTutortxtRegion[2].getWidth()), getCocosY(160,mTutortxtRegion[2].getHeight()));
						return;
					}
					else if(tutorTurn==5)
					{
						tutorTurn = 6;
						spr_tutorCircle.setPosition(getCocosX(394,mTutorCircleRegion.getWidth()), getCocosY(74,mTutorCircleRegion.getHeight()));
						spr_tutortxt[2].setVisible( false );
						spr_tutortxt[3].setVisible( true );
						spr_tutortxt[3].setPosition(getCocosX(240,mTutortxtRegion[3].getWidth()), getCocosY(127,mTutortxtRegion[3].getHeight()));
						return;
					}
					else if(tutorTurn==8)
					{
						tutorTurn = 9;
						spr_tutorCircle.setPosition(getCocosX(38,mTutorCircleRegion.getWidth()), getCocosY(267,mTutorCircleRegion.getHeight()));
						spr_tutortxt[4].setVisible( false );
						spr_tutortxt[5].setVisible( true );
						spr_tutortxt[5].setPosition(getCocosX(240,mTutortxtRegion[5].getWidth()), getCocosY(212,mTutortxtRegion[5].getHeight()));
						return;
					}
					else if(tutorTurn==11)
					{
						tutorTurn = 12;
						spr_tutorCircle.setPosition(getCocosX(373,mTutorCircleRegion.getWidth()), getCocosY(268,mTutorCircleRegion.getHeight()));
						spr_tutortxt[6].setVisible( false );
						spr_tutortxt[7].setVisible( true );
						spr_tutortxt[7].setPosition(getCocosX(300,mTutortxtRegion[7].getWidth()), getCocosY(213,mTutortxtRegion[7].getHeight()));
						return;
					}
					else if(tutorTurn==16)
					{
						tutorTurn = 17;
						// The circle and text are placed relative to table 3 because turn 17 waits
						// for a tap on that table.
						spr_tutorCircle.setPosition(getCocosX(tableX[3]+30,mTutorCircleRegion.getWidth()), getCocosY(tableY[3]-20,mTutorCircleRegion.getHeight()));
						spr_tutortxt[9].setVisible( false );
						spr_tutortxt[10].setVisible( true );
						spr_tutortxt[10].setPosition(getCocosX(tableX[3]+30,mTutortxtRegion[10].getWidth()), getCocosY(tableY[3]-75,mTutortxtRegion[10].getHeight()));
						tutorPause = false;
						return;
					}
					else if(tutorTurn==20)
					{
						if( config.soundOn )
						{
							mBgm.pause();
							mBgm.seekTo(0);
						}
						GameplayStepReturn = false;
                	    GameNextLayer = 1;
						return;
					}
				}

				int i;
				// Only tables that are on are checked. The hit box is 63 by 63 and starts at
				// tableX going right and at tableY going toward smaller y. The loop does not
				// break, so overlapping boxes would each queue an action.
				for(i=0;i<8;i++)
				{
					if(!tableInfo[i].on)	continue;
					if(location.x>tableX[i] && location.x<tableX[i]+63 && location.y<tableY[i] && location.y>tableY[i]-63)
					{
						// 튜토리얼 진행
						if(tutorialOn)
						{
							// During the tutorial only table 3 responds, and only at turns 14 and
							// 17. Taps on every other table are ignored.
							if(tutorTurn==14&&i==3)
			    			{
								tutorTurn = 15;
			    				tutorPause = false;
								spr_tutortxt[8].setVisible( false );
		        				spr_tutorCircle.setVisible( false );

								clkway = 18;
								workerWayAction[workerWayCount] = 1;
								workerWayPos[workerWayCount] = i;
								workerWayCount++;
								resetWorkerWayNum();
								FuncTableTouch(i);
								if( config.soundOn )	mBtn1.play();
			    			}
							else if(tutorTurn==17&&i==3)
		    				{
								tutorTurn = 18;
		    					tutorPause = false;
								spr_tutortxt[10].setVisible( false );
								spr_tutortxt[11].setVisible( true );
								spr_tutortxt[11].setPosition(getCocosX(240,mTutortxtRegion[11].getWidth()), getCocosY(156,mTutortxtRegion[11].getHeight()));
								spr_tutorCircle.setPosition(getCocosX(464,mTutorCircleRegion.getWidth()), getCocosY(211,mTutorCircleRegion.getHeight()));

								clkway = 18;
								workerWayAction[workerWayCount] = 1;
								workerWayPos[workerWayCount] = i;
								workerWayCount++;
								resetWorkerWayNum();
								FuncTableTouch(i);
								if( config.soundOn )	mBtn1.play();
		    				}
						}
						else
						{
							// Every index from 0 to 7 gets a non-negative clkway, so the check
							// below passes for any table that is hit.
							if(i==0)
							{
								clkway = 17;
							}
							else if(i==1)
							{
								clkway = 8;
							}
							else if(i==2)
							{
								clkway = 25;
							}
							else if(i==3)
							{
								clkway = 18;
							}
							else if(i==4)
							{
								clkway = 9;
							}
							else if(i==5)
							{
								clkway = 26;
							}
							else if(i==6)
							{
								clkway = 19;
							}
							else if(i==7)
							{
								clkway = 10;
							}

							if(clkway>=0)
							{
								// A tap adds an action to the worker queue. If the queue is empty
								// and worker.state is 1, the action also starts at once through
								// the Func call. Otherwise it is only queued, up to 6 entries, and
								// taps beyond that are dropped without sound. The same rule
								// applies to the recycle, drink and pay targets below.
								if(workerWayCount==0&&worker.state==1)
								{
									workerWayAction[workerWayCount] = 1;
									workerWayPos[workerWayCount] = i;
									workerWayCount++;
									resetWorkerWayNum();
									FuncTableTouch(i);
									if( config.soundOn )	mBtn1.play();
								}
								else if(workerWayCount<6)
								{
									workerWayAction[workerWayCount] = 1;
									workerWayPos[workerWayCount] = i;
									workerWayCount++;
									resetWorkerWayNum();
									if( config.soundOn )	mBtn1.play();
								}
							}
						}
					}
				}
				if(location.x>440&&location.x<480&&location.y>196&&location.y<250)
				{
					if(tutorialOn)
	    			{
						if(tutorTurn==18)
						{
							tutorTurn = 19;
							spr_tutorCircle.setVisible( false );
							spr_tutortxt[11].setVisible( false );

							// Tutorial taps append without the 6-entry check that normal play
							// uses, and they always start the action immediately.
							workerWayAction[workerWayCount] = 2;
							workerWayPos[workerWayCount] = 0;
							workerWayCount++;
							resetWorkerWayNum();
							FuncRecycleTouch(0);
							if( config.soundOn )	mBtn1.play();
						}
	    			}
					else if(recycleOn[0])
					{
						if(workerWayCount==0&&worker.state==1)
						{
							workerWayAction[workerWayCount] = 2;
							workerWayPos[workerWayCount] = 0;
							workerWayCount++;
							resetWorkerWayNum();
							FuncRecycleTouch(0);
							if( config.soundOn )	mBtn1.play();
						}
						else if(workerWayCount<6)
						{
							workerWayAction[workerWayCount] = 2;
							workerWayPos[workerWayCount] = 0;
							workerWayCount++;
							resetWorkerWayNum();
							if( config.soundOn )	mBtn1.play();
						}
					}
				}
				// Recycle bin 1 has no tutorial step. It responds only while recycleOn[1] is set.
				if(location.x>0&&location.x<37&&location.y>140&&location.y<195&&recycleOn[1])
				{
					if(workerWayCount==0&&worker.state==1)
					{
						workerWayAction[workerWayCount] = 2;
						workerWayPos[workerWayCount] = 1;
						workerWayCount++;
						resetWorkerWayNum();
						FuncRecycleTouch(1);
						if( config.soundOn )	mBtn1.play();
					}
					else if(workerWayCount<6)
					{
						workerWayAction[workerWayCount] = 2;
						workerWayPos[workerWayCount] = 1;
						workerWayCount++;
						resetWorkerWayNum();
						if( config.soundOn )	mBtn1.play();
					}
				}
				if(location.x>0&&location.x<70&&location.y>194&&location.y<320)
				{
					if(tutorialOn)
	    			{
						if(tutorTurn==9)
						{
							tutorTurn = 10;
							spr_tutorCircle.setVisible( false );
							spr_tutortxt[5].setVisible( false );
							spr_tutortxt[14].setVisible( true );
							tutorPause = false;

							workerWayAction[workerWayCount] = 3;
							workerWayPos[workerWayCount] = 0;
							workerWayCount++;
							resetWorkerWayNum();
							FuncDrinkTouch(0);
							if( config.soundOn )	mBtn1.play();
						}
	    			}
					else if(drinkMachine[0].on)
					{
						if(workerWayCount==0&&worker.state==1)
						{
							workerWayAction[workerWayCount] = 3;
							workerWayPos[workerWayCount] = 0;
							workerWayCount++;
							resetWorkerWayNum();
							FuncDrinkTouch(0);
							if( config.soundOn )	mBtn1.play();
						}
						else if(workerWayCount<6)
						{
							workerWayAction[workerWayCount] = 3;
							workerWayPos[workerWayCount] = 0;
							workerWayCount++;
							resetWorkerWayNum();
							if( config.soundOn )	mBtn1.play();
						}
					}
				}
				if(location.x>345&&location.x<395&&location.y>253&&location.y<320)
				{
					if(tutorialOn)
	    			{
						if(tutorTurn==12)
						{
							tutorTurn = 13;
							tutorPause = false;
							spr_tutorCircle.setVisible( false );
							spr_tutortxt[7].setVisible( false );

							workerWayAction[workerWayCount] = 4;
							workerWayPos[workerWayCount] = 0;
							workerWayCount++;
							resetWorkerWayNum();
							FuncOrderedTouch(0);
							if( config.soundOn )	mBtn1.play();
						}
	    			}
					else if(payMachine[0].on)
					{
						if(workerWayCount==0&&worker.state==1)
						{
							workerWayAction[workerWayCount] = 4;
							workerWayPos[workerWayCount] = 0;
							workerWayCount++;
							resetWorkerWayNum();
							FuncOrderedTouch(0);
							if( config.soundOn )	mBtn1.play();
						}
						else if(workerWayCount<6)
						{
							workerWayAction[workerWayCount] = 4;
							workerWayPos[workerWayCount] = 0;
							workerWayCount++;
							resetWorkerWayNum();
							if( config.soundOn )	mBtn1.play();
						}
					}
				}
				// Pay machine 1 has no tutorial step. It responds only while payMachine[1].on is
				// set.
				if(location.x>293&&location.x<345&&location.y>276&&location.y<320&&payMachine[1].on)
				{
					if(workerWayCount==0&&worker.state==1)
					{
						workerWayAction[workerWayCount] = 4;
						workerWayPos[workerWayCount] = 1;
						workerWayCount++;
						resetWorkerWayNum();
						FuncOrderedTouch(1);
						if( config.soundOn )	mBtn1.play();
					}
					else if(workerWayCount<6)
					{
						workerWayAction[workerWayCount] = 4;
						workerWayPos[workerWayCount] = 1;
						workerWayCount++;
						resetWorkerWayNum();
						if( config.soundOn )	mBtn1.play();
					}
				}
				// The number of active cooker tables is upgrade[3].level + 2, giving 2 to 6. A
				// level outside 0..4 keeps 2.
				int j=2;
				if(upgrade[3].level==0)			j=2;
				else if(upgrade[3].level==1)	j=3;
				else if(upgrade[3].level==2)	j=4;
				else if(upgrade[3].level==3)	j=5;
				else if(upgrade[3].level==4)	j=6;

				// Even indices belong to the left cooker and odd indices to the right one. Each
				// cooker queue holds at most 3 entries and starts at once only when its timer is 0
				// and its queue is empty. The break means one tap reaches at most one cooker
				// table.
				for(i=0;i<j;i++)
				{
					if(location.x>ftableX[i]-30&&location.x<ftableX[i]+30&&location.y>ftableY[i]-30&&location.y<ftableY[i]+30)
					{
						// 튜토리얼 진행
						if(tutorialOn)
	    				{
	    					if(tutorTurn==6&&i==1)
			    			{
								rcookerWayPos[rcookerWayCount] = i;
								rcookerWayCount++;
								resetCookerWayNum();
								FuncCookRightTable(i);
								if( config.soundOn )	mBtn1.play();

	    						tutorTurn = 7;
			    				spr_tutortxt[3].setVisible( false );
			    				spr_tutorCircle.setVisible( false );
			    				spr_tutortxt[13].setVisible( true );
			    				tutorPause = false;
			    			}
	    				}
						else if(i%2==0)
						{
							if(lcookerTimer==0&&lcookerWayCount==0)
							{
								lcookerWayPos[lcookerWayCount] = i;
								lcookerWayCount++;
								resetCookerWayNum();
								FuncCookLeftTable(i);
								if( config.soundOn )	mBtn1.play();
							}
							else if(lcookerWayCount<3)
							{
								lcookerWayPos[lcookerWayCount] = i;
								lcookerWayCount++;
								resetCookerWayNum();
								if( config.soundOn )	mBtn1.play();
							}
						}
						else
						{
							if(rcookerTimer==0&&rcookerWayCount==0)
							{
								rcookerWayPos[rcookerWayCount] = i;
								rcookerWayCount++;
								resetCookerWayNum();
								FuncCookRightTable(i);
								if( config.soundOn )	mBtn1.play();
							}
							else if(rcookerWayCount<3)
							{
								rcookerWayPos[rcookerWayCount] = i;
								rcookerWayCount++;
								resetCookerWayNum();
								if( config.soundOn )	mBtn1.play();
							}
						}

						break;
					}
				}
				// The piano works only with upgrade[8].level equal to 1, while it is not already
				// playing and its timer is 0. It runs for 300 on pianoTimer and restarts bgm from
				// 0 afterwards.
				if(upgrade[8].level==1&&!pianoOn&&pianoTimer==0)
				{
					if(location.x>394&&location.x<442&&location.y>215&&location.y<275)
					{
						pianoOn = true;
						pianoTimer = 300;
						if( config.soundOn )
						{
							mBgm.pause();
							mBgm.seekTo(0);
							mPiano.play();
						}
					}
				}
			}
		}
	}

}
