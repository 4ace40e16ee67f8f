package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in for the Unity Ads SDK, which is not rebuilt here: with no video network, a video is
 * ready once initialized and show plays nothing.
 */
public class UnityAds {

    private static boolean initialized;
    /**
     * Whether a video is ready; initialize sets it, and a test's own call may clear it.
     */
    public static boolean ready;

    public static void initialize(Activity activity, String gameId, Object listener) {
        initialized = true;
        ready = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(Activity activity) {
    }
}
