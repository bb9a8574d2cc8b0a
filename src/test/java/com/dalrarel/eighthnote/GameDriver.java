package com.dalrarel.eighthnote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baselib.myconfig.ConfigScreen;
import com.dalteza.AdmobAds;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives PlayGame as a player does: Robolectric's clock, touches on the render surface view, a microphone. */
class GameDriver {
    final PlayGame game;
    /**
     * Put into the game's mRecorder field in place of the recorder the game made itself.
     */
    final NoisyRecorder recorder = new NoisyRecorder();

    /** A microphone whose loudness the test sets. */
    static class NoisyRecorder extends MediaRecorder {
        int amplitude;

        @Override
        public int getMaxAmplitude() {
            return amplitude;
        }
    }

    GameDriver(PlayGame game) {
        this.game = game;
        set("mRecorder", recorder);
    }

    /** Opens the game screen with these permissions granted. */
    static GameDriver start(String... grantedPermissions) {
        // The ads singleton is static and outlives a test, so each start begins without it.
        AdmobAds.admobAds = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(grantedPermissions);
        // setup() runs create, start and resume, so the game screen is fully up when this returns.
        return new GameDriver(Robolectric.buildActivity(PlayGame.class).setup().get());
    }

    /**
     * Moves the paused main looper's clock on and runs every task that falls due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Field field(String name) throws NoSuchFieldException {
        Field field = PlayGame.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @SuppressWarnings("unchecked")
    <T> T get(String name) {
        try {
            return (T) field(name).get(game);
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field fails the test instead of being hidden.
            throw new AssertionError(e);
        }
    }

    void set(String name, Object value) {
        try {
            field(name).set(game, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses and releases the button entity held in the named field. */
    void tap(String button) {
        Entity entity = get(button);
        View surface = game.findViewById(R.id.renderSurfaceView);
        // Converts scene units to surface pixels. With SCREENWIDTH 480 and a surface 960 px wide,
        // a centre at 100 becomes x 200. SCREENWIDTH and SCREENHEIGHT must already be set and
        // non-zero.
        float x = (entity.getSceneX() + entity.getWidth() / 2) * surface.getWidth() / ConfigScreen.SCREENWIDTH;
        float y = (entity.getSceneY() + entity.getHeight() / 2) * surface.getHeight() / ConfigScreen.SCREENHEIGHT;
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(50);
    }

    /** Taps Play and waits until the run is live. */
    void play() {
        tap("btnPlay");
        // The run goes live 2 s after Play, and the extra 100 ms gives some margin.
        idle(2100);
        assertEquals(false, game.isDie());
    }

    boolean gameOverShown() {
        // The panel is on screen only at x 0. Otherwise it waits at -SCREENWIDTH.
        return this.<Entity>get("dialogGameOver").getX() == 0;
    }

    /** Lets the run go on until the game-over panel is in place, or fails after the given seconds. */
    void playUntilGameOver(int seconds) {
        // Ten 100 ms steps per second, so 120 seconds allows up to 1200 steps.
        for (int i = 0; i < seconds * 10 && !gameOverShown(); i++) {
            idle(100);
        }
        assertEquals(true, gameOverShown());
    }
}
