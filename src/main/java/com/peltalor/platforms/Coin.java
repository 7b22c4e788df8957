/*
 * A collectable coin with a hit box of COIN_WIDTH by COIN_HEIGHT placed once at construction.
 * While angelPower is set, update lifts it one unit per call until 2000 ms after the coin was
 * created, then clears the flag; the bound does not move with it.
 */
package com.peltalor.platforms;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.peltalor.legacy.PELTALOR_FINAL;

public class Coin {

	    public Vector2 position = new Vector2();
	    public Rectangle bound = new Rectangle();
	    public float stateTime;
	    public boolean jetPower = false;
	    public boolean angelPower = false;
	    public int type;

            long time;

	    public Coin(int type, float x, float y) {
	        this.position.set(x, y);
	        this.type = type;
                this.time = System.currentTimeMillis();
	        bound.set(position.x, position.y, PELTALOR_FINAL.COIN_WIDTH, PELTALOR_FINAL.COIN_HEIGHT);
	    }

	    public void update(float deltaTime) {
                if(angelPower==true) {
                    if(System.currentTimeMillis()-time < 2000) {
                        position.add(0,1);
                    } else {
                        angelPower = false;
                    }
                }
	    }
}
