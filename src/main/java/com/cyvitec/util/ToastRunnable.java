/*
 * Builds and shows a toast on the main thread while holding ToastUtil.lock, replacing the shared
 * ToastUtil.toast.
 */
package com.cyvitec.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	final ToastPoster poster;
	private final Context context;
	private final String text;
	private final int xOffset;
	private final int yOffset;
	
	ToastRunnable(ToastPoster poster, Context context, String text, int xOffset, int yOffset) {
		this.poster = poster;
		this.context = context;
		this.text = text;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}
	
	public void run() {
		synchronized (ToastUtil.lock) {
	 		// The toast is made with empty text, and a TextView holding the real text is added to
	 		// its view. This depends on the default toast view being a LinearLayout; otherwise the
	 		// cast fails.
	 		ToastUtil.toast = Toast.makeText(context, "", ToastUtil.duration);
			LinearLayout layout = (LinearLayout)ToastUtil.toast.getView();
			layout.setOrientation(LinearLayout.HORIZONTAL);
			TextView tv = new TextView(context.getApplicationContext()); 
			tv.setText(text); 
			tv.setTextSize(16);  
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(Color.WHITE);
			layout.addView(tv);
			ToastUtil.toast.setGravity(Gravity.CENTER, xOffset, yOffset);
			ToastUtil.toast.show();
		}
	}
}
