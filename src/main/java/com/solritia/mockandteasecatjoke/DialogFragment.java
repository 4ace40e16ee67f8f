/*
 * Shows a yes/no prompt and passes the tapped choice to the hosting activity as an index: 1 for
 * the NO image and 2 for the YES image. onClick casts getActivity() to OnSelectedButtonListener,
 * so the host must implement it.
 */
package com.solritia.mockandteasecatjoke;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DialogFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_dialog, container, false);

        RelativeLayout dialogLayout = rootView.findViewById(R.id.dialogLayout);
        // The background layout also sends its clicks to onClick. Its id maps to -1, so a tap
        // outside the two images reaches the host as onDialogSelected(-1).
        dialogLayout.setOnClickListener(this);
        ImageView imageViewNO = rootView.findViewById(R.id.imageViewNO);
        ImageView imageViewYES = rootView.findViewById(R.id.imageViewYES);

        TextView textView = rootView.findViewById(R.id.textViewDial);
        // The font is loaded from the app's assets each time the view is created. getActivity() is
        // read here while the fragment is attached.
        Typeface typeFace=Typeface.createFromAsset(getActivity().getAssets(),"font.ttf");
        textView.setTypeface(typeFace);

        imageViewNO.setOnClickListener(this);
        imageViewYES.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        int buttonIndex = translateIdToIndex(view.getId());
        OnSelectedButtonListener listener = (OnSelectedButtonListener) getActivity();
        listener.onDialogSelected(buttonIndex);
    }

    /**
     * Any id other than the two images, such as the background layout, falls through the switch
     * and returns -1.
     */
    int translateIdToIndex(int id) {
        int index = -1;
        switch (id) {
            case R.id.imageViewNO:
                index = 1;
                break;
            case R.id.imageViewYES:
                index = 2;
                break;
        }
        return index;
    }

}
