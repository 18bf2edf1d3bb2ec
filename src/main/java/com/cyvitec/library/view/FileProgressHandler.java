/*
 * Applies the status and progress updates that MessageFileView posts to its handler: msg.what
 * carries a TXMessage status code and arg1 a progress count. A changed status is stored on the
 * view's message and triggers a full rebind before any numbers are written. Numbers are written
 * only while the status is Processing.
 */
package com.cyvitec.library.view;

import android.os.Handler;
import android.os.Message;

import com.cyvitec.model.TXMessage;
import com.cyvitec.util.AppUtils;

/**
 * The no-argument Handler constructor binds to the Looper of the thread that creates it, so
 * handleMessage runs on that thread whatever thread posted the message.
 */
class FileProgressHandler extends Handler {
    final MessageFileView view;
    
    FileProgressHandler(MessageFileView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // 如果消息状态与当前状态不同，则更新界面
        if (view.fileMessage.processStatus != msg.what) {
            view.fileMessage.processStatus = msg.what;
            view.bindContent();
            if (view.fileMessage.processStatus == TXMessage.TXProcessStatus_Processing)
                // 如果是自己发的
                if (view.isMine)
                    view.resetProgress(view.uploadProgressBar, view.uploadPercentText, view.uploadProgressText);
                else
                    view.updateDownloadProgress(view.fileMessage.file.length, 0);
        }
        // 传输中则更新进度
        if (view.fileMessage.processStatus == TXMessage.TXProcessStatus_Processing) {
            // arg1 is read in the same unit as file.length: 512 of 2048 gives "25.00%" on both
            // sides and a download bar of 25 out of 100.
            int progress = msg.arg1;
            long total = view.fileMessage.file.length;
            // 更新上传进度
            if (view.isMine) {
                view.uploadProgressBar.setProgress(progress);
                view.uploadProgressBar.setMax((int) total);
                view.uploadPercentText.setText(view.percentFormat.format(
                        msg.arg1 * 100f / total)
                        + "%");
                view.uploadProgressText.setText(AppUtils.formatFileSize(total));
            } else {
                view.downloadProgressBar
                        .setProgress((int) (progress * 100f / total));
                view.downloadPercentText.setText(view.percentFormat.format(msg.arg1
                        * 100f / total)
                        + "%");
                view.downloadProgressText.setText(AppUtils
                        .formatFileSize(total));
            }
        }
    }
}
