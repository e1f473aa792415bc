/*
 * Base class of the Professors, Rooms and Courses panels. A table model reads one of the
 * schedule's lists through getList and getCell. A TableSorter sits between that model and the
 * JTable. A delete button maps the selected view rows back to list items for removeItem.
 * Subclasses build their form with addField and addButton, and addItem validates and adds an
 * entry. update redraws the table whenever the schedule changes.
 */
package panels;

import application.Schedule;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;

/**
 *  The part that the Professors, Classrooms and Courses panels share: a sorted
 *  table of one of the schedule's lists with a button that deletes the selected
 *  rows, and beside it a form of entry fields with an Add button.
 **/
public abstract class ResourcePanel extends JPanel implements Observer {
	/**
	 * Set before the subclass's own fields, so getList can rely on it even while this constructor
	 * runs.
	 */
	protected Schedule schedule = Schedule.getSchedule();
	/** The entry form: a label beside each field. */
	protected JPanel form = new JPanel(new GridLayout(0, 2, 6, 6));
	private JTable table = new JTable();
	private AbstractTableModel model;
	private TableSorter sorter;

	/**
	 * TableSorter's constructor already calls getRowCount, so getList runs here before the
	 * subclass's own fields exist. getList must rely only on schedule.
	 */
	protected ResourcePanel(final String[] columns, String deleteText) {
		model = new AbstractTableModel() {
			public int getRowCount() {
				return getList().size();
			}

			public int getColumnCount() {
				return columns.length;
			}

			public String getColumnName(int column) {
				return columns[column];
			}

			// The row is a position in the list; the sorter maps view rows onto it.
			public Object getValueAt(int row, int column) {
				return getCell(getList().get(row), column);
			}
		};
		sorter = new TableSorter(model);
		sorter.addMouseListenerToHeaderInTable(table);
		table.setModel(sorter);
		table.setPreferredScrollableViewportSize(new Dimension(250, 400));
		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.setToolTipText("Double click on header to sort");

		JButton deleteButton = new JButton(deleteText);
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// As in TimeSlotsPanel: the selection is walked from the end, each view row mapped
				// to its list row, and the sorter keeps its order as the list shrinks.
				int[] selected = table.getSelectedRows();
				for (int i = selected.length - 1; i >= 0; i--) {
					// Each view row is mapped through the sorter to its list item, and the
					// subclass removes that item.
					removeItem(getList().get(sorter.map(selected[i])));
				}
			}
		});

		// The table sits at the top left and stretches, the delete button sits under it at fixed
		// height, and the form fills column 1 across both rows.
		setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(17, 17, 0, 17);
		add(scrollPane, gridBagConstraints);
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.insets = new Insets(17, 17, 17, 17);
		add(deleteButton, gridBagConstraints);

		JPanel formBorder = new JPanel();
		formBorder.setBorder(new CompoundBorder(new EtchedBorder(), new BevelBorder(BevelBorder.RAISED)));
		formBorder.add(form);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridheight = 2;
		gridBagConstraints.insets = new Insets(0, 0, 0, 17);
		add(formBorder, gridBagConstraints);
	}

	/** The schedule's list that the table shows. */
	protected abstract ArrayList getList();

	/** The cell of the item's row in the column. */
	protected abstract Object getCell(Object item, int column);

	/**
	 * Takes an item of getList and removes it from the schedule.
	 */
	protected abstract void removeItem(Object item);

	/**
	 * Adds the form's entry to the schedule; a wrong entry shows its message and returns false.
	 */
	protected abstract boolean addItem();

	/**
	 * The label and the field go in as one row of the form. The field is returned so the subclass
	 * can read it later.
	 */
	protected JTextField addField(String label) {
		JTextField field = new JTextField(10);
		form.add(new JLabel(label));
		form.add(field);
		return field;
	}

	/** The Add button at the foot of the form; the text fields are cleared after an add. */
	protected void addButton(String text) {
		JButton addButton = new JButton(text);
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (addItem()) {
					// Runs only after a successful add, so a refused entry keeps its text for
					// correction. Components other than text fields, such as radio buttons, are
					// left as they are.
					Component[] fields = form.getComponents();
					for (int i = 0; i < fields.length; i++) {
						if (fields[i] instanceof JTextField) {
							((JTextField) fields[i]).setText("");
						}
					}
				}
			}
		});
		// The empty label fills the left cell, so the button sits in the fields' column.
		form.add(new JLabel());
		form.add(addButton);
	}

	/** Shows the message of a wrong entry and returns false, for addItem. */
	protected boolean wrongEntry(String message) {
		JOptionPane.showMessageDialog(this, message);
		return false;
	}

	/**
	 * The number in the field, or -1 when it holds none.
	 */
	protected int number(JTextField field) {
		try {
			// "12" gives 12 and " 7 " gives 7 after the trim. A typed "-3" is returned as it is,
			// so callers check for values below zero.
			return Integer.parseInt(field.getText().trim());
		} catch (NumberFormatException nfe) {
			// Blank or non-numeric text, such as "3.5" or "abc", gives -1.
			return -1;
		}
	}

	/** The schedule has changed, so the table redraws from its list. */
	public void update(Observable o, Object arg) {
		// The sorter hears this event, sorts again and redraws the table.
		model.fireTableDataChanged();
	}
}
