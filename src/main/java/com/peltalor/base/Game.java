package com.peltalor.base;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.infinity.studio.peltalor.jump.PeltalorAndro;
import com.peltalor.legacy.PELTALOR_FINAL;
import com.peltalor.legacy.SoundAssets;
import com.peltalor.settings.GameSettings;

/**
 * Runs the current screen: each frame the music follows the sound setting and the screen, the
 * tweens advance, then the screen updates and renders.
 */
public abstract class Game implements ApplicationListener {
    public PeltalorAndro peltalorAndro;
    protected TweenManager manager;
    protected Particle particle;
    Screen screen;

    public Game(PeltalorAndro peltalorAndro) {
        this.peltalorAndro = peltalorAndro;
    }

    @Override
    public void create() {
        GameSettings.loadPrefs();
        // Update times the power-ups by these; the upgrade screen refreshes them after a purchase.
        PELTALOR_FINAL.JET = GameSettings.getTotalJet();
        PELTALOR_FINAL.ANGEL = GameSettings.getTotalAngel();
        // The screens handle BACK themselves; uncaught, Android would close the app.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        manager = new TweenManager();
        particle = new Particle();
        Tween.registerAccessor(Particle.class, particle);
        screen = getStartScreen();
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        PELTALOR_FINAL.isSoundOn = GameSettings.getSoundStatus();
        SoundAssets.playSound();
        manager.update(delta);
        screen.update(delta);
        screen.render(delta);
    }

    /**
     * The current screen is disposed and next takes its place.
     */
    public void setScreen(Screen next) {
        screen.dispose();
        screen = next;
    }

    public abstract Screen getStartScreen();

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
