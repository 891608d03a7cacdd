// Stand-in for the advert banner of Google Mobile Ads, which cannot be had here. A plain View
// that shows a blank banner of its AdSize once loadAd is called; nothing goes out to a network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

	private AdSize adSize = AdSize.BANNER;
	private String adUnitId;
	private boolean loaded = false;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		requestLayout();
		invalidate();
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
		loaded = false;
	}

	/** Takes no room until an advert is loaded, then the banner's size in dp. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		if (loaded) {
			setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
		} else {
			setMeasuredDimension(0, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (loaded) canvas.drawColor(Color.LTGRAY);
	}
}
