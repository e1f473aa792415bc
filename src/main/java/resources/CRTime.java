/*
 * Holds a checked 12-hour time and turns it into minutes since midnight, which compareTo, equals
 * and hashCode all use, so the three agree.
 */
package resources;

import java.io.Serializable;

/**
 *  Class:        CRTime.java
 *  Description:  A time of day on the 12 hour clock: 12 AM is midnight, 12 PM noon.
 */
public class CRTime implements Serializable, Comparable {
	static final long serialVersionUID = 911L;
	private int hours;
	private int minutes;
	private boolean am;

	public CRTime(int hours, int minutes, boolean am) throws CRTimeException {
		// Both range checks run before any field is set.
		if (hours < 1 || hours > 12) {
			throw new CRTimeException("The hour must be from 1 to 12 (use 12 hour clock)");
		}
		if (minutes < 0 || minutes > 59) {
			throw new CRTimeException("The minutes must be from 0 to 59");
		}
		this.hours = hours;
		this.minutes = minutes;
		this.am = am;
	}

	/**
	 * The minutes since midnight, e.g. 1:30 PM gives 810.
	 */
	public int toMinutes() {
		// hours % 12 maps 12 to 0: 12:15 AM gives 15, and 12:15 PM gives (0+12)*60+15 = 735.
		return (hours % 12 + (am ? 0 : 12)) * 60 + minutes;
	}

	public int compareTo(Object o) {
		// Cannot overflow, as both values lie between 0 and 1439.
		return toMinutes() - ((CRTime) o).toMinutes();
	}

	public boolean equals(Object o) {
		return o instanceof CRTime && toMinutes() == ((CRTime) o).toMinutes();
	}

	public int hashCode() {
		return toMinutes();
	}

	public String toString() {
		// Pads the minutes to two digits, e.g. 9:05 AM.
		return hours + ":" + (minutes < 10 ? "0" : "") + minutes + (am ? " AM" : " PM");
	}
}
