// Part of the Heyzap stand-in: one kind of ad, made available by a fetch; display shows it, completes a rewarded one, hides it and uses it up.
package com.heyzap.sdk.ads;

class AdSlot {
	HeyzapAds.OnStatusListener listener;
	HeyzapAds.OnIncentiveResultListener resultListener;
	boolean available;

	/**
	 * Becomes available at once, unlike Heyzap's network fetch.
	 */
	void fetch() {
		available = true;
		listener.onAvailable("default");
	}

	void display() {
		if (!available) {
			return;
		}
		available = false;
		listener.onShow("default");
		if (resultListener != null) {
			resultListener.onComplete("default");
		}
		listener.onHide("default");
	}
}
