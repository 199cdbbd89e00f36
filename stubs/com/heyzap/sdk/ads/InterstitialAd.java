// Stand-in for the Heyzap interstitial ad (see AdSlot).
package com.heyzap.sdk.ads;

import android.app.Activity;

public class InterstitialAd {
	static final AdSlot slot = new AdSlot();

	public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
		slot.listener = listener;
	}

	public static void fetch() {
		slot.fetch();
	}

	public static boolean isAvailable() {
		return slot.available;
	}

	/**
	 * The activity is ignored here, while Heyzap shows the ad in it.
	 */
	public static void display(Activity activity) {
		slot.display();
	}
}
