/*
 * Drives the brief screen of a story save end to end, from the main menu's continue through the
 * bank, the price page and the upgrade and interior shops to the start of a day and the two
 * epilogs. Each test builds a record with story, writes it as the save through MenuTest.continued
 * and then taps scene coordinates through Player. It checks the record fields the game changes and
 * the sprites and texts left on screen. Every test launches its own activity, so no state passes
 * between tests except through the save and config files each one writes.
 */
package net.privovik.buffetdashlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The brief screen of a story save, reached by continue from the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class BriefTest {
	/**
	 * Builds a story record for the given day, money and loan. The 0 passed as Saves.record's
	 * second argument is what makes continue open readyview1 rather than the mission screen, as
	 * MenuTest's continue test shows for day 3.
	 */
	static RecordData story(int day, int money, int loan) {
		RecordData r = Saves.record(day, 0, money);
		r.bank_loan = loan;
		return r;
	}

	@Test
	public void dayOnePrologChoosesTheTurnLimitThenStartsTheDay() {
		// Day 1 with no money and no loan opens the prolog rather than the brief.
		Player p = MenuTest.continued(story(1, 0, 0));
		assertTrue(p.shows("prolog_1.png"));
		// Next, then back: back from page 2 must land on page 1 again.
		p.tap(440, 292);
		p.tap(165, 292);
		assertTrue("back returns to the first page", p.shows("prolog_1.png"));
		// Three nexts from page 1 reach the fourth and last prolog page, where the turn limit is
		// chosen.
		for (int i = 0; i < 3; i++) {
			p.tap(440, 292);
		}
		assertTrue(p.shows("prolog_4.png"));
		p.tap(372, 113);
		assertEquals(2, p.game.record.turnLimit);
		// Leaving the prolog starts the story with a loan of 10000 and 200 in cash.
		p.tap(440, 292);
		assertTrue(p.shows("readyview1.png"));
		assertEquals(10000, p.game.record.bank_loan);
		assertEquals(200, p.game.record.total_money);
		// Opens the price page, where the right-hand check sets level 2; 312,251 on that page
		// starts the day.
		p.tap(415, 25);
		p.tap(401, 125);
		assertEquals(2, p.game.record.today_pricelevel);
		p.tap(312, 251);
		assertTrue(p.shows("stage1.png"));
		assertTrue(p.shows("worker1_f0.png"));
	}

	@Test
	public void loanStepsByAThousandWithinItsLimits() {
		// Starts at 1500 cash and a 9000 loan, so one borrow reaches the 10000 ceiling. Interest
		// follows the loan at 1 in 200: 10000 gives 50 and 8000 gives 40.
		Player p = MenuTest.continued(story(2, 1500, 9000));
		p.tap(336, 120);
		assertEquals(10000, p.game.record.bank_loan);
		assertEquals(2500, p.game.record.total_money);
		assertEquals(50, p.game.record.daily_interest);
		assertTrue(p.texts().contains("-10000"));
		p.tap(336, 120);
		assertEquals("the loan stops at 10000", 10000, p.game.record.bank_loan);
		// Two repays take 2000 of the 2500 in cash, leaving 500, too little for a third.
		p.tap(412, 120);
		p.tap(412, 120);
		assertEquals(8000, p.game.record.bank_loan);
		assertEquals(40, p.game.record.daily_interest);
		p.tap(412, 120);
		assertEquals("repaying needs 1000 in cash", 8000, p.game.record.bank_loan);
		assertEquals(500, p.game.record.total_money);
	}

	@Test
	public void loanRepaidToZeroShowsNoSign() {
		Player p = MenuTest.continued(story(2, 1000, 1000));
		// Counts the "0" texts before the repay so that the check below only measures the three
		// new ones.
		int zeros = Collections.frequency(p.texts(), "0");
		p.tap(412, 120);
		assertEquals(0, p.game.record.bank_loan);
		assertEquals(0, p.game.record.daily_interest);
		assertEquals("the loan, the money and the interest read 0", zeros + 3,
				Collections.frequency(p.texts(), "0"));
		// A repay at a zero loan must take nothing from the zero cash.
		p.tap(412, 120);
		assertEquals(0, p.game.record.total_money);
	}

	@Test
	public void priceLevelMovesTheCheckAndShowsThePrices() {
		Player p = MenuTest.continued(story(2, 0, 0));
		p.tap(415, 25);
		assertTrue(p.shows("readyview2.png"));
		// Levels 0, 1 and 2 price at 40, 45 and 50, all shown on the price page at once.
		assertTrue(p.texts().containsAll(Arrays.asList("40", "45", "50")));
		p.tap(305, 125);
		assertEquals(1, p.game.record.today_pricelevel);
		p.tap(209, 125);
		assertEquals(0, p.game.record.today_pricelevel);
		p.tap(415, 25);
		assertTrue(p.shows("readyview1.png"));
	}

	@Test
	public void upgradeShopChecksMoneyAndLevelAndClampsItsPages() {
		// 389,174 opens the shop on item 0, 90,150 and 395,150 step left and right, and 238,292
		// asks to buy. On the buy dialog, 175,190 confirms and 295,190 cancels.
		Player p = MenuTest.continued(story(2, 400, 0));
		p.tap(389, 174);
		assertTrue(p.shows("upgitem_0.png"));
		p.tap(90, 150);
		assertTrue("left stops at the first item", p.shows("upgitem_0.png"));
		p.tap(238, 292);
		assertTrue(p.shows("buy.png"));
		p.tap(295, 190);
		assertFalse("cancel buys nothing", p.shows("buy.png"));
		p.tap(238, 292);
		// Item 0's first level costs 300: 400 becomes 100, and the price shown moves on to the
		// next level's $1500.
		p.tap(175, 190);
		assertEquals(100, p.game.record.total_money);
		assertEquals(1, p.game.record.upgrade_level[0]);
		assertTrue(p.texts().contains("$1500"));
		p.tap(238, 292);
		assertFalse("1500 is more than the money", p.shows("buy.png"));
		// Ten steps right from item 0 stop at item 8, which gives nine items.
		for (int i = 0; i < 10; i++) {
			p.tap(395, 150);
		}
		assertTrue("right stops at the last item", p.shows("upgitem_8.png"));
	}

	@Test
	public void upgradeAtItsMaximumCannotBeBought() {
		RecordData r = story(2, 5000, 0);
		// Level 1 is the maximum for item 2, matching the max table in the game-clear test, so no
		// buy dialog opens even with 5000 in cash.
		r.upgrade_level[2] = 1;
		Player p = MenuTest.continued(r);
		p.tap(389, 174);
		p.tap(395, 150);
		p.tap(395, 150);
		assertTrue(p.shows("upgitem_2.png"));
		p.tap(238, 292);
		assertFalse(p.shows("buy.png"));
	}

	@Test
	public void interiorsAddStarsAndLivesWithinTheirCapsAndMarkTheInstalledOne() {
		// Life 9 and five stars sit one step under and exactly at the caps of 10 and 5. A table
		// bought should add one life, and a floor bought should add no star.
		RecordData r = story(2, 10000, 0);
		r.life = 9;
		r.InterioStars = 5;
		Player p = MenuTest.continued(r);
		p.tap(389, 174);
		// 117,292 switches between the upgrade items and the interiors; the table costs 200 of the
		// 10000.
		p.tap(117, 292);
		assertTrue(p.shows("item_table1.png"));
		p.tap(238, 292);
		p.tap(175, 190);
		assertEquals(10, p.game.record.life);
		assertEquals(1, p.game.record.nowInterior_table);
		assertEquals(9800, p.game.record.total_money);
		// Steps off the installed table and back, to show the mark follows the item and not the
		// page position.
		p.tap(395, 150);
		assertFalse(p.shows("mark_upgrade.png"));
		p.tap(90, 150);
		assertTrue("the installed table is marked", p.shows("mark_upgrade.png"));
		p.tap(395, 150);
		p.tap(238, 292);
		p.tap(175, 190);
		assertEquals("five stars already", 5, p.game.record.InterioStars);
		assertEquals(1, p.game.record.nowInterior_floor);
		assertEquals(5, Collections.frequency(p.sprites(), "star.png"));
		// Twelve steps right stop at item_inte6, the last interior.
		for (int i = 0; i < 12; i++) {
			p.tap(395, 150);
		}
		assertTrue(p.shows("item_inte6.png"));
		p.tap(117, 292);
		assertTrue(p.shows("upgitem_0.png"));
	}

	@Test
	public void aHallOfTheUpperFloorsOpensOnTheFullVersionScreen() {
		Player p = MenuTest.continued(story(2, 1000, 0));
		p.tap(389, 174);
		p.tap(117, 292);
		// Nine steps right from the first interior land on the hall that sets floor 5. Then
		// 365,292 closes the shop and the price page's start button begins the day.
		for (int i = 0; i < 9; i++) {
			p.tap(395, 150);
		}
		p.tap(238, 292);
		p.tap(175, 190);
		assertEquals(5, p.game.record.nowInterior_floor);
		p.tap(365, 292);
		p.tap(415, 25);
		p.tap(312, 251);
		assertTrue(p.shows("stage6.png"));
		assertTrue(p.shows("fullverad_2.png"));
	}

	@Test
	public void clearedGameShowsItsEndAndSavesTheHighScore() {
		// Day 30 with every upgrade at its maximum ends the story as cleared. The turns shown are
		// day minus one, so 30 gives 29, and the high score goes to the config file when the
		// epilog is closed.
		RecordData r = story(30, 1000, 0);
		int[] max = {2, 3, 1, 4, 1, 1, 1, 1, 1};
		System.arraycopy(max, 0, r.upgrade_level, 0, 9);
		r.all_earns = 7777;
		Player p = MenuTest.continued(r);
		assertTrue(p.shows("epilog_gameclear.png"));
		assertTrue(p.texts().containsAll(Arrays.asList("29", "7777")));
		p.tap(415, 25);
		assertEquals(MenuTest.MENU, p.sprites());
		ConfigData saved = new ConfigData(p.game);
		assertTrue(saved.load("buffetdashCfg.dat"));
		assertEquals(29, saved.hi_turn);
		assertEquals(7777, saved.hi_earns);
	}

	@Test
	public void gameOverPastTheTurnLimitReturnsToTheMenu() {
		// Day 76 is past the chosen turn limit. The tap lands where the borrow button sits on the
		// brief, so an unchanged loan of 5000 shows that the epilog took the tap and not the bank.
		RecordData r = story(76, 1000, 5000);
		r.turnLimit = 2;
		Player p = MenuTest.continued(r);
		assertTrue(p.shows("epilog_gameover.png"));
		p.tap(336, 120);
		assertEquals(MenuTest.MENU, p.sprites());
		assertEquals(5000, p.game.record.bank_loan);
	}
}
