package com.infinity.studio.peltalor.jump;

import android.media.AudioManager;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.peltalor.base.PeltalorJump;
import com.peltalor.legacy.PELTALOR_FINAL;
import com.peltalor.settings.GameSettings;

/**
 * The Android launcher: starts the game and serves it the phone's parts, the name prompt, the
 * volume panel and the ads.
 */
public class PeltalorAndro extends AndroidApplication {
    final Ads ads = new Ads();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(new PeltalorJump(this), new AndroidApplicationConfiguration());
    }

    /**
     * Asks for the player's name and enters the score under it, cut to the lowercase letters a
     * to z that WorldRenderer can draw.
     */
    public void scoreName() {
        Gdx.input.getTextInput(new Input.TextInputListener() {
            @Override
            public void input(String text) {
                GameSettings.setHighScore(PELTALOR_FINAL.SCORE, text.toLowerCase().replaceAll("[^a-z]", ""));
            }

            @Override
            public void canceled() {
            }
        }, "New high score", "", "Your name");
    }

    /**
     * Opens the phone's volume panel.
     */
    public void dialog() {
        AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
    }

    public void showAds(boolean show) {
        ads.showBanner(show);
    }

    public void showOrLoadInterstital() {
        ads.showOrLoadInterstitial();
    }
}
