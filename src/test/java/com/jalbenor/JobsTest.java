/*
 * Robolectric tests that call the static UBridge methods the way the game does, then check what
 * reached Android and the SDK stubs. Start builds a fresh launcher activity before each test, and
 * that launch also runs the bridge's start-up. The stubs write each call as a log line under a tag
 * for each SDK, and Logged reads those lines back in order. Idle runs UI work the bridge posted,
 * and started activities are taken off the shadow activity one at a time.
 */
package com.jalbenor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.vibrator.StepSegment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.heyzap.sdk.ads.BannerAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	AppActivity activity;

	@Before public void Start() throws Exception {
		activity = UnityHost.Launch();
	}

	/**
	 * Keeps only the message text, in the order it was written, so a whole sequence can be checked
	 * with one assertEquals.
	 */
	static List<String> Logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * The UnityPlayer stub writes object.method(message), so
	 * Sent("callback_completeTransaction(coins_100)") gives
	 * "__mtapplication__.callback_completeTransaction(coins_100)", and a callback with an empty
	 * message looks like "callback_didShowAdWithTag()".
	 */
	static List<String> Sent(String... callbacks) {
		List<String> messages = new ArrayList<String>();
		for (String callback : callbacks) {
			messages.add("__mtapplication__." + callback);
		}
		return messages;
	}

	/**
	 * Runs every task queued on the main looper, so work the bridge posted there has finished
	 * before the next assert.
	 */
	static void Idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each call takes one started activity, checks that it is a chooser with this title and
	 * returns the intent it wraps.
	 */
	Intent StartedChooser(String title) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/**
	 * The test makes no bridge call, so every line checked here comes from the launch alone. Both
	 * ads count as available because the ad stubs only become available through fetch.
	 */
	@Test public void StartRunsInitThroughTheBridge() {
		assertSame(activity, UBridge.sBaseActivity);
		assertEquals(Arrays.asList("startTracking YOUR_APPSFLYER_DEV_KEY"), Logged("AppsFlyer"));
		assertEquals(Arrays.asList("activateApp com.megatouch.clawtoy"), Logged("Facebook"));
		assertEquals(Arrays.asList("start YOUR_FLURRY_API_KEY"), Logged("Flurry"));
		assertEquals(Arrays.asList("start YOUR_HEYZAP_PUBLISHER_ID", "VideoAd fetch"), Logged("Heyzap"));
		assertTrue(UBridge.IsInterstitialAdAvailableForTag("default"));
		assertTrue(UBridge.IsIncentivizedAdAvailableForTag("default"));
	}

	@Test public void Channel() {
		assertEquals("android_googleplay", UBridge.GetChannel());
	}

	/**
	 * Each QuitApp builds a new dialog, and getLatestAlertDialog picks up the newest one. Idle
	 * after each click lets the posted dismissal run before isShowing and isFinishing are checked.
	 */
	@Test public void QuitConfirmFinishesAndCancelKeeps() {
		UBridge.QuitApp();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Message", shadowOf(dialog).getTitle());
		assertEquals("Quit the game?", shadowOf(dialog).getMessage());
		assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		UBridge.QuitApp();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Quit", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Idle();
		assertTrue(activity.isFinishing());
	}

	@Test public void RateOpensTheStorePage() {
		UBridge.RateByUrl();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://details?id=com.megatouch.clawtoy"), intent.getData());
	}

	/**
	 * A one-byte file holding 7 is written under the files directory. Reading that byte back
	 * through the content URI shows the FileProvider URI points at the same file, and the
	 * read-permission flag lets the receiving app open it.
	 */
	@Test public void ShareSendsTheImage() throws Exception {
		File shot = new File(activity.getFilesDir(), "shot.png");
		Files.write(shot.toPath(), new byte[] { 7 });
		UBridge.Share(shot.getPath());
		Intent send = StartedChooser("Share");
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(Uri.parse("content://com.megatouch.clawtoy.fileprovider/files/shot.png"), uri);
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		assertEquals(7, activity.getContentResolver().openInputStream(uri).read());
	}

	@Test public void EmailSendsSubjectAddressAndText() {
		UBridge.SendEmail("Hi", "a@b.com", "Body");
		Intent send = StartedChooser("Send e-mail");
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Hi", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertArrayEquals(new String[] { "a@b.com" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Body", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Index 1 skips the "start" line logged at launch. The line carries no map, so the
	 * one-argument logEvent was called and "3" is not sent.
	 */
	@Test public void SingleParamEventLogsTheName() {
		UBridge.AnalyticsCustomSingleParam("open_shop", "3");
		assertEquals("logEvent open_shop", Logged("Flurry").get(1));
	}

	/**
	 * Parameters arrive as key,value pairs: "stars,3,mode,hard" becomes {mode=hard, stars=3}. An
	 * empty or null list gives an event with no map, and an odd count drops the last key, so
	 * "stars,3,mode" keeps only stars=3.
	 */
	@Test public void EventParameters() {
		UBridge.AnalyticsCustom("level_end", "stars,3,mode,hard");
		UBridge.AnalyticsCustom("bare", "");
		UBridge.AnalyticsCustom("none", null);
		UBridge.AnalyticsCustom("odd", "stars,3,mode");
		assertEquals(Arrays.asList("start YOUR_FLURRY_API_KEY", "logEvent level_end {mode=hard, stars=3}", "logEvent bare", "logEvent none", "logEvent odd {stars=3}"), Logged("Flurry"));
	}

	@Test public void BannerShowsAtTopThenBottomAndHides() {
		UBridge.HideBanner();
		UBridge.ShowBanner(true, "default");
		Idle();
		ViewGroup content = activity.findViewById(android.R.id.content);
		RelativeLayout container = (RelativeLayout) content.getChildAt(0);
		BannerAdView banner = (BannerAdView) container.getChildAt(0);
		assertTrue(banner.isShown());
		assertEquals(0, banner.getTop());
		// 50 dp scaled by density, so 100 px at density 2.0.
		assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), banner.getHeight());

		// Moving the banner to the bottom reuses the same container and banner rather than adding
		// new ones.
		UBridge.ShowBanner(false, "default");
		Idle();
		assertEquals(1, content.getChildCount());
		assertEquals(1, container.getChildCount());
		assertEquals(container.getHeight(), banner.getBottom());
		assertTrue(banner.getTop() > 0);

		UBridge.HideBanner();
		assertEquals(View.GONE, container.getVisibility());
	}

	/**
	 * A single display uses up the ad. Nothing fetches it again, so the second call sends nothing
	 * and the log stays at two lines.
	 */
	@Test public void InterstitialShowsOnceAfterAFetch() {
		UBridge.ShowInterstitialAdForTag("default");
		assertEquals(Sent("callback_didShowAdWithTag()", "callback_didHideAdWithTag()"), Logged("Unity"));
		assertFalse(UBridge.IsInterstitialAdAvailableForTag("default"));
		UBridge.ShowInterstitialAdForTag("default");
		assertEquals(2, Logged("Unity").size());
	}

	/**
	 * In the stub only fetch makes a slot available again, so seeing it available after display
	 * means the bridge fetched again.
	 */
	@Test public void RewardedAdCompletesAndRefetches() {
		UBridge.ShowIncentivizedAdForTag("default");
		assertEquals(Sent("callback_didShowAdWithTag()", "callback_didCompleteAdWithTag()", "callback_didHideAdWithTag()"), Logged("Unity"));
		assertTrue(UBridge.IsIncentivizedAdAvailableForTag("default"));
	}

	@Test public void DeviceIdIsKeptAcrossCallsAndRestarts() throws Exception {
		String id = UBridge.GetUDID();
		assertEquals(id, UBridge.GetUDID());
		assertEquals(id, PreferenceManager.getDefaultSharedPreferences(activity).getString("_mtudid_", null));
		UnityHost.Launch();
		assertEquals(id, UBridge.GetUDID());
	}

	@Test public void PurchaseCompletesAtOnce() {
		UBridge.RequestBuy("coins_100");
		assertEquals(Sent("callback_completeTransaction(coins_100)"), Logged("Unity"));
	}

	/**
	 * The subclass exists only to reach ShadowVibrator's protected static list of segments. Last
	 * assumes the newest entry is a StepSegment.
	 */
	static class Vibrations extends ShadowVibrator {
		static StepSegment Last() {
			return (StepSegment) vibrationEffectSegments.get(vibrationEffectSegments.size() - 1);
		}
	}

	/**
	 * Intensities 0 to 3 map to 50, 150, 255 and then the default, each lasting 20 ms. StepSegment
	 * stores the amplitude as a fraction of 255, so 150 is checked as about 0.588, while the
	 * negative DEFAULT_AMPLITUDE stays as it is.
	 */
	@Test public void HapticsAmplitudeByIntensity() {
		int[] amplitudes = { 50, 150, 255, VibrationEffect.DEFAULT_AMPLITUDE };
		for (int intensity = 0; intensity < amplitudes.length; intensity++) {
			UBridge.TapticImpact(intensity);
			StepSegment segment = Vibrations.Last();
			assertEquals(20, segment.getDuration());
			float expected = amplitudes[intensity] < 0 ? amplitudes[intensity] : amplitudes[intensity] / 255f;
			assertEquals(expected, segment.getAmplitude(), 0.001f);
		}
	}

	@Test public void LeaderboardIsNotSupported() {
		assertFalse(UBridge.IsLeaderboardSupported());
		UBridge.Login();
		UBridge.ReportScoreToLeaderboard(100, "board");
		UBridge.ShowLeaderboard();
		assertTrue(Logged("Unity").isEmpty());
	}
}
