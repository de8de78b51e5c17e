/*
 * Robolectric tests for the splash flow on Main. Each test builds Main from the package's launch
 * intent, then checks the started-activity queue by polling it. The tests cover three cases: the
 * splash image is shown, the wait ends in a new-task start of MainInterface, and a tap opens it
 * only once.
 */
package com.raltaria.namesOfAllah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private Application mApplication = RuntimeEnvironment.getApplication();

	/**
	 * Resolves the launcher intent and asserts that it targets Main. It returns the controller
	 * without running any lifecycle step, so a test can change fields before setup.
	 */
	private ActivityController<Main> launch() {
		Intent launcher = mApplication.getPackageManager().getLaunchIntentForPackage(mApplication.getPackageName());
		assertEquals(Main.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(Main.class, launcher);
	}

	/**
	 * Polls every 20 ms until an intent is started or the timeout passes, and returns null on
	 * timeout. Each hit takes that intent off the queue.
	 */
	private Intent nextStarted(long timeout) throws InterruptedException {
		long end = System.currentTimeMillis() + timeout;
		Intent started;
		while((started = shadowOf(mApplication).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		return started;
	}

	@Test
	public void launchShowsSplash() {
		Main main = launch().setup().get();
		ImageView background = main.findViewById(R.id.uiBackground);
		assertEquals(ImageView.ScaleType.FIT_CENTER, background.getScaleType());
		assertNotNull(background.getDrawable());
	}

	@Test
	public void waitOpensMainInterface() throws InterruptedException {
		final Throwable[] uncaught = new Throwable[1];
		// Records exceptions thrown on other threads, so a crash in delayed splash work fails the
		// null check below.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught[0] = e);
		ActivityController<Main> controller = launch();
		// Set before setup, so the 200 ms delay is already in place when the lifecycle runs.
		controller.get()._splashTime = 200;
		Main main = controller.setup().get();
		Intent started = nextStarted(5000);
		assertTrue(main.isFinishing());
		assertEquals(MainInterface.class.getName(), started.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		MainInterface mainInterface = Robolectric.buildActivity(MainInterface.class, started).setup().get();
		ViewGroup content = mainInterface.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof LinearLayout);
		Thread.sleep(500);
		Thread.setDefaultUncaughtExceptionHandler(null);
		assertNull(uncaught[0]);
		ActivityController<Main> left = launch();
		left.get()._splashTime = 200;
		// Destroying Main before its 200 ms delay ends must leave no pending start.
		left.setup().pause().stop().destroy();
		assertNull(nextStarted(500));
	}

	@Test
	public void tapOpensMainInterfaceOnce() throws InterruptedException {
		Main main = launch().setup().get();
		main.findViewById(R.id.uiBackground).performClick();
		Intent started = nextStarted(1000);
		assertEquals(MainInterface.class.getName(), started.getComponent().getClassName());
		assertTrue(main.isFinishing());
		// Zeroing the delay after the tap checks that no timer can still start a second activity.
		main._splashTime = 0;
		assertNull(nextStarted(500));
	}
}
