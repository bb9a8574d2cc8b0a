// Stand-in for AndEngine's BuildableBitmapTextureAtlas: nothing is drawn, so loading uploads nothing.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;

public class BuildableBitmapTextureAtlas {
	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight) {
	}

	public void load() {
	}
}
