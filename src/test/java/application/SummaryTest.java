/*
 * Checks the Summary built from the shared Schedule: its full-time and adjunct section counts, its
 * credit hour totals and its report text. It also checks that a long printed summary draws nothing
 * below the printable area.
 */
package application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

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
			// Smith, full time, gets courses 0 and 1 for 3 + 4 = 7 hours; Lee, an adjunct, gets
			// course 2 for 3 hours, making 10 in all.
			schedule.addSchedCourse(new SchedCourse(new Course("CSC", "10" + i, "", "01", "Course", hours[i]),
				i < 2 ? smith : lee, room, new TimeSlot().setTba(), "", ""));
		}
		Summary summary = schedule.getSummary();
		assertEquals(2, summary.coursesFullTime());
		assertEquals(1, summary.coursesAdjunct());
		assertEquals(10, summary.totalCreditHours());
		String text = summary.calcSummary();
		// Capacity 90 is three sections in the 30-seat room, counted once per section.
		assertTrue(text, text.contains("Sections:     3\nCredit Hours: 10\nCapacity:     90\n"));
		assertTrue(text, text.contains("Full Time Faculty Scheduled: 1\n"));
		assertTrue(text, text.contains("\nAnn Smith           2         7\n"));
		assertTrue(text, text.contains("\nFull Time Totals:   2         7\n"));
		// 2 of 3 sections rounds to 67%, and 7 of 10 hours is 70%.
		assertTrue(text, text.contains("Full Time percentage of all sections: 67%\n"));
		assertTrue(text, text.contains("Full Time percentage of all Credit Hours:  70%\n"));
	}

	@Test
	public void printedSummaryStaysInsideThePrintableArea() {
		Schedule schedule = Schedule.getSchedule();
		schedule.resetSchedule(null, null);
		// Enough professor rows to take the printout across page breaks.
		for (int i = 0; i < 80; i++) {
			schedule.addProfessor(new Professor("Prof", "Number" + i, 1));
		}
		Summary summary = schedule.getSummary();
		PageFormat pageFormat = summary.getPageFormat(0);
		int bottom = (int) (pageFormat.getImageableY() + pageFormat.getImageableHeight());
		for (int page = 0; page < summary.getNumberOfPages(); page++) {
			// 300 rows taller than the bottom of the printable area, so anything drawn past it
			// lands inside the image.
			BufferedImage image = new BufferedImage((int) pageFormat.getWidth(), bottom + 300, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			assertEquals(Printable.PAGE_EXISTS, summary.print(g, pageFormat, page));
			// only the descent of the last line may reach below the printable area
			for (int y = bottom + g.getFontMetrics(new Font("Monospaced", Font.PLAIN, 8)).getDescent() + 1; y < image.getHeight(); y++) {
				for (int x = 0; x < image.getWidth(); x++) {
					// A new TYPE_INT_RGB image is all 0, so any nonzero pixel here was drawn; the
					// mask drops the alpha byte.
					assertEquals("page " + page + " at " + y, 0, image.getRGB(x, y) & 0xffffff);
				}
			}
		}
	}
}
