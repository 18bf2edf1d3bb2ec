/*
 * Caches the name, count and thumbnail views of one album row for PhotoAlbumAdapter2.
 */
package com.cyvitec.library.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoAlbumViewHolder {
	
	TextView folderName;
	TextView countText;
	ImageView thumbnail;

	PhotoAlbumViewHolder(PhotoAlbumAdapter2 adapter) {
		
		this.adapter = adapter;
	}

	final PhotoAlbumAdapter2 adapter;
}
