package com.jalretro.sxpluginsdk;

/**
 * An analytics plugin, initialised with the AppID from its config entry.
 */
public interface SXInterfaceAnalysis {
    /**
     * Called once at start, with the AppID of the flavour's entry.
     */
    void Init(String appID);
}
