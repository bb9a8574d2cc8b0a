/*
 * Tests the loading screen: its indicator shows, and about three seconds in, the screen hides it,
 * goes through the interstitial step, starts PlayGame and finishes. With no interstitial loaded,
 * it still starts the game at that moment.
 */
package com.dalrarel.eighthnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalteza.AdmobAds;
import com.google.android.gms.ads.InterstitialAd;
import com.wang.avi.AVLoadingIndicatorView;

import org.andengine.entity.Entity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        // Clears the shared ads instance so each test builds fresh ad state.
        AdmobAds.admobAds = null;
    }

    @Test
    public void loadingShowsTheInterstitialAfterThreeSecondsThenOpensTheGameMenu() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        AVLoadingIndicatorView avi = loading.findViewById(R.id.avi);
        assertEquals("PacmanIndicator", avi.getIndicatorName());
        assertEquals(View.VISIBLE, avi.getVisibility());
        // Unfinished at 2.9 s and finished at 3.1 s pins the hand-off between those two times.
        GameDriver.idle(2900);
        assertFalse(loading.isFinishing());
        GameDriver.idle(200);
        // A registered listener shows the interstitial path ran; the ad here opens and closes
        // inside show(), so the next screen starts in the same step.
        assertNotNull(AdmobAds.getInstance().mMyInterstitialAdListener);
        assertEquals(View.GONE, avi.getVisibility());
        assertTrue(loading.isFinishing());
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(PlayGame.class.getName(), next.getComponent().getClassName());

        // Starts the game from the very intent the loading screen sent.
        PlayGame game = Robolectric.buildActivity(PlayGame.class, next).setup().get();
        Entity dialogMenu = new GameDriver(game).get("dialogMenu");
        // x 0 means the menu is on screen; hidden panels sit one screen width to the left.
        assertEquals(0f, dialogMenu.getX(), 0);
    }

    @Test
    public void withNoInterstitialLoadedTheGameOpensAtOnce() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Swaps in an ad that was never loaded, so isLoaded is false when the delay ends.
        AdmobAds.getInstance().mInterstitialAd = new InterstitialAd(loading);
        GameDriver.idle(3100);
        assertTrue(loading.isFinishing());
        assertEquals(PlayGame.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
    }
}
