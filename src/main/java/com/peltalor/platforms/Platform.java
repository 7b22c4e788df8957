/*
 * A platform whose hit box is rebuilt each update from the shared PELTALOR_FINAL sizes. Moving
 * platforms slide at 50 units per second and reverse at x = 75 and x = WORLD_WIDTH - 150, both
 * from the instance width of 150; a broken platform of any type sinks 3 units per call.
 */
package com.peltalor.platforms;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.peltalor.base.Update;
import com.peltalor.legacy.PELTALOR_FINAL;

public class Platform {

    public int type;
    public float velocity = 0;
    public Vector2 position = new Vector2();
    public Rectangle bound = new Rectangle();
    public boolean pressed,broken;
    public float PLATFORM_WIDTH = 150, PLATFORM_HEIGHT = 75;

    public Platform(int type, float x, float y) {
        this.type = type;
        this.position.x = x;
        this.position.y = y;
        pressed = false;
        broken = false;
        if (type == PELTALOR_FINAL.P_TYPE_MOVING) {
            velocity = 50;
        }
    }

    public void update(float deltaTime) {
        // Set before moving, so the box reflects the previous position; with the shared width of
        // 120 it is 80 wide, starting 20 units right of position.x.
        bound.set(position.x + 20, position.y + 30, PELTALOR_FINAL.PLATFORM_WIDTH - 40, PELTALOR_FINAL.PLATFORM_HEIGHT - 60);
        if (type == PELTALOR_FINAL.P_TYPE_MOVING) {
            position.add(velocity * deltaTime, 0);
            if (position.x < PLATFORM_WIDTH / 2) {
                velocity = -velocity;
                position.x = PLATFORM_WIDTH / 2;
            }
            if (position.x > Update.WORLD_WIDTH - PLATFORM_WIDTH) {
                velocity = -velocity;
                position.x = Update.WORLD_WIDTH - PLATFORM_WIDTH;
            }
        }
        if(broken) {
            position.sub(0,3);
        }
    }
}
