/*
 * Continues a book download by appending to any existing bookId + ".zip" in the external
 * directory. It uses the same message codes and shared-state cancellation as BookDownloadTask but
 * sends no start message 5. The file's current length is used both as the write position and as
 * the argument that BookDownloadTask passes as 0 to ServiceGateway.downloadProduct.
 */
package com.cyvitec.cleanup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyvitec.library.AppConfig;
import com.cyvitec.library.DeviceInfo;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

class BookResumeDownloadTask implements Runnable {
	private final int bookId;
	private final String requestToken;
	private final Handler handler;
	
	BookResumeDownloadTask(int bookId, String requestToken, Handler handler) {
		this.bookId = bookId;
		this.requestToken = requestToken;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		InputStream inputStream = null;
		RandomAccessFile outputFile = null;
		
		try {
			int cancelled = 0; // 是否取消
			
			DownloadManager.setState(this.bookId);
			
			Message m;

			String downloadPath = AppConfig.getExternalDir() + bookId + ".zip";
			
			File file = new File(downloadPath);
			
			long downloadedSize = 0;
			
			long downloadET = 0;
			
			// A missing file leaves the offset at 0, which makes this a full download. For
			// example, an existing 3000-byte file gives offset 3000, and after one full 1 KB chunk
			// the reported downloadedSize is 4024.
			if (file.exists()) {
				downloadedSize = file.length();
			}
			
			// Mode "rw" creates the file if it is absent and, unlike FileOutputStream, keeps the
			// existing bytes, so the seek below appends.
			outputFile = new RandomAccessFile(file, "rw");
			
			byte[] buffer = new byte[1024];
			
			int len = 0;
			
			// 从已下载的位置继续写入
			outputFile.seek(downloadedSize);
			
			inputStream = ServiceGateway.downloadProduct(DeviceInfo.getDeviceId(), "book", this.bookId+"",
					"product", downloadedSize, this.requestToken).getContent();
			
			Bundle b = new Bundle();
			
			while ((len = inputStream.read(buffer)) != -1) {
				// The global cancel (-1) is tested first so that it ends the loop without sending
				// message 18.
				if (DownloadManager.getState() == -1) {
					break;
				}
				
				b.putInt("bookId", bookId);
	    		
				if (DownloadManager.isStateDifferent(bookId)) {
					// 下载取消
					m = handler.obtainMessage(18);
					m.setData(b);
					handler.sendMessage(m);
					cancelled = 1;
					break;
				}
				outputFile.write(buffer, 0, len);
				downloadedSize += len;
				
				downloadET = System.currentTimeMillis() - DownloadManager.lastProgressTime;
				
				// The throttle is shared with every task through DownloadManager.lastProgressTime.
				// With the last report at 10 000 ms, a chunk at 10 800 ms sends nothing and one at
				// 11 050 ms reports.
				if (downloadET > 1000) {
					b.putLong("downloadedSize", downloadedSize);
					// 已下载大小
					m = handler.obtainMessage(6);
					// A copy is sent because this single Bundle keeps being changed by later
					// iterations while the queued message waits for the Handler.
					m.setData(new Bundle(b));
					handler.sendMessage(m);
					
					DownloadManager.lastProgressTime = System.currentTimeMillis();
				}
			}
			
			if(cancelled == 0 && DownloadManager.getState()!=-1){
				Message m1 = handler.obtainMessage(7, bookId);
				handler.sendMessage(m1);
			}
		} catch (ServiceException e) {
			e.printStackTrace();
			
			Message m = handler.obtainMessage(-3);
			handler.sendMessage(m);
		
		} catch (IOException e) {
			e.printStackTrace();
			
			Message m = handler.obtainMessage(-3);
			handler.sendMessage(m);
			
		} catch (Exception e) {
			e.printStackTrace();

			Message m = handler.obtainMessage(-1);
			handler.sendMessage(m);
		
		} finally {
			try {
				if (null != inputStream) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (null != outputFile) {
					outputFile.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
