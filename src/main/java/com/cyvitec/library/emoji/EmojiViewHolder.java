/*
 * Holds a grid cell's ImageView so recycled cells skip findViewById.
 */
package com.cyvitec.library.emoji;

import android.widget.ImageView;

class EmojiViewHolder {
	public ImageView image;
	final EmojiAdapter owner;
	EmojiViewHolder(EmojiAdapter owner){
		this.owner=owner;
	}
}
