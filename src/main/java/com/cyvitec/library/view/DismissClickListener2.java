/*
 * Closes the given NoticeActionSheet on click; NoticeActionSheet attaches it to the button found
 * by ResourceIds.clear_msg_list.
 */
package com.cyvitec.library.view;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
 private final NoticeActionSheet dialog;

 DismissClickListener2(NoticeActionSheet dialog) {
  this.dialog = dialog;
 }

 @Override
 public void onClick(View v) {
  dialog.dismiss(); 
 }
}
