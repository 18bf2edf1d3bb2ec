/*
 * Sends the picked members to the server for the screen's activity object on a background thread,
 * then reports on the UI thread. doInBackground returns 0 on success, 1 when the response is
 * missing or not OK, and 2 when ServiceException is thrown. onPostExecute passes that code to
 * showAddResult. On 0, showAddResult updates the member count, broadcasts the changed object and
 * hands the list back to the screen. Any other code gets a failure toast.
 */
package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.listener.EventBus;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.BaseServiceResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

import java.util.List;

class AddMembersTask extends AsyncTask<Void, Integer, Integer>  {
	
	final TXGroupRelatedActivity activity;
	
	private final List results;

	AddMembersTask(final TXGroupRelatedActivity activity, final List results) {
		this.activity = activity;
		this.results = results;
	}
	
	/**
	 * Runs off the UI thread. The user id comes from the session singleton, so a user must be
	 * logged in before the task starts.
	 */
	protected Integer requestAddMembers(Void... params) {
		
		BaseServiceResponse response = null;
		
		try {

			int userId = UserSession.getInstance().user.getId();
						
			response = ServiceApi.addMembersToActivity(userId, this.activity.activity.getId(), this.results);
			
			if (response != null && response.resultOK()) {
				
				return 0;
				
			} else {
				
				return 1;
			}
			
		} catch (ServiceException e) {

			e.printStackTrace();
		}
		
		// Reached only when the service call throws ServiceException.
		return 2;
	}
	
	protected void showAddResult(Integer state) {
		
		// The dialog is dismissed for every outcome before the toast, so it never stays open after
		// a result.
		super.onPostExecute(state);
		
		LoadingDialog.dismiss();
		
		if (state == 0) {

			ToastUtil.showToast(this.activity, ResourceIds2.add_successfully);
			
			// Adds the number picked to the stored count, e.g. 3 picked with 10 members gives 13.
			// Current members are passed to the picker as non-editable, so they are not counted
			// twice this way.
			int count = this.results.size() + this.activity.activity.getMemberCount();
			
			this.activity.activity.setMemberCount(count);
			
			// Dispatch runs after setMemberCount, so listeners receive the object with the new
			// count.
			EventBus.getInstance().dispatch(this.activity.activity);
			
			this.activity.onMembersSelected(this.results);
			
		} else {
			
			ToastUtil.showToast(this.activity, ResourceIds2.add_failed);
		}
	}

	@Override
	protected Integer doInBackground(Void... params) {
		
		return requestAddMembers(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		
		showAddResult(result);
	}
}
