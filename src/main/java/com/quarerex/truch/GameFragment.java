/*
 * Runs a timed tile puzzle inside a fragment and draws it on a DrawViewGame surface. onCreateView
 * loads preferences, sounds and level settings. onResume starts a thread whose run loop counts
 * down once a second and redraws regions of the surface. Meanwhile onTouch, on the UI thread,
 * turns taps and drags into rotations, swaps or slides in the tile grid. After a move,
 * checkTile4Solution follows a colour path from the touched tiles, and when the path closes on
 * itself actionSolutions scores it, flips the tiles and checks again until no new loop appears.
 * Score, time2end, the grid and the redraw flags are plain fields shared by both threads, with
 * touchOn and redraw_board passing control between them; level, best scores, locks, sound and play
 * count live in SharedPreferences.
 */
package com.quarerex.truch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Serves as the board's touch listener and as the Runnable for the drawing thread, so one instance
 * holds the state both threads read and write.
 */
public class GameFragment extends Fragment implements View.OnTouchListener, Runnable {

    /**
     * Set through setListener; it must be in place before a round ends with a new best score or
     * the leaderboard button is tapped, since both paths call it directly.
     */
    Listener mListener = null;

    private static final String TAG = "GAME"; // tag for debug output
    private static final String TAG_ERROR = "GAME_ERROR"; // tag for debug
    // error output
    private static final String TAG_WARNING = "GAME_WARNING";
    private static final String TAG_SCREEN = "GAME_SCREEN";
    private static final String TAG_TOUCH = "TOUCH REACTION"; // tag for debug
    private static final String TAG_DRAW = "DRAW"; // tag for debug output
    private static final String TAG_DEB = "DEBUG"; // tag for debug output

    /**
     * Created in onResume and set back to null in onPause after join, so each resume starts a
     * fresh Thread object; a Thread can be started only once.
     */
    private Thread thread;
    /**
     * Condition of the run loop; onPause clears it and then joins the thread, so the loop ends
     * after its current pass.
     */
    private boolean locker = true;
    private Handler handler;
    /**
     * Press position from ACTION_DOWN; actionTiles and rotateTile measure the drag and pick the
     * board cell from this point, not from the release point.
     */
    private int xInit, yInit;

    /**
     * Colour scheme index read from the "palette" preference, default 1, and handed to the
     * surface.
     */
    int palette = 1;
    /**
     * Written from both threads, hence volatile. onTouch spins until it is true;
     * setRedawBoard(true), actionSolutions and gameoverAnalisys clear it; invalidateSurfaceBoard,
     * the off-game redraw and the end of actionSolutions set it again.
     */
    protected volatile boolean touchOn = true;
    /**
     * Toggled by the sound button and stored under the "sound" preference; when false no SoundPool
     * stream is played.
     */
    protected boolean soundOn = true;

    /**
     * Marks that a press began and should be acted on at release; the Play button clears it so the
     * release of that tap does not also move a tile on the new board.
     */
    protected boolean isOnClick = false;
    /**
     * True while a round runs; it switches onTouch between board moves and menu buttons and
     * switches run between the game and menu branches.
     */
    private boolean gameOn = false;
    protected boolean isSet = false;
    private boolean gameOver = false;
    /**
     * Starts true, so before the first chain of loops ends setRedawBoard(false) leaves touchOn
     * alone; actionSolutions holds it true while chaining and leaves it false when its loop exits.
     */
    private boolean solutions = true;
    /**
     * Request for the run loop to draw: in a round it repaints the board region, out of a round it
     * repaints the whole screen.
     */
    protected boolean redraw_board = true;
    private boolean redraw_board_solution = false;
    /**
     * One-shot requests consumed by run: sound button repaint, score and bonus repaint, and the
     * delayed repaint of the bonus regions.
     */
    private boolean redraw_sound = false, redraw_score = false, redraw_Xscore_Xtime_clean = false; 
    protected boolean redraw_stars = false;
    protected int stars = 0;
    /**
     * When true, run pauses 1500 ms after drawing the menu; gameoverAnalisys sets it false.
     */
    protected boolean waitAfterGameOver =false;
    /**
     * Set by the Play button so the first in-game pass of run repaints the whole screen instead of
     * one region.
     */
    private boolean star = false;
    
    /**
     * Highest level number handled by the switches below; level 0 has no case and keeps the field
     * defaults.
     */
    private int numLevels = 14; // TOTAL Number of levels of the game

    /**
     * Indexed by level, true meaning locked. Sixteen entries cover indices 0 to 15, so level + 1
     * is a valid index for each level up to 14; loadLocks refreshes indices 1 to 14 from
     * preferences.
     */
    private boolean[] levelLock = { false, false, true, true, true, true, true,
            true, true, true, true, true, true, true, true, true };
    /**
     * Current level, read from the "level" preference by fillLevelOptions.
     */
    private int level = 0;
    private int tempcol, temprow;

    // LEVEL RULES

    protected boolean rotation = true;
    /**
     * Together with rotation, these decide which gestures actionTiles accepts; fillLevelOptions
     * sets them per level, and level 0 or a value outside 1 to 14 leaves the previous values in
     * place.
     */
    protected boolean swap = true;
    protected boolean slide = true;
     
    /**
     * Best score of the current level, reloaded from preferences in setGame and raised by
     * gameoverAnalisys.
     */
    protected long bestScore = 0;
    /**
     * A round unlocks the next level only when its score is strictly above this value: 1001 points
     * unlock, 1000 do not.
     */
    private long score2freenextlevel = 1000 ;
    
    
    /**
     * Board edge length in tiles; fillLevelOptions sets 5 or 4 for levels 1 to 14, and level 0
     * keeps 6.
     */
    protected int size = 6;
    /**
     * Rows and columns are set equal in fillLevelOptions, and setBoard's index arithmetic relies
     * on the board being square.
     */
    protected int noRows = size, noColumns = size;
    /**
     * Fixed allocation bound of the tile array; boards use only the top-left noRows by noColumns
     * cells.
     */
    private int maxsize = 8;

    /**
     * Grid indexed [row][column]. Cells are created lazily by setBoard, and swaps and slides move
     * Tile objects between cells instead of copying their fields.
     */
    private Tile[][] tile = new Tile[maxsize][maxsize];

    /**
     * Marks the cells actionSolutions changed so that only those are rechecked for new loops.
     */
    Solution tiles2test = new Solution();
    /**
     * Holding slot for the tile lifted out during a swap or slide; set back to null afterwards.
     */
    private Tile temp = new Tile();

    /**
     * Loops found since the last clear; checkTile4Solution appends new ones, isAlreadyThisSol
     * rejects repeats, and callers clear it before a fresh check.
     */
    private ArrayList<Solution> solutionsList = new ArrayList<Solution>();

    /**
     * scoreStep multiplies every loop's points; reaching scoreGoal ends the round the same way the
     * timer does.
     */
    protected long score = 0, initScore = 0, scoreGoal = 999999, add_score = 0,
            scoreStep = 5;
    /**
     * Seconds a chain of loops adds to the clock; shown by the bonus time region until reset.
     */
    private int add_time2end = 0;
    /**
     * Round length in seconds, since run takes one from time2end per elapsed second; 120 gives a
     * two-minute round before bonuses.
     */
    protected int initialGameTime = 120, time2end = initialGameTime;

    /**
     * Dirty regions of the surface copied in setGame, after the surface has sized itself for the
     * level, and used to repaint only one area per lockCanvas call.
     */
    private Rect rectBoard, rectTime, rectSound, rectScore, rectXScore,
            rectXTime;

    /**
     * time holds the moment of the last countdown tick; run compares it with the clock.
     */
    private long time0 = System.currentTimeMillis(), time = time0;
    /**
     * Base step in milliseconds; run sleeps MS * 2 = 32 ms per pass.
     */
    private int MS = 16, time2wait = MS;

    /**
     * Stream ids returned by SoundPool.load in loadSounds and passed to sound.play.
     */
    private int tictacSound, fastTictacSound, rotationSound, swapSound,
            slideSound, solutionSound, bigSolutionSound;
    protected int congratulationsSound, gameoverSound;
    int num_simultaneous_streams = 2;
    /**
     * Plays at most two sounds at once on the music stream; released in onDestroy, so this
     * instance cannot play sounds after that.
     */
    protected SoundPool sound = new SoundPool(num_simultaneous_streams,
            AudioManager.STREAM_MUSIC, 0);

    /**
     * Drawing view created in onCreateView; every draw and every hit test for buttons goes through
     * it.
     */
    protected DrawViewGame surface;
    /**
     * Holder of the surface; run checks its validity before locking a canvas.
     */
    private SurfaceHolder holder;

    /**
     * Filled in onCreateView from the activity, before any method that reads strings or
     * preferences.
     */
    protected Resources res;
    protected SharedPreferences mPrefs;

    // PUBLICIDAD
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    // Properties for the advertisement
    private AdView adView;
    /**
     * Layout container from fragment_game that hosts the banner.
     */
    private LinearLayout publicidad;
    /**
     * When false, createAdvert does nothing and onResume drops the banner reference, so addRequest
     * skips loading.
     */
    private boolean pubOn = true;

    /**
     * Takes effect at the next onResume or createAdvert call, not on a banner already shown.
     */
    public void setPubOn(boolean pubOn) {
		this.pubOn = pubOn;
	}

	public boolean isPubOn() {
		return pubOn;
	}

	/** Create a View to show the view */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	  // Locks the screen to portrait while the game view is created.
    	  getActivity().setRequestedOrientation(
                  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	  // solo hacia orientacion vertical.

        res = getActivity().getResources();
        // The host activity must be a MainActivity, since the cast fails otherwise; the same
        // preferences object is used for every saved value.
        mPrefs = ((MainActivity) getActivity()).getMPrefs();
        palette = mPrefs.getInt("palette", 1);

        // Sound ids must exist before any move or round end plays them.
        loadSounds();

        View v = inflater.inflate(R.layout.fragment_game, container, false);
        // Read before the surface exists, then handed to it a few lines below.
        soundOn = mPrefs.getBoolean("sound", true);

        // The surface must exist before fillLevelOptions, which pushes score, time, size and level
        // into it.
        surface = new DrawViewGame(getActivity());
        
        // publicidad
        publicidad = (LinearLayout) v.findViewById(R.id.publicidad);
        
        holder = surface.getHolder();
        
        // Order matters: fillLevelOptions reads level from preferences, setLevelRestrictions shows
        // that level's rules, and loadLocks then uses level to tell the surface whether the next
        // level is locked.
        fillLevelOptions();
        setLevelRestrictions(level);
        loadLocks();
        // score was just reset to initScore by fillLevelOptions.
        setScoreOnSurface(score);
		surface.setPalette(palette);
		surface.setSoundOn(soundOn);
		surface.setTime2end(initialGameTime);

        RelativeLayout rellat = (RelativeLayout) v
                .findViewById(R.id.myscreen0);
        if (rellat == null) {
            Log.i("null", "rellat");
        }
        if (surface == null) {
            Log.i("null", "surface");
        }
        // Places the surface inside myscreen0, whose touch listener is set below, so touches on
        // the surface reach onTouch.
        rellat.addView(surface);

        // GESTION PUBLICIDAD
        createAdvert();
        // The banner is created and shown here, but an ad is requested only when the activity
        // reports a network.
        addRequest();
        
        gameOver = false;
        // Starts on the menu rather than in a round.
        surface.setGameOver(gameOver);
        
        // The listener goes on the container, not on the surface itself.
        v.findViewById(R.id.myscreen0).setOnTouchListener(this);

        return v;
    }

    // Listener Interface para reconocer metodos onClick
    public interface Listener {
        /**
         * Of these callbacks, this class calls only onShowLeaderboardsRequested and
         * onSetBestLeaderboards; the rest are for the host.
         */
        public void onStartGameRequested();

        public void onHelpRequested();

        public void onShowAchievementsRequested();

        public void onShowLeaderboardsRequested();

        public void onSetBestLeaderboards();

        public void onSignInButtonClicked();

        public void onSignOutButtonClicked();

        public void onLevelsRequested();

        public void onNewLevelsRequested();

    }

    /**
     * Must be called before a round can end or the leaderboard button can be tapped.
     */
    public void setListener(Listener l) {
        mListener = l;
    }

    /**
     * Brings the fragment back to the menu state: resumes or rebuilds the banner, resets round
     * flags, reloads level settings and starts a new drawing thread.
     */
    @Override
    public void onResume() {
        super.onResume();
        // publicidad
        publicidad.setVisibility(View.VISIBLE);
        // With ads turned off the banner reference is dropped, so neither resume nor addRequest
        // touches it.
        if (!pubOn) adView = null; 
        if ( adView != null){
        	adView.resume(); 
        }else if (((MainActivity)getActivity()).isNetworkAvailable()){
    		createAdvert();
    	}
        addRequest();
        
        if ( adView != null){
        	adView.getLeft();
        	adView.getTop();
        	adView.isActivated(); 
        	adView.isShown();
        }
        
        // A round never survives a pause, because onPause has already ended and scored it.
        gameOver = false;
        surface.setGameOver(gameOver);
        gameOn = false;
        surface.setGameOn(gameOn);
        isSet = false;
        // Also resets score and time2end for the current level.
        fillLevelOptions();
        locker = true;
        redraw_board = true;
        // Thread
        if (thread == null) {
            // onPause nulls the field, so a new Thread is built here on each resume.
            thread = new Thread(this, "threadCalc");
        }
        if (thread != null) {
            thread.start();
            handler = new Handler();
        }

        redraw_board = true;
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Ends a running round silently, stops the drawing loop and pauses the banner.
     */
    @Override
    public void onPause() {
        super.onPause();
    	// The round is still scored, saved and checked for unlocks, but gameoverAnalisys plays no
    	// sound.
    	boolean playSound = false;
        if (gameOn) {gameoverAnalisys(playSound);
        }
        // Clearing locker before join lets run leave its loop; the UI thread then waits for the
        // current pass, which can include sleeps of up to 1500 ms.
        locker = false;
        // Wait for thread to finish
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Lets onResume create a new thread.
        thread = null;
        // publicidad
        if (adView != null) {
            adView.pause();
        }
        
    }
    
    /**
     * Frees the banner and the sound pool when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        // publicidad
        if (adView != null) {
            // Destroy the AdView.
            adView.destroy();
        }
        sound.release();
        super.onDestroy();
    }

    /**
     * Runs on the UI thread and waits for touchOn before handling the event, so a gesture is not
     * applied to a board that is still being redrawn or resolved.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // wait until the board accepts touches again
        while (!touchOn) {
        }

        // Holding the event's monitor is what allows event.wait to be called inside this block.
        synchronized (event) {
            try {
                int eventaction = event.getAction();
                int k = 0;
                // TODO aqui podria poner un tiempo de espera al touch?
                // esperar segun el tiempo que va la ejecución.
                for (int i = 0; i < k; i++) {
                    event.wait(1);
                }

                // Masking drops the pointer index bits so that multi-touch actions compare equal
                // to their base constants.
                switch (eventaction & MotionEvent.ACTION_MASK) {

                // Records where and when the press began; the release is compared with these
                // values.
                case MotionEvent.ACTION_DOWN:
                    xInit = (int) event.getX();
                    yInit = (int) event.getY();
                    timeTouch = System.currentTimeMillis();


                    // reactividad visual a click
                    if (surface.rectSoundContains(xInit, yInit)) {
                        // The sound button works both in and out of a round; the choice is saved
                        // at once and redraw_sound makes run repaint the whole screen.
                        soundOn = !soundOn;
                        SharedPreferences.Editor editor = mPrefs.edit();
                        editor.putBoolean("sound", soundOn);
                        editor.commit();     
                        surface.setSoundOn(soundOn);
                        redraw_sound = true;
                    }

                    // Menu buttons respond only while no round is running; during a round the
                    // press is just recorded.
                    if (!gameOn) {
                        // Si se pulsa en el boton jugar.
                        if (surface.rectB1Contains(xInit, yInit)) {
                            // Play: counts the play, builds a new board and starts the clock
                            // through setGame(true); the break skips the isOnClick line so the
                            // release does not act.
                            isSet = false;
                            setTimesPlayed(getTimesPlayed() + 1);
                            isOnClick = false;
                            setGame(true);
                            setRedawBoard(true);
                            star = true;
                            break;
                        }
                        // Si se pulsa el boton de valorar.
                        if (surface.rectB2Contains(xInit, yInit)) {
                            // Opens the rating page whose address is in the rateurl string
                            // resource.
                            Intent browserIntent = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(getString(R.string.rateurl)));
                            startActivity(browserIntent);
                        }
                        // Si se pulsa el boton de volver.
                        if (surface.rectB3Contains(xInit, yInit)) {
                        		// Leaves the game by popping the fragment back stack.
                        		getFragmentManager().popBackStack();        
                        }
                        if (surface.rectB4Contains(xInit, yInit)) {
                        	// Delegates to the host through the listener.
                        	mListener.onShowLeaderboardsRequested();
                        }
                        // Si se pulsa likefb.
                        if (surface.rectB5Contains(xInit, yInit)) {
                            likefbIt();
                        }
                        // Si se pulsa compartir.
                        if (surface.rectB6Contains(xInit, yInit)) {
                            shareIt();
                        }
                        // Si se pulsa en el boton siguiente nivel.
                        if (!levelLock[level+1]) {
                        	// The next-level button responds only when levelLock holds false for
                        	// level + 1.
                        	if (surface.rectB7Contains(xInit, yInit)) {
                        		// Prepares the next level without starting it; the break keeps the
                        		// release from acting.
                        		playNextLevel();
                        		break;
                        	}
                        }

                    }
                    // Reached for in-game presses and for menu taps that did not break; ACTION_UP
                    // acts on it only when gameOn is true.
                    isOnClick = true;
                    // Press time used by rotateTile: releases more than 200 ms later rotate the
                    // other way.
                    timelong = System.currentTimeMillis();

                    break;

                // These actions are ignored; a move is applied once, at release.
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    break;
                // CANCEL is handled like UP, so a cancelled gesture is applied at its last
                // reported position.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:

                    if (isOnClick) {
                        if (gameOn) {
                            // Release position truncated to whole pixels before the drag is
                            // measured against xInit and yInit.
                            int xCur = (int) Math.floor(event.getX());
                            int yCur = (int) Math.floor(event.getY());
                            actionTiles(xCur, yCur);
                        }
                        // Cleared so a later UP without a new DOWN does nothing.
                        isOnClick = false;
                    }

                }
            } catch (InterruptedException e) {
                Log.i(TAG_ERROR, "exception on onTouch");
            }
            // Returning true keeps the later events of this gesture coming to this listener.
            return true;
        }// end sinchronized
    }
    
    /**
     * timelong is the press time read by rotateTile.
     */
    private long timelong = 0, timeTouch = 0;

    /**
     * Drawing loop: each pass sleeps 32 ms, then, when the surface is valid and sized, handles the
     * countdown, pending redraws and the end of a round.
     */
    @Override
    public void run() {
        // Time when the score bonuses were last drawn; 600 ms later their regions are repainted.
        long time_cleanX = 0;

        while (locker) {
            myWait(MS * 2);
            // Drawing waits until the surface exists; otherwise the loop backs off MS * 10 = 160
            // ms.
            if (holder.getSurface().isValid()) {
                // Nothing is drawn on passes where surface.setDimensions() returns false.
                if (surface.setDimensions()) {

                    // The sound button can be pressed in or out of a round, so it triggers a full
                    // repaint.
                    if (redraw_sound) {
                        invalidateSurfaceAllways();
                        redraw_sound = false;
                    }

                    if (gameOn) { // GAME IS ON
                    	
                        // First pass after Play repaints everything, including the areas outside
                        // the board.
                        if (star){
                        	invalidateSurfaceAllways();
                        	star = false;
                        }
                        
                        // A tick happens on the first pass at least 1000 ms after the previous
                        // one, so with 32 ms passes each second can run slightly long.
                        if (System.currentTimeMillis() - time > 1000) { // SOLO
                                                                        // ENTRA
                                                                        // UNA
                                                                        // VEZ
                                                                        // CADA
                                                                        // SEGUNDO.
                            time = System.currentTimeMillis();

                            // el tic de decremento.
                            time2end--;
                            // Only the time region is repainted on a tick.
                            surface.setTime2end(time2end);
                            invalidateSurfaceTime();

                        }

                        // Repaints the board region after a move or a scored loop;
                        // invalidateSurfaceBoard also reopens touch.
                        if (redraw_board) { // ANALISIS Y REDIBUJO DETRAS.

                            invalidateSurfaceBoard();
                            // Score and bonus regions are repainted after a scored loop, and
                            // time_cleanX starts the 600 ms display window.
                            if (redraw_score){
                            	redraw_score = false;
                            	invalidateSurfaceScore();
                            	invalidateSurfaceXScore();
                            	invalidateSurfaceXTime();
                            	time_cleanX = System.currentTimeMillis();
                            }

                            // Clears the request; touchOn is reopened here only when no chain is
                            // running.
                            setRedawBoard(false);

                            // chequeo de un posible gameOver.
                            if (score >= scoreGoal) {
                                // Reaching scoreGoal ends the round like the timer, with a
                                // one-second pause so the final board stays visible.
                                gameOn = false;
                                surface.setGameOn(gameOn);
                                // dibuja el tablero por completo y espera.
                                if (score>=scoreGoal) myWait(1000);
                                
                                gameOver = true;
                                surface.setGameOver(gameOver);
                  
                                // Plays the end sound, saves the score and unlocks, and requests
                                // the menu redraw.
                                gameoverAnalisys(true);

                                // Makes the menu branch draw on the next pass.
                                setRedawBoard(true);
                            }

                        }
                        
                        // Once 600 ms have passed since the bonus draw, the bonus regions are
                        // repainted on every later pass, showing add_score and add_time2end, which
                        // actionSolutions has reset to 0 after its display pause.
                        if (System.currentTimeMillis()-time_cleanX >600){
                        	redraw_Xscore_Xtime_clean = true;
                        }
                        
                        if (redraw_Xscore_Xtime_clean){
                        	invalidateSurfaceXScore();
                        	invalidateSurfaceXTime();
                        	redraw_Xscore_Xtime_clean = false;
                        }

                        // Clock end: stops the round and scores it; gameOn turning false keeps
                        // this block from running again.
                        if (time2end <= 0) {
                            gameOn = false;
                            surface.setGameOn(gameOn);
                            gameOver = true;
                            surface.setGameOver(gameOver);

                            gameoverAnalisys(true);

                        }

                    } else if (redraw_board) { // GAME IS OFF, IF SOMETHING TO
                                               // REDRAW
                                               // para dibujar fuera del juego.

                        myWait(20);
                        // Full repaint of the menu, with stars when redraw_stars is set.
                        invalidateSurface(); // dibuja el tablero por
                                             // completo.

                        if (waitAfterGameOver){
                        	// Holds the finished menu on screen before taps are accepted again.
                        	myWait(1500);
                        	waitAfterGameOver = false;
                        }
                        
                        // redraw_board is not cleared in this branch, so while it stays true the
                        // menu is repainted each pass and touch stays open.
                        touchOn = true;
                        // Ahora damos tiempo al usuario a pulsar
                    }
                } // End Surface has changed dimension
            } else {
                // The surface is not ready yet; the pass is skipped and retried after a longer
                // sleep.
                Log.i(TAG_WARNING, "holder not valid");
                myWait(MS * 10);
            }

        } // End while thread running
    }

    /**
     * Ends a round: plays the result sound when asked to, adds the score to the running total,
     * saves a new best score and unlocks the next level when earned, then hands the message to the
     * surface and blocks touch until the menu is drawn.
     */
    protected void gameoverAnalisys(boolean sound2sound) {

        String msg = "";

        // GameOver sound
        if (soundOn) {
            // onPause passes false, so a round cut short is scored without a sound.
            if (sound2sound) {
	            if (score > bestScore) {
	                // A new best plays the congratulations sound with loop count 1, one repeat;
	                // otherwise the game-over sound plays once.
	                sound.play(congratulationsSound, 1, 1, 0, 1, 1);
	            } else {
	                sound.play(gameoverSound, 1, 1, 0, 0, 1);
	            }
            }

        }
        
        // add to the grand total points
        setGrandTotalPoints(score);

        // setBest score
        if (score > bestScore) {
            // Updates the field and the per-level preference, then notifies the host to update
            // leaderboards.
            bestScore = score;
            setBestScore(score);
            mListener.onSetBestLeaderboards();
            // This message is replaced below if the same round also unlocks a level.
            msg = res.getString(R.string.newRecord);
        }
        
        // unlock next level
        if ((score > score2freenextlevel) && (level < numLevels)){
	        // Unlocks only a level that is still locked; at level 3 with 1005 points this writes
	        // false under "LevelLock_004", because "%03d" pads the number to three digits.
	        if (levelLock[level + 1]) {  // CAN UNLOCK NEXT
	            						 // LEVEL
	
	            SharedPreferences.Editor editor = mPrefs.edit();
	            String referenceLock = "LevelLock_"
	                    + String.format("%03d", level + 1);
	            editor.putBoolean(referenceLock, false);
	            editor.commit();
	            
	            // The unlock message replaces the new-record message when both apply.
	            msg = res.getString(R.string.nextLevelUnlock);
	            // Refreshes the array and the surface's next-level flag from the value just
	            // stored.
	            loadLocks();
	            
	        }
        }
        
        // The message is the empty string when the round set no record and unlocked nothing.
        surface.setMessage(msg);
        redraw_board = true;
        // Touch reopens when run draws the menu.
        touchOn = false;
       	waitAfterGameOver=false;

         
    }

    /**
     * Starts or prepares a round: reloads level options, which also resets score and time, builds
     * a board with no ready-made loop, copies the surface regions and sets gameOn to start.
     * Returns true in every case.
     */
    protected boolean setGame(boolean start) {

        // APLICAR LAS CARACTERISTICAS DEL NIVEL.
        fillLevelOptions();
        setLevelRestrictions(level);
        loadLocks();
        // Best score is per level, so it is reloaded after the level is read.
        bestScore = getBestScore();

        // setBoard regenerates until no loop already exists on the new board.
        setBoard();

        surface.setTile(tile);

        // time is set to now, so the first tick comes one second after the start.
        time0 = System.currentTimeMillis();
        time = time0;
        time2end = initialGameTime;
        
        // Copied after fillLevelOptions has forced the surface to recompute its layout for the new
        // size.
        rectBoard = surface.getRectBoard();
        rectTime = surface.getRectTime();
        rectSound = surface.getRectSound();
        rectScore = surface.getRectScore();
        rectXScore = surface.getRectXScore();
        rectXTime = surface.getRectXTime();
        
        // reinicio de las estrellas.
        stars = 0;
        // Stars are not drawn until redraw_stars is set again.
        redraw_stars = false;
        
        gameOver = false;
        surface.setGameOver(gameOver);
        
        // playNextLevel passes false, which leaves a prepared board on the menu until Play is
        // tapped.
        gameOn = start; // Seteo el estado de juego.
        surface.setGameOn(gameOn); 
       
        return true;

    }

    /**
     * Reads the level from preferences and applies its gesture rules and board size, then resets
     * score and time and pushes the new values to the surface. Levels pair up: odd levels use 5 by
     * 5 and even levels 4 by 4 with the same rules.
     */
    protected void fillLevelOptions() {
        level = mPrefs.getInt("level", 0);

        // Caracteristicas de Jugabilidad ene erl nivel.
        switch (level) {
        case 1:
            rotation = true; // es posible o no rotar.
            swap = true; // es posible o no swap.
            slide = true; // es posible o no slide.
            size = 5; // tamaño
            break;
        case 2:
            rotation = true; // es posible o no rotar.
            swap = true; // es posible o no swap.
            slide = true; // es posible o no slide.
            size = 4; // tamaño
            break;
        case 3:
            rotation = true; // es posible o no rotar.
            swap = true; // es posible o no swap.
            slide = false; // es posible o no slide.
            size = 5; // tamaño
            break;
        case 4:
            rotation = true; // es posible o no rotar.
            swap = true; // es posible o no swap.
            slide = false; // es posible o no slide.
            size = 4; // tamaño

            break;
        case 5:
            rotation = true; // es posible o no rotar.
            swap = false; // es posible o no swap.
            slide = true; // es posible o no slide.
            size = 5; // tamaño
            break;
        case 6:
            rotation = true; // es posible o no rotar.
            swap = false; // es posible o no swap.
            slide = true; // es posible o no slide.
            size = 4; // tamaño
            break;
        case 7:
            rotation = false; // es posible o no rotar.
            swap = true; // es posible o no swap.
            slide = true; // es posible o no slide.
            size = 5; // tamaño
            break;
        case 8:
            rotation = false; // es posible o no rotar.
            swap = true; // es posible o no swap.
            slide = true; // es posible o no slide.
            size = 4; // tamaño
            break;
        case 9:
            rotation = false; // es posible o no rotar.
            swap = true; // es posible o no swap.
            slide = false; // es posible o no slide.
            size = 5; // tamaño
            break;
        case 10:
            rotation = false; // es posible o no rotar.
            swap = true; // es posible o no swap.
            slide = false; // es posible o no slide.
            size = 4; // tamaño
            break;
        case 11:
            rotation = false; // es posible o no rotar.
            swap = false; // es posible o no swap.
            slide = true; // es posible o no slide.
            size = 5; // tamaño
            break;
        case 12:
            rotation = false; // es posible o no rotar.
            swap = false; // es posible o no swap.
            slide = true; // es posible o no slide.
            size = 4; // tamaño
            break;
        case 13:
            rotation = true; // es posible o no rotar.
            swap = false; // es posible o no swap.
            slide = false; // es posible o no slide.
            size = 5; // tamaño
            break;
        case 14:
            rotation = true; // es posible o no rotar.
            swap = false; // es posible o no swap.
            slide = false; // es posible o no slide.
            size = 4; // tamaño
            break;

        }
        
        // Called from onResume and setGame, so either one clears the current score.
        score  = initScore;
        setScoreOnSurface(score); 
        time2end = initialGameTime;
        surface.setTime2end(time2end);

        // Columns copy rows, so every board is square.
        noRows = size;
        noColumns = noRows;
        surface.setSize(size);
        surface.setLevel(level);
        
        // The surface recomputes its layout for the new size at once rather than on its next
        // check.
        surface.forceSetDimensions();
        

    }

    /**
     * Shows the rules text for levels 1 to 14 on the surface; level 0 and other values show an
     * empty message.
     */
    private void setLevelRestrictions(int level) {

        String msg;

        // Condiciones de juego del nivel.
        switch (level) {
            case 1:
                msg = res.getString(R.string.conditionslevel01);
                break;
            case 2:
                msg = res.getString(R.string.conditionslevel02);
                break;
            case 3:
                msg = res.getString(R.string.conditionslevel03);
                break;
            case 4:
                msg = res.getString(R.string.conditionslevel04);
                break;
            case 5:
                msg = res.getString(R.string.conditionslevel05);
                break;
            case 6:
                msg = res.getString(R.string.conditionslevel06);
                break;
            case 7:
                msg = res.getString(R.string.conditionslevel07);
                break;
            case 8:
                msg = res.getString(R.string.conditionslevel08);
                break;
            case 9:
                msg = res.getString(R.string.conditionslevel09);
                break;
            case 10:
                msg = res.getString(R.string.conditionslevel10);
                break;
            case 11:
                msg = res.getString(R.string.conditionslevel11);
                break;
            case 12:
                msg = res.getString(R.string.conditionslevel12);
                break;
            case 13:
                msg = res.getString(R.string.conditionslevel13);
                break;
            case 14:
                msg = res.getString(R.string.conditionslevel14);
                break;
            default:
                msg = "";

            }
            
            surface.setMessage(msg);
    }

    /**
     * Paints the whole surface: the full in-game screen during a round, otherwise the menu and
     * optionally the stars.
     */
    private boolean invalidateSurfaceAllways() {
        Canvas c = null;
        // board
        surface.setTile(tile);
        // Locking without a rectangle hands back a canvas for the entire surface.
        c = holder.lockCanvas();
        if (gameOn) {
            surface.drawGameOn(c);
        } else {
            surface.drawGameOff(c);
            if (redraw_stars){
	        	surface.drawStars(c,stars);        	
	        }
        }
        // Posting the canvas is what makes the drawing visible and frees the surface for the next
        // lock.
        holder.unlockCanvasAndPost(c);

        return true;
    }
    
    /**
     * Whole-surface paint for the menu; during a round it draws only the board.
     */
    private boolean invalidateSurface() {
        Canvas c = null;
        // board
        surface.setTile(tile);
        c = holder.lockCanvas();
        if (gameOn) {
            surface.draw_board(c);
        } else {
            surface.drawGameOff(c);
            if (redraw_stars){
	        	surface.drawStars(c,stars);        	
	        }
        }
        holder.unlockCanvasAndPost(c);

        return true;
    }

    // Invalidate Surface
    private boolean invalidateSurfaceBoard() {
        // Locks only rectBoard, which setGame fills, so this is called only while a round set up
        // by setGame is running.
        Canvas c = null;
        Log.i("aa", String.valueOf("top " + rectBoard.top));
        c = holder.lockCanvas(rectBoard);
        surface.setTile(tile);
        surface.draw_board(c);
        holder.unlockCanvasAndPost(c);
     
        // The new board is on screen, so the spin in onTouch can end.
        touchOn = true;
        return true;
    }

    /**
     * Repaints only the clock region after a tick.
     */
    private boolean invalidateSurfaceTime() {

        Canvas c = null;
        c = holder.lockCanvas(rectTime);
        surface.draw_time(c);
        holder.unlockCanvasAndPost(c);
        return true;
    }

    private boolean invalidateSurfaceSound() {

        Canvas c = null;
        c = holder.lockCanvas(rectSound);
        surface.draw_sound(c);
        holder.unlockCanvasAndPost(c);

        return true;
    }

    /**
     * Repaints the score region; the score value was already handed to the surface.
     */
    private boolean invalidateSurfaceScore() {
        Canvas c = null;
        c = holder.lockCanvas(rectScore);
        surface.draw_score(c);
        holder.unlockCanvasAndPost(c);

        return true;
    }

    /**
     * Draws the points just won; after the 600 ms window it is called again with the reset value.
     */
    private boolean invalidateSurfaceXScore() {
        Canvas c = null;
        c = holder.lockCanvas(rectXScore);
        surface.draw_XScore(c, add_score);
        holder.unlockCanvasAndPost(c);

        return true;
    }

    /**
     * Draws the seconds just won, under the same timing as the points bonus.
     */
    private boolean invalidateSurfaceXTime() {
        Canvas c = null;
        c = holder.lockCanvas(rectXTime);
        surface.draw_XTime(c, add_time2end);
        holder.unlockCanvasAndPost(c);

        return true;
    }

    private boolean invalidateSurface(Rect r) {
        surface.postInvalidate(r.left, r.top, r.right, r.bottom);

        return true;
    }

    // PRIVATE FUNCTIONS

    void setBoard() {
        // types selects how the list of tile types is generated

        ArrayList<Integer> arrList = new ArrayList<Integer>();
        // Builds a random board and repeats until checkBoard finds no loop. The list holds types 0
        // and 1: the first noTrucketTile entries get 0 and the rest get 1 before shuffling. A 4 by
        // 4 board gives 8 of each, a 5 by 5 board 16 zeros and 9 ones, a 6 by 6 board 20 zeros and
        // 16 ones.
        boolean endWhile = false;
        int r1, c1, r2, c2, r3, c3;
        int colours = 2;
        int types = 3;
        int size = noColumns * noRows;
        if (size % 2 != 0)
            size = size + 1;
        // maximo de tiles consecutivos del mismo color
        int noTrucketTile = 8;
        // size was rounded up to even, so 16 cells choose 8, 26 choose 16 and 36 choose 20.
        if (size < 5) noTrucketTile = 3;
        else if (size < 12) noTrucketTile = 4;
        else if (size < 20) noTrucketTile = 8;
        else if (size < 30) noTrucketTile = 16;
        else if (size < 40) noTrucketTile = 20;
        else if (size < 51) noTrucketTile = 28;
        else if (size < 70) noTrucketTile = 36;

        // Each attempt refills the list from scratch before shuffling.
        while (!endWhile) {
            arrList.clear();
            if (types == 1) {
                int k0 = -1;
                for (int i = 0; i < noColumns * noRows; i++) {
                    if (i % 6 == 0) {
                        k0++;
                        if (k0 == 2) k0 = 6;
                    }
                    arrList.add(k0);
                }// end for
            }

            else if (types == 2) {
                int k = 5;
                for (int i = 0; i < noColumns * noRows; i++) {

                    // samecolor
                    if (colours == 2) {
                        if (i % (noColumns * noRows / 4) == 0) k++;

                    }
                    if (colours == 3) {
                        if (i % (noColumns * noRows / 4) == 0) k++;
                    }

                    // same type
                    if (colours == 1) {
                        if (i % (noColumns * noRows / 3) == 0) k++;
                    }
                    arrList.add(k);
                }// end for

            } // end else if
            else if (types == 3) {
                int k = -1;
                for (int i = 0; i < noColumns * noRows; i++) {

                    if (colours == 2) {

                        // type par es A - type impar es B.
                        if (i % (noTrucketTile) == 0) {
                            k++;
                            // reinicio el color.
                            if (k > 1) k = 1;
                        }

                    }
                    if (colours == 3) {
                        if (i % (size / 4) == 0) k++;
                     }

                    arrList.add(k);
                }// end for
            }

            // shuffle
            Collections.shuffle(arrList);
            // posiciones consecutivas por color para rotation = false
            int kConsecutiveEven = -1;
            // Used when rotation is off: even and odd types each cycle through orientations 0 to 3
            // in board order instead of taking random ones.
            int kConsecutiveOdd = -1;
            // sirven para las rotation fijas
            r1 = (int) (Math.random() * noRows);
            // Three consecutive rows and columns wrapping at the edge; with 4 rows and r1 = 3 this
            // gives r2 = 0 and r3 = 1.
            r2 = (r1 + 1) % noRows;
            r3 = (r2 + 1) % noRows;
            c1 = (int) (Math.random() * noColumns);
            c2 = (c1 + 1) % noColumns;
            c3 = (c2 + 1) % noColumns;
            int type;
            // Cell i3 maps to row i3 / noRows and column i3 minus row times noColumns; on a 4 by 4
            // board, i3 = 9 lands on row 2, column 1.
            for (int i3 = 0; i3 < noColumns * noRows; i3++) {

                type = arrList.get(i3);

                // Se rellena el tile
                if (tile[i3 / noRows][i3 - i3 / noRows * noColumns] == null) 
                	tile[i3 / noRows][i3 - i3 / noRows * noColumns] = new Tile();
                // The shuffled type is applied first; on rotation-only levels the lines below may
                // replace it.
                tile[i3 / noRows][i3 - i3 / noRows * noColumns].setType(type);

                // solo rotacion: se colocan tiles fijos alrededor de r2, c2
                if (rotation && !swap && !slide) {
                    // tirar la solution.
                    if ((i3 / noRows == r1 && i3 - i3 / noRows * noColumns == c1)
                            || (i3 / noRows == r1 && i3 - i3 / noRows
                                    * noColumns == c3)
                            || (i3 / noRows == r3 && i3 - i3 / noRows
                                    * noColumns == c1)
                            || (i3 / noRows == r3 && i3 - i3 / noRows
                                    * noColumns == c3)) {
                        // On rotation-only levels (13 and 14), the corners of the 3 by 3 block
                        // around r2, c2 are set to type 0.
                        tile[i3 / noRows][i3 - i3 / noRows * noColumns].setType(0);
                    }
                    if ((i3 / noRows == r1 && i3 - i3 / noRows * noColumns == c2)
                            || (i3 / noRows == r2 && i3 - i3 / noRows
                                    * noColumns == c1)
                            || (i3 / noRows == r2 && i3 - i3 / noRows
                                    * noColumns == c3)
                            || (i3 / noRows == r3 && i3 - i3 / noRows
                                    * noColumns == c2)) {
                        // The edge-centre cells of the same block are set to type 1.
                        tile[i3 / noRows][i3 - i3 / noRows * noColumns].setType(1);
                    }
                }

                int k;
                // posición aleatoria
                if (rotation) k = (int) (Math.random() * 4);
                // siempre igual postura: posiciones consecutivas por color
                else if (type % 2 == 0) {
                    // Sequence 0, 1, 2, 3, 0 for even types, kept separate from the odd sequence.
                    kConsecutiveEven++;
                    if (kConsecutiveEven > 3) kConsecutiveEven = 0;
                    k = kConsecutiveEven;
                }
                // es impar.
                else {
                    // Odd types follow their own cycle through 0 to 3.
                    kConsecutiveOdd++;
                    if (kConsecutiveOdd > 3) kConsecutiveOdd = 0;
                    k = kConsecutiveOdd;
                }

                // Orientation is set after the type so that both are in place before checkBoard
                // traces paths.
                tile[i3 / noRows][i3 - i3 / noRows * noColumns].setPosition(k);
            }

            // A board that already contains a loop is thrown away and built again.
            if (!checkBoard()) endWhile = true;
            else endWhile = false;
        }

        // se resetean highlighted tiles.
        resetHighlightedtiles();

    }

    /**
     * Clears highlights over the full 8 by 8 array, skipping cells never created.
     */
    void resetHighlightedtiles() {
        // resetea los tiles hihglighted
        for (int i = 0; i < maxsize; i++) {
            for (int j = 0; j < maxsize; j++) {
                if (tile[i][j] != null) tile[i][j].setHighlighted(false);
            }
        }
    }

    /**
     * Numbers each tile row by row from 1 and reports whether any cell already starts a loop. On a
     * 4 by 4 board, cell (2, 1) gets index 4 * 2 + 1 + 1 = 10.
     */
    boolean checkBoard() {

        boolean solutions = false;
        for (int i = 0; i < noRows; i++) {
            for (int j = 0; j < noColumns; j++) {
                tile[i][j].setIndex(noRows * i + j + 1);

                if (checkTile4Solution(i, j)) solutions = true;
            }
        }// end for cols

        // Loops found while checking a new board are dropped, so none carry over into play.
        solutionsList.clear();

        return solutions;
    }

    /**
     * Follows a colour path from tile (i, j) twice, once per entry side. in is the offset of the
     * side the path entered through, [row, column]; {0, -1} means the side toward column - 1. Each
     * step takes the exit from getOut, moves, wraps around the board edges and compares colours. A
     * path that gets back to the start cell through its starting side is a loop. Returns true when
     * either pass adds a new loop.
     */
    public boolean checkTile4Solution(int i, int j) {
        boolean solution = false;

        int color = 0;
        tile[i][j].getColorLeft();

        // in is changed while walking; in0 keeps the starting side for the return test.
        int[] in = { 0, -1 }, in0 = { 0, -1 };
        int k, l;
        int[] out2d;

        for (int dir = 0; dir < 2; dir++) {
            Solution solution2L = new Solution();
            // k i row
            k = i;
            // l i column
            l = j;
            // The start cell is the first cell of the path.
            solution2L.setPartSolution(k, l);
            // color del tile de inicio en la direccion de entrada.
            int colorIni = tile[k][l].getColour(in);

            // go
            boolean finded = true;
            int stop2while = 0;

            while (finded) {
                // The exit offset moves to the next cell, and its negation becomes the side that
                // cell is entered through.
                out2d = tile[k][l].getOut(in);
                k += out2d[0];
                l += out2d[1];

                // conversion in a out2d.
                in[0] = -out2d[0];
                in[1] = -out2d[1];

                // Edges wrap: stepping down from the last of 4 rows gives row 4, which becomes 0.
                if (k > noRows - 1) k = 0;
                if (k < 0) k = noRows - 1;
                if (l > noColumns - 1) l = 0;
                if (l < 0) l = noColumns - 1;

                // comparaciones
                color = tile[k][l].getColour(in);
                // The cell is recorded before the colour test; a path that fails is discarded with
                // its Solution.
                solution2L.setPartSolution(k, l);

                // Same colour as where the path began, so the walk continues.
                if (color == colorIni) {

                    // back at the start tile through the start entry
                    if (k == i && l == j && in[0] == in0[0] && in[1] == in0[1]) {

                        // check if that solution is already on the list.
                        if (!isAlreadyThisSol(solution2L)) {
                            // Only loops not already listed are added; when the loop is a repeat,
                            // the walk goes on until the step cap ends it.
                            solutionsList.add(solution2L);
                            solution = true;
                            finded = false;
                        }

                    }

                } else { // colours are not the same.
                    // A colour change ends the path without a loop.
                    finded = false;
                }
                // mecanismo de salida del while
                if (stop2while > noRows * noColumns) {
                    // Caps the walk once stop2while exceeds noRows * noColumns, which on a 4 by 4
                    // board is the 18th step.
                    finded = false;
                    Log.i(TAG_WARNING, "stop limit achived!!!!!");
                }
                stop2while++;
            }// end While finded

            // reset para correr la solucion vertical
            if (tile[i][j].getType() % 2 == 1) {
                // Second entry side: odd types start from the side toward row + 1, as do even
                // types in an even orientation; even types in an odd orientation start toward row
                // - 1.
                in[0] = 1;
                in[1] = 0;
                in0 = in.clone();
            }
            else if (tile[i][j].getType() % 2 == 0) {
                if (tile[i][j].getPosition() % 2 == 0) {
                    in[0] = 1;
                    in[1] = 0;
                    in0 = in.clone();
                } else if (tile[i][j].getPosition() % 2 == 1) {
                    in[0] = -1;
                    in[1] = 0;
                    in0 = in.clone();
                }
            }

        }// end for direction

        // True if either pass added a loop to solutionsList.
        return solution;

    }// end function

    // si ya esta en la lista no lo añado.
    boolean isAlreadyThisSol(Solution solution2L) {
        // Linear scan with equalSolution, stopping at the first match.
        Iterator<Solution> it = solutionsList.iterator();
        boolean already = false;

        while (!already && it.hasNext()) {
            Solution sol = it.next();
            if (sol.equalSolution(solution2L)) {
                already = true;
            }
        }

        return already;
    }

    /** Action TILES */
    public boolean actionTiles(int xCur, int yCur) {

        // calc
        boolean done = false;
        // Turns a released gesture into a move. A release within 0.3 tile of the press rotates
        // when rotation is allowed. Otherwise the press cell is found, and a drag longer than a
        // quarter tile picks a wrapped neighbour along its main axis, then swaps or slides. The
        // changed cells are rechecked for loops.
        int l = surface.getLTile();
        int xIniBoard = surface.getXOrigin();
        int yIniBoard = surface.getYOrigin();
        int topScreen =  surface.getTopScreen();
        // Half a tile when the row count is odd, 0 when even; with l = 100 and 5 rows it is 50.
        int rowPar = l / 2 * (noRows % 2);
        int colPar = l / 2 * (noColumns % 2);

        // lineas de banda
        int deltaX = xCur - xInit, deltaY = yCur - yInit;

        // Drag length on the dominant axis, in pixels.
        int moved = Math.max(Math.abs(deltaX), Math.abs(deltaY));

        // short touch: rotate the tile
        if (rotation && moved < 0.3 * l) {
            time2wait = MS * 3;
            // With l = 100, a drag under 30 px counts as a tap and rotates the tile at the press
            // point.
            return rotateTile(xInit, yInit);
        }

        // Converts a pixel position to a column, in tiles from the surface origin plus half the
        // board. rowPar and colPar add half a tile on odd sizes. With l = 100, 4 columns and an x
        // origin of 540, a touch at x = 600 gives floor(0.6) + 2 = column 2; floor keeps a touch
        // left of or above the board outside it.
        int m_ColIni = (int) (Math.floor((float) (xInit + colPar - xIniBoard) / l) + noColumns
                / 2);
        // Same mapping for rows, with the surface's top screen offset also taken off.
        int m_RowIni = (int) (Math.floor((float) (yInit + rowPar - yIniBoard-topScreen) / l) + noRows / 2);
        int m_ColEnd = m_ColIni, m_RowEnd = m_RowIni;

        // me mantengo en el limite de pantalla
        tempcol = m_ColIni;
        temprow = m_RowIni;

        // A press outside the board does nothing and returns false.
        if (m_ColIni < 0 || m_ColIni > noColumns - 1 || m_RowIni < 0 || m_RowIni > noRows - 1) return done;

        // Tile Movements
        if (Math.abs(deltaX) > l / 4 || Math.abs(deltaY) > l / 4) {

            // The longer axis wins; the neighbour wraps, so dragging down from the last of 4 rows
            // targets row 0.
            if (Math.abs(deltaY) > Math.abs(deltaX)) {
                if (deltaY > 0) {
                    m_RowEnd = m_RowIni + 1;
                    if (m_RowEnd > noRows - 1) m_RowEnd = 0;
                } else {
                    m_RowEnd = m_RowIni - 1;
                    if (m_RowEnd < 0) m_RowEnd = noRows - 1;
                }
            } else {
                if (deltaX > 0) {
                    m_ColEnd = m_ColIni + 1;
                    if (m_ColEnd > noColumns - 1) m_ColEnd = 0;
                } else {
                    m_ColEnd = m_ColIni - 1;
                    if (m_ColEnd < 0) m_ColEnd = noColumns - 1;
                }
            }

            // SWAPS
            if ((swap && !slide)
                    || (swap && moved <= 1.5 * l)) {
                // make the swap
                temp = new Tile(tile[m_RowIni][m_ColIni]);
                // The start tile is copied and the end tile's object moves into the start cell.
                // Swapping applies when sliding is off, or when the drag is at most 1.5 tiles;
                // with l = 100, 120 px swaps and 200 px slides.
                tile[m_RowIni][m_ColIni] = tile[m_RowEnd][m_ColEnd];
                tile[m_RowEnd][m_ColEnd] = temp;
                temp = null;

                // sound
                if (soundOn) {
                    // Swap sound at 0.8 volume and 0.8 rate.
                    sound.play(swapSound, (float) 0.8, (float) 0.8, 0, 0,
                            (float) 0.8);
                }
                
                // Blocks touch until the board is repainted.
                setRedawBoard(true);
                
                // check for new solutions
                solutionsList.clear();
                // Only the two exchanged cells can start a new loop, so only they are checked.
                boolean sol1 = checkTile4Solution(m_RowIni, m_ColIni);
                boolean sol2 = checkTile4Solution(m_RowEnd, m_ColEnd);
                if (sol1 || sol2) {
                    // analize solution if exist and action
                    actionSolutions();
                }
            }
            // SLIDING
            else if ((slide && !swap) || slide) {

                // Slide shifts a whole row or column by one, and the tile pushed off one end comes
                // back at the other.
                int posIni = 0, posFin = noColumns, posInc = 1;

                temp = null;
                // sliding vertical hacia arriba=-1 o hacia abajo=+1.
                if (m_ColIni == m_ColEnd) {

                    // Downward: the bottom tile is kept, each tile moves down one, and the kept
                    // tile goes to the top; A, B, C, D becomes D, A, B, C.
                    if (deltaY > 0) {
                        posIni = noRows - 1;
                        posFin = 0;
                        posInc = -1;

                        temp = new Tile(tile[posIni][m_ColIni]);

                    } else if (deltaY < 0) {
                        // Upward: the top tile is kept and goes to the bottom; A, B, C, D becomes
                        // B, C, D, A.
                        posIni = 0;
                        posFin = noRows - 1;
                        posInc = 1;

                        temp = new Tile(tile[posIni][m_ColIni]);

                    }

                    // Walks from posIni toward posFin, pulling each cell's neighbour in; posFin
                    // receives the kept tile afterwards.
                    for (int l2 = posIni; l2 != posFin; l2 += posInc) {
                        tile[l2][m_ColIni] = tile[l2 + posInc][m_ColIni];
                    }
                    tile[posFin][m_ColIni] = temp;
                    temp = null;
    
                }
                // sliding horizontal hacia izq=-1 o hacia der=+1.
                else if (m_RowIni == m_RowEnd) {

                    // movimiento hacia la derecha.
                    if (deltaX > 0) {
                        // Rightward: the rightmost tile wraps to column 0, the row mirror of the
                        // downward case.
                        posIni = noColumns - 1;
                        posFin = 0;
                        posInc = -1;

                        // guarda el elemento del borde derecho
                        temp = new Tile(tile[m_RowIni][posIni]);

                    } else if (deltaX < 0) {
                        posIni = 0;
                        posFin = noColumns - 1;
                        posInc = 1;

                        temp = new Tile(tile[m_RowIni][posIni]);

                    }
                    // Same pull loop along the row.
                    for (int k = posIni; k != posFin; k += posInc) {
                        tile[m_RowIni][k] = tile[m_RowIni][k + posInc];
                    }
                    tile[m_RowIni][posFin] = temp;
                    temp = null;

                }

                // Slide sound at full volume.
                if (soundOn) {
                    sound.play(slideSound, 1, 1, 0, 0, 1);
                }
                
                setRedawBoard(true);

                boolean sol1 = false;
                // check for new solutions
                solutionsList.clear();
                // recolocazion full col.
                if (m_ColIni == m_ColEnd) {
                    // Every cell of the moved column is checked; sol1 stays true once any check
                    // succeeds.
                    for (int k = 0; k < noRows; k++) {
                        if (checkTile4Solution(k, m_ColIni) || sol1)
                            sol1 = true;
                        else sol1 = false;
                    }
                }
                // recolocacion full row
                else if (m_RowIni == m_RowEnd) {
                    // Same for every cell of the moved row.
                    for (int k = 0; k < noColumns; k++) {
                        if (checkTile4Solution(m_RowIni, k) || sol1)
                            sol1 = true;
                        else sol1 = false;
                    }

                }
                // Scores and resolves the loops collected by the checks above.
                if (sol1) {
                    // analize solution if exist and action
                    actionSolutions();
                }
            }

        }

        // Returns true for every gesture that began on the board, even a drag too short to move
        // anything.
        return true;
    }

    /**
     * true requests a board repaint and blocks touch until invalidateSurfaceBoard runs; false
     * withdraws the request and reopens touch only when no chain is running.
     */
    protected void setRedawBoard(boolean b) {
    	if (b){
    		redraw_board = true;
        	touchOn = false;
    	}
    	if (!b){
            redraw_board = false;
            if (!solutions) touchOn = true;
    	}
	}

	/**
	 * Same cell mapping as actionTiles. Positions wrap within 0–3.
	 */
	public boolean rotateTile(int xInitclo, int yInitclo) {
        // calc
        boolean done = false;
        // Rotates the tile under the press point and checks it for a loop, returning false when
        // the press was outside the board.
        int tlado = surface.getLTile();
        int xIniBoard = surface.getXOrigin();
        int yIniBoard = surface.getYOrigin();
        int topScreen =  surface.getTopScreen();
        int rowPar = tlado / 2 * (noRows % 2);
        int colPar = tlado / 2 * (noColumns % 2);

        int m_ColIni = (int) (Math
                .floor((float) (xInitclo + colPar - xIniBoard) / tlado) + noColumns
                        / 2);
        int m_RowIni = (int) (Math
                .floor((float) (yInitclo + rowPar - yIniBoard - topScreen ) / tlado) + noRows
                        / 2);

        // me mantengo en el limite de pantalla
        tempcol = m_ColIni;
        temprow = m_RowIni;

        if (m_ColIni < 0 || m_ColIni > noColumns - 1 || m_RowIni < 0 || m_RowIni > noRows - 1) return done;

        // pulsacion larga: rota en sentido contrario
        if (System.currentTimeMillis() - timelong > 200) {
            // A press held more than 200 ms turns the orientation down by one, so 0 becomes 3; a
            // quicker tap turns it up by one, so 3 becomes 0.
            int newpos = tile[m_RowIni][m_ColIni].getPosition()
                    + -1;

            if (newpos > 3) newpos = 0;
            if (newpos < 0) newpos = 3;

            tile[m_RowIni][m_ColIni].setPosition(newpos);
        } else {
            int newpos = tile[m_RowIni][m_ColIni].getPosition() + 1;
            
            if (newpos > 3) newpos = 0;
            if (newpos < 0) newpos = 3;
            
            tile[m_RowIni][m_ColIni].setPosition(newpos);
        }

        if (soundOn) {
            // Rotation sound at half volume.
            sound.play(rotationSound, (float) 0.5, (float) 0.5, 0, 0, 1);
        }
        
        setRedawBoard(true);
        
        // check solution
        solutionsList.clear();
        // Only the rotated cell can start a new loop, so only it is checked.
        boolean sol1 = checkTile4Solution(m_RowIni, m_ColIni);
        if (sol1) {
            actionSolutions();
        }
        done = true;
        return done;

    }

    /**
     * Resolves chains of loops: while solutionsList is not empty it adds points and time,
     * highlights and shows the loops for 350 ms, flips the tiles' type parity and rechecks the
     * changed cells, which may fill the list again. Called from onTouch, so its sleep holds the UI
     * thread while the drawing thread paints the highlighted board.
     */
    private boolean actionSolutions() {

        touchOn = false;
        int line = 0, top = 0;

        // RESET OF EXTRA SCORE
        add_score = 0;
        add_time2end  = 0;
        solutions = true;

        while (solutions) {
            if (solutionsList.size() > 0) {

            	//reset of extra scores.  
                add_score = 0;
                add_time2end  = 0;

                Iterator<Solution> it = solutionsList.iterator();
                
                while (it.hasNext()) {
                    Solution sol = it.next();
                    
                    // Each loop's points are multiplied by the number of loops found together and
                    // by scoreStep 5; two loops worth 4 and 6 points give 40 + 60 = 100.
                    add_score += sol.getPoints() * solutionsList.size()*scoreStep;
                    // Bonus seconds from all loops found together are summed.
                    add_time2end += sol.getExtraTime();

                    // Marks every cell of the loop so that it is drawn highlighted and flipped
                    // below.
                    for (int i0 = 0; i0 < noRows; i0++) {
                        for (int j0 = 0; j0 < noColumns; j0++) {
                            if (sol.getPartSolution(i0, j0)) {
                                tile[i0][j0].setHighlighted(true);

                            }

                        }// fin col highlight y score

                    }// fin row

                }// end while iterador de la lista
                
                // asigno el score y dibujo
                score += add_score;
                // Score and clock are pushed to the surface before the repaint request.
                setScoreOnSurface(score);
                
                time2end += add_time2end;
                surface.setTime2end(time2end);
                
                // Together with redraw_score, this makes run repaint the board, the score and the
                // bonus regions during the pause.
                setRedawBoard(true);
                redraw_score = true;
                
                if (soundOn) {
                    // A single loop that earned no time plays the short sound; several loops or
                    // extra time play the long one.
                    if (solutionsList.size()==1 && add_time2end<1){
                       	
                        sound.play(solutionSound, (float) 0.6, (float) 0.6, 0, 1,
                            (float) 0.6);
                    }else{
                    sound.play(bigSolutionSound, (float) 0.6, (float) 0.6, 0, 1,
                            1);
                    }
                }
                
                // tiempo para mostrar la solucion
                myWait(350);

                // The bonus has been shown, so the totals return to 0 before the next round of the
                // chain.
                add_score = 0;
                add_time2end = 0;
                
                // RECOLOCACION POR CADA SOLUCION EN LA LISTA.
                // no se mueve el tile en esta fase se cambian y rotan sin
                // animacion.

                for (int i0 = 0; i0 < noRows; i0++) {
                    for (int j0 = 0; j0 < noColumns; j0++) {
                        // Highlighted tiles switch type parity: 0 becomes 1, 1 becomes 0, 2
                        // becomes 3.
                        if (tile[i0][j0].isHighlighted()) {

                            // cambio de géneros
                            line = tile[i0][j0].getType();

                            // interruptor dia noche.
                            if (line % 2 == 0) line++;
                            else line--;

                            if (tile[i0][j0].getPosition() > 3) {
                                top = tile[i0][j0].getPosition();
                                if (top % 2 == 0) top++;
                                else top--;
                            }

                            if (rotation) {
                                // On levels with rotation the flipped tile gets a random
                                // orientation 0 to 3; otherwise its orientation is kept.
                                top = (int) (Math.random() * 4);
                                tile[i0][j0].setPosition(top);
                            }

                            // valores.
                            tile[i0][j0].setType(line);

                            // testo los tiles para una nueva solucion
                            tiles2test.setPartSolution(i0, j0);

                        }
                    }
                }// fin puesto de valores

                // Cleared so that only loops formed by the flipped tiles are collected next.
                solutionsList.clear();

                // deshighlighted
                resetHighlightedtiles();
                
                // chequeo de nuevas solutions en la lista.
                boolean sol = false;
                // Rechecks the marked cells; any loop found refills solutionsList and the outer
                // loop runs again.
                for (int i0 = 0; i0 < noRows; i0++) {
                    for (int j0 = 0; j0 < noColumns; j0++) {
                        if (tiles2test.getPartSolution(i0, j0))
                            if (checkTile4Solution(i0, j0) || sol) sol = true;
                        	else sol = false;
                    }// fin col

                }// fin row
            } // end if checkboard
            
            else  solutions = false;
             	
        }// end While Solutions > 0

        // Final repaint request for the settled board, then touch is reopened.
        setRedawBoard(true);
        touchOn = true;
        return true;
    }

    /**
     * Stores the play count under "timesplayed"; Play and playNextLevel each add one.
     */
    protected void setTimesPlayed(int times) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt("timesplayed", times);
        editor.commit();
    }

    /**
     * Missing key reads as 0.
     */
    protected int getTimesPlayed() {
        int def = 0;
        int si = mPrefs.getInt("timesplayed", def);

        return si;
    }

    /**
     * Opens the like page: when the app package checked by name is installed it opens a deep link,
     * choosing the form by version code; when it is missing it opens the plain likefburl address.
     */
    private void likefbIt() {
        String facebookUrl = getString(R.string.likefburl);
        try {
            int versionCode = getActivity().getPackageManager()
                    .getPackageInfo("com.facebook.katana", 0).versionCode;
            // At or above the fixed version code the page URL is wrapped in the app's own URI
            // scheme; below it, the likefbfb string resource is opened.
            if (versionCode >= 3002850) { // newer versions of fb app
                Uri uri = Uri.parse("fb://facewebmodal/f?href=" + facebookUrl);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else { // older versions of fb app
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(getString(R.string.likefbfb))));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // fb is not installed
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse(facebookUrl)));

        }

    }

    /**
     * Shares the sharebody text through the system chooser, with sharesubject as both subject and
     * title.
     */
    private void shareIt() {

        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = getString(R.string.sharebody);
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                getString(R.string.sharesubject));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TITLE,
                getString(R.string.sharesubject));
        sharingIntent
                .putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

        Intent a = Intent.createChooser(sharingIntent, "Share via");
        startActivity(a);

    }

    // METODOS DE ESPERA.
    void myWait() {
        // Sleeps MS * 40 = 640 ms; an interrupt is logged and ends the sleep early.
        try {
            Thread.sleep(MS * 40);
        } catch (InterruptedException e) {
            Log.i(TAG_ERROR, "exception on myWait");
        }
    }

    // SOBRECARGA DE METODOS CON PARAMETROS.
    void myWait(long tmom) {
        // Blocks the calling thread: from run it delays the drawing loop, from actionSolutions it
        // delays the UI thread.
        try {
            Thread.sleep(tmom);
        } catch (InterruptedException e) {
            Log.i(TAG_ERROR, "exception on myWait");
        }
    }

    /**
     * Loads each clip at priority 1 and keeps the returned ids; longloop backs both the
     * big-solution and congratulations sounds, and tictac is loaded twice.
     */
    void loadSounds() {
        rotationSound = sound.load(getActivity(), R.raw.rotate, 1);
        swapSound = sound.load(getActivity(), R.raw.swap, 1);
        slideSound = sound.load(getActivity(), R.raw.slide, 1);

        solutionSound = sound.load(getActivity(), R.raw.loop, 1);
        bigSolutionSound = sound.load(getActivity(), R.raw.longloop, 1);
        congratulationsSound = sound.load(getActivity(), R.raw.longloop, 1);
        tictacSound = sound.load(getActivity(), R.raw.tictac, 1);
        fastTictacSound = sound.load(getActivity(), R.raw.tictac, 1);
        gameoverSound = sound.load(getActivity(), R.raw.loose, 1);

    }
    

    /**
     * Per-level key with a three-digit suffix: level 3 reads "Score_003", default 0.
     */
    protected long getBestScore() {

        String referenceLevel = "Score_"
                + String.format("%03d", level);
        long bscore = Long.valueOf(mPrefs.getLong(referenceLevel, 0));
        return bscore;
    }

    /**
     * Writes the same per-level key that getBestScore reads.
     */
    protected void setBestScore(long sc) {
        SharedPreferences.Editor editor = mPrefs.edit();

        editor.putLong("Score_" + String.format("%03d", level), sc);
        editor.commit();
    }
    
    // set grand total score
    protected void setGrandTotalPoints(long s) {
        // Adds the finished round's score to the stored running total, including rounds ended by
        // onPause.
        long currentPointsLong = mPrefs.getLong("GrandTotalPoints", 0);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putLong("GrandTotalPoints", currentPointsLong+s);
        editor.commit();
    }

    /**
     * Level 1 defaults to unlocked and levels 2 to 14 to locked unless preferences say otherwise;
     * index 0 keeps its initial value. The surface learns whether level + 1 is locked.
     */
    protected void loadLocks() {
        levelLock[1] = mPrefs.getBoolean("LevelLock_001", false);

        for (int i = 2; i < numLevels + 1; i++) {
            String LevelLevel = "LevelLock_" + String.format("%03d", i);
            levelLock[i] = mPrefs.getBoolean(LevelLevel, true);
        }

        // send to surface for display message
        surface.setNextLevelLock(true);
        // Reads index level + 1, which stays within the array for levels up to 14.
        if (!levelLock[level + 1]) surface.setNextLevelLock(false);

    }
    
    /**
     * Builds the banner once and attaches it to publicidad. If it is attached to another parent,
     * it is destroyed and rebuilt, since a view can have only one parent. Does nothing when ads
     * are off.
     */
    private void createAdvert(){
    	
    	if (pubOn){
	        if (adView == null){
	            // Create the adView.
	            adView = new AdView(getActivity());
	            adView.setAdSize(AdSize.BANNER);
	            adView.setAdUnitId(AD_UNIT_ID);
	        }
	        
	        // A fresh banner has no parent and is added directly.
	        if (adView.getParent() == null){
	                publicidad.addView(adView);
	
	        }else if (adView.getParent() != publicidad) {
	            adView.destroy();
	            // Create the adView.
	            adView = new AdView(getActivity());
	            adView.setAdSize(AdSize.BANNER);
	            adView.setAdUnitId(AD_UNIT_ID);
	            publicidad.addView(adView);
	        }
	        
	        adView.setVisibility(View.VISIBLE);
	        adView.setBackgroundColor(Color.TRANSPARENT);
	        
	        // bringToFront reorders a view within its parent so that it draws above its siblings.
	        publicidad.bringToFront();
	        adView.bringToFront();
    	}
    }
   
    /**
     * Requests an ad only when the activity reports a network, but makes the banner visible either
     * way; does nothing without a banner.
     */
    private void addRequest(){
        if ( adView != null){

        AdRequest adRequest = new AdRequest.Builder().build();

        if (((MainActivity)getActivity()).isNetworkAvailable()){
                adView.loadAd(adRequest);
        }
        publicidad.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
        publicidad.bringToFront();
        adView.bringToFront();
        }
    	
    }
    
    /**
     * Stores level + 1 in preferences and calls setGame(false), which reads it back, so the next
     * level's board is ready while the menu waits for Play. At level 14 nothing changes.
     */
    protected void playNextLevel(){
    	
    	  // Advances only while level + 1 is at most numLevels, so the highest level stored here is
    	  // 14.
    	  if (level+1 <= numLevels){
          SharedPreferences.Editor editor = mPrefs.edit();

          editor.putInt("level", level + 1);
          editor.commit();

          
          isSet = false;
          setTimesPlayed(getTimesPlayed() + 1);
          isOnClick = false;
          setGame(false);
          setRedawBoard(true);

    	  }

    }
    
    /**
     * Single route for pushing the score to the surface.
     */
    protected void setScoreOnSurface(long sc){
    	surface.setScore(sc);
    }

}
