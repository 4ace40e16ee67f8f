package com.solritia.mockandteasecatjoke;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Mode screen: the six cats report their mode 1 to 6 and back reports 0 to the host activity.
 */
public class SelectedFragment extends Fragment implements View.OnClickListener {

    /**
     * True means mode 3 (lock1) or mode 6 (lock2) is still locked, as in MainActivity.
     */
    boolean mLock1, mLock2;
    ImageView imageViewCat3, imageViewCat6;
    static final int[] BUTTON_IDS = {R.id.imageViewBack, R.id.imageViewCat1, R.id.imageViewCat2,
            R.id.imageViewCat3, R.id.imageViewCat4, R.id.imageViewCat5, R.id.imageViewCat6};

    public void setLock(boolean lock1, boolean lock2) {
        mLock1 = lock1;
        mLock2 = lock2;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_selected, container, false);
        if (savedInstanceState != null)
            setLock(savedInstanceState.getBoolean("lock1"), savedInstanceState.getBoolean("lock2"));

        for (int id : BUTTON_IDS) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        imageViewCat3 = rootView.findViewById(R.id.imageViewCat3);
        imageViewCat6 = rootView.findViewById(R.id.imageViewCat6);
        setLockImage();

        return rootView;
    }

    /**
     * A locked mode shows the lock; once unlocked it shows the cat its game screen shows.
     */
    public void setLockImage() {
        imageViewCat3.setImageResource(mLock1 ? R.drawable.lock : R.drawable.cat4);
        imageViewCat6.setImageResource(mLock2 ? R.drawable.lock : R.drawable.cat6);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("lock1", mLock1);
        outState.putBoolean("lock2", mLock2);
    }

    @Override
    public void onClick(View view) {
        OnSelectedButtonListener listener = (OnSelectedButtonListener) getActivity();
        // The index in BUTTON_IDS is the button index: back is 0 and each cat its mode.
        for (int i = 0; i < BUTTON_IDS.length; i++) {
            if (BUTTON_IDS[i] == view.getId()) listener.onSelectedFragment(i);
        }
    }
}
