/*
 * Handles the File and Help menu commands against the one shared Schedule: starting afresh,
 * opening and saving .crs files, exporting CSV, exiting, and showing help or loading an example.
 * actionPerformed picks the branch by the item's action command. Every path that could drop
 * unsaved work goes through checkForSave first. That method may call save, which falls back to
 * saveAs when the schedule has no chosen file yet. saveFile and openFile write or read the whole
 * Schedule by Java serialization. They then record the file's name and directory on the schedule
 * and refresh the frame title.
 */
package application;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import resources.CRTime;
import resources.CRTimeException;
import resources.Classroom;
import resources.Course;
import resources.Professor;
import resources.SchedCourse;
import resources.TimeSlot;

/**
 *  Class:        HandlerMenu.java
 *  Description:  The listener of the File and Help menu items, chosen by their
 *  action commands. A .crs file holds the serialized Schedule.
 */
public class HandlerMenu implements ActionListener {

   /**
    * The owner of every dialog shown here, the window whose title updateTitle sets, and the window
    * that Exit disposes.
    */
   private ClassroomSchedulerFrame frame;
   /**
    * The field is never reassigned, so New and Open change this same object through resetSchedule
    * rather than swapping it.
    */
   private Schedule schedule = Schedule.getSchedule();

   public HandlerMenu(ClassroomSchedulerFrame frame) {
      this.frame = frame;
   }

   /**
    * Each branch matches a menu item's exact text, so renaming an item means changing its string
    * here. A command that matches no branch does nothing.
    */
   public void actionPerformed(ActionEvent e) {
      String command = e.getActionCommand();
      if (command.equals("New")) {
         if (checkForSave()) {
            // Clears the schedule with no loaded schedule and no name. Clearing the changed flag
            // afterwards keeps the empty schedule from asking to be saved.
            schedule.resetSchedule(null, null);
            schedule.setChanged(false);
            updateTitle();
         }
      } else if (command.equals("Open...")) {
         if (checkForSave()) {
            File file = chooseFile("crs", false);
            if (file != null) {
               openFile(file);
            }
         }
      } else if (command.equals("Save")) {
         save();
      } else if (command.equals("Save As...")) {
         saveAs();
      } else if (command.equals("Export CSV (spreadsheet)...")) {
         // The chooser opens in save mode, so ".csv" is appended when missing. An export does not
         // touch the changed flag or the schedule's name.
         File file = chooseFile("csv", true);
         try {
            if (file != null) {
               schedule.exportCsv(file);
            }
         } catch (Exception ex) {
            JOptionPane.showMessageDialog(frame, "Could not export " + file + ": " + ex.getMessage());
         }
      } else if (command.equals("Exit")) {
         if (checkForSave()) {
            frame.dispose();
            // Ends the whole JVM after the frame is released. It is reached only when checkForSave
            // allowed it.
            System.exit(0);
         }
      } else if (command.equals("How to Use")) {
         new Overview(frame, true).setVisible(true);
      } else if (command.equals("Example Schedule")) {
         try {
            // A CRTimeException from a CRTime constructor stops the example partway; anything
            // already added stays in the schedule.
            addExample();
         } catch (CRTimeException crte) {
            JOptionPane.showMessageDialog(frame, crte.getMessage());
         }
      } else if (command.equals("About")) {
         JOptionPane.showMessageDialog(frame, "Classroom Scheduler\n\nAn assistant for scheduling a department's"
            + " professors, classrooms, time slots\nand course sections, showing the schedule's conflicts"
            + " and summary.", "About", JOptionPane.INFORMATION_MESSAGE);
      }
   } // actionPerformed(ActionEvent)

   /**
    * Asks whether to save unsaved changes: true when the caller may go on, false when the user
    * cancelled or the save did not happen.
    */
   public boolean checkForSave() {
      // With nothing unsaved there is no question to ask, so the caller goes on at once.
      if (!schedule.getChanged()) {
         return true;
      }
      int answer = JOptionPane.showConfirmDialog(frame, "Save the changes to " + schedule.getScheduleName() + "?",
         "Classroom Scheduler", JOptionPane.YES_NO_CANCEL_OPTION);
      if (answer == JOptionPane.YES_OPTION) {
         // Yes only counts as done when the save really happens. A cancelled Save As returns
         // false, so New, Open or Exit stops.
         return save();
      }
      // No lets the caller go on. Cancel, or closing the dialog (CLOSED_OPTION, which is not
      // NO_OPTION), returns false.
      return answer == JOptionPane.NO_OPTION;
   } // checkForSave()

   private boolean save() {
      // A schedule still under the default name has never been saved to a chosen file, so Save
      // asks for one.
      if (schedule.getScheduleName().equals(Schedule.DEFAULT_FILE_NAME)) {
         return saveAs();
      }
      // Otherwise it rewrites the file that the last save or open recorded in the name and
      // directory.
      return saveFile(new File(schedule.getDirectory(), schedule.getScheduleName()));
   } // save()

   private boolean saveAs() {
      File file = chooseFile("crs", true);
      // Short-circuits, so a cancelled chooser returns false without writing anything.
      return file != null && saveFile(file);
   } // saveAs()

   /**
    * A file chosen for opening, or for saving with the extension added when missing; null when
    * cancelled.
    */
   private File chooseFile(String extension, boolean forSave) {
      // Starts in the directory of the last save or open.
      JFileChooser chooser = new JFileChooser(schedule.getDirectory());
      chooser.setFileFilter(new FileNameExtensionFilter("*." + extension, extension));
      int result = forSave ? chooser.showSaveDialog(frame) : chooser.showOpenDialog(frame);
      if (result != JFileChooser.APPROVE_OPTION) {
         return null;
      }
      File file = chooser.getSelectedFile();
      // The check is case-sensitive. Saving as "fall" gives "fall.crs", "fall.crs" stays as it is,
      // and "FALL.CRS" becomes "FALL.CRS.crs". Opening never changes the name.
      if (forSave && !file.getName().endsWith("." + extension)) {
         file = new File(file.getPath() + "." + extension);
      }
      return file;
   } // chooseFile(String, boolean)

   boolean saveFile(File file) {
      // Writes the Schedule and everything it references. try-with-resources closes the stream
      // even when writing fails.
      try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
         out.writeObject(schedule);
      } catch (Exception e) {
         JOptionPane.showMessageDialog(frame, "Could not save " + file + ": " + e.getMessage());
         // On failure the name, directory and changed flag are left alone, so the schedule still
         // counts as unsaved and the caller stops.
         return false;
      }
      // Recording the name and directory makes the next Save write here without asking.
      schedule.setScheduleName(file.getName());
      schedule.setDirectory(file.getAbsoluteFile().getParent());
      schedule.setChanged(false);
      updateTitle();
      return true;
   } // saveFile(File)

   void openFile(File file) {
      Schedule loaded;
      try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
         // A file holding some other class fails this cast, and the ClassCastException is reported
         // like any read error, leaving the current schedule untouched.
         loaded = (Schedule) in.readObject();
      } catch (Exception e) {
         JOptionPane.showMessageDialog(frame, "Could not open " + file + ": " + e.getMessage());
         return;
      }
      // The loaded object goes to resetSchedule together with the file's name; only after a
      // successful read is the shared schedule changed.
      schedule.resetSchedule(loaded, file.getName());
      schedule.setDirectory(file.getAbsoluteFile().getParent());
      updateTitle();
   } // openFile(File)

   private void updateTitle() {
      // The title shows the file name followed by the text from schedule.updated(), refreshed
      // after each New, save and open.
      frame.setTitle("Classroom Scheduler: " + schedule.getScheduleName() + schedule.updated());
   } // updateTitle()

   /**
    * Mixes a small example into the schedule: full-time and adjunct professors, rooms, time slots
    * and sections, scheduled with a room clash and a professor clash to examine.
    */
   void addExample() throws CRTimeException {
      // Status 1 is shown as Full Time and 2 as Adjunct, as in ProfessorsPanel.
      Professor baker = new Professor("Ann", "Baker", 1);
      Professor diaz = new Professor("Carl", "Diaz", 1);
      Professor hall = new Professor("Gary", "Hall", 2);
      Professor jones = new Professor("Ivy", "Jones", 2);
      Professor staff = new Professor(" ", " STAFF", 2);
      Classroom main101 = new Classroom("Main", "101", 30);
      Classroom main102 = new Classroom("Main", "102", 25);
      Classroom sci210 = new Classroom("Science", "210", 40);
      Classroom tba = new Classroom(" ", "TBA", 0);
      // The third CRTime argument is true for the morning times and false for 1:00 and 2:15.
      TimeSlot mwf9 = slot("MWF", new CRTime(9, 0, true), new CRTime(9, 50, true));
      TimeSlot mwf10 = slot("MWF", new CRTime(10, 0, true), new CRTime(10, 50, true));
      TimeSlot tr930 = slot("TR", new CRTime(9, 30, true), new CRTime(10, 45, true));
      TimeSlot tr1 = slot("TR", new CRTime(1, 0, false), new CRTime(2, 15, false));
      // The online slot comes from setOnline and is not built from day letters.
      TimeSlot online = new TimeSlot().setOnline();
      Professor[] professors = {baker, diaz, hall, jones, staff};
      Classroom[] classrooms = {main101, main102, sci210, tba};
      TimeSlot[] timeSlots = {mwf9, mwf10, tr930, tr1, online};
      // Professors, rooms and slots go in before the sections that refer to them.
      for (int i = 0; i < professors.length; i++) {
         schedule.addProfessor(professors[i]);
      }
      for (int i = 0; i < classrooms.length; i++) {
         schedule.addClassroom(classrooms[i]);
      }
      for (int i = 0; i < timeSlots.length; i++) {
         schedule.addTimeSlot(timeSlots[i]);
      }
      // Hall's CSC101 02 shares Main 101 with CSC101 01, and Baker teaches CSC101 01 and CSC201 01
      // at once.
      Object[][] sections = {
         {new Course("CSC", "101", "", "01", "Intro to Computing", 3), baker, main101, mwf9, "10101", ""},
         {new Course("CSC", "101", "", "02", "Intro to Computing", 3), hall, main101, mwf9, "10102", ""},
         {new Course("CSC", "201", "", "01", "Data Structures", 3), baker, main102, mwf9, "10201", ""},
         {new Course("CSC", "301", "", "01", "Algorithms", 3), diaz, sci210, tr930, "10301", ""},
         {new Course("MTH", "151", "", "01", "Calculus I", 4), jones, sci210, tr1, "20151", "Meets in the lab"},
         {new Course("CSC", "110", "W", "1", "Web Design", 3), diaz, tba, online, "10110", ""},
         {new Course("CSC", "490", "", "01", "Senior Project", 3), staff, tba, mwf10, "10490", ""},
         {new Course("CSC", "220", "", "01", "Databases", 3), diaz, main102, mwf10, "", ""}};
      // Every row's course is added, the last one included.
      for (int i = 0; i < sections.length; i++) {
         schedule.addCourse((Course) sections[i][0]);
      }
      // Stopping one row short leaves CSC 220 Databases as a course that is never scheduled, so it
      // stays available in the Schedule a Course form.
      for (int i = 0; i < sections.length - 1; i++) {
         Object[] s = sections[i];
         // Each row holds course, professor, classroom, time slot, CRN and note, in the order
         // SchedCourse's constructor takes them.
         schedule.addSchedCourse(new SchedCourse((Course) s[0], (Professor) s[1], (Classroom) s[2],
            (TimeSlot) s[3], (String) s[4], (String) s[5]));
      }
   } // addExample()

   /** A time slot on the days named by their letters, e.g. "MWF". */
   private TimeSlot slot(String days, CRTime start, CRTime stop) {
      // Slot 0 is the target of any letter missing from the string; slots 1 to 7 follow the
      // letters' order.
      boolean[] flags = new boolean[8];
      for (int i = 0; i < days.length(); i++) {
         // For "MWF": M is at index 1, giving flags[2]; W at 3 gives flags[4]; F at 5 gives
         // flags[6]. A letter not in the string gives indexOf -1 and lands in flags[0].
         flags["NMTWRFS".indexOf(days.charAt(i)) + 1] = true;
      }
      return new TimeSlot(flags, start, stop);
   } // slot(String, CRTime, CRTime)

} // HandlerMenu
