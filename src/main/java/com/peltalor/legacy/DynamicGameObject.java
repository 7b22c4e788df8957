/*
 * Base for moving objects: position and the bounds' corner start at the same (x, y), velocity
 * starts at zero, and the final fields are changed in place.
 */
package com.peltalor.legacy;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/**
 * A moving object: position, velocity and collision bounds.
 */
public class DynamicGameObject {
    public final Vector2 position;
    public final Vector2 velocity;
    public final Rectangle bounds;

    public DynamicGameObject(float x, float y, float width, float height) {
        this.position = new Vector2(x, y);
        this.velocity = new Vector2();
        this.bounds = new Rectangle(x, y, width, height);
    }
}
