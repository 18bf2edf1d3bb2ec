/*
 * Receives the processed image list after sending and turns each entry into an outgoing image
 * message for the album screen. It always dismisses the loading dialog. Only if the detail screen
 * is still on top does it build the messages, put them under "photo_select_list" with RESULT_CODE,
 * and finish the activity.
 */
package com.cyvitec.library;

import android.content.Intent;

import com.cyvitec.library.messaging.ImageInfo;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.model.TXMessageImage;
import com.cyvitec.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PhotoSelectResultCallback extends MessageListener {
    final TXPhotoAlbumDetailActivity activity;

    PhotoSelectResultCallback(TXPhotoAlbumDetailActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onListLoaded(List<ImageInfo> result) {
        com.cyvitec.util.LoadingDialog.dismiss();
        // If the user has already left this screen, the dialog still closes but the images are
        // dropped.
        if (AppUtils.isTopActivity(
                TXPhotoAlbumDetailActivity.class)) {
            List<TXMessageImage> images =
                    new ArrayList<TXMessageImage>();
            for (ImageInfo image : result) {
                // Null entries are skipped, so the result can hold fewer messages than the input
                // list.
                if (image != null) {
                    TXMessageImage msg = new TXMessageImage(null, null, null, null);
                    // Each message gets a fresh UUID and the session user as sender, with
                    // sendState set to 1.
                    msg.messageId = AppUtils.generateUuid().toString();
                    msg.senderID = UserSession.getInstance().user.getId();
                    msg.senderName = UserSession.getInstance().user.getNickName();
                    msg.sendState = 1;
                    // Fields are copied as they stand: path and name become the thumbnail and
                    // original ids, url and key become their extensions, and x becomes the aspect
                    // ratio.
                    msg.thumbnailID = image.path;
                    msg.originImageID = image.name;
                    msg.setThumbnailImageExt(image.url);
                    msg.setOriginalImageExt(image.key);
                    msg.setAspectRatio(image.x);
                    images.add(msg);
                }
            }
            Intent intent = new Intent();
            intent.putExtra("photo_select_list",
                    (Serializable) images);
            activity.setResult(TXPhotoAlbumActivity.RESULT_CODE, intent);
            activity.finish();
        }
    }
}
