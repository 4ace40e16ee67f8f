package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: there is no ad network to
 * set up.
 */
public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
