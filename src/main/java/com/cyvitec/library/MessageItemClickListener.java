/*
 * Decides by message type what tapping a chat message does. Images open a previewer with the
 * original image id and size. Files open in the file viewer when a local copy is known. Voice
 * calls either show options or open the call screen, depending on status. Moment and activity
 * introductions open their detail screens, and other types do nothing.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXFiles;
import com.cyvitec.model.TXMessage;
import com.cyvitec.model.TXMessage.TXMessageType;
import com.cyvitec.model.TXMessageActivity;
import com.cyvitec.model.TXMessageFile;
import com.cyvitec.model.TXMessageImage;
import com.cyvitec.model.TXMessageMoment;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.FileManager;
import com.cyvitec.util.FileUtils;
import com.cyvitec.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final TXGroupsChatRoomActivity activity;

    MessageItemClickListener(TXGroupsChatRoomActivity tXGroupsChatRoomActivity) {
        this.activity = tXGroupsChatRoomActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        // List positions run one ahead of the messages list, so tapping position 3 reads
        // messages.get(2).
        TXMessage message = this.activity.messages.get(position - 1);
        int isExistMessageFile;
        TXFiles file;
        if (message.type == TXMessageType.MessageImage) {
            List<String> imagesID = new ArrayList();
            imagesID.add(((TXMessageImage) message).getOriginImageID());
            Intent intent = new Intent();
            intent.putExtra("imagesID", (ArrayList) imagesID);
            intent.putExtra("imageSize", ((TXMessageImage) message).getOriginImageSize());
            if (message.scopeType != 1) {
                intent.putExtra("message_model", ((TXMessageImage) message).senderID);
            }
            intent.setClass(this.activity, TXImagesPreviewerActivity.class);
            this.activity.startActivity(intent);
        } else if (message.type == TXMessageType.MessageFile) {
            isExistMessageFile = 0;
            file = ((TXMessageFile) message).file;
            // A FileManager record with the same id replaces the message's file and marks it as
            // known locally. Otherwise only the file's type code is derived from its name.
            TXFiles temp = FileManager.getInstance().getFile(file.id);
            if (temp != null) {
                file = temp;
                isExistMessageFile = 1;
            } else {
                if (file != null) {
                    file.typei = FileUtils.getFileTypeCode(file.name);
                }
            }
            // The viewer opens only when the file came from FileManager and its local path is set
            // and exists on disk. A local path on the message's own file is not enough.
            if (!AppUtils.isEmpty(file.localPath) && AppUtils.fileExists(file.localPath) && isExistMessageFile != 0) {
                List<TXFiles> files = new ArrayList();
                files.add(file);
                Intent intent = new Intent();
                intent.setClass(this.activity, TXFileOpenActivity.class);
                intent.putExtra("file", (Serializable) files);
                intent.putExtra("file_position", 0);
                this.activity.startActivity(intent);
            } else if (TXGroupsChatRoomActivity.session.getScopeType() == 1) {
                if (((TXMessageFile) message).processStatus == 10) {
                    ToastUtil.showToast(this.activity, ResourceIds2.message_file_not_exist);
                }
            } else if (((TXMessageFile) message).processStatus == 2) {
                ToastUtil.showToast(this.activity, ResourceIds2.message_file_not_exist);
            }
        } else if (message.type == TXMessageType.MessageVoiceCall) {
            // Statuses 13 to 16 show the options dialog. Status 12 opens the call screen, as does
            // 11 when another user placed the call, so tapping one's own outgoing call at 11 does
            // nothing.
            if (message.processStatus == 13 || message.processStatus == 15 || message.processStatus == 14 || message.processStatus == 16) {
                this.activity.showMessageOptions(message);
            } else if (message.processStatus == 12 || (message.processStatus == 11 && message.senderID != UserSession.getInstance().user.getId())) {
                Intent intent = new Intent();
                intent.setClass(this.activity, TXVoiceCallActivity.class);
                this.activity.startActivity(intent);
            }
        } else if (message.type == TXMessageType.MessageMomentIntroduction) {
            Intent intent = new Intent();
            intent.putExtra("moment", ((TXMessageMoment) message).moment);
            intent.setClass(this.activity, TXMomentDetailActivity.class);
            this.activity.startActivity(intent);
        } else if (message.type == TXMessageType.MessageActivityIntroduction) {
            Intent intent = new Intent();
            intent.putExtra("activity", ((TXMessageActivity) message).activity);
            intent.setClass(this.activity, TXGroupActivityDetailActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
