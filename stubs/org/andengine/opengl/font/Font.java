// Stand-in for AndEngine's Font: only its size; nothing is drawn.
package org.andengine.opengl.font;

public class Font {
	private final float mLineHeight;

	public Font(final float pSize) {
		mLineHeight = pSize;
	}

	public void load() {
	}

	public float getLineHeight() {
		return mLineHeight;
	}
}
