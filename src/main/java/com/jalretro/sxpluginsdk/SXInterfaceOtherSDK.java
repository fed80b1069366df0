package com.jalretro.sxpluginsdk;

import org.json.JSONObject;

/**
 * A general-purpose SDK plugin, initialised with its whole config entry.
 */
public interface SXInterfaceOtherSDK {
    /**
     * Receives the whole entry, ClassName included.
     */
    void Init(JSONObject info);

    /**
     * The name the plugin is kept under; read after Init.
     */
    String GetSDKName();
}
