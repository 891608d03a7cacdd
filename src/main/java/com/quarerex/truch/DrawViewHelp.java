/*
 * Draws a nine-page how-to-play screen on an Android canvas and reports which of its three
 * navigation buttons a touch point falls in. onDraw paints the background, dispatches on the page
 * number to one page-drawing method, then draws the Prev, Skip and Next buttons and stores their
 * rectangles for the isButton checks. The page methods share one 8×8 tile array and a matching
 * active-flag array. A setTilesBoard method loads a layout into the top-left cells,
 * drawAssistant.drawBoard draws it, and the next load overwrites it, so each load must come right
 * before its draw. Pages 1 to 5 size everything from the view height and width on every draw,
 * while pages 6 to 9 size their shapes in fixed pixels.
 */
package com.quarerex.truch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * View that draws the how-to-play help pages and their navigation buttons.
 */
public class DrawViewHelp extends View {
	/**
	 * Resources of the constructing context, used for every string and for the icon bitmaps.
	 */
	private Resources res;
	/**
	 * Does the board, logo, level-info and text-fitting drawing; built with the palette in the
	 * customized constructor and without one in the default constructor.
	 */
	private DrawAssistant drawAssistant;
	/**
	 * Source of every Paint used in this view.
	 */
	private Paints paints;
	/**
	 * Text paint reassigned from paints.getGameOverColour() by onDraw and most page methods; its
	 * align and size are changed in place, so drawPageLevels, which doesn't reassign it, works
	 * with the paint drawTitle left behind.
	 */
	private Paint ptext;
	/**
	 * Layout height and width, refreshed at the start of each onDraw and read by every drawing
	 * method below.
	 */
	private int viewHeight;
	private int viewWidth;

	/**
	 * Hit rectangles for the three navigation buttons; empty until the first onDraw, then set
	 * again by drawNavigationButtons on each draw.
	 */
	private RectF buttomPrev = new RectF();
	private RectF buttomNext = new RectF();
	private RectF buttomSkip = new RectF();

	/**
	 * Palette index passed to Paints and DrawAssistant; stays 0 when the default constructor is
	 * used.
	 */
	private int palette;
	private int space;

	/**
	 * Edge length that resetTiles walks; noRows and noColumns copy it when the object is built, so
	 * a later change to boardSize doesn't reach them.
	 */
	private int boardSize = 3;
	private int noRows = boardSize;
	private int noColumns = noRows;

	// it has to be the max size possible and is used for activeTiles
	private int maxsize = 8;
	/**
	 * Shared tile grid; setTilesBasicBoard fills all 64 cells in the constructor, and the page
	 * layouts then overwrite only the top-left corner, leaving the other cells as they were.
	 */
	private Tile tile[][] = new Tile[maxsize][maxsize];

	/**
	 * Active flag per cell, indexed like tile and passed with it to drawBoard; cleared by
	 * setTilesBasicBoard and resetTiles and set cell by cell by the layout methods.
	 */
	private boolean active_tile[][] = new boolean[maxsize][maxsize];

	/**
	 * Scratch tile that holds one cell's type and position while drawPageMovements swaps or cycles
	 * cells, so no Tile is allocated during drawing.
	 */
	private Tile tempTile = new Tile();
	/**
	 * Reused on each onDraw to cover the whole layout area with the background paint.
	 */
	private Rect backgroundRect = new Rect();
	
	/**
	 * Current page, 1 to 9; drawPage draws nothing for other values, though the background and
	 * buttons are still drawn.
	 */
	private int page = 1;

	/**
	 * Default constructor
	 * 
	 * @param context
	 *            Context.
	 */
	public DrawViewHelp(Context context) {
		// Default setup: page 1, palette 0, and a DrawAssistant built without a palette.
		super(context);

		res = context.getResources();
		drawAssistant = new DrawAssistant();

		// Creates all 64 tiles before any layout method runs; the layout methods call setters on
		// existing cells and would throw a NullPointerException on a null one.
		setTilesBasicBoard(maxsize);

		// getHeight() and getWidth() still return 0 here because the view has not been laid out
		// yet, so Paints receives 0 for both.
		paints = new Paints(getHeight(), getWidth(), palette);
	}

	/**
	 * Customized constructor
	 * 
	 * @param context
	 *            Context.
	 */
	public DrawViewHelp(Context context, int page, int palette) {
		// Opens the help directly on the given page with the given palette, which reaches both
		// DrawAssistant and Paints.
		super(context);

		res = context.getResources();
		this.page = page;
		this.palette = palette;
		drawAssistant = new DrawAssistant(palette);

		paints = new Paints(getHeight(), getWidth(), palette);

		// The tiles are created after Paints here, the reverse of the default constructor; neither
		// step takes the other's result as input.
		setTilesBasicBoard(maxsize);
	}
	/**
	 * Only stores the number; the new page appears on the next onDraw.
	 */
	public void setPage(int page){
		this.page = page;
	}
	public int getPage(){
		return this.page;
	}

	/**
	 * Draw order matters: background first, then the page, then the buttons on top; the button
	 * rectangles are refreshed here for the next touch test.
	 */
	@Override
	public void onDraw(Canvas canvas) {

		// Assigned here so ptext is set before any page method reads it.
		ptext = paints.getGameOverColour();

		viewHeight = getHeight();
		viewWidth = getWidth();
		// Layout uses the values from getScreenDimensions, index 0 as height and 1 as width, and
		// not the raw view size.
		int scr[] = drawAssistant.getScreenDimensions(viewHeight, viewWidth);
		viewHeight = scr[0];
		viewWidth = scr[1];

		res.getString(R.string.copyright);		
		backgroundRect.set(0, 0, viewWidth, viewHeight);					

		canvas.drawRect(backgroundRect, paints.getBackground());

		drawPage(canvas);
		drawNavigationButtons(canvas);
	}

	private void drawPage(Canvas canvas) {
		// Pages 1 to 5 are the titled help pages that drawNavigationButtons gives Menu and End
		// labels at their ends; pages 6 to 9 draw fixed-size artwork.
		switch (page) {

		case 1:
			drawPageObjetive(canvas);
			break;
		case 2:
			drawPageBoard(canvas);
			break;
		case 3:
			drawPageMovements(canvas);
			break;
		case 4:
			drawPageLevels(canvas);
			break;
		case 5:
			drawPageScores(canvas);
			break;

		case 6:
			drawPageIcon(canvas);
			break;
		case 7:
			drawPageIcon2(canvas);
			break;
		case 8:
			drawPageTruchTitle(canvas);
			break;
		case 9:
			drawPageIconsAchivements(canvas);
			break;
		}
	}
	
	/**
	 * Same page-to-method mapping as drawPage, written as separate if tests; at most one test
	 * matches because page holds one value.
	 */
	private void drawPage_old(Canvas canvas) {

		if (page == 1)
			drawPageObjetive(canvas);
		
		if (page == 2)
			drawPageBoard(canvas);

		if (page == 3)
			drawPageMovements(canvas);
		
		if (page == 4)
			drawPageLevels(canvas);

		if (page == 5)
			drawPageScores(canvas);
		
		if (page == 6)
			drawPageIcon(canvas);
		
		if (page == 7)
			drawPageIcon2(canvas);
		
		if (page == 8)
			drawPageTruchTitle(canvas);
		
		if (page == 9)
			drawPageIconsAchivements(canvas);
		
	}

	/**
	 * Draws four 4×4 example boards in a two-by-two grid, then three centred lines of text below
	 * them.
	 */
	private void drawPageObjetive(Canvas canvas) {

		drawTitle(canvas);

		ptext = paints.getGameOverColour();
		ptext.setTextAlign(Paint.Align.CENTER);
		ptext.setTextSize(viewHeight / 12);

		int bsize = 4;
		int xstart = viewWidth / 4;
		int ystart = (int) (viewHeight / 3.5);
		int side = (int) (viewWidth / 2.2);
		// Trims side down until it is a multiple of 2*bsize, so side/bsize and side/(2*bsize) are
		// whole numbers; a width of 1080 gives 490, trimmed to 488.
		while ((side % (2 * bsize)) != 0)
			side--;

		// All four layouts share the tile arrays, so each is loaded just before its drawBoard
		// call; at 1080×1920 the boards are centred at (270,548), (810,548), (270,1088) and
		// (810,1088).
		setTilesBoard4_objective_2(bsize);
		drawAssistant.drawBoard(canvas, xstart, ystart, side, bsize, tile, active_tile);		

		setTilesBoard4_objective_1(bsize);
		xstart += viewWidth / 2;
		ystart *= 1;
		drawAssistant.drawBoard(canvas, xstart, ystart, side, bsize, tile, active_tile);		

		setTilesBoard4_objective_3(bsize);
		xstart -= viewWidth / 2;
		// The row step uses viewWidth/2, the same as the column step, so rows and columns are
		// equally spaced whatever the height.
		ystart += viewWidth / 2;
		drawAssistant.drawBoard(canvas, xstart, ystart, side, bsize, tile, active_tile);		

		setTilesBoard4_objective_4(bsize);
		xstart += viewWidth / 2;
		ystart *= 1;
		drawAssistant.drawBoard(canvas, xstart, ystart, side, bsize, tile, active_tile);		

		// Saves the size so it can be put back at the end, after the text has been drawn at
		// side/10.
		float textSize = ptext.getTextSize();
		ptext.setTextSize(side / 10);
		xstart = viewWidth / 2;
		ystart += (int) (side / 1.5);
		String text;
		text = res.getString(R.string.HowToPlayObjetiveWording1);
		canvas.drawText(text, xstart, ystart + ptext.getTextSize() / 2, ptext);
		xstart = viewWidth / 2;
		ystart += (int) (ptext.getTextSize() * 1.1);
		text = res.getString(R.string.HowToPlayObjetiveWording2);
		canvas.drawText(text, xstart, ystart + ptext.getTextSize() / 2, ptext);
		xstart = viewWidth / 2;
		ystart += (int) (ptext.getTextSize() * 1.1);
		text = res.getString(R.string.HowToPlayObjetiveWording3);
		canvas.drawText(text, xstart, ystart + ptext.getTextSize() / 2, ptext);
		
		ptext.setTextSize(textSize);
	}

	/**
	 * Draws one fully active 4×4 board in the middle with a label on each side, then ten lines of
	 * text below it.
	 */
	private void drawPageBoard(Canvas canvas) {

		drawTitle(canvas);

		ptext = paints.getGameOverColour();
		ptext.setTextAlign(Paint.Align.CENTER);
		ptext.setTextSize(viewHeight / 15);

		int bsize = 4;
		int xstart = viewWidth / 2;
		int ystart = (int) (viewHeight / 2.8);

		int side = (int) (viewWidth / 1.6);
		// With a width of 1080, 1080/1.6 = 675 is trimmed to 672, a multiple of 8.
		while ((side % (2 * bsize)) != 0)
			side--;


		setTilesBoard4_objective_4b(bsize);
		// Overrides the layout's active flags so all 16 cells are drawn active.
		for (int i = 0; i < bsize; i++)
			for (int j = 0; j < bsize; j++)
				active_tile[i][j] = true;

		drawAssistant.drawBoard(canvas, xstart, ystart, side, bsize, tile, active_tile);		

		// Labels are side/15 tall; the N label sits half a size above the top edge at ystart -
		// side/2, and the S label one size below the bottom edge.
		ptext.setTextSize(side / 15);
		canvas.drawText(res.getString(R.string.HowToPlayBoardConnectMesN),
				xstart, ystart - side / 2 - ptext.getTextSize() / 2, ptext);
		canvas.drawText(res.getString(R.string.HowToPlayBoardConnectMesS),
				xstart, ystart + side / 2 + ptext.getTextSize(), ptext);
		// The W and E labels reuse the N position under rotation: -90° about the board centre puts
		// it on the left, and the further 180° puts it on the right.
		canvas.rotate(-90f, xstart, ystart);
		//W label, drawn rotated
		canvas.drawText(res.getString(R.string.HowToPlayBoardConnectMesW),
				xstart, ystart - side / 2 - ptext.getTextSize() / 2, ptext);
		canvas.rotate(180f, xstart, ystart);
		//E label, drawn rotated
		canvas.drawText(res.getString(R.string.HowToPlayBoardConnectMesE),
				xstart, ystart - side / 2 - ptext.getTextSize() / 2, ptext);

		// Brings the total rotation back to zero; without it the paragraphs and the navigation
		// buttons drawn afterwards would be rotated too.
		canvas.rotate(-90f, xstart, ystart);
		
		//start placing more paragraphs in the text, adapting size
		ystart += side + (7 * ptext.getTextSize()) / 2;
		// Each line is drawn at ystart - side/2 - size/2, so after the jump above the first
		// baseline lands 3.5 label sizes, minus half the new size, below ystart + side/2; the text
		// is then shrunk to 8/9.
		ptext.setTextSize((ptext.getTextSize() * 8) / 9);
		canvas.drawText(res.getString(R.string.HowToPlayBoardWording1), xstart,
				ystart - side / 2 - ptext.getTextSize() / 2, ptext);
		// Steps of 1.2 sizes start a new group of lines and steps of 1.1 continue one; the
		// compound assignment casts the double sum back to int.
		ystart += 1.2 * ptext.getTextSize();
		canvas.drawText(res.getString(R.string.HowToPlayBoardWording2), xstart,
				ystart - side / 2 - ptext.getTextSize() / 2, ptext);
		ystart += 1.1 * ptext.getTextSize();
		canvas.drawText(res.getString(R.string.HowToPlayBoardWording2b), xstart,
				ystart - side / 2 - ptext.getTextSize() / 2, ptext);
		ystart += 1.2 * ptext.getTextSize();
		canvas.drawText(res.getString(R.string.HowToPlayBoardWording3), xstart,
				ystart - side / 2 - ptext.getTextSize() / 2, ptext);
		ystart += 1.1 * ptext.getTextSize();
		canvas.drawText(res.getString(R.string.HowToPlayBoardWording3b), xstart,
				ystart - side / 2 - ptext.getTextSize() / 2, ptext);
		ystart += 1.1 * ptext.getTextSize();
		canvas.drawText(res.getString(R.string.HowToPlayBoardWording3c), xstart,
				ystart - side / 2 - ptext.getTextSize() / 2, ptext);
		ystart += 1.2 * ptext.getTextSize();
		canvas.drawText(res.getString(R.string.HowToPlayBoardWording4), xstart,
				ystart - side / 2 - ptext.getTextSize() / 2, ptext);
		ystart += 1.1 * ptext.getTextSize();
		canvas.drawText(res.getString(R.string.HowToPlayBoardWording4b), xstart,
				ystart - side / 2 - ptext.getTextSize() / 2, ptext);
		ystart += 1.1 * ptext.getTextSize();
		canvas.drawText(res.getString(R.string.HowToPlayBoardWording5), xstart,
				ystart - side / 2 - ptext.getTextSize() / 2, ptext);
		ystart += 1.1 * ptext.getTextSize();
		canvas.drawText(res.getString(R.string.HowToPlayBoardWording6), xstart,
				ystart - side / 2 - ptext.getTextSize() / 2, ptext);

	}
	
	/**
	 * Draws two logos and a 2×2 board at fixed pixel sizes, centred only on the view's width; the
	 * first logo is 512 px, placed at y = 256 + 15 = 271.
	 */
	private void drawPageIcon(Canvas canvas) {
		ptext = paints.getGameOverColour();

		int bsize = 2;
		int xstart = viewWidth / 2;
		int ystart = (int) (viewHeight / 2.5);

		int side = (int) (viewWidth / 1.4);
		
		side = 512;
		ystart = (side/2)+15;
		drawAssistant.drawLogo(canvas, xstart, ystart, side);
		
		// The second row is at 512 + 256 + 15 + 30 = 813; the 500 px logo sits 100 px left of
		// centre, and the 128 px board and logo sit 400 px to its right.
		ystart = side + (side/2) + 15 + 30;
		side = 500;
		xstart = viewWidth/2;		
		xstart -= 100;
		
		drawAssistant.drawLogo(canvas, xstart, ystart, side);
		
		side = 128;
		xstart += 250+150;

		// Draws whatever the top-left 2×2 cells of tile and active_tile hold at this point, which
		// is the last layout loaded by a page drawn earlier, or the constructor's defaults.
		drawAssistant.drawBoard(canvas, xstart, ystart, side, bsize, tile, active_tile);		

		drawAssistant.drawLogo(canvas, xstart, ystart, side);
	}
	
	/**
	 * Draws a 512 px rounded square starting 15 px from the top, with eight short bars in two
	 * columns and one wide bar below them, all in the finger colour.
	 */
	private void drawPageIcon2(Canvas canvas) {
		ptext = paints.getGameOverColour();

		int xstart = viewWidth / 2;
		int ystart = (int) (viewHeight / 2.5);

		int side = (int) (viewWidth / 1.4);
		
		side = 512;
		ystart = (side/2)+15;
				
		RectF square = new RectF(xstart - side / 2, 15, xstart + side / 2,
				side + 15);
		int round = 42;
		canvas.drawRoundRect(square, round, round, paints.getBoardColour());
		
		
		
		// draw input Fingers
		int x, y;
		// Worked through with side 512: w = 85 and h = 25, so each bar is 170 by 50; yy starts at
		// 15 and gains w per row, giving rows at y = 100, 185, 270 and 355, with the two columns
		// at centre ± 128.
		int xx = xstart - side / 2 - side / 4;
		int yy = ystart - side / 2;
		int w = side / 6, h = side / 20;

		// This local space is 0 during the loop and side/4 for the last bar; it hides the field of
		// the same name.
		int space = 0;
		for (int k = 0; k < 4; k++) {
			yy += w;
			xx = xstart - side / 2 - side / 4;
			for (int i = 0; i < 2; i++) {
				xx += side / 2;
				x = xx;
				y = yy;
				RectF msquare = new RectF(x - w, y - h, x + w, y + h);
				canvas.drawRoundRect(msquare, 10, 10, paints.getColourFinger());
			}
		}
		xx = xstart;
		space = side / 4;
		// The wide bar is 102 px below the last row, at y = 457, and spans 2 × (85 + 128) = 426
		// px, centred on the view.
		yy += side / 5;
		RectF msquare = new RectF(xx - w - space, yy - h, xx + w + space, yy
				+ h);
		canvas.drawRoundRect(msquare, 10, 10, paints.getColourFinger());

	}
	/**
	 * Draws a rounded bar 512 px wide and 1000 px tall from the top of the view and writes the
	 * R.string.game text along it at 170 px.
	 */
	private void drawPageTruchTitle(Canvas canvas) {
		ptext = paints.getGameOverColour();

		int xstart = viewWidth / 2;
		int ystart = viewHeight / 2;

		int realSide = 512;
		int height = 1000;
		int round = 56;
		
		RectF square;
		xstart = viewWidth/2;
		ystart = height/2;
		ptext.setTextSize(170);

		square = new RectF(xstart - realSide / 2, 0, xstart + realSide / 2, height);
		canvas.drawRoundRect(square, round, round, paints.getBoardColour());

		// Rotating -90° about the bar's centre makes the text run upward along the bar, and the
		// +90° rotation after it restores the canvas for the buttons drawn next; the baseline sits
		// half a text size below that centre.
		canvas.rotate(-90, xstart, ystart);
		canvas.drawText(res.getString(R.string.game), xstart, ystart + ptext.getTextSize() / 2, ptext);
		canvas.rotate(90, xstart, ystart);
		
	}
	
	/**
	 * Covers the whole layout area in white, then draws a 512 px rounded square in the background
	 * paint with a 204 px logo in it, and a second row with a 500 px and a 116 px logo.
	 */
	private void drawPageIconsAchivements(Canvas canvas) {

		ptext = paints.getGameOverColour();

		int xstart = viewWidth / 2;
		int ystart = (int) (viewHeight / 2.5);

		int realSide = 512;
		int realSideA = 204;
		int realSideA2 = 116;
		int realSideB = 500;
		
		ystart = (realSide/2)+15;
		
		RectF bc = new RectF(0, 0, viewWidth, viewHeight);		
		canvas.drawRect(bc, paints.getWhite());
		
		RectF square;
		
		square = new RectF(xstart - realSide / 2, 15, xstart + realSide / 2,
				realSide + 15);
		int round = 42;
		canvas.drawRoundRect(square, round, round, paints.getBackground());
		
		// The small logo sits at (centre + 128, 143), the middle of the square's upper-right
		// quarter, because the square spans centre ± 256 across and 15 to 527 down.
		drawAssistant.drawLogo(canvas, xstart + (realSide / 4), (realSide / 4) + 15, realSideA);
		
		// The second row is at 512 + 271 + 30 = 813, the same height as the second row of
		// drawPageIcon.
		ystart = realSide + ystart + 30;
		xstart = viewWidth/2;		
		xstart -= 100;		
		drawAssistant.drawLogo(canvas, xstart, ystart, realSideB);		
		// Moves 500/2 + 150 = 400 px right, so the small logo lines up with the small board and
		// logo of drawPageIcon.
		xstart += realSideB/2+150;
		drawAssistant.drawLogo(canvas, xstart, ystart, realSideA2);
		
	}
	
			
				

	/**
	 * Draws three pairs of 3×3 boards, each pair a before and after of one move: rotating the
	 * centre tile, swapping it with its right neighbour, and sliding the middle row right by one.
	 */
	private void drawPageMovements(Canvas canvas) {

		drawTitle(canvas);

		ptext = paints.getGameOverColour();
		ptext.setTextAlign(Paint.Align.CENTER);
		ptext.setTextSize(viewHeight / 25);

		int bsize = 3;
		int xstart = viewWidth / 3;
		int ystart = (int) (viewHeight / 3.5);
		int side = (int) (viewWidth / 3.5);
		// With a width of 1080, 1080/3.5 = 308 is trimmed to 306, a multiple of 6.
		while ((side % (2 * bsize)) != 0)
			side--;


		// Boards are centred at x = viewWidth/3 and 2*viewWidth/3, with the pairs 1.3 sides apart
		// vertically; each caption is centred above its pair, a quarter text size above the board
		// top.
		setTilesBoard3_movements_1(bsize);
		drawAssistant.drawBoard(canvas, xstart, ystart, side, bsize, tile, active_tile);		
		int xposti = viewWidth / 2;
		int yposti = (int) (ystart - side / 2 - ptext.getTextSize() / 4);
		canvas.drawText(res.getString(R.string.HowToPlayMovementsRotation),
				xposti, yposti, ptext);
		// The finger paint's stroke width comes from side, so the dots and lines scale with the
		// boards.
		Paint pFinger = paints.getColourFinger();
		pFinger.setStrokeWidth(side / 30);
		// A dot on the centre tile marks the tap in the rotation example.
		canvas.drawCircle(xstart, ystart, side / 20, pFinger);

		// Advances the centre tile's position by one and wraps 3 back to 0, so positions run 0 to
		// 3; here 2 becomes 3 for the after board.
		int pos = tile[1][1].getPosition() + 1;
		if (pos > 3)
			pos = 0;
		tile[1][1].setPosition(pos);

		xstart += viewWidth / 3;
		ystart *= 1;
		drawAssistant.drawBoard(canvas, xstart, ystart, side, bsize, tile, active_tile);		

		// Reloads the layout to undo the rotation, then marks the right neighbour active next to
		// the centre.
		setTilesBoard3_movements_1(bsize);
		active_tile[1][2] = true;

		xstart -= viewWidth / 3;
		ystart += (int) (side * 1.3);
		drawAssistant.drawBoard(canvas, xstart, ystart, side, bsize, tile, active_tile);		
		
		// A dot at the centre, a line one third of a side to the right and a smaller dot at its
		// end show a drag from tile [1][1] to [1][2].
		canvas.drawCircle(xstart, ystart, side / 20, pFinger);
		canvas.drawLine(xstart, ystart, side / 3 + xstart, ystart, pFinger);
		canvas.drawCircle(side / 3 + xstart, ystart, side / 30, pFinger);

		// Swaps the type and position of [1][1] and [1][2] through tempTile; the fields are
		// copied, so each array cell keeps its own Tile object.
		tempTile.setType(tile[1][1].getType());
		tempTile.setPosition(tile[1][1].getPosition());
		tile[1][1].setType(tile[1][2].getType());
		tile[1][1].setPosition(tile[1][2].getPosition());
		tile[1][2].setType(tempTile.getType());
		tile[1][2].setPosition(tempTile.getPosition());

		xstart += viewWidth / 3;
		ystart *= 1;
		drawAssistant.drawBoard(canvas, xstart, ystart, side, bsize, tile, active_tile);		

		xposti = viewWidth / 2;
		yposti = (int) (ystart - side / 2 - ptext.getTextSize() / 4);
		canvas.drawText(res.getString(R.string.HowToPlayMovementsSwap), xposti, yposti,
				ptext);

		
		
		// A fresh layout again, with the whole middle row active for the slide example.
		setTilesBoard3_movements_1(bsize);
		active_tile[1][2] = true;
		active_tile[1][0] = true;

		xstart -= viewWidth / 3;
		ystart += (int) (side * 1.3);
		drawAssistant.drawBoard(canvas, xstart, ystart, side, bsize, tile, active_tile);		
		// The drag line runs from the left tile to the right tile, two thirds of a side.
		canvas.drawCircle(xstart - side / 3, ystart, side / 20, pFinger);
		canvas.drawLine(xstart - side / 3, ystart, side / 3 + xstart, ystart, pFinger);
		canvas.drawCircle(side / 3 + xstart, ystart, side / 30, pFinger);

		// Shifts the row right by one cell with wrap-around: old [1][0] goes to [1][1], old [1][1]
		// to [1][2] and old [1][2] to [1][0]; with this layout the (type, position) pairs (0,0),
		// (0,2), (1,1) become (1,1), (0,0), (0,2).
		tempTile.setType(tile[1][0].getType());
		tempTile.setPosition(tile[1][0].getPosition());
		tile[1][0].setType(tile[1][2].getType());
		tile[1][0].setPosition(tile[1][2].getPosition());
		tile[1][2].setType(tile[1][1].getType());
		tile[1][2].setPosition(tile[1][1].getPosition());
		tile[1][1].setType(tempTile.getType());
		tile[1][1].setPosition(tempTile.getPosition());

		xstart += viewWidth / 3;
		ystart *= 1;
		drawAssistant.drawBoard(canvas, xstart, ystart, side, bsize, tile, active_tile);		

		xposti = viewWidth / 2;
		yposti = (int) (ystart - side / 2 - ptext.getTextSize() / 4);
		canvas.drawText(res.getString(R.string.HowToPlayMovementsSlide), xposti,
				yposti, ptext);

	}

	/**
	 * Draws six lines of text, a full-width box with drawLevelsInfo output, and three smaller
	 * boxes, each labelled with a move name.
	 */
	private void drawPageLevels(Canvas canvas) {

		drawTitle(canvas);

		int xstart = viewWidth/ 2;
		int ystart = (viewHeight * 4) / 6; 

		int side = viewWidth / 8;
		int space = viewWidth / 16; 

		ptext.setTextSize(side);

		xstart = viewWidth / 2;
		// Replaces the starting y set above; every line is then drawn offset up by side/2 plus
		// half a text size.
		ystart = (viewHeight / 5);
		
		// The text size ends up as side/3, which is viewWidth/24; with a width of 1080, side is
		// 135 and the text 45.
		ptext.setTextSize(ptext.getTextSize() / 3);
		ystart += 1.1 * ptext.getTextSize();
		canvas.drawText(res.getString(R.string.HowToPlayLevelsWording1), xstart, ystart
				- side / 2 - ptext.getTextSize() / 2, ptext);
		ystart += 1.1 * ptext.getTextSize();
		canvas.drawText(res.getString(R.string.HowToPlayLevelsWording2), xstart, ystart
				- side / 2 - ptext.getTextSize() / 2, ptext);
		// The triple step leaves a blank gap between pairs of lines.
		ystart += 1.1 * ptext.getTextSize()*3;
		canvas.drawText(res.getString(R.string.HowToPlayLevelsWording3), xstart, ystart
				- side / 2 - ptext.getTextSize() / 2, ptext);
		ystart += 1.1 * ptext.getTextSize();
		canvas.drawText(res.getString(R.string.HowToPlayLevelsWording4), xstart, ystart
				- side / 2 - ptext.getTextSize() / 2, ptext);
		ystart += 1.1 * ptext.getTextSize()*3;
		canvas.drawText(res.getString(R.string.HowToPlayLevelsWording5), xstart, ystart
				- side / 2 - ptext.getTextSize() / 2, ptext);
		ystart += 1.1 * ptext.getTextSize();
		canvas.drawText(res.getString(R.string.HowToPlayLevelsWording6), xstart, ystart
				- side / 2 - ptext.getTextSize() / 2, ptext);
		ystart += ptext.getTextSize();
		
		// The full-width box spans from space to viewWidth - space, is side tall and is centred on
		// the current ystart; drawLevelsInfo gets its centre and one ninth of its width.
		RectF r = new RectF(space + 0, ystart - side / 2, viewWidth - space, side / 2 + ystart);
		canvas.drawRoundRect(r, side / 9, side / 9, paints.getBoardColour());
		drawAssistant.drawLevelsInfo(canvas, 5, (int) (r.left + r.right) / 2, (int) (r.top + r.bottom) / 2, (int) (r.right - r.left) / 9, true);
		
		// For the smaller rows side drops to two thirds (90 with a width of 1080); the first row
		// centre is two of those lower, and later rows are 1.2 sides apart.
		side = (side*2)/3;		
		ystart += (2 * side);
		ptext.setTextAlign(Paint.Align.LEFT);
		int boxIndent = 2;
		float labelIndent = 3f;
		// Boxes run from 2*space to viewWidth/2 + 2*space; the left-aligned labels start at
		// viewWidth/2 + 3*space, one space past the box edge.
		r = new RectF(boxIndent*space + 0, ystart - side / 2,viewWidth/2+ boxIndent*space, side / 2 + ystart);
		canvas.drawRoundRect(r, side / 9, side / 9, paints.getBoardColour());
		drawAssistant.drawLevelsInfo(canvas, 13, (int) (r.left + r.right) / 2, (int) (r.top + r.bottom) / 2, (int) (r.right - r.left) / 9, false);
		
		canvas.drawText(res.getString(R.string.HowToPlayMovementsRotation), viewWidth / 2+space*labelIndent, ystart + ptext.getTextSize() / 2, ptext);
		
		ystart += (int)(side * 1.2);
		r = new RectF(boxIndent*space + 0, ystart - side / 2,viewWidth/2+ boxIndent*space, side / 2 + ystart);
		canvas.drawRoundRect(r, side / 9, side / 9, paints.getBoardColour());
		drawAssistant.drawLevelsInfo(canvas, 9, (int) (r.left + r.right) / 2, (int) (r.top + r.bottom) / 2, (int) (r.right - r.left) / 9, false);
		canvas.drawText(res.getString(R.string.HowToPlayMovementsSwap), viewWidth / 2+space*labelIndent, ystart + ptext.getTextSize() / 2, ptext);
		
		ystart += (int)(side * 1.2);
		r = new RectF(boxIndent*space + 0, ystart - side / 2,viewWidth/2+ boxIndent*space, side / 2 + ystart);
		canvas.drawRoundRect(r, side / 9, side / 9, paints.getBoardColour());
		drawAssistant.drawLevelsInfo(canvas, 11, (int) (r.left + r.right) / 2, (int) (r.top + r.bottom) / 2, (int) (r.right - r.left) / 9, false);
		canvas.drawText(res.getString(R.string.HowToPlayMovementsSlide), viewWidth / 2+space*labelIndent, ystart + ptext.getTextSize() / 2, ptext);


	}

	/**
	 * Draws four wrapped paragraphs, seven icon buttons each with a description, and one line of
	 * text at the bottom.
	 */
	private void drawPageScores(Canvas canvas) {

		drawTitle(canvas);

		ptext = paints.getGameOverColour();
		ptext.setTextAlign(Paint.Align.CENTER);
		
		//Parameters
		int side = viewWidth / 8;
		int xstart2 = viewWidth / 2;
		int ystart2 = viewHeight / 6;
		
		float spacing = 1.05f;
		// Divides the paint's current size by three, so the result depends on the size the paint
		// from getGameOverColour already carries.
		ptext.setTextSize((ptext.getTextSize() / 3));
		
		// Wrapping bound for the paragraphs: 80% of the layout width and height, measured from the
		// top-left corner.
		Rect rectScreen = new Rect(0, 0, (viewWidth*8)/10, (viewHeight*8)/10);		
		ystart2 += spacing * ptext.getTextSize() * 2;
		// The y passed is offset up by side/2 plus half a text size, the same offset the other
		// pages use.
		int noLines = drawAssistant.drawMultilineText(res.getString(R.string.HowToPlayScoresWording1), xstart2, 
				(int) (ystart2 - side / 2 - ptext.getTextSize() / 2), ptext, canvas, rectScreen);
		// Each paragraph moves down noLines+1 line heights, where noLines is the value
		// drawMultilineText returned for the previous one.
		ystart2 += spacing * ptext.getTextSize() * (noLines+1);
		noLines = drawAssistant.drawMultilineText(res.getString(R.string.HowToPlayScoresWording2), xstart2, 
				(int) (ystart2 - side / 2 - ptext.getTextSize() / 2), ptext, canvas, rectScreen);
		ystart2 += spacing * ptext.getTextSize() * (noLines+1);
		noLines = drawAssistant.drawMultilineText(res.getString(R.string.HowToPlayScoresWording3), xstart2, 
				(int) (ystart2 - side / 2 - ptext.getTextSize() / 2), ptext, canvas, rectScreen);
		ystart2 += spacing * ptext.getTextSize() * (noLines+1);
		noLines = drawAssistant.drawMultilineText(res.getString(R.string.HowToPlayScoresWording4), xstart2, 
				(int) (ystart2 - side / 2 - ptext.getTextSize() / 2), ptext, canvas, rectScreen);
		// icon buttons with their descriptions
		side = viewWidth/15;
		int initSide = side;
		// The icon rows start noLines-2 line heights below the last paragraph's top.
		ystart2 += spacing * ptext.getTextSize() * (noLines-2); 
		Paint tilecolour = paints.getTilecolour();
		// Integer colour that every icon bitmap is recoloured to.
		int colourIcons = paints.getColourIconButtons().getColor();
		// Icons are inset side/9 on each edge of their tile; with a width of 1080, side is 72, the
		// inset 8 and the icon 56 px square.
		int toolSpace = side/9;		
		spacing = 1.1f;
		Rect r;				
		// Bound for the descriptions: from the right edge of the icon column to 90% of the width,
		// over the full height.
		r = new Rect(viewWidth/6+initSide, 0, viewWidth*9/10, viewHeight);
		RectF b;
		RectF bi;
		ptext.setTextAlign(Paint.Align.LEFT);
		Bitmap bitmap, mbitmap;
		// Each row draws a square tile at x = viewWidth/6, decodes and recolours its bitmap, draws
		// it scaled into the inset box (a null source rect takes the whole bitmap), and starts its
		// label 1.1 sides from the column's left edge with the baseline three quarters down the
		// tile.
		b = new RectF(viewWidth/6, ystart2, viewWidth/6+initSide, ystart2+side);
		canvas.drawRoundRect(b, side / 9, side / 9, tilecolour);
		bi = new RectF(b.left+toolSpace, b.top+toolSpace, b.right - toolSpace, b.bottom - toolSpace);
		bitmap = BitmapFactory.decodeResource(res, R.drawable.ic_action_play);
		mbitmap = paints.changeColor(bitmap, colourIcons);
		canvas.drawBitmap(mbitmap, null, bi, null);
		drawAssistant.drawAdjustText(res.getString(R.string.HowToPlayScoresWordingPlay), 
				viewWidth/6+(int) (side * spacing), ystart2+ (side * 3/4), ptext, canvas, r);

		// Rows are 1.1 sides apart, 79 px with a width of 1080; the compound assignment truncates
		// the float product.
		ystart2 += spacing * side;				
		b = new RectF(viewWidth/6, ystart2, viewWidth/6+initSide, ystart2+side);
		canvas.drawRoundRect(b, side / 9, side / 9, tilecolour);
		bi = new RectF(b.left+toolSpace, b.top+toolSpace, b.right - toolSpace, b.bottom - toolSpace);
		bitmap = BitmapFactory.decodeResource(res, R.drawable.ic_next_level);
		mbitmap = paints.changeColor(bitmap, colourIcons);
		canvas.drawBitmap(mbitmap, null, bi, null);
		drawAssistant.drawAdjustText(res.getString(R.string.HowToPlayScoresWordingNextLevel), 
				viewWidth/6+(int) (side * spacing), ystart2+ (side * 3/4), ptext, canvas, r);	

		ystart2 += spacing * side;		
		b = new RectF(viewWidth/6, ystart2, viewWidth/6+initSide, ystart2+side);
		canvas.drawRoundRect(b, side / 9, side / 9, tilecolour);
		bi = new RectF(b.left+toolSpace, b.top+toolSpace, b.right - toolSpace, b.bottom - toolSpace);
		bitmap = BitmapFactory.decodeResource(res, R.drawable.ic_action_important);
		mbitmap = paints.changeColor(bitmap, colourIcons);
		canvas.drawBitmap(mbitmap, null, bi, null);
		drawAssistant.drawAdjustText(res.getString(R.string.HowToPlayScoresWordingRate), 
				viewWidth/6+(int) (side * spacing), ystart2+ (side * 3/4), ptext, canvas, r);

		ystart2 += spacing * side;		
		b = new RectF(viewWidth/6, ystart2, viewWidth/6+initSide, ystart2+side);
		canvas.drawRoundRect(b, side / 9, side / 9, tilecolour);
		bi = new RectF(b.left+toolSpace, b.top+toolSpace, b.right - toolSpace, b.bottom - toolSpace);
		bitmap = BitmapFactory.decodeResource(res, R.drawable.ic_action_levels);
		mbitmap = paints.changeColor(bitmap, colourIcons);
		canvas.drawBitmap(mbitmap, null, bi, null);
		drawAssistant.drawAdjustText(res.getString(R.string.HowToPlayScoresWordingLevelScreen), 
				viewWidth/6+(int) (side * spacing), ystart2+ (side * 3/4), ptext, canvas, r);

		ystart2 += spacing * side;		
		b = new RectF(viewWidth/6, ystart2, viewWidth/6+initSide, ystart2+side);
		canvas.drawRoundRect(b, side / 9, side / 9, tilecolour);
		bi = new RectF(b.left+toolSpace, b.top+toolSpace, b.right - toolSpace, b.bottom - toolSpace);
		bitmap = BitmapFactory.decodeResource(res, R.drawable.games_leaderboards_white);
		mbitmap = paints.changeColor(bitmap, colourIcons);
		canvas.drawBitmap(mbitmap, null, bi, null);
		drawAssistant.drawAdjustText(res.getString(R.string.HowToPlayScoresWordingGoToHighScores), 
				viewWidth/6+(int) (side * spacing), ystart2+ (side * 3/4), ptext, canvas, r);

		ystart2 += spacing * side;		
		b = new RectF(viewWidth/6, ystart2, viewWidth/6+initSide, ystart2+side);
		canvas.drawRoundRect(b, side / 9, side / 9, tilecolour);
		bi = new RectF(b.left+toolSpace, b.top+toolSpace, b.right - toolSpace, b.bottom - toolSpace);
		bitmap = BitmapFactory.decodeResource(res, R.drawable.ic_action_good);
		mbitmap = paints.changeColor(bitmap, colourIcons);
		canvas.drawBitmap(mbitmap, null, bi, null);
		drawAssistant.drawAdjustText(res.getString(R.string.HowToPlayScoresWordingLikeInFB), 
				viewWidth/6+(int) (side * spacing), ystart2+ (side * 3/4), ptext, canvas, r);
		
		ystart2 += spacing * side;		
		b = new RectF(viewWidth/6, ystart2, viewWidth/6+initSide, ystart2+side);
		canvas.drawRoundRect(b, side / 9, side / 9, tilecolour);
		bi = new RectF(b.left+toolSpace, b.top+toolSpace, b.right - toolSpace, b.bottom - toolSpace);
		bitmap = BitmapFactory.decodeResource(res, R.drawable.ic_action_share);
		mbitmap = paints.changeColor(bitmap, colourIcons);
		canvas.drawBitmap(mbitmap, null, bi, null);
		drawAssistant.drawAdjustText(res.getString(R.string.HowToPlayScoresWordingShare), 
				viewWidth/6+(int) (side * spacing), ystart2+ (side * 3/4), ptext, canvas, r);
		
		
		
		ystart2 += spacing * side;
		// The bottom line is pinned at 15/16 of the height, the centre line of the navigation
		// buttons, and not placed after the icons.
		ystart2 = viewHeight*15/16;
		xstart2 = viewWidth/2;
		// Smaller, centred text for the bottom line, fitted into the same bound r used for the
		// descriptions.
		ptext.setTextSize(ptext.getTextSize()*.8f);
		ptext.setTextAlign(Paint.Align.CENTER);

		drawAssistant.drawAdjustText(res.getString(R.string.about), xstart2, ystart2, ptext, canvas, r);
		
	}

	/**
	 * Draws the title of the current page; pages 1 to 5 each have their own
	 * title.
	 * */
	private void drawTitle(Canvas canvas) {
		// Default title for page numbers outside 1 to 5; drawTitle is called only by the page
		// methods for pages 1 to 5.
		String pageTitle = "pending";
		ptext = paints.getGameOverColour();
		ptext.setTextAlign(Paint.Align.CENTER);
		// The title is viewHeight/12 tall and centred at y = viewHeight/10, with the whole layout
		// area as the fitting bound for drawAdjustText.
		ptext.setTextSize(viewHeight / 12);

		Rect r = new Rect(0, 0, viewWidth, viewHeight);

		if (page == 1)
			pageTitle = res.getString(R.string.HowToPlayObjetiveTitle);
		if (page == 2)
			pageTitle = res.getString(R.string.HowToPlayBoardTitle);
		if (page == 3)
			pageTitle = res.getString(R.string.HowToPlayMovementsTitle);
		if (page == 4)
			pageTitle = res.getString(R.string.HowToPlayLevelsTitle);
		if (page == 5)
			pageTitle = res.getString(R.string.HowToPlayScoresTitle);

		drawAssistant.drawAdjustText(pageTitle, viewWidth / 2, viewHeight / 10, ptext, canvas, r);

	}

	private void drawNavigationButtons(Canvas canvas) {

		// Three buttons, each a quarter of the width wide and a twentieth of the height tall,
		// centred at x = W/6, W/2 and 5W/6 on y = 15H/16; their centres are W/3 apart, so they
		// don't overlap. At 1080×1920 each is 270×96 px, and Prev spans x 45 to 315 and y 1752 to
		// 1848.
		int wbut = viewWidth / 4;
		int hbut = viewHeight / 20;
		int xbut = viewWidth / 6;
		int up_w = xbut - wbut / 2;
		int down_w = xbut + wbut / 2;
		int yCent = viewHeight * 15 / 16;
		int up_h = yCent - hbut / 2;
		int down_h = yCent + hbut / 2;
		ptext = paints.getGameOverColour();
		ptext.setTextAlign(Paint.Align.CENTER);
		// Prev button
		int ltext = hbut * 3 / 6;
		ptext.setTextSize(ltext);
		buttomPrev.set(up_w, up_h, down_w, down_h);
		canvas.drawRoundRect(buttomPrev, viewWidth / 40, viewWidth / 40, paints.getBoardColour());
		String next;
		next = res.getString(R.string.HowToPlayPrevious);
		// On the first page the left button reads Menu instead of Previous; the hit rectangle
		// stays the same.
		if (page == 1)
			next = res.getString(R.string.HowToPlayMenu);
		canvas.drawText(next, xbut, ltext / 2 + yCent, ptext);

		// Next button
		xbut = viewWidth * 5 / 6;
		up_w = xbut - wbut / 2;
		down_w = xbut + wbut / 2;
		up_h = yCent - hbut / 2;
		down_h = yCent + hbut / 2;
		buttomNext.set(up_w, up_h, down_w, down_h);
		canvas.drawRoundRect(buttomNext, viewWidth / 40, viewWidth / 40, paints.getBoardColour());
		next = res.getString(R.string.HowToPlayNext);
		// On page 5 the right button reads End instead of Next.
		if (page == 5)
			next = res.getString(R.string.HowToPlayEnd);
		canvas.drawText(next, xbut, ltext / 2 + yCent, ptext);

		String skip;
		// Skip button
		xbut = viewWidth / 2;
		up_w = xbut - wbut / 2;
		down_w = xbut + wbut / 2;
		up_h = yCent - hbut / 2;
		down_h = yCent + hbut / 2;
		// The Skip rectangle is set on every page, including page 5 where the button isn't drawn,
		// so isButtonSkip still reports touches in that area on page 5.
		buttomSkip.set(up_w, up_h, down_w, down_h);
		if (page != 5) {
			canvas.drawRoundRect(buttomSkip, viewWidth / 40, viewWidth / 40, paints.getBoardColour());
			skip = res.getString(R.string.HowToPlaySkip);
			canvas.drawText(skip, xbut, ltext / 2 + yCent, ptext);
		}
	}

	public boolean isButtonPrev(int[] coor) {
		// coor holds x at index 0 and y at index 1 in view coordinates; before the first onDraw
		// the rectangle is empty, so RectF.contains returns false.
		boolean out = false;

		if (buttomPrev.contains(coor[0], coor[1]))
			out = true;

		return out;
	}

	public boolean isButtonNext(int[] coor) {
		boolean out = false;

		// RectF.contains counts the left and top edges as inside and the right and bottom edges as
		// outside.
		if (buttomNext.contains(coor[0], coor[1]))
			out = true;

		return out;
	}

	public boolean isButtonSkip(int[] coor) {
		boolean out = false;

		// The button rectangles don't overlap, so at most one of the three checks is true for any
		// point.
		if (buttomSkip.contains(coor[0], coor[1]))
			out = true;
		return out;
	}

	/**
	 * Puts new Tile(0, 1) in every empty cell of the maxsize×maxsize grid and clears every active
	 * flag; tiles that already exist keep their type and position.
	 */
	private void setTilesBasicBoard(int maxsize) {
		int p, t;
		t = 0;
		p = 1;
		for (int i = 0; i < maxsize; i++) {
			for (int j = 0; j < maxsize; j++) {
				if (tile[i][j] == null)
					tile[i][j] = new Tile(t, p);
				active_tile[i][j] = false;
			}
		}
	}

	/**
	 * Layout for the top-right board of the objective page; it sets all 16 cells, so nothing from
	 * an earlier layout shows through. Row 0 is inactive, and rows 1 to 3 are active except [1][3]
	 * and [2][1].
	 */
	private void setTilesBoard4_objective_1(int bsize) {
		int p, t, i, j;

		i = 0;
		j = 0;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 0;
		j = 1;
		t = 0;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 0;
		j = 2;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 0;
		j = 3;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 1;
		j = 0;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 1;
		j = 1;
		t = 1;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 1;
		j = 2;
		t = 0;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 1;
		j = 3;
		t = 1;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 2;
		j = 0;
		t = 1;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 2;
		j = 1;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 2;
		j = 2;
		t = 0;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 2;
		j = 3;
		t = 0;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 3;
		j = 0;
		t = 0;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 3;
		j = 1;
		t = 1;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 3;
		j = 2;
		t = 1;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 3;
		j = 3;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;
	}

	private void setTilesBoard4_objective_2(int bsize) {

		// Layout for the top-left board of the objective page; only the block of rows 1 and 2,
		// columns 1 to 3, is active.
		int p, t, i, j;

		i = 0;
		j = 0;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 0;
		j = 1;
		t = 0;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 0;
		j = 2;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 0;
		j = 3;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 1;
		j = 0;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 1;
		j = 1;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 1;
		j = 2;
		t = 1;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 1;
		j = 3;
		t = 0;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 2;
		j = 0;
		t = 0;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 2;
		j = 1;
		t = 0;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 2;
		j = 2;
		t = 1;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 2;
		j = 3;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 3;
		j = 0;
		t = 0;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 3;
		j = 1;
		t = 1;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 3;
		j = 2;
		t = 1;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 3;
		j = 3;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

	}

	private void setTilesBoard4_objective_3(int bsize) {
		// Layout for the bottom-left board; the active cells are [0][1], [0][2], columns 0 to 2 of
		// rows 1 and 2, and [3][0], [3][1].
		int p, t, i, j;

		i = 0;
		j = 0;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 0;
		j = 1;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 0;
		j = 2;
		t = 0;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 0;
		j = 3;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 1;
		j = 0;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 1;
		j = 1;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 1;
		j = 2;
		t = 1;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 1;
		j = 3;
		t = 0;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 2;
		j = 0;
		t = 1;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 2;
		j = 1;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 2;
		j = 2;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 2;
		j = 3;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 3;
		j = 0;
		t = 0;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 3;
		j = 1;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 3;
		j = 2;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 3;
		j = 3;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

	}

	private void setTilesBoard4_objective_4(int bsize) {
		// Layout for the bottom-right board; rows 1 and 2 are fully active, and rows 0 and 3 only
		// in columns 2 and 3.
		int p, t, i, j;

		i = 0;
		j = 0;
		t = 1;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 0;
		j = 1;
		t = 0;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 0;
		j = 2;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 0;
		j = 3;
		t = 0;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 1;
		j = 0;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 1;
		j = 1;
		t = 1;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 1;
		j = 2;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 1;
		j = 3;
		t = 1;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 2;
		j = 0;
		t = 0;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 2;
		j = 1;
		t = 1;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 2;
		j = 2;
		t = 0;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 2;
		j = 3;
		t = 1;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 3;
		j = 0;
		t = 1;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 3;
		j = 1;
		t = 1;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 3;
		j = 2;
		t = 0;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 3;
		j = 3;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;
	}

	private void setTilesBoard4_objective_3b(int bsize) {
		// Sets all 16 cells; the active cells are [0][1], [0][2], [1][2], [2][1], [2][2] and
		// [3][1].
		int p, t, i, j;

		i = 0;
		j = 0;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 0;
		j = 1;
		t = 0;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 0;
		j = 2;
		t = 0;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 0;
		j = 3;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 1;
		j = 0;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 1;
		j = 1;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 1;
		j = 2;
		t = 1;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 1;
		j = 3;
		t = 0;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 2;
		j = 0;
		t = 0;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 2;
		j = 1;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 2;
		j = 2;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 2;
		j = 3;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 3;
		j = 0;
		t = 0;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 3;
		j = 1;
		t = 1;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 3;
		j = 2;
		t = 1;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 3;
		j = 3;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

	}

	private void setTilesBoard4_objective_4b(int bsize) {
		// Layout for the board page, where drawPageBoard then marks all 16 cells active, so only
		// the types and positions set here show.
		int p, t, i, j;

		i = 0;
		j = 0;
		t = 1;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 0;
		j = 1;
		t = 0;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 0;
		j = 2;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 0;
		j = 3;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 1;
		j = 0;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 1;
		j = 1;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 1;
		j = 2;
		t = 1;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 1;
		j = 3;
		t = 1;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 2;
		j = 0;
		t = 0;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 2;
		j = 1;
		t = 0;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 2;
		j = 2;
		t = 1;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 2;
		j = 3;
		t = 1;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 3;
		j = 0;
		t = 1;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 3;
		j = 1;
		t = 1;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 3;
		j = 2;
		t = 1;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 3;
		j = 3;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;
	}

	private void setTilesBoard3_movements_1(int bsize) {
		// 3×3 layout for the movements page with only the centre cell active; drawPageMovements
		// reloads it before each example to undo the previous move.
		int p, t, i, j;

		i = 0;
		j = 0;
		t = 1;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 0;
		j = 1;
		t = 0;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 0;
		j = 2;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 1;
		j = 0;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 1;
		j = 1;
		t = 0;
		p = 2;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = true;

		i = 1;
		j = 2;
		t = 1;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 2;
		j = 0;
		t = 0;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 2;
		j = 1;
		t = 0;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 2;
		j = 2;
		t = 1;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

	}


	private void setTilesBoardLogo(int bsize) {

		// Clears the active flags of the 3×3 corner first; the four assignments below then set the
		// 2×2 corner, all inactive.
		resetTiles();

		int p, t, i, j;

		i = 0;
		j = 0;
		t = 0;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 0;
		j = 1;
		t = 0;
		p = 1;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 1;
		j = 0;
		t = 0;
		p = 3;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

		i = 1;
		j = 1;
		t = 1;
		p = 0;
		tile[i][j].setPosition(p);
		tile[i][j].setType(t);
		active_tile[i][j] = false;

	}
	

	private void resetTiles() {
		int p, t;
		// Walks only the boardSize×boardSize corner (3×3); tiles that exist keep their type and
		// position, and only the active flags are cleared.
		t = 0;
		p = 1;
		for (int i = 0; i < boardSize; i++) {
			for (int j = 0; j < boardSize; j++) {
				if (tile[i][j] == null) {
					tile[i][j] = new Tile(t, p);					
					// The setters fix type 0 and position 1 on a new tile, whatever order the
					// constructor takes its two arguments in.
					tile[i][j].setPosition(p);
					tile[i][j].setType(t);
				}
				active_tile[i][j] = false;
			}
		}
	}

}
