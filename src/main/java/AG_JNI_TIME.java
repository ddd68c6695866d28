/*
 * Extracts the bundled AG_JNI_TIME.dll to a temporary file on Windows and loads it during class
 * initialisation, which binds the native methods declared below. The main method loads the class,
 * calls AG_ProgramDongle once with seven fixed string arguments and prints the returned code.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AG_JNI_TIME {

	static {
		try {
			String OS = System.getProperty("os.name").toLowerCase();
			if (OS.indexOf("win") >= 0) {
				InputStream src_dll = AG_JNI_TIME.class.getResource(
						"AG_JNI_TIME.dll").openStream();
				File temp = File.createTempFile("AG_JNI_TIME", ".dll");
				OutputStream trg_dll = new FileOutputStream(temp);
				byte[] buf = new byte[1024];
				int len = src_dll.read(buf);
				while (len != -1) {
					trg_dll.write(buf, 0, len);
					len = src_dll.read(buf);
				}
				trg_dll.close();
				src_dll.close();
				// Only this one library is loaded, and unlike AG_JNI_NET these native methods take
				// no extra library path argument.
				System.load(temp.getAbsolutePath());
			}
		} catch (Throwable e) {
			// Errors are printed and swallowed, which leaves the native methods unbound.
			e.printStackTrace();
		}
	}

	public native int AG_FormatDongle();

	public native int AG_ProgramDongle(String year, String month, String date, String hours,
			String minute, String millisecond, String shiftFor);

	public native int AG_UpdateDongle(String year, String month, String date, String hours,
			String minute, String millisecond, String shiftFor);

	public native int AG_CheckMaster();

	public native int AG_ProtectData(String programName, String path);

	public native String AG_masterdetail(String passcode);

	public native int AG_UpdateMaster();

	public native int AG_ProjectSave(String bastionroot, String password);

	public native String AG_ProjectOpen();

	public native int AG_ProjectReset();

	public static void main(String[] args) {
		AG_JNI_TIME jni = new AG_JNI_TIME();

		int i = jni.AG_ProgramDongle("23", "0", "31", "10", "2015", "0", "0");
		System.out.println(i);
	}

}
