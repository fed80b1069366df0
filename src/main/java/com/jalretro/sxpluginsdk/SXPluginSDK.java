/*
 * Static entry point: Init builds the three plugin managers into static fields, which stay null
 * until it runs, and feeds each manager the text of its own asset under sxpluginsdk/. A manager
 * whose file can't be read is skipped and simply stays empty. After Init, each Activity callback
 * is passed to the ads manager alone; the analytics and other-SDK managers are only configured and
 * are never reached again. Any forwarding method or GetAdsPluginManager called before Init meets a
 * null field, so Init must come first.
 */
package com.jalretro.sxpluginsdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.tellero.jinggubang.BuildConfig;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Entry point used by the game's Activity: loads the three plugin managers from the JSON configs
 * in the app's assets and forwards the Activity's callbacks to the ad SDKs.
 */
public class SXPluginSDK {
    /**
     * Each Init call replaces all three managers with new ones, so anything loaded by an earlier
     * call is dropped.
     */
    private static AdsPluginManager adsPluginManager;
    private static AnalysisPluginManager analysisPluginManager;
    private static OtherSdkPluginManager otherSdkPluginManager;

    public static void Init(Activity activity, UnityPlayer unityPlayer){
        adsPluginManager = new AdsPluginManager();
        analysisPluginManager = new AnalysisPluginManager();
        otherSdkPluginManager = new OtherSdkPluginManager();

        // The three files are read and loaded independently, so a missing ads.json still lets
        // analysis.json and othersdk.json load.
        String json = readAsset(activity, "sxpluginsdk/ads.json");
        if(json != null){
            adsPluginManager.loadConfig(json);
        }
        json = readAsset(activity, "sxpluginsdk/analysis.json");
        if(json != null){
            analysisPluginManager.loadConfig(json);
        }
        json = readAsset(activity, "sxpluginsdk/othersdk.json");
        if(json != null){
            otherSdkPluginManager.loadConfig(json);
        }
    }

    /**
     * Returns null for a missing or unreadable file, so that manager loads nothing.
     */
    private static String readAsset(Activity activity, String fileName){
        try (InputStream in = activity.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The stream is copied in 4096-byte chunks until read returns -1, and the bytes are
            // decoded as UTF-8 only once all are in, so a multi-byte character split across two
            // chunks still decodes whole.
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.w("SXPluginSDK", "Don't Have ["+fileName+"] Config");
            return null;
        }
    }

    /**
     * This is the build flavour; under the tests it is "defualt", the key the config tests use to
     * select their entries.
     */
    public static String GetChannelName(){
        return BuildConfig.FLAVOR;
    }

    public static AdsPluginManager GetAdsPluginManager(){
        return adsPluginManager;
    }

    public static void onStart(){
        adsPluginManager.dispatchStart();
    }

    public static void onResume(){
        adsPluginManager.dispatchResume();
    }

    public static void onPause(){
        adsPluginManager.dispatchPause();
    }

    public static void onStop(){
        adsPluginManager.dispatchStop();
    }

    public static void onDestroy(){
        adsPluginManager.dispatchDestroy();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        adsPluginManager.dispatchActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        adsPluginManager.dispatchRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * In the Activity tests, a first back press with an ad shown hides that ad and the Activity
     * stays open; a second press finishes it.
     */
    public static boolean onBackPressed(){
        return adsPluginManager.dispatchBackPressed();
    }
}
