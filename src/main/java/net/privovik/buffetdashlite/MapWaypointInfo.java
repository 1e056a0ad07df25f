/*
 * Map point with coordinates and flags; the constructor creates every MAX_LINKS link, so no slot
 * is null.
 */
package net.privovik.buffetdashlite;

public class MapWaypointInfo implements Constants {
	float x, y ;
	int linkcount ;
	boolean on ;
	
	MapLinkInfo[] links = new MapLinkInfo[Constants.MAX_LINKS]; 
	
	public MapWaypointInfo(){
		for(int i=0;i<Constants.MAX_LINKS;i++){
			links[i] = new MapLinkInfo();
		}
	}
}
