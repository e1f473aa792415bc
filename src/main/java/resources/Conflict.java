/*
 * Records a pair of overlapping scheduled courses and the kind of clash, and renders them as a
 * one-line message.
 */
package resources;

import java.io.Serializable;

/**
 *  Class:        Conflict.java
 *  Description:  Two scheduled courses that overlap in time: type 1 in one
 *  classroom, type 2 with one professor.
 */
public class Conflict implements Serializable {
	static final long serialVersionUID = 911L;
	private SchedCourse sched1;
	private SchedCourse sched2;
	/**
	 * 1 means a classroom clash; any other value is shown as a professor clash.
	 */
	private int type;

	public Conflict(SchedCourse sched1, SchedCourse sched2, int type) {
		this.sched1 = sched1;
		this.sched2 = sched2;
		this.type = type;
	}

	public SchedCourse getSched1() {
		return sched1;
	}

	public SchedCourse getSched2() {
		return sched2;
	}

	/**
	 * One line naming the kind, the two sections, the room or professor and the times.
	 */
	public String toString() {
		// Only sched1's room or professor is named.
		String who = type == 1 ? "Classroom conflict in " + sched1.getClassroom()
			: "Professor conflict for " + sched1.getProfessor();
		// The trailing newline lets conflicts be joined one per line, as ScheduleTest's
		// conflicts() does.
		return who + ": " + name(sched1) + " and " + name(sched2) + "\n";
	}

	private String name(SchedCourse sched) {
		// E.g. "CSC101 01 (MWF 9:00 AM-9:50 AM)".
		return sched.getCourse().toSectionString() + " (" + sched.getTimeSlot() + ")";
	}
}
