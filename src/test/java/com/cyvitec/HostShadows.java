package com.cyvitec;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part that Robolectric leaves out, registered for every test and the start in
 * robolectric.properties: a device whose external storage is mounted, and Android's own TabHost
 * (Robolectric's shadow of it lays each tab indicator over the whole host), and text toasts with
 * their view as Android makes them for an app of targetSdk 22 (Robolectric's have none), and the
 * background data setting that Android always reports on (Robolectric: off), and the media scanner
 * that Android asks when an app of targetSdk < 30 starts the camera with a file:// output (it
 * gives the file's own uri back, so the output stays the file).
 */
public class HostShadows {

	@Implements(Environment.class)
	public static class MountedStorage extends ShadowEnvironment {
		@Implementation
		protected static String getExternalStorageState() {
			return Environment.MEDIA_MOUNTED;
		}
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(Toast.class)
	public static class ViewToast extends ShadowToast {
		@Implementation
		protected static Toast makeText(Context context, CharSequence text, int duration) {
			Toast toast = ShadowToast.makeText(context, text, duration);
			LinearLayout layout = new LinearLayout(context);
			TextView message = new TextView(context);
			message.setId(android.R.id.message);
			message.setText(text);
			layout.addView(message);
			toast.setView(layout);
			return toast;
		}
	}

	@Implements(ConnectivityManager.class)
	public static class BackgroundData extends ShadowConnectivityManager {
		@Implementation
		protected boolean getBackgroundDataSetting() {
			return true;
		}
	}

	@Implements(MediaStore.class)
	public static class MediaScanner extends ShadowMediaStore {
		@Implementation
		protected static Uri scanFile(ContentResolver resolver, File file) {
			return Uri.fromFile(file);
		}
	}
}
