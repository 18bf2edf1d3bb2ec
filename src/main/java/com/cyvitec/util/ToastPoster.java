/*
 * Runs on a short-lived worker thread and posts a ToastRunnable to ToastUtil's main-looper
 * handler, so a toast can be requested from any thread.
 */
package com.cyvitec.util;

import android.content.Context;

class ToastPoster implements Runnable {
	
	private final Context context;
	private final String text;
	private final int xOffset;
	private final int yOffset;
	
	ToastPoster(Context context, String text, int xOffset, int yOffset) {
		this.context = context;
		this.text = text;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}
	
	public void run() {
		ToastUtil.handler.post(new ToastRunnable(this, context, text, xOffset, yOffset));
	}
}
