/*
 * Round-trips ConfigData and RecordData through the app's private files by saving a filled object
 * and loading it into a fresh one, field by field. Negative money and earnings are included to
 * show they survive the trip. It also checks that load reports false for a file that is missing or
 * too short, rather than filling in fields.
 */
package net.privovik.buffetdashlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The config and the record written by SFileWrite and read back by SFileRead. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {
	/**
	 * The application context is enough here; the files go to its private storage.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void configRoundTrips() {
		ConfigData c = new ConfigData(context);
		c.soundOn = true;
		c.hi_turn = 12;
		c.hi_earns = 70000;
		c.mission_turn = 3;
		// A negative value makes sure the field's sign survives the write and read.
		c.mission_earns = -5;
		assertTrue(c.save("cfg"));
		ConfigData back = new ConfigData(context);
		assertTrue(back.load("cfg"));
		assertTrue(back.soundOn);
		assertEquals(12, back.hi_turn);
		assertEquals(70000, back.hi_earns);
		assertEquals(3, back.mission_turn);
		assertEquals(-5, back.mission_earns);
	}

	@Test
	public void recordRoundTrips() {
		RecordData r = new RecordData(context);
		r.all_earns = 258;
		r.total_money = -1000;
		r.bank_loan = 9000;
		r.day = 44;
		r.today_pricelevel = 2;
		r.life = 7;
		r.turnLimit = 2;
		// Nine upgrade levels, the length the game uses; the whole array must come back equal.
		r.upgrade_level = new int[] {2, 3, 1, 4, 1, 0, 1, 0, 1};
		r.nowInterior_floor = 3;
		r.nowInterior_table = 5;
		r.InterioStars = 4;
		r.gameType = 1;
		assertTrue(r.save("rec"));
		RecordData back = new RecordData(context);
		assertTrue(back.load("rec"));
		assertEquals(258, back.all_earns);
		assertEquals(-1000, back.total_money);
		assertEquals(9000, back.bank_loan);
		assertEquals(44, back.day);
		assertEquals(2, back.today_pricelevel);
		assertEquals(7, back.life);
		assertEquals(2, back.turnLimit);
		assertArrayEquals(r.upgrade_level, back.upgrade_level);
		assertEquals(3, back.nowInterior_floor);
		assertEquals(5, back.nowInterior_table);
		assertEquals(4, back.InterioStars);
		assertEquals(1, back.gameType);
	}

	@Test
	public void missingOrShortFilesDoNotLoad() throws Exception {
		assertFalse(new ConfigData(context).load("none"));
		assertFalse(new RecordData(context).load("none"));
		try (FileOutputStream out = context.openFileOutput("short", Context.MODE_PRIVATE)) {
			// Twenty zero bytes are shorter than either file's layout, so both loads must fail.
			out.write(new byte[20]);
		}
		assertFalse(new ConfigData(context).load("short"));
		assertFalse(new RecordData(context).load("short"));
	}
}
