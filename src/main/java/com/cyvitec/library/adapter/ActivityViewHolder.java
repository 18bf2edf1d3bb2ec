package com.cyvitec.library.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View holder of an activity row (layout_group_activitylist_listitem), used by MomentListAdapter
 * and ActivityListAdapter.
 */
public final class ActivityViewHolder extends ViewHolderBase {

	ImageView image;
	ImageView state;
	TextView name;
	TextView group;
	TextView creator;
	TextView time;
	TextView address;
	TextView cost;
	TextView number;
	LinearLayout forwardLayout;
	LinearLayout favoritesLayout;
	LinearLayout commentsLayout;
	TextView favoritesText;
	TextView commentsText;
	ImageView favoritesIcon;

	public ActivityViewHolder(MomentListAdapter adapter) {
		super(adapter);
		this.type = MomentType.TYPE_ACTIVITY;
	}

	/**
	 * ActivityListAdapter rows are not part of a moment list, so the base adapter stays null.
	 */
	public ActivityViewHolder(ActivityListAdapter adapter) {
		super(null);
		this.type = MomentType.TYPE_ACTIVITY;
	}
}
