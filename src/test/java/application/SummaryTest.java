package application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import resources.Classroom;
import resources.Course;
import resources.Professor;
import resources.SchedCourse;
import resources.TimeSlot;

public class SummaryTest {

	@Test
	public void summaryCountsFullTimeAndAdjunctSections() {
		Schedule schedule = Schedule.getSchedule();
		schedule.resetSchedule(null, null);
		Professor smith = new Professor("Ann", "Smith", 1);
		Professor lee = new Professor("Bo", "Lee", 2);
		schedule.addProfessor(smith);
		schedule.addProfessor(lee);
		Classroom room = new Classroom("Main", "101", 30);
		int[] hours = {3, 4, 3};
		for (int i = 0; i < hours.length; i++) {
			schedule.addSchedCourse(new SchedCourse(new Course("CSC", "10" + i, "", "01", "Course", hours[i]),
				i < 2 ? smith : lee, room, new TimeSlot().setTba(), "", ""));
		}
		Summary summary = schedule.getSummary();
		assertEquals(2, summary.coursesFullTime());
		assertEquals(1, summary.coursesAdjunct());
		assertEquals(10, summary.totalCreditHours());
		String text = summary.calcSummary();
		assertTrue(text, text.contains("Sections:     3\nCredit Hours: 10\nCapacity:     90\n"));
		assertTrue(text, text.contains("Full Time Faculty Scheduled: 1\n"));
		assertTrue(text, text.contains("\nAnn Smith           2         7\n"));
		assertTrue(text, text.contains("\nFull Time Totals:   2         7\n"));
		assertTrue(text, text.contains("Full Time percentage of all sections: 67%\n"));
		assertTrue(text, text.contains("Full Time percentage of all Credit Hours:  70%\n"));
	}
}
