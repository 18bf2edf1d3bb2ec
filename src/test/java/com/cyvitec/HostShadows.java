package com.cyvitec;

import android.os.Environment;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part that Robolectric leaves out, registered for every test and the start in
 * robolectric.properties: a device whose external storage is mounted, and Android's own TabHost
 * (Robolectric's shadow of it lays each tab indicator over the whole host).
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
}
