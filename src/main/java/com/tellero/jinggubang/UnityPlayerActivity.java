/*
 * Hosts the Unity player as the whole content view and sends Android activity events to two
 * places. Lifecycle events, activity results, permission results and back presses go to
 * SXPluginSDK, and key, touch and motion events go to the Unity player. In onStart, onStop,
 * onPause and onResume, the SDK is told first, then the framework, then the player.
 */
package com.tellero.jinggubang;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.game.plugin.protocol;
import com.jalretro.sxpluginsdk.SXPluginSDK;
import com.unity3d.player.UnityPlayer;

import utils.gamebox.req.ProtocolBase;

public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // A window feature must be requested before any content is set, which is why this comes
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);   //hide action bar
        protocol.r(this);
        super.onCreate(savedInstanceState);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // SXPluginSDK is initialised only after the player exists, since it is given the player
        // instance.
        SXPluginSDK.Init(this, mUnityPlayer);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent() calls return the newest intent rather
        // than the launch intent.
        setIntent(intent);
    }

    @Override
    protected void onDestroy()
    {
        // The SDK is told first, while the player is still running, and the player quits before
        // the framework tears the activity down.
        SXPluginSDK.onDestroy();
        mUnityPlayer.quit();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        SXPluginSDK.onPause();

        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        SXPluginSDK.onResume();

        super.onResume();
        mUnityPlayer.resume();
    }
    
    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        SXPluginSDK.onStart();

        //请求
        ProtocolBase.postRequest(this);
        super.onStart();
        mUnityPlayer.start();
    }

    @Override
    protected void onStop() {
        SXPluginSDK.onStop();

        super.onStop();
        mUnityPlayer.stop();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        SXPluginSDK.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SXPluginSDK.onRequestPermissionsResult(requestCode,permissions,grantResults);
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override public void onBackPressed() {
        // When the SDK reports the press as handled, the default back behaviour is skipped.
        if (SXPluginSDK.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory (int level)
    {
        super.onTrimMemory(level);
        // Only the running-critical trim level is passed to the player; lower levels leave it
        // alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // ACTION_MULTIPLE events go straight to the player. Other key events take the normal
        // route, which reaches the onKeyDown and onKeyUp overrides below when no view consumes
        // them.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);

        return super.dispatchKeyEvent(event);
    }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) {return mUnityPlayer.injectEvent(event);}
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)   {return mUnityPlayer.injectEvent(event);}
    @Override public boolean onTouchEvent(MotionEvent event)          {return mUnityPlayer.injectEvent(event);}
    @Override public boolean onGenericMotionEvent(MotionEvent event)  {return mUnityPlayer.injectEvent(event);}
}
