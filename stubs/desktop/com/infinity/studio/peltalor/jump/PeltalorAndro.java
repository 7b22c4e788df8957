package com.infinity.studio.peltalor.jump;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.peltalor.base.PeltalorJump;
import com.peltalor.legacy.PELTALOR_FINAL;
import com.peltalor.settings.GameSettings;

/**
 * Stand-in for the phone: opens the game in a 400x640 window. The mouse is the touch screen, the
 * arrow keys tilt, Escape is the BACK key, the name prompt reads a line from the terminal and the
 * volume panel is a printed line.
 */
public class PeltalorAndro {
    static final BufferedReader terminal = new BufferedReader(new InputStreamReader(System.in));
    final Ads ads = new Ads();

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Peltalor Jump");
        config.setWindowedMode(400, 640);
        config.setResizable(false);
        new Lwjgl3Application(new PeltalorJump(new PeltalorAndro()), config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DefaultLwjgl3Input(window) {
                    @Override
                    public int getGdxKeyCode(int lwjglKeyCode) {
                        int key = super.getGdxKeyCode(lwjglKeyCode);
                        return key == Keys.ESCAPE ? Keys.BACK : key;
                    }
                };
            }
        };
    }

    /**
     * Asks for the player's name in the terminal and enters the score under it, cut to the
     * lowercase letters a to z, as the Android launcher does. The game runs on while it waits.
     */
    public void scoreName() {
        final int score = PELTALOR_FINAL.SCORE;
        System.out.println("New high score " + score + "! Type your name and press Enter:");
        new Thread(() -> {
            try {
                String line = terminal.readLine();
                if (line != null)
                    Gdx.app.postRunnable(() -> GameSettings.setHighScore(score, line.toLowerCase().replaceAll("[^a-z]", "")));
            } catch (IOException e) {
                System.out.println("name prompt: " + e.getMessage());
            }
        }).start();
    }

    public void dialog() {
        System.out.println("volume: the phone's volume panel opens here");
    }

    public void showAds(boolean show) {
        ads.showBanner(show);
    }

    public void showOrLoadInterstital() {
        ads.showOrLoadInterstitial();
    }
}
