// Stand-in for AndEngine's MoveYModifier: moves the entity's y from one value to another, linearly.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveYModifier extends EntityModifier {
	private final float mFromY;
	private final float mToY;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration);
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pPercentageDone) {
		pEntity.setY(mFromY + (mToY - mFromY) * pPercentageDone);
	}
}
