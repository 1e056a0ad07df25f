/*
 * One upgrade entry: level, its maximum, price, a sprite, and five changeable texts, three of them
 * in t_txt.
 */
package net.privovik.buffetdashlite;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;

public class UpgradeInfo {
	int  level    ;
	int  level_max   ;
	int  price ;
	Sprite spr        ;
	ChangeableText t_txt[] = new ChangeableText[3] ;
	ChangeableText l_txt ;
	ChangeableText p_txt ;
}
