// Stand-in for AndEngine's DelayModifier: finishes once its seconds have passed.
package org.andengine.entity.modifier;

public class DelayModifier extends EntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration);
	}
}
