// Stand-in for the Heyzap ad network's entry point: start logs the publisher id.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class HeyzapAds {
	public enum CreativeSize {
		BANNER_HEIGHT_50(50);

		final int height;

		CreativeSize(int height) {
			this.height = height;
		}
	}

	public interface OnStatusListener {
		void onShow(String tag);
		void onHide(String tag);
		void onAvailable(String tag);
	}

	public interface OnIncentiveResultListener {
		void onComplete(String tag);
	}

	public static void start(String publisherId, Activity activity) {
		Log.i("Heyzap", "start " + publisherId);
	}
}
