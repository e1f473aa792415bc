package application;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URI;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import panels.CoursesPanel;
import panels.ModifySchedule;
import panels.ProfessorsPanel;
import panels.RoomsPanel;
import panels.ScheduleConflicts;
import panels.ScheduleCoursePanel;
import panels.ScheduleSummary;
import panels.TimeSlotsPanel;
import panels.ViewCharts;

/**
 *  Class:        ClassroomSchedulerFrame.java
 *  Description:  The main window of the application, holding the menus
 *  and the tabbed panels.
 *
 */
public class ClassroomSchedulerFrame extends JFrame {

   private HandlerMenu handlerMenu;  // handler for Menu events
   private JTabbedPane tabPane;

   public ClassroomSchedulerFrame(String title) {
      super(title);
      // The menu handler has to exist before the menus attach it to their items and before
      // WindowHandler asks it to check for a save.
      handlerMenu = new HandlerMenu(this);
      // The window stays open on close unless WindowHandler's save check lets it shut down.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      changeTheIcon();
      setupJFrame();
      addMenusToFrame();
      addPanelsToFrame();
      setVisible(true);
      requestFocus();
      // A resize below 700 x 540 raises only the dimension that is too small: for example,
      // 900 x 500 becomes 900 x 540.
      addComponentListener(new ComponentAdapter() {
         @Override
         public void componentResized(ComponentEvent evt) {
            Dimension d = getSize();
            if (d.getWidth() < 700.0 || d.getHeight() < 540.0) {
               setSize(new Dimension(Math.max(d.width, 700), Math.max(d.height, 540)));
            } // if
         } // componentResized
      });
   } // ClassroomSchedulerFrame(String)

/////////////////////////////////////////////////////////

   /**
    * Changes the default icon from the java coffee cup to something less
    * geeky.
    */
   private void changeTheIcon() {
      final URL codeBase = ClassroomSchedulerFrame.class.getProtectionDomain().getCodeSource().getLocation();
      String basePath = codeBase.toString();
      System.out.println("Path to base class: " + basePath);
      // Now strip off "file:" from the front and decode escapes such as %20
      basePath = URI.create(basePath).getPath();
      System.out.println("Path after removing 'file:': " + basePath);
      final String iconPath = basePath + "images/schedulerIcon.gif";
      ImageIcon img;
      // When running from a jar, the path contains the jar name, so the icon is read as a
      // class-path resource. Otherwise it is read from the images folder under the class
      // directory.
      if (basePath.indexOf(".jar") > 0) {
         final ClassLoader cl = getClass().getClassLoader();
         // The icon has to be packaged at images/schedulerIcon.gif inside the jar.
         img = new ImageIcon(cl.getResource("images/schedulerIcon.gif"));
      } else {
         img = new ImageIcon(iconPath);
      }
      setIconImage(img.getImage());
   } // changeTheIcon()

/////////////////////////////////////////////////////////

   private void setupJFrame() {
/////////////////////////////////////////////////////////
//    WARNING THESE DIMENSIONS MEAN NOTHING UNTIL WE ARE IN A
//    LAYOUT MANAGER.  ONLY LAYOUT MANAGERS LIKE THE GRID BAG ALLOW
//    THE PANELS TO RESIZE TO FIT THE CONTAINER THEY ARE PLACED IN
      Toolkit theKit = this.getToolkit();
      Dimension wndSize = theKit.getScreenSize();
      setSize(new Dimension(760,575));
      //center the window on the screen
      setBounds((wndSize.width - 760)/2,(wndSize.height - 575)/2,760,575);
/////////////////////////////////////////////////////////

      addWindowListener(new WindowHandler());
      setVisible(true);
   } // setupJFrame()

/////////////////////////////////////////////////////////

   private void addMenusToFrame() {
      final JMenuBar menuBar = new JMenuBar();
      final JMenu fileMenu = new JMenu("File");
      JMenuItem item;
      fileMenu.add(item = new JMenuItem("New"));
      item.addActionListener(handlerMenu);
      fileMenu.add(item = new JMenuItem("Open..."));
      item.addActionListener(handlerMenu);
      fileMenu.add(item = new JMenuItem("Save"));
      item.addActionListener(handlerMenu);
      fileMenu.add(item = new JMenuItem("Save As..."));
      item.addActionListener(handlerMenu);
      fileMenu.add(item = new JMenuItem("Export CSV (spreadsheet)..."));
      item.addActionListener(handlerMenu);
      fileMenu.add(item = new JMenuItem("Exit"));
      item.addActionListener(handlerMenu);
      fileMenu.setMnemonic('F');
      final JMenu helpMenu = new JMenu("Help");
      helpMenu.add(item = new JMenuItem("How to Use"));
      item.addActionListener(handlerMenu);
      helpMenu.add(item = new JMenuItem("Example Schedule"));
      item.addActionListener(handlerMenu);
      helpMenu.add(item = new JMenuItem("About"));
      item.addActionListener(handlerMenu);
      menuBar.add(fileMenu);
      menuBar.add(helpMenu);
      // The menu bar sits in the content pane's NORTH area, and the tab pane takes CENTER.
      getContentPane().add(menuBar, BorderLayout.NORTH);
   } // addMenusToFrame()

/////////////////////////////////////////////////////////

   private void addPanelsToFrame() {
      tabPane  = new JTabbedPane();
// Create an internal tab panel for the Schedulable Resources (Classrooms, Timeslots etc).
      final JTabbedPane resourceTabPane = new JTabbedPane(JTabbedPane.LEFT);
// Create the conflict panel show the user conflicts and warnings.
// Create tabs with the content panels and names for the schedulable resources pane.
      final ScheduleConflicts conflictsPanel = new ScheduleConflicts();
      final ProfessorsPanel professorsPanel = new ProfessorsPanel();
      final RoomsPanel roomsPanel = new RoomsPanel();
      final TimeSlotsPanel timeSlotsPanel = new TimeSlotsPanel(this);
      final CoursesPanel  coursesPanel = new CoursesPanel();
      @SuppressWarnings("unused")
      final ScheduleCoursePanel scpPanel = new ScheduleCoursePanel(this);
      resourceTabPane.addTab("Professors",professorsPanel);
      resourceTabPane.addTab("Classrooms", roomsPanel);
      resourceTabPane.addTab("Time Slots",timeSlotsPanel);
      resourceTabPane.addTab("Courses",coursesPanel);
      // Tooltip indexes follow the addTab order above, so reordering the tabs means renumbering
      // these indexes.
      resourceTabPane.setToolTipTextAt(0, "Maintain the professors available to schedule");
      resourceTabPane.setToolTipTextAt(1, "The list of classrooms to schedule");
      resourceTabPane.setToolTipTextAt(2, "The timeslots for scheduling");
      resourceTabPane.setToolTipTextAt(3, "The list of courses and sections that can be scheduled");
// Create panels and tabs for the contents of the main schedule tab pane
      final ModifySchedule modifySchedule = new ModifySchedule(this);
      final ViewCharts viewCharts = new ViewCharts();
      final ScheduleSummary summary = new ScheduleSummary();
// Add the tabs for the main schedule display
      tabPane.addTab("Modify Schedule",modifySchedule);
      tabPane.addTab("View Charts",viewCharts);
      tabPane.addTab("Conflicts",conflictsPanel);
      tabPane.addTab("Summary",summary);
      tabPane.addTab("Resources to Schedule",resourceTabPane);
      // These indexes match the addTab order: 0 is Modify Schedule and 4 is Resources to Schedule.
      tabPane.setToolTipTextAt(0, "Edit the schedule here by adding sections, assigning profs, classrooms, etc.");
      tabPane.setToolTipTextAt(1, "View and print the schedule as a graphical chart You cannot edit the schedule here.");
      tabPane.setToolTipTextAt(2, "These are the conflicts in the schedule.  Fix the conflicts under the Modify Schedule tab.");
      tabPane.setToolTipTextAt(3, "This is a read only summary of the schedule.  It will be more useful as people tell us what should be here.");
      tabPane.setToolTipTextAt(4, "All of the resources, Classrooms, Professors, Timeslots, etc. are maintained here");
      getContentPane().add(tabPane,BorderLayout.CENTER);
      tabPane.addChangeListener(new MyChangeListener(summary));
// Register for observer design pattern
      final Schedule schedule = Schedule.getSchedule();
      schedule.addObserver(professorsPanel);
      schedule.addObserver(roomsPanel);
      schedule.addObserver(coursesPanel);
      schedule.addObserver(timeSlotsPanel);
      schedule.addObserver(modifySchedule);
      schedule.addObserver(viewCharts);
      schedule.addObserver(conflictsPanel);
      schedule.addObserver(schedule);
   } // addPanelsToFrame()
   
 /////////////////////////////////////////////////////////

   /**
    * <p>The WindowHandler is a standard window event handler.  All this does
    * is listen for the window being closed and, once the menu handler's save
    * check allows it, shut down the application.</p>
    */
   class WindowHandler extends WindowAdapter {
      @Override
      public void windowClosing(WindowEvent e) {
         // The frame is disposed and the program exits only when checkForSave() returns true.
         // Otherwise the window stays open because of DO_NOTHING_ON_CLOSE.
         if(e.getID() == WindowEvent.WINDOW_CLOSING && handlerMenu.checkForSave()) {
            ClassroomSchedulerFrame.this.dispose();
            System.exit(0);
         } // if
      } // windowClosing(WindowEvent)
   } //WindowHandler

/////////////////////////////////////////////////////////

   class MyChangeListener implements ChangeListener {
      ScheduleSummary summary;
      
      MyChangeListener(ScheduleSummary summary) {
         this.summary = summary;
      }
      
      public void stateChanged(ChangeEvent ce) {
         System.out.println("I hear the tabPane event:" + ce.getSource());
         if(tabPane.getSelectedComponent() == summary) {
            summary.calcAndDisplaySummary();
         }
      }
   }

} // ClassroomSchedulerFrame
