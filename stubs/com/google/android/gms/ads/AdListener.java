package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener; both callbacks do nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
