/*
 * Shows short text toasts from any thread. Every public showToast overload ends in the private
 * String form, which starts a thread running ToastPoster, and ToastPoster posts a ToastRunnable to
 * the main-looper handler. handler, toast, lock and duration are shared with those classes.
 * createToast builds a separate toast from a custom layout.
 */
package com.cyvitec.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.app.resources.LayoutIds;

public class ToastUtil {

	static Handler handler = new Handler(Looper.getMainLooper());
	 
	static Toast toast = null;
	static Object lock = new Object();

	private static View view = null;
	
	/**
	 * Every toast shown takes this value; duration arguments given to the overloads do not reach
	 * the toast.
	 */
	static int duration = Toast.LENGTH_SHORT;
	
	public static Toast createToast(Context context) {
		// Sets the shared toast, which the next showToast call replaces.
		view = LayoutInflater.from(context).inflate(LayoutIds.toast_layout, null);
		toast = new Toast(context);
		toast.setView(view);
		return toast;
	}
	
	/**弹出toast*/
	public static void showToast(Context context, int msg){
		showToast(context, msg, duration, 0, 0, 0);
	}	
	
	/**弹出toast*/
	public static void showToast(Context context, int X, int Y, int msg){
		showToast(context, msg, duration, X, Y, 0);
	}
	
	/**弹出toast*/
	public static void showToast(Context context, int X, int Y, int msg, float screenScale){
		showToast(context, msg, duration, X, Y, screenScale);
	}
	/**弹出toast*/
	public static void showToast(Context context, int resId,
			int duration, int X, int Y, float rate) {
		// The resource id is turned into text on the calling thread before the hand-off.
		showToast(context, context.getString(resId), ToastUtil.duration, X, Y, 0);
	} 
	
	/**弹出toast*/
	public static void showToast(Context context, int X, int Y, String str){
		showToast(context, str, duration, X, Y, 0);
	}
	/**弹出toast*/
	public static void showToast(Context context, int X, int Y, String str, int screenScale){
		showToast(context, str, duration, X, Y, screenScale);
	}
	/**弹出toast*/
	public static void showToast(Context context, String str){
		showToast(context, str, duration, 0, 0, 0);
	}
	
	/**弹出toast*/
	private static void showToast(Context context, String str, 
			int duration, int x, int y, float rateNumber) {
		// Only the context, text and offsets reach the toast, and each call starts a new thread.
		new Thread(new ToastPoster(context, str, x, y)).start();
	}
	
}
