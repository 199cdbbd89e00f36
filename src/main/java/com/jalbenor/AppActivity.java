/*
 * Sets up analytics and Heyzap ads when the activity starts, then carries out the ad, banner and
 * tracking calls that UBridge forwards from Unity. Init runs from BaseActivity.onCreate. It starts
 * AppsFlyer, Facebook app events and Flurry, and registers listeners that pass interstitial and
 * incentivized ad events to Unity through SendMessageToUnity and fetch again after failures. It
 * then prefetches the interstitial, video and incentivized ads. The lifecycle callbacks set
 * isPause, which stops refetches while the activity is paused. The banner and its container are
 * built on the UI thread by the first ShowBanner and reused after that.
 */
package com.jalbenor;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;
import com.heyzap.sdk.ads.VideoAd;

import java.util.ArrayList;
import java.util.HashMap;

public class AppActivity extends BaseActivity {
	static final String TAG = "GoogleAppActivity";
	// Activity 请求码
	final static int RC_REQUEST_BUY = 8001;
	final static int RC_SIGN_IN = 9001;
	final static int RC_UNUSED = 5001;

	//Banner
	private RelativeLayout bannerViewContainer;
	/**
	 * Stays null, like bannerViewContainer, until the first ShowBanner builds it; HideBanner
	 * checks the container for null.
	 */
	private BannerAdView  bannerAdView;

	ArrayList<String> mBannerCallback = new ArrayList<String>();
	private HeyzapAds.CreativeSize bannerSize = HeyzapAds.CreativeSize.BANNER_HEIGHT_50;

	// 谷歌的登录客户端
	GoogleSignInClient mGoogleSignInClient = null;
	LeaderboardsClient mLeaderboardsClient = null;


	/**
	 * Set by onPause and onResume on the main thread, and read by the ad listeners and delayed
	 * retries so they skip fetches while the activity is paused.
	 */
	private boolean isPause = false;
	@Override protected void onPause() {
		super.onPause();
		isPause = true;
	}

	@Override protected void onResume() {
		super.onResume();
		isPause = false;
	}

	/**
	 * Listeners are registered before the first fetch calls at the end, so every load result
	 * reaches them.
	 */
	@Override protected void Init() {
		//appsFlyer
		AppsFlyerLib.getInstance().init(GetMetaString("AF_DEV_KEY"), null, getApplicationContext());
		// IMEI and Android ID collection are switched off before startTracking begins sending.
		AppsFlyerLib.getInstance().setCollectIMEI(false);
		AppsFlyerLib.getInstance().setCollectAndroidID(false);
		AppsFlyerLib.getInstance().startTracking(this.getApplication());

		//Facebook
		AppEventsLogger.activateApp(this.getApplication());

		//Flurry
		new FlurryAgent.Builder()
			.withLogEnabled(true)
			.withCaptureUncaughtExceptions(true)
			.withContinueSessionMillis(10*1000)
			.withLogLevel(Log.VERBOSE)
			.build(this,GetMetaString("flurryKey"));

		//ad
		HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", this);

		// Created on the thread that runs Init (the main thread, from onCreate), so the delayed
		// retries below run on that thread.
		final Handler handler = new Handler();

		// 插页广告
		InterstitialAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {
			// Unity callbacks carry an empty message and not the tag, so Unity gets the same
			// callback names from both ad types.
			public void onShow(String tag) {
				Log.d(TAG, "Heyzap Interstitial onShow");
				SendMessageToUnity("callback_didShowAdWithTag", "");
			}

			public void onClick(String tag) {
				SendMessageToUnity("callback_didClickAdWithTag", "");
			}

			public void onHide(String tag) {
				Log.d(TAG, "Heyzap Interstitial onHide");
				SendMessageToUnity("callback_didHideAdWithTag", "");
			}


			// Fetches a replacement straight away unless the activity is paused.
			public void onFailedToShow(String tag) {
				Log.d(TAG, "Heyzap Interstitial onFailedToShow");
				if (isPause == false)
				{
					InterstitialAd.fetch();
				}
			}

			public void onAvailable(String tag) {
				Log.d(TAG, "Heyzap Interstitial Loaded.");
			}

			// Retries the fetch after 2000 ms through the handler rather than at once.
			public void onFailedToFetch(String tag) {
				Log.d(TAG, "Heyzap Interstitial Load Failed. Try To Load Again.");
				handler.postDelayed(new Runnable() {
						public void run() {

							//插屏广告加载两次
							InterstitialAd.fetch();
							if (isPause == false)
							{
								InterstitialAd.fetch();
							}
						}
					}, 2000);
			}

			public void onAudioStarted() {

			}
			public void onAudioFinished() {

			}
		});

		// 激励广告
		IncentivizedAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {
			public void onShow(String tag) {
				Log.d(TAG, "Heyzap IncentivizedAd onShow");
				SendMessageToUnity("callback_didShowAdWithTag", "");
			}

			public void onClick(String tag) {
				Log.d(TAG, "Heyzap IncentivizedAd onClick");
				SendMessageToUnity("callback_didClickAdWithTag", "");
			}

			public void onHide(String tag) {
				Log.d(TAG, "Heyzap IncentivizedAd onHide");
				SendMessageToUnity("callback_didHideAdWithTag", "");
				// Fetches again after every hide, so the next incentivized ad starts loading once
				// this one is used.
				IncentivizedAd.fetch();
			}

			public void onFailedToShow(String tag) {
				Log.d(TAG, "Heyzap IncentivizedAd onFailedToShow" + tag);
				if (isPause == false)
				{
					IncentivizedAd.fetch();
				}
			}


			public void onAvailable(String tag) {
				Log.d(TAG, "Heyzap IncentivizedAd onAvailable." + tag);
			}

			public void onFailedToFetch(String tag) {
				Log.d(TAG, "Heyzap IncentivizedAd onFailedToFetch. Try To Load Again.");
				handler.postDelayed(new Runnable() {
						public void run() {
							if (isPause == false)
							{
								IncentivizedAd.fetch();
							}
						}
					},
					2000);
			}

			public void onAudioStarted() {

			}
			public void onAudioFinished() {

			}
		});

		// 激励视频广告回调
		IncentivizedAd.setOnIncentiveResultListener(new HeyzapAds.OnIncentiveResultListener() {
			// Reward result: onComplete means the user finished the ad, and onIncomplete means the
			// user did not, each reported under its own Unity callback.
			public void onComplete(String tag) {
				Log.d(TAG, "IncentivizedAd onComplete");
				SendMessageToUnity("callback_didCompleteAdWithTag", "");
			}

			public void onIncomplete(String tag) {
				Log.d(TAG, "IncentivizedAd onIncomplete");
				SendMessageToUnity("callback_didFailToCompleteAdWithTag", "");
			}
		});

		//初始化广告
		bannerSize = HeyzapAds.CreativeSize.BANNER_HEIGHT_50;

		//加载三个广告
		InterstitialAd.fetch();
		VideoAd.fetch();
		IncentivizedAd.fetch();
	}


	/**
	 * Displays only if an ad is already loaded; otherwise it returns without any callback to
	 * Unity.
	 */
	public void ShowInterstitialAdForTag(String zone)
	{
		if(InterstitialAd.isAvailable())
		{
			//显示广告
			InterstitialAd.display(this);
		}
	}

	public boolean IsInterstitialAdAvailableForTag(String zone)
	{
		return InterstitialAd.isAvailable();
	}

	public void ShowIncentivizedAdForTag(String zone)
	{
		if(IncentivizedAd.isAvailable())
		{
			Log.d(TAG, "IncentivizedAd is Available");
			IncentivizedAd.display(this);
		} else {
			Log.d(TAG, "IncentivizedAd not Available");
		}
	}

	public boolean IsIncentivizedAdAvailableForTag(String zone)
	{
		return IncentivizedAd.isAvailable();
	}

	public void Track(String func)
	{
		FlurryAgent.logEvent(func);
	}

	public void Track(String func, String value) {
		FlurryAgent.logEvent(func);
	}

	public void Track(String func, HashMap<String, String> value)
	{
		FlurryAgent.logEvent(func, value);
	}

	public String GetChannel()
	{
		// Fixed channel string that Unity reads through UBridge.GetChannel.
		return "android_googleplay";
	}

	/**
	 * Only hides the container, so the next ShowBanner reuses the same banner without loading it
	 * again.
	 */
	public void HideBanner() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (bannerViewContainer != null) {
					bannerViewContainer.setVisibility(View.GONE);
				}
			}
		});
	}

	public void Login()
	{
		
	}

	public boolean IsLeaderboardSupported() {
		return false;
	}

	/**
	 * Runs on the UI thread because Unity calls arrive on another thread and views must be changed
	 * on the UI thread.
	 */
	public void ShowBanner(final boolean showTop, String zone)
	{
		runOnUiThread(new Runnable() {
			public void run() {
				if (bannerViewContainer == null) {
					// A full-screen RelativeLayout is laid over the Unity content with
					// addContentView, so the banner can be placed at the top or bottom edge.
					bannerViewContainer = new RelativeLayout(AppActivity.this);
					addContentView(bannerViewContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
					bannerAdView = new BannerAdView(AppActivity.this, bannerSize);
					bannerAdView.load();
					bannerViewContainer.addView(bannerAdView);
				}
				// Layout params are rebuilt on every call, so the banner can move; for example,
				// showTop true gives ALIGN_PARENT_TOP plus horizontal centring.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(showTop ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				bannerAdView.setLayoutParams(params);
				bannerViewContainer.setVisibility(View.VISIBLE);
			}
		});
	}
}
