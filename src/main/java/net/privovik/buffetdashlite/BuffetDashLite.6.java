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

	
	////////brief page
	
	private TextureRegion mNewProlog1Region;
	private TextureRegion mNewProlog2Region;
	private TextureRegion mNewMissionRegion;
	private TextureRegion mTurninfoRegion;
	
	private TextureRegion[] mUpgiconRegion = new TextureRegion[20];
	private TextureRegion[] mUpdetailRegion = new TextureRegion[20];
	
	private Sprite spr_ready1;
	private Sprite spr_ready2;
	private Sprite spr_upgrade;
	Sprite spr_turninfo;
	Sprite spr_updetail;
	
	boolean prologOn;
	boolean upgradeOn;
	boolean gameClear;
	int uppage;
	
	
	private TextureRegion mEpiloggameclearRegion;	
	private Sprite spr_gameend;
	private Text hi_turn_txt;
	private Text hi_money_txt;
	private Music mMissioncom;
	private Music mGameclear;
	
	private Font mFont;
	private Font mChgFont;
	
	
	private Sprite spr_check;

	/////////// self data
	private Sprite spr_intmark;
	private Sprite[] spr_stars = new Sprite[5];
	private Sprite spr_interior;
	private Sprite spr_buy;
	
	private ChangeableText youhave_txt;
	private ChangeableText cost_txt;
	private Text turn_txt;
	private ChangeableText upgrade_txt;
	private ChangeableText[] s_txt = new ChangeableText[4];
	
	private ChangeableText bank_txt;
	
	RecordData record;
	ConfigData config;
	Sprite[] spr_upgicon;
	UpgradeInfo[] upgrade;
	UpgradeInfo[] interior;
	
	
	int prologPage;
	private Sprite spr_prologbase;
	private Sprite[] spr_prolog = new Sprite[4];
	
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

	
}
