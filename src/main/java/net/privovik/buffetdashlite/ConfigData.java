/*
 * Holds the sound setting and four high-score and mission counters, and saves or loads them in an
 * app-private file through SFileWrite and SFileRead. The record is one byte for soundOn followed
 * by five big-endian ints, the last a zero that load reads and discards. save and load must keep
 * the same field order. Any exception makes either method return false.
 */
package net.privovik.buffetdashlite;

import android.content.Context;

public class ConfigData {
	boolean soundOn;
	int hi_turn;
	int hi_earns;
	int mission_turn;
	int mission_earns;
	
	Context context;

	public ConfigData(Context CT) {
		this.context = CT;
	}
	
	boolean save(String file){
		SFileWrite sfw = new SFileWrite(context);
        
        try{
        	if(sfw.wOpenF(file)==true){
        		sfw.writeB(soundOn);
        		sfw.writeI(hi_turn);
        		sfw.writeI(hi_earns);
        		sfw.writeI(mission_turn);
        		sfw.writeI(mission_earns);
        		sfw.writeI(0);

        		sfw.close();
        		return true;
        	}
        }
		catch(Exception g){}
		
		return false;
	}
	
	boolean load(String file){
		SFileRead sfr = new SFileRead(context);
		
		try{
			if(sfr.rOpenF(file)==true){
				
				soundOn = sfr.readB();
				hi_turn = sfr.readI();
				hi_earns = sfr.readI();
				mission_turn = sfr.readI();
				mission_earns = sfr.readI();
				sfr.readI();
				
				sfr.close();

				return true;
			}
		}
		catch(Exception g){}
        
		return false;
	}
}
