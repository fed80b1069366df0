package com.jalretro.sxpluginsdk;

import static com.tellero.jinggubang.UnityPlayerActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The config rules, on small configs; the app's flavour is "defualt".
 */
@RunWith(RobolectricTestRunner.class)
public class PluginManagerConfigTest {
    /**
     * This is the start of an ads entry; each use appends the ID and the closing brace, so AD +
     * "'channel'}" becomes {'ClassName':'standin.StandInAds','ID':'channel'}.
     */
    private static final String AD = "{'ClassName':'standin.StandInAds','ID':";

    @Test
    public void adsTakeTheChannelEntrySkipMissingClassesAndSurviveBadConfigs() {
        AdsPluginManager ads = new AdsPluginManager();
        // The flavour key 'defualt' is present, so only its list loads and the 'default' list is
        // ignored. Within that list, no.Such is logged and skipped, and the next entry still
        // loads.
        ads.loadConfig("{'defualt':[{'ClassName':'no.Such'}," + AD + "'channel'}],'default':[" + AD + "'fallback'}]}");
        // A text that isn't JSON, and a config with neither 'defualt' nor 'default', must add no
        // ad and must not lose the 'channel' ad already loaded.
        ads.loadConfig("not json");
        ads.loadConfig("{'other':[" + AD + "'other'}]}");

        ads.LoadAds("channel");
        ads.LoadAds("fallback");
        ads.LoadAds("other");
        assertTrue(ads.AdsIsReady("channel"));
        assertFalse(ads.AdsIsReady("fallback"));
        assertFalse(ads.AdsIsReady("other"));
        assertTrue(logs("SXPluginSDK").contains("Don't Have [no.Such] Class(SXInterfaceADS)"));
    }

    @Test
    public void adsPlacementPrefersExplicitValuesThenTypesThenZeroAndOtherParamComesBeforeInit() {
        AdsPluginManager ads = new AdsPluginManager();
        ads.loadConfig("{'default':[" + AD + "'explicit','ADSSize':{'width':1,'height':2},'ADSSizeType':3,"
                + "'ADSPos':{'x':4,'y':5},'ADSPosType':6}," + AD + "'typed','ADSSizeType':3,'ADSPosType':6,"
                + "'OtherParam':{'k':1}}," + AD + "'plain'}]}");

        // SetOtherParam, when given, comes before Init; then size comes before position. An
        // explicit object wins over its type, so 'explicit' logs 1x2 and 4,5 and ignores types 3
        // and 6. When neither is given, type 0 is used.
        assertEquals(Arrays.asList("Init explicit adsID=", "explicit: SetBannerSize 1x2", "explicit: SetBannerPos 4,5",
                "SetOtherParam {\"k\":1}", "Init typed adsID=", "typed: SetBannerSize type 3", "typed: SetBannerPos type 6",
                "Init plain adsID=", "plain: SetBannerSize type 0", "plain: SetBannerPos type 0"), logs("StandInAds"));
    }

    @Test
    public void analysisTakesTheChannelEntryAndSurvivesBadConfigs() {
        AnalysisPluginManager analysis = new AnalysisPluginManager();
        // Here each key holds a single object rather than a list; 'defualt' wins, so Init runs
        // once with AppID channel.
        analysis.loadConfig("{'defualt':{'ClassName':'standin.StandInAnalysis','AppID':'channel'},"
                + "'default':{'ClassName':'standin.StandInAnalysis','AppID':'fallback'}}");
        analysis.loadConfig("not json");
        analysis.loadConfig("{}");
        // With no 'defualt' key, the manager falls back to 'default'; the no.Such log proves that
        // entry was tried, and it adds no second Init.
        analysis.loadConfig("{'default':{'ClassName':'no.Such'}}");

        assertEquals(Arrays.asList("Init AppID=channel"), logs("StandInAnalysis"));
        assertTrue(logs("SXPluginSDK").contains("Don't Have [no.Such] Class(SXInterfaceAnalysis)"));
    }

    @Test
    public void otherSdksTakeTheChannelEntrySkipMissingClassesAndSurviveBadConfigs() {
        OtherSdkPluginManager other = new OtherSdkPluginManager();
        other.loadConfig("{'defualt':[{'ClassName':'no.Such'},{'ClassName':'standin.StandInOtherSDK','Name':'channel'}],"
                + "'default':[{'ClassName':'standin.StandInOtherSDK','Name':'fallback'}]}");
        other.loadConfig("not json");
        other.loadConfig("{}");

        assertEquals(Arrays.asList("Init {\"ClassName\":\"standin.StandInOtherSDK\",\"Name\":\"channel\"}"),
                logs("StandInOtherSDK"));
        assertTrue(logs("SXPluginSDK").contains("Don't Have [no.Such] Class(SXInterfaceOtherSDK)"));
    }
}
