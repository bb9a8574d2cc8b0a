/*
 * Robolectric tests of the game screen played as a user would, through GameDriver. It sets the
 * microphone loudness, taps scene buttons and reads private fields by name. They cover startup and
 * the menu, the start of a run and scoring, lift from noise, and death and best score. They also
 * cover the speed-up, sharing, store links, the permission dialogs and microphones that fail to
 * open or stop.
 */
package com.dalrarel.eighthnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.Settings;
import android.widget.LinearLayout;

import com.baselib.myconfig.ConfigScreen;
import com.dalteza.AdmobAds;
import com.dalteza.SharePrefUtils;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
public class PlayGameTest {

    @Test
    public void gameScreenStartsTheRecorderAndShowsBannerAndMenu() {
        GameDriver driver = GameDriver.start(Manifest.permission.RECORD_AUDIO);
        LinearLayout layoutAdmob = driver.game.findViewById(R.id.layoutAdmob);
        // The banner ad view is added as the first child of the ad layout.
        assertTrue(layoutAdmob.getChildAt(0) instanceof AdView);
        assertEquals(5, driver.<ArrayList<Rectangle>>get("listWall").size());
        assertEquals(0f, driver.<Entity>get("dialogMenu").getX(), 0);
        // Hidden panels are parked one screen width to the left; isDie is true while no run is
        // live.
        assertEquals(-ConfigScreen.SCREENWIDTH, driver.<Entity>get("dialogGameOver").getX(), 0);
        assertTrue(driver.game.isDie());
    }

    @Test
    public void playStartsARunAfterTwoSecondsAndTheScoreRisesEachSecond() {
        GameDriver driver = GameDriver.start(Manifest.permission.RECORD_AUDIO);
        driver.tap("btnPlay");
        // The tap moves the menu off screen at once, but the run goes live only between 1.9 and
        // 2.1 s later.
        assertEquals(-ConfigScreen.SCREENWIDTH, driver.<Entity>get("dialogMenu").getX(), 0);
        GameDriver.idle(1900);
        assertTrue(driver.game.isDie());
        GameDriver.idle(200);
        assertFalse(driver.game.isDie());
        Rectangle firstColumn = driver.<ArrayList<Rectangle>>get("listWall").get(0);
        float firstColumnX = firstColumn.getX();
        GameDriver.idle(1000);
        // Walls move left while the run is live.
        assertTrue(firstColumn.getX() < firstColumnX);
        GameDriver.idle(1000);
        // The score rises by one each second, so two seconds give 2, and the on-screen text
        // matches.
        assertEquals(2, (int) driver.<Integer>get("score"));
        assertEquals("2", driver.<Text>get("textScore").getText());
    }

    @Test
    public void noiseLiftsThePlayerAndSilenceLetsItLand() {
        GameDriver driver = GameDriver.start(Manifest.permission.RECORD_AUDIO);
        driver.play();
        float standingY = driver.game.getPlayer().getY();
        // 32767 is the largest value getMaxAmplitude can return. Smaller y is higher on screen, so
        // the player must rise over 40 in 0.5 s and reach y below 50 after 2 s more.
        driver.recorder.amplitude = 32767;
        GameDriver.idle(500);
        assertTrue(driver.game.getPlayer().getY() < standingY - 40);
        GameDriver.idle(2000);
        float risenY = driver.game.getPlayer().getY();
        assertTrue(risenY < 50);
        driver.recorder.amplitude = 0;
        GameDriver.idle(1000);
        // One second of silence must bring it back down by more than 50.
        assertTrue(driver.game.getPlayer().getY() > risenY + 50);
    }

    @Test
    public void deathShowsTheInterstitialThenScoreAndBestKeptAcrossRuns() {
        GameDriver driver = GameDriver.start(Manifest.permission.RECORD_AUDIO);
        driver.play();
        // Polls every 100 ms for up to 120 s, which is 1200 polls.
        driver.playUntilGameOver(120);
        assertTrue(driver.game.isDie());
        assertNotNull(AdmobAds.getInstance().mMyInterstitialAdListener);
        int firstScore = driver.get("score");
        assertEquals("Score: " + firstScore, driver.<Text>get("txtScoreGameOver").getText());
        assertEquals("Best: " + firstScore, driver.<Text>get("txtBestScoreGameOver").getText());
        // A fresh test has no stored best, so the first score becomes the best and is saved under
        // Config.KEY_SCORE.
        assertEquals(firstScore, SharePrefUtils.getInt(Config.KEY_SCORE, -1));

        // A stored best of 1000 must survive a second run that scores less, so the best is not
        // overwritten.
        SharePrefUtils.putInt(Config.KEY_SCORE, 1000);
        // With no interstitial, the second death goes straight to the panel.
        AdmobAds.getInstance().mInterstitialAd = null;
        driver.tap("btnReplay");
        assertFalse(driver.gameOverShown());
        // Replay hides the panel and zeroes the score at once; the run again goes live after about
        // two seconds.
        assertEquals(0, (int) driver.<Integer>get("score"));
        GameDriver.idle(2100);
        assertFalse(driver.game.isDie());
        driver.playUntilGameOver(120);
        assertEquals("Best: 1000", driver.<Text>get("txtBestScoreGameOver").getText());
        assertEquals(1000, SharePrefUtils.getInt(Config.KEY_SCORE, -1));
    }

    @Test
    public void aThornBarKillsThePlayerThatRisesIntoIt() {
        GameDriver driver = GameDriver.start(Manifest.permission.RECORD_AUDIO);
        driver.play();
        // Constant full loudness keeps the player rising until it meets a thorn bar within 15 s.
        driver.recorder.amplitude = 32767;
        driver.playUntilGameOver(15);
        assertTrue(driver.<Boolean>get("isColliderThorn"));
        // The player stays visible after a thorn death.
        assertTrue(driver.game.getPlayer().isVisible());
    }

    @Test
    public void gameOverMenuGoesBackToTheMenu() {
        GameDriver driver = GameDriver.start(Manifest.permission.RECORD_AUDIO);
        driver.play();
        driver.playUntilGameOver(120);
        driver.tap("btnMenu");
        assertFalse(driver.gameOverShown());
        assertEquals(0f, driver.<Entity>get("dialogMenu").getX(), 0);
    }

    @Test
    public void everyTwentyPointsTheSpeedGoesUpAndTheTextFlashes() {
        GameDriver driver = GameDriver.start(Manifest.permission.RECORD_AUDIO);
        driver.play();
        // At 19, the next one-second tick makes 20, which must raise level to 2 and wall speed to
        // 3.
        driver.set("score", 19);
        Entity txtSpeedUp = driver.get("txtSpeedUp");
        GameDriver.idle(1000);
        assertEquals(2, (int) driver.<Integer>get("level"));
        assertEquals(3f, driver.<Float>get("speedWall"), 0);
        boolean shown = txtSpeedUp.getX() >= 0;
        GameDriver.idle(100);
        // The text must cross from on screen to off screen, or back, within 100 ms, which shows it
        // flashing.
        assertTrue(shown != txtSpeedUp.getX() >= 0);
    }

    @Test
    public void shareAsksForStorageThenSendsTheScreenshot() {
        GameDriver driver = GameDriver.start(Manifest.permission.RECORD_AUDIO);
        driver.play();
        driver.playUntilGameOver(120);
        driver.tap("btnShare");
        // Share first asks for storage permission and sends nothing yet.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(driver.game).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 111 is the request code the share path expects back.
        driver.game.onRequestPermissionsResult(111, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        GameDriver.idle(100);
        Intent chooser = shadowOf(driver.game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The chooser wraps a send intent whose text ends with the game's store id and whose
        // stream is a non-empty file in the photo folder.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.dalrarel.eighthnote"));
        File screenshot = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File(AppConst.PATH_FILE_SAVE_PHOTO), screenshot.getParentFile());
        assertTrue(screenshot.length() > 0);
    }

    @Test
    public void rateAndMoreGamesOpenTheStore() {
        GameDriver driver = GameDriver.start(Manifest.permission.RECORD_AUDIO);
        driver.tap("btnRate");
        assertEquals(Uri.parse("market://details?id=com.dalrarel.eighthnote"),
                shadowOf(driver.game).getNextStartedActivity().getData());
        driver.tap("btnMore");
        // More games searches the store for "pub:" plus Config.DEVELOPER.
        assertEquals("pub:" + Config.DEVELOPER,
                shadowOf(driver.game).getNextStartedActivity().getData().getQueryParameter("q"));
    }

    @Test
    public void refusedMicrophoneShowsTheDenyDialogWhoseCancelEndsTheGame() {
        // Starts with no permissions granted, so the game asks for the microphone.
        GameDriver driver = GameDriver.start();
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(driver.game).getLastRequestedPermission().requestedPermissions[0]);
        // With a rationale allowed, refusal brings a dialog whose negative button ends the game.
        shadowOf(driver.game.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        refuseMicrophone(driver);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        GameDriver.idle(100);
        assertTrue(driver.game.isFinishing());
    }

    @Test
    public void microphoneRefusedForGoodShowsTheRememberDialogThatOpensSettings() {
        GameDriver driver = GameDriver.start();
        // With no rationale, the refusal counts as permanent, and the positive button opens the
        // app's details page in system settings without ending the game.
        shadowOf(driver.game.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, false);
        refuseMicrophone(driver);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameDriver.idle(100);
        Intent settings = shadowOf(driver.game).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.dalrarel.eighthnote"), settings.getData());
        assertFalse(driver.game.isFinishing());
    }

    /** A microphone that another app holds: it cannot be prepared, and so, as on a device, it cannot start. */
    @Implements(MediaRecorder.class)
    public static class ShadowBusyMicrophone extends ShadowMediaRecorder {
        /**
         * prepare throws, and start then fails as it would on a device; setup must end with the
         * game finishing, and destroy must still run cleanly.
         */
        @Override
        @Implementation
        protected void prepare() {
            throw new SecurityException("microphone in use");
        }

        @Override
        @Implementation
        protected void start() {
            throw new IllegalStateException("start called in an invalid state");
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = ShadowBusyMicrophone.class)
    public void aMicrophoneThatCannotBeOpenedEndsTheGameWithoutACrash() {
        AdmobAds.admobAds = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<PlayGame> controller = Robolectric.buildActivity(PlayGame.class).setup();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    /** A microphone that has heard nothing yet: as on a device, it cannot be stopped. */
    @Implements(MediaRecorder.class)
    public static class ShadowSilentMicrophone extends ShadowMediaRecorder {
        /**
         * stop throws as it does on a device when nothing has been recorded yet.
         */
        @Override
        @Implementation
        protected void stop() {
            throw new RuntimeException("stop failed");
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = ShadowSilentMicrophone.class)
    public void leavingBeforeTheMicrophoneHeardAnythingReleasesItWithoutACrash() {
        AdmobAds.admobAds = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<PlayGame> controller = Robolectric.buildActivity(PlayGame.class).setup();
        // GameDriver swaps in its own recorder after setup, so the release checked is that
        // recorder's, done on destroy despite the failing stop.
        GameDriver driver = new GameDriver(controller.get());
        controller.destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(driver.recorder).getState());
    }

    private void refuseMicrophone(GameDriver driver) {
        // 1000 is the microphone request code. The idle lets the dialog appear, and clearing
        // started activities means later checks see only what the dialog starts.
        driver.game.onRequestPermissionsResult(1000, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        GameDriver.idle(100);
        shadowOf(driver.game).clearNextStartedActivities();
    }

    @Test
    public void soundSettingIsStoredAndReadBack() {
        GameDriver driver = GameDriver.start(Manifest.permission.RECORD_AUDIO);
        ManagerSound managerSound = new ManagerSound(driver.game);
        // Sound defaults to on, and turning it off is stored, so a new ManagerSound reads it back
        // as off.
        assertTrue(managerSound.isSound());
        managerSound.setSound(false);
        assertFalse(new ManagerSound(driver.game).isSound());
    }
}
