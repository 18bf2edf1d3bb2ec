/*
 * Caches the views of one moment row, from the author and text to the photo grid and the like,
 * comment and forward controls. MomentItemClickListener and MomentLongClickListener2 read its
 * content view to track menu and link state.
 */
package com.cyvitec.library.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvitec.library.view.TXExpandableTextView;
import com.cyvitec.library.view.TXGridView;

/**
 * <ul>
 * <li>功能：朋友圈列表项的视图持有者</li>
 * </ul>
 * 
 */
public final class MomentHolder {

	ImageView avatar;
	TextView name;
	TextView deleteText;
	TextView timeText;
	TXExpandableTextView content;
	TextView favoriteText;
	TXGridView photoGrid;
	TextView resendText;
	ImageView commentIcon;
	TextView showAllText;
	ImageView likeIcon;
	TextView forwardText;
	TextView likeCount;
	TextView commentCount;
	RelativeLayout contentBox;
	RelativeLayout groupNameBox;
	LinearLayout likeLayout;
	LinearLayout commentLayout;
	LinearLayout forwardLayout;
	final MomentGroupAdapter adapter;

	public MomentHolder(MomentGroupAdapter adapter) {
		this.adapter = adapter;
	}

}
