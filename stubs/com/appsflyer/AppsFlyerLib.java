// Stand-in for the AppsFlyer analytics SDK: logs the key it starts with instead of reporting to its servers.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class AppsFlyerLib {
	static final AppsFlyerLib instance = new AppsFlyerLib();
	String devKey;

	public static AppsFlyerLib getInstance() {
		return instance;
	}

	/**
	 * The listener and context are ignored here, while the real SDK keeps the listener for
	 * conversion data.
	 */
	public void init(String key, Object conversionListener, Context context) {
		devKey = key;
	}

	public void setCollectIMEI(boolean collect) {
	}

	public void setCollectAndroidID(boolean collect) {
	}

	public void startTracking(Application application) {
		Log.i("AppsFlyer", "startTracking " + devKey);
	}
}
