/*
 * Value type for a professor, identified by first and last name; status is stored but left out of
 * equals, hashCode and the ordering.
 */
package resources;

import java.io.Serializable;

/**
 *  Class:        Professor.java
 *  Description:  A professor who can be scheduled. Status 1 is full time,
 *  2 adjunct, and 3 marks the Summary's totals rows.
 */
public class Professor implements Serializable, Comparable {
	static final long serialVersionUID = 911L;
	private String firstName;
	private String lastName;
	private int status;

	public Professor(String firstName, String lastName, int status) {
		this.firstName = firstName;
		this.lastName = lastName;
		this.status = status;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Sorted by last name, then first name, so " STAFF" comes first.
	 */
	public int compareTo(Object o) {
		Professor other = (Professor) o;
		int result = lastName.compareTo(other.lastName);
		return result != 0 ? result : firstName.compareTo(other.firstName);
	}

	public boolean equals(Object o) {
		return o instanceof Professor && firstName.equals(((Professor) o).firstName)
			&& lastName.equals(((Professor) o).lastName);
	}

	public int hashCode() {
		// The newline separator keeps different splits of the same letters from hashing alike, and
		// status is left out, as in equals.
		return (firstName + "\n" + lastName).hashCode();
	}

	public String toString() {
		// Trims each part and the result, so blank-padded names such as (" ", " STAFF") print as
		// "STAFF".
		return (firstName.trim() + " " + lastName.trim()).trim();
	}
}
