package com.cyvitec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: plays the host's part for the app. Robolectric creates the Application and the
 * manifest's launcher activity as Android would, the main looper runs, every activity and service
 * the app starts is started in turn, and each screen reached is written to target/screens/ as a
 * PNG. Run: mvn test -Dtest=AppStart [-Dstart.seconds=10]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	/** Every activity reached, in order. */
	public static final List<Activity> screens = new ArrayList<Activity>();

	@Test
	public void start() throws Exception {
		run(Long.getLong("start.seconds", 10));
	}

	public static void run(long seconds) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		open(launch);
		for (long ms = 0; ms < seconds * 1000; ms += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next;
			while ((next = shadowOf(app).getNextStartedService()) != null) {
				Class<? extends Service> type = classOf(next);
				Robolectric.buildService(type, next).create().startCommand(0, 0);
			}
			while ((next = shadowOf(app).getNextStartedActivity()) != null) {
				open(next);
			}
		}
		shoot(screens.get(screens.size() - 1), "last");
	}

	static void open(Intent intent) throws Exception {
		Class<? extends Activity> type = classOf(intent);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		screens.add(activity);
		shadowOf(Looper.getMainLooper()).idle();
		shoot(activity, String.valueOf(screens.size()));
	}

	@SuppressWarnings("unchecked")
	static <T> Class<T> classOf(Intent intent) throws ClassNotFoundException {
		return (Class<T>) Class.forName(intent.getComponent().getClassName());
	}

	/** Draws the activity's window into target/screens/<tag>-<activity>.png. */
	public static File shoot(Activity activity, String tag) throws Exception {
		View root = activity.getWindow().getDecorView();
		int width = Math.max(root.getWidth(), 1);
		int height = Math.max(root.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, tag + "-" + activity.getClass().getSimpleName() + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}
}
