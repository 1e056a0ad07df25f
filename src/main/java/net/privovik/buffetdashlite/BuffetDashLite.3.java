package net.privovik.buffetdashlite;
import android.content.Intent;
import android.net.Uri;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Activity that routes every scene touch by GameMode (0 title, 1 main menu, 2 brief, 3 mission, 4
 * game) and runs the gameplay timer loop.
 */
public class BuffetDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {

	// Layer
	int GameNextLayer;
	/**
	 * True while gameplay resources are being swapped for the next screen; the gameplay timer
	 * skips its step while it is set.
	 */
	private boolean onLoadingRes;
	private boolean touchReturn;
	private boolean GameplayStepReturn;

	// Text
	private ChangeableText cost_txt;
	private ChangeableText bank_txt;
	private ChangeableText youhave_txt;

	// Records
	private boolean recordOn;
	private Text hi_turn_txt;
	private Text hi_money_txt;
	private Text hi_turn2_txt;
	private Text hi_money2_txt;

	// Sound
	private Music mTitle;
	private Music mBtn1;
	private Music mBuy;

	// Textures
	private TextureRegion mCheckRegion;

	// Sprites
	private Sprite spr_intmark;
	private Sprite spr_check;
	private Sprite spr_off;
	private Sprite spr_on;

	private Sprite spr_prologbase;
	Sprite spr_updetail;
	private Sprite[] spr_prolog = new Sprite[4];
	private Sprite[] spr_stars = new Sprite[5];

	private Sprite spr_interior;
	private Sprite spr_upgrade;
	private Sprite spr_title;

	private Sprite spr_record;
	private Sprite spr_fullad;
	private Sprite[] spr_help = new Sprite[11];

	private Sprite spr_buy;
	private Sprite spr_mainmenu2;
	private Sprite spr_ready1;
	private Sprite spr_ready2;

	// upgrade, interiors
	private ChangeableText[] s_txt = new ChangeableText[4];
	/**
	 * Current page index: 0..8 on the upgrade screen and 0..11 on the interior screen, clamped at
	 * both ends when paging.
	 */
	int uppage;
	int today_price;

	// buttons
	private boolean fulladOn;
	boolean ready2On;
	private boolean typeselOn;
	private boolean tutorialOn;
	boolean upgradeOn;
	boolean interiorOn;
	boolean buyOn;
	boolean gameOver;
	boolean gameClear;
	private boolean helpshowOn;
	private int helppage;
	private int tutorTurn;

	// prolog
	int prologPage;
	boolean prologOn;

	// GameMode 0:Title, 1:Mainmenu, 2:Brief, 3:Mission, 4:Game
	private int GameMode;

	/** ConfigData, RecordData, Files */
	ConfigData config;
	RecordData record;
	String cfgFile, recFile;

	/** Upgrade and interior items */
	UpgradeInfo[] upgrade;
	UpgradeInfo[] interior;

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// All handling runs on the engine update thread, so screen state changes and entity
		// removal happen between frames rather than on the UI thread.
		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				final CGPoint location = new CGPoint();

				boolean gamePlayLoopOn = false;

				location.x = pSceneTouchEvent.getX();
				// The y axis is flipped so every hit box below is measured from the bottom edge of
				// a 320-high scene; a touch at scene y 10 becomes 310.
				location.y = 320 - pSceneTouchEvent.getY();

				if (GameMode == 0) { // Title
					touchReturn = false;

					if (fulladOn) {
						if (location.x > 345 && location.y > 260) { // cancel
							if (config.soundOn) mBtn1.play();
							fulladOn = false;
							spr_fullad.setVisible(false);
						} else if (location.x > 345 && location.y < 70) {// market
							if (config.soundOn) mBtn1.play();
							Intent itt = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.buffetdash"));
							BuffetDashLite.this.startActivity(itt);
						}
					} else {
						if (config.soundOn) mBtn1.play();
						// The title and full-screen ad are detached and their references dropped
						// before the main menu resources load, so only one screen's sprites stay
						// attached.
						pScene.getLayer(0).removeEntity(spr_title);
						spr_title = null;
						pScene.getLayer(1).removeEntity(spr_fullad);
						spr_fullad = null;
						LoadMainmenuRes();
						GameMode = 1; // For MainMenu
					}
				} else if (GameMode == 1) { // MainMenu
					touchReturn = false;

					if (helpshowOn) {
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
							if (location.x >= 430 && location.y <= 215 && location.y >= 106) {
								helpshowOn = false;
								// There are 11 help pages, indexes 0..10, and all of them are
								// hidden when help closes.
								for (int i = 0; i < 11; i++) {
									spr_help[i].setVisible(false);
								}
								if (config.soundOn) mBtn1.play();
							} else if (location.x >= 430 && location.y >= 215) {
								spr_help[helppage].setVisible(false);
								helppage++;
								// Paging is clamped, so pressing next on page 10 hides and
								// re-shows the same page.
								if (helppage > 10) {
									helppage = 10;
								}
								spr_help[helppage].setVisible(true);
								if (config.soundOn) mBtn1.play();
							} else if (location.x >= 430 && location.y <= 106) {
								spr_help[helppage].setVisible(false);
								helppage--;
								if (helppage < 0) {
									helppage = 0;
								}
								spr_help[helppage].setVisible(true);
								if (config.soundOn) mBtn1.play();
							}
						}
					} else {
						if (recordOn) {
							if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
								recordOn = false;
								spr_record.setVisible(false);
								hi_turn_txt.setVisible(false);
								hi_money_txt.setVisible(false);
								hi_turn2_txt.setVisible(false);
								hi_money2_txt.setVisible(false);
								if (config.soundOn) mBtn1.play();
							}
						} else {
							if (typeselOn) {
								if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
									if (location.x > 50 && location.x < 216 && location.y > 139 && location.y < 213) { // challenge
										if (config.soundOn) mBtn1.play();
										tutorialOn = false;
										record.day = 1;
										record.gameType = 1;
										RemoveMainmenuRes();
										LoadMissionRes();
										GameMode = 3;
									} else if (location.x > 263 && location.x < 426 && location.y > 139 && location.y < 213) { // story
										if (config.soundOn) mBtn1.play();
										tutorialOn = false;
										record.day = 1;
										record.gameType = 0;
										RemoveMainmenuRes();
										LoadBriefRes();
										GameMode = 2;
									} else if (location.x > 157 && location.x < 324 && location.y > 45 && location.y < 127) { // cancel
										if (config.soundOn) mBtn1.play();
										spr_mainmenu2.setVisible(false);
										typeselOn = false;
									}
								}
							} else {
								if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
									// Sound toggling saves the config immediately; the click plays
									// only when sound is being switched on.
									if (location.x > 382 && location.y > 118 && location.y < 208) { // sound
										if (config.soundOn) {
											spr_on.setVisible(false);
											spr_off.setVisible(true);
											config.soundOn = false;
										} else {
											spr_on.setVisible(true);
											spr_off.setVisible(false);
											config.soundOn = true;
											if (config.soundOn) mBtn1.play();
										}
										config.save(cfgFile);
									} else if (location.x > 288 && location.x < 382 && location.y > 118 && location.y < 208) { // help
										if (config.soundOn) mBtn1.play();
										helpshowOn = true;
										helppage = 0;
										spr_help[helppage].setVisible(true);
									} else if (location.x > 194 && location.x < 288 && location.y > 118 && location.y < 208) { // tutorial
										if (config.soundOn) mBtn1.play();
										tutorialOn = true;
										tutorTurn = 1;
										record.day = 1;
										record.total_money = 200;
										record.bank_loan = 10000;
										record.today_pricelevel = 0;
										record.life = 10;
										// Only the first 9 upgrade slots are reset, matching the
										// 0..8 range of the upgrade pages.
										for (int i = 0; i < 9; i++) {
											record.upgrade_level[i] = 0;
											upgrade[i].level = record.upgrade_level[i];
										}
										record.nowInterior_floor = 0;
										record.nowInterior_table = 0;
										record.InterioStars = 0;
										record.turnLimit = 1;
										// These two levels are set on the live upgrade items only;
										// the saved record.upgrade_level values stay 0.
										upgrade[6].level = 1;
										upgrade[3].level = 2;
										// Tutorial numbers: wage 10 + 0 + 0 = 10, goods 10 + 2*10
										// = 30, rent 10 + 0 = 10, interest 10000 * 0.005 = 50, so
										// daily cost is 100.
										record.daily_wage = 10 + upgrade[1].level * 10 + upgrade[0].level * 10;
										record.daily_goods = 10 + upgrade[3].level * 10;
										record.daily_rent = 10 + record.InterioStars * 10;
										record.daily_interest = (int) (record.bank_loan * 0.005f);
										record.daily_cost = record.daily_wage + record.daily_goods + record.daily_rent + record.daily_interest;
										record.today_price = 30;
										record.today_pricelevel = 0;
										RemoveMainmenuRes();
										LoadGameplayRes();
										GameMode = 4;
										GameplayStepReturn = true;
										gamePlayLoopOn = true;
									} else if (location.x > 100 && location.x < 194 && location.y > 118 && location.y < 208) { // continue
										tutorialOn = false;
										// Continue does nothing if the saved record fails to load;
										// a gameType other than 0 or 1 also leaves the menu in
										// place.
										if (record.load(recFile)) {
											if (config.soundOn && mTitle.isPlaying()) {
												mTitle.pause();
											}
											if (config.soundOn) mBtn1.play();
											if (record.gameType == 0) {
												RemoveMainmenuRes();
												LoadBriefRes();
												GameMode = 2; //brief
											} else if (record.gameType == 1) {
												RemoveMainmenuRes();
												LoadMissionRes();
												GameMode = 3; //mission
											}
										}
									} else if (location.x > 0 && location.x < 100 && location.y > 118 && location.y < 208) { // restart
										if (config.soundOn && mTitle.isPlaying()) {
											mTitle.pause();
										}
										if (config.soundOn) mBtn1.play();
										tutorialOn = false;
										record.day = 1;
										record.gameType = 1;
										RemoveMainmenuRes();
										LoadMissionRes();
										GameMode = 3; //mission
									}

									/////////////////////////// Other Apps
									else if (location.x > 0 && location.x < 123 && location.y < 110) { // Sushi Dash
										if (config.soundOn) mBtn1.play();
										Intent itt = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.sushidashlite"));
										startActivity(itt);
									} else if (location.x > 123 && location.x < 242 && location.y < 110) { // Cartoonsky Wars
										if (config.soundOn) mBtn1.play();
										Intent itt = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.cartoonskywarslite"));
										startActivity(itt);
									} else if (location.x > 242 && location.x < 360 && location.y < 110) { // Dinner Rush 2011
										if (config.soundOn) mBtn1.play();
										Intent itt = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.dinnerrush2011lite"));
										startActivity(itt);
									} else if (location.x > 360 && location.x < 480 && location.y < 110) { // SushiTycoon 2
										if (config.soundOn) mBtn1.play();
										Intent itt = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.sushitycoon2"));
										startActivity(itt);
									} else if (location.x > 320 && location.x < 400 && location.y > 212) { // BvP Baseball 2012
										if (config.soundOn) mBtn1.play();
										Intent itt = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.bvpbaseball2012lite"));
										startActivity(itt);
									} else if (location.x > 400 && location.x < 480 && location.y > 212) { // Laundry Dash
										if (config.soundOn) mBtn1.play();
										Intent itt = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.laundrydashlite"));
										startActivity(itt);
									}
								}
							}
						} //typesel recordOn
					} //helpshowOn
				} else if (GameMode == 2) { // Brief
					touchReturn = false;
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						// When a game has ended, a touch returns to the main menu; the high score
						// is replaced only if this run earned more, and the stored turn is the
						// current day minus one.
						if (gameClear || gameOver) { // modi Config
							if (gameClear) {
								if (config.hi_earns < record.all_earns) {
									config.hi_turn = record.day - 1;
									config.hi_earns = record.all_earns;
								}
								config.save(cfgFile);
							}
							RemoveBriefRes();
							LoadMainmenuRes();
							GameMode = 1;
						}

						if (prologOn) {
							// Prolog pages run 0..3; page 3 is where the turn limit (1 or 2) is
							// chosen, and the check mark moves to the chosen box.
							if (prologPage == 3) { // Last Page
								if (location.x > 190 && location.x < 275 && location.y > 183 && location.y < 230) {
									record.turnLimit = 1;
									spr_check.setPosition(getCocosX(212, mCheckRegion.getWidth()), getCocosY(209, mCheckRegion.getHeight()));
									if (config.soundOn) mBtn1.play();
								} else if (location.x > 325 && location.x < 420 && location.y > 183 && location.y < 230) {
									record.turnLimit = 2;
									spr_check.setPosition(getCocosX(348, mCheckRegion.getWidth()), getCocosY(209, mCheckRegion.getHeight()));
									if (config.soundOn) mBtn1.play();
								}
							}
							if (location.x > 400 && location.y < 55) { // Next
								if (config.soundOn) mBtn1.play();
								// Stepping past page 3 ends the prolog and shows the first ready
								// panel.
								if (++prologPage > 3) {
									spr_prolog[3].setVisible(false);
									spr_prologbase.setVisible(false);
									spr_ready1.setVisible(true);
									spr_check.setVisible(false);
									prologOn = false;
								} else {
									spr_prolog[prologPage - 1].setVisible(false);
									spr_prolog[prologPage].setVisible(true);
									// Re-entering page 3 restores the check mark at the turn limit
									// already chosen.
									if (prologPage == 3) {
										spr_check.setVisible(true);
										if (record.turnLimit == 1) {
											spr_check.setPosition(getCocosX(212, mCheckRegion.getWidth()), getCocosY(209, mCheckRegion.getHeight()));
										} else if (record.turnLimit == 2) {
											spr_check.setPosition(getCocosX(348, mCheckRegion.getWidth()), getCocosY(209, mCheckRegion.getHeight()));
										}
									}
								}
							} else if (location.x > 130 && location.x < 200 && location.y < 55) { //Back
								if (config.soundOn) mBtn1.play();
								// Back on page 0 only clamps the index; no sprites change.
								if (--prologPage < 0) {
									prologPage = 0;
								} else {
									spr_prolog[prologPage + 1].setVisible(false);
									spr_prolog[prologPage].setVisible(true);
									spr_check.setVisible(false);
								}
							}
						} else if (ready2On) {
							if (location.x > 350 && location.y > 270) { // Ready
								ready2On = false;
								spr_ready2.setVisible(false);
								spr_ready1.setVisible(true);
								setPageText(0);
								if (config.soundOn) mBtn1.play();
							} else if (location.x > 160 && location.x < 258 && location.y > 170 && location.y < 220) { //Low
								// Price levels are 0 low, 1 mid, 2 high.
								record.today_pricelevel = 0;
								spr_check.setPosition(getCocosX(184, mCheckRegion.getWidth()), getCocosY(196, mCheckRegion.getHeight()));
								if (config.soundOn) mBtn1.play();
							} else if (location.x > 258 && location.x < 353 && location.y > 170 && location.y < 220) { //Mid
								record.today_pricelevel = 1;
								spr_check.setPosition(getCocosX(280, mCheckRegion.getWidth()), getCocosY(196, mCheckRegion.getHeight()));
								if (config.soundOn) mBtn1.play();
							} else if (location.x > 353 && location.x < 450 && location.y > 170 && location.y < 220) { //High
								record.today_pricelevel = 2;
								spr_check.setPosition(getCocosX(376, mCheckRegion.getWidth()), getCocosY(196, mCheckRegion.getHeight()));
								if (config.soundOn) mBtn1.play();
							} else if (location.x > 144 && location.x < 480 && location.y > 38 && location.y < 100) { //Start
								// Title music is paused and rewound before gameplay so it restarts
								// from the beginning later.
								if (config.soundOn) {
									mBtn1.play();
									if (mTitle.isPlaying()) {
										mTitle.pause();
										mTitle.seekTo(0);
									}
								}
								RemoveBriefRes();
								LoadGameplayRes();
								GameMode = 4; //Game
								GameplayStepReturn = true;
								// Setting this registers the gameplay timer at the end of this
								// touch.
								gamePlayLoopOn = true;
							}
						} else if (upgradeOn) {
							if (buyOn) {
								if (location.x > 110 && location.x < 240 && location.y < 160 && location.y > 100) { // buy
									// Affordability and the level cap were checked when the
									// confirm dialog opened, so the purchase deducts the price
									// without checking again.
									record.total_money -= upgrade[uppage].price;
									upgrade[uppage].level++;
									record.upgrade_level[uppage]++;
									buyOn = false;
									spr_buy.setVisible(false);

									setUpgrades(false); //upset
									String temps = "" + record.total_money;
									youhave_txt.setText(temps); //money
									record.save(recFile);
									if (config.soundOn) mBuy.play();
								} else if (location.x > 240 && location.x < 350 && location.y < 160 && location.y > 100) { //cancel
									buyOn = false;
									spr_buy.setVisible(false);
									if (config.soundOn) mBtn1.play();
								}
							} else {
								if (location.x > 310 && location.x < 420 && location.y < 55) { // back.....		(110x55)
									spr_upgrade.setVisible(false);
									spr_ready1.setVisible(true);
									upgradeOn = false;
									setPageText(0);
									if (config.soundOn) mBtn1.play();
								} else if (location.x > 60 && location.x < 175 && location.y < 55) {  // interiors
									spr_upgrade.setVisible(false);
									spr_interior.setVisible(true);
									interiorOn = true;
									upgradeOn = false;
									uppage = 0;
									setPageText(3); //for itr
									if (config.soundOn) mBtn1.play();
								} else if (location.x > 180 && location.x < 297 && location.y < 55) { // buy......	(117x55)
									// The confirm dialog opens only when the player can pay and
									// the item is below its maximum level.
									if (record.total_money >= upgrade[uppage].price && upgrade[uppage].level < upgrade[uppage].level_max) {
										spr_buy.setVisible(true);
										buyOn = true;
									}
									if (config.soundOn) mBtn1.play();
								} else if (location.x > 50 && location.x < 130 && location.y > 117 && location.y < 220) { // left......(80x103)
									upgrade[uppage].spr.setVisible(false);
									upgrade[uppage].t_txt[0].setVisible(false);
									upgrade[uppage].t_txt[1].setVisible(false);
									upgrade[uppage].t_txt[2].setVisible(false);
									upgrade[uppage].l_txt.setVisible(false); //lev
									upgrade[uppage].p_txt.setVisible(false); //price

									// Paging is clamped at 0, so pressing left on the first page
									// hides and re-shows the same item.
									if (--uppage < 0) {
										uppage = 0;
									}

									upgrade[uppage].spr.setVisible(true);
									upgrade[uppage].t_txt[0].setVisible(true);
									upgrade[uppage].t_txt[1].setVisible(true);
									upgrade[uppage].t_txt[2].setVisible(true);
									upgrade[uppage].l_txt.setVisible(true); //lev
									upgrade[uppage].p_txt.setVisible(true); //price
									if (config.soundOn) mBtn1.play();
								} else if (location.x > 350 && location.x < 440 && location.y > 117 && location.y < 220) { // right.......(90x103)
									upgrade[uppage].spr.setVisible(false);
									upgrade[uppage].t_txt[0].setVisible(false);
									upgrade[uppage].t_txt[1].setVisible(false);
									upgrade[uppage].t_txt[2].setVisible(false);
									upgrade[uppage].l_txt.setVisible(false); //lev
									upgrade[uppage].p_txt.setVisible(false); //price

									// Upgrade pages stop at index 8, the last of 9 items.
									if (++uppage > 8) {
										uppage = 8;
									}

									upgrade[uppage].spr.setVisible(true);
									upgrade[uppage].t_txt[0].setVisible(true);
									upgrade[uppage].t_txt[1].setVisible(true);
									upgrade[uppage].t_txt[2].setVisible(true);
									upgrade[uppage].l_txt.setVisible(true); //lev
									upgrade[uppage].p_txt.setVisible(true); //price
									if (config.soundOn) mBtn1.play();
								}
							}
						} else if (interiorOn) {
							if (buyOn) {
								if (location.x > 110 && location.x < 240 && location.y < 160 && location.y > 100) { // buy
									record.total_money -= interior[uppage].price;

									// Even interior pages are tables and odd pages are floors,
									// both numbered uppage / 2 + 1; for example, page 5 is floor
									// 3.
									if (uppage % 2 == 0) {
										record.nowInterior_table = (uppage / 2) + 1;
										// A table adds 2 life and a floor adds 3 life, both capped
										// at 10.
										record.life = record.life + 2;
										if (record.life > 10) {
											record.life = 10;
										}
									} else {
										record.nowInterior_floor = (uppage / 2) + 1;
										record.life = record.life + 3;
										if (record.life > 10) {
											record.life = 10;
										}
										// Each floor purchase adds one star, capped at 5, and the
										// star sprites are redrawn to match the count.
										record.InterioStars = record.InterioStars + 1;
										if (record.InterioStars > 5) {
											record.InterioStars = 5;
										}
										for (int i = 0; i < 5; i++) {
											if (i < record.InterioStars) {
												spr_stars[i].setVisible(true);
											} else {
												spr_stars[i].setVisible(false);
											}
										}
									}
									buyOn = false;
									spr_buy.setVisible(false);

									setInteriors(false);
									String temps = "" + record.total_money;
									youhave_txt.setText(temps);
									record.save(recFile);
									if (config.soundOn) mBuy.play();
								} else if (location.x > 240 && location.x < 350 && location.y < 160 && location.y > 100) { //cancel
									buyOn = false;
									spr_buy.setVisible(false);
									if (config.soundOn) mBtn1.play();
								}
							} else {
								if (location.x > 310 && location.x < 420 && location.y < 55) { // back.....		(110x55)
									spr_interior.setVisible(false);
									spr_ready1.setVisible(true);
									interiorOn = false;
									setPageText(0);
									if (config.soundOn) mBtn1.play();
								} else if (location.x > 60 && location.x < 175 && location.y < 55) { // upgrade
									spr_upgrade.setVisible(true);
									spr_interior.setVisible(false);
									upgradeOn = true;
									interiorOn = false;
									setPageText(2);
									uppage = 0;
									if (config.soundOn) mBtn1.play();
								} else if (location.x > 180 && location.x < 297 && location.y < 55) { // buy......	(117x55)
									// Interiors have only a price check and no level cap, so the
									// same item can be bought again.
									if (record.total_money >= interior[uppage].price) {
										spr_buy.setVisible(true);
										buyOn = true;
									}
									if (config.soundOn) mBtn1.play();
								} else if (location.x > 50 && location.x < 130 && location.y > 117 && location.y < 220) { // left......(80x103)
									interior[uppage].spr.setVisible(false);
									interior[uppage].t_txt[0].setVisible(false);
									interior[uppage].t_txt[1].setVisible(false);
									interior[uppage].t_txt[2].setVisible(false);
									interior[uppage].l_txt.setVisible(false); //lev
									interior[uppage].p_txt.setVisible(false); //price

									if (--uppage < 0) {
										uppage = 0;
									}

									// The marker appears only when the item on this page is the
									// table or floor currently installed.
									spr_intmark.setVisible(false);
									if (uppage % 2 == 0) {
										if (record.nowInterior_table == (uppage / 2) + 1) {
											spr_intmark.setVisible(true);
										}
									} else {
										if (record.nowInterior_floor == (uppage / 2) + 1) {
											spr_intmark.setVisible(true);
										}
									}

									interior[uppage].spr.setVisible(true);
									interior[uppage].t_txt[0].setVisible(true);
									interior[uppage].t_txt[1].setVisible(true);
									interior[uppage].t_txt[2].setVisible(true);
									interior[uppage].l_txt.setVisible(true); //lev
									interior[uppage].p_txt.setVisible(true); //price
									if (config.soundOn) mBtn1.play();
								} else if (location.x > 350 && location.x < 440 && location.y > 117 && location.y < 220) { // right.......(90x103)
									interior[uppage].spr.setVisible(false);
									interior[uppage].t_txt[0].setVisible(false);
									interior[uppage].t_txt[1].setVisible(false);
									interior[uppage].t_txt[2].setVisible(false);
									interior[uppage].l_txt.setVisible(false); //lev
									interior[uppage].p_txt.setVisible(false); //price

									// Interior pages stop at index 11, the last of 12 items (6
									// tables and 6 floors).
									if (++uppage > 11) {
										uppage = 11;
									}

									spr_intmark.setVisible(false);
									if (uppage % 2 == 0) {
										if (record.nowInterior_table == (uppage / 2) + 1) {
											spr_intmark.setVisible(true);
										}
									} else {
										if (record.nowInterior_floor == (uppage / 2) + 1) {
											spr_intmark.setVisible(true);
										}
									}

									interior[uppage].spr.setVisible(true);
									interior[uppage].t_txt[0].setVisible(true);
									interior[uppage].t_txt[1].setVisible(true);
									interior[uppage].t_txt[2].setVisible(true);
									interior[uppage].l_txt.setVisible(true); //lev
									interior[uppage].p_txt.setVisible(true); //price
									if (config.soundOn) mBtn1.play();
								}
							}
						} else {
							if (location.x > 350 && location.y > 270) { // Next
								ready2On = true;
								spr_ready1.setVisible(false);
								spr_ready2.setVisible(true);
								setPageText(1);
								if (config.soundOn) mBtn1.play();
							} else if (location.x >= 298 && location.x <= 374 && location.y > 179 && location.y < 220) { // +
								// The loan grows in steps of 1000 up to 10000; at 9000 one more
								// step is allowed and reaches exactly 10000.
								if (record.bank_loan <= 9000) {
									record.bank_loan = record.bank_loan + 1000;
									record.total_money = record.total_money + 1000;
									// Interest is 0.5% of the loan, truncated to an int: 10000
									// gives 50 and 1000 gives 5.
									record.daily_interest = (int) (record.bank_loan * 0.005f);
									record.daily_cost = record.daily_wage + record.daily_goods + record.daily_rent + record.daily_interest;
									String temps = "-" + record.bank_loan;
									bank_txt.setText(temps); //bank loan

									temps = "" + record.total_money;
									youhave_txt.setText(temps); //money
									temps = "" + record.daily_interest;
									s_txt[3].setText(temps); //interest
									temps = "" + record.daily_cost;
									cost_txt.setText(temps);
								}
								if (config.soundOn) mBtn1.play();
							} else if (location.x >= 375 && location.x <= 450 && location.y > 179 && location.y < 220) { //  -
								// Repaying needs both an outstanding loan and at least 1000 in
								// cash.
								if (record.bank_loan > 0 && record.total_money >= 1000) {
									record.bank_loan = record.bank_loan - 1000;
									record.total_money = record.total_money - 1000;
									record.daily_interest = (int) (record.bank_loan * 0.005f);
									record.daily_cost = record.daily_wage + record.daily_goods + record.daily_rent + record.daily_interest;
									String temps;
									// A zero loan is shown as "0" rather than "-0".
									if (record.bank_loan == 0) {
										temps = "0";
									} else {
										temps = "-" + record.bank_loan;
									}
									bank_txt.setText(temps); //bank loan

									temps = "" + record.total_money;
									youhave_txt.setText(temps); //money
									temps = "" + record.daily_interest;
									s_txt[3].setText(temps); //interest
									temps = "" + record.daily_cost;
									cost_txt.setText(temps);
								}
								if (config.soundOn) mBtn1.play();
							} else if (location.x >= 357 && location.x <= 421 && location.y > 124 && location.y < 168) { // upgrade
								upgradeOn = true;
								spr_ready1.setVisible(false);
								spr_ready2.setVisible(false);
								spr_upgrade.setVisible(true);
								setPageText(2);
								uppage = 0;
								if (config.soundOn) mBtn1.play();
							}
						}
					}
				} else if (GameMode == 3) { // Mission
					touchReturn = false;

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						if (gameClear) {
							if (gameClear) {
								if (config.mission_earns < record.all_earns) {
									config.mission_turn = record.day - 1;
									config.mission_earns = record.all_earns;
								}
								config.save(cfgFile);
							}
							RemoveMissionRes();
							LoadMainmenuRes();
							GameMode = 1;
						}

						if (prologOn) {
							if (location.x > 400 && location.y < 55) { // Next
								if (config.soundOn) mBtn1.play();
								// Mission prolog pages are 0 and 1; stepping past 1 ends the
								// prolog and shows the upgrade panel.
								if (++prologPage > 1) {
									spr_ready1.setVisible(false);
									spr_ready2.setVisible(false);
									spr_upgrade.setVisible(true);
									prologOn = false;
								} else if (prologPage == 1) {
									spr_ready1.setVisible(false);
									spr_ready2.setVisible(true);
								}
							} else if (location.x > 130 && location.x < 200 && location.y < 55) { //Back
								if (config.soundOn) mBtn1.play();
								if (--prologPage < 0) {
									prologPage = 0;
								} else if (prologPage == 0) {
									spr_ready1.setVisible(true);
									spr_ready2.setVisible(false);
								} else {
									spr_ready1.setVisible(false);
									spr_ready2.setVisible(true);
								}
							}
						} else if (upgradeOn) {
							// While upgradeOn is set here, any touch closes the upgrade detail.
							if (config.soundOn) mBtn1.play();
							upgradeOn = false;
							spr_updetail.setVisible(false);
						} else if (location.x > 350 && location.x < 480 && location.y > 273) { // GO
							if (config.soundOn) {
								mBtn1.play();
								if (mTitle.isPlaying()) {
									mTitle.pause();
									mTitle.seekTo(0);
								}
							}
							RemoveMissionRes();
							LoadGameplayRes();
							GameMode = 4; //Game
							GameplayStepReturn = true;
							gamePlayLoopOn = true;
						}
					}
				} else if (GameMode == 4) { // Game
					touchReturn = false;

					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						// In game mode, only ACTION_DOWN reaches the game, using the flipped
						// coordinates.
						ccTouchesEnded(location.x, location.y);
					}
				}

				if (gamePlayLoopOn) {
					// Repeating timer at 1/30 s, about 30 gameplay steps per second; one is
					// registered each time gameplay is entered from this handler.
					pScene.registerUpdateHandler(new TimerHandler(1 / 30.0f, true, new ITimerCallback() {
						@Override
						public void onTimePassed(final TimerHandler pTimerHandler) {
							if (!onLoadingRes) {
								if (GameMode == 4) {
									// GameplayStep returning false ends the run; the handler
									// unregisters itself first so no further steps run against
									// removed resources.
									if (!GameplayStep()) {
										pScene.unregisterUpdateHandler(pTimerHandler);
										onLoadingRes = true;
										RemoveGameplayRes();
										// The tutorial always returns to the main menu, whatever
										// GameNextLayer holds.
										if (GameNextLayer == 1 || tutorialOn) {
											LoadMainmenuRes();
											GameMode = 1;
										} else if (GameNextLayer == 2) {
											LoadBriefRes();
											GameMode = 2;
										} else if (GameNextLayer == 3) {
											LoadMissionRes();
											GameMode = 3;
										}
										onLoadingRes = false;
									}
								}
							}
						}
					}));
				}
			}
		});

		return touchReturn;
	}

}
