/*
 * Loads the activity list for the feed view in the background. Result codes: 0 loaded, 1 empty or
 * rejected response, 2 service exception. On the main thread it ends the refresh once the feed is
 * idle, and on 0 pushes the list into the pager.
 */
package com.cyvitec.library.view;

import android.os.AsyncTask;

import com.cyvitec.library.UserSession;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.SelectActivityServiceResponse;

class LoadActivitiesTask extends AsyncTask<Void, Void, Integer> {

	final MomentsFeedView feedView;
	
	LoadActivitiesTask(MomentsFeedView feedView) {
		this.feedView = feedView;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		Integer result = 0;
		try {
			SelectActivityServiceResponse response = ServiceApi.selectActivities(
					UserSession.getInstance().user.getId(), 110, -1, 0, "1",
					0, 0, "", 4);
			if (response != null && response.resultOK()) {
				// Assigned on the background thread and read back in onPostExecute.
				feedView.activities = response.getActivities();
			} else {
				result = 1;
			}
		} catch (ServiceException e) {
			e.printStackTrace();
			result = 2;
		}
		return result;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// Must be cleared before isIdle is checked, or this load would still count as running.
		feedView.loadingBanner = false;
		if (feedView.isIdle()) {
			feedView.listView.setPullRefreshEnabled(true);
			feedView.listView.stopRefresh();
			feedView.listView.stopLoadMore();
			feedView.parentFragment.onLoadingFinished();
		}
		if (result == 0) {
			feedView.pagerAdapter.setActivities(feedView.activities);
			feedView.viewPager.reload();
		}
	}
}
