/*
 * Handles taps in the user search results in one of two modes chosen by searchType. For
 * search_select_sponsor, the tapped user is returned to the caller as the result, unless it is the
 * signed-in user. Otherwise the user's profile screen opens and receives the scope_type extra from
 * this screen.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.resources.ResourceIds2;
import com.cyvitec.model.TXUser;
import com.cyvitec.util.ToastUtil;

class SearchItemClickListener implements AdapterView.OnItemClickListener
{
	final TXListUserSearchResultActivity activity;

	SearchItemClickListener(TXListUserSearchResultActivity activity)
	{
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int  position, long id)
	{
		// Before any results are loaded there is nothing to pick, so the tap is ignored.
		if (this.activity.users == null)
			return;

		if (this.activity.searchType.contentEquals("search_select_sponsor"))
		{
			// Header rows count toward position, so subtracting getHeaderCount gives the list
			// index: position 3 with one header selects users[2].
			TXUser user = this.activity.users.get(position - this.activity.userListView.getHeaderCount());
			if (user.getId() == UserSession.getInstance().user.getId())
				ToastUtil.showToast(this.activity, ResourceIds2.select_other_sponsor);
			else
			{
				Intent intent = new Intent();
				intent.putExtra("users", user);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}

		}
		else
		{			
			TXUser checkedUser = this.activity.userAdapter.getUser(position - this.activity.userListView.getHeaderCount());
			Intent intent = new Intent();
			intent.putExtra("personal", checkedUser);	
			// scope_type is forwarded from this screen's own intent and defaults to 0 when absent.
			intent.putExtra("scope_type", activity.getIntent().getIntExtra("scope_type", 0));
			intent.setClass(activity, TXUserProfileActivity.class);
			this.activity.startActivity(intent);
		}
	}
}
