package net.privovik.buffetdashlite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.KeyEvent;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.MathUtils;

/**
 * Renders the game inside an XML layout instead of a full-window surface, so the same layout can
 * also hold ordinary views such as the AdView. The activity also handles touches on the scene.
 *
 * This activity loads fonts, sounds and the game-state slots. It shows the title with the ad
 * overlay, stops and resumes play with the activity, and asks before exiting on Back.
 *
 * Activity that routes every scene touch by GameMode (0 title, 1 main menu, 2 brief, 3 mission, 4
 * game) and runs the gameplay timer loop.
 *
 * Game activity that holds the regions for every screen. Each Texture field is one 1024×1024
 * atlas, and each region is cut from it at a fixed pixel offset in LoadPreRes. The field grouping
 * does not always match the atlas: mHelpRegion, mStageRegion and mTutortxtRegion are spread over
 * several atlases.
 *
 * Game activity for one play day. It holds every sprite, text and counter of that day and takes
 * scene touches itself.
 *
 * Game activity that also receives scene touches; gameplay sprites and texts sit on scene layers 0
 * to 13, and each field below is removed from the same layer it was added to.
 *
 * Holds the upgrade and interior progress for the restaurant screens. upgrade is indexed 0 to 8
 * and interior 0 to 11.
 *
 * Drives the restaurant guests: builds and removes each guest's sprites, admits new guests to free
 * tables, and picks what they order.
 *
 * Main game activity and scene touch listener. The worker's pathfinding always uses row 8 of the
 * AStar arrays, and its tap queue is workerWayAction/workerWayPos holding workerWayCount entries.
 *
 * Game activity. guestAction moves one guest one step through its state machine on each call, and
 * every guest timer below counts those calls.
 */
public class BuffetDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {
	// ===========================================================
	// Fields
	// ===========================================================
	/**
	 * All sprite coordinates use this 480x320 logical space. RatioResolutionPolicy keeps its 3:2
	 * ratio on any screen and letterboxes the rest, so changing one size without the other changes
	 * the shape it preserves.
	 */
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 320;

	// Ads
	AdView ad;

	// Init
	private boolean GameplayStepReturn;
	private boolean liteEnds;
	
	boolean ready2On; 
	/* ---------------------------------------------------------------------------------------------------------
	 * tutorial related
	 *----------------------------------------------------------------------------------------------------------*/
	private boolean tutorialOn; 
	private boolean tutorPause; 
	private int tutorTurn; 
	
	private boolean callOn; 
	boolean interiorOn;
	boolean buyOn;
	private boolean typeselOn; 
	
	boolean upgradeOn; 
	// game logic
	boolean pauseOn; 
	// buttons
	private boolean fulladOn; 
	/* ---------------------------------------------------------------------------------------------------------
	 * sound related
	 *----------------------------------------------------------------------------------------------------------*/
	boolean pianoOn;
	
	boolean prologOn; 
	private boolean touchReturn; 
	// prolog
	int prologPage; 
	/**
	 * Current page index: 0..8 on the upgrade screen and 0..11 on the interior screen, clamped at
	 * both ends when paging.
	 */
	// 스킬 업그레이드 화면
	int uppage; 

	/** Upgrade & interior datas */
	RecordData record; 
	// aWork variable
	/** ConfigData, RecordData, Files */
	/* buffet common */
	ConfigData config;
	// Underwork
	String cfgFile;
	String recFile;
	Message_Info[] msgInfo;
	
	private Camera mCamera;
	// Scenes
	private Scene mScene;

	private Texture mBriefTexture;
	private TextureRegion mPrologbaseRegion;
	private TextureRegion mResult2Region;
	private TextureRegion mRecordRegion;
	private TextureRegion mTip2Region;
	
	/**
	 * Holds prolog_1 to prolog_4, in that order.
	 */
	private TextureRegion[] mPrologRegion = new TextureRegion[4]; 
	private Sprite spr_prologbase; 
	private Sprite spr_record;
	private Sprite[] spr_prolog = new Sprite[4]; 
	/* ---------------------------------------------------------------------------------------------------------
	 *  UIs Variables
	 *----------------------------------------------------------------------------------------------------------*/
	private Sprite spr_tutorCircle; 
	private TextureRegion mTutorCircleRegion;

	private Texture mBrief2Texture;
	private Texture mHelp1Texture;

	private TextureRegion mReadyview1Region;
	private TextureRegion mReadyview2Region;
	private TextureRegion mPianoRegion;
	private TextureRegion mRespanRegion;
	private TextureRegion mTipbuffetRegion;
	private TextureRegion mTurninfoRegion;
	private TextureRegion mWaterorderRegion;
	private TextureRegion mStarRegion;
	private TextureRegion mNewMissionRegion;
	private TextureRegion[] mHelpRegion = new TextureRegion[11];
	private Sprite[] spr_help = new Sprite[11];
	private TextureRegion mUIProfitlifeRegion;
	private TextureRegion mUIProfitlife2Region;
	private TextureRegion mGreenbonusRegion;
	private TextureRegion mRageRegion;
	private TextureRegion mPenaltyRegion;

	private TextureRegion mHeartRegion;

	////////brief page
	private TextureRegion mNewProlog1Region;
	private TextureRegion mNewProlog2Region;
	private TextureRegion mEpiloggameclearRegion;
	private TextureRegion mEpiloggameoverRegion;
	
	private TextureRegion mDishguestRegion;
	private TextureRegion mMainmenuRegion;
	private TextureRegion mMarktableRegion;
	private TextureRegion mFTSuccessRegion;
	private TextureRegion mFTFailureRegion;
	
	private Sprite spr_on;
	private Sprite spr_off;
	private Sprite spr_gameend;
	private Sprite spr_mainmenu;
	private Sprite spr_mainmenu2; 
	private TextureRegion mOnRegion;
	private TextureRegion mOffRegion;
	
	private TextureRegion[] mUpgitemRegion = new TextureRegion[9];
	private TextureRegion[] mItemtableRegion = new TextureRegion[6];
	private TextureRegion[] mIteminteriorRegion = new TextureRegion[6];
	/**
	 * Index n holds mission(n+1).png. In mUpdetailRegion, indices 0, 5, 8, 12 and 16 all cover the
	 * same mission1_w area.
	 */
	private TextureRegion[] mUpgiconRegion = new TextureRegion[20];
	private TextureRegion[] mUpdetailRegion = new TextureRegion[20];
	private TextureRegion mUpgradepan1Region;
	private TextureRegion mUpgradepan2Region;

	// all resources (screen)
	private Texture mFontTexture;
	private Texture mChgFontTexture;
	private Font mFont;
	// 폰트
	private Font mChgFont;

	int cookerTimerMax;
	int pianoTimer;
	
	// CAFE COOKER
	int lcookerTimer, lcookerWayCount, lcookWhat; // left cooker timer, way num, which dish it cooking
	int rcookerTimer, rcookerWayCount, rcookWhat; // right cooker timer, way num, which dish it cooking
	
	//////////////////////////////////////////////////////
	// Variable
	/**
	 * Upper bound on dishes the worker can carry; it also sets the first dimension of
	 * worker.spr_dish that FuncRecycleTouch clears.
	 */
	int GATHERED_DISH_LIMIT;
	/**
	 * The number of calls a guest in state 7, 9 or 11 will wait before a life is lost. After that,
	 * rage shows for 60 more calls.
	 */
	int ANGRY_TIMER_LIMIT;
	int sales;
	// WORKER（CAFE）
	int workerWayCount;
	/**
	 * Once this reaches 0, guests who finish at the counter leave instead of eating again.
	 */
	int playTimer;
	/**
	 * Base charge for each paying guest. Tips are added on top of it.
	 */
	int today_price;	
	// TABLE BEVERAGE
	/**
	 * When upgrade 4 is at level 1, this one stock is split across both machines, with the odd
	 * unit going to machine 1.
	 */
	// 현재 음료대의 음료 양
	int tbeverageLevel;	
	
	int gameClearTimer;
	int gameOverTimer;
	
	boolean gameOver;
	boolean gameClear;
	
	int damagedTurnOverTimer;
	boolean damagedTurnOver;
	
	// Layer
	int GameNextLayer;
	
	// GameMode 0:Title, 1:Mainmenu, 2:Brief, 3:Mission, 4:Game
	private int GameMode;
	/* ---------------------------------------------------------------------------------------------------------
	 * level related
	 *----------------------------------------------------------------------------------------------------------*/
	private int gameTimer;
	/**
	 * True while gameplay resources are being swapped for the next screen; the gameplay timer
	 * skips its step while it is set.
	 */
	private boolean onLoadingRes;
	
	Sprite spr_uiframe;
	Sprite spr_uiprofit;
	private Sprite spr_title;
	//////////////////////////////////////////////////////
	// Sprite
	Sprite spr_hall;
	private Sprite spr_upgrade;
	private Sprite spr_interior;
	/** Shop Sprites */
	private Sprite spr_ready1;
	private Sprite spr_ready2;
	Sprite spr_piano;
	Sprite spr_respan;
	Sprite spr_tips;
	Sprite spr_turninfo;
	// sprites
	Sprite spr_gameover;
	private Text hi_money_txt;
	private Text hi_money2_txt;
	private Text hi_turn_txt;
	private Text hi_turn2_txt;
	ChangeableText sale_txt;
	ChangeableText tmoney_txt;
	// Text
	private ChangeableText cost_txt;
	private Text turn_txt;
	private ChangeableText bank_txt;
	
	// upgrade, interiors
	private ChangeableText[] s_txt = new ChangeableText[4];
	
	//////////////////////////////////////////////////////
	// Text
	ChangeableText prof_txt;
	ChangeableText prof2_txt;
	ChangeableText profit_txt;
	private ChangeableText youhave_txt;
	private ChangeableText upgrade_txt; 
	
	private TextureRegion mTitleRegion;
	private TextureRegion mTitlemenu2Region;
	private Texture mTitleTexture;
	private Sprite spr_stars[] = new Sprite[5];
	
	private Texture mUpgradeTexture;
	Sprite spr_updetail;
	
	private TextureRegion mFullad1Region;
	private TextureRegion mFullad2Region;
	private Sprite spr_fullad;
	private Sprite spr_buy;
	private TextureRegion mBuyRegion;
	private Sprite spr_check;
	// Textures
	private TextureRegion mCheckRegion;
	// Sprites
	/////////// self data
	private Sprite spr_intmark;
	private TextureRegion mMarkRegion;
	private TextureRegion mMarkXRegion;
	
	Sprite spr_greenbonus;
	Sprite spr_penalty;

	private Texture mMainmenuTexture;
	
	private Texture mGame1Texture;
	private Texture mGame2Texture;
	private Texture mGame3Texture;
	private Texture mStage2Texture;
	
	private TextureRegion[] mStageRegion = new TextureRegion[7];
	private TextureRegion[] mTableRegion = new TextureRegion[7];
	// ===========================================================
	// GUEST
	// ===========================================================
	/**
	 * One region per food index 0 to 5, matching the six spr_food sprites per guest.
	 */
	private TextureRegion[] mDishRegion = new TextureRegion[6];
	// texture region
	/**
	 * One region per empty-dish kind; the loops over dish sprites assume exactly 6 kinds.
	 */
	private TextureRegion[] mEDishRegion = new TextureRegion[6];
	private TextureRegion[] mRecyclebinRegion = new TextureRegion[2];
	private TextureRegion[] mKitchenRegion = new TextureRegion[2];
	/**
	 * The first index picks the bevergae1_ or bevergae2_ set; the second is the frame, 0–4.
	 */
	private TextureRegion[][] mBeverageRegion;
	private TextureRegion mBeveragemachineRegion;
	private TextureRegion mCoffeemachineRegion;
	private TextureRegion[] mPianistRegion;
	private TextureRegion[] mResgirlRegion;
	private TextureRegion[] mLifeburnRegion;
	private TextureRegion mWinebarRegion;
	private TextureRegion[] mCookLRegion = new TextureRegion[5];
	private TextureRegion[] mCookRRegion = new TextureRegion[5];
	private TextureRegion[] mGaugeRegion = new TextureRegion[4];
	private TextureRegion[] mDishfungRegion;
	private TextureRegion[] mMoneyblingRegion;
	private TextureRegion[] mWaynumRegion;
	// textures
	private TextureRegion[] mTutortxtRegion;
	private TextureRegion[] mPauseRegion;
	private TextureRegion[] mWorkerFRegion; 
	private TextureRegion[] mWorkerBRegion; 
	/**
	 * The first index is the guest type 0–7 (files guest1 to guest8). The second is the frame: 0–6
	 * for front and back, 0–5 for side.
	 */
	private TextureRegion[][] mGuestFRegion; 
	private TextureRegion[][] mGuestBRegion;
	private TextureRegion[][] mGuestSRegion;
	private TextureRegion[] mBalloonRegion; 
	private TextureRegion[] mOrderRegion;

	// sounds
	private Music mBgm;
	private Music mPiano;
	private Music mBeverage;
	private Music mWine;
	private Music mCoffee;
	private Music mGuestin1;
	private Music mGuestout1;
	private Music mGuestin2;
	private Music mGuestout2;
	/* 음원 */
	private Music mGetmoney;
	private Music mGetbigmoney;
	private Music mChef1;
	private Music mChef2;
	private Music mMissioncom;
	private Music mMissionfail;
	private Music mAngry1;
	private Music mAngry2;
	private Music mAngryout1;
	private Music mAngryout2;
	private Music mGuestdrink;
	private Music mBtn1;
	private Music mGameover;
	private Music mGameclear;
	private Music mLifeloss;
	private Music mClear;
	private Music mRecycle;
	private Music mBuy;
	private Music mPenalty;
	private Music mThanks1;
	private Music mThanks2;
	private Music mThanks3;
	private Music mPigman;
	// all resources (audio)
	// Sound
	private Music mTitle;
	
	// Records
	private boolean recordOn; 
	private boolean helpshowOn; 
	private boolean helploaded; 
	private int helppage; 

	Sprite[] spr_upgicon;
	// Work
	/** Upgrade and interior items */
	// UPGRADE
	UpgradeInfo[] upgrade;
	UpgradeInfo[] interior;
	private Sprite[] spr_tutortxt;
	Sprite[] spr_kitchen;
	Sprite[][] spr_cooker;
	Sprite[] spr_cookerBase;
	// gauge box
	Sprite[] spr_cookgbox;
	// gauge Bar
	Sprite[] spr_cookgbar;
	Sprite[] spr_recycling;
	Sprite[] spr_resgirl;
	Sprite[] spr_life;
	Sprite[] spr_pianoman;
	// Table X mark
	Sprite[] spr_ftablemark;
	Sprite[] spr_waynum;
	Sprite[] spr_lcookwaynum;
	Sprite[] spr_rcookwaynum;
	// 스테이지
	Sprite[] spr_pause;
	Sprite[] spr_missionft;

	TableInfo[] tableInfo;
	/**
	 * tableX and tableY are indexed by seat (baseTable 0 to 7), and ftableX and ftableY by food
	 * table.
	 */
	int[] tableX;
	int[] ftableX;
	int[] tableY;
	int[] ftableY;
	boolean[] recycleOn;
	// guest struct...
	/* 객체 */
	GuestInfo[] guest;
	WorkerInfo worker;
	MapWaypointInfo[] waypoint;
	//////////////////////////////////////////////////////
	// Struct
	FoodTableInfo[] foodtable;
	DrinkMachineInfo[] drinkMachine;
	PayMachineInfo[] payMachine;

	// path-finding state over the map waypoints
	// CURRENT SEARCH FRONTIER WAYPOINTS
	int[][] AStarPoint;
	// TEMPORARY ARRAY FOR THE NEXT FRONTIER
	int[][] AStarPointTmp;
	// NUMBER OF WAYPOINTS IN THE FRONTIER
	int[] AStarCount;
	// NUMBER OF WAYPOINTS IN THE NEXT FRONTIER
	int[] AStarCountTmp;
	// MARKING ORDER
	int[] AStarOrder;
	// TARGET WAYPOINT REACHED
	boolean[] AStarClear;
	// FOR WAY CHECK
	boolean[][] way_checked;
	// MARKING ORDER PER WAYPOINT
	int[][] way_checkres;
	int[] way_zorder;
	int[] tbl_zorder;

	BlingEffectInfo[] blingeffect;
	LifeLostEffectInfo[] lifelosteffect;
	FungEffectInfo[] fungeffect;
	ChangeableText[] ptimer_txt;
	int[] workerWayAction;
	int[] workerWayPos;
	int[] lcookerWayPos;
	int[] rcookerWayPos;

	/**
	 * Only the arrays are allocated here. Every element starts null until its texture, sprite or
	 * info object is created, so reading an element before then throws a NullPointerException.
	 */
	public BuffetDashLite() {
		mBeverageRegion = new TextureRegion[2][5];
		mPianistRegion = new TextureRegion[2];
		mResgirlRegion = new TextureRegion[3];
		mLifeburnRegion = new TextureRegion[10];
		mDishfungRegion = new TextureRegion[5];
		mMoneyblingRegion = new TextureRegion[4];
		mWaynumRegion = new TextureRegion[6];
		mTutortxtRegion = new TextureRegion[15];
		mPauseRegion = new TextureRegion[2];
		mWorkerFRegion = new TextureRegion[7];
		mWorkerBRegion = new TextureRegion[7];
		mGuestFRegion = new TextureRegion[8][7];
		mGuestBRegion = new TextureRegion[8][7];
		mGuestSRegion = new TextureRegion[8][6];
		mBalloonRegion = new TextureRegion[2];
		mOrderRegion = new TextureRegion[2];
		GameMode = MODE_TITLE;
		gameTimer = 0;
		onLoadingRes = false;
		record = new RecordData(this);
		config = new ConfigData(this);
		cfgFile = "buffetdashCfg.dat";
		recFile = "buffetdashSav.dat";
		msgInfo = new Message_Info[MAX_MESSAGES];
		recordOn = false;
		helpshowOn = false;
		helploaded = false;
		helppage = 0;
		// These 20 icon sprites match the 20 entries in mUpgiconRegion and mUpdetailRegion.
		spr_upgicon = new Sprite[20];
		// These 9 entries match mUpgitemRegion's 9.
		upgrade = new UpgradeInfo[MAX_UPGRADE];
		interior = new UpgradeInfo[MAX_INTERIOR];
		// These 15 tutorial text sprites match the 15 entries in mTutortxtRegion.
		spr_tutortxt = new Sprite[15];
		spr_kitchen = new Sprite[2];
		// Four rows of two: the second index is the cooker side, matching the two entries in
		// spr_cookerBase, spr_cookgbox and spr_cookgbar.
		spr_cooker = new Sprite[4][2];
		spr_cookerBase = new Sprite[2];
		spr_cookgbox = new Sprite[2];
		spr_cookgbar = new Sprite[2];
		spr_recycling = new Sprite[2];
		spr_resgirl = new Sprite[3];
		spr_life = new Sprite[MAX_LIFE];
		spr_pianoman = new Sprite[2];
		spr_ftablemark = new Sprite[4];
		// These 6 way-number sprites match mWaynumRegion, workerWayAction and workerWayPos, each
		// of length 6.
		spr_waynum = new Sprite[MAX_WORKERWAY];
		// These 3 sprites per cooker match lcookerWayPos and rcookerWayPos, each of length 3.
		spr_lcookwaynum = new Sprite[MAX_COOKERWAY];
		spr_rcookwaynum = new Sprite[MAX_COOKERWAY];
		spr_pause = new Sprite[2];
		spr_missionft = new Sprite[2];
		tableInfo = new TableInfo[MAX_TABLES];
		tableX = new int[MAX_TABLES];
		ftableX = new int[MAX_FOODTABLES];
		tableY = new int[MAX_TABLES];
		ftableY = new int[MAX_FOODTABLES];
		recycleOn = new boolean[2];
		guest = new GuestInfo[MAX_GUESTS];
		waypoint = new MapWaypointInfo[MAX_WAYPOINT];
		foodtable = new FoodTableInfo[MAX_FOODTABLES];
		drinkMachine = new DrinkMachineInfo[MAX_DRINKMACHINE];
		payMachine = new PayMachineInfo[MAX_PAYMACHINE];
		// Nine rows, one for each slot of AStarCount, AStarCountTmp, AStarOrder and AStarClear.
		// Each row has room for all 33 waypoints, so even a route through every waypoint fits.
		AStarPoint = new int[9][MAX_WAYPOINT];
		AStarPointTmp = new int[9][MAX_WAYPOINT];
		AStarCount = new int[9];
		AStarCountTmp = new int[9];
		AStarOrder = new int[9];
		AStarClear = new boolean[9];
		way_checked = new boolean[9][MAX_WAYPOINT];
		way_checkres = new int[9][MAX_WAYPOINT];
		way_zorder = new int[MAX_WAYPOINT];
		tbl_zorder = new int[MAX_TABLES];
		blingeffect = new BlingEffectInfo[MAX_BLINGEFFECT];
		lifelosteffect = new LifeLostEffectInfo[MAX_LIFELOSTEFFECT];
		fungeffect = new FungEffectInfo[MAX_FUNGEFFECT];
		ptimer_txt = new ChangeableText[5];
		workerWayAction = new int[MAX_WORKERWAY];
		workerWayPos = new int[MAX_WORKERWAY];
		lcookerWayPos = new int[MAX_COOKERWAY];
		rcookerWayPos = new int[MAX_COOKERWAY];
	}
	
	@Override
	protected int getLayoutID() {
		// This layout must contain a surface view with the ID returned below, because the engine
		// draws into that view.
		return R.layout.xmllayoutexample;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}
	
	@Override
	public Engine onLoadEngine() {
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument requests fullscreen, and the orientation is fixed to landscape.
		// AndEngine will not create the Music fields above unless setNeedsMusic(true) is set, so
		// removing it breaks every sound.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera).setNeedsMusic(true));
	}

	@Override
	public void onLoadResources() {
		// The factory resolves "arial.ttf" against this base path, so the path must be set before
		// createFromAsset.
		FontFactory.setAssetBasePath("font/");
		mFontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFont = FontFactory.createFromAsset(mFontTexture, this, "arial.ttf", 24, true, Color.WHITE);
		// The texture and the font are registered with the engine so the glyphs can be drawn.
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getFontManager().loadFont(mFont);

		mChgFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mChgFont = new Font(mChgFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 14, true,Color.WHITE);
		mEngine.getTextureManager().loadTexture(mChgFontTexture);
		mEngine.getFontManager().loadFont(mChgFont);

		LoadPreRes();
		
		// Every file name below is relative to this path.
		MusicFactory.setAssetBasePath("sound/");
		try {
			mBtn1	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "btn1.ogg");
			mAngry1	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0angry1.ogg");
			mAngry2	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0angry2.ogg");
			mAngryout1	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0angryout1.ogg");
			mAngryout2	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0angryout2.ogg");
			mBeverage	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0beverage.ogg");
			mBuy	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0buy.ogg");
			mChef1	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0chef1.ogg");
			mChef2	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0chef2.ogg");
			mCoffee	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0coffee.ogg");
			mGameclear	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0gameclear.ogg");
			mGameover	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0gameover.ogg");
			mGetbigmoney	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0getbigmoney.ogg");
			mGetmoney	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0getmoney.ogg");
			mGuestdrink	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0guest_drink.ogg");
			mGuestin1	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0guestin1.ogg");
			mGuestin2	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0guestin2.ogg");
			mGuestout1	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0guestout1.ogg");
			mGuestout2	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0guestout2.ogg");
			mLifeloss	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0lifeloss.ogg");
			mMissioncom	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0mission_com.ogg");
			mMissionfail	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0mission_fail.ogg");
			mPiano	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0piano.ogg");
			mPigman	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0pigman.ogg");
			mRecycle	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0recycle.ogg");
			mThanks1	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0thanks1.ogg");
			mThanks2	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0thanks2.ogg");
			mThanks3	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0thanks3.ogg");
			mWine	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0wine.ogg");
			mPenalty	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0penalty.ogg");
			
			mBgm	= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0bgm.ogg");	
			mBgm.setLooping(true);
			
			mTitle		= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0title.ogg");
			mClear		= MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "0clear.ogg");
	    } catch (final IOException e) {
	        Debug.e("Error", e);
	    }
		
		// If the config cannot be read, sound is on and both high scores start at 0.
		if (config.load(cfgFile) == false) { // 설정을 읽지 못하면 기본값으로 초기화
			config.soundOn = true;
			config.hi_turn = 0;
			config.hi_earns = 0;
		}
		
		// Each loop fills indices 0 up to its count minus one. The target array must be at least
		// that long, or an ArrayIndexOutOfBoundsException is thrown.
		for(int i=0; i<16; i++){
			msgInfo[i] = new Message_Info();
		}
		
		for(int i=0; i<9; i++){
			upgrade[i] = new UpgradeInfo();
		}
		
		for(int i=0; i<12; i++){
			interior[i] = new UpgradeInfo();
		}
		
		for(int i=0; i<8; i++){
			tableInfo[i] = new TableInfo();
		}
		
		for(int i=0; i<8; i++){
			guest[i] = new GuestInfo();
		}
		
		for(int i=0; i<33; i++){
			waypoint[i] = new MapWaypointInfo();
		}
		
		for(int i=0; i<6; i++){
			foodtable[i] = new FoodTableInfo();
		}
		
		for(int i=0; i<2; i++){
			drinkMachine[i] = new DrinkMachineInfo();
		}
		
		for(int i=0; i<2; i++){
			payMachine[i] = new PayMachineInfo();
		}
		
		for(int i=0; i<6; i++){
			blingeffect[i] = new BlingEffectInfo();
		}
		
		for(int i=0; i<2; i++){
			lifelosteffect[i] = new LifeLostEffectInfo();
		}
		
		for(int i=0; i<2; i++){
			fungeffect[i] = new FungEffectInfo();
		}
		
		worker = new WorkerInfo();
		
		callOn = false;
	}

	@Override
	public Scene onLoadScene() {
		// The full ad sprite sits in layer 1 and is drawn over the title in layer 0.
		mScene = new Scene(14);
		// With no background drawn, the title sprite fills the frame.
		mScene.setBackgroundEnabled(false);
		spr_title = new Sprite(0, 0, mTitleRegion);
		mScene.getLayer(0).addEntity( spr_title );
		
		spr_fullad = new Sprite(0, 0, mFullad1Region);
		mScene.getLayer(1).addEntity( spr_fullad );
		// This flag records that the ad overlay is currently on screen.
		fulladOn = true;
		
		mScene.setOnSceneTouchListener(this);
		
		// This is reset each time the scene is built.
		GameplayStepReturn = true; // 게임 시작시 리턴 값 초기화
		
		return mScene;
	}

	@Override
	public void onLoadComplete() {
		ad= new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        ad = (AdView) findViewById(R.id.ad);
        ad.loadAd(new AdRequest());
	}
	
	@Override// 액티비티 중지 할 때 
	public void onPause() {
		if(GameMode == MODE_BRIEF){
			// The title music is paused only if sound is enabled and it is playing.
			if(config.soundOn && mTitle.isPlaying()){
				mTitle.pause();
			}
		}
		
		if(GameMode == MODE_GAMEPLAY){
		// Only a round still in progress is frozen on leaving the activity. Sprite 1 of spr_pause
		// is shown in place of sprite 0, and the tips appear.
		if(!gameOver && !gameClear && !damagedTurnOver){
			pauseOn = true;
			spr_pause[1].setVisible(true);
			spr_pause[0].setVisible(false);
			
			spr_tips.setVisible(true);
			
			// Pausing only a playing track leaves a stopped track untouched.
			if (mBgm.isPlaying()) mBgm.pause();
			if (mPiano.isPlaying()) mPiano.pause();
		}
		}
		
		super.onPause();
	}
	
	@Override // 액티비티 시작 할 때 
	public void onResume() {
		if(GameMode == MODE_GAMEPLAY){
		// Resume also checks liteEnds, which pause does not. Once the lite session has ended,
		// coming back leaves play paused with tips shown and the music silent.
		if(!gameOver && !gameClear && !damagedTurnOver && !liteEnds){
			pauseOn = false;
			spr_pause[1].setVisible(false);
			spr_pause[0].setVisible(true);
			
			spr_tips.setVisible(false);

			// The bgm, or the piano tune while it is on, plays again only while sound is enabled.
			// The bgm was set to loop when loaded.
			if(config.soundOn) (pianoOn ? mPiano : mBgm).play();
		}
		}

		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
	 if(keyCode == KeyEvent.KEYCODE_BACK){
		 String m_ado = "EXIT";
		 new AlertDialog.Builder(this)
		 .setTitle(m_ado)
		 .setMessage("Do you want to exit?")
		 
		 .setPositiveButton("Yes", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The task is sent to the background before finish, so the exit is not shown over
				// another activity of this task.
				BuffetDashLite.this.moveTaskToBack(true);
				BuffetDashLite.this.finish();
			}
		 })
		 
		 .setNegativeButton("No", null)
		 .show();
	 }
	 // Every key is reported as handled, so the system never acts on any key here. Back only shows
	 // the dialog, and the activity ends only through its Yes button.
	 return true;
	}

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

				if (GameMode == MODE_TITLE) {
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
						GameMode = MODE_MAINMENU;
					}
				} else if (GameMode == MODE_MAINMENU) {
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
										GameMode = MODE_MISSION;
									} else if (location.x > 263 && location.x < 426 && location.y > 139 && location.y < 213) { // story
										if (config.soundOn) mBtn1.play();
										tutorialOn = false;
										record.day = 1;
										record.gameType = 0;
										RemoveMainmenuRes();
										LoadBriefRes();
										GameMode = MODE_BRIEF;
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
										GameMode = MODE_GAMEPLAY;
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
												GameMode = MODE_BRIEF;
											} else if (record.gameType == 1) {
												RemoveMainmenuRes();
												LoadMissionRes();
												GameMode = MODE_MISSION;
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
										GameMode = MODE_MISSION;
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
				} else if (GameMode == MODE_BRIEF) {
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
							GameMode = MODE_MAINMENU;
							return;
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
								GameMode = MODE_GAMEPLAY;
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
				} else if (GameMode == MODE_MISSION) {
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
							GameMode = MODE_MAINMENU;
							return;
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
							GameMode = MODE_GAMEPLAY;
							GameplayStepReturn = true;
							gamePlayLoopOn = true;
						}
					}
				} else if (GameMode == MODE_GAMEPLAY) {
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
								if (GameMode == MODE_GAMEPLAY) {
									// GameplayStep returning false ends the run; the handler
									// unregisters itself first so no further steps run against
									// removed resources.
									if (!GameplayStep()) {
										pScene.unregisterUpdateHandler(pTimerHandler);
										onLoadingRes = true;
										RemoveGameplayRes();
										// The tutorial always returns to the main menu, whatever
										// GameNextLayer holds.
										if (GameNextLayer == MODE_MAINMENU || tutorialOn) {
											LoadMainmenuRes();
											GameMode = MODE_MAINMENU;
										} else if (GameNextLayer == MODE_BRIEF) {
											LoadBriefRes();
											GameMode = MODE_BRIEF;
										} else if (GameNextLayer == MODE_MISSION) {
											LoadMissionRes();
											GameMode = MODE_MISSION;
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

	/**
	 * Creates every atlas, places its regions at hand-packed offsets, then passes it to the
	 * engine's texture manager. Regions on one atlas must not overlap and must stay inside
	 * 1024×1024, so changing an image's size means checking its neighbours. this.mEngine must
	 * already be set when this runs.
	 */
	public void LoadPreRes() {		
		// The base path is a static setting of TextureRegionFactory, so it has to be set before
		// the first createFromAsset. Every file name below resolves under grp/ in the assets.
		TextureRegionFactory.setAssetBasePath("grp/");			
		
		mTitleTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTitleRegion = TextureRegionFactory.createFromAsset(this.mTitleTexture, this, "title.png", 0, 0);
		mTip2Region = TextureRegionFactory.createFromAsset(this.mTitleTexture, this, "tip2.png", 481, 0);
		mTitlemenu2Region = TextureRegionFactory.createFromAsset(this.mTitleTexture, this, "titlemenu2.png", 0, 321);
		mResult2Region = TextureRegionFactory.createFromAsset(this.mTitleTexture, this, "result2.png", 481, 245);
		// mHelpRegion is split over four atlases: index 10 here, 0–1 on mGame2Texture, 2–3 on
		// mGame3Texture, and 4–9 on mHelp1Texture.
		mHelpRegion[10] = TextureRegionFactory.createFromAsset(this.mTitleTexture, this, "helpn_bmand11.png", 0, 501);
		this.mEngine.getTextureManager().loadTextures(this.mTitleTexture);
		
		mMainmenuTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mMainmenuRegion = TextureRegionFactory.createFromAsset(this.mMainmenuTexture, this, "titlemenu.png", 0, 0);
		mOnRegion = TextureRegionFactory.createFromAsset(this.mMainmenuTexture, this, "sound_on.png", 0, 321);
		mOffRegion = TextureRegionFactory.createFromAsset(this.mMainmenuTexture, this, "sound_off.png", 33, 321);
		mRecordRegion = TextureRegionFactory.createFromAsset(this.mMainmenuTexture, this, "record.png", 0, 850);		
		mReadyview1Region = TextureRegionFactory.createFromAsset(this.mMainmenuTexture, this, "readyview1.png", 481, 0);
		mReadyview2Region = TextureRegionFactory.createFromAsset(this.mMainmenuTexture, this, "readyview2.png", 481, 321);
		mUpgradepan1Region = TextureRegionFactory.createFromAsset(this.mMainmenuTexture, this, "upgradepan1.png", 0, 395);
		mUpgradepan2Region = TextureRegionFactory.createFromAsset(this.mMainmenuTexture, this, "upgradepan2.png", 481, 642);		
		mBuyRegion = TextureRegionFactory.createFromAsset(this.mMainmenuTexture, this, "buy.png", 0, 716);		
		mCheckRegion = TextureRegionFactory.createFromAsset(this.mMainmenuTexture, this, "check.png", 0, 340);
		mStarRegion = TextureRegionFactory.createFromAsset(this.mMainmenuTexture, this, "star.png", 0, 356);
		mMarkRegion = TextureRegionFactory.createFromAsset(this.mMainmenuTexture, this, "mark_upgrade.png", 0, 377);
		this.mEngine.getTextureManager().loadTextures(this.mMainmenuTexture);
		
		mBriefTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);		
		mEpiloggameclearRegion = TextureRegionFactory.createFromAsset(this.mBriefTexture, this, "epilog_gameclear.png", 0, 0);
		mEpiloggameoverRegion = TextureRegionFactory.createFromAsset(this.mBriefTexture, this, "epilog_gameover.png", 481, 0);
		mPrologbaseRegion = TextureRegionFactory.createFromAsset(this.mBriefTexture, this, "prolog_base.png", 0, 321);		
		mPrologRegion[0] = TextureRegionFactory.createFromAsset(this.mBriefTexture, this, "prolog_1.png", 481, 321);
		mPrologRegion[1] = TextureRegionFactory.createFromAsset(this.mBriefTexture, this, "prolog_2.png", 0, 642);
		mPrologRegion[2] = TextureRegionFactory.createFromAsset(this.mBriefTexture, this, "prolog_3.png", 335, 642);
		mPrologRegion[3] = TextureRegionFactory.createFromAsset(this.mBriefTexture, this, "prolog_4.png", 674, 642);
		// Tutorial texts 12–14 live on this atlas; 0–11 are on mGame2Texture.
		mTutortxtRegion[12] = TextureRegionFactory.createFromAsset(this.mBriefTexture, this, "tutorTxt13.png", 0, 891);
		mTutortxtRegion[13] = TextureRegionFactory.createFromAsset(this.mBriefTexture, this, "tutorTxt4_1.png", 337, 891);
		mTutortxtRegion[14] = TextureRegionFactory.createFromAsset(this.mBriefTexture, this, "tutorTxt6_1.png", 675, 891);
		mTurninfoRegion = TextureRegionFactory.createFromAsset(this.mBriefTexture, this, "mission0_w.png", 481, 552);
		this.mEngine.getTextureManager().loadTextures(this.mBriefTexture);

		mBrief2Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mNewProlog1Region = TextureRegionFactory.createFromAsset(this.mBrief2Texture, this, "prolog_buffetm1.png", 0, 0);
		mNewProlog2Region = TextureRegionFactory.createFromAsset(this.mBrief2Texture, this, "prolog_buffetm2.png", 481, 0);
		mNewMissionRegion = TextureRegionFactory.createFromAsset(this.mBrief2Texture, this, "upgradeready.png", 0, 321);		
		// Twenty icons sit in two rows of ten, 43 px apart across and 52 px down. The region index
		// is one less than the number in the file name: index 13 loads mission14.png at (610,
		// 373).
		for(int loop=0;loop<20;loop++)
			mUpgiconRegion[loop] = TextureRegionFactory.createFromAsset(this.mBrief2Texture, this, "mission"+(loop+1)+".png", 481+43*(loop%10), 321+52*(loop/10));
		// Missions 1, 6, 9, 13 and 17 share the mission1_w image; the others are packed in a 3-column grid
		int detail_cnt = 0;
		// detail_cnt counts used cells of a 3-column grid at (318*col, 668+81*row). Cell 0 holds
		// the shared mission1_w image, so the first per-mission image lands in cell 1. Java
		// evaluates the x argument before the post-increment in the y argument, so both
		// coordinates use the same count. For example, mission2_w takes count 1 at (318, 668),
		// mission4_w takes count 3 at (0, 749), and mission16_w takes count 12 at (0, 992).
		for(int loop=0;loop<20;loop++){			
			if(loop==0 || loop==5 || loop==8 || loop==12 || loop==16){
				mUpdetailRegion[loop] = TextureRegionFactory.createFromAsset(this.mBrief2Texture, this, "mission1_w.png", 0, 668);
				// Only the first use of mission1_w takes a grid cell. Later uses cut a new region
				// over the same area at (0, 668).
				if(loop==0) detail_cnt++;
			}
			else if(loop==17)
				mUpdetailRegion[17] = TextureRegionFactory.createFromAsset(this.mBrief2Texture, this, "mission18_w.png", 481, 425);
			else if(loop==18)
				mUpdetailRegion[18] = TextureRegionFactory.createFromAsset(this.mBrief2Texture, this, "mission19_w.png", 481, 506);
			else if(loop==19)
				mUpdetailRegion[19] = TextureRegionFactory.createFromAsset(this.mBrief2Texture, this, "mission20_w.png", 481, 587);								
			else
				mUpdetailRegion[loop] = TextureRegionFactory.createFromAsset(this.mBrief2Texture, this, "mission"+(loop+1)+"_w.png", 0+318*(detail_cnt%3), 668+81*(detail_cnt++/3));
		}
		this.mEngine.getTextureManager().loadTextures(this.mBrief2Texture);
		
		mUpgradeTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		for(int loop=0;loop<9;loop++)
			mUpgitemRegion[loop] = TextureRegionFactory.createFromAsset(this.mUpgradeTexture, this, "upgitem_"+loop+".png", 0+(90*loop), 0);
		for(int loop=0;loop<6;loop++){
			mItemtableRegion[loop] = TextureRegionFactory.createFromAsset(this.mUpgradeTexture, this, "item_table"+(loop+1)+".png", 0+(90*loop), 104);
			mIteminteriorRegion[loop] = TextureRegionFactory.createFromAsset(this.mUpgradeTexture, this, "item_inte"+(loop+1)+".png", 0+(90*loop), 208);			
		}
		// Tables start at x 540, just past the six 90 px item columns at x 0–450, and table7 lands
		// at x 930.
		for(int loop=0;loop<7;loop++)
			mTableRegion[loop] = TextureRegionFactory.createFromAsset(this.mUpgradeTexture, this, "table"+(loop+1)+".png", 540+(65*loop), 104);			
		for(int loop=0;loop<6;loop++){
			// The dish and edish images sit in two 12 px rows from x 810, past the last 90 px
			// upgrade item at x 720. dish6 is at (910, 0) and edish6 is at (910, 12).
			mDishRegion[loop] = TextureRegionFactory.createFromAsset(this.mUpgradeTexture, this, "dish"+(loop+1)+".png", 810+(20*loop), 0);			
			mEDishRegion[loop] = TextureRegionFactory.createFromAsset(this.mUpgradeTexture, this, "edish"+(loop+1)+".png", 810+(20*loop), 12);			
		}
		// Stages 0–3 are on this atlas; stage 4 is on mGame1Texture.
		mStageRegion[0] = TextureRegionFactory.createFromAsset(this.mUpgradeTexture, this, "stage1.png", 0, 312);
		mStageRegion[1] = TextureRegionFactory.createFromAsset(this.mUpgradeTexture, this, "stage2.png", 481, 312);
		mStageRegion[2] = TextureRegionFactory.createFromAsset(this.mUpgradeTexture, this, "stage3.png", 0, 633);
		mStageRegion[3] = TextureRegionFactory.createFromAsset(this.mUpgradeTexture, this, "stage4.png", 481, 633);
		this.mEngine.getTextureManager().loadTextures(this.mUpgradeTexture);
		
		mGame1Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mStageRegion[4] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "stage5.png", 0, 0);
		mFullad1Region = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "fullverad_1.png", 481, 0);
		mFullad2Region = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "fullverad_2.png", 0, 321);
		mKitchenRegion[0] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "kitchen_left.png", 886, 321);				
		mKitchenRegion[1] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "kitchen_right.png", 886, 381);
		mCookLRegion[0] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "cookL_wait.png", 481, 321);
		mCookLRegion[1] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "cookL_fry1.png", 562, 321);
		mCookLRegion[2] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "cookL_fry2.png", 643, 321);
		mCookLRegion[3] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "cookL_knife1.png", 724, 321);
		mCookLRegion[4] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "cookL_knife2.png", 805, 321);
		mCookRRegion[0] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "cookR_wait.png", 481, 402);
		mCookRRegion[1] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "cookR_soup1.png", 562, 402);
		mCookRRegion[2] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "cookR_soup2.png", 643, 402);
		mCookRRegion[3] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "cookR_knife1.png", 724, 402);
		mCookRRegion[4] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "cookR_knife2.png", 805, 402);
		mBeveragemachineRegion = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "bevergaemachine.png", 481, 483);
		// Index [0] loads bevergae1_* and [1] loads bevergae2_*, five frames each, 40 px apart
		// from x 530. The fifth frame starts at x 690, which leaves 40 px before the piano at x
		// 730.
		for(int loop=0;loop<5;loop++){
			mBeverageRegion[0][loop] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "bevergae1_"+(loop+1)+".png", 530+(40*loop), 483);	
			mBeverageRegion[1][loop] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "bevergae2_"+(loop+1)+".png", 530+(40*loop), 522);
		}
		mWinebarRegion = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "winebar.png", 962, 0);
		mCoffeemachineRegion = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "coffeemachine.png", 962, 65);
		mPianoRegion = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "piano.png", 730, 483);
		mPianistRegion[0] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "pianist1_1.png", 795, 483);
		mPianistRegion[1] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "pianist1_2.png", 832, 483);
		mRespanRegion = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "result.png", 0, 642);
		mResgirlRegion[0] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "result_normal.png", 330, 642);
		mResgirlRegion[1] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "result_good.png", 468, 642);
		mResgirlRegion[2] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "result_bad.png", 606, 642);		
		// Ten life_burn frames sit 54 px apart from x 481, so the last one starts at x 967.
		for(int loop=0;loop<10;loop++)
			mLifeburnRegion[loop] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "life_burn"+(loop+1)+".png", 481+54*loop, 573);				
		for(int loop=0;loop<5;loop++)
			mDishfungRegion[loop] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "dishfung_effect"+(loop+1)+".png", 744+32*loop, 642);
		for(int loop=0;loop<4;loop++)
			mMoneyblingRegion[loop] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "moneybling_effect"+(loop+1)+".png", 886+21*loop, 441);	
		for(int loop=0;loop<6;loop++)
			mWaynumRegion[loop] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "way"+(loop+1)+".png", 886+19*loop, 462);	
		mWaterorderRegion = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "water_order.png", 962, 224);		
		mDishguestRegion = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "dish_guest.png", 977, 224);		
		mRageRegion = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "rage.png", 962, 244);
		mBalloonRegion[0] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "balloon.png", 962, 152);
		mBalloonRegion[1] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "balloon2.png", 962, 188);
		mRecyclebinRegion[0] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "recyclingbin1.png", 744, 677);
		mRecyclebinRegion[1] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "recyclingbin2.png", 744, 754);
		mMarkXRegion = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "mark_x.png", 782, 677);
		// gauge1 and gauge3 start 6 px above gauge2 and gauge4, so each gauge image can be at most
		// 6 px tall.
		mGaugeRegion[0] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "gauge1.png", 829, 677);
		mGaugeRegion[1] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "gauge2.png", 829, 683);
		mGaugeRegion[2] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "gauge3.png", 859, 677);
		mGaugeRegion[3] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "gauge4.png", 859, 683);
		mHeartRegion = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "heart.png", 819, 677);
		mUIProfitlifeRegion = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "ui_profitlife.png", 782, 697);
		mMarktableRegion = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "mark_table.png", 782, 730);		
		// Guest type 0 (guest1_*) has a single row at y 903. Its front, back and side strips start
		// at 0, 357 and 714, which is seven 51 px frames apart.
		for(int loop=0;loop<7;loop++){
			mGuestFRegion[0][loop] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "guest1_f"+loop+".png", 0+51*loop, 903);
			mGuestBRegion[0][loop] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "guest1_b"+loop+".png", 357+51*loop, 903);			
		}
		for(int loop=0;loop<6;loop++) 
			mGuestSRegion[0][loop] = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "guest1_s"+loop+".png", 714+51*loop, 903);
		mUIProfitlife2Region = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "ui_profitlife2.png", 782, 746);
		mFTFailureRegion = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "failure.png", 782, 779);
		mFTSuccessRegion = TextureRegionFactory.createFromAsset(this.mGame1Texture, this, "success.png", 782, 799);
		this.mEngine.getTextureManager().loadTextures(this.mGame1Texture);
		
		mGame2Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mPenaltyRegion = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "penalty.png", 0, 0);
		mTutortxtRegion[0] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "tutorTxt1.png", 0, 182);
		mTutortxtRegion[1] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "tutorTxt2.png", 199, 182);
		mTutortxtRegion[2] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "tutorTxt3.png", 0, 234);
		mTutortxtRegion[3] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "tutorTxt4.png", 199, 234);
		mTutortxtRegion[4] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "tutorTxt5.png", 0, 286);
		mTutortxtRegion[5] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "tutorTxt6.png", 247, 286);
		mTutortxtRegion[6] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "tutorTxt7.png", 0, 348);
		mTutortxtRegion[7] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "tutorTxt8.png", 0, 400);
		mTutortxtRegion[8] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "tutorTxt9.png", 305, 400);
		mTutortxtRegion[9] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "tutorTxt10.png", 0, 486);
		mTutortxtRegion[10] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "tutorTxt11.png", 232, 486);
		mTutortxtRegion[11] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "tutorTxt12.png", 0, 568);
		mTutorCircleRegion = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "tutorCircle.png", 398, 182);
		mGreenbonusRegion = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "greenbouns.png", 458, 0);
		mTipbuffetRegion = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "tip_buffet.png", 504, 182);
		mPauseRegion[0] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "pause1.png", 398, 247);
		mPauseRegion[1] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "pause2.png", 419, 247);	
		// The worker front and back strips are 91 px apart vertically, like the guest rows, and
		// frame 6 starts at x 781.
		for(int loop=0; loop<7; loop++){
			mWorkerFRegion[loop] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "worker1_f"+loop+".png", 475+51*loop, 494);		
			mWorkerBRegion[loop] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "worker1_b"+loop+".png", 475+51*loop, 585);
		}
		mOrderRegion[0] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "coffee_order.png", 440, 247);		
		mOrderRegion[1] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "wine_order.png", 460, 247);
		mHelpRegion[0] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "helpn_bmand1.png", 0, 676);
		mHelpRegion[1] = TextureRegionFactory.createFromAsset(this.mGame2Texture, this, "helpn_bmand2.png", 481, 676);
		this.mEngine.getTextureManager().loadTextures(this.mGame2Texture);
		
		mGame3Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);				
		// Guest types 1 to 7 (files guest2 to guest8) share this atlas, one 91 px row per type.
		// Front frames start at x 0, back frames at x 357, and side frames at x 714, each 51 px
		// apart. For example, guest4_f2 (type 3, frame 2) lands at (102, 182).
		for(int loop=1;loop<8;loop++){
			for(int loop2=0;loop2<7;loop2++){
				mGuestFRegion[loop][loop2] = TextureRegionFactory.createFromAsset(this.mGame3Texture, this, "guest"+(loop+1)+"_f"+loop2+".png", 0+51*loop2, 0+91*(loop-1));
				mGuestBRegion[loop][loop2] = TextureRegionFactory.createFromAsset(this.mGame3Texture, this, "guest"+(loop+1)+"_b"+loop2+".png", 357+51*loop2, 0+91*(loop-1));				
			}
			for(int loop2=0;loop2<6;loop2++)
				mGuestSRegion[loop][loop2] = TextureRegionFactory.createFromAsset(this.mGame3Texture, this, "guest"+(loop+1)+"_s"+loop2+".png", 714+51*loop2, 0+91*(loop-1));				
		}
		// The seven guest rows of 91 px end at y 637, which is where these help images start.
		mHelpRegion[2] = TextureRegionFactory.createFromAsset(this.mGame3Texture, this, "helpn_bmand3.png", 0, 637);
		mHelpRegion[3] = TextureRegionFactory.createFromAsset(this.mGame3Texture, this, "helpn_bmand4.png", 481, 637);
		this.mEngine.getTextureManager().loadTextures(this.mGame3Texture);
		
		mHelp1Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mHelpRegion[4] = TextureRegionFactory.createFromAsset(this.mHelp1Texture, this, "helpn_bmand5.png", 0, 0);
		mHelpRegion[5] = TextureRegionFactory.createFromAsset(this.mHelp1Texture, this, "helpn_bmand6.png", 481, 0);
		mHelpRegion[6] = TextureRegionFactory.createFromAsset(this.mHelp1Texture, this, "helpn_bmand7.png", 0, 321);
		mHelpRegion[7] = TextureRegionFactory.createFromAsset(this.mHelp1Texture, this, "helpn_bmand8.png", 481, 321);
		mHelpRegion[8] = TextureRegionFactory.createFromAsset(this.mHelp1Texture, this, "helpn_bmand9.png", 0, 642);
		mHelpRegion[9] = TextureRegionFactory.createFromAsset(this.mHelp1Texture, this, "helpn_bmand10.png", 481, 642);
		this.mEngine.getTextureManager().loadTextures(this.mHelp1Texture);

		// Stages 5 and 6, the halls of interior floors 5 and 6, have an atlas of their own.
		mStage2Texture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mStageRegion[5] = TextureRegionFactory.createFromAsset(this.mStage2Texture, this, "stage6.png", 0, 0);
		mStageRegion[6] = TextureRegionFactory.createFromAsset(this.mStage2Texture, this, "stage7.png", 481, 0);
		this.mEngine.getTextureManager().loadTextures(this.mStage2Texture);
	}	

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

	public void RemoveBriefRes() {
		
		mEngine.getScene().getLayer(1).removeEntity(spr_ready1); spr_ready1 = null;
		mEngine.getScene().getLayer(1).removeEntity(spr_ready2); spr_ready2 = null;

		mEngine.getScene().getLayer(1).removeEntity(spr_interior); spr_interior = null;
		mEngine.getScene().getLayer(1).removeEntity(spr_upgrade); spr_upgrade = null;


		// The prolog sprites are only created on day 1, so they are only removed then.
		if(record.day == 1) {

			mEngine.getScene().getLayer(6).removeEntity(spr_prologbase); spr_prologbase = null;
			for(int i=0; i<4; i++) {
				mEngine.getScene().getLayer(7).removeEntity(spr_prolog[i]); spr_prolog[i] = null;
			}
		}

		
		for (int i = 0; i < 9; i++) {
			mEngine.getScene().getLayer(3).removeEntity(upgrade[i].spr); upgrade[i].spr = null;
			mEngine.getScene().getLayer(3).removeEntity(upgrade[i].t_txt[0]); upgrade[i].t_txt[0] = null;
			mEngine.getScene().getLayer(3).removeEntity(upgrade[i].t_txt[1]); upgrade[i].t_txt[1] = null;
			mEngine.getScene().getLayer(3).removeEntity(upgrade[i].t_txt[2]); upgrade[i].t_txt[2] = null;
			mEngine.getScene().getLayer(3).removeEntity(upgrade[i].l_txt); upgrade[i].l_txt = null;
			mEngine.getScene().getLayer(3).removeEntity(upgrade[i].p_txt); upgrade[i].p_txt = null;
		}
		for (int i = 0; i < 12; i++) {
			mEngine.getScene().getLayer(3).removeEntity(interior[i].spr); interior[i].spr = null;
			mEngine.getScene().getLayer(3).removeEntity(interior[i].t_txt[0]); interior[i].t_txt[0] = null;
			mEngine.getScene().getLayer(3).removeEntity(interior[i].t_txt[1]); interior[i].t_txt[1] = null;
			mEngine.getScene().getLayer(3).removeEntity(interior[i].t_txt[2]); interior[i].t_txt[2] = null;
			mEngine.getScene().getLayer(3).removeEntity(interior[i].l_txt); interior[i].l_txt = null;
			mEngine.getScene().getLayer(3).removeEntity(interior[i].p_txt); interior[i].p_txt = null;
		}
		
		mEngine.getScene().getLayer(3).removeEntity(youhave_txt); youhave_txt = null;
		mEngine.getScene().getLayer(3).removeEntity(bank_txt); bank_txt = null;
		int max_value = 0;
		int now_value = 0;
		for (int i = 0; i < 9; i++) {
			max_value += upgrade[i].level_max;
			now_value += upgrade[i].level;
		}

		// Percentage of all upgrade levels bought, truncated. With the maxima set in
		// LoadMissionRes the total is 15, so 9 levels gives 9*100/15 = 60. max_value must not be
		// zero.
		int t_val = now_value*100/max_value;
		// No loan and every upgrade maxed is the clear state, whose end screen sits on layers 12
		// and 13.
		if(record.bank_loan == 0 && t_val == 100) {
			mEngine.getScene().getLayer(12).removeEntity(spr_gameend); spr_gameend = null;
			mEngine.getScene().getLayer(13).removeEntity(hi_turn_txt); hi_turn_txt = null;
			mEngine.getScene().getLayer(13).removeEntity(hi_money_txt); hi_money_txt = null;
		}
		else if (record.turnLimit == 1) {
			// The day cut-off depends on turnLimit: 120 days for limit 1, 75 for limit 2.
			if (record.day > 120)
			{
				mEngine.getScene().getLayer(13).removeEntity(spr_gameend); spr_gameend = null;
			}
		}
		else if (record.turnLimit == 2) {
			if (record.day > 75)
			{
				mEngine.getScene().getLayer(13).removeEntity(spr_gameend); spr_gameend = null;
			}
		}
		

		mEngine.getScene().getLayer(3).removeEntity(upgrade_txt); upgrade_txt = null;
		mEngine.getScene().getLayer(3).removeEntity(s_txt[0]); s_txt[0] = null;
		mEngine.getScene().getLayer(3).removeEntity(s_txt[1]); s_txt[1] = null;
		mEngine.getScene().getLayer(3).removeEntity(s_txt[2]); s_txt[2] = null;
		mEngine.getScene().getLayer(3).removeEntity(s_txt[3]); s_txt[3] = null;
		mEngine.getScene().getLayer(3).removeEntity(cost_txt); cost_txt = null;
		mEngine.getScene().getLayer(3).removeEntity(turn_txt); turn_txt = null;

		
		mEngine.getScene().getLayer(4).removeEntity(spr_buy); spr_buy = null;
		mEngine.getScene().getLayer(8).removeEntity(spr_check); spr_check = null;
		
		
		mEngine.getScene().getLayer(4).removeEntity(spr_intmark); spr_intmark = null;
		for(int i = 0 ; i < 5; i++) {
			mEngine.getScene().getLayer(4).removeEntity(spr_stars[i]); spr_stars[i] = null;
		}
		
		// Requests collection after dropping the references to the removed entities.
		System.gc();
		
	}
	
	public void LoadMissionRes() {
		spr_ready1 = new Sprite(0,0, mNewProlog1Region);
		mEngine.getScene().getLayer(4).addEntity(spr_ready1);
		spr_ready1.setVisible(false);
		spr_ready2 = new Sprite(0,0, mNewProlog2Region);
		mEngine.getScene().getLayer(4).addEntity(spr_ready2);
		spr_ready2.setVisible(false);
		

		spr_upgrade = new Sprite(0,0, mNewMissionRegion);
		mEngine.getScene().getLayer(1).addEntity(spr_upgrade);
		
		
		for(int i = 0; i < 20; i ++)
		{

			spr_upgicon[i] = new Sprite(0,0, mUpgiconRegion[i]);
			mEngine.getScene().getLayer(2).addEntity(spr_upgicon[i]);
			// Icons sit in rows of seven. For i = 9: column 2, row 1, so x = 162+96 = 258 and y =
			// 237-58 = 179. The 20 icons fill rows 0 to 2.
			spr_upgicon[i].setPosition(getCocosX(162+48*(i%7), 42), getCocosY(237-58*(i/7), 51));
			
		}
		
		spr_turninfo = new Sprite(147, 230, mTurninfoRegion);
		mEngine.getScene().getLayer(2).addEntity(spr_turninfo);

		
		prologOn = false;
		upgradeOn = false;
		gameClear = false;
		// Day 1 starts a new game, resetting money, loan, life, upgrades and interior, and forcing
		// turnLimit to 1.
		if(record.day == 1) {
			
			prologOn = true;
			prologPage = 0;
			spr_ready1.setVisible(true);
			
			record.total_money = 0;
			record.all_earns = 0;
			record.bank_loan = 0;
			record.today_pricelevel = 0;
			
			record.life = 10;
			
			
			for(int j=0; j<9; j++) {
				record.upgrade_level[j] = 0;
			}
			record.nowInterior_floor = 0;
			record.nowInterior_table = 0;
			record.InterioStars = 0;

			record.turnLimit = 1;

		}



		// One maximum per upgrade, in upgrade order. There must be nine entries to match the
		// loops, summing to 15.
		int uplevel_max[] = { 2, 3, 1, 4, 1, 1, 1, 1, 1};

		
		for (int i = 0; i < 9; i++) {
			upgrade[i].level = record.upgrade_level[i];
			upgrade[i].level_max = uplevel_max[i];
			upgrade[i].price = 0;
		}
		// upgradeOn and gameClear are reset to false above and not set again in this method before
		// this call. Only this call can turn them on before they are read below.
		processUpgrade();

		if (upgradeOn)
		{
			if(config.soundOn) mMissioncom.play();
		}

		for(int i = 0; i < 20; i ++)
		{
			// Icons with an index below uppage are hidden.
			if(i < uppage)
			{
				spr_upgicon[i].setVisible(false);
			}
		}
		
		// put right info detail
		
		if(uppage == 0) uppage = 1;
		spr_updetail = new Sprite(147, 230, mUpdetailRegion[uppage-1]);
		mEngine.getScene().getLayer(4).addEntity(spr_updetail);
		if(!upgradeOn) {
			spr_updetail.setVisible(false);
		}
		
		record.daily_wage = 0;
		record.daily_goods = 0;
		record.daily_rent = 0;
		record.daily_interest = 0;
		if(record.day == 1) {
			record.daily_cost = 10;
			
		} else {
			// The interest rate starts at 70 percent plus RAND(31). For example, a loan of 1000 at
			// 85 gives a daily cost of 850, cut toward zero by the int cast.
			int randomInterest = 70;
			randomInterest += RAND(31);
			record.daily_cost = (int) (record.bank_loan * randomInterest / 100.0f);
		}
		
		
		
		// The trailing spaces reserve room for longer values, since a ChangeableText's capacity
		// follows its initial string length.
		String temps = String.valueOf(record.total_money) + "$" + "    ";
		youhave_txt = new ChangeableText(0, 0, mChgFont, temps);
		youhave_txt.setColor(0f, 0f, 0f);
		mEngine.getScene().getLayer(3).addEntity(youhave_txt);
		// Centred on (325, 270), using the width measured after the text is set.
		youhave_txt.setPosition(325-youhave_txt.getWidth()/2, 270-youhave_txt.getHeight()/2);
		

		temps = String.valueOf(record.day);
		turn_txt = new Text(0, 0, mChgFont, temps, HorizontalAlign.CENTER);
		turn_txt.setColor(0f, 0f, 0f);
		mEngine.getScene().getLayer(3).addEntity(turn_txt);
		turn_txt.setPosition(325-turn_txt.getWidth()/2, 245-turn_txt.getHeight()/2);
		
		

		temps = String.valueOf(record.daily_cost) + "$" + "  ";
		cost_txt = new ChangeableText(0, 0, mChgFont, temps);
		cost_txt.setColor(0f, 0f, 0f);
		mEngine.getScene().getLayer(3).addEntity(cost_txt);
		cost_txt.setPosition(325-cost_txt.getWidth()/2, 295-cost_txt.getHeight()/2);

		int max_value = 0;
		int now_value = 0;
		for (int i = 0; i < 9; i++) {
			max_value += upgrade[i].level_max;
			now_value += upgrade[i].level;
		}
	
		// Same completion percentage as in RemoveBriefRes, recomputed from the levels just loaded.
		int price_val = now_value*100/max_value;
		// calculate food price
		if (price_val < 10) {
			record.today_price = 40;
		}
		else if (price_val < 29) {
			record.today_price = 42;
		}
		else if (price_val < 49) {
			record.today_price = 44;
		}
		else if (price_val < 69) {
			record.today_price = 46;
		}
		else if (price_val < 89) {
			record.today_price = 48;
		}
		else {
			record.today_price = 50;
		}

		// These bands differ from the price bands above. For example, 10 percent gives price 42
		// but level 0.
		if (price_val <= 10)
		{
			record.today_pricelevel = 0;
		}
		else if (price_val <= 50)
		{
			record.today_pricelevel = 1;
		}
		else
		{
			record.today_pricelevel = 2;
		}

		// Each level of upgrade 3 adds 2. At its maximum of 4 this adds 8, so the top price is 58.
		record.today_price += upgrade[3].level*2;
		
		
		if (gameClear)
			
		{
			spr_gameend = new Sprite(0,0, mEpiloggameclearRegion);
			mEngine.getScene().getLayer(12).addEntity(spr_gameend);
			
			// day-1 is shown as the number of turns used.
			hi_turn_txt = new Text(0, 0, mFont, ""+(record.day-1), HorizontalAlign.CENTER);
			hi_turn_txt.setColor(0,0,0);
			mEngine.getScene().getLayer(13).addEntity(hi_turn_txt);
			hi_turn_txt.setPosition(238-hi_turn_txt.getWidth()/2, 291-hi_turn_txt.getHeight()/2);
			
			hi_money_txt = new Text(0, 0, mFont, ""+record.all_earns, HorizontalAlign.CENTER);
			hi_money_txt.setColor(0,0,0);
			mEngine.getScene().getLayer(13).addEntity(hi_money_txt);
			hi_money_txt.setPosition(370-hi_money_txt.getWidth()/2, 291-hi_money_txt.getHeight()/2);
			
			
			if(config.soundOn) {
				mGameclear.play();
			}
		}
		
	}

	public void RemoveMissionRes() {
		mEngine.getScene().getLayer(4).removeEntity(spr_ready1); spr_ready1 = null;
		mEngine.getScene().getLayer(4).removeEntity(spr_ready2); spr_ready2 = null;
		
		mEngine.getScene().getLayer(1).removeEntity(spr_upgrade); spr_upgrade = null;
		
		for(int i = 0; i < 20; i++) {
			mEngine.getScene().getLayer(2).removeEntity(spr_upgicon[i]); spr_upgicon[i] = null;
		}
		mEngine.getScene().getLayer(2).removeEntity(spr_turninfo); spr_turninfo = null;
		
		mEngine.getScene().getLayer(4).removeEntity(spr_updetail); spr_updetail = null;
		
		mEngine.getScene().getLayer(3).removeEntity(youhave_txt); youhave_txt = null;
		mEngine.getScene().getLayer(3).removeEntity(turn_txt); turn_txt = null;
		mEngine.getScene().getLayer(3).removeEntity(cost_txt); cost_txt = null;
		
		
		// The end screen exists only when gameClear was set during loading, so removal follows the
		// same flag.
		if (gameClear)
		{
			mEngine.getScene().getLayer(12).removeEntity(spr_gameend); spr_gameend = null;
			
			mEngine.getScene().getLayer(13).removeEntity(hi_turn_txt); hi_turn_txt = null;
			mEngine.getScene().getLayer(13).removeEntity(hi_money_txt); hi_money_txt = null;
		}
		
		System.gc();
	}

    /**
     * Builds the whole play scene for a day from record, upgrade and config, then resets the day's
     * counters. Every sprite is created once and added to a numbered scene layer; most start
     * hidden and are only toggled later.
     */
    public void LoadGameplayRes() {
        boolean pigOn;
        String temps;
        int i, k = 0;

        // Stays true for the whole build and is cleared only as the last step, after every sprite
        // below exists.
        onLoadingRes = true;

        // There are sixteen message slots, each with two texts. The first is black and offset one
        // pixel right and down, under the second, cyan one, to act as a shadow. The blank strings
        // set how many characters each ChangeableText can hold later.
        for (i = 0; i < 16; i++) {
            msgInfo[i].on = false;
            msgInfo[i].mtext[0] = new ChangeableText(msgInfo[i].x + 1, msgInfo[i].y + 1,
                    mChgFont, "                  ");
            msgInfo[i].mtext[0].setColor(0, 0, 0);
            mEngine.getScene().getLayer(13).addEntity(msgInfo[i].mtext[0]);
            msgInfo[i].mtext[0].setVisible(false);
            msgInfo[i].mtext[1] = new ChangeableText(msgInfo[i].x, msgInfo[i].y, mChgFont,
                    "                  ");
            msgInfo[i].mtext[1].setColor( 0f, 1f, 1f);
            mEngine.getScene().getLayer(13).addEntity(msgInfo[i].mtext[1]);
            msgInfo[i].mtext[1].setVisible( false);
        }

        RAND(100);

        // TABLE Position init

        spr_hall = new Sprite(0, 0, mStageRegion[record.nowInterior_floor]);
        mEngine.getScene().getLayer(0).addEntity(spr_hall);

        // The table loop below reads tableX, tableY and tbl_zorder for eight tables.
        TablePosInitialize(8);

        for (i = 0; i < 8; i++) {
            tableInfo[i].on = true;
            tableInfo[i].whoSeated = -1;
            tableInfo[i].emptyDish = false;
            // Tables use y counted from the bottom of a 320-high screen, so tableY 100 places the
            // sprite at y 220.
            tableInfo[i].spr_tbl = new Sprite(tableX[i], 320 - tableY[i],
                    mTableRegion[record.nowInterior_table]);
            mEngine.getScene().getLayer(8).addEntity(tableInfo[i].spr_tbl);

            // Six empty-dish sprites share one spot on each table and all start hidden.
            for (int j = 0; j < 6; j++) {
                tableInfo[i].spr_edish[j] = new Sprite(0, 0, mEDishRegion[j]);
                mEngine.getScene().getLayer(9).addEntity(tableInfo[i].spr_edish[j]);
                // The Z order follows the table's own depth value plus 4.
                tableInfo[i].spr_edish[j].setZIndex(tbl_zorder[i] + 4);
                tableInfo[i].spr_edish[j].setPosition(getCocosX(tableX[i] + 36, 19), getCocosY
                        (tableY[i] - 27, 11));
                tableInfo[i].spr_edish[j].setVisible(false);
            }

            tableInfo[i].spr_mark = new Sprite(0, 0, mMarktableRegion);
            mEngine.getScene().getLayer(8).addEntity(tableInfo[i].spr_mark);
            tableInfo[i].spr_mark.setPosition(getCocosX(tableX[i] + 50, 16), getCocosY(tableY[i] -
                    38, 15));
            tableInfo[i].spr_mark.setVisible(false);
        }

        // 정리대 init
        recycleOn[0] = true; // 무조건 있는 것
        // Bin 0 always exists; bin 1 only with upgrade 5 at level 1. Its sprite is still built
        // below and just hidden, so index 1 is always valid.
        if (upgrade[5].level == 1) recycleOn[1] = true;
        else recycleOn[1] = false;

        spr_recycling[0] = new Sprite(0, 0, mRecyclebinRegion[0]);
        mEngine.getScene().getLayer(6).addEntity(spr_recycling[0]);
        spr_recycling[0].setPosition(getCocosX(462, 37), getCocosY(216, 76));

        spr_recycling[1] = new Sprite(0, 0, mRecyclebinRegion[1]);
        mEngine.getScene().getLayer(6).addEntity(spr_recycling[1]);
        spr_recycling[1].setPosition(getCocosX(18, 37), getCocosY(166, 76));
        if (!recycleOn[1]) spr_recycling[1].setVisible(false);

        // 주방 init
        spr_kitchen[0] = new Sprite(0, 0, mKitchenRegion[0]);
        mEngine.getScene().getLayer(6).addEntity(spr_kitchen[0]);
        spr_kitchen[0].setPosition(getCocosX(56, 114), getCocosY(29, 59));
        spr_kitchen[1] = new Sprite(0, 0, mKitchenRegion[1]);
        mEngine.getScene().getLayer(6).addEntity(spr_kitchen[1]);
        spr_kitchen[1].setPosition(getCocosX(425, 114), getCocosY(29, 59));

        // The base cooker sprites stay visible. Rows 0 and 1 of spr_cooker belong to the left
        // cooker and rows 2 and 3 to the right one, each with two hidden frames.
        spr_cookerBase[0] = new Sprite(0, 0, mCookLRegion[0]);
        mEngine.getScene().getLayer(7).addEntity(spr_cookerBase[0]);
        spr_cookerBase[0].setPosition(getCocosX(61, 80), getCocosY(53, 80));

        spr_cookerBase[1] = new Sprite(0, 0, mCookRRegion[0]);
        mEngine.getScene().getLayer(7).addEntity(spr_cookerBase[1]);
        spr_cookerBase[1].setPosition(getCocosX(425, 80), getCocosY(53, 80));

        spr_cooker[0][0] = new Sprite(0, 0, mCookLRegion[3]);
        mEngine.getScene().getLayer(7).addEntity(spr_cooker[0][0]);
        spr_cooker[0][0].setPosition(getCocosX(61, 80), getCocosY(53, 80));
        spr_cooker[0][0].setVisible(false);
        spr_cooker[0][1] = new Sprite(0, 0, mCookLRegion[4]);
        mEngine.getScene().getLayer(7).addEntity(spr_cooker[0][1]);
        spr_cooker[0][1].setPosition(getCocosX(61, 80), getCocosY(53, 80));
        spr_cooker[0][1].setVisible(false);
        spr_cooker[1][0] = new Sprite(0, 0, mCookLRegion[1]);
        mEngine.getScene().getLayer(7).addEntity(spr_cooker[1][0]);
        spr_cooker[1][0].setPosition(getCocosX(101, 80), getCocosY(39, 80));
        spr_cooker[1][0].setVisible(false);
        spr_cooker[1][1] = new Sprite(0, 0, mCookLRegion[2]);
        mEngine.getScene().getLayer(7).addEntity(spr_cooker[1][1]);
        spr_cooker[1][1].setPosition(getCocosX(101, 80), getCocosY(39, 80));
        spr_cooker[1][1].setVisible(false);

        spr_cooker[2][0] = new Sprite(0, 0, mCookRRegion[3]);
        mEngine.getScene().getLayer(7).addEntity(spr_cooker[2][0]);
        spr_cooker[2][0].setPosition(getCocosX(425, 80), getCocosY(53, 80));
        spr_cooker[2][0].setVisible(false);
        spr_cooker[2][1] = new Sprite(0, 0, mCookRRegion[4]);
        mEngine.getScene().getLayer(7).addEntity(spr_cooker[2][1]);
        spr_cooker[2][1].setPosition(getCocosX(425, 80), getCocosY(53, 80));
        spr_cooker[2][1].setVisible(false);
        spr_cooker[3][0] = new Sprite(0, 0, mCookRRegion[1]);
        mEngine.getScene().getLayer(7).addEntity(spr_cooker[3][0]);
        spr_cooker[3][0].setPosition(getCocosX(386, 80), getCocosY(32, 80));
        spr_cooker[3][0].setVisible(false);
        spr_cooker[3][1] = new Sprite(0, 0, mCookRRegion[2]);
        mEngine.getScene().getLayer(7).addEntity(spr_cooker[3][1]);
        spr_cooker[3][1].setPosition(getCocosX(386, 80), getCocosY(32, 80));
        spr_cooker[3][1].setVisible(false);

        spr_cookgbox[0] = new Sprite(0, 0, mGaugeRegion[2]);
        mEngine.getScene().getLayer(8).addEntity(spr_cookgbox[0]);
        // With the scale center at x 0 the left edge stays fixed when the gauge is scaled
        // horizontally.
        spr_cookgbox[0].setScaleCenter(0.0f, 0.5f);
        spr_cookgbox[0].setVisible(false);

        spr_cookgbar[0] = new Sprite(0, 0, mGaugeRegion[3]);
        mEngine.getScene().getLayer(8).addEntity(spr_cookgbar[0]);
        spr_cookgbar[0].setScaleCenter(0.0f, 0.5f);
        spr_cookgbar[0].setVisible(false);

        spr_cookgbox[1] = new Sprite(0, 0, mGaugeRegion[2]);
        mEngine.getScene().getLayer(8).addEntity(spr_cookgbox[1]);
        spr_cookgbox[1].setScaleCenter(0.0f, 0.5f);
        spr_cookgbox[1].setVisible(false);

        spr_cookgbar[1] = new Sprite(0, 0, mGaugeRegion[3]);
        mEngine.getScene().getLayer(8).addEntity(spr_cookgbar[1]);
        spr_cookgbar[1].setScaleCenter(0.0f, 0.5f);
        spr_cookgbar[1].setVisible(false);

        // Food Table info init
        ftableX[0] = 93;
        ftableY[0] = 59;
        ftableX[1] = 392;
        ftableY[1] = 59;
        ftableX[2] = 159;
        ftableY[2] = 27;
        ftableX[3] = 323;
        ftableY[3] = 27;
        ftableX[4] = 34;
        ftableY[4] = 94;
        ftableX[5] = 451;
        ftableY[5] = 94;

        // Upgrade 3 at levels 0 to 4 opens 2 to 6 food tables (k = level + 2). Any other level
        // leaves k at 0, which closes all six.
        if (upgrade[3].level == 0) k = 2;
        else if (upgrade[3].level == 1) k = 3;
        else if (upgrade[3].level == 2) k = 4;
        else if (upgrade[3].level == 3) k = 5;
        else if (upgrade[3].level == 4) k = 6;

        for (i = 0; i < 6; i++) {
            if (i < k) {
                foodtable[i].on = true;
                // Type runs from 1, so table i uses dish region i.
                foodtable[i].type = i + 1;
                // Upgrade 2 at level 1 starts each open table with two dishes instead of one.
                // Slots at or past foodCount are hidden below.
                if (upgrade[2].level == 1) foodtable[i].foodCount = 2;
                else foodtable[i].foodCount = 1;
                foodtable[i].waitingGuestCount = 0;

                for (int j = 0; j < 6; j++) {
                    foodtable[i].spr[j] = new Sprite(0, 0, mDishRegion[foodtable[i].type -
                            1]);
                    mEngine.getScene().getLayer(7).addEntity(foodtable[i].spr
                            [j]);
                    // Column j % 3 and row j / 3 form a 3x2 stack, mirrored for right-side tables.
                    // For table 0 and j = 4, x is 93 + 8 - 9 = 92 and y is 59 + 22 - 4 - 5 = 72.
                    if (i % 2 == 0)
                        foodtable[i].spr[j].setPosition(getCocosX(ftableX[i] + (j % 3) * 8 -
                                        (j / 3) * 9,
                                mDishRegion[foodtable[i].type - 1].getWidth()), getCocosY(ftableY[i]
                                + 22 - (j % 3) * 4 - (j / 3) * 5, mDishRegion[foodtable[i].type -
                                1].getHeight()));
                    else
                        foodtable[i].spr[j].setPosition( getCocosX( ftableX[i] - (j % 3) * 8
                                        + (j / 3) * 9,
                                mDishRegion[foodtable[i].type - 1].getWidth()), getCocosY(ftableY[i]
                                        + 22 - (j % 3) * 4 - (j / 3) * 5,
                                mDishRegion[foodtable[i].type - 1].getHeight()));
                    if (j >= foodtable[i].foodCount) foodtable[i].spr[j].setVisible( false);
                }
            } else {
                foodtable[i].on = false;
                foodtable[i].foodCount = 0;

                // Marks are packed from index 0. With k = 4, tables 4 and 5 use marks 0 and 1.
                spr_ftablemark[i - k] = new Sprite(0, 0, mMarkXRegion);
                mEngine.getScene().getLayer(8).addEntity(spr_ftablemark[i -
                        k]);
                spr_ftablemark[i - k].setPosition(getCocosX(ftableX[i], mMarkXRegion.getWidth
                        ()), getCocosY(ftableY[i] + 14, mMarkXRegion.getHeight()));
            }
        }

        // Beverage machine
        drinkMachine[0].on = true;
        if (upgrade[4].level == 1) drinkMachine[1].on = true;
        else drinkMachine[1].on = false;

        // Each machine starts at beverage level 5, or at 0 in the tutorial. Both machines are
        // built even when machine 1 is off; it is only hidden.
        for (i = 1; i >= 0; i--) {
            drinkMachine[i].beverageLevel = 5;
            drinkMachine[i].waitingGuestCount = 0;
            if (tutorialOn == true) drinkMachine[i].beverageLevel = 0;

            if (i == 0) {
                drinkMachine[i].x = 16;
                drinkMachine[i].y = 238;
            } else {
                drinkMachine[i].x = 55;
                drinkMachine[i].y = 283;
            }

            drinkMachine[i].spr = new Sprite(0, 0, mBeveragemachineRegion);
            mEngine.getScene().getLayer(6).addEntity(drinkMachine[i].spr);
            drinkMachine[i].spr.setPosition( getCocosX(drinkMachine[i].x, mBeveragemachineRegion
                    .getWidth()), getCocosY(drinkMachine[i].y, mBeveragemachineRegion.getHeight()));
            if (!drinkMachine[i].on) drinkMachine[i].spr.setVisible(false);

            for (int j = 0; j < 5; j++) {
                drinkMachine[i].spr_beverage[j] = new Sprite(0, 0, mBeverageRegion[i][j]);
                mEngine.getScene().getLayer(7).addEntity(drinkMachine[i]
                        .spr_beverage[j]);
                drinkMachine[i].spr_beverage[j].setPosition(getCocosX(drinkMachine[i].x + 1,
                        39), getCocosY(drinkMachine[i].y + 9, 38));
                drinkMachine[i].spr_beverage[j].setVisible(false);
            }
            if (drinkMachine[i].on) {
                // The shown frame is level - 1, so level 5 shows frame 4. The tutorial check keeps
                // level 0 from indexing frame -1.
                if (!tutorialOn)
                    drinkMachine[i].spr_beverage[drinkMachine[i].beverageLevel - 1]
                            .setVisible(true);
            }
        }

        // 관리자용 beverage info init
        if (upgrade[4].level == 1) tbeverageLevel = 10;
        else tbeverageLevel = 5;
        if (tutorialOn == true) tbeverageLevel = 0;

        // payup machine
        if (upgrade[6].level == 1) payMachine[0].on = true;
        else payMachine[0].on = false;
        if (upgrade[7].level == 1) payMachine[1].on = true;
        else payMachine[1].on = false;

        payMachine[1].x = 320;
        payMachine[1].y = 299;
        payMachine[1].spr = new Sprite(0, 0, mWinebarRegion);
        mEngine.getScene().getLayer(6).addEntity(payMachine[1].spr);
        payMachine[1].spr.setPosition(getCocosX(payMachine[1].x, mWinebarRegion.getWidth()),
                getCocosY(payMachine[1].y, mWinebarRegion.getHeight()));
        if (!payMachine[1].on) payMachine[1].spr.setVisible( false);

        payMachine[0].x = 365;
        payMachine[0].y = 282;
        payMachine[0].spr = new Sprite(0, 0, mCoffeemachineRegion);
        mEngine.getScene().getLayer(6).addEntity(payMachine[0].spr);
        payMachine[0].spr.setPosition(getCocosX(payMachine[0].x, mCoffeemachineRegion.getWidth()),
                getCocosY(payMachine[0].y, mCoffeemachineRegion.getHeight()));
        if (!payMachine[0].on) payMachine[0].spr.setVisible(false);

        // The piano and pianist exist only with upgrade 8 at level 1. Without it those sprites and
        // pianoTimer are not set here, while pianoOn is always reset.
        if (upgrade[8].level == 1) {
            spr_piano = new Sprite(0, 0, mPianoRegion);
            mEngine.getScene().getLayer(6).addEntity(spr_piano);
            spr_piano.setPosition(getCocosX(418, mPianoRegion.getWidth()), getCocosY(247, mPianoRegion.getHeight()));

            spr_pianoman[0] = new Sprite(0, 0, mPianistRegion[0]);
            mEngine.getScene().getLayer(7).addEntity(spr_pianoman[0]);
            spr_pianoman[0].setPosition(getCocosX(402, mPianistRegion[0].getWidth()), getCocosY
                    (239, mPianistRegion[0].getHeight()));
            spr_pianoman[0].setVisible( false);
            spr_pianoman[1] = new Sprite(0, 0, mPianistRegion[1]);
            mEngine.getScene().getLayer(7).addEntity(spr_pianoman[1]);
            spr_pianoman[1].setPosition(getCocosX(402, mPianistRegion[1].getWidth()), getCocosY
                    (239, mPianistRegion[1].getHeight()));
            spr_pianoman[1].setVisible(false);

            pianoTimer = 0;
        }
        pianoOn = false;

        spr_resgirl[0] = new Sprite(0, 0, mResgirlRegion[0]);
        mEngine.getScene().getLayer(12).addEntity(spr_resgirl[0]);
        spr_resgirl[0].setPosition(getCocosX(93, 137), getCocosY(100, 229));
        spr_resgirl[0].setVisible(false);
        spr_resgirl[1] = new Sprite(0, 0, mResgirlRegion[1]);
        mEngine.getScene().getLayer(12).addEntity(spr_resgirl[1]);
        spr_resgirl[1].setPosition(getCocosX(93, 137), getCocosY(100, 229));
        spr_resgirl[1].setVisible(false);
        spr_resgirl[2] = new Sprite(0, 0, mResgirlRegion[2]);
        mEngine.getScene().getLayer(12).addEntity(spr_resgirl[2]);
        spr_resgirl[2].setPosition(getCocosX(93,137), getCocosY(100, 229));
        spr_resgirl[2].setVisible(false);

        // Only game types 0 and 1 get a result panel; any other value leaves spr_respan as it was.
        if (record.gameType == 0) {
            spr_respan = new Sprite(0, 0, mRespanRegion);
            mEngine.getScene().getLayer(12).addEntity(spr_respan);
            spr_respan.setPosition(getCocosX(240, mRespanRegion.getWidth()), getCocosY(160,
                    mRespanRegion.getHeight()));
            spr_respan.setVisible( false);
        } else if (record.gameType == 1) {
            spr_respan = new Sprite(0, 0, mResult2Region);
            mEngine.getScene().getLayer(12).addEntity(spr_respan);
            spr_respan.setPosition(getCocosX(240, mRespanRegion.getWidth()), getCocosY(160,
                    mRespanRegion.getHeight()));
            spr_respan.setVisible( false);
        }

        spr_missionft[0] = new Sprite(0, 0, mFTSuccessRegion);
        mEngine.getScene().getLayer(13).addEntity(spr_missionft[0]);
        spr_missionft[0].setPosition(getCocosX(291, mFTSuccessRegion.getWidth()), getCocosY(110, mFTSuccessRegion.getHeight()));
        spr_missionft[0].setVisible( false);
        spr_missionft[1] = new Sprite(0, 0, mFTFailureRegion);
        mEngine.getScene().getLayer(13).addEntity(spr_missionft[1]);
        spr_missionft[1].setPosition(getCocosX(291, mFTFailureRegion.getWidth()), getCocosY(110, mFTFailureRegion.getHeight()));
        spr_missionft[1].setVisible( false);

        SetMapInfo();

        // 손님 입장
        int switchNo;
        // The first guest type falls in 1 to 6. The following ones cycle through 1 to 8, skipping
        // 7, which is kept for the pig. Starting at 6, seats get 6, 8, 1, 2, 3, 4, 5.
        int type_guestNo = RAND(6) + 1;

        // From day 15 to 49 there is a 50% chance, and from day 50 it is always on. The pig is
        // seated in either case; pigOn only moves it from seat 7 to seat 5.
        pigOn = false;
        if ((record.day >= 15) && (record.day < 50)) {
            switchNo = RAND(100);
            if (switchNo < 50) pigOn = true;
        } else if (record.day >= 50) {
            pigOn = true;
        }

        for (i = 0; i < 8; i++) {
            if (pigOn) {
                if (i == 5) {
                    setNewGuest(i, 7); //pig guest
                } else {
                    setNewGuest(i, type_guestNo++);
                    // The wrap to 1 is checked before the skip of 7, so 9 becomes 1 and 7 becomes
                    // 8.
                    if (type_guestNo > 8) type_guestNo = 1;
                    if (type_guestNo == 7) type_guestNo++;
                }
            } else {
                if (i == 7) {
                    setNewGuest(i, 7); //pig guest
                } else {
                    setNewGuest(i, type_guestNo++);
                    if (type_guestNo > 8) type_guestNo = 1;
                    if (type_guestNo == 7) type_guestNo++;
                }
            }
        }

        // Upgrade 1 at level 2 or more raises the limit from 2 to 4.
        if (upgrade[1].level >= 2) GATHERED_DISH_LIMIT = 4;
        else GATHERED_DISH_LIMIT = 2;

        // first worker setting
        setWorker();

        // 140 seconds matches the "2:20" text drawn at start.
        playTimer = 140;
        temps = "2:20";
        // Five copies of the clock. Four black ones are shifted one pixel left, right, down and up
        // to form an outline. The fifth, white and centred at 430,10, is added last.
        for (i = 0; i < 5; i++) {
            ptimer_txt[i] = new ChangeableText(0, 0, mChgFont, temps);
            ptimer_txt[i].setColor(0, 0, 0);
            mEngine.getScene().getLayer(12).addEntity(ptimer_txt[i]);
            // Positions here and below subtract half the size, so the given point is the text's
            // centre.
            ptimer_txt[i].setPosition(430 - ptimer_txt[i].getWidth() / 2, 10 - ptimer_txt[i].getHeight() / 2);
        }
        ptimer_txt[0].setPosition(429 - ptimer_txt[0].getWidth() / 2, 10 - ptimer_txt[0].getHeight() / 2);
        ptimer_txt[1].setPosition(431 - ptimer_txt[1].getWidth() / 2, 10 - ptimer_txt[1].getHeight() / 2);
        ptimer_txt[2].setPosition(430 - ptimer_txt[2].getWidth() / 2, 11 - ptimer_txt[2].getHeight() / 2);
        ptimer_txt[3].setPosition(430 - ptimer_txt[3].getWidth() / 2, 9 - ptimer_txt[3].getHeight() / 2);
        ptimer_txt[4].setColor(1f, 1f, 1f);

        // Game type 0 starts the profit at minus the daily cost, so a cost of 300 shows "-300".
        // Game type 1 shows progress as "0 / cost". The padding leaves room for longer values.
        if (record.gameType == 0) temps = (0 - record.daily_cost) + "   ";
        else if (record.gameType == 1) temps = "    0 / " + record.daily_cost + " ";

        prof_txt = new ChangeableText(0, 0, mChgFont, temps);
        prof_txt.setColor(0.08235294f, 0.38039216f, 0.5803922f);
        mEngine.getScene().getLayer(12).addEntity(prof_txt);
        prof_txt.setPosition(251 - prof_txt.getWidth() / 2, 297 - prof_txt.getHeight() / 2);
        prof2_txt = new ChangeableText(0, 0, mChgFont, temps);
        prof2_txt.setColor( 0.08235294f, 0.38039216f, 0.5803922f);
        mEngine.getScene().getLayer(12).addEntity(prof2_txt);
        prof2_txt.setPosition(284 - prof2_txt.getWidth() / 2, 297 - prof2_txt.getHeight() / 2);
        // Game type 1 shows both texts and shifts prof_txt left to 227 to make room for prof2_txt
        // at 284.
        if (record.gameType == 0) prof2_txt.setVisible(false);
        else if (record.gameType == 1) prof_txt.setPosition(227 - prof_txt.getWidth() / 2, 297 - prof_txt.getHeight() / 2);

        temps = (record.day) + "   ";
        turn_txt = new ChangeableText(0, 0, mFont, temps);
        turn_txt.setColor(1, 1, 1);
        mEngine.getScene().getLayer(12).addEntity(turn_txt);
        turn_txt.setPosition(241 - turn_txt.getWidth() / 2, 95 - turn_txt.getHeight() / 2);
        turn_txt.setVisible(false);

        sale_txt = new ChangeableText(0, 0, mChgFont, "       ");
        sale_txt.setColor(1, 1, 1);
        mEngine.getScene().getLayer(13).addEntity(sale_txt);
        sale_txt.setPosition(330 - sale_txt.getWidth() / 2, 128 - sale_txt.getHeight() / 2);
        sale_txt.setVisible(false);

        cost_txt = new ChangeableText(0, 0, mChgFont, "      ");
        cost_txt.setColor(1, 1, 1);
        mEngine.getScene().getLayer(13).addEntity(cost_txt);
        cost_txt.setPosition(330 - cost_txt.getWidth() / 2, 151 - cost_txt.getHeight() / 2);
        cost_txt.setVisible(false);

        profit_txt = new ChangeableText(0, 0, mChgFont, "      ");
        profit_txt.setColor(1, 1, 1);
        mEngine.getScene().getLayer(13).addEntity(profit_txt);
        profit_txt.setPosition(330 - profit_txt.getWidth() / 2, 200 - profit_txt.getHeight() / 2);
        profit_txt.setVisible(false);

        tmoney_txt = new ChangeableText(0, 0, mChgFont, "      ");
        tmoney_txt.setColor(0, 0, 0);
        mEngine.getScene().getLayer(13).addEntity(tmoney_txt);
        tmoney_txt.setPosition(356 - tmoney_txt.getWidth() / 2, 262 - tmoney_txt.getHeight() / 2);
        tmoney_txt.setVisible(false);

        if (record.gameType == 0) {
            spr_uiprofit = new Sprite(0, 0, mUIProfitlifeRegion);
            mEngine.getScene().getLayer(11).addEntity(spr_uiprofit);
            spr_uiprofit.setPosition(getCocosX(240, mUIProfitlifeRegion.getWidth()), getCocosY
                    (16, mUIProfitlifeRegion.getHeight()));
        } else if (record.gameType == 1) {
            spr_uiprofit = new Sprite(0, 0, mUIProfitlife2Region);
            mEngine.getScene().getLayer(11).addEntity(spr_uiprofit);
            spr_uiprofit.setPosition(getCocosX(240, mUIProfitlife2Region.getWidth()), getCocosY
                    (16, mUIProfitlife2Region.getHeight()));
        }

        // Up to ten hearts, 14 pixels apart from x 177. Hearts at index record.life or above are
        // hidden, so a life above 10 still shows ten.
        for (i = 0; i < 10; i++) {
            spr_life[i] = new Sprite(0, 0, mHeartRegion);
            mEngine.getScene().getLayer(12).addEntity(spr_life[i]);
            spr_life[i].setPosition(getCocosX(i * 14 + 177, mHeartRegion.getWidth()),
                    getCocosY(8, mHeartRegion.getHeight()));
            if (i >= record.life) spr_life[i].setVisible( false);
        }

        // k is reused here as a loop counter; the open-table count is no longer needed. There are
        // pooled effects: two life-loss effects with ten frames, six money blings with four, and
        // two dish puffs with five.
        for (i = 0; i < 2; i++) {
            lifelosteffect[i].on = false;
            for (k = 0; k < 10; k++) {
                lifelosteffect[i].spr_eff[k] = new Sprite(0, 0, mLifeburnRegion[k]);
                mEngine.getScene().getLayer(12).addEntity(lifelosteffect[i].spr_eff[k]);
                lifelosteffect[i].spr_eff[k].setVisible(false);
            }
        }

        for (i = 0; i < 6; i++) {
            blingeffect[i].on = false;
            for (k = 0; k < 4; k++) {
                blingeffect[i].spr_eff[k] = new Sprite(0, 0, mMoneyblingRegion[k]);
                mEngine.getScene().getLayer(11).addEntity(blingeffect[i].spr_eff
                        [k]);
                blingeffect[i].spr_eff[k].setVisible( false);
            }
        }

        for (i = 0; i < 2; i++) {
            fungeffect[i].on = false;
            for (k = 0; k < 5; k++) {
                fungeffect[i].spr_eff[k] = new Sprite(0, 0, mDishfungRegion[k]);
                mEngine.getScene().getLayer(12).addEntity(fungeffect[i].spr_eff[k]);
                fungeffect[i].spr_eff[k].setVisible( false);
            }
        }


        // The six worker step numbers and the three per cooker share the first waynum regions but
        // are separate sprites.
        for (i = 0; i < 6; i++) {
            spr_waynum[i] = new Sprite(0, 0, mWaynumRegion[i]);
            mEngine.getScene().getLayer(11).addEntity(spr_waynum[i]);
            spr_waynum[i].setVisible(false);
        }
        for (i = 0; i < 3; i++) {
            spr_lcookwaynum[i] = new Sprite(0, 0, mWaynumRegion[i]);
            mEngine.getScene().getLayer(11).addEntity(spr_lcookwaynum[i]);
            spr_lcookwaynum[i].setVisible(false);
            spr_rcookwaynum[i] = new Sprite(0, 0, mWaynumRegion[i]);
            mEngine.getScene().getLayer(11).addEntity(spr_rcookwaynum[i]);
            spr_rcookwaynum[i].setVisible( false);
        }

        spr_penalty = new Sprite(11, 69, mPenaltyRegion);
        mEngine.getScene().getLayer(13).addEntity(spr_penalty);
        spr_penalty.setVisible(false);

        spr_gameover = new Sprite(0, 0, mEpiloggameoverRegion);
        mEngine.getScene().getLayer(13).addEntity(spr_gameover);
        spr_gameover.setVisible( false);


        sales = 0;
        // Each price level adds 5, so a base of 20 at level 2 gives 30. A higher level shortens
        // the angry limit from 450 to 240 to 120. A level outside 0 to 2 leaves the limit
        // unchanged.
        today_price = record.today_price + record.today_pricelevel * 5;
        if (record.today_pricelevel == 0) ANGRY_TIMER_LIMIT = 450; //가장 유리한 가격
        else if (record.today_pricelevel == 1) ANGRY_TIMER_LIMIT = 240;
        else if (record.today_pricelevel == 2) ANGRY_TIMER_LIMIT = 120; //가장 불리한 가격

        damagedTurnOver = false;
        gameClear = false;
        gameOver = false;
        workerWayCount = 0;
        lcookerWayCount = 0;
        rcookerWayCount = 0;
        lcookerTimer = 0;
        rcookerTimer = 0;
        // Upgrade 0 shortens cooking from 150 to 90 to 60. Other levels keep the earlier value.
        if (upgrade[0].level == 0) cookerTimerMax = 150;
        else if (upgrade[0].level == 1) cookerTimerMax = 90;
        else if (upgrade[0].level == 2) cookerTimerMax = 60;

        if (tutorialOn) {
            // Tutorial texts 0 to 12 are built at the origin, and 13 and 14 at fixed spots, so
            // spr_tutortxt needs at least 15 slots.
            for (i = 0; i < 13; i++) {
                spr_tutortxt[i] = new Sprite(0, 0,  mTutortxtRegion[i]);
                mEngine.getScene().getLayer(13).addEntity(spr_tutortxt[i]);
                spr_tutortxt[i].setVisible( false);
            }
            spr_tutortxt[13] = new Sprite( 61, 247, mTutortxtRegion[13]);
            mEngine.getScene().getLayer(13).addEntity(spr_tutortxt[13]);
            spr_tutortxt[13].setVisible(false);
            spr_tutortxt[14] = new Sprite( 121, 247, mTutortxtRegion[14]);
            mEngine.getScene().getLayer(13).addEntity(spr_tutortxt[14]);
            spr_tutortxt[14].setVisible(false);
            spr_tutorCircle = new Sprite(0, 0, mTutorCircleRegion);
            mEngine.getScene().getLayer(12).addEntity(spr_tutorCircle);
            spr_tutorCircle.setVisible(false);
            tutorPause = false;
        }

        pauseOn = false;
        // The two pause frames sit at one spot; only frame 0 shows at first.
        spr_pause[0] = new Sprite(0, 0, mPauseRegion[0]);
        mEngine.getScene().getLayer(8).addEntity(spr_pause[0]);
        spr_pause[0].setPosition(getCocosX(468, 20), getCocosY(309, 20));
        spr_pause[1] = new Sprite(0, 0, mPauseRegion[1]);
        mEngine.getScene().getLayer(8).addEntity(spr_pause[1]);
        spr_pause[1].setPosition(getCocosX(468, 20), getCocosY(309, 20));
        spr_pause[1].setVisible( false);

        if (record.gameType == 0) {
            spr_tips = new Sprite(8, 5, mTipbuffetRegion);
            mEngine.getScene().getLayer(13).addEntity(spr_tips);
            spr_tips.setVisible(false);
        } else if (record.gameType == 1) {
            spr_tips = new Sprite(57, 38, mTip2Region);
            mEngine.getScene().getLayer(13).addEntity(spr_tips);
            spr_tips.setVisible(false);
        }

        spr_greenbonus = new Sprite(11, 69, mGreenbonusRegion);
        mEngine.getScene().getLayer(13).addEntity(spr_greenbonus);
        spr_greenbonus.setVisible( false);

        // From floor interior 2 on, the full-screen ad is shown and the music does not start.
        if (record.nowInterior_floor >= 2) liteEnds = true;
        else liteEnds = false;

        spr_fullad = new Sprite(0, 0, mFullad2Region);
        mEngine.getScene().getLayer(13).addEntity(spr_fullad);
        spr_fullad.setVisible(liteEnds);

        gameTimer = 0;
        if (liteEnds == false) if (config.soundOn) mBgm.play();
        // Cleared only after every sprite and counter above is in place.
        onLoadingRes = false;
    }

	//////////////////////////////////////////////////////
	// Functions - Basic
    public void RemoveGameplayRes(){
    	int i, j;
    	
    	///////////////////////////////////////////////////////////////
    	// MsgInfo remove
    	for (i=0;i<16;i++){
    		mEngine.getScene().getLayer(13).removeEntity(msgInfo[i].mtext[0]);
			mEngine.getScene().getLayer(13).removeEntity(msgInfo[i].mtext[1]);
			msgInfo[i].mtext[0] = null;
			msgInfo[i].mtext[1] = null;
    	}
    	
        ///////////////////////////////////////////////////////////////
    	// spr_Hall remove
    	mEngine.getScene().getLayer(0).removeEntity(spr_hall);
    	spr_hall = null;
    	
    	///////////////////////////////////////////////////////////////
    	// TableInfo remove
    	for (i=0;i<8;i++){
    		tableInfo[i].on = false;
			mEngine.getScene().getLayer(8).removeEntity(tableInfo[i].spr_tbl);
			tableInfo[i].spr_tbl = null;
			for (j=0;j<6;j++){
				mEngine.getScene().getLayer(9).removeEntity(tableInfo[i].spr_edish[j]);
				tableInfo[i].spr_edish[j] = null;
			}
			mEngine.getScene().getLayer(8).removeEntity(tableInfo[i].spr_mark);
			tableInfo[i].spr_mark = null;
    	}
    	
		///////////////////////////////////////////////////////////////
    	// spr_Kitchen remove
    	// 키트렌(라면이 나오는곳) 지우기
    	mEngine.getScene().getLayer(6).removeEntity(spr_recycling[0]);
    	spr_recycling[0] = null;
    	mEngine.getScene().getLayer(6).removeEntity(spr_recycling[1]);
    	spr_recycling[1] = null;
    	mEngine.getScene().getLayer(6).removeEntity(spr_kitchen[0]);
    	spr_kitchen[0] = null;
    	mEngine.getScene().getLayer(6).removeEntity(spr_kitchen[1]);
    	spr_kitchen[1] = null;
    	
		///////////////////////////////////////////////////////////////
    	// spr_Cooker remove
    	// 냉면 머신하고 야채 나오는곳 지우기   	
    	mEngine.getScene().getLayer(7).removeEntity(spr_cookerBase[0]);
    	spr_cookerBase[0] = null;
    	mEngine.getScene().getLayer(7).removeEntity(spr_cookerBase[1]);
    	spr_cookerBase[1] = null;
    	
    	mEngine.getScene().getLayer(7).removeEntity(spr_cooker[0][0]);
    	mEngine.getScene().getLayer(7).removeEntity(spr_cooker[0][1]);
    	mEngine.getScene().getLayer(7).removeEntity(spr_cooker[1][0]);
    	mEngine.getScene().getLayer(7).removeEntity(spr_cooker[1][1]);
    	mEngine.getScene().getLayer(7).removeEntity(spr_cooker[2][0]);
    	mEngine.getScene().getLayer(7).removeEntity(spr_cooker[2][1]);
    	mEngine.getScene().getLayer(7).removeEntity(spr_cooker[3][0]);
    	mEngine.getScene().getLayer(7).removeEntity(spr_cooker[3][1]);
    	spr_cooker[0][0] = null;
    	spr_cooker[0][1] = null;
    	spr_cooker[1][0] = null;
    	spr_cooker[1][1] = null;
    	spr_cooker[2][0] = null;
    	spr_cooker[2][1] = null;
    	spr_cooker[3][0] = null;
    	spr_cooker[3][1] = null;
    	
		///////////////////////////////////////////////////////////////
    	// spr_Cookgbox, spr_cookgbar remove
    	mEngine.getScene().getLayer(8).removeEntity(spr_cookgbox[0]);
    	spr_cookgbox[0] = null;
    	mEngine.getScene().getLayer(8).removeEntity(spr_cookgbar[0]);
    	spr_cookgbar[0] = null;
    	
    	mEngine.getScene().getLayer(8).removeEntity(spr_cookgbox[1]);
    	spr_cookgbox[1] = null;
    	mEngine.getScene().getLayer(8).removeEntity(spr_cookgbar[1]);
    	spr_cookgbar[1] = null;
    	
		///////////////////////////////////////////////////////////////
    	// Food Table remove
    	// 야채, 라면 사리통
    	int wayNum = 0;
    	
    	     // upgrade[3].level 0 to 4 opens 2 to 6 food tables. Any other level leaves wayNum at
    	     // 0, and all six tables then take the mark branch below.
    	     if (upgrade[3].level==0) wayNum = 2;
    	else if(upgrade[3].level==1) wayNum = 3;
    	else if(upgrade[3].level==2) wayNum = 4;
    	else if(upgrade[3].level==3) wayNum = 5;
    	else if(upgrade[3].level==4) wayNum = 6;
    	
    	// Tables below wayNum own six sprites on layer 7. Tables from wayNum up own only one mark,
    	// indexed from 0: with wayNum=3, tables 3, 4 and 5 use marks 0, 1 and 2.
    	for (i=0;i<6;i++){
    		if (i>=wayNum){
    			foodtable[i].on = false;
    			mEngine.getScene().getLayer(8).removeEntity(spr_ftablemark[i-wayNum]);
    			spr_ftablemark[i-wayNum] = null;
    		}
    		else{
    			foodtable[i].on = false;
    			for (j=0;j<6;j++){
    				mEngine.getScene().getLayer(7).removeEntity(foodtable[i].spr[j]);
    				foodtable[i].spr[j] = null;
    			}
    		}
    	}
    	
		///////////////////////////////////////////////////////////////
    	// drink, payMachine remove
    	// 음료수 버튼 2개 지우기
    	for (i=1;i>=0;i--){
    		mEngine.getScene().getLayer(6).removeEntity(drinkMachine[i].spr);
    		drinkMachine[i].spr = null;
    		for (j=0;j<5;j++){
    			mEngine.getScene().getLayer(7).removeEntity(drinkMachine[i].spr_beverage[j]);
    			drinkMachine[i].spr_beverage[j] = null;
    		}
    	}
    	
    	// 결제기 지우기
    	mEngine.getScene().getLayer(6).removeEntity(payMachine[1].spr);
		payMachine[1].spr = null;
		mEngine.getScene().getLayer(6).removeEntity(payMachine[0].spr);
		payMachine[0].spr = null;
			
		///////////////////////////////////////////////////////////////
    	// spr_piano remove
		// 피아노
		if (upgrade[8].level==1){
			mEngine.getScene().getLayer(6).removeEntity(spr_piano);
			spr_piano = null;
			mEngine.getScene().getLayer(7).removeEntity(spr_pianoman[0]);
			spr_pianoman[0] = null;
			mEngine.getScene().getLayer(7).removeEntity(spr_pianoman[1]);
			spr_pianoman[1] = null;
		}
		
		///////////////////////////////////////////////////////////////
    	// spr_resgirl remove
		mEngine.getScene().getLayer(12).removeEntity(spr_resgirl[0]);
		spr_resgirl[0] = null;
		mEngine.getScene().getLayer(12).removeEntity(spr_resgirl[1]);
		spr_resgirl[1] = null;
		mEngine.getScene().getLayer(12).removeEntity(spr_resgirl[2]);
		spr_resgirl[2] = null;
		
    	mEngine.getScene().getLayer(12).removeEntity(spr_respan);
		spr_respan = null;
		
		///////////////////////////////////////////////////////////////
    	// spr_Mission remove
		mEngine.getScene().getLayer(13).removeEntity(spr_missionft[0]);
		spr_missionft[0] = null;
		mEngine.getScene().getLayer(13).removeEntity(spr_missionft[1]);
		spr_missionft[1] = null;
		
		///////////////////////////////////////////////////////////////
    	// Guest  remove
		// 게스트
    	for (i=0;i<8;i++){
    		removeGuest(i);
    	}
    	
		///////////////////////////////////////////////////////////////
    	// Worker remove
		// 종업원
    	if (upgrade[1].level>=2) GATHERED_DISH_LIMIT = 4;
        else 							  GATHERED_DISH_LIMIT = 2;

        removeWorker();
        
		///////////////////////////////////////////////////////////////
    	// Text remove
		// 각종 텍스트정보 지우기
    	for (i=0;i<5;i++){
    		mEngine.getScene().getLayer(12).removeEntity(ptimer_txt[i]);
    		ptimer_txt[i] = null;
    	}
    	
    	mEngine.getScene().getLayer(12).removeEntity(prof_txt);
    	prof_txt = null;
    	
    	mEngine.getScene().getLayer(12).removeEntity(prof2_txt);
    	prof2_txt = null;
    	
    	mEngine.getScene().getLayer(12).removeEntity(turn_txt);
    	turn_txt = null;
    	
    	mEngine.getScene().getLayer(13).removeEntity(sale_txt);
    	sale_txt = null;
    	
    	mEngine.getScene().getLayer(13).removeEntity(cost_txt);
    	cost_txt = null;
    	
    	mEngine.getScene().getLayer(13).removeEntity(profit_txt);
    	profit_txt = null;
    	
    	mEngine.getScene().getLayer(13).removeEntity(tmoney_txt);
    	tmoney_txt = null;
    	
    	// UI Profit Sprite
    	mEngine.getScene().getLayer(11).removeEntity(spr_uiprofit);
    	spr_uiprofit = null;
		
		///////////////////////////////////////////////////////////////
    	// Lives remove
		// 라이프 지우기
    	for (i=0;i<10;i++){
    		mEngine.getScene().getLayer(12).removeEntity(spr_life[i]);
    		spr_life[i] = null;
    	}
    	
		///////////////////////////////////////////////////////////////
    	// Effect remove
		// LifeLost Effect
		for (i=0;i<2;i++){
			for (j=0;j<10;j++){
				mEngine.getScene().getLayer(12).removeEntity(lifelosteffect[i].spr_eff[j]);
				lifelosteffect[i].spr_eff[j] = null;
			}
		}
		
		// Bling Effect
		for (i=0;i<6;i++){
			for (j=0;j<4;j++){
				mEngine.getScene().getLayer(11).removeEntity(blingeffect[i].spr_eff[j]);
				blingeffect[i].spr_eff[j] = null;
			}
		}
		
		// Fung Effect
		for (i=0;i<2;i++){
			for (j=0;j<5;j++){
				mEngine.getScene().getLayer(12).removeEntity(fungeffect[i].spr_eff[j]);
				fungeffect[i].spr_eff[j] = null;
			}
		}
		
		///////////////////////////////////////////////////////////////
		// Waynum
		// 방향 순서 화살표 지우기
		for (i=0;i<6;i++){
    		mEngine.getScene().getLayer(11).removeEntity(spr_waynum[i]);
    		spr_waynum[i] = null;
    	}
		for (i=0;i<3;i++){
			mEngine.getScene().getLayer(11).removeEntity(spr_lcookwaynum[i]);
    		spr_lcookwaynum[i] = null;
			mEngine.getScene().getLayer(11).removeEntity(spr_rcookwaynum[i]);
    		spr_rcookwaynum[i] = null;
		}
		
		///////////////////////////////////////////////////////////////
		// Penalty
		mEngine.getScene().getLayer(13).removeEntity(spr_penalty);
		spr_penalty = null;
		
		// Game Over
		mEngine.getScene().getLayer(13).removeEntity(spr_gameover);
		spr_gameover = null;
		
		///////////////////////////////////////////////////////////////
		// Tutorial
		if (tutorialOn){
			for (i=0;i<13;i++){
				mEngine.getScene().getLayer(13).removeEntity(spr_tutortxt[i]);
				spr_tutortxt[i] = null;
			}
			mEngine.getScene().getLayer(13).removeEntity(spr_tutortxt[13]);
			spr_tutortxt[13] = null;
			mEngine.getScene().getLayer(13).removeEntity(spr_tutortxt[14]);
			spr_tutortxt[14] = null;

			mEngine.getScene().getLayer(12).removeEntity(spr_tutorCircle);
			spr_tutorCircle = null;
		}
		
		///////////////////////////////////////////////////////////////
		// Tips
		// 팁!!
		mEngine.getScene().getLayer(13).removeEntity(spr_tips);
		spr_tips = null;
		
		///////////////////////////////////////////////////////////////
		// Green Bonus
		// 그린 보너스
		mEngine.getScene().getLayer(13).removeEntity(spr_greenbonus);
		spr_greenbonus = null;
		
		// Pause Button
		mEngine.getScene().getLayer(8).removeEntity(spr_pause[0]);
		spr_pause[0] = null;
		mEngine.getScene().getLayer(8).removeEntity(spr_pause[1]);
		spr_pause[1] = null;	
		
		///////////////////////////////////////////////////////////////
		// Full Ad
		// 광고 
		mEngine.getScene().getLayer(13).removeEntity(spr_fullad);
		spr_fullad = null;
		
		///////////////////////////////////////////////////////////////
		// 다 치웠고~GC불러!!!
        System.gc();
    }    

    /**
     * Result lies between 0 and g-1 inclusive, e.g. g=6 gives 0 to 5.
     */
    public int RAND(int g){
    	return MathUtils.random(0, g-1);
	}
    
    /**
     * Moves a centre x to the left edge for a sprite of width wd, e.g. x=100, wd=40 gives 80.
     */
    public int getCocosX(int x, int wd){
    	return x-wd/2;
    }
    
    /**
     * Flips y against the 320-pixel screen height and shifts by half the height, e.g. y=100, hd=40
     * gives 320-100-20=200.
     */
    public int getCocosY(int y, int hd){
    	return 320-y-hd/2;
    }
    
    /**
     * Returns the direction of pobj around center, in degrees from 0 up to 360. Example: center
     * (0,0), start (10,0), pobj (10,10) gives m1=0, m2=1, tan=1, 45 degrees, then 270+(90-45)=315;
     * pobj (-10,-10) gives 90+(90-45)=135.
     */
    public float stGetAngleWith3point(CGPoint center, CGPoint start, CGPoint pobj){
    	float resang = 0.0f;
    	
    	float m1, m2, m3;
    	m1 = (start.y-center.y)/(start.x-center.x);
    	m2 = (pobj.y-center.y)/(pobj.x-center.x);
    	
    	float ang3 = 0.0f;
    	// m3 is the tangent of the angle between the two lines; making it positive keeps ang3
    	// within 0 to 90 degrees before the quadrant step.
    	if (1+m1*m2!=0) {
    		m3 = (m2-m1)/(1+m1*m2); // 그대로 tan값을 얻어냄
    		if (m3<0) m3 = m3 * (-1);
    		ang3 = (float)Math.atan(m3); // 여기서 얻는값은 Arc Tan값
    	}
    	
    	resang = (ang3*180)/3.14159f; // 라디안을 도로 바꿔서 두개선 사이의 각도를 구한다.
    	
    	// Points lying exactly on an axis through center get fixed angles here. The quadrant step
    	// below uses strict comparisons, so these values pass through it unchanged.
    	if ((pobj.x==center.x) && (pobj.y>center.y)) resang = 270.0f;
		if ((pobj.x==center.x) && (pobj.y<center.y)) resang = 90.0f;
		if ((pobj.y==center.y) && (pobj.x<center.x)) resang = 180.0f;
		if ((pobj.y==center.y) && (pobj.x>center.x)) resang = 0.0f;

        // Folds the 0 to 90 degree angle into the full circle by the side of center that pobj lies
        // on; with y growing downward, "above" is pobj.y<center.y. Points right of and above
        // center keep the raw angle.
        if (pobj.x<center.x){    // 1,2
            if (pobj.y<center.y) resang = 90 + (90-resang); // 1
            else if (pobj.y>center.y) resang = 180+resang; // 2
        }
        else if (pobj.x>center.x){   // 3,4
            if (pobj.y>center.y) resang = 270 + (90-resang); // 3
        }
    	
    	return resang;
    }
    
    /**
     * Shows a floating money message in the first free slot of 16. When all slots are busy, the
     * message is dropped. Types 1 and 3 show a gain, type 2 a loss and type 4 the green bonus; any
     * other type still takes a slot but leaves its texts as they were.
     */
    public void setNewMessage(int mtype, int x, int y, int pt, int pt2){
    	int i;
    	// 비어있는 첫 메시지 슬롯을 사용한다
		for (i=0;i<16;i++){
			if (msgInfo[i].on) continue;

			msgInfo[i].on = true;
			msgInfo[i].x = x-20;
			// Turns the caller's top-down y into the layer's bottom-up y on the 320-pixel screen.
			msgInfo[i].y = 320-y;
			msgInfo[i].timer = 90;
			msgInfo[i].type = mtype;
			// mtext[0] is a black shadow drawn one pixel lower and to the right of the coloured
			// mtext[1].
			switch (mtype){
				case 1:
					String temps;
					
					// With pt2 at 0 only one amount is shown, e.g. "+$5"; otherwise both, e.g.
					// "+$5 +$2".
					if (pt2==0) temps = "+$"+pt;
					else        temps = "+$"+pt+" +$"+pt2;
							
					msgInfo[i].mtext[0].setText(temps);
					msgInfo[i].mtext[0].setPosition(msgInfo[i].x+1, msgInfo[i].y+1);
					msgInfo[i].mtext[0].setColor(0, 0, 0);
					msgInfo[i].mtext[0].setVisible(true);
				
					msgInfo[i].mtext[1].setText(temps);
					msgInfo[i].mtext[1].setPosition(msgInfo[i].x, msgInfo[i].y);
					msgInfo[i].mtext[1].setColor(0, 1, 1);
					msgInfo[i].mtext[1].setVisible(true);
					break;
				case 2:
					temps = "-$"+pt;
					
					msgInfo[i].mtext[0].setText(temps);
					msgInfo[i].mtext[0].setPosition(msgInfo[i].x+1, msgInfo[i].y+1);
					msgInfo[i].mtext[0].setColor(0, 0, 0);
					msgInfo[i].mtext[0].setVisible(true);
				
					msgInfo[i].mtext[1].setText(temps);
					msgInfo[i].mtext[1].setPosition(msgInfo[i].x, msgInfo[i].y);
					msgInfo[i].mtext[1].setColor(1, 0, 0);
					msgInfo[i].mtext[1].setVisible(true);
					break;
				case 3:
					temps = "+$"+pt;
					
					msgInfo[i].mtext[0].setText(temps);
					msgInfo[i].mtext[0].setPosition(msgInfo[i].x+1, msgInfo[i].y+1);
					msgInfo[i].mtext[0].setColor(0, 0, 0);
					msgInfo[i].mtext[0].setVisible(true);
				
					msgInfo[i].mtext[1].setText(temps);
					msgInfo[i].mtext[1].setPosition(msgInfo[i].x, msgInfo[i].y);
					msgInfo[i].mtext[1].setColor(0, 1, 1);
					msgInfo[i].mtext[1].setVisible(true);
					break;
				case 4: // 그린 보너스
					temps = "Green Bonus +$"+pt;
					
					msgInfo[i].mtext[0].setText(temps);
					msgInfo[i].mtext[0].setPosition(msgInfo[i].x+1, msgInfo[i].y+1);
					msgInfo[i].mtext[0].setColor(0, 0, 0);
					msgInfo[i].mtext[0].setVisible(true);
				
					msgInfo[i].mtext[1].setText(temps);
					msgInfo[i].mtext[1].setPosition(msgInfo[i].x, msgInfo[i].y);
					msgInfo[i].mtext[1].setColor(0, 1, 0);
					msgInfo[i].mtext[1].setVisible(true);
					break;
				
			}
			// Stops after the first free slot, so one call fills exactly one message.
			break;
		}
    }

	public void setPageText(int page) {
		
		int i;
		
		if (page == 0) {
			// Subtracting half the width centres the text on the point, so it must follow setText
			// whenever the text length changes.
			youhave_txt.setPosition(436 - youhave_txt.getWidth() / 2, 300 - youhave_txt.getHeight() / 2);
			bank_txt.setVisible(true);
			
			int rating_num = 0;
			int rating_max = 0;
			int rating;
			
			for (i = 0; i < 9; i++) {
				rating_max += upgrade[i].level_max;
				rating_num += upgrade[i].level;
			}
			// upgrade completion in percent decides the base dish price
			rating = rating_num * 100 / rating_max;
			
			// The bands are 0–9, 10–28, 29–48, 49–68 and 69–88, and 89 or more gives 50.
			if (rating < 10) {
				record.today_price = 40;
			} else if (rating < 29) {
				record.today_price = 42;
			} else if (rating < 49) {
				record.today_price = 44;
			} else if (rating < 69) {
				record.today_price = 46;
			} else if (rating < 89) {
				record.today_price = 48;
			} else {
				record.today_price = 50;
			}
			// Each dish level adds 2 on top of the band, e.g. level 2 adds 4.
			record.today_price += upgrade[3].level * 2;
			// For example, chef level 1 and waiter level 2 give 10 + 20 + 10 = 40.
			record.daily_wage = 10 + upgrade[1].level * 10 + upgrade[0].level * 10;
			record.daily_goods = 10 + upgrade[3].level * 10;
			record.daily_rent = 10 + record.InterioStars * 10;
			// daily_interest is not computed here, so it must already be set in record.
			record.daily_cost = record.daily_wage + record.daily_goods + record.daily_rent + record.daily_interest;
			
			String temps = rating + "%";
			upgrade_txt.setText(temps);
			upgrade_txt.setVisible(true);

			temps = "" + record.daily_wage;
			// s_txt is shared between pages 0 and 1, each with its own text, position and colour,
			// so every page must set all three again.
			s_txt[0].setText(temps);
			s_txt[0].setPosition(256 - s_txt[0].getWidth() / 2, 241 - s_txt[0].getHeight() / 2);
			s_txt[0].setVisible(true);
			s_txt[0].setColor(1, 1, 1);
			
			temps = "" + record.daily_goods;
			s_txt[1].setText(temps);
			s_txt[1].setPosition(256 - s_txt[1].getWidth() / 2, 261 - s_txt[1].getHeight() / 2);
			s_txt[1].setVisible(true);
			s_txt[1].setColor(1, 1, 1);
			
			temps = "" + record.daily_rent;
			s_txt[2].setText(temps);
			s_txt[2].setPosition(256 - s_txt[2].getWidth() / 2, 283 - s_txt[2].getHeight() / 2);
			s_txt[2].setVisible(true);
			s_txt[2].setColor(1, 1, 1);
			
			s_txt[3].setVisible(true);
			
			temps = "" + record.daily_cost;
			cost_txt.setText(temps);
			cost_txt.setPosition(412 - cost_txt.getWidth() / 2, 265 - cost_txt.getHeight() / 2);
			cost_txt.setVisible(true);
			
			
			turn_txt.setVisible(false);
			
			spr_check.setVisible(false);
			
			for (i = 0; i < 9; i++) {
				upgrade[i].spr.setVisible(false);
				upgrade[i].t_txt[0].setVisible(false);
				upgrade[i].t_txt[1].setVisible(false);
				upgrade[i].t_txt[2].setVisible(false);
				upgrade[i].p_txt.setVisible(false);
				upgrade[i].l_txt.setVisible(false);
			}
			for (i = 0; i < 12; i++) {
				interior[i].spr.setVisible(false);
				interior[i].t_txt[0].setVisible(false);
				interior[i].t_txt[1].setVisible(false);
				interior[i].t_txt[2].setVisible(false);
				interior[i].p_txt.setVisible(false);
				interior[i].l_txt.setVisible(false);
			}

			spr_intmark.setVisible(false);
			spr_stars[0].setVisible(false);
			spr_stars[1].setVisible(false);
			spr_stars[2].setVisible(false);
			spr_stars[3].setVisible(false);
			spr_stars[4].setVisible(false);
		} else if (page == 1) {
			turn_txt.setVisible(true);
			youhave_txt.setPosition(436 - youhave_txt.getWidth() / 2, 300 - youhave_txt.getHeight() / 2);
			bank_txt.setVisible(false);
			upgrade_txt.setVisible(false);
			
			String temps = "" + record.today_price;
			s_txt[0].setText(temps);
			s_txt[0].setPosition(218 - s_txt[0].getWidth() / 2, 129 - s_txt[0].getHeight() / 2);
			s_txt[0].setVisible(true);
			s_txt[0].setColor(0, 0, 0);
			
			// The three price choices are today_price, +5 and +10. They line up with
			// today_pricelevel 0, 1 and 2 and the check marks 96 apart below.
			temps = "" + (record.today_price + 5);
			s_txt[1].setText(temps);
			s_txt[1].setPosition(314 - s_txt[1].getWidth() / 2, 129 - s_txt[1].getHeight() / 2);
			s_txt[1].setVisible(true);
			s_txt[1].setColor(0, 0, 0);
			
			temps = "" + (record.today_price + 10);
			s_txt[2].setText(temps);
			s_txt[2].setPosition(412 - s_txt[2].getWidth() / 2, 129 - s_txt[2].getHeight() / 2);
			s_txt[2].setVisible(true);
			s_txt[2].setColor(0, 0, 0);
			
			s_txt[3].setVisible(false);
			
			cost_txt.setPosition(306 - cost_txt.getWidth() / 2, 172 - cost_txt.getHeight() / 2);
			cost_txt.setVisible(true);

			// Any other today_pricelevel leaves the check at its last position but still shows it.
			if (record.today_pricelevel == 0) {
				spr_check.setPosition(getCocosX(184, 16), getCocosY(196, 15));
			} else if (record.today_pricelevel == 1) {
				spr_check.setPosition(getCocosX(280, 16), getCocosY(196, 15));
			} else if (record.today_pricelevel == 2) {
				spr_check.setPosition(getCocosX(376, 16), getCocosY(196, 15));
			}
			spr_check.setVisible(true);
			
			


			for (i = 0; i < 9; i++) {
				upgrade[i].spr.setVisible(false);
				upgrade[i].t_txt[0].setVisible(false);
				upgrade[i].t_txt[1].setVisible(false);
				upgrade[i].t_txt[2].setVisible(false);
				upgrade[i].p_txt.setVisible(false);
				upgrade[i].l_txt.setVisible(false);
			}
			for (i = 0; i < 12; i++) {
				interior[i].spr.setVisible(false);
				interior[i].t_txt[0].setVisible(false);
				interior[i].t_txt[1].setVisible(false);
				interior[i].t_txt[2].setVisible(false);
				interior[i].p_txt.setVisible(false);
				interior[i].l_txt.setVisible(false);
			}

			spr_intmark.setVisible(false);
			spr_stars[0].setVisible(false);
			spr_stars[1].setVisible(false);
			spr_stars[2].setVisible(false);
			spr_stars[3].setVisible(false);
			spr_stars[4].setVisible(false);
		} else if (page == 2) {
			youhave_txt.setPosition(414 - youhave_txt.getWidth() / 2, 29 - youhave_txt.getHeight() / 2);
			turn_txt.setVisible(false);
			bank_txt.setVisible(false);
			upgrade_txt.setVisible(false);
			
			s_txt[0].setVisible(false);
			s_txt[1].setVisible(false);
			s_txt[2].setVisible(false);
			s_txt[3].setVisible(false);
			
			cost_txt.setVisible(false);
			
			for (i = 0; i < 12; i++) {
				interior[i].spr.setVisible(false);
				interior[i].t_txt[0].setVisible(false);
				interior[i].t_txt[1].setVisible(false);
				interior[i].t_txt[2].setVisible(false);
				interior[i].p_txt.setVisible(false);
				interior[i].l_txt.setVisible(false);
			}
			// Only the first entry is made visible here. The rest stay hidden.
			upgrade[0].spr.setVisible(true);
			upgrade[0].t_txt[0].setVisible(true);
			upgrade[0].t_txt[1].setVisible(true);
			upgrade[0].t_txt[2].setVisible(true);
			upgrade[0].p_txt.setVisible(true);
			upgrade[0].l_txt.setVisible(true);

			spr_intmark.setVisible(false);
			spr_stars[0].setVisible(false);
			spr_stars[1].setVisible(false);
			spr_stars[2].setVisible(false);
			spr_stars[3].setVisible(false);
			spr_stars[4].setVisible(false);
		} else if (page == 3) {
			youhave_txt.setPosition(414 - youhave_txt.getWidth() / 2, 29 - youhave_txt.getHeight() / 2);
			turn_txt.setVisible(false);
			bank_txt.setVisible(false);
			upgrade_txt.setVisible(false);
			
			s_txt[0].setVisible(false);
			s_txt[1].setVisible(false);
			s_txt[2].setVisible(false);
			s_txt[3].setVisible(false);
			
			cost_txt.setVisible(false);
			
			for (i = 0; i < 9; i++) {
				upgrade[i].spr.setVisible(false);
				upgrade[i].t_txt[0].setVisible(false);
				upgrade[i].t_txt[1].setVisible(false);
				upgrade[i].t_txt[2].setVisible(false);
				upgrade[i].p_txt.setVisible(false);
				upgrade[i].l_txt.setVisible(false);
			}
			interior[0].spr.setVisible(true);
			interior[0].t_txt[0].setVisible(true);
			interior[0].t_txt[1].setVisible(true);
			interior[0].t_txt[2].setVisible(true);
			interior[0].p_txt.setVisible(true);
			interior[0].l_txt.setVisible(true);

			if (record.nowInterior_table == 1) {
				spr_intmark.setVisible(true);
			}
			// Shows one star per InterioStars, capped at the five sprites.
			for (i = 0; i < 5; i++) {
				if (i < record.InterioStars) {
					spr_stars[i].setVisible(true);
				} else {
					spr_stars[i].setVisible(false);
				}
			}
		}
	}
	
	/**
	 * Returns the price to go from level lv to the next one. Levels past the last listed band keep
	 * the last price, and an unknown index gives 0.
	 */
	public int getUpgradePrice(int i, int lv) {
		int res = 0;
		
		if (i == 0) {
			if (lv == 0) {
				res = 300;
			} else if (lv >= 1) {
				res = 1500;
			}
		} else if (i == 1) {
			if (lv == 0) {
				res = 300;
			} else if (lv == 1) {
				res = 1500;
			} else if (lv >= 2) {
				res = 2000;
			}
		} else if (i == 2) {
			res = 500;
		} else if (i == 3) {
			if (lv == 0) {
				res = 300;
			} else if (lv == 1) {
				res = 600;
			} else if (lv == 2) {
				res = 1500;
			} else if (lv >= 3) {
				res = 2500;
			}
		} else if (i == 4) {
			res = 2000;
		} else if (i == 5) {
			res = 2000;
		} else if (i == 6) {
			res = 2500;
		} else if (i == 7) {
			res = 3000;
		} else if (i == 8) {
			res = 3000;
		}
		
		return res;
	}
	
	/**
	 * Even indexes cost a flat 200. Odd ones get dearer with the current star count, and a
	 * negative count gives 0.
	 */
	public int getInteriorPrice(int i, int lv) {
		int res = 0;
		
		if (i % 2 == 0) {
			res = 200;
		} else {
			if (record.InterioStars == 0) {
				res = 300;
			} else if (record.InterioStars == 1) {
				res = 600;
			} else if (record.InterioStars == 2) {
				res = 1200;
			} else if (record.InterioStars == 3) {
				res = 2000;
			} else if (record.InterioStars >= 4) {
				res = 3000;
			}
		}
		
		return res;
	}
	
	/**
	 * Call with first = true once, to create the sprites and texts and add them to layer 3. Later
	 * calls with false only update them and rely on those objects existing.
	 */
	public void setUpgrades(boolean first) {
		
		// Must hold one entry per upgrade slot (9), matching the loops here and in setPageText.
		int[] uplevel_max = {2,3,1,4,1,1,1,1,1};

		String temps = "";
		String temps2 = "";
		String temps3 = "";
		
		for (int i = 0; i < 9; i++) {
			upgrade[i].level = record.upgrade_level[i];
			upgrade[i].level_max = uplevel_max[i];
			upgrade[i].price = this.getUpgradePrice(i, upgrade[i].level);
			
			
			if (first) {
				upgrade[i].spr = new Sprite(0,0, mUpgitemRegion[i]);
				mEngine.getScene().getLayer(3).addEntity(upgrade[i].spr);
				upgrade[i].spr.setPosition(getCocosX(240, 89), getCocosY(169, 103));
				upgrade[i].spr.setVisible(false);
			}
			
			switch (i) {
			case 0:
				temps = "Your chef will cook faster.";
				temps2 = " ";
				temps3 = " ";
				break;
			case 1:
				// The text depends on the current level. Only level 1 shows the carrying text, and
				// both strings are padded to the same length.
				if (upgrade[1].level == 0 || upgrade[1].level >= 2) {
					temps = "Your waiter will move faster.      ";
				} else {
					temps = "Your waiter can carry 4 dishes.    ";
				}
				temps2 = " ";
				temps3 = " ";
				break;
			case 2:
				// A ChangeableText built from a string can only hold that many characters later.
				// Trailing spaces in these strings reserve room for later setText calls.
				temps = "When your business begins, every dish";
				temps2 = "on your menu will be prepared in advance.";
				temps3 = "(Two units of every food)";
				break;
			case 3:
				temps = "You can serve a new dish and you will";
				temps2 = "earn more money. ";
				temps3 = " ";
				break;
			case 4:
				temps = "Add one more beverage machine. It is";
				temps2 = "Self-service. Touch the machine";
				temps3 = "and your waiter will fill it.";
				break;
			case 5:
				temps = "Add one more recycling bin on the left";
				temps2 = "side. It will become more easy to";
				temps3 = "to clear the dishes from tables.";
				break;
			case 6:
				temps = "You can serve coffee.                       ";
				temps2 = "When a guest wants coffee,                  ";
				temps3 = "move your waiter to serve it.               ";
				break;
			case 7:
				temps = "You can serve wine.";
				temps2 = "When a guest wants wine,";
				temps3 = "move your waiter to serve it.";
				break;
			case 8:
				temps = "Your guests move faster and they do not";
				temps2 = "become angry during the performance.";
				temps3 = "Tap piano in times of crisis(Just once).";
				break;
			}
			if (first) {
				upgrade[i].t_txt[0] = new ChangeableText(0,0, mChgFont, temps);
				upgrade[i].t_txt[0].setColor(0, 0, 0);
				mEngine.getScene().getLayer(3).addEntity(upgrade[i].t_txt[0]);
				// Each line is centred vertically on y = 219, 236 and 253, 17 apart.
				upgrade[i].t_txt[0].setPosition(82, 219 - upgrade[i].t_txt[0].getHeight() / 2);
				// Scaling from the left edge shrinks the line to 80% width while keeping it
				// starting at x = 82.
				upgrade[i].t_txt[0].setScaleCenterX(0);
				upgrade[i].t_txt[0].setScaleX(0.8f);
				upgrade[i].t_txt[0].setVisible(false);

				upgrade[i].t_txt[1] = new ChangeableText(0,0, mChgFont, temps2);
				upgrade[i].t_txt[1].setColor(0, 0, 0);
				mEngine.getScene().getLayer(3).addEntity(upgrade[i].t_txt[1]);
				upgrade[i].t_txt[1].setPosition(82, 236 - upgrade[i].t_txt[1].getHeight() / 2);
				upgrade[i].t_txt[1].setScaleCenterX(0);
				upgrade[i].t_txt[1].setScaleX(0.8f);
				upgrade[i].t_txt[1].setVisible(false);

				upgrade[i].t_txt[2] = new ChangeableText(0,0, mChgFont, temps3);
				upgrade[i].t_txt[2].setColor(0, 0, 0);
				mEngine.getScene().getLayer(3).addEntity(upgrade[i].t_txt[2]);
				upgrade[i].t_txt[2].setPosition(82, 253 - upgrade[i].t_txt[2].getHeight() / 2);
				upgrade[i].t_txt[2].setScaleCenterX(0);
				upgrade[i].t_txt[2].setScaleX(0.8f);
				upgrade[i].t_txt[2].setVisible(false);
			} else {
				upgrade[i].t_txt[0].setText(temps);
				upgrade[i].t_txt[0].setPosition(82, 219 - upgrade[i].t_txt[0].getHeight() / 2);
				upgrade[i].t_txt[0].setScaleCenterX(0);
				upgrade[i].t_txt[0].setScaleX(0.8f);
				
				upgrade[i].t_txt[1].setText(temps2);
				upgrade[i].t_txt[1].setPosition(82, 236 - upgrade[i].t_txt[1].getHeight() / 2);
				upgrade[i].t_txt[1].setScaleCenterX(0);
				upgrade[i].t_txt[1].setScaleX(0.8f);
				
				upgrade[i].t_txt[2].setText(temps3);
				upgrade[i].t_txt[2].setPosition(82, 253 - upgrade[i].t_txt[2].getHeight() / 2);
				upgrade[i].t_txt[2].setScaleCenterX(0);
				upgrade[i].t_txt[2].setScaleX(0.8f);
			}
			
			// The trailing spaces leave room for longer level numbers on later calls to setText.
			temps = upgrade[i].level + "Lv[Max" + upgrade[i].level_max + "Lv]    ";
			if (first) {
				upgrade[i].l_txt = new ChangeableText(0,0, mChgFont, temps);
				upgrade[i].l_txt.setColor(0, 0, 0);
				mEngine.getScene().getLayer(3).addEntity(upgrade[i].l_txt);
				upgrade[i].l_txt.setPosition(325, 224 - upgrade[i].l_txt.getHeight() / 2);
				upgrade[i].l_txt.setVisible(false);
			} else {
				upgrade[i].l_txt.setText(temps);
			}
			
			// A maxed item shows blanks instead of a price, padded so the text keeps its capacity.
			if (upgrade[i].level >= upgrade[i].level_max) {
				temps = "      ";
			} else {
				temps = "$" + upgrade[i].price + "   ";
			}
			if (first) {
				upgrade[i].p_txt = new ChangeableText(0,0, mChgFont, temps);
				upgrade[i].p_txt.setColor(0, 0, 0);
				mEngine.getScene().getLayer(3).addEntity(upgrade[i].p_txt);
				upgrade[i].p_txt.setPosition(325, 247 - upgrade[i].p_txt.getHeight() / 2);
				upgrade[i].p_txt.setVisible(false);
			} else {
				upgrade[i].p_txt.setText(temps);
			}
			
		}
	}

    /**
     * Resets all 12 interior entries to level 0 and refreshes their price text. With init true it
     * also creates their sprites and texts on layer 3, hidden. interior must hold 12 built
     * entries, each with a t_txt array of at least 3. Calling with init true twice adds duplicate
     * entities.
     */
    public void setInteriors(boolean init)
    {
    	int i;
    	
    	// Entry i gets a maximum level of i, so interior 0 has a maximum of 0.
    	int uplevel_max[] = new int[12];
    	for(i=0; i<12; i++)
    	{
    		uplevel_max[i] = i;
    	}
    	
    	UpgradeInfo tt ;
    	for(i=0; i<12; i++) 
    	{ 
    		tt = interior[i];
    		tt.level = 0;
    		tt.level_max = uplevel_max[i];
    		tt.price = getInteriorPrice(i,tt.level);//초기가격
    		if(init)
    		{
	    		// Even indices use table artwork and odd indices use interior artwork. i/2 maps
	    		// the 12 entries onto the 6 regions, 0 to 5.
	    		if(i%2==0) 
	    		{
	    			tt.spr = new Sprite(0, 0, mItemtableRegion[i/2]);
	    			mEngine.getScene()
	    			.getLayer(3)
	    			.addEntity(tt.spr);
	    			tt.spr.setPosition(getCocosX(240, 89), 
	    					getCocosY(169, 103));
	    			tt.spr.setVisible(false); 
	    		}
	    		else 
	    		{
	    			tt.spr = new Sprite(0, 0, mIteminteriorRegion[i/2]);
	    			mEngine.getScene()
	    			.getLayer(3)
	    			.addEntity(tt.spr);
	    			tt.spr.setPosition(getCocosX(240, 89), 
	    					getCocosY(169, 103));
	    			tt.spr.setVisible(false); 
	    		}
    		}
    		String temps;
    		String temps2;
    		String temps3;
    		if(i%2==0) {
    			temps = "Change the tables of your restaurant.    "; 
				temps2 = "And you get 2 LIVES.    ";
				temps3 = "                        ";
    		}
    		else
    		{
    			temps = "Change the interior of your restaurant.   "; 
				temps2 = "And you get 3 LIVES.   ";
				temps3 = "Get one star mark.     ";
    		}
			if(init)
    		{
				tt.t_txt[0] = new ChangeableText(0, 0, mChgFont, temps);
				tt.t_txt[0].setColor(0, 0, 0);
				mEngine.getScene()
				.getLayer(3)
				.addEntity(tt.t_txt[0]);

				// Subtracting half the height centres each line on y 219, 236 and 253, which are
				// 17 px apart.
				tt.t_txt[0].setPosition(82f, 219f-tt.t_txt[0].getHeight()/2.0f);
				// With the scale centre at x 0, the 0.8 horizontal shrink keeps the left edge
				// fixed at x 82.
				tt.t_txt[0].setScaleCenterX(0f);
				tt.t_txt[0].setScaleX(0.8f);
				tt.t_txt[0].setVisible(false);
				
				tt.t_txt[1] = new ChangeableText(0, 0, mChgFont, temps2);
				tt.t_txt[1].setColor(0, 0, 0);
				mEngine.getScene()
				.getLayer(3)
				.addEntity(tt.t_txt[1]);
				tt.t_txt[1].setPosition(82f, 236f-tt.t_txt[1].getHeight()/2.0f);
				tt.t_txt[1].setScaleCenterX(0f);
				tt.t_txt[1].setScaleX(0.8f);
				tt.t_txt[1].setVisible(false);

				tt.t_txt[2] = new ChangeableText(0, 0, mChgFont, temps3);
				tt.t_txt[2].setColor(0, 0, 0);
				mEngine.getScene()
				.getLayer(3)
				.addEntity(tt.t_txt[2]);
				tt.t_txt[2].setPosition(82f, 253f-tt.t_txt[2].getHeight()/2.0f);
				tt.t_txt[2].setScaleCenterX(0f);
				tt.t_txt[2].setScaleX(0.8f);
				tt.t_txt[2].setVisible(false);
    		}
			// A blank placeholder whose length sets the room available for later setText calls.
			temps = "                    "; 
			if(init)
			{
				tt.l_txt = new ChangeableText(0, 0, mChgFont, temps);
				tt.l_txt.setColor(0, 0, 0);
				mEngine.getScene()
				.getLayer(3)
				.addEntity(tt.l_txt);
				tt.l_txt.setPosition(325f, 224f-tt.l_txt.getHeight()/2.0f);
				tt.l_txt.setVisible(false);
			}
			
			// The trailing spaces leave room in the text for longer prices. AndEngine sizes a
			// ChangeableText buffer from its initial string, so later setText calls must fit that
			// length.
			temps = "$"+tt.price+"   "; 
			if(init)
			{
				tt.p_txt = new ChangeableText(0, 0, mChgFont, temps);
				tt.p_txt.setColor(0, 0, 0);
				mEngine.getScene()
				.getLayer(3)
				.addEntity(tt.p_txt);
				tt.p_txt.setPosition(325f, 247f-tt.p_txt.getHeight()/2.0f);
				tt.p_txt.setVisible(false);
			}
			else
			{
				// This branch needs an earlier call with init true, because p_txt is only created
				// there.
				tt.p_txt.setText(temps);
			}
    	}
    	
    }
    
    public void processUpgrade()
    {
    	uppage=0;
   	    // Exactly one band matches total_money. Example: 2500 gives uppage 3 and sets
   	    // upgrade_level[3] to 1.
   	    if(record.total_money<300){
   	    	uppage = 0;
   	    }
   	    else if(record.total_money<1000){
   	    	uppage = 1;
   	    	
   	    	if(record.InterioStars==0) 		// mark1
            	upgradeOn = true ;

   	    	record.nowInterior_floor=1;
			record.nowInterior_table=1;
			record.InterioStars = 1 ;
   	    	
   	    }
   	    else if(record.total_money<2000){
   	    	uppage = 2;
   	    	
   	    	if(record.upgrade_level[0]==0)
            	upgradeOn = true ;
   	    	
   	    	// Each band writes only its own milestone field and leaves the fields of other bands
   	    	// as they are.
   	    	record.upgrade_level[0]=1;
   	    	upgrade[0].level = record.upgrade_level[0];
   	    }
   	    else if(record.total_money<3000){
   	    	uppage = 3;
   	    	
   	    	// upgradeOn is raised only when the stored level is still at the previous step, so
   	    	// reaching a band again does not raise it again. It is never cleared in this method.
   	    	if(record.upgrade_level[3]==0) 
            	upgradeOn = true ;

   	    	record.upgrade_level[3]=1;
   	    	upgrade[3].level = record.upgrade_level[3];
   	    }
   	    else if(record.total_money<4000){
   	    	uppage = 4;
   	    	
   	    	if(record.upgrade_level[1]==0) 
            	upgradeOn = true ;

   	    	record.upgrade_level[1]=1;
   	    	upgrade[1].level = record.upgrade_level[1];
   	    }
   	    else if(record.total_money<5000){
   	    	uppage = 5;
   	    	
   	    	if(record.upgrade_level[2]==0) 
            	upgradeOn = true ;
   	    	record.upgrade_level[2]=1;
   	    	upgrade[2].level = record.upgrade_level[2];
   	  	}
   	    else if(record.total_money<6500){
   	    	uppage = 6;
   	    	
   	    	if(record.InterioStars==1) 		// mark2
            	upgradeOn = true ;
   	    	
   	    	record.nowInterior_floor=2;
			record.nowInterior_table=2;
			record.InterioStars = 2 ;
   	    }
   	    else if(record.total_money<8000){
   	    	uppage = 7;
   	    	
   	    	if(record.upgrade_level[3]==1) 
            	upgradeOn = true ;
   	    	record.upgrade_level[3]=2;
   	    	upgrade[3].level = record.upgrade_level[3];
   	    }
   	    else if(record.total_money<10000){
   	    	uppage = 8;
   	    	
   	    	if(record.upgrade_level[0]==1) 
            	upgradeOn = true ;
   	    	record.upgrade_level[0]=2;
   	    	upgrade[0].level = record.upgrade_level[0];
   	    }
   	    else if(record.total_money<13000){
   	    	uppage = 9;
   	    	
   	    	if(record.InterioStars==2) 		// mark3
            	upgradeOn = true ;
   	    	
			record.nowInterior_floor=4;
			record.nowInterior_table=4;
			record.InterioStars = 3 ;

   	    }
   	    else if(record.total_money<16000){
   	    	uppage = 10;
   	    	
   	    	if(record.upgrade_level[6]==0) 
            	upgradeOn = true ;
   	    	record.upgrade_level[6]=1;
   	    	upgrade[6].level = record.upgrade_level[6];
   	    }
   	    else if(record.total_money<20000){
   	    	uppage = 11;
   	    	
   	    	if(record.upgrade_level[3]==2)
            	upgradeOn = true ;
   	    	record.upgrade_level[3]=3;
   	    	upgrade[3].level = record.upgrade_level[3];
   	    }
   	    else if(record.total_money<25000){
   	    	uppage = 12;
   	    	
   	    	if(record.upgrade_level[1]==1)
            	upgradeOn = true ;
   	    	record.upgrade_level[1]=2;
   	    	upgrade[1].level = record.upgrade_level[1];
   	    }
   	    else if(record.total_money<30000){
   	    	uppage = 13;
			
   	    	if(record.InterioStars==3) 		// mark4
            	upgradeOn = true ;
			
   	    	record.nowInterior_floor=5;
			record.nowInterior_table=5;
			record.InterioStars = 4 ;
			
   	    }
   	    else if(record.total_money<35000){
   	    	uppage = 14;

   	    	if(record.upgrade_level[3]==3) 
            	upgradeOn = true ;
   	    	record.upgrade_level[3]=4;
   	    	upgrade[3].level = record.upgrade_level[3];
			
		}
		else if(record.total_money<40000){
	    	uppage = 15;
			
	    	if(record.upgrade_level[4]==0)
            	upgradeOn = true ;
			record.upgrade_level[4]=1;
			upgrade[4].level = record.upgrade_level[4];
		}
		else if(record.total_money<47000){
	    	uppage = 16;
			
	    	if(record.upgrade_level[5]==0) 
            	upgradeOn = true ;
			record.upgrade_level[5]=1;
			upgrade[5].level = record.upgrade_level[5];
		} 
		else if(record.total_money<55000){
	    	uppage = 17;
			
	    	if(record.InterioStars==4) 		// mark5
            	upgradeOn = true ;
			
			record.nowInterior_floor=6;
			record.nowInterior_table=6;
			record.InterioStars = 5 ;
		}
		else if(record.total_money<65000){
	    	uppage = 18;
			
	    	if(record.upgrade_level[1]==2)
            	upgradeOn = true ;
			record.upgrade_level[1]=3;
			upgrade[1].level = record.upgrade_level[1];
		}
		else if(record.total_money<75000){
	    	uppage = 19;
			
	    	if(record.upgrade_level[7]==0)
            	upgradeOn = true ;
			record.upgrade_level[7]=1;
			upgrade[7].level = record.upgrade_level[7];
		}
		else if(record.total_money<90000){
	    	uppage = 20;
			
	    	if(record.upgrade_level[8]==0)
            	upgradeOn = true ;
			record.upgrade_level[8]=1;
			upgrade[8].level = record.upgrade_level[8];
		}
		else if(record.total_money>=90000){
	    	
			gameClear = true;
		}
    }
    
    /**
     * Only tbl values 4 to 8 assign positions. tableX and tableY need at least tbl entries.
     * tbl_zorder needs 8 entries, because all 8 are written whatever tbl is.
     */
    public void TablePosInitialize(int tbl){
    	if(tbl==4){
    		tableX[0] = 112;
    		tableY[0] = 73;

    		tableX[1] = 174;
    		tableY[1] = 111;

    		tableX[2] = 44;
    		tableY[2] = 107;

    		tableX[3] = 106;
    		tableY[3] = 145;
    	}else if(tbl==5){
    		tableX[0] = 95;
    		tableY[0] = 56;

    		tableX[1] = 157;
    		tableY[1] = 94;

    		tableX[2] = 219;
    		tableY[2] = 132;

    		tableX[3] = 89;
    		tableY[3] = 128;

    		tableX[4] = 151;
    		tableY[4] = 166;
        	}else if(tbl==6){
        		tableX[0] = 95;
        		tableY[0] = 56;

        		tableX[1] = 157;
        		tableY[1] = 94;

        		tableX[2] = 219;
        		tableY[2] = 132;

        		tableX[3] = 27;
        		tableY[3] = 90;

        		tableX[4] = 89;
        		tableY[4] = 128;
        		
        		tableX[5] = 151;
        		tableY[5] = 166;
        	}else if(tbl==7){
        		tableX[0] = 89;
        		tableY[0] = 46;

        		tableX[1] = 151;
        		tableY[1] = 84;

        		tableX[2] = 213;
        		tableY[2] = 122;

        		tableX[3] = 33;
        		tableY[3] = 73;

        		tableX[4] = 95;
        		tableY[4] = 111;
        		
        		tableX[5] = 157;
        		tableY[5] = 149;
        		
        		tableX[6] = 101;
        		tableY[6] = 176;
        	}else if(tbl==8){
        		tableX[0] = 114;
        		tableY[0] = 146;

        		tableX[1] = 205;
        		tableY[1] = 98;

        		tableX[2] = 114;
        		tableY[2] = 230;

        		tableX[3] = 197;
        		tableY[3] = 186;

        		tableX[4] = 288;
        		tableY[4] = 143;
        		
        		tableX[5] = 197;
        		tableY[5] = 267;
        		
        		tableX[6] = 284;
        		tableY[6] = 224;
        		
        		tableX[7] = 369;
        		tableY[7] = 183;
        	}
    	
    	// shift every table position by a fixed offset
    	int offsetX = 1;
    	int offsetY = 16;
    	// The base positions above are overwritten on every call, so repeated calls with the same
    	// tbl do not pile up offsets. Example for tbl 4, table 0: (112, 73) becomes (113, 89).
    	for(int t=0; t<tbl; t++){ 
    		tableX[t] += offsetX;
    		tableY[t] += offsetY;
    	}
    	
    	// These depth values are the same for every table count.
    	tbl_zorder[0] = 35;
    	tbl_zorder[1] = 60;
    	tbl_zorder[2] = 11;
    	tbl_zorder[3] = 29;
    	tbl_zorder[4] = 54;
    	tbl_zorder[5] = 5;
    	tbl_zorder[6] = 23;
    	tbl_zorder[7] = 48;
    }

	/**
	 * THE MAP HAS 33 WAYPOINTS, 0 TO 32, WITH AT MOST 4 LINKS EACH. EVERY LINK IS LISTED FROM BOTH
	 * ENDS, FOR EXAMPLE 0 TO 4 AND 4 TO 0, SO A SEARCH CAN RUN IN EITHER DIRECTION. ADD NEW LINKS
	 * IN BOTH DIRECTIONS AND KEEP linkcount EQUAL TO THE NUMBER OF FILLED SLOTS.
	 */
	public void SetMapInfo() { // SET UP ALL WAYPOINTS AND THEIR LINKS

		// TURN EVERYTHING OFF FIRST, SO NO WAYPOINT OR LINK LEFT OVER FROM AN EARLIER CALL STAYS
		// ACTIVE.
		for (int i = 0; i < 33; i++) {
			waypoint[i].on = false;
			for (int j = 0; j < 4; j++) { // MAX WAY COUNT
				waypoint[i].links[j].on = false;
			}
		}

		// ONE ENTRY FOR EACH WAYPOINT INDEX, 0 TO 32.
		way_zorder[0] = 72;
		way_zorder[1] = 71;
		way_zorder[2] = 70;
		way_zorder[3] = 69;
		way_zorder[4] = 68;
		way_zorder[5] = 67;
		way_zorder[6] = 66;
		way_zorder[7] = 65;
		way_zorder[8] = 59;
		way_zorder[9] = 53;
		way_zorder[10] = 47;
		way_zorder[11] = 46;
		way_zorder[12] = 45;
		way_zorder[13] = 44;
		way_zorder[14] = 43;
		way_zorder[15] = 42;
		way_zorder[16] = 40;
		way_zorder[17] = 34;
		way_zorder[18] = 28;
		way_zorder[19] = 22;
		way_zorder[20] = 21;
		way_zorder[21] = 20;
		way_zorder[22] = 19;
		way_zorder[23] = 18;
		way_zorder[24] = 17;
		way_zorder[25] = 10;
		way_zorder[26] = 4;
		way_zorder[27] = 16;
		way_zorder[28] = 3;
		way_zorder[29] = 2;
		way_zorder[30] = 1;
		way_zorder[31] = 0;
		way_zorder[32] = 41;

		waypoint[0].on = true; // WAY # 0: 0
		waypoint[0].x = 291;
		waypoint[0].y = 44;
		waypoint[0].linkcount = 1;
		waypoint[0].links[0].on = true;
		waypoint[0].links[0].linkPos = 4;
		waypoint[1].on = true; // WAY # 1: 1
		waypoint[1].x = 358;
		waypoint[1].y = 73;
		waypoint[1].linkcount = 1;
		waypoint[1].links[0].on = true;
		waypoint[1].links[0].linkPos = 5;
		waypoint[2].on = true; // WAY # 2: 2
		waypoint[2].x = 417;
		waypoint[2].y = 108;
		waypoint[2].linkcount = 1;
		waypoint[2].links[0].on = true;
		waypoint[2].links[0].linkPos = 6;
		waypoint[3].on = true; // WAY # 3: 3
		waypoint[3].x = 191;
		waypoint[3].y = 44;
		waypoint[3].linkcount = 1;
		waypoint[3].links[0].on = true;
		waypoint[3].links[0].linkPos = 4;
		waypoint[4].on = true; // WAY # 4: 4
		waypoint[4].x = 239;
		waypoint[4].y = 46;
		waypoint[4].linkcount = 4;
		waypoint[4].links[0].on = true;
		waypoint[4].links[0].linkPos = 3;
		waypoint[4].links[1].on = true;
		waypoint[4].links[1].linkPos = 0;
		waypoint[4].links[2].on = true;
		waypoint[4].links[2].linkPos = 5;
		waypoint[4].links[3].on = true;
		waypoint[4].links[3].linkPos = 12;
		waypoint[5].on = true; // WAY # 5: 5
		waypoint[5].x = 311;
		waypoint[5].y = 79;
		waypoint[5].linkcount = 4;
		waypoint[5].links[0].on = true;
		waypoint[5].links[0].linkPos = 4;
		waypoint[5].links[1].on = true;
		waypoint[5].links[1].linkPos = 1;
		waypoint[5].links[2].on = true;
		waypoint[5].links[2].linkPos = 6;
		waypoint[5].links[3].on = true;
		waypoint[5].links[3].linkPos = 8;
		waypoint[6].on = true; // WAY # 6: 6
		waypoint[6].x = 391;
		waypoint[6].y = 121;
		waypoint[6].linkcount = 4;
		waypoint[6].links[0].on = true;
		waypoint[6].links[0].linkPos = 5;
		waypoint[6].links[1].on = true;
		waypoint[6].links[1].linkPos = 2;
		waypoint[6].links[2].on = true;
		waypoint[6].links[2].linkPos = 7;
		waypoint[6].links[3].on = true;
		waypoint[6].links[3].linkPos = 9;
		waypoint[7].on = true; // WAY # 7: 7
		waypoint[7].x = 449;
		waypoint[7].y = 153;
		waypoint[7].linkcount = 2;
		waypoint[7].links[0].on = true;
		waypoint[7].links[0].linkPos = 6;
		waypoint[7].links[1].on = true;
		waypoint[7].links[1].linkPos = 10;
		waypoint[8].on = true; // WAY # 8: 8
		waypoint[8].x = 280;
		waypoint[8].y = 95;
		waypoint[8].linkcount = 2;
		waypoint[8].links[0].on = true;
		waypoint[8].links[0].linkPos = 5;
		waypoint[8].links[1].on = true;
		waypoint[8].links[1].linkPos = 13;
		waypoint[9].on = true; // WAY # 9: 9
		waypoint[9].x = 362;
		waypoint[9].y = 138;
		waypoint[9].linkcount = 2;
		waypoint[9].links[0].on = true;
		waypoint[9].links[0].linkPos = 6;
		waypoint[9].links[1].on = true;
		waypoint[9].links[1].linkPos = 14;
		waypoint[10].on = true; // WAY # 10: 10
		waypoint[10].x = 442;
		waypoint[10].y = 179;
		waypoint[10].linkcount = 2;
		waypoint[10].links[0].on = true;
		waypoint[10].links[0].linkPos = 7;
		waypoint[10].links[1].on = true;
		waypoint[10].links[1].linkPos = 15;
		waypoint[11].on = true; // WAY # 11: 11
		waypoint[11].x = 127;
		waypoint[11].y = 73;
		waypoint[11].linkcount = 1;
		waypoint[11].links[0].on = true;
		waypoint[11].links[0].linkPos = 12;
		waypoint[12].on = true; // WAY # 12: 12
		waypoint[12].x = 163;
		waypoint[12].y = 85;
		waypoint[12].linkcount = 4;
		waypoint[12].links[0].on = true;
		waypoint[12].links[0].linkPos = 11;
		waypoint[12].links[1].on = true;
		waypoint[12].links[1].linkPos = 4;
		waypoint[12].links[2].on = true;
		waypoint[12].links[2].linkPos = 13;
		waypoint[12].links[3].on = true;
		waypoint[12].links[3].linkPos = 16;
		waypoint[13].on = true; // WAY # 13: 13
		waypoint[13].x = 233;
		waypoint[13].y = 122;
		waypoint[13].linkcount = 4;
		waypoint[13].links[0].on = true;
		waypoint[13].links[0].linkPos = 12;
		waypoint[13].links[1].on = true;
		waypoint[13].links[1].linkPos = 8;
		waypoint[13].links[2].on = true;
		waypoint[13].links[2].linkPos = 14;
		waypoint[13].links[3].on = true;
		waypoint[13].links[3].linkPos = 17;
		waypoint[14].on = true; // WAY # 14: 14
		waypoint[14].x = 313;
		waypoint[14].y = 165;
		waypoint[14].linkcount = 4;
		waypoint[14].links[0].on = true;
		waypoint[14].links[0].linkPos = 13;
		waypoint[14].links[1].on = true;
		waypoint[14].links[1].linkPos = 9;
		waypoint[14].links[2].on = true;
		waypoint[14].links[2].linkPos = 15;
		waypoint[14].links[3].on = true;
		waypoint[14].links[3].linkPos = 18;
		waypoint[15].on = true; // WAY # 15: 15
		waypoint[15].x = 383;
		waypoint[15].y = 205;
		waypoint[15].linkcount = 3;
		waypoint[15].links[0].on = true;
		waypoint[15].links[0].linkPos = 14;
		waypoint[15].links[1].on = true;
		waypoint[15].links[1].linkPos = 10;
		waypoint[15].links[2].on = true;
		waypoint[15].links[2].linkPos = 19;
		waypoint[16].on = true; // WAY # 16: 16
		waypoint[16].x = 104;
		waypoint[16].y = 112;
		waypoint[16].linkcount = 3;
		waypoint[16].links[0].on = true;
		waypoint[16].links[0].linkPos = 32;
		waypoint[16].links[1].on = true;
		waypoint[16].links[1].linkPos = 12;
		waypoint[16].links[2].on = true;
		waypoint[16].links[2].linkPos = 21;
		waypoint[17].on = true; // WAY # 17: 17
		waypoint[17].x = 188;
		waypoint[17].y = 144;
		waypoint[17].linkcount = 2;
		waypoint[17].links[0].on = true;
		waypoint[17].links[0].linkPos = 13;
		waypoint[17].links[1].on = true;
		waypoint[17].links[1].linkPos = 22;
		waypoint[18].on = true; // WAY # 18: 18
		waypoint[18].x = 268;
		waypoint[18].y = 183;
		waypoint[18].linkcount = 2;
		waypoint[18].links[0].on = true;
		waypoint[18].links[0].linkPos = 14;
		waypoint[18].links[1].on = true;
		waypoint[18].links[1].linkPos = 23;
		waypoint[19].on = true; // WAY # 19: 19
		waypoint[19].x = 355;
		waypoint[19].y = 219;
		waypoint[19].linkcount = 3;
		waypoint[19].links[0].on = true;
		waypoint[19].links[0].linkPos = 15;
		waypoint[19].links[1].on = true;
		waypoint[19].links[1].linkPos = 20;
		waypoint[19].links[2].on = true;
		waypoint[19].links[2].linkPos = 24;
		waypoint[20].on = true; // WAY # 20: 20
		waypoint[20].x = 354;
		waypoint[20].y = 235;
		waypoint[20].linkcount = 1;
		waypoint[20].links[0].on = true;
		waypoint[20].links[0].linkPos = 19;
		waypoint[21].on = true; // WAY # 21: 21
		waypoint[21].x = 61;
		waypoint[21].y = 158;
		waypoint[21].linkcount = 2;
		waypoint[21].links[0].on = true;
		waypoint[21].links[0].linkPos = 16;
		waypoint[21].links[1].on = true;
		waypoint[21].links[1].linkPos = 22;
		waypoint[22].on = true; // WAY # 22: 22
		waypoint[22].x = 119;
		waypoint[22].y = 176;
		waypoint[22].linkcount = 4;
		waypoint[22].links[0].on = true;
		waypoint[22].links[0].linkPos = 21;
		waypoint[22].links[1].on = true;
		waypoint[22].links[1].linkPos = 17;
		waypoint[22].links[2].on = true;
		waypoint[22].links[2].linkPos = 23;
		waypoint[22].links[3].on = true;
		waypoint[22].links[3].linkPos = 28;
		waypoint[23].on = true; // WAY # 23: 23
		waypoint[23].x = 220;
		waypoint[23].y = 205;
		waypoint[23].linkcount = 4;
		waypoint[23].links[0].on = true;
		waypoint[23].links[0].linkPos = 22;
		waypoint[23].links[1].on = true;
		waypoint[23].links[1].linkPos = 18;
		waypoint[23].links[2].on = true;
		waypoint[23].links[2].linkPos = 24;
		waypoint[23].links[3].on = true;
		waypoint[23].links[3].linkPos = 25;
		waypoint[24].on = true; // WAY # 24: 24
		waypoint[24].x = 293;
		waypoint[24].y = 243;
		waypoint[24].linkcount = 4;
		waypoint[24].links[0].on = true;
		waypoint[24].links[0].linkPos = 23;
		waypoint[24].links[1].on = true;
		waypoint[24].links[1].linkPos = 19;
		waypoint[24].links[2].on = true;
		waypoint[24].links[2].linkPos = 27;
		waypoint[24].links[3].on = true;
		waypoint[24].links[3].linkPos = 26;
		waypoint[25].on = true; // WAY # 25: 25
		waypoint[25].x = 186;
		waypoint[25].y = 227;
		waypoint[25].linkcount = 2;
		waypoint[25].links[0].on = true;
		waypoint[25].links[0].linkPos = 23;
		waypoint[25].links[1].on = true;
		waypoint[25].links[1].linkPos = 30;
		waypoint[26].on = true; // WAY # 26: 26
		waypoint[26].x = 267;
		waypoint[26].y = 264;
		waypoint[26].linkcount = 2;
		waypoint[26].links[0].on = true;
		waypoint[26].links[0].linkPos = 24;
		waypoint[26].links[1].on = true;
		waypoint[26].links[1].linkPos = 31;
		waypoint[27].on = true; // WAY # 27: 27
		waypoint[27].x = 302;
		waypoint[27].y = 271;
		waypoint[27].linkcount = 1;
		waypoint[27].links[0].on = true;
		waypoint[27].links[0].linkPos = 24;
		waypoint[28].on = true; // WAY # 28: 28
		waypoint[28].x = 46;
		waypoint[28].y = 195;
		waypoint[28].linkcount = 2;
		waypoint[28].links[0].on = true;
		waypoint[28].links[0].linkPos = 22;
		waypoint[28].links[1].on = true;
		waypoint[28].links[1].linkPos = 29;
		waypoint[29].on = true; // WAY # 29: 29
		waypoint[29].x = 85;
		waypoint[29].y = 244;
		waypoint[29].linkcount = 2;
		waypoint[29].links[0].on = true;
		waypoint[29].links[0].linkPos = 28;
		waypoint[29].links[1].on = true;
		waypoint[29].links[1].linkPos = 30;
		waypoint[30].on = true; // WAY # 30: 30
		waypoint[30].x = 138;
		waypoint[30].y = 256;
		waypoint[30].linkcount = 3;
		waypoint[30].links[0].on = true;
		waypoint[30].links[0].linkPos = 29;
		waypoint[30].links[1].on = true;
		waypoint[30].links[1].linkPos = 25;
		waypoint[30].links[2].on = true;
		waypoint[30].links[2].linkPos = 31;
		waypoint[31].on = true; // WAY # 31: 31
		waypoint[31].x = 212;
		waypoint[31].y = 289;
		waypoint[31].linkcount = 2;
		waypoint[31].links[0].on = true;
		waypoint[31].links[0].linkPos = 30;
		waypoint[31].links[1].on = true;
		waypoint[31].links[1].linkPos = 26;
		waypoint[32].on = true; // WAY # 32: 32
		waypoint[32].x = 66;
		waypoint[32].y = 112;
		waypoint[32].linkcount = 1;
		waypoint[32].links[0].on = true;
		waypoint[32].links[0].linkPos = 16;
	}

	/**
	 * THE EFFECT USES THE FIRST FREE SLOT OUT OF 2. IF BOTH ARE IN USE, THE REQUEST IS DROPPED
	 * WITHOUT NOTICE.
	 */
	public void setLifeLostEffect(int x, int y, int stm) {

		int bi = -1;
		for (int i = 0; i < 2; i++) {
			if (!lifelosteffect[i].on) {
				bi = i;
				break;
			}
		}

		if (bi >= 0) {
			lifelosteffect[bi].on = true;
			lifelosteffect[bi].timer = 0;
			lifelosteffect[bi].stimer = stm;

			// ALL 10 SPRITES START AT THE SAME POINT. THE COUNT MUST NOT EXCEED THE SIZE OF
			// spr_eff.
			for (int i = 0; i < 10; i++) {
				lifelosteffect[bi].spr_eff[i].setPosition(getCocosX(x, 53), getCocosY(y, 53));
			}
		}
	}

	/**
	 * THE EFFECT USES THE FIRST FREE SLOT OUT OF 6. IF ALL ARE IN USE, THE REQUEST IS DROPPED.
	 */
	public void setBLingEffect(int x, int y, int stm) {

		int bi = -1;
		for (int i = 0; i < 6; i++) {
			if (!blingeffect[i].on) {
				bi = i;
				break;
			}
		}

		if (bi >= 0) {
			blingeffect[bi].on = true;
			// timer RESTARTS AT 0 FOR EVERY REUSED SLOT, AND stimer TAKES THE CALLER'S VALUE.
			blingeffect[bi].timer = 0;
			blingeffect[bi].stimer = stm;

			for (int i = 0; i < 4; i++) {
				blingeffect[bi].spr_eff[i].setPosition(getCocosX(x, 20), getCocosY(y, 20));
			}
		}
	}

	/**
	 * THE EFFECT USES THE FIRST FREE SLOT OUT OF 2. IF BOTH ARE IN USE, THE REQUEST IS DROPPED.
	 */
	public void setFungEffect(int x, int y, int stm) {

		int bi = -1;
		for (int i = 0; i < 2; i++) {
			if (!fungeffect[i].on) {
				bi = i;
				break;
			}
		}

		if (bi >= 0) {
			fungeffect[bi].on = true;
			fungeffect[bi].timer = 0;
			fungeffect[bi].stimer = stm;

			for (int i = 0; i < 5; i++) {
				// THE X AND Y CONVERSIONS USE DIFFERENT SIZE ARGUMENTS, 31 AND 34, UNLIKE THE
				// OTHER EFFECTS.
				fungeffect[bi].spr_eff[i].setPosition(getCocosX(x, 31), getCocosY(y, 34));
			}
		}
	}

	/**
	 * EACH NEIGHBOUR IS MARKED WITH stOrder ONLY THE FIRST TIME IT IS SEEN. LATER VISITS KEEP THE
	 * OLDER, LOWER ORDER, SO way_checkres HOLDS THE ROUND IN WHICH A WAYPOINT WAS FIRST REACHED.
	 */
	public void markAStarAroundLinks(int wp, int stOrder, int who) { // MARK UNVISITED NEIGHBOURS FOR THE NEXT FRONTIER

		// ONLY THE FIRST linkcount SLOTS ARE READ, SO LINKS BEYOND linkcount ARE IGNORED EVEN IF
		// THEY ARE ON.
		for (int i = 0; i < waypoint[wp].linkcount; i++) {
			if (waypoint[wp].links[i].on) {
				if (!way_checked[who][waypoint[wp].links[i].linkPos]) {
					way_checked[who][waypoint[wp].links[i].linkPos] = true;
					way_checkres[who][waypoint[wp].links[i].linkPos] = stOrder;
					// THIS APPENDS TO THE NEXT FRONTIER. AStarCountTmp MUST BE ZEROED BEFORE THE
					// FIRST CALL OF EACH ROUND.
					AStarPointTmp[who][AStarCountTmp[who]] = waypoint[wp].links[i].linkPos;
					AStarCountTmp[who]++;
				}
			}
		}
	}

	/**
	 * THE LOOP ENDS ONLY WHEN AStarClear[who] BECOMES TRUE, SO THE CALLER MUST FIRST SET IT FALSE,
	 * LOAD THE START FRONTIER INTO AStarPoint AND AStarCount, SET AStarOrder AND CLEAR
	 * way_checked, AND THE TARGET MUST BE REACHABLE FROM THAT FRONTIER.
	 */
	public void checkAStarWay(int who) { // BREADTH-FIRST SEARCH UNTIL THE TARGET WAYPOINT IS REACHED

		do {
			AStarCountTmp[who] = 0;

			for (int i = 0; i < AStarCount[who]; i++) {
				// NEIGHBOURS ARE MARKED BEFORE THE TARGET TEST, SO THE ROUND THAT FINDS THE TARGET
				// STILL MARKS ONE MORE RING.
				markAStarAroundLinks(AStarPoint[who][i], AStarOrder[who], who);
				// ROWS 0 TO 7 SEARCH TOWARD guest[who]; ANY HIGHER ROW SEARCHES TOWARD THE WORKER.
				if (who < 8) { // TARGET IS THE GUEST'S WAYPOINT
					if (AStarPoint[who][i] == guest[who].nowWaypoint) {
						AStarClear[who] = true;
					}
				} else { // TARGET IS THE WORKER'S WAYPOINT
					if (AStarPoint[who][i] == worker.nowWaypoint) {
						AStarClear[who] = true;
					}
				}
			}
			// way_checked ADDS EACH WAYPOINT TO A FRONTIER AT MOST ONCE PER SEARCH, SO 33 ENTRIES
			// PER ROW ALWAYS HOLD THE NEXT FRONTIER.
			for (int i = 0; i < AStarCountTmp[who]; i++) {
				AStarPoint[who][i] = AStarPointTmp[who][i];
			}

			AStarCount[who] = AStarCountTmp[who];
			// EACH NEW RING IS MARKED WITH AN ORDER ONE HIGHER THAN THE LAST. IF THE START ORDER
			// IS 0 AND THE FRONTIER IS {0}, WAYPOINT 4 GETS 0, AND 3, 5 AND 12 GET 1 IN THE NEXT
			// ROUND.
			AStarOrder[who]++;
		} while (!AStarClear[who]);
	}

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

			for (int i = 0; i < 4; i++) {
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
		worker.whatTodo = WORKER_READY;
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

	// ===========================================================
	// INTERFACE
	// ===========================================================

	public void setNewGuest(int gi,int gty){
		if(gi<0) return;

		guest[gi].on=false;

		guest[gi].type=gty;

		// The tutorial always uses guest type 3, whatever type was passed in.
		if(tutorialOn){
			guest[gi].type=3;
		}

		int k,zi;

		// sprites 0-6 face front, 7-13 face back, 14-19 are the seated poses
		for(k=0;k<20;k++){
			if(k<7){
				zi=way_zorder[guest[gi].nowWaypoint];
				guest[gi].spr[k]=new Sprite(0,0,mGuestFRegion[guest[gi].type-1][k]);
				mEngine.getScene().getLayer(9).addEntity(guest[gi].spr[k]);
				// Z-order is stacked on the waypoint's depth: front body +0, dish +1, back and
				// seated body +2, balloons and gauge box +3, food, drink, gauge bar and rage +4.
				guest[gi].spr[k].setZIndex(zi);
				// Standing poses are placed through getCocosX/getCocosY with the feet 36 below y.
				// Seated poses and overlays use raw x,y until they are moved.
				guest[gi].spr[k].setPosition(getCocosX((int) guest[gi].x, 50), getCocosY((int) guest[gi].y + 36, 90));
				guest[gi].spr[k].setVisible(false);
			} else if(k<14){
				zi=way_zorder[guest[gi].nowWaypoint]+2;
				guest[gi].spr[k]=new Sprite(0,0,mGuestBRegion[guest[gi].type-1][k-7]);
				mEngine.getScene().getLayer(9).addEntity(guest[gi].spr[k]);
				guest[gi].spr[k].setZIndex(zi);
				guest[gi].spr[k].setPosition(getCocosX((int) guest[gi].x, 50), getCocosY((int) guest[gi].y + 36, 90));
				guest[gi].spr[k].setVisible(false);
			} else{
				zi=way_zorder[guest[gi].nowWaypoint]+2;
				guest[gi].spr[k]=new Sprite(0,0,mGuestSRegion[guest[gi].type-1][k-14]);
				mEngine.getScene().getLayer(9).addEntity(guest[gi].spr[k]);
				guest[gi].spr[k].setZIndex(zi);
				guest[gi].spr[k].setPosition(guest[gi].x,guest[gi].y);
				guest[gi].spr[k].setVisible(false);
			}
		}

		guest[gi].spr_balloon=new Sprite(0,0,mBalloonRegion[0]);
		mEngine.getScene().getLayer(9).addEntity(guest[gi].spr_balloon);
		zi=way_zorder[guest[gi].nowWaypoint]+3;
		guest[gi].spr_balloon.setZIndex(zi);
		guest[gi].spr_balloon.setPosition(guest[gi].x,guest[gi].y);
		guest[gi].spr_balloon.setVisible(false);

		guest[gi].spr_orderballoon=new Sprite(0,0,mBalloonRegion[1]);
		mEngine.getScene().getLayer(9).addEntity(guest[gi].spr_orderballoon);
		zi=way_zorder[guest[gi].nowWaypoint]+3;
		guest[gi].spr_orderballoon.setZIndex(zi);
		guest[gi].spr_orderballoon.setPosition(guest[gi].x,guest[gi].y);
		guest[gi].spr_orderballoon.setVisible(false);

		for(k=0;k<6;k++){
			guest[gi].spr_food[k]=new Sprite(0,0,mDishRegion[k]);
			mEngine.getScene().getLayer(9).addEntity(guest[gi].spr_food[k]);
			zi=way_zorder[guest[gi].nowWaypoint]+4;
			guest[gi].spr_food[k].setZIndex(zi);
			guest[gi].spr_food[k].setPosition(guest[gi].x,guest[gi].y);
			guest[gi].spr_food[k].setVisible(false);
		}
		guest[gi].spr_drink=new Sprite(0,0,mWaterorderRegion);
		mEngine.getScene().getLayer(9).addEntity(guest[gi].spr_drink);
		zi=way_zorder[guest[gi].nowWaypoint]+4;
		guest[gi].spr_drink.setZIndex(zi);
		guest[gi].spr_drink.setPosition(guest[gi].x,guest[gi].y);
		guest[gi].spr_drink.setVisible(false);

		guest[gi].spr_orderdrink[0]=new Sprite(0,0,mOrderRegion[0]);
		mEngine.getScene().getLayer(9).addEntity(guest[gi].spr_orderdrink[0]);
		zi=way_zorder[guest[gi].nowWaypoint]+4;
		guest[gi].spr_orderdrink[0].setZIndex(zi);
		guest[gi].spr_orderdrink[0].setPosition(guest[gi].x,guest[gi].y);
		guest[gi].spr_orderdrink[0].setVisible(false);

		guest[gi].spr_orderdrink[1]=new Sprite(0,0,mOrderRegion[1]);
		mEngine.getScene().getLayer(9).addEntity(guest[gi].spr_orderdrink[1]);
		zi=way_zorder[guest[gi].nowWaypoint]+4;
		guest[gi].spr_orderdrink[1].setZIndex(zi);
		guest[gi].spr_orderdrink[1].setPosition(guest[gi].x,guest[gi].y);
		guest[gi].spr_orderdrink[1].setVisible(false);

		guest[gi].spr_dish=new Sprite(0,0,mDishguestRegion);
		mEngine.getScene().getLayer(9).addEntity(guest[gi].spr_dish);
		zi=way_zorder[guest[gi].nowWaypoint]+1;
		guest[gi].spr_dish.setZIndex(zi);
		guest[gi].spr_dish.setPosition(guest[gi].x,guest[gi].y);
		guest[gi].spr_dish.setVisible(false);

		guest[gi].spr_gbox=new Sprite(0,0,mGaugeRegion[0]);
		mEngine.getScene().getLayer(9).addEntity(guest[gi].spr_gbox);
		zi=way_zorder[guest[gi].nowWaypoint]+3;
		guest[gi].spr_gbox.setZIndex(zi);
		// Scaling from the left-middle makes the gauge shrink toward its left edge.
		guest[gi].spr_gbox.setScaleCenter(0.0f,0.5f);
		guest[gi].spr_gbox.setPosition(guest[gi].x,guest[gi].y);
		guest[gi].spr_gbox.setVisible(false);

		guest[gi].spr_gbar=new Sprite(0,0,mGaugeRegion[1]);
		mEngine.getScene().getLayer(9).addEntity(guest[gi].spr_gbar);
		zi=way_zorder[guest[gi].nowWaypoint]+4;
		guest[gi].spr_gbar.setZIndex(zi);
		guest[gi].spr_gbar.setScaleCenter(0.0f,0.5f);
		guest[gi].spr_gbar.setPosition(guest[gi].x,guest[gi].y);
		guest[gi].spr_gbar.setVisible(false);

		guest[gi].spr_rage=new Sprite(0,0,mRageRegion);
		mEngine.getScene().getLayer(9).addEntity(guest[gi].spr_rage);
		zi=way_zorder[guest[gi].nowWaypoint]+4;
		guest[gi].spr_rage.setZIndex(zi);
		guest[gi].spr_rage.setPosition(guest[gi].x,guest[gi].y);
		guest[gi].spr_rage.setVisible(false);
	}

	/**
	 * Must remove exactly the sprites setNewGuest created. Calling it on a slot that was never
	 * built, or was already removed, hits null sprites.
	 */
	public void removeGuest(int gi){
		if(gi<0) return;
		int k;
		for(k=0;k<20;k++){
			mEngine.getScene().getLayer(9).removeEntity(guest[gi].spr[k]);
			guest[gi].spr[k]=null;
		}
		k=guest[gi].spr_balloon.getZIndex();
		mEngine.getScene().getLayer(9).removeEntity(guest[gi].spr_balloon);
		guest[gi].spr_balloon=null;
		k=guest[gi].spr_orderballoon.getZIndex();
		mEngine.getScene().getLayer(9).removeEntity(guest[gi].spr_orderballoon);
		guest[gi].spr_orderballoon=null;
		for(k=0;k<6;k++){
			guest[gi].spr_food[k].getZIndex();
			mEngine.getScene().getLayer(9).removeEntity(guest[gi].spr_food[k]);
			guest[gi].spr_food[k]=null;
		}
		k=guest[gi].spr_drink.getZIndex();
		mEngine.getScene().getLayer(9).removeEntity(guest[gi].spr_drink);
		guest[gi].spr_drink=null;
		k=guest[gi].spr_orderdrink[0].getZIndex();
		mEngine.getScene().getLayer(9).removeEntity(guest[gi].spr_orderdrink[0]);
		guest[gi].spr_orderdrink[0]=null;
		k=guest[gi].spr_orderdrink[1].getZIndex();
		mEngine.getScene().getLayer(9).removeEntity(guest[gi].spr_orderdrink[1]);
		guest[gi].spr_orderdrink[1]=null;
		k=guest[gi].spr_dish.getZIndex();
		mEngine.getScene().getLayer(9).removeEntity(guest[gi].spr_dish);
		guest[gi].spr_dish=null;
		k=guest[gi].spr_gbox.getZIndex();
		mEngine.getScene().getLayer(9).removeEntity(guest[gi].spr_gbox);
		guest[gi].spr_gbox=null;
		k=guest[gi].spr_gbar.getZIndex();
		mEngine.getScene().getLayer(9).removeEntity(guest[gi].spr_gbar);
		guest[gi].spr_gbar=null;
		k=guest[gi].spr_rage.getZIndex();
		mEngine.getScene().getLayer(9).removeEntity(guest[gi].spr_rage);
		guest[gi].spr_rage=null;
	}

	/**
	 * Counts active guests across all 8 slots.
	 */
	public int getHowManyGuests(){
		int i,res=0;
		for(i=0;i<8;i++){
			if(guest[i].on) res++;
		}
		return res;
	}

	/**
	 * Admits at most one guest per call, into a random free slot and a random empty table.
	 */
	public void comeNewGuest(){
		int i,gi=-1,et=-1,iend=0,clkway=0;
		int[] wr=new int[8];
		int wrCount=0;
		
		i=getHowManyGuests();
		
		// the interior rating limits how many guests may be inside at once
		if(record.InterioStars==0){
			iend=3;
			if(i>=iend) return;
		} else if(record.InterioStars==1){
			iend=4;
			if(i>=iend) return;
		} else if(record.InterioStars==2){
			iend=5;
			if(i>=iend) return;
		} else if(record.InterioStars==3){
			iend=6;
			if(i>=iend) return;
		} else if(record.InterioStars==4){
			iend=7;
			if(i>=iend) return;
		} else{
			iend=8;
		}

		for(i=0;i<8;i++){
			if(!guest[i].on){
				// Only slots below the limit are used, so guests stay in the low slot numbers.
				if(i<iend){
					wr[wrCount]=i;
					wrCount++;
				}
			}
		}
		
		if(wrCount>0){
			gi=wr[RAND(wrCount)];
			
			et=getRandomEmptyTable();
		}
		
		// On tutorial turn 1 the guest is always slot 0 at table 3, even when no slot was free.
		if(tutorialOn){
			if(tutorTurn==1){
				gi=0;
				et=3;
			}
		}
		
		// Nothing happens when no slot or no empty table is found. The slot's sprites must already
		// exist from setNewGuest.
		if(gi>=0 && et>=0){
			// add the guest.
			if(config.soundOn){
				if(guest[gi].type==7){
					mPigman.play();
				} else{
					if(RAND(2)==0){
						mGuestin1.play();
					} else{
						mGuestin2.play();
					}
				}
			}

			guest[gi].on=true;

			// Waypoint 31 is both where guests enter and where AngryOutGuest sends them out.
			guest[gi].nowWaypoint=31;
			guest[gi].nextWaypoint=31;
			guest[gi].state=1;
			guest[gi].dire=0;
			guest[gi].angle=0.0f;
			guest[gi].spd=0.0f;

			guest[gi].x=waypoint[guest[gi].nowWaypoint].x;
			guest[gi].y=waypoint[guest[gi].nowWaypoint].y;

			// dire picks the walk set and the mirroring: 0 front, 2 back, 3 front mirrored, 1 back
			// mirrored.
			if(guest[gi].dire==0){
				guest[gi].startActnum=GUEST_SPR_FRONT;
				guest[gi].flip=false;
			} else if(guest[gi].dire==2){
				guest[gi].startActnum=GUEST_SPR_BACK;
				guest[gi].flip=false;
			} else if(guest[gi].dire==3){
				guest[gi].startActnum=GUEST_SPR_FRONT;
				guest[gi].flip=true;
			} else if(guest[gi].dire==1){
				guest[gi].startActnum=GUEST_SPR_BACK;
				guest[gi].flip=true;
			}

			guest[gi].spr[guest[gi].startActnum].setVisible(true);
			// The flip is set on the texture region, so every sprite built from that region shares
			// it.
			guest[gi].spr[guest[gi].startActnum].getTextureRegion().setFlippedHorizontal(guest[gi].flip);
			guest[gi].spr[guest[gi].startActnum].setPosition(getCocosX((int) guest[gi].x, 50),getCocosY((int) guest[gi].y + 36, 90));

			guest[gi].baseTable=et;

			tableInfo[guest[gi].baseTable].whoSeated=gi;
			tableInfo[guest[gi].baseTable].spr_mark.setVisible(true);

			guest[gi].think=1;
			guest[gi].eatCount=0;
			guest[gi].getCount=0;
			guest[gi].drinkCount=0;
			guest[gi].badserviceCount=0;

			guest[gi].orderedDrinkState=0;

			// waypoint the guest walks to for the assigned table
			if(guest[gi].baseTable==0){
				clkway=17;
			} else if(guest[gi].baseTable==1){
				clkway=8;
			} else if(guest[gi].baseTable==2){
				clkway=25;
			} else if(guest[gi].baseTable==3){
				clkway=18;
			} else if(guest[gi].baseTable==4){
				clkway=9;
			} else if(guest[gi].baseTable==5){
				clkway=26;
			} else if(guest[gi].baseTable==6){
				clkway=19;
			} else if(guest[gi].baseTable==7){
				clkway=10;
			}
			moveToWaypoint(gi,clkway);
		}
	}

	public boolean IsThereNoGuests(){
		int i;
		boolean res=true;
		for(i=0;i<8;i++){
			if(guest[i].on) res=false;
		}
		return res;
	}

	/**
	 * Sets targetFood in the range 0 to level+1 of upgrade[3]. A level above 4 leaves it
	 * unchanged. The tutorial always asks for food 1.
	 */
	public void whatWantToEat(int gi){
		int k;
		if(tutorialOn){
			guest[gi].targetFood=1;
		} else{
			if(guest[gi].getCount==0){
				if(upgrade[3].level==0){
					guest[gi].targetFood=RAND(2);
				} else if(upgrade[3].level==1){
					guest[gi].targetFood=RAND(3);
				} else if(upgrade[3].level==2){
					guest[gi].targetFood=RAND(4);
				} else if(upgrade[3].level==3){
					guest[gi].targetFood=RAND(5);
				} else if(upgrade[3].level==4){
					guest[gi].targetFood=RAND(6);
				}
			} else{
				// pick a food different from the previous one
				if(upgrade[3].level==0){
					if(guest[gi].targetFood==0){
						guest[gi].targetFood=1;
					} else{
						guest[gi].targetFood=0;
					}
				} else if(upgrade[3].level==1){
					k=RAND(3);
					if(k==guest[gi].targetFood){
						k++;
						if(k>2) k=0;
					}
					guest[gi].targetFood=k;
				} else if(upgrade[3].level==2){
					k=RAND(4);
					if(k==guest[gi].targetFood){
						k++;
						if(k>3) k=0;
					}
					guest[gi].targetFood=k;
				} else if(upgrade[3].level==3){
					k=RAND(5);
					if(k==guest[gi].targetFood){
						k++;
						if(k>4) k=0;
					}
					guest[gi].targetFood=k;
				} else if(upgrade[3].level==4){
					k=RAND(6);
					if(k==guest[gi].targetFood){
						k++;
						if(k>5) k=0;
					}
					guest[gi].targetFood=k;
				}
			}
		}
	}

	public void whatWantToDrink(int gi){
		if(upgrade[4].level==1){
			guest[gi].targetDrink=0;
		} else{
			guest[gi].targetDrink=0;
		}
	}

	/**
	 * Hides the order and mood overlays but keeps the body visible, so the guest can be seen
	 * walking out to waypoint 31.
	 */
	public void AngryOutGuest(int gi){
		guest[gi].spr_balloon.setVisible(false);
		guest[gi].spr_rage.setVisible(false);
		guest[gi].spr_gbar.setVisible(false);
		guest[gi].spr_gbox.setVisible(false);
		guest[gi].spr_orderballoon.setVisible(false);
		guest[gi].spr_orderdrink[0].setVisible(false);
		guest[gi].spr_orderdrink[1].setVisible(false);
		moveToWaypoint(gi,31);
		guest[gi].think=10;
	}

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
				guest[gi].startActnum = GUEST_SPR_SIT;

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
					guest[gi].startActnum = GUEST_SPR_FRONT;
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
				guest[gi].startActnum = GUEST_SPR_SIT;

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
					guest[gi].startActnum = GUEST_SPR_FRONT;
					guest[gi].flip = false;

				} else if (guest[gi].dire == 2) {
					guest[gi].startActnum = GUEST_SPR_BACK;
					guest[gi].flip = false;
				} else if (guest[gi].dire == 3) {
					guest[gi].startActnum = GUEST_SPR_FRONT;
					guest[gi].flip = true;
				} else if (guest[gi].dire == 1) {
					guest[gi].startActnum = GUEST_SPR_BACK;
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
					guest[gi].startActnum = GUEST_SPR_BACK;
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
					worker.whatTodo = WORKER_CLEAR_DISH;
					worker.objTable = index;
				} else {
					worker.whatTodo = WORKER_SERVE_ORDEREDDRINK;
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

				worker.whatTodo = WORKER_RECYCLE_DISH;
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
				worker.whatTodo = WORKER_REFILL_DRINK0;
			} else {
				worker.whatTodo = WORKER_REFILL_DRINK1;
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
				worker.whatTodo = WORKER_TAKE_ORDEREDDRINK0;
			else
				worker.whatTodo = WORKER_TAKE_ORDEREDDRINK1;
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
				guest[gi].startActnum = GUEST_SPR_FRONT;
				guest[gi].flip = false;
			}
			else if(guest[gi].dire == 2) {
				guest[gi].startActnum = GUEST_SPR_BACK;
				guest[gi].flip = false;
			}
			else if(guest[gi].dire == 3) {
				guest[gi].startActnum = GUEST_SPR_FRONT;
				guest[gi].flip = true;
			}
			else if(guest[gi].dire == 1) {
				guest[gi].startActnum = GUEST_SPR_BACK;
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
				guest[gi].startActnum = GUEST_SPR_SIT;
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

					if (worker.whatTodo == WORKER_CLEAR_DISH) { // 테이블에서 빈그릇 가져옴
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
					} else if (worker.whatTodo == WORKER_RECYCLE_DISH) { // 주방에 접시 내려놓음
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
					} else if (worker.whatTodo == WORKER_REFILL_DRINK0) { // 커피머신에서 커피 채움 1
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
					} else if (worker.whatTodo == WORKER_REFILL_DRINK1) { // 커피머신에서 커피 채움 2
						if (config.soundOn)
							mBeverage.play();

						drinkMachine[1].beverageLevel = 5;

						for (i = 0; i < 5; i++) {
							drinkMachine[1].spr_beverage[i].setVisible(false);
						}
						drinkMachine[1].spr_beverage[4].setVisible(true);
					} else if (worker.whatTodo == WORKER_TAKE_ORDEREDDRINK0) { // 드링크머신 1번에서 drink주문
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

					} else if (worker.whatTodo == WORKER_TAKE_ORDEREDDRINK1) { // 드링크머신 2번에서 drink주문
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
					} else if (worker.whatTodo == WORKER_SERVE_ORDEREDDRINK) { // 테이블에 주문한 drink 전달
						// The drink is handed over only if the seated guest is waiting (state 1)
						// and it matches their order. Otherwise the worker keeps carrying it.
						if (tableInfo[worker.objTable].whoSeated >= 0 && guest[tableInfo[worker.objTable].whoSeated].orderedDrinkState == 1) {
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
                GameNextLayer = MODE_MAINMENU;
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
                GameNextLayer = MODE_MAINMENU;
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
                	    GameNextLayer = MODE_BRIEF;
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
                    		GameNextLayer = MODE_BRIEF;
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
                            	GameNextLayer = MODE_MISSION;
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
						// The piano tune, while on, resumes in place of the bgm.
						if(!gameClear&&!damagedTurnOver&&!gameOver)		(pianoOn ? mPiano : mBgm).play();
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
						// bgm and the piano tune are each paused only while actually playing.
						if(mBgm.isPlaying())	mBgm.pause();
						if(mPiano.isPlaying())	mPiano.pause();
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
                	    GameNextLayer = MODE_MAINMENU;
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
