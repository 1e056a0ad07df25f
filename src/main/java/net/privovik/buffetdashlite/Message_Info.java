/*
 * One message entry: type, position, timer, on flag and two changeable texts.
 */
package net.privovik.buffetdashlite;

import org.anddev.andengine.entity.text.ChangeableText;

public class Message_Info {
	int type;
	int x, y;
	int timer;
	boolean on ;
	ChangeableText mtext[] = new ChangeableText[2] ;
}
