/*
 * Plain record of one effect: an on flag, position, two timers and four sprites.
 */
package net.privovik.buffetdashlite;

import org.anddev.andengine.entity.sprite.Sprite;

public class BlingEffectInfo {
	boolean     on    ;
	int         x, y  ;
	int         timer ;
	int         stimer;
	Sprite		spr_eff[] = new Sprite[4];
}
