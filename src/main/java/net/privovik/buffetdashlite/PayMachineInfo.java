/*
 * One pay machine: a sprite, an on flag and an integer position.
 */
package net.privovik.buffetdashlite;

import org.anddev.andengine.entity.sprite.Sprite;

public class PayMachineInfo {
	Sprite spr ;
	boolean on ;
	int x, y ;
}
