/*
 * Runs a tile-path puzzle on a SurfaceView. A background thread started in onResume loops with a
 * short pause, painting either the menu cover or the board and its side panels, and repaints only
 * the regions whose redraw flags are set. Touches arrive on the UI thread in onTouch, which
 * handles menu buttons on touch-down and, while a game runs, passes the gesture to actionTiles on
 * touch-up to rotate, swap or slide tiles. After each move, checkTile4Solution follows
 * same-coloured paths across the wrapping grid and collects closed loops in solutionsList; the
 * render thread then highlights them, turns them into points and seconds, flips their tiles and
 * checks those tiles again, so one move can chain. Level, locks, best scores, total points and the
 * sound switch live in the activity's SharedPreferences, and onPause stops the thread by clearing
 * locker and joining it.
 */
package com.quarerex.truch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff.Mode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * Serves as both the surface's touch listener and the render thread's Runnable; the two threads
 * share every field below, and moves and scoring synchronize on this instance.
 */
public class OldGameFragment extends Fragment implements View.OnTouchListener, Runnable {

	/**
	 * Receives leaderboard requests; it is called with no null check when the leaderboard button
	 * is touched and when a game ends with a new best score, so setListener must run before
	 * either.
	 */
	Listener mListener = null;
	boolean mShowSignIn = true;

	private final Fragment me = this;
	// logging tag
	private final static String TAG = "GAME";
	private final static String TAG_SCREEN = "GAME_SCREEN";
	private final static String TAG_ERROR = "GAME_ERROR";
	private final static String TAG_WARNING = "GAME_WARNING";
	private final static String TAG_DRAW = "DRAW";
	private final static String TAG_DEB = "DEBUG";
	private final static String TAG_TOUCH = "TOUCH REACTION";
	// ad units id
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

	/**
	 * Gap in pixels around the board frame, set in setRectViews to a ninth of lTile rounded up to
	 * even.
	 */
	private int boardSpace;
	/**
	 * Side of one grid cell in pixels, derived in setRectViews from the surface width; every cell
	 * position, hit test and drawing uses it.
	 */
	private int lTile;
	/**
	 * Grid rows and columns; setRectViews sets both to the level's size, and the cell index
	 * formulas in setBoard rely on them being equal.
	 */
	private int noRows = 5;
	private int noColumns = noRows;
	/**
	 * Upper bound for size: the tile array is allocated once at 8 by 8, and only its top-left
	 * noRows by noColumns part is used.
	 */
	private int maxsize = 8;
	/**
	 * Path stroke width handed to Paints in loadColours: a fifth of lTile, rounded up to even.
	 */
	private int thPath;
	/**
	 * Grid indexed as tile[row][col]. Swaps and slides reassign references, putting a copy made
	 * with the Tile copy constructor into the displaced cell, and setBoard reuses the objects
	 * already present.
	 */
	private Tile tile[][] = new Tile[maxsize][maxsize];
	private Tile temp = new Tile();
	/**
	 * Condition of the render loop in run; onPause clears it and then joins the thread, so the
	 * loop ends within one iteration.
	 */
	private boolean locker = true;
	/**
	 * True while a game is played: run takes the board branch and onTouch turns touch-ups into
	 * moves. False shows the menu cover.
	 */
	private boolean gameOn = false;
	/**
	 * Set when the countdown has run out; draw_cover then leaves the board unpainted and shows the
	 * game over title.
	 */
	private boolean gameOver = false;
	/**
	 * Dirty flags read by run. Most are cleared by the draw_ method that paints their region, so
	 * setting one from either thread causes one repaint. redraw is cleared only in draw_cover, so
	 * during play the board, once flagged, is repainted on every iteration.
	 */
	private boolean redraw;
	private boolean redraw_time;
	private boolean redraw_score;
	private boolean redraw_buttonsOn;
	private boolean redraw_buttonsOff;
	private boolean redraw_levels;
	private boolean redraw_XTime;
	private boolean redraw_XScore;
	private boolean redraw_sound;
	/**
	 * Set when a menu button leaves for another screen; onPause and onStop pop the back stack only
	 * while it is false, and onResume clears it.
	 */
	private boolean moveBack = false;
	/**
	 * Sound switch, loaded from the "sound" preference in setVariables and written back whenever
	 * the sound icon is touched.
	 */
	private boolean soundOn = true;
	/**
	 * Guards setVariables: while true, the call does nothing, so the menu loop's repeated calls
	 * build a board only once; clearing it before a call forces a new board.
	 */
	private boolean isSet = false;
	private boolean gameOverSoundOn = true;
	private boolean displayPub = true;
	private boolean isOnClick = false;
	/**
	 * Cleared by the render thread while it scores and flips loops, and when a game ends; onTouch
	 * waits at entry until it is true again, and the menu repaint sets it back.
	 */
	private volatile boolean touchOn = true;

	/**
	 * time2wait is the pause before the next loop iteration; a rotation sets it to 48, and run
	 * resets it to MS after each wait, so the longer pause applies once.
	 */
	private int MS = 16; // wait in ms between loop iterations
	private int time2wait = MS;

	private SurfaceHolder holder;
	private Thread thread;
	private SharedPreferences mPrefs;

	private SurfaceView surface;
	private LinearLayout publicidad;
	private RelativeLayout publicidad0;
	private RelativeLayout publicidad1;
	private AdView adView;
	/**
	 * Touch-down position, kept until touch-up so that actionTiles can measure the drag and find
	 * the cell the drag started on.
	 */
	private int yInit;
	private int xInit;
	/**
	 * Touch-down time; rotateTile compares it with the time of touch-up to choose the turning
	 * direction.
	 */
	private long timelong;
	private int wScreen;
	private int hScreen;
	/**
	 * Centre of the board in surface pixels: horizontally the middle of the surface, vertically
	 * raised on taller screens by getScreenDimensions.
	 */
	private int xOrigin;
	private int yOrigin;
	private int topScreen;
	/**
	 * Cell of the last touch, shown only by the test overlay in draw_board.
	 */
	private int tempcol;
	private int temprow;
	/**
	 * Current level, 1 to 14, reread from the "level" preference in setRectViews; fillLevelOptions
	 * turns it into the move set and grid size below.
	 */
	private int level = 1;
	private Paints paints;
	/**
	 * Moves allowed on the current level and its grid side; fillLevelOptions overwrites these for
	 * levels 1 to 14.
	 */
	private boolean rotation = true;
	private boolean swap = true;
	private boolean slide = true;
	private int size = 4;
	/**
	 * When true, draw_board and drawTile add coordinate and side colour labels over the board.
	 */
	private boolean test = false;
	/**
	 * Placeholders until loadColours swaps in the palette's paints. Several are shared and resized
	 * by the draw_ methods, so text size is set before each use.
	 */
	private Paint background = new Paint();
	private Paint tilecolour = new Paint();
	private Paint hightilecolour = new Paint();
	private Paint colour1 = new Paint();
	private Paint colour2 = new Paint();
	private Paint colour3 = new Paint();
	private Paint gameOverColour = new Paint();
	private Paint textBlak = new Paint();
	private Paint boardColour = new Paint();
	private Paint scoreColour = new Paint();
	private Paint timeColour = new Paint();
	private Paint timeColourWarning = new Paint();
	/**
	 * Screen regions, all computed in setRectViews: the board, the menu window, the panels above
	 * the board, and the seven menu buttons rectB1 to rectB7.
	 */
	private Rect rectBoard = new Rect();
	private Rect rectButtons = new Rect();
	private Rect rectScore = new Rect();
	private Rect rectTime = new Rect();
	private Rect rectLevels = new Rect();
	private Rect rectXTime = new Rect();
	private Rect rectXScore = new Rect();
	private Rect rectSound = new Rect();
	private Rect rSoundIcon = new Rect();
	private Rect rectB1 = new Rect();
	private Rect rectB2 = new Rect();
	private Rect rectB3 = new Rect();
	private Rect rectB4 = new Rect();
	private Rect rectB5 = new Rect();
	private Rect rectB6 = new Rect();
	private Rect rectB7 = new Rect();
	private Rect rectB8 = new Rect();
	/**
	 * Rounded backgrounds of the menu buttons (r1 for rectB1, and so on); the fields ending in 2
	 * are the icon areas, inset three times as far.
	 */
	private RectF r1 = new RectF();
	private RectF r12 = new RectF();
	private RectF r2 = new RectF();
	private RectF r22 = new RectF();
	private RectF r3 = new RectF();
	private RectF r32 = new RectF();
	private RectF r4 = new RectF();
	private RectF r42 = new RectF();
	private RectF r5 = new RectF();
	private RectF r52 = new RectF();
	private RectF r6 = new RectF();
	private RectF r62 = new RectF();
	private RectF r7 = new RectF();
	private RectF r72 = new RectF();

	/**
	 * Score of the running game. setVariables and setRectViews reset it to 0, and run adds points
	 * to it only through add_score.
	 */
	private long score = 0;
	/**
	 * A game must end with a score above this to unlock the next level; an equal score is not
	 * enough.
	 */
	private long score2freenextlevel = 1000;
	private long bestScore = 0;
	/**
	 * Points waiting to be shown and added. run multiplies them by 5 once, shows them, and adds
	 * them to score in the same iteration.
	 */
	private int add_score = 0;
	/**
	 * Seconds per game, 120; setVariables copies this into time2end, which run lowers once per
	 * second.
	 */
	private int time2end2set = 2 * 60;
	private int time2end = time2end2set;
	/**
	 * Seconds earned by loops; run adds them to time2end and then clears them.
	 */
	private int add_time2end = 0;
	/**
	 * Time of the last countdown tick; setVariables sets it when a game starts, so the first
	 * second is counted from then.
	 */
	private long timeCheck = 0;
	/**
	 * Time of the last touch-down, used only for the timing logs.
	 */
	private long timeTouch = 0;
	private int numLevels = 14;
	/**
	 * Lock state per level number, with index 0 unused. Sixteen entries let level + 1 be read at
	 * level 14. loadLocks refreshes entries 1 to 14 from preferences, and entry 15 stays locked.
	 */
	private boolean levelLock[] = { false, false, true, true, true, true,
			true, true, true, true, true, true, true, true, true, true };
	private int scoreParam = 11;

	// Bitmaps
	private Bitmap bitmapSoundOn;
	private Bitmap bitmapSoundOff;
	private Bitmap bitmapPlay;
	private Bitmap bitmapRate;
	private Bitmap bitmapLevels;
	private Bitmap bitmapLeaderBoard;
	private Bitmap bitmapFB;
	private Bitmap bitmapShare;
	private Bitmap bitmapNextLevel;

	/**
	 * Recoloured versions of the icons above, made by loadBitmaps; only these are drawn.
	 */
	private Bitmap bitmapSoundOn2;
	private Bitmap bitmapSoundOff2;
	private Bitmap bitmapPlay2;
	private Bitmap bitmapRate2;
	private Bitmap bitmapLevels2;
	private Bitmap bitmapLeaderBoard2;
	private Bitmap bitmapFB2;
	private Bitmap bitmapShare2;
	private Bitmap bitmapNextLevel2;

	// end Bitmaps

	private String message = "";
	private Resources res;
    private Handler handler;
    /**
     * One SoundPool for all effects; the int fields below hold the ids that load returned, which
     * are passed to play.
     */
    private SoundPool sound;
    int num_simultaneous_streams=2;
    private int rotationSound;
    private int swapSound;
    private int slideSound;
    private int solutionSound;
    private int bigSolutionSound;
    private int congratulationsSound;
    private int tictacSound;
    private int fastTictacSound;
    private int gameoverSound;
	/**
	 * Draws the level panel and the wrapped text on the cover.
	 */
	private DrawAssistant da;
	/**
	 * Closed loops found by the latest checks. drawTile highlights their cells, and run scores,
	 * flips and clears them; isAlreadyThisSol keeps out duplicates.
	 */
	private ArrayList<Solution> solutionsList = new ArrayList<Solution>();

    /**
     * Creates the sound pool with two simultaneous streams and the draw helper. Resources load
     * later in onCreateView, once an activity is available.
     */
    @SuppressWarnings("deprecation")
	public OldGameFragment() {
		super();
		sound = new SoundPool(num_simultaneous_streams, AudioManager.STREAM_MUSIC, 0);
		solutionsList = new ArrayList<Solution>();

		da = new DrawAssistant();

	}

	/**
	 * Inflates the layout, wires the surface and its touch listener, loads the sounds and puts up
	 * the banner. The activity must be a MainActivity, since its preferences and network check are
	 * used.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_game, container, false);
		mPrefs = ((MainActivity) getActivity()).getMPrefs();

		// Makes level 1 playable by writing its lock key, "LevelLock_001", as false whenever that
		// key is missing or true.
		boolean levelOneLocked = mPrefs.getBoolean("LevelLock_"
				+ String.format("%03d", 1), true);
		if (levelOneLocked) {
			Editor editor = mPrefs.edit();
			String levelref = "LevelLock_" + String.format("%03d", 1);
			editor.putBoolean(levelref, false);
			editor.commit();
		}

		// Each load returns an id for play; loading the same raw file twice, as for the
		// congratulations and fast ticking sounds, gives two separate ids.
		rotationSound = sound.load(getActivity(),R.raw.rotate,1);
		swapSound = sound.load(getActivity(),R.raw.swap,1);
		slideSound = sound.load(getActivity(),R.raw.slide,1);
		solutionSound = sound.load(getActivity(),R.raw.loop,1);
		bigSolutionSound= sound.load(getActivity(),R.raw.longloop,1);
		congratulationsSound= sound.load(getActivity(),R.raw.longloop,1);
		tictacSound= sound.load(getActivity(),R.raw.tictac,1);
		fastTictacSound= sound.load(getActivity(),R.raw.tictac,1);	
		gameoverSound= sound.load(getActivity(),R.raw.loose,1);	

		surface = (SurfaceView) v.findViewById(R.id.mysurface);

		publicidad = (LinearLayout) v.findViewById(R.id.publicidad);
		// The render thread locks its canvases from this holder; the holder is usable only while
		// the surface exists, which run checks on every iteration.
		holder = surface.getHolder();

		res = getResources();

		v.findViewById(R.id.mysurface).setOnTouchListener(this);

		// createAdvert must come first, because addRequest uses the adView it builds.
		createAdvert();
		addRequest();
		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	// advertisement
	private void createAdvertOnUiThread() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				createAdvert();
			}
		});
	}

	/**
	 * Builds a banner ad view, adds it to the publicidad layout and raises both above the game
	 * surface.
	 */
	private void createAdvert() {
		// Create the adView
		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		// Add the adView to it
		publicidad.addView(adView);
		adView.setVisibility(View.VISIBLE);
		adView.setBackgroundColor(Color.TRANSPARENT);
		publicidad.bringToFront();
		adView.bringToFront();
	}

	@SuppressWarnings("unused")
	private void createAdvert(View v) {
		// Create the adView
		adView = new AdView(getActivity());
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		// Add the adView to it
		publicidad1 = new RelativeLayout(getActivity());
		RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lay.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		ViewGroup container = (ViewGroup) v;
		container.addView(publicidad1);
		publicidad1.addView(adView, lay);

		adView.setBackgroundColor(Color.WHITE);
	}

	private void addRequestOnUiThread() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				addRequest();
				publicidad.setVisibility(View.VISIBLE);
				adView.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Requests an ad only when the activity reports a network; the banner area is made visible
	 * either way.
	 */
	private void addRequest() {
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		if (((MainActivity) getActivity()).isNetworkAvailable()) {
			adView.loadAd(adRequest);
		}
		publicidad.setVisibility(View.VISIBLE);
		adView.setVisibility(View.VISIBLE);
		publicidad.bringToFront();
		adView.bringToFront();
	}
	/**
	 * Count of games started, stored under "timesplayed"; the Play button raises it by one through
	 * setTimesPlayed.
	 */
	private int  getTimesPlayed() {
		int defaultValue = 0;
		int timesplayed = mPrefs.getInt("timesplayed", defaultValue);
		return timesplayed;
	}
	private void setTimesPlayed(int times) {
		Editor editor = mPrefs.edit();
		editor.putInt("timesplayed", times);
		editor.commit();
	}
	/**
	 * Best score of the current level, stored under "Score_" plus the level in three digits, such
	 * as "Score_007" for level 7; returns 0 when none is stored.
	 */
	private long  getBestScore() {
		String scoreref = "Score_" + String.format("%03d", level);
		long bscore = Long.valueOf(mPrefs.getLong(scoreref, 0));
		return bscore;
	}
	private void setBestScore(long sc) {

		Editor editor = mPrefs.edit();
		editor.putLong("Score_" + String.format("%03d", level), sc);
		editor.commit();
	}
	/**
	 * Adds s to the stored total instead of replacing it: a stored 5000 and a game of 1250 give
	 * 6250.
	 */
	private void setGrandTotalPoints(long s) {
	long currentPoints = mPrefs.getLong("GrandTotalPoints", 0);
		Editor editor = mPrefs.edit();
		editor.putLong("GrandTotalPoints", currentPoints+s);
		editor.commit();
	}

	// date encoded as yyyymmdd
	private int getDate2num() {
		Calendar cc = Calendar.getInstance();
		int mYear = cc.get(Calendar.YEAR);
		int mMonth = cc.get(Calendar.MONTH);
		int mDay = cc.get(Calendar.DAY_OF_MONTH);
		int num = mYear * 10000 + (mMonth + 1) * 100 + mDay;
		return num;
	}
	
	// game option parameters
	private int gameOption;

	/**
	 * Callbacks to the hosting activity; this fragment calls only onShowLeaderboardsRequested and
	 * onSetBestLeaderboards.
	 */
	public interface Listener {
		public void onStartGameRequested();

		public void onShowAchievementsRequested();

		public void onShowLeaderboardsRequested();

		public void onHelpRequested();

		public void onSignInButtonClicked();

		public void onSetBestLeaderboards();

		public void onSignOutButtonClicked();
	}

	public void setListener(Listener l) {
		mListener = l;
	}

	public void onClick(View v) {
	}

	/**
	 * Maps the level to its move set and grid side. Odd levels use a 5 by 5 grid, and the even
	 * level after each uses the same moves on 4 by 4; level 6, for example, allows rotation and
	 * slide on 4 by 4. Levels outside 1 to 14 keep the previous values.
	 */
	private void fillLevelOptions() {
		switch (level) {
		case 1:
			rotation = true;
			swap = true;
			slide = true;
			size = 5;
			break;
		case 2:
			rotation = true;
			swap = true;
			slide = true;
			size = 4;
			break;
		case 3:
			rotation = true;
			swap = true;
			slide = false;
			size = 5;
			break;
		case 4:
			rotation = true;
			swap = true;
			slide = false;
			size = 4;
			break;
		case 5:
			rotation = true;
			swap = false;
			slide = true;
			size = 5;
			break;
		case 6:
			rotation = true;
			swap = false;
			slide = true;
			size = 4;
			break;
		case 7:
			rotation = false;
			swap = true;
			slide = true;
			size = 5;
			break;
		case 8:
			rotation = false;
			swap = true;
			slide = true;
			size = 4;
			break;
		case 9:
			rotation = false;
			swap = true;
			slide = false;
			size = 5;
			break;
		case 10:
			rotation = false;
			swap = true;
			slide = false;
			size = 4;
			break;
		case 11:
			rotation = false;
			swap = false;
			slide = true;
			size = 5;
			break;
		case 12:
			rotation = false;
			swap = false;
			slide = true;
			size = 4;
			break;
		case 13:
			rotation = true;
			swap = false;
			slide = false;
			size = 5;
			break;
		case 14:
			rotation = true;
			swap = false;
			slide = false;
			size = 4;
			break;
		}
	}

	/**
	 * Runs on the UI thread. Touch-down records the position and time, handles the sound icon and,
	 * while no game runs, the menu buttons. Touch-up or cancel becomes a move only when a
	 * touch-down during a game armed isOnClick. Always returns true, so the surface keeps
	 * receiving the gesture.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		while (touchOn != true) {
		}
		synchronized (event) {
			try {

				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					xInit = (int) event.getX();
					yInit = (int) event.getY();

					long t = System.currentTimeMillis() - timeTouch;
					Log.i(TAG_TOUCH, String.valueOf("time btw touch:" + t));
					timeTouch = System.currentTimeMillis();

					{
						// menu
						if (rectSound.contains(xInit, yInit)) {
							// The sound icon works both in the menu and during play; the new
							// setting is saved at once, and run repaints the icon.
							soundOn = !soundOn;
							Editor editor = mPrefs.edit();
							editor.putBoolean("sound", soundOn);
							editor.commit();
							redraw_sound = true;

						}
						// Menu buttons respond only while no game runs; during play, a touch-down
						// only arms the move handled at touch-up.
						if (!gameOn)

						{
							// Play: clearing isSet makes setVariables build a fresh board for the
							// current level before gameOn switches the render loop to its playing
							// branch.
							if (rectB1.contains(xInit, yInit)) {
								isSet = false;
								setTimesPlayed(getTimesPlayed()+1);
								setVariables();
								int waitTime = 0;
								for (int i1 = 0; i1 < waitTime; i1++) {
									event.wait(1);
								}
								isOnClick = false;
								gameOver = false;
								redraw_score = true;
								redraw_levels = true;
								gameOn = true;
								redraw_time = true;

								// Leaving the switch here skips arming isOnClick, so lifting the
								// finger that pressed Play makes no move.
								break;
							}
							if (rectB2.contains(xInit, yInit)) {
								Intent browserIntent = new Intent(
										Intent.ACTION_VIEW, Uri.parse(getString(R.string.rateurl)));
								startActivity(browserIntent);
							}
							// The levels and leaderboard buttons leave this screen on purpose;
							// moveBack keeps onPause and onStop from popping the back stack again.
							if (rectB3.contains(xInit, yInit)) {
								getFragmentManager().popBackStack();
								moveBack = true;
							}
							if (rectB4.contains(xInit, yInit)) {
								moveBack = true;
								mListener.onShowLeaderboardsRequested();
							}
							if (rectB5.contains(xInit, yInit)) {
								startActivity(likefbIt());

							}
							if (rectB6.contains(xInit, yInit)) {
								shareIt();

							}
							// Next level reacts only when level + 1 is unlocked. This also keeps
							// it inactive at level 14, since entry 15 stays locked.
							if ((levelLock[(level + 1)]) == false) {
								if (rectB7.contains(xInit, yInit)) {

									if (level + 1 <= numLevels) {
										// The new level is saved first because setRectViews reads
										// it back and resizes the grid; setVariables then builds
										// the board at that size, so the two calls must stay in
										// this order.
										Editor editor = mPrefs.edit();
										editor.putInt("level", level + 1);
										editor.commit();
										isSet = false;
										setRectViews();
										setVariables();
										int waitTime = 0;
										for (int i1 = 0; i1 < waitTime; i1++) {
											event.wait(1);
										}
										isOnClick = false;
										gameOver = false;
										redraw_score = true;
										redraw_levels = true;
										redraw_time = true;
										gameOn = true;
										break;
									}
								}
							}

						}
						// Arms the move for touch-up and records the time that rotateTile uses to
						// tell a tap from a long press.
						isOnClick = true;
						timelong = System.currentTimeMillis();

					}

					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					// Cancel is handled like touch-up, so an armed gesture that is interrupted
					// still counts as a move.
					if (isOnClick) {
						if (gameOn) {

							int xCur = (int) Math.floor(event.getX());
							int yCur = (int) Math.floor(event.getY());
							// Holds the fragment's lock so a move cannot interleave with the
							// render thread scoring and flipping the grid.
							synchronized (this) {
								actionTiles(xCur, yCur);
							}

						}
						isOnClick = false;
					}
					break;
				}
			} catch (InterruptedException e) {
				Log.i(TAG_ERROR, "exception on onTouch");
			}
			return true;

		}
	}

	private void setAdvPosition() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setBottom(230);
			}
		});
	}

	/**
	 * Body of the render thread. It waits until the surface has a size, then builds the layout,
	 * paints and icons in that order, since each step uses the previous one's results. It then
	 * loops until locker is cleared, repainting flagged regions and, during play, scoring loops,
	 * running the countdown and ending the game.
	 */
	@Override
	public void run() {
		long timeXScore = 0;
		long timeXTime = 0;

		// The surface has no width until it is laid out, so this polls every MS until
		// getScreenDimensions sees one.
		while (!getScreenDimensions()) {

			myWait(MS);
			Log.i(TAG_SCREEN, "No dimensions");
		}

		myWait(MS);

		// setRectViews fills thPath and the rectangles, loadColours needs thPath to build paints,
		// and loadBitmaps recolours the icons with those paints.
		setRectViews();
		loadColours();
		loadBitmaps();

		gameOver = false;
		gameOn = false;
		isSet = false;
		score = 9999;

		redraw = true;
		boolean first = false;

		while (locker) // MAIN ENGINE
		{
			// The pause comes first, and time2wait drops back to MS right after it, so a longer
			// pause requested by a move lasts only one iteration.
			myWait(time2wait);
			time2wait = MS;

			// Drawing needs a valid surface; until the surface exists, or after it is gone, an
			// iteration only waits.
			if (holder.getSurface().isValid() == false) {
				Log.i(TAG_WARNING, "holder not valid");
				continue;
			}

			if (first) {
				setRectViews();
				gameOver = false;
				gameOn = false;
				isSet = false;
				score = 9999;
				redraw = true;
				first = false;

			}
			if (!gameOn) // MENU
			{
				// The menu repaints board, cover and time in one locked region, the union of their
				// rectangles. setVariables does nothing here unless isSet was cleared, so the game
				// over notice survives until Play is pressed.
				if (redraw) {
					setVariables();
					Rect r = new Rect();
					r.set(rectBoard);
					r.union(rectButtons);
					r.union(rectTime);
					Canvas canvas = holder.lockCanvas(r);
					draw_board(canvas);
					draw_cover(canvas);

					draw_time(canvas);
					draw_levels(canvas);
					draw_score(canvas);
					draw_sound(canvas);

					holder.unlockCanvasAndPost(canvas);
					// Touches that were held back at the end of a game are let through again once
					// the menu is on screen.
					touchOn = true;
				}
				if (redraw_sound) {
					Canvas canvas = holder.lockCanvas(rectSound);
					draw_sound(canvas);
					holder.unlockCanvasAndPost(canvas);
				}

			} else // PLAYING
			{
				if (gameOn) {

					if (redraw_sound) {
						Canvas canvas = holder.lockCanvas(rectSound);
						draw_sound(canvas);
						holder.unlockCanvasAndPost(canvas);
					}
					if (redraw_levels) {
						Canvas canvas = holder.lockCanvas(rectLevels);
						draw_levels(canvas);
						holder.unlockCanvasAndPost(canvas);
					}
					if (redraw_buttonsOn) {
						Canvas canvas = holder.lockCanvas(rectButtons);
						draw_buttons_On(canvas);
						holder.unlockCanvasAndPost(canvas);
					}
					if (redraw_time) {
						Canvas canvas = holder.lockCanvas(rectTime);
						draw_time(canvas);
						holder.unlockCanvasAndPost(canvas);
					}
					// Board drawing and scoring hold the fragment's lock, as moves do in onTouch.
					if (redraw) synchronized (this) {
						// The board is painted before scoring, so cells of the found loops appear
						// in the highlight colour while the flips below wait.
						Canvas canvas = holder.lockCanvas(rectBoard);
						draw_board(canvas);
						holder.unlockCanvasAndPost(canvas);
						// Records the cells already flipped, so that a tile shared by several
						// loops flips only once; afterwards it marks the cells to check again.
						Solution tiles2test = new Solution();
						if (solutionsList.size() > 0) {
							long touchToSolution = System.currentTimeMillis()
									- timeTouch;
							Log.i(TAG_TOUCH, String.valueOf("touch to sol:"
									+ touchToSolution));

							redraw_score = true;
							redraw_XScore = true;

							touchOn = false;
							myWait(100);
							for (Solution sol : solutionsList) {
								// Each loop's points are multiplied by the number of loops found
								// together: two loops worth 10 each add 20 + 20 = 40, which the
								// score step then multiplies by 5 into 200.
								add_score += sol.getPoints()
										* solutionsList.size();
								add_time2end += sol.getExtraTime();

								// flip the type of every tile of the solution once
								for (int i = 0; i < noRows; i++) {
									for (int j = 0; j < noColumns; j++) {

										if (sol.getPartSolution(i, j)) {
											if (!tiles2test
													.getPartSolution(i, j)) {

												// Flipping toggles the lowest bit, turning an arc
												// tile (even type) into a crossing tile (odd type)
												// of the same colour pair and back, so 0 becomes 1
												// and 5 becomes 4.
												int type = tile[i][j]
														.getType();
												if (type % 2 == 0)
													type++;
												else
													type--;
												int k = tile[i][j]
														.getPosition();
												// On levels with rotation, the flipped tile also
												// gets a random position from 0 to 3; otherwise it
												// keeps its position.
												if (rotation) {
													k = (int) ((Math
															.random() * 4));
													tile[i][j]
															.setPosition(k);
												}
												tile[i][j].setType(type);

												tiles2test.setPartSolution(
														i, j);
											}

										}

									}
								}
							}
							// A single loop that earns no seconds plays the short sound, while
							// several loops at once, or any loop that earns seconds, play the long
							// one; a loop count of 1 in play repeats the sound once.
							if (soundOn) {
								if ((solutionsList.size() == 1)
										&& (add_time2end < 1)) {
                                    float vol = 0.6f;
									sound.play(solutionSound, vol, vol, 0, 1, vol);
                                } else {
									 float vol = 0.6f;
						
									sound.play(bigSolutionSound, vol, vol, 0, 1, 1);
								}
							}

							// Clearing first means the recheck below collects only loops created
							// by the flips. Any it finds keep redraw set and are scored on the
							// next iteration, which is how chains continue.
							solutionsList.clear();
							// Here ask for new solutions
							redraw = true;

							boolean checknewsolution = false;
							for (int i = 0; i < noRows; i++) {
								for (int j = 0; j < noColumns; j++) {
									if (tiles2test.getPartSolution(i, j)) {
										if (checkTile4Solution(i, j)) {
											checknewsolution = true;
										}
									}

								}
							}

						}
						// Lets touches through again after scoring, or at once when no loop was
						// pending.
						touchOn = true;
					}

					// Runs when points are pending or 750 ms after its last run. Pending points
					// are multiplied by 5 and shown as "+N"; with none pending, the panel is
					// blanked and its timer pushed 5,000,000 ms ahead, so the blanking happens
					// once until points arrive.
					if ((add_score > 0)
							|| ((System.currentTimeMillis() - timeXScore) > 750)) {
						int score_mult = 5;
						add_score = add_score * score_mult;
						timeXScore = System.currentTimeMillis();
						if (add_score == 0)
							timeXScore = System.currentTimeMillis() + 5000000;
						Canvas canvas = holder.lockCanvas(rectXScore);
						draw_XScore(canvas);
						holder.unlockCanvasAndPost(canvas);
					}
					// Uses the same timing for extra seconds: they are shown as "+N s", moved into
					// time2end at once and cleared, and the panel is blanked 750 ms later.
					if ((add_time2end > 0)
							|| ((System.currentTimeMillis() - timeXTime) > 750)) {
						timeXTime = System.currentTimeMillis();
						if (add_time2end == 0)
							timeXTime = System.currentTimeMillis() + 5000000;
						Canvas canvas = holder.lockCanvas(rectXTime);
						draw_XTime(canvas);
						holder.unlockCanvasAndPost(canvas);
						time2end += add_time2end;
						redraw_time = true;
						add_time2end = 0;
					}

					// Adds the pending points after the multiplication above, then shows the new
					// total.
					if (redraw_score) {
						score += add_score;
						add_score = 0;
						Canvas canvas = holder.lockCanvas(rectScore);
						draw_score(canvas);
						holder.unlockCanvasAndPost(canvas);
					}
					long time1 = System.currentTimeMillis();

					// One tick per second of wall time since the last tick; from 15 seconds left,
					// each tick also plays the fast ticking sound when sound is on.
					if ((time1 - timeCheck > 1000) && gameOn) {
						time2end--;

						timeCheck = System.currentTimeMillis();

						
						if (soundOn) {
							
							if (time2end <= 15) {
								float vol = 0.2f;
								sound.play(fastTictacSound, vol, vol, 0, 1, 1);
							}
						}
						redraw_time = true;
					}

					// The game ends only after time has dropped below zero with no points pending,
					// so points earned in the last second still count; the time is then held at 0.
					if (time2end < 0 && add_score == 0) {
						time2end = 0;
						touchOn = false;
						myWait(50);
						boolean sound2 = true;
						// gameoverAnalisys with sound plays the end sounds, stores the score and
						// may unlock the next level. Clearing gameOn and setting redraw makes the
						// next iteration paint the menu with the game over text.
						gameoverAnalisys(sound2);
						gameOn = false;
						gameOver = true;
						redraw = true;
					}
				}
			}

		}

	}

	/**
	 * Records the end of a game: adds the score to the grand total, stores and reports a new best
	 * for the level, and unlocks the next level when the score passes score2freenextlevel. A false
	 * argument mutes the sounds, as onPause uses it. When a record and an unlock happen together,
	 * message ends as the unlock notice.
	 */
	private void gameoverAnalisys(boolean sound2sound) {
		
		if (soundOn && (sound2sound)) {
			if (score>bestScore)
	    	   {
			
				sound.play(congratulationsSound, 1, 1, 0, 1, 1);
				sound.play(gameoverSound, 1, 1, 0, 0, 1);
	    	   }
			else sound.play(gameoverSound, 1, 1, 0, 0, 1);

		}
		message = "";
		setGrandTotalPoints(score);
		if (score > bestScore) {
			bestScore = score;
			setBestScore(score);
			mListener.onSetBestLeaderboards();
			message = res.getString(R.string.newRecord);
		}
		// Unlock next level
		if (level < numLevels && score > score2freenextlevel
				&& (levelLock[(level + 1)])) {

			// For example, a level 3 game scoring 1005 while level 4 is locked writes
			// "LevelLock_004" as false, and loadLocks refreshes the array so the next-level button
			// is no longer dimmed.
			Editor editor = mPrefs.edit();
			String levelref = "LevelLock_" + String.format("%03d", level + 1);
			editor.putBoolean(levelref, false);
			editor.commit();
			message = res.getString(R.string.nextLevelUnlock);
			loadLocks();

		}

	}

	public void drawBoard() {
	}

	/**
	 * Paints the countdown as three digits, showing negative values as 000 and using the warning
	 * paint below 16 seconds. Text size is a third of the panel height, and the text ends four
	 * fifths of the way across: a panel from 900 to 1080 puts its right end at (900 + 4320) / 5 =
	 * 1044.
	 */
	private void draw_time(Canvas c) {
		c.drawColor(Color.TRANSPARENT, Mode.SRC_ATOP);
		c.drawRect(rectTime, background);
		float s = (rectTime.bottom - rectTime.top) / 3.0f;

		if (time2end < 16) {
			timeColourWarning.setTextSize(s);
			timeColourWarning.setTextAlign(Paint.Align.RIGHT);
			int time2display = Math.max(time2end, 0);
			c.drawText(
					String.valueOf(String.format("%03d", time2display)),
					(rectTime.left + rectTime.right * 4) / 5,
					(rectTime.top + rectTime.bottom) / 2
							+ timeColourWarning.getTextSize() / 2,
					timeColourWarning);

		} else {
			timeColour.setTextSize(s);
			timeColour.setTextAlign(Paint.Align.RIGHT);
			int time2display = Math.max(time2end, 0);
			c.drawText(
					String.valueOf(String.format("%03d", time2display)),
					(rectTime.left + rectTime.right * 4) / 5,
					(rectTime.top + rectTime.bottom) / 2
							+ timeColour.getTextSize() / 2, timeColour);

		}

		redraw_time = false;
	}

	/**
	 * Paints the sound icon matching soundOn over the panel background.
	 */
	private void draw_sound(Canvas c) {
		c.drawColor(Color.TRANSPARENT, Mode.SRC_ATOP);
		c.drawRect(rectSound, background);
		if (soundOn)
			c.drawBitmap(bitmapSoundOn2, null, rSoundIcon, colour3);
		else
			c.drawBitmap(bitmapSoundOff2, null, rSoundIcon, colour3);
		redraw_sound = false;
	}

	/* +_time2end */
	private void draw_XTime(Canvas c) {
		c.drawColor(Color.TRANSPARENT, Mode.SRC_ATOP);
		c.drawRect(rectXTime, background);
		timeColour.setTextAlign(Paint.Align.CENTER);
		timeColour.setTextSize((rectXTime.bottom - rectXTime.top) / (2));

		if (add_time2end > 0)
			c.drawText(String.valueOf("+" + add_time2end + " s"),
					(rectXTime.left + rectXTime.right) / 2,
					(rectXTime.top + rectXTime.bottom) / 2
							+ timeColour.getTextSize() / 2, timeColour);

		redraw_XTime = false;
	}

	/* +_score */
	private void draw_XScore(Canvas c) {
		c.drawColor(Color.TRANSPARENT, Mode.SRC_ATOP);
		c.drawRect(rectXScore, background);
		timeColour.setTextAlign(Paint.Align.CENTER);
		timeColour.setTextSize((rectXScore.bottom - rectXScore.top) / (2));

		if (add_score > 0)
			c.drawText(String.valueOf("+" + add_score),
					(rectXScore.left + rectXScore.right) / 2,
					(rectXScore.top + rectXScore.bottom) / 2
							+ timeColour.getTextSize() / 2, timeColour);

		redraw_XScore = false;
	}

	/**
	 * Text size equals the panel height, with the baseline a third of that below the centre; the
	 * score is padded to six digits, so 1250 shows as 001250.
	 */
	private void draw_score(Canvas c) {
		c.drawColor(Color.TRANSPARENT, Mode.SRC_ATOP);
		c.drawRect(rectScore, background);

		scoreColour.setTextSize(-rectScore.top + rectScore.bottom);
		c.drawText(String.valueOf(String.format("%06d", score)),
				(rectScore.left + rectScore.right) / 2,
				(rectScore.top + rectScore.bottom) / 2
						+ scoreColour.getTextSize() / 3, scoreColour);

		redraw_score = false;
	}

	private void draw_buttons_Off(Canvas c) {
		c.drawColor(Color.TRANSPARENT, Mode.SRC_ATOP);
		c.drawRect(rectButtons, background);

		RectF r1 = new RectF(rectB1.left + boardSpace, rectB1.top + boardSpace,
				rectB1.right - boardSpace, rectB1.bottom - boardSpace);

		c.drawRoundRect(r1, lTile / 9, lTile / 9, hightilecolour);
		String message = "Play";
		c.drawText(String.valueOf(message), r1.centerX(), r1.centerY()
				+ r1.height() / 4, timeColour);

		redraw_buttonsOff = false;
	}

	private void draw_buttons_On(Canvas c) {
		c.drawColor(Color.TRANSPARENT, Mode.SRC_ATOP);
		c.drawRect(rectButtons, background);

		redraw_buttonsOn = false;
	}

	/**
	 * Shrinks the panel by boardSpace, takes h as a ninth of the inner width and centres a rounded
	 * bar 9h wide and 4h/3 tall for DrawAssistant to write the level on. An inner width of 676
	 * gives h = 75 and a bar about 674 by 100.
	 */
	private void draw_levels(Canvas c) {
		c.drawColor(Color.TRANSPARENT, Mode.SRC_ATOP);
		c.drawRect(rectLevels, background);

		RectF r = new RectF(rectLevels.left + boardSpace, rectLevels.top
				+ boardSpace, rectLevels.right - boardSpace, rectLevels.bottom
				- boardSpace);

		int xc = (int) (r.left + r.right) / 2;
		int yc = (int) (r.top + r.bottom) / 2;
		int h = (int) (r.right - r.left) / 9;
		RectF r2 = new RectF(xc - 9 * h / 2, yc - 2 * h / 3, xc + 9 * h / 2, yc
				+ 2 * h / 3);
		c.drawRoundRect(r2, lTile / 15, lTile / 15, boardColour);
		da.drawLevelsInfo(c, level, (int) (r.left + r.right) / 2,
				(int) (r.top + r.bottom) / 2, (int) (r.right - r.left) / 9,
				true);

		redraw_levels = false;
	}

	/**
	 * Paints the menu: the board behind unless a game just ended, a translucent window over
	 * rectButtons, the seven buttons with their icons, and the title or level text. The next-level
	 * button is covered with the inactive paint when there is no next level or it is locked.
	 * Clears redraw.
	 */
	private void draw_cover(Canvas c) {
		while (wScreen == 0) {
			setRectViews();
		}

		c.drawColor(Color.TRANSPARENT, Mode.SRC_ATOP);
		if (!gameOver) {
			RectF bg = new RectF(0, 0, xOrigin + wScreen / 2, yOrigin + hScreen
					/ 2);
			c.drawRect(bg, background);
			draw_board(c);
		}

		// transparent window
		int space = (int) (boardSpace * 1.5);
		Rect r0 = new Rect(rectButtons.left + space, rectButtons.top
				+ boardSpace, rectButtons.right - space, rectButtons.bottom
				- space);

		RectF r = new RectF(r0);
		// boardColour is shared with draw_board, so its alpha is set back to opaque right after
		// the window is drawn.
		boardColour.setAlpha(205);
		c.drawRoundRect(r, lTile / 9, lTile / 9, boardColour);
		boardColour.setAlpha(255);

		// end transparent window

		c.drawRoundRect(r1, lTile / 9, lTile / 9, tilecolour);
		c.drawBitmap(bitmapPlay2, null, r12, null);

		c.drawRoundRect(r2, lTile / 9, lTile / 9, tilecolour);
		c.drawBitmap(bitmapRate2, null, r22, null);

		c.drawRoundRect(r3, lTile / 9, lTile / 9, tilecolour);
		c.drawBitmap(bitmapLevels2, null, r32, null);

		c.drawRoundRect(r4, lTile / 9, lTile / 9, tilecolour);
		c.drawBitmap(bitmapLeaderBoard2, null, r42, null);

		c.drawRoundRect(r5, lTile / 9, lTile / 9, tilecolour);
		c.drawBitmap(bitmapFB2, null, r52, null);

		c.drawRoundRect(r6, lTile / 9, lTile / 9, tilecolour);
		c.drawBitmap(bitmapShare2, null, r62, null);

		c.drawRoundRect(r7, lTile / 9, lTile / 9, tilecolour);
		c.drawBitmap(bitmapNextLevel2, null, r72, null);

		if (((level + 1) > numLevels)) {
			c.drawRoundRect(r7, lTile / 9, lTile / 9, paints.getDeactive());
		} else if ((levelLock[(level + 1)])) {
			c.drawRoundRect(r7, lTile / 9, lTile / 9, paints.getDeactive());
		}

		// After a game, the title sits higher when a notice follows, and the notice is drawn at
		// two thirds of the title size one title height lower. The size is then scaled back by 3/2
		// because the paint is shared.
		if (gameOver) {
			String textToDraw = "GAME OVER";
			if (message != "") {

				c.drawText(String.valueOf(textToDraw), xOrigin, yOrigin
						- wScreen / 6, gameOverColour);
				float titleSize = gameOverColour.getTextSize();
				gameOverColour.setTextSize(gameOverColour.getTextSize() * 2 / 3);
				da.drawAdjustText(message, xOrigin, (int) (yOrigin - wScreen
						/ 6 + titleSize), gameOverColour, c, r0);
				gameOverColour.setTextSize(gameOverColour.getTextSize() * 3 / 2);
			} else
				c.drawText(String.valueOf(textToDraw), xOrigin, yOrigin
						- wScreen / 8, gameOverColour);
		} else {
			// Before a game, the level's conditions are drawn as wrapped lines at two thirds of
			// the size, and the size is restored afterwards.
			gameOverColour.setTextSize(gameOverColour.getTextSize() * 2 / 3);
			da.drawMultilineText(message, xOrigin, yOrigin - wScreen / 8,
					gameOverColour, c, r0);
			gameOverColour.setTextSize(gameOverColour.getTextSize() * 3 / 2);
		}

		redraw = false;
	}

	/**
	 * Paints the board background and frame, then every cell: tiles while a game runs, empty cells
	 * otherwise.
	 */
	private void draw_board(Canvas c) {
		c.drawColor(Color.TRANSPARENT, Mode.SRC_ATOP);
		RectF bg = new RectF(0, 0, xOrigin + wScreen / 2, yOrigin + hScreen
				/ 2);
		c.drawRect(bg, background);

		// Odd counts shift the grid by half a tile to keep it centred: 5 columns of 196 around 540
		// run from 540 - 2 * 196 - 98 = 50 to 540 + 3 * 196 - 98 = 1030.
		int adjustRow = (lTile / 2) * (noRows % 2);
		int adjustCol = (lTile / 2) * (noColumns % 2);

		float xRow = xOrigin + (0 - noColumns / 2) * lTile - adjustCol;
		float xRow2 = xOrigin + (noColumns - noColumns / 2) * lTile
				- adjustCol;
		float yCol = yOrigin + (0 - noRows / 2) * lTile - adjustRow;
		float yCol2 = yOrigin + (noRows - noRows / 2) * lTile - adjustRow;

		// The frame reaches boardSpace beyond the outer cells on every side.
		float xRect = xRow - boardSpace;
		float xRect2 = xRow2 + boardSpace;
		float yRect = yCol - boardSpace;
		float yRect2 = yCol2 + boardSpace;

		RectF board = new RectF(xRect, yRect, xRect2, yRect2);

		c.drawRoundRect(board, lTile / 3.0f, lTile / 3.0f, boardColour);

		for (int i = 0; i < noRows; i++) {
			for (int j = 0; j < noColumns; j++) {
				if (gameOn == true && gameOver == false)
					drawTile(c, i, j, tile[i][j]);
				else
					drawEmptyTile(c, i, j);
			}
		}

		if (test) {
			c.drawText(String.valueOf("col:" + tempcol), xOrigin + 30, yOrigin
					+ wScreen / 2 + 20, textBlak);
			c.drawText(String.valueOf("row:" + temprow), xOrigin + 30, yOrigin
					+ wScreen / 2 + 40, textBlak);
			c.drawLine(xOrigin - wScreen, yOrigin, xOrigin + wScreen, yOrigin,
					textBlak);
			c.drawLine(xOrigin, yOrigin - wScreen, xOrigin, yOrigin + wScreen,
					textBlak);
			c.drawText(String.valueOf(topScreen), wScreen / 3, hScreen / 12
					* 10, textBlak);
			c.drawText(String.valueOf(hScreen + "," + wScreen), wScreen / 3,
					hScreen / 12 * 11, textBlak);

		}
	}

	/**
	 * Reads the surface size and places the board centre; returns false while the surface is null
	 * or has no width yet.
	 */
	private boolean getScreenDimensions() {

		if (surface != null) {

			wScreen = surface.getWidth();
			hScreen = surface.getHeight();
			topScreen = surface.getTop();
			Log.i(TAG_SCREEN, String.valueOf("screen 1 " + wScreen));
			int s[] = { 0, 0 };
			surface.getLocationOnScreen(s);

			topScreen = s[1] * 0;
			if (wScreen > 0) {

				// shift the origin up depending on the aspect ratio (3:2 .. 16:9)
				float asp = (float) hScreen / (float) wScreen;
				float x0 = 3 / 2.0f;
				float x1 = 16 / 9.0f;
				// k is 0 at a height to width ratio of 3:2 and 1 at 16:9, and yOrigin moves up by
				// k times a twelfth of the height. At 1080 by 1920, k is 1 and yOrigin is 960 -
				// 160 = 800; at 1080 by 1620, k is 0 and yOrigin is 810.
				float k = (asp - x0) / (x1 - x0);
				xOrigin = wScreen / 2;
				yOrigin = (int) (hScreen / 2 -hScreen/12* k);


				return true;
			} else
				return false;
		}
		return false;
	}

	/**
	 * Reloads the level and its options, resets the score, and derives every size and region from
	 * the surface width and origin. It must run after getScreenDimensions and before any drawing.
	 * Always returns true.
	 */
	private boolean setRectViews() {

		level = mPrefs.getInt("level", 1);
		fillLevelOptions();
		score = 0;
		noRows = size;
		noColumns = noRows;

		lTile = (int) (wScreen / (noColumns + 0.5));

		// A cell is the width divided by the column count plus half a cell of margin, rounded up
		// to even: 1080 / 5.5 gives 196, and 1080 / 4.5 gives 240.
		lTile = (int) (wScreen / (noColumns + 0.5));
		if (lTile % 2 != 0)
			lTile++;
		// ////parameters//////
		thPath = lTile / 6;
		// thPath and boardSpace follow lTile: at 196 they are 40 (39 rounded up to even) and 22
		// (21 rounded up to even).
		thPath = lTile / (5);

		if (thPath % 2 != 0)
			thPath++;

		boardSpace = 10;
		boardSpace = lTile / (9);
		if (boardSpace % 2 != 0)
			boardSpace++;

		// The board region is a square as wide as the surface, centred on the origin.
		rectBoard.set(xOrigin - wScreen / 2, yOrigin - wScreen / 2, xOrigin
				+ wScreen / 2, yOrigin + wScreen / 2);

		rectButtons.set(xOrigin - wScreen / 2, yOrigin - wScreen / 3, xOrigin
				+ wScreen / 2, yOrigin + wScreen / 3);

		// The strip above the board is split in two. Its upper two thirds hold the sound, level
		// and time panels, its lower third the extra points, score and extra time. At width 1080
		// and yOrigin 800, the strip runs from 0 to 260 with midY 173; the panels span x 0 to 180,
		// 180 to 900 and 900 to 1080 above, and 0 to 270, 270 to 810 and 810 to 1080 below.
		int topY = 0;
		int midY = topY + ((yOrigin - wScreen / 2)) * 2 / 3;
		int bottomY = (yOrigin - wScreen / 2);
		rectLevels.set(xOrigin - wScreen / 3, topY, xOrigin + wScreen * 1 / 3,
				midY);
		rectSound.set(xOrigin - wScreen / 2, topY, xOrigin - wScreen / 3, midY);
		// The sound icon is a square of side 2l centred in its panel, with l a quarter of the
		// panel width but at most 48; a panel 180 wide gives a 90 pixel icon.
		int l=Math.min(rectSound.width()/4, 48);
		rSoundIcon.set((rectSound.left+rectSound.right)/2 -l, (rectSound.top+rectSound.bottom)/2 -l, (rectSound.left+rectSound.right)/2 +l, (rectSound.top+rectSound.bottom)/2 +l);
		rectTime.set(xOrigin + wScreen * 1 / 3, topY, xOrigin + wScreen / 2,
				midY);
		rectScore.set(xOrigin - wScreen / 4, midY, xOrigin + wScreen / 4,
				bottomY);
		rectXTime.set(xOrigin + wScreen / 4, midY, xOrigin + wScreen / 2,
				bottomY);
		rectXScore.set(xOrigin - wScreen / 2, midY, xOrigin - wScreen / 4,
				bottomY);
		// buttons rectangles
		int lbut = wScreen / 7;
		// Play (rectB1) and next level (rectB7) are squares a seventh of the width, left and right
		// of centre, with their bottom edges mov below the origin. At width 1080 and origin 540,
		// 800 they are 154 wide, at x 78 to 232 and 848 to 1002, y 781 to 935.
		int mov = wScreen / 8;
		// interSpace insets a button's background, and three times that insets its icon:
		// boardSpace 22 gives 7 and 21.
		int interSpace = boardSpace / 3;
		int interSpace2 = 3 * interSpace;
		rectB1.set(xOrigin - lbut * 3, yOrigin + mov - lbut, xOrigin - lbut * 2,
				yOrigin + mov + lbut - lbut);
		r1.set(rectB1.left + interSpace, rectB1.top + interSpace,
				rectB1.right - interSpace, rectB1.bottom - interSpace);
		r12.set(rectB1.left + interSpace2, rectB1.top + interSpace2,
				rectB1.right - interSpace2, rectB1.bottom - interSpace2);
		rectB7.set(xOrigin + lbut * 2, yOrigin + mov - lbut, xOrigin + lbut * 3,
				yOrigin + mov + lbut - lbut);
		r7.set(rectB7.left + interSpace, rectB7.top + interSpace,
				rectB7.right - interSpace, rectB7.bottom - interSpace);
		r72.set(rectB7.left + interSpace2, rectB7.top + interSpace2,
				rectB7.right - interSpace2, rectB7.bottom - interSpace2);

		// The other five buttons are a ninth of the width, in one row starting at the lower edge
		// of Play and centred on xOrigin by corr. At width 1080 they are 120 wide, from x 240 to
		// 840, in the order rate, levels, leaderboard, like, share.
		lbut = wScreen / 9;
		int corr = lbut / 2;
		rectB4.set(xOrigin + lbut * 0 - corr, yOrigin + mov, xOrigin + lbut * 1
				- corr, yOrigin + mov + lbut);
		rectB5.set(xOrigin + lbut * 1 - corr, yOrigin + mov, xOrigin + lbut * 2
				- corr, yOrigin + mov + lbut);
		rectB6.set(xOrigin + lbut * 2 - corr, yOrigin + mov, xOrigin + lbut * 3
				- corr, yOrigin + mov + lbut);
		rectB3.set(xOrigin - lbut * 1 - corr, yOrigin + mov, xOrigin - lbut * 0
				- corr, yOrigin + mov + lbut);
		rectB2.set(xOrigin - lbut * 2 - corr, yOrigin + mov, xOrigin - lbut * 1
				- corr, yOrigin + mov + lbut);
		r2.set(rectB2.left + interSpace, rectB2.top + interSpace,
				rectB2.right - interSpace, rectB2.bottom - interSpace);
		r22.set(rectB2.left + interSpace2, rectB2.top + interSpace2,
				rectB2.right - interSpace2, rectB2.bottom - interSpace2);
		r3.set(rectB3.left + interSpace, rectB3.top + interSpace,
				rectB3.right - interSpace, rectB3.bottom - interSpace);
		r32.set(rectB3.left + interSpace2, rectB3.top + interSpace2,
				rectB3.right - interSpace2, rectB3.bottom - interSpace2);
		r4.set(rectB4.left + interSpace, rectB4.top + interSpace,
				rectB4.right - interSpace, rectB4.bottom - interSpace);
		r42.set(rectB4.left + interSpace2, rectB4.top + interSpace2,
				rectB4.right - interSpace2, rectB4.bottom - interSpace2);
		r5.set(rectB5.left + interSpace, rectB5.top + interSpace,
				rectB5.right - interSpace, rectB5.bottom - interSpace);
		r52.set(rectB5.left + interSpace2, rectB5.top + interSpace2,
				rectB5.right - interSpace2, rectB5.bottom - interSpace2);
		r6.set(rectB6.left + interSpace, rectB6.top + interSpace,
				rectB6.right - interSpace, rectB6.bottom - interSpace);
		r62.set(rectB6.left + interSpace2, rectB6.top + interSpace2,
				rectB6.right - interSpace2, rectB6.bottom - interSpace2);
	
		return true;
	}

	/**
	 * Prepares a new game once per clearing of isSet: loads sound and locks, the level's best
	 * score and conditions text, builds a board without loops, and resets time and score. It uses
	 * level, noRows and noColumns as setRectViews left them.
	 */
	public void setVariables() {

		if (!isSet) {
			isSet = true;
			soundOn = mPrefs.getBoolean("sound", true);

			loadLocks();
			bestScore = getBestScore();
			switch (level) {
			case 1:
				message = res.getString(R.string.conditionslevel01);
				break;
			case 2:
				message = res.getString(R.string.conditionslevel02);
				break;
			case 3:
				message = res.getString(R.string.conditionslevel03);
				break;
			case 4:
				message = res.getString(R.string.conditionslevel04);
				break;
			case 5:
				message = res.getString(R.string.conditionslevel05);
				break;
			case 6:
				message = res.getString(R.string.conditionslevel06);
				break;
			case 7:
				message = res.getString(R.string.conditionslevel07);
				break;
			case 8:
				message = res.getString(R.string.conditionslevel08);
				break;
			case 9:
				message = res.getString(R.string.conditionslevel09);
				break;
			case 10:
				message = res.getString(R.string.conditionslevel10);
				break;
			case 11:
				message = res.getString(R.string.conditionslevel11);
				break;
			case 12:
				message = res.getString(R.string.conditionslevel12);
				break;
			case 13:
				message = res.getString(R.string.conditionslevel13);
				break;
			case 14:
				message = res.getString(R.string.conditionslevel14);
				break;
			default:
				message = "";
				break;
			}

			setBoard();
			gameOverSoundOn = true;
			time2end = time2end2set;
			score = 0;
			timeCheck = System.currentTimeMillis();
			redraw_sound = true;
			redraw = true;
		}

	}

	/**
	 * Builds the palette chosen in the "palette" preference (1 by default) and copies its paints
	 * into the fields. It needs the surface size and thPath, so it runs after setRectViews.
	 */
	private void loadColours() {
		int palette = mPrefs.getInt("palette", 1);

		paints = new Paints(wScreen, hScreen, palette);
		paints.setThPath(thPath);
		da.setPalette(palette);
		background = paints.getBackground();
		tilecolour = paints.getTilecolour();
		hightilecolour = paints.getHightilecolour();
		colour1 = paints.getColour1();
		colour2 = paints.getColour2();
		colour3 = paints.getColour3();
		boardColour = paints.getBoardColour();
		scoreColour = paints.getScoreColour();
		timeColour = paints.getTimeColour();
		timeColourWarning = paints.getTimeColourWarning();
		textBlak = paints.getTextBlak();
		gameOverColour = paints.getGameOverColour();

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getActivity().getMenuInflater().inflate(R.menu.game_activity_actions,
				menu);
		return super.getActivity().onCreateOptionsMenu(menu);
	}

	/**
	 * Every item, handled or not, first sets the state to ended; only the like and share items are
	 * handled here.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = true;
		gameOver = true;
		gameOn = false;
		switch (item.getItemId()) {
		case R.id.action_like_fb:
			startActivity(likefbIt());
			break;
		case R.id.action_share:
			shareIt();
			break;
		default:
			consumed = super.onOptionsItemSelected(item);
			break;
		}
		return consumed;
	}

	/**
	 * Offers the share subject and text through the system chooser, so the user picks the app that
	 * sends them.
	 */
	private void shareIt() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = getString(R.string.sharebody);
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				getString(R.string.sharesubject));
		sharingIntent.putExtra(Intent.EXTRA_TITLE,
				getString(R.string.sharesubject));
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		Intent chooser = Intent.createChooser(sharingIntent, "Share via");

		startActivity(chooser);
	}

	/**
	 * Returns, without starting it, a view intent for the like page: the app link when the checked
	 * package is installed, the web link otherwise.
	 */
	private Intent likefbIt() {
		Intent intent;
		
		try {
			// Throws when the app for the first link is not installed, so the web link is used.
			getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(getString(R.string.likefbfb)));
		} catch (Exception e) {
			intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(getString(R.string.likefburl)));
		}

		return intent;
	}

	/**
	 * Restores the banner and starts a new render thread. A Thread can be started only once, so
	 * onPause drops the old one and a new one is made here. locker is set before start so the loop
	 * runs, and the state is reset so the thread opens on the menu with a fresh board.
	 */
	@Override
	public void onResume() {
		super.onResume();

		publicidad.setVisibility(View.VISIBLE);
		// Resume the AdView.
		if (adView != null) {
			// onPause took the ad view out of its layout.
			if (adView.getParent() == null)
				publicidad.addView(adView);
			// The ad view is resumed only when a network is available, matching the check in
			// addRequest.
			if (((MainActivity) getActivity()).isNetworkAvailable()) {
				adView.resume();
			}
		}
		this.locker = true;
		if (thread == null) {
			thread = new Thread(this, "threadCalc");
		}
		if (thread != null) {
			thread.start();
            handler = new Handler();
		}

		gameOver = false;
		gameOn = false;
		isSet = false;
		moveBack = false;
	}

	@Override
	public void onStop() {
		Log.i("test", "onStop");
		if (!moveBack)
			getFragmentManager().popBackStack();

		super.onStop();

	}

	/**
	 * Stops the render thread before the surface can go away, and records a game left unfinished.
	 */
	@Override
	public void onPause() {
		Log.i("test", "onPause");
		super.onPause();
		// A game interrupted here is recorded silently, so its points still count and a record or
		// unlock is saved.
		boolean sound2 = false;
		if (gameOn)
			gameoverAnalisys(sound2);
		// Ends the render loop and blocks until the thread finishes its current iteration; the
		// finished thread is then dropped for onResume to replace.
		locker = false;
		try {
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		thread = null;
		if (adView != null) {
			adView.pause();
			publicidad.removeView(adView);
		}

		// moveBack is set when the user opened the levels list or leaderboard. Otherwise leaving
		// this screen also pops it from the back stack, once: moveBack is then set so that onStop
		// pops nothing more. onResume clears it.
		if (!moveBack)
			getFragmentManager().popBackStack();
		moveBack = true;

	}

	/**
	 * Releases the ad view and the sound pool; the pool cannot play after release.
	 */
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (adView != null)
			adView.destroy();
		sound.release();
		super.onDestroy();

	}

	// LEVELS

	void setBoard() {
		ArrayList<Integer> list1 = new ArrayList<Integer>();
		int no_colours = 2;
		int tiles_type = 3;

		int total = noColumns * noRows;
		if (total % 2 != 0)
			total++;
		boolean end = false;


		int no_truchet_tiles = 8;
		if (total < 5)
			no_truchet_tiles = 3;
		else if (total < 12)
			no_truchet_tiles = 4;
		else if (total < 20)
			no_truchet_tiles = 8;
		else if (total < 30)
			no_truchet_tiles = 16;
		else if (total < 40)
			no_truchet_tiles = 20;
		else if (total < 51)
			no_truchet_tiles = 28;
		else if (total < 70)
			no_truchet_tiles = 36;
		
		// generate boards until one without an initial solution is found
		while (end == false) {

			list1.clear();

			if (tiles_type == 1) {
				int j = -1;
				for (int i = 0; i < noColumns * noRows; i++)
				{
					if (i % 6 == 0)
						if (++j == 2) {
							j = 6;

						}
					list1.add(j);
				}

			} else if (tiles_type == 2) {
				int j = 5;
				for (int i = 0; i < noColumns * noRows; i++)
				{

					if (no_colours == 2 && i % (noColumns * noRows / 4) == 0) {
						j++;
					}
					if (no_colours == 3 && i % (noColumns * noRows / 4) == 0) {
						j++;
					}
					if (no_colours == 1 && i % (noColumns * noRows / 3) == 0) {
						j++;
					}
					list1.add(j);

				}
			} else if (tiles_type == 3) {
				// Only this branch runs, since tiles_type is 3: j starts at -1, rises at every
				// multiple of no_truchet_tiles and is capped at 1.
				int j = -1;
				for (int i = 0; i < noColumns * noRows; i++)
				{
					if (no_colours == 2 && i % no_truchet_tiles == 0) {
						if (++j > 1) {
							j = 1;
						}

					}
					if (no_colours == 3 && i % (total / 4) == 0) {
						j++;
					}

					list1.add(j);

				}

			}
			// Shuffling scatters the fixed type counts over random cells.
			Collections.shuffle(list1);
			int k_t = -1;
			int k_c = -1;
			// r1 to r3 and c1 to c3 are three consecutive rows and columns from a random start,
			// wrapping past the edge: r1 = 3 on 4 rows gives 3, 0, 1.
			int r1 = (int) ((Math.random() * noRows));
			int r2 = (r1 + 1) % noRows;
			int r3 = (r2 + 1) % noRows;
			int c1 = (int) ((Math.random() * noColumns));
			int c2 = (c1 + 1) % noColumns;
			int c3 = (c2 + 1) % noColumns;
			for (int i = 0; i < noColumns * noRows; i++) {
				int type = list1.get(i);
				// Cell i maps row by row to row i / noRows and column i - row * noColumns, which
				// holds because rows equal columns; missing Tile objects are created on first use.
				if (tile[i / noRows][i - (i / noRows) * noColumns]==null)
					tile[i / noRows][i - (i / noRows) * noColumns] = new Tile();
				tile[i / noRows][i - (i / noRows) * noColumns].setType(type);

				// On the rotation-only levels, 13 and 14, a 3 by 3 block at those rows and columns
				// gets arcs (type 0) at its four corners and crossings (type 1) at its four edge
				// middles; the centre keeps its shuffled type.
				if (rotation && !swap && !slide) {
					if ((i / noRows == r1 && i - (i / noRows) * noColumns == c1)
							|| (i / noRows == r1 && i - (i / noRows)
									* noColumns == c3)
							|| (i / noRows == r3 && i - (i / noRows)
									* noColumns == c1)
							|| (i / noRows == r3 && i - (i / noRows)
									* noColumns == c3)) {
						tile[i / noRows][i - (i / noRows) * noColumns]
								.setType(0);

					}
					if ((i / noRows == r1 && i - (i / noRows) * noColumns == c2)
							|| (i / noRows == r2 && i - (i / noRows)
									* noColumns == c1)
							|| (i / noRows == r2 && i - (i / noRows)
									* noColumns == c3)
							|| (i / noRows == r3 && i - (i / noRows)
									* noColumns == c2)) {
						tile[i / noRows][i - (i / noRows) * noColumns]
								.setType(1);
						
					}
					
				}

				// With rotation, each tile gets a random position from 0 to 3. Without it, arcs
				// and crossings each cycle through 0, 1, 2, 3 in grid order, spreading the
				// orientations evenly: 8 arcs take 0, 1, 2, 3, 0, 1, 2, 3.
				int k = 0;
				if (rotation) {
					k = (int) ((Math.random() * 4));
				} else {
					if (type % 2 == 0) {
						k_t++;
						if (k_t > 3)
							k_t = 0;
						k = k_t;
					} else {
						k_c++;
						if (k_c > 3)
							k_c = 0;
						k = k_c;
					}

				}

				tile[i / noRows][i - (i / noRows) * noColumns].setPosition(k);

			}

			
			if (checkBoard() == false) {
				end = true;
			} else
				end = false;

		}


	}

	/**
	 * Numbers the tiles from 1 upward, row by row, and tests every cell for a closed loop,
	 * returning true if any exists. It then clears solutionsList, since the checks fill it and a
	 * new board must start without highlights.
	 */
	boolean checkBoard() {
		boolean solutions = false;
		for (int i = 0; i < noRows; i++)
			for (int j = 0; j < noColumns; j++) {
				tile[i][j].setIndex(noRows*i+j+1);
				if (checkTile4Solution(i, j))
					solutions = true;

			}
		solutionsList.clear();
		return solutions;

	}

	/**
	 * Turns a gesture into one move. On levels with rotation, a drag shorter than 0.3 of a tile
	 * rotates the touched tile; otherwise the cell under the touch-down point moves toward the
	 * drag. Returns true whenever the touch-down lay on the grid, even if the drag was too short
	 * to move anything.
	 */
	public boolean actionTiles(int xCur, int yCur) {
		int col = 0;
		int row = 0;
		boolean moveDone = false;

		int adjustRow = (lTile / 2) * (noRows % 2);
		int adjustCol = (lTile / 2) * (noColumns % 2);

		int incX = xCur - xInit;
		int incY = yCur - yInit;
		int distMove = Math.max(Math.abs(incX), Math.abs(incY));
		// With 196 pixel tiles, a drag under 58.8 pixels counts as a tap.
		if (rotation == true && distMove < (0.3 * lTile)) {
			time2wait = 48;
			moveDone = rotateTile(xInit, yInit);
		} else {
			// Finds the cell of the touch-down point, with odd sizes shifted half a tile as in
			// draw_board: 5 columns of 196 around 540 put x = 300 at floor((300 + 98 - 540) / 196)
			// + 2 = -1 + 2 = column 1.
			col = (int) (Math.floor(((float) xInit + adjustCol - xOrigin) / lTile) + noColumns
					/ 2);
			row = (int) (Math.floor(((float) yInit + adjustRow - yOrigin - topScreen)
					/ lTile) + noRows / 2);
			tempcol = col;
			temprow = row;


			if (col >= 0 && col <= noColumns - 1 && row >= 0
					&& row <= noRows - 1) {
				moveDone = true;
				int col2 = col;
				int row2 = row;

				int dragDivisor = 4;
				// A drag longer than a quarter tile (49 pixels at 196) picks the neighbour in its
				// dominant direction, wrapping past the edge, so dragging right from the last
				// column targets column 0.
				if ((Math.abs(incX) > (lTile / dragDivisor) || Math.abs(incY) > (lTile / dragDivisor))) {
					if ((Math.abs(incY) > Math.abs(incX))) // Vertical moved
					{
						if (incY > 0)
							{row2++;
							if (row2 > noRows - 1)
								row2 = 0;}
						else {row2--;
						if (row2 < 0)
							row2 = noRows - 1;}
						
					} else {
						if (incX > 0)
						{col2++;
							if (col2 > noColumns - 1)
								col2 = 0;}
						else
						{ col2--;
						if (col2 < 0)
							col2 = noColumns - 1;}
					}

					// Swaps on swap-only levels, and on levels with both swap and slide when the
					// drag is at most 1.5 tiles (294 pixels at 196); longer drags there slide. On
					// levels that allow neither, nothing moves.
					if (((swap && !slide)) || (swap && distMove <= 1.5*lTile)) {
						// Both cells are checked afterwards, since either may now close a loop.
						temp = new Tile(tile[row][col]);
						tile[row][col] = tile[row2][col2];
						tile[row2][col2] = temp;
						temp = null;
						if (soundOn) {
							float vol = 0.8f;
							sound.play(swapSound,vol,vol,0,0,vol);
						}
						redraw = true;//swap
						Log.i(TAG_DEB, "checksol1");
						// check solution
						solutionsList.clear();
						boolean resultCheck = checkTile4Solution(row, col);
						boolean resultCheck2 = checkTile4Solution(row2, col2);
						Log.i(TAG_DEB, "end_checksol1");
						if (resultCheck || resultCheck2) {
							myWait(100);
							redraw=true;
						}

					} else if ((slide && !swap) || slide) {

						temp = null;
						int i0 = 0;
						int inc = 1;
						int i1 = noColumns;
						// A vertical drag shifts the whole column one step with wrap-around:
						// dragging down turns rows A, B, C, D into D, A, B, C, and dragging up
						// turns them into B, C, D, A. The end tile is saved in temp first because
						// the loop overwrites it.
						if (col == col2) {
							if (incY > 0) {
								i0 = noRows - 1;
								i1 = 0;
								inc = -1;
								temp = new Tile(tile[i0][col]);

							} else if (incY < 0) {
								i0 = 0;
								i1 = noRows - 1;
								inc = 1;
								temp = new Tile(tile[i0][col]);
							}
							for (int i = i0; (i != i1); i = i + inc) {
								tile[i][col] = tile[i + inc][col];

							}
							tile[i1][col] = temp;
							temp = null;
						} else if (row == row2) {
							if (incX > 0) {
								i0 = noColumns - 1;
								i1 = 0;
								inc = -1;
								temp = new Tile(tile[row][i0]);
							} else if (incX < 0) {
								i0 = 0;
								i1 = noColumns - 1;
								inc = 1;
								temp = new Tile(tile[row][i0]);
							}
							for (int i = i0; (i != i1); i = i + inc) {
								tile[row][i] = tile[row][i + inc];
							}
							tile[row][i1] = temp;
							temp = null;

						}
						
						if (soundOn)	sound.play(slideSound,1,1,0,0,1);
						redraw = true;//slide

						Log.i(TAG_DEB, "checksol2");
						// check solution
						boolean check=false;
						solutionsList.clear();
						// Every tile of the moved line is checked, and check stays true once any
						// call finds a loop; the call comes first in the condition, so no cell is
						// skipped.
						if (col == col2) {
							for (int k = 0; k < noRows; k++) {
								if (checkTile4Solution(k, col) || check) check=true;
								else check=false;
									
							}
						}
						else if (row == row2) {
							for (int k = 0; k < noColumns; k++) {
								if (checkTile4Solution(row, k) || check) check=true;
								else check=false;
									
							}
						}
						Log.i(TAG_DEB, "end_checksol2");
						if (check) 
							{
								myWait(200);
								redraw=true;

							}

					}

				}

		}
		}
		return moveDone;

	}

	void myWait() {
		try {
			thread.sleep(MS * 40);
		} catch (InterruptedException e) {
			Log.i(TAG_ERROR, "exception on myWait");
		}
	}

	/**
	 * Thread.sleep is static, so this pauses whichever thread calls it: the render thread from
	 * run, or the UI thread for moves made in onTouch. An interruption is only logged.
	 */
	void myWait(long wait) {
		try {
			thread.sleep(wait);
		} catch (InterruptedException e) {
			Log.i(TAG_ERROR, "exception on myWait");
		}
	}

	/**
	 * Paints the cell at row, col as a rounded square, inset on each side by half of space (a
	 * ninth of lTile, rounded up to even), placed as in draw_board.
	 */
	private void drawEmptyTile(Canvas c, int row, int col) {

		int space = lTile / 9;
		if (space % 2 != 0)
			space++;

		int adjustRow, adjustCol;
		adjustRow = (lTile / 2) * (noRows % 2);
		adjustCol = (lTile / 2) * (noColumns % 2);

		float xRow = xOrigin + (col - noColumns / 2) * lTile - adjustCol;
		float yCol = yOrigin + (row - noRows / 2) * lTile - adjustRow;

		float xRect = xRow + space / 2;
		float xRect2 = xRect + lTile - space;
		float yRect = yCol + space / 2;
		float yRect2 = yRect + lTile - space;

		RectF square = new RectF(xRect, yRect, xRect2, yRect2);
		c.drawRoundRect(square, lTile / 6.0f, lTile / 6.0f, tilecolour);

	}

	/**
	 * Paints one tile: a rounded square, highlighted when the cell belongs to any found loop, then
	 * its two paths. Even types draw two quarter circles, each with a radius of half the inner
	 * side, centred on opposite corners. Odd types draw a horizontal and a vertical line through
	 * the centre.
	 */
	private void drawTile(Canvas c, int row, int col, Tile t) {

		Paint thistilecolour;
		while (t == null) {
		}
		 
		int type = t.getType();

		int pos = t.getPosition();
		int space = lTile / 9;
		if (space % 2 != 0)
			space++;

		int adjustRow, adjustCol;
		adjustRow = (lTile / 2) * (noRows % 2);
		adjustCol = (lTile / 2) * (noColumns % 2);

		float xRow = xOrigin + (col - noColumns / 2) * lTile - adjustCol;
		float yCol = yOrigin + (row - noRows / 2) * lTile - adjustRow;

		float xRect = xRow + space / 2;
		float xRect2 = xRect + lTile - space;
		float yRect = yCol + space / 2;
		float yRect2 = yRect + lTile - space;

		float xOval1 = xRect + (lTile - space) / 2;
		float xOval2 = xOval1 + (lTile - space);
		float yOval1 = yRect2 - (lTile - space) / 2;
		float yOval2 = yOval1 + (lTile - space);
		float xOval3 = xRect - (lTile - space) / 2;
		float xOval4 = xOval3 + (lTile - space);
		float yOval3 = yRect - (lTile - space) / 2;
		float yOval4 = yOval3 + (lTile - space);

		// Position 0 centres the arcs on the bottom-right and top-left corners, and 1 on the
		// bottom-left and top-right; 2 and 3 use the same corners with the two colours exchanged.
		// Each arc sweeps 90 degrees from 180 + 90 * pos or 90 * pos, which keeps it inside the
		// square.
		if (pos == 0) 
		{

		} else if (pos == 1) 
		{
			xOval3 = xRect2 - (lTile - space) / 2;
			xOval4 = xOval3 + (lTile - space);
			yOval3 = yRect - (lTile - space) / 2;
			yOval4 = yOval3 + (lTile - space);
			xOval1 = xRect - (lTile - space) / 2;
			xOval2 = xOval1 + (lTile - space);
			yOval1 = yRect2 - (lTile - space) / 2;
			yOval2 = yOval1 + (lTile - space);
		} else if (pos == 2) 
		{
			xOval3 = xRect + (lTile - space) / 2;
			xOval4 = xOval3 + (lTile - space);
			yOval3 = yRect2 - (lTile - space) / 2;
			yOval4 = yOval3 + (lTile - space);
			xOval1 = xRect - (lTile - space) / 2;
			xOval2 = xOval1 + (lTile - space);
			yOval1 = yRect - (lTile - space) / 2;
			yOval2 = yOval1 + (lTile - space);
		} else if (pos == 3) 
		{
			xOval1 = xRect2 - (lTile - space) / 2;
			xOval2 = xOval1 + (lTile - space);
			yOval1 = yRect - (lTile - space) / 2;
			yOval2 = yOval1 + (lTile - space);
			xOval3 = xRect - (lTile - space) / 2;
			xOval4 = xOval3 + (lTile - space);
			yOval3 = yRect2 - (lTile - space) / 2;
			yOval4 = yOval3 + (lTile - space);

		}

		RectF square = new RectF(xRect, yRect, xRect2, yRect2);
		RectF oval1 = new RectF(xOval1, yOval1, xOval2, yOval2);
		RectF oval2 = new RectF(xOval3, yOval3, xOval4, yOval4);
		thistilecolour = null;
		boolean tilefound = false;
		// highlight tiles that are part of a solution
		for (Solution s : solutionsList) {
			if ((!tilefound) && (s.getPartSolution(row, col))) {
				thistilecolour = hightilecolour;
				tilefound = true;
			}
		}
		if (thistilecolour == null)
			thistilecolour = tilecolour;

		c.drawRoundRect(square, lTile / 6.0f, lTile / 6.0f, thistilecolour);

		// Types come in pairs, arc and crossing, sharing colours: 0 and 1 draw colour1 under
		// colour2, 2 and 3 colour2 under colour3, 4 and 5 colour3 under colour1, and 6 to 11 one
		// colour for both paths.
		Paint colourBottom = colour1;
		Paint colourTop = colour2;
		if (type == 2 || type == 3) {
			colourBottom = colour2;
			colourTop = colour3;

		} else if (type == 4 || type == 5) {

			colourBottom = colour3;
			colourTop = colour1;
		} else if (type == 6 || type == 7) {
			colourBottom = colour1;
			colourTop = colour1;
		} else if (type == 8 || type == 9) {
			colourBottom = colour2;
			colourTop = colour2;
		} else if (type == 10 || type == 11) {
			colourBottom = colour3;
			colourTop = colour3;
		} else if (type == 0 || type == 1) {
			colourBottom = colour1;
			colourTop = colour2;
		}
      
		
		
		// For crossing tiles, the position's parity picks which line is drawn second and so lies
		// on top: vertical for even positions, horizontal for odd.
		if (type % 2 == 0) {
			c.drawArc(oval1, 180 + pos * 90, 90, false, colourBottom);
			c.drawArc(oval2, 0 + pos * 90, 90, false, colourTop);
		}

		else {
			if (pos % 2 == 0) {
				c.drawLine(xRect, yRect + (lTile - space) / 2, xRect2, yRect
						+ (lTile - space) / 2, colourBottom);
				c.drawLine(xRect + (lTile - space) / 2, yRect,
						(lTile - space) / 2 + xRect,
						yRect2, colourTop);
			} else if (pos % 2 == 1) {
				c.drawLine(xRect + (lTile - space) / 2, yRect, xRect
						+ (lTile - space) / 2, yRect2, colourBottom);
				c.drawLine(xRect, yRect + (lTile - space) / 2,
						xRect2, (lTile - space) / 2
								+ yRect, colourTop);

			}

		}
		boolean drawindex=false;
		if (drawindex)
			c.drawText(String.valueOf(tile[row][col].getIndex()), (xRect + xRect2)
				/ 2 - 2 * space, (yRect + yRect2) / 2 - 2 * space,
				timeColour);


		if (test) {
			c.drawText(String.valueOf(row) + "," + String.valueOf(col),
					(xRect + xRect2) / 2, (yRect + yRect2) / 2, textBlak);

			c.drawText(String.valueOf(t.getColorLeft()), space + xRect,
					(yRect + yRect2) / 2, background);
			c.drawText(String.valueOf(t.getColorRight()), xRect2 - space,
					(yRect + yRect2) / 2, background);
			c.drawText(String.valueOf(t.getColorTop()), (xRect + xRect2) / 2,
					space + yRect, background);
			c.drawText(String.valueOf(t.getColorBottom()),
					(xRect + xRect2) / 2, yRect2 - space, background);

		}

	}

	/**
	 * Looks for closed one-colour loops through the cell, in two passes that enter the tile from
	 * two sides, and adds each new loop to solutionsList; returns true if this call added any.
	 * Each step asks the tile for the exit of the side just entered, moves one cell that way, and
	 * continues while the new entry side shows the start colour.
	 */
	public boolean checkTile4Solution(int row, int col) {
		// follow the path from the tile until it closes back on itself with the same colour
		boolean isSolution = false;
		
		int colour1;
		int colour2;

		boolean check = true;
		int i = 0;
		int j = 0;
		// Sides and steps are row and column offsets: {0, -1} is the left side and {1, 0} the
		// lower side, and a step out by d becomes an entry at -d in the next cell.
		int out[] = { 0, -1 };

		int in[] = { 0, -1 };
		int in0[] = { 0, -1 };
		for (int k = 0; k < 2; k++) {
			Solution sol1 = new Solution();
			sol1.setPartSolution(row, col);

			i = row;
			j = col;
			colour1 = tile[i][j].getColour(in);
			int stop = 0;
			check = true;
			while (check) {

				out = tile[i][j].getOut(in);

				i += out[0];
				j += out[1];

				in[0] = -out[0];
				in[1] = -out[1];
				if (i > noRows - 1) // wrapping
					i = 0;
				if (i < 0)
					i = noRows - 1;
				// On a 4 by 4 grid, a step right from column 3 lands in column 0.
				if (j > noColumns - 1)
					j = 0;
				if (j < 0)
					j = noColumns - 1;
				colour2 = tile[i][j].getColour(in);
				// The cell is marked before the colour test; when the walk fails, the partial
				// Solution is simply dropped.
				sol1.setPartSolution(i, j);
			
				if (colour1 == colour2) {
				// A loop closes when the walk re-enters the start cell through the side it started
				// from; loops already stored, such as those found from another cell, are not added
				// again.
				if (i == row && j == col && in[0] == in0[0] && in[1] == in0[1]) {
						if (!isAlreadyThisSol(sol1))
							{	
								solutionsList.add(sol1);
								isSolution = true;
								check = false;

							}
					}
				} else
					check = false;
				// Ends a walk that has not closed after just over noRows * noColumns steps.
				if (stop > (noRows*noColumns)) {
					Log.i(TAG_WARNING, "stop limit achived!!!!!");
					check = false;
				}

				stop++;

			}

			// first check -> try opposite

			if (tile[row][col].getType() % 2 == 1)
			{
				// The second pass enters a crossing tile from the lower side, and an arc tile from
				// the lower side for even positions or the upper side for odd ones.
				in[0] = 1;
				in[1] = 0;
				// in0 takes a copy, so the second pass too closes only through its entry side.
				in0 = in.clone();

			} else if (tile[row][col].getType() % 2 == 0) {
				if (tile[row][col].getPosition() % 2 == 0) {
					in[0] = 1;
					in[1] = 0;
					in0 = in.clone();
				} else if (tile[row][col].getPosition() % 2 == 1) {
					in[0] = -1;
					in[1] = 0;
					in0 = in.clone();
				}

			}
		}

		return isSolution;
	}

	/**
	 * Refreshes levelLock[1] to levelLock[14] from preferences; missing keys leave level 1 open
	 * and the others locked.
	 */
	public void loadLocks() {
		levelLock[1] = mPrefs.getBoolean("LevelLock_001", false);
		for (int i = 2; i < numLevels + 1; i++) {
			String levelref = "LevelLock_" + String.format("%03d", i);
			levelLock[i] = mPrefs.getBoolean(levelref, true);
		}
	}

	/**
	 * Finds the cell under the given point as actionTiles does, turns its tile one step and checks
	 * that cell alone for a loop. Returns false when the point lies outside the grid.
	 */
	public boolean rotateTile(int xInit, int yInit) {
		int col;
		int row;
		boolean moveDone = false;

		int adjustRow = (lTile / 2) * (noRows % 2);
		int adjustCol = (lTile / 2) * (noColumns % 2);

		col = (int) (Math.floor(((float) xInit + adjustCol - xOrigin)
				/ lTile) + noColumns / 2);
		row = (int) (Math.floor(((float) yInit + adjustRow - yOrigin - topScreen)
				/ lTile) + noRows / 2);
		tempcol = col;
		temprow = row;
		if (col >= 0 && col <= noColumns - 1 && row >= 0 && row <= noRows - 1) {
			moveDone = true;
			// a long press rotates the other way
			int m = 1;
			// Up to 200 ms between touch-down and this call adds 1 to the position, and longer
			// subtracts 1, both wrapping within 0 to 3: 3 + 1 becomes 0, and 0 - 1 becomes 3.
			if ((System.currentTimeMillis() - timelong) > 200)
				m = -1;

			int j = tile[row][col].getPosition();
			j = j + m;
			if (j > 3)
				j = 0;
			if (j < 0)
				j = 3;
			tile[row][col].setPosition(j);

			if (soundOn)
			{
				float vol = 0.5f;
				sound.play(rotationSound,vol,vol,0,0,1);
			}
			redraw = true;// rotate
			Log.i(TAG_DEB, "checksol0");
			// check solution
			solutionsList.clear();
			boolean resultCheck = checkTile4Solution(row, col);
			Log.i(TAG_DEB, "end_checksol0");
			if (resultCheck) {
				myWait(200);
				redraw = true;
			}
		}
		return moveDone;
	}

	/**
	 * True when any stored loop covers the same cells according to equalSolution; once a match is
	 * found, no further comparisons are made.
	 */
	boolean isAlreadyThisSol(Solution sol2) {
		boolean found = false;
		for (Solution sol1 : this.solutionsList) {
			if (!found)
				found = sol1.equalSolution(sol2);

		}
		return found;

	}

	private void setMyRecords() {
		Editor editor = mPrefs.edit();
		editor.putLong("Score_001", 11255);
		editor.putLong("Score_002", 4265);
		editor.putLong("Score_003", 4675);
		editor.putLong("Score_004", 6230);
		editor.putLong("Score_005", 2055);
		editor.putLong("Score_006", 2875);
		editor.putLong("Score_007", 1250);
		editor.putBoolean("LevelLock_001", false);
		editor.putBoolean("LevelLock_002", false);
		editor.putBoolean("LevelLock_003", false);
		editor.putBoolean("LevelLock_004", false);
		editor.putBoolean("LevelLock_005", false);
		editor.putBoolean("LevelLock_006", false);
		editor.putBoolean("LevelLock_007", false);
		editor.commit();
	}

	/**
	 * Decodes each icon and passes it through paints.changeColor: the sound icons take the score
	 * colour, and the button icons take the icon paint's colour. It needs paints, so it runs after
	 * loadColours.
	 */
	private void loadBitmaps() {
		bitmapSoundOn = BitmapFactory.decodeResource(res,
				R.drawable.ic_action_volume_on);
		bitmapSoundOff = BitmapFactory.decodeResource(res,
				R.drawable.ic_action_volume_muted);
		
		
		int colourSoundIcons = scoreColour.getColor();
		bitmapSoundOn2 = paints.changeColor(bitmapSoundOn, colourSoundIcons);
		bitmapSoundOff2 = paints.changeColor(bitmapSoundOff, colourSoundIcons);
		
		
		int colourIcons = paints.getColourIconButtons().getColor();

		bitmapPlay = BitmapFactory.decodeResource(res,
				R.drawable.ic_action_play);
		bitmapPlay2 = paints.changeColor(bitmapPlay, colourIcons);

		bitmapRate = BitmapFactory.decodeResource(res,
				R.drawable.ic_action_important);
		bitmapRate2 = paints.changeColor(bitmapRate, colourIcons);

		bitmapLevels = BitmapFactory.decodeResource(res,
				R.drawable.ic_action_levels);
		bitmapLevels2 = paints.changeColor(bitmapLevels, colourIcons);

		bitmapLeaderBoard = BitmapFactory.decodeResource(res,
				R.drawable.games_leaderboards_white);
		bitmapLeaderBoard2 = paints.changeColor(bitmapLeaderBoard, colourIcons);

		bitmapFB = BitmapFactory.decodeResource(res,
				R.drawable.ic_action_good);
		bitmapFB2 = paints.changeColor(bitmapFB, colourIcons);

		bitmapShare = BitmapFactory.decodeResource(res,
				R.drawable.ic_action_share);
		bitmapShare2 = paints.changeColor(bitmapShare, colourIcons);

		bitmapNextLevel = BitmapFactory.decodeResource(res,
				R.drawable.ic_next_level);
		bitmapNextLevel2 = paints.changeColor(bitmapNextLevel, colourIcons);
	}

	
}
