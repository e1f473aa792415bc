/*
 * Shows the schedule's summary text in a read-only, fixed-width text area and prints the summary's
 * pages. The text is computed at construction and again only when calcAndDisplaySummary is called.
 */
package panels;

import application.Schedule;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Panel that shows the Schedule's summary as read-only text, refreshed when the
 * Summary tab is chosen.
 */
public class ScheduleSummary extends JPanel {

	private JTextArea summaryArea = new JTextArea();

	public ScheduleSummary() {
		super(new BorderLayout(12, 12));
		summaryArea.setEditable(false);
		summaryArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
		JButton printButton = new JButton("Print Summary");
		printButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The summary is fetched anew on each click and passed to Printing as the
				// Pageable.
				Printing.print(ScheduleSummary.this, Schedule.getSchedule().getSummary());
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(printButton);
		setBorder(BorderFactory.createEmptyBorder(18, 12, 6, 12));
		add(new JScrollPane(summaryArea), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		// The first fill; later changes to the schedule show only after calcAndDisplaySummary is
		// called again.
		calcAndDisplaySummary();
	}

	public void calcAndDisplaySummary() {
		// Recomputes the whole text from the current schedule and replaces what was shown.
		summaryArea.setText(Schedule.getSchedule().getSummary().calcSummary());
	}
}
