package com.jalretro.sxpluginsdk;

import android.content.Intent;

/**
 * An ad network's SDK, registered once under its SDK ID and handed the Activity's callbacks.
 */
public interface SXInterfaceSDK {
    /**
     * Ads sharing one SDK ID get each Activity callback once, not once per ad.
     */
    int GetSDKID();

    boolean IsPermission();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Returns true when the SDK handled the press.
     */
    boolean onBackPressed();
}
