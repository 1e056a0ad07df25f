package net.privovik.buffetdashlite;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Holds the upgrade and interior progress for the restaurant screens. upgrade is indexed 0 to 8
 * and interior 0 to 11.
 */
public class BuffetDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants
{
    boolean upgradeOn = false;
    
    RecordData record ;
    // UPGRADE
    UpgradeInfo upgrade[];
    UpgradeInfo[] interior;
    
    // 스킬 업그레이드 화면
    int uppage = 0;
    
    int tableX[];
    int tableY[];
    int tbl_zorder[];

    boolean gameClear = false;
    
    private TextureRegion[] mItemtableRegion = new TextureRegion[6];
    private TextureRegion[] mIteminteriorRegion = new TextureRegion[6];
    private Font mChgFont; // 폰트
    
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

}
