/*
 * Opens the detail screen for a tapped row of the owning ActivityListView, mapping the list
 * position to an entry in the owner's activities and passing that activity as the "activity"
 * extra.
 */
package com.cyvitec.library.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvitec.library.TXGroupActivityDetailActivity;
import com.cyvitec.model.TXActivity;

class ActivityItemClickListener2 implements AdapterView.OnItemClickListener {
    final ActivityListView	owner;

    ActivityItemClickListener2(ActivityListView owner) {
	this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	    // Header rows count in the adapter position, so with one header a tap on position 1
	    // selects activities element 0.
	    int realPosition = position - owner.listView.getHeaderCount();
		TXActivity selectedActivity = owner.activities.get(realPosition);
		Intent toActivityDetailIntent = new Intent(owner.context,
				TXGroupActivityDetailActivity.class);
		toActivityDetailIntent.putExtra("activity",
				selectedActivity);
		owner.context.startActivity(toActivityDetailIntent);
	}
}
