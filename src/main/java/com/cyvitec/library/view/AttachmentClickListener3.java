/*
 * Routes clicks on an attachment's action buttons by view id. It first dismisses any open action
 * dialog on the owning TXAttachmentView. It then either opens the file in TXFileOpenActivity or
 * starts, cancels or resumes its download through the view's download manager. It reads and writes
 * the view's fields directly, so file, context and downloadManager must already be set.
 */
package com.cyvitec.library.view;

import android.content.Intent;
import android.view.View;

import com.app.resources.ResourceIds;
import com.cyvitec.library.TXFileOpenActivity;
import com.cyvitec.model.TXFiles;

import java.io.Serializable;
import java.util.ArrayList;

class AttachmentClickListener3 implements View.OnClickListener {
 private final TXAttachmentView attachmentView;

 AttachmentClickListener3(TXAttachmentView attachmentView) {
  this.attachmentView = attachmentView;
 }

 @Override
 public void onClick(View v) {
  // Nulling the reference after dismiss marks that no dialog is open; a click with any other id
  // does only this.
  if (attachmentView.actionDialog != null) {
   attachmentView.actionDialog.dismiss();
   attachmentView.actionDialog = null;
  }

  // Play and open share one path: the reused files list is reset to hold just the current file, so
  // file_position 0 points at it.
  if (v.getId() == ResourceIds.play || v.getId() == ResourceIds.open) {
   if (attachmentView.files == null) {
    attachmentView.files = new ArrayList<TXFiles>();
   } else {
    attachmentView.files.clear();
   }
   attachmentView.files.add(attachmentView.file);
   Intent intent = new Intent();
   intent.setClass(attachmentView.context, TXFileOpenActivity.class);
   intent.putExtra("file", (Serializable) attachmentView.files);
   intent.putExtra("file_position", 0);
   attachmentView.context.startActivity(intent);
  } else if (v.getId() == ResourceIds.download) {
   // Both the start and the resume call receive the context along with the file.
   attachmentView.downloadManager.addTaskWithNetworkCheck(attachmentView.file,
     attachmentView.context);
  } else if (v.getId() == ResourceIds.cancel_download) {
   attachmentView.downloadManager.cancelTask(attachmentView.file);
  } else if (v.getId() == ResourceIds.countinue_download) {
   attachmentView.downloadManager.resumeWithNetworkCheck(attachmentView.file,
     attachmentView.context);
  }
 }

}
