// Stand-in for AndEngine's RatioResolutionPolicy: nothing is drawn, so no surface is sized by it.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
