/*
 * Asks the held TosGallery to run updateLayout whenever this runnable executes.
 */
package com.cyvitec.library.view.wheel;

class GalleryLayoutRunnable implements Runnable {
	
	final TosGallery gallery;
	
	GalleryLayoutRunnable(TosGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void run() {
		gallery.updateLayout();
	}
}
