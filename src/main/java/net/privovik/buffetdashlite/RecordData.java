/*
 * Holds one run's money, day, life, interior and upgrade state, and persists part of it to an
 * app-private file. save writes a fixed sequence of big-endian ints through SFileWrite, and load
 * reads the same sequence back through SFileRead, so both lists must change together. hiscore, the
 * daily_* amounts and today_price are not written.
 */
package net.privovik.buffetdashlite;

import android.content.Context;

public class RecordData implements Constants{
	int    hiscore   ;
	int    all_earns ;
	int    total_money ;
	int    bank_loan ;
	int    day ;
	int    daily_wage ;
	int    daily_rent ;
	int    daily_cost ;
	int    daily_goods ;
	int    daily_interest ;
	int    today_price ;
	int    today_pricelevel ;
	int    life ;
	int    turnLimit ;
	int    InterioStars ;
	int    nowInterior_floor ;
	int    nowInterior_table ;
	int    gameType ;
	int    upgrade_level[] = new int[MAX_UPGRADE];

	Context context;
	
	public RecordData(Context CT) {
		this.context = CT;
	}
	
	boolean save(String file){
		int i ;
		int reserv[] = new int[10] ;
		SFileWrite sfw = new SFileWrite(context);
        
        try{
        	if(sfw.wOpenF(file)==true){
        		sfw.writeI(all_earns);
        		sfw.writeI(total_money);
        		sfw.writeI(bank_loan);
        		sfw.writeI(day);
        		sfw.writeI(today_pricelevel);
        		sfw.writeI(life);
        		sfw.writeI(turnLimit);
        		// Writes all MAX_UPGRADE entries with no count, so the file layout depends on that
        		// constant.
        		sfw.writeIA(upgrade_level);
        		sfw.writeI(nowInterior_floor);
        		sfw.writeI(nowInterior_table);
        		sfw.writeI(InterioStars);
        		sfw.writeI(gameType);
        		// Writes nine zero padding ints, because the loop starts at 1; the full record is
        		// 29 ints, or 116 bytes.
        		for(i=1;i<10;i++){
        			reserv[i] = 0 ;
        			sfw.writeI(reserv[i]);
        		}
        		sfw.close();
        		return true;
        	}
        }
		catch(Exception g){}
		
		return false;
	}
	
	boolean load(String file){
		int i, reserv[] = new int[10];
		SFileRead sfr = new SFileRead(context);
		
		try{
			if(sfr.rOpenF(file)==true){
				// On a file shorter than the record, a read throws and load returns false, but
				// fields assigned before that point keep their new values.
				all_earns = sfr.readI();
				total_money = sfr.readI();
				bank_loan = sfr.readI();
				day = sfr.readI();
				today_pricelevel = sfr.readI();
				life = sfr.readI();
				turnLimit = sfr.readI();
				sfr.readIA(upgrade_level);
				nowInterior_floor = sfr.readI();
				nowInterior_table = sfr.readI();
				InterioStars = sfr.readI();
				gameType = sfr.readI();
				for(i=1;i<10;i++){
					reserv[i] = sfr.readI();
				}

				sfr.close();
				
				return true;
			}
		}
		catch(Exception g){}
        
		return false;
	}
}
