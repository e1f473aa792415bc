/*
 * Counts one professor's sections and credit hours by scanning the shared Schedule's courses once,
 * in the constructor, so later schedule changes are not reflected. The increment methods let a
 * caller build a totals row by adding in the counts of other summaries.
 */
package resources;

import application.Schedule;

import java.io.Serializable;
import java.util.Iterator;

/**
 *  Class:        ProfessorSummary.java
 *  Description:  The sections and credit hours one professor teaches in the
 *  schedule, or the totals of a Summary row.
 */
public class ProfessorSummary implements Serializable {
	static final long serialVersionUID = 911L;
	private Professor professor;
	private int sections = 0;
	private int creditHours = 0;

	public ProfessorSummary(Professor professor) {
		this.professor = professor;
		for (Iterator it = Schedule.getSchedule().getSchedCourses().iterator(); it.hasNext();) {
			SchedCourse sched = (SchedCourse) it.next();
			// Matches by Professor.equals, that is by name, so status does not matter.
			if (sched.getProfessor().equals(professor)) {
				sections++;
				creditHours += sched.getCourse().getCreditHours();
			}
		}
	}

	public Professor getProfessor() {
		return professor;
	}

	public int getSections() {
		return sections;
	}

	public int getCreditHours() {
		return creditHours;
	}

	public void incrementSections(int count) {
		sections += count;
	}

	public void incrementCreditHours(int hours) {
		creditHours += hours;
	}

	/** A row under "Name                Sections  Credit Hours". */
	public String toString() {
		// Pads the name to 20 characters and sections to 10, e.g. "Ann Smith           2
		// 7".
		return String.format("%-20s%-10d%d", professor, sections, creditHours);
	}
}
