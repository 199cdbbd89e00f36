// Stand-in for the Heyzap video ad: the project only fetches it, which is logged.
package com.heyzap.sdk.ads;

import android.util.Log;

public class VideoAd {
	public static void fetch() {
		Log.i("Heyzap", "VideoAd fetch");
	}
}
