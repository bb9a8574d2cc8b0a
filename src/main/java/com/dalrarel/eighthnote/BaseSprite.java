/*
 * Sprite that turns AndEngine touch events into button callbacks on an IButtonSprite listener:
 * down, move while inside, one move-out when the finger first leaves, and up plus click only on a
 * release inside its bounds. setmIButtonSprite must be called before the sprite gets touches,
 * since every event goes to the listener without a null check.
 */
package com.dalrarel.eighthnote;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BaseSprite extends Sprite {
    private IButtonSprite mIButtonSprite;
    /**
     * Set when a move first leaves the bounds so onMoveOut fires once per exit; cleared on down or
     * on re-entry.
     */
    private boolean isMoveOut = false;

    public BaseSprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
                      VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
    }

    public void setmIButtonSprite(IButtonSprite mIButtonSprite) {
        this.mIButtonSprite = mIButtonSprite;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Local coordinates run from 0 to width and height inclusive; with width 100, x 100 is
        // inside and x 101 is outside.
        boolean isInside = pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= getWidth()
                && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= getHeight();
        if (pSceneTouchEvent.isActionDown()) {
            isMoveOut = false;
            mIButtonSprite.onDown(this);
        } else if (pSceneTouchEvent.isActionMove()) {
            if (isInside) {
                isMoveOut = false;
                mIButtonSprite.onMove(this);
            } else if (!isMoveOut) {
                isMoveOut = true;
                mIButtonSprite.onMoveOut(this);
            }
        } else if (pSceneTouchEvent.isActionUp() && isInside) {
            mIButtonSprite.onUp(this);
            mIButtonSprite.onClick(this);
        }
        // Returns true for every event, so the scene stops looking at other touch areas under this
        // one.
        return true;
    }
}
