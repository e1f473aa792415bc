/*
 * Fills ResourcePanel with the schedule's classrooms: building, room name and a whole-number
 * capacity.
 */
package panels;

import java.util.ArrayList;

import javax.swing.JTextField;

import resources.Classroom;

/**
 *  Rooms panel is used to enter, list and delete the classrooms to schedule.
 **/
public class RoomsPanel extends ResourcePanel {
	private JTextField tfBuilding;
	private JTextField tfRoomName;
	private JTextField tfCapacity;

	public RoomsPanel() {
		super(new String[] {"Building", "Room", "Capacity"}, "Delete Selected Classroom(s)");
		tfBuilding = addField("Building:");
		tfRoomName = addField("Room:");
		tfCapacity = addField("Capacity:");
		addButton("Add Classroom");
	}

	protected ArrayList getList() {
		return schedule.getClassrooms();
	}

	protected Object getCell(Object item, int column) {
		Classroom room = (Classroom) item;
		if (column == 0) {
			return room.getBuilding();
		}
		// Capacity is boxed as an Integer, so sorting puts 25 before 100; as text, "100" would
		// come first.
		return column == 1 ? room.getRoomName() : Integer.valueOf(room.getCapacity());
	}

	protected void removeItem(Object item) {
		schedule.removeClassroom((Classroom) item);
	}

	protected boolean addItem() {
		// The building may be left blank; only the room's name is required.
		if (tfRoomName.getText().trim().equals("")) {
			return wrongEntry("You must enter the room's name");
		}
		// Blank or non-numeric text gives -1 and is refused. A capacity of zero is accepted.
		if (number(tfCapacity) < 0) {
			return wrongEntry("You must enter the capacity as a whole number");
		}
		schedule.addClassroom(new Classroom(tfBuilding.getText().trim(), tfRoomName.getText().trim(),
			number(tfCapacity)));
		return true;
	}
}
