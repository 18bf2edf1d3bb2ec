/*
 * Mirrors download events from the download manager onto a TXAttachmentView's cloud icon, progress
 * bar and pause icon. Every callback first stores the reported file on the view so later clicks
 * act on its latest state, then switches visibility. The progress bar shows while a task is added,
 * started or running, the cloud icon shows when paused or waiting, and the pause icon is made
 * visible only on error. Callbacks change views directly, so they must run on the UI thread.
 */
package com.cyvitec.library.view;

import android.view.View;

import com.cyvitec.library.viewer.FileDownloadListener;
import com.cyvitec.common.LogUtil;
import com.cyvitec.model.TXFiles;

class AttachmentDownloadListener implements FileDownloadListener {
 private final TXAttachmentView attachmentView;

 AttachmentDownloadListener(TXAttachmentView attachmentView) {
  this.attachmentView = attachmentView;
 }

 @Override
 public void onStart(TXFiles file) {
  attachmentView.file = file;
  attachmentView.cloudIcon.setVisibility(View.GONE);
  attachmentView.downloadProgress.setVisibility(View.VISIBLE);
  attachmentView.pauseIcon.setVisibility(View.GONE);
 }

 @Override
 public void onProgress(TXFiles file, long fileSize, long currentProgress) {
  attachmentView.file = file; 
  // Brings the bar back if progress arrives while it is hidden, for example after a pause or wait
  // reset it.
  if (attachmentView.downloadProgress.getVisibility() == View.GONE) {
   attachmentView.downloadProgress.setVisibility(View.VISIBLE);
  }
  LogUtil.debug("test","total = "+fileSize + "   progress = "+currentProgress +"   percent = "+(int) (currentProgress*1.0f/fileSize * 100));
   
  // The float multiply avoids integer division: 2,500 of 10,000 bytes gives 0.25 × 100 = 25. With
  // fileSize 0 the result is NaN, cast to 0, or Infinity, cast to Integer.MAX_VALUE.
  attachmentView.downloadProgress.setProgress((int) (currentProgress*1.0f/fileSize
    * 100));
 }

 @Override
 public void onFinish(TXFiles file) {
  attachmentView.file = file;

  attachmentView.downloadProgress.setVisibility(View.GONE);
  attachmentView.pauseIcon.setVisibility(View.GONE);
  attachmentView.cloudIcon.setVisibility(View.GONE);
 
  
  // After finishing, this listener registers itself again under the file's uuid with the download
  // manager.
  attachmentView.downloadManager.addListener(file.uuid, this);
 }

 @Override
 public void onPause(TXFiles file) {
  attachmentView.file = file;

  attachmentView.downloadProgress.setProgress(0);
  attachmentView.downloadProgress.setVisibility(View.GONE);
  attachmentView.pauseIcon.setVisibility(View.GONE);
  attachmentView.cloudIcon.setVisibility(View.VISIBLE);
 }

 @Override
 public void onError(TXFiles file) {
  attachmentView.file = file;

  // Only the pause icon changes; the progress bar and the cloud icon stay as they were.
  attachmentView.pauseIcon.setVisibility(View.VISIBLE);
 }

 @Override
 public void onWaiting(TXFiles file) {
  attachmentView.file = file;

  attachmentView.downloadProgress.setProgress(0);
  attachmentView.cloudIcon.setVisibility(View.VISIBLE);
  attachmentView.pauseIcon.setVisibility(View.GONE);
  attachmentView.downloadProgress.setVisibility(View.GONE);
 }

 @Override
 public void onAdded(TXFiles file) {
  attachmentView.file = file;
  attachmentView.cloudIcon.setVisibility(View.GONE);
  attachmentView.downloadProgress.setVisibility(View.VISIBLE);
  attachmentView.pauseIcon.setVisibility(View.GONE);
 }
}
