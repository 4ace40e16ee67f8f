/*
 * Hosts every screen as a fragment in one container and receives each fragment's taps through
 * OnSelectedButtonListener. The start screen leads to the selection screen. A selection sets mMode
 * and opens the game screen, but modes 3 and 6 first show a prompt, and showing a Unity video from
 * that prompt clears their lock. The mode and both lock flags are kept in the saved state. The
 * counters countADS and ads decide when an interstitial appears and which source supplies it, and
 * a SoundPool plays a tap sound plus one cat sound per mode.
 */
package com.solritia.mockandteasecatjoke;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.solritia.appacheads.AdsDialog;
import com.solritia.appacheads.SolriTiaAdsListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity implements OnSelectedButtonListener {

    /**
     * True means the mode still needs a video: mVideoAD1 covers mode 3 and mVideoAD2 covers mode
     * 6. Once a flag is false, that mode opens the game directly.
     */
    private boolean mVideoAD1, mVideoAD2;
    /**
     * mMode holds the last selection index. countADS counts navigation steps since the last
     * interstitial, and ads picks which source showADS uses.
     */
    int mMode, ads = 1, countADS = 1;

    AdsDialog solritiaADS;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies before any view is inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(getApplicationContext(), getString(R.string.AdMob_banner_bottom));

        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getString(R.string.AdMob_banner_full));
        // The next interstitial is loaded after each close. A shown interstitial does not report
        // itself loaded again, so without this reload the later isLoaded checks would fail.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        solritiaADS = new AdsDialog();
        solritiaADS.setListener(new SolriTiaAdsListener() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                requestNewSolritiaADS();
            }
        });
        requestNewSolritiaADS();

        UnityAds.initialize(this, getString(R.string.Unity_ID), null);

        mVideoAD1 = true;
        mVideoAD2 = true;
        // A recreated activity keeps its mode and unlocks; its screens come back on their own.
        if (savedInstanceState != null) {
            mMode = savedInstanceState.getInt("mode");
            mVideoAD1 = savedInstanceState.getBoolean("video1");
            mVideoAD2 = savedInstanceState.getBoolean("video2");
        }

        initializeSoundEffects(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        StartFragment startFragment = new StartFragment();

        // Only a first launch adds the start screen. After recreation, adding it again would place
        // a second start fragment over the restored ones.
        if (savedInstanceState == null)
            fragmentTransaction.add(R.id.layout, startFragment, "start_fragment");

        fragmentTransaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mode", mMode);
        outState.putBoolean("video1", mVideoAD1);
        outState.putBoolean("video2", mVideoAD2);
    }

    @Override
    protected void onDestroy() {
        soundPool.release();
        super.onDestroy();
    }

    private void requestNewSolritiaADS() {
        solritiaADS.LoadAd("YOUR_SOLRITIA_ADS_ID", getApplicationContext());
    }

    /**
     * Worked example with both counters starting at 1. The first call sees countADS 1, shows
     * nothing and raises it to 2. The second call sees 2, finds ads odd and tries the AdsDialog,
     * then leaves countADS at 1 and ads at 2. The fourth call tries the Google interstitial. The
     * reset and the ads step happen even when the chosen ad is not loaded. Other methods also
     * increase countADS, so an ad can come sooner.
     */
    public void showADS() {

        if (countADS > 1) {
            if (ads % 2 == 0) {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();

                }
            } else {
                if (solritiaADS.isLoaded()) {
                    solritiaADS.show(getSupportFragmentManager(), "tag");
                }
            }

            countADS = 0;
            ads++;
        }

        countADS++;
    }

    /**
     * The count resets only when an interstitial is loaded and actually shown. Otherwise countADS
     * keeps rising, so the first call that finds an ad loaded shows it. ads is not touched here,
     * so this path does not change the next source showADS picks.
     */
    public void showGoogleADS() {
        if (mInterstitialAd.isLoaded()) {
            if (countADS > 1) {
                mInterstitialAd.show();
                countADS = 0;
            }
        }
        countADS++;
    }

    private void requestNewInterstitial() {

        AdRequest adRequestI = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(getString(R.string.ID_DEVICE))
                .build();

        mInterstitialAd.loadAd(adRequestI);
    }

    public SoundPool soundPool;
    public int volume;
    public Map<Integer, Integer> soundMap;
    /**
     * These constants are both the soundMap keys and the ids passed to soundPool.play. Keep the
     * load calls in initializeSoundEffects in this order when changing them.
     */
    public static final int HIT_SOUND_ID = 1;
    public static final int HIT_SOUND_ID1 = 2;
    public static final int HIT_SOUND_ID2 = 3;
    public static final int HIT_SOUND_ID3 = 4;
    public static final int HIT_SOUND_ID4 = 5;
    public static final int HIT_SOUND_ID5 = 6;
    public static final int HIT_SOUND_ID6 = 7;

    private void initializeSoundEffects(Context context) {
        // With a maximum of one stream, at most one sound plays at a time.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The music stream volume is read once at startup. It is not refreshed if the user changes
        // the volume later.
        this.volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        soundMap = new HashMap<>();
        soundMap.put(HIT_SOUND_ID, this.soundPool.load(context, R.raw.hit, 1));
        soundMap.put(HIT_SOUND_ID1, this.soundPool.load(context, R.raw.cat1, 1));
        soundMap.put(HIT_SOUND_ID2, this.soundPool.load(context, R.raw.cat2, 1));
        soundMap.put(HIT_SOUND_ID3, this.soundPool.load(context, R.raw.cat3, 1));
        soundMap.put(HIT_SOUND_ID4, this.soundPool.load(context, R.raw.cat4, 1));
        soundMap.put(HIT_SOUND_ID5, this.soundPool.load(context, R.raw.cat5, 1));
        soundMap.put(HIT_SOUND_ID6, this.soundPool.load(context, R.raw.cat6, 1));
    }

    private void playSound() {

        if (this.soundPool != null)
            this.soundPool.play(HIT_SOUND_ID, volume, volume, 1, 0, 1f);

    }

    /**
     * Index 1 opens the selection screen with the current locks and adds a back-stack entry, so
     * back returns to the start screen. Index 2 opens a link from resources in another app and
     * counts one step toward the next interstitial without showing one.
     */
    @Override
    public void onStartFragmentSelected(int buttonIndex) {
        playSound();

        switch (buttonIndex) {
            case 1:
                showGoogleADS();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                SelectedFragment selectedFragment = new SelectedFragment();
                selectedFragment.setLock(mVideoAD1, mVideoAD2);

                fragmentTransaction.replace(R.id.layout, selectedFragment, "selected_fragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

            break;
            case 2:
                countADS++;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.appelsin)));
                startActivity(intent);
            break;

        }
    }

    @Override
    public void onSelectedFragment(int buttonIndex) {
        playSound();
        // mMode is set before the switch so that setGame, the prompt path and onDialogSelected all
        // read the new value. Index 0 also stores 0 before going back.
        mMode = buttonIndex;

        switch (buttonIndex) {
            case 0:
                onBackPressed();
            break;
            case 1:
               setGame();
            break;
            case 2:
                setGame();
            break;
            case 3:
                // While mode 3 is locked, the prompt is added on top of the selection screen in
                // the dialogLayout container and gets no back-stack entry. It is removed by its
                // tag in onBackPressed or onDialogSelected.
                if (mVideoAD1) {
                    countADS++;
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                    DialogFragment dialogFragment = new DialogFragment();
                    fragmentTransaction.add(R.id.dialogLayout, dialogFragment, "dialog_fragment");
                    fragmentTransaction.commit();
                } else {
                    setGame();
                }

            break;
            case 4:
                setGame();
            break;
            case 5:
                setGame();
            break;
            case 6:
                if (mVideoAD2) {
                    countADS++;
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                    DialogFragment dialogFragment = new DialogFragment();
                    fragmentTransaction.add(R.id.dialogLayout, dialogFragment, "dialog_fragment");
                    fragmentTransaction.commit();
                } else {
                    setGame();
                }
            break;
        }
    }

    /**
     * Counts toward an interstitial, then replaces the current screen with a game screen for
     * mMode. The back-stack entry lets back return to the selection screen.
     */
    public void setGame() {

        showGoogleADS();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        GameFragment gameFragment = new GameFragment();
        gameFragment.setMode(mMode);

        fragmentTransaction.replace(R.id.layout, gameFragment, "game_fragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * 0 plays the tap sound and steps back through onBackPressed, so it also counts toward an ad.
     * 1 plays the cat sound for the current mode. For example, mode 1 plays HIT_SOUND_ID1, which
     * was loaded from cat1.
     */
    @Override
    public void onGameFragment(int button) {

        if (button == 0) {
            playSound();
            onBackPressed();
        }

        if (button == 1) {
            countADS++;
            switch (mMode) {
                case 1: {
                    if (this.soundPool != null)
                        this.soundPool.play(HIT_SOUND_ID1, volume, volume, 1, 0, 1f);
                }
                break;
                case 2: {
                    if (this.soundPool != null)
                        this.soundPool.play(HIT_SOUND_ID2, volume, volume, 1, 0, 1f);
                }
                break;
                case 3: {
                    if (this.soundPool != null)
                        this.soundPool.play(HIT_SOUND_ID3, volume, volume, 1, 0, 1f);

                }
                break;
                case 4: {
                    if (this.soundPool != null)
                        this.soundPool.play(HIT_SOUND_ID4, volume, volume, 1, 0, 1f);

                }
                break;
                case 5: {
                    if (this.soundPool != null)
                        this.soundPool.play(HIT_SOUND_ID5, volume, volume, 1, 0, 1f);

                }
                break;
                case 6: {
                    if (this.soundPool != null)
                        this.soundPool.play(HIT_SOUND_ID6, volume, volume, 1, 0, 1f);

                }
                break;
            }
        }
    }

    /**
     * 1 (NO) removes the prompt and leaves the mode locked. 2 (YES) shows a video only when Unity
     * Ads is initialized and ready; otherwise a toast asks the user to wait and the prompt stays.
     * Other indices, such as -1 from the prompt's background, only play the tap sound.
     */
    @Override
    public void onDialogSelected(int buttonIndex) {
        playSound();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        switch (buttonIndex) {
            case 1:
                Fragment dialogFragment = fragmentManager.findFragmentByTag("dialog_fragment");
                fragmentTransaction.remove(dialogFragment);
                fragmentTransaction.commit();
            break;
            case 2:
                if (UnityAds.isInitialized() & UnityAds.isReady()) {
                    UnityAds.show(this);

                    // The lock is cleared as soon as show is called, before the video ends.
                    if (mMode == 3) mVideoAD1 = false;
                    if (mMode == 6) mVideoAD2 = false;
                    // The selection screen is found by the tag it received in
                    // onStartFragmentSelected. It still exists because the prompt was added above
                    // it rather than replacing it. Its lock images are redrawn before the prompt
                    // is removed.
                    SelectedFragment selectedFragment = (SelectedFragment) fragmentManager.findFragmentByTag("selected_fragment");
                    selectedFragment.setLock(mVideoAD1, mVideoAD2);
                    selectedFragment.setLockImage();

                    dialogFragment = fragmentManager.findFragmentByTag("dialog_fragment");
                    fragmentTransaction.remove(dialogFragment);
                    fragmentTransaction.commit();
                } else {
                    Toast.makeText(this, getString(R.string.wait), Toast.LENGTH_SHORT).show();
                }
            break;
        }
    }

    /**
     * A visible prompt is closed and nothing else happens. If the prompt exists but is not
     * visible, back does nothing. With no prompt, stepping back from a pushed screen first counts
     * toward an ad through showADS, then the default handling pops the screen or finishes.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        DialogFragment dialogFragment = (DialogFragment) fragmentManager.findFragmentByTag("dialog_fragment");

        if (dialogFragment != null) {
            if (dialogFragment.isVisible()) {
                fragmentTransaction.remove(dialogFragment);
                fragmentTransaction.commit();
            }
        } else {
            if (fragmentManager.getBackStackEntryCount() != 0) {
                showADS();
            }
            super.onBackPressed();
        }
    }
}
