/*
 * Drives the professor, classroom and course panels of the running main window, then checks both
 * the shared Schedule singleton and each panel's table. The panels edit that same singleton, so
 * assertions on it observe what the clicks did. The helpers set text fields by private field name
 * through reflection and find buttons by their label. To delete, they select table rows by
 * first-column value and then click the delete button.
 */
package panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import application.Schedule;

import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class ResourcePanelsTest {
	/**
	 * The same singleton the panels edit, so changes made through the window show up here.
	 */
	private Schedule schedule = Schedule.getSchedule();

	@Before
	public void reset() {
		// Runs before each test so earlier additions don't shift sizes or order; the expectations
		// show a reset schedule still holds STAFF among professors and TBA among classrooms, and
		// no courses.
		schedule.resetSchedule(null, null);
	}

	/**
	 * Fields and values are parallel arrays; values must be at least as long as fields, or the
	 * loop throws.
	 */
	private void enter(ResourcePanel panel, String[] fields, String[] values) throws Exception {
		for (int i = 0; i < fields.length; i++) {
			((JTextField) Ui.field(panel, fields[i])).setText(values[i]);
		}
	}

	private JButton button(ResourcePanel panel, String text) {
		return (JButton) Ui.find(panel, JButton.class, text);
	}

	/** Selects the table's rows whose first cell is one of the values, then clicks the delete button. */
	private void delete(ResourcePanel panel, String deleteText, String values) throws Exception {
		// With null text, Ui.find returns the first JTable under the panel in depth-first order.
		JTable table = (JTable) Ui.find(panel, JTable.class, null);
		// Cleared first so a selection left by an earlier step is not deleted as well.
		table.clearSelection();
		for (int row = 0; row < table.getRowCount(); row++) {
			// Each value is wrapped in bars, so "|Main|Science|" matches cells Main and Science
			// but not a cell such as Mai; a null cell becomes "|null|".
			if (values.contains("|" + table.getValueAt(row, 0) + "|")) {
				table.addRowSelectionInterval(row, row);
			}
		}
		Ui.click(button(panel, deleteText));
	}

	@Test
	public void professorsAreAddedSortedAndDeleted() throws Exception {
		ProfessorsPanel panel = (ProfessorsPanel) Ui.find(ProfessorsPanel.class);
		String[] fields = {"tfFirstName", "tfLastName"};
		enter(panel, fields, new String[] {"Ann", "Smith"});
		((JRadioButton) Ui.field(panel, "rbFullTime")).setSelected(true);
		// Ann Smith is added first, yet the next assertion expects her after Bo Lee, so the list
		// is ordered by last name with STAFF kept in front.
		Ui.click(button(panel, "Add Professor"));
		enter(panel, fields, new String[] {"Bo", "Lee"});
		((JRadioButton) Ui.field(panel, "rbAdjunct")).setSelected(true);
		Ui.click(button(panel, "Add Professor"));
		assertEquals("[STAFF, Bo Lee, Ann Smith]", schedule.getProfessors().toString());
		// Row 1 is Bo Lee; column 2 shows the status text chosen by the radio button.
		assertEquals("Adjunct", ((JTable) Ui.find(panel, JTable.class, null)).getValueAt(1, 2));
		// A successful add clears the entry fields.
		assertEquals("", ((JTextField) Ui.field(panel, "tfLastName")).getText());
		enter(panel, fields, new String[] {"Bo", "Lee"});
		((JRadioButton) Ui.field(panel, "rbAdjunct")).setSelected(true);
		// Adding Bo Lee again leaves three professors, so a duplicate is not added.
		Ui.click(button(panel, "Add Professor"));
		assertEquals(3, schedule.getProfessors().size());
		// The first table column holds the last name, since "|Lee|" selects Bo Lee's row.
		delete(panel, "Delete Selected Professor(s)", "|Lee|");
		assertEquals("[STAFF, Ann Smith]", schedule.getProfessors().toString());
	}

	@Test
	public void classroomsAreAddedSortedAndDeleted() throws Exception {
		RoomsPanel panel = (RoomsPanel) Ui.find(RoomsPanel.class);
		String[] fields = {"tfBuilding", "tfRoomName", "tfCapacity"};
		enter(panel, fields, new String[] {"Science", "210", "40"});
		Ui.click(button(panel, "Add Classroom"));
		enter(panel, fields, new String[] {"Main", "101", "30"});
		Ui.click(button(panel, "Add Classroom"));
		// Main 101 is ordered before Science 210 by building even though it was added second, and
		// TBA stays first.
		assertEquals("[TBA, Main 101, Science 210]", schedule.getClassrooms().toString());
		// The capacity column holds an Integer rather than the typed text.
		assertEquals(Integer.valueOf(30), ((JTable) Ui.find(panel, JTable.class, null)).getValueAt(1, 2));
		// Both added rooms are deleted; the TBA row is not matched and remains.
		delete(panel, "Delete Selected Classroom(s)", "|Main|Science|");
		assertEquals("[TBA]", schedule.getClassrooms().toString());
	}

	@Test
	public void coursesAreAddedSortedAndDeleted() throws Exception {
		CoursesPanel panel = (CoursesPanel) Ui.find(CoursesPanel.class);
		String[] fields = {"tfField", "tfCourseNumber", "tfSectionPrefix", "tfSectionNumber", "tfCourseName",
			"tfCreditHours"};
		// An empty section prefix is accepted.
		enter(panel, fields, new String[] {"CSC", "201", "", "01", "Data Structures", "3"});
		Ui.click(button(panel, "Add Course"));
		enter(panel, fields, new String[] {"CSC", "101", "W", "1", "Intro", "4"});
		Ui.click(button(panel, "Add Course"));
		// CSC101 is ordered before CSC201 although it was added second.
		assertEquals("[CSC101 W1 Intro, CSC201 01 Data Structures]", schedule.getCourses().toString());
		JTable table = (JTable) Ui.find(panel, JTable.class, null);
		// The first two columns read "CSC101" and "W1", so field and number are joined, and so are
		// section prefix and number; a new course shows No in the fifth column.
		assertEquals("CSC101 W1 Intro 4 No", table.getValueAt(0, 0) + " " + table.getValueAt(0, 1) + " "
			+ table.getValueAt(0, 2) + " " + table.getValueAt(0, 3) + " " + table.getValueAt(0, 4));
		delete(panel, "Delete Selected Course(s)", "|CSC101|");
		assertEquals("[CSC201 01 Data Structures]", schedule.getCourses().toString());
	}

	@Test
	public void wrongEntriesShowTheirMessageAndAddNothing() throws Exception {
		ProfessorsPanel professors = (ProfessorsPanel) Ui.find(ProfessorsPanel.class);
		// A last name of only a space counts as missing.
		enter(professors, new String[] {"tfFirstName", "tfLastName"}, new String[] {"Ann", " "});
		((JRadioButton) Ui.field(professors, "rbFullTime")).setSelected(true);
		assertTrue(Ui.clickForMessage(button(professors, "Add Professor")).contains("last name"));
		enter(professors, new String[] {"tfLastName"}, new String[] {"Smith"});
		((javax.swing.ButtonGroup) Ui.field(professors, "statusGroup")).clearSelection();
		assertTrue(Ui.clickForMessage(button(professors, "Add Professor")).contains("Full Time or Adjunct"));
		// Only STAFF remains; neither rejected entry was added.
		assertEquals(1, schedule.getProfessors().size());
		// A rejected entry leaves the fields as typed.
		assertEquals("Smith", ((JTextField) Ui.field(professors, "tfLastName")).getText());

		RoomsPanel rooms = (RoomsPanel) Ui.find(RoomsPanel.class);
		// The building field is left as earlier tests left it; only the non-numeric capacity is
		// meant to trigger the message.
		enter(rooms, new String[] {"tfRoomName", "tfCapacity"}, new String[] {"101", "many"});
		assertTrue(Ui.clickForMessage(button(rooms, "Add Classroom")).contains("capacity"));
		assertEquals(1, schedule.getClassrooms().size());

		CoursesPanel courses = (CoursesPanel) Ui.find(CoursesPanel.class);
		enter(courses, new String[] {"tfField", "tfCourseNumber", "tfCreditHours"}, new String[] {"CSC", "", "3"});
		assertTrue(Ui.clickForMessage(button(courses, "Add Course")).contains("course number"));
		enter(courses, new String[] {"tfCourseNumber", "tfCreditHours"}, new String[] {"101", "three"});
		assertTrue(Ui.clickForMessage(button(courses, "Add Course")).contains("credit hours"));
		// The rejected course entries add nothing.
		assertEquals(0, schedule.getCourses().size());
	}
}
