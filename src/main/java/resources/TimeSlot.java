/*
 * Holds meeting days as flags indexed by day number, with start and stop times, or else a TBA or
 * online marker. overlap, reached through SchedCourse.overlap, decides whether two slots clash.
 * compareTo orders slots, and the string methods render them for lists, charts and printouts. A
 * slot has times only when built with days and times; setTba or setOnline marks it as untimed.
 */
package resources;

import java.io.Serializable;
import java.util.Arrays;

/**
 *  Class:        TimeSlot.java
 *  Description:  The days and times a course meets, or TBA, or online. Days are
 *  indexed 1 (Sunday) to 7 (Saturday).
 */
public class TimeSlot implements Serializable, Comparable {
	static final long serialVersionUID = 911L;
	/** The day letters in the order of the CSV column, with the day index of each. */
	private static final String DAY_LETTERS = "MTWRFSN";
	/**
	 * Gives each letter's position its index in days, e.g. M maps to 2 and N to 1.
	 */
	private static final int[] DAY_INDEXES = {2, 3, 4, 5, 6, 7, 1};
	/**
	 * Index 0 is unused and toDaysString reads index 7, so an array passed in needs at least 8
	 * entries.
	 */
	private boolean[] days = new boolean[8];
	private CRTime start;
	private CRTime stop;
	/** "TBA" or "ONLINE" for a slot with no time, null for a timed one. */
	private String untimed;

	public TimeSlot() {
	}

	public TimeSlot(boolean[] days, CRTime start, CRTime stop) {
		// Cloned, so later changes to the caller's array do not alter the slot.
		this.days = days.clone();
		this.start = start;
		this.stop = stop;
	}

	/**
	 * Returns this for chaining, as in new TimeSlot().setTba().
	 */
	public TimeSlot setTba() {
		untimed = "TBA";
		return this;
	}

	public TimeSlot setOnline() {
		untimed = "ONLINE";
		return this;
	}

	/** Null for a TBA or online slot. */
	public CRTime getStart() {
		return start;
	}

	public CRTime getStop() {
		return stop;
	}

	/**
	 * The letters of the set days, in the order MTWRFSN (R Thursday, N Sunday), e.g. "MWF".
	 */
	public String toDaysString() {
		String result = "";
		for (int i = 0; i < DAY_INDEXES.length; i++) {
			if (days[DAY_INDEXES[i]]) {
				result += DAY_LETTERS.charAt(i);
			}
		}
		return result;
	}

	public String toTimeString() {
		if (untimed != null) {
			return untimed;
		}
		return start + "-" + stop;
	}

	/**
	 * True when both slots are timed, share a day and their times intersect; a slot ending as the
	 * other starts does not overlap it.
	 */
	public boolean overlap(TimeSlot other) {
		if (untimed != null || other.untimed != null) {
			return false;
		}
		// Starts at 1 because index 0 is unused. The first shared day settles the answer, since
		// the times are the same every day. E.g. 9:00-9:50 against 9:50-10:40: 540 < 640 holds but
		// 590 < 590 fails, so they do not overlap.
		for (int i = 1; i < days.length; i++) {
			if (days[i] && other.days[i]) {
				return start.toMinutes() < other.stop.toMinutes()
					&& other.start.toMinutes() < stop.toMinutes();
			}
		}
		return false;
	}

	/**
	 * TBA and online come first, then the timed slots by start, stop and days.
	 */
	public int compareTo(Object o) {
		TimeSlot other = (TimeSlot) o;
		if (untimed != null || other.untimed != null) {
			// "~" sorts after both marker words, so untimed slots come first, with ONLINE before
			// TBA.
			return (untimed == null ? "~" : untimed).compareTo(other.untimed == null ? "~" : other.untimed);
		}
		int result = start.compareTo(other.start);
		if (result == 0) {
			result = stop.compareTo(other.stop);
		}
		return result != 0 ? result : toDaysString().compareTo(other.toDaysString());
	}

	public boolean equals(Object o) {
		// compareTo ignores days for untimed slots, so the days arrays are compared as well.
		return o instanceof TimeSlot && compareTo(o) == 0 && Arrays.equals(days, ((TimeSlot) o).days);
	}

	public int hashCode() {
		return toString().hashCode();
	}

	public String toString() {
		// E.g. "MWF 9:00 AM-9:50 AM", or just "TBA".
		return untimed != null ? untimed : toDaysString() + " " + toTimeString();
	}
}
