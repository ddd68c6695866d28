/*
 * On Windows, checks for a master dongle and then tries to format a dongle through three native
 * wrappers in sequence, reporting the outcome in dialogs. On any other detected system it only
 * shows an unsupported-operation message.
 */
import javax.swing.JApplet;
import javax.swing.JOptionPane;

public class FormatApplet extends JApplet {
	public static void main(String args[]) {
		int iret = 1;
		AG_JNI jni = new AG_JNI();
		AG_JNI_TIME jni_time = new AG_JNI_TIME();
		AG_JNI_NET jni_net = new AG_JNI_NET();

		String OS = System.getProperty("os.name").toLowerCase();
		if (OS.indexOf("win") >= 0) {
			iret = jni.AG_CheckMaster();

			if (iret == -1) {
				int n = JOptionPane
						.showConfirmDialog(
								null,
								"No valid master dongle detected, continue with DEMO batch code?",
								"Warning", JOptionPane.YES_NO_OPTION);
				// showConfirmDialog returns 0 for YES_OPTION, so any other answer, including
				// closing the dialog, ends without formatting.
				if (n != 0)
					return;

			}

			// try each dongle library in turn until one formats the dongle
			int it = jni.AG_FormatDongle();
			if (it == 0)
				JOptionPane.showMessageDialog(null,
						"Dongle Successfully formatted");
			else {
				it = jni_time.AG_FormatDongle();

				if (it == 0)
					JOptionPane.showMessageDialog(null,
							"Dongle Successfully formatted");
				else {
					// Reached only when both earlier calls returned nonzero; a return of 0 or 1
					// here shows a message, and any other code shows nothing.
					it = jni_net.AG_FormatDongle();

					if (it == 0)
						JOptionPane.showMessageDialog(null,
								"Dongle Successfully formatted");
					if (it == 1)
						JOptionPane.showMessageDialog(null,
								"ERROR : Dongle not found");
				}
			}

		}// if Windows

		else if (OS.indexOf("mac") >= 0) {
			JOptionPane.showMessageDialog(null,
					"ERROR : This operation not supported on Mac operating system");
		}

		else if ((OS.indexOf("nix") >= 0) || (OS.indexOf("nux") >= 0)
				|| (OS.indexOf("aix") > 0)) {
			JOptionPane.showMessageDialog(null,
					"ERROR : This operation not supported on Unix operating system");
		}

		else if (OS.indexOf("sunos") >= 0) {
			JOptionPane
					.showMessageDialog(null,
							"ERROR : This operation not supported on Solaris operating system");
		}
	}// void main ends
}// applet ends here
