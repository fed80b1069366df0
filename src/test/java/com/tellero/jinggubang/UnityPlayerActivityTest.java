package com.tellero.jinggubang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;

import com.jalretro.sxpluginsdk.AdsPluginManager;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Robolectric supplies a simulated Android, so Activities, windows and views run here without a
 * device.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    /**
     * Returns the message text of each line logged under this tag, in logging order;
     * PluginManagerConfigTest imports it as well.
     */
    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startShowsThePlayerWithoutTitleAndRunsTheGameBoxHooks() {
        UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);

        assertEquals("com.tellero.jinggubang", activity.getPackageName());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertNull(activity.getActionBar());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The player must be the first child of the content view and must hold focus, or the key
        // events in the input test would not reach it.
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertTrue(activity.mUnityPlayer.isFocused());
        // One line each from protocol.r and ProtocolBase.postRequest shows that the start-up hooks
        // ran exactly once.
        assertEquals(1, logs("protocol").size());
        assertEquals(1, logs("ProtocolBase").size());
    }

    @Test
    public void lifecycleReachesThePlayerAndEachPluginSdkOnceInOrder() {
        Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume()
                .pause().stop().destroy();

        List<String> player = logs("UnityPlayer");
        // This drops the constructor's "created for" line so that only lifecycle calls remain; the
        // Activity's destroy reaches the player as quit.
        player.remove(0);
        assertEquals(Arrays.asList("start", "resume", "pause", "stop", "quit"), player);
        // Both shipped ads share one SDK.
        assertEquals(Arrays.asList("onStart", "onResume", "onPause", "onStop", "onDestroy"), logs("StandInAdsSDK"));
    }

    @Test
    public void inputAndSystemEventsReachThePlayer() {
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        // MotionEvent.obtain needs both a down time and an event time; the same value serves for
        // both.
        long now = SystemClock.uptimeMillis();

        // Four kinds of event are sent: characters (the KeyEvent constructor that takes a string),
        // a key down, a touch and a hover. Each must reach injectEvent and report consumed, since
        // the stub returns true.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(now, "text", 0, 0)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(activity.dispatchGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0)));
        assertEquals(4, logs("UnityPlayer").stream().filter(m -> m.startsWith("injectEvent")).count());

        // A copy of the current configuration with only the orientation changed. assertSame then
        // confirms the Activity was kept and told of the change rather than recreated.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertSame(activity, controller.get());
        assertTrue(logs("UnityPlayer").stream().anyMatch(m -> m.startsWith("configurationChanged")));

        controller.windowFocusChanged(false);
        assertTrue(logs("UnityPlayer").contains("windowFocusChanged false"));

        // TRIM_MEMORY_UI_HIDDEN must not reach the player. RUNNING_CRITICAL and onLowMemory each
        // add one lowMemory line, which gives the count of 2.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertFalse(logs("UnityPlayer").contains("lowMemory"));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onLowMemory();
        assertEquals(2, Collections.frequency(logs("UnityPlayer"), "lowMemory"));
    }

    @Test
    public void activityAndPermissionResultsReachThePluginSdk() {
        UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        AdsPluginManager ads = SXPluginSDK.GetAdsPluginManager();
        String[] camera = {"android.permission.CAMERA"};

        // RESULT_OK is -1 and the null Intent prints as null, which gives "onActivityResult 7 -1
        // null".
        activity.onActivityResult(7, Activity.RESULT_OK, null);
        assertTrue(logs("StandInAdsSDK").contains("onActivityResult 7 -1 null"));
        // Permission is read per ad name through banner's SDK, which reports granted only when
        // every result is PERMISSION_GRANTED. Denied then granted therefore gives false, then
        // true.
        activity.onRequestPermissionsResult(8, camera, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(ads.IsPermission("banner"));
        activity.onRequestPermissionsResult(8, camera, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(ads.IsPermission("banner"));
    }

    @Test
    public void backClosesAShownAdElseLeavesTheActivity() {
        UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);
        // The interstitial is shown first so that the first back press has an ad to close.
        SXPluginSDK.GetAdsPluginManager().ShowAds("interstitial");

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(logs("StandInAds").contains("interstitial: HideAds"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsApiServesTheGameScriptsByName() {
        Robolectric.setupActivity(UnityPlayerActivity.class);
        AdsPluginManager ads = SXPluginSDK.GetAdsPluginManager();
        // Start-up lines are cleared so that the expected list below holds only this test's calls.
        ShadowLog.clear();

        assertFalse(ads.AdsIsReady("banner"));
        ads.LoadAds("banner");
        assertTrue(ads.AdsIsReady("banner"));
        // The log order shows CreateCustom setting position before size, and it logs no Create of
        // its own; the Create line comes from the next call.
        ads.CreateCustom("banner", 5, 6, 300, 40);
        ads.Create("banner");
        ads.ShowAds("banner");
        ads.ForceUpdatePosition("banner", 7, 8);
        ads.HideAds("banner");
        ads.Destory("banner");
        // Create after Destory is passed through again and logs a second Create, making the 9
        // lines.
        ads.Create("banner");
        assertEquals(Arrays.asList("banner: LoadAds", "banner: SetBannerPos 5,6", "banner: SetBannerSize 300x40",
                "banner: Create", "banner: ShowAds", "banner: ForceUpdatePosition 7,8", "banner: HideAds",
                "banner: Destory", "banner: Create"), logs("StandInAds"));

        // "none" names no configured ad, so every call does nothing, both queries give false, and
        // StandInAds still holds exactly the 9 lines above.
        ads.LoadAds("none");
        ads.Create("none");
        ads.CreateCustom("none", 1, 2, 3, 4);
        ads.ShowAds("none");
        ads.ForceUpdatePosition("none", 1, 2);
        ads.HideAds("none");
        ads.Destory("none");
        assertFalse(ads.AdsIsReady("none"));
        assertFalse(ads.IsPermission("none"));
        assertEquals(9, logs("StandInAds").size());
    }

    @Test
    public void startInitialisesTheAnalyticsPluginWithItsAppID() {
        Robolectric.setupActivity(UnityPlayerActivity.class);
        // standin-app-1 is the AppID that the shipped analysis.json supplies.
        assertEquals(Arrays.asList("Init AppID=standin-app-1"), logs("StandInAnalysis"));
    }

    @Test
    public void startInitialisesEachOtherSdkWithItsEntry() {
        Robolectric.setupActivity(UnityPlayerActivity.class);
        assertEquals(Arrays.asList("Init {\"ClassName\":\"standin.StandInOtherSDK\",\"Name\":\"standin-other\"}"),
                logs("StandInOtherSDK"));
    }
}
