package net.privovik.buffetdashlite;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public class BuffetDashLite extends LayoutGameActivity implements Scene.IOnSceneTouchListener, Constants {

	// ===========================================================
	// Fields
	// ===========================================================
	WorkerInfo worker;
	GuestInfo guest[];
	MapWaypointInfo waypoint[];
	int AStarPoint[][];    // CURRENT SEARCH FRONTIER WAYPOINTS
	int AStarPointTmp[][]; // TEMPORARY ARRAY FOR THE NEXT FRONTIER
	int AStarCount[];      // NUMBER OF WAYPOINTS IN THE FRONTIER
	int AStarCountTmp[];   // NUMBER OF WAYPOINTS IN THE NEXT FRONTIER
	int AStarOrder[];      // MARKING ORDER
	boolean AStarClear[];  // TARGET WAYPOINT REACHED
	boolean way_checked[][]; // FOR WAY CHECK
	int way_checkres[][];  // MARKING ORDER PER WAYPOINT
	int way_zorder[];
	BlingEffectInfo blingeffect[];
	LifeLostEffectInfo lifelosteffect[];
	FungEffectInfo fungeffect[];

	/**
	 * THE MAP HAS 33 WAYPOINTS, 0 TO 32, WITH AT MOST 4 LINKS EACH. EVERY LINK IS LISTED FROM BOTH
	 * ENDS, FOR EXAMPLE 0 TO 4 AND 4 TO 0, SO A SEARCH CAN RUN IN EITHER DIRECTION. ADD NEW LINKS
	 * IN BOTH DIRECTIONS AND KEEP linkcount EQUAL TO THE NUMBER OF FILLED SLOTS.
	 */
	public void SetMapInfo() { // SET UP ALL WAYPOINTS AND THEIR LINKS

		// TURN EVERYTHING OFF FIRST, SO NO WAYPOINT OR LINK LEFT OVER FROM AN EARLIER CALL STAYS
		// ACTIVE.
		for (int i = 0; i < 33; i++) {
			waypoint[i].on = false;
			for (int j = 0; j < 4; j++) { // MAX WAY COUNT
				waypoint[i].links[j].on = false;
			}
		}

		// ONE ENTRY FOR EACH WAYPOINT INDEX, 0 TO 32.
		way_zorder[0] = 72;
		way_zorder[1] = 71;
		way_zorder[2] = 70;
		way_zorder[3] = 69;
		way_zorder[4] = 68;
		way_zorder[5] = 67;
		way_zorder[6] = 66;
		way_zorder[7] = 65;
		way_zorder[8] = 59;
		way_zorder[9] = 53;
		way_zorder[10] = 47;
		way_zorder[11] = 46;
		way_zorder[12] = 45;
		way_zorder[13] = 44;
		way_zorder[14] = 43;
		way_zorder[15] = 42;
		way_zorder[16] = 40;
		way_zorder[17] = 34;
		way_zorder[18] = 28;
		way_zorder[19] = 22;
		way_zorder[20] = 21;
		way_zorder[21] = 20;
		way_zorder[22] = 19;
		way_zorder[23] = 18;
		way_zorder[24] = 17;
		way_zorder[25] = 10;
		way_zorder[26] = 4;
		way_zorder[27] = 16;
		way_zorder[28] = 3;
		way_zorder[29] = 2;
		way_zorder[30] = 1;
		way_zorder[31] = 0;
		way_zorder[32] = 41;

		waypoint[0].on = true; // WAY # 0: 0
		waypoint[0].x = 291;
		waypoint[0].y = 44;
		waypoint[0].linkcount = 1;
		waypoint[0].links[0].on = true;
		waypoint[0].links[0].linkPos = 4;
		waypoint[1].on = true; // WAY # 1: 1
		waypoint[1].x = 358;
		waypoint[1].y = 73;
		waypoint[1].linkcount = 1;
		waypoint[1].links[0].on = true;
		waypoint[1].links[0].linkPos = 5;
		waypoint[2].on = true; // WAY # 2: 2
		waypoint[2].x = 417;
		waypoint[2].y = 108;
		waypoint[2].linkcount = 1;
		waypoint[2].links[0].on = true;
		waypoint[2].links[0].linkPos = 6;
		waypoint[3].on = true; // WAY # 3: 3
		waypoint[3].x = 191;
		waypoint[3].y = 44;
		waypoint[3].linkcount = 1;
		waypoint[3].links[0].on = true;
		waypoint[3].links[0].linkPos = 4;
		waypoint[4].on = true; // WAY # 4: 4
		waypoint[4].x = 239;
		waypoint[4].y = 46;
		waypoint[4].linkcount = 4;
		waypoint[4].links[0].on = true;
		waypoint[4].links[0].linkPos = 3;
		waypoint[4].links[1].on = true;
		waypoint[4].links[1].linkPos = 0;
		waypoint[4].links[2].on = true;
		waypoint[4].links[2].linkPos = 5;
		waypoint[4].links[3].on = true;
		waypoint[4].links[3].linkPos = 12;
		waypoint[5].on = true; // WAY # 5: 5
		waypoint[5].x = 311;
		waypoint[5].y = 79;
		waypoint[5].linkcount = 4;
		waypoint[5].links[0].on = true;
		waypoint[5].links[0].linkPos = 4;
		waypoint[5].links[1].on = true;
		waypoint[5].links[1].linkPos = 1;
		waypoint[5].links[2].on = true;
		waypoint[5].links[2].linkPos = 6;
		waypoint[5].links[3].on = true;
		waypoint[5].links[3].linkPos = 8;
		waypoint[6].on = true; // WAY # 6: 6
		waypoint[6].x = 391;
		waypoint[6].y = 121;
		waypoint[6].linkcount = 4;
		waypoint[6].links[0].on = true;
		waypoint[6].links[0].linkPos = 5;
		waypoint[6].links[1].on = true;
		waypoint[6].links[1].linkPos = 2;
		waypoint[6].links[2].on = true;
		waypoint[6].links[2].linkPos = 7;
		waypoint[6].links[3].on = true;
		waypoint[6].links[3].linkPos = 9;
		waypoint[7].on = true; // WAY # 7: 7
		waypoint[7].x = 449;
		waypoint[7].y = 153;
		waypoint[7].linkcount = 2;
		waypoint[7].links[0].on = true;
		waypoint[7].links[0].linkPos = 6;
		waypoint[7].links[1].on = true;
		waypoint[7].links[1].linkPos = 10;
		waypoint[8].on = true; // WAY # 8: 8
		waypoint[8].x = 280;
		waypoint[8].y = 95;
		waypoint[8].linkcount = 2;
		waypoint[8].links[0].on = true;
		waypoint[8].links[0].linkPos = 5;
		waypoint[8].links[1].on = true;
		waypoint[8].links[1].linkPos = 13;
		waypoint[9].on = true; // WAY # 9: 9
		waypoint[9].x = 362;
		waypoint[9].y = 138;
		waypoint[9].linkcount = 2;
		waypoint[9].links[0].on = true;
		waypoint[9].links[0].linkPos = 6;
		waypoint[9].links[1].on = true;
		waypoint[9].links[1].linkPos = 14;
		waypoint[10].on = true; // WAY # 10: 10
		waypoint[10].x = 442;
		waypoint[10].y = 179;
		waypoint[10].linkcount = 2;
		waypoint[10].links[0].on = true;
		waypoint[10].links[0].linkPos = 7;
		waypoint[10].links[1].on = true;
		waypoint[10].links[1].linkPos = 15;
		waypoint[11].on = true; // WAY # 11: 11
		waypoint[11].x = 127;
		waypoint[11].y = 73;
		waypoint[11].linkcount = 1;
		waypoint[11].links[0].on = true;
		waypoint[11].links[0].linkPos = 12;
		waypoint[12].on = true; // WAY # 12: 12
		waypoint[12].x = 163;
		waypoint[12].y = 85;
		waypoint[12].linkcount = 4;
		waypoint[12].links[0].on = true;
		waypoint[12].links[0].linkPos = 11;
		waypoint[12].links[1].on = true;
		waypoint[12].links[1].linkPos = 4;
		waypoint[12].links[2].on = true;
		waypoint[12].links[2].linkPos = 13;
		waypoint[12].links[3].on = true;
		waypoint[12].links[3].linkPos = 16;
		waypoint[13].on = true; // WAY # 13: 13
		waypoint[13].x = 233;
		waypoint[13].y = 122;
		waypoint[13].linkcount = 4;
		waypoint[13].links[0].on = true;
		waypoint[13].links[0].linkPos = 12;
		waypoint[13].links[1].on = true;
		waypoint[13].links[1].linkPos = 8;
		waypoint[13].links[2].on = true;
		waypoint[13].links[2].linkPos = 14;
		waypoint[13].links[3].on = true;
		waypoint[13].links[3].linkPos = 17;
		waypoint[14].on = true; // WAY # 14: 14
		waypoint[14].x = 313;
		waypoint[14].y = 165;
		waypoint[14].linkcount = 4;
		waypoint[14].links[0].on = true;
		waypoint[14].links[0].linkPos = 13;
		waypoint[14].links[1].on = true;
		waypoint[14].links[1].linkPos = 9;
		waypoint[14].links[2].on = true;
		waypoint[14].links[2].linkPos = 15;
		waypoint[14].links[3].on = true;
		waypoint[14].links[3].linkPos = 18;
		waypoint[15].on = true; // WAY # 15: 15
		waypoint[15].x = 383;
		waypoint[15].y = 205;
		waypoint[15].linkcount = 3;
		waypoint[15].links[0].on = true;
		waypoint[15].links[0].linkPos = 14;
		waypoint[15].links[1].on = true;
		waypoint[15].links[1].linkPos = 10;
		waypoint[15].links[2].on = true;
		waypoint[15].links[2].linkPos = 19;
		waypoint[16].on = true; // WAY # 16: 16
		waypoint[16].x = 104;
		waypoint[16].y = 112;
		waypoint[16].linkcount = 3;
		waypoint[16].links[0].on = true;
		waypoint[16].links[0].linkPos = 32;
		waypoint[16].links[1].on = true;
		waypoint[16].links[1].linkPos = 12;
		waypoint[16].links[2].on = true;
		waypoint[16].links[2].linkPos = 21;
		waypoint[17].on = true; // WAY # 17: 17
		waypoint[17].x = 188;
		waypoint[17].y = 144;
		waypoint[17].linkcount = 2;
		waypoint[17].links[0].on = true;
		waypoint[17].links[0].linkPos = 13;
		waypoint[17].links[1].on = true;
		waypoint[17].links[1].linkPos = 22;
		waypoint[18].on = true; // WAY # 18: 18
		waypoint[18].x = 268;
		waypoint[18].y = 183;
		waypoint[18].linkcount = 2;
		waypoint[18].links[0].on = true;
		waypoint[18].links[0].linkPos = 14;
		waypoint[18].links[1].on = true;
		waypoint[18].links[1].linkPos = 23;
		waypoint[19].on = true; // WAY # 19: 19
		waypoint[19].x = 355;
		waypoint[19].y = 219;
		waypoint[19].linkcount = 3;
		waypoint[19].links[0].on = true;
		waypoint[19].links[0].linkPos = 15;
		waypoint[19].links[1].on = true;
		waypoint[19].links[1].linkPos = 20;
		waypoint[19].links[2].on = true;
		waypoint[19].links[2].linkPos = 24;
		waypoint[20].on = true; // WAY # 20: 20
		waypoint[20].x = 354;
		waypoint[20].y = 235;
		waypoint[20].linkcount = 1;
		waypoint[20].links[0].on = true;
		waypoint[20].links[0].linkPos = 19;
		waypoint[21].on = true; // WAY # 21: 21
		waypoint[21].x = 61;
		waypoint[21].y = 158;
		waypoint[21].linkcount = 2;
		waypoint[21].links[0].on = true;
		waypoint[21].links[0].linkPos = 16;
		waypoint[21].links[1].on = true;
		waypoint[21].links[1].linkPos = 22;
		waypoint[22].on = true; // WAY # 22: 22
		waypoint[22].x = 119;
		waypoint[22].y = 176;
		waypoint[22].linkcount = 4;
		waypoint[22].links[0].on = true;
		waypoint[22].links[0].linkPos = 21;
		waypoint[22].links[1].on = true;
		waypoint[22].links[1].linkPos = 17;
		waypoint[22].links[2].on = true;
		waypoint[22].links[2].linkPos = 23;
		waypoint[22].links[3].on = true;
		waypoint[22].links[3].linkPos = 28;
		waypoint[23].on = true; // WAY # 23: 23
		waypoint[23].x = 220;
		waypoint[23].y = 205;
		waypoint[23].linkcount = 4;
		waypoint[23].links[0].on = true;
		waypoint[23].links[0].linkPos = 22;
		waypoint[23].links[1].on = true;
		waypoint[23].links[1].linkPos = 18;
		waypoint[23].links[2].on = true;
		waypoint[23].links[2].linkPos = 24;
		waypoint[23].links[3].on = true;
		waypoint[23].links[3].linkPos = 25;
		waypoint[24].on = true; // WAY # 24: 24
		waypoint[24].x = 293;
		waypoint[24].y = 243;
		waypoint[24].linkcount = 4;
		waypoint[24].links[0].on = true;
		waypoint[24].links[0].linkPos = 23;
		waypoint[24].links[1].on = true;
		waypoint[24].links[1].linkPos = 19;
		waypoint[24].links[2].on = true;
		waypoint[24].links[2].linkPos = 27;
		waypoint[24].links[3].on = true;
		waypoint[24].links[3].linkPos = 26;
		waypoint[25].on = true; // WAY # 25: 25
		waypoint[25].x = 186;
		waypoint[25].y = 227;
		waypoint[25].linkcount = 2;
		waypoint[25].links[0].on = true;
		waypoint[25].links[0].linkPos = 23;
		waypoint[25].links[1].on = true;
		waypoint[25].links[1].linkPos = 30;
		waypoint[26].on = true; // WAY # 26: 26
		waypoint[26].x = 267;
		waypoint[26].y = 264;
		waypoint[26].linkcount = 2;
		waypoint[26].links[0].on = true;
		waypoint[26].links[0].linkPos = 24;
		waypoint[26].links[1].on = true;
		waypoint[26].links[1].linkPos = 31;
		waypoint[27].on = true; // WAY # 27: 27
		waypoint[27].x = 302;
		waypoint[27].y = 271;
		waypoint[27].linkcount = 1;
		waypoint[27].links[0].on = true;
		waypoint[27].links[0].linkPos = 24;
		waypoint[28].on = true; // WAY # 28: 28
		waypoint[28].x = 46;
		waypoint[28].y = 195;
		waypoint[28].linkcount = 2;
		waypoint[28].links[0].on = true;
		waypoint[28].links[0].linkPos = 22;
		waypoint[28].links[1].on = true;
		waypoint[28].links[1].linkPos = 29;
		waypoint[29].on = true; // WAY # 29: 29
		waypoint[29].x = 85;
		waypoint[29].y = 244;
		waypoint[29].linkcount = 2;
		waypoint[29].links[0].on = true;
		waypoint[29].links[0].linkPos = 28;
		waypoint[29].links[1].on = true;
		waypoint[29].links[1].linkPos = 30;
		waypoint[30].on = true; // WAY # 30: 30
		waypoint[30].x = 138;
		waypoint[30].y = 256;
		waypoint[30].linkcount = 3;
		waypoint[30].links[0].on = true;
		waypoint[30].links[0].linkPos = 29;
		waypoint[30].links[1].on = true;
		waypoint[30].links[1].linkPos = 25;
		waypoint[30].links[2].on = true;
		waypoint[30].links[2].linkPos = 31;
		waypoint[31].on = true; // WAY # 31: 31
		waypoint[31].x = 212;
		waypoint[31].y = 289;
		waypoint[31].linkcount = 2;
		waypoint[31].links[0].on = true;
		waypoint[31].links[0].linkPos = 30;
		waypoint[31].links[1].on = true;
		waypoint[31].links[1].linkPos = 26;
		waypoint[32].on = true; // WAY # 32: 32
		waypoint[32].x = 66;
		waypoint[32].y = 112;
		waypoint[32].linkcount = 1;
		waypoint[32].links[0].on = true;
		waypoint[32].links[0].linkPos = 16;
	}

	/**
	 * THE EFFECT USES THE FIRST FREE SLOT OUT OF 2. IF BOTH ARE IN USE, THE REQUEST IS DROPPED
	 * WITHOUT NOTICE.
	 */
	public void setLifeLostEffect(int x, int y, int stm) {

		int bi = -1;
		for (int i = 0; i < 2; i++) {
			if (!lifelosteffect[i].on) {
				bi = i;
				break;
			}
		}

		if (bi >= 0) {
			lifelosteffect[bi].on = true;
			lifelosteffect[bi].timer = 0;
			lifelosteffect[bi].stimer = stm;

			// ALL 10 SPRITES START AT THE SAME POINT. THE COUNT MUST NOT EXCEED THE SIZE OF
			// spr_eff.
			for (int i = 0; i < 10; i++) {
				lifelosteffect[bi].spr_eff[i].setPosition(getCocosX(x, 53), getCocosY(y, 53));
			}
		}
	}

	/**
	 * THE EFFECT USES THE FIRST FREE SLOT OUT OF 6. IF ALL ARE IN USE, THE REQUEST IS DROPPED.
	 */
	public void setBLingEffect(int x, int y, int stm) {

		int bi = -1;
		for (int i = 0; i < 6; i++) {
			if (!blingeffect[i].on) {
				bi = i;
				break;
			}
		}

		if (bi >= 0) {
			blingeffect[bi].on = true;
			// timer RESTARTS AT 0 FOR EVERY REUSED SLOT, AND stimer TAKES THE CALLER'S VALUE.
			blingeffect[bi].timer = 0;
			blingeffect[bi].stimer = stm;

			for (int i = 0; i < 4; i++) {
				blingeffect[bi].spr_eff[i].setPosition(getCocosX(x, 20), getCocosY(y, 20));
			}
		}
	}

	/**
	 * THE EFFECT USES THE FIRST FREE SLOT OUT OF 2. IF BOTH ARE IN USE, THE REQUEST IS DROPPED.
	 */
	public void setFungEffect(int x, int y, int stm) {

		int bi = -1;
		for (int i = 0; i < 2; i++) {
			if (!fungeffect[i].on) {
				bi = i;
				break;
			}
		}

		if (bi >= 0) {
			fungeffect[bi].on = true;
			fungeffect[bi].timer = 0;
			fungeffect[bi].stimer = stm;

			for (int i = 0; i < 5; i++) {
				// THE X AND Y CONVERSIONS USE DIFFERENT SIZE ARGUMENTS, 31 AND 34, UNLIKE THE
				// OTHER EFFECTS.
				fungeffect[bi].spr_eff[i].setPosition(getCocosX(x, 31), getCocosY(y, 34));
			}
		}
	}

	/**
	 * EACH NEIGHBOUR IS MARKED WITH stOrder ONLY THE FIRST TIME IT IS SEEN. LATER VISITS KEEP THE
	 * OLDER, LOWER ORDER, SO way_checkres HOLDS THE ROUND IN WHICH A WAYPOINT WAS FIRST REACHED.
	 */
	public void markAStarAroundLinks(int wp, int stOrder, int who) { // MARK UNVISITED NEIGHBOURS FOR THE NEXT FRONTIER

		// ONLY THE FIRST linkcount SLOTS ARE READ, SO LINKS BEYOND linkcount ARE IGNORED EVEN IF
		// THEY ARE ON.
		for (int i = 0; i < waypoint[wp].linkcount; i++) {
			if (waypoint[wp].links[i].on) {
				if (!way_checked[who][waypoint[wp].links[i].linkPos]) {
					way_checked[who][waypoint[wp].links[i].linkPos] = true;
					way_checkres[who][waypoint[wp].links[i].linkPos] = stOrder;
					// THIS APPENDS TO THE NEXT FRONTIER. AStarCountTmp MUST BE ZEROED BEFORE THE
					// FIRST CALL OF EACH ROUND.
					AStarPointTmp[who][AStarCountTmp[who]] = waypoint[wp].links[i].linkPos;
					AStarCountTmp[who]++;
				}
			}
		}
	}

	/**
	 * THE LOOP ENDS ONLY WHEN AStarClear[who] BECOMES TRUE, SO THE CALLER MUST FIRST SET IT FALSE,
	 * LOAD THE START FRONTIER INTO AStarPoint AND AStarCount, SET AStarOrder AND CLEAR
	 * way_checked, AND THE TARGET MUST BE REACHABLE FROM THAT FRONTIER.
	 */
	public void checkAStarWay(int who) { // BREADTH-FIRST SEARCH UNTIL THE TARGET WAYPOINT IS REACHED

		do {
			AStarCountTmp[who] = 0;

			for (int i = 0; i < AStarCount[who]; i++) {
				// NEIGHBOURS ARE MARKED BEFORE THE TARGET TEST, SO THE ROUND THAT FINDS THE TARGET
				// STILL MARKS ONE MORE RING.
				markAStarAroundLinks(AStarPoint[who][i], AStarOrder[who], who);
				// ROWS 0 TO 7 SEARCH TOWARD guest[who]; ANY HIGHER ROW SEARCHES TOWARD THE WORKER.
				if (who < 8) { // TARGET IS THE GUEST'S WAYPOINT
					if (AStarPoint[who][i] == guest[who].nowWaypoint) {
						AStarClear[who] = true;
					}
				} else { // TARGET IS THE WORKER'S WAYPOINT
					if (AStarPoint[who][i] == worker.nowWaypoint) {
						AStarClear[who] = true;
					}
				}
			}
			// way_checked ADDS EACH WAYPOINT TO A FRONTIER AT MOST ONCE PER SEARCH, SO 33 ENTRIES
			// PER ROW ALWAYS HOLD THE NEXT FRONTIER.
			for (int i = 0; i < AStarCountTmp[who]; i++) {
				AStarPoint[who][i] = AStarPointTmp[who][i];
			}

			AStarCount[who] = AStarCountTmp[who];
			// EACH NEW RING IS MARKED WITH AN ORDER ONE HIGHER THAN THE LAST. IF THE START ORDER
			// IS 0 AND THE FRONTIER IS {0}, WAYPOINT 4 GETS 0, AND 3, 5 AND 12 GET 1 IN THE NEXT
			// ROUND.
			AStarOrder[who]++;
		} while (!AStarClear[who]);
	}
}
