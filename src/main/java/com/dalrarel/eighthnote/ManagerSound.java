/*
 * Loads four short sound effects from the "sound/" asset folder into the engine's sound manager
 * and plays each one on a new thread when asked. One isSound flag, read from shared preferences at
 * construction and saved again by setSound, gates every effect and music play. musicStop does not
 * check the flag, so music can still be paused after sound is turned off.
 */
package com.dalrarel.eighthnote;

import com.baselib.base.BaseGame;
import com.dalteza.SharePrefUtils;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;

public class ManagerSound {
    private BaseGame mBaseGame;
    private Engine engine;
    private Sound click;
    private Sound levelUp;
    private Sound jump;
    private Sound playerDie;
    private boolean isSound = true;
    public ManagerSound(BaseGame mBaseGame) {
        this.mBaseGame = mBaseGame;
        // The base path must be set before loadAll, because each asset name below is resolved
        // relative to it.
        SoundFactory.setAssetBasePath("sound/");
        engine = mBaseGame.getEngine();
        isSound = SharePrefUtils.getBoolean(Config.KEY_SOUND, Config.DEFAULT_SOUND);
        loadAll();
    }

    /**
     * All loads share one try block, so if one throws, that sound and any loaded after it stay
     * null, and soundPlay then skips them.
     */
    private void loadAll(){
        try {
            click        = SoundFactory.createSoundFromAsset(engine.getSoundManager(), mBaseGame, "click.wav");
            levelUp = SoundFactory.createSoundFromAsset(engine.getSoundManager(), mBaseGame, "level_up.wav");
            jump         = SoundFactory.createSoundFromAsset(engine.getSoundManager(), mBaseGame, "jump.wav");
            playerDie = SoundFactory.createSoundFromAsset(engine.getSoundManager(), mBaseGame, "die.wav");
        } catch (Exception e){

        }
    }

    public void playerDiePlay(){
        soundPlay(playerDie);
    }

    public void clickPlay(){
        soundPlay(click);
    }

    public void levelUpPlay(){
        // The volume is set on every call, just before playing.
        levelUp.setVolume(0.01f);
        soundPlay(levelUp);
    }

    public void jumpPlay(){
        soundPlay(jump);
    }

    /**
     * The null and isSound checks run on the caller's thread; only play() runs on the new thread.
     */
    private void soundPlay(final Sound sound){
        if(sound != null && isSound){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    sound.play();
                }
            }).start();
        }
    }

    public void musicTypeSoundPlay(final  Music music){
        if(music != null && isSound){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    music.play();
                }
            }).start();
        }
    }

    public void musicStop(final Music music){
        if(music != null){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    music.pause();
                }
            }).start();
        }
    }

    public boolean isSound() {
        return isSound;
    }

    /**
     * Updates the in-memory flag and persists it, so the next ManagerSound built reads the same
     * choice.
     */
    public void setSound(boolean sound) {
        isSound = sound;
        SharePrefUtils.putBoolean(Config.KEY_SOUND, sound);
    }
}
