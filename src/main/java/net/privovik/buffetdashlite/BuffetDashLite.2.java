package net.privovik.buffetdashlite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * This activity loads fonts, sounds and the game-state slots. It shows the title with the ad
 * overlay, stops and resumes play with the activity, and asks before exiting on Back.
 */
public class BuffetDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {

	// Scenes
	private Scene mScene;
	
	// Init
	private boolean GameplayStepReturn;
	private int GameMode;
	
	// Ads
	AdView ad;
	
	// all resources (screen)
	private Texture mFontTexture;
	private Font mFont;
	
	private Texture mChgFontTexture;
	private Font mChgFont;
	
	private TextureRegion mFullad1Region;
	private Sprite spr_fullad;
	private boolean fulladOn;
	
	private TextureRegion mTitleRegion;
	private Sprite spr_title;

	// all resources (audio)
	private Music mTitle, mBtn1, mAngry1, mAngry2, mAngryout1, mAngryout2, mBuy, mBeverage;
	private Music mChef1, mChef2, mCoffee, mRecycle, mGameclear, mGameover, mGetbigmoney, mGetmoney;
	private Music mGuestdrink, mGuestin1, mGuestin2, mGuestout1, mGuestout2;
	private Music mLifeloss, mMissioncom, mMissionfail, mPiano, mPigman, mThanks1, mThanks2, mThanks3;
	private Music mWine, mBgm, mPenalty, mClear;

	boolean pauseOn;
	private boolean callOn;
	private boolean liteEnds;
	// 스테이지
	Sprite[] spr_pause;
	Sprite spr_tips;

	// aWork variable	
	ConfigData config;
	
	// Underwork
	String cfgFile;
	
	// Work
	UpgradeInfo[] upgrade;
	UpgradeInfo[] interior;
	boolean gameOver, gameClear;
	boolean damagedTurnOver;
	Message_Info[] msgInfo;
	GuestInfo[] guest;
	MapWaypointInfo[] waypoint;
	FoodTableInfo[] foodtable;
	TableInfo[] tableInfo;
	DrinkMachineInfo[] drinkMachine;
	PayMachineInfo[] payMachine;
	BlingEffectInfo[] blingeffect;
	LifeLostEffectInfo[] lifelosteffect;
	FungEffectInfo[] fungeffect;
	WorkerInfo worker;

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
		if(GameMode == 2){
			// The title music is paused only if sound is enabled and it is playing.
			if(config.soundOn && mTitle.isPlaying()){
				mTitle.pause();
			}
		}
		
		if(GameMode == 4){
		// Only a round still in progress is frozen on leaving the activity. Sprite 1 of spr_pause
		// is shown in place of sprite 0, and the tips appear.
		if(!gameOver && !gameClear && !damagedTurnOver){
			pauseOn = true;
			spr_pause[1].setVisible(true);
			spr_pause[0].setVisible(false);
			
			spr_tips.setVisible(true);
			
			// Pausing only a playing track leaves a stopped track untouched.
			if (mBgm.isPlaying()) mBgm.pause();
		}
		}
		
		super.onPause();
	}
	
	@Override // 액티비티 시작 할 때 
	public void onResume() {
		if(GameMode == 4){
		// Resume also checks liteEnds, which pause does not. Once the lite session has ended,
		// coming back leaves play paused with tips shown and the music silent.
		if(!gameOver && !gameClear && !damagedTurnOver && !liteEnds){
			pauseOn = false;
			spr_pause[1].setVisible(false);
			spr_pause[0].setVisible(true);
			
			spr_tips.setVisible(false);

			// The bgm plays again only while sound is enabled. It was set to loop when loaded.
			if(config.soundOn) mBgm.play();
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
}
