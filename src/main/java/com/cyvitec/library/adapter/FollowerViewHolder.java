/*
 * Caches a follower row's child views so getView can rebind recycled rows without further lookups.
 */
package com.cyvitec.library.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class FollowerViewHolder {
	ImageView avatarView;
	TextView nicknameView;
	TextView followGroupView;
	TextView joinGroupView;
	ImageView sexView;
	TextView schoolView;
}
