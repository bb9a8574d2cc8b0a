// Stand-in for AndEngine's LoopEntityModifier: runs the inner modifier the given number of rounds
// (the inner one reports each round's end), then reports its own end.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class LoopEntityModifier extends EntityModifier {
	private final EntityModifier mEntityModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(final EntityModifier pEntityModifier, final int pLoopCount) {
		super(0);
		mEntityModifier = pEntityModifier;
		mLoopCount = pLoopCount;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		if (isFinished()) {
			return;
		}
		mEntityModifier.onUpdate(pSecondsElapsed, pEntity);
		if (mEntityModifier.isFinished()) {
			mLoop++;
			if (mLoop < mLoopCount) {
				mEntityModifier.reset();
			} else {
				finish(pEntity);
			}
		}
	}
}
