/*
 * Receives taps on pager photos for PhotoPagerAdapter and holds the adapter that created it.
 */
package com.cyvitec.library.adapter;

import android.view.View;

class PhotoViewTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener{

	final PhotoPagerAdapter adapter;
	
	PhotoViewTapListener(PhotoPagerAdapter adapter){
		
		this.adapter = adapter;
	}
	
	// Taps on the photo are ignored
	@Override
	public void onViewTap(View view, float x, float y) {
	}

}
