/*
 * Table model for the shared schedule's time slots, read from its live list on every call. Slots
 * with no start time show the text of toTimeString in the Days column.
 */
package panels;

import application.Schedule;

import javax.swing.table.AbstractTableModel;

import resources.TimeSlot;

/**
 *  The table model of the schedule's time slots: days, start and end. A TBA or
 *  online slot shows its name as its days and has no times.
 **/
public class TimeSlotTableModel extends AbstractTableModel {
	private static final String[] COLUMNS = {"Days", "Start", "End"};

	public int getRowCount() {
		return Schedule.getSchedule().getTimeSlots().size();
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	public Object getValueAt(int row, int column) {
		TimeSlot slot = (TimeSlot) Schedule.getSchedule().getTimeSlots().get(row);
		if (column == 0) {
			// A slot with no start shows its toTimeString text under Days; the rest show their
			// days.
			return slot.getStart() == null ? slot.toTimeString() : slot.toDaysString();
		}
		// The CRTime objects are returned as they are, and those of a slot without times are null.
		// The sorter puts such null cells first.
		return column == 1 ? slot.getStart() : slot.getStop();
	}
}
