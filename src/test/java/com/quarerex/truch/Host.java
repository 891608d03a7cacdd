package com.quarerex.truch;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** What the device and the user do in the tests: draw the screen, find what it shows, touch it. */
final class Host {

	private Host() {
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws the whole window, as the device does before the user sees it. */
	static void draw(Activity a) {
		idle();
		View root = a.getWindow().getDecorView();
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	static Fragment screen(Activity a) {
		idle();
		return ((MainActivity) a).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	/** A point of the view, in its own coordinates, where the view's hit test answers true. */
	static int[] find(View v, Predicate<int[]> hit) {
		for (int y = 1; y < v.getHeight(); y += 2) {
			for (int x = 1; x < v.getWidth(); x += 2) {
				int[] p = { x, y };
				if (hit.test(p)) {
					// the middle of the hit row, away from the edges
					int x2 = x;
					while (hit.test(new int[] { x2 + 1, y }) && x2 < v.getWidth()) x2++;
					return new int[] { (x + x2) / 2, y + 2 };
				}
			}
		}
		fail("nothing on screen answers that hit test");
		return null;
	}

	static void tap(View v, int[] p) {
		press(v, p, p, 0);
	}

	/** Touches down on p, holds for holdMs and lets go on q; p and q are in v's coordinates. */
	static void press(View v, int[] p, int[] q, long holdMs) {
		draw((Activity) v.getContext());
		int[] at = new int[2];
		v.getLocationInWindow(at);
		View root = v.getRootView();
		long down = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + p[0], at[1] + p[1], 0));
		sleep(holdMs);
		root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
				at[0] + q[0], at[1] + q[1], 0));
		draw((Activity) v.getContext());
	}

	/** Real time: the game reads System.currentTimeMillis(), which Robolectric leaves alone. */
	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			sleep(10);
		}
	}
}
