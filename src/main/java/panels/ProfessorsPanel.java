/*
 * Fills ResourcePanel with the schedule's professors: name fields and a Full Time or Adjunct
 * choice. Status is stored as 1 or 2.
 */
package panels;

import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import resources.Professor;

/**
 *  Professors panel is used to enter, list and delete the professors available
 *  to schedule, full time (status 1) or adjunct (status 2).
 **/
public class ProfessorsPanel extends ResourcePanel {
	private JTextField tfFirstName;
	private JTextField tfLastName;
	/**
	 * Neither button starts selected, and the group allows only one at a time.
	 */
	private JRadioButton rbFullTime = new JRadioButton("Full Time");
	private JRadioButton rbAdjunct = new JRadioButton("Adjunct");
	private ButtonGroup statusGroup = new ButtonGroup();

	public ProfessorsPanel() {
		super(new String[] {"Last Name", "First Name", "Status"}, "Delete Selected Professor(s)");
		tfFirstName = addField("First Name:");
		tfLastName = addField("Last Name:");
		statusGroup.add(rbFullTime);
		statusGroup.add(rbAdjunct);
		// The form's grid has two columns, so the two buttons share one row, side by side.
		form.add(rbFullTime);
		form.add(rbAdjunct);
		addButton("Add Professor");
	}

	protected ArrayList getList() {
		return schedule.getProfessors();
	}

	protected Object getCell(Object item, int column) {
		Professor prof = (Professor) item;
		if (column == 0) {
			return prof.getLastName();
		}
		if (column == 1) {
			return prof.getFirstName();
		}
		// Any status other than 1 shows as Adjunct.
		return prof.getStatus() == 1 ? "Full Time" : "Adjunct";
	}

	protected void removeItem(Object item) {
		schedule.removeProfessor((Professor) item);
	}

	protected boolean addItem() {
		if (tfLastName.getText().trim().equals("")) {
			return wrongEntry("You must enter the professor's last name");
		}
		// With no button picked, the entry is refused rather than given a default status.
		if (!rbFullTime.isSelected() && !rbAdjunct.isSelected()) {
			return wrongEntry("You must pick Full Time or Adjunct");
		}
		schedule.addProfessor(new Professor(tfFirstName.getText().trim(), tfLastName.getText().trim(),
			rbFullTime.isSelected() ? 1 : 2));
		// The Add button only clears text fields, so the status choice has to be cleared here.
		statusGroup.clearSelection();
		return true;
	}
}
