/*
 * Draws a level-selection grid of 35 levels in 7 rows by 5 columns and maps touches back to level
 * numbers. Each onDraw reloads per-level state from SharedPreferences into newLevelLock. It then
 * draws every button in a palette chosen by its level number, with its two-digit number, up to
 * three stars and, for negative state, a deactivated overlay. The rectangles left in square after
 * drawing are what getLevelFromCoord tests, so hit tests need at least one prior draw.
 */
package com.quarerex.truch;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.preference.PreferenceManager;
import android.view.View;

public class DrawViewNewLevels extends View
{
	private Resources res;
	private int numButtonsCol = 5;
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

	private long[] scores= {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

	// 0 not passed 1, 2 or 3 stars, -1 lock
	private int[] newLevelLock  ={0, 0,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
			-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
	};
	/**
	 * Bounds loadLocks; 7 rows of 5 buttons make lv run 1 to 35, which matches this count and
	 * stays inside newLevelLock.
	 */
	private int numNewLevels =35;

	private Bitmap bitmap;
	private Bitmap bitmapStar; //used to show stars keep colour 
	private Bitmap bitmapStar2; // this can change colour

	public DrawViewNewLevels(Context c)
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
		bitmap = BitmapFactory.decodeResource(res, R.drawable.games_achievements_white);

		bitmapStar = BitmapFactory.decodeResource(res, R.drawable.ic_action_important);
		// This red copy is replaced in onDraw before any star is drawn, by one recoloured to that
		// button's palette.
		bitmapStar2= paints.changeColor(bitmapStar, Color.RED);

	}

	public DrawViewNewLevels(Context c, SharedPreferences prefs)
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
		bitmap = BitmapFactory.decodeResource(res, R.drawable.games_achievements_white);

		bitmapStar = BitmapFactory.decodeResource(res, R.drawable.ic_action_important);
		bitmapStar2= paints.changeColor(bitmapStar, Color.RED);

	}

	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();

	}



	@Override
	public void onDraw(Canvas canvas)
	{
		// The stored palette colours the background and title only, since each button sets its own
		// palette inside the loop.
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


		space  =viewHeight/60;		

		// Worked example for a 720x900 area: space=15, hbut=900/9=100 and wbut=705/5-15=126, so
		// the column pitch wbut+space is 141.
		hbut = viewHeight/(numButtonsRow+2);		
		wbut= ((viewWidth-space)/numButtonsCol)-space;

		loadLocks();

		Paint ptext0 = paints.getGameOverColour();
		ptext0.setTextAlign(Paint.Align.CENTER);
		ptext0.setTextSize((viewHeight) / 12);
		String game= res.getString(R.string.game);

		canvas.drawText(game, viewWidth/2,viewHeight/10, ptext0);


		Rect rstar= new Rect();

		for (int j = 0; j < numButtonsRow; j++)
		{
			for (int i = 0; i <numButtonsCol; i++)
			{
				// Centres step by wbut+space from a space/2 margin: i=0 gives 7+70=77 and i=1
				// gives 7+211=218.
				int xCent=space/2+(i*2+1)*(wbut+space)/2;
				int xRect=xCent-wbut/2;
				int x2Rect=xCent+wbut/2;

				int yCent=(int)((j+1.8)*hbut);
				int yRect=yCent-hbut/2+space/2;
				int y2Rect=yCent+hbut/2-space/2;
				

				int lv=j*numButtonsCol+i+1;
				
				// Palettes cycle 1 to 14 by level: level 14 uses 14, level 15 uses 1 and level 28
				// uses 14 again.
				int localPalette= lv % 14;
				if (localPalette ==0)   localPalette=14;
				paints.setPalette(localPalette);
	
				// k widens the rectangle by space/4 on each side, so the game-over-coloured ring
				// shows around the board-coloured face.
				int k=space/4;
				square[j][i] =new RectF(xRect-k,yRect-k,x2Rect+k,y2Rect+k);
				canvas.drawRoundRect(square[j][i],hbut/8,hbut/8, paints.getGameOverColour());

				// Shrunk back to the inner size for the face; it is widened again at the end of
				// the iteration.
				square[j][i].set(xRect,yRect,x2Rect,y2Rect);
				canvas.drawRoundRect(square[j][i],hbut/10,hbut/10, paints.getBoardColour());



				boolean size=true;

				// 80% of half a button height, so 40 when hbut is 100.
				int infoSize=hbut/2*8/10;
				
				drawAssistant.drawNewLevelsInfo(canvas,lv,(x2Rect*3+xRect)/4,(yRect*4+y2Rect*2)/6, infoSize,size, localPalette);

				Paint ptext = paints.getGameOverColour();
				ptext.setTextAlign(Paint.Align.CENTER);
				ptext.setTextSize(hbut);
				ptext.setTextSize(hbut/3);


				// The number sits at the one-quarter point across while drawNewLevelsInfo uses the
				// three-quarter point; level 7 prints as 07.
				canvas.drawText(String.valueOf(
						String.format("%02d",lv)), (xRect*3+x2Rect)/4,
						(yRect+y2Rect)/2,
						ptext);


				// now stars.

				int starSice_2=(y2Rect-yRect)/6;
				// Stars sit three quarters of the way down the face. Each star is two half-sizes
				// wide and the centres are two half-sizes apart, so three stars touch edge to
				// edge.
				int yStars = (y2Rect*3+yRect)/4;
				int xStartCentre= (xRect+x2Rect)/2;
				int xStartLeft = xStartCentre-starSice_2*2;
				int xStartRight = xStartCentre+starSice_2*2;

				// A state of n draws the left, centre and right stars in that order, up to n of
				// them; 0 and -1 draw none.
				if (newLevelLock[lv]>0)
				{

					// Recoloured per button, so the stars take this level's palette colour.
					bitmapStar2= paints.changeColor(bitmapStar,paints.getGameOverColour().getColor());

					if (newLevelLock[lv]>0) 
					{
						rstar.set(xStartLeft-starSice_2,yStars-starSice_2, xStartLeft+starSice_2, yStars+starSice_2);
						canvas.drawBitmap(bitmapStar2, null, rstar, null);
					}
					if (newLevelLock[lv]>1) 
					{
						rstar.set(xStartCentre-starSice_2,yStars-starSice_2, xStartCentre+starSice_2, yStars+starSice_2);
						canvas.drawBitmap(bitmapStar2, null, rstar, null);
					}
					if (newLevelLock[lv]>2) 
					{
						rstar.set(xStartRight-starSice_2,yStars-starSice_2, xStartRight+starSice_2, yStars+starSice_2);
						canvas.drawBitmap(bitmapStar2, null, rstar, null);
					}

				}

				// The outer rectangle stays in square, so touches on the border ring count in
				// getLevelFromCoord and the lock overlay covers the ring too.
				square[j][i].set(xRect-k,yRect-k,x2Rect+k,y2Rect+k);

				if (newLevelLock[lv]<0) 
					canvas.drawRoundRect(square[j][i],hbut/8,hbut/8, paints.getDeactive());

			}				

		}



	}
	/**
	 * Returns the level under the point, or 0 when there is none. Locked levels are returned too,
	 * so callers check newLevelLock themselves.
	 */
	public  int getLevelFromCoord(int[] coor)
	{
		int level=0;
		for (int j = 0; j < numButtonsRow; j++)
		{
			for (int i = 0; i <numButtonsCol; i++)
			{
				int lv=j*numButtonsCol+i+1;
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
	public void   loadScores()
	{
	}		
	/**
	 * Reads keys NewLevelLock_001 to NewLevelLock_035. Level 1 defaults to 0, open with no stars,
	 * and every other level defaults to -1.
	 */
	public void   loadLocks()
	{
		newLevelLock[1]=mPrefs.getInt("NewLevelLock_001", 0);
		for (int i=2;i<numNewLevels+1;i++)
		{
			String levelref="NewLevelLock_"+String.format("%03d",  i);
			newLevelLock[i]=mPrefs.getInt(levelref,-1);
		}
	}



}
