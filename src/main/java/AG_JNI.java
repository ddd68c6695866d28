/*
 * On Windows, copies the bundled AG_JNI.dll resource to a temporary file and loads it, so the two
 * native methods can run; on other systems no library is loaded.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AG_JNI {

	static {
		try {
			String OS = System.getProperty("os.name").toLowerCase();
			if (OS.indexOf("win") >= 0) {
				// The copy is needed because System.load takes a file path, not a resource inside
				// a jar.
				InputStream src_dll = AG_JNI.class.getResource("AG_JNI.dll").openStream();
				File temp = File.createTempFile("AG_JNI", ".dll");
				OutputStream trg_dll = new FileOutputStream(temp);
				byte[] buf = new byte[1024];
				int len = src_dll.read(buf);
				while (len != -1) {
					trg_dll.write(buf, 0, len);
					len = src_dll.read(buf);
				}
				trg_dll.close();
				src_dll.close();
				System.load(temp.getAbsolutePath());
			}
		} catch (Throwable e) {
			// Failures are only printed, so the class still loads and native calls fail later.
			e.printStackTrace();
		}
	}

	public native int AG_CheckMaster();

	public native int AG_FormatDongle();

}
