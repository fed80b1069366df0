// Stand-in for a general-purpose SDK (not rebuilt here): takes its name from its entry's "Name"
// and logs the entry it is initialised with.
package standin;

import android.util.Log;

import com.jalretro.sxpluginsdk.SXInterfaceOtherSDK;

import org.json.JSONObject;

public class StandInOtherSDK implements SXInterfaceOtherSDK {
    private String name;

    @Override
    public void Init(JSONObject info) {
        name = info.optString("Name");
        Log.i("StandInOtherSDK", "Init " + info);
    }

    @Override
    public String GetSDKName() {
        return name;
    }
}
