// Stand-in for AndEngine's ScreenCapture: there is no renderer, so the capture is a blank PNG of the
// given size, written to the path.
package org.andengine.entity.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.entity.Entity;

public class ScreenCapture extends Entity {
	public void capture(final int pCaptureWidth, final int pCaptureHeight, final String pFilePath, final IScreenCaptureCallback pScreenCaptureCallback) {
		try {
			final FileOutputStream out = new FileOutputStream(pFilePath);
			try {
				Bitmap.createBitmap(pCaptureWidth, pCaptureHeight, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (final IOException e) {
			pScreenCaptureCallback.onScreenCaptureFailed(pFilePath, e);
			return;
		}
		pScreenCaptureCallback.onScreenCaptured(pFilePath);
	}

	public static interface IScreenCaptureCallback {
		public void onScreenCaptured(final String pFilePath);

		public void onScreenCaptureFailed(final String pFilePath, final Exception pException);
	}
}
