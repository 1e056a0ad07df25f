/*
 * Covers the title screen, the main menu and the activity's life cycle, each test launching a
 * fresh activity through Player. The static helpers atMenu, continued and startedView are shared
 * with the other screen tests: atMenu gets past the title, continued writes a save before pressing
 * continue, and startedView takes the store intent a tap started. They also check the sound
 * setting across a relaunch, the help pages, the store links and the exit dialog behind the back
 * key.
 */
package net.privovik.buffetdashlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.google.ads.AdView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The title, the main menu and the activity's own life cycle, each run from the start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MenuTest {
	/**
	 * The sprites of the bare main menu, in layer order; other tests compare whole screens against
	 * it.
	 */
	static final List<String> MENU = Arrays.asList("titlemenu.png", "sound_on.png");

	static Player atMenu() {
		Player p = new Player();
		// 400,30 closes the full-version overlay, and the next tap on the title opens the menu;
		// with the overlay still up the title tap does nothing.
		p.tap(400, 30);
		p.tap(240, 200);
		return p;
	}

	/** The main menu's continue, with this record in the save file. */
	static Player continued(RecordData saved) {
		// The save must be written before the menu's continue at 147,160 is pressed, since
		// continue reads the file at that moment.
		saved.save("buffetdashSav.dat");
		Player p = atMenu();
		p.tap(147, 160);
		return p;
	}

	static String startedView(Player p) {
		// Each call takes the next started activity from the shadow's queue, so one call matches
		// one tap, and a missing intent fails with a null pointer rather than an assertion.
		Intent intent = shadowOf(p.game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getData().toString();
	}

	@Test
	public void launchShowsTitleWithOverlayAndRequestsTheBannerAd() {
		Player p = new Player();
		assertEquals(Arrays.asList("title.png", "fullverad_1.png"), p.sprites());
		assertNotNull(((AdView) p.game.findViewById(R.id.ad)).getAdRequest());
		// Every music asset is loaded at launch; PlayTest.music looks them up by path.
		assertEquals(33, p.game.getEngine().getMusicManager().getMusics().size());
	}

	@Test
	public void titleClosesOverlayOpensStoreAndThenTheMenu() {
		Player p = new Player();
		p.tap(240, 200);
		assertTrue("a tap beside the overlay's buttons does nothing", p.shows("fullverad_1.png"));
		p.tap(400, 290);
		assertTrue(startedView(p).startsWith("market://details?id="));
		p.tap(400, 30);
		assertEquals(Arrays.asList("title.png"), p.sprites());
		p.tap(240, 200);
		assertEquals(MENU, p.sprites());
	}

	@Test
	public void soundSettingIsSavedAndRestoredAtTheNextLaunch() {
		Player p = atMenu();
		p.tap(430, 160);
		assertTrue(p.shows("sound_off.png"));
		// Destroying the activity has to write the config, since the next Player is a new launch
		// that must read sound_off back.
		p.controller.pause().stop().destroy();
		Player next = atMenu();
		assertTrue(next.shows("sound_off.png"));
		next.tap(430, 160);
		assertTrue(next.shows("sound_on.png"));
	}

	@Test
	public void helpPagesTurnWithinTheirElevenAndClose() {
		Player p = atMenu();
		// Help opens over the menu at 335,160; 455,50 is next, 455,265 previous and 455,160 close.
		p.tap(335, 160);
		assertTrue(p.shows("helpn_bmand1.png"));
		p.tap(455, 265);
		assertEquals("previous stops at the first page", Arrays.asList(MENU.get(0), MENU.get(1), "helpn_bmand1.png"), p.sprites());
		// Twelve nexts from page 1 are more than the ten needed, so the last page must hold.
		for (int i = 0; i < 12; i++) {
			p.tap(455, 50);
		}
		assertEquals("next stops at the last page", Arrays.asList(MENU.get(0), MENU.get(1), "helpn_bmand11.png"), p.sprites());
		p.tap(455, 265);
		assertTrue(p.shows("helpn_bmand10.png"));
		p.tap(455, 160);
		assertEquals(MENU, p.sprites());
	}

	@Test
	public void newGameOpensTheMissionScreenAtDayOne() {
		Player p = atMenu();
		p.tap(50, 160);
		assertTrue(p.shows("upgradeready.png"));
		assertTrue(p.shows("prolog_buffetm1.png"));
		assertEquals(1, p.game.record.day);
		assertEquals(1, p.game.record.gameType);
		assertTrue(p.texts().contains("1"));
	}

	@Test
	public void continueWithoutASaveLeavesTheMenu() {
		Player p = atMenu();
		List<String> menu = p.sprites();
		// No save has been written in this test, so continue finds no record and the screen must
		// stay as it was.
		p.tap(147, 160);
		assertEquals(menu, p.sprites());
	}

	@Test
	public void continueOpensTheScreenOfTheSavedGame() {
		Player p = continued(Saves.record(2, 1, 1000));
		assertTrue(p.shows("upgradeready.png"));
		assertEquals(2, p.game.record.day);

		// A second launch in the same test overwrites the save, and continue must follow its
		// gameType.
		Player story = continued(Saves.record(3, 0, 1000));
		assertTrue(story.shows("readyview1.png"));
		assertEquals(3, story.game.record.day);
	}

	@Test
	public void otherGamesOpenTheirStorePages() {
		Player p = atMenu();
		// Six store links: four along the bottom of the menu and two at the top right.
		float[][] links = {{60, 280}, {182, 280}, {300, 280}, {420, 280}, {360, 50}, {440, 50}};
		for (float[] link : links) {
			p.tap(link[0], link[1]);
			assertTrue(startedView(p).startsWith("market://details?id="));
		}
		// Each tap must have started exactly one activity; a seventh would still be queued here.
		assertNull(shadowOf(p.game).getNextStartedActivity());
	}

	@Test
	public void backAsksBeforeExiting() {
		Player p = atMenu();
		// Back raises a confirm dialog; run(1) lets the click's result reach the activity before
		// isFinishing is read.
		p.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		p.run(1);
		assertFalse(p.game.isFinishing());
		p.game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		p.run(1);
		assertTrue(p.game.isFinishing());
	}
}
