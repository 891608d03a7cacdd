/*
 * Holds the Android Paint objects the game's screens draw with, and fills them from one of
 * fourteen numbered colour schemes chosen through setPalette. Each scheme that setPalette reaches
 * sets a small group of base paints (background, boardColour, playgametext, tile, stroke, icon and
 * finger paints) and then calls loadCommon, which copies those bases into the many screen, HUD and
 * button paints and sizes their text from the screen width. The Paint fields are created once and
 * then mutated in place, so a Paint returned by a getter shows new colours after a later
 * setPalette call. changeColor is a separate helper that returns a recoloured copy of a bitmap.
 */
package com.quarerex.truch;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;

public class Paints {
    /**
     * Most of these menu, level and score-screen paints are not set by the schemes themselves;
     * loadCommon derives them from background, boardColour and playgametext, so changing a base
     * paint in a scheme changes all of them.
     */
    private Paint startscreenbackground = new Paint();
    private Paint playgamebackground = new Paint();
    private Paint playgametext = new Paint();
	private Paint moregamesbackground = new Paint();
	private Paint moregamestext = new Paint();
	private Paint howtoplaybackground = new Paint();
	private Paint howtoplaytext = new Paint();
	private Paint levelscreenbackground = new Paint();
	private Paint levelstitlebackground = new Paint();
	private Paint levelstitletext = new Paint();
	private Paint levelsbackground = new Paint();
	private Paint levelstext = new Paint();
	private Paint publishscoresbackground = new Paint();
	private Paint publishscorestext = new Paint();
    /**
     * background and boardColour are base paints that each scheme sets directly; loadCommon copies
     * them into the screen, score, time and button backgrounds.
     */
    private Paint background = new Paint();
    private Paint boardColour = new Paint();
    private Paint tilecolour = new Paint();
    private Paint hightilecolour = new Paint();
    /**
     * colour1, colour2 and colour3 are stroke paints whose width is thPath; setThPath updates all
     * three, and colour1's colour also becomes the time warning colour.
     */
    private Paint colour1 = new Paint();
    private Paint colour2 = new Paint();
    private Paint colour3 = new Paint();
    /**
     * Every setPalette call ends by forcing these two to light gray, so whatever a scheme sets on
     * them is replaced.
     */
    private Paint deactive = new Paint();
    private Paint deactivelight = new Paint();
    private Paint gameOverColour = new Paint();
    private Paint scoreColour = new Paint();
    private Paint scorebackground = new Paint();
    private Paint timeColour = new Paint();
    /**
     * Only its colour is maintained, copied from colour1 at the end of setPalette; its text size
     * and alignment are never set in this class.
     */
    private Paint timeColourWarning = new Paint();
    private Paint timebackground = new Paint();
    private Paint extrapoints=new Paint();
    private Paint extratime=new Paint();
    private Paint colourIconButtons=new Paint();
    private Paint buttonsbackgroud=new Paint();
    private Paint colourplaybutton=new Paint();
    private Paint coloursharebutton=new Paint();
    private Paint colourscorebutton=new Paint();
    private Paint colourlevelsbutton=new Paint();
    private Paint colourratebutton=new Paint();
    private Paint colourFinger=new Paint();
    private Paint paddleColour=new Paint();
    private Paint white=new Paint();
    private Paint ballColour=new Paint();
    private Paint flame1=new Paint();
    private Paint textBlak=new Paint();
	/**
	 * Screen width used to size text; text sizes are computed from it only while a scheme loads,
	 * so they stay fixed until the next setPalette.
	 */
	private int wScreen=100;
	/**
	 * Stroke width for colour1 to colour3, read when a scheme loads and changed afterwards only
	 * through setThPath.
	 */
	private int thPath=10;
	/**
	 * Uses the field defaults, wScreen 100 and thPath 10, so scheme 1 gets title text of 100/10 =
	 * 10 pixels and strokes 10 pixels wide.
	 */
	public Paints(){
		setPalette(1);
	}
	/**
	 * wScreen and thPath must be assigned before setPalette because the scheme methods read them;
	 * thPath becomes 20 whatever the arguments are. With widthSST 1080, title text is 108, score
	 * text 1080/16 = 67 (integer division), HUD text 45 and textBlak 54.
	 */
	public Paints(int widthSST,int heightSST,int theme){
		wScreen=widthSST;
		thPath=20;
		setPalette(theme);
	}
	/**
	 * Stores the given object itself, so the next setPalette overwrites that caller-supplied
	 * Paint's colour with colour1's.
	 */
	public void setTimeColourWarning(Paint timeColourWarning) {
		this.timeColourWarning = timeColourWarning;
	}
	public Paint getTimeColourWarning() {
		return timeColourWarning;
	}
	/**
	 * Stores the given object itself; the next setPalette resets it to light gray with alpha 150.
	 */
	public void setDeactivelight(Paint deactivelight) {
		this.deactivelight = deactivelight;
	}
	public Paint getDeactivelight() {
		return deactivelight;
	}
	/**
	 * Scheme numbers do not follow the method suffixes (2 runs loadCommonColours11, 4 runs
	 * loadCommonColours02, and so on). Any value outside 1 to 14, including 0 or a negative
	 * number, takes the default branch and gives the same result as 1.
	 */
	public void setPalette(int palette){
        switch(palette){
            case 1 :
                loadCommonColours01();
                break;
			case 2 :
				loadCommonColours11();
				break;
			case 3 :
				loadCommonColours13();
				break;
			case 4 :
				loadCommonColours02();
				break;
			case 5 :
				loadCommonColours03();
				break;
			case 6 :
				loadCommonColours08();
				break;
			case 7 :
				loadCommonColours05();
				break;
			case 8 :
				loadCommonColours09();
				break;
			case 9 :
				loadCommonColours07();
				break;
			case 10 :
				loadCommonColours10();
				break;
			case 11 :
				loadCommonColours06();
				break;
			case 12 :
				loadCommonColours04();
				break;
			case 13 :
				loadCommonColours12();
				break;
			case 14 :
				loadCommonColours14();
				break;
            default: loadCommonColours01();
        }
		// These run after the scheme so they win over it; alpha 200 of 255 leaves the gray about
		// 78 percent opaque, and 150 leaves it about 59 percent.
		deactive.setColor(Color.LTGRAY);
		deactive.setAlpha(200);
		deactivelight.setColor(Color.LTGRAY);
		deactivelight.setAlpha(150);
		// setColor copies the whole ARGB value, so the warning colour takes colour1's full alpha
		// of 255 in every scheme, not the 205 alpha some text paints use.
		timeColourWarning.setColor(colour1.getColor());
    }
    //	setters&getters
	public void setColourIconButtons(Paint colourIconButtons) {
		this.colourIconButtons = colourIconButtons;
	}
	/**
	 * Scheme methods fill this with Paint.set, which copies every attribute; where a scheme copies
	 * colour1 or colour2 into it, it also takes STROKE style and thPath width, while schemes that
	 * copy playgametext give it centred bold text settings instead.
	 */
	public Paint getColourIconButtons() {
		return colourIconButtons;
	}
	public void setColourFinger(Paint colourFinger) {
		this.colourFinger = colourFinger;
	}
	/**
	 * Filled style with a fixed width of 10 pixels, not scaled by wScreen like the text sizes.
	 */
	public Paint getColourFinger() {
		return colourFinger;
	}
	public void setStartscreenbackground(Paint startscreenbackground) {
		this.startscreenbackground = startscreenbackground;
	}
	public Paint getStartscreenbackground() {
		return startscreenbackground;
	}
	public void setPlaygamebackground(Paint playgamebackground) {
		this.playgamebackground = playgamebackground;
	}
	public Paint getPlaygamebackground() {
		return playgamebackground;
	}
	public void setPlaygametext(Paint playgametext) {
		this.playgametext = playgametext;
	}
	public Paint getPlaygametext() {
		return playgametext;
	}
	public void setMoregamesbackground(Paint moregamesbackground) {
		this.moregamesbackground = moregamesbackground;
	}
	public Paint getMoregamesbackground() {
		return moregamesbackground;
	}
	public void setMoregamestext(Paint moregamestext) {
		this.moregamestext = moregamestext;
	}
	public Paint getMoregamestext() {
		return moregamestext;
	}
	public void setHowtoplaybackground(Paint howtoplaybackground) {
		this.howtoplaybackground = howtoplaybackground;
	}
	public Paint getHowtoplaybackground() {
		return howtoplaybackground;
	}
	public void setHowtoplaytext(Paint howtoplaytext) {
		this.howtoplaytext = howtoplaytext;
	}
	public Paint getHowtoplaytext() {
		return howtoplaytext;
	}
	public void setLevelscreenbackground(Paint levelscreenbackground) {
		this.levelscreenbackground = levelscreenbackground;
	}
	public Paint getLevelscreenbackground() {
		return levelscreenbackground;
	}
	public void setLevelstitlebackground(Paint levelstitlebackground) {
		this.levelstitlebackground = levelstitlebackground;
	}
	public Paint getLevelstitlebackground() {
		return levelstitlebackground;
	}
	public void setLevelstitletext(Paint levelstitletext) {
		this.levelstitletext = levelstitletext;
	}
	public Paint getLevelstitletext() {
		return levelstitletext;
	}
	public void setLevelsbackground(Paint levelsbackground) {
		this.levelsbackground = levelsbackground;
	}
	public Paint getLevelsbackground() {
		return levelsbackground;
	}
	public void setLevelstext(Paint levelstext) {
		this.levelstext = levelstext;
	}
	public Paint getLevelstext() {
		return levelstext;
	}
	public void setPublishscoresbackground(Paint publishscoresbackground) {
		this.publishscoresbackground = publishscoresbackground;
	}
	public Paint getPublishscoresbackground() {
		return publishscoresbackground;
	}
	public void setPublishscorestext(Paint publishscorestext) {
		this.publishscorestext = publishscorestext;
	}
	public Paint getPublishscorestext() {
		return publishscorestext;
	}
	public void setBackground(Paint background) {
		this.background = background;
	}
	public Paint getBackground() {
		return background;
	}
	public void setBoardColour(Paint boardColour) {
		this.boardColour = boardColour;
	}
	public Paint getBoardColour() {
		return boardColour;
	}
	public void setTilecolour(Paint tilecolour) {
		this.tilecolour = tilecolour;
	}
	public Paint getTilecolour() {
		return tilecolour;
	}
	public void setHightilecolour(Paint hightilecolour) {
		this.hightilecolour = hightilecolour;
	}
	public Paint getHightilecolour() {
		return hightilecolour;
	}
	public void setColour1(Paint colour1) {
		this.colour1 = colour1;
	}
	public Paint getColour1() {
		return colour1;
	}
	public void setColour2(Paint colour2) {
		this.colour2 = colour2;
	}
	public Paint getColour2() {
		return colour2;
	}
	public void setColour3(Paint colour3) {
		this.colour3 = colour3;
	}
	public Paint getColour3() {
		return colour3;
	}
	public void setDeactive(Paint deactive) {
		this.deactive = deactive;
	}
	public Paint getDeactive() {
		return deactive;
	}
	public void setGameOverColour(Paint gameOverColour) {
		this.gameOverColour = gameOverColour;
	}
	public Paint getGameOverColour() {
		return gameOverColour;
	}
	public void setScoreColour(Paint scoreColour) {
		this.scoreColour = scoreColour;
	}
	public Paint getScoreColour() {
		return scoreColour;
	}
	public void setScorebackground(Paint scorebackground) {
		this.scorebackground = scorebackground;
	}
	public Paint getScorebackground() {
		return scorebackground;
	}
	public void setTimeColour(Paint timeColour) {
		this.timeColour = timeColour;
	}
	public Paint getTimeColour() {
		return timeColour;
	}
	public void setTimebackground(Paint timebackground) {
		this.timebackground = timebackground;
	}
	public Paint getTimebackground() {
		return timebackground;
	}
	public void setExtrapoints(Paint extrapoints) {
		this.extrapoints = extrapoints;
	}
	public Paint getExtrapoints() {
		return extrapoints;
	}
	public void setExtratime(Paint extratime) {
		this.extratime = extratime;
	}
	public Paint getExtratime() {
		return extratime;
	}
	public void setButtonsbackgroud(Paint buttonsbackgroud) {
		this.buttonsbackgroud = buttonsbackgroud;
	}
	public Paint getButtonsbackgroud() {
		// In the schemes that setPalette reaches, loadCommon makes this a full copy of background,
		// including its alpha of 255.
		return buttonsbackgroud;
	}
	public void setColourplaybutton(Paint colourplaybutton) {
		this.colourplaybutton = colourplaybutton;
	}
	public Paint getColourplaybutton() {
		return colourplaybutton;
	}
	public void setColoursharebutton(Paint coloursharebutton) {
		this.coloursharebutton = coloursharebutton;
	}
	public Paint getColoursharebutton() {
		return coloursharebutton;
	}
	public void setColourscorebutton(Paint colourscorebutton) {
		this.colourscorebutton = colourscorebutton;
	}
	public Paint getColourscorebutton() {
		return colourscorebutton;
	}
	public void setColourlevelsbutton(Paint colourlevelsbutton) {
		this.colourlevelsbutton = colourlevelsbutton;
	}
	public Paint getColourlevelsbutton() {
		return colourlevelsbutton;
	}
	public void setColourratebutton(Paint colourratebutton) {
		this.colourratebutton = colourratebutton;
	}
	public Paint getColourratebutton() {
		return colourratebutton;
	}
	public void setPaddleColour(Paint paddleColour) {
		this.paddleColour = paddleColour;
	}
	public Paint getPaddleColour() {
		return paddleColour;
	}
	public void setWhite(Paint white) {
		this.white = white;
	}
	public Paint getWhite() {
		return white;
	}
	public void setBallColour(Paint ballColour) {
		this.ballColour = ballColour;
	}
	public Paint getBallColour() {
		return ballColour;
	}
	public void setFlame1(Paint flame1) {
		this.flame1 = flame1;
	}
	public Paint getFlame1() {
		return flame1;
	}
	public void setTextBlak(Paint textBlak) {
		this.textBlak = textBlak;
	}
	public Paint getTextBlak() {
		return textBlak;
	}
	/**
	 * Changes only the three stroke paints right away; paints that earlier copied one of them by
	 * Paint.set, such as colourIconButtons, keep the old width until the next setPalette, which
	 * reads the new thPath.
	 */
	public void setThPath(int thPath) {
		this.thPath = thPath;
		colour1.setStrokeWidth(thPath);
		colour2.setStrokeWidth(thPath);
		colour3.setStrokeWidth(thPath);
	}
	public int getThPath() {
		return thPath;
	}
	/**
	 * Returns a new bitmap in which every non-zero pixel is replaced by newColor, leaving src
	 * itself unchanged; the result takes newColor's alpha too, so a half-transparent edge pixel
	 * becomes as opaque as newColor.
	 */
	public Bitmap changeColor(Bitmap src, int newColor) {
		int width = src.getWidth();
		int height = src.getHeight();
		// One int per pixel, in row order; a 48 by 48 icon needs 2304 entries.
		int[] pixels = new int[width * height];
		// The copy is requested mutable and in ARGB_8888 so that setPixels may write to it and
		// each pixel fits one int.
		Bitmap bmOut = src.copy(Config.ARGB_8888, true);
		// Offset 0 and stride width pack the rows back to back, so row y starts at y * width in
		// the array.
		bmOut.getPixels(pixels, 0, width, 0, 0, width, height);
		for(int y = 0; y < height; y++) {
			for(int x = 0; x < width; x++) {
				// For a 4-pixel-wide bitmap, the pixel at x 1, y 2 sits at 2 * 4 + 1 = 9.
				// Comparing the whole int against 0 means a pixel with alpha 0 but non-zero colour
				// bits is recoloured too.
				int index = y * width + x;
				// every pixel that isn't fully transparent black gets newColor
				if(pixels[index]!=0) pixels[index] = newColor;
			}
		}
		// Writes the changed array back with the same offset and stride used to read it.
		bmOut.setPixels(pixels, 0, width, 0, 0, width, height);
		return bmOut;
	}
	//	palettes
	private void loadCommonColours00(){
		// Sets every screen paint with explicit values rather than deriving them through
		// loadCommon, so its screen paints do not follow its background or board paints.
		startscreenbackground.setARGB(255, 239, 240, 225);
		playgamebackground.setARGB(255, 215, 217, 176);
		// wScreen / 10 is integer division, so a 725-pixel width gives 72, not 72.5.
		playgametext.setTextSize(wScreen/10);
		playgametext.setTextAlign(Paint.Align.CENTER);
		playgametext.setTypeface(Typeface.DEFAULT_BOLD);
		playgametext.setARGB(205, 41, 81, 88);
		moregamesbackground.setARGB(255, 215, 217, 176);
		moregamestext.setARGB(205, 41, 81, 88);
		moregamestext.setTextSize(wScreen/10);
		moregamestext.setTextAlign(Paint.Align.CENTER);
		moregamestext.setTypeface(Typeface.DEFAULT_BOLD);
		howtoplaybackground.setARGB(255, 215, 217, 176);
		howtoplaytext.setARGB(205, 41, 81, 88);
		howtoplaytext.setTextSize(wScreen/10);
		howtoplaytext.setTextAlign(Paint.Align.CENTER);
		howtoplaytext.setTypeface(Typeface.DEFAULT_BOLD);
		// Copied after howtoplaytext's size, alignment and typeface are set so the icons take all
		// of them; Paint.set copies values, so later changes to howtoplaytext do not reach it.
		colourIconButtons.set(howtoplaytext);
		levelscreenbackground.setARGB(255, 239, 240, 225);
		levelstitlebackground.setARGB(255, 215, 217, 176);
		levelstitletext.setARGB(205, 41, 81, 88);
		levelstitletext.setTextSize(wScreen/10);
		levelstitletext.setTextAlign(Paint.Align.CENTER);
		levelstitletext.setTypeface(Typeface.DEFAULT_BOLD);
		levelsbackground.setARGB(255, 215, 217, 176);
		levelstext.setARGB(205, 41, 81, 88);
		levelstext.setTextSize(wScreen/10);
		levelstext.setTextAlign(Paint.Align.CENTER);
		levelstext.setTypeface(Typeface.DEFAULT_BOLD);
		publishscoresbackground.setARGB(255, 215, 217, 176);
		publishscorestext.setARGB(205, 41, 81, 88);
		publishscorestext.setTextSize(wScreen/10);
		publishscorestext.setTextAlign(Paint.Align.CENTER);
		publishscorestext.setTypeface(Typeface.DEFAULT_BOLD);

		background.setARGB(255, 239, 240, 225);
		boardColour.setARGB(255, 215, 217, 176);
		tilecolour.setARGB(255, 218, 200, 146);
		
		hightilecolour.setARGB(255, 236, 137, 108);
		hightilecolour.setARGB(255, 75, 106, 85);
		// Each stroke paint needs STROKE style as well as a width; the default FILL style would
		// paint shapes solid.
		colour1.setARGB(255, 61, 124, 121);
		colour1.setStrokeWidth(thPath);
		colour1.setStyle(Style.STROKE);
		colour2.setARGB(255,204,124,45);
		colour2.setStrokeWidth(thPath);
		colour2.setStyle(Style.STROKE);
		colour3.setARGB(255, 112, 137, 108);
		colour3.setStrokeWidth(thPath);
		colour3.setStyle(Style.STROKE);
		deactive.setColor(Color.LTGRAY);
		deactive.setAlpha(200);
		// The alpha of 205 of 255 makes this text about 80 percent opaque, letting the board show
		// faintly through it.
		gameOverColour.setARGB(205, 41, 81, 88);
		gameOverColour.setTextSize(wScreen/10);
		gameOverColour.setTextAlign(Paint.Align.CENTER);
		gameOverColour.setTypeface(Typeface.DEFAULT_BOLD);
		scoreColour.setARGB(205, 41, 81, 88);
		scoreColour.setTextAlign(Paint.Align.CENTER);
		// Score text is wScreen / 16; with wScreen 100 that is 6, against 10 for titles and 4 for
		// the time text below.
		scoreColour.setTextSize(wScreen/16);
		scoreColour.setTypeface(Typeface.DEFAULT_BOLD);
		scorebackground.setARGB(255, 215, 217, 176);
		timeColour.setARGB(205, 41, 81, 88);
		timeColour.setTextAlign(Paint.Align.CENTER);
		timeColour.setTextSize(wScreen/24);
		timeColour.setTypeface(Typeface.DEFAULT_BOLD);
		timebackground.setARGB(255, 215, 217, 176);
		extrapoints.setARGB(205, 41, 81, 88);
		extrapoints.setTextAlign(Paint.Align.CENTER);
		extrapoints.setTextSize(wScreen/24);
		extrapoints.setTypeface(Typeface.DEFAULT_BOLD);
		extratime.setARGB(205, 41, 81, 88);
		extratime.setTextAlign(Paint.Align.CENTER);
		extratime.setTextSize(wScreen/24);
		extratime.setTypeface(Typeface.DEFAULT_BOLD);
		// The copy is taken first and the alpha applied after it, because Paint.set would
		// otherwise replace the 200 with background's 255.
		buttonsbackgroud.set(background);
		buttonsbackgroud.setAlpha(200);
		colourplaybutton.set(playgamebackground);
		coloursharebutton.set(playgamebackground);
		colourscorebutton.set(publishscoresbackground);
		colourlevelsbutton.set(levelsbackground);
		colourratebutton.set(playgamebackground);
		textBlak.setARGB(205, 41, 81, 88);
		textBlak.setTextSize(wScreen/20);
		textBlak.setTextAlign(Paint.Align.CENTER);
		// textBlak must be complete before these copies, since Paint.set copies its current state,
		// text size included.
		paddleColour.set(textBlak);
		ballColour.set(textBlak);
		flame1.set(textBlak);
		white.setColor(Color.WHITE);
		white.setTextSize(wScreen/20);
		white.setTextAlign(Paint.Align.CENTER);
		colourFinger.setColor(Color.GREEN);
		colourFinger.setStrokeWidth(10);
			
	}
	/**
	 * Scheme used by setPalette(4). Like every scheme setPalette reaches, it sets only the base
	 * paints and leaves the rest to loadCommon.
	 */
	private void loadCommonColours02(){
		background.setARGB(255, 236,200,70);
		background.setARGB(255, 241,225,200);
		boardColour.setARGB(255, 214,219,181);
		playgametext.setARGB(205, 41,81,88);
		playgametext.setTextSize(wScreen/10);
		playgametext.setTextAlign(Paint.Align.CENTER);
		playgametext.setTypeface(Typeface.DEFAULT_BOLD);
		tilecolour.setARGB(255, 222,202,148);
		hightilecolour.setARGB(255, 236, 137, 108);
		colour1.setARGB(255, 61, 124, 121);
		colour1.setARGB(255,204,124,45);
		colour1.setStrokeWidth(thPath);
		colour1.setStyle(Style.STROKE);
		colour2.setARGB(255,204,124,45);
		colour2.setARGB(255, 61, 124, 121);
		colour2.setStrokeWidth(thPath);
		colour2.setStyle(Style.STROKE);
		// Copied after playgametext's text attributes are set, so the icons get its colour, size,
		// centring and bold typeface.
		colourIconButtons.set(playgametext);
		colour3.setARGB(255, 112, 137, 108);
		colour3.setStrokeWidth(thPath);
		colour3.setStyle(Style.STROKE);
		deactive.setColor(Color.LTGRAY);
		deactive.setAlpha(200);
		colourFinger.setColor(Color.GREEN);
		colourFinger.setARGB(255, 236, 137, 108);
		colourFinger.setStrokeWidth(10);
		colourFinger.setStyle(Style.FILL);
		// Must run last: loadCommon copies background, boardColour and playgametext as they are at
		// this moment, so a base paint changed after this call would not reach the derived paints.
		loadCommon();	
	}
	/**
	 * Derives the screen, HUD and button paints from the three base paints the calling scheme has
	 * just set. Text paints copy playgametext and then get their own sizes, so they share its
	 * colour and alpha in every scheme.
	 */
	private void loadCommon(){
		startscreenbackground.set(background);
		playgamebackground.set(boardColour);
		moregamesbackground.set(boardColour);
		// Re-applying size, alignment and typeface after the copy fixes them at these values
		// whatever the scheme put on playgametext.
		moregamestext.set(playgametext);
		moregamestext.setTextSize(wScreen/10);
		moregamestext.setTextAlign(Paint.Align.CENTER);
		moregamestext.setTypeface(Typeface.DEFAULT_BOLD);
		howtoplaybackground.set(boardColour);
		howtoplaytext.set(playgametext);
		howtoplaytext.setTextSize(wScreen/10);
		howtoplaytext.setTextAlign(Paint.Align.CENTER);
		howtoplaytext.setTypeface(Typeface.DEFAULT_BOLD);
		// The level screens copy background while the game, more-games, how-to-play and
		// publish-scores screens copy boardColour.
		levelstitlebackground.set(background);
		levelstitletext.set(playgametext);
		levelstitletext.setTextSize(wScreen/10);
		levelstitletext.setTextAlign(Paint.Align.CENTER);
		levelstitletext.setTypeface(Typeface.DEFAULT_BOLD);
		levelsbackground.set(background);
		levelstext.set(playgametext);
		levelstext.setTextSize(wScreen/10);
		levelstext.setTextAlign(Paint.Align.CENTER);
		levelstext.setTypeface(Typeface.DEFAULT_BOLD);
		publishscoresbackground.set(boardColour);
		publishscorestext.set(playgametext);
		publishscorestext.setTextSize(wScreen/10);
		publishscorestext.setTextAlign(Paint.Align.CENTER);
		publishscorestext.setTypeface(Typeface.DEFAULT_BOLD);

		gameOverColour.set(playgametext);
		gameOverColour.setTextSize(wScreen/10);
		gameOverColour.setTextAlign(Paint.Align.CENTER);
		gameOverColour.setTypeface(Typeface.DEFAULT_BOLD);
		// Score text uses wScreen / 16 against 10 for titles; with wScreen 1080 that is 67 pixels
		// against 108.
		scoreColour.set(playgametext);
		scoreColour.setTextAlign(Paint.Align.CENTER);
		scoreColour.setTextSize(wScreen/16);
		scoreColour.setTypeface(Typeface.DEFAULT_BOLD);
		scorebackground.set(background);
		// Time and bonus text share the smallest size, wScreen / 24, which is 45 pixels at a width
		// of 1080.
		timeColour.set(playgametext);
		timeColour.setTextAlign(Paint.Align.CENTER);
		timeColour.setTextSize(wScreen/24);
		timeColour.setTypeface(Typeface.DEFAULT_BOLD);
		timebackground.set(background);
		extrapoints.set(playgametext);
		extrapoints.setTextAlign(Paint.Align.CENTER);
		extrapoints.setTextSize(wScreen/24);
		extrapoints.setTypeface(Typeface.DEFAULT_BOLD);
		extratime.set(playgametext);
		extratime.setTextAlign(Paint.Align.CENTER);
		extratime.setTextSize(wScreen/24);
		extratime.setTypeface(Typeface.DEFAULT_BOLD);
		buttonsbackgroud.set(background);
		// All button paints copy playgametext, so in these schemes buttons take the text colour,
		// not a background colour.
		colourplaybutton.set(playgametext);
		coloursharebutton.set(playgametext);
		colourscorebutton.set(playgametext);
		colourlevelsbutton.set(playgametext);
		colourratebutton.set(playgametext);
		// textBlak takes playgametext's colour, so in these schemes it is not black; its size of
		// wScreen / 20 gives 36 pixels at a width of 720.
		textBlak.set(playgametext);
		textBlak.setTextSize(wScreen/20);
		textBlak.setTextAlign(Paint.Align.CENTER);
		// Paddle, ball and flame paints copy textBlak after its size and alignment are set, so all
		// three draw in the scheme's text colour.
		paddleColour.set(textBlak);
		ballColour.set(textBlak);
		flame1.set(textBlak);
		// white keeps the same colour in every scheme; only its text size follows wScreen.
		white.setColor(Color.WHITE);
		white.setTextSize(wScreen/20);
		white.setTextAlign(Paint.Align.CENTER);
	}
	/**
	 * Scheme used by setPalette(9).
	 */
	private void loadCommonColours07(){
		background.setARGB(255,172,230,255);
		boardColour.setARGB(255,108,118,175);
		// This text alpha of 205 passes through loadCommon to every derived text and button paint,
		// so all of them are about 80 percent opaque in this scheme.
		playgametext.setARGB(205,27,5,91);
		playgametext.setTextSize(wScreen/10);
		playgametext.setTextAlign(Paint.Align.CENTER);
		playgametext.setTypeface(Typeface.DEFAULT_BOLD);
		tilecolour.setARGB(255,56,190,208);
		hightilecolour.setARGB(255,22,53,61);
		colour1.setARGB(255,50,47,182);
		colour1.setARGB(255,136,28,31);
		colour1.setStrokeWidth(thPath);
		colour1.setStyle(Style.STROKE);
		colour2.setARGB(255,136,28,31);
		colour2.setARGB(255,50,47,182);
		colour2.setStrokeWidth(thPath);
		colour2.setStyle(Style.STROKE);
		colour3.setARGB(255, 112, 137, 108);
		colour3.setStrokeWidth(thPath);
		colour3.setStyle(Style.STROKE);
		colourIconButtons.set(playgametext);
		deactive.setColor(Color.LTGRAY);
		deactive.setAlpha(200);
		colourFinger.setColor(Color.GREEN);
		colourFinger.setARGB(255, 250, 220, 219);
		colourFinger.setStrokeWidth(10);
		colourFinger.setStyle(Style.FILL);
		loadCommon();	
	}
	/**
	 * Scheme used by setPalette(5); unlike most schemes, its colour3 differs from the 255, 67, 55
	 * red used by schemes 6, 1, 8, 10, 2, 13, 3 and 14.
	 */
	private void loadCommonColours03(){
		background.setARGB(255,241,225,200);
		boardColour.setARGB(255,208,167,105);
		playgametext.setARGB(205,25,26,48);
		playgametext.setTextSize(wScreen/10);
		playgametext.setTextAlign(Paint.Align.CENTER);
		playgametext.setTypeface(Typeface.DEFAULT_BOLD);
		tilecolour.setARGB(255,163,109,70);
		hightilecolour.setARGB(255,198, 167, 47);
		colour1.setARGB(255, 81,35,4);
		colour1.setStrokeWidth(thPath);
		colour1.setStyle(Style.STROKE);
		colour2.setARGB(255, 178,139,14);
		colour2.setStrokeWidth(thPath);
		colour2.setStyle(Style.STROKE);
		colour3.setARGB(255, 214,67,55);
		colour3.setStrokeWidth(thPath);
		colour3.setStyle(Style.STROKE);
		colourIconButtons.set(playgametext);
		deactive.setColor(Color.LTGRAY);
		deactive.setAlpha(200);
		colourFinger.setColor(Color.GREEN);
		colourFinger.setARGB(255, 250, 220, 219);
		colourFinger.setStrokeWidth(10);
		colourFinger.setStyle(Style.FILL);
		loadCommon();		
	}
	/**
	 * Scheme used by setPalette(12).
	 */
	private void loadCommonColours04(){
		background.setARGB(255, 90, 243, 255);
		boardColour.setARGB(255,255,243,90);
		playgametext.setARGB(205,50,47,182);
		playgametext.setTextSize(wScreen/10);
		playgametext.setTextAlign(Paint.Align.CENTER);
		playgametext.setTypeface(Typeface.DEFAULT_BOLD);
		tilecolour.setARGB(255,152, 238, 255);
		hightilecolour.setARGB(255,255, 104, 146);
		colour1.setARGB(255,255,57,4);
		colour1.setStrokeWidth(thPath);
		colour1.setStyle(Style.STROKE);
		colour2.setARGB(255,50,47,182);
		colour2.setStrokeWidth(thPath);
		colour2.setStyle(Style.STROKE);
		colour3.setARGB(255, 214,67,55);
		colour3.setStrokeWidth(thPath);
		colour3.setStyle(Style.STROKE);
		colourIconButtons.set(playgametext);
		deactive.setColor(Color.LTGRAY);
		deactive.setAlpha(200);
		colourFinger.setColor(Color.GREEN);
		colourFinger.setARGB(255, 250, 220, 219);
		colourFinger.setStrokeWidth(10);
		colourFinger.setStyle(Style.FILL);
		loadCommon();		
	}
	/**
	 * Scheme used by setPalette(7).
	 */
	private void loadCommonColours05(){
		background.setARGB(255, 82, 0, 231);
		boardColour.setARGB(255,176,209,255);
		playgametext.setARGB(205,0,51,77);
		playgametext.setTextSize(wScreen/10);
		playgametext.setTextAlign(Paint.Align.CENTER);
		playgametext.setTypeface(Typeface.DEFAULT_BOLD);
		tilecolour.setARGB(255,152, 238, 255);
		hightilecolour.setARGB(255,0, 180, 243);
		colour1.setARGB(255,72,231,0);
		colour1.setARGB(255,255,192,18);
		colour1.setStrokeWidth(thPath);
		colour1.setStyle(Style.STROKE);
		colour2.setARGB(255,255,192,18);
		colour2.setARGB(255,72,231,0);
		colour2.setStrokeWidth(thPath);
		colour2.setStyle(Style.STROKE);
		colour3.setARGB(255, 214,67,55);
		colour3.setStrokeWidth(thPath);
		colour3.setStyle(Style.STROKE);
		colourIconButtons.set(playgametext);
		deactive.setColor(Color.LTGRAY);
		deactive.setAlpha(200);
		colourFinger.setColor(Color.GREEN);
		colourFinger.setARGB(255, 250, 220, 219);
		colourFinger.setStrokeWidth(10);
		colourFinger.setStyle(Style.FILL);
		loadCommon();	
	}
	/**
	 * Scheme used by setPalette(11).
	 */
	private void loadCommonColours06(){
		background.setARGB(255,255,199,133);
		boardColour.setARGB(255,176,209,255);
		playgametext.setARGB(205,0,51,77);
		playgametext.setTextSize(wScreen/10);
		playgametext.setTextAlign(Paint.Align.CENTER);
		playgametext.setTypeface(Typeface.DEFAULT_BOLD);
		tilecolour.setARGB(255,0, 180, 243);
		hightilecolour.setARGB(255,152, 238, 255);
		colour1.setARGB(255,129,255,162);
		colour1.setStrokeWidth(thPath);
		colour1.setStyle(Style.STROKE);
		colour2.setARGB(255,255,213,176);
		colour2.setStrokeWidth(thPath);
		colour2.setStyle(Style.STROKE);
		colour3.setARGB(255, 255,67,55);
		colour3.setStrokeWidth(thPath);
		colour3.setStyle(Style.STROKE);
		colourIconButtons.set(playgametext);
		// Icons here copy colour2, so they take its light orange together with STROKE style and
		// thPath width.
		colourIconButtons.set(colour2);
		deactive.setColor(Color.LTGRAY);
		deactive.setAlpha(200);
		colourFinger.setColor(Color.GREEN);
		colourFinger.setARGB(255, 250, 220, 219);
		colourFinger.setStrokeWidth(10);
		colourFinger.setStyle(Style.FILL);
		loadCommon();	
	}
	/**
	 * Scheme used by setPalette(1) and by any number outside 1 to 14, so the two constructors fall
	 * back to it.
	 */
	private void loadCommonColours01(){
		background.setARGB(255, 83,119,122);
		boardColour.setARGB(255,176,209,255);
		boardColour.setARGB(255,150,177,177);
		playgametext.setARGB(205,84,36,55);
		playgametext.setTextSize(wScreen/10);
		playgametext.setTextAlign(Paint.Align.CENTER);
		playgametext.setTypeface(Typeface.DEFAULT_BOLD);
		tilecolour.setARGB(255,236, 208, 120);
		hightilecolour.setARGB(255, 84,36,55);
		colour1.setARGB(255,192,41,66);
		colour1.setStrokeWidth(thPath);
		colour1.setStyle(Style.STROKE);
		colour2.setARGB(255,83,119,122);
		colour2.setStrokeWidth(thPath);
		colour2.setStyle(Style.STROKE);
		colour3.setARGB(255, 255,67,55);
		colour3.setStrokeWidth(thPath);
		colour3.setStyle(Style.STROKE);
		colourIconButtons.set(playgametext);
		// Icons copy colour1's stroke style and width and then get their own RGB; because
		// Paint.set copied colour1, changing the icon colour leaves colour1 as it was.
		colourIconButtons.set(colour1);
		colourIconButtons.setARGB(255, 217,91,67);
		deactive.setColor(Color.LTGRAY);
		deactive.setAlpha(200);
		colourFinger.setColor(Color.GREEN);
		colourFinger.setARGB(255, 250, 220, 219);
		colourFinger.setStrokeWidth(10);
		colourFinger.setStyle(Style.FILL);
		loadCommon();	
	}
	/**
	 * Scheme used by setPalette(8).
	 */
	private void loadCommonColours09(){
		background.setARGB(255, 62, 96, 111);
		boardColour.setARGB(255,252,255,245);
		playgametext.setARGB(205,145,170,157);
		playgametext.setTextSize(wScreen/10);
		playgametext.setTextAlign(Paint.Align.CENTER);
		playgametext.setTypeface(Typeface.DEFAULT_BOLD);
		tilecolour.setARGB(255,209, 219,189);
		hightilecolour.setARGB(255, 61, 96, 111);
		colour1.setARGB(255,25,52,65);
		colour1.setStrokeWidth(thPath);
		colour1.setStyle(Style.STROKE);
		colour2.setARGB(255,145,170,157);
		colour2.setStrokeWidth(thPath);
		colour2.setStyle(Style.STROKE);
		colour3.setARGB(255, 255,67,55);
		colour3.setStrokeWidth(thPath);
		colour3.setStyle(Style.STROKE);
		colourIconButtons.set(playgametext);
		colourIconButtons.set(colour1);
		deactive.setColor(Color.LTGRAY);
		deactive.setAlpha(200);
		colourFinger.setColor(Color.GREEN);
		colourFinger.setARGB(255, 250, 220, 219);
		colourFinger.setStrokeWidth(10);
		colourFinger.setStyle(Style.FILL);
		loadCommon();	
	}
	/**
	 * Scheme used by setPalette(6); colour1 repeats playgametext's RGB here, so strokes and text
	 * share one hue.
	 */
	private void loadCommonColours08(){
		background.setARGB(255, 249,205,173);
		boardColour.setARGB(255,200,200,169);
		playgametext.setARGB(205,254,67,101);
		playgametext.setTextSize(wScreen/10);
		playgametext.setTextAlign(Paint.Align.CENTER);
		playgametext.setTypeface(Typeface.DEFAULT_BOLD);
		tilecolour.setARGB(255,252,157,154);
		hightilecolour.setARGB(255, 230, 77, 98);
		colour1.setARGB(255,254,67,101);
		colour1.setStrokeWidth(thPath);
		colour1.setStyle(Style.STROKE);
		colour2.setARGB(255,131,175,155);
		colour2.setStrokeWidth(thPath);
		colour2.setStyle(Style.STROKE);
		colour3.setARGB(255, 255,67,55);
		colour3.setStrokeWidth(thPath);
		colour3.setStyle(Style.STROKE);
		colourIconButtons.set(playgametext);
		colourIconButtons.set(colour1);
		deactive.setColor(Color.LTGRAY);
		deactive.setAlpha(200);
		colourFinger.setColor(Color.GREEN);
		colourFinger.setARGB(255, 250, 220, 219);
		colourFinger.setStrokeWidth(10);
		colourFinger.setStyle(Style.FILL);
		loadCommon();	
	}
	/**
	 * Scheme used by setPalette(10); tilecolour repeats the background RGB, and the base text
	 * alpha is 255, so derived text is fully opaque from this scheme through scheme 14.
	 */
	private void loadCommonColours10(){
		background.setARGB(255, 237, 185, 46);
		boardColour.setARGB(255,163,169,72);
		playgametext.setARGB(255,0,153,137);
		playgametext.setTextSize(wScreen/10);
		playgametext.setTextAlign(Paint.Align.CENTER);
		playgametext.setTypeface(Typeface.DEFAULT_BOLD);
		tilecolour.setARGB(255,237, 185, 46);
		hightilecolour.setARGB(255,255, 67,55);
		colour1.setARGB(255,206,24,54);
		colour1.setStrokeWidth(thPath);
		colour1.setStyle(Style.STROKE);
		colour2.setARGB(255,0,153,137);
		colour2.setStrokeWidth(thPath);
		colour2.setStyle(Style.STROKE);
		colour3.setARGB(255, 255,67,55);
		colour3.setStrokeWidth(thPath);
		colour3.setStyle(Style.STROKE);
		colourIconButtons.set(playgametext);
		colourIconButtons.set(colour1);
		deactive.setColor(Color.LTGRAY);
		deactive.setAlpha(200);
		colourFinger.setColor(Color.GREEN);
		colourFinger.setARGB(255, 250, 220, 219);
		colourFinger.setStrokeWidth(10);
		colourFinger.setStyle(Style.FILL);
		loadCommon();	
	}
	/**
	 * Scheme used by setPalette(2); colour2 repeats the background RGB.
	 */
	private void loadCommonColours11(){
		background.setARGB(255,23,70,120);
		boardColour.setARGB(255,237, 230, 200);
		playgametext.setARGB(255,175,147,97);
		playgametext.setTextSize(wScreen/10);
		playgametext.setTextAlign(Paint.Align.CENTER);
		playgametext.setTypeface(Typeface.DEFAULT_BOLD);
		tilecolour.setARGB(255,195,194,148);
		hightilecolour.setARGB(255,175,147,97);
		colour1.setARGB(255,235,52,64);
		colour1.setStrokeWidth(thPath);
		colour1.setStyle(Style.STROKE);
		colour2.setARGB(255,23,70,120);
		colour2.setStrokeWidth(thPath);
		colour2.setStyle(Style.STROKE);
		colour3.setARGB(255, 255,67,55);
		colour3.setStrokeWidth(thPath);
		colour3.setStyle(Style.STROKE);
		colourIconButtons.set(playgametext);
		colourIconButtons.set(colour1);
		deactive.setColor(Color.LTGRAY);
		deactive.setAlpha(200);
		colourFinger.setColor(Color.GREEN);
		colourFinger.setARGB(255, 250, 220, 219);
		colourFinger.setStrokeWidth(10);
		colourFinger.setStyle(Style.FILL);
		loadCommon();	
	}
	/**
	 * Scheme used by setPalette(13); hightilecolour repeats the background RGB and colour2 repeats
	 * playgametext's.
	 */
	private void loadCommonColours12(){
		background.setARGB(255,180,49,244);
		boardColour.setARGB(255,70,228,188);
		playgametext.setARGB(255,172,233,0);
		playgametext.setTextSize(wScreen/10);
		playgametext.setTextAlign(Paint.Align.CENTER);
		playgametext.setTypeface(Typeface.DEFAULT_BOLD);
		tilecolour.setARGB(255,204,55,194);
		hightilecolour.setARGB(255,180,49,244);
		colour1.setARGB(255,255,36,164);
		colour1.setStrokeWidth(thPath);
		colour1.setStyle(Style.STROKE);
		colour2.setARGB(255,172,233,0);
		colour2.setStrokeWidth(thPath);
		colour2.setStyle(Style.STROKE);
		colour3.setARGB(255, 255,67,55);
		colour3.setStrokeWidth(thPath);
		colour3.setStyle(Style.STROKE);
		colourIconButtons.set(playgametext);
		colourIconButtons.set(colour1);
		deactive.setColor(Color.LTGRAY);
		deactive.setAlpha(200);
		colourFinger.setColor(Color.GREEN);
		colourFinger.setARGB(255, 250, 220, 219);
		colourFinger.setStrokeWidth(10);
		colourFinger.setStyle(Style.FILL);
		loadCommon();	
	}
	/**
	 * Scheme used by setPalette(3); tilecolour repeats the background RGB and hightilecolour
	 * repeats playgametext's.
	 */
	private void loadCommonColours13(){
		background.setARGB(255,127,123,108);
		boardColour.setARGB(255,245,238,233);
		playgametext.setARGB(255,1,17,27);
		playgametext.setTextSize(wScreen/10);
		playgametext.setTextAlign(Paint.Align.CENTER);
		playgametext.setTypeface(Typeface.DEFAULT_BOLD);
		tilecolour.setARGB(255,127,123,108);
		hightilecolour.setARGB(255,1,17,27);
		colour1.setARGB(255,255,85,72);
		colour1.setStrokeWidth(thPath);
		colour1.setStyle(Style.STROKE);
		// colour2 is pure white in this scheme, drawn on a near-white board of 245, 238, 233.
		colour2.setARGB(255,255,255,255);
		colour2.setStrokeWidth(thPath);
		colour2.setStyle(Style.STROKE);
		colour3.setARGB(255, 255,67,55);
		colour3.setStrokeWidth(thPath);
		colour3.setStyle(Style.STROKE);
		colourIconButtons.set(playgametext);
		colourIconButtons.set(colour1);
		deactive.setColor(Color.LTGRAY);
		deactive.setAlpha(200);
		colourFinger.setColor(Color.GREEN);
		colourFinger.setARGB(255, 250, 220, 219);
		colourFinger.setStrokeWidth(10);
		colourFinger.setStyle(Style.FILL);
		loadCommon();	
	}
	/**
	 * Scheme used by setPalette(14); hightilecolour repeats the background RGB and colour2 repeats
	 * playgametext's.
	 */
	private void loadCommonColours14(){
		background.setARGB(255,99,47,83);
		boardColour.setARGB(255,161,197,171);
		playgametext.setARGB(255,244,221,81);
		playgametext.setTextSize(wScreen/10);
		playgametext.setTextAlign(Paint.Align.CENTER);
		playgametext.setTypeface(Typeface.DEFAULT_BOLD);
		tilecolour.setARGB(255,253,230,189);
		hightilecolour.setARGB(255,99,47,83);
		colour1.setARGB(255,209,30,72);
		colour1.setStrokeWidth(thPath);
		colour1.setStyle(Style.STROKE);
		colour2.setARGB(255,244,221,81);
		colour2.setStrokeWidth(thPath);
		colour2.setStyle(Style.STROKE);
		colour3.setARGB(255, 255,67,55);
		colour3.setStrokeWidth(thPath);
		colour3.setStyle(Style.STROKE);
		colourIconButtons.set(playgametext);
		colourIconButtons.set(colour1);
		deactive.setColor(Color.LTGRAY);
		deactive.setAlpha(200);
		colourFinger.setColor(Color.GREEN);
		colourFinger.setARGB(255, 250, 220, 219);
		colourFinger.setStrokeWidth(10);
		colourFinger.setStyle(Style.FILL);
		// Called last, as in every scheme setPalette reaches, after which setPalette still applies
		// its gray and warning-colour overrides.
		loadCommon();	
	}
}
