package com.cyvitec.library;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.common.TXDataManager;
import com.cyvitec.library.adapter.MyCoinsAdapter;
import com.cyvitec.model.TXActivity;
import com.cyvitec.model.TXMyCoinsRecord;
import com.cyvitec.util.AppUtils;

import java.util.List;

/**
 * A coin record that belongs to an activity opens that activity's detail (the local copy when
 * there is one; the detail screen loads the rest). Other records open nothing.
 */
class MyCoinsItemClickListener implements AdapterView.OnItemClickListener {
	final TXMyCoinsActivity activity;

	MyCoinsItemClickListener(TXMyCoinsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MyCoinsAdapter adapter;
		if (activity.currentTab == TXMyCoinsActivity.TAB_IN) {
			adapter = activity.inAdapter;
		} else if (activity.currentTab == TXMyCoinsActivity.TAB_OUT) {
			adapter = activity.outAdapter;
		} else {
			adapter = activity.allAdapter;
		}
		List<TXMyCoinsRecord> records = adapter.getRecords();
		// The header rows come first; the footer is not selectable.
		int index = position - activity.coinList.getHeaderCount();
		if (records == null || index < 0 || index >= records.size()) {
			return;
		}
		TXMyCoinsRecord record = records.get(index);
		if (AppUtils.isEmpty(record.getActivityId())) {
			return;
		}
		TXActivity target = TXDataManager.getInstance().getActivity(record.getActivityId(),
				UserSession.getInstance().user.getId(), UserSession.getInstance().schoolId);
		if (target == null) {
			target = new TXActivity();
			target.setId(record.getActivityId());
			target.setName(record.getActivityName());
		}
		Intent intent = new Intent(activity, TXGroupActivityDetailActivity.class);
		intent.putExtra("activity", target);
		activity.startActivity(intent);
	}
}
