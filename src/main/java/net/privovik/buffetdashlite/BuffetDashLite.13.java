package net.privovik.buffetdashlite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Drives the restaurant guests: builds and removes each guest's sprites, admits new guests to free
 * tables, and picks what they order.
 */
public class BuffetDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {

	// ===========================================================
	// GUEST
	// ===========================================================

	private TextureRegion[] mDishRegion=new TextureRegion[6];
	private TextureRegion[] mGaugeRegion=new TextureRegion[4];
	private TextureRegion[][] mGuestFRegion;
	private TextureRegion[][] mGuestBRegion;
	private TextureRegion[][] mGuestSRegion;
	private TextureRegion[] mBalloonRegion;
	private TextureRegion[] mOrderRegion;
	private TextureRegion mDishguestRegion;
	private TextureRegion mWaterorderRegion;
	private TextureRegion mRageRegion;

	private int tutorTurn;
	private boolean tutorialOn;

	RecordData record;
	ConfigData config;
	UpgradeInfo upgrade[];
	TableInfo tableInfo[];
	GuestInfo guest[];
	MapWaypointInfo waypoint[];
	int way_zorder[];
	
	// ===========================================================
	// RESOURCE
	// ===========================================================
	
	private Music mGuestin1;
	private Music mGuestin2;
	private Music mPigman;
		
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
				guest[gi].startActnum=0;
				guest[gi].flip=false;
			} else if(guest[gi].dire==2){
				guest[gi].startActnum=7;
				guest[gi].flip=false;
			} else if(guest[gi].dire==3){
				guest[gi].startActnum=0;
				guest[gi].flip=true;
			} else if(guest[gi].dire==1){
				guest[gi].startActnum=7;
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
}
