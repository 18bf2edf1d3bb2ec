/*
 * Loads the next page of a group's activities in the background and applies it to the owning
 * GroupActivitiesView. Requests ask for twenty activities after the last one loaded, and the
 * background step returns a code that onResult turns into either an adapter update or an error
 * toast.
 */
package com.cyvitec.library.ui;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.UserSession;
import com.cyvitec.service.ServiceApi;
import com.cyvitec.service.ServiceException;
import com.cyvitec.service.responses.SelectActivityServiceResponse;
import com.cyvitec.util.LoadingDialog;
import com.cyvitec.util.ToastUtil;

class ActivityLoadTask extends AsyncTask {
	final GroupActivitiesView owner;
	/**
	 * Starts true and turns false once a page returns fewer than twenty activities; onResult uses
	 * it to enable or disable loading more.
	 */
	private boolean hasMore;

	ActivityLoadTask(GroupActivitiesView groupactivitiesview) {
		super();
		owner = groupactivitiesview;
		hasMore = true;
	}
	
	/**
	 * Returns 0 for an OK result, even one without a list, 1 for a missing or failed response, and
	 * 2 when the service call throws.
	 */
	protected Integer fetchInBackground(Void avoid[]) {
		SelectActivityServiceResponse response = null;
		Integer integer;
		String lastActivityTime;
		try {
			// The create time of the last activity already loaded is passed with each request;
			// before any load it is an empty string.
			if (owner.loadedActivities != null && owner.loadedActivities.size() > 0) {
				lastActivityTime = owner.loadedActivities.get(owner.loadedActivities.size() - 1).getCreateTime();
			}else {
				lastActivityTime = "";
			}
			response = ServiceApi.selectActivities(
					UserSession.getInstance().user.getId(),
					ActivityListView.TYPE_GROUP,
					owner.filterType,
					0,
					owner.group.getSocialGroupType(),
					owner.group.getId(),
					0,
					lastActivityTime,
					20);
			if (response != null && response.resultOK()) {
				// allActivities is rebuilt on every success that brings a list, with pinned
				// activities first, then every page loaded so far.
				if (response.getActivities() != null) {
					owner.allActivities.clear();
					if (response.getActivities().size() < 20) {
						// 没有更多的数据
						hasMore = false;
					}
					// canLoadMore is cleared on the first successful page, so syncing to the local
					// store happens at most once until that flag is set again, and only for
					// filterType -1.
					if (owner.canLoadMore) {
						owner.canLoadMore = false;
						if(owner.filterType == -1){
							// 数据同步
							TXDataManager.getInstance().syncActivities(
									response.getActivities(),
									owner.group.getId(),
									UserSession.getInstance().schoolId,
									UserSession.getInstance().user.getId());
						}
					}

					// 置顶活动
					owner.topActivities = TXDataManager.getInstance()
	.getActivities(owner.group.getId(), UserSession.getInstance().user.getId(),
			UserSession.getInstance().schoolId, 3, 1);
					// 非置顶活动
					owner.loadedActivities.addAll(response.getActivities());

					// 已加载数据
					owner.allActivities.addAll(0, owner.topActivities);
					owner.allActivities.addAll(owner.loadedActivities);
				}
				integer = 0;
			}else {
				integer = 1;
			}
		}
		catch (ServiceException serviceexception) {
			serviceexception.printStackTrace();
			integer = 2;
		}
		return integer;
	}

	@Override
	protected Object doInBackground(Object aobj[]) {
		return	fetchInBackground((Void[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		onResult((Integer) obj);
	}
	
	/**
	 * The dialog, progress bar and both list indicators are cleared whatever the code; only code 0
	 * touches the adapter.
	 */
	protected void onResult(Integer integer) {
		super.onPostExecute(integer);
		LoadingDialog.dismiss();
		owner.hideProgress();
		owner.listView.stopLoadMore();
		owner.listView.stopRefresh();
		if (integer.intValue() == 0) {
			owner.listView.setPullLoadEnabled(hasMore);
			owner.activityAdapter.setActivities(owner.allActivities);
			owner.activityAdapter.notifyDataSetChanged();
		} else if (integer.intValue() == 1) {
			ToastUtil.showToast(owner.context, ResourceIds2.request_data_error);
		} else if (integer.intValue() == 2) {
			ToastUtil.showToast(owner.context, ResourceIds2.connect_server_error);
		}
	}
}
