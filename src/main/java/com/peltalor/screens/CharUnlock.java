/*
 * Shows a vertically scrolling list of five character slots where the player buys characters with
 * coins or picks an owned one as current. update scrolls the camera by drag, maps taps onto slot
 * rectangles and leaves for the store on the back key, while fling adds larger scroll steps.
 * processCheckBounds buys and selects through GameSettings, and render draws the list from the
 * same stored values, showing a loading frame until the asset manager finishes.
 */
package com.peltalor.screens;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.peltalor.base.Game;
import com.peltalor.base.Particle;
import com.peltalor.base.Screen;
import com.peltalor.base.Update;
import com.peltalor.legacy.Assets;
import com.peltalor.legacy.SoundAssets;
import com.peltalor.legacy.PELTALOR_FINAL;
import com.peltalor.settings.GameSettings;

public class CharUnlock extends Screen implements GestureDetector.GestureListener {
    Update update;
    OrthographicCamera camera;
    /**
     * Second camera fixed at the list's top, used to measure drags in coordinates that do not
     * shift as the list scrolls.
     */
    OrthographicCamera cam;
    Vector3 touch;
    SpriteBatch batcher;
    Assets assets;
    TweenManager tManager;
    Particle particle;
    /**
     * Scroll offset added to the camera's resting y of 320; update keeps it between -1020 and 0.
     */
    int posY= 0;
    /**
     * Set by a fresh touch and cleared when posY hits -490 or 700, after which dragging no longer
     * scrolls until the next touch.
     */
    boolean isTouch = false;
    final Vector3 scrollV;
    int totalCoin=0;
    int charState=0;


    /**
     * Tap areas of the five slots, top to bottom: normal, female, pirates, cowboy, zombi.
     */
    final Rectangle[] unlockRect;

    public CharUnlock(Game game, SpriteBatch batcher, OrthographicCamera camera, Assets assets, TweenManager tManager, Particle particle) {
        super(game);
        this.camera = camera;
        this.cam = new OrthographicCamera(400, 640);
        cam.position.set(200, 320, 0);
        camera.position.set(200, 320, 0);
        touch = new Vector3();
        this.batcher = batcher;
        this.assets = assets;
        this.tManager = tManager;
        this.particle = particle;
        assets.update();
        assets.isGameAssetsInit = false;

        scrollV = new Vector3();
        // Routes gestures to this screen so fling can scroll the list; the other gesture callbacks
        // return false.
        Gdx.input.setInputProcessor(new GestureDetector(this));

        unlockRect = new Rectangle[5];
        for(int i=0; i<5; i++) {
            // Slots are 270 units apart: i = 0 sits at y 470 and i = 4 at y -610, so the list
            // extends well below the first screen.
            unlockRect[i] = new Rectangle(115, 470 - i * 270, 190, 170);
        }
    }

    @Override
    public void update(float delta) {
        // Refreshes the shared character state from storage each frame, so a purchase made by
        // processCheckBounds shows up in render on the next frame.
        PELTALOR_FINAL.UNLOCKED_CHAR = GameSettings.getCharacter()+1;
        PELTALOR_FINAL.CHARACTER = GameSettings.getCharState();
        camera.position.set(200, posY + 320, 0);
        // Keeps the camera between y -700 and 320; posY is reset to the matching offset, e.g.
        // -1020 + 320 = -700, so scrolling cannot drift past either end.
        if (camera.position.y > 320) {
            camera.position.y = 320;
            posY = 0;
        } else if (camera.position.y < -700) {
            camera.position.y = -700;
            posY = -1020;
        }

        // Slot hits use the scrolling camera so a tap lands on the rectangle shown under the
        // finger; this must run before the drag code below reuses touch.
        if (Gdx.input.justTouched()) {
            camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            processCheckBounds();
        }

        if (Gdx.input.justTouched()) {
            cam.unproject(scrollV.set(0, Gdx.input.getY(), 0));
            isTouch = true;
        }

        if (Gdx.input.isTouched()) {
            cam.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            // A finger above its start lowers posY by 10 each frame and a finger below raises it
            // by 10, however far it has moved.
            if (touch.y > scrollV.y) {
                if (isTouch)
                    posY -= 10;
                if (posY == -490 || posY == 700)
                    isTouch = false;
            } else if (touch.y < scrollV.y) {
                if (isTouch)
                    posY += 10;
                if (posY == -490 || posY == 700)
                    isTouch = false;
            }
        }
        if(Gdx.input.isKeyPressed(Keys.BACK)) {
            PELTALOR_FINAL.GAME_STATE = PELTALOR_FINAL.STORE_SCREEN;
            game.setScreen(new StoreScreen(game, batcher, camera, assets, tManager, particle));
        }
    }

    /**
     * Slot i counts as owned when the stored index GameSettings.getCharacter() is at least i;
     * tapping an owned slot makes it current, tapping a locked one buys it without selecting it.
     * Example: index 1 and 3000 coins, tapping slot 2 passes 2 to setCharacter and -2500 to
     * setTotalCoins.
     */
    private void processCheckBounds() {
        totalCoin = GameSettings.getTotalCoins();
        charState = GameSettings.getCharacter();
        // The rectangles do not overlap, so one tap hits at most one slot.
        for(int i=0; i<5; i++) {
            if(unlockRect[i].contains(touch.x, touch.y)) {
                SoundAssets.playClick();
                switch (i) {
                    case 0: {
                        PELTALOR_FINAL.CHARACTER = PELTALOR_FINAL.NORMAL;
                        GameSettings.setCharState(PELTALOR_FINAL.NORMAL);
                        break;
                    }
                    case 1: {
                        if(charState < 1) {
                            // The balance must exceed the price, so exactly 1000 coins does not
                            // unlock this slot; the same holds for each price below.
                            if(totalCoin > 1000) {
                                GameSettings.setCharacter(1);
                                GameSettings.setTotalCoins(-1000);
                            }
                        } else {
                            PELTALOR_FINAL.CHARACTER = PELTALOR_FINAL.FEMALE;
                            GameSettings.setCharState(PELTALOR_FINAL.FEMALE);
                        }
                        break;
                    }
                    case 2: {
                        if(charState < 2) {
                            if(totalCoin > 2500) {
                                GameSettings.setCharacter(2);
                                GameSettings.setTotalCoins(-2500);
                            }
                        } else {
                            PELTALOR_FINAL.CHARACTER = PELTALOR_FINAL.PIRATES;
                            GameSettings.setCharState(PELTALOR_FINAL.PIRATES);
                        }
                        break;
                    }
                    case 3: {
                        if(charState < 3) {
                            if(totalCoin > 5000) {
                                // The stored index becomes the slot itself, so buying a later slot
                                // directly also makes every earlier slot count as owned.
                                GameSettings.setCharacter(3);
                                GameSettings.setTotalCoins(-5000);
                            }
                        } else {
                            PELTALOR_FINAL.CHARACTER = PELTALOR_FINAL.COWBOY;
                            GameSettings.setCharState(PELTALOR_FINAL.COWBOY);
                        }
                        break;
                    }
                    case 4: {
                        if(charState < 4) {
                            if(totalCoin > 10000) {
                                GameSettings.setCharacter(4);
                                GameSettings.setTotalCoins(-10000);
                            }
                        } else {
                            PELTALOR_FINAL.CHARACTER = PELTALOR_FINAL.ZOMBI;
                            GameSettings.setCharState(PELTALOR_FINAL.ZOMBI);
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void render(float delta) {
        camera.update();
        batcher.begin();
        // While the asset manager is still loading, only the loading background, text and three
        // dots are drawn, placed relative to the camera so they stay on screen.
        if (!assets.manager.update()) {
            batcher.draw(assets.loadBAck, camera.position.x - 200, camera.position.y - 320, 400, 640);
            batcher.draw(assets.loadingTxt, camera.position.x - 200 + 100, camera.position.y - 320 + 150, 140, 40);
            batcher.draw(assets.dot, camera.position.x - 200 + 245, camera.position.y - 320 + 150, 15, 15);
            batcher.draw(assets.dot, camera.position.x - 200 + 265, camera.position.y - 320 + 150, 15, 15);
            batcher.draw(assets.dot, camera.position.x - 200 + 285, camera.position.y - 320 + 150, 15, 15);
        }
        batcher.end();

        // Once the manager reports done, the game assets are set up a single time, guarded by the
        // isGameAssetsInit flag the constructor cleared.
        if (assets.manager.update()) {
            if (!assets.isGameAssetsInit()) {
                assets.initGameAssets();
            }

            batcher.setProjectionMatrix(camera.combined);
            batcher.enableBlending();
            batcher.begin();
            // The background follows the camera, while the coin counter below sits at fixed world
            // coordinates and scrolls away with the list.
            batcher.draw(assets.backScreen, camera.position.x - 200, camera.position.y - 320, 400, 640);
            batcher.draw(assets.coinSmall, 10, 580, 40, 40);
            String coin = String.valueOf(GameSettings.getTotalCoins());
            assets.font.draw(batcher, "x " + coin, 60, 610);
            //<------------Lock&Unlock Character ----------------------->
            System.out.println(PELTALOR_FINAL.CHARACTER);
            // Each slot other than the current character gets its Selected image; the current
            // character's slot is drawn by the switch further down instead.
            if(PELTALOR_FINAL.CHARACTER != PELTALOR_FINAL.NORMAL)
                batcher.draw(assets.normalSelected, 115, 460, 190, 170);
            if(PELTALOR_FINAL.CHARACTER != PELTALOR_FINAL.FEMALE)
                batcher.draw(assets.femaleSelected, 115, 200, 190, 170);
            if(PELTALOR_FINAL.CHARACTER != PELTALOR_FINAL.PIRATES)
                batcher.draw(assets.piratesSelected, 115, -70, 190, 170);
            if(PELTALOR_FINAL.CHARACTER != PELTALOR_FINAL.COWBOY)
                batcher.draw(assets.cowBoySelected, 115, -340, 190, 170);
            if(PELTALOR_FINAL.CHARACTER != PELTALOR_FINAL.ZOMBI)
                batcher.draw(assets.zombiSelected, 115, -610, 190, 170);

            // Locks slots k + 1 to 4, where k is the stored index. Each pass draws the price of
            // every slot from i + 1 upward, so with k = 2 only 5000 and 10000 appear.
            if(GameSettings.getCharacter() < 4) {
                int k = GameSettings.getCharacter();
                for(int i=k; i<4; i++) {
                    batcher.draw(assets.lock, 115, 200 - i * 270, 190, 170);
                    batcher.draw(assets.coinSmall, 100, 130 - i * 270, 30, 30);
                    batcher.draw(assets.xText, 140, 135 - i * 270, 20, 20);
                    if(i<1)
                        assets.levelfont.draw(batcher, "1000", 165, 165);
                    if(i<2)
                        assets.levelfont.draw(batcher, "2500", 165, -105);
                    if(i<3)
                        assets.levelfont.draw(batcher, "5000", 165, -375);
                    if(i<4)
                        assets.levelfont.draw(batcher, "10000", 165, -645);
                }
            }
            for(int i=0; i < PELTALOR_FINAL.UNLOCKED_CHAR; i++) {
                batcher.draw(assets.owned, 115, 385 - i * 270, 210, 40);
            }
            // Draws the current character's image in its slot; a value outside the five character
            // ids draws nothing here.
            switch (GameSettings.getCharState()) {
                case PELTALOR_FINAL.NORMAL: {
                    batcher.draw(assets.normal, 115, 460, 190, 170);
                    break;
                }
                case PELTALOR_FINAL.FEMALE: {
                    batcher.draw(assets.female, 115, 200, 190, 170);
                    break;
                }
                case PELTALOR_FINAL.PIRATES: {
                    batcher.draw(assets.pirates, 115, -70, 190, 170);
                    break;
                }
                case PELTALOR_FINAL.COWBOY: {
                    batcher.draw(assets.cowBoy, 115, -340, 190, 170);
                    break;
                }
                case PELTALOR_FINAL.ZOMBI: {
                    batcher.draw(assets.zombi, 115, -610, 190, 170);
                    break;
                }
            }

            batcher.end();
        }
    }

    @Override
    public void dispose() {
        assets.dispose();
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        // A downward fling (positive velocityY in screen coordinates) raises posY by 200 and an
        // upward one lowers it by 200, with update clamping it next frame; at -490 or 700 the step
        // is 10.
        if (velocityY > 0) {
            if (posY == -490 || posY == 700) {
                posY += 10;
            } else {
                posY += 200;
            }
        } else {
            if (posY == -490 || posY == 700) {
                posY -= 10;
            } else {
                posY -= 200;
            }
        }
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
    }
}
