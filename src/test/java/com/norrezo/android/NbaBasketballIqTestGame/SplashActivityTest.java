/*
 * Starts SplashActivity the way the launcher does, then watches from the test thread for the
 * splash's own thread to finish it and start the next activity. launchController builds whatever
 * activity the package manager names for the launch intent. waitForStart polls isFinishing until a
 * time limit and then returns the recorded started intent, or null. assertHandedOnToMain checks
 * the target class, the "msg" extra and that the splash is finishing. The tests cover an early end
 * by touch-down, a full wait after a non-down touch, and a splash that is recreated, backed out of
 * and destroyed.
 */
package com.norrezo.android.NbaBasketballIqTestGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as Android does: the launcher intent opens SplashActivity, which hands on to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private ActivityController<? extends Activity> launchController() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the manifest's launcher entry rather than a literal, so launch()
		// fails on its cast if another activity is the launcher.
		Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, launcher).setup();
	}

	private SplashActivity launch() throws Exception {
		return (SplashActivity) launchController().get();
	}

	/** Waits until the splash thread has finished the activity, its last step, then gives what it started. */
	private Intent waitForStart(Activity activity, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// The loop checks every 20 ms and stops at the first finishing state or the deadline.
		// Checking at the deadline without a start yields null.
		while (!activity.isFinishing() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertHandedOnToMain(Activity splash, Intent started) {
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("abc", started.getStringExtra("msg"));
		assertTrue(splash.isFinishing());
	}

	/** A touch in the middle of the splash layout, below the action bar. */
	private static MotionEvent touch(Activity activity, int action) {
		View decor = activity.getWindow().getDecorView();
		// Down time, event time and meta state are all zero; the point is the centre of the decor
		// view, so it lands inside the splash layout.
		return MotionEvent.obtain(0, 0, action, decor.getWidth() / 2, decor.getHeight() / 2, 0);
	}

	@Test
	public void touchDownEndsSplashAndOpensFirstQuestion() throws Exception {
		SplashActivity splash = launch();
		ViewGroup content = splash.findViewById(android.R.id.content);
		// Child 0 of the content frame is the root of the inflated splash layout.
		assertNotNull("the splash layout shows its art", content.getChildAt(0).getBackground());

		splash.dispatchTouchEvent(touch(splash, MotionEvent.ACTION_DOWN));
		Intent started = waitForStart(splash, 1000);

		assertNotNull("a touch-down starts MainActivity at once", started);
		assertHandedOnToMain(splash, started);

		// Feeding the started intent to a real MainActivity checks that the hand-off opens a
		// question screen; the "?" check rests on the first line of the questions resource.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		String question = ((TextView) main.findViewById(R.id.main_text_question)).getText().toString();
		System.out.println("SplashActivity -> MainActivity: " + question);
		assertTrue(question.endsWith("?"));
	}

	@Test
	public void withoutTouchDownSplashWaitsThreeSeconds() throws Exception {
		SplashActivity splash = launch();
		// A move, not a down, must leave the timed wait running.
		splash.dispatchTouchEvent(touch(splash, MotionEvent.ACTION_MOVE));

		// Nothing may start within 2 s. The next wait allows 3 s more, so a start anywhere from 2
		// to 5 s after launch passes.
		assertNull("only a touch-down ends the wait early", waitForStart(splash, 2000));
		Intent started = waitForStart(splash, 3000);
		assertNotNull(started);
		assertHandedOnToMain(splash, started);
	}

	@Test
	public void rotatedThenBackedOutSplashOpensNothing() throws Exception {
		// recreate stands in for rotation, leaving a first splash instance and a second one built
		// after it.
		ActivityController<? extends Activity> rotated = launchController().recreate();
		Activity splash = rotated.get();
		splash.onBackPressed();
		rotated.pause().stop().destroy();

		// 3.5 s is longer than the three-second wait, so a splash thread still running would have
		// started MainActivity by now.
		Thread.sleep(3500);
		assertNull("neither the first splash nor the one after rotation starts MainActivity",
				shadowOf(splash).getNextStartedActivity());
	}
}
