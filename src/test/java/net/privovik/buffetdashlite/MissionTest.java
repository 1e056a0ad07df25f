/*
 * Covers the challenge (mission) game: its prolog, the milestone pop-ups that money unlocks and
 * the game-clear record. Most tests go through the menu with Player. milestonesFollowTheMoneyBands
 * instead calls processUpgrade directly on the live activity, setting total_money and reading
 * uppage, upgradeOn and gameClear after each call. Those calls share the activity's record, so the
 * order of the bands and the record reset matter.
 */
package net.privovik.buffetdashlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The mission screen of a challenge game and the milestones its money unlocks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MissionTest {
	@Test
	public void dayOnePrologPagesThenGoStartsTheDay() {
		Player p = MenuTest.atMenu();
		// New game, then a next to page 2; back twice proves the first page holds.
		p.tap(50, 160);
		p.tap(440, 292);
		assertTrue(p.shows("prolog_buffetm2.png"));
		p.tap(165, 292);
		assertTrue(p.shows("prolog_buffetm1.png"));
		p.tap(165, 292);
		assertTrue("back stops at the first page", p.shows("prolog_buffetm1.png"));
		// Two nexts from page 1 leave the prolog for the mission screen, whose go button at 415,23
		// starts day 1.
		p.tap(440, 292);
		p.tap(440, 292);
		assertFalse(p.shows("prolog_buffetm2.png"));
		p.tap(415, 23);
		assertTrue(p.shows("stage1.png"));
		assertTrue(p.shows("worker1_f0.png"));
	}

	@Test
	public void milestoneIsShownOnceAndClosedByATap() {
		// 2500 in cash on day 2 reaches milestone 3, which is marked reached in upgrade_level[3]
		// as soon as it shows.
		Player p = MenuTest.continued(Saves.record(2, 1, 2500));
		assertTrue(p.shows("mission3_w.png"));
		assertEquals(1, p.game.record.upgrade_level[3]);
		p.tap(240, 160);
		assertFalse(p.shows("mission3_w.png"));
		assertTrue("the tap only closed the milestone", p.shows("upgradeready.png"));

		// With upgrade_level[3] already 1, the same band must not show the milestone again.
		RecordData reached = Saves.record(3, 1, 2600);
		reached.upgrade_level[3] = 1;
		Player again = MenuTest.continued(reached);
		assertFalse(again.shows("mission3_w.png"));
	}

	@Test
	public void milestonesFollowTheMoneyBands() {
		Player p = MenuTest.atMenu();
		// Each pair is money and the expected uppage: 299 and 300 are the two sides of the first
		// band, and 90000 clears the game and sets uppage back to 0.
		int[][] bands = {{299, 0}, {300, 1}, {999, 1}, {1000, 2}, {4999, 5}, {5000, 6}, {89999, 20}, {90000, 0}};
		for (int[] band : bands) {
			p.game.record.total_money = band[0];
			p.game.processUpgrade();
			assertEquals("money " + band[0], band[1], p.game.uppage);
		}
		assertTrue(p.game.gameClear);

		// A fresh record drops the milestones reached by the band loop. At 5500 the floor and
		// stars move to 2, but upgradeOn stays false until InterioStars is put back to 1.
		p.game.record = new RecordData(p.game);
		p.game.upgradeOn = false;
		p.game.record.total_money = 5500;
		p.game.processUpgrade();
		assertEquals(2, p.game.record.nowInterior_floor);
		assertEquals(2, p.game.record.InterioStars);
		assertFalse("a milestone whose step is not the next one is not raised", p.game.upgradeOn);
		p.game.record.InterioStars = 1;
		p.game.processUpgrade();
		assertTrue(p.game.upgradeOn);
	}

	@Test
	public void gameClearSavesTheMissionRecordAndReturnsToTheMenu() {
		// 95000 in cash on day 40 clears the mission; turns saved are the day minus one.
		RecordData r = Saves.record(40, 1, 95000);
		r.all_earns = 123456;
		Player p = MenuTest.continued(r);
		assertTrue(p.shows("epilog_gameclear.png"));
		assertTrue(p.texts().contains("123456"));
		p.tap(415, 23);
		assertEquals(MenuTest.MENU, p.sprites());
		ConfigData saved = new ConfigData(p.game);
		assertTrue(saved.load("buffetdashCfg.dat"));
		assertEquals(39, saved.mission_turn);
		assertEquals(123456, saved.mission_earns);
	}
}
