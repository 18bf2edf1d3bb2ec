/*
 * Opens contact selection for a result with request code 0. It passes the activity's current users
 * as the non-editable list and 4 as the use type.
 */
package com.cyvitec.library;

import android.content.Intent;
import android.view.View;

class OpenContactSelectListener implements View.OnClickListener {
	final TXListUserSearchResultActivity activity;
	OpenContactSelectListener(TXListUserSearchResultActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("contact_noneditable_list", this.activity.users);
		intent.putExtra("contact_use_type",
				4);
		intent.setClass(this.activity, TXContactSelectActivity.class);
		this.activity.startActivityForResult(intent, 0);
	}

}
