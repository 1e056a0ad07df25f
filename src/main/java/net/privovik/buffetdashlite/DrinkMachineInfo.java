/*
 * State of one drink machine: level, position, on flag, a MAX_GUESTS whoWaits list with its count,
 * and level sprites.
 */
package net.privovik.buffetdashlite;

import org.anddev.andengine.entity.sprite.Sprite;

public class DrinkMachineInfo implements Constants{
	int  beverageLevel ;
	int x, y ;
	boolean on   ;
	int  waitingGuestCount ;
	int  whoWaits[] = new int[MAX_GUESTS] ;
	Sprite spr ;
	Sprite spr_beverage[] = new Sprite[BEVERAGE_LEVEL_MAX];
}
