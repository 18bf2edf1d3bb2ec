/*
 * Opens the detail screen for a tapped activity in a group activity list, passing the activity as
 * the "activity" extra.
 */
package com.cyvitec.library.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.library.TXGroupActivityDetailActivity;
import com.cyvitec.model.TXActivity;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {

	final GroupActivitiesView	owner;
	
	ActivityItemClickListener(GroupActivitiesView groupactivitiesview) {
		super();
		owner = groupactivitiesview;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions count header rows, so the header count is subtracted to index
		// allActivities; with one header, position 3 maps to index 2.
		TXActivity activity = owner.allActivities.get(position	- owner.listView.getHeaderCount());
		Intent activityDetailIntent = new Intent(owner.context,
				TXGroupActivityDetailActivity.class);
		activityDetailIntent.putExtra("activity", activity);
		owner.context.startActivity(activityDetailIntent);
	}

}
