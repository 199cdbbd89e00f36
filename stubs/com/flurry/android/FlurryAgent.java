// Stand-in for the Flurry analytics SDK: logs the key it starts with and each event instead of reporting them.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class FlurryAgent {
	public static class Builder {
		/**
		 * These settings are ignored here, unlike Flurry's builder, which applies them.
		 */
		public Builder withLogEnabled(boolean enabled) {
			return this;
		}

		public Builder withCaptureUncaughtExceptions(boolean capture) {
			return this;
		}

		public Builder withContinueSessionMillis(long millis) {
			return this;
		}

		public Builder withLogLevel(int level) {
			return this;
		}

		public void build(Context context, String apiKey) {
			Log.i("Flurry", "start " + apiKey);
		}
	}

	public static void logEvent(String eventId) {
		Log.i("Flurry", "logEvent " + eventId);
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.i("Flurry", "logEvent " + eventId + " " + parameters);
	}
}
