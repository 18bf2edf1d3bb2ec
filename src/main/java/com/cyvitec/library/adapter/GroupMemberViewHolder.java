/*
 * Holds one member row's child views so GroupMemberListAdapter finds them once for each inflated
 * row and reuses them through the view tag.
 */
package com.cyvitec.library.adapter;

import android.widget.ImageView;
import android.widget.TextView;

 public final class GroupMemberViewHolder {
			public ImageView avatarView;
			public ImageView genderView;
			public TextView nameView;
			public TextView schoolView;
			public TextView groupNoView;
			public TextView activityNoView;
			final GroupMemberListAdapter owner;
			
			public GroupMemberViewHolder(GroupMemberListAdapter owner) {
				this.owner = owner;
			}

		}
