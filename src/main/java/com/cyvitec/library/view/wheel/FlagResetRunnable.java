/*
 * When run, clears the gallery's suppressSelectionChanged flag and then calls its
 * selectionChanged.
 */
package com.cyvitec.library.view.wheel;

class FlagResetRunnable implements Runnable {

	final TosGallery gallery;
	
	FlagResetRunnable(TosGallery gallery) {
       this.gallery = gallery;
	}

	@Override
	public void run() {
		gallery.suppressSelectionChanged = false;
		gallery.selectionChanged();
	}
	
}
