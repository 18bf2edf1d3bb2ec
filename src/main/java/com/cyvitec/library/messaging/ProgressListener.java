/*
 * Callback that receives a transfer's total size and its current progress.
 */
package com.cyvitec.library.messaging;

public abstract interface ProgressListener
{
  public abstract void onProgress(long total, long current);
}
