/*
 * Draws a tile-path puzzle game on an Android SurfaceView: a square board of tiles, a top bar with
 * a sound icon, a level panel, a countdown and a score, and an overlay menu with seven icon
 * buttons and end-of-game text. setDimensions fixes the screen size and origin, then setRectViews
 * derives every rectangle from wScreen, xOrigin and yOrigin. The draw methods and the
 * rect*Contains hit tests read those rectangles, so dimensions must be set before drawing or
 * handling touches. The owner pushes state in through setters (tile grid, score, time, level,
 * message, flags) and then calls drawGameOn or drawGameOff with a Canvas.
 */
package com.quarerex.truch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;

import java.util.ArrayList;

public class DrawViewGame extends SurfaceView {

	private final static String TAG = "GAME";
	private final static String TAG_ERROR = "GAME_ERROR";
	private final static String TAG_WARNING = "GAME_WARNING";
	private final static String TAG_TOUCH = "TOUCH REACTION";
	private final static String TAG_DRAW = "DRAW";
	private final static String TAG_SCREEN = "GAME_SCREEN";
	private final static String TAG_DEB = "DEBUG";

	/**
	 * Colour scheme index; setPalette forwards it to the Paints and DrawAssistant helpers.
	 */
	int palette = 1;
	private int wScreen, hScreen;
	private int topScreen;
	/**
	 * Board is size x size; setSize keeps noRows and noColumns equal to it, and the tile array
	 * limits it to maxsize.
	 */
	private int size = 5;
	private int noRows = size;
	private int noColumns = size;
	/**
	 * Side of one tile cell in pixels, recomputed in setRectViews from wScreen and the column
	 * count.
	 */
	private int lTile;
	private int thPath;
	private int boardSpace;
	private int xOrigin, yOrigin;
	/**
	 * level takes precedence over newLevel in draw_levels; newLevel above zero also switches
	 * draw_cover to its level-result titles.
	 */
	private int level = 0;
	private int newLevel = 0;
	private long score;
	/**
	 * Seconds left on the countdown; draw_time shows negative values as 0 and switches to the
	 * warning paint below 16.
	 */
	private int time2end = 120;
	private int numLevels;
	/**
	 * While true, draw_cover greys out the next-level button even when a further level exists.
	 */
	private boolean nextLevelLock = true;
	private String message;


	/**
	 * Shared paint and drawing helpers; the draw methods change text size, alignment and alpha on
	 * these shared paints, so each method sets what it needs before drawing.
	 */
	private DrawAssistant da;
	private Paints p;
	private Bitmap bitmapSoundOn, bitmapSoundOff;
	private Bitmap bitmapSoundOn2, bitmapSoundOff2;

	// play, star, levels, leader board, facebook, share, next level
	private Bitmap bitmapPlay, bitmapRate, bitmapLevels, bitmapLeaderBoard, 
			bitmapFB, bitmapShare, bitmapNextLevel;

	/**
	 * Copies of the icons above recoloured through Paints.changeColor; only these copies are
	 * drawn.
	 */
	private Bitmap bitmapPlay2, bitmapRate2, bitmapLevels2, bitmapLeaderBoard2, 
	bitmapFB2, bitmapShare2, bitmapNextLevel2;

	private Rect backgroundRect = new Rect();
	private Rect rectBoard = new Rect();
	private Rect rectButtons = new Rect();
	private Rect rectScore = new Rect();
	private Rect rectTime = new Rect();
	private Rect rectLevels = new Rect();
	private Rect rectXTime = new Rect();
	private Rect rectXScore = new Rect();
	private Rect rectSound = new Rect();
	private Rect rectStars = new Rect();
	private Rect rSoundIcon = new Rect();

	/**
	 * Touch areas of the menu buttons, in view coordinates, filled by setRectViews and tested by
	 * the rectB*Contains methods.
	 */
	private Rect rectB1 = new Rect();
	private Rect rectB2 = new Rect();
	private Rect rectB3 = new Rect();
	private Rect rectB4 = new Rect();
	private Rect rectB5 = new Rect();
	private Rect rectB6 = new Rect();
	private Rect rectB7 = new Rect();
	private Rect rectB8 = new Rect();

	/**
	 * For each button N, rN is its background inset by sp, and rN2 is its icon area inset by twice
	 * sp.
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
	 * When true, draw_board and drawTile add debug text and axis lines.
	 */
	private boolean test = false;
	private int tempcol=0;
	private int temprow=0;
	private boolean soundOn = false;
	private boolean gameOn = false;
	/**
	 * Starts true, so the board shows empty tiles until the owner sets gameOn and clears gameOver.
	 */
	private boolean gameOver = true;
	private int maxsize = 8;
	/**
	 * Fixed 8x8 storage; only the top-left noRows x noColumns cells are drawn, and drawTile
	 * expects those cells to be filled when a game is running.
	 */
	private Tile[][] tile = new Tile[maxsize][maxsize];
	private ArrayList<Solution> solutionsList = new ArrayList<Solution>();
	private Resources res;

	/**
	 * Reads resources and builds the helpers; screen layout waits for setDimensions because the
	 * view may not have a size yet.
	 */
	public DrawViewGame(Context context) {
		super(context);

		score = 0;
		message = "message";
		// numLevels decides when the next-level button is greyed.
		numLevels = 14;
		res = context.getResources();

		da = new DrawAssistant();
		// Paints must exist before loadBitmaps, which reads its icon colours.
		p = new Paints(this.getHeight(), this.getWidth(),palette);
		
		loadBitmaps();

	}
	public void setRectStars (Rect rectStars) { this.rectStars = rectStars; }
	public Rect getRectStars () { return rectStars; }
	public void setNewLevel (int newLevel) {  this.newLevel = newLevel; }
	public int getNewLevel () { return this.newLevel; }
	public void setNextLevelLock (boolean nextLevelLock) {  this.nextLevelLock = nextLevelLock; }
	public boolean isNextLevelLock () { return this.nextLevelLock; }
	public void setMessage (String message) {  this.message = message; }
	public String getMessage () { return this.message; }
	public void setScore (long score) { this.score = score; }
	public long getScore () { return this.score; }
	public void setLevel (int level) { this.level = level; }
	public int getLevel() { return this.level; }
	/**
	 * Changes only the counts; tile size and layout change on the next setRectViews, which
	 * setDimensions skips once wScreen is set, so forceSetDimensions is the path that relayouts.
	 */
	public void setSize (int size) {
		this.size = size;
		noRows = size;
		noColumns = noRows;
	}
	public int getSize() { return this.size; }
	public void setTopScreen (int topScreen) {  this.topScreen = topScreen; }
	public int getTopScreen () { return this.topScreen; }
	public void setXOrigin (int xOrigin) { this.xOrigin = xOrigin; }
	public int getXOrigin () { return this.xOrigin; }
	public void setYOrigin (int yOrigin) {  this.yOrigin = yOrigin; }
	public int getYOrigin () { return this.yOrigin; }
	public void setLTile (int lTile) { this.lTile = lTile; }
	public int getLTile () { return this.lTile; }
	/**
	 * Copies type, position, index and highlight from t into the view's own Tile objects, creating
	 * them on first use; null cells in t leave the stored tile unchanged. t must have at least
	 * maxsize rows of at least maxsize entries, or indexing throws.
	 */
	public void setTile (Tile[][] t) { 
		for (int i=0; i<maxsize; i++) {
			for (int j=0; j<maxsize; j++) {
				if (t[i][j] != null) {
					if (tile[i][j] == null) tile[i][j] = new Tile();
					tile[i][j].setType(t[i][j].getType());
					tile[i][j].setPosition(t[i][j].getPosition());
					tile[i][j].setIndex(t[i][j].getIndex());
					tile[i][j].setHighlighted(t[i][j].isHighlighted());
				}
			}
		}
	}
	public Tile[][] getTile () { return this.tile; }
	public void setGameOn (boolean gameOn) {
		this.gameOn = gameOn;
	}
	public boolean isGameOn() { return this.gameOn; }
	public void setGameOver (boolean gameOver) { this.gameOver = gameOver; }
	public boolean isGameOver() { return this.gameOver; }
	public void setRectBoard (Rect rectBoard) { this.rectBoard = rectBoard; }
	public Rect getRectBoard () { return this.rectBoard; }
	public void setRectButtons (Rect rectButtons) { this.rectButtons = rectButtons; }
	public Rect getRectButtons () {	return this.rectButtons; }
	public void setRectScore (Rect rectScore) { this.rectScore = rectScore; }
	public Rect getRectScore () {	return this.rectScore; }
	public void setRectTime (Rect rectTime) { this.rectTime = rectTime; }
	public Rect getRectTime () {	return this.rectTime; }
	public void setRectLevels (Rect rectLevels) { this.rectLevels = rectLevels; }
	public Rect getRectLevels () {	return this.rectLevels; }
	public void setRectXTime (Rect rectXTime) { this.rectXTime = rectXTime; }
	public Rect getRectXTime () {	return this.rectXTime; }
	public void setRectXScore (Rect rectXScore) { this.rectXScore = rectXScore; }
	public Rect getRectXScore () {	return this.rectXScore; }
	public void setRectSound (Rect rectSound) { this.rectSound = rectSound; }
	public Rect getRectSound () {	return this.rectSound; }
	public void setRSoundIcon (Rect rSoundIcon) { this.rSoundIcon = rSoundIcon; }
	public Rect getRSoundIcon () {	return this.rSoundIcon; }	

	/**
	 * The icon bitmaps keep the colours read in the constructor, since loadBitmaps runs only
	 * there.
	 */
	public void setPalette (int palette) { 
		this.palette = palette;
		p.setPalette(palette);
		da.setPalette(palette);
	}
	public int getPalette() {
		return this.palette;
	}
	public void setTime2end (int time2end) { this.time2end = time2end; }
	public int getTime2end() {  return this.time2end; }
	public void setSoundOn (boolean soundOn) {  this.soundOn = soundOn; }
	public boolean isSoundOn() {  return this.soundOn; }

	/**
	 * Setting wScreen to -1 defeats the early return in setDimensions so the full layout is
	 * rebuilt, for example after setSize.
	 */
	public boolean forceSetDimensions() {
		wScreen = -1;
		setDimensions();
		return true;

	} 	

	/**
	 * Returns false while the view has no width yet; wScreen then stays below 1, so a later call
	 * tries again.
	 */
	public boolean setDimensions () {
		if (wScreen > 0) return true; // called once

		wScreen = this.getWidth();
		hScreen = this.getHeight();

		if (wScreen < 1) return false; // don't run if view not fully displayed

		// Stores the screen in portrait orientation so the layout always works from a height that
		// is larger than the width.
		if (wScreen > hScreen) {// make sure height is larger than width

			int x = hScreen;
			hScreen = wScreen;
			wScreen = x;

		} // screen dimensions set


		int height = this.getHeight();
		int width = this.getWidth();

		// make sure height is larger than width
		if (width > height) {

			int x = height;
			height = width;
			width = x;

			// In landscape the shorter side is raised to at least the display's pixel width.
			DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
			int scrWidth = metrics.widthPixels;

			if (width  < scrWidth)  width  = scrWidth;
		}

		// get suitable screen dimensions
		int dimensions[] = da.getScreenDimensions(height, width);
		// getScreenDimensions returns height first and width second; these values replace the raw
		// ones above.
		hScreen = dimensions[0];
		wScreen = dimensions[1];


		int offset[] = {0,0};
		// find the displacement of our view
		this.getLocationOnScreen(offset);
		topScreen = offset[1]*0;	


		// interpolate between the 3:2 and 16:9 aspect ratios
		float minAspect = 1.5F;
		float maxAspect = 1.7777778F;
		float asp = (float) hScreen/wScreen;
		// aspectFactor runs from 0 at a 3:2 screen to 1 at 16:9 and keeps growing on taller
		// screens. Example: 1920x1080 gives 1.7777778 and aspectFactor 1, so yOrigin = 960 - 160 =
		// 800; 1440x960 gives aspectFactor 0 and yOrigin 720. hScreen/12 is integer division before
		// the multiply.
		float aspectFactor = (asp-minAspect)/(maxAspect-minAspect);

		// set screen origin
		this.xOrigin = wScreen/2;
		this.yOrigin = (int) (hScreen/2 - hScreen/12*aspectFactor); 

		// now create all rectangle views
		setRectViews();

		// Full-screen rectangle painted first by both drawGameOn and drawGameOff.
		backgroundRect.set(0, 0, wScreen, hScreen);

		return true;
	}	
	
	@Override public void onDraw (Canvas canvas) {
		
	}
	
	/**
	 * Paints the playing screen back to front; the background goes first because every later layer
	 * draws over it.
	 */
	public void drawGameOn (Canvas canvas) {

		// Draw background
		canvas.drawRect(backgroundRect, p.getBackground());

		// Draw Board
		draw_board(canvas);
		
		// Draw sound layers
		draw_sound(canvas);
		
		// Draw levels
		draw_levels(canvas);
		
		// Draw timer layers
		draw_time(canvas);
	
		// Draw score layers
		draw_score(canvas);
		
	}
	
	/**
	 * Same layers as drawGameOn, then the menu cover last so it sits on top of the board.
	 */
	public void drawGameOff (Canvas canvas) {
		
		// Draw background
		canvas.drawRect(backgroundRect, p.getBackground());
		
		draw_board(canvas);
		
		draw_sound(canvas);

		draw_levels(canvas);

		draw_time(canvas);

		draw_score(canvas);

		draw_cover(canvas);
		
	}
	
	public void drawStars (Canvas canvas, int noStars) {
		
		draw_stars(canvas, noStars);
		
	}

	/**
	 * Derives every layout rectangle from wScreen, xOrigin and yOrigin; the numbers below follow a
	 * 1080x1920 screen with xOrigin 540 and yOrigin 800.
	 */
	private boolean setRectViews () {

		noRows = size;
		noColumns = noRows;
		
		// lTile
		lTile = wScreen / 8;
		lTile = wScreen / (noColumns + 1);
		// Only this assignment counts: 1080 / 5.5 gives 196 for a 5x5 board, and odd results are
		// rounded up to the next even value.
		lTile = (int)(((wScreen) / (noColumns + 0.5)));
		if(lTile%2!=0) lTile=lTile+1;

		// thPath
		thPath = lTile / 5;
		// Path thickness is a fifth of a tile, rounded up to even: 196/5 = 39 becomes 40, and it
		// is passed to Paints.
		if(thPath%2!=0) thPath=thPath+1;
		p.setThPath(thPath);

		boardSpace=10;
		// Gap a ninth of a tile, rounded to even: 196/9 = 21 becomes 22.
		boardSpace = lTile/9;
		if(boardSpace%2!=0) boardSpace=boardSpace+1;
                
                // Square board area wScreen wide centred on the origin: 0..1080 by 260..1340.
                rectBoard.set(
                xOrigin - wScreen/2,
		yOrigin - wScreen/2,
		xOrigin + wScreen/2,
		yOrigin + wScreen/2
                );
		Log.i("aa",String.valueOf("set top "+rectBoard.top));

		// Menu panel as wide as the screen and two thirds of wScreen tall, centred on the origin;
		// draw_cover insets it for the translucent panel.
		rectButtons.set(
		xOrigin - wScreen/2,
		yOrigin - wScreen/3,
		xOrigin + wScreen/2,
		yOrigin + wScreen/3
		);

		int top = yOrigin - wScreen/2 - (yOrigin - wScreen/2)/3;
		// Space above the board is yOrigin - wScreen/2 = 260; the top strip ends at two thirds of
		// that, 173, and top overrides the line above to become 260, the board edge.
		int bottom = 0 + (yOrigin - wScreen/2)*2/3;
		top = yOrigin - wScreen/2;
		// Top strip split into sound (0..180), levels (180..900) and time (900..1080).
		rectLevels.set(xOrigin - wScreen/3,0 ,xOrigin + wScreen*1/3, bottom);
		rectSound.set(xOrigin - wScreen/2,0 ,xOrigin - wScreen/3, bottom);
		// Sound icon is a square of half-side min(width/4, 48) centred in rectSound: 180/4 = 45
		// gives a 90-pixel icon.
		int l = Math.min(rectSound.width()/4,48);
		rSoundIcon.set((rectSound.left + rectSound.right)/2 - l,
				(rectSound.top + rectSound.bottom)/2 - l,
				(rectSound.left + rectSound.right)/2 + l,
				(rectSound.top + rectSound.bottom)/2 + l);
		rectTime.set(xOrigin + wScreen*1/3 ,0 ,xOrigin + wScreen/2, bottom);
		// Second strip, from 173 to 260: extra score on the left, score in the middle half, extra
		// time on the right.
		rectScore.set(xOrigin - wScreen/4, bottom, xOrigin + wScreen/4, top);
		rectXTime.set(xOrigin + wScreen/4, bottom, xOrigin + wScreen/2, top);
		rectXScore.set(xOrigin - wScreen/2, bottom, xOrigin - wScreen/4, top);

		// Button unit for the two outer buttons: 1080/7 = 154, placed with row offset mov = 135
		// and padding sp = 13.
		int lbut = wScreen/7;
		int mov = wScreen/8;
		int r = lbut/2;
		l = boardSpace/3;
		int sp = wScreen/80;
		int sp2=sp*2;
		int sp3=sp*2;

		// Star panel: x 360..720, y from 800-540+52 = 312 to 800-360 = 440.
		rectStars.set(
				xOrigin -  wScreen/6,
				yOrigin - wScreen/2 + sp3*2,
				xOrigin +  wScreen/6,
				yOrigin - wScreen*2/6
				);

		// Play button: a lbut square left of centre spanning 78..232, whose bottom edge (935) is
		// the top of the five-button row.
		rectB1.set(xOrigin - lbut*3, yOrigin + mov - lbut, xOrigin - lbut*2, yOrigin + mov + lbut - lbut);
		r1.set(rectB1.left + sp, rectB1.top + sp, rectB1.right - sp, rectB1.bottom -sp);
		r12.set(rectB1.left + sp2, rectB1.top + sp2, rectB1.right - sp2, rectB1.bottom -sp2);

		// Next-level button, mirroring rectB1 on the right: 848..1002.
		rectB7.set(xOrigin + lbut*2, yOrigin + mov - lbut, xOrigin + lbut*3, yOrigin + mov + lbut - lbut);
		r7.set(rectB7.left + sp, rectB7.top + sp, rectB7.right - sp, rectB7.bottom -sp);
		r72.set(rectB7.left + sp2, rectB7.top + sp2, rectB7.right - sp2, rectB7.bottom -sp2);

		// buttons
		lbut = wScreen/9;
		r = lbut/2;

		// Row of five 120-pixel buttons centred on xOrigin (r = 60): B2 240..360, B3 360..480, B4
		// 480..600, B5 600..720, B6 720..840, at y 935..1055.
		rectB4.set(xOrigin + lbut*0 - r, yOrigin + mov, xOrigin + lbut*1 - r, yOrigin + mov + lbut);
		rectB5.set(xOrigin + lbut*1 - r, yOrigin + mov, xOrigin + lbut*2 - r, yOrigin + mov + lbut);
		rectB6.set(xOrigin + lbut*2 - r, yOrigin + mov, xOrigin + lbut*3 - r, yOrigin + mov + lbut);
		rectB3.set(xOrigin - lbut*1 - r, yOrigin + mov, xOrigin - lbut*0 - r, yOrigin + mov + lbut);
		rectB2.set(xOrigin - lbut*2 - r, yOrigin + mov, xOrigin - lbut*1 - r, yOrigin + mov + lbut);

		r2.set(rectB2.left + sp, rectB2.top + sp, rectB2.right - sp, rectB2.bottom -sp);
		r22.set(rectB2.left + sp2, rectB2.top + sp2, rectB2.right - sp2, rectB2.bottom -sp2);

		r3.set(rectB3.left + sp, rectB3.top + sp, rectB3.right - sp, rectB3.bottom -sp);
		r32.set(rectB3.left + sp2, rectB3.top + sp2, rectB3.right - sp2, rectB3.bottom -sp2);

		r4.set(rectB4.left + sp, rectB4.top + sp, rectB4.right - sp, rectB4.bottom -sp);
		r42.set(rectB4.left + sp2, rectB4.top + sp2, rectB4.right - sp2, rectB4.bottom -sp2);

		r5.set(rectB5.left + sp, rectB5.top + sp, rectB5.right - sp, rectB5.bottom -sp);
		r52.set(rectB5.left + sp2, rectB5.top + sp2, rectB5.right - sp2, rectB5.bottom -sp2);

		r6.set(rectB6.left + sp, rectB6.top + sp, rectB6.right - sp, rectB6.bottom -sp);
		r62.set(rectB6.left + sp2, rectB6.top + sp2, rectB6.right - sp2, rectB6.bottom -sp2);

		return true;
	}

	/**
	 * Decodes each icon once and keeps a recoloured copy: sound icons take the score paint colour,
	 * menu icons the icon button colour.
	 */
	private void loadBitmaps () {
	    
	    bitmapSoundOn = BitmapFactory.decodeResource(res, R.drawable.ic_action_volume_on);
	    bitmapSoundOff = BitmapFactory.decodeResource(res, R.drawable.ic_action_volume_muted);   
	    int colorButtonIcons =  p.getScoreColour().getColor();
	    bitmapSoundOn2 = p.changeColor(bitmapSoundOn, colorButtonIcons);
	    bitmapSoundOff2 = p.changeColor(bitmapSoundOff, colorButtonIcons);
	    
	    int colourIcons =  p.getColourIconButtons().getColor();
				
	    bitmapPlay = BitmapFactory.decodeResource(res, R.drawable.ic_action_play);
	    bitmapPlay2 = p.changeColor(bitmapPlay, colourIcons);
	    
	    bitmapRate = BitmapFactory.decodeResource(res, R.drawable.ic_action_important);
	    bitmapRate2 = p.changeColor(bitmapRate, colourIcons);
	    
	    bitmapLevels= BitmapFactory.decodeResource(res, R.drawable.ic_action_levels);
	    bitmapLevels2 = p.changeColor(bitmapLevels, colourIcons);	    
	    
	    bitmapLeaderBoard= BitmapFactory.decodeResource(res, R.drawable.games_leaderboards_white);
	    bitmapLeaderBoard2= p.changeColor(bitmapLeaderBoard, colourIcons);
	    
	    bitmapFB= BitmapFactory.decodeResource(res, R.drawable.ic_action_good);
	    bitmapFB2= p.changeColor(bitmapFB, colourIcons);
	    
	    bitmapShare= BitmapFactory.decodeResource(res, R.drawable.ic_action_share);
	    bitmapShare2= p.changeColor(bitmapShare, colourIcons);
	    
	    bitmapNextLevel= BitmapFactory.decodeResource(res, R.drawable.ic_next_level) ;   
	    bitmapNextLevel2= p.changeColor(bitmapNextLevel, colourIcons);
			
	}


	/**
	 * Redraws the sound cell background and then the on or off icon inside rSoundIcon, chosen by
	 * soundOn.
	 */
	public void draw_sound (Canvas c) {
		
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

		// Draw background
		c.drawRect(rectSound, p.getBackground());
		
		// draw icon
		if(soundOn) c.drawBitmap(bitmapSoundOn2, null, rSoundIcon, p.getColour3());
		else  c.drawBitmap(bitmapSoundOff2, null, rSoundIcon, p.getColour3());

	}
		
	/**
	 * Clears the level cell and draws a rounded bar nine units wide and about a third of a unit
	 * tall on each side of the cell centre, with level or new-level text from DrawAssistant over
	 * it.
	 */
	public void draw_levels (Canvas c) {
		
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

		// Draw background
		c.drawRect(rectLevels, p.getBackground());
		
		// draw icon
		int boardSpace = wScreen/40;
		// Local boardSpace (wScreen/40 = 27) hides the field for this inset only.
		RectF r = new RectF (
				rectLevels.left + boardSpace,
				rectLevels.top + boardSpace,
				rectLevels.right - boardSpace,
				rectLevels.bottom - boardSpace);


		// Draw board
		int xc = (int) (r.left + r.right )/2;
		int yc = (int) (r.top  + r.bottom)/2;

		// With rectLevels 720 wide, r is 666 wide and h = 74, so the bar is 666 by 98 pixels.
		int h = (int) (r.right - r.left)/9;
		RectF r2 = new RectF (
				xc - h*9/2,
				yc - h*2/3,
				h*9/2 + xc,
				h*2/3 + yc);

		c.drawRoundRect(r2, boardSpace/2, boardSpace/2, p.getBoardColour());


		// A positive level wins; the new-level text is shown only when level is zero or less.
		if(level>0) {
			Log.i("aa",String.valueOf("level "+level));
			da.drawLevelsInfo(c, level, (int) (r.left + r.right )/2, (int) (r.top  + r.bottom)/2, (int) (r.right - r.left)/9, true);
		}
		else if(newLevel>0) {
			Log.i("aa",String.valueOf("new level "+newLevel));
			da.drawNewLevelsInfo(c, newLevel, (int) (r.left + r.right )/2, (int) (r.top  + r.bottom)/2, (int) (r.right - r.left)/9, true);
		}
	}

	/**
	 * Draws a translucent panel in rectStars and then up to three stars from left to right; zero
	 * or negative noStars draws only the panel.
	 */
	public void draw_stars ( Canvas c, int noStars) {
		
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

		// Draw translucent panel

		RectF rectfStars = new RectF(rectStars);
		float s = (rectStars.bottom - rectStars.top )/10 ;
		// Alpha is set back to 255 afterwards because the same paint draws the opaque board.
		p.getBoardColour().setAlpha(205);
		c.drawRoundRect( rectfStars , s, s, p.getBoardColour());
		p.getBoardColour().setAlpha(255);

		// Draw stars
		int starSice_2 = (rectStars.bottom -rectStars.top)/3;
		int yStars = (rectStars.bottom + rectStars.top )/2 ;
		int xStartCentre = (rectStars.right + rectStars.left )/2 ;
		// Stars sit two half-sizes apart: with a 128-pixel panel, starSice_2 = 42 and the centres
		// are at 456, 540 and 624.
		int xStartLeft = xStartCentre - starSice_2*2 ;
		int xStartRight = xStartCentre + starSice_2*2 ;

		// only proceed if none-zero noStars
		if (noStars>0) {

		// A new recoloured star bitmap is built on every call from the rate icon.
		Bitmap bitmapStar2 = p.changeColor(bitmapRate2, p.getGameOverColour().getColor());

		Rect rstar = new Rect();

		if(noStars>0) {
			rstar.set(xStartLeft - starSice_2,yStars - starSice_2,xStartLeft + starSice_2,yStars + starSice_2);
			c.drawBitmap(bitmapStar2, null, rstar, null);
			Log.i("aa",String.valueOf("holak"));
		}
		if(noStars>1) {
			rstar.set(xStartCentre - starSice_2,yStars - starSice_2,xStartCentre + starSice_2,yStars + starSice_2);
			c.drawBitmap(bitmapStar2, null, rstar, null);
		}
		if(noStars>2) {
			rstar.set(xStartRight - starSice_2,yStars - starSice_2,xStartRight + starSice_2,yStars + starSice_2);
			c.drawBitmap(bitmapStar2, null, rstar, null);
		}
			

		}
	}

	/**
	 * Shows time2end as three zero-padded digits, such as 7 as "007", with text a third of the
	 * cell height.
	 */
	public void draw_time (Canvas c) {
		
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

		// Draw background
		c.drawRect(rectTime, p.getBackground());

		float s = (float)(rectTime.bottom - rectTime.top)/3 ;
		// Values of 15 and below, including negatives, use the warning paint.
		if(time2end<16) { // set warning colour
			p.getTimeColourWarning().setTextSize(s);
			p.getTimeColourWarning().setTextAlign(Paint.Align.RIGHT);
			int time2display = Math.max(time2end, 0);
			// Right-aligned at four fifths of the way across: for 900..1080, (900 + 4320)/5 =
			// 1044; the baseline sits half a text height below the cell centre.
			c.drawText(String.valueOf(String.format("%03d",time2display)), (rectTime.left+rectTime.right*4)/5, (rectTime.top + rectTime.bottom)/2 + p.getTimeColourWarning().getTextSize()/2, p.getTimeColourWarning());
		}
		else {
			p.getTimeColour().setTextSize(s);
			p.getTimeColour().setTextAlign(Paint.Align.RIGHT);
			int time2display = Math.max(time2end, 0);
			c.drawText(String.valueOf(String.format("%03d",time2display)), (rectTime.left+rectTime.right*4)/5, (rectTime.top + rectTime.bottom)/2 + p.getTimeColour().getTextSize()/2, p.getTimeColour());			
		}

	}

	/**
	 * Shows the score as six zero-padded digits, such as 1234 as "001234", in text as tall as
	 * rectScore.
	 */
	public void draw_score (Canvas c) {
		
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

		// Draw background
		c.drawRect(rectScore, p.getBackground());

		// Text size equals the strip height, 87 pixels in the 1080x1920 example; the baseline sits
		// a third of that below the centre.
		p.getScoreColour().setTextSize(-rectScore.top + rectScore.bottom);
		c.drawText(String.valueOf(String.format("%06d",score)), (rectScore.left+rectScore.right)/2, (rectScore.top + rectScore.bottom)/2 + p.getScoreColour().getTextSize()/3, p.getScoreColour());
		            

	}

	/**
	 * Always repaints the cell background, so a non-positive add_time2end clears any earlier "+N
	 * s" text.
	 */
	public void draw_XTime ( Canvas c, int add_time2end) {
           
           // Draw background
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

		c.drawRect(rectXTime, p.getBackground());

           // Centre alignment stays on the shared time paint; draw_time sets right alignment again
           // on each call.
           p.getTimeColour().setTextAlign(Paint.Align.CENTER);

           p.getTimeColour().setTextSize((rectXTime.bottom - rectXTime.top)/2);
           if(add_time2end>0) {
               
               c.drawText(String.valueOf("+"+add_time2end+" s"), (rectXTime.left+rectXTime.right)/2, (rectXTime.top + rectXTime.bottom)/2 + p.getTimeColour().getTextSize()/2, p.getTimeColour());
           
           }
           
    }
                     
    /**
     * Like draw_XTime, using the same time paint for the bonus score, and drawing nothing after
     * the background unless add_score is positive.
     */
    public void draw_XScore ( Canvas c, long add_score) {
		// Draw background
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

		c.drawRect(rectXScore, p.getBackground());

		p.getTimeColour().setTextAlign(Paint.Align.CENTER);

           p.getTimeColour().setTextSize((rectXScore.bottom - rectXScore.top)/2);
           if(add_score>0) {
               c.drawText(String.valueOf("+"+add_score), (rectXScore.left+rectXScore.right)/2, (rectXScore.top + rectXScore.bottom)/2 + p.getTimeColour().getTextSize()/2, p.getTimeColour());
           
           }
           
        }
        
	/**
	 * Draws the menu overlay: a translucent panel, seven icon buttons, a greyed next-level button
	 * when locked or on the last level, and a title and message chosen from newLevel, message and
	 * gameOver.
	 */
	public void draw_cover (Canvas c) {
		
        // there might be no initial setup yet
        while(wScreen==0) {
            this.setDimensions();
        }

        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        
            // draw menu

            int sp = (rectButtons.right - rectButtons.left)/40;
            // Panel inset by a fortieth of its width, 27 pixels for a 1080-wide screen; sp also
            // sets corner radii.
            Rect r0 = new Rect(
				rectButtons.left + sp,
				rectButtons.top + sp,
				rectButtons.right - sp,
				rectButtons.bottom - sp
			);
            
            RectF r = new RectF(r0);
            // Alpha 205 gives the translucent panel and is restored so the board stays opaque.
            p.getBoardColour().setAlpha(205);
            c.drawRoundRect( r , sp, sp, p.getBoardColour());
            p.getBoardColour().setAlpha(255);

        // draw buttons

        c.drawRoundRect( r1 , sp, sp, p.getTilecolour() );
        c.drawBitmap(bitmapPlay2, null, r12, null);

        c.drawRoundRect( r2 , sp, sp, p.getTilecolour() );
		    c.drawBitmap(bitmapRate2, null, r22, null);

        c.drawRoundRect( r3 , sp, sp, p.getTilecolour() );
		    c.drawBitmap(bitmapLevels2, null, r32, null);

        c.drawRoundRect( r4 , sp, sp, p.getTilecolour() );
		    c.drawBitmap(bitmapLeaderBoard2, null, r42, null);

        c.drawRoundRect( r5 , sp, sp, p.getTilecolour() );
		    c.drawBitmap(bitmapFB2, null, r52, null);

        c.drawRoundRect( r6 , sp, sp, p.getTilecolour() );
		    c.drawBitmap(bitmapShare2, null, r62, null);

		c.drawRoundRect( r7 , sp, sp, p.getTilecolour() );
		c.drawBitmap(bitmapNextLevel2, null, r72, null);


		// A greyed layer covers the button when level + 1 exceeds numLevels (level 14 of 14 gives
		// 15 > 14) or when nextLevelLock is set.
		if(level+1>numLevels) c.drawRoundRect( r7 , sp, sp, p.getDeactive());
		else if(nextLevelLock) c.drawRoundRect( r7 , sp, sp, p.getDeactive());

		p.getGameOverColour().setTextSize(wScreen/10);
		String game_over = res.getString(R.string.gameover);
		// With a new-level result the title defaults to try again, then becomes congratulations if
		// message contains "unl", or well done if it contains "...".
		if(newLevel>0) {
			
			// new level message
			game_over = res.getString(R.string.tryagain);
			Log.i("score","-"+message+"-");
			
			if(message.contains("unl")) {
				game_over = res.getString(R.string.congratulations);
			    }
			
			else if(message.contains("...")) {
				game_over = res.getString(R.string.welldone);
				// When message is exactly the well-done text, it is cleared so only the title
				// shows in the branches below.
				if(message.equals(res.getString(R.string.welldone))) {
                	game_over = res.getString(R.string.welldone);
	                message = "";
                	}
                }
               
		}
		// When message equals the title, only the title is drawn; when another message is shown,
		// title and message go into r0 as two adjusted text blocks.
		if(gameOver) {
		    if(message.equals(game_over)) c.drawText(String.valueOf(game_over), xOrigin, yOrigin - wScreen/8, p.getGameOverColour());
		    else if(message!="") {
			
			float titleSize = p.getGameOverColour().getTextSize();

			// need to draw a multi-line text
			da.drawAdjustText(String.valueOf(game_over), xOrigin, yOrigin - wScreen/6, p.getGameOverColour(), c, r0);

			// Message text is two thirds of the title size (108 to 72 on a 1080 screen), and the
			// size is restored by 3/2 afterwards.
			p.getGameOverColour().setTextSize(2*p.getGameOverColour().getTextSize()/3);

			da.drawAdjustText(message,
			  				xOrigin,
			  				(int) (yOrigin - wScreen/6 + titleSize),
			  				p.getGameOverColour(),
			  				c, r0);
			
			p.getGameOverColour().setTextSize(3*p.getGameOverColour().getTextSize()/2);
			
			} else {
			c.drawText(String.valueOf(game_over), xOrigin, yOrigin - wScreen/8, p.getGameOverColour());
			}				
		}
		else {

			// Without game over, only the message is drawn, as multi-line text at two thirds size,
			// with the size restored afterwards.
			p.getGameOverColour().setTextSize(2*p.getGameOverColour().getTextSize()/3);

			da.drawMultilineText(message,
					xOrigin,
						yOrigin - wScreen/8,
						p.getGameOverColour(),
						c, r0);

			p.getGameOverColour().setTextSize(3*p.getGameOverColour().getTextSize()/2);
		}
	}
	
	/**
	 * Paints the background around the origin, a rounded board at 96% of wScreen, then every tile
	 * cell.
	 */
	public void draw_board (Canvas c) {
		
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

		
		// Draw background board 
		RectF bg = new RectF(xOrigin - wScreen/2,
			     yOrigin - hScreen/2,
	  		     xOrigin + wScreen/2,
     			     yOrigin + hScreen/2);

		// Draw background
		c.drawRect(bg, p.getBackground());
		
        // wScreen/2 is integer division before scaling: 540 * 0.96 = 518.4, so the board spans
        // 21.6..1058.4.
        float k = 0.96f;
			float xRect = xOrigin - wScreen/2*k;
			float xRect2 = xOrigin + wScreen/2*k;
			float yRect = yOrigin - wScreen/2*k;
			float yRect2 = yOrigin + wScreen/2*k;
			RectF board = new RectF (xRect, yRect, xRect2, yRect2);
			c.drawRoundRect( board , wScreen/20f, wScreen/20f, p.getBoardColour());
			
			// Draw tiles
			for ( int i = 0; i < noRows; i++ ) {
			for ( int j = 0; j < noColumns; j++) {		
				// Real tiles are drawn only while gameOn is true and gameOver is false; otherwise
				// each cell is a plain empty square.
				if(gameOn == false || gameOver == true) drawEmptyTile(c, i, j);
				else if(gameOn == true && gameOver == false) drawTile(c, i, j, tile[i][j]);
			}
			}

		if (test) {
			//cols
			c.drawText(String.valueOf("col:"+tempcol), xOrigin + 30, yOrigin + wScreen/2 + 20, p.getTextBlak());

			//rows
			c.drawText(String.valueOf("row:"+temprow), xOrigin + 30, yOrigin + wScreen/2 + 40, p.getTextBlak());

			c.drawLine(xOrigin - wScreen, yOrigin, xOrigin + wScreen, yOrigin, p.getTextBlak());
			c.drawLine(xOrigin, yOrigin - wScreen, xOrigin, yOrigin + wScreen, p.getTextBlak());

			c.drawText(String.valueOf(topScreen), wScreen/3, (hScreen/12)*10, p.getTextBlak());
			c.drawText(String.valueOf(hScreen+","+wScreen), wScreen/3, (hScreen/12)*11, p.getTextBlak());
		}	
	}

	/**
	 * Draws one blank rounded tile; its position uses the same centring rules as drawTile.
	 */
	private void drawEmptyTile(Canvas c, int row, int col) {
		// Draw tiles
        int space = lTile/9; if(space%2!= 0) space++;
        
        // centring correction (rows)
        int adjustRow = lTile/2*(noRows%2);
        // centring correction (cols)
        int adjustCol = lTile/2*(noColumns%2);
        
        // Centres the grid on the origin: for 5 columns of 196, adjustCol is 98 and column 0
        // starts at 540 - 392 - 98 = 50, column 4 ends at 1030; even counts need no adjustment.
        float xRow = xOrigin + (col - noColumns/2)*lTile - adjustCol;
        float yCol = yOrigin + (row - noRows/2)*lTile - adjustRow;
        
        float xRect = xRow + space/2;
        float xRect2 = (xRow + lTile) - space/2;
        float yRect = yCol + space/2;
        float yRect2 = (yCol + lTile) - space/2;
		RectF square = new RectF (xRect, yRect, xRect2, yRect2);
		c.drawRoundRect( square , lTile/6f, lTile/6f, p.getTilecolour());
		
	}
	
	/**
	 * Draws one tile square and its two path pieces, using the tile's position (0 to 3) as a
	 * quarter-turn and its type to choose colours and shape.
	 */
	private void drawTile(Canvas c, int row, int col, Tile t){
		
		while(t==null); 

		int type = t.getType();
		int pos = t.getPosition();

		// Draw tiles
        int space = lTile/9; if(space%2!= 0) space++;
        
        // centring correction (rows)
        int adjustRow = lTile/2*(noRows%2);
        // centring correction (cols)
        int adjustCol = lTile/2*(noColumns%2);
        
        float xRow = xOrigin + (col - noColumns/2)*lTile - adjustCol;
        float yCol = yOrigin + (row - noRows/2)*lTile - adjustRow;
        
        float xRect = xRow + space/2;
        // Drawn square is lTile - space wide, inset space/2 from the cell edges.
        float xRect2 = (xRect + lTile) - space;
        float yRect = yCol + space/2;
        float yRect2 = yRect + lTile - space;
        
		// Draw tiles in rotations
        float xOval1 = xRect+ (lTile - space)/2;
        float xOval12 = xOval1 + (lTile - space);
        float yOval1 = yRect2 - (lTile - space)/2;
        float yOval12 = yOval1 + (lTile - space);

        float xOval2 = xRect - (lTile - space)/2;
        float xOval22 = xOval2 + (lTile - space);
        float yOval2 = yRect - (lTile - space)/2;
        float yOval22 = yOval2 + (lTile - space);

        // Correct tile rotations
        if(pos!=0) {
			// Each position moves both circle centres one corner further, together with the pos*90
			// start angles below, so the arcs always stay inside the square.
			if (pos == 1) {
				xOval2 = xRect2 - (lTile - space)/2;
				xOval22 = xOval2 + (lTile - space);
				yOval2 = yRect - (lTile - space)/2;
				yOval22 = yOval2 + (lTile - space);
				
				xOval1 = xRect - (lTile - space)/2;
				xOval12 = xOval1 + (lTile - space);
				yOval1 = yRect2 - (lTile - space)/2;
				yOval12 = yOval1 + (lTile - space);
			}
			else if (pos == 2) {
				xOval2 = xRect+ (lTile - space)/2;
				xOval22 = xOval2 + (lTile - space);
				yOval2 = yRect2 - (lTile - space)/2;
				yOval22 = yOval2 + (lTile - space);
				
				xOval1 = xRect - (lTile - space)/2;
				xOval12 = xOval1 + (lTile - space);
				yOval1 = yRect - (lTile - space)/2;
				yOval12 = yOval1 + (lTile - space);
			}
			else if (pos == 3) {
				xOval1 = xRect2 - (lTile - space)/2;
				xOval12 = xOval1 + (lTile - space);
				yOval1 = yRect - (lTile - space)/2;
				yOval12 = yOval1 + (lTile - space);
				
				xOval2 = xRect - (lTile - space)/2;
				xOval22 = xOval2 + (lTile - space);
				yOval2 = yRect2 - (lTile - space)/2;
				yOval22 = yOval2 + (lTile - space);
			}
        }
        RectF square = new RectF (xRect, yRect, xRect2, yRect2);
		RectF oval1 = new RectF (xOval1, yOval1, xOval12, yOval12);
		RectF oval2 = new RectF (xOval2, yOval2, xOval22, yOval22);

		// highlighted tiles are drawn once in the highlight colour
		Paint thistilecolour = null;
		// The flag is cleared on the stored tile, so the next frame uses the normal colour unless
		// setTile sets it again.
		if(t.isHighlighted()) {
			thistilecolour = p.getHightilecolour();
			t.setHighlighted(false);		
		}
		if(thistilecolour==null) thistilecolour = p.getTilecolour();
		c.drawRoundRect( square , lTile/6f, lTile/6f, thistilecolour);

		// Correct paint colours
		Paint colounBottom = p.getColour1();
		Paint colourTop = p.getColour2();
		// Type pairs pick colours (bottom, top): 2/3 use 2 and 3, 4/5 use 3 and 1, 6/7 use 1
		// twice, 8/9 use 2 twice, 10/11 use 3 twice, and any other type uses 1 and 2.
		if(type==2 || type==3) {
			colounBottom=p.getColour2();
			colourTop=p.getColour3();
		}
		else if(type==4 || type==5) {
			colounBottom=p.getColour3();
			colourTop=p.getColour1();
		}
		else if(type==6 || type==7) {
			colounBottom=p.getColour1();
			colourTop=p.getColour1();
		}
		else if(type==8 || type==9) {
			colounBottom=p.getColour2();
			colourTop=p.getColour2();
		}
		else if(type==10 || type==11) {
			colounBottom=p.getColour3();
			colourTop=p.getColour3();
		}

		// even types are quarter circles, odd types are crossing lines
		if(type%2==0) {
				// Arcs sweep 90 degrees starting at pos*90 + 180 and pos*90; Android angles grow
				// clockwise from 3 o'clock, so position 0 draws the upper-left arc of the
				// bottom-right circle and the lower-right arc of the top-left circle.
				c.drawArc(oval1, pos*90 + 180, 90, false, colounBottom);
				c.drawArc(oval2, pos*90 + 0, 90, false, colourTop);
		}
		else {
			// Crossing tiles draw one horizontal and one vertical line through the centre; odd
			// positions swap which line takes the bottom colour.
			if(pos%2==0) {
				c.drawLine( xRect, yRect + (lTile - space)/2, xRect2, yRect + (lTile - space)/2, colounBottom);
				c.drawLine( xRect + (lTile - space)/2, yRect, xRect + (lTile - space)/2, yRect2, colourTop);
				}
			else if(pos%2==1) {
				c.drawLine( xRect + (lTile - space)/2, yRect, xRect + (lTile - space)/2, yRect2, colounBottom);
				c.drawLine( xRect, yRect + (lTile - space)/2, xRect2, yRect + (lTile - space)/2, colourTop);
				}
		        }

		// draw numbers
		boolean drawindex = false;
		if (drawindex) {
			c.drawText( String.valueOf(tile[row][col].getIndex()), (xRect + xRect2)/2 - space*2, (yRect + yRect2)/2 - space*2, p.getTimeColour());
		}
		if (test) {
			// draw Tile returns
			c.drawText( String.valueOf(row)+","+String.valueOf(col), (xRect + xRect2)/2, (yRect + yRect2)/2, p.getTextBlak());
			c.drawText( String.valueOf(t.getColorLeft()), space + (xRect), (yRect + yRect2)/2, p.getBackground());
			c.drawText( String.valueOf(t.getColorRight()), (xRect2) - space, (yRect + yRect2)/2, p.getBackground());
			c.drawText( String.valueOf(t.getColorTop()), (xRect + xRect2)/2, space+ (yRect), p.getBackground());
			c.drawText( String.valueOf(t.getColorBottom()), (xRect + xRect2)/2, (yRect2) - space, p.getBackground());
		}
	}
	
	/**
	 * Touch hit tests against the rectangles built by setRectViews, in view coordinates.
	 */
	public boolean rectSoundContains (int x, int y) {
		return rectSound.contains(x,y);
	}
        
    /**
     * rectB1 holds the play icon; B2 to B7 hold rate, levels, leaderboard, thumbs-up, share and
     * next-level, in the order that draw_cover draws them.
     */
    public boolean rectB1Contains (int x, int y) {
	      return rectB1.contains(x,y);
    }
	
	public boolean rectB2Contains (int x, int y) {
	return rectB2.contains(x,y);
	}
	
	public boolean rectB3Contains (int x, int y) {
	return rectB3.contains(x,y);
	}
	
	public boolean rectB4Contains (int x, int y) {
	return rectB4.contains(x,y);
	}
	
	public boolean rectB5Contains (int x, int y) {
	return rectB5.contains(x,y);
	}
	
	public boolean rectB6Contains (int x, int y) {
	return rectB6.contains(x,y);
	}
	
	public boolean rectB7Contains (int x, int y) {
	return rectB7.contains(x,y);
	}
	
	public boolean rectB8Contains (int x, int y) {
	return rectB8.contains(x,y);
	}


}
