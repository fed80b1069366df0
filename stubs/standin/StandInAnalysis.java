// Stand-in for an analytics service (not rebuilt here): logs the AppID it is initialised with.
package standin;

import android.util.Log;

import com.jalretro.sxpluginsdk.SXInterfaceAnalysis;

public class StandInAnalysis implements SXInterfaceAnalysis {
    @Override
    public void Init(String appID) {
        Log.i("StandInAnalysis", "Init AppID=" + appID);
    }
}
