/*
 * Saves edits of a social group from TXSocialGroupEditActivity. On the worker thread it builds a
 * photo list from activity.photoPaths, uploading local files and reusing photos the detail already
 * holds. It then writes that list and the audit type into the group detail, stores the detail on
 * the group as Base64 JSON, and sends the update. On success, the group and the chat session name
 * are stored locally and the edit screen finishes with RESULT_OK; otherwise a toast is shown.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.DataManager;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.messaging.ImageInfo;
import com.cyvitec.model.TXDetail;
import com.cyvitec.model.TXDetailPhoto;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXUpdateSocialGroupResponse;
import com.cyvitec.util.AppUtils;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class SaveGroupTask extends AsyncTask<Void, Integer, Integer> {
	final TXSocialGroupEditActivity activity;
	
	SaveGroupTask(TXSocialGroupEditActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		
		Integer status = 0;
		try {
			
			List<String> photoIDs = activity.photoPaths;
			
			// Upload images
			List<TXDetailPhoto> photos = new ArrayList<TXDetailPhoto>();
			if(photoIDs != null && photoIDs.size() > 0){
				for(String photoId : photoIDs){
					TXDetailPhoto photo = null;
					if(photoId != null){
						// An entry containing a slash is treated as a local file path and
						// uploaded. Any other entry is treated as an existing photo id and looked
						// up in the current detail.
						if(photoId.contains("/")){
							ImageInfo uploadImageInfo = null;
							if(!AppUtils.isEmpty(photoId)){
								uploadImageInfo = AppUtils.createPhotoInfo(photoId, 50, 20, true);
								// Both uploads use the same ImageInfo, whose name and path become
								// the photo's id and thumbnail id.
								AppUtils.uploadImage(uploadImageInfo, true, true);
								AppUtils.uploadImage(uploadImageInfo, false, true);
							}
							
							if(uploadImageInfo != null){
								photo = new TXDetailPhoto();
								photo.setAvatarId(uploadImageInfo.name);
								photo.setAvatarThumbnailId(uploadImageInfo.path);
							}
							
						} else {
							if(activity. detail == null){
								activity. detail = new TXDetail();
							}
							if(activity. detail.getPhotos() != null){
								// If several stored photos share the id, the last match wins. An
								// id with no match is dropped from the saved list.
								for(TXDetailPhoto p : activity. detail.getPhotos()){
									if(p.getAvatarId() != null && p.getAvatarId().equals(photoId)){
										photo = p;
									}
								}
							}
							
						}// if-else
					}
					
					if(photo != null){
						photos.add(photo);
					}
				}// for
			}// if
			
			if(activity. detail == null){
				activity. detail = new TXDetail();
			}
			activity. detail.setPhotos(photos);
			
			// When auditType is -1, the detail keeps its current audit type.
			if(activity. auditType != -1){
				activity. detail.setAuditType(activity. auditType);
			}
			String json = AppUtils.encodeBase64String(AppUtils. toJson( activity. detail));
			activity.group.setDetailJson(json);
			
			TXUpdateSocialGroupResponse createGroupResp = ServiceApi.updateSocialGroup(UserSession.getInstance().user.getId(), activity.group.getId() , activity.group.getSchoolId(), activity.group.getSchool(),
					activity.group.getDetailJson(), activity.group.getDescription(), activity.group.getName());
			if(createGroupResp == null || !createGroupResp.resultOK()){
				
				// Error 10303 gets its own status and toast. Every other failed response,
				// including a null one, maps to status 1.
				if(createGroupResp != null && createGroupResp.getErrorCode().equals("10303")){
					status = 10303;
				} else {
					status = 1;
				}
				
			} else {
				
				TXDataManager.getInstance().updateGroup(activity.group, UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId);
				DataManager.getInstance().updateSessionName(activity.group.getId(), UserSession.getInstance().user.getId(), activity.group.getName());
			}
			
		} catch (ServiceException e) {
			e.printStackTrace();
			status = 2;
		}
		
		return status;
	}
	
	@Override
	protected void onPostExecute(Integer status) {
		super.onPostExecute(status);
		
		LoadingDialog.dismiss();
		if(status == 0){
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else if(status == 10303){
			ToastUtil.showToast(activity, ResourceIds2.group_create_error_10303);
			LoadingDialog.dismiss();
		} else {
			ToastUtil.showToast(activity, ResourceIds2.connect_server_error);
		}
	}
}
