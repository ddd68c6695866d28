/*
 * Extracts two bundled native libraries to temporary files on Windows and loads them when the
 * class initialises, then exposes native dongle, master and project operations. Three Java
 * wrappers add the absolute path of the extracted BastionNetClient copy as the last argument of
 * their native call, so the static block must have succeeded before they are used. On other
 * systems nothing is loaded, and native calls fail with UnsatisfiedLinkError.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AG_JNI_NET {

	/**
	 * Assigned only in the Windows branch once the second library has been written; it stays null
	 * otherwise, and the wrappers below depend on it being set.
	 */
	static File bastionNetClientDll;
	static {
		try {
			String OS = System.getProperty("os.name").toLowerCase();
			if (OS.indexOf("win") >= 0) {
				InputStream src_dll = AG_JNI_NET.class.getResource("AG_JNI_NET.dll").openStream();
				// createTempFile adds a unique part to the name, so each class load writes a fresh
				// copy rather than reusing an earlier one.
				File temp = File.createTempFile("AG_JNI_NET", ".dll");
				OutputStream trg_dll = new FileOutputStream(temp);
				byte[] buf = new byte[1024];
			    int len = src_dll.read(buf);
			    while(len != -1) {
			        trg_dll.write(buf, 0, len);
			        len = src_dll.read(buf);
			    }
			    trg_dll.close();
			    src_dll.close();
			    // AG_JNI_NET.dll is loaded before BastionNetClient.dll is extracted, and both are
			    // loaded from their temporary paths because System.load needs an absolute file
			    // path, not a classpath resource.
			    System.load(temp.getAbsolutePath());
			    
			    InputStream bastionNetClient = AG_JNI_NET.class.getResource("BastionNetClient.dll").openStream();
			    bastionNetClientDll = File.createTempFile("BastionNetClient", ".dll");
				OutputStream bastionNetClientDllStream = new FileOutputStream(bastionNetClientDll);
				byte[] buf1 = new byte[1024];
			    int len1 = bastionNetClient.read(buf1);
			    while(len1 != -1) {
			    	bastionNetClientDllStream.write(buf1, 0, len1);
			        len1 = bastionNetClient.read(buf1);
			    }
			    bastionNetClientDllStream.close();
			    bastionNetClient.close();
			    System.load(bastionNetClientDll.getAbsolutePath());
			    
			}
		} catch (Throwable e) {
			// Any failure, such as a missing resource, is only printed; the class still
			// initialises, and later native calls then fail.
			e.printStackTrace();
		}
	}

	public native int AG_FormatDonglenew(String bastionNetClientDLLPath);
	public int AG_FormatDongle(){
		return this.AG_FormatDonglenew(bastionNetClientDll.getAbsolutePath());
	}
	
	public native int AG_ProgramDonglenew(String year, String month, String date, String hours, String minute, String millisecond, String shiftFor, String bastionNetClientDLLPath);
	public int AG_ProgramDongle(String year, String month, String date, String hours, String minute, String millisecond, String shiftFor) {
		return this.AG_ProgramDonglenew(year, month, date, hours, minute, millisecond, shiftFor, bastionNetClientDll.getAbsolutePath());
	}
	
	public native int AG_UpdateDonglenew(String year, String month, String date, String hours, String minute, String millisecond, String shiftFor, String bastionNetClientDLLPath);
	public int AG_UpdateDongle(String year, String month, String date, String hours, String minute, String millisecond, String shiftFor) {
		return this.AG_UpdateDonglenew(year, month, date, hours, minute, millisecond, shiftFor, bastionNetClientDll.getAbsolutePath());
	}
	
	public native int AG_CheckMaster();

	public native int AG_ProtectData(String programName, String path);

	public native String AG_masterdetail(String passcode);

	public native int AG_UpdateMaster();

	public native int AG_ProjectSave(String bastionroot, String password);

	public native String AG_ProjectOpen();

	public native int AG_ProjectReset();

	public static void main(String[] args) {
		AG_JNI_NET jni = new AG_JNI_NET();
	}

}
