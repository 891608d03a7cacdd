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
import android.view.ViewGroup;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** What the device and the user do in the tests: draw the screen, find what it shows, touch it. */
final class Host {

	private Host() {
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws the whole window, as the device does before the user sees it; returns the text shown. */
	static List<String> draw(Activity a) {
		idle();
		View root = a.getWindow().getDecorView();
		Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		root.draw(canvas);
		ShadowCanvas shown = Shadow.extract(canvas);
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < shown.getTextHistoryCount(); i++) texts.add(shown.getDrawnTextEvent(i).text);
		return texts;
	}

	static Fragment screen(Activity a) {
		idle();
		return ((MainActivity) a).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	/** The view a screen draws itself with: the one child of the layout with that id. */
	@SuppressWarnings("unchecked")
	static <T extends View> T drawnView(Activity a, int layoutId) {
		return (T) ((ViewGroup) screen(a).getView().findViewById(layoutId)).getChildAt(0);
	}

	/** The middle of what the view shows where its hit test answers true, in its own coordinates. */
	static int[] find(View v, Predicate<int[]> hit) {
		int[] box = bounds(v, hit);
		return new int[] { (box[0] + box[2]) / 2, (box[1] + box[3]) / 2 };
	}

	/** left, top, right and bottom of the points where the hit test answers true. */
	static int[] bounds(View v, Predicate<int[]> hit) {
		int[] box = { Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1 };
		for (int y = 0; y < v.getHeight(); y += 2) {
			for (int x = 0; x < v.getWidth(); x += 2) {
				if (hit.test(new int[] { x, y })) {
					box = new int[] { Math.min(box[0], x), Math.min(box[1], y), Math.max(box[2], x), Math.max(box[3], y) };
				}
			}
		}
		if (box[2] < 0) fail("nothing on screen answers that hit test");
		return box;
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

	static String dialogText() {
		android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		return ((android.widget.TextView) d.findViewById(android.R.id.message)).getText().toString();
	}

	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			sleep(10);
		}
	}
}
