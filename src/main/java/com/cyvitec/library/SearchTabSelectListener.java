/*
 * On a popup choice it sets searchType, swaps the switcher icon and the list's adapter, and reruns
 * the search with the current input if the input is not empty. Positions other than 0 and 1 are
 * ignored.
 */
package com.cyvitec.library;

import com.app.resources.DrawableIds;
import com.cyvitec.library.view.OnPopupItemSelectListener;
import com.cyvitec.library.view.PopupItem;

/**
 * Switches the search between activities (0) and social groups (1).
 */
class SearchTabSelectListener implements OnPopupItemSelectListener {
	
	final TXGroupSearchActivity activity;
	
	SearchTabSelectListener(final TXGroupSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPopupItemSelected(PopupItem item, int position) {
		
		if (position == 0) {
			
			this.activity.searchType = 0;
			this.activity.searchTypeSwitcher.setImageResource(DrawableIds.search_activity);
			this.activity.searchList.setAdapter(this.activity.activityAdapter);
			
			String keyword = this.activity.searchInput.getText().toString();
			
			// Empty input only switches the tab. The list then shows whatever the newly set
			// adapter already holds.
			if (!keyword.equals("")) {
				
				this.activity.searchActivities(this.activity.searchInput.getText().toString());
			}
			
		} else if (position == 1) {
			
			this.activity.searchType = 1;
			this.activity.searchTypeSwitcher.setImageResource(DrawableIds.search_social_group);
			this.activity.searchList.setAdapter(this.activity.groupAdapter);
			
			String keyword = this.activity.searchInput.getText().toString();
			
			// Same rule as the activity tab: a search runs only when the input has text.
			if (!keyword.equals("")) {
				
				this.activity.searchGroups(this.activity.searchInput.getText().toString());
			}
		}
	}
}
