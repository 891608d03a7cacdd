/*
 * Draws the game's graphics onto an Android Canvas: single tiles, square boards of tiles, rows of
 * sample tiles showing which move groups a level enables, an arrow, a 2×2 logo, and text that
 * wraps or shrinks to fit. Boards, the logo and the sample rows are all built from drawTile calls,
 * and tiles and boards take their colours from the shared Paints object p. The constructor,
 * setPalette or the palette overload of drawNewLevelsInfo selects p's palette. Tile sizes are
 * forced even so halves stay exact, and getTileRect reproduces drawBoard's cell layout.
 */
package com.quarerex.truch;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class DrawAssistant {


	/**
	 * Source of the tile and board paints; switching its palette affects all later draws from this
	 * instance.
	 */
	private  Paints p = new Paints();
	/**
	 * Scratch grid that only drawLogo writes and draws, using its top-left 2×2 cells.
	 */
	private Tile t[][];
	private  int size = 6;
	


	/**
	 * Fills every cell so drawLogo can call setters on t directly.
	 */
	public DrawAssistant() {
		t = new Tile[size][size];
		for (int i = 0; i<size; i++){
			for (int j = 0; j<size; j++){
				t[i][j] = new Tile(0,0);
			}
		}		
	}

	public DrawAssistant(int palette) {
		t = new Tile[size][size];
		p.setPalette(palette);
		for (int i = 0; i<size; i++){
			for (int j = 0; j<size; j++){
				t[i][j] = new Tile(0,0);
			}
		}		
	}

	public void setPalette(int palette){
		p.setPalette(palette);
	}

	public void drawTile(Canvas c, int lTile, int x, int y, int type, int pos, boolean active){
		drawTile(c,lTile,x,y,type,pos, active,false);
	}
	
	/**
	 * Draws a tile centred on (x, y): a rounded square, then, for type below 11, two quarter arcs
	 * (even type) or two crossing lines (odd type); higher types leave the bare square. pos picks
	 * the orientation, and an inactive tile gets an overlay in the deactive paint on top.
	 */
	public void drawTile(Canvas c, int lTile0,int x,int y, int type, int pos, boolean active, boolean hightlighted){
		int th,space, lTile;
		lTile = lTile0;
		// An even lTile keeps the halvings below exact; 61 becomes 60, giving th 12 and space 6.
		if (lTile%2!=0)
			lTile--;
		th = calcThArc(lTile);
		space = calcSpace(lTile);
		float l,r,u,d,l1,r1,u1,d1,l2,r2,u2,d2;

		// The square is inset by space/2 per side: lTile 60, space 6 and centre (100,100) give
		// 73..127 on both axes, so side L = 54.
		l = x - lTile/2+space/2;
		r = l + lTile -space;
		u = y - lTile/2+space/2;
		d = u + lTile - space;
		// Each arc box is L×L and centred on a square corner, so a 90° sweep is a quarter circle
		// of radius L/2 joining two side midpoints; these defaults are the pos 0 case.
		l1 = l + (lTile - space)/2;
		r1 = l1+ (lTile - space);
		u1 = d - (lTile - space)/2;
		d1 = u1+ (lTile - space);
		l2 = l - (lTile - space)/2;
		r2 = l2+ (lTile - space);
		u2 = u - (lTile - space)/2;
		d2 = u2+ (lTile - space);	

		// Arc centres by pos: 0 bottom-right and top-left, 1 bottom-left and top-right, while 2
		// and 3 repeat 0 and 1 with the colours swapped.
		if (pos==0){
			l1 = l + (lTile - space)/2;
			r1 = l1+ (lTile - space);
			u1 = d - (lTile - space)/2;
			d1 = u1+ (lTile - space);
			l2 = l - (lTile - space)/2;
			r2 = l2+ (lTile - space);
			u2 = u - (lTile - space)/2;
			d2 = u2+ (lTile - space);		
		}
		else if (pos == 1){
			l1 = l - (lTile - space)/2;
			r1 = l1+ (lTile - space);
			u1 = d - (lTile - space)/2;
			d1 = u1+ (lTile - space);
			l2 = r - (lTile - space)/2;
			r2 = l2+ (lTile - space);
			u2 = u - (lTile - space)/2;
			d2 = u2+ (lTile - space);	
		}		
		else if (pos == 2){
			l1 = l - (lTile - space)/2;
			r1 = l1+ (lTile - space);
			u1 = u - (lTile - space)/2;
			d1 = u1+ (lTile - space);
			l2 = l + (lTile - space)/2;
			r2 = l2+ (lTile - space);
			u2 = d - (lTile - space)/2;
			d2 = u2+ (lTile - space);	
		}		
		else if (pos == 3){
			l1 = r - (lTile - space)/2;
			r1 = l1+ (lTile - space);
			u1 = u - (lTile - space)/2;
			d1 = u1+ (lTile - space);
			l2 = l - (lTile - space)/2;
			r2 = l2+ (lTile - space);
			u2 = d - (lTile - space)/2;
			d2 = u2+ (lTile - space);	
		}		
		

		RectF Square = new RectF(l,u,r,d);
		RectF Arc1   = new RectF(l1,u1,r1,d1);
		RectF Arc2   = new RectF(l2,u2,r2,d2);
		
		Paint thistilecolour, colour1,colour2;
		thistilecolour = p.getTilecolour();
		colour1 = p.getColour1();
		colour2 = p.getColour2();
		if (hightlighted){
			thistilecolour = p.getHightilecolour();
		}
		
		c.drawRoundRect(Square, lTile/6, lTile/6, thistilecolour);
		// Stroke width is set on the palette's own Paint objects and stays set after this call.
		colour1.setStrokeWidth(th);
		colour2.setStrokeWidth(th);
		


		if (type<11){
			if (type%2==0){
				// Canvas angles run clockwise from the positive x axis, so pos*90 turns each sweep
				// with its corner; pos 0 sweeps Arc1 180–270 from the bottom-right and Arc2 0–90
				// from the top-left, both inside the square.
				c.drawArc(Arc1,pos*90+180, 90, false, colour1);
				c.drawArc(Arc2,pos*90+0 , 90, false, colour2);
			}
			else if (pos%2==0){
				c.drawLine(l,u+(lTile-space)/2,r,u+(lTile-space)/2,colour1);
				c.drawLine(l+(lTile-space)/2,u,l+(lTile-space)/2,d,colour2);
			}
			else if (pos%2==1){
				c.drawLine(l+(lTile-space)/2, u,l+(lTile-space)/2, d, colour1);
				c.drawLine(l,u+(lTile-space)/2,r,u+(lTile-space)/2, colour2);
			}	
		}
				
		if (active==false){
			c.drawRoundRect(Square, lTile/(float)6, lTile/(float)6, p.getDeactivelight());
		}	
		
	
	}	

	/**
	 * A fifth of the tile, rounded up to even: 60 gives 12, 55 gives 11 then 12.
	 */
	public int calcThArc(int lTile){
		int th;
		th = lTile/6;
		th = lTile/5;
		if(th%2!=0)
			th++;
		return th;
	}	

	/**
	 * A ninth of the tile, rounded up to even: 60 gives 6, 45 gives 5 then 6.
	 */
	int calcSpace(int lTile){
		int space;
		space = lTile/9;
		if(space%2!=0)
			space++;
		return space;
	}
	/**
	 * Each block of 14 levels shares one look: k = (level-1)/14 gives type k%2 and pos k%4, so
	 * level 15 shows lines at pos 1 and level 29 arcs at pos 2. The palette change persists for
	 * later draws.
	 */
	public void drawNewLevelsInfo(Canvas c,int level, int x, int y, int lTile, boolean sizesquare,int palette){
		p.setPalette(palette);
		int type,pos;
		type =  ((level-1)/14)%2;
		pos = (level)%2;
		pos = ((level-1)/14)%4;
		drawTile(c,lTile, x, y,type , pos,true);
	}	
	

	/**
	 * Draws a centred row: an optional blank tile carrying the board size, then one tile for
	 * activeRot, two for activeSwap and three for activeSlide, each group drawn inactive when its
	 * flag is false.
	 */
	public void drawLevelsInfo(Canvas c,int level, int x, int y, int lTile, boolean sizesquare){
		int s =	calcSpace(lTile);

		// Six tiles plus twelve gaps: a 3s margin at each end and 3s between groups, with tiles
		// inside a group touching; the size tile adds its width and one more gap.
		int lenght = lTile*6+s*12;
		int xc, yc;
		if (sizesquare)
			lenght += lTile+s*3;

		xc = x - lenght/2;
		yc = y;
		int type,size,pos;
		boolean activeRot,activeSwap,activeSlide;
		activeRot = activeSwap = activeSlide = true;

		size = 4 + level %2;		

		
		// Levels pair up; 1–2 and any level outside 3–14 keep all groups active, and odd levels
		// get size 5, even ones 4.
		if (level == 3 || level == 4)
			activeSlide = false;
		else if (level ==5 || level == 6)
			activeSwap = false;
		else if (level == 7 || level == 8)
			activeRot = false;
		else if (level == 9 || level == 10){
			activeRot = false;
			activeSlide = false;
		}		
		else if (level == 11 || level == 12){
			activeRot = false;
			activeSwap = false;		
		}
		else if (level == 13 || level == 14){
			activeSlide = false;
			activeSwap = false;
		}
				
		
		xc = xc + lTile/2+s*3;
		if (sizesquare){
			// Type 99 is at least 11, so the tile is a plain square left for the number.
			type = 99;
			pos = 0;
			drawTile(c, lTile, xc, yc, type, pos, true);
			Paint gameOverColour = p.getGameOverColour();
			// Text size is set on the palette's paint and not restored.
			gameOverColour.setTextSize(lTile/2);
			
			c.drawText(String.valueOf(size),  xc, lTile/4+yc, gameOverColour);
			xc = xc + lTile+s*3;
		}
		type = 0;
		pos = 0;
		drawTile(c,lTile, xc, yc, type,pos,activeRot);
					
		type = 0;
		pos = 1;
		xc = xc + lTile+s*3;
		drawTile(c,lTile, xc, yc, type,pos,activeSwap);
		type = 1;
		pos = 1;
		xc = xc + lTile;
		drawTile(c,lTile, xc, yc, type,pos,activeSwap);		

		type = 1;
		pos = 2;
		xc = xc + lTile+s*3;
		drawTile(c,lTile, xc, yc, type,pos,activeSlide);
		type = 0;
		pos = 1;
		xc = xc + lTile;
		drawTile(c,lTile, xc, yc, type,pos,activeSlide);
		type = 1;
		pos = 3;
		xc = xc + lTile;
		drawTile(c,lTile, xc, yc, type,pos,activeSlide);		
		
		
		
	}
	
	/**
	 * Same row as drawLevelsInfo, but size and flags come from NewLevelsProperties arrays, so
	 * newLevel must be a valid index into each.
	 */
	public void drawNewLevelsInfo(Canvas c,int newLevel, int x, int y, int lTile, boolean sizesquare){
		int s =	calcSpace(lTile);

		int lenght = lTile*6+s*12;
		int xc, yc;
		if (sizesquare)
			lenght += lTile+s*3;

		xc = x - lenght/2;
		yc = y;
		
		
		NewLevelsProperties newLevelsProperties = new NewLevelsProperties();
		int type,size,pos;
		
		size = newLevelsProperties.getNewLevelSize()[newLevel];
		boolean activeRot = newLevelsProperties.getNewLevelRotation()[newLevel];
		boolean activeSwap = newLevelsProperties.getNewLevelSwap()[newLevel];
		boolean activeSlide = newLevelsProperties.getNewLevelSlide()[newLevel];
		
		
		xc = xc + lTile/2+s*3;
		if (sizesquare){
			type = 99;
			pos = 0;
			drawTile(c, lTile, xc, yc, type, pos, true);
			Paint gameOverColour = p.getGameOverColour();
			gameOverColour.setTextSize(lTile/2);
			
			c.drawText(String.valueOf(size),  xc, lTile/4+yc, gameOverColour);
			xc = xc + lTile+s*3;
		}
		type = 0;
		pos = 0;
		drawTile(c,lTile, xc, yc, type,pos,activeRot);
					
		type = 0;
		pos = 1;
		xc = xc + lTile+s*3;
		drawTile(c,lTile, xc, yc, type,pos,activeSwap);
		type = 1;
		pos = 1;
		xc = xc + lTile;
		drawTile(c,lTile, xc, yc, type,pos,activeSwap);		

		type = 1;
		pos = 2;
		xc = xc + lTile+s*3;
		drawTile(c,lTile, xc, yc, type,pos,activeSlide);
		type = 0;
		pos = 1;
		xc = xc + lTile;
		drawTile(c,lTile, xc, yc, type,pos,activeSlide);
		type = 1;
		pos = 3;
		xc = xc + lTile;
		drawTile(c,lTile, xc, yc, type,pos,activeSlide);		
		
		
		
	}	
	

	public Rect drawBoard(Canvas c, int x, int y,int width,int size, Tile t[][]){
		boolean active_tile[][] = new boolean[size][size]; 
		for (int i =0;i<size;i++){
			for(int j = 0; j<size;j++)
				active_tile[i][j] = true;
		}
		return drawBoard(c, x,y,width,size,t,active_tile);

	}	

	public Rect drawBoard(Canvas c, int x, int y,int width,int size, Tile t[][], boolean active_tile[][]){
		boolean highlighted_tile[][] = new boolean[size][size];
		for (int i =0;i<size;i++){
			for(int j = 0; j<size;j++){
				highlighted_tile[i][j] = false;
			}	
		}
		return drawBoard(c, x,y,width,size,t,active_tile,highlighted_tile);

	}	

	/**
	 * Draws a rounded background square of side width centred on (x,y), then size×size tiles, row
	 * i going down and column j across; t and both flag arrays need at least size×size entries.
	 * Returns the background rectangle.
	 */
	public Rect drawBoard(Canvas c, int x, int y,int width,int size, Tile t[][], boolean active_tile[][],boolean highlightd_tile[][]){
		int xBoard, xTile,yTile;
		int type, pos;
		boolean active,hightlight;
		Paint pBoardColour = p.getBoardColour();
		int xRect = x - width/2;
		int xRect2 = xRect + width;
		int yRect = y - width/2;
		int yRect2 = yRect + width;
		Rect rBoard = new Rect(xRect,yRect,xRect2,yRect2);
		// When width isn't a multiple of size, the leftover pixels stay bare at the right and
		// bottom.
		int tileSize = (width/size);
		if(tileSize%2!=0)
			tileSize--;
		int cornerLength  = tileSize/6;
		RectF rfBoard = new RectF(rBoard);
		c.drawRoundRect(rfBoard,cornerLength,cornerLength,pBoardColour);

		// extra always equals tileSize/2 (width/size 61 gives 60 and 30), and tileSize is added
		// before each draw, so the first centre is x - width/2 + tileSize/2; width 300 and size 5
		// put it at x - 120.
		int extra = (width/size)/2;
		xBoard = xTile = x - width/2 - extra ;
		yTile = y - width/2 - extra ;

		for (int i = 0; i<size; i++){
			yTile += tileSize;
			xTile = xBoard;
			for(int j = 0; j<size; j++){
				xTile += tileSize;
				type = t[i][j].getType();
				pos = t[i][j].getPosition();
				active = active_tile[i][j];
				hightlight = highlightd_tile[i][j];
				drawTile(c,tileSize, xTile, yTile, type, pos,active,hightlight);
			}	
			

		}
		return rBoard;
	}

	
	/**
	 * Angle is in degrees, clockwise on screen since y grows downward; the head's sides are
	 * length/3 long.
	 */
	public void drawArrow(Canvas c, int x0, int y0, int length, int angle, int width, Paint paint){
		
        double ang = Math.toRadians(angle);
        double angleArrow = Math.toRadians(30);
        int x1 = (int) (x0 + length * Math.cos(ang));
        int y1 = (int) (y0 + length * Math.sin(ang));
        // The head's two sides run back from the tip at 30 degrees either side of the shaft.
        int x2 = (int) (x1 - length / 3 * Math.cos(ang - angleArrow));
        int y2 = (int) (y1 - length / 3 * Math.sin(ang - angleArrow));
        int x3 = (int) (x1 - length / 3 * Math.cos(ang + angleArrow));
        int y3 = (int) (y1 - length / 3 * Math.sin(ang + angleArrow));
    		
        c.drawLine(x0, y0, x1, y1, paint);
        c.drawLine(x1,y1,x2,y2, paint);
        
        Path path = new Path();
        path.moveTo(x2, y2);
        path.lineTo(x1, y1);
        path.lineTo(x3, y3);
        c.drawPath(path, paint);
        
        

	
	}
	



	/**
	 * Overwrites t's top-left 2×2 with a fixed arcs and lines pattern and draws it as an
	 * all-active 2×2 board.
	 */
	public Rect drawLogo(Canvas c, int x, int y,int width){
		int size = 2;
		int row,column,type,pos;
		row = column = 0;
		type = 0;
		pos = 0;
		t[row][column].setPosition(pos);
		t[row][column].setType(type);

		row = 0;
		column = 1;
		type = 1;
		pos = 0;
		t[row][column].setPosition(pos);
		t[row][column].setType(type);

		row = 1;		
		column = 0;
		type = 1;
		pos = 3;
		t[row][column].setPosition(pos);
		t[row][column].setType(type);

		row = 1;		
		column = 1;
		type = 0;
		pos = 0;
		t[row][column].setPosition(pos);
		t[row][column].setType(type);
		
		return drawBoard(c,x,y,width,size,t);

	}

	public int[] getScreenDimensions(int hScreen, int wScreen){
		int[] out = {hScreen, wScreen};
		return out;
	}

	/**
	 * Uses drawBoard's even tile size and layout, so the rectangle is the whole cell drawBoard
	 * fills, gap included.
	 */
	public Rect getTileRect(int x,int y,int width,int size,int row, int col){
		int tileSize = (width/size);
		if(tileSize%2!=0)
			tileSize--;
		int xCenter = x - width/2+ col * tileSize + tileSize/2;
		int yCenter = y - width/2 + row * tileSize + tileSize/2;

		Rect out = new Rect(xCenter-tileSize/2, yCenter - tileSize/2, xCenter + tileSize/2, yCenter + tileSize /2);
		return out;
	}

	public RectF getTileRectF(int x,int y,int width,int size,int row, int col){
		RectF out = new RectF(getTileRect(x,y,width,size,row, col));
		return out;
	}
	
	/**
	 * Greedy word wrap on single spaces: a word joins the line while the measured width stays
	 * within drawSpace.width() - 30, else the line is drawn and the next starts lineHeight lower.
	 * Returns the lines drawn; null draws nothing and returns 1, and an overlong word still gets
	 * its own line.
	 */
	public int drawMultilineText(String str, int x, int y,Paint paint,Canvas canvas, Rect drawSpace) {
		int noLines = 0;
        if (str == null) {
                noLines = 1;
                return 1;

        } else {
        String[] lines = str.split(" ");
        int fontSize = (int) paint.getTextSize();
        // One spacing for all lines: 1.2 times the bounding height of the whole string.
        int height = calculateHeightFromFontSize(str, fontSize);
        int lineHeight = (int) (1.2 * height); 
        String tempString = lines[0];
        int y_offset = 0;
        for(int i = 1; i < lines.length; ++i) {
                if (calculateWidthFromFontSize(tempString + " " + lines[i], fontSize) <= drawSpace.width()-30) 
                	tempString = tempString + " " + lines[i];
                else {
                	canvas.drawText(tempString, x, y + y_offset, paint);                           
                	y_offset = y_offset + lineHeight;
                	tempString = lines[i];
                    noLines++;

                }
        }
    	canvas.drawText(tempString, x, y + y_offset, paint);                           
        noLines++;

        }
		return noLines;
    }	
	
	public void drawAdjustText(String str, int x, int y,Paint paint,Canvas canvas, Rect drawSpace) {
		int startSize =(int) paint.getTextSize();

		int textSize = startSize;
		// Shrinks by 10% in integer steps (40, 36, 32, 28…) until the width is under 90% of the
		// space, then restores the paint's size after drawing.
		while ( calculateWidthFromFontSize(str, textSize) >= drawSpace.width()*0.9)
			textSize = textSize * 9/10;
		paint.setTextSize(textSize);
		canvas.drawText(str, x, y, paint);
		paint.setTextSize(startSize);		
		
	}
	
	public void drawAdjustText(String str, int x, int y,Paint paint,Canvas canvas, RectF drawSpace) {
		int startSize =(int) paint.getTextSize();

		int textSize = startSize;
		while ( calculateWidthFromFontSize(str, textSize) >= drawSpace.width()*0.9)
			textSize = textSize * 9/10;
		paint.setTextSize(textSize);
		canvas.drawText(str, x, y, paint);
		paint.setTextSize(startSize);		
		
	}	
	
	
	/**
	 * Measures with a fresh Paint carrying only the text size, so the caller paint's typeface
	 * doesn't affect the result; returns the width of the text's ink bounds.
	 */
	private int calculateWidthFromFontSize(String testString, int currentSize) {
        Rect bounds = new Rect();
        Paint testPaint = new Paint();
        testPaint.setTextSize(currentSize);
        testPaint.getTextBounds(testString, 0, testString.length(), bounds);
        return bounds.width();
}
	private int calculateHeightFromFontSize(String testString, int currentSize) {
        Rect bounds = new Rect();
        Paint testPaint = new Paint();
        testPaint.setTextSize(currentSize);
        testPaint.getTextBounds(testString, 0, testString.length(), bounds);
        return bounds.height();
}	
	
	

	
}
