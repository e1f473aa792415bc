/*
 * Checks Schedule's conflict finding and its paged printout using small hand-built schedules on
 * the shared singleton, which is reset before each test. Helpers add numbered courses. The
 * printing test wraps each course so that every call to its toString is counted, which shows which
 * page drew which course.
 */
package application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import org.junit.Before;
import org.junit.Test;

import resources.Classroom;
import resources.Conflict;
import resources.Course;
import resources.Professor;
import resources.SchedCourse;
import resources.TimeRulesTest;
import resources.TimeSlot;

public class ScheduleTest {
	private Schedule schedule = Schedule.getSchedule();
	private Professor smith = new Professor("Ann", "Smith", 1);
	private Professor lee = new Professor("Bo", "Lee", 2);
	/**
	 * staff and tba are the professor and room that staffAndTbaNeverClash expects never to clash.
	 */
	private Professor staff = new Professor(" ", " STAFF", 2);
	private Classroom room1 = new Classroom("Main", "101", 30);
	private Classroom room2 = new Classroom("Main", "102", 30);
	private Classroom tba = new Classroom(" ", "TBA", 0);
	/** How often each course's line was drawn, by its number. */
	private int[] drawn;

	@Before
	public void reset() {
		Schedule.getSchedule().resetSchedule(null, null);
	}

	private void schedule(int number, Professor prof, Classroom room, TimeSlot slot) {
		// The course number doubles as the CRN, and every course is section 01, with no prefix and
		// 3 credit hours.
		schedule.addSchedCourse(new SchedCourse(new Course("CSC", "" + number, "", "01", "Course", 3), prof, room,
			slot, "" + number, ""));
	}

	private String conflicts() {
		// Runs findConflicts before reading the list, then joins each Conflict's one-line text.
		schedule.findConflicts();
		String result = "";
		for (int i = 0; i < schedule.getConflicts().size(); i++) {
			result += ((Conflict) schedule.getConflicts().get(i)).toString();
		}
		return result;
	}

	@Test
	public void findConflictsNamesProfessorAndRoomClashes() throws Exception {
		TimeSlot mwf9 = TimeRulesTest.slot("MWF", 9, 0, 9, 50);
		schedule(101, smith, room1, mwf9);
		// 102 meets Monday 9:30-10:00 and 101 Monday 9:00-9:50: 540 < 600 and 570 < 590, so Smith
		// clashes; the rooms differ, so there is no room clash.
		schedule(102, smith, room2, TimeRulesTest.slot("M", 9, 30, 10, 0));
		assertEquals("Professor conflict for Ann Smith: CSC101 01 (MWF 9:00 AM-9:50 AM) and CSC102 01 (M 9:30 AM-10:00 AM)\n",
			conflicts());
		reset();
		schedule(101, smith, room1, mwf9);
		schedule(102, lee, room1, mwf9);
		// 103 starts at 9:50 as 102 ends, so Lee has no clash and 103 gets no conflict.
		schedule(103, lee, room2, TimeRulesTest.slot("MWF", 9, 50, 10, 40));
		assertEquals("Classroom conflict in Main 101: CSC101 01 (MWF 9:00 AM-9:50 AM) and CSC102 01 (MWF 9:00 AM-9:50 AM)\n",
			conflicts());
		// Conflict has no equals of its own, so this checks that both courses hold the same
		// Conflict object.
		assertEquals(((SchedCourse) schedule.getSchedCourses().get(0)).getConflict(),
			((SchedCourse) schedule.getSchedCourses().get(1)).getConflict());
		assertEquals(null, ((SchedCourse) schedule.getSchedCourses().get(2)).getConflict());
	}

	@Test
	public void staffAndTbaNeverClash() throws Exception {
		TimeSlot mwf9 = TimeRulesTest.slot("MWF", 9, 0, 9, 50);
		schedule(101, staff, room1, mwf9);
		schedule(102, staff, room2, mwf9);
		schedule(103, smith, tba, mwf9);
		schedule(104, lee, tba, mwf9);
		// A TBA slot has no time, so it never overlaps anything.
		schedule(105, smith, room1, new TimeSlot().setTba());
		assertEquals("", conflicts());
	}

	private void addCourses(int count, int notes) {
		drawn = new int[count];
		for (int i = 0; i < count; i++) {
			final int number = i;
			// Three-digit numbers make text order follow i, e.g. 009 before 010; unpadded, "CSC10"
			// would sort before "CSC9".
			schedule.addSchedCourse(new SchedCourse(new Course("CSC", String.format("%03d", i), "", "01", "Course", 3),
					smith, room1, new TimeSlot().setTba(), "" + i, i < notes ? "a note" : "") {
				// Counts each time the printout renders this course's line.
				public String toString() {
					drawn[number]++;
					return super.toString();
				}
			});
		}
	}

	@Test
	public void printingDrawsEveryCourseOnceOnPagesOfFortyLines() {
		// courses, of which the first have notes, and the pages they need
		int[][] cases = {{0, 0, 1}, {40, 0, 1}, {41, 0, 2}, {81, 0, 3}, {40, 5, 2}, {81, 81, 5}};
		PageFormat pageFormat = new PageFormat();
		for (int c = 0; c < cases.length; c++) {
			reset();
			addCourses(cases[c][0], cases[c][1]);
			// A course with a note counts as 2 lines and any other as 1, with 40 lines to a page.
			// E.g. 40 courses with 5 notes make 45 lines and 2 pages, and 81 noted courses make
			// 162 lines and 5 pages. An empty schedule still has 1 page.
			assertEquals(cases[c][2], schedule.getNumberOfPages());
			for (int page = 0; page < cases[c][2]; page++) {
				// Snapshot of the counts, so the courses drawn on this page are those whose count
				// changes.
				int[] before = (int[]) drawn.clone();
				BufferedImage image = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
				assertEquals(Printable.PAGE_EXISTS, schedule.print(image.createGraphics(), pageFormat, page));
				int lines = 0;
				for (int i = 0; i < drawn.length; i++) {
					lines += drawn[i] == before[i] ? 0 : i < cases[c][1] ? 2 : 1;
				}
				assertTrue(lines <= 40);
			}
			// Across all pages each course is drawn exactly once, so none is skipped or repeated
			// at a page break.
			for (int i = 0; i < drawn.length; i++) {
				assertEquals("course " + i + " of " + cases[c][0], 1, drawn[i]);
			}
			BufferedImage image = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
			// The page index equal to the page count is past the end.
			assertEquals(Printable.NO_SUCH_PAGE, schedule.print(image.createGraphics(), pageFormat, cases[c][2]));
		}
	}

	@Test
	public void aCourseLineFitsThePrintableWidthOfA4() throws Exception {
		// Long values in every column exercise the truncation, and the CRN must still end the line
		// whole.
		String line = new SchedCourse(new Course("BIOL", "1100", "H", "01", "Introduction to General Biology", 4),
			new Professor("Alexandra", "Montgomery-Smith", 1), new Classroom("Engineering", "Lab 1205", 30),
			TimeRulesTest.slot("MTWRFS", 10, 0, 10, 50), "30001", "").toString();
		assertTrue(line, line.endsWith("30001"));
		Graphics2D g = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
		// The width is checked at both plain and bold weights.
		assertTrue(line, g.getFontMetrics(new Font("Monospaced", Font.PLAIN, 8)).stringWidth(line) <= 451);
		assertTrue(line, g.getFontMetrics(new Font("Monospaced", Font.BOLD, 8)).stringWidth(line) <= 451);
	}
}
