/*
 * Background task that saves edits to an existing activity. Selected photos that match an old
 * attachment reuse it, new local photos are uploaded and described, and the rebuilt list is
 * encoded and sent with the update. The result codes are 0 for success, 1 for a missing or
 * rejected answer and 2 for ServiceException. On success it dispatches the edited model, returns
 * it with RESULT_OK and finishes the screen.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Intent;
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
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class EditActivityUploadTask extends AsyncTask<Void, Void, Integer> {
	
	final TXCreateActivityActivity activity;
	
	EditActivityUploadTask(TXCreateActivityActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		int success = 1;
		try {
			TXAttachments attachments = new TXAttachments();
			TXAttachments oldAttachments = activity.activity.getAttachmentsModel();
			// The new list follows the grid's selection order. Old attachments whose paths are no
			// longer selected are left out, which removes them from the activity.
			if (activity.photosGrid.getSelectedPaths() != null && activity.photosGrid.getSelectedPaths().size() > 0) {
				for (String path : activity.photosGrid.getSelectedPaths()) {
					boolean existsInOld = false;
					if (oldAttachments != null) {
						for (TXAttachment oldAttachment : oldAttachments.getFiles()) {
							// Appending "" turns each uuid into text, so a null uuid compares as
							// "null". For example, a path "abc" matches an attachment whose
							// thumbnail uuid is "abc".
							if (path.equals(oldAttachment.getOriginalUuid() + "") || path.equals(oldAttachment.getThumbnailUuid() + "")) {
								attachments.getFiles().add(oldAttachment);
								existsInOld = true;
								// Only the first match is taken, so each selected path adds at
								// most one old attachment.
								break;
							}
						}
					}
					
					if (!existsInOld) {
						ImageInfo imageInfo = null;
						// A remote URL with no matching old attachment is skipped and adds
						// nothing.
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
			}
			
			String attachmentsString = AppUtils.encodeBase64String(AppUtils.toJson(attachments));
			activity.activity.setAttachments(attachmentsString);
			BaseServiceResponse response = ServiceApi.updateActivity(activity.activity);
			if (response != null && response.resultOK()) {
				// The local cache is updated with the edited model itself, because the update
				// response is only a base response.
				TXDataManager.getInstance().updateActivity(activity.activity, UserSession.getInstance().user.getId());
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
		
		LoadingDialog.dismiss();
		
		if (result == 0) {
			ToastUtil.showToast(activity, ResourceIds2.edit_activity_success);
			
			EventBus.getInstance().dispatch(activity.activity);

			Intent intent = new Intent();
			intent.putExtra("activity", activity.activity);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			
		} else if (result == 1) {
			ToastUtil.showToast(activity, ResourceIds2.edit_activity_fail);
		} else if (result == 2) {
			ToastUtil.showToast(activity, ResourceIds2.connect_server_error);
		}
	}

}
