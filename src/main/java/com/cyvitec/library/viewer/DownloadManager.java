/*
 * Queues file downloads and runs them one at a time on a background DownloadWorker thread that
 * startWorker creates when none is running. addTask and resumeTask enqueue files, cancelTask and
 * setPauseUuid set flags the worker polls between chunks, and the worker sets currentFiles while
 * it downloads. Each state change goes through sendEvent to DownloadHandler, which calls
 * dispatchEvent for the listeners added under the file's uuid. queue, filesByUuid, the two flags
 * and currentFiles are shared between the calling thread and the worker.
 */
package com.cyvitec.library.viewer;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.library.AppConfig;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXFiles;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileManager;
import com.cyvitec.util.FileUtils;
import com.cyvitec.util.ToastUtil;
import com.cyvitec.web.service.TXNetWorkManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager
{
  /**
   * The worker passes these values as plain literals, so the numbers must stay as they are.
   */
  private static final int MSG_PROGRESS = 1;
  private static final int MSG_START = 2;
  private static final int MSG_FINISH = 3;
  private static final int MSG_PAUSE = 4;
  private static final int MSG_ERROR = 5;
  private static final int MSG_WAITING = 6;
  private static final int MSG_ADDED = 7;
  /**
   * Set when a worker starts and cleared by the worker as it ends; volatile so startWorker sees
   * the worker's clearing.
   */
  public volatile Thread workerThread;
  List<FileDownloadListener> listeners;
  /**
   * Pending files in download order; index 0 is taken next, and resumes and offline retries are
   * inserted there.
   */
  List<TXFiles> queue = Collections.synchronizedList(new ArrayList());
  Map<String, TXFiles> filesByUuid = Collections.synchronizedMap(new HashMap());
  HashMap<String, List<FileDownloadListener>> listenersByUuid = new HashMap();
  /**
   * Set by cancelTask or setPauseUuid and read by the worker between chunks; the worker clears
   * both when it takes a file and after each transfer.
   */
  String cancelUuid = null;
  String pauseUuid = null;
  TXFiles currentFiles = null;
  Runnable worker = new DownloadWorker(this);
  /**
   * Built with Handler's no-arg constructor, so events arrive on the Looper of the thread that
   * constructs this manager, and that thread needs a Looper.
   */
  Handler handler = new DownloadHandler(this);
  private int userId = UserSession.getInstance().user.getId();

  final void dispatchEvent(int msgType, FileDownloadListener listener, ProgressInfo info) {
    switch (msgType) {
    case MSG_START:
      listener.onStart(info.files);
      break;
    case MSG_PROGRESS:
      listener.onProgress(info.files, info.total, info.progress);
      break;
    case MSG_FINISH:
      listener.onFinish(info.files);
      break;
    case MSG_ADDED:
      listener.onAdded(info.files);
      break;
    case MSG_PAUSE:
      listener.onPause(info.files);
      break;
    case MSG_ERROR:
      listener.onError(info.files);
      break;
    case MSG_WAITING:
      listener.onWaiting(info.files);
    }
  }

  /**
   * Every message carries its own ProgressInfo with this event's file, total and progress, so
   * events still queued keep their own values.
   */
  final void sendEvent(TXFiles files, int msgType, long total, long progress) {
    Message msg = this.handler.obtainMessage(msgType);
    ProgressInfo progressInfo = new ProgressInfo(this);
    progressInfo.files = files;
    progressInfo.total = total;
    progressInfo.progress = progress;
    msg.obj = progressInfo;
    this.handler.sendMessage(msg);
  }

  /**
   * synchronized so two callers cannot both see workerThread null and start two workers.
   */
  private synchronized void startWorker()
  {
    if ((this.workerThread == null)) {
      this.workerThread = new Thread(this.worker);
      this.workerThread.start();
    }
  }

  public void start() {
    startWorker();
  }

  public void addTask(TXFiles files)
  {
    if (AppUtils.isEmpty(files.id)) {
      files.id = AppUtils.generateUuid().toString();
    }
    files.createTimeLong = AppUtils.currentTime();
    files.status = 4;
    // Final path without the temp suffix; the worker writes to the FileUtils.getTempPath file and
    // renames it to this one when done.
    files.localPath = (AppConfig.getDownloadDir() + files.uuid + AppUtils.getFileExtension(files.name));
    // The file is cached in FileManager only when the database insert does not return -1, but it
    // is queued either way.
    if (DataManager.getInstance().insertFile(files, UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId) != -1) {
      FileManager.getInstance().addToCache(files);
    }
    this.queue.add(files);
    this.filesByUuid.put(files.uuid, files);
    startWorker();
    sendEvent(files, MSG_ADDED, 0L, 0L);
  }

  /**
   * With no active network only a toast is shown; on a network other than Wi-Fi the user confirms
   * in a dialog first; on Wi-Fi the task is added at once.
   */
  public void addTaskWithNetworkCheck(TXFiles files, Context context) {
    if (TXNetWorkManager.getActiveNetwork(context) != null) {
      if (TXNetWorkManager.currentNetworkType != TXNetWorkManager.NETWORK_WIFI)
        new AlertDialog.Builder(context).setMessage(ResourceIds2.download_warning).setPositiveButton(ResourceIds2.confirm, new ConfirmDownloadListener(this, files)).setNegativeButton(ResourceIds2.cancel, new CancelDownloadListener(this)).create().show();
      else
        addTask(files);
    }
    else
      ToastUtil.showToast(context, ResourceIds2.download_none_network_warning);
  }

  public void setPauseUuid(String uuid)
  {
    this.pauseUuid = uuid;
  }

  public void addListener(String uuid, FileDownloadListener l) {
    List listeners = (List)this.listenersByUuid.get(uuid);
    if (listeners == null) {
      listeners = new ArrayList();
      this.listenersByUuid.put(uuid, listeners);
    }
    if (!listeners.contains(l))
      synchronized (listeners) {
        listeners.add(l);
      }
  }

  public void resumeTask(TXFiles files)
  {
    TXFiles f = FileManager.getInstance().getFile(files.id);
    if (f == null) {
      f = files;
    }
    // Inserted at the head, and the running download, if any, is told to pause, so the worker
    // breaks out of its current file and takes this one next.
    this.queue.add(0, f);
    if (this.currentFiles != null) {
      setPauseUuid(this.currentFiles.uuid);
    }

    startWorker();
    sendEvent(f, MSG_ADDED, 0L, 0L);
  }

  public void resumeWithNetworkCheck(TXFiles files, Context context)
  {
    if (TXNetWorkManager.getActiveNetwork(context) != null) {
      if (TXNetWorkManager.currentNetworkType != TXNetWorkManager.NETWORK_WIFI)
        new AlertDialog.Builder(context).setMessage(ResourceIds2.download_warning).setPositiveButton(ResourceIds2.confirm, new ConfirmResumeListener(this, files)).setNegativeButton(ResourceIds2.cancel, new CancelResumeListener(this)).create().show();
      else
        resumeTask(files);
    }
    else
      ToastUtil.showToast(context, ResourceIds2.download_none_network_warning);
  }

  public void removeListener(String uuid, FileDownloadListener l)
  {
    List listeners = (List)this.listenersByUuid.get(uuid);
    if (listeners != null)
      synchronized (listeners) {
        listeners.remove(l);
      }
  }

  public void cancelTask(TXFiles files) {
    if (files != null) {
      this.cancelUuid = files.uuid;
      // A file that is not the current download is removed at once; with no current download its
      // uuid is compared with an empty string, so any non-null uuid takes this path. For the
      // current download only cancelUuid is set and the worker stops it before writing its next
      // chunk.
      if ((files.uuid != null) && (!(files.uuid.equals(this.currentFiles != null ? this.currentFiles.uuid : ""))))
      {
        String path = AppConfig.getDownloadDir() + FileUtils.getTempPath(files);
        File file = new File(path);
        file.delete();
        FileManager.getInstance().removeFile(files.id);
        files.status = 1;
        files.downloadSize = 0L;
        sendEvent(files, 4, 0L, 0L);
        TXFiles f = this.filesByUuid.get(files.uuid);
        if (f != null) {
          this.queue.remove(f);
          this.filesByUuid.remove(f.uuid);
        }
      }
    }
  }
}
