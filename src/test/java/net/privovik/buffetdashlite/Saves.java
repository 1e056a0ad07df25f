/*
 * Writes a save with the given day, game type and money, life fixed at 10 and turn limit at 1,
 * under buffetdashSav.dat, and returns the record.
 */
package net.privovik.buffetdashlite;

import org.robolectric.RuntimeEnvironment;

/** Save files written by the game's own RecordData, as an earlier session would have left them. */
class Saves {
	static RecordData record(int day, int gameType, int money) {
		RecordData r = new RecordData(RuntimeEnvironment.getApplication());
		r.day = day;
		r.gameType = gameType;
		r.total_money = money;
		r.life = 10;
		r.turnLimit = 1;
		r.save("buffetdashSav.dat");
		return r;
	}
}
