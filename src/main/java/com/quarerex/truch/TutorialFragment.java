/*
 * Shows a paged tutorial drawn by a DrawViewTutorial and turns its pages from touches on the
 * enclosing layout. onCreateView must run first: it reads the saved palette, resets to page 1 and
 * creates the surface that onTouch queries for button hits, the page number and gesture distances.
 * A Next press advances at once on most pages, but on pages 4, 8, 10, 14 and 18 the tap is refused
 * and the release must instead show a long press, swap or slide. Going below page 1 or past
 * numPages, or pressing Skip, pops the fragment off the back stack.
 */
package com.quarerex.truch;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class TutorialFragment extends Fragment implements View.OnTouchListener {
	Listener mListener = null;
	/**
	 * Each change starts from surface.getPage(), so the surface holds the page that counts.
	 */
	private int page = 1;
	/**
	 * Advancing beyond this page leaves the tutorial.
	 */
	private int numPages = 22;

	/**
	 * Carries press state from the down event to the release so the gesture checks can see it.
	 */
	boolean isOnClick;
	/**
	 * Time of the last press, used by longPress to measure how long it was held.
	 */
	private long timelong;
	
	private Resources res;
	// current colour palette
	int palette = 7;
	private DrawViewTutorial surface;
	private SharedPreferences mPrefs;

	/**
	 * Where the current press began; coor2 holds where it ended, and the swap and slide checks
	 * compare the two.
	 */
	int[] coor = {0,0};
	int[] coor2 = {0,0};

	public TutorialFragment() {
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		res = getActivity().getResources();
		mPrefs = ((MainActivity) getActivity()).getMPrefs();
		// Falls back to palette 1 when none has been saved.
		palette = mPrefs.getInt("palette", 1);

		this.page = 1;
		
		View v = inflater.inflate(R.layout.fragment_tutorial, container, false);
		this.surface = new DrawViewTutorial(getActivity(), page, palette);
		surface.setNumPages(numPages);
		RelativeLayout rellat = (RelativeLayout) v.findViewById(R.id.mytutoriallayout);
		rellat.addView(surface);
		surface.setBackgroundColor(0xFFFFFFFF);
		v.findViewById(R.id.mytutoriallayout).setOnTouchListener(this);
		return v;

	}

	// /////////
	// LISTENER
	// ////////
	public void setListener(Listener l) {
		this.mListener = l;
	}

	public interface Listener {

		public void onStartGameRequested();

		public void onShowLeaderboardsRequested();

		public void onShowAchievementsRequested();

		public void onSignInButtonClicked();

		public void onSignOutButtonClicked();

		public void onHelpRequested();

		public void onStartRequested();
	}

	//////////////////////////
	//ON TOUCH //
	//////////////////////////////
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Holding the event's monitor lets wait pause this thread for up to 16 ms before the
		// action is read; an interrupt skips handling of this event.
		synchronized (event) {
			try {
				event.wait(16);
				final int eventaction = event.getAction();
				switch (eventaction & MotionEvent.ACTION_MASK) {

				case MotionEvent.ACTION_DOWN:
					coor[0] = (int) event.getX(); 
					coor[1] = (int) event.getY();
					// On the gated pages shortPress is false, so a Next tap falls through to the
					// Prev and Skip checks and only the later release can advance.
					if (surface.isButtonNext(coor) && shortPress()) {
						//UPDATE THE PAGE
						page = surface.getPage() + 1;

						if (page > numPages) {
							getFragmentManager().popBackStack();
						} else {
							surface.setPage(page);
							surface.invalidate();
						}
						// The page has moved on, so its release is not read as the next page's
						// gesture.
						break;
					}
					
					else if (surface.isButtonPrev(coor)) {
						page = surface.getPage() - 1;

						if (page == 0) {
							getFragmentManager().popBackStack();
						} else {
							surface.setPage(page);
							surface.invalidate();
						}
					}
					
					else if (surface.isButtonSkip(coor)) {
						page = 0;
						getFragmentManager().popBackStack();						
					}
					
					// Records that a press is in progress and when it began. The release branch
					// runs only after a down that did not turn the page.
					isOnClick = true;
					timelong = System.currentTimeMillis();
					break;

				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:	
					// GET WHERE MOTION ENDED					
					if (isOnClick) {
						coor2[0] = (int) Math.floor(event.getX());
						coor2[1] = (int) Math.floor(event.getY());
						// Each check tests the current page itself, so on ungated pages all three
						// are false and the release does nothing.
						if (longPress() || swap() || slide()) {
							// UPDATE THE PAGE
							page = surface.getPage() + 1;

							if (page > numPages) {
								getFragmentManager().popBackStack();
							}
							surface.setPage(page);

							surface.invalidate();
						}

						isOnClick = false;
					}
					break;
				}

			} catch (InterruptedException e) {
				
			}
		}
		// Returning true consumes the down event, so the view keeps sending the rest of the
		// gesture.
		return true;		
	}

	/**
	 * False on the gated pages 4, 8, 10, 14 and 18, true on every other page.
	 */
	private boolean shortPress(){
		int p = surface.getPage();
		boolean out = true;
		if (p == 4 || p == 8 || p == 10 || p == 14 || p == 18){
			out = false;
		}
		return out;
	}
	
	/**
	 * True only on page 4 when the press began on Next and the release came at least 200 ms later;
	 * a release after 250 ms qualifies, one after 150 ms does not.
	 */
	private boolean longPress(){
		boolean out = false;
		int p = surface.getPage();
		if (System.currentTimeMillis() - timelong >= 200){
			if (p == 4){
				if (surface.isButtonNext(coor)){
					out = true;
				}
			}
		}
		return out;
	}
	
	/**
	 * Applies only on pages 8 and 10; whether the start and end points are far enough apart is
	 * judged by the surface.
	 */
	private boolean swap(){
		boolean out = false;
		int p = surface.getPage();
		if (p == 8 || p == 10)
		if (surface.distSwap(coor, coor2)){
			out = true;
		}
		return out;		
	}
	
	/**
	 * Page 14 needs a rightward slide and page 18 an upward one, both judged by the surface from
	 * the start and end points.
	 */
	private boolean slide(){
		boolean out = false;
		int p = surface.getPage();
		if (p == 14){
			if (surface.distSlide2right(coor, coor2)){
				out = true;
			}
		}
		if (p == 18){
			if (surface.distSlide2top(coor, coor2)){
				out = true;
			}
		}
		return out;
	}
	
}
