/*
 * Value type for a room, identified by building plus room name; capacity is carried but left out
 * of equals, hashCode and the ordering.
 */
package resources;

import java.io.Serializable;

/**
 *  Class:        Classroom.java
 *  Description:  A room that courses can be scheduled in.
 */
public class Classroom implements Serializable, Comparable {
	static final long serialVersionUID = 911L;
	private String building;
	private String roomName;
	private int capacity;

	public Classroom(String building, String roomName, int capacity) {
		this.building = building;
		this.roomName = roomName;
		this.capacity = capacity;
	}

	public String getBuilding() {
		return building;
	}

	public String getRoomName() {
		return roomName;
	}

	public int getCapacity() {
		return capacity;
	}

	/**
	 * Sorted by building, then room, so the " " building of TBA comes first.
	 */
	public int compareTo(Object o) {
		Classroom other = (Classroom) o;
		int result = building.compareTo(other.building);
		return result != 0 ? result : roomName.compareTo(other.roomName);
	}

	public boolean equals(Object o) {
		return o instanceof Classroom && building.equals(((Classroom) o).building)
			&& roomName.equals(((Classroom) o).roomName);
	}

	public int hashCode() {
		// The newline separator keeps ("A", "BC") and ("AB", "C") from hashing alike; capacity is
		// left out, as in equals.
		return (building + "\n" + roomName).hashCode();
	}

	public String toString() {
		// Trims each part and the result, so the room (" ", "TBA") prints as just "TBA".
		return (building.trim() + " " + roomName.trim()).trim();
	}
}
