// Stand-in for the ad service's banner view: an ad service is not rebuilt here, so it loads no ad
// and, like a banner whose ad has not arrived, takes no room on the screen.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// No ad is loaded, so the view has no size.
		setMeasuredDimension(0, 0);
	}
}
