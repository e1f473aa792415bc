/*
 * Serializable type with no fields or methods beyond its serial version.
 */
package resources;

import java.io.Serializable;

/**
 *  Class:        Textbook.java
 *  Description:  A textbook of the schedule's book list, which .crs files keep.
 */
public class Textbook implements Serializable {
	static final long serialVersionUID = 911L;
}
