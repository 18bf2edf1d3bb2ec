/*
 * Downloads the request's file in the background for the current session user through
 * ServiceGateway and writes it to savePath plus fileName. doInBackground, onProgressUpdate and
 * onPostExecute only forward to downloadFile, updateProgress and finishDownload. Progress is a
 * percentage, published each time a chunk is written. On the UI thread, success notifies the
 * owner's listener and then starts the owner's bitmap load, while failure only notifies the
 * listener.
 */
package com.cyvitec.image;

import android.os.AsyncTask;

import com.cyvitec.library.UserSession;
import com.cyvitec.service.ServiceGateway;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.conn.BasicManagedEntity;

class DownloadTask extends AsyncTask<Integer, Float, Boolean> {
final ImageLoader owner;
private final DownloadRequest request;

DownloadTask(ImageLoader owner, DownloadRequest request) {
this.owner = owner;
this.request = request;
}
protected Boolean downloadFile(Integer... params) {
// Without a save directory nothing is fetched and the result is false.
if (this.request.savePath != null) {
boolean success = false;
// up to three attempts; any exception aborts the download
for (int k = 0; k < 3 && !success;) {
try {
k++;
BasicManagedEntity localHttpEntity = ServiceGateway
.downloadResourceAsync(UserSession.getInstance().user.getId(),
this.request.fileName);
long fileSize = localHttpEntity
.getContentLength();
if (fileSize > Integer.MAX_VALUE) {
throw new IOException(
"Cannot read files larger than 2147483647 bytes");
} else if (fileSize <= 0) {
localHttpEntity.consumeContent();
throw new IOException(
"Cannot read files less than 0 bytes");
}
int sizeByte = (int) fileSize;
byte[] data = new byte[sizeByte];
int total = 0;
int count = 0;
BufferedInputStream buffInput = new BufferedInputStream(
localHttpEntity.getContent());
FileOutputStream fop = new FileOutputStream(
this.request.savePath + this.request.fileName);
while ((count = buffInput.read(data)) != -1) {
fop.write(data, 0, count);
total += count;
// Percent of the content length written so far; for example, 500 of 2000 bytes gives 25.0.
publishProgress(new Float[] { Float
.valueOf(total * 100.0F
/ (float) fileSize) });
}
if (buffInput != null) {
buffInput.close();
}
fop.close();
success = true;
} catch (Exception e) {
e.printStackTrace();
return Boolean.valueOf(false);
}
}
return Boolean.valueOf(success);
}
return Boolean.valueOf(false);
}

protected void finishDownload(Boolean result) {
super.onPostExecute(result);
// Runs on the UI thread after doInBackground; the listener hears of success before the bitmap load
// starts.
if (result.booleanValue()) {
if (this.owner.listener != null) {
this.owner.listener.onLoadSuccess();
}
this.owner.loadBitmapAsync(this.request);
} else if (this.owner.listener != null) {
this.owner.listener.onLoadFailed();
}
}

protected void updateProgress(Float[] values) {
super.onProgressUpdate(values);
if (this.owner.listener != null)
this.owner.listener.onLoadProgress(values[0].floatValue());
}

@Override
protected Boolean doInBackground(Integer... params) {
return downloadFile(params);
}

@Override
protected void onPostExecute(Boolean result) {
finishDownload(result);
}

@Override
protected void onProgressUpdate(Float... values) {
updateProgress(values);
}
}
