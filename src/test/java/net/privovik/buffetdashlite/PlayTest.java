/*
 * Plays whole mission and story days through taps on the render view, with the clock running under
 * Player. serve is a scripted player that, each second, orders cooking for thin food tables and
 * gives the idle worker one errand: dump dishes, clear a table or refill drinks. The tests cover
 * the tutorial's thirteen steps, a full day, the piano, the day-end save, game over, the lite
 * build's floor limit and pausing. beforeGo and missionDay are shared with PlayRulesTest.
 */
package net.privovik.buffetdashlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Days of play started from the main menu, taps through the render view, the clock running. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PlayTest {
	/** A new game's mission screen, past its prolog. */
	static Player beforeGo() {
		// New game, then two nexts through the mission prolog, stopping on the mission screen
		// before go.
		Player p = MenuTest.atMenu();
		p.tap(50, 160);
		p.tap(440, 292);
		p.tap(440, 292);
		return p;
	}

	static Player missionDay() {
		Player p = beforeGo();
		p.tap(415, 23);
		return p;
	}

	/** One second of a player who cooks, clears, recycles and refills, one worker errand at a time. */
	static void serve(Player p) {
		// Food tables 0, 2 and 4 belong to the left cooker and 1, 3 and 5 to the right. A table
		// with fewer than 2 dishes is ordered only while its cooker's queue is empty, so at most
		// one order per cooker waits.
		BuffetDashLite g = p.game;
		for (int f = 0; f < 6; f++) {
			int queued = f % 2 == 0 ? g.lcookerWayCount : g.rcookerWayCount;
			if (g.foodtable[f].on && g.foodtable[f].foodCount < 2 && queued == 0) {
				p.touchUp(g.ftableX[f], g.ftableY[f]);
			}
		}
		// The worker gets an errand only when idle (state 1) with no queue, so each second adds at
		// most one.
		if (g.workerWayCount == 0 && g.worker.state == 1) {
			int dirty = -1;
			for (int t = 0; t < 8; t++) {
				if (g.tableInfo[t].emptyDish) {
					dirty = t;
				}
			}
			// Dishes are dumped at 460,223 when the worker carries some and either no table is
			// dirty or the load has reached GATHERED_DISH_LIMIT; otherwise the last dirty table is
			// cleared, and with nothing to clear the drinks are refilled below level 2.
			if (g.worker.gatheredDishCount > 0 && (dirty < 0 || g.worker.gatheredDishCount == g.GATHERED_DISH_LIMIT)) {
				p.touchUp(460, 223);
			} else if (dirty >= 0) {
				p.touchUp(g.tableX[dirty] + 31, g.tableY[dirty] - 31);
			} else if (g.tbeverageLevel < 2) {
				p.touchUp(35, 257);
			}
		}
		p.run(1);
	}

	static Music music(Player p, String name) {
		for (Music m : p.game.getEngine().getMusicManager().getMusics()) {
			if (m.getAssetPath().equals("sound/" + name)) {
				return m;
			}
		}
		// Names the missing file so a renamed asset fails with its name rather than a null.
		throw new AssertionError(name);
	}

	@Test
	public void tutorialRunsOnTheTapsEachStepNamesAndReturnsToTheMenu() {
		Player p = MenuTest.atMenu();
		// 241,160 starts the tutorial. Each pass finds the highest tutorTxt shown and does what
		// that step asks: a cooker tap, drinks, a drink order, a table, the dish dump. Steps with
		// no action are closed by a tap at the bottom, and while no text shows the clock runs a
		// second.
		p.tap(241, 160);
		List<Integer> steps = new ArrayList<>();
		for (int s = 0; s < 300 && !p.shows("titlemenu.png"); s++) {
			int text = 0;
			for (int i = 1; i <= 13; i++) {
				if (p.shows("tutorTxt" + i + ".png")) {
					text = i;
				}
			}
			// A step is recorded only when it changes, so the list ends as 1 to 13 once each, in
			// order.
			if (text > 0 && (steps.isEmpty() || steps.get(steps.size() - 1) != text)) {
				steps.add(text);
			}
			if (text == 4) {
				p.tapUp(392, 59);
			} else if (text == 6) {
				p.tapUp(35, 257);
			} else if (text == 8) {
				p.tapUp(370, 287);
			} else if (text == 9 || text == 11) {
				p.tapUp(p.game.tableX[3] + 31, p.game.tableY[3] - 31);
			} else if (text == 12) {
				p.tapUp(460, 223);
			} else if (text > 0) {
				p.tap(240, 300);
			} else {
				p.run(1);
			}
		}
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13), steps);
		assertEquals(MenuTest.MENU, p.sprites());
	}

	@Test
	public void aDayOfPlayServesGuestsUntilTheClockRunsDown() {
		Player p = missionDay();
		BuffetDashLite g = p.game;
		assertTrue(music(p, "0bgm.ogg").isPlaying());
		boolean walked = false, ate = false, cooked = false, cleared = false, paid = false;
		// Up to 200 seconds of serve, stopping at the day end; gameClear is set at the end of a
		// day won.
		for (int s = 0; s < 200 && !g.gameClear && !g.gameOver; s++) {
			int before = g.sales;
			serve(p);
			for (GuestInfo guest : g.guest) {
				walked |= guest.on && guest.state == 3;
				ate |= guest.on && guest.state == 4;
			}
			cooked |= g.lcookerTimer > 0 || g.rcookerTimer > 0;
			cleared |= g.worker.gatheredDishCount > 0;
			// A rise of over 20 in one second is taken as a guest paying, since cooking only
			// lowers sales.
			paid |= g.sales > before + 20;
		}
		assertTrue(walked && ate && cooked && cleared && paid);
		assertEquals(0, g.playTimer);
		assertTrue(p.texts().contains("0:00"));
	}

	@Test
	public void pianoPlaysOnceADayWhenBought() {
		RecordData r = BriefTest.story(2, 1000, 0);
		// upgrade_level[8] adds the piano, tapped at 418,245; it plays for under 16 s, swaps the
		// music and can't be played again that day.
		r.upgrade_level[8] = 1;
		Player p = MenuTest.continued(r);
		p.tap(415, 25);
		p.tap(312, 251);
		assertTrue(p.shows("piano.png"));
		p.tapUp(418, 245);
		assertTrue(p.game.pianoOn);
		assertTrue(p.shows("pianist1_1.png") || p.shows("pianist1_2.png"));
		assertTrue(music(p, "0piano.ogg").isPlaying());
		assertFalse(music(p, "0bgm.ogg").isPlaying());
		p.run(16);
		assertFalse(p.game.pianoOn);
		assertTrue(music(p, "0bgm.ogg").isPlaying());
		p.tapUp(418, 245);
		assertFalse("just once", p.game.pianoOn);
	}

	@Test
	public void dayEndShowsTheResultThenSavesTheNextDay() {
		Player p = missionDay();
		BuffetDashLite g = p.game;
		while (!g.gameClear && !g.gameOver) {
			serve(p);
		}
		assertFalse(g.gameOver);
		assertTrue(p.shows("result2.png"));
		// 10 is the sales mark this test splits success from failure on, for a first day's cost.
		assertTrue(p.shows(g.sales >= 10 ? "success.png" : "failure.png"));
		assertTrue(p.texts().contains("$" + g.sales));
		int money = g.record.total_money;
		// Up to three taps close the result screens before the mission screen for the next day
		// shows.
		for (int i = 0; i < 3 && !p.shows("upgradeready.png"); i++) {
			p.tap(240, 160);
		}
		assertTrue(p.shows("upgradeready.png"));
		// The day end must already have written day 2 and the money to the save file.
		RecordData saved = new RecordData(g);
		assertTrue(saved.load("buffetdashSav.dat"));
		assertEquals(2, saved.day);
		assertEquals(money, saved.total_money);
	}

	@Test
	public void noMoneyLeftEndsInGameOverThenTheMenu() {
		Player p = MenuTest.continued(BriefTest.story(2, 0, 0));
		p.tap(415, 25);
		p.tap(312, 251);
		BuffetDashLite g = p.game;
		// With no cash and no loan the day runs unattended; damagedTurnOver is one of the three
		// ways the loop ends.
		while (!g.gameClear && !g.damagedTurnOver && !g.gameOver) {
			p.run(1);
		}
		boolean over = false;
		// Taps through whatever result screens come, noting whether the game-over epilog showed
		// before the menu.
		for (int i = 0; i < 5 && !p.shows("titlemenu.png"); i++) {
			p.tap(240, 160);
			p.run(2);
			over |= p.shows("epilog_gameover.png");
		}
		assertTrue(over);
		assertEquals(MenuTest.MENU, p.sprites());
	}

	@Test
	public void liteEndsOnTheSecondFloorWithTheFullVersionScreen() {
		// 5500 with one star raises the floor-2 milestone; the tap at 240,160 closes it before go.
		RecordData r = Saves.record(2, 1, 5500);
		r.InterioStars = 1;
		Player p = MenuTest.continued(r);
		p.tap(240, 160);
		p.tap(415, 23);
		assertTrue(p.shows("fullverad_2.png"));
		assertFalse(music(p, "0bgm.ogg").isPlaying());
		p.run(5);
		// The clock stays at its start of 140 and worker taps are ignored while the full-version
		// screen is up.
		assertEquals("play does not go on", 140, p.game.playTimer);
		p.tapUp(p.game.tableX[3] + 31, p.game.tableY[3] - 31);
		assertEquals(0, p.game.workerWayCount);
		p.tap(400, 290);
		assertTrue(MenuTest.startedView(p).startsWith("market://details?id="));
		p.tap(400, 30);
		assertEquals(MenuTest.MENU, p.sprites());
	}

	@Test
	public void pauseButtonAndLeavingTheActivityStopPlayAndMusic() {
		Player p = missionDay();
		BuffetDashLite g = p.game;
		// 460,20 toggles pause; the clock and music must stop and then both resume on the second
		// tap.
		p.tap(460, 20);
		assertTrue(p.shows("pause2.png"));
		int clock = g.playTimer;
		p.run(3);
		assertEquals(clock, g.playTimer);
		assertFalse(music(p, "0bgm.ogg").isPlaying());
		p.tap(460, 20);
		p.run(2);
		assertTrue(p.shows("pause1.png"));
		assertTrue(g.playTimer < clock);
		assertTrue(music(p, "0bgm.ogg").isPlaying());

		// The activity's own pause sets pauseOn and stops music; resume plus three seconds of play
		// must clear it and run the clock.
		p.controller.pause();
		assertTrue(g.pauseOn);
		assertFalse(music(p, "0bgm.ogg").isPlaying());
		p.controller.resume();
		clock = g.playTimer;
		p.run(3);
		assertFalse(g.pauseOn);
		assertTrue(g.playTimer < clock);
		assertTrue(music(p, "0bgm.ogg").isPlaying());
	}
}
