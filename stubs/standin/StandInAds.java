// Stand-in for one ad of the ad network behind StandInAdsSDK (ad services are not rebuilt here):
// it keeps what it is handed, logs it under "StandInAds" and shows nothing on screen.
package standin;

import android.util.Log;

import com.jalretro.sxpluginsdk.SXInterfaceADS;
import com.jalretro.sxpluginsdk.SXInterfaceSDK;

import org.json.JSONObject;

public class StandInAds implements SXInterfaceADS {
    private static final String TAG = "StandInAds";

    private String id;
    private String adsID;
    private JSONObject otherParam;
    private int width;
    private int height;
    private int sizeType;
    private int x;
    private int y;
    private int posType;
    private boolean ready;
    private boolean created;
    private boolean shown;

    String getId() {
        return id;
    }

    boolean isShown() {
        return shown;
    }

    private void log(String message) {
        Log.i(TAG, id + ": " + message);
    }

    @Override
    public SXInterfaceSDK GetSDKInterface() {
        return StandInAdsSDK.INSTANCE;
    }

    @Override
    public void SetOtherParam(JSONObject otherParam) {
        this.otherParam = otherParam;
        Log.i(TAG, "SetOtherParam " + otherParam);
    }

    @Override
    public void Init(String id, String adsID) {
        this.id = id;
        this.adsID = adsID;
        StandInAdsSDK.INSTANCE.add(this);
        Log.i(TAG, "Init " + id + " adsID=" + adsID);
    }

    @Override
    public void SetBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
        log("SetBannerSize " + width + "x" + height);
    }

    @Override
    public void SetBannerSize(int sizeType) {
        this.sizeType = sizeType;
        log("SetBannerSize type " + sizeType);
    }

    @Override
    public void SetBannerPos(int x, int y) {
        this.x = x;
        this.y = y;
        log("SetBannerPos " + x + "," + y);
    }

    @Override
    public void SetBannerPos(int posType) {
        this.posType = posType;
        log("SetBannerPos type " + posType);
    }

    @Override
    public void ForceUpdatePosition(int x, int y) {
        this.x = x;
        this.y = y;
        log("ForceUpdatePosition " + x + "," + y);
    }

    @Override
    public void LoadAds() {
        ready = true;
        log("LoadAds");
    }

    @Override
    public boolean AdsIsReady() {
        return ready;
    }

    @Override
    public boolean IsCreated() {
        return created;
    }

    @Override
    public void Create() {
        created = true;
        log("Create");
    }

    @Override
    public void Destory() {
        created = false;
        log("Destory");
    }

    @Override
    public void ShowAds() {
        shown = true;
        log("ShowAds");
    }

    @Override
    public void HideAds() {
        shown = false;
        log("HideAds");
    }
}
