package com.cyvitec.library.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvitec.library.view.TXExpandableTextView;
import com.cyvitec.library.view.TXGridView;

/**
 * View holder of moment.
 */
public final class MomentViewHolder extends ViewHolderBase {
	/**
	 * Shadows the base class's adapter field; the constructor sets both to the same instance.
	 */
	final MomentListAdapter adapter;

	ImageView avatar;
	TextView nickName;
	TextView time;
	TextView location;
	TXExpandableTextView content;

	TXGridView photoGrid;
	RelativeLayout actionLayout;
	LinearLayout likeLayout;
	RelativeLayout commentLayout;
	LinearLayout commentContainer;
	TextView likeCount;
	TextView commentCount;

	ImageView icon;
	TextView status;
	TextView title;
	TextView subtitle;
	TextView date;
	LinearLayout bottomBar;
	ImageView attachmentIcon;

	public MomentViewHolder(MomentListAdapter adapter) {
		super(adapter);
		this.adapter = adapter;
		// Every instance of this holder is typed as TYPE_MOMENT.
		this.type = MomentType.TYPE_MOMENT;
	}
}
