/*
 * Robolectric tests of the start screen: launch shows its labels, and tapping the logo steps a
 * palette that a new activity still shows. Buttons 1 to 4 open the new-levels, levels, help and
 * tutorial screens, and 5 to 7 sign in, view a link and try a payment that is refused. The
 * startView and tapButton helpers are shared with the new-levels tests.
 */
package com.quarerex.truch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	static DrawViewStart startView(MainActivity a) {
		return Host.drawnView(a, R.id.mylayout);
	}

	/**
	 * Draws before searching, then taps a point where getButtomFromCoord returns the wanted button
	 * number.
	 */
	static void tapButton(MainActivity a, int button) {
		DrawViewStart v = startView(a);
		Host.draw(a);
		Host.tap(v, Host.find(v, p -> v.getButtomFromCoord(p) == button));
	}

	/** The README's start command runs this alone. */
	@Test
	public void launchShowsTheStartScreen() {
		MainActivity a = Robolectric.setupActivity(MainActivity.class);
		assertTrue(Host.screen(a) instanceof StartFragment);
		// Host.draw returns the strings drawn, and each start-screen label must be among them.
		List<String> shown = Host.draw(a);
		for (int id : new int[] { R.string.game, R.string.play, R.string.thechallenge, R.string.howtoplay,
				R.string.tutorial, R.string.google_play, R.string.moregames, R.string.removeadverts }) {
			assertTrue(shown.contains(a.getString(id)));
		}
		System.out.println("Start screen is up: " + shown);
	}

	@Test
	public void logoTapMovesToNextPaletteKeptAcrossRestarts() {
		MainActivity a = Robolectric.setupActivity(MainActivity.class);
		DrawViewStart v = startView(a);
		Host.draw(a);
		assertEquals(1, v.getPalette());
		Host.tap(v, Host.find(v, v::isButtonIcon));
		assertEquals(2, v.getPalette());

		// A fresh activity reads 2, so the palette is kept in preferences, not only in the view.
		MainActivity again = Robolectric.setupActivity(MainActivity.class);
		assertEquals(2, startView(again).getPalette());

		// Palette 14 is written straight into preferences; the next logo tap wraps it to 1 and
		// stores that.
		again.getMPrefs().edit().putInt("palette", 14).commit();
		MainActivity last = Robolectric.setupActivity(MainActivity.class);
		DrawViewStart v2 = startView(last);
		Host.draw(last);
		Host.tap(v2, Host.find(v2, v2::isButtonIcon));
		assertEquals(1, v2.getPalette());
		assertEquals(1, last.getMPrefs().getInt("palette", 0));
	}

	@Test
	public void buttonsOneToFourOpenTheirScreensAndBackReturns() {
		MainActivity a = Robolectric.setupActivity(MainActivity.class);
		Class<?>[] screens = { NewLevelsFragment.class, LevelsFragment.class, HelpFragment.class,
				TutorialFragment.class };
		for (int button = 1; button <= 4; button++) {
			tapButton(a, button);
			assertEquals(screens[button - 1], Host.screen(a).getClass());
			// Back returns to the start screen before the next button is tapped, so each pass of
			// the loop starts there.
			a.onBackPressed();
			assertTrue(Host.screen(a) instanceof StartFragment);
		}
	}

	@Test
	public void googlePlaySignsInToTheStandIn() {
		MainActivity a = Robolectric.setupActivity(MainActivity.class);
		tapButton(a, 5);
		// signIn shows this toast with the local player's name.
		assertEquals("Signed in as Local player", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreGamesViewsItsLink() {
		MainActivity a = Robolectric.setupActivity(MainActivity.class);
		tapButton(a, 6);
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse(a.getString(R.string.moregameslink)), started.getData());
	}

	@Test
	public void removeAdvertsAnswersUnpaidAndTheButtonStays() {
		MainActivity a = Robolectric.setupActivity(MainActivity.class);
		tapButton(a, 7);
		// buyRemoveAdverts answers unpaid, so isPubOn stays true and the remove-adverts label is
		// still drawn.
		assertEquals("Payment is not available: the adverts stay.", ShadowToast.getTextOfLatestToast());
		assertTrue(((StartFragment) Host.screen(a)).isPubOn());
		assertTrue(Host.draw(a).contains(a.getString(R.string.removeadverts)));
	}
}
