/*
 * A Swing panel that lets the user build time slots from day check boxes and start/stop hour,
 * minute and AM/PM inputs, lists the schedule's time slots in a sortable table, and deletes
 * selected rows. The constructor lays out the widgets, wraps a TimeSlotTableModel in a TableSorter
 * that becomes the table's model, and wires one inner listener to both buttons. Adding validates
 * the form and hands a new TimeSlot to the shared Schedule. Deleting maps selected view rows
 * through the sorter to indexes in the schedule's list. Neither button handler refreshes the table
 * itself; the table is told to reread its data only when update is called.
 */
package panels;

import application.Schedule;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import resources.CRTime;
import resources.CRTimeException;
import resources.TimeSlot;

/**
 *  TimeSlots panel is used to enter, list and delete the time slots of the schedule.
 **/
public class TimeSlotsPanel extends JPanel implements Observer {
	/**
	 * initComponents must run first because it creates jTable1 and the buttons the later steps
	 * use. setColumnSizes must come after setModel, because replacing a JTable's model rebuilds
	 * its column model, which would drop any widths set earlier.
	 */
	public TimeSlotsPanel(Component parent) {
		initComponents();

		this.parent = parent;

		// Initialize the table model and sorter
		model = new TimeSlotTableModel();
		// The table shows the sorter, not the model, so every row index read from jTable1 is a
		// view index and must go through sorter.map before it is used against the schedule.
		sorter = new TableSorter(model);
		// Header clicks are routed to the sorter, which matches the scroll pane's tooltip about
		// sorting by the header.
		sorter.addMouseListenerToHeaderInTable(jTable1);
		jTable1.setModel(sorter);
		addListeners();
		setColumnSizes();
	}

	/**
	 * The preferred widths of 50, 25 and 25 give the first column about twice the share of each of
	 * the other two. The model must have at least three columns, or getColumn throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void setColumnSizes() {
		TableColumn column = null;

		column = jTable1.getColumnModel().getColumn(0);
		column.setPreferredWidth(50);

		column = jTable1.getColumnModel().getColumn(1);
		column.setPreferredWidth(25);

		column = jTable1.getColumnModel().getColumn(2);
		column.setPreferredWidth(25);


		// Keep references to the days, start and end columns
		daysColumn = jTable1.getColumnModel().getColumn(0);
		startColumn = jTable1.getColumnModel().getColumn(1);
		endColumn = jTable1.getColumnModel().getColumn(2);
	}

	/**
	 * One listener serves both buttons and tells them apart by action command. A JButton with no
	 * command set uses its text, so changing a button label in initComponents also changes which
	 * branch the listener takes.
	 */
	private void addListeners() {
		TimeSlotsPanelListener timeSlotsPanelListener = new TimeSlotsPanelListener();
		addButton.addActionListener(timeSlotsPanelListener);
		deleteButton.addActionListener(timeSlotsPanelListener);
	}

	/**
	 * Builds two GridBag areas side by side: jPanel1 on the left holds the table and the delete
	 * button, and jPanel2 on the right holds the day check boxes, the start and stop time rows,
	 * and the add button.
	 */
	private void initComponents()
	{
		// <editor-fold defaultstate="collapsed" desc="Generated Code">
		java.awt.GridBagConstraints gridBagConstraints;

		buttonGroup1 = new ButtonGroup();
		buttonGroup2 = new ButtonGroup();
		jPanel1 = new JPanel();
		jScrollPane1 = new JScrollPane();
		jTable1 = new JTable();
		jPanel3 = new JPanel();
		deleteButton = new JButton();
		jPanel2 = new JPanel();
		jPanel11 = new JPanel();
		cbSunday = new JCheckBox();
		cbMonday = new JCheckBox();
		cbTuesday = new JCheckBox();
		cbWednesday = new JCheckBox();
		cbThursday = new JCheckBox();
		cbFriday = new JCheckBox();
		cbSaturday = new JCheckBox();
		jPanel21 = new JPanel();
		jLabel1 = new JLabel();
		tfStartHours = new JTextField();
		jLabel2 = new JLabel();
		tfStartMinutes = new JTextField();
		jPanel5 = new JPanel();
		rbStartAM = new JRadioButton();
		rbStartPM = new JRadioButton();
		jPanel31 = new JPanel();
		jLabel11 = new JLabel();
		tfStopHours = new JTextField();
		jLabel21 = new JLabel();
		tfStopMinutes = new JTextField();
		jPanel51 = new JPanel();
		rbStopAM = new JRadioButton();
		rbStopPM = new JRadioButton();
		jPanel4 = new JPanel();
		addButton = new JButton();

		setLayout(new GridBagLayout());

		setToolTipText("Hour (use 12 hour clock)");
		jPanel1.setLayout(new GridBagLayout());

		jScrollPane1.setToolTipText("Double click on header to sort");
		// This four-column placeholder model only lasts until the constructor replaces it with the
		// sorter.
		jTable1.setModel(new DefaultTableModel(
			new Object [][] {
				{null, null, null, null},
				{null, null, null, null},
				{null, null, null, null},
				{null, null, null, null}
			},
			new String [] {
				"Title 1", "Title 2", "Title 3", "Title 4"
			}
		));
		jTable1.setPreferredScrollableViewportSize(new Dimension(300, 400));
		jScrollPane1.setViewportView(jTable1);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 0.9;
		gridBagConstraints.weighty = 0.9;
		jPanel1.add(jScrollPane1, gridBagConstraints);

		deleteButton.setText("Delete Selected Time Slot(s)");
		deleteButton.setToolTipText("Delete time slots no longer needed");
		deleteButton.setMaximumSize(new Dimension(225, 26));
		deleteButton.setMinimumSize(new Dimension(250, 26));
		deleteButton.setPreferredSize(new Dimension(210, 26));
		// This anonymous listener calls an empty method, so a click on the delete button runs it
		// and also the TimeSlotsPanelListener added later; only the latter does the deletion.
		deleteButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				deleteButtonActionPerformed(evt);
			}
		});

		jPanel3.add(deleteButton);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(17, 0, 17, 0);
		jPanel1.add(jPanel3, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = -53;
		gridBagConstraints.ipady = -25;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weighty = 0.5;
		gridBagConstraints.insets = new Insets(17, 17, 17, 0);
		add(jPanel1, gridBagConstraints);

		jPanel2.setLayout(new GridBagLayout());

		jPanel2.setBorder(new CompoundBorder(new EtchedBorder(), new BevelBorder(BevelBorder.RAISED)));
		jPanel11.setLayout(new GridBagLayout());

		cbSunday.setText("Sunday");
		cbSunday.setToolTipText("Select day(s) of week");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel11.add(cbSunday, gridBagConstraints);

		cbMonday.setText("Monday");
		cbMonday.setToolTipText("Select day(s) of week");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel11.add(cbMonday, gridBagConstraints);

		cbTuesday.setText("Tuesday");
		cbTuesday.setToolTipText("Select day(s) of week");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel11.add(cbTuesday, gridBagConstraints);

		cbWednesday.setText("Wednesday");
		cbWednesday.setToolTipText("Select day(s) of week");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		// With no gridy set, the default RELATIVE places Wednesday through Saturday each just
		// below the box added before it, in rows 3 to 6.
		jPanel11.add(cbWednesday, gridBagConstraints);

		cbThursday.setText("Thursday (R)");
		cbThursday.setToolTipText("Select day(s) of week");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel11.add(cbThursday, gridBagConstraints);

		cbFriday.setText("Friday");
		cbFriday.setToolTipText("Select day(s) of week");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel11.add(cbFriday, gridBagConstraints);

		cbSaturday.setText("Saturday");
		cbSaturday.setToolTipText("Select day(s) of week");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		jPanel11.add(cbSaturday, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// A gridheight of 3 lets the day list run beside the start time (row 0) and the stop time
		// (row 1), with the add button below in row 3.
		gridBagConstraints.gridheight = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 3;
		gridBagConstraints.ipady = 17;
		gridBagConstraints.insets = new Insets(17, 20, 0, 0);
		jPanel2.add(jPanel11, gridBagConstraints);

		jPanel21.setLayout(new GridBagLayout());

		jLabel1.setText("Start Time:  ");
		jPanel21.add(jLabel1, new GridBagConstraints());

		tfStartHours.setToolTipText("Hour (use 12 hour clock)");
		tfStartHours.setPreferredSize(new Dimension(25, 20));
		jPanel21.add(tfStartHours, new GridBagConstraints());

		jLabel2.setText(":");
		jPanel21.add(jLabel2, new GridBagConstraints());

		tfStartMinutes.setToolTipText("Minute");
		tfStartMinutes.setPreferredSize(new Dimension(25, 20));
		jPanel21.add(tfStartMinutes, new GridBagConstraints());

		jPanel5.setLayout(new GridBagLayout());

		rbStartAM.setText("AM");
		rbStartAM.setToolTipText("Must select one of AM/PM");
		// Grouping makes start AM and PM mutually exclusive. Neither starts selected, which is why
		// the add handler checks that one of them is.
		buttonGroup1.add(rbStartAM);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		jPanel5.add(rbStartAM, gridBagConstraints);

		rbStartPM.setText("PM");
		rbStartPM.setToolTipText("Must select one of AM/PM");
		buttonGroup1.add(rbStartPM);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		jPanel5.add(rbStartPM, gridBagConstraints);

		jPanel21.add(jPanel5, new GridBagConstraints());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 26;
		gridBagConstraints.ipady = 22;
		gridBagConstraints.insets = new Insets(50, 10, 0, 0);
		jPanel2.add(jPanel21, gridBagConstraints);

		jPanel31.setLayout(new GridBagLayout());

		jLabel11.setText("Stop Time:  ");
		jPanel31.add(jLabel11, new GridBagConstraints());

		tfStopHours.setToolTipText("Hour (use 12 hour clock)");
		tfStopHours.setPreferredSize(new Dimension(25, 20));
		jPanel31.add(tfStopHours, new GridBagConstraints());

		jLabel21.setText(":");
		jPanel31.add(jLabel21, new GridBagConstraints());

		tfStopMinutes.setToolTipText("Minute");
		tfStopMinutes.setPreferredSize(new Dimension(25, 20));
		jPanel31.add(tfStopMinutes, new GridBagConstraints());

		jPanel51.setLayout(new GridBagLayout());

		rbStopAM.setText("AM");
		rbStopAM.setToolTipText("Must select one of AM/PM");
		buttonGroup2.add(rbStopAM);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		jPanel51.add(rbStopAM, gridBagConstraints);

		rbStopPM.setText("PM");
		rbStopPM.setToolTipText("Must select one of AM/PM");
		buttonGroup2.add(rbStopPM);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		jPanel51.add(rbStopPM, gridBagConstraints);

		jPanel31.add(jPanel51, new GridBagConstraints());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 28;
		gridBagConstraints.ipady = 12;
		gridBagConstraints.insets = new Insets(0, 10, 0, 0);
		jPanel2.add(jPanel31, gridBagConstraints);

		addButton.setText("Add Time Slot");
		addButton.setToolTipText("Add this timeslot to the list");
		jPanel4.add(addButton);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.ipadx = 31;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.insets = new Insets(17, 30, 17, 0);
		jPanel2.add(jPanel4, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 17, 0, 17);
		add(jPanel2, gridBagConstraints);

		// </editor-fold>

	}

	// Deleting is handled by TimeSlotsPanelListener
	private void deleteButtonActionPerformed(ActionEvent evt)
	{
	}

	/**
	 * Both arguments are ignored. Firing a data change on the model makes the table reread every
	 * row, which is the only refresh after an add or delete.
	 */
	public void update(Observable o, Object t) {

		// The schedule has changed, we need to update the table panel
		model.fireTableDataChanged();

	}
	// Variables declaration
	private JButton addButton;
	/**
	 * buttonGroup1 holds the start AM/PM pair and buttonGroup2 the stop pair; the add handler
	 * clears both after a successful add.
	 */
	private ButtonGroup buttonGroup1;
	private ButtonGroup buttonGroup2;
	private JCheckBox cbFriday;
	private JCheckBox cbMonday;
	private JCheckBox cbSaturday;
	private JCheckBox cbSunday;
	private JCheckBox cbThursday;
	private JCheckBox cbTuesday;
	private JCheckBox cbWednesday;
	private JButton deleteButton;
	private JLabel jLabel1;
	private JLabel jLabel11;
	private JLabel jLabel2;
	private JLabel jLabel21;
	private JPanel jPanel1;
	private JPanel jPanel11;
	private JPanel jPanel2;
	private JPanel jPanel21;
	private JPanel jPanel3;
	private JPanel jPanel31;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JPanel jPanel51;
	private JScrollPane jScrollPane1;
	private JTable jTable1;
	private JRadioButton rbStartAM;
	private JRadioButton rbStartPM;
	private JRadioButton rbStopAM;
	private JRadioButton rbStopPM;
	private JTextField tfStartHours;
	private JTextField tfStartMinutes;
	private JTextField tfStopHours;
	private JTextField tfStopMinutes;
	// End of variables declaration
	private TimeSlotsPanelListener timeSlotsPanelListener;
	/**
	 * Taken from Schedule.getSchedule() when the panel is built; adds and deletes both go through
	 * this instance.
	 */
	private Schedule schedule = Schedule.getSchedule();
	/**
	 * The model's row order must match schedule.getTimeSlots(), because deletion uses model
	 * indexes directly on that list.
	 */
	private TimeSlotTableModel model;
	/**
	 * Translates view rows back to model rows for deletion.
	 */
	private TableSorter sorter;
	private TableColumn daysColumn;
	private TableColumn startColumn;
	private TableColumn endColumn;
	private JTextField editDays = new JTextField();
	private JTextField editStart = new JTextField();
	private JTextField editStop = new JTextField();
	/**
	 * Parent component for the JOptionPane messages shown by the listener.
	 */
	private Component parent;

	class TimeSlotsPanelListener implements ActionListener {

		/**
		 * The add branch checks, in order, that a day is picked, that AM or PM is picked for both
		 * times, and that the numbers parse and form valid times. Any failure shows a message and
		 * returns before the schedule changes.
		 */
		public void actionPerformed(ActionEvent e) {
			// Every action command is printed to standard output between bars.
			System.out.println("I hear |" + e.getActionCommand() + "|");
			if (e.getActionCommand().equals("Add Time Slot")) {
				CRTime tempStart;
				CRTime tempStop;
				boolean anyDaySet = false;
				// Length 8 lets setDayFlags use indexes 1 (Sunday) to 7 (Saturday); index 0 is
				// never set.
				boolean[] tempDays = new boolean[8];


				anyDaySet = setDayFlags(tempDays);

				if (!anyDaySet) {
					// At least one day of the week must be set
					JOptionPane.showMessageDialog(parent, "You must pick at least one day of the week");
					return;
				}

				// A ButtonGroup starts empty and is cleared after each add, so no choice may be
				// selected. For example, start AM chosen with no stop choice fails the second half
				// of this test.
				if (!(rbStartAM.isSelected() || rbStartPM.isSelected()) || !(rbStopAM.isSelected() || rbStopPM.isSelected())) {
					JOptionPane.showMessageDialog(parent, "You must pick AM or PM for both the start and stop times");
					return;
				}

				// Now go get the start and stop time information and verify it without errors
				// Catch both our and the language errors


				try {
					// Both times are built before anything is added, so a bad start or stop time
					// leaves the schedule unchanged. Blank fields trim to "" and end in the
					// NumberFormatException branch.
					tempStart = new CRTime(Integer.parseInt(tfStartHours.getText().trim()),
						Integer.parseInt(tfStartMinutes.getText().trim()), rbStartAM.isSelected());

					// The third argument is true for AM; because one button of the pair is known
					// to be selected, false means PM. For example, stop fields 2 and 15 with PM
					// give new CRTime(2, 15, false).
					tempStop = new CRTime(Integer.parseInt(tfStopHours.getText().trim()),
						Integer.parseInt(tfStopMinutes.getText().trim()), rbStopAM.isSelected());


				} catch (CRTimeException crte) {
					// The CRTime message is shown unchanged, and the return leaves the form as
					// typed so the user can correct it.
					JOptionPane.showMessageDialog(parent, crte.getMessage());

					return;
				} catch (NumberFormatException nfe) {
					// Non-numeric text, or an empty field after trimming, lands here.
					JOptionPane.showMessageDialog(parent, "You must enter a valid number (1-12) in the hour and minute fields");

					return;
				}


				// For example, Monday and Wednesday checked with 9:30 AM to 10:45 AM gives days[2]
				// and days[4] true and a slot from CRTime(9, 30, true) to CRTime(10, 45, false...
				// ) only if PM is picked; with AM, CRTime(10, 45, true). The fields below are
				// reset only after this add, so every earlier return keeps the user's input.
				schedule.addTimeSlot(new TimeSlot(tempDays, tempStart, tempStop));

				// Clean up the fields
				cbSunday.setSelected(false);
				cbMonday.setSelected(false);
				cbTuesday.setSelected(false);
				cbWednesday.setSelected(false);
				cbThursday.setSelected(false);
				cbFriday.setSelected(false);
				cbSaturday.setSelected(false);
				// A grouped radio button ignores setSelected(false), so the groups are cleared.
				buttonGroup1.clearSelection();
				buttonGroup2.clearSelection();
				tfStartHours.setText("");
				tfStartMinutes.setText("");
				tfStopHours.setText("");
				tfStopMinutes.setText("");
			} else if (e.getActionCommand().equals("Delete Selected Time Slot(s)")) {
				// Delete the selected time slot(s)

				System.out.println("I'm deleting a time slot over here");
				// An empty selection gives an empty array, so the loop does nothing.
				int[] selected = jTable1.getSelectedRows();
				// The selected rows are walked from last to first. Each one is mapped to a model
				// index, the slot at that index in schedule.getTimeSlots() is fetched, and that
				// slot object is removed from the schedule.
				for (int i = selected.length - 1; i >= 0; i--) {
					// First translate the selected row to the real row index
					int realIndex = sorter.map(selected[i]);
					schedule.removeTimeSlot((TimeSlot) schedule.getTimeSlots().get(realIndex));
				}

			}
		}
	}

	/**
	 * This helper method runs through the timeslot panel and sets
	 * up the corresponding flags in the timeslot
	 * @param tempdays day flags, indexed 1 (Sunday) to 7 (Saturday)
	 * @return true if any day has been set
	 */
	private boolean setDayFlags(boolean[] tempdays) {
		// Entries are only ever set to true and never cleared, so the caller must pass a fresh
		// all-false array, as the add branch does with new boolean[8]. For example, Tuesday and
		// Friday checked set indexes 3 and 6 and return true; with no box checked the array is
		// unchanged and the result is false.
		boolean result = false;
		if (cbSunday.isSelected()) {
			result = true;
			tempdays[1] = true;
		}
		if (cbMonday.isSelected()) {
			result = true;
			tempdays[2] = true;
		}
		if (cbTuesday.isSelected()) {
			result = true;
			tempdays[3] = true;
		}
		if (cbWednesday.isSelected()) {
			result = true;
			tempdays[4] = true;
		}
		if (cbThursday.isSelected()) {
			result = true;
			tempdays[5] = true;
		}
		if (cbFriday.isSelected()) {
			result = true;
			tempdays[6] = true;
		}
		if (cbSaturday.isSelected()) {
			result = true;
			tempdays[7] = true;
		}
		return result;

	}
}
