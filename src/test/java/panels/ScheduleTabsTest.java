/*
 * Tests the tabs that work on scheduled sections: the scheduling form, removal, summary, conflicts
 * and the printed room chart. Each test starts from a schedule seeded in reset with one professor,
 * classroom, time slot and course. A SchedCourse joins those four with a CRN. Tests add it either
 * through the form or straight to the Schedule, then read the tab's table, text area or rendered
 * page. The tabs must therefore follow changes made directly to the singleton, not only their own
 * clicks.
 */
package panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import application.Schedule;

import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import resources.Classroom;
import resources.Course;
import resources.Professor;
import resources.SchedCourse;
import resources.TimeRulesTest;
import resources.TimeSlot;

public class ScheduleTabsTest {
	private Schedule schedule = Schedule.getSchedule();
	private Professor smith = new Professor("Ann", "Smith", 1);
	private Classroom room = new Classroom("Main", "101", 30);
	private Course course = new Course("CSC", "101", "", "01", "Intro", 3);
	private TimeSlot mwf9;

	@Before
	public void reset() throws Exception {
		schedule.resetSchedule(null, null);
		// Built here rather than in a field initializer because slot declares CRTimeException.
		mwf9 = TimeRulesTest.slot("MWF", 9, 0, 9, 50);
		schedule.addProfessor(smith);
		schedule.addClassroom(room);
		schedule.addTimeSlot(mwf9);
		schedule.addCourse(course);
	}

	@Test
	public void scheduleCourseButtonSchedulesTheChosenCourse() throws Exception {
		ModifySchedule modify = (ModifySchedule) Ui.find(ModifySchedule.class);
		// The scheduling form lives inside the ModifySchedule tab.
		ScheduleCoursePanel form = (ScheduleCoursePanel) Ui.find(modify, ScheduleCoursePanel.class, null);
		((JComboBox) Ui.field(form, "cbProfessor")).setSelectedItem(smith);
		((JComboBox) Ui.field(form, "cbClassroom")).setSelectedItem(room);
		((JComboBox) Ui.field(form, "cbTimeSlot")).setSelectedItem(mwf9);
		((JTextField) Ui.field(form, "tfCrn")).setText("12345");
		Ui.click((JButton) Ui.find(form, JButton.class, "Schedule Course"));
		SchedCourse scheduled = (SchedCourse) schedule.getSchedCourses().get(0);
		assertEquals("Ann Smith Main 101 MWF 9:00 AM-9:50 AM 12345", scheduled.getProfessor() + " "
			+ scheduled.getClassroom() + " " + scheduled.getTimeSlot() + " " + scheduled.getCrn());
		// Scheduling through the form marks the course itself as scheduled.
		assertTrue(course.isScheduled());
		JTable table = (JTable) Ui.find(modify, JTable.class, null);
		assertEquals("12345 CSC101 01", table.getValueAt(0, 0) + " " + table.getValueAt(0, 1));
		// The course combo lists only unscheduled courses, so it empties once the one course is
		// scheduled.
		assertEquals(0, ((JComboBox) Ui.field(form, "cbCourse")).getItemCount());
		// With nothing to choose, the button shows a message instead of adding a second section.
		assertTrue(Ui.clickForMessage((JButton) Ui.find(form, JButton.class, "Schedule Course")).contains("no course"));
		assertEquals(1, schedule.getSchedCourses().size());
	}

	@Test
	public void removeTakesTheSelectedCourseOutOfTheSchedule() throws Exception {
		// Added directly to the schedule; the tab's table must still show it for the remove button
		// to find a row.
		schedule.addSchedCourse(new SchedCourse(course, smith, room, mwf9, "12345", ""));
		ModifySchedule modify = (ModifySchedule) Ui.find(ModifySchedule.class);
		JTable table = (JTable) Ui.find(modify, JTable.class, null);
		table.setRowSelectionInterval(0, 0);
		Ui.click((JButton) Ui.find(modify, JButton.class, "Remove Selected Course(s)"));
		assertEquals(0, schedule.getSchedCourses().size());
		assertFalse(course.isScheduled());
		assertEquals(0, table.getRowCount());
		// Removal marks the course unscheduled and puts it back in the form's course combo.
		assertEquals(course, ((JComboBox) Ui.field(Ui.find(modify, ScheduleCoursePanel.class, null), "cbCourse"))
			.getItemAt(0));
	}

	@Test
	public void summaryTabShowsTheScheduleWhenChosen() {
		schedule.addSchedCourse(new SchedCourse(course, smith, room, mwf9, "12345", ""));
		JTabbedPane tabs = (JTabbedPane) Ui.find(JTabbedPane.class);
		// Switching to another tab first guarantees a change event for index 3 even if it was
		// already chosen.
		tabs.setSelectedIndex(0);
		tabs.setSelectedIndex(3);
		String text = ((JTextArea) Ui.find((ScheduleSummary) Ui.find(ScheduleSummary.class), JTextArea.class, null))
			.getText();
		// One section of 3 credit hours; the spacing follows the summary's fixed columns.
		assertTrue(text, text.contains("Sections:     1\nCredit Hours: 3\n"));
		// The professor row pads the name and lists one section and 3 credit hours.
		assertTrue(text, text.contains("Ann Smith           1         3"));
	}

	@Test
	public void conflictsTabListsAClash() {
		Course other = new Course("CSC", "102", "", "01", "Other", 3);
		schedule.addSchedCourse(new SchedCourse(course, smith, room, mwf9, "1", ""));
		JTextArea text = (JTextArea) Ui.find((ScheduleConflicts) Ui.find(ScheduleConflicts.class), JTextArea.class, null);
		// The text updates on schedule changes without any tab switch.
		assertEquals("No conflicts in current schedule.", text.getText());
		// The same professor and time slot in another room makes a professor clash.
		schedule.addSchedCourse(new SchedCourse(other, smith, new Classroom("Main", "102", 30), mwf9, "2", ""));
		assertTrue(text.getText(), text.getText().startsWith("Professor conflict for Ann Smith: CSC101 01"));
	}

	/** The pixels of the printed chart that have the color. */
	private int count(ViewCharts charts, int rgb) {
		// Page 0 is printed into an off-screen image so pixels can be counted without a printer.
		BufferedImage image = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		charts.print(image.createGraphics(), new PageFormat(), 0);
		int count = 0;
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				// The mask drops the alpha byte so pixels compare with plain 24-bit RGB values.
				count += (image.getRGB(x, y) & 0xffffff) == rgb ? 1 : 0;
			}
		}
		return count;
	}

	@Test
	public void chartDrawsTheChosenRoomsCourses() {
		ViewCharts charts = (ViewCharts) Ui.find(ViewCharts.class);
		JComboBox choice = (JComboBox) Ui.find(charts, JComboBox.class, null);
		// The fill colors expected for an ordinary course block and for a conflicting one.
		int course = 0xb4d2ff;
		int conflict = 0xff8c8c;
		schedule.addSchedCourse(new SchedCourse(this.course, smith, room, mwf9, "1", ""));
		choice.setSelectedItem(room);
		// More than 1000 pixels means a whole block was drawn, not a few stray edge pixels.
		assertTrue(count(charts, course) > 1000);
		// Index 0 is the room that holds no section, so no course block is drawn.
		choice.setSelectedItem(schedule.getClassrooms().get(0));
		assertEquals(0, count(charts, course));
		schedule.addSchedCourse(new SchedCourse(new Course("CSC", "102", "", "01", "Other", 3),
			new Professor("Bo", "Lee", 2), room, mwf9, "2", ""));
		choice.setSelectedItem(room);
		// Two sections in the same room and slot are both drawn in the conflict color, none in the
		// course color.
		assertEquals(0, count(charts, course));
		assertTrue(count(charts, conflict) > 1000);
	}
}
