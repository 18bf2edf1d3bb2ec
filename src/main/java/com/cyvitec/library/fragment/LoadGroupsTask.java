/*
 * Fetches the user's related groups and their latest moments in the background, pairs each group
 * with the moment at the same index, stores them locally and, on success, asks the fragment to
 * refresh. loadGroups returns 0 for success, 1 for a failed or null response and 2 for a
 * ServiceException. handleResult hides the loading view and stops the list refresh whatever the
 * code is.
 */
package com.cyvitec.library.fragment;

import android.os.AsyncTask;

import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXMoment;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXMyRelatedGroupResponse;
import com.cyvitec.util.AppUtils;

import java.util.Date;

class LoadGroupsTask extends AsyncTask<Void, Void, Integer> {

	final TXMomentFragment momentFragment;
	LoadGroupsTask(TXMomentFragment momentFragment){
		this.momentFragment = momentFragment;
	}
	protected Integer loadGroups(Void... voids){
		int result = -1;

		try {
			int userId = UserSession.getInstance().user.getId();
			TXMyRelatedGroupResponse response = ServiceApi.getMyRelatedGroups(userId);
			if (response == null || !response.resultOK()) {
				result = 1;
			} else {
				momentFragment.moments = response.getMoments();
				momentFragment.groups = response.getGroups();

				// Moments are matched to groups by position; group i takes moments[i] only when
				// that moment has a non-empty id, otherwise its last moment stays unchanged.
				int count = momentFragment.groups.size();

				for (int i = 0; i < count; i++) {
					TXMoment moment = momentFragment.moments.get(i);
					if (!AppUtils.isEmpty(moment.getMomentIdText())) {
						// The stamped date is the device's current time at load, not a server
						// time.
						moment.setCreateMomentDate(new Date());
						momentFragment.groups.get(i).setLastMoment(moment);
					}
				}

				//更新本地的groups
				TXDataManager.getInstance().syncGroups(momentFragment.groups,
						userId, UserSession.getInstance().schoolId);

				result = 0;
			}

		} catch (ServiceException e) {
			e.printStackTrace();
			result = 2;
		}

		return result;
	}

	protected void handleResult(Integer result){
		super.onPostExecute(result);
		momentFragment.hideLoading();
		momentFragment.momentList.stopRefresh();

		switch (result) {
		case 0:
			// Only a successful load redraws; codes 1 and 2 leave the previous list on screen.
			momentFragment.refreshData();
			break;
		case 1:
			break;
		case 2:
		default:
			break;
		}

	}

	@Override
	protected Integer doInBackground(Void... voids) {
		return loadGroups(voids);
	}

    @Override
    protected void onPostExecute(Integer result) {handleResult(result);}
}
