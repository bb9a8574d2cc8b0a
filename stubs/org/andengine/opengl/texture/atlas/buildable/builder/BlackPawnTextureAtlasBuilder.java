// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: nothing is drawn, so there is nothing to place.
package org.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureAtlasBuilder<S, A> implements ITextureAtlasBuilder<S, A> {
	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
	}
}
