/*
 * Keeps one shared schedule of professors, classrooms, time slots, courses, textbooks and
 * scheduled courses, and turns it into conflicts, a CSV file and printed pages. Callers reach it
 * through getSchedule, which builds the single instance and seeds a staff professor, a TBA room,
 * and TBA and online time slots. Most mutators change a list and then call setChanged and
 * notifyObservers so that observers see the edit. findConflicts rebuilds the conflict list and
 * each scheduled course's conflict link, which exportCsv and draw read, so it should run before
 * them to reflect recent edits. print, getNumberOfPages and draw share pageStarts, which splits
 * the scheduled courses into pages of 40 lines.
 */
package application;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import resources.Classroom;
import resources.Conflict;
import resources.Constants;
import resources.Course;
import resources.Professor;
import resources.SchedCourse;
import resources.Textbook;
import resources.TimeSlot;

/**
 * Implements Observer so that other objects can mark it changed, and Printable with Pageable so
 * that a PrinterJob can print it page by page.
 */
public class Schedule extends Observable implements Constants, Serializable, Printable, Pageable, Observer {
	/**
	 * Major output class. Contains all the data.
	 */
	static final long serialVersionUID = 911L; // keep serializable class
												// happy
	public static final String DEFAULT_FILE_NAME = "Untitled.crs";
	/** The printed schedule's lines per page, a record's note taking one of them. */
	private static final int LINES_PER_PAGE = 40;
	/**
	 * Set lazily by getSchedule; resetSchedule and draw read this field directly, so they rely on
	 * getSchedule having run first.
	 */
	private static Schedule schedule = null; // only one schedule;
	/**
	 * This static flag is separate from Observable's own changed flag. setChanged(boolean) and
	 * update set it, while setChanged() with no argument sets only Observable's flag, which
	 * notifyObservers checks and then clears.
	 */
	private static boolean changed = false;

	private Date lastUpdated = new Date();
	private String scheduleName;
	private String directory;
	private ArrayList professors;
	private ArrayList classrooms;
	private ArrayList timeSlots;
	private ArrayList courses;
	private ArrayList schedCourses;
	private ArrayList conflicts;
	private ArrayList books;
	/**
	 * Created on the first getSummary call or by the null branch of resetSchedule.
	 */
	private Summary summary = null; 


	private Schedule() {
		scheduleName = DEFAULT_FILE_NAME;
		directory = ".";
		professors = new ArrayList(20);
		classrooms = new ArrayList(20);
		timeSlots = new ArrayList(20);
		courses = new ArrayList(20);
		schedCourses = new ArrayList(20);
		conflicts = new ArrayList(20);
		books = new ArrayList(20);
		addTheTBAs();
	}
	
	/**
	 * Called by any Observable this schedule is registered with. It sets the static flag and the
	 * update time but does not notify this schedule's own observers.
	 */
	public  synchronized void update(Observable o, Object arg) {
		changed = true;
		lastUpdated = new Date();
	}
	
	private void setLastUpdated(Date date) {
		lastUpdated = date;
		
	}
	
	private Date getLastUpdated() {
		return lastUpdated;
		
	}

	public void setChanged(boolean isChanged) {
		changed = isChanged;
		
	}
	public boolean getChanged() {
		return changed;
	}
	
	/**
	 * Used in the printed header; it yields "   Updated: " followed by a medium date and a short
	 * time in the default locale.
	 */
	public String updated() {
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
	    return "   Updated: " + df.format(lastUpdated);
	}

	/**
	 * With a non-null argument, it copies the other schedule's directory and lists into the shared
	 * instance under the given name. The list objects are shared, not copied, and conflicts and
	 * summary are left as they were. Each of the six list setters notifies observers. With null,
	 * it clears this instance back to the seeded defaults and notifies once.
	 */
	public synchronized void resetSchedule(Schedule localSchedule, String name) {
		
		if (localSchedule !=  null) {
			// Writes to the static instance rather than this, so the branch relies on getSchedule
			// having created it.
			schedule.setScheduleName(name);
			schedule.setDirectory(localSchedule.getDirectory());
			schedule.setProfessors(localSchedule.getProfessors());
			schedule.setClassrooms(localSchedule.getClassrooms());
			schedule.setTimeSlots(localSchedule.getTimeSlots());
			schedule.setCourses(localSchedule.getCourses());
			schedule.setBooks(localSchedule.getBooks());
			schedule.setSchedCourses(localSchedule.getSchedCourses());
			schedule.setLastUpdated(localSchedule.getLastUpdated());
			// Runs after the setters so that the loaded copy counts as unchanged; it touches only
			// the static flag.
			schedule.setChanged(false);
		} else {
			scheduleName = DEFAULT_FILE_NAME;
			directory = ".";
			professors = new ArrayList(20);
			classrooms = new ArrayList(20);
			timeSlots = new ArrayList(20);
			courses = new ArrayList(20);
			books = new ArrayList(20);
			schedCourses = new ArrayList(20);
			conflicts = new ArrayList(20);
			summary = new Summary();
			addTheTBAs();
			// Raises Observable's flag; without it notifyObservers would do nothing.
			this.setChanged();
			this.notifyObservers();
		}
	}

	private void addTheTBAs() {
		professors.add(new Professor(" ", " STAFF", 2));
		classrooms.add(new Classroom(" ", "TBA", 0));
		timeSlots.add(new TimeSlot().setTba());
		timeSlots.add(new TimeSlot().setOnline());
	}

	/**
	 * Synchronized on the class, so two first calls cannot build two instances; every later call
	 * returns the same object.
	 */
	public static synchronized Schedule getSchedule() {
		if (schedule == null) {
			schedule = new Schedule();
			return schedule;
		}
		return schedule;

	}

	public synchronized String getScheduleName() {
		return scheduleName;
	}

	public synchronized void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}

	public synchronized String getDirectory() {
		return directory;
	}

	public synchronized void setDirectory(String directory) {
		this.directory = directory;
	}

	/**
	 * Returns the live list, so callers that edit it directly bypass the duplicate check, the
	 * sorting and the notification of addProfessor.
	 */
	public ArrayList getProfessors() {
		return professors;
	}

	public synchronized void setProfessors(ArrayList professors) {
		this.professors = professors;
		setChanged();
		notifyObservers();
	}

	public synchronized ArrayList getClassrooms() {

		return classrooms;
	}

	public synchronized void setClassrooms(ArrayList classrooms) {
		this.classrooms = classrooms;
		setChanged();
		notifyObservers();
	}

	public synchronized ArrayList getCourses() {
		return courses;
	}

	public synchronized void setCourses(ArrayList courses) {
		this.courses = courses;
		setChanged();
		notifyObservers();
	}

	public ArrayList getTimeSlots() {
		return timeSlots;
	}

	public synchronized void setTimeSlots(ArrayList timeSlots) {
		this.timeSlots = timeSlots;
		setChanged();
		notifyObservers();
	}

	public ArrayList getBooks() {
		return books;
	}

	public void setBooks(ArrayList books) {
		this.books = books;
		setChanged();
		notifyObservers();
	}

	public ArrayList getSchedCourses() {
		return schedCourses;
	}

	public synchronized void setSchedCourses(ArrayList schedCourses) {
		this.schedCourses = schedCourses;
		setChanged();
		notifyObservers();
	}

	public synchronized ArrayList getConflicts() {
		return conflicts;
	}

	public synchronized Summary getSummary() {
		if (summary == null) {
			summary = new Summary();
		}
		return summary;
	}

	/**
	 * A duplicate, judged by equals, is ignored silently with no notification. After an add, the
	 * list is re-sorted by natural order, so the indices of existing entries may shift.
	 */
	public synchronized void addProfessor(Professor prof) {
		if (!this.professors.contains(prof)) {
			professors.add(prof);
			Collections.sort(professors);
			setChanged();
			notifyObservers();
		}
	}

	/**
	 * Notifies observers even when the professor was not in the list.
	 */
	public synchronized void removeProfessor(Professor prof) {
			professors.remove(prof);
			setChanged();
			notifyObservers();
	}

	public synchronized void addClassroom(Classroom classroom) {
		if (!classrooms.contains(classroom)) {
			classrooms.add(classroom);
			Collections.sort(classrooms);
			setChanged();
			notifyObservers();
		}
	}

	public synchronized void removeClassroom(Classroom classroom) {
		classrooms.remove(classroom);
			setChanged();
			notifyObservers();
	}

	public synchronized void addTimeSlot(TimeSlot timeSlot) {
		if (!timeSlots.contains(timeSlot)) {
			timeSlots.add(timeSlot);
			Collections.sort(timeSlots);
			setChanged();
			notifyObservers();
		}
	}

	public synchronized void removeTimeSlot(TimeSlot timeSlot) {
		timeSlots.remove(timeSlot);
			setChanged();
			notifyObservers();
	}

	public synchronized void addCourse(Course course) {
		if (!courses.contains(course)) {
			courses.add(course);
			Collections.sort(courses);
			setChanged();
			notifyObservers();
		}
	}

	public synchronized void removeCourse(Course course) {
		courses.remove(course);
			setChanged();
			notifyObservers();
	}

	/**
	 * Unlike the other add methods, this one keeps insertion order and does not sort.
	 */
	public synchronized void addBook(Textbook book) {
		if (!books.contains(book)) {
			books.add(book);
			setChanged();
			notifyObservers();
		}
	}

	public synchronized void removeBook(Textbook book) {
		books.remove(book);
			setChanged();
			notifyObservers();
	}



	/**
	 * Marks the underlying course as scheduled before adding. A duplicate is ignored and leaves
	 * the course flag untouched.
	 */
	public synchronized void addSchedCourse(SchedCourse schedCourse) {
		if (!schedCourses.contains(schedCourse)) {
			schedCourse.getCourse().setScheduled(true);
			schedCourses.add(schedCourse);
			Collections.sort(schedCourses);
			setChanged();
			notifyObservers();
		}
	}

	/**
	 * Clears the course's scheduled flag even if this entry was not in the list, or if another
	 * entry still uses the same course.
	 */
	public synchronized void removeSchedCourse(SchedCourse schedCourse) {
		schedCourse.getCourse().setScheduled(false);
		schedCourses.remove(schedCourse);
			setChanged();
			notifyObservers();
	}
		


	public synchronized void sort(int key) {
		setChanged();
		notifyObservers();

	}

	/**
	 * Raises Observable's flag and notifies observers without changing any data.
	 */
	public synchronized void changed() {
		setChanged();
		notifyObservers();

	}

	/**
	 * Checks every pair (i, j with j > i) of overlapping scheduled courses once. A shared
	 * professor other than STAFF gives a conflict of kind 2. Otherwise, the same room name and
	 * building, unless the room is TBA, gives kind 1. Each course keeps one link, so a course
	 * clashing with several others points to the last pair found, while the list holds every pair.
	 */
	public synchronized void findConflicts() {
		// Empties the list in place, so any caller holding the list from getConflicts sees the new
		// results.
		conflicts.removeAll(conflicts); // clean up old conflicts
		SchedCourse sched;
		// Links are cleared first so that courses which no longer clash lose their stale
		// conflicts.
		Iterator it = schedCourses.iterator(); //clean up old linkages
		while (it.hasNext()) {
			sched = (SchedCourse) it.next(); //clean up old linkages 	
			sched.setConflict(null);
		}
		
		for (int i = 0; i < schedCourses.size(); i++) {
			for (int j = i + 1; j < schedCourses.size(); j++) {
				SchedCourse sched1 = (SchedCourse) schedCourses.get(i);
				SchedCourse sched2 = (SchedCourse) schedCourses.get(j);
				if (sched1.overlap(sched2)) {
					Professor prof1 = sched1.getProfessor();
					Professor prof2 = sched2.getProfessor();
					// is the professor the same?
					if (prof1.equals(prof2) && !prof1.getLastName().trim().equals("STAFF")) {
						// Reached only when both courses share a professor whose trimmed last name
						// is not STAFF; a shared STAFF professor falls through to the room check
						// instead.
						Conflict c;
						c = new Conflict(sched1, sched2, 2);
						conflicts.add(c);
						sched1.setConflict(c); //add linkage
						sched2.setConflict(c);
					} else {
						// is the classroom the same?
						Classroom cr1 = sched1.getClassroom();
						Classroom cr2 = sched2.getClassroom();
						// The room name is compared before the building, so two rooms with the
						// same name in different buildings do not clash.
						if (cr1.getRoomName().equals(cr2.getRoomName())) {
							if (cr1.getBuilding().equals(cr2.getBuilding())) {
								// TBA rooms can be shared by any number of courses without a
								// conflict.
								if (!cr1.getRoomName().trim().equals("TBA")) {
									Conflict c;
									c = new Conflict(sched1, sched2, 1);
									conflicts.add(c);
									sched1.setConflict(c); //add linkage
									sched2.setConflict(c);
								}
							}
						}
					}

				}
			}
		}
	}

	/**
	 * This writes one line per scheduled course. Values are not quoted. A failed write, such as on
	 * a full disk, throws an IOException.
	 */
	public synchronized void exportCsv(File outCsv) throws IOException {
		// FileWriter replaces any existing file, and throws IOException before anything is written
		// if the file cannot be opened.
		PrintWriter pw = new PrintWriter(
				new BufferedWriter(new FileWriter(outCsv)));
		SchedCourse item;
		pw
				.println("Name,CRN,Course Title, Course #, Section #,Credit Hrs,Bldg,Room,"
						+ "Time,MTWRFSN,Cap,Note/Conflict");
		for (Iterator it = schedCourses.iterator(); it.hasNext();) {
			item = (SchedCourse) it.next();
			// Field and course number are joined with no separator, as are section prefix and
			// number; for example, field CS and number 101 give CS101. The note ends with two
			// spaces that separate it from any conflict text.
			pw.print(item.getProfessor().getLastName().toUpperCase() + ","
					+ item.getCrn() + "," + item.getCourse().getCourseName()
					+ "," + item.getCourse().getField()
					+ item.getCourse().getCourseNumber() + ","
					+ item.getCourse().getSectionPrefix()
					+ item.getCourse().getSectionNumber() + ","
					+ item.getCourse().getCreditHours() + ","
					+ item.getClassroom().getBuilding() + ","
					+ item.getClassroom().getRoomName() + ","
					+ item.getTimeSlot().toTimeString() + ","
					+ item.getTimeSlot().toDaysString() + ","
					+ item.getClassroom().getCapacity() + "," + item.getNote() + "  ");
			Conflict conflict = item.getConflict();
			if (conflict != null) {
				// prints the second in conflict string
				String strConflict = "Conflict: ";
				SchedCourse inCon = null;
				// Picks whichever side of the linked conflict is not this row, so the row names
				// the other course.
				if (conflict.getSched1().equals(item)) {
					inCon = conflict.getSched2();
				} else {
					inCon = conflict.getSched1();
				}
				strConflict += inCon.getCourse().getField()
						+ inCon.getCourse().getCourseNumber() + " "
						+ inCon.getCourse().getSectionPrefix()
						+ inCon.getCourse().getSectionNumber();
				pw.print(strConflict);
			}
			pw.println();
		}
		// Closing flushes the buffer; data written before this point may still sit in memory.
		pw.close();
		// PrintWriter keeps its errors to itself, so a failed write is reported here.
		if (pw.checkError()) {
			throw new IOException("write failed");
		}
	}

	/**
	 * A PrinterJob calls this for each page index, and NO_SUCH_PAGE past the last page ends the
	 * job. The area passed to draw comes from the paper's imageable bounds.
	 */
	public synchronized int print(Graphics g, PageFormat pageFormat, int pageIndex) {
		if (pageIndex >= getNumberOfPages())
			return NO_SUCH_PAGE;
		draw(g, pageFormat, pageIndex, new Rectangle((int) pageFormat
				.getPaper().getImageableX(), (int) pageFormat.getPaper()
				.getImageableY(),
				(int) pageFormat.getPaper().getImageableWidth(),
				(int) pageFormat.getPaper().getImageableHeight())); // draw one
																	// page
		return PAGE_EXISTS;
	}

	/**
	 * This draws a header with the name and update time, a right-aligned page number such as
	 * "2/3", a rule, and then the records of the page. A footer follows the last record.
	 */
	private synchronized void draw(Graphics g, PageFormat pageFormat, int pageIndex,
			Rectangle area) {
		((Graphics2D) g).setStroke(new BasicStroke(0.5f));
		Font titleFont = new Font("Monospaced", Font.BOLD, 10);
		Font regFont = new Font("Monospaced", Font.PLAIN, 8);
		Font regFontBold = new Font("Monospaced", Font.BOLD, 8);
		FontMetrics fm = g.getFontMetrics(titleFont);
		String header = "Class Schedule:  " + scheduleName + updated();
		String footer = "Total of: " + schedule.getSchedCourses().size() + " classes.";
		int titleHeight = fm.getHeight();
		// The line height comes from the 10-point title font, so the 8-point record lines get
		// extra spacing.
		int lineHeight = fm.getHeight();
		int linesPerPage = LINES_PER_PAGE;
		g.setFont(titleFont);
		g.drawString(header, (int) pageFormat.getImageableX(),
				(int) pageFormat.getImageableY() + titleHeight);
		String pageNumberString = (pageIndex + 1) + "/"
				+ getNumberOfPages();
		// Right-aligns the page number: x is the area width minus the text width, shifted by the
		// imageable left edge.
		g.drawString(pageNumberString, (int) (area.width
				- fm.stringWidth(pageNumberString) + pageFormat
				.getImageableX()), (int) pageFormat.getImageableY()
				+ titleHeight);
		// Records start two title lines down, which leaves room under the header for the rule.
		int ypos = (int) pageFormat.getImageableY() + titleHeight * 2;
		g.setFont(regFont);
		// Page bounds come from the same split that getNumberOfPages counts, so every page index
		// below that count has a start.
		ArrayList pageStarts = pageStarts(linesPerPage);
		int currentRecord = ((Integer) pageStarts.get(pageIndex)).intValue();
		// The last page runs to the end of the list.
		int nextRecord = pageIndex + 1 < pageStarts.size() ? ((Integer) pageStarts.get(pageIndex + 1)).intValue()
				: schedCourses.size();
		// The rule sits 5 pixels below the header baseline.
		g.drawLine(area.x, ypos + 5 - lineHeight, area.x + area.width, ypos
				+ 5 - lineHeight);
		for (int i = currentRecord; i < nextRecord; i++) {
			SchedCourse sc = (SchedCourse) schedule.getSchedCourses().get(i);	
			// Courses linked to a conflict are drawn in bold.
			if (sc.getConflict() != null) {
				g.setFont(regFontBold);
			} else {
				g.setFont(regFont);
			}
			g.drawString(sc.toString(), (int) pageFormat.getImageableX(), ypos);
			// A separator follows every fourth record, counted over the whole list rather than the
			// page, for example after indices 3, 7 and 11.
			if ((i+1) % 4 == 0) {
				g.drawLine(area.x, ypos + 5, area.x + area.width, ypos + 5);
			}
			// A non-empty note takes a second, indented line, matching the two lines pageStarts
			// reserves for it.
			if (sc.getNote() != null && !sc.getNote().equals("")){
				ypos += lineHeight;
				g.drawString("   "+sc.getNote(), (int) pageFormat.getImageableX(), ypos);
			}
			ypos += lineHeight;
		}
		// The footer goes one blank line below the last record, only on the page that holds it;
		// with no courses, that is page 1.
		if (nextRecord == schedCourses.size()) {
			ypos += lineHeight;
			g.setFont(titleFont);
			g.drawString(footer, (int) pageFormat.getImageableX(), ypos );
		}
	}

	/**
	 * The index of the first record of each page. A record takes one of the page's lines and its
	 * note another, so a page with notes holds fewer records.
	 */
	private ArrayList pageStarts(int linesPerPage) {
		ArrayList starts = new ArrayList();
		// Page 0 always exists, so an empty schedule still prints one page with its header and
		// footer.
		starts.add(Integer.valueOf(0));
		int lines = 0;
		for (int i = 0; i < schedCourses.size(); i++) {
			SchedCourse sc = (SchedCourse) schedCourses.get(i);
			int recordLines = (sc.getNote() != null && !sc.getNote().equals("")) ? 2 : 1;
			// A record that would overflow the page opens a new one. For example, 39 single-line
			// records plus one with a note make 41 lines, so the noted record starts page 2.
			if (lines + recordLines > linesPerPage) {
				starts.add(Integer.valueOf(i));
				lines = 0;
			}
			lines += recordLines;
		}
		return starts;
	}
	
	/**
	 * For example, 0 to 40 courses without notes give 1 page, 41 give 2, and 81 give 3.
	 */
	public synchronized int getNumberOfPages() {
		// Recomputes the split on each call, so the count follows added notes and courses.
		return pageStarts(LINES_PER_PAGE).size();
	}

	/**
	 * The same object draws every page; print picks the records by page index.
	 */
	public synchronized Printable getPrintable(int pageIndex) {
		return this;
	}

	public synchronized PageFormat getPageFormat(int pageIndex) {
		// Each call builds a fresh default page from the platform's printer job; the paper is set
		// back unchanged.
		PageFormat pageFormat = PrinterJob.getPrinterJob().defaultPage();
		Paper paper = pageFormat.getPaper();
		pageFormat.setPaper(paper);
		return pageFormat;
	}
}
