package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads interstitial: with no ad network here, loadAd loads a blank
 * ad and show closes it again. Each callback comes through the main looper after the call
 * returns, as a network answer would.
 */
public class InterstitialAd {

    /**
     * Set by a test's own call to have no ad fill, so that loadAd never reports an ad.
     */
    public static boolean noFill;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        if (noFill) return;
        handler.post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * An ad is shown once: it is no longer loaded, and it reports onAdClosed.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        handler.post(() -> listener.onAdClosed());
    }
}
