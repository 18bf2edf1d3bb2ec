package com.cyvitec.library;

import android.os.Message;

import com.cyvitec.common.DataManager;
import com.cyvitec.model.TXFiles;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.conn.BasicManagedEntity;

/**
 * Downloads the file of the file info screen into the download directory, named by its uuid like
 * DownloadManager does, and reports to the activity's handler: 0 started, 1 progress (arg1 in
 * percent), 2 done, 3 failed. A finished file is recorded as a local file.
 */
class DownloadThread implements Runnable {

	final TXFileInfoActivity activity;

	DownloadThread(TXFileInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		TXFiles file = this.activity.file;
		String localPath = AppConfig.getDownloadDir() + file.uuid + AppUtils.getFileExtension(file.name);
		this.activity.handler.sendEmptyMessage(0);
		InputStream input = null;
		FileOutputStream output = null;
		try {
			BasicManagedEntity entity = ServiceGateway.downloadResourceFromStart(UserSession.getInstance().user.getId(), file.uuid);
			long total = entity.getContentLength();
			// Like DownloadWorker: no length means the file is not on the server.
			if (total < 0) {
				entity.consumeContent();
				throw new IOException("not on the server: " + file.uuid);
			}
			input = entity.getContent();
			output = new FileOutputStream(localPath);
			byte[] buffer = new byte[1024];
			long received = 0;
			int lastPercent = -1;
			int read;
			while ((read = input.read(buffer)) != -1) {
				output.write(buffer, 0, read);
				received += read;
				int percent = total > 0 ? (int) (received * 100 / total) : 0;
				if (percent != lastPercent) {
					lastPercent = percent;
					Message progress = this.activity.handler.obtainMessage(1, percent, 0);
					this.activity.handler.sendMessage(progress);
				}
			}
			output.close();
			output = null;
			file.localPath = localPath;
			file.status = 1;
			file.downloadSize = received;
			if (DataManager.getInstance().insertFile(file, UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId) != -1) {
				FileManager.getInstance().addToCache(file);
			}
			this.activity.handler.sendEmptyMessage(2);
		} catch (ServiceException e) {
			e.printStackTrace();
			this.activity.handler.sendEmptyMessage(3);
		} catch (IOException e) {
			e.printStackTrace();
			this.activity.handler.sendEmptyMessage(3);
		} finally {
			try {
				if (output != null)
					output.close();
				if (input != null)
					input.close();
			} catch (IOException ignored) {
			}
		}
	}
}
