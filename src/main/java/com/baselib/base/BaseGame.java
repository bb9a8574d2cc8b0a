/*
 * AndEngine activity base for games laid out from XML. It names the layout and its render surface
 * view, leaves resource loading to scene setup, and offers two helpers. Each helper puts one asset
 * image into a new texture atlas, loads that atlas and appends it to a list the caller passes in.
 * The camera, options, HUD, scene and multi-touch fields are only declared here, for subclasses to
 * assign and use.
 */
package com.baselib.base;

import com.baselib.R;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

public abstract class BaseGame extends SimpleLayoutGameActivity {
	protected Camera mCamera;
	protected EngineOptions mEngineOptions;
	protected HUD mHud;
	/**
	 * Only written by setMultiTouch; nothing in this class reads it.
	 */
	protected boolean isMultiTouch;
	protected Scene mainScene;

	@Override
	protected int getLayoutID() {
		// This layout must contain the view whose ID getRenderSurfaceViewID returns.
		return R.layout.base_game;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.renderSurfaceView;
	}

	@Override
	protected void onCreateResources() {
		// resources are loaded by the game while it builds its scene
	}

	public void setMultiTouch(boolean isMultiTouch) {
		this.isMultiTouch = isMultiTouch;
	}

	public Scene getMainScene() {
		return mainScene;
	}

	/**
	 * A region from the asset folder + file, in a new width x height atlas
	 */
	public ITextureRegion loadTextureRegion(String folder, String file, int width, int height,
			ArrayList<BitmapTextureAtlas> listAtlas) {
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(getTextureManager(), width, height);
		// Folder and file are joined with no separator, so folder needs its trailing slash: "gfx/"
		// + "a.png" gives "gfx/a.png". The region sits at 0,0, so the image must fit within width
		// x height.
		ITextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this,
				folder + file, 0, 0);
		atlas.load();
		listAtlas.add(atlas);
		return textureRegion;
	}

	/**
	 * A region of columns x rows tiles from the asset folder + file, in a new width x height atlas
	 */
	public ITiledTextureRegion loadTiledTextureRegion(String folder, String file, int width, int height,
			int columns, int rows, ArrayList<BuildableBitmapTextureAtlas> listAtlas) {
		BuildableBitmapTextureAtlas atlas = new BuildableBitmapTextureAtlas(getTextureManager(), width, height);
		// The image is cut into columns x rows equal tiles; a 256x64 image with 4 columns and 1
		// row gives four 64x64 tiles.
		ITiledTextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas,
				this, folder + file, columns, rows);
		try {
			// build places the tiles and must run before load. The three zeros leave no border,
			// spacing or padding between them.
			atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
		} catch (TextureAtlasBuilderException e) {
			// A packing failure is only printed: the atlas is still loaded and the region is still
			// returned.
			e.printStackTrace();
		}
		atlas.load();
		listAtlas.add(atlas);
		return textureRegion;
	}
}
