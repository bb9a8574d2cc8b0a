// Stand-in for AndEngine's MoveXModifier: moves the entity's x from one value to another, eased.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends EntityModifier {
	private final float mFromX;
	private final float mToX;
	private final IEaseFunction mEaseFunction;

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX, final IEaseFunction pEaseFunction) {
		super(pDuration);
		mFromX = pFromX;
		mToX = pToX;
		mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentageDone) {
		pEntity.setX(mFromX + (mToX - mFromX) * mEaseFunction.getPercentage(pPercentageDone));
	}
}
