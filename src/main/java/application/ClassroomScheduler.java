package application;

import resources.Constants;

/**
 *  Class:         ClassroomScheduler.java
 *  Package:        application
 *
 *  This is the top-level class of the Classroom Scheduler Swing
 *  application. It initializes the JFrame for the application by
 *  calling the JFrame's constructor (per the JFrame API).
 *
 */

public class ClassroomScheduler implements Constants {

    static ClassroomScheduler theApp;
    private static ClassroomSchedulerFrame schedulerFrame;
    private String title = "Classroom Scheduler";
    private Schedule schedule;

//-----------------------------------------------------------------------------

    /**
     *  Entry point: creates the application and initializes it.
     */

    public static void main(String args[]) {
        // Any exception while building or initializing is only printed, and main then returns
        // without a frame.
        try {
            theApp = new ClassroomScheduler();
            theApp.init();
        }
        catch(Exception e) {
            System.out.println(e);
            e.printStackTrace();
        }
    }

//-----------------------------------------------------------------------------

    /**
     *  Loads the schedule and creates the main frame titled with its name.
     */

    public void init() {
        // The schedule has to be loaded before the frame is built, because the title uses its name
        // and updated() text.
        schedule = Schedule.getSchedule();
        schedulerFrame = new ClassroomSchedulerFrame(title + ": " + schedule.getScheduleName() + schedule.updated());
    }

//-----------------------------------------------------------------------------

    public static ClassroomSchedulerFrame getFrame() {
        // This is null until init() has created the frame.
        return(schedulerFrame);
    } // getFrame

//-----------------------------------------------------------------------------

}   // ClassroomScheduler
