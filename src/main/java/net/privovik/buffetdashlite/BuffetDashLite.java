package net.privovik.buffetdashlite;
import com.google.ads.AdView;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Renders the game inside an XML layout instead of a full-window surface, so the same layout can
 * also hold ordinary views such as the AdView. The activity also handles touches on the scene.
 */
public class BuffetDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {
	/**
	 * All sprite coordinates use this 480x320 logical space. RatioResolutionPolicy keeps its 3:2
	 * ratio on any screen and letterboxes the rest, so changing one size without the other changes
	 * the shape it preserves.
	 */
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 320;

	AdView ad;

	private boolean GameplayStepReturn;
	private boolean liteEnds;
	
	boolean ready2On; 
	private boolean tutorialOn; 
	private boolean tutorPause; 
	private int tutorTurn; 
	
	private boolean callOn; 
	boolean interiorOn;
	boolean buyOn;
	private boolean typeselOn; 
	
	boolean upgradeOn; 
	boolean pauseOn; 
	private boolean fulladOn; 
	boolean pianoOn;
	
	boolean prologOn; 
	private boolean touchReturn; 
	int prologPage; 
	int uppage; 

	RecordData record; 
	ConfigData config;
	String cfgFile;
	String recFile;
	Message_Info[] msgInfo;
	
	private Camera mCamera;
	private Scene mScene;

	private Texture mBriefTexture;
	private TextureRegion mPrologbaseRegion;
	private TextureRegion mResult2Region;
	private TextureRegion mRecordRegion;
	private TextureRegion mTip2Region;
	
	private TextureRegion[] mPrologRegion = new TextureRegion[4]; 
	private Sprite spr_prologbase; 
	private Sprite spr_record;
	private Sprite[] spr_prolog = new Sprite[4]; 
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
	private TextureRegion[] mUpgiconRegion = new TextureRegion[20];
	private TextureRegion[] mUpdetailRegion = new TextureRegion[20];
	private TextureRegion mUpgradepan1Region;
	private TextureRegion mUpgradepan2Region;

	private Texture mFontTexture;
	private Texture mChgFontTexture;
	private Font mFont;
	private Font mChgFont;

	int cookerTimerMax;
	int pianoTimer;
	
	int lcookerTimer, lcookerWayCount, lcookWhat; // left cooker timer, way num, which dish it cooking
	int rcookerTimer, rcookerWayCount, rcookWhat; // right cooker timer, way num, which dish it cooking
	
	int GATHERED_DISH_LIMIT;
	int ANGRY_TIMER_LIMIT;
	int sales;
	int workerWayCount;
	int playTimer;
	int today_price;	
	int tbeverageLevel;	
	
	int gameClearTimer;
	int gameOverTimer;
	
	boolean gameOver;
	boolean gameClear;
	
	int damagedTurnOverTimer;
	boolean damagedTurnOver;
	
	int GameNextLayer;
	
	private int GameMode;
	private int gameTimer;
	private boolean onLoadingRes;
	
	Sprite spr_uiframe;
	Sprite spr_uiprofit;
	private Sprite spr_title;
	Sprite spr_hall;
	private Sprite spr_upgrade;
	private Sprite spr_interior;
	private Sprite spr_ready1;
	private Sprite spr_ready2;
	Sprite spr_piano;
	Sprite spr_respan;
	Sprite spr_tips;
	Sprite spr_turninfo;
	Sprite spr_gameover;
	private Text hi_money_txt;
	private Text hi_money2_txt;
	private Text hi_turn_txt;
	private Text hi_turn2_txt;
	ChangeableText sale_txt;
	ChangeableText tmoney_txt;
	private ChangeableText cost_txt;
	private Text turn_txt;
	private ChangeableText bank_txt;
	
	private ChangeableText[] s_txt = new ChangeableText[4];
	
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
	private TextureRegion mCheckRegion;
	private Sprite spr_intmark;
	private TextureRegion mMarkRegion;
	private TextureRegion mMarkXRegion;
	
	Sprite spr_greenbonus;
	Sprite spr_penalty;

	private Texture mMainmenuTexture;
	
	private Texture mGame1Texture;
	private Texture mGame2Texture;
	private Texture mGame3Texture;
	
	private TextureRegion[] mStageRegion = new TextureRegion[7];
	private TextureRegion[] mTableRegion = new TextureRegion[7];
	private TextureRegion[] mDishRegion = new TextureRegion[6];
	private TextureRegion[] mEDishRegion = new TextureRegion[6];
	private TextureRegion[] mRecyclebinRegion = new TextureRegion[2];
	private TextureRegion[] mKitchenRegion = new TextureRegion[2];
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
	private TextureRegion[] mTutortxtRegion;
	private TextureRegion[] mPauseRegion;
	private TextureRegion[] mWorkerFRegion; 
	private TextureRegion[] mWorkerBRegion; 
	private TextureRegion[][] mGuestFRegion; 
	private TextureRegion[][] mGuestBRegion;
	private TextureRegion[][] mGuestSRegion;
	private TextureRegion[] mBalloonRegion; 
	private TextureRegion[] mOrderRegion;

	private Music mBgm;
	private Music mPiano;
	private Music mBeverage;
	private Music mWine;
	private Music mCoffee;
	private Music mGuestin1;
	private Music mGuestout1;
	private Music mGuestin2;
	private Music mGuestout2;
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
	private Music mTitle;
	
	private boolean recordOn; 
	private boolean helpshowOn; 
	private boolean helploaded; 
	private int helppage; 

	Sprite[] spr_upgicon;
	UpgradeInfo[] upgrade;
	UpgradeInfo[] interior;
	private Sprite[] spr_tutortxt;
	Sprite[] spr_kitchen;
	Sprite[][] spr_cooker;
	Sprite[] spr_cookerBase;
	Sprite[] spr_cookgbox;
	Sprite[] spr_cookgbar;
	Sprite[] spr_recycling;
	Sprite[] spr_resgirl;
	Sprite[] spr_life;
	Sprite[] spr_pianoman;
	Sprite[] spr_ftablemark;
	Sprite[] spr_waynum;
	Sprite[] spr_lcookwaynum;
	Sprite[] spr_rcookwaynum;
	Sprite[] spr_pause;
	Sprite[] spr_missionft;

	TableInfo[] tableInfo;
	int[] tableX;
	int[] ftableX;
	int[] tableY;
	int[] ftableY;
	boolean[] recycleOn;
	GuestInfo[] guest;
	WorkerInfo worker;
	MapWaypointInfo[] waypoint;
	FoodTableInfo[] foodtable;
	DrinkMachineInfo[] drinkMachine;
	PayMachineInfo[] payMachine;

	// path-finding state over the map waypoints
	int[][] AStarPoint;
	int[][] AStarPointTmp;
	int[] AStarCount;
	int[] AStarCountTmp;
	int[] AStarOrder;
	boolean[] AStarClear;
	boolean[][] way_checked;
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
		GameMode = 0;
		gameTimer = 0;
		onLoadingRes = false;
		record = new RecordData(this);
		config = new ConfigData(this);
		cfgFile = "buffetdashCfg.dat";
		recFile = "buffetdashSav.dat";
		msgInfo = new Message_Info[16];
		recordOn = false;
		helpshowOn = false;
		helploaded = false;
		helppage = 0;
		// These 20 icon sprites match the 20 entries in mUpgiconRegion and mUpdetailRegion.
		spr_upgicon = new Sprite[20];
		// These 9 entries match mUpgitemRegion's 9.
		upgrade = new UpgradeInfo[9];
		interior = new UpgradeInfo[12];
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
		spr_life = new Sprite[10];
		spr_pianoman = new Sprite[2];
		spr_ftablemark = new Sprite[4];
		// These 6 way-number sprites match mWaynumRegion, workerWayAction and workerWayPos, each
		// of length 6.
		spr_waynum = new Sprite[6];
		// These 3 sprites per cooker match lcookerWayPos and rcookerWayPos, each of length 3.
		spr_lcookwaynum = new Sprite[3];
		spr_rcookwaynum = new Sprite[3];
		spr_pause = new Sprite[2];
		spr_missionft = new Sprite[2];
		// tableX and tableY have the same length as tableInfo (8), and ftableX and ftableY match
		// foodtable (6). A change to any table count has to be made in its matching arrays too.
		tableInfo = new TableInfo[8];
		tableX = new int[8];
		ftableX = new int[6];
		tableY = new int[8];
		ftableY = new int[6];
		recycleOn = new boolean[2];
		guest = new GuestInfo[8];
		// 33 is the waypoint count. AStarPoint, AStarPointTmp, way_checked and way_checkres use it
		// as their second dimension, and way_zorder uses it as its length, so adding waypoints
		// means growing all of them together.
		waypoint = new MapWaypointInfo[33];
		foodtable = new FoodTableInfo[6];
		drinkMachine = new DrinkMachineInfo[2];
		payMachine = new PayMachineInfo[2];
		// Nine rows, one for each slot of AStarCount, AStarCountTmp, AStarOrder and AStarClear.
		// Each row has room for all 33 waypoints, so even a route through every waypoint fits.
		AStarPoint = new int[9][33];
		AStarPointTmp = new int[9][33];
		AStarCount = new int[9];
		AStarCountTmp = new int[9];
		AStarOrder = new int[9];
		AStarClear = new boolean[9];
		way_checked = new boolean[9][33];
		way_checkres = new int[9][33];
		way_zorder = new int[33];
		tbl_zorder = new int[8];
		blingeffect = new BlingEffectInfo[6];
		lifelosteffect = new LifeLostEffectInfo[2];
		fungeffect = new FungEffectInfo[2];
		ptimer_txt = new ChangeableText[5];
		workerWayAction = new int[6];
		workerWayPos = new int[6];
		lcookerWayPos = new int[3];
		rcookerWayPos = new int[3];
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
}
