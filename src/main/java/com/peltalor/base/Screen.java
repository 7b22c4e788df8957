package com.peltalor.base;

/**
 * One screen of the game. Game calls update, then render, once a frame, and dispose when it
 * switches to another screen.
 */
public abstract class Screen {
    protected final Game game;

    public Screen(Game game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void render(float deltaTime);

    public abstract void dispose();
}
