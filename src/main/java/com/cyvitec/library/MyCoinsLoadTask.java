package com.cyvitec.library;

import android.os.AsyncTask;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.ToastUtil;

/**
 * Loads one page of coin records of one type (0 all, 1 incoming, 2 outgoing; coins/my) for the
 * my coins screen. clean replaces the type's records, otherwise the page is appended. A silent
 * load shows no failure toast.
 */
class MyCoinsLoadTask extends AsyncTask<Void, Void, Integer> {
	final TXMyCoinsActivity activity;
	private final Integer type;
	private final boolean clean;
	private final boolean silent;

	MyCoinsLoadTask(TXMyCoinsActivity activity, Integer type, boolean clean, boolean silent) {
		this.activity = activity;
		this.type = type;
		this.clean = clean;
		this.silent = silent;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return activity.loadRecords(type, clean);
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (result == 0) {
			switch (type) {
			case TXMyCoinsActivity.TAB_ALL:
				activity.allAdapter.setRecords(activity.allRecords);
				break;
			case TXMyCoinsActivity.TAB_IN:
				activity.inAdapter.setRecords(activity.inRecords);
				break;
			case TXMyCoinsActivity.TAB_OUT:
				activity.outAdapter.setRecords(activity.outRecords);
				break;
			}
			activity.updateTabContent(activity.currentTab);
		} else if (!silent) {
			ToastUtil.showToast(activity, ResourceIds2.request_data_error);
		}
		activity.coinList.stopRefresh();
		activity.coinList.stopLoadMore();
		activity.hideLoading();
	}
}
