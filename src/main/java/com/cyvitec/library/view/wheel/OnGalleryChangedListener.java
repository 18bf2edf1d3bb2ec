/*
 * Callback interface with one method that receives the affected TosGallery.
 */
package com.cyvitec.library.view.wheel;

/**
 * 
 * 画廊改变listener
 *
 */

public interface OnGalleryChangedListener {

	void onGalleryChanged(TosGallery gallery);

}
