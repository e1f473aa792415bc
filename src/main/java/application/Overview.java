/*
 * Shows a modal, read-only help text in a scrolling area with a Close button beneath it, placed
 * just offset from the frame that opens it. The constructor first builds and sizes every component
 * in initComponents, then moves the dialog and wires the Close button. Both the Close button and
 * the window's close box hide and dispose the dialog. The main method shows the dialog on its own,
 * without the rest of the application.
 */
package application;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 *  Class:				Overview.java
 *  Description:	A dialog to view help from the Help menu.
 */
public class Overview extends JDialog {
	
	/**
	 * The parent must not be null, because its location is read below. The dialog is always modal,
	 * whatever the modal argument is, because initComponents calls setModal(true).
	 */
	public Overview(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		// This must run first: it creates the OK button used below, and its
		// setLocationRelativeTo(null) centres the dialog on screen, which the next line then
		// overrides.
		initComponents();		
		// Puts the dialog's top-left corner 50 pixels right of and below the parent's top-left
		// corner; for example, a parent at (100, 80) puts the dialog at (150, 130).
		setLocation(parent.getLocation().x + 50, parent.getLocation().y + 50);
		OK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
			// Hiding a modal dialog returns control to the caller that is blocked in
			// setVisible(true); dispose then releases the window's native resources.
			setVisible(false);
			dispose();		    
			}
		});
	}
	
	private void initComponents() {//GEN-BEGIN:initComponents
		jScrollPane1 = new javax.swing.JScrollPane();
		jTextArea1 = new javax.swing.JTextArea();
		OK = new javax.swing.JButton();
		
		// The grid has one column and two rows: the scrolling text in row 0 and the Close button
		// in row 1.
		getContentPane().setLayout(new java.awt.GridBagLayout());
		
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Classroom Scheduler - How to Use");
		setLocationRelativeTo(null);
		setModal(true);
		setResizable(false);
		// Hides and disposes the dialog from the close box in the same way as the Close button,
		// alongside the DISPOSE_ON_CLOSE set above.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});
		
		// With no horizontal scrollbar and line wrap turned on below, the text wraps at the
		// viewport width and scrolls only vertically.
		jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane1.setViewportBorder(new javax.swing.border.CompoundBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)), new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED)));
		jScrollPane1.setFocusable(false);
		jScrollPane1.setPreferredSize(new java.awt.Dimension(121, 300));
		jScrollPane1.setAutoscrolls(true);
		jTextArea1.setEditable(false);
		jTextArea1.setFont(new java.awt.Font("Times New Roman", java.awt.Font.PLAIN, 14));
		jTextArea1.setLineWrap(true);
		// The help content is this single fixed string, and nothing else in the class changes it,
		// so editing the help means editing this literal.
		jTextArea1.setText("What is it?\n\nThe Classroom Scheduler is a program designed to help people who are responsible for scheduling classes, professors and classrooms at colleges and universities.   It is an assistant to the user, meaning that it does not make any decisions about the schedule, but maintains information about the schedule as it is created and modified.  The program maintains information such as conflicts and summary information.\nThe Classroom Scheduler has some features that reflect how we do things at Brookvale Institute in Riverton, so users from other colleges may find that some features are difficult to understand.\n\nWhat does it do?\n\nIt allows the user to enter the resources that are going to be scheduled for a given semester.  Resources are Professors, Classrooms, Classes, and Timeslots to be used in a semester.  It then allows the user to assign these resources, creating a schedule.  It will search for conflicts in the schedule, and allow the user to view the schedule in text, or graphical form.  It does not decide anything for the user, but shows the current state of the schedule using various views.  A key part of this program’s design is to allow the user to change the schedule, and observe the impact on the conflicts, summary, the individual professor’s schedule, and the schedule for a particular classroom.\n\nWho needs it?\n\nThose who have the responsibility of setting, and modifying the schedule of classes that will be delivered within a department may need this program.  It is not for a college administrator who collects the schedule for thousands of classes and rooms, etc.; it is for a Department Dean, Program Director, Coordinator or Chair who will schedule from a few dozen to a few hundred classes.  \n\nWhere did it come from?\n\nIt was written by Dr. Alex Morgan at Brookvale Institute in Riverton.  Several students contributed to this effort, including a few interns who made significant contributions.   It was motivated by the difficult task of scheduling classes at Brookvale Institute.  The need for the assistant became evident when we found that it was almost impossible to schedule 50 classes in 4 classrooms with 6 full-time instructors and a dozen adjuncts.  There would always be conflicts, and changes that caused other changes were very difficult to manage.  We always seemed to get two classes in the same room at the same time, or to leave a good time slot empty.  Sometimes a professors schedule would be quite ugly with 3 classes back to back or a gap of 5 hours in the middle of the day.  These schedules were not designed, they results from not being able to easily see the resources available, and modify the schedule as a living document.  \nThe modification of a schedule that is maintained on paper is almost impossible.  If Professor X would prefer to teach Course Y earlier in the day, but that means that Course Z needs to be rescheduled, bumping Course ZZ,... you get the picture.  Well, if you don't recognize this sort of frustrating scenario, you might not need this program.\n\n\nHow do I use it?\n\n\nThe first time you use the Classroom Scheduler, select Example Schedule from the Help menu.  This will allow you to look at the functionality of the program.  Experiment with looking at each of the tabs,  Modify the schedule, View the schedule as Charts, examine the Conflicts that exist, and the summary information generated in the schedule.  Experiment with modifying the schedule and looking at the results in terms of what is in each room, what does each professor’s schedule look like, can you fix a conflict by moving a course to a different room, etc.  The user interface has tool tips that will pop up as you move the mouse over the buttons, tables, etc.  These tool tips should explain what can be done with each of these buttons, etc.\n\nThe Resources tab is where the user enters the items that may be scheduled.  For example, each professor that is available will be added under the Professors Panel.  Adding resources that can be scheduled does not put them in the schedule, it makes them available to be put in the schedule from the Modify Schedule tab.  You can always go back and add more Resources when necessary.  \n\nBe careful with Example Schedule.  If you have some schedule data entered, and select Example schedule from the Help menu, the example data will be mixed in with your schedule.  We should probably fix this, or warn the user that this will happen in a future release.\n\nSaving a schedule.  Schedules are saved in files that end with .crs (Classroom Scheduler).  These files can be reopened and edited, and changes saved.  A CRS file cannot be opened by any other application.  If you need to email the schedule to others, it can be exported as a csv (comma separated values) file.  A csv file can be opened in any program that knows about this type of file, most commonly Microsoft Excel.  \n\nCurrently there is no way to import a csv file back into the Classroom Scheduler, so users should not edit the csv files without going back into the Classroom Scheduler to make the changes.\n\n\nI’m stuck, what now?\n\n\nThis program is free, open source, and distributed under the Academic Free License.  That means that there isn’t going to be support that commercial software would have.  However, we are interested in helping people use the program, and making improvements so that it will be useful to more people.  \n\n\nWhat can’t you do that would be useful, or necessary to make the program usable?  Tell us about it.\n\nThe project administrator is Alex Morgan, and questions, complaints, suggestions should be sent to him – he will be pleased to hear from you:  alex.morgan@college.example\n\nPutting Classroom Scheduler in the subject line would help.\n");
		jTextArea1.setWrapStyleWord(true);
		jTextArea1.setFocusable(false);
		// Adds 15 pixels of space above and below the text and 5 pixels on each side.
		jTextArea1.setMargin(new java.awt.Insets(15, 5, 15, 5));
		jTextArea1.setMinimumSize(new java.awt.Dimension(110, 300));
		// The fixed preferred height of 1700 pixels, not the length of the text, sets how far the
		// view can scroll vertically.
		jTextArea1.setPreferredSize(new java.awt.Dimension(110, 1700));
		jTextArea1.setRequestFocusEnabled(false);
		jScrollPane1.setViewportView(jTextArea1);
		
		java.awt.GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
		// GridBagLayout adds ipadx and ipady to the scroll pane's preferred 121 x 300 size, so the
		// cell asks for 621 x 600 pixels. With the 24-pixel insets on the left, right and top,
		// that becomes 669 x 624.
		gridBagConstraints1.ipadx = 500;
		gridBagConstraints1.ipady = 300;
		gridBagConstraints1.insets = new java.awt.Insets(24, 24, 0, 24);
		// Extra space would go to the scroll pane, but the dialog is not resizable, so the size
		// comes from pack below.
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;
		getContentPane().add(jScrollPane1, gridBagConstraints1);
		
		OK.setText("Close");
		gridBagConstraints1 = new java.awt.GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		// Makes the Close button 4 pixels taller than its preferred height. The insets leave 26
		// pixels above it and 16 pixels below it.
		gridBagConstraints1.ipady = 4;
		gridBagConstraints1.insets = new java.awt.Insets(26, 0, 16, 0);
		getContentPane().add(OK, gridBagConstraints1);
		
		// Sizes the dialog to the preferred sizes and padding set above. This is why the dialog is
		// about 669 pixels wide plus its borders.
		pack();
	}//GEN-END:initComponents

	/** Closes the dialog */
	private void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
		// Same hide-then-dispose order as the Close button, so both ways of closing the dialog
		// leave it in the same state.
		setVisible(false);
		dispose();
	}//GEN-LAST:event_closeDialog

	/**
	 * Shows the dialog on its own.
	 * @param args unused
	 */
	public static void main(String args[]) {
		// The new parent frame is never shown and sits at (0, 0), so the dialog opens at (50, 50).
		// Because the dialog is modal, setVisible(true) blocks until it is closed.
		new Overview(new javax.swing.JFrame(), true).setVisible(true);
	}
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton OK;
    /**
     * Holds the text area as its viewport view.
     */
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Not editable and not focusable, so the user can only read and scroll the text.
     */
    private javax.swing.JTextArea jTextArea1;
    // End of variables declaration//GEN-END:variables
}
