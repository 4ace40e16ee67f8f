/*
 * Shows one cat picture picked by a mode from 1 to 6, along with a banner ad and back and play
 * buttons, and reports taps to the hosting activity. The host calls setMode before adding the
 * fragment. onSaveInstanceState stores the mode under "mode" and onCreateView reads it back, so a
 * rebuilt fragment shows the same picture. Back reports 0 and play reports 1 through
 * onGameFragment, and the cast in onClick requires the host to implement OnSelectedButtonListener.
 */
package com.solritia.mockandteasecatjoke;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GameFragment extends Fragment implements View.OnClickListener {

    int mMode;
    /**
     * Must be called before the view is created, since onCreateView reads mMode once to pick the
     * image; a recreated fragment takes it from its saved state.
     */
    public void setMode(int mMode) {
        this.mMode = mMode;
    }
    ImageView imageViewVolcano, imageViewPlay;
    boolean isPlay;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_game, container, false);
        // The saved value replaces whatever setMode gave, because a fragment rebuilt by the system
        // never had setMode called on it.
        if (savedInstanceState != null) mMode = savedInstanceState.getInt("mode");

        AdView mAdView = rootView.findViewById(R.id.adView);
        // The emulator and the device id listed in resources are registered as test devices, so
        // those devices receive test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(getString(R.string.ID_DEVICE))
                .build();
        mAdView.loadAd(adRequest);

        imageViewVolcano = rootView.findViewById(R.id.imageViewVolcano);
        imageViewPlay = rootView.findViewById(R.id.imageViewPlay);
        ImageView imageViewBack = rootView.findViewById(R.id.imageViewBack);

        imageViewBack.setOnClickListener(this);
        imageViewPlay.setOnClickListener(this);

        isPlay = false;

        // Mode numbers do not match the drawable numbers: mode 2 shows cat3, mode 3 shows cat4 and
        // mode 4 shows cat2. Any other mode, including an unset 0, leaves the image from the
        // layout.
        switch (mMode) {
            case 1:
                imageViewVolcano.setImageResource(R.drawable.cat1);
            break;
            case 2:
                imageViewVolcano.setImageResource(R.drawable.cat3);
            break;
            case 3:
                imageViewVolcano.setImageResource(R.drawable.cat4);
            break;
            case 4:
                imageViewVolcano.setImageResource(R.drawable.cat2);
            break;
            case 5:
                imageViewVolcano.setImageResource(R.drawable.cat5);
            break;
            case 6:
                imageViewVolcano.setImageResource(R.drawable.cat6);
            break;
        }

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mode", mMode);
    }

    @Override
    public void onClick(View view) {

        // Both checks run on every click. A view has only one id, so at most one callback fires
        // per tap.
        if (view.getId() == R.id.imageViewBack) {
            OnSelectedButtonListener listener = (OnSelectedButtonListener) getActivity();
            listener.onGameFragment(0);

        }
        if (view.getId() == R.id.imageViewPlay) {

            OnSelectedButtonListener listener = (OnSelectedButtonListener) getActivity();
            listener.onGameFragment(1);

        }
    }
}
