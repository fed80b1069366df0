package com.tellero.jinggubang;

import com.jalretro.sxpluginsdk.AdsPluginManager;
import com.jalretro.sxpluginsdk.SXPluginSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric as Android would and prints what was logged. Run it with
 * mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void run() {
        // Sends Log output to stdout so the run shows what was logged.
        ShadowLog.stream = System.out;
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume();

        // The game's part: show one ad, then the user presses back.
        AdsPluginManager ads = SXPluginSDK.GetAdsPluginManager();
        ads.LoadAds("interstitial");
        if (ads.AdsIsReady("interstitial")) {
            ads.ShowAds("interstitial");
        }
        // With the interstitial shown, this press closes the ad instead of finishing the Activity.
        controller.get().onBackPressed();

        controller.pause().stop().destroy();
    }
}
