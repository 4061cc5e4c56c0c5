// Stand-in for the ad service's AdSize: an ad service is not rebuilt here, only the member the app names.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
