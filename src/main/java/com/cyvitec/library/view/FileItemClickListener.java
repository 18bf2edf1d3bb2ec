/*
 * Handles the cancel and start/pause buttons of a FileListItemView, driving the item's
 * DownloadManager for the item's current file.
 */
package com.cyvitec.library.view;

import android.view.View;

/**
 * 下载区域按钮点击处理
 */
class FileItemClickListener implements View.OnClickListener
{
	final FileListItemView item;
	
	FileItemClickListener(FileListItemView item)
	{
		this.item = item;
	}
	
	@Override
	public void onClick(View v)
	{
		 // Cancel stops the task only when a file is bound, but it reports the removal to the
		 // item's listener even when file is null.
		 if (v == item.cancelButton) {//取消下载
             if (item.file != null) {
                 item.downloadManager.cancelTask(item.file);
             }
             if (item.listener != null) {
                 item.listener.onFileRemoved(item.file);
             }
         } else if (v == item.optionButton) {//下载和暂停
             // The toggle's checked state after the tap decides the action: checked resumes the
             // download with a network check, and unchecked records the file's uuid as paused.
             if (item.optionButton.isChecked()) {
                 if (item.file != null) {
                     item.downloadManager.resumeWithNetworkCheck(item.file, item.context);
                 }
             } else {
                 if (item.file != null) {
                     item.downloadManager.setPauseUuid(item.file.uuid);
                 }
             }
         }
	}
}
