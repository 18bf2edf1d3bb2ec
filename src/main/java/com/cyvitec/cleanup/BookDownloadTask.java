/*
 * Downloads one book archive on a background thread into the external directory as bookId +
 * ".zip", always from the start, and reports to the Handler by message code. It first claims
 * DownloadManager's shared state with its bookId and sends 5. It then copies the stream in 1 KB
 * chunks, checking that state before writing each chunk. It sends 6 for throttled progress, 18
 * when another download has replaced this one, 7 with the bookId as obj on completion, and -3 or
 * -1 on failure.
 */
package com.cyvitec.cleanup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.cyvitec.library.AppConfig;
import com.cyvitec.library.DeviceInfo;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class BookDownloadTask implements Runnable {
	private final int bookId;
	private final String requestToken;
	private final Handler handler;
	
	BookDownloadTask(int bookId, String requestToken, Handler handler) {
		this.bookId = bookId;
		this.requestToken = requestToken;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		InputStream inputStream = null;
		OutputStream outputStream = null;
		
		try {
			int cancelled = 0; // 是否取消
			
			// This must come before the loop, because each chunk compares the shared state with
			// this id, so a later task that sets its own id makes this one stop.
			DownloadManager.setState(this.bookId);
			inputStream = ServiceGateway.downloadProduct(DeviceInfo.getDeviceId(), "book", this.bookId+"",
					"product", 0, this.requestToken).getContent();
			
			String downloadPath = AppConfig.getExternalDir() + bookId + ".zip";
			// FileOutputStream truncates an existing file, so any earlier partial data for this
			// book is discarded.
			outputStream = new FileOutputStream(downloadPath);
			byte[] buffer = new byte[1024];
			int len = 0;
			long downloadedSize = 0;
			
			Message m = handler.obtainMessage(5);
			Bundle b = new Bundle();
			b.putInt("bookId", bookId);
			m.setData(b);
			handler.sendMessage(m);
			
			b = new Bundle();
			
			while ((len = inputStream.read(buffer)) != -1) {
				// -1 is what cancelAll sets. Testing it before isStateDifferent, which -1 would
				// also satisfy, makes a global cancel stop silently, without message 18. The chunk
				// just read is not written.
				if (DownloadManager.getState() == -1) {
					break;
				}
				
				b = new Bundle();
				b.putInt("bookId", bookId);
	    		
				if (DownloadManager.isStateDifferent(bookId)) {
					// 下载取消
					Message m1 = handler.obtainMessage(18);
					m1.setData(b);
					handler.sendMessage(m1);
					cancelled = 1;
					break;
				}
				
				outputStream.write(buffer, 0, len);
				downloadedSize += len;
				
				long timeDelta = System.currentTimeMillis() - DownloadManager.lastProgressTime;
				
				// The timer is DownloadManager's field, shared by all download tasks, so reports
				// from concurrent tasks space each other out.
				if (timeDelta > 1000) {
					b.putLong("downloadedSize", downloadedSize);
					// 已下载大小
					Message m1 = handler.obtainMessage(6);
					m1.setData(b);
					handler.sendMessage(m1);
					
					DownloadManager.lastProgressTime = System.currentTimeMillis();
				}
			}
			
			// Completion is not reported after a replacement cancel, nor when cancelAll has run,
			// even if it ran after the last chunk was written.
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
			// Each close has its own try, so a failure closing the input still lets the file be
			// closed.
			try {
				if (null != inputStream) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (null != outputStream) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}	
	}
	
}
