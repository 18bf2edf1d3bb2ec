/*
 * Returns the checked groups to the calling screen under the "select_contact_group" extra with
 * RESULT_OK, then closes the group list.
 */
package com.cyvitec.library;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cyvitec.model.TXGroup;

import java.io.Serializable;
import java.util.List;

class SelectGroupsConfirmListener implements View.OnClickListener {
	
	final TXGroupListActivity activity;

	SelectGroupsConfirmListener(final TXGroupListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
    	
    	List<TXGroup> groups = this.activity.getSelectedGroups();
    	
    	// The cast requires getSelectedGroups() to return a Serializable list, or it throws
    	// ClassCastException.
    	intent.putExtra("select_contact_group", (Serializable) groups);

    	// The result is set before finish() so that it is delivered to the caller.
    	this.activity.setResult(Activity.RESULT_OK, intent);

    	this.activity.finish();
	}
}
