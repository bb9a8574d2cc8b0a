// Stand-in for AndEngine's Engine: ticks on the main thread about sixty times a second and updates the
// scene with the seconds passed; touches on the render surface go to the scene in camera coordinates.
// Nothing is drawn.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine implements View.OnTouchListener {
	private static final long FRAME_MILLIS = 16;

	private final Camera mCamera;
	private final SoundManager mSoundManager = new SoundManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;

	/**
	 * Ticks run on the main looper in this stub, unlike AndEngine, whose engine updates on its own
	 * update thread.
	 */
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - mLastTickMillis) / 1000f;
			mLastTickMillis = now;
			if (mScene != null) {
				mScene.onUpdate(secondsElapsed);
			}
			if (mRunning) {
				mHandler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMillis = SystemClock.uptimeMillis();
			mHandler.postDelayed(mTick, FRAME_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		if (mScene == null || pView.getWidth() == 0 || pView.getHeight() == 0) {
			return false;
		}
		// The camera's position is ignored here; AndEngine's camera adds it when mapping surface
		// touches into the scene.
		final float x = pEvent.getX() * mCamera.getWidth() / pView.getWidth();
		final float y = pEvent.getY() * mCamera.getHeight() / pView.getHeight();
		return mScene.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), x, y));
	}
}
