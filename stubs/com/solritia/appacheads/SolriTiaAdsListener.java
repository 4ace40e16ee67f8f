package com.solritia.appacheads;

/**
 * Stand-in for the listener of the SolriTia ad library, which is not available here.
 */
public interface SolriTiaAdsListener {

    void onFailed();

    void onAdLoaded();

    void onAdClosed();
}
