/*
 * Declares touch callbacks for an AndEngine sprite button, each taking the touched sprite and
 * returning a Sprite.
 */
package com.dalrarel.eighthnote;

import org.andengine.entity.sprite.Sprite;

public interface IButtonSprite {
	public Sprite onClick(Sprite sprite);

	public Sprite onDown(Sprite sprite);

	public Sprite onUp(Sprite sprite);

	public Sprite onMove(Sprite sprite);

	public Sprite onMoveOut(Sprite sprite);

	public Sprite onClickAlpha(Sprite sprite);

}
