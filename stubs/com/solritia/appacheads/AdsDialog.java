package com.solritia.appacheads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

/**
 * Stand-in for the SolriTia ad dialog, whose library is not available here: with no ad network,
 * LoadAd loads a blank ad through the main looper, shown as a plain dialog that reports
 * onAdClosed when it is dismissed.
 */
public class AdsDialog extends DialogFragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SolriTiaAdsListener listener;
    private boolean loaded;

    public void setListener(SolriTiaAdsListener listener) {
        this.listener = listener;
    }

    public void LoadAd(String adsId, Context context) {
        handler.post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        loaded = false;
        return new AlertDialog.Builder(getActivity()).setMessage("Ad").create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        listener.onAdClosed();
    }
}
