/*
 * State of one food table: type, food count, on flag, a MAX_GUESTS whoWaits list with its count,
 * and sprites.
 */
package net.privovik.buffetdashlite;

import org.anddev.andengine.entity.sprite.Sprite;

public class FoodTableInfo implements Constants {
	int  type             ;
	int  foodCount        ;
	int  waitingGuestCount ;
	boolean on  ;
	int  whoWaits[] = new int[MAX_GUESTS] ;
	Sprite spr[] = new Sprite[MAX_FOOD_SPR] ;
}
