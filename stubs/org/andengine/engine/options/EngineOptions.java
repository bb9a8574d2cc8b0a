// Stand-in for AndEngine's EngineOptions: keeps the camera; audio, touch and render options have nothing to set up.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final TouchOptions mTouchOptions = new TouchOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();

	/**
	 * Fullscreen, orientation and resolution policy are ignored; only the camera is kept.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public AudioOptions getAudioOptions() {
		return mAudioOptions;
	}

	public TouchOptions getTouchOptions() {
		return mTouchOptions;
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}

	/**
	 * The option setters here ignore their argument; AndEngine's store it.
	 */
	public static class AudioOptions {
		public AudioOptions setNeedsSound(final boolean pNeedsSound) {
			return this;
		}

		public AudioOptions setNeedsMusic(final boolean pNeedsMusic) {
			return this;
		}
	}

	public static class TouchOptions {
		public TouchOptions setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
			return this;
		}
	}

	public static class RenderOptions {
		public RenderOptions setDithering(final boolean pDithering) {
			return this;
		}

		public RenderOptions setMultiSampling(final boolean pMultiSampling) {
			return this;
		}
	}
}
