/*
 * Caches a comment row's child views so getView can rebind a recycled row without looking them up
 * again.
 */
package com.cyvitec.library.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitec.library.view.TXEmojiTextView;

public class CommentViewHolder {

	ImageView avatarView;
	TextView nicknameView;
	TXEmojiTextView contentView;
	TextView timeView;
	Button deleteButton;
}
