/*
 * One link entry: linkPos and an on flag, with no behavior.
 */
package net.privovik.buffetdashlite;

public class MapLinkInfo {
	int linkPos  ;
	boolean on ;
}
