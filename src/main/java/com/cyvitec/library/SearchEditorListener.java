/*
 * Starts a group search when the keyboard's search (3), done (6), go (2) or unspecified (0) action
 * fires. It hides the keyboard and passes the trimmed input to searchGroups unless the input is
 * empty.
 */
package com.cyvitec.library;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorListener implements TextView.OnEditorActionListener
{
	final TXGroupsSearchActivity activity;

	SearchEditorListener(TXGroupsSearchActivity activity)
	{
		this.activity = activity;
	}

	public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
	{
		// Action 0 comes with Enter key events; only the key-down event, or a null event, goes on,
		// so one press searches once.
		if (actionId == 0 && keyevent != null && keyevent.getAction() != KeyEvent.ACTION_DOWN)
			return true;
		if (actionId == 3 || actionId == 6 || actionId == 2 || actionId == 0) {
			this.activity.hideSearchKeyboard();
			String name = this.activity.searchInput.getText().toString().trim();
			if (!"".equals(name))
				this.activity.searchGroups(name);
		}
		// It always returns true, so the editor's default action handling never runs.
		return true;
	}
}
