/*
 * Mutable state of one worker: position, speed, waypoints, timers and sprites. gatheredDish holds
 * up to GATHERED_DISH_MAX entries, and spr_dish gives each of those slots its own row of
 * MAX_FOOD_SPR sprites. spr_orderDrink has one sprite per drink machine.
 */
package net.privovik.buffetdashlite;

import org.anddev.andengine.entity.sprite.Sprite;

public class WorkerInfo implements Constants {
	int    type ;
	int    state ;
	float    x, y ;
	float    spd ;
	int    nowWaypoint ;
	int    nextWaypoint ;
	int    desWaypoint ;
	int    dire ;
	int    movingDelay ;
	boolean flip    ;
	int    timer    ;
	int    objTable ;
	float angle ;
	int gatheredDish[] = new int[GATHERED_DISH_MAX] ;
	int gatheredDishCount ;
	int startActnum ;
	int whatTodo ;
	int movingNum ;
	int getOrderedDrinkWhat ;
	boolean on ;
	Sprite spr[] = new Sprite[MAX_WORKER_SPR] ;
	Sprite spr_dish[][] = new Sprite[GATHERED_DISH_MAX][MAX_FOOD_SPR];
	Sprite spr_orderDrink[] = new Sprite[MAX_DRINKMACHINE] ;
}
