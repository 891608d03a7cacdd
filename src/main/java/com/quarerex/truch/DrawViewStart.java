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

public class DrawViewStart extends View
{	
	private  int palette= 7;
	private Resources res;	

	private int numButtons =7;
	private RectF[][] square = new RectF[numButtons][1];
	private Rect backgroundRect;
	private Rect iconRect;

	private int viewHeight;
	private int viewWidth;

	private int space;//spacing between rects	
	private int hbut;//buton height(+space)
	private int wbut;//buton width(+space)	

	private DrawAssistant drawAssistant;
	private Paints paints;	
	private RectF icon;


	private Bitmap bitmap;
	private boolean pubOn=true;



	public DrawViewStart(Context context,int pal)
	{
		super(context);
		backgroundRect = new Rect();
		icon=new RectF();
		res = context.getResources();
		palette=pal;
		drawAssistant= new DrawAssistant(palette);

		paints = new Paints();
		paints.setPalette(palette);

		bitmap = BitmapFactory.decodeResource(res, R.drawable.games_controller_white);

	}

	/**
	 * Layout changes only on the next onDraw, while getButtomFromCoord reads the new value at
	 * once.
	 */
	public void setPubOn(boolean pubOn)
	{
		this.pubOn = pubOn;
	}
	public boolean isPubOn()
	{
		return pubOn;
	}

	/**
	 * drawAssistant is updated here; paints picks up the new value at the start of the next
	 * onDraw.
	 */
	public void setPalette(int palette)
	{
		this.palette = palette;
		drawAssistant.setPalette(palette);
	}

	public int getPalette()
	{
		return palette;
	}


	@Override
	public void onDraw(Canvas canvas)
	{
		paints.setPalette(palette);
		viewHeight = this.getHeight();
		viewWidth = this.getWidth();
		int[] scr = drawAssistant.getScreenDimensions(viewHeight, viewWidth);
		viewHeight = scr[0];
		viewWidth = scr[1];

		String cpr = "© 2014 Sample Dev. All Rights Reserved"; 


		//draw background
		backgroundRect.set(0,  0, viewWidth, viewHeight);
		canvas.drawRect(backgroundRect, paints.getBackground());

		space  =viewHeight/60;		

		hbut = (viewHeight-space )/(2*(numButtons-2))-space;
		// Nine slots for seven buttons leave two slot heights at the top for the logo; with height
		// 1200 and space 20, hbut=1160/9=128.
		hbut = (viewHeight-space*2 )/(numButtons+2 );


		// hide the last button when adverts are off
		int hiddenR=0;
		if (!pubOn){
			// Eight slots for six buttons: 1160/8=145, so each remaining button gets taller.
			hbut = (viewHeight-space*2 )/(numButtons+2-1);
			hiddenR=1;
		}



		// Leaves three space widths of margin on each side of the centred button.
		wbut= ((viewWidth-space*5)/1)-space;




		int x=viewWidth/4;
		// Uses the same nine-slot height, here for the logo and title size; y places the logo
		// three quarters of a slot down.
		int width= (viewHeight /( numButtons+2 ));	// Icon size + title

		int y=width*6/8; 


		drawAssistant.setPalette(palette);
		// The returned rectangle is kept for isButtonIcon.
		iconRect=drawAssistant.drawLogo(canvas, x, y, width);

		x= (int)(x+width/2*1.1);

		Paint ptitle= paints.getMoregamestext();
		ptitle.setTextSize(width*3/6);
		ptitle.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(res.getString(R.string.game), x,y+ ptitle.getTextSize()/2, ptitle);



		Paint ptext = paints.getGameOverColour();
		ptext.setTextAlign(Paint.Align.CENTER);
		ptext.setTextSize((hbut/2));


		for (int j = 0; j < numButtons-hiddenR; j++)
		{
			for (int i = 0; i <1; i++)
			{
				int xCent=(i*2+1)*(viewWidth)/2;
				int xRect=xCent-wbut/2;
				int x2Rect=xCent+wbut/2; 
				
				
				// Buttons start at the third slot. With hbut 128, button 1 centres at 276 and
				// button 7 at 1044, and each is 9/10 of a slot tall (114 pixels).
				int yCent2=space+(j+2)*hbut;
				int yRect=yCent2-hbut*9/10/2;
				int y2Rect=yCent2+hbut*9/10/2;

				
				// Rectangles are reused across draws. When pubOn turns false the seventh keeps its
				// old bounds, which is why getButtomFromCoord narrows its loop the same way.
				if (square[j][i]==null)
					square[j][i] =new RectF(xRect,yRect,x2Rect,y2Rect);
				else  		square[j][i].set(xRect,yRect,x2Rect,y2Rect);

				canvas.drawRoundRect(square[j][i],viewWidth/40,viewWidth/40, paints.getBoardColour());

				// Button numbers 1 to 7 match the case labels below and are what
				// getButtomFromCoord returns.
				int lv=j+i+1;

				String text="";
				switch (lv) 
				{
				case 1:
					text=res.getString(R.string.play);
					break;
				case 2:
					text=res.getString(R.string.thechallenge);
					break;
				case 3:
					text=res.getString(R.string.howtoplay);
					break;
				case 4:
					text=res.getString(R.string.tutorial);
					break;	
				case 5:

					int xIcon= xRect+( (x2Rect-xRect)/8);
					int sizeIcon=(y2Rect-yRect)/2;
					int iconMiddle=(y2Rect+yRect)/2;

					// Replaces the eighth-width value: the icon centre sits 1.2 half-heights in
					// from the left edge, and the icon spans one half-height each way.
					xIcon = xRect+ (int)(sizeIcon*1.2);


					icon.set(xIcon-sizeIcon, iconMiddle-sizeIcon, xIcon+sizeIcon,iconMiddle+sizeIcon);

					bitmap = BitmapFactory.decodeResource(res, R.drawable.games_controller_white);

					Bitmap bitmap2= paints.changeColor(bitmap, ptext.getColor());

					canvas.drawBitmap(bitmap2, null, icon, null);


						text=res.getString(R.string.google_play);


					break;
				case 6:
					text=res.getString(R.string.moregames);
					break;
				case 7:
					text=res.getString(R.string.removeadverts);
					break;
				default:
					break;
				}	

				// The Google Play label is drawn at half size and shifted right by half a slot to
				// clear the icon. The size is then doubled back for the remaining buttons.
				if (lv==5) 					
				{
					ptext.setTextSize(ptext.getTextSize()/2);
					canvas.drawText(text, hbut/2+xCent,yCent2+ ptext.getTextSize()/2, ptext);
					ptext.setTextSize(ptext.getTextSize()*2);					
				}
				else canvas.drawText(text, xCent,hbut/4+yCent2, ptext);


			}				
		}


		// At least 15 pixels: a height of 600 gives 10, which is raised to 15.
		int per=Math.max(viewHeight /60,15);

		ptext.setTextSize(per);
		canvas.drawText(cpr, viewWidth/2,viewHeight-per, ptext);


	}


	/**
	 * Returns 1 to 7 for the button under the point, or 0 for none; the hidden last button is
	 * skipped when pubOn is false.
	 */
	public  int getButtomFromCoord(int[] coor)
	{
		int button=0;
		int l=0;
		if (!pubOn) l=1;
		for (int j = 0; j < numButtons-l; j++)
		{
			for (int i = 0; i <1; i++)
			{
				int lv=j+i+1;
				if (square[j][i].contains(coor[0], coor[1]))
					button= lv;

			}				

		}
		return button;
	}
	public  boolean isButtonIcon(int[] coor)
	{
		boolean out = false;
		if (iconRect.contains(coor[0], coor[1]))
			out= true;		

		return out;
	}



}
