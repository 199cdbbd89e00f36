// Stand-in for the Heyzap banner: once loaded, a plain solid bar of the size's height in place of the ad.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class BannerAdView extends View {
	final HeyzapAds.CreativeSize size;

	public BannerAdView(Activity activity, HeyzapAds.CreativeSize size) {
		super(activity);
		this.size = size;
	}

	public void load() {
		setMinimumHeight(Math.round(size.height * getResources().getDisplayMetrics().density));
		setBackgroundColor(Color.DKGRAY);
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getSuggestedMinimumHeight());
	}
}
