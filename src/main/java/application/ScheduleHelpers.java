/*
 * Declares an empty public class in the application package.
 */
package application;

public class ScheduleHelpers {
}
