/*
 * Runs the world of a vertical jumping game. The constructor lays out platforms and coins up to y
 * 3000. Each update moves Bob by tilt, then refreshes platforms, hurdles and coins, dropping those
 * far below the highest point reached. It adds a new platform, and maybe a hurdle and an item,
 * whenever fewer than ten platforms remain. Collisions then bounce Bob, collect items, start timed
 * angel or jet power-ups, or end the game. Score, coin count, spacing and power-up flags live in
 * static PELTALOR_FINAL fields that these methods read and change.
 */
package com.peltalor.base;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.peltalor.legacy.SoundAssets;
import com.peltalor.legacy.PELTALOR_FINAL;
import com.peltalor.platforms.Bob;
import com.peltalor.platforms.Coin;
import com.peltalor.platforms.Hurdle;
import com.peltalor.platforms.Platform;
import com.peltalor.settings.GameSettings;

import java.util.ArrayList;
import java.util.Random;

public class Update {

    public static final float WORLD_WIDTH = 400f;
    public static final float WORLD_HEIGHT = 3200f;
    public static final int WORLD_STATE_RUNNING = 0;
    public static final int WORLD_STATE_NEXT_LEVEL = 1;
    public static final int WORLD_STATE_GAME_OVER = 2;

    public static final Vector2 gravity = new Vector2(0, -200);
    public final Bob bob;
    public final ArrayList<Platform> platforms;
    public final ArrayList<Coin> coins;
    public final ArrayList<Hurdle> hurdles;
    public int Pos = 320;

    /**
     * Counts platforms culled since the last reset; the hurdle spawn and special-item choice both
     * depend on it.
     */
    int counter = 0;
    int itemType = 1;
    int level = 0;
    OrthographicCamera camera;
    public final Random rand;
    /**
     * The power-up item currently attached to Bob; powerUp moves it with him and removes it when
     * time runs out.
     */
    Coin special;

    /**
     * Seconds of power-up left, counted down by powerUp.
     */
    float time;
    /**
     * Highest y Bob has reached; culling of old objects and the game-over test are measured from
     * it.
     */
    public float heightSoFar;
    public int score;
    public int state;
    int platX = 0;
    boolean isBreak = false;

    public Update(OrthographicCamera camera) {
        this.camera = camera;
        this.bob = new Bob(175f, 0);
        platforms = new ArrayList<Platform>();
        coins = new ArrayList<Coin>();
        hurdles = new ArrayList<Hurdle>();
        rand = new Random();

        generateLevel();

        this.heightSoFar = 0;
        score = 0;
        state = WORLD_STATE_RUNNING;

    }

    private void generateLevel() {

        float y = PELTALOR_FINAL.PLATFORM_HEIGHT / 2f;
        // reachable jump height for a launch speed of 200 under gravity, with a safety margin
        float maxJumpHeight = 40000f / (-gravity.y * 1.8f);
        while (y < 3000f) {
            Platform plt = new Platform(PELTALOR_FINAL.P_TYPE_STATIC, MathUtils.random(50f, 250f), y);
            platforms.add(plt);
            Coin coin = new Coin(1, MathUtils.random(50f, 250f) , (plt.position.y + 50 + rand.nextFloat() * 10));
            coins.add(coin);
            // The step is (111.1 - 0.5) minus up to a third of 111.1, so consecutive platforms are
            // about 73.6 to 110.6 apart.
            y += ((maxJumpHeight - 0.5f) - rand.nextFloat() * (maxJumpHeight / 3));
        }
    }//generateLevel

    /**
     * Collision and power-up handling are skipped while Bob is hit, and the deadly hurdle test
     * only runs while he is jumping.
     */
    public void update(float deltaTime, float accelX) {
        updateBob(deltaTime, accelX);
        updatePlatforms(deltaTime);
        updateHurdle(deltaTime);
        updateCoins(deltaTime);
        if (bob.state != Bob.BOB_STATE_HIT) {
            checkCollisions(deltaTime);
            powerUp(deltaTime);
        }
        if (bob.state == Bob.BOB_STATE_JUMP) {
            checkHurdleCollision();
        }
        checkGameOver();

    }

    private void checkHurdleCollision() {
        int len = hurdles.size();
        for (int i = 0; i < len; i++) {
            Hurdle hurdle = hurdles.get(i);
            // A hurdle ends the game only when neither the angel nor the jet power-up is active,
            // and the coin total is saved at that moment.
            if (hurdle.bounds.overlaps(bob.bounds) && !PELTALOR_FINAL.isANGEL && !PELTALOR_FINAL.isJET) {
                state = WORLD_STATE_GAME_OVER;
                bob.state = Bob.BOB_STATE_GAMEOVER;
                SoundAssets.playFall();

                GameSettings.setTotalCoins(PELTALOR_FINAL.COIN);
            }
        }

    }

    public void updateBob(float deltaTime, float accelX) {

        // Below y 0.5 Bob bounces as if on a platform, unless hit.
        if (bob.state != Bob.BOB_STATE_HIT && bob.position.y <= 0.5f) {
            bob.hitPlatform();
        }
        if (bob.state != Bob.BOB_STATE_HIT) {
            // Tilt maps linearly to sideways speed with its sign flipped: accelX 5 gives -5 / 10 *
            // 200 = -100.
            bob.velocity.x = -accelX / (10.0f) * 200f;
        }
        bob.update(deltaTime);
        heightSoFar = Math.max(bob.position.y, heightSoFar);
    }

    private void updatePlatforms(float deltaTime) {

        int len = platforms.size();
        for (int i = 0; i < len; i++) {
            Platform plt = platforms.get(i);
            plt.update(deltaTime);
            // A platform more than 330 below the highest point is dropped; each drop widens future
            // spacing by 0.3 and adds 2 to the score.
            if (heightSoFar - 330 > plt.position.y) {
                platforms.remove(plt);
                counter++;
                PELTALOR_FINAL.remPlate += 0.3f;    //distance between platforms increases
                PELTALOR_FINAL.SCORE += 2;
                // After a removal the size is re-read and i steps back, so the element that slid
                // into slot i is not skipped.
                len = platforms.size();
                i--;
            }
        }
        // Refills one platform per frame once fewer than ten remain; the rules below index len - 1
        // and len - 2, so at least two platforms must be left.
        if (len < 10) {
            // Roughly 20% of new platforms are moving ones.
            int type = rand.nextFloat() > 0.8f ? PELTALOR_FINAL.P_TYPE_MOVING : PELTALOR_FINAL.P_TYPE_STATIC;

            if (rand.nextFloat() > 0.90) {
                // 10% chance the newest platform becomes a boost one, unless it is moving.
                if (platforms.get(len - 1).type != PELTALOR_FINAL.P_TYPE_MOVING)
                    platforms.get(len - 1).type = PELTALOR_FINAL.P_TYPE_BOOST;
            }

            if (rand.nextFloat() > 0.90f) {
                if (!(platforms.get(len - 1).type == PELTALOR_FINAL.P_TYPE_BOOST || platforms.get(len - 2).type == PELTALOR_FINAL.P_TYPE_BROKEN)) {
                    // don't stick two disappearing platforms together
                    platforms.get(len - 1).type = PELTALOR_FINAL.P_TYPE_BROKEN;
                    isBreak = true;
                }
            }
            if (PELTALOR_FINAL.remPlate >= 150f)     //cap the extra platform spacing
                PELTALOR_FINAL.remPlate = 150;

                // The new platform sits 80 plus the current spacing above the last one: with
                // remPlate 30 it is 110 higher, at most 230 once the cap applies.
                platforms.add(new Platform(type, MathUtils.random(50, 250), (platforms.get(len - 1).position.y + 80 + PELTALOR_FINAL.remPlate)));

            // When the last platform just became a breaking one and spacing is over 45, a moving
            // platform is inserted at index 9, 100 plus the spacing above the second-to-last
            // platform.
            if (platforms.get(len - 1).type == PELTALOR_FINAL.P_TYPE_BROKEN) {
                if (PELTALOR_FINAL.remPlate > 45 && isBreak) {
                    platforms.add(9, new Platform(PELTALOR_FINAL.P_TYPE_MOVING, MathUtils.random(50, 250), (platforms.get(len - 2).position.y + 100f + PELTALOR_FINAL.remPlate)));//extra platform to stand on after a breaking one
                    isBreak = false;
                }
            }
            // Later spawns are placed relative to whatever is now the last platform in the list.
            len = platforms.size();//recompute

            // A hurdle can only appear while exactly three platforms have been culled since the
            // last reset, with an 80% chance and spacing above 13.
            if (counter == 3 && rand.nextFloat() < 0.8f && PELTALOR_FINAL.remPlate > 13) {
                // The x wraps into 0..300 by taking the sum modulo 300: random 100 and a last y of
                // 1000 give 1300 % 300 = 100; y is about 270 above the last platform.
                Hurdle hurdle = new Hurdle(((MathUtils.random(50, 250) + platforms.get(len - 1).position.y + 200f)%300f), (platforms.get(len - 1).position.y + 170 + 100 + rand.nextFloat() * 2));
                hurdles.add(hurdle);
            }


            // After more than 35 culls a type from 1 to 3 is drawn (only plain coins during a jet)
            // and the counter restarts.
            if (counter > 35) {
                if (PELTALOR_FINAL.isJET)
                    itemType = 1;
                else
                    itemType = MathUtils.random(1, 3);
                counter = 0;
            }

            // Any refill with a nonzero counter gets a plain coin, so drawn special types survive
            // only while the counter is still zero.
            if (counter > 0)
                itemType = 1;

            // A life item is spawned each time the score passes another 7000: SCORE 14000 with
            // livesNo 1 gives 2 > 1, so type 4 and livesNo becomes 2.
            if ((PELTALOR_FINAL.SCORE / 7000) > PELTALOR_FINAL.livesNo) {
                itemType = 4;
                PELTALOR_FINAL.livesNo++;
            }

            Coin coin = new Coin(itemType, MathUtils.random(50f, 250f), (platforms.get(len - 1).position.y + 170f + 50 + rand.nextFloat() * 10));
            coins.add(coin);


        }//if len<10
    }//updated the platforms

    /**
     * With no power-up active, time stays at or below deltaTime, so the else branch runs every
     * frame and keeps both flags cleared.
     */
    private void powerUp(float deltaTime) {

        if (time > deltaTime) {
            special.position.set(bob.position.x - 15f, bob.position.y - 15f);
            time -= deltaTime;
            // The jet holds Bob at 400 upward until about one second is left, then stops pushing:
            // time 1.5 keeps thrust, time 1.01 does not.
            if (special.type == 3 && time - 1 > deltaTime)
                bob.velocity.y = 400f;
        }
        else {
            SoundAssets.stopRocket();
            PELTALOR_FINAL.isANGEL = false;
            PELTALOR_FINAL.isJET = false;
            coins.remove(special);
        }
    }

    private void updateCoins(float deltaTime) {

        int len = coins.size();
        for (int i = 0; i < len; i++) {
            Coin coin = coins.get(i);
            coin.update(deltaTime);
            // Coins more than 450 below the highest point are dropped, with the same step-back
            // after removal as platforms.
            if (heightSoFar - 450 > coin.position.y) {
                coins.remove(coin);
                len = coins.size();
                i--;
            }
        }
    }

    private void updateHurdle(float deltaTime) {
        int len = hurdles.size();
        for (int i = 0; i < len; i++) {
            Hurdle hurdle = hurdles.get(i);

            hurdle.update(deltaTime);

            // Hurdles are kept until they are 460 below the highest point.
            if (heightSoFar - 460 > hurdle.position.y) {
                hurdles.remove(hurdle);
                len = hurdles.size();
                i--;
            }
        }

    }

    private void checkCollisions(float deltaTime) {
        checkPlatformCollisions();
        hurdleCollisions();
        checkItemCollisions(deltaTime);
        checkGameOver();
    }

    private void hurdleCollisions() {
        int len = hurdles.size();
        for (int i = 0; i < len; i++) {
            Hurdle hurdle = hurdles.get(i);
            // Touching a hurdle here bounces Bob at jump speed, marks the hurdle as overlapped and
            // nudges it down by one unit.
            if (hurdle.bounds.overlaps(bob.bounds)) {
                bob.velocity.y = Bob.BOB_JUMP_VELOCITY;
                state = WORLD_STATE_RUNNING;
                bob.stateTime = 0;
                hurdle.hurdleOverlap=true;
                SoundAssets.playbreak1();
                hurdle.position.sub(0,1);
            }
        }
    }

    private void checkPlatformCollisions() {
        // Landing is only checked while Bob is falling or still, so he passes up through
        // platforms.
        if (bob.velocity.y > 0) return;
        int len = platforms.size();
        for (int i = 0; i < len; i++) {
            Platform plt = platforms.get(i);
            // Only platforms whose y is below Bob's can catch him; pressed is cleared on those he
            // is not touching.
            if (bob.position.y > plt.position.y) {

                if (bob.bounds.overlaps(plt.bound)) {
                    plt.pressed = true;
                    // A boost platform launches at 300, a breaking one gives no bounce, any other
                    // bounces at 200.
                    if (plt.type == PELTALOR_FINAL.P_TYPE_BOOST) {
                        bob.velocity.y = 300f;
                        plt.pressed = true;
                        SoundAssets.playBoost();
                        state = WORLD_STATE_RUNNING;

                    } else if (plt.type != PELTALOR_FINAL.P_TYPE_BROKEN) {
                        bob.velocity.y = Bob.BOB_JUMP_VELOCITY;
                        SoundAssets.playJump();
                    }
                    if (plt.type == PELTALOR_FINAL.P_TYPE_BROKEN) {
                        plt.broken = true;
                        SoundAssets.playbreak1();
                    }
                    state = WORLD_STATE_RUNNING;
                    bob.stateTime = 0;
                } else {
                    plt.pressed = false;
                }
            }
        }
    }

    private void checkItemCollisions(float deltaTime) {

        int len = coins.size();

        for (int i = 0; i < len; i++) {
            Coin coin = coins.get(i);
            // Types 2 and 3 zero the item's bounds so it cannot be picked up again while it rides
            // with Bob as special.
            if (bob.bounds.overlaps(coin.bound)) {
                                switch (coin.type) {
                                    case 1:
                                             coins.remove(coin);
                                             SoundAssets.playCoin();
                                             PELTALOR_FINAL.COIN += 1;
                                             len = coins.size();
                                             i--;
                                             break;

                                    // The angel lasts 8 seconds plus 5 per ANGEL level, so level 2
                                    // gives 18; the extra deltaTime covers powerUp subtracting
                                    // this same frame.
                                    case 2:     coin.bound.set(0,0,0,0);    special = coin;time = 8 + deltaTime + PELTALOR_FINAL.ANGEL * 5;
                                             PELTALOR_FINAL.isANGEL = true;
                                             SoundAssets.stopRocket();
                                             break;
                                     // The jet lasts 5 seconds plus 4 per JET level and starts the
                                     // rocket sound that powerUp stops.
                                     case 3:      coin.bound.set(0,0,0,0);special = coin;time = 5 + deltaTime + PELTALOR_FINAL.JET * 4;
                                             PELTALOR_FINAL.isJET = true;
                                             SoundAssets.playRocket();
                                             break;

                                     // A life item is removed like a coin and adds one life to the
                                     // saved total.
                                     case 4:     coins.remove(coin);GameSettings.setTotalLives(1);len = coins.size();i--;
                                             break;
                                 }
            }
        }
    }


    private void checkGameOver() {

        // Falling more than 460 below the highest point ends the game and saves the coin total.
        if (heightSoFar - 460 > bob.position.y) {
            GameSettings.setTotalCoins(PELTALOR_FINAL.COIN);
            bob.state = Bob.BOB_STATE_GAMEOVER;
            state = WORLD_STATE_GAME_OVER;
            SoundAssets.playFall();
            bob.position.y += 200;
        }

    }


}
