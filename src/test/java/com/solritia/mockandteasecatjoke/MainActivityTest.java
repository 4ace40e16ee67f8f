/*
 * Drives MainActivity through Robolectric with the main looper paused, so each helper tap or back
 * press idles the looper to run what it posted. Tests check screens by fragment tag and
 * visibility, images by the resource each ImageView was built from, and ads through the
 * interstitial's loaded flag and the latest dialog. Some tests set the static UnityAds.ready flag
 * directly to steer the unlock path.
 */
package com.solritia.mockandteasecatjoke;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private FragmentManager fragments;

    @Before
    public void start() {
        // setup takes a new activity up to visible before each test, so every test begins on the
        // start screen.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fragments = activity.getSupportFragmentManager();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the tap posted, such as fragment transactions and ad callbacks; without
        // it the checks would still see the old screen.
        shadowOf(getMainLooper()).idle();
    }

    private void back() {
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
    }

    private Fragment shown(String tag) {
        Fragment fragment = fragments.findFragmentByTag(tag);
        // A fragment that is hidden or kept only in the back stack counts as not shown, so null
        // here means not on view, not necessarily absent.
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

    private int imageOf(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private boolean interstitialLoaded() {
        // Reads the activity's private mInterstitialAd by reflection; its loaded flag drops to
        // false as soon as show is called.
        return ReflectionHelpers.<InterstitialAd>getField(activity, "mInterstitialAd").isLoaded();
    }

    @Test
    public void mainStartsAdsSoundsAndStartScreen() {
        Fragment start = shown("start_fragment");
        assertTrue(start instanceof StartFragment);
        assertEquals(R.id.layout, start.getId());
        assertEquals(R.style.AppTheme, (int) shadowOf(activity).callGetThemeResId());
        // Both ads load through posts to the main looper, so these checks rely on setup having run
        // those posts.
        assertTrue(interstitialLoaded());
        assertTrue(activity.solritiaADS.isLoaded());
        assertTrue(UnityAds.isInitialized());
        assertEquals(7, activity.soundMap.size());
    }

    @Test
    public void playOpensModeScreenWithModesThreeAndSixLocked() {
        click(R.id.imageViewPlay);

        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.hit));
        assertTrue(shown("selected_fragment") instanceof SelectedFragment);
        // One back stack entry, so back from here returns to the start screen, as a later test
        // checks.
        assertEquals(1, fragments.getBackStackEntryCount());
        assertEquals(R.drawable.cat1, imageOf(R.id.imageViewCat1));
        assertEquals(R.drawable.lock, imageOf(R.id.imageViewCat3));
        assertEquals(R.drawable.lock, imageOf(R.id.imageViewCat6));
    }

    @Test
    public void moreAppsOpensTheLink() {
        click(R.id.imageViewMore);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.appelsin), intent.getDataString());
    }

    @Test
    public void modeOpensItsGameAndBackReturnsToStart() {
        click(R.id.imageViewPlay);
        click(R.id.imageViewBack);
        assertNotNull(shown("start_fragment"));
        assertEquals(0, fragments.getBackStackEntryCount());

        click(R.id.imageViewPlay);
        click(R.id.imageViewCat5);
        assertEquals(5, ((GameFragment) shown("game_fragment")).mMode);
    }

    @Test
    public void unlockDialogClosesOnNoAndUnlocksOnYesWhenVideoReady() {
        click(R.id.imageViewPlay);
        click(R.id.imageViewCat3);
        Fragment dialog = shown("dialog_fragment");
        assertEquals(R.id.dialogLayout, dialog.getId());

        dialog.getView().performClick();
        shadowOf(getMainLooper()).idle();
        assertNotNull(shown("dialog_fragment"));
        assertNull(shown("game_fragment"));

        click(R.id.imageViewNO);
        assertNull(fragments.findFragmentByTag("dialog_fragment"));
        assertEquals(R.drawable.lock, imageOf(R.id.imageViewCat3));

        click(R.id.imageViewCat6);
        // With no video ready, YES only shows the wait toast and leaves the dialog open and the
        // mode locked.
        UnityAds.ready = false;
        click(R.id.imageViewYES);
        assertEquals(activity.getString(R.string.wait), ShadowToast.getTextOfLatestToast());
        assertNotNull(shown("dialog_fragment"));
        assertEquals(R.drawable.lock, imageOf(R.id.imageViewCat6));

        UnityAds.ready = true;
        click(R.id.imageViewYES);
        assertNull(fragments.findFragmentByTag("dialog_fragment"));
        assertEquals(R.drawable.cat6, imageOf(R.id.imageViewCat6));
        // Unlocking mode 6 leaves mode 3 locked, since each lock is kept apart.
        assertEquals(R.drawable.lock, imageOf(R.id.imageViewCat3));

        click(R.id.imageViewCat6);
        assertEquals(6, ((GameFragment) shown("game_fragment")).mMode);
    }

    @Test
    public void eachModeShowsItsCatAndPlaysItsSound() {
        // Indexed by mode, with 0 unused because back has index 0 in BUTTON_IDS; modes 2, 3 and 4
        // show cat3, cat4 and cat2.
        int[] images = {0, R.drawable.cat1, R.drawable.cat3, R.drawable.cat4, R.drawable.cat2,
                R.drawable.cat5, R.drawable.cat6};
        int[] sounds = {0, R.raw.cat1, R.raw.cat2, R.raw.cat3, R.raw.cat4, R.raw.cat5, R.raw.cat6};
        for (int mode = 1; mode <= 6; mode++) {
            click(R.id.imageViewPlay);
            click(SelectedFragment.BUTTON_IDS[mode]);
            // A locked mode brings the dialog instead; YES unlocks it while a video is ready, and
            // the second tap opens the game.
            if (shown("dialog_fragment") != null) {
                click(R.id.imageViewYES);
                click(SelectedFragment.BUTTON_IDS[mode]);
            }
            assertEquals(images[mode], imageOf(R.id.imageViewVolcano));
            // Clearing first makes the check below see only the sound of the game's play button,
            // not the hit played when opening screens.
            shadowOf(activity.soundPool).clearPlayed();
            click(R.id.imageViewPlay);
            assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(sounds[mode]));

            click(R.id.imageViewBack);
            assertNotNull(shown("selected_fragment"));
            click(R.id.imageViewBack);
        }
    }

    @Test
    public void backClosesDialogElsePopsWithAdsEverySecondScreen() {
        click(R.id.imageViewPlay);
        click(R.id.imageViewCat3);
        back();
        assertNull(fragments.findFragmentByTag("dialog_fragment"));
        assertNotNull(shown("selected_fragment"));

        // Opening the game is the second chance for the interstitial since the start.
        activity.findViewById(R.id.imageViewCat1).performClick();
        // Checked before idling: show clears the loaded flag at once, while onAdClosed still waits
        // in the looper.
        assertFalse(interstitialLoaded());
        shadowOf(getMainLooper()).idle();

        back();
        assertNotNull(shown("selected_fragment"));
        // No dialog has appeared yet, so this back showed no ad.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(interstitialLoaded());

        back();
        assertNotNull(shown("start_fragment"));
        // The next back brings the ad dialog, so the two ad kinds take turns on every second
        // screen change.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        click(R.id.imageViewPlay);
        activity.onBackPressed();
        // After the dialog is dismissed the count goes on: this back shows the interstitial, and
        // the back after the next play shows the dialog.
        assertFalse(interstitialLoaded());
        shadowOf(getMainLooper()).idle();

        click(R.id.imageViewPlay);
        back();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void recreatingKeepsOneScreenWithItsModeAndUnlocks() {
        click(R.id.imageViewPlay);
        click(R.id.imageViewCat3);
        click(R.id.imageViewYES);
        click(R.id.imageViewCat3);

        // recreate rebuilds the activity from its saved state, so the new activity and its
        // fragment manager replace the old references.
        activity = controller.recreate().get();
        fragments = activity.getSupportFragmentManager();
        assertNull(shown("start_fragment"));
        assertEquals(R.drawable.cat4, imageOf(R.id.imageViewVolcano));
        click(R.id.imageViewPlay);
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.cat3));

        click(R.id.imageViewBack);
        assertEquals(R.drawable.cat4, imageOf(R.id.imageViewCat3));
        assertEquals(R.drawable.lock, imageOf(R.id.imageViewCat6));
        // Mode 3 opens straight into the game with no dialog, so its unlock survived recreation.
        click(R.id.imageViewCat3);
        assertNotNull(shown("game_fragment"));
    }
}
