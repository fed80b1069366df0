package com.jalretro.sxpluginsdk;

import org.json.JSONObject;

/**
 * One ad placement, created by AdsPluginManager from its config entry and driven by ad name.
 */
public interface SXInterfaceADS {
    /**
     * The SDK behind this ad; ads that share an SDK return the same object.
     */
    SXInterfaceSDK GetSDKInterface();

    /**
     * Called before Init, and only for entries that carry OtherParam.
     */
    void SetOtherParam(JSONObject otherParam);

    void Init(String id, String adsID);

    void SetBannerSize(int width, int height);

    /**
     * Used when the entry gives no explicit ADSSize; type 0 when it gives neither.
     */
    void SetBannerSize(int sizeType);

    void SetBannerPos(int x, int y);

    void SetBannerPos(int posType);

    void ForceUpdatePosition(int x, int y);

    void LoadAds();

    boolean AdsIsReady();

    boolean IsCreated();

    void Create();

    void Destory();

    void ShowAds();

    void HideAds();
}
