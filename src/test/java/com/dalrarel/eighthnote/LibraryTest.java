/*
 * Tests helper code used by the game. It covers time formatting, AsyncTaskLoader's order and
 * cancellation, and UtilActivity.nextActivity. It also covers finishing after an interstitial and
 * the microphone level reader in the class named Test. Robolectric's AudioRecord shadow supplies
 * the microphone samples.
 */
package com.dalrarel.eighthnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.AudioRecord;

import com.dalteza.AdmobAds;
import com.dalteza.myinterface.AsyncCallBack;
import com.dalteza.myinterface.AsyncTaskLoader;
import com.dalteza.util.UtilActivity;
import com.dalteza.util.UtilFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void getTimeShowsMinutesAndSecondsAndHoursOnlyWhenThereAreAny() {
        // Input is seconds: 65 is 1 min 5 s, so "01:05"; 36061 is 10 h, 1 min and 1 s, so
        // "10:01:01".
        assertEquals("00:00", UtilFormat.getTime(0));
        assertEquals("01:05", UtilFormat.getTime(65));
        assertEquals("01:00:00", UtilFormat.getTime(3600));
        assertEquals("10:01:01", UtilFormat.getTime(36061));
    }

    @Test
    public void asyncTaskLoaderDoesTheWorkThenReportsCompletionOnTheMainThread() {
        final List<String> calls = new ArrayList<String>();
        AsyncCallBack callBack = new AsyncCallBack(null) {
            @Override
            public void workToDo() {
                calls.add("work");
            }

            @Override
            public void onCompleted() {
                calls.add("completed");
            }
        };
        // This executor runs the background step inline, so workToDo is done before
        // executeOnExecutor returns. The size of 1 shows onCompleted waits for the main looper.
        new AsyncTaskLoader().executeOnExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        }, callBack);
        assertEquals(1, calls.size());
        GameDriver.idle(10);
        assertEquals("[work, completed]", calls.toString());
    }

    @Test
    public void asyncTaskLoaderCancelledBeforeItsWorkBeginsDoesNoWork() {
        final List<String> calls = new ArrayList<String>();
        AsyncTaskLoader loader = new AsyncTaskLoader();
        // This executor drops the command, so the background step never starts before cancel.
        loader.executeOnExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
            }
        }, new AsyncCallBack(null) {
            @Override
            public void workToDo() {
                calls.add("work");
            }
        });
        loader.cancel(true);
        // The idle lets any posted result run, so an empty list shows that no work took place.
        GameDriver.idle(10);
        assertTrue(loader.isCancelled());
        assertEquals("[]", calls.toString());
    }

    @Test
    public void nextActivityStartsTheActivityAndFinishesTheCurrentOneWhenAsked() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // false keeps the current activity open; the second call, with true, finishes it.
        UtilActivity.nextActivity(activity, false, PlayGame.class);
        assertEquals(PlayGame.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
        UtilActivity.nextActivity(activity, true, PlayGame.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showInterstitialThenFinishClosesTheActivityWhenTheAdCloses() {
        GameDriver driver = GameDriver.start(Manifest.permission.RECORD_AUDIO);
        // GameDriver.start has already loaded an interstitial.
        assertTrue(AdmobAds.getInstance().mInterstitialAd.isLoaded());
        AdmobAds.getInstance().showInterstitialAd_And_Finish_Activity(driver.game);
        // The activity is not finished during the call itself; it finishes only after the main
        // looper runs, so the close is handled through a posted step.
        assertFalse(driver.game.isFinishing());
        GameDriver.idle(10);
        assertTrue(driver.game.isFinishing());
    }

    @Test
    public void microphoneLevelIsReadFromAudioRecord() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++) {
                    // Each sample has magnitude 1000, so peak and RMS level both come to 1000.
                    audioData[offsetInShorts + i] = (short) (i % 2 == 0 ? -1000 : 1000);
                }
                return sizeInShorts;
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Fully qualified because org.junit.Test is imported under the same simple name.
        com.dalrarel.eighthnote.Test test = new com.dalrarel.eighthnote.Test();
        test.start();
        // Still 0 before the looper runs, so reading happens in posted work, not inside start.
        assertEquals(0f, test.getLastLevel(), 0);
        GameDriver.idle(10);
        assertEquals(1000f, test.getLastLevel(), 0);
        test.destroy();
    }

    /** A device that has no valid buffer size for recording. */
    @Implements(AudioRecord.class)
    public static class ShadowNoRecordingBuffer {
        /**
         * A bad minimum buffer size leaves AudioRecord unusable; the reader must then keep the
         * level at 0 without throwing.
         */
        @Implementation
        protected static int native_get_min_buff_size(int sampleRateInHz, int channelCount, int audioFormat) {
            return AudioRecord.ERROR_BAD_VALUE;
        }
    }

    @Test
    @Config(shadows = ShadowNoRecordingBuffer.class)
    public void microphoneThatCannotBeOpenedReadsSilence() {
        com.dalrarel.eighthnote.Test test = new com.dalrarel.eighthnote.Test();
        test.start();
        GameDriver.idle(10);
        assertEquals(0f, test.getLastLevel(), 0);
        test.destroy();
    }
}
