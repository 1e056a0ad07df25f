package net.privovik.buffetdashlite;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Game activity that holds the regions for every screen. Each Texture field is one 1024×1024
 * atlas, and each region is cut from it at a fixed pixel offset in LoadPreRes. The field grouping
 * does not always match the atlas: mHelpRegion, mStageRegion and mTutortxtRegion are spread over
 * several atlases.
 */
public class BuffetDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {
	
	// ===========================================================
	// Fields
	// ===========================================================
	
	private Texture mTitleTexture;	
	private TextureRegion mTitleRegion;		
	private TextureRegion mTip2Region;
	private TextureRegion mTitlemenu2Region;
	private TextureRegion mResult2Region;
	
	private Texture mMainmenuTexture;	
	private TextureRegion mMainmenuRegion;		
	private TextureRegion mOnRegion;	
	private TextureRegion mOffRegion;		
	private TextureRegion mReadyview1Region;	
	private TextureRegion mReadyview2Region;
	private TextureRegion mUpgradepan1Region;
	private TextureRegion mUpgradepan2Region;
	private TextureRegion mRecordRegion;	
	private TextureRegion mBuyRegion;
	private TextureRegion mCheckRegion;
	
	private Texture mBriefTexture;
	private TextureRegion mEpiloggameclearRegion;
	private TextureRegion mEpiloggameoverRegion;
	private TextureRegion mPrologbaseRegion;
	/**
	 * Holds prolog_1 to prolog_4, in that order.
	 */
	private TextureRegion mPrologRegion[] = new TextureRegion[4];
	private TextureRegion mTurninfoRegion;
	
	private Texture mBrief2Texture;
	private TextureRegion mNewProlog1Region;
	private TextureRegion mNewProlog2Region;
	private TextureRegion mNewMissionRegion;
	
	private Texture mUpgradeTexture;
	private TextureRegion mTableRegion[] = new TextureRegion[7];
	private TextureRegion mDishRegion[] = new TextureRegion[6];
	private TextureRegion mEDishRegion[] = new TextureRegion[6];
	
	private Texture mGame1Texture;
	private TextureRegion mFullad1Region;
	private TextureRegion mFullad2Region;
	private TextureRegion mKitchenRegion[] = new TextureRegion[2];
	private TextureRegion mCookLRegion[] = new TextureRegion[5];
	private TextureRegion mCookRRegion[] = new TextureRegion[5];
	private TextureRegion mBeveragemachineRegion;
	/**
	 * The first index picks the bevergae1_ or bevergae2_ set; the second is the frame, 0–4.
	 */
	private TextureRegion mBeverageRegion[][];
	private TextureRegion mWinebarRegion;
	private TextureRegion mCoffeemachineRegion;
	private TextureRegion mPianoRegion;
	private TextureRegion mPianistRegion[];
	private TextureRegion mRespanRegion;
	private TextureRegion mResgirlRegion[];
	
	private TextureRegion mLifeburnRegion[];
	private TextureRegion mDishfungRegion[];
	private TextureRegion mMoneyblingRegion[];
	private TextureRegion mWaynumRegion[];
	private TextureRegion mWaterorderRegion;
	private TextureRegion mDishguestRegion;
	private TextureRegion mRageRegion;

	private TextureRegion mRecyclebinRegion[] = new TextureRegion[2];
	private TextureRegion mMarkXRegion;
	private TextureRegion mGaugeRegion[] = new TextureRegion[4];
	private TextureRegion mHeartRegion;
	private TextureRegion mUIProfitlifeRegion;
	private TextureRegion mMarktableRegion;
	
	/**
	 * The first index is the guest type 0–7 (files guest1 to guest8). The second is the frame: 0–6
	 * for front and back, 0–5 for side.
	 */
	private TextureRegion mGuestFRegion[][];
	private TextureRegion mGuestBRegion[][];
	private TextureRegion mGuestSRegion[][];
	
	private TextureRegion mUIProfitlife2Region;
	private TextureRegion mFTSuccessRegion;
	private TextureRegion mFTFailureRegion;
	
	private Texture mGame2Texture;
	private TextureRegion mPenaltyRegion;
	private TextureRegion mWorkerFRegion[];
	private TextureRegion mWorkerBRegion[];
	private TextureRegion mTutortxtRegion[];
	private TextureRegion mTutorCircleRegion;
	private TextureRegion mTipbuffetRegion;
	private TextureRegion mPauseRegion[];
	private TextureRegion mOrderRegion[];
	private TextureRegion mBalloonRegion[];
	
	private TextureRegion mGreenbonusRegion;
	
	private Texture mGame3Texture;	
	private Texture mHelp1Texture;
	
	private TextureRegion mHelpRegion[] = new TextureRegion[11];
	
	private TextureRegion mStarRegion;
	private TextureRegion mMarkRegion;
	private TextureRegion mStageRegion[] = new TextureRegion[7];
	private TextureRegion mUpgitemRegion[] = new TextureRegion[9];
	private TextureRegion mItemtableRegion[] = new TextureRegion[6];
	private TextureRegion mIteminteriorRegion[] = new TextureRegion[6];
	
	/**
	 * Index n holds mission(n+1).png. In mUpdetailRegion, indices 0, 5, 8, 12 and 16 all cover the
	 * same mission1_w area.
	 */
	private TextureRegion mUpgiconRegion[] = new TextureRegion[20];	
	private TextureRegion mUpdetailRegion[] = new TextureRegion[20];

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
	}	
		
}
