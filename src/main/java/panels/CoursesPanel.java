/*
 * Fills the shared ResourcePanel with the schedule's courses: five columns, six entry fields and a
 * check that the field, course number and credit hours are valid before a Course is added.
 */
package panels;

import java.util.ArrayList;

import javax.swing.JTextField;

import resources.Course;

/**
 *  Courses panel is used to enter, list and delete the course sections that can
 *  be scheduled, and shows which are scheduled.
 **/
public class CoursesPanel extends ResourcePanel {
	private JTextField tfField;
	private JTextField tfCourseNumber;
	private JTextField tfSectionPrefix;
	private JTextField tfSectionNumber;
	private JTextField tfCourseName;
	private JTextField tfCreditHours;

	public CoursesPanel() {
		super(new String[] {"Course", "Section", "Title", "Credit Hours", "Scheduled"},
			"Delete Selected Course(s)");
		tfField = addField("Field (e.g. CSC):");
		tfCourseNumber = addField("Course Number:");
		tfSectionPrefix = addField("Section Prefix:");
		tfSectionNumber = addField("Section Number:");
		tfCourseName = addField("Course Name:");
		tfCreditHours = addField("Credit Hours:");
		addButton("Add Course");
	}

	/**
	 * The live course list itself; the table reads it row by row on every redraw.
	 */
	protected ArrayList getList() {
		return schedule.getCourses();
	}

	protected Object getCell(Object item, int column) {
		Course course = (Course) item;
		switch (column) {
		case 0:
			// Joins the parts with no separator: "CSC" and "101" show as "CSC101", and a prefix
			// "W" with number "1" shows as "W1".
			return course.getField() + course.getCourseNumber();
		case 1:
			return course.getSectionPrefix() + course.getSectionNumber();
		case 2:
			return course.getCourseName();
		case 3:
			// Boxed as an Integer, so the sorter compares credit hours as numbers rather than as
			// text.
			return Integer.valueOf(course.getCreditHours());
		default:
			return course.isScheduled() ? "Yes" : "No";
		}
	}

	protected void removeItem(Object item) {
		schedule.removeCourse((Course) item);
	}

	protected boolean addItem() {
		// Section prefix, section number and name may stay blank; only the field and the course
		// number are required.
		if (tfField.getText().trim().equals("") || tfCourseNumber.getText().trim().equals("")) {
			return wrongEntry("You must enter the field and the course number");
		}
		// number gives -1 for blank or non-numeric text, and a typed negative value is below zero
		// too, so both are refused. Zero credit hours is accepted.
		if (number(tfCreditHours) < 0) {
			return wrongEntry("You must enter the credit hours as a whole number");
		}
		schedule.addCourse(new Course(tfField.getText().trim(), tfCourseNumber.getText().trim(),
			tfSectionPrefix.getText().trim(), tfSectionNumber.getText().trim(), tfCourseName.getText().trim(),
			number(tfCreditHours)));
		return true;
	}
}
