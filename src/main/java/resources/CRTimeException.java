/*
 * Checked exception that CRTime's constructor throws for an hour outside 1 to 12 or minutes
 * outside 0 to 59.
 */
package resources;

/**
 *  Class:        CRTimeException.java
 *  Description:  Thrown for a time that is not on a 12 hour clock; the message
 *  tells the user what is wrong.
 */
public class CRTimeException extends Exception {
	static final long serialVersionUID = 911L;

	public CRTimeException(String message) {
		super(message);
	}
}
