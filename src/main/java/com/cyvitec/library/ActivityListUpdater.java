/*
 * Keeps the search screen's activity list in step with updated activities that arrive as events.
 * Each TXActivity event is matched by id against the shown list, and a match is swapped in at the
 * same position before the adapter is refreshed. Events of other types, a null list or an
 * unmatched id change nothing.
 */
package com.cyvitec.library;

import com.cyvitec.listener.EventObserver;
import com.cyvitec.model.TXActivity;

import java.util.Iterator;

class ActivityListUpdater extends EventObserver {

	final TXGroupSearchActivity activity;

	ActivityListUpdater(TXGroupSearchActivity txgroupsearchactivity) {
		activity = txgroupsearchactivity;
	}

	@Override
	public void onEvent(Object obj)
	{
		if (obj instanceof TXActivity)
		{
			TXActivity txactivity = (TXActivity)obj;
			if (activity.activities != null)
			{
				// i counts the entries passed before the match, so after the loop it is the
				// match's index; for example, a match at the third entry leaves i at 2.
				int i = 0;
				boolean flag = false;
				Iterator<TXActivity> iterator = activity.activities.iterator();
				while (iterator.hasNext())
				{
					TXActivity item = iterator.next();
					if (item.getId().equals(txactivity.getId()))
					{
						flag = true;
						break;
					}
					i++;
				}
				// replace the stored entry with the updated activity
				if (flag)
				{
					activity.activities.remove(i);
					activity.activities.add(i, txactivity);
					activity.activityAdapter.setActivities(activity.activities);
					activity.activityAdapter.notifyDataSetChanged();
				}
			}
		}
	}
}
