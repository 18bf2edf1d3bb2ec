/*
 * Callbacks for one file's download events, each called from DownloadManager.dispatchEvent on the
 * handler's thread; onProgress receives the total size and the bytes downloaded so far.
 */
package com.cyvitec.library.viewer;

import com.cyvitec.model.TXFiles;

public abstract interface FileDownloadListener
{
  public abstract void onStart(TXFiles files);

  public abstract void onProgress(TXFiles files, long total, long progress);

  public abstract void onFinish(TXFiles files);

  public abstract void onPause(TXFiles files);

  public abstract void onError(TXFiles files);

  public abstract void onWaiting(TXFiles files);

  public abstract void onAdded(TXFiles files);
}
