/*
 * Mutable state of one guest, with float position and speed, waypoint indices, counters, timers
 * and sprites. spr has MAX_GUEST_SPR slots, enough for the GUEST_SPR_* offset blocks in Constants.
 * spr_food has MAX_FOOD_SPR slots, and spr_orderdrink has one slot per drink machine.
 */
package net.privovik.buffetdashlite;

import org.anddev.andengine.entity.sprite.Sprite;

public class GuestInfo implements Constants {
	boolean on;
	int     startActnum;
	int     type   ;
	int     state  ;
	float     x, y   ;
	float     spd    ;
	int     nowWaypoint ;
	int     nextWaypoint;
	int     desWaypoint;
	int     dire   ;
	boolean flip   ;
	int     timer  ;
	int     badserviceCount ;
	int     eatCount;
	int     getCount;
	int     drinkCount;
	int     think  ;
	int     movingNum;
	int     baseTable;
	int     baseFood ;
	int     targetFood;
	int     targetDrink;
	int     orderedDrinkTimer;
	int     orderedDrinkState;
	int     orderedWhat;
	Sprite spr[] = new Sprite[MAX_GUEST_SPR];
	Sprite spr_food[] = new Sprite[MAX_FOOD_SPR];
	Sprite spr_drink;
	Sprite spr_orderdrink[] = new Sprite[MAX_DRINKMACHINE];
	Sprite spr_gbar;
	Sprite spr_gbox;
	Sprite spr_dish       ;
	Sprite spr_balloon    ;
	Sprite spr_rage       ;
	Sprite spr_orderballoon ;
	float     angle          ;
}
