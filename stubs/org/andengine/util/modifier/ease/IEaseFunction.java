// Stand-in for AndEngine's IEaseFunction: maps the share of time passed to the share of the way done.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	public float getPercentage(final float pPercentageDone);
}
