// Stand-in for the Unity engine's UnityPlayer: hands a message to the game, here written to the log.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("Unity", object + "." + method + "(" + message + ")");
	}
}
