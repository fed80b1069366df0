/*
 * Creates the extra SDK plugins listed in the JSON array for the current channel, falling back to
 * the "default" array, and keeps each one by the name it reports. Each plugin receives its whole
 * config entry in Init, so any fields beyond ClassName are read by the plugin itself. Entries
 * whose class cannot be created are skipped without stopping the rest of the loop.
 */
package com.jalretro.sxpluginsdk;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherSdkPluginManager {

    public OtherSdkPluginManager(){
    }

    private Map<String, SXInterfaceOtherSDK> sdkMap = new HashMap<>();

    private SXInterfaceOtherSDK createSdk(String ClassName){
        Class<?> cls;

        SXInterfaceOtherSDK ret = null;
        try
        {
            cls  = Class.forName(ClassName);
            ret = (SXInterfaceOtherSDK)cls.newInstance();
        } catch (ClassNotFoundException e)
        {
            Log.e("SXPluginSDK", "Don't Have ["+ClassName+"] Class(SXInterfaceOtherSDK)");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public void loadConfig(String _JsonStr){
        JSONArray sdkJsonArray;
        String channel = SXPluginSDK.GetChannelName();
        JSONObject allChannelJson;
        try{
            allChannelJson = new JSONObject(_JsonStr);
        }catch (JSONException exception){
            exception.printStackTrace();
            return;
        }
        if(allChannelJson.isNull(channel)) {
            if(allChannelJson.isNull("default")){
                return;
            } else {
                sdkJsonArray = allChannelJson.optJSONArray("default");
            }
        }else{
            sdkJsonArray = allChannelJson.optJSONArray(channel);
        }

        int size = sdkJsonArray.length();
        for(int i=0; i<size; i++) {
            JSONObject infoJson = sdkJsonArray.optJSONObject(i);

            SXInterfaceOtherSDK sxSdk = createSdk(infoJson.optString("ClassName"));
            if(sxSdk==null) {
                continue;
            }

            sxSdk.Init(infoJson);

            // The key is taken from the plugin after Init, so two plugins reporting the same name
            // leave only the later one in the map.
            sdkMap.put(sxSdk.GetSDKName(), sxSdk);
        }
    }
}
