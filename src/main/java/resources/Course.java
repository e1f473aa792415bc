/*
 * Describes one section of a course, with its title, credit hours and a changeable scheduled flag.
 * Identity, ordering and hash all come from toSectionString. So two objects with the same field,
 * number, prefix and section are the same section even if their title or hours differ.
 */
package resources;

import java.io.Serializable;

/**
 *  Class:        Course.java
 *  Description:  A course section that can be scheduled, e.g. CSC 101, section 01.
 */
public class Course implements Serializable, Comparable {
	static final long serialVersionUID = 911L;
	private String field;
	private String courseNumber;
	private String sectionPrefix;
	private String sectionNumber;
	private String courseName;
	private int creditHours;
	/**
	 * Not part of equality; it is changed through setScheduled, and MainWindowTest expects it to
	 * be true after a schedule file is opened.
	 */
	private boolean scheduled = false;

	public Course(String field, String courseNumber, String sectionPrefix, String sectionNumber,
			String courseName, int creditHours) {
		this.field = field;
		this.courseNumber = courseNumber;
		this.sectionPrefix = sectionPrefix;
		this.sectionNumber = sectionNumber;
		this.courseName = courseName;
		this.creditHours = creditHours;
	}

	public String getField() {
		return field;
	}

	public String getCourseNumber() {
		return courseNumber;
	}

	public String getSectionPrefix() {
		return sectionPrefix;
	}

	public String getSectionNumber() {
		return sectionNumber;
	}

	public String getCourseName() {
		return courseName;
	}

	public int getCreditHours() {
		return creditHours;
	}

	public boolean isScheduled() {
		return scheduled;
	}

	public void setScheduled(boolean scheduled) {
		this.scheduled = scheduled;
	}

	/** The field, number and section that tell sections apart, e.g. "CSC101 01". */
	public String toSectionString() {
		// Prefix and section number run together, e.g. prefix "H" and section "01" give "BIOL1100
		// H01".
		return field + courseNumber + " " + sectionPrefix + sectionNumber;
	}

	public int compareTo(Object o) {
		// Ordered as text, so course numbers compare digit by digit: "CSC1000 01" sorts before
		// "CSC101 01".
		return toSectionString().compareTo(((Course) o).toSectionString());
	}

	public boolean equals(Object o) {
		return o instanceof Course && toSectionString().equals(((Course) o).toSectionString());
	}

	public int hashCode() {
		return toSectionString().hashCode();
	}

	public String toString() {
		// Appends the title, e.g. "CSC101 01 Intro".
		return toSectionString() + " " + courseName;
	}
}
