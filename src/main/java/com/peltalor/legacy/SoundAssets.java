/*
 * Loads the game's sound effects and music tracks into static fields and plays them on demand,
 * gated by PELTALOR_FINAL.isSoundOn. The constructor must run before any static method, since
 * every method dereferences those fields. playSound picks the music from PELTALOR_FINAL.GAME_STATE
 * and Level_N0, and dispose releases all twelve loaded clips.
 */
package com.peltalor.legacy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundAssets {
    public static Sound click;
    public static Sound boost;
    public static Sound rocket;
    public static Sound fall;
    public static Sound breakPlt1;
    public static Sound brkPlt2;
    public static Sound jump ;
    public static Sound coinSound;
    public static Music bgMusic;
    public static Music gameMusic1, gameMusic2, gameMusic3;

    public  SoundAssets() {
        // Creating an instance only fills the static fields; the instance itself carries no state.
        click= Gdx.audio.newSound(Gdx.files.internal("assets/sound/click.mp3"));
        boost= Gdx.audio.newSound(Gdx.files.internal("assets/sound/cata.mp3"));
        rocket= Gdx.audio.newSound(Gdx.files.internal("assets/sound/rocket.mp3"));
        fall= Gdx.audio.newSound(Gdx.files.internal("assets/sound/falling.mp3"));
        breakPlt1= Gdx.audio.newSound(Gdx.files.internal("assets/sound/break.wav"));
        brkPlt2= Gdx.audio.newSound(Gdx.files.internal("assets/sound/cloudBreak.mp3"));
        jump= Gdx.audio.newSound(Gdx.files.internal("assets/sound/jump.mp3"));
        bgMusic=Gdx.audio.newMusic(Gdx.files.internal("assets/sound/bgMusic.mp3"));
        coinSound= Gdx.audio.newSound(Gdx.files.internal("assets/sound/coinNew.mp3"));
        gameMusic1 = Gdx.audio.newMusic(Gdx.files.internal("assets/sound/bg1.mp3"));
        gameMusic2 = Gdx.audio.newMusic(Gdx.files.internal("assets/sound/bg2.mp3"));
        gameMusic3 = Gdx.audio.newMusic(Gdx.files.internal("assets/sound/bg3.mp3"));
    }

    /**
     * Every play method does nothing while PELTALOR_FINAL.isSoundOn is false.
     */
    public static void playClick() {
        if(PELTALOR_FINAL.isSoundOn) {
            click.play();
        }
    }
    public static void playCoin() {
        if(PELTALOR_FINAL.isSoundOn) {
            coinSound.play();
        }
    }
    public static void playBoost() {
        if(PELTALOR_FINAL.isSoundOn) {
            boost.play();
        }
    }
    public static void playRocket() {
        if(PELTALOR_FINAL.isSoundOn) {
            rocket.play();
        }
    }
    /**
     * Not gated by isSoundOn, so a rocket sound started before sound was switched off can still be
     * stopped.
     */
    public static void stopRocket() {
        rocket.stop();
    }
    public static void playFall() {
        if(PELTALOR_FINAL.isSoundOn) {
            fall.play();
        }
    }

    public static void playbreak1() {
        if(PELTALOR_FINAL.isSoundOn) {
            breakPlt1.play();
        }
    }
    public static void playbreak2() {
        if(PELTALOR_FINAL.isSoundOn) {
            brkPlt2.play();
        }
    }
    public static void playJump() {
        if(PELTALOR_FINAL.isSoundOn) {
            jump.play();
        }
    }
    /**
     * Releases all twelve clips; any play or stop call after this uses disposed objects, so the
     * constructor must run again first.
     */
    public static void dispose() {
        bgMusic.dispose();
        click.dispose();
        boost.dispose();
        rocket.dispose();
        fall.dispose();
        breakPlt1.dispose();
        brkPlt2.dispose();
        jump.dispose();
        coinSound.dispose();
        gameMusic1.dispose();
        gameMusic2.dispose();
        gameMusic3.dispose();
    }

    /**
     * Sets the music to match the current screen: with sound on it starts the track for that
     * screen and stops the others, with sound off it stops whatever is still playing.
     */
    public static void playSound(){
        if(PELTALOR_FINAL.isSoundOn) {
            if(PELTALOR_FINAL.GAME_STATE == PELTALOR_FINAL.GAMEPLAY_SCREEN) {
                // Levels map to tracks out of name order: level one plays gameMusic2, level two
                // gameMusic1, level three gameMusic3; any other Level_N0 starts no track.
                switch(PELTALOR_FINAL.Level_N0) {
                    case PELTALOR_FINAL.LEVEL_ONE:
                        gameMusic2.play();
                        break;
                    case PELTALOR_FINAL.LEVEL_TWO:
                        gameMusic1.play();
                        break;
                    case PELTALOR_FINAL.LEVEL_THREE:
                        gameMusic3.play();
                        break;
                    default:
                        break;
                }
                bgMusic.stop();
            } else {
                bgMusic.play();
                gameMusic1.stop();
                gameMusic2.stop();
                gameMusic3.stop();
            }
        }
        // Turning sound off takes effect here: the first branch is skipped, and this stops every
        // track still playing.
        if(bgMusic.isPlaying() || gameMusic1.isPlaying() || gameMusic2.isPlaying() || gameMusic3.isPlaying()) {
            if(!PELTALOR_FINAL.isSoundOn) {
                bgMusic.stop();
                gameMusic1.stop();
                gameMusic2.stop();
                gameMusic3.stop();
            }

        }
    }
}
