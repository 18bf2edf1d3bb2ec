/*
 * Coordinates book downloads. Each start method runs its task on a new thread, and state holds the
 * bookId that may keep downloading, or -1 after cancelAll. Tasks read state between chunks and
 * share lastProgressTime to space out progress messages. The path helpers delete directory trees
 * depth first.
 */
package com.cyvitec.cleanup;

import android.os.Handler;

import java.io.File;

public class DownloadManager {
	private static final long PROGRESS_INTERVAL_MS = 1000;
	
	static long lastProgressTime = 0;
	
	/**
	 * It is volatile so that a change made on the caller's thread is seen by download threads at
	 * their next chunk.
	 */
	private static volatile int state = -1;
	
	public static void deleteBookAsync(int bookId, Handler handler, int fileType) {
		new Thread(new CacheCleanTask(fileType, bookId)).start();
	}

	public static void startDownload(int bookId, Handler handler, String sessionKey) {
		new Thread(new BookDownloadTask(bookId, sessionKey, handler)).start();
	}
	
	public static void startResumableDownload(int bookId, Handler handler, int threadNum, String sessionKey) {
		new Thread(new BookResumeDownloadTask(bookId, sessionKey, handler)).start();
	}
	
	public static void cancelAll() {
		setState(-1);
	}
	
	/**
	 * Contents are cleared first because File.delete does not remove a non-empty directory.
	 * Exceptions are printed, not thrown.
	 */
	static void deletePath(String path) {
		try{
			clearDirectoryContents(path);
			File folder = new File(path.toString());
			folder.delete(); 
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns true only if a subdirectory was found. A missing path, a plain file, or a directory
	 * holding only files gives false, even when files were deleted.
	 */
	static boolean clearDirectoryContents(String path) {
		boolean flag = false;
		File fileDir = new File(path);
		if (!fileDir.exists()) {
			return flag;
		}
		if (!fileDir.isDirectory()) {
			return flag;
		}
		String[] fileList = fileDir.list();
		File temp = null;
		for (int i = 0; i < fileList.length; i++) {
			if (path.endsWith(File.separator)) {
				temp = new File(path + fileList[i]);
			} else {
				temp = new File(path + File.separator + fileList[i]);
			}
			if (temp.isFile()) {
				temp.delete();
			}
			if (temp.isDirectory()) {
				clearDirectoryContents(path + "/" + fileList[i]); // 先删除文件夹里面的文件夹
				deletePath(path + "/" + fileList[i]);
				flag = true;
			}
		}
		return flag;
	}
	
	protected static boolean isStateDifferent(int mState) {
		return (getState() != mState);
	}

	public static int getState() {
		return state;
	}

	public static void setState(int state) {
		DownloadManager.state = state;
	}
}
