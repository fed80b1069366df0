// Stand-in for the game-box channel's request sender; its server can't be had, so it only logs
// what it is handed and sends nothing.
package utils.gamebox.req;

import android.app.Activity;
import android.util.Log;

public class ProtocolBase {
    public static void postRequest(Activity activity) {
        Log.i("ProtocolBase", "postRequest " + activity);
    }
}
