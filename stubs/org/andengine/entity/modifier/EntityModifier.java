// Stand-in for AndEngine's EntityModifier: a change to an entity spread over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public abstract class EntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;
	private boolean mFinished;

	public EntityModifier(final float pDuration) {
		mDuration = pDuration;
	}

	public boolean isFinished() {
		return mFinished;
	}

	public void reset() {
		mSecondsElapsed = 0;
		mFinished = false;
	}

	public void onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (mFinished) {
			return;
		}
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		onSetValue(pEntity, mSecondsElapsed / mDuration);
		if (mSecondsElapsed >= mDuration) {
			finish(pEntity);
		}
	}

	protected void finish(final Entity pEntity) {
		mFinished = true;
		onModifierFinished(pEntity);
	}

	protected void onSetValue(final Entity pEntity, final float pPercentageDone) {
	}

	protected void onModifierFinished(final IEntity pItem) {
	}
}
