package com.peltalor.platforms;

import com.peltalor.base.Update;
import com.peltalor.legacy.DynamicGameObject;

public class Bob extends DynamicGameObject {
	
	public static final float BOB_MOVE_VELOCITY = 200;
	public static float BOB_HEIGHT = 60;
	public static float BOB_WIDTH = 75;
	public static final int BOB_STATE_JUMP = 0;
	public static final int BOB_STATE_FALL = 1;
	public static final int BOB_STATE_HIT = 2;
	public static final int BOB_STATE_GAMEOVER = 3;
	public static final float BOB_JUMP_VELOCITY = 200;

	public static boolean pressed = false;
	
	public int state;
	public float stateTime;
	
	/**
	 * A new Bob starts falling with zero state time.
	 */
	public Bob(float x, float y) {
		super(x, y, BOB_WIDTH, BOB_HEIGHT);
		state = BOB_STATE_FALL;
		stateTime = 0;
	}

	/**
	 * Velocity gains gravity scaled by deltaTime. Position then moves at 2 times the x velocity
	 * and 2.5 times the y velocity.
	 */
	public void update(float deltaTime) {
		// 1. Add gravity to the bob velocity
		velocity.add(Update.gravity.x * deltaTime, Update.gravity.y
				* deltaTime);
		// 2. Add the velocity to the bob position
		position.add(velocity.x * deltaTime * 2, velocity.y * deltaTime * 2.5f);

		// Bounds are a fixed 55x55 at the position, not BOB_WIDTH x BOB_HEIGHT (75x60).
		bounds.set(position.x, position.y, 55, 55);
		// 3. Handle velocity change based on bob state
		if (velocity.y > 0 && state != BOB_STATE_HIT && state != BOB_STATE_JUMP) {
			state = BOB_STATE_JUMP;
			stateTime = 0;
		}
		if (velocity.y < 0 && state != BOB_STATE_HIT && state != BOB_STATE_FALL) {
			state = BOB_STATE_FALL;
			stateTime = 0;
		}

		// 4. If Bob is beyond the screen bounds, teleport him to the other
		// side, just like the T-800
		if (position.x < 0)
			position.x = Update.WORLD_WIDTH;
		if (position.x > Update.WORLD_WIDTH)
			position.x = 0;

		// 5. Increment the state time
		stateTime += deltaTime;
	}

	public void hitSquirrel() {
		velocity.set(0, 0);
		state = BOB_STATE_HIT;
		stateTime = 0;
	}

	public void hitPlatform() {
		velocity.y = BOB_JUMP_VELOCITY;
		state = BOB_STATE_JUMP;
		stateTime = 0;
	}

	/**
	 * The spring gives 1.5 x 200 = 300 upward velocity.
	 */
	public void hitSpring() {
		velocity.y = BOB_JUMP_VELOCITY * 1.5f;
		state = BOB_STATE_JUMP;
		stateTime = 0;
	}
}
