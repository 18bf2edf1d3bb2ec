/*
 * Holds the views of one group list row. GroupListAdapter2 finds them once when the row is
 * inflated and keeps the holder as the row's tag for reuse.
 */
package com.cyvitec.library.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitec.library.view.TXEmojiTextView;

/**
 * <ul>
 * <li>功能：群组列表项的视图持有者</li>
 * </ul>
 * 
 */
public final class GroupItemHolder {

	ImageView avatar;
	TextView title;
	TXEmojiTextView content;
	ImageView newFlag;
	TextView respond;
	final GroupListAdapter2 adapter;

	public GroupItemHolder(GroupListAdapter2 adapter) {
		this.adapter = adapter;
	}

}
