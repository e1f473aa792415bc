/*
 * Shows every scheduled section in a sortable table, with a remove button, a print button and the
 * ScheduleCoursePanel form below. The table model reads the schedule's list directly. update tells
 * both the table and the form to follow the schedule whenever it changes.
 */
package panels;

import application.Schedule;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import resources.SchedCourse;

/**
 *  The Modify Schedule tab: the scheduled courses, the form that schedules
 *  another, and the buttons that remove the selected ones and print the schedule.
 **/
public class ModifySchedule extends JPanel implements Observer {
	/**
	 * The order here must match the cells array built in getValueAt, which indexes it by column
	 * number.
	 */
	private static final String[] COLUMNS = {"CRN", "Course", "Title", "Professor", "Room", "Days", "Time",
		"Note", "Conflict"};
	private Schedule schedule = Schedule.getSchedule();
	private JTable table = new JTable();
	private AbstractTableModel model;
	private TableSorter sorter;
	private ScheduleCoursePanel scheduleCoursePanel;

	public ModifySchedule(final Component parent) {
		super(new BorderLayout(10, 10));
		// The model holds no rows of its own: every call reads the schedule's current list, so
		// nothing shows a change until fireTableDataChanged runs.
		model = new AbstractTableModel() {
			public int getRowCount() {
				return schedule.getSchedCourses().size();
			}

			public int getColumnCount() {
				return COLUMNS.length;
			}

			public String getColumnName(int column) {
				return COLUMNS[column];
			}

			public Object getValueAt(int row, int column) {
				SchedCourse sc = (SchedCourse) schedule.getSchedCourses().get(row);
				// All nine cells are built for each call and only the one asked for is returned.
				// Conflict shows "Yes" whenever getConflict is non-null.
				Object[] cells = {sc.getCrn(), sc.getCourse().toSectionString(),
					sc.getCourse().getCourseName(), sc.getProfessor(), sc.getClassroom(),
					sc.getTimeSlot().toDaysString(), sc.getTimeSlot().toTimeString(), sc.getNote(),
					sc.getConflict() != null ? "Yes" : ""};
				return cells[column];
			}
		};
		// The JTable sees the sorter and not the model, so its selected rows are view rows that
		// must pass through sorter.map.
		sorter = new TableSorter(model);
		sorter.addMouseListenerToHeaderInTable(table);
		table.setModel(sorter);
		table.setPreferredScrollableViewportSize(new Dimension(700, 250));
		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.setToolTipText("Double click on header to sort");

		JButton removeButton = new JButton("Remove Selected Course(s)");
		removeButton.setToolTipText("Take the selected sections out of the schedule");
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// As in TimeSlotsPanel: the selection is walked from the end through the sorter.
				int[] selected = table.getSelectedRows();
				for (int i = selected.length - 1; i >= 0; i--) {
					// Each view row is mapped to its list position before the SchedCourse is
					// looked up and removed.
					schedule.removeSchedCourse((SchedCourse) schedule.getSchedCourses().get(sorter.map(selected[i])));
				}
			}
		});
		JButton printButton = new JButton("Print Schedule");
		printButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The schedule itself is passed as the Pageable, so its own pages are what gets
				// printed.
				Printing.print(parent, schedule);
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(removeButton);
		buttons.add(printButton);

		// The form gets the same parent, so its messages centre on it.
		scheduleCoursePanel = new ScheduleCoursePanel(parent);
		JPanel south = new JPanel(new BorderLayout());
		south.add(buttons, BorderLayout.NORTH);
		south.add(scheduleCoursePanel, BorderLayout.CENTER);
		scheduleCoursePanel.setBorder(BorderFactory.createTitledBorder("Schedule a Course"));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(scrollPane, BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
	}

	/** The schedule has changed: the table and the form's lists follow it. */
	public void update(Observable o, Object arg) {
		// The form is updated here too, so its course list drops sections scheduled since the last
		// change.
		model.fireTableDataChanged();
		scheduleCoursePanel.update(o, arg);
	}
}
