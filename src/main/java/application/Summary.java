/*
 * Builds a printable text summary of the shared Schedule: per-professor section and credit-hour
 * tallies, totals for full-time, adjunct and all professors, and overall sections, credit hours
 * and room capacity. The object observes the Schedule, and each notification rebuilds the tally
 * table and marks the cached text lines stale. The lines are regenerated lazily the next time they
 * are requested. Printing goes through the Printable and Pageable methods, which split those lines
 * into pages sized by the height of an 8-point monospaced font and draw one slice per page index.
 */
package application;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import resources.Professor;
import resources.ProfessorSummary;
import resources.SchedCourse;

public class Summary implements Serializable, Printable, Pageable,
		Observer {
	static final long serialVersionUID = 911L;

	/**
	 * Maps each Professor to its ProfessorSummary, plus three totals rows under the String keys
	 * "Total", "Total Full Time" and "Total Adjunct"; because the key types are mixed, values are
	 * cast on lookup.
	 */
	private Hashtable profSummarys;
	private boolean dirty = true; // flag to recalc summary on next print
	private Vector summaryLines;

	public Summary() {
		this.profSummarys = new Hashtable(10, .75f);
		// Registering before the first build means any later Schedule change reaches update and
		// triggers a rebuild.
		Schedule.getSchedule().addObserver(this);
		this.buildSummary();
	}

	public synchronized void update(Observable o, Object arg) {
		this.buildSummary();
	}

	public synchronized void buildSummary() {
		Schedule schedule = Schedule.getSchedule();
		ArrayList professors = schedule.getProfessors();
		// Clearing first drops professors no longer in the schedule; the totals rows are recreated
		// below, so the three String keys are present after every build.
		this.profSummarys.clear();
		dirty = true; // flag to remake the print view of summary

		// status codes: 1 full time, 2 adjunct, 3 for the totals rows
		ProfessorSummary total = new ProfessorSummary(new Professor("All Totals:", "",
				3));
		ProfessorSummary totalf = new ProfessorSummary(new Professor(
				"Full Time Totals:", "", 3));
		ProfessorSummary totala = new ProfessorSummary(new Professor(
				"Adjunct Totals:", "", 3));
		// Every professor's counts go into the all-professor total, while status 1 and 2 also feed
		// their own row, so a professor with any other status counts only in All Totals. For
		// example, a full-time professor with 4 sections and an adjunct with 2 give totalf 4,
		// totala 2 and total 6.
		for (Iterator it = professors.iterator(); it.hasNext();) {
			ProfessorSummary summary = new ProfessorSummary((Professor) it
					.next());
			this.profSummarys.put(summary.getProfessor(), summary);

			if (summary.getProfessor().getStatus() == 1) {
				totalf.incrementSections(summary.getSections());
				totalf.incrementCreditHours(summary.getCreditHours());
			} else if (summary.getProfessor().getStatus() == 2) {
				totala.incrementSections(summary.getSections());
				totala.incrementCreditHours(summary.getCreditHours());
			}
			total.incrementSections(summary.getSections());
			total.incrementCreditHours(summary.getCreditHours());
		}
		this.profSummarys.put("Total", total);
		this.profSummarys.put("Total Full Time", totalf);
		this.profSummarys.put("Total Adjunct", totala);
	}

	public String calcSummary() {
		String result = "";
		// Each cached line is followed by a newline, so a non-empty result always ends with one.
		String[] lines = this.getSummaryLines();
		for (int i = 0; i < lines.length; i++)
			result += (lines[i] + "\n");
		return result;
	}

	public int totalCapacity() {
		ArrayList courses = Schedule.getSchedule().getSchedCourses();
		int total = 0;
		for (Iterator it = courses.iterator(); it.hasNext();) {
			SchedCourse course = (SchedCourse) it.next();
			// Adds the assigned room's capacity once per scheduled course, so a room used by three
			// sections counts three times.
			total += course.getClassroom().getCapacity();
		}
		return total;
	}

	public int fullTimeFacultyCount() {
		Schedule schedule = Schedule.getSchedule();
		ArrayList profs = schedule.getProfessors();
		int count = 0;
		for (Iterator it = profs.iterator(); it.hasNext();)
			if (((Professor) it.next()).getStatus() == 1)
				count++;
		return count;
	}

	/**
	 * Sums sections over the whole table; the totals rows carry status 3, so they are skipped and
	 * not counted twice.
	 */
	public int coursesFullTime() {
		int count = 0;
		for (Enumeration elements = this.profSummarys.elements(); elements
				.hasMoreElements();) {
			ProfessorSummary profSummary = (ProfessorSummary) elements
					.nextElement();
			if (profSummary.getProfessor().getStatus() == 1)
				count += profSummary.getSections();
		}
		return count;
	}

	public int coursesAdjunct() {
		int count = 0;
		for (Enumeration elements = this.profSummarys.elements(); elements
				.hasMoreElements();) {
			ProfessorSummary profSummary = (ProfessorSummary) elements
					.nextElement();
			if (profSummary.getProfessor().getStatus() == 2)
				count += profSummary.getSections();
		}
		return count;
	}

	public int adjunctFacultyCount() {
		Schedule schedule = Schedule.getSchedule();
		ArrayList profs = schedule.getProfessors();
		int count = 0;
		for (Iterator it = profs.iterator(); it.hasNext();)
			if (((Professor) it.next()).getStatus() == 2)
				count++;
		return count;
	}

	public int totalCreditHours() {
		ProfessorSummary totals = (ProfessorSummary) this.profSummarys
				.get("Total");
		// Relies on the "Total" row that every buildSummary call puts in the table.
		return totals.getCreditHours();
	}

	private String fullTimerSummary(Professor prof) {
		// Keys are Professor objects, so this lookup matches according to Professor's equals and
		// hashCode.
		if (!profSummarys.containsKey(prof))
			return "Summary for " + prof + " not found!";
		return profSummarys.get(prof).toString();
	}

	/**
	 * Uses the line height of the 8-point print font, e.g. 12 points, so an imageable height of
	 * 648 gives 54 lines.
	 */
	public synchronized int getLinesPerPage(PageFormat pageFormat) {
		double pageHeight = pageFormat.getPaper().getImageableHeight();
		// A 1x1 scratch image supplies a Graphics for measuring, so the line count can be found
		// before any print Graphics exists.
		FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics()
				.getFontMetrics(new Font("Monospaced", Font.PLAIN, 8));
		return (int) (pageHeight / fm.getHeight());
	}

	public synchronized int getNumberOfPages() {
		int linesPerPage = this.getLinesPerPage(this.getPageFormat(0));
		int totalLines = this.getSummaryLines().length;
		// Ceiling division: 60 lines at 54 per page gives (60 + 53) / 54 = 2 pages, while exactly
		// 54 lines gives 1.
		return (totalLines + linesPerPage - 1) / linesPerPage;
	}

	/* draw the data on the Graphics object */
	public synchronized int print(Graphics g, PageFormat pageFormat, int pageIndex) {
		// Page indexes are zero-based, so with 2 pages, index 2 is the first to report
		// NO_SUCH_PAGE, which ends the print job.
		if (pageIndex >= this.getNumberOfPages()) {
			return NO_SUCH_PAGE;
		}
		this.draw(g, pageFormat, pageIndex, new Rectangle((int) pageFormat
				.getPaper().getImageableX(), (int) pageFormat.getPaper()
				.getImageableY(), (int) pageFormat.getPaper()
				.getImageableWidth(), (int) pageFormat.getPaper()
				.getImageableHeight()));
		return PAGE_EXISTS;
	}

	private synchronized String[] getSummaryLines() {
		// Only buildSummary sets dirty again, so repeated prints between Schedule changes reuse
		// the same lines.
		if (this.dirty) { // make data here rather than in buildSummary
			Schedule schedule = Schedule.getSchedule();
			this.summaryLines = new Vector(20, 10);
			this.summaryLines
					.add("Summary of Schedule: " + schedule.getScheduleName());
			this.summaryLines.add(schedule.updated().trim());
			this.summaryLines.add("");
			this.summaryLines.add("Sections:     "
					+ schedule.getSchedCourses().size());
			this.summaryLines.add("Credit Hours: " + this.totalCreditHours());
			this.summaryLines.add("Capacity:     " + this.totalCapacity());
			this.summaryLines.add("");
			this.summaryLines.add("");
			this.summaryLines.add("Full Time Faculty Scheduled: "
					+ this.fullTimeFacultyCount());
			this.summaryLines.add("");
			this.summaryLines.add("Name                Sections  Credit Hours");
			this.summaryLines.add("---------------     --------  ------------");
			ProfessorSummary totalsft = (ProfessorSummary) this.profSummarys
					.get("Total Full Time");
			ProfessorSummary totalsat = (ProfessorSummary) this.profSummarys
					.get("Total");
			// Hashtable enumeration order is unspecified, so the full-time rows appear in no fixed
			// order.
			for (Enumeration elements = this.profSummarys.elements(); elements
					.hasMoreElements();) {
				ProfessorSummary profSummary = (ProfessorSummary) elements
						.nextElement();
				if (profSummary.getProfessor().getStatus() == 1)
					this.summaryLines.add(profSummary.toString());
			}
			this.summaryLines.add("---------------     --------  ------------");
			this.summaryLines.add(totalsft.toString());

			// add the percentages of ft courses:
			this.summaryLines.add("");
			// Skips the percentages when there are no sections at all, which avoids a zero
			// divisor; for example, 6 of 8 sections formats as 75% in an English locale.
			if (totalsat.getSections() > 0) {
				this.summaryLines
						.add("Full Time percentage of all sections: "
								+ NumberFormat.getPercentInstance().format(
										(double) totalsft.getSections()
												/ totalsat.getSections()));
				this
						.summaryLines
						.add("Full Time percentage of all Credit Hours:  "
								+ NumberFormat.getPercentInstance()
										.format(
												(double) totalsft
														.getCreditHours()
														/ totalsat
																.getCreditHours()));
			}

			this.dirty = false;
		}
		this.summaryLines.trimToSize();
		return (String[]) this.summaryLines.toArray(new String[1]);
	}

	/*
	 * Actually draws the data on the graphics object. First it sets the font on
	 * the Graphics object, then it writes the text
	 */
	private synchronized void draw(Graphics g, PageFormat pageFormat, int pageIndex,
			Rectangle r) {
		/* draw with graphics, but lay out the page with text */
		Graphics2D g2d = (Graphics2D) g;
		g2d.setStroke(new BasicStroke(0.5f));
		Font titleFont = new Font("Monospaced", Font.BOLD, 10);
		Font regFont = new Font("Monospaced", Font.PLAIN, 8);
		FontMetrics fm = g2d.getFontMetrics(regFont);
		int lineHeight = fm.getHeight();
		int linesPerPage = this.getLinesPerPage(pageFormat);
		String[] summary = getSummaryLines();

		/* draw the page number */
		g.setFont(regFont);
		// Shown as "current/total" in the bottom-right corner: x is the right edge minus the text
		// width, and y is the bottom of the imageable area.
		String pageNumberString = (pageIndex + 1) + "/" + getNumberOfPages();
		g.drawString(pageNumberString, (int) (r.width - fm
				.stringWidth(pageNumberString)
				+ pageFormat.getImageableX()), (int) (pageFormat
				.getImageableY()
				+ pageFormat.getImageableHeight()));

		// draw the summary lines
		int ypos = (int) pageFormat.getImageableY() + lineHeight;
		for (int currentLine = linesPerPage * pageIndex; currentLine < summary.length
				&& currentLine < linesPerPage * (pageIndex + 1); currentLine++) {
			// Only the first summary line, the title, uses the bold 10-point font.
			if (currentLine == 0)
				g.setFont(titleFont);
			else
				g.setFont(regFont);
			g.drawString(summary[currentLine], (int) pageFormat
					.getImageableX(), ypos);
			ypos += lineHeight;
		}
	}

	/* Here we are returning this as the Printable */
	public synchronized Printable getPrintable(int pageIndex) {
		return this;
	}

	/**
	 * Every page index gets the printer job's default page, so the line and page counts follow its
	 * paper size.
	 */
	public synchronized PageFormat getPageFormat(int pageIndex) {
		PageFormat pageFormat = PrinterJob.getPrinterJob().defaultPage();
		Paper paper = pageFormat.getPaper();
		pageFormat.setPaper(paper);
		return pageFormat;
	}
}
