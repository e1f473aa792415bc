/*
 * Shows the schedule's conflicts in a scrollable, word-wrapping text area, with a button that
 * prints that text. Each update asks the shared Schedule to find its conflicts, then replaces the
 * area's text with them, or with a no-conflicts message when the list is null or empty. Until the
 * first update, the area shows a placeholder message.
 */
package panels;

import application.Schedule;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ScheduleConflicts extends JPanel implements Observer {

	private JTextArea conflictsArea;

	private JPanel jPanel1;

	private JPanel jPanel2;

	private JScrollPane jScrollPane1;

	private JButton printButton;

	/** Creates new form ScheduleConflicts */
	public ScheduleConflicts() {
		initComponents();
		this.displayNoConflicts();
	}

	private void initComponents() { // GEN-BEGIN:initComponents
		jPanel1 = new JPanel();
		jScrollPane1 = new JScrollPane();
		conflictsArea = new JTextArea();
		jPanel2 = new JPanel();
		printButton = new JButton();

		setLayout(new GridBagLayout());

		jPanel1.setLayout(new GridBagLayout());

		// Long conflicts wrap at word boundaries, on screen and on paper.
		conflictsArea.setLineWrap(true);
		conflictsArea.setWrapStyleWord(true);
		jScrollPane1.setViewportView(conflictsArea);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		jPanel1.add(jScrollPane1, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		// These are the outer margins of the text area, which takes all spare space through its
		// weights while the button row below keeps its preferred size.
		gridBagConstraints.insets = new Insets(18, 12, 6, 12);
		add(jPanel1, gridBagConstraints);

		printButton.setText("Print Conflicts");
		printButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {
					// Prints the text area's current contents; a PrinterException is shown in a
					// dialog instead of leaving the event handler.
					conflictsArea.print();
				} catch (PrinterException pe) {
					JOptionPane.showMessageDialog(ScheduleConflicts.this, "Printing failed: " + pe.getMessage());
				}
			}
		});
		jPanel2.add(printButton);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(6, 12, 12, 12);
		add(jPanel2, gridBagConstraints);

	} // GEN-END:initComponents

	private void displayNoConflicts() {
		this.conflictsArea.setText("There are no conflicts available.");
	}

	/** Update this from the Schedule */
	public void update(Observable o, Object arg) {
		Schedule schedule = Schedule.getSchedule();
		// findConflicts runs before the list is read, so getConflicts reflects the schedule as it
		// stands at this notification.
		schedule.findConflicts();
		this.displayConflicts();
	}

	/** Fill the text area with conflict information */
	private void displayConflicts() {
		Schedule schedule = Schedule.getSchedule();
		ArrayList conflicts = schedule.getConflicts();
		if (conflicts == null || conflicts.size() == 0)
			this.conflictsArea.setText("No conflicts in current schedule.");
		else {
			// The area is cleared first because each conflict is appended. No separator is added
			// between the conflicts' toString texts, so any line breaks must come from that text.
			this.conflictsArea.setText("");
			for (Iterator it = conflicts.iterator(); it.hasNext();) {
				this.conflictsArea.append(it.next().toString());
			}
		}
	}
}
