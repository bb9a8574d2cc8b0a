// Stand-in for AndEngine's ITextureAtlasBuilder: places the sources of a buildable atlas.
package org.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureAtlasBuilder<S, A> {
	public static class TextureAtlasBuilderException extends Exception {
	}
}
