/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the handler it
 * replaced, so init must run with a context before any crash it is meant to catch. On a crash it
 * finishes the app's activities through AppConfig, then writes the stack trace to a timestamped
 * file in AppConfig's crash log directory if external storage is mounted, echoes that file to the
 * log line by line, and passes the crash on to the earlier handler. The instance is a lazily
 * created singleton, and deviceInfo is filled only by collectDeviceInfo.
 */
package com.cyvitec.library;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.cyvitec.common.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = "CrashHandler";
	
	/**
	 * The handler that was installed before init ran; a crash is forwarded to it after the log is
	 * written.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	private static CrashHandler instance;
	private Context context;
	/**
	 * Filled by collectDeviceInfo with the version name and code, then one entry per readable
	 * Build field, each stored as text.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	/**
	 * Hyphens in the time part keep the formatted value usable inside a file name.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
	
	private CrashHandler() {
	}
	
	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		
		return instance;
	}
	
	/**
	 * Decodes the file as GBK and logs each line at info level under the tag "info". A missing
	 * file is a no-op, and read errors are printed. Both streams are closed in finally.
	 */
	private void printLogFile(String pathName) {
		FileInputStream fis = null;
		BufferedReader reader = null;
		if (new File(pathName).exists()) {
			try {
				fis = new FileInputStream(pathName);
				reader  = new BufferedReader(new InputStreamReader(fis, "GBK"));     
				String line = null;  
				while ((line = reader.readLine()) != null) {
					LogUtil.info("info", line.toString());
				}
				
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (reader != null) {
						reader.close();
					}
					if (fis != null) {
						fis.close();
					}
				} catch (IOException e) {
					e.printStackTrace();  
				}
			}
		}
	}
	
	public void init(Context context) {
		this.context = context;
		// The current default is read before it is replaced, so the chain to the earlier handler
		// is kept.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Activities are finished before the log is written, so the UI is torn down even if saving
		// fails.
		AppConfig.finishAll();
		// The earlier handler runs only when ex is non-null and init found a handler to keep.
		if (handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
	
	private boolean handleException(final Throwable ex) {
		if (ex == null) {
			return false;
		}
		
		saveCrashLog(ex);
		return true;
	}
	
	/**
	 * Returns the bare file name, not the path. The name is returned even when storage is not
	 * mounted and nothing was written, and null is returned only when writing threw.
	 */
	private String saveCrashLog(Throwable ex) {
		StringBuffer sb = new StringBuffer();
		
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Each cause in the chain is printed after the top-level trace, in order from outer to
		// inner.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		
		// 保存文件
		String crashLog = null;
		try {
			String time = dateFormat.format(new Date());
			String fileName = "crash-" + time + ".log";
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				String path = AppConfig.getCrashLogDir();
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				
				// The directory string is joined to the name with no separator, so getCrashLogDir
				// must end with one.
				FileOutputStream fos = new FileOutputStream(path + fileName);
				try {
					fos.write(sb.toString().getBytes());
					printLogFile(path + fileName);
				} finally {
					fos.close();
				}
			}
			crashLog = fileName;
		} catch (Exception e) {
			LogUtil.logException(TAG, "an error occured while writing file...", e);
		}
		
		return crashLog;
	}
	
	/**
	 * Version entries are added only when the package info is found. Every declared Build field is
	 * then read as a static via get(null); a field whose read or toString throws is logged and
	 * skipped, so the map may be partial.
	 */
	private void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode+"";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.logException(TAG, "an error occured when collect package info", e);
		}
		
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				// Needed so that non-public Build fields can be read too.
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
				LogUtil.debug(TAG, field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				LogUtil.logException(TAG, "an error occured when collect crash info", e);
			}
		}
	}

}
