/*
 * Builds ad plugins by reflection from a JSON config, sets their banner size and position, and
 * keeps each one by the config's "ID" string. The public methods look an ad up by that ID and
 * forward the call. When the lookup finds nothing, they do nothing or return false. Any SDK object
 * an ad exposes is also registered by its SDK ID, and the dispatch methods pass activity lifecycle
 * and result events to each registered SDK. An ad can be reached only after loadConfig has run for
 * it.
 */
package com.jalretro.sxpluginsdk;

import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsPluginManager {

    public AdsPluginManager(){
    }

    /**
     * Ad plugins keyed by the "ID" field of their config entry; a later entry with the same ID
     * replaces the earlier one.
     */
    private Map<String, SXInterfaceADS> adsMap = new HashMap<>();
    /**
     * SDK objects keyed by GetSDKID(); when several ads share an SDK ID, the last one put stays,
     * so that SDK gets each lifecycle event once.
     */
    private Map<Integer, SXInterfaceSDK> sdkMap = new HashMap<>();

    /**
     * Instantiates the named class through its no-argument constructor. Returns null when the
     * class is missing (logged) or cannot be accessed or instantiated (stack trace printed).
     */
    private SXInterfaceADS createAds(String ClassName){
        Class<?> cls;

        SXInterfaceADS ret = null;
        try
        {
            cls  = Class.forName(ClassName);
            ret = (SXInterfaceADS)cls.newInstance();
        } catch (ClassNotFoundException e)
        {
            Log.e("SXPluginSDK", "Don't Have ["+ClassName+"] Class(SXInterfaceADS)");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return ret;
    }

    //api
    public boolean AdsIsReady(String aAdsName){
        SXInterfaceADS ads = adsMap.get(aAdsName);

        if (ads == null){
            return false;
        }
        return ads.AdsIsReady();
    }

    public void Create(String aAdsName){
        SXInterfaceADS ads = adsMap.get(aAdsName);
        // The IsCreated guard means only the first call per ad reaches Create(); later calls do
        // nothing.
        if(ads!=null && ads.IsCreated()==false){
           ads.Create();
        }
    }

    public void CreateCustom(String aAdsName, int x, int y, int width, int height){
        SXInterfaceADS ads = adsMap.get(aAdsName);
        // Position and size are set before Create so the new banner uses them instead of the
        // configured values; if the ad already exists, the arguments are dropped.
        if(ads!=null && ads.IsCreated()==false){
            ads.SetBannerPos(x,y);
            ads.SetBannerSize(width,height);
            ads.Create();
        }
    }

    public void Destory(String aAdsName){
        SXInterfaceADS ads = adsMap.get(aAdsName);
        if(ads == null){
            return;
        }
        ads.Destory();
    }

    public void ForceUpdatePosition(String aAdsName, int aX, int aY) {
        SXInterfaceADS ads = adsMap.get(aAdsName);
        if(ads == null){
            return;
        }
        ads.ForceUpdatePosition(aX, aY);
    }

    public void HideAds(String aAdsName){
        SXInterfaceADS ads = adsMap.get(aAdsName);
        if(ads == null){
            return;
        }
        ads.HideAds();
    }

    public boolean IsPermission(String adsName) {
        SXInterfaceADS ads = adsMap.get(adsName);
        if(ads == null){
            return false;
        }
        SXInterfaceSDK sdk = ads.GetSDKInterface();
        // An unknown ad reports false, but a known ad with no SDK object reports true, since there
        // is no SDK to ask.
        if (sdk == null) {
            return true;
        }

        return sdk.IsPermission();
    }

    public void LoadAds(String aAdsName){
        SXInterfaceADS ads = adsMap.get(aAdsName);
        if(ads == null){
            return;
        }
        ads.LoadAds();
    }

    public void ShowAds(String aAdsName){
        SXInterfaceADS ads = adsMap.get(aAdsName);
        if(ads == null){
            return;
        }
       ads.ShowAds();
    }

    //callback
    public void dispatchStart(){
        // HashMap iteration order is unspecified, so SDKs must not depend on the order in which
        // they receive events; the same holds for every dispatch method here.
        Iterator<Map.Entry<Integer, SXInterfaceSDK>> it = sdkMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, SXInterfaceSDK> entry = it.next();
            entry.getValue().onStart();
        }
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        Iterator<Map.Entry<Integer, SXInterfaceSDK>> it = sdkMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, SXInterfaceSDK> entry = it.next();
            entry.getValue().onActivityResult(requestCode, resultCode, data);
        }
    }

    public void dispatchRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Iterator<Map.Entry<Integer, SXInterfaceSDK>> it = sdkMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, SXInterfaceSDK> entry = it.next();
            entry.getValue().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void loadConfig(String _JsonStr){
        JSONArray adsJsonArray;
        String channel = SXPluginSDK.GetChannelName();
        JSONObject allChannelJson;
        try{
            allChannelJson = new JSONObject(_JsonStr);
        }catch (JSONException exception){
            exception.printStackTrace();
            return;
        }
        // isNull is true for a missing key or a JSON null, so a channel with no entry falls back
        // to the "default" array, and with neither nothing is loaded. For example,
        // {"default":[...]} with a channel not listed in it loads the default list.
        if(allChannelJson.isNull(channel)) {
            if(allChannelJson.isNull("default")){
                return;
            } else {
                adsJsonArray = allChannelJson.optJSONArray("default");
            }
        }else{
            adsJsonArray = allChannelJson.optJSONArray(channel);
        }

        int size = adsJsonArray.length();
        for(int i=0; i<size; i++) {
            JSONObject infoJson = adsJsonArray.optJSONObject(i);

            // Entries whose class cannot be created are skipped, so they register neither an ad
            // nor an SDK.
            SXInterfaceADS sxInterfaceADS = createAds(infoJson.optString("ClassName"));
            if(sxInterfaceADS==null) {
                continue;
            }

            SXInterfaceSDK SDK = sxInterfaceADS.GetSDKInterface();
            if(SDK!=null) {
                sdkMap.put(SDK.GetSDKID(), SDK);
            }

            String id = infoJson.optString("ID");
            String adsID = infoJson.optString("ADSID");

            // OtherParam is handed over before Init, so the plugin already holds it while
            // initialising; size and position below are applied after Init.
            if (!infoJson.isNull("OtherParam")) {
                JSONObject otherParamJson = infoJson.optJSONObject("OtherParam");
                sxInterfaceADS.SetOtherParam(otherParamJson);
            }

            sxInterfaceADS.Init(id, adsID);

            // An ADSSize object wins over ADSSizeType, and 0 is used when neither is present. For
            // example, {"ADSSize":{"width":320,"height":50}} calls SetBannerSize(320, 50), while a
            // missing width gives 0 through optInt.
            if(!infoJson.isNull("ADSSize")){
                JSONObject adsSizeJson = infoJson.optJSONObject("ADSSize");
                sxInterfaceADS.SetBannerSize(adsSizeJson.optInt("width"), adsSizeJson.optInt("height"));
            }else if(!infoJson.isNull("ADSSizeType")){
                sxInterfaceADS.SetBannerSize(infoJson.optInt("ADSSizeType"));
            }else{
                sxInterfaceADS.SetBannerSize(0);
            }

            // Position follows the same order of precedence: an ADSPos object with x and y, then
            // ADSPosType, then 0.
            if(!infoJson.isNull("ADSPos")){
                JSONObject adsPosJson = infoJson.optJSONObject("ADSPos");
                sxInterfaceADS.SetBannerPos(adsPosJson.optInt("x"), adsPosJson.optInt("y"));
            }else if(!infoJson.isNull("ADSPosType")){
                sxInterfaceADS.SetBannerPos(infoJson.optInt("ADSPosType"));
            }else{
                sxInterfaceADS.SetBannerPos(0);
            }

            // The ad is stored only after it is configured; a missing "ID" gives the empty-string
            // key.
            adsMap.put(id, sxInterfaceADS);
        }
    }

    public void dispatchStop(){
        Iterator<Map.Entry<Integer, SXInterfaceSDK>> it = sdkMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, SXInterfaceSDK> entry = it.next();
            entry.getValue().onStop();
        }
    }

    public void dispatchPause(){
        Iterator<Map.Entry<Integer, SXInterfaceSDK>> it = sdkMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, SXInterfaceSDK> entry = it.next();
            entry.getValue().onPause();
        }
    }

    public void dispatchResume(){
        Iterator<Map.Entry<Integer, SXInterfaceSDK>> it = sdkMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, SXInterfaceSDK> entry = it.next();
            entry.getValue().onResume();
        }
    }

    public void dispatchDestroy(){
        Iterator<Map.Entry<Integer, SXInterfaceSDK>> it = sdkMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, SXInterfaceSDK> entry = it.next();
            entry.getValue().onDestroy();
        }
    }

    /**
     * Every SDK is called even after one has handled the press. The result is true if at least one
     * returned true, and false when no SDK is registered.
     */
    public boolean dispatchBackPressed() {
        Iterator<Map.Entry<Integer, SXInterfaceSDK>> it = sdkMap.entrySet().iterator();
        boolean ret = false;
        while (it.hasNext()) {
            Map.Entry<Integer, SXInterfaceSDK> entry = it.next();
            if(entry.getValue().onBackPressed()){
                if(ret==false){
                    ret = true;
                }
            }
        }
        return ret;
    }

}
