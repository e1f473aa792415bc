/*
 * Tests the time slot panel: adding through its day boxes, hour and minute fields and AM/PM
 * radios, rejecting wrong entries with a message, and deleting rows while the table is sorted. It
 * also tests TableSorter directly on a plain table model. The panel and its add button are looked
 * up once through the shared main window, so the form keeps state between tests; enter resets
 * every time field and both AM radios.
 */
package panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import application.Schedule;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.Before;
import org.junit.Test;

import resources.TimeSlot;

public class TimeSlotsPanelTest {
	private Schedule schedule = Schedule.getSchedule();
	/**
	 * Ui.find starts the application on first use, so every instance of this class gets the same
	 * panel.
	 */
	private TimeSlotsPanel panel = (TimeSlotsPanel) Ui.find(TimeSlotsPanel.class);
	private JButton addButton = (JButton) Ui.find(panel, JButton.class, "Add Time Slot");

	@Before
	public void reset() {
		schedule.resetSchedule(null, null);
	}

	/**
	 * Both AM radios are set each time, so a group cleared by an earlier step does not carry over.
	 */
	private void enter(String startHours, String startMinutes, String stopHours, String stopMinutes) throws Exception {
		((JTextField) Ui.field(panel, "tfStartHours")).setText(startHours);
		((JTextField) Ui.field(panel, "tfStartMinutes")).setText(startMinutes);
		((JTextField) Ui.field(panel, "tfStopHours")).setText(stopHours);
		((JTextField) Ui.field(panel, "tfStopMinutes")).setText(stopMinutes);
		((JRadioButton) Ui.field(panel, "rbStartAM")).setSelected(true);
		((JRadioButton) Ui.field(panel, "rbStopAM")).setSelected(true);
	}

	@Test
	public void addButtonAddsTheTimeSlotAfterTbaAndOnline() throws Exception {
		((JCheckBox) Ui.field(panel, "cbMonday")).setSelected(true);
		((JCheckBox) Ui.field(panel, "cbWednesday")).setSelected(true);
		enter("9", "00", "9", "50");
		Ui.click(addButton);
		// A reset schedule holds two slots; the new one is appended as the third.
		assertEquals(3, schedule.getTimeSlots().size());
		assertEquals("MW 9:00 AM-9:50 AM", schedule.getTimeSlots().get(2).toString());
		JTable table = (JTable) Ui.find(panel, JTable.class, null);
		assertEquals(3, table.getRowCount());
		assertEquals("MW", table.getValueAt(2, 0));
		// A successful add clears the time fields and unticks the day boxes.
		assertEquals("", ((JTextField) Ui.field(panel, "tfStartHours")).getText());
		assertTrue(!((JCheckBox) Ui.field(panel, "cbMonday")).isSelected());
	}

	@Test
	public void wrongEntriesShowTheirMessageAndAddNothing() throws Exception {
		enter("9", "00", "9", "50");
		// No day box is ticked yet, so the day check fails before any time is read.
		assertTrue(Ui.clickForMessage(addButton).contains("at least one day"));
		((JCheckBox) Ui.field(panel, "cbFriday")).setSelected(true);
		// Empty start hours fail as not a number.
		enter("", "00", "9", "50");
		assertTrue(Ui.clickForMessage(addButton).contains("valid number"));
		// 13 is outside the hour range.
		enter("9", "00", "13", "50");
		assertTrue(Ui.clickForMessage(addButton).contains("1 to 12"));
		enter("9", "00", "9", "50");
		((ButtonGroup) Ui.field(panel, "buttonGroup2")).clearSelection();
		assertTrue(Ui.clickForMessage(addButton).contains("AM or PM"));
		// None of the rejected entries added a slot.
		assertEquals(2, schedule.getTimeSlots().size());
	}

	@Test
	public void deleteRemovesTheSelectedRowsOfTheSortedTable() throws Exception {
		schedule.addTimeSlot(resources.TimeRulesTest.slot("MWF", 9, 0, 9, 50));
		schedule.addTimeSlot(resources.TimeRulesTest.slot("TR", 1, 0, 2, 15));
		JTable table = (JTable) Ui.find(panel, JTable.class, null);
		((TableSorter) table.getModel()).sortByColumn(0);
		// sorted by days: MWF, ONLINE, TBA, TR
		table.setRowSelectionInterval(0, 0);
		// View rows 0 and 2 are MWF and TBA; the delete must map view rows to model rows through
		// the sorter, or other slots would be removed.
		table.addRowSelectionInterval(2, 2);
		Ui.click((JButton) Ui.find(panel, JButton.class, "Delete Selected Time Slot(s)"));
		assertEquals(2, schedule.getTimeSlots().size());
		assertEquals("ONLINE", schedule.getTimeSlots().get(0).toString());
		assertEquals("TR 1:00 PM-2:15 PM", ((TimeSlot) schedule.getTimeSlots().get(1)).toString());
		// The sorted view also shows ONLINE first; the sort is then turned off with column -1 so
		// later tests see the unsorted order.
		assertEquals("ONLINE", table.getValueAt(0, 0));
		((TableSorter) table.getModel()).sortByColumn(-1);
	}

	@Test
	public void tableSorterSortsEmptyCellsFirstAndKeepsItsSort() {
		DefaultTableModel model = new DefaultTableModel(new Object[][] {{"b", 2}, {"a", null}, {"c", 1}},
			new Object[] {"name", "number"});
		TableSorter sorter = new TableSorter(model);
		// Before any sort, each view row maps to the same model row.
		assertEquals(2, sorter.map(2));
		// Sorting the number column puts the null first, then 1, then 2: rows a, c, b.
		sorter.sortByColumn(1);
		assertEquals("a c b", sorter.getValueAt(0, 0) + " " + sorter.getValueAt(1, 0) + " " + sorter.getValueAt(2, 0));
		// View row 0 shows a, which is model row 1.
		assertEquals(1, sorter.map(0));
		// A row added to the model is sorted in under the kept column: 0 falls after the null and
		// before 1.
		model.addRow(new Object[] {"d", 0});
		assertEquals("a d c b", sorter.getValueAt(0, 0) + " " + sorter.getValueAt(1, 0) + " "
			+ sorter.getValueAt(2, 0) + " " + sorter.getValueAt(3, 0));
		// View row 1 now shows d, the new model row 3.
		assertEquals(3, sorter.map(1));
	}
}
