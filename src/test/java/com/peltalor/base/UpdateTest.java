/*
 * Runs Update's world logic directly, one 1/60 s step at a time with no screen, checking platform
 * types, coin and power-up pickups and the end of a run. The harness field comes first so Gdx and
 * the static game state are set up before Update is built.
 */
package com.peltalor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.peltalor.legacy.PELTALOR_FINAL;
import com.peltalor.platforms.Bob;
import com.peltalor.platforms.Coin;
import com.peltalor.platforms.Hurdle;
import com.peltalor.platforms.Platform;
import com.peltalor.settings.GameSettings;

public class UpdateTest {
    static final float FRAME = 1 / 60f;
    GameHarness harness = new GameHarness(true);
    Update world = new Update(new OrthographicCamera(400, 640));
    Bob bob = world.bob;

    @After
    public void close() {
        harness.close();
    }

    /** Sets Bob falling onto the platform of the given type, nothing else in his way. */
    Platform landOn(int type) {
        world.coins.clear();
        // Platform 3's type is overwritten. Bob starts 30 right of its position and 10 above it,
        // falling at 10, so one step brings him onto it.
        Platform platform = world.platforms.get(3);
        platform.type = type;
        bob.position.set(platform.position.x + 30, platform.position.y + 10);
        bob.velocity.set(0, -10);
        world.update(FRAME, 0);
        return platform;
    }

    @Test
    public void platformsBounceBreakOrBoostBob() {
        Platform platform = landOn(PELTALOR_FINAL.P_TYPE_STATIC);
        assertEquals(200, bob.velocity.y, 0);
        assertTrue(platform.pressed);

        platform = landOn(PELTALOR_FINAL.P_TYPE_BROKEN);
        assertTrue(platform.broken);
        assertTrue(bob.velocity.y < 0);

        landOn(PELTALOR_FINAL.P_TYPE_BOOST);
        assertEquals(300, bob.velocity.y, 0);
    }

    @Test
    public void coinsAreCollectedAndPowerUpsRunOut() {
        world.coins.clear();
        bob.position.set(150, 300);
        // A type 1 coin placed on Bob is collected in one step and counted; the types 3 and 2 used
        // below start the jet and the angel.
        Coin coin = new Coin(1, 150, 300);
        world.coins.add(coin);
        world.update(FRAME, 0);
        assertEquals(1, PELTALOR_FINAL.COIN);
        assertFalse(world.coins.contains(coin));

        world.coins.add(new Coin(3, bob.position.x, bob.position.y));
        world.update(FRAME, 0);
        assertTrue(PELTALOR_FINAL.isJET);
        // 3 / FRAME is 180 steps, three seconds, after which the jet still holds Bob's upward
        // speed at 400; about 150 more steps, 5.5 seconds in all, end it.
        for (int i = 0; i < 3 / FRAME; i++)
            world.update(FRAME, 0);
        assertEquals("the jet lifts Bob", 400, bob.velocity.y, 0);
        for (int i = 0; i < 2.5f / FRAME; i++)
            world.update(FRAME, 0);
        assertFalse(PELTALOR_FINAL.isJET);
    }

    @Test
    public void aFallEndsTheRunAndSavesTheCoins() {
        world.coins.clear();
        PELTALOR_FINAL.COIN = 7;
        world.update(FRAME, 0);
        assertEquals(Update.WORLD_STATE_RUNNING, world.state);
        // Bob at 400 is 600 below his best height of 1000, which ends the run, and the 7 coins
        // then show in the saved total.
        world.heightSoFar = 1000;
        bob.position.y = 400;
        world.update(FRAME, 0);
        assertEquals(Update.WORLD_STATE_GAME_OVER, world.state);
        assertEquals(7, GameSettings.getTotalCoins());
    }

    @Test
    public void aHurdleEndsTheRunUnlessAPowerUpIsOn() {
        world.coins.clear();
        bob.position.set(150, 300);
        bob.velocity.set(0, 100);
        world.coins.add(new Coin(2, 150, 300));
        world.update(FRAME, 0);
        assertTrue(PELTALOR_FINAL.isANGEL);
        world.hurdles.add(new Hurdle(bob.position.x, bob.position.y));
        world.update(FRAME, 0);
        assertEquals(Update.WORLD_STATE_RUNNING, world.state);

        // 9 / FRAME is 540 steps, nine seconds, by which the angel is off. The second hurdle is
        // met at the same upward speed of 100 and then ends the run.
        for (int i = 0; i < 9 / FRAME; i++)
            world.update(FRAME, 0);
        assertFalse(PELTALOR_FINAL.isANGEL);
        assertEquals(Update.WORLD_STATE_RUNNING, world.state);
        world.hurdles.add(new Hurdle(bob.position.x, bob.position.y));
        bob.velocity.y = 100;
        world.update(FRAME, 0);
        assertEquals(Update.WORLD_STATE_GAME_OVER, world.state);
    }
}
