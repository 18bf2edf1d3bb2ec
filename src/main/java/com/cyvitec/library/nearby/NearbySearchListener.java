/*
 * Filters the nearby activity's sessions by the search query and gives the matches to the search
 * adapter, then refreshes it.
 */
package com.cyvitec.library.nearby;

import com.cyvitec.library.ui.SearchListener;
import com.cyvitec.model.TXSession;
import com.cyvitec.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

class NearbySearchListener implements SearchListener
{
	final TXNearbyActivity activity;
	
	NearbySearchListener(TXNearbyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onQuerySubmitted(String s) {
		
		// An empty query clears the adapter's list instead of matching everything.
		if(AppUtils.isEmpty(s))
			activity.searchAdapter.setSessions(null);
		else
		{
			List<TXSession> sessions = new ArrayList<TXSession>();
			// Locks the shared sessions list while indexing it; NearbyUserHandler locks the same
			// list while reordering it.
			synchronized(activity.sessions)
			{
				for (int i=0; i < activity.sessions.size(); i++) {
					TXSession session = activity.sessions.get(i);
					String name = session.getName();
					// Case-insensitive substring match: the query "ab" matches the name "Lab
					// Room".
					if(name.toLowerCase().indexOf(s.toLowerCase()) != -1)
						sessions.add(session);
				}
			}
			activity.searchAdapter.setSessions(sessions);
		}
		
		activity.searchAdapter.notifyDataSetChanged();
	}


	/**
	 * Deleting and commenting do nothing in search results.
	 */
	@Override
	public void onDeleteClicked(int p) {
	}
	
	@Override
	public void onCommentClicked(int p) {
	}
}
