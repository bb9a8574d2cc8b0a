// Stand-in for AndEngine's IBitmapTextureAtlasSource: the image a region is cut from; nothing is drawn.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
}
