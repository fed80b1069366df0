// Stand-in for the game-box channel's start-up hook; its server can't be had, so it only logs
// what it is handed and does nothing else.
package com.game.plugin;

import android.app.Activity;
import android.util.Log;

public class protocol {
    public static void r(Activity activity) {
        Log.i("protocol", "r " + activity);
    }
}
