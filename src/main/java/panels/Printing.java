/*
 * Shows the print dialog for any Pageable and prints it, reporting a PrinterException in a message
 * dialog.
 */
package panels;

import java.awt.Component;
import java.awt.print.Pageable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

/**
 *  Prints the pages of the schedule, the summary or a chart after the print
 *  dialog, with a message when printing fails.
 **/
class Printing {
	static void print(Component parent, Pageable pages) {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPageable(pages);
		try {
			// A cancelled dialog returns false, so nothing is printed and no message is shown.
			if (job.printDialog()) {
				job.print();
			}
		} catch (PrinterException pe) {
			JOptionPane.showMessageDialog(parent, "Printing failed: " + pe.getMessage());
		}
	}
}
