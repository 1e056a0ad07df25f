/*
 * State of one table: type, seat and dish fields, flags, MAX_FOOD_SPR dish sprites and two more
 * sprites.
 */
package net.privovik.buffetdashlite;

import org.anddev.andengine.entity.sprite.Sprite;

public class TableInfo implements Constants {
	int  type ;
	int  whoSeated ;
	int  whatEdish ;
	boolean emptyDish ;
	boolean on      ;
	Sprite spr_edish[] = new Sprite[MAX_FOOD_SPR] ;
	Sprite spr_mark   ;
	Sprite spr_tbl   ;
}
