/*
 * Wraps another table model and presents its rows in the order of one column, keeping an array of
 * model row numbers in view order. A double-click on a header picks the column. Any change event
 * from the wrapped model rebuilds the order with that same column and redraws. Callers that act on
 * selected rows must turn view rows into model rows with map.
 */
package panels;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 *  A table model that shows the rows of the model it wraps sorted by one column.
 *  It keeps its sort when the wrapped model's data change, and map turns a
 *  view row into the wrapped model's row.
 **/
public class TableSorter extends AbstractTableModel implements TableModelListener {
	private TableModel model;
	/** The model row shown at each view row. */
	private Integer[] indexes = new Integer[0];
	/**
	 * At -1 no column is chosen, and rows keep the wrapped model's order.
	 */
	private int sortColumn = -1;

	public TableSorter(TableModel model) {
		this.model = model;
		model.addTableModelListener(this);
		sort();
	}

	public int map(int viewRow) {
		// A view row outside the array throws ArrayIndexOutOfBoundsException.
		return indexes[viewRow].intValue();
	}

	/** Sorts by the column, empty cells first. */
	public void sortByColumn(int column) {
		sortColumn = column;
		sort();
		fireTableDataChanged();
	}

	private void sort() {
		// Rebuilt at the wrapped model's current size, so added or removed rows are picked up.
		indexes = new Integer[model.getRowCount()];
		for (int i = 0; i < indexes.length; i++) {
			indexes[i] = Integer.valueOf(i);
		}
		if (sortColumn < 0) {
			return;
		}
		// Arrays.sort on objects is stable, so rows with equal values keep their model order. Each
		// double-click sorts ascending again; there is no reverse order.
		Arrays.sort(indexes, new Comparator() {
			public int compare(Object o1, Object o2) {
				Object v1 = model.getValueAt(((Integer) o1).intValue(), sortColumn);
				Object v2 = model.getValueAt(((Integer) o2).intValue(), sortColumn);
				if (v1 == null || v2 == null) {
					// A null sorts before any value, and two nulls count as equal.
					return (v1 == null ? 0 : 1) - (v2 == null ? 0 : 1);
				} else if (v1 instanceof Comparable && v1.getClass() == v2.getClass()) {
					// Values of one Comparable class use their natural order, so Integers compare
					// as numbers.
					return ((Comparable) v1).compareTo(v2);
				}
				// Values of mixed classes compare as text, so an Integer 25 against the String
				// "TBA" compares "25" with "TBA".
				return v1.toString().compareTo(v2.toString());
			}
		});
	}

	/** Sorts by a column when its header is double-clicked. */
	public void addMouseListenerToHeaderInTable(final JTable table) {
		table.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// columnAtPoint gives -1 outside any column, and that -1 passes through the
				// conversion, so the check skips it. The conversion handles columns the user has
				// dragged into a new order.
				int column = table.convertColumnIndexToModel(table.getTableHeader().columnAtPoint(e.getPoint()));
				if (e.getClickCount() == 2 && column >= 0) {
					sortByColumn(column);
				}
			}
		});
	}

	public void tableChanged(TableModelEvent e) {
		// Every change, whatever the event says, leads to a full sort with the same column and a
		// full redraw.
		sort();
		fireTableDataChanged();
	}

	public int getRowCount() {
		return indexes.length;
	}

	public int getColumnCount() {
		return model.getColumnCount();
	}

	public String getColumnName(int column) {
		return model.getColumnName(column);
	}

	public Class getColumnClass(int column) {
		return model.getColumnClass(column);
	}

	public Object getValueAt(int row, int column) {
		// The view row is turned into the model row before the wrapped model is read.
		return model.getValueAt(map(row), column);
	}
}
