package net.privovik.buffetdashlite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.HorizontalAlign;

public class BuffetDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {

	/** Text Region, Sprites, Musics */
	private Music mGameclear;
	private Music mGameover;
	private Font mChgFont;
	private TextureRegion mPrologbaseRegion;
	private TextureRegion[] mPrologRegion = new TextureRegion[4];
	private TextureRegion mMainmenuRegion;
	private TextureRegion mTitlemenu2Region;
	private TextureRegion mOnRegion;
	private TextureRegion mOffRegion;
	private TextureRegion mBuyRegion;
	private TextureRegion mRecordRegion;
	private TextureRegion[] mHelpRegion = new TextureRegion[11];
	private Sprite spr_mainmenu, spr_mainmenu2, spr_on, spr_off, spr_buy,
			spr_prologbase, spr_record, spr_help[] = new Sprite[11];
	private Sprite[] spr_prolog = new Sprite[4];
	private Sprite spr_gameend;

	/** Shop Sprites */
	private Sprite spr_ready1, spr_ready2, spr_upgrade, spr_interior;
	private Sprite spr_check, spr_intmark, spr_stars[] = new Sprite[5];
	private TextureRegion mReadyview1Region;
	private TextureRegion mReadyview2Region;
	private TextureRegion mUpgradepan1Region;
	private TextureRegion mUpgradepan2Region;
	private TextureRegion mCheckRegion;
	private TextureRegion mMarkRegion;
	private TextureRegion mStarRegion;
	boolean prologOn;
	int prologPage;
	boolean ready2On;
	boolean upgradeOn;
	boolean interiorOn;
	private Text hi_turn_txt, hi_money_txt, hi_turn2_txt, hi_money2_txt;
	private ChangeableText bank_txt, upgrade_txt, cost_txt, youhave_txt, s_txt[] = new ChangeableText[4];
	private Text turn_txt;

	/** Upgrade & interior datas */
	RecordData record;
	ConfigData config;
	UpgradeInfo[] upgrade;

	/** flag values */
	private Font mFont;
	private boolean helpshowOn;
	private int helppage;
	private boolean typeselOn;
	private TextureRegion mEpiloggameoverRegion;
	private TextureRegion mEpiloggameclearRegion;
	boolean gameClear;
	boolean gameOver;

	/** Main menu screen routine : */
	public void LoadMainmenuRes() {
		// Background on layer 0, sound toggles on layer 1 and overlays on layer 2. Texts and help
		// pages go on layer 13 so they draw above the rest.
		this.spr_mainmenu = new Sprite(0, 0, this.mMainmenuRegion);
		this.spr_on = new Sprite(getCocosX(429, mOnRegion.getWidth()),
				getCocosY(149, mOnRegion.getHeight()), this.mOnRegion);
		this.spr_off = new Sprite(getCocosX(429, mOffRegion.getWidth()),
				getCocosY(149, mOffRegion.getHeight()), this.mOffRegion);
		mEngine.getScene().getLayer(0).addEntity(this.spr_mainmenu);
		mEngine.getScene().getLayer(1).addEntity(this.spr_on);
		mEngine.getScene().getLayer(1).addEntity(this.spr_off);

		this.spr_mainmenu2 = new Sprite(24, 97, this.mTitlemenu2Region);
		mEngine.getScene().getLayer(2).addEntity(this.spr_mainmenu2);
		this.spr_mainmenu2.setVisible(false);
		// Exactly one of the on and off sprites is visible, following the saved sound setting.
		if (config.soundOn) {
			this.spr_on.setVisible(true);
			this.spr_off.setVisible(false);
		} else {
			this.spr_on.setVisible(false);
			this.spr_off.setVisible(true);
		}

		this.spr_record = new Sprite(65, 123, this.mRecordRegion);
		mEngine.getScene().getLayer(2).addEntity(this.spr_record);
		this.spr_record.setVisible(false);

		this.hi_turn_txt = new Text(0, 0, this.mFont, "" + config.hi_turn,
				HorizontalAlign.CENTER);
		this.hi_turn_txt.setColor(0.0f, 0.0f, 0.0f);
		mEngine.getScene().getLayer(13).addEntity(this.hi_turn_txt);
		this.hi_turn_txt.setVisible(false);
		// Positions are computed after the text exists, so its measured size centres it on 175,
		// 192.
		this.hi_turn_txt.setPosition(175 - this.hi_turn_txt.getWidth() / 2,
				192 - this.hi_turn_txt.getHeight() / 2);
		this.hi_money_txt = new Text(0, 0, this.mFont, "" + config.hi_earns,
				HorizontalAlign.CENTER);
		this.hi_money_txt.setColor(0.0f, 0.0f, 0.0f);
		mEngine.getScene().getLayer(13).addEntity(this.hi_money_txt);
		this.hi_money_txt.setVisible(false);
		this.hi_money_txt
				.setPosition(310 - this.hi_money_txt.getWidth() / 2,
						192 - this.hi_money_txt.getHeight() / 2);

		this.hi_turn2_txt = new Text(0, 0, this.mFont,
				"" + config.mission_turn, HorizontalAlign.CENTER);
		this.hi_turn2_txt.setColor(0.0f, 0.0f, 0.0f);
		mEngine.getScene().getLayer(13).addEntity(this.hi_turn2_txt);
		this.hi_turn2_txt.setVisible(false);
		this.hi_turn2_txt.setPosition(175 - this.hi_turn2_txt.getWidth() / 2,
				150 - this.hi_turn2_txt.getHeight() / 2);
		this.hi_money2_txt = new Text(0, 0, this.mFont, ""
				+ config.mission_earns, HorizontalAlign.CENTER);
		this.hi_money2_txt.setColor(0.0f, 0.0f, 0.0f);
		mEngine.getScene().getLayer(13).addEntity(this.hi_money2_txt);
		this.hi_money2_txt.setVisible(false);
		this.hi_money2_txt
				.setPosition(310 - this.hi_money2_txt.getWidth() / 2,
						150 - this.hi_money2_txt.getHeight() / 2);

		// All eleven help pages are created hidden. Paging starts at 1 below.
		for (int i = 0; i < 11; i++) {
			this.spr_help[i] = new Sprite(0, 0, this.mHelpRegion[i]);
			mEngine.getScene().getLayer(13).addEntity(this.spr_help[i]);
			this.spr_help[i].setVisible(false);
		}

		this.helpshowOn = false;
		this.helppage = 1;
		this.typeselOn = false;
	}

	/**
	 * Each entity must be removed from the same layer it was added to in LoadMainmenuRes, or it
	 * stays in the scene. Fields are nulled so the sprites can be collected.
	 */
	public void RemoveMainmenuRes() {
		mEngine.getScene().getLayer(0).removeEntity(this.spr_mainmenu);
		this.spr_mainmenu = null;
		mEngine.getScene().getLayer(1).removeEntity(this.spr_on);
		this.spr_on = null;
		mEngine.getScene().getLayer(1).removeEntity(this.spr_off);
		this.spr_off = null;
		mEngine.getScene().getLayer(2).removeEntity(this.spr_mainmenu2);
		this.spr_mainmenu2 = null;
		mEngine.getScene().getLayer(2).removeEntity(this.spr_record);
		this.spr_record = null;
		mEngine.getScene().getLayer(13).removeEntity(this.hi_turn_txt);
		this.hi_turn_txt = null;
		mEngine.getScene().getLayer(13).removeEntity(this.hi_money_txt);
		this.hi_money_txt = null;
		mEngine.getScene().getLayer(13).removeEntity(this.hi_turn2_txt);
		this.hi_turn2_txt = null;
		mEngine.getScene().getLayer(13).removeEntity(this.hi_money2_txt);
		this.hi_money2_txt = null;
		for (int i = 0; i < 11; i++) {
			mEngine.getScene().getLayer(13).removeEntity(this.spr_help[i]);
			this.spr_help[i] = null;
		}
		// Runs collection right after the main menu references are dropped, before the briefing
		// resources are created.
		System.gc();
	}

	/** Daily briefing screen routine : */
	public void LoadBriefRes() {
		this.spr_ready1 = new Sprite(0, 0, this.mReadyview1Region);
		mEngine.getScene().getLayer(1).addEntity(this.spr_ready1);
		this.spr_ready2 = new Sprite(0, 0, this.mReadyview2Region);
		mEngine.getScene().getLayer(1).addEntity(this.spr_ready2);
		this.spr_ready2.setVisible(false);
		this.spr_interior = new Sprite(0, 0, this.mUpgradepan1Region);
		mEngine.getScene().getLayer(1).addEntity(this.spr_interior);
		this.spr_interior.setVisible(false);
		this.spr_upgrade = new Sprite(0, 0, this.mUpgradepan2Region);
		mEngine.getScene().getLayer(1).addEntity(this.spr_upgrade);
		this.spr_upgrade.setVisible(false);

		/** daily prolog routine : */
		this.prologOn = false;
		String temps;
		// Day 1 resets the record to starting values before any cost or price below is computed.
		// So a first day always starts with a loan of 10000 and an interest of 50.
		if (record.day == 1) {
			this.prologOn = true;
			this.prologPage = 0;
			this.spr_ready1.setVisible(false);
			this.spr_prologbase = new Sprite(0, 0, this.mPrologbaseRegion);
			mEngine.getScene().getLayer(6).addEntity(this.spr_prologbase);
			// The four prolog pages share one position and start hidden. Only page 0 is shown,
			// matching prologPage 0.
			for (int i = 0; i < 4; i++) {
				this.spr_prolog[i] = new Sprite(0, 0, this.mPrologRegion[i]);
				mEngine.getScene().getLayer(7).addEntity(this.spr_prolog[i]);
				this.spr_prolog[i].setPosition(getCocosX(305,
						(int) this.spr_prolog[i].getWidth()), getCocosY(135,
						(int) this.spr_prolog[i].getHeight()));
				this.spr_prolog[i].setVisible(false);
			}
			this.spr_prolog[0].setVisible(true);
			record.total_money = 200;
			record.all_earns = 0;
			record.bank_loan = 10000;
			record.today_pricelevel = 0;
			record.life = 10;
			for (int j = 0; j < 9; j++) {
				record.upgrade_level[j] = 0;
			}
			record.nowInterior_floor = 0;
			record.nowInterior_table = 0;
			record.InterioStars = 0;
			record.turnLimit = 1;
		}
		/** check current status and make price report : */
		setUpgrades(true);
		setInteriors(true);
		// Each level of upgrades 0 and 1 adds 10, e.g. levels 1 and 2 give 10 + 30 = 40.
		record.daily_wage = 10
				+ (10 * upgrade[1].level + 10 * upgrade[0].level);
		record.daily_goods = 10
				+ (10 * upgrade[3].level);
		// Each interior star adds 10 to the rent.
		record.daily_rent = 10
				+ (10 * record.InterioStars);
		// Half a percent of the loan, truncated to int, e.g. a loan of 10000 costs 50 a day.
		record.daily_interest = (int) (record.bank_loan * 0.005F);
		record.daily_cost = record.daily_wage + record.daily_goods
				+ record.daily_rent + record.daily_interest;

		// Text
		temps = "" + record.total_money + "     ";
		this.youhave_txt = new ChangeableText(0, 0, this.mChgFont, temps);
		this.youhave_txt.setColor(0.0f, 0.0f, 0.0f);
		mEngine.getScene().getLayer(3).addEntity(this.youhave_txt);
		this.youhave_txt.setPosition(436 - this.youhave_txt.getWidth() / 2,
				300 - this.youhave_txt.getHeight() / 2);
		// A remaining loan is shown with a minus sign as debt. A zero loan is shown without a
		// sign.
		if (record.bank_loan == 0) {
			temps = record.bank_loan + "   ";
		} else {
			temps = "-" + record.bank_loan + "   ";
		}
		this.bank_txt = new ChangeableText(0, 0, this.mChgFont, temps);
		this.bank_txt.setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(3).addEntity(this.bank_txt);
		this.bank_txt.setPosition(246 - this.bank_txt.getWidth() / 2,
				125 - this.bank_txt.getHeight() / 2);
		/** Upgrade & Interior system : */
		int cost = 0;
		int level = 0;
		for (int j = 0; j < 9; j++) {
			cost += upgrade[j].level_max;
			level += upgrade[j].level;
		}
		// Integer percentage of all upgrade levels against their summed maximums, e.g. 12 of 40
		// gives 30. A summed level_max of zero throws ArithmeticException here. It reaches 100
		// only when the summed levels equal the summed maximums.
		int percent = level * 100 / cost;
		// The bands are uneven: below 10 gives 40, 10 to 28 gives 42, 29 to 48 gives 44, 49 to 68
		// gives 46, 69 to 88 gives 48, and 89 or more gives 50.
		if (percent < 10) {
			record.today_price = 40;
		} else if (percent < 29) {
			record.today_price = 42;
		} else if (percent < 49) {
			record.today_price = 44;
		} else if (percent < 69) {
			record.today_price = 46;
		} else if (percent < 89) {
			record.today_price = 48;
		} else {
			record.today_price = 50;
		}
		// Added on top of the band price, e.g. 30 percent with upgrade[3] at level 2 gives 44 + 4
		// = 48.
		record.today_price += 2 * upgrade[3].level;
		/** Game clear ? Game Over(retry) ? */
		this.gameClear = false;
		this.gameOver = false;
		// The clear check runs before the turn-limit checks, so a run that pays off the loan and
		// maxes every upgrade on an over-limit day still counts as cleared.
		if ((record.bank_loan == 0) && (percent == 100)) {
			this.spr_gameend = new Sprite(0, 0, this.mEpiloggameclearRegion);
			mEngine.getScene().getLayer(12).addEntity(this.spr_gameend);
			this.gameClear = true;
			// Shows day - 1, the number of days already completed, because record.day is the day
			// about to start.
			this.hi_turn_txt = new Text(0, 0, this.mFont, ""
					+ (record.day - 1), HorizontalAlign.CENTER);
			this.hi_turn_txt.setColor(0.0f, 0.0f, 0.0f);
			mEngine.getScene().getLayer(13).addEntity(this.hi_turn_txt);
			this.hi_turn_txt
					.setPosition(238 - this.hi_turn_txt.getWidth() / 2,
							291 - this.hi_turn_txt.getHeight() / 2);
			this.hi_money_txt = new Text(0, 0, this.mFont, ""
					+ record.all_earns, HorizontalAlign.CENTER);
			this.hi_money_txt.setColor(0.0f, 0.0f, 0.0f);
			mEngine.getScene().getLayer(13).addEntity(this.hi_money_txt);
			this.hi_money_txt.setPosition(370 - this.hi_money_txt.getWidth()
					/ 2, 291 - this.hi_money_txt.getHeight() / 2);
			if (config.soundOn) {
				this.mGameclear.play();
			}
		} else if (record.turnLimit == 1) {
			// turnLimit 1 ends the game after day 120 and turnLimit 2 after day 75. Any other
			// value never ends the game here.
			if (record.day > 120) {
				this.spr_gameend = new Sprite(0, 0, this.mEpiloggameoverRegion);
				// The clear screen goes on layer 12 so its score texts on layer 13 draw over it.
				// The game-over screen has no texts and uses layer 13.
				mEngine.getScene().getLayer(13).addEntity(this.spr_gameend);
				this.gameOver = true;
				if (config.soundOn) {
					this.mGameover.play();
				}
			}
		} else if (record.turnLimit == 2) {
			if (record.day > 75) {
				this.spr_gameend = new Sprite(0, 0, this.mEpiloggameoverRegion);
				mEngine.getScene().getLayer(13).addEntity(this.spr_gameend);
				this.gameOver = true;
				if (config.soundOn) {
					this.mGameover.play();
				}
			}
		}
		temps = "" + percent + "%     ";
		this.upgrade_txt = new ChangeableText(0, 0, this.mChgFont, temps);
		this.upgrade_txt.setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(3).addEntity(this.upgrade_txt);
		this.upgrade_txt.setPosition(276 - this.upgrade_txt.getWidth() / 2,
				174 - this.upgrade_txt.getHeight() / 2);
		temps = "" + record.daily_wage + "   ";
		this.s_txt[0] = new ChangeableText(0, 0, this.mChgFont, temps);
		this.s_txt[0].setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(3).addEntity(this.s_txt[0]);
		this.s_txt[0].setPosition(256 - this.s_txt[0].getWidth() / 2,
				241 - this.s_txt[0].getHeight() / 2);
		temps = "" + record.daily_goods + "   ";
		this.s_txt[1] = new ChangeableText(0, 0, this.mChgFont, temps);
		this.s_txt[1].setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(3).addEntity(this.s_txt[1]);
		this.s_txt[1].setPosition(256 - this.s_txt[1].getWidth() / 2,
				261 - this.s_txt[1].getHeight() / 2);
		temps = "" + record.daily_rent + "   ";
		this.s_txt[2] = new ChangeableText(0, 0, this.mChgFont, temps);
		this.s_txt[2].setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(3).addEntity(this.s_txt[2]);
		this.s_txt[2].setPosition(256 - this.s_txt[2].getWidth() / 2,
				283 - this.s_txt[2].getHeight() / 2);
		temps = "" + record.daily_interest + "   ";
		this.s_txt[3] = new ChangeableText(0, 0, this.mChgFont, temps);
		this.s_txt[3].setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(3).addEntity(this.s_txt[3]);
		this.s_txt[3].setPosition(256 - this.s_txt[3].getWidth() / 2,
				304 - this.s_txt[3].getHeight() / 2);
		temps = "" + record.daily_cost + "   ";
		this.cost_txt = new ChangeableText(0, 0, this.mChgFont, temps);
		this.cost_txt.setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(3).addEntity(this.cost_txt);
		this.cost_txt.setPosition(412 - this.cost_txt.getWidth() / 2,
				265 - this.cost_txt.getHeight() / 2);

		temps = "" + record.day;
		this.turn_txt = new Text(0, 0, this.mFont, temps, HorizontalAlign.CENTER);
		this.turn_txt.setColor(1.0f, 1.0f, 1.0f);
		mEngine.getScene().getLayer(3).addEntity(this.turn_txt);
		this.turn_txt.setPosition(263 - this.turn_txt.getWidth() / 2,
				71 - this.turn_txt.getHeight() / 2);
		this.turn_txt.setVisible(false);

		/** Set upgrade panel : */
		this.spr_buy = new Sprite(140, 93, this.mBuyRegion);
		mEngine.getScene().getLayer(4).addEntity(this.spr_buy);
		this.spr_buy.setVisible(false);
		this.spr_check = new Sprite(140, 93, this.mCheckRegion);
		mEngine.getScene().getLayer(8).addEntity(this.spr_check);
		// The check mark position follows today_pricelevel 0, 1 or 2. Any other value leaves it at
		// 140, 93.
		if (record.today_pricelevel == 0) {
			this.spr_check.setPosition(getCocosX(184, 16), getCocosY(196, 15));
		} else if (record.today_pricelevel == 1) {
			this.spr_check.setPosition(getCocosX(280, 16), getCocosY(196, 15));
		} else if (record.today_pricelevel == 2) {
			this.spr_check.setPosition(getCocosX(376, 16), getCocosY(196, 15));
		}
		this.spr_check.setVisible(false);

		/** Set interior panel : */
		this.spr_intmark = new Sprite(206, 118, this.mMarkRegion);
		mEngine.getScene().getLayer(4).addEntity(this.spr_intmark);
		this.spr_intmark.setVisible(false);
		for (int i = 0; i < 5; i++) {
			this.spr_stars[i] = new Sprite(0, 0, this.mStarRegion);
			mEngine.getScene().getLayer(4).addEntity(this.spr_stars[i]);
			// Five stars are spaced 20 pixels apart from x 128. All start hidden until the
			// interior panel shows them.
			this.spr_stars[i].setPosition(getCocosX(128 + i * 20, 23),
					getCocosY(288, 20));
			this.spr_stars[i].setVisible(false);
		}

		// All briefing panels start closed. ready1 stays visible unless the day-1 prolog hid it.
		this.ready2On = false;
		this.upgradeOn = false;
		this.interiorOn = false;
	}
}
