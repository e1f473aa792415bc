/*
 * Lets the user schedule one section by choosing a course, professor, classroom and time slot from
 * drop-down lists and typing a CRN and note. update rebuilds the lists from the schedule. Courses
 * that are already scheduled are left out, and fill keeps each current choice when it is still
 * available. The button builds a SchedCourse from the choices and adds it to the schedule.
 */
package panels;

import application.Schedule;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import resources.Classroom;
import resources.Course;
import resources.Professor;
import resources.SchedCourse;
import resources.TimeSlot;

/**
 *  The form that schedules one section: a course not yet scheduled, its
 *  professor, classroom, time slot, CRN and note.
 **/
public class ScheduleCoursePanel extends JPanel implements Observer {
	private Schedule schedule = Schedule.getSchedule();
	/**
	 * The owner of the message shown when there is no course to schedule.
	 */
	private Component parent;
	private JComboBox cbCourse = new JComboBox();
	private JComboBox cbProfessor = new JComboBox();
	private JComboBox cbClassroom = new JComboBox();
	private JComboBox cbTimeSlot = new JComboBox();
	private JTextField tfCrn = new JTextField(8);
	private JTextField tfNote = new JTextField(8);

	public ScheduleCoursePanel(Component parent) {
		// Four columns hold two label and control pairs per row, and the button starts a last row.
		super(new GridLayout(0, 4, 6, 6));
		this.parent = parent;
		add(new JLabel("Course:"));
		add(cbCourse);
		add(new JLabel("Professor:"));
		add(cbProfessor);
		add(new JLabel("Classroom:"));
		add(cbClassroom);
		add(new JLabel("Time Slot:"));
		add(cbTimeSlot);
		add(new JLabel("CRN:"));
		add(tfCrn);
		add(new JLabel("Note:"));
		add(tfNote);
		JButton scheduleButton = new JButton("Schedule Course");
		scheduleButton.setToolTipText("Add this section to the schedule");
		scheduleButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The course list is empty once every course is scheduled, so there is nothing to
				// build a section from.
				if (cbCourse.getSelectedItem() == null) {
					JOptionPane.showMessageDialog(ScheduleCoursePanel.this.parent,
						"There is no course left to schedule: add one under Resources to Schedule");
					return;
				}
				schedule.addSchedCourse(new SchedCourse((Course) cbCourse.getSelectedItem(),
					(Professor) cbProfessor.getSelectedItem(), (Classroom) cbClassroom.getSelectedItem(),
					(TimeSlot) cbTimeSlot.getSelectedItem(), tfCrn.getText().trim(), tfNote.getText().trim()));
				// Only the text fields are cleared; the professor, room and slot choices stay for
				// the next section.
				tfCrn.setText("");
				tfNote.setText("");
			}
		});
		add(scheduleButton);
		// Fills the lists once at construction, before any change to the schedule is reported.
		update(null, null);
	}

	/** Fills the lists from the schedule; only the courses not yet scheduled can be chosen. */
	public void update(Observable o, Object arg) {
		ArrayList courses = new ArrayList();
		for (Iterator it = schedule.getCourses().iterator(); it.hasNext();) {
			Course course = (Course) it.next();
			// Scheduled courses are skipped, so a section cannot be picked twice from this form.
			if (!course.isScheduled()) {
				courses.add(course);
			}
		}
		fill(cbCourse, courses);
		fill(cbProfessor, schedule.getProfessors());
		fill(cbClassroom, schedule.getClassrooms());
		fill(cbTimeSlot, schedule.getTimeSlots());
	}

	/** Keeps the chosen item while it is still in the list. */
	static void fill(JComboBox box, ArrayList items) {
		Object selected = box.getSelectedItem();
		// A new DefaultComboBoxModel built from a non-empty array selects its first item, so a
		// fresh list shows its first entry.
		box.setModel(new DefaultComboBoxModel(items.toArray()));
		// contains tests with equals. When the old choice has been deleted, the first item stays
		// selected instead.
		if (items.contains(selected)) {
			box.setSelectedItem(selected);
		}
	}
}
