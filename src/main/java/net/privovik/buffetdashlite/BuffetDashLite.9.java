package net.privovik.buffetdashlite;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class BuffetDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {
	
	private TextureRegion[] mUpgitemRegion = new TextureRegion[9];

	private Sprite spr_check;
	private Sprite spr_intmark;
	
	private Font mChgFont;
	
	private Sprite[] spr_stars = new Sprite[5];
	private Text turn_txt;
	private ChangeableText youhave_txt;
	private ChangeableText bank_txt;
	private ChangeableText s_txt[] = new ChangeableText[4];
	private ChangeableText upgrade_txt;
	private ChangeableText cost_txt;
	
	RecordData record;
	
	UpgradeInfo[] upgrade;
	UpgradeInfo[] interior;
	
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
	
}
