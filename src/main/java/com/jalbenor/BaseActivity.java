/*
 * Abstract base of the Unity activity. It declares the platform operations that subclasses supply
 * (ads, banner, tracking, channel, login) and implements the shared ones: quit dialog, rating
 * link, image sharing, email, manifest metadata lookup, a lasting device id, vibration and
 * messaging Unity. onCreate registers the instance with UBridge and then calls Init, so static
 * calls from Unity are routed here. All calls back into Unity go through SendMessageToUnity to a
 * single game object.
 */
package com.jalbenor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import androidx.core.content.FileProvider;

import com.megatouch.clawtoy.R;
import com.megatouch.clawtoy.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

abstract public class BaseActivity extends UnityPlayerActivity {
	abstract protected void Init();

	//Banner
	abstract public void ShowBanner(boolean showTop, String zone);
	abstract public void HideBanner();

	//Adsense
	abstract public void ShowInterstitialAdForTag(String zone);
	abstract public boolean IsInterstitialAdAvailableForTag(String zone);

	abstract public void ShowIncentivizedAdForTag(String zone);
	abstract public boolean IsIncentivizedAdAvailableForTag(String zone);

	//tracking
	abstract public void Track(String func);
	abstract public void Track(String func, String value);
	abstract public void Track(String func, HashMap<String, String> value);

	abstract public String GetChannel();

	//login
	abstract public void Login();

	/**
	 * Default: leaderboards are not supported, and ReportScoreToLeaderboard and ShowLeaderboard do
	 * nothing unless a subclass overrides them.
	 */
	public boolean IsLeaderboardSupported() {
		return false;
	}

	public void ReportScoreToLeaderboard(long score, String leaderBoard) {

	}

	public void ShowLeaderboard() {

	}


	//首先运行的函数
	@Override
	protected void onCreate (Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
			
		// Registers with the bridge before Init, so the static forwarders have a target once the
		// SDKs start.
		UBridge.Start(this);

		Init();
	}

	//购买
	public void RequestBuy(String pId) {
		// Reports the transaction as complete to Unity at once with the given product id, without
		// starting any purchase flow.
		SendMessageToUnity("callback_completeTransaction", pId);
	}


 

	// 退出游戏
	public void QuitApp() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.mt_title_message));
		builder.setMessage(getString(R.string.mt_title_quit));
		// A null listener means Cancel only closes the dialog.
		builder.setNegativeButton(getString(R.string.mt_title_cancel), null);

		builder.setPositiveButton(getString(R.string.mt_title_confirm), new DialogInterface.OnClickListener() {
				@Override public void onClick(DialogInterface dialog, int which) {
					// Only the positive button finishes the activity.
					if (which == DialogInterface.BUTTON_POSITIVE) {
						finish();
					}
				}
			});

		builder.show();
	}
	//打开评价页面

	public void RateByUrl() {
		Uri uri = Uri.parse(getString(R.string.app_rate_url));
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
	
	public void Share(String sharedPhotoPath)
	{
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		// The authority is the package name plus ".fileprovider" and must match the provider
		// declared in the manifest; getUriForFile throws IllegalArgumentException for a file
		// outside that provider's configured paths.
		Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(sharedPhotoPath));
		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		// Lets the receiving app read the content URI without holding storage permission.
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		shareIntent.setType("image/*");
		startActivity(Intent.createChooser(shareIntent, getString(R.string.mt_title_share)));
	}
	
	public void SendEmail(String subject, String address, String content)
	{
		Intent email = new Intent(Intent.ACTION_SEND);
		email.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
		email.putExtra(Intent.EXTRA_TEXT, content);
		email.putExtra(Intent.EXTRA_SUBJECT, subject);
		email.setType("text/plain");
		startActivity(Intent.createChooser(email, getString(R.string.mt_title_mail)));
	}
	
	public String GetMetaString(String key)
	{
		try
		{
			ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// If no meta-data block exists, metaData is null and the exception below gives the
			// fallback string; a key that is missing from an existing block returns null instead.
			return ai.metaData.getString(key);
		}
		catch (Exception e)
		{

		}
		// Returned after any exception, for example a failed package lookup or missing meta-data.
		return "not found!";
	}

	public void SendMessageToUnity(String fun, String msg)
	{
		// Every message goes to the Unity GameObject "__mtapplication__", calling the method named
		// fun with the string msg.
		UnityPlayer.UnitySendMessage("__mtapplication__", fun, msg);
	}

	String identity = null;

	/**
	 * Checks the field first, then the preferences key; only when both are empty does it make a
	 * random UUID and commit it synchronously, so later calls and later launches return the same
	 * value.
	 */
	public String GetUDID()
	{
		if (identity == null) {
			//从偏好设置里取
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
			identity = pref.getString("_mtudid_", null);
			if (identity == null) {
				identity = UUID.randomUUID().toString();
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("_mtudid_", identity);
				editor.commit();
			}
		}

		return identity;
	}
	//震动反馈
	public void TapticImpact(int intensity) {
		// Maps intensity 0 to amplitude 50, 1 to 150 and 2 to MAX_AMPLITUDE (255); any other value
		// keeps DEFAULT_AMPLITUDE.
		int amplitude = VibrationEffect.DEFAULT_AMPLITUDE;
		if (intensity == 0) {
			amplitude = 50;
		}
		else if (intensity == 1) {
			amplitude = 150;
		}
		else if (intensity == 2) {
			amplitude = VibrationEffect.MAX_AMPLITUDE;
		}
		Vibrator vibrator = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);
		if(!vibrator.hasVibrator()) {
			return;
		}
		// API 26 and later use the chosen amplitude; older devices vibrate 20 ms at their fixed
		// strength, so intensity has no effect there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// One-shot 20 ms vibration at the chosen amplitude.
			vibrator.vibrate(VibrationEffect.createOneShot(20, amplitude));
		}
		else {
			vibrator.vibrate(20);
		}
	}
}
