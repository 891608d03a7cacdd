/*
 * Draws the challenge-levels screen and maps touches back onto it. Each onDraw reads the palette
 * and reloads per-level scores and lock flags from SharedPreferences. It then lays out a 7-row by
 * 2-column grid of rounded buttons numbered 1 to 14, with a full-width achievements button
 * beneath, and keeps their rectangles in square and GooglePlayButton. getLevelFromCoord and
 * isButtonAchivements test touch points against those stored rectangles, so they need the view to
 * have drawn at least once and follow the layout of the latest draw.
 */
package com.quarerex.truch;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.view.View;

public class DrawViewLevels extends View
{
	private Resources res;
	private int numButtonsCol = 2;
	private int numButtonsRow = 7;	
	private RectF[][] square = new RectF[numButtonsRow][numButtonsCol];

	private int viewHeight;
	private int viewWidth;

	private int space;//spacing between rects	
	private int hbut;//buton height(+space)
	private int wbut;//buton width(+space)	

	private RectF GooglePlayButton;
	private DrawAssistant drawAssistant;
	private Paints paints;
	private Rect backgroundRect;
	private RectF icon;	


	private SharedPreferences mPrefs;

	/**
	 * Indexed by level number, so slot 0 is unused; loadScores fills slots 1 to numLevels.
	 */
	private long[] scores= {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

	//                         0     1    2     3     4     5     6     7     8     9     10    11    12    13    14
	private boolean[] levelLock=   {false,false,true, true, true, true, true, true, true, true, true, true, true, true, true};
	/**
	 * Bounds both preference loops; 7 rows of 2 buttons make lv run 1 to 14, so level numbers stay
	 * inside scores and levelLock.
	 */
	private int numLevels =14;

	private Bitmap bitmap;


	public DrawViewLevels(Context c)
	{
		super(c);
		res = c.getResources();
		mPrefs = PreferenceManager.getDefaultSharedPreferences(c);
		backgroundRect = new Rect();
		icon=new RectF();
		bitmap = BitmapFactory.decodeResource(res, R.drawable.games_achievements_white);
		drawAssistant= new DrawAssistant();
		paints = new Paints();
		GooglePlayButton= new RectF();

	}

	public DrawViewLevels(Context c, SharedPreferences prefs)
	{
		super(c);
		res = c.getResources();
		mPrefs=prefs; 	
		backgroundRect = new Rect();
		icon=new RectF();
		bitmap = BitmapFactory.decodeResource(res, R.drawable.games_achievements_white);
		drawAssistant= new DrawAssistant();
		paints = new Paints();
		GooglePlayButton= new RectF();

	}

	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();

	}



	@Override
	public void onDraw(Canvas canvas)
	{
		// Palette 1 is the default when none is stored; it is set first so every paint fetched
		// below uses the current palette.
		int p =mPrefs.getInt("palette", 1);
		paints.setPalette(p);

		viewHeight = this.getHeight();
		viewWidth = this.getWidth();

		int[] scr = drawAssistant.getScreenDimensions(viewHeight, viewWidth);
		viewHeight = scr[0];
		viewWidth = scr[1];

		//draw palette colour
		backgroundRect.set(0, 0, viewWidth,viewHeight);
		canvas.drawRect(backgroundRect,paints.getBackground());

		drawAssistant.setPalette(p); //reset paint palette Reg colour.


		// Worked layout for a 720x1200 area: space=20, hbut=1200/10=120 and wbut=700/2-20=330. The
		// three extra rows in hbut's divisor leave room for the title above and the achievements
		// button below.
		space  =viewHeight/60;		

		hbut = viewHeight/(numButtonsRow+3);		
		wbut= ((viewWidth-space)/2)-space;

		// Reloaded on every draw, so a score or unlock saved elsewhere shows on the next
		// invalidate.
		loadScores();
		loadLocks();

		Paint ptext0 = paints.getGameOverColour();
		ptext0.setTextAlign(Paint.Align.CENTER);
		ptext0.setTextSize((viewHeight) / 12);
		res.getString(R.string.game);
		String title= res.getString(R.string.thechallenge);
		backgroundRect.set(0+viewWidth/10, 0, viewWidth-viewWidth/10, viewHeight);
		drawAssistant.drawAdjustText(title, viewWidth/2,viewHeight/10,  ptext0, canvas, backgroundRect);



		Paint ptext = paints.getGameOverColour();
		ptext.setTextAlign(Paint.Align.CENTER);
		ptext.setTextSize((hbut*2 / numButtonsRow));


		for (int j = 0; j < numButtonsRow; j++)
		{
			for (int i = 0; i <numButtonsCol; i++)
			{
				// Columns centre at a quarter and three quarters of the width, each nudged space/4
				// toward the middle: with width 720 and space 20, i=0 gives 180+5=185 and i=1
				// gives 540-5=535.
				int xCent=(i*2+1)*(viewWidth)/4+space/2*(1-i*2)/2;
				int xRect=xCent-wbut/2;
				int x2Rect=xCent+wbut/2;

				// Row centres start 1.8 button heights down: with hbut 120, row 0 centres at 216
				// and spans 166 to 266 once space/2 is trimmed from each edge.
				int yCent=(int)((j+1.8)*hbut);
				int yRect=yCent-hbut/2+space/2;
				int y2Rect=yCent+hbut/2-space/2;

				square[j][i] =new RectF(xRect,yRect,x2Rect,y2Rect);

				canvas.drawRoundRect(square[j][i],viewWidth/40,viewWidth/40, paints.getBoardColour());

				// Numbering is row-major, so the left column holds the odd levels and row 3's
				// right button is level 8.
				int lv=j*2+i+1;
				boolean size=true;

				int infoSize=wbut/9;

				drawAssistant.drawLevelsInfo(canvas,lv,xCent,(y2Rect*3+yRect)/4, infoSize,size);


				// The score is zero-padded to six digits, so 450 shows as 000450.
				String str=String.valueOf(res.getString(R.string.challenge)+ " "+ lv  +" "+String.format("%06d",scores[lv]));
				drawAssistant.drawAdjustText(str, xCent, yCent, ptext, canvas, square[j][i]);
				// The deactivated overlay is drawn last so it covers the whole button, text
				// included.
				if (levelLock[lv]) canvas.drawRoundRect(square[j][i],viewWidth/40,viewWidth/40, paints.getDeactive());

			}				

		}

		int xCent =viewWidth/2;
		int xRect =xCent-(viewWidth/2-space);
		int x2Rect=xCent+(viewWidth/2-space);

		// Placed one row below the last grid row, using the same 1.8 offset.
		int yCent=(int)((numButtonsRow+1.8)*hbut);
		int yRect=yCent-hbut/2+space/2;
		int y2Rect=yCent+hbut/2+space/2;



		GooglePlayButton.set(xRect, yRect,x2Rect, y2Rect);
		canvas.drawRoundRect(GooglePlayButton,viewWidth/40,viewWidth/40, paints.getBoardColour());

		int xIcon= xRect+( (x2Rect-xRect)/8);
		int sizeIcon=(y2Rect-yRect)/2;
		int icoSize3_4=sizeIcon*3/4;
		int iconMiddle=(y2Rect+yRect)/2;

		// Replaces the eighth-width value above: the icon centre sits 1.4 half-heights in from the
		// left edge.
		xIcon = xRect+ (int)(sizeIcon*1.4);

		int iconSpace=( (x2Rect-xRect-xIcon)/2);


		icon.set(xIcon-icoSize3_4, iconMiddle-icoSize3_4, xIcon+icoSize3_4,iconMiddle+icoSize3_4);

		// The white bitmap is recoloured to the text colour so the icon follows the current
		// palette.
		Bitmap bitmap2= paints.changeColor(bitmap, ptext.getColor());

		canvas.drawBitmap(bitmap2, null, icon, null);
		ptext.setTextSize(sizeIcon*2/3);
		canvas.drawText(res.getString(R.string.display_achivements), xIcon+iconSpace,iconMiddle+ ptext.getTextSize()/2, ptext);






	}
	/**
	 * Returns the level under the point, or 0 when there is none. Locked levels are returned as
	 * well, so callers check the lock themselves.
	 */
	public  int getLevelFromCoord(int[] coor)
	{
		int level=0;
		for (int j = 0; j < numButtonsRow; j++)
		{
			for (int i = 0; i <numButtonsCol; i++)
			{
				int lv=j*2+i+1;
				if (square[j][i].contains(coor[0], coor[1]))
					level= lv;

			}				

		}
		return level;
	}
	public  boolean isButtonAchivements(int[] coor)
	{
		boolean out = false;
		if (GooglePlayButton.contains(coor[0], coor[1]))
			out= true;		

		return out;
	}
	/**
	 * Keys run from Score_001 to Score_014, and a missing key reads as 0.
	 */
	public void   loadScores()
	{
		for (int i=1;i<numLevels+1;i++)
		{
			String scoreref="Score_"+String.format("%03d", i);
			scores[i]=mPrefs.getLong(scoreref, 0);
		}		


	}		
	/**
	 * Level 1 defaults to unlocked and every other level to locked, so with no stored flags only
	 * level 1 opens; slot 0 is never written.
	 */
	public void   loadLocks()
	{
		levelLock[1]=mPrefs.getBoolean("LevelLock_001", false);
		for (int i=2;i<numLevels+1;i++)
		{
			String levelref="LevelLock_"+String.format("%03d",  i);
			levelLock[i]=mPrefs.getBoolean(levelref,true);
		}
	}

}
