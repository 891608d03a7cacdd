/*
 * Plays challenge games through the real screens under Robolectric. A test opens level 1 from the
 * start screen's level grid, ends a game by forcing the clock down, and checks what lands in the
 * preferences, the on-screen message, the leaderboard dialog and the started intents. Each test
 * builds its own MainActivity and takes it through pause, stop and destroy afterwards. tapLevel
 * and openLevel are shared with the grid and move tests, and GameScreen waits for the board to be
 * drawn before any tap.
 */
package com.quarerex.truch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChallengeGameTest {

	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();

	@After
	public void stopGame() {
		controller.pause().stop().destroy();
	}

	/**
	 * Draws first so the grid has a size, then scans it for a point whose coordinates map to the
	 * level; the scan fails the test if no point maps.
	 */
	static void tapLevel(MainActivity a, int level) {
		DrawViewLevels grid = Host.drawnView(a, R.id.mylevelslayout);
		Host.draw(a);
		Host.tap(grid, Host.find(grid, p -> grid.getLevelFromCoord(p) == level));
	}

	static GameScreen openLevel(MainActivity a, int level) {
		// Start-screen button 2 opens the challenge level grid.
		StartScreenTest.tapButton(a, 2);
		tapLevel(a, level);
		return new GameScreen(a);
	}

	@Test
	public void timeOutStoresTotalsAndBestAndUnlocksTheNextLevel() {
		SharedPreferences prefs = activity.getMPrefs();
		GameScreen game = openLevel(activity, 1);
		assertEquals(activity.getString(R.string.conditionslevel01), game.surface.getMessage());
		game.play();
		assertEquals(5, game.surface.getSize());
		// Compared as doubles within 1, so a clock that has already ticked down to 119 still
		// passes.
		assertEquals(120, game.game.time2end, 1);

		// Totals add up across games: 0 + 1500 gives 1500 here, and 1500 + 1800 gives 3300 after
		// the second game.
		game.timeOut(1500);
		assertEquals(1500, prefs.getLong("GrandTotalPoints", 0));
		assertEquals(1500, prefs.getLong("Score_001", 0));
		// The default is true, so this passes only if the game stored false for level 2.
		assertFalse(prefs.getBoolean("LevelLock_002", true));
		assertEquals(activity.getString(R.string.nextLevelUnlock), game.surface.getMessage());

		// the new best reached the leaderboard
		game.tap(game.surface::rectB4Contains);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The dialog names the board that onSetBestLeaderboards builds for level 1, zero-padded to
		// "Score_001".
		assertTrue(Host.dialogText().contains("Score_001: 1500"));

		// a second game: a better score is a record, and the grand total grows
		game.play();
		game.timeOut(1800);
		assertEquals(3300, prefs.getLong("GrandTotalPoints", 0));
		assertEquals(1800, prefs.getLong("Score_001", 0));
		assertEquals(activity.getString(R.string.newRecord), game.surface.getMessage());

		// the next-level button plays level 2
		game.tap(game.surface::rectB7Contains);
		assertEquals(2, prefs.getInt("level", 0));
		// Odd levels use 5x5 boards and even levels 4x4, so level 2 shows a size of 4.
		assertEquals(4, game.surface.getSize());

		// back on the grid, level 2 is open
		activity.onBackPressed();
		tapLevel(activity, 2);
		// A locked level keeps the grid showing, so reaching a GameFragment proves the lock was
		// lifted.
		assertTrue(Host.screen(activity) instanceof GameFragment);
	}

	@Test
	public void soundButtonTogglesAndIsKept() {
		GameScreen game = openLevel(activity, 1);
		assertTrue(game.surface.isSoundOn());
		game.tap(game.surface::rectSoundContains);
		assertFalse(game.surface.isSoundOn());
		assertFalse(activity.getMPrefs().getBoolean("sound", true));

		// Two presses go game to grid to start screen, so the new game screen reads the stored
		// sound setting afresh.
		activity.onBackPressed();
		activity.onBackPressed();
		assertFalse(openLevel(activity, 1).surface.isSoundOn());
	}

	@Test
	public void rateLikeAndShareStartTheirIntents() {
		GameScreen game = openLevel(activity, 1);
		ShadowActivity shadow = shadowOf(activity);

		game.tap(game.surface::rectB2Contains);
		Intent rate = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse(activity.getString(R.string.rateurl)), rate.getData());

		game.tap(game.surface::rectB5Contains);
		assertEquals(Uri.parse(activity.getString(R.string.likefburl)), shadow.getNextStartedActivity().getData());

		game.tap(game.surface::rectB6Contains);
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent is wrapped in a chooser, so the send intent is read from the chooser's
		// EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(activity.getString(R.string.sharebody), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void advertBannerLoadsOnlyWithANetwork() {
		openLevel(activity, 1);
		AdView ad = Host.drawnView(activity, R.id.publicidad);
		Host.draw(activity);
		assertTrue(ad.getWidth() > 0 && ad.getHeight() > 0);

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, isNetworkAvailable answers false for the next game screen, and
		// its banner is laid out with height 0.
		shadowOf(cm).setActiveNetworkInfo(null);
		activity.onBackPressed();
		activity.onBackPressed();
		openLevel(activity, 1);
		AdView offline = Host.drawnView(activity, R.id.publicidad);
		Host.draw(activity);
		assertEquals(0, offline.getHeight());
	}
}
