/*
 * Load callbacks. ImageLoader calls onLoadStart just before either download path.
 */
package com.cyvitec.image;

public interface ImageLoadListener {
	public void onLoadStart();
	public void onLoadProgress(float progress);
	public void onLoadSuccess();
	public void onLoadFailed();
}
