package net.privovik.buffetdashlite;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.MathUtils;

/**
 * Game activity that also receives scene touches; gameplay sprites and texts sit on scene layers 0
 * to 13, and each field below is removed from the same layer it was added to.
 */
public class BuffetDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants{
		
	//////////////////////////////////////////////////////
	// Sprite
	Sprite 		spr_hall;
	Sprite 		spr_uiprofit;
	private Sprite 		spr_fullad;
	Sprite[] 	spr_kitchen;
	Sprite[][] 	spr_cooker;
	Sprite[] 	spr_cookerBase;
	Sprite[] 	spr_cookgbox;
	Sprite[] 	spr_cookgbar;
	Sprite[] 	spr_recycling;
	Sprite 		spr_piano;
	Sprite[] 	spr_pianoman;
	Sprite[] 	spr_resgirl;
	Sprite 		spr_respan;
	Sprite		spr_greenbonus;
	Sprite		spr_tips;
	Sprite[]		spr_life;
	Sprite[]		spr_pause;
	Sprite[]		spr_ftablemark;
	Sprite[]		spr_missionft;
	Sprite[]		spr_waynum;
	Sprite[] 	spr_lcookwaynum;
	Sprite[] 	spr_rcookwaynum;
	Sprite 		spr_penalty;
	Sprite 		spr_gameover;
	private Sprite		spr_tutorCircle; 
	private Sprite[]	spr_tutortxt;
	
	//////////////////////////////////////////////////////
	// Text
	ChangeableText		prof_txt;
	ChangeableText		prof2_txt;
	private Text		turn_txt;
	ChangeableText		sale_txt;
	private ChangeableText	cost_txt;
	ChangeableText		profit_txt;
	ChangeableText		tmoney_txt;
	ChangeableText[]	ptimer_txt;
    
	//////////////////////////////////////////////////////
    // Struct
    FoodTableInfo[] foodtable;
    TableInfo[] tableInfo;
    Message_Info[] msgInfo;
    UpgradeInfo[] upgrade;
    DrinkMachineInfo[] drinkMachine;
    PayMachineInfo[] payMachine;
    BlingEffectInfo[] blingeffect;
    LifeLostEffectInfo[] lifelosteffect;
    FungEffectInfo[] fungeffect;
    
	//////////////////////////////////////////////////////
	// Variable

    int GATHERED_DISH_LIMIT;
	
	private boolean tutorialOn;
		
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
		mEngine.getScene().getLayer(12).removeEntity(spr_greenbonus);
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
    
    
}
