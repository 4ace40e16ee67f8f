/*
 * Shows a fullscreen splash while an interstitial loads, then opens MainActivity exactly once. If
 * the ad loads first, it is shown and MainActivity opens when the ad closes. Otherwise a
 * five-second timer opens MainActivity directly. The started flag and the handler cleanup in
 * onDestroy keep these paths from both running.
 */
package com.solritia.mockandteasecatjoke;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity {
    InterstitialAd mInterstitialAd;
    /**
     * Set by whichever comes first, ad loaded, timeout or leaving, so MainActivity starts only once.
     */
    boolean started;
    Handler delayedStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.ID_DEVICE))
                .build();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.AdMob_banner_full));
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (!started) {
                    started = true;
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        delayedStart = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (!started){
                    started = true;
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        // After 5000 ms without a loaded ad, MainActivity opens without one. An ad that loads
        // later is ignored because started is already set.
        delayedStart.postDelayed(r, 5000);

    }

    @Override
    protected void onDestroy() {
        // Leaving the splash, by back or recreation, cancels both the timeout and a pending ad.
        started = true;
        // A null token clears every callback and message queued on this handler, not only r.
        delayedStart.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
