/*
 * Reacts to events that carry a TXActivity by putting the event's activity in place of the entry
 * with the same id, at the same index, and then rebinding the adapter. Events of other types, a
 * null list or an id not found leave everything unchanged.
 */
package com.cyvitec.library.ui;

import com.cyvitec.listener.EventObserver;
import com.cyvitec.model.TXActivity;

class ActivityUpdateCallback extends EventObserver {
    final ActivityListView	owner;
    
    ActivityUpdateCallback(ActivityListView owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(Object event) {
		if (event instanceof TXActivity) {
			TXActivity newActivity = (TXActivity) event;
			if (owner.activities != null) {
				boolean isExiting = false;
				int index = 0;
				for (TXActivity activity : owner.activities) {
					// Ids are compared with equals, so a null id on an existing entry throws here.
					if (activity.getId().equals(newActivity.getId())) {
						isExiting = true;
						break;
					}
					index++;
				}
				if (isExiting) {
					owner.activities.remove(index);
					owner.activities.add(index, newActivity);
					owner.activityAdapter.setActivities(owner.activities);
					owner.activityAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
}
