package resources;

/**
 *  Interface:    Constants.java
 *  Description:  The constants shared by the classes that implement it. The code
 *  names none yet, so it holds none.
 */
public interface Constants {
}
