/*
 * Refreshes one group's last moment from the server in the background, saves the group locally
 * and, on success, re-sorts the fragment's groups and redraws the list. loadLatestMoment returns 0
 * for an OK response and 2 for anything else, including a null response or a ServiceException.
 */
package com.cyvitec.library.fragment;

import android.os.AsyncTask;

import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.model.TXGroup;
import com.cyvitec.model.TXMoment;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.TXLatestMomentResponse;

import java.util.Date;

class LoadLatestMomentTask extends AsyncTask<Void, Void, Integer> {
	final TXMomentFragment momentFragment;
	private final TXGroup group;
	LoadLatestMomentTask(TXMomentFragment momentFragment, TXGroup group){
		this.momentFragment = momentFragment;
		this.group = group;
	}
	protected Integer loadLatestMoment(Void... voids){
		try {
			TXLatestMomentResponse response = ServiceApi.getLatestMoment(UserSession.getInstance().user.getId(),
					group.getId());

			if (null != response && response.resultOK()) {
				TXMoment moment = response.getMoment();
				if (null != moment) {
					moment.setCreateMomentDate(new Date());
				}

				// A null moment is still stored, which clears the group's last moment; the
				// comparator then sorts that group after groups that have one.
				group.setLastMoment(moment);
				TXDataManager.getInstance().saveGroup(group, UserSession.getInstance().user.getId());
				return 0;
			}



		} catch (ServiceException e) {
			e.printStackTrace();
		}

		return 2;
	}

	protected void handleResult(Integer result){
		super.onPostExecute(result);
		if (result == 0) {
			// The groups are sorted before they are handed to the adapter, so the notified list is
			// already in last-moment order.
			momentFragment.sortGroups();
			momentFragment.momentAdapter.setGroups(momentFragment.groups);
			momentFragment.momentAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected Integer doInBackground(Void... voids) {
		return loadLatestMoment(voids);
	}

    @Override
    protected void onPostExecute(Integer result) {
    	handleResult(result);
    }
}
