// Stand-in for the Unity export's UnityPlayerActivity, which would host the game's view: a plain Activity.
package com.megatouch.clawtoy;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
