/*
 * Caches a navigation row's header and content views, filled once when the row is inflated.
 */
package com.cyvitec.library.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

class NavigationViewHolder {
	TextView header;
	LinearLayout content;
	final NavigationListAdapter adapter;

	NavigationViewHolder(NavigationListAdapter adapter) {
		this.adapter = adapter;
	}

}
