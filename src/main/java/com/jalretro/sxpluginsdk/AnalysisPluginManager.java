/*
 * Creates a single analytics plugin by reflection from the JSON section for the current channel,
 * or from the "default" section when the channel has none, and initialises it with that section's
 * "AppID".
 */
package com.jalretro.sxpluginsdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisPluginManager {
    private SXInterfaceAnalysis analysis;

    /**
     * Returns null when the class is missing, inaccessible or cannot be instantiated.
     */
    private SXInterfaceAnalysis createAnalysis(String ClassName){
        Class<?> cls;

        SXInterfaceAnalysis ret = null;
        try
        {
            cls  = Class.forName(ClassName);
            ret = (SXInterfaceAnalysis)cls.newInstance();
        } catch (ClassNotFoundException e)
        {
            Log.e("SXPluginSDK", "Don't Have ["+ClassName+"] Class(SXInterfaceAnalysis)");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public void loadConfig(String _JsonStr){
        JSONObject analysisJson;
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
            }else {
                analysisJson = allChannelJson.optJSONObject("default");
            }
        }else{
            analysisJson = allChannelJson.optJSONObject(channel);
        }
        // Each config that gets this far overwrites the previous plugin. If the class cannot be
        // created, the field becomes null and Init is skipped. An early return above leaves the
        // earlier plugin in place.
        analysis = createAnalysis(analysisJson.optString("ClassName"));
        if (analysis != null) {
            analysis.Init(analysisJson.optString("AppID"));
        }
    }
}
