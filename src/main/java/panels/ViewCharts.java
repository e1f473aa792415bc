/*
 * Draws the week of the classroom or professor picked in the combo box as a grid of seven day
 * columns over hour rows, on screen and on one printed page. When the choice changes, or when
 * update runs, the chart panel repaints. Both its paintComponent and print call drawChart, which
 * reads the current selection and the shared Schedule's courses each time, so nothing is kept
 * between draws. update must run once before the first paint to fill the combo box, and the
 * constructor calls it.
 */
package panels;

import application.Schedule;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import resources.Classroom;
import resources.SchedCourse;
import resources.TimeSlot;

/**
 *  The View Charts tab: the week of one classroom or one professor drawn as a
 *  chart, a column a day and the time of day down the side. A course in conflict
 *  stands out; TBA and online courses are listed beneath the grid.
 **/
public class ViewCharts extends JPanel implements Observer, Printable {
	/**
	 * Column order of the chart, with DAY_NAMES labelling each column. A course's day letters from
	 * TimeSlot.toDaysString are looked up here, so both must use the same letters.
	 */
	private static final String DAYS = "MTWRFSN";
	private static final String[] DAY_NAMES = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
	private static final Color COURSE_COLOR = new Color(180, 210, 255);
	/**
	 * Fill for a course whose getConflict is set, used in place of COURSE_COLOR.
	 */
	private static final Color CONFLICT_COLOR = new Color(255, 140, 140);
	/** The size the chart is drawn at for printing, scaled to fit the page. */
	private static final int PRINT_WIDTH = 700;
	private static final int PRINT_HEIGHT = 500;
	private Schedule schedule = Schedule.getSchedule();
	private JComboBox cbChoice = new JComboBox();
	/**
	 * drawChart fills its whole area white before drawing, which clears whatever was painted
	 * before.
	 */
	private JPanel chart = new JPanel() {
		protected void paintComponent(Graphics g) {
			drawChart((Graphics2D) g, getWidth(), getHeight());
		}
	};

	public ViewCharts() {
		super(new BorderLayout());
		cbChoice.setToolTipText("Pick a classroom or a professor to see its week");
		// A new pick only needs a repaint, because drawChart reads the selection itself.
		cbChoice.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chart.repaint();
			}
		});
		JButton printButton = new JButton("Print Chart");
		printButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A one-page Book in the printer's default page format; print answers NO_SUCH_PAGE
				// for any index above 0.
				Book book = new Book();
				book.append(ViewCharts.this, PrinterJob.getPrinterJob().defaultPage());
				Printing.print(ViewCharts.this, book);
			}
		});
		JPanel top = new JPanel();
		top.add(new JLabel("Classroom or Professor:"));
		top.add(cbChoice);
		top.add(printButton);
		add(top, BorderLayout.NORTH);
		add(chart, BorderLayout.CENTER);
		// Fills the combo box before the tab is first shown; the null arguments are not used.
		update(null, null);
	}

	/** The choice follows the schedule's classrooms and professors, keeping the one chosen. */
	public void update(Observable o, Object arg) {
		// Classrooms are listed before professors, but drawChart tells them apart by type, not by
		// position.
		ArrayList choices = new ArrayList(schedule.getClassrooms());
		choices.addAll(schedule.getProfessors());
		ScheduleCoursePanel.fill(cbChoice, choices);
		chart.repaint();
	}

	/** Prints the chart on one page, scaled to fit. */
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
		if (pageIndex > 0) {
			return NO_SUCH_PAGE;
		}
		Graphics2D g2d = (Graphics2D) g;
		g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
		// Scales by the tighter of the two fits so the chart keeps its shape; e.g. an imageable
		// area of 468 by 648 gives min(0.669, 1.296) = 0.669.
		double scale = Math.min(pageFormat.getImageableWidth() / PRINT_WIDTH,
			pageFormat.getImageableHeight() / PRINT_HEIGHT);
		g2d.scale(scale, scale);
		drawChart(g2d, PRINT_WIDTH, PRINT_HEIGHT);
		return PAGE_EXISTS;
	}

	private void drawChart(Graphics2D g, int width, int height) {
		Object chosen = cbChoice.getSelectedItem();
		ArrayList timed = new ArrayList();
		String untimed = "";
		// The range in minutes since midnight starts at 8 AM to 5 PM and only grows to fit the
		// chosen week's courses.
		int first = 8 * 60;
		int last = 17 * 60;
		for (Iterator it = schedule.getSchedCourses().iterator(); it.hasNext();) {
			SchedCourse sc = (SchedCourse) it.next();
			// Keeps only courses in the chosen classroom, or taught by the chosen professor; with
			// nothing chosen, every course is skipped and the grid is empty.
			if (chosen == null || !chosen.equals(chosen instanceof Classroom ? sc.getClassroom()
				: sc.getProfessor())) {
				continue;
			}
			TimeSlot slot = sc.getTimeSlot();
			// A slot with no start is listed as text under the grid, e.g. "  CSC101 01 (TBA)".
			if (slot.getStart() == null) {
				untimed += "  " + sc.getCourse().toSectionString() + " (" + slot.toTimeString() + ")";
			} else {
				timed.add(sc);
				// Start rounds down and stop rounds up to whole hours: 7:30 AM (450) gives 420,
				// and a 5:10 PM stop (1030) gives (1030+59)/60*60 = 1080.
				first = Math.min(first, slot.getStart().toMinutes() / 60 * 60);
				last = Math.max(last, (slot.getStop().toMinutes() + 59) / 60 * 60);
			}
		}
		int left = 50;
		int top = 40;
		int bottom = height - 30;
		// Pixels per minute over the drawable height; last always exceeds first, since the range
		// begins at 480 to 1020.
		double perMinute = (double) (bottom - top) / (last - first);
		// Width of each day column after the 50-pixel label margin and 10 pixels on the right,
		// e.g. (750-60)/7 = 98.
		int column = (width - left - 10) / DAYS.length();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, width, height);
		g.setColor(Color.BLACK);
		g.drawString("Week of " + (chosen == null ? "" : chosen.toString()), left, 15);
		for (int d = 0; d < DAYS.length(); d++) {
			g.drawString(DAY_NAMES[d], left + d * column + 4, top - 6);
			g.drawLine(left + d * column, top, left + d * column, bottom);
		}
		for (int hour = first / 60; hour <= last / 60; hour++) {
			int y = top + (int) ((hour * 60 - first) * perMinute);
			g.setColor(Color.LIGHT_GRAY);
			g.drawLine(left, y, left + DAYS.length() * column, y);
			g.setColor(Color.BLACK);
			// Label on the 12-hour clock: hour 13 gives (13+11)%12+1 = 1 PM, hour 12 gives 12 PM,
			// and hour 0 gives 12 AM.
			g.drawString((hour + 11) % 12 + 1 + (hour < 12 ? " AM" : " PM"), 4, y + 4);
		}
		for (int n = 0; n < timed.size(); n++) {
			SchedCourse sc = (SchedCourse) timed.get(n);
			TimeSlot slot = sc.getTimeSlot();
			int y1 = top + (int) ((slot.getStart().toMinutes() - first) * perMinute);
			int y2 = top + (int) ((slot.getStop().toMinutes() - first) * perMinute);
			// Courses at the same time share the column side by side, so a clash shows both.
			int lane = 0;
			int lanes = 1;
			// lanes counts this course plus every course it overlaps, and lane counts the
			// overlapping ones listed earlier. So of two clashing courses the first takes lane 0
			// and the second lane 1, each half the column wide.
			for (int m = 0; m < timed.size(); m++) {
				if (m != n && sc.overlap((SchedCourse) timed.get(m))) {
					lanes++;
					lane += m < n ? 1 : 0;
				}
			}
			int boxWidth = (column - 4) / lanes;
			String days = slot.toDaysString();
			for (int i = 0; i < days.length(); i++) {
				// The day letter picks the column, and the lane shifts the box inside it.
				int x = left + DAYS.indexOf(days.charAt(i)) * column + 2 + lane * boxWidth;
				g.setColor(sc.getConflict() != null ? CONFLICT_COLOR : COURSE_COLOR);
				g.fillRect(x, y1, boxWidth, y2 - y1);
				g.setColor(Color.BLACK);
				g.drawRect(x, y1, boxWidth, y2 - y1);
				// A child Graphics translated and clipped to the box, so the label starts at the
				// box corner and is cut at its edge; it is disposed because it was created here.
				Graphics box = g.create(x, y1, boxWidth, y2 - y1);
				box.drawString(sc.getCourse().toSectionString(), 2, 12);
				box.dispose();
			}
		}
		// All untimed courses go on one line in the bottom margin, below the grid.
		g.drawString("TBA and online:" + untimed, 4, height - 10);
	}
}
