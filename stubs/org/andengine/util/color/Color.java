// Stand-in for AndEngine's Color: nothing is drawn, so a colour holds no channels.
package org.andengine.util.color;

public class Color {
	public static final Color WHITE = new Color();
	public static final Color BLACK = new Color();
	public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;

	private Color() {
	}
}
