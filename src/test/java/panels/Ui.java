/*
 * Starts the application once through its main method and keeps its frame in a static field, so
 * every test class in the run shares one window and its panels. Components are found by
 * depth-first search and private fields are read by reflection. Buttons are clicked on the event
 * dispatch thread. clickForMessage handles buttons that open a modal message dialog and returns
 * that dialog's text.
 */
package panels;

import application.ClassroomScheduler;
import application.ClassroomSchedulerFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Test helper: the main window as the program starts it, and finding and clicking its parts. */
public class Ui {
	private static ClassroomSchedulerFrame frame;

	public static ClassroomSchedulerFrame frame() {
		// Started lazily and only once per run; later calls reuse the same window.
		if (frame == null) {
			ClassroomScheduler.main(new String[0]);
			frame = ClassroomScheduler.getFrame();
		}
		return frame;
	}

	/** The frame's first component of the type, e.g. one of its panels. */
	public static Component find(Class type) {
		return find(frame().getContentPane(), type, null);
	}

	/** The first component of the type under the container, a button or menu item with the text if one is given. */
	public static Component find(Container container, Class type, String text) {
		// A JMenu's items are not among its components, so they are reached through
		// getMenuComponents.
		Component[] children = container instanceof JMenu ? ((JMenu) container).getMenuComponents()
			: container.getComponents();
		for (int i = 0; i < children.length; i++) {
			// Text is compared only after the type matches, and the match is cast to
			// AbstractButton, so a text filter suits button types only; a matching parent is
			// returned before its children are searched.
			if (type.isInstance(children[i]) && (text == null || text.equals(((AbstractButton) children[i]).getText()))) {
				return children[i];
			}
			if (children[i] instanceof Container) {
				Component found = find((Container) children[i], type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static Object field(Object owner, String name) throws Exception {
		// Looks only in the object's own class, not its superclasses; a missing name throws
		// NoSuchFieldException.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	public static void click(final AbstractButton button) throws Exception {
		// Waits until the click's handlers have run, so assertions see their effect.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	/** Clicks the button, then closes the message it shows and returns its text; null when none shows. */
	public static String clickForMessage(final AbstractButton button) throws Exception {
		// Queued without waiting, because a modal dialog blocks doClick until it closes and
		// waiting would hang the test thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
		// Polls up to 100 times, 50 ms apart: about five seconds before giving up with null.
		for (int tries = 0; tries < 100; tries++) {
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++) {
				if (windows[i] instanceof JDialog && windows[i].isShowing()) {
					final Window dialog = windows[i];
					Object message = ((JOptionPane) find((JDialog) dialog, JOptionPane.class, null)).getMessage();
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							dialog.dispose();
						}
					});
					// An empty task waits until the events queued by the dispose and the rest of
					// the click's handler have run.
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
						}
					});
					return message.toString();
				}
			}
			Thread.sleep(50);
		}
		return null;
	}
}
