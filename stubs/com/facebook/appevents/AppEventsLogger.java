// Stand-in for Facebook's app events: logs the activation instead of reporting it.
package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

public class AppEventsLogger {
	public static void activateApp(Application application) {
		Log.i("Facebook", "activateApp " + application.getPackageName());
	}
}
