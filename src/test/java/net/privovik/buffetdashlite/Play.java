/*
 * Runs the real activity under Robolectric and replays a list of taps from the taps system
 * property, printing the visible sprites and texts after launch and after each tap. Its output is
 * meant for finding coordinates and asset names to use in the tests.
 */
package net.privovik.buffetdashlite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the game as Android would and plays the taps given in -Dtaps ("x,y x,y", scene
 * coordinates, y down), printing what the screen holds after the start and after each tap. Its
 * name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class Play {
	@Test
	public void play() {
		Player player = new Player();
		print("start", player);
		String taps = System.getProperty("taps", "").trim();
		// An empty property must give no taps, since splitting "" yields one empty token that
		// Float.parseFloat would reject.
		for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
			String[] xy = tap.split(",");
			// Player.tap also runs a second of clock, so each printout shows the screen after the
			// tap has been handled.
			player.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			print("tap " + tap, player);
		}
	}

	private static void print(String step, Player player) {
		System.out.println("== " + step);
		System.out.println("sprites: " + String.join(" ", player.sprites()));
		System.out.println("texts: " + String.join(" | ", player.texts()));
	}
}
