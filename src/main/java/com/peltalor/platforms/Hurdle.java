/*
 * A hurdle that slides horizontally at velocity units per second, bouncing between x = 50 and x =
 * 350 by flipping the sign of velocity. Once hurdleOverlap is set it sinks 3 units per call
 * instead, independent of deltaTime. bounds is copied from position before moving, so it trails by
 * one update.
 */
package com.peltalor.platforms;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Hurdle {

    public Vector2 position = new Vector2();
    public Rectangle bounds = new Rectangle();
    public int hurdleWidth = 60, hurdleHeight = 45;
    public float velocity;
    public boolean hurdleOverlap;

    public Hurdle(float x, float y) {
        this.position.set(x, y);
        bounds.set(x, y, hurdleWidth, hurdleHeight);
        velocity = 30;
        hurdleOverlap = false;
    }

    public void update(float deltaTime) {
        bounds.x = this.position.x;
        bounds.y = this.position.y;

        if (hurdleOverlap == true) {
            position.sub(0, 3);
        } else {
            position.add(velocity * deltaTime, 0);
        }
        if (position.x < 50) {
            velocity = -velocity;
            position.x = 50;
        }
        if (position.x > 350) {
            velocity = -velocity;
            position.x = 350;
        }
    }
}
