/*
 * A level picker that lays three level cards down the world's y axis (at 200, -300 and -800) and
 * scrolls the camera over them by changing posY from drags and flings. update moves and clamps the
 * camera, turns input into scrolling, buys levels through processCheckBounds, and starts
 * GameScreen when a press and release land on an owned card. render draws a loading view until the
 * asset manager finishes, then draws the cards and sets the buy and unlock rectangles that update
 * tests on later frames. touchDown and touchUp store the press and release points in downTouch and
 * upTouch.
 */
package com.peltalor.screens;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.infinity.studio.peltalor.jump.PeltalorAndro;
import com.peltalor.base.Game;
import com.peltalor.base.Particle;
import com.peltalor.base.Screen;
import com.peltalor.base.Update;
import com.peltalor.legacy.Assets;
import com.peltalor.legacy.SoundAssets;
import com.peltalor.legacy.PELTALOR_FINAL;
import com.peltalor.settings.GameSettings;

public class LevelsScreen extends Screen implements GestureDetector.GestureListener,
		InputProcessor {

	Update update;
	boolean isTouch = false;
	/**
	 * Offset added to the camera's resting y of 320; update keeps it in [-1020, 0] so the camera y
	 * stays in [-700, 320].
	 */
	int posY = 0;
	PeltalorAndro peltalorAndro;
	OrthographicCamera camera;
	/**
	 * Never moved after construction, so drag positions unprojected through it do not shift while
	 * the other camera scrolls.
	 */
	OrthographicCamera cam;

	Vector3 touch;
	SpriteBatch batcher;
	Assets assets;
	TweenManager tManager;
	Particle particle;

	/**
	 * Only y is used: the y where the current touch began, in cam's fixed frame.
	 */
	final Vector3 scrollV;
	final Rectangle[] unlockRect;
	final Rectangle buyLevelTwoBounds;
	final Rectangle buyLevelThreeBounds;
	/**
	 * Construction time; touchDown ignores presses in the first 500 ms after it.
	 */
	long timeStart = System.currentTimeMillis();

	public LevelsScreen(Game game, SpriteBatch batcher,
			OrthographicCamera camera, Assets assets, TweenManager tManager,
			Particle particle, PeltalorAndro peltalorAndro) {
		super(game);
		this.peltalorAndro = peltalorAndro;
		this.camera = camera;
		cam = new OrthographicCamera(400, 640);
		cam.position.set(200, 320, 0);
		camera.position.set(200, 320, 0);
		touch = new Vector3();
		this.batcher = batcher;

		this.assets = assets;
		assets.update();
		assets.isGameAssetsInit = false;
		this.tManager = tManager;
		this.particle = particle;

		scrollV = new Vector3();
		Gdx.input.setInputProcessor(new GestureDetector(this));
		// This screen receives the raw touch events that touchDown and touchUp record for the tap
		// test in update.
		Gdx.input.setInputProcessor(this);

		unlockRect = new Rectangle[3];
		buyLevelTwoBounds = new Rectangle();
		buyLevelThreeBounds = new Rectangle();

		for (int i = 0; i < 3; i++) {

			unlockRect[i] = new Rectangle(0, 0, -1, -1);
		}
		// Level one is always selectable. The other two rectangles stay empty placeholders, which
		// hold no point, not even the untouched (0, 0), until render sets them once GameSettings
		// reports those levels as owned.
		unlockRect[0] = new Rectangle(85, 240, 230, 320);
	}

	@Override
	public void update(float delta)

	{

		// Example: posY -500 puts the camera at y -180, which is inside the allowed range and left
		// alone.
		camera.position.set(200, posY + 320, 0);
		// Example: posY -1100 gives y -780, below -700, so y becomes -700 and posY is pulled back
		// to -1020 to match.
		if (camera.position.y > 320) {
			camera.position.y = 320;
			posY = 0;
		}

		else if (camera.position.y < -700) {
			camera.position.y = -700;
			posY = -1020;
		}

		if (Gdx.input.justTouched()) {

			// Unprojects through the scrolled camera, so the touch is in the same world
			// coordinates as the buy rectangles set in render.
			camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			this.processCheckBounds();
		}

		if (Gdx.input.justTouched()) {
			cam.unproject(scrollV.set(0, Gdx.input.getY(), 0));
			isTouch = true;
		}

		if (Gdx.input.isTouched()) {

			cam.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			// World y grows upward, so a finger moved above its start point steps posY down 10 per
			// frame held, which lowers the camera toward the later cards, whatever the distance
			// moved.
			if (touch.y > scrollV.y) {

				if (isTouch) {
					posY -= 10;
				}

				// Reaching posY -490 or 700 clears isTouch, which stops further steps until a new
				// touch sets it again.
				if (posY == -1020 + 530 || posY == 700) {
					isTouch = false;
				}

			} else if (touch.y < scrollV.y) {

				if (isTouch) {

					posY += 10;
				}
				if (posY == -1020 + 530 || posY == 700) {

					isTouch = false;
				}

			}

		}

		// The back key sets the main menu state and replaces this screen.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {

			PELTALOR_FINAL.GAME_STATE = PELTALOR_FINAL.MAIN_MENU;
			game.setScreen(new MainMenuScreen(game, batcher, camera, assets,
					tManager, particle));
		}

		// Counts as a tap when press and release differ by under 10 world units in y; this runs
		// every frame against the last stored pair. Example: down y 400, up (200, 405) gives 5,
		// and (200, 405) lies in unlockRect[0] (x 85 to 315, y 240 to 560), so level one starts.
		if (Math.abs(downTouch.y - upTouch.y) < 10) {
			if (unlockRect[0].contains(upTouch.x, upTouch.y)) {

				PELTALOR_FINAL.GAME_STATE = PELTALOR_FINAL.GAMEPLAY_SCREEN;
				// The level id selects which level render highlights in its switch.
				PELTALOR_FINAL.Level_N0 = PELTALOR_FINAL.LEVEL_ONE;
				SoundAssets.playClick();
				game.setScreen(new GameScreen(game, batcher, camera, assets,
						tManager, particle));
			} else if (unlockRect[1].contains(upTouch.x, upTouch.y)) {

				PELTALOR_FINAL.GAME_STATE = PELTALOR_FINAL.GAMEPLAY_SCREEN;
				PELTALOR_FINAL.Level_N0 = PELTALOR_FINAL.LEVEL_TWO;
				SoundAssets.playClick();
				game.setScreen(new GameScreen(game, batcher, camera, assets,
						tManager, particle));
			} else if (unlockRect[2].contains(upTouch.x, upTouch.y)) {

				PELTALOR_FINAL.GAME_STATE = PELTALOR_FINAL.GAMEPLAY_SCREEN;
				PELTALOR_FINAL.Level_N0 = PELTALOR_FINAL.LEVEL_THREE;

				game.setScreen(new GameScreen(game, batcher, camera, assets,
						tManager, particle));
				SoundAssets.playClick();
			}
		}

	}

	/* Bounds check for touch */
	private void processCheckBounds() {

		if (buyLevelTwoBounds.contains(touch.x, touch.y)) {
			SoundAssets.playClick();
			if (GameSettings.getTotalCoins() >= 1000) {
				GameSettings.setLevelNo(2);
				GameSettings.setTotalCoins(-1000);
			}

		}
		if (buyLevelThreeBounds.contains(touch.x, touch.y)) {
			if (GameSettings.getTotalCoins() >= 10000) {
				GameSettings.setLevelNo(3);
				GameSettings.setTotalCoins(-10000);
			}

			SoundAssets.playClick();
		}

	}

	@Override
	public void render(float delta) {
		// Refreshes the camera so both the loading view and camera.combined follow this frame's
		// scroll.
		camera.update();

		batcher.begin();

		// While loading, the backdrop and dots are placed relative to the camera, so they cover
		// the view at any scroll position.
		if (!assets.manager.update()) {
			batcher.draw(assets.loadBAck, camera.position.x - 200, camera.position.y - 320,  400, 640);
			batcher.draw(assets.loadingTxt, camera.position.x - 200 +  100,  camera.position.y - 320 + 150,  140,  40);
			batcher.draw(assets.dot, camera.position.x - 200 + 245,  camera.position.y - 320 + 150,  15,  15);
			batcher.draw(assets.dot, camera.position.x - 200 + 265,  camera.position.y - 320 + 150,  15,  15);
			batcher.draw(assets.dot, camera.position.x - 200 +285,  camera.position.y - 320 + 150,  15,  15);
		}

		batcher.end();

		if (assets.manager.update()) {

			// Game assets are initialised once, on the first frame the manager reports loading
			// done.
			if (!assets.isGameAssetsInit()) {
				assets.initGameAssets();

			}

			batcher.setProjectionMatrix(camera.combined);
			batcher.enableBlending();

			batcher.begin();

			batcher.draw(assets.backScreen, camera.position.x - 200, camera.position.y - 320,  400, 640);

			// The coin counter uses fixed world coordinates, so it scrolls away with the cards.
			batcher.draw(assets.coinSmall, 10, 580,  40, 40);

			String coinsText = String.valueOf(GameSettings.getTotalCoins());
			assets.font.draw(batcher, "x " + coinsText, 60, 610);

				batcher.draw(assets.levelOne, 50, 200, 300, 400);

			batcher.draw(assets.levelTwo, 50, -300, 300, 400);
			batcher.draw(assets.levelThree, 50, -800, 300, 400);

			
			   // Overlays the highlight on the card of the level currently held in Level_N0.
			   switch (PELTALOR_FINAL.Level_N0) 
	              {
	            
	              case PELTALOR_FINAL.LEVEL_ONE:
	            	  
	                  batcher.draw(assets.lOneSelected, 50, 200,  300, 400);
	               
	                  break;
	                  
	              
	              case PELTALOR_FINAL.LEVEL_TWO:
	            	  
		                batcher.draw(assets.lTwoSelected, 50, -300,  300, 400);
		                break;
		                
		                case PELTALOR_FINAL.LEVEL_THREE:
		            	  
			                batcher.draw(assets.lThreeSelected, 50, -800,  300, 400);
			               
			                break;
	              }
			
			assets.levelfont.draw(batcher, "Level 1", 150,200);
			assets.levelfont.draw(batcher, "Level 2", 150, -300);
			assets.levelfont.draw(batcher, "Level 3", 150, -800);

			/* Level one */
			batcher.draw(assets.owned, 125, 100, 150, 40);
			// The purchase buttons hold no point once their level is owned.
			buyLevelTwoBounds.set(0, 0, -1, -1);
			buyLevelThreeBounds.set(0, 0, -1, -1);

			// A stored level number of 3 also enables card two, so the value acts as the highest
			// level owned; otherwise the lock overlay and buy button are drawn and
			// buyLevelTwoBounds is set to the button.
			if (GameSettings.getLevelNo() == 2) {
				unlockRect[1].set(85, -260, 230, 320);
				batcher.draw(assets.owned, 125, -400,  150, 40);

			} else if (GameSettings.getLevelNo() == 3) {

				unlockRect[1].set(85, -260, 230, 320);
				batcher.draw(assets.owned, 125, -400,  150, 40);
			} else {
				batcher.draw(assets.locked, 85, -260, 230, 320);
				batcher.draw(assets.coinSmall, 90, -400,  50, 50);
				batcher.draw(assets.angelTab, 150, -395,  150, 40);
				buyLevelTwoBounds.set(150, -395, 150, 40);
				batcher.draw(assets.xText, 180, -382,  15, 15);
				batcher.draw(assets.oneTxt, 200, -385,  20, 20);
				batcher.draw(assets.zeroText, 220, -385,  20, 20);
				batcher.draw(assets.zeroText, 240, -385,  20, 20);
				batcher.draw(assets.zeroText, 260, -385,  20, 20);
				// The star appears only when coins strictly exceed 1000.
				if(GameSettings.getTotalCoins() > 1000)
				{
					batcher.draw(assets.star, 300, 40,  40, 40);
				}
				
			}
			// Card three is selectable only when the stored level is 3; otherwise its buy button
			// gets bounds for processCheckBounds.
			if (GameSettings.getLevelNo() == 3) {

				
				unlockRect[2].set(85, -760, 230, 320);
				
				batcher.draw(assets.owned, 125, -900,  150, 40);
				} else {
				batcher.draw(assets.locked, 85, -760, 230, 320);
				batcher.draw(assets.coinSmall, 90, -900,  50, 50);
				batcher.draw(assets.angelTab, 150, -895, 150, 40);
				buyLevelThreeBounds.set(150, -895, 150, 40);
				batcher.draw(assets.xText, 160, -882,  15, 15);
				batcher.draw(assets.oneTxt, 180, -885,  20, 20);
				batcher.draw(assets.zeroText, 200, -885,  20, 20);
				batcher.draw(assets.zeroText, 220, -885,  20, 20);
				batcher.draw(assets.zeroText, 240, -885,  20, 20);
				batcher.draw(assets.zeroText, 260, -885,  20, 20);
				if(GameSettings.getTotalCoins() > 10000)
				{
					batcher.draw(assets.star, 300, -460,  40, 40);
				}

			}

			batcher.end();
		}
	}

	@Override
	public void dispose() {

		// Disposes the Assets instance passed in by the caller.
		assets.dispose();
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {

		// Positive y velocity raises posY by 200, or by only 10 at -490 or 700; this method does
		// not clamp, but update clamps on the next frame.
		if (velocityY > 0) {
			if (posY == -1020 + 530 || posY == 700) {
				posY += 10;
			} else {
				posY += 200;
			}
		}

		else {
			if (posY == -1020 + 530 || posY == 700) {
				posY -= 10;
			} else {
				posY -= 200;
			}
		}
		return false;
	}

	/**
	 * Like the other empty handlers below, returns false and leaves the event unhandled.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {

		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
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
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {

		return false;
	}

	@Override
	public void pinchStop() {

	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		// Before 500 ms have passed, downTouch keeps its previous value, which is zero before any
		// press is stored.
		if (System.currentTimeMillis() - timeStart > 500) {
			camera.unproject(downTouch.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
		}

		return false;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		// Every release is stored, in world coordinates of the scrolled camera, for the tap test
		// in update.
		camera.unproject(upTouch.set(Gdx.input.getX(), Gdx.input.getY(), 0));

		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {

		return false;
	}

	/**
	 * Field initialisers run before the constructor body, so these vectors exist before any input
	 * arrives.
	 */
	Vector3 downTouch = new Vector3();
	Vector3 upTouch = new Vector3();

}
