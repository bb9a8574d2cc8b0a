// Stand-in for AndEngine's EaseStrongIn: starts slowly, then speeds up (the fifth power of time).
package org.andengine.util.modifier.ease;

public class EaseStrongIn implements IEaseFunction {
	private static EaseStrongIn INSTANCE;

	public static EaseStrongIn getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseStrongIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pPercentageDone) {
		return pPercentageDone * pPercentageDone * pPercentageDone * pPercentageDone * pPercentageDone;
	}
}
