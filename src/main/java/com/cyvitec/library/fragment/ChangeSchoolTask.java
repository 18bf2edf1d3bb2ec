/*
 * Switches the user's default school on the server off the UI thread, then applies the change
 * locally and restarts the main activity. doInBackground delegates to changeSchool, which reduces
 * the outcome to an integer code, and onPostExecute hands that code to handleResult on the UI
 * thread. The codes are 0 for success, 10303 when the server reports that error code, 1 for any
 * other failed or null response, and 2 for a ServiceException.
 */
package com.cyvitec.library.fragment;

import android.content.Intent;
import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.TXMainActivity;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXSchool;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.FileManager;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class ChangeSchoolTask extends AsyncTask<Void, Void, Integer>{

	final TXMomentFragment momentFragment;
	private final TXSchool school;
	ChangeSchoolTask(TXMomentFragment momentFragment, TXSchool school){
		this.momentFragment = momentFragment;
		this.school = school;
	}

	protected Integer changeSchool(Void... voids){
		// -1 is overwritten on every path that reaches the return, so callers only ever see 0, 1,
		// 2 or 10303.
		int result = -1;
		try{
			BaseServiceResponse response =  ServiceApi.switchDefaultSchool(
					UserSession.getInstance().user.getId(),
					school.schoolId);

			if(null == response || !response.resultOK()){

				if(null != response && "10303".equals(response.getErrorCode())){
					result = 10303;
				}else{
					result = 1;
				}

			}else{
				result = 0;

			}
		}catch(ServiceException ex){
			ex.printStackTrace();
			result = 2;
		}

		return result;
	}
	protected void handleResult(Integer result){
		super.onPostExecute(result);
		// The loading dialog is dismissed for every outcome, before the result is examined.
		LoadingDialog.dismiss();

		if(result == 0){

			// The session fields are updated before saveToPreferences, so the persisted copy holds
			// the new school id and nickname.
			school.isDefault = true;
			UserSession.getInstance().schoolId = school.schoolId;
			UserSession.getInstance().user.setSchool(school.schoolId);
			UserSession.getInstance().user.setSchoolNickname(school.nickname);
			UserSession.saveToPreferences();

			// The local data store is updated with the same school and user id that the session
			// now holds.
			TXDataManager.getInstance().replaceSchool(school, UserSession.getInstance().user.getId());

			Intent intent = new Intent();
			intent.putExtra("back_to_main_and_all_reload_server",true);
			intent.setClass(momentFragment.getActivity(), TXMainActivity.class);
			momentFragment.startActivity(intent);
			FileManager.getInstance().release();

			// The popup may be null or already hidden, so both conditions are checked before
			// dismissing it.
			if (null != momentFragment.schoolPopup && momentFragment.schoolPopup.isShowing()) {
				momentFragment.schoolPopup.dismiss();
			}

		}else if(result == 10303){
			ToastUtil
	        .showToast(momentFragment.getActivity(), ResourceIds2.group_create_error_10303);
		}else{
			ToastUtil
            .showToast(momentFragment.getActivity(), ResourceIds2.connect_server_error);
		}

	}

	@Override
	protected Integer doInBackground(Void... voids) {
		return changeSchool(voids);
	}

    @Override
    protected void onPostExecute(Integer result) {
    	handleResult(result);
    }
}
