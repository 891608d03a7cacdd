/*
 * Pages through the help and tutorial screens, opened by start-screen buttons 3 and 4. The Next,
 * Prev and Skip buttons are located by scanning each view's own hit tests, and each test checks
 * that leaving lands back on the start screen. Help has five titled pages and can be left past
 * either end or by Skip. The tutorial has 22 pages, and some of them advance only after a
 * particular gesture inside the Next area.
 */
package com.quarerex.truch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpAndTutorialTest {

	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	private DrawViewHelp openHelp() {
		StartScreenTest.tapButton(activity, 3);
		// The screen's drawing view is the one child of its layout, so the hit tests are asked in
		// that view's own coordinates.
		return Host.drawnView(activity, R.id.myhelplayout);
	}

	private DrawViewTutorial openTutorial() {
		StartScreenTest.tapButton(activity, 4);
		return Host.drawnView(activity, R.id.mytutoriallayout);
	}

	@Test
	public void helpHasFivePagesAndLeavesAtEitherEndOrOnSkip() {
		int[] titles = { R.string.HowToPlayObjetiveTitle, R.string.HowToPlayBoardTitle,
				R.string.HowToPlayMovementsTitle, R.string.HowToPlayLevelsTitle, R.string.HowToPlayScoresTitle };
		DrawViewHelp help = openHelp();
		for (int page = 1; page <= 5; page++) {
			assertEquals(page, help.getPage());
			// Host.draw returns the text drawn on the canvas, so each page's title must actually
			// be rendered.
			assertTrue(Host.draw(activity).contains(activity.getString(titles[page - 1])));
			if (page == 3) {
				Host.tap(help, Host.find(help, help::isButtonPrev));
				assertEquals(2, help.getPage());
				Host.tap(help, Host.find(help, help::isButtonNext));
			}
			// Next on page 5 leaves the help screen, which the check after the loop relies on.
			Host.tap(help, Host.find(help, help::isButtonNext));
		}
		assertTrue(Host.screen(activity) instanceof StartFragment);

		DrawViewHelp again = openHelp();
		// Prev on page 1 leaves instead of turning back.
		Host.tap(again, Host.find(again, again::isButtonPrev));
		assertTrue(Host.screen(activity) instanceof StartFragment);

		DrawViewHelp skipped = openHelp();
		Host.tap(skipped, Host.find(skipped, skipped::isButtonNext));
		Host.tap(skipped, Host.find(skipped, skipped::isButtonSkip));
		assertTrue(Host.screen(activity) instanceof StartFragment);
	}

	@Test
	public void tutorialGesturePagesMoveOnOnlyAfterTheirGesture() {
		DrawViewTutorial tutorial = openTutorial();
		for (int page = 1; page <= 22; page++) {
			assertEquals(page, tutorial.getPage());
			Host.draw(activity);
			// The bounds of the Next area place the gesture points: quarter insets keep a swap
			// short, while 4-pixel insets make a slide span nearly the whole area.
			int[] box = Host.bounds(tutorial, tutorial::isButtonNext);
			int[] middle = Host.find(tutorial, tutorial::isButtonNext);
			int w = box[2] - box[0], h = box[3] - box[1];
			// On gesture pages a plain tap must first leave the page unchanged.
			if (page == 4 || page == 8 || page == 10 || page == 14 || page == 18) {
				// a plain tap on the lit tiles does not move on
				Host.tap(tutorial, middle);
				assertEquals(page, tutorial.getPage());
			}
			if (page == 3) { // Next held down turns one page only
				Host.press(tutorial, middle, middle, 300);
			} else if (page == 4) { // long press
				Host.press(tutorial, middle, middle, 300);
			} else if (page == 8) { // swap sideways
				Host.press(tutorial, new int[] { box[0] + w / 4, middle[1] }, new int[] { box[2] - w / 4, middle[1] }, 0);
			} else if (page == 10) { // swap up and down
				Host.press(tutorial, new int[] { middle[0], box[1] + h / 4 }, new int[] { middle[0], box[3] - h / 4 }, 0);
			} else if (page == 14) { // slide right
				Host.press(tutorial, new int[] { box[0] + 4, middle[1] }, new int[] { box[2] - 4, middle[1] }, 0);
			} else if (page == 18) { // slide up
				Host.press(tutorial, new int[] { middle[0], box[3] - 4 }, new int[] { middle[0], box[1] + 4 }, 0);
			} else {
				Host.tap(tutorial, middle);
			}
		}
		// Next on page 22 closes the tutorial.
		assertTrue(Host.screen(activity) instanceof StartFragment);

		DrawViewTutorial again = openTutorial();
		Host.tap(again, Host.find(again, again::isButtonNext));
		// Prev after one Next returns to page 1, and Skip leaves from any page.
		Host.tap(again, Host.find(again, again::isButtonPrev));
		assertEquals(1, again.getPage());
		Host.tap(again, Host.find(again, again::isButtonSkip));
		assertTrue(Host.screen(activity) instanceof StartFragment);
	}
}
