// Stand-in for AndEngine's Entity: position (relative to the parent), size, visibility and
// children. Each update runs its entity modifiers and update handlers, then its children. Nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.EntityModifier;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	private float mX;
	private float mY;
	private float mWidth;
	private float mHeight;
	private boolean mVisible = true;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<EntityModifier> mEntityModifiers = new ArrayList<EntityModifier>();
	private final ArrayList<TimerHandler> mUpdateHandlers = new ArrayList<TimerHandler>();

	public Entity() {
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(final float pX) {
		mX = pX;
	}

	public void setY(final float pY) {
		mY = pY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(final float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		mHeight = pHeight;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	/**
	 * The colour is ignored in this stub, unlike AndEngine, whose Entity stores it and uses it
	 * when drawing.
	 */
	public void setColor(final Color pColor) {
	}

	public float getSceneX() {
		// Only adds parent offsets here, whereas AndEngine's local-to-scene conversion also
		// applies rotation and scale.
		return mParent == null ? mX : mParent.getSceneX() + mX;
	}

	public float getSceneY() {
		return mParent == null ? mY : mParent.getSceneY() + mY;
	}

	public void attachChild(final Entity pEntity) {
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachSelf() {
		if (mParent == null) {
			return false;
		}
		mParent.mChildren.remove(this);
		mParent = null;
		return true;
	}

	public void registerEntityModifier(final EntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(final TimerHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	/** Strict overlap of the two boxes in scene coordinates. */
	public boolean collidesWith(final Entity pOther) {
		final float x = getSceneX();
		final float y = getSceneY();
		final float otherX = pOther.getSceneX();
		final float otherY = pOther.getSceneY();
		// Plain axis-aligned box test, whereas AndEngine checks a shape's transformed corners.
		return x < otherX + pOther.getWidth() && otherX < x + mWidth
				&& y < otherY + pOther.getHeight() && otherY < y + mHeight;
	}

	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final EntityModifier entityModifier : new ArrayList<EntityModifier>(mEntityModifiers)) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				mEntityModifiers.remove(entityModifier);
			}
		}
		for (final TimerHandler updateHandler : new ArrayList<TimerHandler>(mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
