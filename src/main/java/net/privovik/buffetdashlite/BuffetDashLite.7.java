package net.privovik.buffetdashlite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Game activity for one play day. It holds every sprite, text and counter of that day and takes
 * scene touches itself.
 */
public class BuffetDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {
    Sprite spr_hall;
    Sprite[] spr_kitchen;
    Sprite[][] spr_cooker;
    Sprite[] spr_cookerBase;
    Sprite[] spr_cookgbox;  // gauge box
    Sprite[] spr_cookgbar;  // gauge Bar
    Sprite[] spr_recycling;
    Sprite spr_uiprofit;
    Sprite[] spr_life;
    Sprite[] spr_pianoman;
    int pianoTimer;
    boolean pianoOn;
    Sprite[] spr_resgirl;
    Sprite spr_respan;
    Sprite[] spr_missionft;

    Sprite spr_piano;
    Sprite[] spr_ftablemark;    // Table X mark
    private Sprite[] spr_tutortxt;
    private Sprite spr_tutorCircle;
    Sprite[] spr_pause;
    Sprite spr_tips;
    Sprite spr_greenbonus;
    Sprite spr_penalty;
    Sprite spr_gameover;
    private Sprite spr_fullad;
    Sprite[] spr_lcookwaynum;
    Sprite[] spr_rcookwaynum;
    Sprite[] spr_waynum;

    int[] ftableX;
    int[] ftableY;
    int[] tableX;
    int[] tableY;
    int[] tbl_zorder;

    int playTimer;
    int sales;
    int today_price;
    int ANGRY_TIMER_LIMIT;
    int GATHERED_DISH_LIMIT;
    boolean damagedTurnOver;
    boolean gameClear;
    boolean gameOver;
    int workerWayCount;
    boolean recycleOn[];

    int lcookerWayCount;
    int rcookerWayCount;
    int lcookerTimer;
    int rcookerTimer;
    int cookerTimerMax;

    TableInfo[] tableInfo;
    FoodTableInfo[] foodtable;
    DrinkMachineInfo[] drinkMachine;
    PayMachineInfo[] payMachine;
    Message_Info[] msgInfo;

    ChangeableText prof_txt;
    ChangeableText prof2_txt;
    ChangeableText sale_txt;
    private ChangeableText cost_txt;
    ChangeableText tmoney_txt;
    ChangeableText profit_txt;
    private Text turn_txt;

    BlingEffectInfo[] blingeffect;
    LifeLostEffectInfo[] lifelosteffect;
    FungEffectInfo[] fungeffect;
    ChangeableText[] ptimer_txt;

    private Font mFont;
    private Font mChgFont;

    private Music mBgm;
    private TextureRegion[] mStageRegion = new TextureRegion[7];
    private TextureRegion[] mTableRegion = new TextureRegion[7];
    private TextureRegion[] mDishRegion = new TextureRegion[6];
    private TextureRegion[] mEDishRegion = new TextureRegion[6];
    private TextureRegion[] mPianistRegion;
    private TextureRegion mPianoRegion;
    private TextureRegion[] mRecyclebinRegion = new TextureRegion[2];
    private TextureRegion[] mKitchenRegion = new TextureRegion[2];
    private TextureRegion[] mCookLRegion = new TextureRegion[5];
    private TextureRegion[] mCookRRegion = new TextureRegion[5];
    private TextureRegion[] mResgirlRegion;
    private TextureRegion mRespanRegion;
    private TextureRegion[] mLifeburnRegion;
    private TextureRegion mPenaltyRegion;
    private TextureRegion mEpiloggameoverRegion;
    private TextureRegion mUIProfitlifeRegion;
    private TextureRegion mUIProfitlife2Region;
    private TextureRegion mResult2Region;
    private TextureRegion mTutorCircleRegion;
    private TextureRegion mTip2Region;
    private TextureRegion mGreenbonusRegion;
    private TextureRegion mFullad2Region;
    private TextureRegion mFTSuccessRegion;
    private TextureRegion mFTFailureRegion;
    private TextureRegion mMarktableRegion;
    private TextureRegion mMarkXRegion;
    private TextureRegion mHeartRegion;
    private TextureRegion mBeveragemachineRegion;
    private TextureRegion mWinebarRegion;
    private TextureRegion mCoffeemachineRegion;
    private TextureRegion[][] mBeverageRegion;
    private TextureRegion[] mDishfungRegion;
    private TextureRegion[] mGaugeRegion = new TextureRegion[4];
    private TextureRegion[] mMoneyblingRegion;
    private TextureRegion[] mTutortxtRegion;
    private TextureRegion[] mPauseRegion;
    private TextureRegion mTipbuffetRegion;
    private TextureRegion[] mWaynumRegion;

    private boolean tutorialOn;
    private boolean tutorPause;
    boolean pauseOn;
    private int gameTimer;
    private boolean onLoadingRes;
    private boolean liteEnds;

    RecordData record;
    ConfigData config;
    UpgradeInfo[] upgrade;
    int tbeverageLevel;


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
}
