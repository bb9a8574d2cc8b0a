// Stand-in for AndEngine's TextureRegion: only its size; nothing is drawn.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITiledTextureRegion {
	private final float mWidth;
	private final float mHeight;

	public TextureRegion(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}

	@Override
	public TextureRegion deepCopy() {
		return new TextureRegion(mWidth, mHeight);
	}
}
