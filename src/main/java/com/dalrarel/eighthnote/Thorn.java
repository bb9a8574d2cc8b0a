/*
 * Spawns black bars at the top of the screen, each with a row of thorn sprites along its bottom
 * edge, taken from fixed pools in round-robin order. loadResource must run before initThorn,
 * because the sprites are built from the texture and size it sets. randomShowThorn then places the
 * next bar at the right screen edge every 5 seconds while the player is alive and the game is not
 * over. moveRectangleThorn and resetRectangleThorn shift every bar, and each bar checks itself
 * against the player every frame.
 */
package com.dalrarel.eighthnote;

import com.baselib.myconfig.ConfigScreen;
import com.dalteza.util.UtilLib;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;

public class Thorn {
    private ITextureRegion textureThorn;
    private PlayGame playGame;
    private float widthThorn, heightThorn;
    private ArrayList<Rectangle> listRectangleThorn;
    private ArrayList<Sprite> listThorn;
    /**
     * There are twice as many thorns as bars, and sprites are reused in turn. A sprite may
     * therefore be taken from a bar that is still on screen.
     */
    private int TOTAL_RECTANGLE_THORN = 10;
    private int TOTAL_THORN = 20;
    private int indexRectangleThorn = 0, indexThorn = 0;
    private int HEIGHT_THORN_MIN;
    private int HEIGHT_THORN_MAX;
    public Thorn(PlayGame playGame) {
        this.playGame = playGame;
        listRectangleThorn = new ArrayList<>();
        listThorn = new ArrayList<>();
        // For example, a screen height of 1280 gives a minimum of 128 and a maximum of 384.
        HEIGHT_THORN_MIN = (int) (ConfigScreen.SCREENHEIGHT / 100f * 10);
        HEIGHT_THORN_MAX = (int) (ConfigScreen.SCREENHEIGHT/100f * 30);
    }

    public void loadResource(){
        textureThorn = playGame.loadTextureRegion("play/", "thorn.png", 99, 65, playGame.getSpriteAtlas());
        widthThorn = ConfigScreen.SCREENWIDTH/100f*5;
        // Keeps the texture's aspect ratio. For example, a width of 720 gives widthThorn 36, and a
        // 99 by 65 region gives about 23.6 for the height.
        heightThorn = widthThorn * textureThorn.getHeight()/ textureThorn.getWidth();
    }

    public void initThorn(){
        // khởi tạo các thanh chạy
        for(int i=0; i< TOTAL_RECTANGLE_THORN;i ++){
            // Bars start far off-screen, so unused ones neither show nor touch the player until
            // showThorn places them.
            Rectangle rectangle = new Rectangle(-10000, -10000, 10, 10, playGame.getVertexBufferObjectManager()){

                @Override
                protected void onManagedUpdate(float pSecondsElapsed) {
                    super.onManagedUpdate(pSecondsElapsed);
                    // Runs every frame, so colliderThorn is called again on each frame that the
                    // player overlaps the bar.
                    if(playGame.getPlayer().collidesWith(this)){
                        playGame.colliderThorn();
                    }
                }
            };
            rectangle.setColor(Color.BLACK);
            playGame.getMainScene().attachChild(rectangle);
            listRectangleThorn.add(rectangle);
        }

        // khởi tạo gai
        for(int i=0;i<TOTAL_THORN;i++){
            // These sprites are not attached to the scene here; they appear only when
            // addThornForRectangle attaches them to a bar.
            Sprite spriteThorn = new Sprite(0, 0, widthThorn, heightThorn, textureThorn.deepCopy(), playGame.getVertexBufferObjectManager());
            listThorn.add(spriteThorn);
        }
    }

    public void randomShowThorn(){
        float duration = 5f;
        // The true flag makes the timer repeat every 5 seconds, and it ticks only while the main
        // scene is updating.
        TimerHandler timerHandler = new TimerHandler(duration, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                if(!playGame.isDie() && !playGame.isGameOver()){
                    showThorn();
                }
            }
        });
        playGame.getMainScene().registerUpdateHandler(timerHandler);
    }

    private void showThorn(){
        Rectangle rectangleThorn = listRectangleThorn.get(indexRectangleThorn);
        indexRectangleThorn ++;
        // Wraps to 0, so the eleventh spawn reuses the first bar, even if that bar is still
        // visible.
        if(indexRectangleThorn > listRectangleThorn.size() -1){
            indexRectangleThorn = 0;
        }
        int randomThorn = UtilLib.getInstance().getRandomIndex(3, 8);
        // The bar is exactly randomThorn thorns wide, so the row of thorns spans it with no gap.
        float widthThornRectangle = randomThorn * widthThorn;
        float heightThornRectangle = UtilLib.getInstance().getRandomIndex(HEIGHT_THORN_MIN, HEIGHT_THORN_MAX);
        rectangleThorn.setWidth(widthThornRectangle);
        rectangleThorn.setHeight(heightThornRectangle);
        rectangleThorn.setPosition(ConfigScreen.SCREENWIDTH, 0);
        addThornForRectangle(rectangleThorn, randomThorn);
    }

    private void addThornForRectangle(Rectangle rectangle, int totalThorn){
        float y = 0;
        float x = 0;

        // showThorn always sets y to 0, so this equals the bar's height in the bar's own
        // coordinates, which is where attached children are placed.
        y = rectangle.getY() + rectangle.getHeight();
        for(int j=0;j<totalThorn;j++){
            Sprite spriteThorn = listThorn.get(indexThorn);
            indexThorn ++;
            if(indexThorn > listThorn.size() -1){
                indexThorn = 0;
            }
            // Detaching first moves a reused sprite off whatever bar it was on before it is
            // attached to this one.
            spriteThorn.detachSelf(); // remove khoi entity cha
            spriteThorn.setPosition(x, y);
            rectangle.attachChild(spriteThorn);
            // For example, 5 thorns of width 36 sit at x = 0, 36, 72, 108 and 144, filling a bar
            // 180 wide.
            x += spriteThorn.getWidth();
        }
    }

    public void moveRectangleThorn(float dx){
        for(int i=0; i< listRectangleThorn.size();i++){
            Rectangle rectangleThorn = listRectangleThorn.get(i);
            // Idle bars at -10000 are shifted too, but they stay far off-screen.
            rectangleThorn.setX(rectangleThorn.getX() + dx);
        }
    }

    public void resetRectangleThorn(){
        for(int i=0; i< listRectangleThorn.size();i++){
            Rectangle rectangleThorn = listRectangleThorn.get(i);
            // Puts each bar's right edge at x = 0, just out of view, until showThorn moves it
            // again.
            rectangleThorn.setX(-rectangleThorn.getWidth());
        }
    }
}
