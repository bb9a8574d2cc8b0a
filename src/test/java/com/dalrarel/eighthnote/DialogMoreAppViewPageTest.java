/*
 * Robolectric tests of the dialog that back opens on the game menu: its pager of five
 * auto-advancing pages, the store link on each page, and its no, rate and yes buttons. They also
 * check that back opens nothing during a run. Time moves only through GameDriver.idle, which
 * advances the main looper's clock.
 */
package com.dalrarel.eighthnote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogMoreAppViewPageTest {

    /**
     * Sends a down and then an up at the view's centre, 50 ms apart, so the view's own touch
     * handling sees a full tap; performClick would skip that handling.
     */
    private static void press(View button) {
        long now = SystemClock.uptimeMillis();
        float x = button.getWidth() / 2f;
        float y = button.getHeight() / 2f;
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static DialogMoreAppViewPage backOnTheMenu(GameDriver driver) {
        driver.game.onBackPressed();
        // The 100 ms idle lets the dialog show before getLatestDialog reads the last dialog
        // created.
        GameDriver.idle(100);
        DialogMoreAppViewPage dialog = (DialogMoreAppViewPage) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void pagesAdvanceEveryThreeSecondsForthAndBackAndOpenTheirStorePages() {
        GameDriver driver = GameDriver.start(Manifest.permission.RECORD_AUDIO);
        ViewPager pager = backOnTheMenu(driver).findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // A click on the first page must start an activity whose data is that page's store URI.
        pager.getChildAt(0).performClick();
        assertEquals(Uri.parse("market://details?id=com.examplestudio.goldminer"),
                shadowOf(driver.game).getNextStartedActivity().getData());

        GameDriver.idle(3000);
        assertEquals(1, pager.getCurrentItem());
        // A plain forward count would take the pager from index 1 to 6 in these 15 s, past the
        // last index, 4, so item 3 checks where the back-and-forth cycle lands.
        GameDriver.idle(15000);
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void noClosesTheDialogRateOpensTheStoreYesEndsTheGame() {
        GameDriver driver = GameDriver.start(Manifest.permission.RECORD_AUDIO);
        DialogMoreAppViewPage dialog = backOnTheMenu(driver);
        press(dialog.findViewById(R.id.btn_no));
        assertFalse(dialog.isShowing());
        ViewPager pager = dialog.findViewById(R.id.view_pager);
        // Six idle seconds after dismissal leave the pager at 0, so pages do not turn while the
        // dialog is hidden.
        GameDriver.idle(6000);
        assertEquals(0, pager.getCurrentItem());

        // pager still points at the first dialog's view, so these checks pass only if back shows
        // that same dialog again with its timer running.
        dialog = backOnTheMenu(driver);
        GameDriver.idle(3000);
        assertEquals(1, pager.getCurrentItem());
        press(dialog.findViewById(R.id.btn_rate));
        assertEquals(Uri.parse("market://details?id=com.dalrarel.eighthnote"),
                shadowOf(driver.game).getNextStartedActivity().getData());
        // Rate must leave the game running; only yes finishes it.
        assertFalse(driver.game.isFinishing());
        press(dialog.findViewById(R.id.btn_yes));
        assertTrue(driver.game.isFinishing());
    }

    @Test
    public void backDuringARunOpensNothing() {
        GameDriver driver = GameDriver.start(Manifest.permission.RECORD_AUDIO);
        driver.play();
        // Clears dialogs made during startup so a null here means back created none.
        ShadowDialog.reset();
        driver.game.onBackPressed();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
