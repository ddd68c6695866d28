/*
 * Runs FormatApplet.main on its own thread and polls for showing dialogs, recording each
 * JOptionPane message and answering it with a fixed choice. The Unix test then checks that a Linux
 * os.name yields only the unsupported-system error.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(60)
public class FormatAppletTest {

	// runs FormatApplet.main, answers each dialog it shows with answer, and returns their messages
	static List<String> dialogs(int answer) throws Exception {
		List<String> messages = new ArrayList<>();
		Thread main = new Thread(() -> FormatApplet.main(new String[0]));
		main.start();
		while (main.isAlive()) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					// Assumes the first content component of every showing JDialog is a
					// JOptionPane; any other dialog throws ClassCastException.
					JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					messages.add((String) pane.getMessage());
					// Setting the value on the event thread closes the modal dialog and lets main
					// continue.
					SwingUtilities.invokeAndWait(() -> pane.setValue(answer));
				}
			}
			// Each polling round waits at most 100 ms, and the loop ends once main returns.
			main.join(100);
		}
		return messages;
	}

	@Test
	public void unixIsNotSupported() throws Exception {
		// This changes os.name for the whole JVM.
		System.setProperty("os.name", "Linux");
		assertEquals(List.of("ERROR : This operation not supported on Unix operating system"),
				dialogs(JOptionPane.YES_OPTION));
	}
}
