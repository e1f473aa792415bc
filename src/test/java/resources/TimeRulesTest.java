/*
 * Tests the twelve-hour CRTime and TimeSlot day formatting and overlap, and provides slot, which
 * the panel tests use to build time slots from a day string and hours.
 */
package resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class TimeRulesTest {

	public static TimeSlot slot(String days, int startHours, int startMinutes, int stopHours, int stopMinutes)
			throws CRTimeException {
		// Each day letter sets the flag at its position plus one, so "MWF" sets flags 2, 4 and 6;
		// an unknown letter gives -1 and sets flag 0.
		boolean[] flags = new boolean[8];
		for (int i = 0; i < days.length(); i++) {
			flags["NMTWRFS".indexOf(days.charAt(i)) + 1] = true;
		}
		// AM or PM is chosen from the hour: 7 to 11 are AM, while 12 and 1 to 6 are PM, so
		// slot("TR", 1, 0, 2, 15) prints 1:00 PM-2:15 PM.
		return new TimeSlot(flags, new CRTime(startHours, startMinutes, startHours != 12 && startHours > 6),
			new CRTime(stopHours, stopMinutes, stopHours != 12 && stopHours > 6));
	}

	@Test
	public void crTimeKeepsToTheTwelveHourClock() throws CRTimeException {
		// Each pair must be rejected with a CRTimeException that has a non-empty message.
		int[][] wrong = {{0, 0}, {13, 0}, {12, 60}, {9, -1}};
		for (int i = 0; i < wrong.length; i++) {
			try {
				new CRTime(wrong[i][0], wrong[i][1], true);
				fail("accepted " + wrong[i][0] + ":" + wrong[i][1]);
			} catch (CRTimeException e) {
				assertTrue(e.getMessage().length() > 0);
			}
		}
		// 12 AM is midnight, minute 0; 12 PM is minute 720.
		assertEquals(0, new CRTime(12, 0, true).toMinutes());
		assertEquals(12 * 60, new CRTime(12, 0, false).toMinutes());
		assertTrue(new CRTime(1, 0, false).compareTo(new CRTime(11, 59, true)) > 0);
		assertEquals("9:05 AM", new CRTime(9, 5, true).toString());
	}

	@Test
	public void timeSlotDaysAndOverlap() throws CRTimeException {
		// Days print in a fixed order whatever the input order, with N last.
		assertEquals("MWF", slot("FWM", 9, 0, 9, 50).toDaysString());
		assertEquals("TRSN", slot("NSRT", 9, 0, 9, 50).toDaysString());
		assertEquals("9:00 AM-9:50 AM", slot("MWF", 9, 0, 9, 50).toTimeString());
		TimeSlot mwf9 = slot("MWF", 9, 0, 9, 50);
		assertTrue(mwf9.overlap(slot("W", 9, 30, 10, 45)));
		assertTrue(slot("W", 9, 30, 10, 45).overlap(mwf9));
		// A slot ending at 9:50 and one starting at 9:50 do not overlap, so the end is exclusive.
		assertFalse(mwf9.overlap(slot("MWF", 9, 50, 10, 40)));
		assertFalse(mwf9.overlap(slot("TR", 9, 0, 9, 50)));
		assertFalse(mwf9.overlap(slot("MWF", 1, 0, 1, 50)));
		// TBA and online slots never overlap anything.
		assertFalse(new TimeSlot().setTba().overlap(new TimeSlot().setTba()));
		assertFalse(mwf9.overlap(new TimeSlot().setOnline()));
	}
}
