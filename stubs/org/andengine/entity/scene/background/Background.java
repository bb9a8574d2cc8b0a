// Stand-in for AndEngine's Background: nothing is drawn.
package org.andengine.entity.scene.background;

public class Background {
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}
}
