/*
 * Caches one applicant row's child views so GroupApplyAdapter looks them up once for each inflated
 * row. The adapter fills these public fields right after construction and stores the holder as the
 * view's tag.
 */
package com.cyvitec.library.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 
 * 描述：申请列表中每条使用的viewholder
 *
 */
 public final class GroupApplyViewHolder {
	
	public ImageView avatarView;
	public ImageView genderView;
	public TextView nameView;
	public TextView schoolView;
	public TextView groupNoView;
	public TextView activityNoView;
	public LinearLayout rightLayout;
	public Button acceptButton;
	public Button rejectButton;
	public TextView negatedView;
	final GroupApplyAdapter owner;
	
	public GroupApplyViewHolder(GroupApplyAdapter owner) {
		this.owner = owner;
	}

}
