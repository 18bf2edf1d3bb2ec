/*
 * Holds the views of one moment row. The fields are package-private so listeners in this package,
 * such as MomentClickListener reading content, can reach them. The constructor passes the adapter
 * to ViewHolderBase, keeps its own adapter field set to the same object, and marks the holder as
 * TYPE_MOMENT.
 */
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
	final MomentListAdapter adapter;

	ImageView avatar;
	TextView nickName;
	TextView deleteText;
	TextView favoriteText;
	TXExpandableTextView content;

	TXGridView photoGrid;
	RelativeLayout groupNameBox;
	LinearLayout likeLayout;
	RelativeLayout contentBox;
	LinearLayout commentLayout;
	TextView showAllText;
	TextView forwardText;

	ImageView likeIcon;
	TextView commentCount;
	TextView likeCount;
	TextView timeText;
	TextView resendText;
	LinearLayout forwardLayout;
	ImageView commentIcon;

	public MomentViewHolder(MomentListAdapter adapter) {
		super(adapter);
		this.adapter = adapter;
		this.type = MomentType.TYPE_MOMENT;
	}
}
