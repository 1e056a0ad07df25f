/*
 * Checks the rules a day of play is built on by reaching into the live activity's fields. Most
 * tests start from quietDay, a mission day with every table marked dirty so no guest enters, and
 * then either tap through Player or call the game's methods by hand with the engine paused.
 * Covered are waypoint routing, the worker and cooker tap queues, the day-end sums and lives,
 * guest timers and drink orders. walk and endDay are the shared steps: walk moves an actor hop by
 * hop along getNextWay, and endDay forces the clock to zero with chosen sales and cost.
 */
package net.privovik.buffetdashlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules that a day of play rests on: paths, queues, timers and the day-end sums. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PlayRulesTest {
	/** A new mission day that no guest can come into. */
	static Player quietDay() {
		// touch rather than tap, so no full second passes before noGuests; 0.05 s is enough for
		// one tick to take the go tap.
		Player p = PlayTest.beforeGo();
		p.touch(415, 23);
		p.run(0.05);
		noGuests(p);
		return p;
	}

	/** Every table holds an empty dish, so that no guest can come in. */
	static void noGuests(Player p) {
		for (TableInfo table : p.game.tableInfo) {
			table.emptyDish = true;
		}
	}

	/**
	 * Follows getNextWay from one waypoint to another and returns the hop count, failing if any
	 * hop is not one of the current waypoint's links. Callers 0 to 7 are guests and 8 is the
	 * worker. Each hop is written back to that actor's nowWaypoint so the next getNextWay starts
	 * from it.
	 */
	static int walk(BuffetDashLite g, int who, int from, int to) {
		int hops = 0;
		for (int at = from; at != to; hops++) {
			int next = g.getNextWay(who);
			boolean linked = false;
			for (int k = 0; k < g.waypoint[at].linkcount; k++) {
				linked |= g.waypoint[at].links[k].linkPos == next;
			}
			assertTrue(at + " to " + next, linked);
			at = next;
			if (who < 8) {
				g.guest[who].nowWaypoint = at;
			} else {
				g.worker.nowWaypoint = at;
			}
		}
		return hops;
	}

	@Test
	public void pathsFollowTheLinksTheShortestWay() {
		Player p = quietDay();
		// The engine loop is paused so that only walk moves the actors while their waypoints are
		// set by hand.
		p.controller.pause();
		BuffetDashLite g = p.game;
		// Table 7's touch sends the worker from waypoint 22 to 10, which must take 5 hops; guest 0
		// then goes 31 to 18 in 4 and 18 to 32 in 5.
		g.FuncTableTouch(7);
		assertEquals(5, walk(g, 8, 22, 10));
		g.guest[0].nowWaypoint = 31;
		g.moveToWaypoint(0, 18);
		assertEquals(4, walk(g, 0, 31, 18));
		g.moveToWaypoint(0, 32);
		assertEquals(5, walk(g, 0, 18, 32));
	}

	@Test
	public void workerQueueTakesSixErrandsInTapOrder() {
		Player p = quietDay();
		BuffetDashLite g = p.game;
		for (int t = 0; t < 7; t++) {
			// Seven table taps, offset 31 right and 31 down from each table's corner in the
			// flipped coordinates; the seventh is refused since the queue holds six.
			p.touchUp(g.tableX[t] + 31, g.tableY[t] - 31);
		}
		p.run(0.05);
		assertEquals(6, g.workerWayCount);
		assertTrue(p.sprites().containsAll(Arrays.asList("way1.png", "way6.png")));
		List<Integer> visits = new ArrayList<>();
		for (int s = 0; s < 300 && g.workerWayCount > 0; s++) {
			// A destination is recorded only when it changes, so the list holds one entry per
			// errand, in the order tapped.
			if (visits.isEmpty() || visits.get(visits.size() - 1) != g.worker.desWaypoint) {
				visits.add(g.worker.desWaypoint);
			}
			p.run(0.2);
		}
		assertEquals(Arrays.asList(17, 8, 25, 18, 9, 26), visits);
		assertEquals("two dishes at the most", 2, g.worker.gatheredDishCount);
		assertFalse(p.shows("way1.png"));
	}

	@Test
	public void cookerQueuesHoldThreeAndFillTheirTables() {
		Player p = quietDay();
		BuffetDashLite g = p.game;
		// Four taps on the left food table and one on the right: the left cooker's queue holds
		// three, so the fourth is dropped.
		for (int i = 0; i < 4; i++) {
			p.touchUp(g.ftableX[0], g.ftableY[0]);
		}
		p.touchUp(g.ftableX[1], g.ftableY[1]);
		p.run(0.05);
		assertEquals(3, g.lcookerWayCount);
		assertEquals(1, g.rcookerWayCount);
		p.run(20);
		assertEquals(0, g.lcookerWayCount);
		assertEquals(4, g.foodtable[0].foodCount);
		assertEquals(2, g.foodtable[1].foodCount);
		// Four dishes cooked, three left and one right, at 2 each make -8 in sales.
		assertEquals("each dish costs 2", -8, g.sales);
		assertEquals(4, Collections.frequency(p.sprites(), "dish1.png"));
	}

	/**
	 * Sets the day's sales, cost and lives, then zeroes the clock; 1.5 s of play lets the day end
	 * run.
	 */
	static void endDay(Player p, int sales, int cost, int life) {
		p.game.sales = sales;
		p.game.record.daily_cost = cost;
		p.game.record.life = life;
		p.game.playTimer = 0;
		p.run(1.5);
	}

	@Test
	public void missionDayEndAddsTheSalesAndMovesALife() {
		// With both food tables emptied every dish counts as eaten, which adds the clean-table
		// bonus of 10, so 100 in sales becomes 110.
		Player clean = quietDay();
		clean.game.foodtable[0].foodCount = 0;
		clean.game.foodtable[1].foodCount = 0;
		endDay(clean, 100, 50, 10);
		assertTrue(clean.game.gameClear);
		assertTrue("every dish eaten earns the clean-table bonus", clean.shows("greenbouns.png"));
		assertEquals(110, clean.game.sales);
		assertEquals(110, clean.game.record.total_money);
		assertEquals("life stays at ten at the most", 10, clean.game.record.life);

		Player short_ = quietDay();
		// Sales of 40 under a cost of 50 cost one life, 5 becoming 4, and show the failure result
		// with both sums.
		endDay(short_, 40, 50, 5);
		assertFalse(short_.shows("greenbouns.png"));
		assertEquals(4, short_.game.record.life);
		assertTrue(short_.shows("failure.png"));
		assertTrue(short_.texts().containsAll(Arrays.asList("$40", "$50")));

		Player last = quietDay();
		// Losing the last life goes straight to the game-over epilog, with no result screen.
		endDay(last, 40, 50, 1);
		assertTrue(last.game.gameOver);
		assertFalse(last.shows("result2.png"));
		assertTrue(last.shows("epilog_gameover.png"));
	}

	@Test
	public void waitingGuestsCostALifeAtTheLimitAndLeaveAfterTwo() {
		Player p = quietDay();
		// guestAction is called by hand with the loop paused, so each call is one tick of the
		// guest's timers.
		p.controller.pause();
		BuffetDashLite g = p.game;
		GuestInfo guest = g.guest[0];
		guest.on = true;
		// Guest 0 waits at food table 0, which is empty, so its anger timer runs.
		guest.state = 7;
		guest.targetFood = 0;
		guest.nowWaypoint = 11;
		g.foodtable[0].foodCount = 0;
		g.foodtable[0].waitingGuestCount = 1;
		g.foodtable[0].whoWaits[0] = 0;
		for (int i = 1; i < g.ANGRY_TIMER_LIMIT; i++) {
			g.guestAction(0);
		}
		assertEquals(10, g.record.life);
		// The life drops on the call that reaches ANGRY_TIMER_LIMIT, not before; its life sprite
		// is hidden with it.
		g.guestAction(0);
		assertEquals(9, g.record.life);
		assertFalse(g.spr_life[9].isVisible());
		// A second lapse takes another life and sends the guest out toward waypoint 31 with think
		// 10, clearing the table's wait list.
		for (int i = 0; i < 60 + g.ANGRY_TIMER_LIMIT + 60; i++) {
			g.guestAction(0);
		}
		assertEquals(8, g.record.life);
		assertEquals("the second lapse sends the guest out", 10, guest.think);
		assertEquals(31, guest.desWaypoint);
		assertEquals(0, g.foodtable[0].waitingGuestCount);

		GuestInfo eating = g.guest[1];
		eating.on = true;
		// A seated guest whose drink order stays unserved for 420 ticks costs a life as well.
		eating.state = 4;
		eating.baseTable = 0;
		eating.orderedDrinkState = 1;
		eating.orderedWhat = 0;
		for (int i = 0; i < 420; i++) {
			g.guestAction(1);
		}
		assertEquals("an order kept waiting costs a life too", 7, g.record.life);
	}

	@Test
	public void drinkIsKeptWhenNoGuestSitsAtTheTable() {
		RecordData r = BriefTest.story(2, 1000, 0);
		// upgrade_level[6] enables drinks; 370,287 orders one, and the worker is then sent to
		// table 0, where no guest sits.
		r.upgrade_level[6] = 1;
		Player p = MenuTest.continued(r);
		p.tap(415, 25);
		p.touch(312, 251);
		p.run(0.05);
		BuffetDashLite g = p.game;
		noGuests(p);
		p.touchUp(370, 287);
		p.run(0.05);
		p.touchUp(g.tableX[0] + 31, g.tableY[0] - 31);
		p.run(15);
		// After 15 s the errand is done, but the worker carries no drink and the order sprite
		// stays shown.
		assertEquals(0, g.workerWayCount);
		assertEquals(0, g.worker.getOrderedDrinkWhat);
		assertTrue(p.shows("coffee_order.png"));
	}
}
