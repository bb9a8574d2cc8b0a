/*
 * Runs a portrait side-scroller in which a character rides black columns that scroll left, and
 * loud sound at the microphone makes it rise. A MediaRecorder writing to /dev/null is polled for
 * amplitude, which is smoothed and turned into decibels; a 0.1 s timer lifts the character while
 * the level is high. Three repeating scene timers drive jumping, column movement and the
 * once-a-second score. Per-frame updates on the player, the columns and the clouds handle falling,
 * landing, death and recycling. The shared flags isDie and isGameOver gate all of this: both start
 * true, so nothing runs until resetGame clears them after 2 s. Death leads through showAdsGameOver
 * to a sliding game-over panel, and onClick routes every button tap.
 */
package com.dalrarel.eighthnote;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.baselib.base.BaseGame;
import com.baselib.myconfig.ConfigScreen;
import com.dalteza.AdmobAds;
import com.dalteza.SharePrefUtils;
import com.dalteza.myinterface.IHandler;
import com.dalteza.util.UtilLib;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.entity.util.ScreenCapture.IScreenCaptureCallback;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseStrongIn;

/**
 * Serves as the activity, the builder of every scene entity, and the IButtonSprite listener for
 * each BaseSprite button it creates, so all button callbacks arrive here and are told apart by
 * comparing the sprite against the button fields.
 */
public class PlayGame extends BaseGame implements IButtonSprite {


    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        // UtilLib and SharePrefUtils are set up before super.onCreate, so they are ready for
        // everything that follows, including the best-score read in showGameOver.
        UtilLib.getInstance();
        SharePrefUtils.init(this);
        super.onCreate(pSavedInstanceState);
        dialogMoreAppViewPage = new DialogMoreAppViewPage(this);
        animatedAtlas = new ArrayList<BuildableBitmapTextureAtlas>();
        spriteAtlas = new ArrayList<BitmapTextureAtlas>();
        // From API 23 the microphone needs a runtime grant; if it is missing, the recorder starts
        // later in onRequestPermissionsResult. Below 23 the permission is granted at install, so
        // recording starts at once.
        if (AppUtils.getCurrentSdkVersion() >= 23) {
            if (AppUtils.isPermissionAllow(this, Manifest.permission.RECORD_AUDIO)) {
                startRecorder();
            } else {
                AppUtils.requestPermission(this, Manifest.permission.RECORD_AUDIO, REQUEST_CODE_RECORD_AUDIO);
            }
        } else {
            startRecorder();
        }
        // Column sizes are fractions of the screen size. With a 1080x1920 screen: first column
        // 1296 wide, default width 324, random widths 108 to 432, default gap 216, minimum gap
        // 108, default height 768, random heights 576 to 1152. These values are only read later,
        // by resetWall and by column recycling.
        WIDTH_COLUMN_FIRST = ConfigScreen.SCREENWIDTH * 1.2f;
        WIDTH_COLUMN_DEFAULT = ((float) ConfigScreen.SCREENWIDTH / 100) * 30;
        WIDTH_COLUMN_MIN = (int) ((float) ConfigScreen.SCREENWIDTH / 100 * 10);
        WIDTH_COLUMN_MAX = (int) ((float) ConfigScreen.SCREENWIDTH / 100 * 40);
        DISTANCE_COLUMN_DEFAULT = ((float) ConfigScreen.SCREENWIDTH / 100) * 20;
        DISTANCE_WIDTH_MIN = (int) ((float) ConfigScreen.SCREENWIDTH / 100 * 10);
        HEIGHT_COLUMN_DEFAULT = ((float) ConfigScreen.SCREENHEIGHT / 100) * 40;
        HEIGHT_COLUMN_MIN = (int) ((float) ConfigScreen.SCREENHEIGHT / 100 * 30);
        HEIGHT_COLUMN_MAX = (int) ((float) ConfigScreen.SCREENHEIGHT / 100 * 60);
        // ADMOB
        AdmobAds.getInstance().isShow = true;
        // Puts a banner into the layout's ad container and preloads the interstitial that
        // showAdsGameOver may show when a run ends.
        AdmobAds.getInstance().addAdView_For_LayoutView(this, R.id.layoutAdmob, Config.keyAdmob, true);
        AdmobAds.getInstance().initInterstitialAd(this, Config.keyAdmobFullBanner);

    }

    /**
     * Takes the raw display size as both the camera and the resolution ratio, so one scene unit
     * equals one screen pixel. Every percentage-based layout in this class depends on the
     * ConfigScreen sizes written here.
     */
    @Override
    public EngineOptions onCreateEngineOptions() {
        setMultiTouch(true);
        mHud = new HUD();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        ConfigScreen.SCREENHEIGHT = display.getHeight();
        ConfigScreen.SCREENWIDTH = display.getWidth();
        Log.e("", "ConfigScreen.SCREENWIDTH = " + ConfigScreen.SCREENWIDTH + " ConfigScreen.SCREENHEIGHT = " + ConfigScreen.SCREENHEIGHT);
        mCamera = new Camera(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT);
        ConfigScreen.mRatioResolutionPolicy = new RatioResolutionPolicy(ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT);
        ConfigScreen.mScreenOrientation = ScreenOrientation.PORTRAIT_FIXED;
        // The first argument asks for full screen. The touch options read isMultiTouch, which
        // setMultiTouch just set, so that call has to come first.
        mEngineOptions = new EngineOptions(true, ConfigScreen.mScreenOrientation, ConfigScreen.mRatioResolutionPolicy, mCamera);
        mEngineOptions.getAudioOptions().setNeedsSound(true);
        mEngineOptions.getAudioOptions().setNeedsMusic(true);
        mEngineOptions.getTouchOptions().setNeedsMultiTouch(isMultiTouch);
        mEngineOptions.getRenderOptions().setDithering(true);
        mEngineOptions.getRenderOptions().setMultiSampling(true);
        Log.e("", "onCreateEngineOptions");
        return mEngineOptions;
    }

    /**
     * Builds the scene in dependency order. Clouds and thorns go down first so later entities draw
     * over them. Fonts must load before the score text is made. The player must exist before the
     * menu and game-over panels, which reuse texturePlayer. The menu must come before the
     * game-over panel, which reads btnRate's height.
     */
    @Override
    public Scene onCreateScene() {
        mainScene = new Scene();
        // Binding on action-down keeps a touch's move and up events on the button where it
        // started. Front-to-back traversal lets the topmost button get the touch first.
        mainScene.setTouchAreaBindingOnActionDownEnabled(true);
        mainScene.setOnAreaTouchTraversalFrontToBack();
        mainScene.setBackground(new Background(255f, 255f, 255f));
        screenCapture = new ScreenCapture();
        managerSound = new ManagerSound(this);
        createCloud();
        thorn = new Thorn(this);
        thorn.loadResource();
        thorn.initThorn();
        thorn.randomShowThorn();
        mFont = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 100f, true, Color.WHITE_ABGR_PACKED_INT);
        mFont.load();
        fontGameOver = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 80f, true, Color.WHITE_ABGR_PACKED_INT);
        fontGameOver.load();
        createPlayer();
        createBgScorePlay();
        createWall();
        // Every 0.1 s the mic level is sampled, but it only acts while the run is alive and isJump
        // is true; isJump is set each time the player lands on a column.
        timerHandlerCheckDB = new TimerHandler(.1f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                // The dBFS value (at most 0) is shifted by 120. Example: a smoothed amplitude of
                // 3277 is 0.1 of full scale, giving -20 dB and db 100, which lifts the player.
                // With no recorder the amplitude is 1, giving about -90 dB and db 30.
                int db = (int) soundDb() + 120;
                if (!isDie && isJump) {
                    // After a landing, the first tick records the player's Y. The jump sound plays
                    // once, when the player has risen more than 10 px above that height; the flag
                    // then blocks repeats until the next landing.
                    if (isSoundJump) {
                        if (yJumpTMP == 0)
                            yJumpTMP = player.getY();
                        if (yJumpTMP - player.getY() > 10) {
                            managerSound.jumpPlay();
                            isSoundJump = false;
                        }
                    }
                    // Above 90 the player is eased 20 px upward over 0.1 s. Existing modifiers are
                    // cleared first so successive lifts do not stack.
                    if (db > 90) {
                        player.clearEntityModifiers();
                        float y = player.getY();
                        MoveYModifier moveYModifier = new MoveYModifier(.1f, y, y - 20);
                        player.registerEntityModifier(moveYModifier);
                    }
                    // Y grows downward, so a negative Y is above the screen; the player is clamped
                    // to the top edge.
                    if (player.getY() < 0) {
                        player.clearEntityModifiers();
                        player.setY(0);
                    }
                    // Dropping below 80 ends the jump, so the next lift needs a new landing.
                    // Between 80 and 90 the jump stays armed but nothing lifts.
                    if (db < 80) {
                        isJump = false;
                    }
                }
            }
        });
        mainScene.registerUpdateHandler(timerHandlerCheckDB);
        // Shifts every column and thorn left by speedWall each 0.01 s of the timer. moveWall
        // itself does nothing once the player is dead.
        TimerHandler timerHandlerMove = new TimerHandler(0.01f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                moveWall(-speedWall);
            }
        });
        mainScene.registerUpdateHandler(timerHandlerMove);
        // One point per second alive. Every SCORE_LEVEL_UP points the level rises. Example: at
        // score 20 the level becomes 2, the column speed goes from 2 to 3, and new gaps may reach
        // 40% of the screen width.
        TimerHandler timerHandlerScore = new TimerHandler(1f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                if (!isDie) {
                    score++;
                    if (score % SCORE_LEVEL_UP == 0) {
                        level++;
                        speedUp();
                    }
                    updateScore();
                }
            }
        });
        mainScene.registerUpdateHandler(timerHandlerScore);
        createMenu();
        createGameOver();
        createTextSpeedUp();
        return mainScene;
    }

    /**
     * The number of column rectangles ever made; createWall builds them once and they are reused
     * forever.
     */
    private final int TOTAL_COLUMN = 5;
    /**
     * Chooses the widest gap in getDistanceWidthMax; resetGame sets it back to 1.
     */
    private int level = 1;

    /**
     * Holds the columns in left-to-right order. Recycling appends the leftmost column after the
     * current last one, so the order holds, and the last entry is always the rightmost column.
     */
    ArrayList<Rectangle> listWall = new ArrayList<Rectangle>();
    /**
     * Set in onCreate from the screen size. The int fields are bounds passed to UtilLib's random
     * picker; the floats are used by resetWall.
     */
    private float WIDTH_COLUMN_DEFAULT;
    private int WIDTH_COLUMN_MIN;
    private int WIDTH_COLUMN_MAX;
    private float HEIGHT_COLUMN_DEFAULT;
    private int HEIGHT_COLUMN_MIN;
    private int HEIGHT_COLUMN_MAX;
    private float DISTANCE_COLUMN_DEFAULT;
    private int DISTANCE_WIDTH_MIN;
    private float WIDTH_COLUMN_FIRST;




    private BaseSprite btnReplay, btnRate, btnPlay, btnMore,
            btnMenu, btnShare;
    /**
     * True from a landing until the jump sound has played for that jump.
     */
    private boolean isSoundJump = false;
    /**
     * Pixels moved per column tick and per cloud frame. It starts at SPEED_WALL_DEFAULT and grows
     * by 1 each level.
     */
    private float speedWall = 2;
    private float SPEED_WALL_DEFAULT = 2;
    private int score = 0;
    private boolean isJump = false;
    /**
     * True stops column movement, scoring and sound lifting. It starts true so the menu shows a
     * frozen scene.
     */
    private boolean isDie = true;
    /**
     * True stops the player's per-frame logic and column recycling. It is set once a falling
     * player leaves the screen, and cleared only by resetGame's delay.
     */
    private boolean isGameOver = true;
    private Thorn thorn;
    private int SCORE_LEVEL_UP = 20;
    private Sprite txtSpeedUp;
    /**
     * Set when a thorn kills the player; it stops the fall-off-screen path in the player's update
     * so the blink sequence in colliderThorn ends the run instead.
     */
    private boolean isColliderThorn = false;

    private DialogMoreAppViewPage dialogMoreAppViewPage;
    private ManagerSound managerSound;

    /**
     * Tells microphone permission results apart from the storage request (REQUEST_CODE_SAVE) in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_RECORD_AUDIO = 1000;

    /**
     * Releases the microphone recorder when the activity ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopRecorder();
    }

    /**
     * The banner is half the screen wide, keeps the image's aspect ratio, and starts just off the
     * left edge at 40% of the screen height.
     */
    private void createTextSpeedUp() {
        ITextureRegion textureSpeedUp = loadTextureRegion("play/", "txtSpeedUp.png", 248, 42, spriteAtlas);
        float width = ((float) ConfigScreen.SCREENWIDTH / 100) * 50;
        float height = width * textureSpeedUp.getHeight() / textureSpeedUp.getWidth();
        float x = -width;
        float y = ((float) ConfigScreen.SCREENHEIGHT / 100) * 40;
        txtSpeedUp = new Sprite(x, y, width, height, textureSpeedUp,
                getVertexBufferObjectManager());
        mainScene.attachChild(txtSpeedUp);
    }

    /**
     * Centres the banner, then toggles it between centre and off-screen every 0.1 s, six times, so
     * it blinks. The loop's finish sets it back to the centre.
     */
    private void showSpeedUp() {
        float x = ConfigScreen.SCREENWIDTH / 2 - txtSpeedUp.getWidth() / 2;
        txtSpeedUp.setX(x);
        DelayModifier delayModifier = new DelayModifier(.1f) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                // The centred X is a quarter of the screen width, so it is positive, while the
                // hidden X is negative; the sign tells which state the banner is in.
                if (txtSpeedUp.getX() > 0)
                    txtSpeedUp.setX(-txtSpeedUp.getWidth());
                else
                    txtSpeedUp.setX(x);
            }
        };
        LoopEntityModifier loopEntityModifier = new LoopEntityModifier(delayModifier, 6) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                txtSpeedUp.setX(x);
            }
        };
        txtSpeedUp.registerEntityModifier(loopEntityModifier);
    }

    private Rectangle dialogMenu, dialogGameOver;

    /**
     * Builds a full-screen white panel at X 0, so the menu shows first. It holds the title, an
     * animated copy of the player, and the play, rate and more buttons. Each button is registered
     * as a touch area on the scene and also attached to the panel, so it moves with it.
     */
    private void createMenu() {
        dialogMenu = new Rectangle(0, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT, getVertexBufferObjectManager());
        dialogMenu.setColor(Color.WHITE);
        ITextureRegion textureTitle = loadTextureRegion("menu/", "title_game.png", 472, 51, spriteAtlas);
        ITextureRegion texturePlay = loadTextureRegion("menu/", "btnPlay.png", 335, 106, spriteAtlas);
        ITextureRegion textureRate = loadTextureRegion("menu/", "btnRate.png", 335, 106, spriteAtlas);
        ITextureRegion textureMoreGame = loadTextureRegion("menu/", "btnMoreGame.png", 335, 106, spriteAtlas);
        float width = ((float) ConfigScreen.SCREENWIDTH / 100) * 80;
        float height = width * textureTitle.getHeight() / textureTitle.getWidth();
        float x = ConfigScreen.SCREENWIDTH / 2 - width / 2;
        float y = ((float) ConfigScreen.SCREENHEIGHT / 100) * 10;
        Sprite titleGame = new Sprite(x, y, width, height, textureTitle,
                getVertexBufferObjectManager());
        dialogMenu.attachChild(titleGame);
        width = ((float) ConfigScreen.SCREENWIDTH / 100) * 20;
        // Uses texturePlayer from createPlayer, so createMenu must run after it.
        height = width * texturePlayer.getHeight() / texturePlayer.getWidth();
        x = ConfigScreen.SCREENWIDTH / 2 - width / 2;
        y = titleGame.getY() + titleGame.getHeight() + 50;
        AnimatedSprite player = new AnimatedSprite(x, y, width, height, texturePlayer, getVertexBufferObjectManager());
        player.animate(new long[]{
                100, 100}, new int[]{0, 1});
        dialogMenu.attachChild(player);
        float DISTANCE = 30;
        width = ((float) ConfigScreen.SCREENWIDTH / 100) * 50;
        height = width * textureRate.getHeight() / textureRate.getWidth();
        x = ConfigScreen.SCREENWIDTH / 2 - width / 2;
        // The rate button is centred vertically; play sits 30 px above it and more-games 30 px
        // below.
        y = ConfigScreen.SCREENHEIGHT / 2 - height / 2;
        btnRate = new BaseSprite(x, y, width, height, textureRate,
                getVertexBufferObjectManager());
        btnRate.setmIButtonSprite(this);
        mainScene.registerTouchArea(btnRate);
        dialogMenu.attachChild(btnRate);

        y = btnRate.getY() - DISTANCE - btnRate.getHeight();
        btnPlay = new BaseSprite(x, y, width, height, texturePlay,
                getVertexBufferObjectManager());
        btnPlay.setmIButtonSprite(this);
        mainScene.registerTouchArea(btnPlay);
        dialogMenu.attachChild(btnPlay);

        y = btnRate.getY() + btnRate.getHeight() + DISTANCE;
        btnMore = new BaseSprite(x, y, width, height, textureMoreGame,
                getVertexBufferObjectManager());
        btnMore.setmIButtonSprite(this);
        mainScene.registerTouchArea(btnMore);
        dialogMenu.attachChild(btnMore);
        mainScene.attachChild(dialogMenu);
    }

    /**
     * Builds the game-over panel one screen width to the left, hidden until showGameOver slides it
     * in. It holds the title, a still player image, a score board with two texts, and the replay,
     * menu and share buttons stacked 20 px apart.
     */
    private void createGameOver() {
        dialogGameOver = new Rectangle(-ConfigScreen.SCREENWIDTH, 0, ConfigScreen.SCREENWIDTH, ConfigScreen.SCREENHEIGHT, getVertexBufferObjectManager());
        dialogGameOver.setColor(Color.WHITE);
        ITextureRegion textureTxtGameOver = loadTextureRegion("gameover/", "txtGameOver.png", 421, 51, spriteAtlas);
        ITextureRegion textureReplay = loadTextureRegion("gameover/", "btnReplay.png", 335, 106, spriteAtlas);
        ITextureRegion textureMenu = loadTextureRegion("gameover/", "btnMenu.png", 335, 106, spriteAtlas);
        ITextureRegion textureShare = loadTextureRegion("gameover/", "btnShare.png", 335, 106, spriteAtlas);
        ITextureRegion textureBgScore = loadTextureRegion("gameover/", "bgScore.png", 463, 213, spriteAtlas);
        float width = ((float) ConfigScreen.SCREENWIDTH / 100) * 80;
        float height = width * textureTxtGameOver.getHeight() / textureTxtGameOver.getWidth();
        float x = ConfigScreen.SCREENWIDTH / 2 - width / 2;
        float y = ((float) ConfigScreen.SCREENHEIGHT / 100) * 10;
        Sprite titleGameOver = new Sprite(x, y, width, height, textureTxtGameOver,
                getVertexBufferObjectManager());
        dialogGameOver.attachChild(titleGameOver);
        width = ((float) ConfigScreen.SCREENWIDTH / 100) * 20;
        height = width * texturePlayer.getHeight() / texturePlayer.getWidth();
        x = ConfigScreen.SCREENWIDTH / 2 - width / 2;
        y = titleGameOver.getY() + titleGameOver.getHeight() + 50;
        // Unlike the menu copy, this player sprite is never animated, so it shows its first frame.
        AnimatedSprite player = new AnimatedSprite(x, y, width, height, texturePlayer, getVertexBufferObjectManager());
        dialogGameOver.attachChild(player);
        float DISTANCE = 50;
        width = ((float) ConfigScreen.SCREENWIDTH / 100) * 75;
        height = width * textureBgScore.getHeight() / textureBgScore.getWidth();
        x = ConfigScreen.SCREENWIDTH / 2 - width / 2;
        y = player.getY() + player.getHeight() + DISTANCE;
        bgScoreGameOver = new Sprite(x, y, width, height, textureBgScore,
                getVertexBufferObjectManager());
        dialogGameOver.attachChild(bgScoreGameOver);
        // The placeholder text only sets the size used for the first centring. A capacity of 15
        // characters limits later setText calls; "Score: " leaves 8 characters for digits.
        txtScoreGameOver = new Text(x, y, fontGameOver, "Score: 10", 15,
                getVertexBufferObjectManager());
        txtScoreGameOver.setColor(Color.WHITE);
        x = bgScoreGameOver.getWidth() / 2 - txtScoreGameOver.getWidth()
                / 2;
        y = bgScoreGameOver.getHeight() / 2 - txtScoreGameOver.getHeight()
                - 10;
        txtScoreGameOver.setPosition(x, y);
        bgScoreGameOver.attachChild(txtScoreGameOver);
        txtBestScoreGameOver = new Text(x, y, fontGameOver, "Best: 100", 15,
                getVertexBufferObjectManager());
        txtBestScoreGameOver.setColor(Color.WHITE);
        x = bgScoreGameOver.getWidth() / 2 - txtBestScoreGameOver.getWidth()
                / 2;
        y = bgScoreGameOver.getHeight() / 2 + 10;
        txtBestScoreGameOver.setPosition(x, y);
        bgScoreGameOver.attachChild(txtBestScoreGameOver);
        DISTANCE = 20;
        width = ((float) ConfigScreen.SCREENWIDTH / 100) * 50;
        height = width * textureReplay.getHeight() / textureReplay.getWidth();
        x = ConfigScreen.SCREENWIDTH / 2 - width / 2;
        y = bgScoreGameOver.getY() + bgScoreGameOver.getHeight() + DISTANCE;
        btnReplay = new BaseSprite(x, y, width, height, textureReplay,
                getVertexBufferObjectManager());
        btnReplay.setmIButtonSprite(this);
        mainScene.registerTouchArea(btnReplay);
        dialogGameOver.attachChild(btnReplay);

        // Reads btnRate's height, which matches btnReplay's because both use the same width and a
        // 335x106 texture; this needs createMenu to have run first.
        y = btnReplay.getY() + DISTANCE + btnRate.getHeight();
        btnMenu = new BaseSprite(x, y, width, height, textureMenu,
                getVertexBufferObjectManager());
        btnMenu.setmIButtonSprite(this);
        mainScene.registerTouchArea(btnMenu);
        dialogGameOver.attachChild(btnMenu);

        y = btnMenu.getY() + DISTANCE + btnMenu.getHeight();
        btnShare = new BaseSprite(x, y, width, height, textureShare,
                getVertexBufferObjectManager());
        btnShare.setmIButtonSprite(this);
        mainScene.registerTouchArea(btnShare);
        dialogGameOver.attachChild(btnShare);
        mainScene.attachChild(dialogGameOver);
    }

    /**
     * Ad calls run on the UI thread. If an interstitial is loaded, the game-over panel waits until
     * the ad closes; otherwise it appears at once.
     */
    private void showAdsGameOver() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AdmobAds.getInstance().mInterstitialAd != null && AdmobAds.getInstance().mInterstitialAd.isLoaded())
                    AdmobAds.getInstance().showInterstitialAd(new AdmobAds.MyInterstitialAdListener() {

                        @Override
                        public void onAdOpened() {
                            // The banner is hidden while the full-screen ad is open and shown
                            // again when it closes.
                            AdmobAds.getInstance().mAdView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdLeftApplication() {

                        }

                        @Override
                        public void onAdFailedToLoad() {

                        }

                        @Override
                        public void onAdClosed() {
                            AdmobAds.getInstance().mAdView.setVisibility(View.VISIBLE);
                            showGameOver();
                        }
                    });
                else
                    showGameOver();
            }
        });
    }

    /**
     * Saves the score as the new best only if it beats the stored one, which defaults to 0. Both
     * texts are re-centred because their width changes with the digit count.
     */
    private void showGameOver() {
        int bestScore = SharePrefUtils.getInt(Config.KEY_SCORE, 0);
        if (score > bestScore) {
            SharePrefUtils.putInt(Config.KEY_SCORE, score);
            bestScore = score;
        }
        txtScoreGameOver.setText("Score: " + score);
        float x = bgScoreGameOver.getWidth() / 2 - txtScoreGameOver.getWidth()
                / 2;
        txtScoreGameOver.setX(x);
        txtBestScoreGameOver.setText("Best: " + bestScore);
        x = bgScoreGameOver.getWidth() / 2 - txtBestScoreGameOver.getWidth()
                / 2;
        txtBestScoreGameOver.setX(x);
        // Slides the panel from fully off-screen left to X 0 over 0.3 s with a strong ease-in.
        MoveXModifier moveXModifier = new MoveXModifier(0.3f, -dialogGameOver.getWidth(), 0, EaseStrongIn.getInstance());
        dialogGameOver.registerEntityModifier(moveXModifier);
    }

    /**
     * Cloud widths range from 5% to 15% of the screen width, and their tops from 0 to 20% of the
     * screen height; the bounds are set in createCloud.
     */
    private int MIN_WIDTH_CLOUD;
    private int MAX_WIDTH_CLOUD;
    private int MAX_Y_CLOUD;
    private final int TOTAL_CLOUD = 3;

    /**
     * Makes three clouds at random places. Each moves itself left by speedWall every frame, even
     * on the menu, and jumps back to a random spot past the right edge once fully off-screen.
     */
    private void createCloud() {
        MIN_WIDTH_CLOUD = (int) (((float) ConfigScreen.SCREENWIDTH / 100) * 5);
        MAX_WIDTH_CLOUD = (int) (((float) ConfigScreen.SCREENWIDTH / 100) * 15);
        MAX_Y_CLOUD = (int) (((float) ConfigScreen.SCREENHEIGHT / 100) * 20);
        ITextureRegion textureCloud = loadTextureRegion("play/", "cloud.png",
                97, 64, spriteAtlas);
        for (int i = 0; i < TOTAL_CLOUD; i++) {
            float x = UtilLib.getInstance().getRandomIndex(0,
                    ConfigScreen.SCREENWIDTH);
            float y = UtilLib.getInstance().getRandomIndex(0, MAX_Y_CLOUD);
            float width = UtilLib.getInstance().getRandomIndex(MIN_WIDTH_CLOUD,
                    MAX_WIDTH_CLOUD);
            float height = width * textureCloud.getHeight() / textureCloud.getWidth();
            Sprite spriteCloud = new Sprite(x, y, width, height, textureCloud,
                    getVertexBufferObjectManager()) {
                @Override
                protected void onManagedUpdate(float pSecondsElapsed) {
                    super.onManagedUpdate(pSecondsElapsed);
                    setX(getX() - speedWall);
                    // Once off screen on the left, respawn to the right with a new random size
                    if (getX() + getWidth() < 0) {
                        float x = UtilLib.getInstance().getRandomIndex(
                                ConfigScreen.SCREENWIDTH,
                                (int) (ConfigScreen.SCREENWIDTH * 1.5f));
                        float y = UtilLib.getInstance().getRandomIndex(0,
                                MAX_Y_CLOUD);
                        float width = UtilLib.getInstance().getRandomIndex(
                                MIN_WIDTH_CLOUD, MAX_WIDTH_CLOUD);
                        // Keeps the aspect ratio from the current size before resizing. Example: a
                        // 100x66 cloud given width 150 becomes 99 tall.
                        float height = width * getHeight() / getWidth();
                        setWidth(width);
                        setHeight(height);
                        setPosition(x, y);
                    }
                }
            };
            mainScene.attachChild(spriteCloud);
        }
    }

    private Text textScore;
    private Sprite bgScorePlay, bgScoreGameOver;
    private Text txtScoreGameOver, txtBestScoreGameOver;

    /**
     * The score board is 40% of the screen wide, centred, 5% from the top. Its text is a child, so
     * later positions are relative to the board.
     */
    private void createBgScorePlay() {
        ITextureRegion textureBgScore = loadTextureRegion("play/",
                "bgScorePlay.png", 266, 80, spriteAtlas);
        float width = ((float) ConfigScreen.SCREENWIDTH / 100) * 40;
        float height = width * textureBgScore.getHeight() / textureBgScore.getWidth();
        float x = ConfigScreen.SCREENWIDTH / 2 - width / 2;
        float y = ((float) ConfigScreen.SCREENHEIGHT / 100) * 5;
        bgScorePlay = new Sprite(x, y, width, height, textureBgScore,
                getVertexBufferObjectManager());
        mainScene.attachChild(bgScorePlay);
        // Ten characters of capacity bound how many digits updateScore can show.
        textScore = new Text(x, y, mFont, "0000", 10,
                getVertexBufferObjectManager());
        bgScorePlay.attachChild(textScore);
        y = bgScorePlay.getHeight() / 2 - textScore.getHeight() / 2;
        textScore.setY(y);
        updateScore();
    }

    private ITiledTextureRegion texturePlayer;
    private AnimatedSprite player;

    /**
     * Loads a four-frame strip for the player, places it at mid-screen, and gives it a per-frame
     * update. While a run is live, that update handles falling, landing on columns, side-hit death
     * and the fall after death.
     */
    private void createPlayer() {
        texturePlayer = loadTiledTextureRegion("play/", "player.png", 476,
                150, 4, 1, animatedAtlas);
        float x = ConfigScreen.SCREENWIDTH / 2 - texturePlayer.getWidth() / 2;
        float y = ConfigScreen.SCREENHEIGHT / 2;
        player = new AnimatedSprite(x, y, texturePlayer,
                getVertexBufferObjectManager()) {

            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                // Nothing happens before the first reset or after game over, because isGameOver
                // starts true.
                if (!isGameOver) {
                    if (!isDie) {
                        // Falling below the screen bottom kills the player, then the else branch
                        // takes over on later frames.
                        if (player.getY() > ConfigScreen.SCREENHEIGHT) {
                            isDie = true;
                            managerSound.playerDiePlay();
                        } else {
                            boolean isCollides = false;
                            // Checks every column each frame. A non-touched column adds 1.5 px of
                            // fall, so a free fall with five columns is 7.5 px a frame. Columns
                            // after the touched one in the list push down at most 4 x 1.5 = 6 px
                            // after the snap, which stays inside the 10 px landing tolerance
                            // below.
                            for (int i = 0; i < listWall.size(); i++) {
                                Rectangle rectangle_tmp = listWall.get(i);
                                boolean isCollidesTMP = player
                                        .collidesWith(rectangle_tmp);
                                if (isCollidesTMP) {
                                    // A touch counts as a landing only if the player's bottom is
                                    // within 10 px of the column top; deeper overlap means it hit
                                    // the column's side and dies.
                                    if (player.getY() + player.getHeight() > rectangle_tmp
                                            .getY() + 10) {
                                        isDie = true;
                                        managerSound.playerDiePlay();
                                        return;
                                    } else {
                                        // Snaps the player onto the column top and arms both the
                                        // mic jump and the jump sound.
                                        float yNewPlayer = rectangle_tmp.getY()
                                                - player.getHeight();
                                        player.setY(yNewPlayer);
                                        isJump = true;
                                        isCollides = true;
                                        yJumpTMP = 0;
                                        isSoundJump = true;
                                    }
                                } else {
                                    player.setY(player.getY() + 1.5f);
                                }
                            }
                            // The animation is chosen from whether any column is touched;
                            // setStatusPlayer ignores repeats, so the animation is not restarted
                            // every frame.
                            if (isCollides)
                                setStatusPlayer(STATUS_PLAYER.WALK);
                            else
                                setStatusPlayer(STATUS_PLAYER.FLY);
                        }
                    } else {
                        // After a non-thorn death the player drops 10 px a frame, and the run ends
                        // when it leaves the bottom of the screen.
                        if (!isGameOver && !isColliderThorn) {
                            player.setY(player.getY() + 10);
                            if (player.getY() > ConfigScreen.SCREENHEIGHT) {
                                isGameOver = true;
                                showAdsGameOver();
                            }
                        }
                    }
                }
            }
        };
        setStatusPlayer(STATUS_PLAYER.WALK);
        mainScene.attachChild(player);
    }

    /**
     * The Y where the current jump started; 0 means it has not been recorded yet, so each landing
     * resets it.
     */
    private float yJumpTMP = 0;

    private STATUS_PLAYER statusPlayer;

    private enum STATUS_PLAYER {
        WALK, FLY
    }

    /**
     * Restarts the animation only when the state really changes. Walking loops frames 0 and 1;
     * flying loops frames 2 and 3, each at 100 ms.
     */
    private void setStatusPlayer(STATUS_PLAYER statusPlayerTMP) {
        if (statusPlayer != statusPlayerTMP) {
            statusPlayer = statusPlayerTMP;
            if (statusPlayer == STATUS_PLAYER.WALK)
                player.animate(new long[]{
                        100, 100}, new int[]{0, 1});
            else
                player.animate(new long[]{
                        100, 100}, 2, 3, true);
        }
    }

    public boolean isJump() {
        return isJump;
    }

    public void setJump(boolean isJump) {
        this.isJump = isJump;
    }

    public boolean isDie() {
        return isDie;
    }

    /**
     * Writes the flag directly, with no sound or animation, unlike colliderThorn.
     */
    public void setDie(boolean isDie) {
        this.isDie = isDie;
    }

    public boolean isGameOver() {
        return isGameOver;
    }

    public void setGameOver(boolean isGameOver) {
        this.isGameOver = isGameOver;
    }

    public ArrayList<BitmapTextureAtlas> getSpriteAtlas() {
        return spriteAtlas;
    }

    public void setSpriteAtlas(ArrayList<BitmapTextureAtlas> spriteAtlas) {
        this.spriteAtlas = spriteAtlas;
    }

    public AnimatedSprite getPlayer() {
        return player;
    }

    public void setPlayer(AnimatedSprite player) {
        this.player = player;
    }

    private ArrayList<BuildableBitmapTextureAtlas> animatedAtlas;
    private ArrayList<BitmapTextureAtlas> spriteAtlas;

    /**
     * Creates the column rectangles as 10x10 placeholders at the origin; resetWall gives them
     * their real sizes when a run starts. Each one recycles itself in its own frame update while
     * the run is live.
     */
    private void createWall() {
        float wWall = 10;
        float hWall = 10;
        float x = 0;
        float y = 0;
        for (int i = 0; i < TOTAL_COLUMN; i++) {
            Rectangle rectangle = new Rectangle(x, y, wWall, hWall,
                    getVertexBufferObjectManager()) {

                @Override
                protected void onManagedUpdate(float pSecondsElapsed) {
                    super.onManagedUpdate(pSecondsElapsed);
                    if (!isGameOver && !isDie) {
                        // Recycle a column that left the screen behind the last one
                        if (getX() + getWidth() < 0) {
                            // A column whose right edge is past the left edge is removed first, so
                            // the last list entry is the rightmost remaining column. It then gets
                            // a random width, gap and height, sits on the screen bottom, and is
                            // appended. Example: if the last column is at 500 and 300 wide and the
                            // gap is 200, it moves to X 1000.
                            listWall.remove(this);
                            Rectangle rectangle_tmp = listWall.get(listWall
                                    .size() - 1);
                            float hNew;
                            float wNew = getRandomWidth();
                            float xNew = rectangle_tmp.getX()
                                    + rectangle_tmp.getWidth()
                                    + getRandomDistanceWidth();
                            hNew = UtilLib.getInstance().getRandomIndex(
                                    HEIGHT_COLUMN_MIN, HEIGHT_COLUMN_MAX);
                            setHeight(hNew);
                            setWidth(wNew);
                            // Columns grow upward from the screen bottom.
                            float yNew = ConfigScreen.SCREENHEIGHT - hNew;
                            setPosition(xNew, yNew);
                            listWall.add(this);
                        }
                    }
                }
            };
            rectangle.setColor(Color.BLACK);
            mainScene.attachChild(rectangle);
            listWall.add(rectangle);
        }
    }

    /**
     * Picks a new column width between 10% and 40% of the screen width.
     */
    private int getRandomWidth() {
        return UtilLib.getInstance().getRandomIndex(WIDTH_COLUMN_MIN,
                WIDTH_COLUMN_MAX);
    }

    /**
     * The gap's lower bound is fixed while the upper bound grows with the level.
     */
    private int getRandomDistanceWidth() {
        return UtilLib.getInstance().getRandomIndex(DISTANCE_WIDTH_MIN,
                getDistanceWidthMax());
    }

    /**
     * The upper gap bound as a percentage of screen width, by level: 30, 40, 50, 60, 80, 100, 120,
     * 150, and 200 for level 9 and up. On a 1080 wide screen, level 1 gives 324 and level 9 gives
     * 2160.
     */
    private int getDistanceWidthMax() {
        int DISTANCE_WIDTH_MAX;
        switch (level) {
            case 1:
                DISTANCE_WIDTH_MAX = (int) (((float) ConfigScreen.SCREENWIDTH / 100) * 30);
                break;
            case 2:
                DISTANCE_WIDTH_MAX = (int) (((float) ConfigScreen.SCREENWIDTH / 100) * 40);
                break;
            case 3:
                DISTANCE_WIDTH_MAX = (int) (((float) ConfigScreen.SCREENWIDTH / 100) * 50);
                break;
            case 4:
                DISTANCE_WIDTH_MAX = (int) (((float) ConfigScreen.SCREENWIDTH / 100) * 60);
                break;
            case 5:
                DISTANCE_WIDTH_MAX = (int) (((float) ConfigScreen.SCREENWIDTH / 100) * 80);
                break;
            case 6:
                DISTANCE_WIDTH_MAX = (int) (((float) ConfigScreen.SCREENWIDTH / 100) * 100);
                break;
            case 7:
                DISTANCE_WIDTH_MAX = (int) (((float) ConfigScreen.SCREENWIDTH / 100) * 120);
                break;
            case 8:
                DISTANCE_WIDTH_MAX = (int) (((float) ConfigScreen.SCREENWIDTH / 100) * 150);
                break;
            default:
                DISTANCE_WIDTH_MAX = (int) (((float) ConfigScreen.SCREENWIDTH / 100) * 200);
                break;
        }
        return DISTANCE_WIDTH_MAX;
    }

    /**
     * Each level adds 1 to the column and cloud speed, plays the level-up sound and blinks the
     * banner.
     */
    private void speedUp() {
        speedWall += 1;
        managerSound.levelUpPlay();
        showSpeedUp();
    }

    /**
     * The thorns move by the same amount so they stay in step with the columns.
     */
    private void moveWall(float xMove) {
        if (!isDie) {
            for (int i = 0; i < listWall.size(); i++) {
                Rectangle rectangle_tmp = listWall.get(i);
                rectangle_tmp.setX(rectangle_tmp.getX() + xMove);
            }
            thorn.moveRectangleThorn(xMove);
        }
    }

    private Font mFont, fontGameOver;

    /**
     * Restarts a run. Counters go back to defaults, the game-over panel is hidden and the columns
     * are re-laid. The player is put on the first column, and only after a 2 s delay are the
     * death, game-over and thorn flags cleared, which starts movement and scoring.
     */
    private void resetGame() {
        // Makes a recorder if none exists, for example after the permission was granted late; a
        // live recorder is left running.
        startRecorder();
        player.setVisible(true);
        isSoundJump = false;
        yJumpTMP = 0;
        level = 1;
        speedWall = SPEED_WALL_DEFAULT;
        score = 0;
        updateScore();
        dialogGameOver.setX(-dialogGameOver.getWidth());
        resetWall();
        thorn.resetRectangleThorn();
        // resetWall fills the list in its current order starting at X 0, so entry 0 is always the
        // wide first column even after recycling has shuffled which rectangle it is.
        float yPlayer = listWall.get(0).getY() - player.getHeight();
        player.setY(yPlayer);
        setStatusPlayer(STATUS_PLAYER.WALK);
        DelayModifier delayModifier = new DelayModifier(2) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                isColliderThorn = false;
                isDie = false;
                isGameOver = false;
            }
        };
        player.registerEntityModifier(delayModifier);
    }

    /**
     * Re-centres the text in the board because its width changes with the number of digits.
     */
    private void updateScore() {
        textScore.setText(score + "");
        float x = bgScorePlay.getWidth() / 2 - textScore.getWidth() / 2;
        textScore.setX(x);
    }

    /**
     * Lays columns left to right with equal heights and fixed gaps; only the first gets the
     * extra-wide width. On a 1080x1920 screen: column 0 spans 0 to 1296, column 1 starts at 1512,
     * column 2 at 2052, all with tops at 1152.
     */
    private void resetWall() {
        float wWall = WIDTH_COLUMN_FIRST;
        float hWall = HEIGHT_COLUMN_DEFAULT;
        float x = 0;
        float y = ConfigScreen.SCREENHEIGHT - hWall;
        for (int i = 0; i < listWall.size(); i++) {
            Rectangle rectangle = listWall.get(i);
            rectangle.setWidth(wWall);
            rectangle.setHeight(hWall);
            rectangle.setPosition(x, y);
            x = rectangle.getX() + rectangle.getWidth() + DISTANCE_COLUMN_DEFAULT;
            wWall = WIDTH_COLUMN_DEFAULT;
        }
    }

    /**
     * The recorder only exists to read microphone loudness; null means no sampling, and
     * getAmplitude then returns 1.
     */
    private MediaRecorder mRecorder;

    /**
     * Does nothing if a recorder exists. Output goes to /dev/null because only getMaxAmplitude is
     * used. Any failure while preparing or starting releases the recorder and closes the activity,
     * since the game cannot be played without the mic.
     */
    public void startRecorder() {
        if (mRecorder == null) {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile("/dev/null");
            try {
                mRecorder.prepare();
            } catch (java.io.IOException ioe) {
                android.util.Log.e("[Monkey]",
                        "IOException: " + android.util.Log
                                .getStackTraceString(ioe));
                mRecorder.release();
                mRecorder = null;
                finish();
                return;
            } catch (java.lang.SecurityException e) {
                android.util.Log.e("[Monkey]",
                        "SecurityException: " + android.util.Log
                                .getStackTraceString(e));
                mRecorder.release();
                mRecorder = null;
                finish();
                return;
            }
            try {
                mRecorder.start();
            } catch (java.lang.SecurityException e) {
                android.util.Log.e("[Monkey]",
                        "SecurityException: " + android.util.Log
                                .getStackTraceString(e));
                mRecorder.release();
                mRecorder = null;
                finish();
            }
        }
    }

    /**
     * After this, getAmplitude falls back to 1, so the mic timer reads a quiet level.
     */
    public void stopRecorder() {
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // nothing was recorded yet, so there is nothing to keep: the recorder is still released
            }
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * Static, so the smoothed value is shared by all instances and kept across activity restarts.
     */
    private static double mEMA = 0.0;
    /**
     * Weight of the newest sample in the moving average; the remaining 0.4 keeps the old value.
     */
    private final double EMA_FILTER = 0.6;

    // Smoothed amplitude expressed in decibels relative to full scale
    public double soundDb() {
        // Full scale for 16-bit samples is 32767. Example: 32767 gives 0 dB and 327.67 gives -40
        // dB. A smoothed value of exactly 0 gives negative infinity, which the int cast in the
        // timer turns into a very small number, so it counts as quiet.
        return 20 * Math.log10(getAmplitudeEMA() / 32767.0);
    }

    /**
     * getMaxAmplitude reports the peak since its last call, so each 0.1 s timer tick sees the
     * loudest moment of that interval.
     */
    public double getAmplitude() {
        if (mRecorder != null)
            return (mRecorder.getMaxAmplitude());
        else
            return 1;

    }

    /**
     * Example: a previous value of 3000 and a new peak of 5000 give 0.6 x 5000 + 0.4 x 3000 =
     * 4200.
     */
    public double getAmplitudeEMA() {
        double amp = getAmplitude();
        mEMA = EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA;
        return mEMA;
    }

    /**
     * Kills the player on a thorn only once per run. The player blinks six times at 0.1 s, is made
     * visible again, and then the ad or game-over panel shows. isGameOver is not set here, so the
     * player's update keeps skipping through its dead branch.
     */
    public void colliderThorn() {
        if (!isDie && !isColliderThorn) {
            isColliderThorn = true;
            isDie = true;
            managerSound.playerDiePlay();
            DelayModifier delayModifier = new DelayModifier(.1f) {
                @Override
                protected void onModifierFinished(IEntity pItem) {
                    super.onModifierFinished(pItem);
                    player.setVisible(!player.isVisible());
                }
            };
            LoopEntityModifier loopEntityModifier = new LoopEntityModifier(
                    delayModifier, 6) {
                @Override
                protected void onModifierFinished(IEntity pItem) {
                    super.onModifierFinished(pItem);
                    player.setVisible(true);
                    showAdsGameOver();
                }
            };
            player.registerEntityModifier(loopEntityModifier);
        }
    }

    private ScreenCapture screenCapture;

    /**
     * Saves a full-screen capture to a new, timestamped file and shares it. A loading indicator
     * shows until the capture succeeds or fails. Either way the capture entity is detached and the
     * loader hidden.
     */
    private void share() {
        UtilLib.getInstance().showLoading(this);
        final String pathScreenShot;
        MyFile.init(this);
        String pFilePath = new StringBuilder()
                .append(AppConst.NAME_PHOTO_SAVE + System.currentTimeMillis()).append(AppConst.FORMAT_FRAME)
                .toString();
        // Creates the empty file ahead of the capture; the path is returned even if creating it
        // failed.
        pFilePath = getPathNewFile(pFilePath);
        pathScreenShot = pFilePath;
        // The capture entity must be attached to the scene to run, so it is removed again in both
        // callbacks.
        mainScene.attachChild(screenCapture);
        screenCapture.capture(ConfigScreen.SCREENWIDTH,
                ConfigScreen.SCREENHEIGHT, pFilePath,
                new IScreenCaptureCallback() {
                    @Override
                    public void onScreenCaptured(final String pFilePath) {
                        UtilLib.getInstance().handlerDoWork(new IHandler() {
                            @Override
                            public void doWork() {
                                UtilLib.getInstance()
                                        .shareImageAndText(
                                                PlayGame.this,
                                                pathScreenShot,
                                                getPackageName(),
                                                "Download game here: https://play.google.com/store/apps/details?id="
                                                        + getPackageName());
                            }
                        });
                        screenCapture.detachSelf();
                        UtilLib.getInstance().hideLoading();

                    }

                    @Override
                    public void onScreenCaptureFailed(final String pFilePath,
                                                      final Exception pException) {
                        // Toast needs the UI thread, so it is posted through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(
                                        PlayGame.this,
                                        "FAILED capturing Screenshot: "
                                                + pFilePath + " !",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                        screenCapture.detachSelf();
                        UtilLib.getInstance().hideLoading();
                    }
                });
    }

    /**
     * Builds the save path under AppConst.PATH_FILE_SAVE_PHOTO. An existing file is left as is,
     * and an IOException is only printed.
     */
    private String getPathNewFile(String name) {
        String pathNewFile = AppConst.PATH_FILE_SAVE_PHOTO + name;
        File f = new File(pathNewFile);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return pathNewFile;
    }

    private final int REQUEST_CODE_SAVE = 111;

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // After a storage result, sharing continues if the permission is now granted. Otherwise,
        // when the system will not show the rationale, the user is sent to the settings dialog;
        // when it will, the deny dialog offers to ask again.
        if (requestCode == REQUEST_CODE_SAVE) {
            if (AppUtils.isPermissionAllow(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE))
                share();
            else
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    openAppSettings(REQUEST_CODE_SAVE);
                else
                    showDenyDialog(Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_SAVE);
        } else if (requestCode == REQUEST_CODE_RECORD_AUDIO) {
            // The same flow for the microphone, except a granted result starts the recorder.
            if (AppUtils.isPermissionAllow(this,
                    Manifest.permission.RECORD_AUDIO))
                startRecorder();
            else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO))
                    openAppSettings(REQUEST_CODE_RECORD_AUDIO);
                else
                    showDenyDialog(Manifest.permission.RECORD_AUDIO, REQUEST_CODE_RECORD_AUDIO);
            }
        }
    }


    /**
     * Returns true only if already granted; otherwise it starts the request and returns false, and
     * the action resumes in onRequestPermissionsResult.
     */
    private boolean isPermissionAllow(int requestCode, String permission) {
        if (AppUtils.isPermissionAllow(PlayGame.this, permission))
            return true;
        AppUtils.requestPermission(PlayGame.this, permission, requestCode);
        return false;
    }

    /**
     * The positive button asks for the permission again. The negative button closes the activity
     * only for the microphone; declining storage just skips sharing.
     */
    private void showDenyDialog(final String permission, final int requestCode) {
        AppUtils.showDenyDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.requestPermission(PlayGame.this, permission, requestCode);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (requestCode == REQUEST_CODE_RECORD_AUDIO)
                    PlayGame.this.finish();
            }
        });
    }

    /**
     * The positive button opens this app's system settings page, where the permission can be
     * switched on. Declining closes the activity only when the microphone was asked for.
     */
    private void openAppSettings(final int requestCode) {
        AppUtils.showRememberDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openSetting(PlayGame.this, PlayGame.this.getPackageName());
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (requestCode == REQUEST_CODE_RECORD_AUDIO)
                    PlayGame.this.finish();
            }
        });
    }

    /**
     * Opens the system app-details screen for the given package through a package: URI.
     */
    public static void openSetting(Context context, String packageName) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Both store actions run through UtilLib.handlerDoWork with this package name or
     * Config.DEVELOPER.
     */
    public void showRate() {
        UtilLib.getInstance().handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                UtilLib.getInstance().showDetailApp(PlayGame.this, getPackageName());
            }
        });
    }

    public void showMore() {
        UtilLib.getInstance().handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                UtilLib.getInstance().nextMyListAppOnGooglePlay(PlayGame.this, Config.DEVELOPER);
            }
        });
    }

    /**
     * Kept as a field, unlike the other two timers, which are only locals in onCreateScene.
     */
    private TimerHandler timerHandlerCheckDB;

    /**
     * Plays the click sound for any button press; the action itself waits for onClick.
     */
    @Override
    public Sprite onDown(Sprite mSprite) {
        managerSound.clickPlay();
        return null;
    }

    @Override
    public Sprite onUp(Sprite mSprite) {
        return null;
    }

    @Override
    public Sprite onMove(Sprite mSprite) {
        return null;
    }

    /**
     * Compares the sprite by reference against each button field. Buttons that are not listed do
     * nothing.
     */
    @Override
    public Sprite onClick(Sprite mSprite) {
        if (mSprite == btnReplay) {
            resetGame();
        } else if (mSprite == btnMenu) {
            // The menu button swaps panels by position only; the run stays frozen because the
            // death flags are still set.
            dialogGameOver.setX(-dialogGameOver.getWidth());
            dialogMenu.setX(0);
        } else if (mSprite == btnShare) {
            // Shares at once if storage access is granted, otherwise only after the permission
            // result.
            if (isPermissionAllow(REQUEST_CODE_SAVE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                share();
        } else if (mSprite == btnPlay) {
            // Hides the menu off-screen left and starts a run; resetGame's 2 s delay gives a short
            // pause before movement.
            dialogMenu.setX(-dialogMenu.getWidth());
            resetGame();
        } else if (mSprite == btnRate) {
            showRate();
        } else if (mSprite == btnMore) {
            showMore();
        }
        return null;
    }

    @Override
    public Sprite onMoveOut(Sprite mSprite) {
        return null;
    }

    @Override
    public Sprite onClickAlpha(Sprite mSprite) {
        return null;
    }

    /**
     * super is not called, so back never closes the activity here. On the menu it opens the
     * more-apps dialog; elsewhere it does nothing.
     */
    @Override
    public void onBackPressed() {
        if (dialogMenu.getX() == 0) {
            dialogMoreAppViewPage.show();
        }
    }
}
