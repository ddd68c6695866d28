/*
 * Runs the Windows path of FormatApplet, AG_JNI_TIME and AG_JNI_NET against a file named by the
 * DONGLE environment variable. Each test sets up or deletes that file, makes its calls, then
 * checks the dialogs, return codes and the text left in the file.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

// the Windows path on the dongle stand-in (stubs/); the pom sets os.name and DONGLE
@Timeout(60)
public class StandInTest {

	/**
	 * This is read once at class load; if DONGLE is unset, Path.of throws and the class fails to
	 * initialize.
	 */
	static final Path dongle = Path.of(System.getenv("DONGLE"));
	static final String ASK = "No valid master dongle detected, continue with DEMO batch code?";

	static void plugIn() throws Exception {
		// Known contents let a formatted file be told apart from one left untouched.
		Files.writeString(dongle, "old batch\n");
	}

	@Test
	public void yesFormatsTheDongle() throws Exception {
		plugIn();
		assertEquals(List.of(ASK, "Dongle Successfully formatted"), FormatAppletTest.dialogs(JOptionPane.YES_OPTION));
		assertEquals("", Files.readString(dongle));
	}

	@Test
	public void noLeavesTheDongle() throws Exception {
		plugIn();
		assertEquals(List.of(ASK), FormatAppletTest.dialogs(JOptionPane.NO_OPTION));
		assertEquals("old batch\n", Files.readString(dongle));
	}

	@Test
	public void noDongleIsNotFound() throws Exception {
		// With no file present, the format attempt reports the not-found error after the user
		// agrees.
		Files.deleteIfExists(dongle);
		assertEquals(List.of(ASK, "ERROR : Dongle not found"), FormatAppletTest.dialogs(JOptionPane.YES_OPTION));
	}

	@Test
	public void timeMainProgramsTheDongle() throws Exception {
		plugIn();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Stdout is swapped to capture the printed return code, and it is restored in finally even
		// if main throws.
		System.setOut(new PrintStream(out, true));
		try {
			AG_JNI_TIME.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		assertEquals("0", out.toString().trim());
		assertEquals("23 0 31 10 2015 0 0\n", Files.readString(dongle));
	}

	@Test
	public void netWrappersReachTheDongle() throws Exception {
		plugIn();
		AG_JNI_NET.main(new String[0]);
		AG_JNI_NET net = new AG_JNI_NET();
		// The string arguments come back space-separated in call order, with 0 as the success
		// code.
		assertEquals(0, net.AG_ProgramDongle("2026", "12", "11", "9", "30", "0", "1"));
		assertEquals("2026 12 11 9 30 0 1\n", Files.readString(dongle));
		// An update replaces the whole previous line rather than appending to it.
		assertEquals(0, net.AG_UpdateDongle("2027", "1", "2", "3", "4", "5", "6"));
		assertEquals("2027 1 2 3 4 5 6\n", Files.readString(dongle));
		assertEquals(0, net.AG_FormatDongle());
		assertEquals("", Files.readString(dongle));
	}
}
