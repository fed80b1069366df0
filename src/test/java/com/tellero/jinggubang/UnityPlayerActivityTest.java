package com.tellero.jinggubang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static int count(List<String> messages, String message) {
        int count = 0;
        for (String each : messages) {
            if (each.equals(message)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void startShowsThePlayerWithoutTitleAndRunsTheGameBoxHooks() {
        UnityPlayerActivity activity = Robolectric.setupActivity(UnityPlayerActivity.class);

        assertEquals("com.tellero.jinggubang", activity.getPackageName());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertNull(activity.getActionBar());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertTrue(activity.mUnityPlayer.isFocused());
        assertEquals(1, logs("protocol").size());
        assertEquals(1, logs("ProtocolBase").size());
    }

    @Test
    public void lifecycleReachesThePlayerInOrder() {
        Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume()
                .pause().stop().destroy();

        List<String> player = logs("UnityPlayer");
        player.remove(0);
        assertEquals(Arrays.asList("start", "resume", "pause", "stop", "quit"), player);
    }

    @Test
    public void inputAndSystemEventsReachThePlayer() {
        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        long now = SystemClock.uptimeMillis();

        assertTrue(activity.dispatchKeyEvent(new KeyEvent(now, "text", 0, 0)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(activity.dispatchGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_MOVE, 1, 1, 0)));
        assertEquals(4, logs("UnityPlayer").stream().filter(m -> m.startsWith("injectEvent")).count());

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertSame(activity, controller.get());
        assertTrue(logs("UnityPlayer").stream().anyMatch(m -> m.startsWith("configurationChanged")));

        controller.windowFocusChanged(false);
        assertTrue(logs("UnityPlayer").contains("windowFocusChanged false"));

        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertFalse(logs("UnityPlayer").contains("lowMemory"));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onLowMemory();
        assertEquals(2, count(logs("UnityPlayer"), "lowMemory"));
    }
}
