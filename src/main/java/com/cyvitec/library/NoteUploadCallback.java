/*
 * Continues a note send once its photos are uploaded. It collects the returned image names and
 * sends one comment message per receiver, each carrying those names, the attached file's name and
 * size, and the typed text. When a message update arrives, it returns to the main screen and
 * closes the note screen.
 */
package com.cyvitec.library;

import android.content.Intent;

import com.app.resources.ResourceIds2;
import com.cyvitec.library.messaging.ImageInfo;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessageComment;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class NoteUploadCallback extends MessageListener {

    NoteUploadCallback(TXNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListLoaded(List<ImageInfo> paramList) {
        // Dismissed first, so every exit below, including a failed upload, clears the loading
        // dialog.
        LoadingDialog.dismiss();
        List<String> uuidList = new ArrayList<>();
        for (ImageInfo imageInfo : paramList)
            if ((imageInfo == null) || (imageInfo.name == null)) {
                ToastUtil.showToast(this.activity, ResourceIds2.image_upload_failed);
                return;
            } else {
                uuidList.add(imageInfo.name);
            }

        List<Integer> receiverList = this.activity.getReceiverIds();
        if (receiverList.size() == 0) {
            ToastUtil.showToast(this.activity, ResourceIds2.no_sender_select);
        } else {
            for (int receiver : receiverList) {
                TXMessageComment message = new TXMessageComment();
                // Each receiver gets its own message id; for example, three receivers produce
                // three messages that share one uuid list.
                message.messageId = AppUtils.generateUuid().toString();
                message.senderID = UserSession.getInstance().user.getId();
                message.senderName = UserSession.getInstance().user.getNickName();
                message.sendState = 1;
                message.setOriginalImageUuids(uuidList);
                message.setBookFileName(this.activity.file.name);
                message.setBookFileSize(this.activity.file.size);
                message.setCommentTextBase64(this.activity.contentEdit.getText().toString());
                message.postTo = receiver;
                this.activity.messageManager.sendImmediately(message);
            }
        }
    }

    @Override
    public void onMessageUpdated(TXMessage message) {
        Intent intent = new Intent();
        intent.putExtra("back_to_start", true);
        intent.setClass(this.activity, TXMainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    final TXNoteActivity activity;
}
