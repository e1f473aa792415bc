/*
 * Drives the main window through its menus against the shared Schedule singleton, which is reset
 * before each test. The menu handler is taken from the Save item's first action listener, so
 * saveFile, openFile and checkForSave can be called directly. The tests cover the startup layout,
 * a save and reopen round trip, the example schedule's clashes, the CSV export and the check for
 * unsaved changes.
 */
package application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

import org.junit.Before;
import org.junit.Test;

import panels.Ui;
import resources.Classroom;
import resources.Course;
import resources.Professor;
import resources.SchedCourse;
import resources.TimeRulesTest;

public class MainWindowTest {
	private Schedule schedule = Schedule.getSchedule();
	private ClassroomSchedulerFrame frame = Ui.frame();
	/**
	 * Relies on the Save item's first listener being the HandlerMenu; otherwise the cast fails.
	 */
	private HandlerMenu handlerMenu = (HandlerMenu) ((JMenuItem) Ui.find(frame.getContentPane(), JMenuItem.class,
		"Save")).getActionListeners()[0];

	@Before
	public void reset() {
		// With these null arguments the schedule is cleared, which the round trip test checks by
		// expecting no scheduled courses.
		schedule.resetSchedule(null, null);
	}

	@Test
	public void startOpensTheMainWindowWithItsTabs() {
		// Starts the program as if from the command line, then checks the frame it opened, and
		// disposes of that frame at the end.
		ClassroomScheduler.main(new String[0]);
		ClassroomSchedulerFrame started = ClassroomScheduler.getFrame();
		assertTrue(started.getTitle(), started.getTitle().startsWith("Classroom Scheduler: Untitled.crs   Updated: "));
		assertNotNull(started.getIconImage());
		JTabbedPane tabs = (JTabbedPane) Ui.find(started.getContentPane(), JTabbedPane.class, null);
		// Tab order matters, because the resource tabs are expected at index 4.
		String[] names = {"Modify Schedule", "View Charts", "Conflicts", "Summary", "Resources to Schedule"};
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], tabs.getTitleAt(i));
		}
		JTabbedPane resources = (JTabbedPane) tabs.getComponentAt(4);
		String[] resourceNames = {"Professors", "Classrooms", "Time Slots", "Courses"};
		for (int i = 0; i < resourceNames.length; i++) {
			assertEquals(resourceNames[i], resources.getTitleAt(i));
		}
		assertNotNull(Ui.find(started.getContentPane(), JMenuItem.class, "Export CSV (spreadsheet)..."));
		assertNotNull(Ui.find(started.getContentPane(), JMenuItem.class, "About"));
		started.dispose();
	}

	@Test
	public void saveThenOpenBringsTheScheduleBack() throws Exception {
		Ui.click((JMenuItem) Ui.find(frame.getContentPane(), JMenuItem.class, "Example Schedule"));
		// Counts of all six lists, compared after reopening as text so that a failure shows every
		// count.
		int[] sizes = {schedule.getProfessors().size(), schedule.getClassrooms().size(), schedule.getTimeSlots().size(),
			schedule.getCourses().size(), schedule.getSchedCourses().size(), schedule.getConflicts().size()};
		File file = File.createTempFile("schedule", ".crs");
		assertTrue(handlerMenu.saveFile(file));
		// Saving clears the changed flag, and opening must leave it clear too.
		assertFalse(schedule.getChanged());
		reset();
		assertEquals(0, schedule.getSchedCourses().size());
		// Opening also takes the schedule name and directory from the file and puts the name in
		// the title.
		handlerMenu.openFile(file);
		int[] opened = {schedule.getProfessors().size(), schedule.getClassrooms().size(), schedule.getTimeSlots().size(),
			schedule.getCourses().size(), schedule.getSchedCourses().size(), schedule.getConflicts().size()};
		assertEquals(java.util.Arrays.toString(sizes), java.util.Arrays.toString(opened));
		assertEquals(file.getName(), schedule.getScheduleName());
		assertEquals(file.getParent(), schedule.getDirectory());
		assertTrue(frame.getTitle().startsWith("Classroom Scheduler: " + file.getName()));
		assertFalse(schedule.getChanged());
		assertTrue(((Course) schedule.getCourses().get(0)).isScheduled());
		file.delete();
	}

	@Test
	public void exampleScheduleHasAProfessorClashAndARoomClash() throws Exception {
		Ui.click((JMenuItem) Ui.find(frame.getContentPane(), JMenuItem.class, "Example Schedule"));
		// The example schedule must hold at least one clash of each kind.
		String conflicts = schedule.getConflicts().toString();
		assertTrue(conflicts, conflicts.contains("Professor conflict"));
		assertTrue(conflicts, conflicts.contains("Classroom conflict"));
		assertTrue(schedule.getProfessors().size() > 3 && schedule.getSchedCourses().size() > 3);
	}

	@Test
	public void exportCsvWritesARowUnderMatchingHeaders() throws Exception {
		// One course with a note, so the export has exactly one data row.
		schedule.addSchedCourse(new SchedCourse(new Course("CSC", "101", "", "01", "Intro", 3),
			new Professor("Ann", "Smith", 1), new Classroom("Main", "101", 30), TimeRulesTest.slot("MWF", 9, 0, 9, 50),
			"12345", "note"));
		File file = File.createTempFile("schedule", ".csv");
		schedule.exportCsv(file);
		BufferedReader in = new BufferedReader(new FileReader(file));
		assertEquals("Name,CRN,Course Title, Course #, Section #,Credit Hrs,Bldg,Room,Time,MTWRFSN,Cap,Note/Conflict",
			in.readLine());
		// The professor's last name is upper-cased, and the note column ends in two spaces.
		assertEquals("SMITH,12345,Intro,CSC101,01,3,Main,101,9:00 AM-9:50 AM,MWF,30,note  ", in.readLine());
		// A null third line shows there is no extra row.
		assertEquals(null, in.readLine());
		in.close();
		file.delete();
	}

	@Test
	public void checkForSaveGoesOnWithNoChanges() {
		// With nothing unsaved, checkForSave returns true so the caller can go on.
		schedule.setChanged(false);
		assertTrue(handlerMenu.checkForSave());
	}
}
