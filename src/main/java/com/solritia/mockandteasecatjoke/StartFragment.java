/*
 * Inflates the start screen and sends its two button taps to the host activity as indices. The
 * activity must implement OnSelectedButtonListener, because onClick casts getActivity() to it and
 * any other host would throw ClassCastException.
 */
package com.solritia.mockandteasecatjoke;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Start screen; play reports 1 and more apps reports 2 to the host activity.
 */
public class StartFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_start, container, false);

        rootView.findViewById(R.id.imageViewPlay).setOnClickListener(this);
        rootView.findViewById(R.id.imageViewMore).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Only play and more have this listener, so any id other than play is more and maps to 2.
        int buttonIndex = view.getId() == R.id.imageViewPlay ? 1 : 2;
        OnSelectedButtonListener listener = (OnSelectedButtonListener) getActivity();
        listener.onStartFragmentSelected(buttonIndex);
    }
}
