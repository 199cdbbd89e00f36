/*
 * Static entry points that Unity calls by name. Each one forwards to the activity stored by Start.
 * BaseActivity.onCreate calls Start, and this must happen first. Until then sBaseActivity is null
 * and every forwarder throws NullPointerException.
 */
package com.jalbenor;

import java.util.HashMap;

// C# Call Java
public class UBridge {

	/**
	 * Holds the most recently created activity; each onCreate replaces it.
	 */
	static BaseActivity sBaseActivity;

	static public void Start(BaseActivity ac) {
		sBaseActivity = ac;
	}

	static public String GetChannel() {
		return sBaseActivity.GetChannel();
	}

	static public void QuitApp() {
		sBaseActivity.QuitApp();
	}

	static public void RateByUrl() {
		sBaseActivity.RateByUrl();
	}

	static public void Share(String sharedPhotoPath) {
		sBaseActivity.Share(sharedPhotoPath);
	}
	
	static public void SendEmail(String sub, String address, String content)
	{
		sBaseActivity.SendEmail(sub, address, content);
	}

	//tracker//
	static public void AnalyticsCustomSingleParam(String func, String func_value) {
		// Forwards to the two-argument Track overload, which the subclass implements.
		sBaseActivity.Track(func, func_value);
	}

	// paramsString holds comma-separated key,value pairs
	static public void AnalyticsCustom( String func, String paramsString )
	{
		// A null or empty string logs the bare event; otherwise "level,3,mode,hard" becomes
		// {level=3, mode=hard}.
		if (paramsString != null && !paramsString.isEmpty())
		{
			HashMap<String, String> eventValues = new HashMap<String, String>();
			String[] params = paramsString.split(",");
			int len = params.length;
			// The i + 1 < len test drops a trailing key that has no value, so "a,1,b" gives {a=1};
			// a repeated key keeps its last value.
			for(int i = 0; i + 1 < len; i+=2)
			{
				eventValues.put(params[i], params[i+1]);
			}

			sBaseActivity.Track(func, eventValues);
		}
		else
		{
			sBaseActivity.Track(func);
		}
	}
	//Ad//
	
	static public void ShowBanner(boolean showTop, String zone)
	{
		sBaseActivity.ShowBanner(showTop, zone);
	}
	
	static public void HideBanner()
	{
		sBaseActivity.HideBanner();
	}

	static public void ShowInterstitialAdForTag(String zone)
	{
		sBaseActivity.ShowInterstitialAdForTag(zone);
	}
	
	static public boolean IsInterstitialAdAvailableForTag(String zone)
	{
		return sBaseActivity.IsInterstitialAdAvailableForTag(zone);
	}

	static public void ShowIncentivizedAdForTag(String zone)
	{
		sBaseActivity.ShowIncentivizedAdForTag(zone);
	}
	
	static public boolean IsIncentivizedAdAvailableForTag(String zone)
	{
		return sBaseActivity.IsIncentivizedAdAvailableForTag(zone);
	}

	static public String GetUDID() {
		return sBaseActivity.GetUDID();
	}

	static public void Login() {
		sBaseActivity.Login();
	}

	static public boolean IsLeaderboardSupported() {
		return sBaseActivity.IsLeaderboardSupported();
	}

	static public void ReportScoreToLeaderboard(long score, String leaderboardId) {
		sBaseActivity.ReportScoreToLeaderboard(score, leaderboardId);
	}

	static public void ShowLeaderboard() {
		sBaseActivity.ShowLeaderboard();
	}

	// 内购支付
	static public void RequestBuy(String pId) {
		// BaseActivity reports every request as a completed transaction back to Unity.
		sBaseActivity.RequestBuy(pId);
	}

	static public void TapticImpact(int intensity) {
		// Intensity 0, 1 or 2 selects light, medium or maximum vibration, and any other value uses
		// the device default.
		sBaseActivity.TapticImpact(intensity);
	}
}
