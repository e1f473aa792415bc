/*
 * Binds a course section to its professor, room, time slot, CRN and note, and carries a conflict
 * link that other code sets. overlap compares only the time slots, so the caller decides whether
 * the two courses also share a room or a professor. Ordering and hash follow the course too, so
 * sorted lists run by section string.
 */
package resources;

import java.io.Serializable;

/**
 *  Class:        SchedCourse.java
 *  Description:  A course section placed in the schedule with its professor,
 *  classroom, time slot, CRN and note. A section is scheduled once, so it is
 *  equal to another when their courses are equal.
 */
public class SchedCourse implements Serializable, Comparable {
	static final long serialVersionUID = 911L;
	private Course course;
	private Professor professor;
	private Classroom classroom;
	private TimeSlot timeSlot;
	private String crn;
	private String note;
	/** The last conflict Schedule.findConflicts linked to this course, or null. */
	private Conflict conflict;

	public SchedCourse(Course course, Professor professor, Classroom classroom, TimeSlot timeSlot,
			String crn, String note) {
		this.course = course;
		this.professor = professor;
		this.classroom = classroom;
		this.timeSlot = timeSlot;
		this.crn = crn;
		this.note = note;
	}

	public Course getCourse() {
		return course;
	}

	public Professor getProfessor() {
		return professor;
	}

	public Classroom getClassroom() {
		return classroom;
	}

	public TimeSlot getTimeSlot() {
		return timeSlot;
	}

	public String getCrn() {
		return crn;
	}

	public String getNote() {
		return note;
	}

	public Conflict getConflict() {
		return conflict;
	}

	public void setConflict(Conflict conflict) {
		this.conflict = conflict;
	}

	public boolean overlap(SchedCourse other) {
		// Ignores room and professor: two MWF 9:00-9:50 slots overlap whoever teaches them and
		// wherever they are held.
		return timeSlot.overlap(other.timeSlot);
	}

	public int compareTo(Object o) {
		// Uses the Course order, which is by section string.
		return course.compareTo(((SchedCourse) o).course);
	}

	public boolean equals(Object o) {
		return o instanceof SchedCourse && course.equals(((SchedCourse) o).course);
	}

	public int hashCode() {
		return course.hashCode();
	}

	/**
	 * One fixed-width line of the printed schedule: course, section, title, professor, room, days,
	 * time and CRN. With a 5-digit CRN it is 90 characters, which fit the 451 points of A4's
	 * printable width in Monospaced 8.
	 */
	public String toString() {
		// Each %-N.Ns pads and cuts a value to N characters, e.g. a 31-letter title becomes
		// "Introduction to G". The fixed columns total 85 characters, and the CRN comes last,
		// uncut.
		return String.format("%-8.8s%-4.4s%-17.17s %-15.15s %-12.12s %-8.8s%-18.18s%s",
			course.getField() + course.getCourseNumber(), course.getSectionPrefix() + course.getSectionNumber(),
			course.getCourseName(), professor, classroom, timeSlot.toDaysString(), timeSlot.toTimeString(), crn);
	}
}
