// Stand-in for AndEngine's Scene: the root entity. A touch goes to the registered touch areas that hold
// it, in scene coordinates; with binding on, the area that took the down gets the moves and the up.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mOnAreaTouchTraversalFrontToBack;
	private ITouchArea mBoundTouchArea;

	/**
	 * The background is dropped in this stub; AndEngine's Scene keeps it and draws it behind its
	 * children.
	 */
	public void setBackground(final Background pBackground) {
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pTouchAreaBindingOnActionDownEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pTouchAreaBindingOnActionDownEnabled;
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		mOnAreaTouchTraversalFrontToBack = true;
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (mBoundTouchArea != null && !pSceneTouchEvent.isActionDown()) {
			final ITouchArea boundTouchArea = mBoundTouchArea;
			if (pSceneTouchEvent.isActionUp()) {
				mBoundTouchArea = null;
			}
			return onAreaTouchEvent(boundTouchArea, pSceneTouchEvent);
		}
		mBoundTouchArea = null;
		final int count = mTouchAreas.size();
		for (int i = 0; i < count; i++) {
			final ITouchArea touchArea = mTouchAreas.get(mOnAreaTouchTraversalFrontToBack ? count - 1 - i : i);
			if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& onAreaTouchEvent(touchArea, pSceneTouchEvent)) {
				if (mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.isActionDown()) {
					mBoundTouchArea = touchArea;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onAreaTouchEvent(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
		final Entity entity = (Entity) pTouchArea;
		// Local coordinates here only subtract the scene position; AndEngine converts through the
		// area's full transform.
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pSceneTouchEvent.getX() - entity.getSceneX(),
				pSceneTouchEvent.getY() - entity.getSceneY());
	}
}
