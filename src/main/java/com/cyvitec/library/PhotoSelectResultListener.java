/*
 * Receives the image list for the photo preview screen and turns each non-null ImageInfo into an
 * outgoing TXMessageImage sent by the current session user. The resulting list is handed back to
 * the caller as the activity result under photo_select_list with RESULT_CODE_FINISH, and the
 * preview activity then finishes.
 */
package com.cyvitec.library;

import android.content.Intent;

import com.cyvitec.library.messaging.ImageInfo;
import com.cyvitec.library.messaging.MessageListener;
import com.cyvitec.model.TXMessageImage;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PhotoSelectResultListener extends MessageListener
{

    final TXPhotoAlbumPreviewActivity activity;

    PhotoSelectResultListener(TXPhotoAlbumPreviewActivity txphotoalbumpreviewactivity)
    {
        activity = txphotoalbumpreviewactivity;
    }

    @Override
    public void onListLoaded(List<ImageInfo> list)
    {
        LoadingDialog.dismiss();
        // If the preview screen is no longer on top, the loading dialog is still closed, but no
        // result is set and the activity is not finished.
        if(!AppUtils.isTopActivity(TXPhotoAlbumPreviewActivity.class))
            return;
        List list1 = new ArrayList();
        for(ImageInfo imageinfo : list)
        {
            if(imageinfo == null)
                continue;
            // Each message gets a fresh UUID as its id. Null entries are skipped, so the result
            // can be shorter than the input list.
            TXMessageImage txmessageimage = new TXMessageImage(null, null, null, null);
            txmessageimage.messageId = AppUtils.generateUuid().toString();
            txmessageimage.senderID = UserSession.getInstance().user.getId();
            txmessageimage.senderName = UserSession.getInstance().user.getNickName();
            txmessageimage.sendState = 1;
            txmessageimage.thumbnailID = imageinfo.path;
            txmessageimage.originImageID = imageinfo.name;
            txmessageimage.setThumbnailImageExt(imageinfo.url);
            txmessageimage.setOriginalImageExt(imageinfo.key);
            txmessageimage.setAspectRatio(imageinfo.x);
            list1.add(txmessageimage);
        }

        Intent intent = new Intent();
        // The cast lets the ArrayList go in as a Serializable extra.
        intent.putExtra("photo_select_list", (Serializable)list1);
        activity.setResult(TXPhotoAlbumDetailActivity.RESULT_CODE_FINISH, intent);
        activity.finish();
    }
}
