package com.cyvitec;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests. Each test class runs in a JVM of its own (see the pom): the app keeps
 * static singletons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	/**
	 * Android creates the Application, and so installs its crash handler, once per process; here
	 * every test creates it again, and the handler would chain to itself.
	 */
	@After
	public void uninstallCrashHandler() {
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper for the given time of its clock. */
	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Runs the main looper, 50 ms of its clock at a time, while background threads work, until
	 * the condition holds; fails after 15 s of real time.
	 */
	protected static void waitFor(String what, BooleanSupplier condition) {
		waitFor(what, 15, condition);
	}

	/** As waitFor, failing after that many seconds of real time. */
	protected static void waitFor(String what, int seconds, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			idle(50);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Creates, starts and resumes an activity as Android would. */
	protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle(0);
		return activity;
	}

	/** Waits for the app to start an activity of the given type, and launches it. */
	protected static <T extends Activity> T follow(Class<T> type) {
		return launch(type, started(type));
	}

	/** Waits for the app to start an activity of the given type, and gives its intent. */
	protected static Intent started(Class<?> type) {
		Intent[] next = new Intent[1];
		waitFor("start of " + type.getSimpleName(), () -> {
			Intent intent;
			while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
				if (intent.getComponent() != null
						&& type.getName().equals(intent.getComponent().getClassName())) {
					next[0] = intent;
					return true;
				}
			}
			return false;
		});
		return next[0];
	}

	/**
	 * The text of the latest toast (ToastUtil adds its own TextView last), or null.
	 */
	protected static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		ViewGroup view = (ViewGroup) toast.getView();
		return ((TextView) view.getChildAt(view.getChildCount() - 1)).getText().toString();
	}
}
