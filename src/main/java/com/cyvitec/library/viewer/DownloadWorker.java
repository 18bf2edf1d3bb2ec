/*
 * Background loop that downloads queued files one by one, resuming each from its partial temp
 * file, until the queue is empty or the network is gone. For each file it clears stale flags,
 * streams the rest of the file from ServiceGateway into the temp file, polls the manager's cancel
 * and pause uuids between chunks, and reports through sendEvent while updating the database and
 * FileManager. On exit it clears workerThread so startWorker can create a new thread.
 */
package com.cyvitec.library.viewer;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXFiles;
import com.cyvitec.service.ServiceCaller;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.ServiceGateway;
import com.cyvitec.util.FileManager;
import com.cyvitec.util.FileUtils;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.web.service.TXNetWorkManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.conn.BasicManagedEntity;

class DownloadWorker
  implements Runnable
{
  boolean networkAvailable;
  final DownloadManager manager;

  DownloadWorker(DownloadManager manager)
  {
    this.manager = manager;
  }

  public void run()
  {
    // Checked once here and again only after a failed transfer; a file that fails while offline
    // sets it false and ends the loop.
    this.networkAvailable = (TXNetWorkManager.getActiveNetwork(AppConfig.getContext()) != null);
    while (this.manager.queue.size() > 0)
    {
      if (!(this.networkAvailable)) {
        break;
      }
      TXFiles files = null;
      this.manager.currentFiles = null;
      files = this.manager.queue.remove(0);
      if (files != null)
      {
        // Stale cancel or pause requests are cleared before the file is taken, so only requests
        // made during this download stop it.
        this.manager.cancelUuid = null;
        this.manager.pauseUuid = null;
        this.manager.filesByUuid.remove(files.uuid);
        files.status = 6;
        this.manager.currentFiles = files;
        DataManager.getInstance().updateFileUuidAndStatus(files.id, files.uuid, 6, UserSession.getInstance().schoolId);
        this.manager.sendEvent(files, 2, 0L, 0L);

        String localPath = AppConfig.getDownloadDir() + FileUtils.getTempPath(files);
        File file = new File(localPath);

        InputStream inputStream = null;
        RandomAccessFile raf = null;
        long downLoadSize = 0L;
        try {
          if (file.exists()) {
            // Bytes already on disk become the offset: for a 4096-byte temp file, writing resumes
            // at 4096 and the server is asked for data from 4096 on.
            downLoadSize = file.length();
          }
          // resume from the end of the partially downloaded temp file
          raf = new RandomAccessFile(file, "rw");
          raf.seek(downLoadSize);
          BasicManagedEntity bme = ServiceGateway.downloadResource(UserSession.getInstance().user.getId(), files.uuid, downLoadSize);
          // Lengths above Integer.MAX_VALUE or below zero abort with an IOException, handled below
          // like any other failure; a negative one first shows a toast and consumes the response.
          long resourceLength = bme.getContentLength();
          if (resourceLength > Integer.MAX_VALUE) {
            throw new IOException("Cannot read files larger than 2147483647 bytes");
          }
          if (resourceLength < 0L) {
            ToastUtil.showToast(AppConfig.getContext(), ResourceIds2.file_no_exist_on_server);
            bme.consumeContent();
            throw new IOException("Cannot read files less than 0 bytes");
          }
          // The content length covers only the remaining bytes, so the offset is added back: 4096
          // on disk plus 6000 remaining gives a total of 10096.
          long maxSize = downLoadSize + resourceLength;
          byte[] buf = new byte[1024];
          long bytesRead = 0L;
          int bytesBuffered = 0;
          boolean cancelled = false;
          boolean paused = false;

          inputStream = bme.getContent();
          while ((bytesBuffered = inputStream.read(buf)) != -1) {
            // Counts reads, not bytes: progress is saved and reported every 300 reads, which is at
            // most 300 × 1024 = 307200 bytes since one read can return fewer than 1024.
            bytesRead += 1;
            // Flags are checked after a read but before its write, so the chunk just read is not
            // written when stopping.
            if ((this.manager.cancelUuid != null) && (this.manager.cancelUuid.equals(files.uuid))) {
              cancelled = true;
              break;
            }
            if ((this.manager.pauseUuid != null) && (this.manager.pauseUuid.equals(files.uuid))) {
              paused = true;
              break;
            }
            raf.write(buf, 0, bytesBuffered);
            downLoadSize += bytesBuffered;
            files.downloadSize  = downLoadSize;
            if (bytesRead % 300L == 0L) {
              DataManager.getInstance().updateFileDownloadSize(files.id, downLoadSize, UserSession.getInstance().schoolId);
              this.manager.sendEvent(files, 1, maxSize, downLoadSize);
            }
          }

          this.manager.cancelUuid = null;
          this.manager.pauseUuid = null;
          // A cancel removes the FileManager entry, resets the size and deletes the temp file; a
          // pause keeps the temp file, so a later resume continues from its length.
          if (cancelled) {
            FileManager.getInstance().removeFile(files.id);
            files.status = 1;
            files.downloadSize  = 0L;
            this.manager.sendEvent(files, 4, 0L, 0L);
            ServiceCaller.cancelStream();
            file.delete();
          }
          else if (paused) {
            files.status = 5;
            DataManager.getInstance().updateFileUuidAndStatus(files.id, files.uuid, files.status, UserSession.getInstance().schoolId);
            this.manager.sendEvent(files, 5, 0L, 0L);
            ServiceCaller.cancelStream();
          }
          else {
            files.status = 1;
            // On completion downloadSize takes files.length, and the temp name becomes the final
            // one by removing every ".temp" in the path.
            files.downloadSize  = files.length;
            this.manager.sendEvent(files, 3, 0L, 0L);
            DataManager.getInstance().updateFileUuidAndStatus(files.id, files.uuid, files.status, UserSession.getInstance().schoolId);
            File newFile = new File(localPath.replace(".temp", ""));
            FileUtils.renameFile(file, newFile);
          }
        } catch (ServiceException e) {
          e.printStackTrace();
          // After a failure the network is checked again: still online, the file is dropped from
          // FileManager with status 1; offline, it goes back to the queue head with status 4 and
          // the false flag ends the loop, leaving it queued for a later start.
          this.networkAvailable = (TXNetWorkManager.getActiveNetwork(AppConfig.getContext()) != null);
          if (this.networkAvailable) {
            FileManager.getInstance().removeFile(files.id);
            files.status = 1;
            this.manager.sendEvent(files, 6, 0L, 0L);
          }
          else {
            files.status = 4;
            this.manager.sendEvent(files, 7, 0L, 0L);
            this.manager.queue.add(0, files);
          }
        }
        catch (IOException e) {
          e.printStackTrace();
          this.networkAvailable = (TXNetWorkManager.getActiveNetwork(AppConfig.getContext()) != null);
          if (this.networkAvailable) {
            FileManager.getInstance().removeFile(files.id);
            files.status = 1;
            this.manager.sendEvent(files, 6, 0L, 0L);
          }
          else {
            files.status = 4;
            this.manager.sendEvent(files, 7, 0L, 0L);
            this.manager.queue.add(0, files);
          }
        }
        finally
        {
          if (inputStream != null)
            try {
              inputStream.close();
            }
            catch (Exception ignored)
            {
            }
          if (raf != null)
            try {
              raf.close();
            }
            catch (Exception ignored)
            {
            }
        }
      }
    }
    // Cleared before the restart check so startWorker, which only starts when workerThread is
    // null, can create a new thread.
    this.manager.currentFiles = null;
    this.manager.workerThread = null;
    // A file added while the loop was ending saw workerThread still set, so it is started here.
    if (this.networkAvailable && this.manager.queue.size() > 0) {
      this.manager.start();
    }
  }
}
