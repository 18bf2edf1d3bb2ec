/*
 * Caches the checkbox and image of one photo grid cell for PhotoAlbumDetailAdapter.
 */
package com.cyvitec.library.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

class PhotoDetailViewHolder {
	
	CheckBox checkBox;
	ImageView image;

	PhotoDetailViewHolder(PhotoAlbumDetailAdapter adapter) {
		
		this.adapter = adapter;
	}

	final PhotoAlbumDetailAdapter adapter;
}
