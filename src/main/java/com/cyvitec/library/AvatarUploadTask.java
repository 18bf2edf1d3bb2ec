/*
 * Runs off the UI thread. It builds one message image from the first selected path, uploads it
 * through the activity, and leaves the returned id list in activity.photoList for
 * AvatarUpdateHandler to read.
 */
package com.cyvitec.library;

import com.cyvitec.model.TXMessageImage;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads only the first selected photo as the new avatar and reports to avatarHandler: 0 when
 * upload ids come back, 2 otherwise.
 */
class AvatarUploadTask implements Runnable {
	final TXMeUserInfoActivity activity;

	AvatarUploadTask(TXMeUserInfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			// With nothing selected it returns without sending avatarHandler any message.
			if(activity.selectedPhotos.size()==0){
				return;
			}
			List<TXMessageImage> files = new ArrayList<TXMessageImage>();
			TXMessageImage avatar=new TXMessageImage(null, null, null, null);
			avatar.setLocalPath((String) activity.selectedPhotos.get(0));
			avatar.messageId=AppUtils.generateUuid().toString();
			avatar.senderID=UserSession.getInstance().user.getId();
			avatar.senderName=UserSession.getInstance().user.getPersonNickname();
			avatar.sendState=1;
			// The message, the original image and the thumbnail each get their own fresh UUID.
			avatar.originImageID=AppUtils.generateUuid().toString();
			avatar.thumbnailID=AppUtils.generateUuid().toString();
			files.add(avatar);
			// photoList is set before the message is sent, so the handler reads the ids from this
			// upload.
			activity.photoList = activity.uploadImages(avatar.getLocalPath(),avatar);
			if(activity.photoList==null){
				activity.avatarHandler.sendEmptyMessage(2);
			}else{
				activity.avatarHandler.sendEmptyMessage(0);
			}
		}catch(Exception ex){
			ex.printStackTrace();
			activity.avatarHandler.sendEmptyMessage(2);
		}

		
	}
}
