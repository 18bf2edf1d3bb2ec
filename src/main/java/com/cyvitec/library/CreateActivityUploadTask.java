/*
 * Background task that uploads the photos chosen in the activity's grid, attaches descriptors for
 * them to the new activity model and submits it to the server. doInBackground returns 0 on
 * success, 1 when the server answer is missing or not OK, and 2 on ServiceException. onPostExecute
 * turns these codes into toasts; on 0 it also dispatches the saved activity, sets result code 2
 * and finishes the screen.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.messaging.ImageInfo;
import com.cyvitec.library.messaging.ImageSizeMode;
import com.cyvitec.listener.EventBus;
import com.cyvitec.model.TXAttachment;
import com.cyvitec.model.TXAttachments;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXCreateActivityResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class CreateActivityUploadTask extends AsyncTask<Void, Void, Integer> {
	
	final TXCreateActivityActivity activity;
	
	CreateActivityUploadTask(TXCreateActivityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		// Starts as the failure code, so any path that does not reach success reports 1.
		int success = 1;
		try {
			TXAttachments attachments = new TXAttachments();
			if (activity.photosGrid.getSelectedPaths() != null && activity.photosGrid.getSelectedPaths().size() > 0) {
				for (String path : activity.photosGrid.getSelectedPaths()) {
					ImageInfo imageInfo = null;
					// Remote URLs are not uploaded and leave imageInfo null, so they add no
					// attachment.
					if (!AppUtils.isRemoteUrl(path)) {
						imageInfo = AppUtils.createPhotoInfoForMode(path, ImageSizeMode.BOTH, 50, 20);
						AppUtils.uploadImage(imageInfo, true, true);
						AppUtils.uploadImage(imageInfo, false, true);
					}
					
					if (imageInfo != null) {
						TXAttachment attachment = new TXAttachment();
						attachment.setFileType(1);
						attachment.setOriginalUuid(imageInfo.name);
						attachment.setOriginalHeight(imageInfo.width);
						attachment.setOriginalWidth(imageInfo.y);
						attachment.setThumbnailUuid(imageInfo.path);
						attachment.setThumbnailHeight(imageInfo.rotation);
						attachment.setThumbnailWidth(imageInfo.height);
						attachments.getFiles().add(attachment);
					}
				}
			}
			
			// The attachment list goes to JSON and then Base64 before it is stored on the model.
			// An empty list is still encoded and sent when no photos were chosen.
			String attachmentsString = AppUtils.encodeBase64String(AppUtils.toJson(attachments));
			activity.activity.setAttachments(attachmentsString);
			TXCreateActivityResponse response = ServiceApi.createActivity(activity.activity);
			if (response != null && response.resultOK()) {
				// The server's copy is cached under the current user's id and then replaces
				// activity.activity, so onPostExecute dispatches the server version.
				TXDataManager.getInstance().saveActivity(response.getActivity(), UserSession.getInstance().user.getId());
				activity.activity = response.getActivity();
				success = 0;
			} else {
				success = 1;
			}
		} catch (ServiceException e) {
			e.printStackTrace();
			success = 2;
		}
		
		return success;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		
		// The loading dialog is dismissed for every result code.
		LoadingDialog.dismiss();
		
		if (result == 0) {
			ToastUtil.showToast(activity, ResourceIds2.create_activity_success);
			
			EventBus.getInstance().dispatchRemoved(activity.activity);
			activity.setResult(2);
			activity.finish();
			
		} else if (result == 1) {
			ToastUtil.showToast(activity, ResourceIds2.create_activity_fail);
		} else if (result == 2) {
			ToastUtil.showToast(activity, ResourceIds2.connect_server_error);
		}
	}

}
