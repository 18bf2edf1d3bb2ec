package com.cyvitec;

import android.content.Context;
import android.os.Environment;
import android.widget.TabHost;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part that Robolectric leaves out, registered for every test and the start in
 * robolectric.properties: a device whose external storage is mounted, and Android's own TabHost
 * (Robolectric's shadow of it lays each tab indicator over the whole host), and Android's text
 * toast view, which an app built for SDK 22 gets from makeText (Robolectric's makeText has none).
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
	public static class TextToast extends ShadowToast {
		@Implementation
		protected static Toast makeText(Context context, CharSequence text, int duration) {
			Toast toast = ShadowToast.makeText(context, text, duration);
			toast.setView(ToastPresenter.getTextToastView(context, text));
			return toast;
		}
	}
}
