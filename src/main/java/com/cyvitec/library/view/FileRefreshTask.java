/*
 * Reloads an attachment's file record by uuid and the current session's school id. It stores the
 * fresh copy on the TXAttachmentView, or the given file when none is found. It then has the view
 * refresh its status, passing autoOpen through.
 */
package com.cyvitec.library.view;

import com.cyvitec.common.DataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXFiles;

class FileRefreshTask implements Runnable {
 private final TXAttachmentView attachmentView;
 private final TXFiles file; 
 private final boolean autoOpen;

 FileRefreshTask(TXAttachmentView attachmentView, TXFiles file,boolean autoOpen) {
  this.attachmentView = attachmentView;
  this.file = file;  
  this.autoOpen = autoOpen;
 }

 @Override
 public void run() {
  TXFiles updateFile = DataManager.getInstance().getFileByKey(file.uuid,
    UserSession.getInstance().schoolId);
  if (updateFile != null) {
   attachmentView.file = updateFile;
  } else {
   attachmentView.file = file;
  }

  attachmentView.refreshStatus(autoOpen);
 }
}
