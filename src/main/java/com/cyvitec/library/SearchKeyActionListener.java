/*
 * Starts a search from the keyboard's action key, choosing an activity or a group search by the
 * screen's searchType.
 */
package com.cyvitec.library;

import android.view.KeyEvent;
import android.widget.TextView;

import com.app.resources.ResourceIds2;
import com.cyvitec.util.ToastUtil;

class SearchKeyActionListener implements android.widget.TextView.OnEditorActionListener {

	final TXGroupSearchActivity activity;

	SearchKeyActionListener(TXGroupSearchActivity txgroupsearchactivity) {
		activity = txgroupsearchactivity;
	}

	/**
	 * Fires on IME action 4 (IME_ACTION_SEND) or the Enter key (keycode 66). searchType 0 searches
	 * activities, 1 searches groups, and any other value shows an error toast. Returning false
	 * leaves the event unconsumed.
	 */
	@Override
	public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
	{
		if (i == 4 || keyevent != null && keyevent.getKeyCode() == 66)
			if (activity.searchType == 0)
				activity.searchActivities(activity.searchInput.getText().toString());
			else
			if (activity.searchType == 1)
				activity.searchGroups(activity.searchInput.getText().toString());
			else
				ToastUtil.showToast(activity, ResourceIds2.search_type_error);
		return false;
	}
}
