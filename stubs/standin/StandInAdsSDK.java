// Stand-in for an ad network's SDK (ad services are not rebuilt here): one object shared by all
// of the network's ads, logging under "StandInAdsSDK" each callback it is handed.
package standin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.jalretro.sxpluginsdk.SXInterfaceSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StandInAdsSDK implements SXInterfaceSDK {
    public static final int SDK_ID = 1;
    private static final String TAG = "StandInAdsSDK";
    static final StandInAdsSDK INSTANCE = new StandInAdsSDK();

    private final List<StandInAds> ads = new ArrayList<>();
    private boolean permissionGranted = false;

    void add(StandInAds ad) {
        ads.add(ad);
    }

    @Override
    public int GetSDKID() {
        return SDK_ID;
    }

    @Override
    public boolean IsPermission() {
        return permissionGranted;
    }

    @Override
    public void onStart() {
        Log.i(TAG, "onStart");
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume");
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause");
    }

    @Override
    public void onStop() {
        Log.i(TAG, "onStop");
    }

    /**
     * The ads go with the Activity that showed them.
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        ads.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions)
                + " " + Arrays.toString(grantResults));
        permissionGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false;
            }
        }
    }

    /**
     * Back closes a shown ad and is then handled; with none shown it is left to the Activity.
     */
    @Override
    public boolean onBackPressed() {
        for (StandInAds ad : ads) {
            if (ad.isShown()) {
                Log.i(TAG, "onBackPressed closes " + ad.getId());
                ad.HideAds();
                return true;
            }
        }
        Log.i(TAG, "onBackPressed");
        return false;
    }
}
