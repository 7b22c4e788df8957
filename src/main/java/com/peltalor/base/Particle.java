/*
 * Holds the slide positions of screen controls for the Tween Engine, which Game registers this
 * class with. getValues hands the engine playX then HX, and setValues writes the tweened pair back
 * in the same order.
 */
package com.peltalor.base;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Positions the screens slide their labels and buttons by. Tween type 3, the one the screens use,
 * moves playX and HX together.
 */
public class Particle implements TweenAccessor<Particle> {
    float HX, HY, playX, playY;

    /**
     * tweenType is ignored, so any tween on a Particle moves playX and HX, while HY and playY
     * change only through their setters.
     */
    @Override
    public int getValues(Particle target, int tweenType, float[] returnValues) {
        returnValues[0] = target.playX;
        returnValues[1] = target.HX;
        return 2;
    }

    @Override
    public void setValues(Particle target, int tweenType, float[] newValues) {
        target.playX = newValues[0];
        target.HX = newValues[1];
    }

    public float getHX() {
        return HX;
    }

    public void setHX(float HX) {
        this.HX = HX;
    }

    public float getHY() {
        return HY;
    }

    public void setHY(float HY) {
        this.HY = HY;
    }

    public float getPlayX() {
        return playX;
    }

    public void setPlayX(float playX) {
        this.playX = playX;
    }

    public float getPlayY() {
        return playY;
    }

    public void setPlayY(float playY) {
        this.playY = playY;
    }
}
