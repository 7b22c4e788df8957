/*
 * Draws the main menu and sends taps on it to other screens. The constructor keeps the shared
 * batch, camera, assets, tween manager and particle, starts a tween on the particle and picks one
 * of five characters. Each frame, render moves Bob from the accelerometer or the arrow keys and
 * shows a loading view until the asset manager finishes. After that it draws the menu, slides the
 * settings bar and fills in the touch rectangles. update turns a new touch into world coordinates,
 * and processCheckBounds tests it against those rectangles, so buttons respond only after render
 * has set them.
 */
package com.peltalor.screens;

import android.util.Log;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Bounce;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.infinity.studio.peltalor.jump.PeltalorAndro;
import com.peltalor.base.Game;
import com.peltalor.base.Particle;
import com.peltalor.base.Screen;
import com.peltalor.base.Update;
import com.peltalor.legacy.Assets;
import com.peltalor.legacy.SoundAssets;
import com.peltalor.legacy.PELTALOR_FINAL;
import com.peltalor.platforms.Bob;
import com.peltalor.settings.GameSettings;

public class MainMenuScreen extends Screen {
	/**
	 * frames rises by 5 on each loaded frame and is capped at 260. Once it passes 150 (155, on the
	 * 31st loaded frame) the lower buttons appear and their bounds are set. rndm selects which
	 * character render draws.
	 */
	int frames=0, rndm = 1;
	Application.ApplicationType appType = Gdx.app.getType();
	SpriteBatch batcher;
	PeltalorAndro peltalorAndro;
	OrthographicCamera camera;
	GameScreen gameScreen;
	StoreScreen storeScreen;
	Update world;
	Assets assets;
	Particle particle;
	/**
	 * Vertical offset of the settings bar: -250 is fully hidden and 0 is fully open.
	 */
	float deltaTime, setSlide = -250;// initial value of -250
	Vector3 touch;
	/**
	 * Each rectangle starts with zero size and is filled in only by render, so until then no tap
	 * can land in one.
	 */
	final Rectangle playBounds, helpBounds, highScBounds, storeBounds,
			musicBounds, volumeBounds, settingsBounds;
	TweenManager tManager;

	public MainMenuScreen(Game game, SpriteBatch batcher,
			OrthographicCamera camera, Assets assets, TweenManager tManager,
			Particle particle) {
		super(game);
		this.batcher = batcher;
		this.camera = camera;
		this.assets = assets;
		this.particle = particle;
		this.tManager = tManager;
		this.peltalorAndro = game.peltalorAndro;
		// Update moves Bob, and render uses world.bob.position as the character's draw position.
		world = new Update(this.camera);
		peltalorAndro.showAds(false);
		deltaTime = Gdx.graphics.getDeltaTime();
		// Clearing the flag makes render call initGameAssets again once the manager reports that
		// loading is complete.
		assets.update();
		assets.isGameAssetsInit = false;
		touch = new Vector3();
		playBounds = new Rectangle();
		helpBounds = new Rectangle();
		highScBounds = new Rectangle();
		storeBounds = new Rectangle();
		musicBounds = new Rectangle();
		volumeBounds = new Rectangle();
		settingsBounds = new Rectangle();

		particle.setHX(400);
		particle.setHY(100);
		particle.setPlayX(0);
		particle.setPlayY(210);
		// Runs for 1.5 s with bounce easing and advances only as tManager is updated. The target
		// (140, 210) equals the x and y offsets that render uses for playBounds.
		Tween.to(particle, 3, 1.5f).target(140, 210)
				.ease(Bounce.INOUT).start(tManager);
		// The bounds are inclusive, so every value from 1 to 5 matches one case of the switch in
		// render.
		rndm = MathUtils.random(1, 5);
	}

	@Override
	public void render(float delta) {
		
		camera.update();
		deltaTime = Gdx.graphics.getDeltaTime();
		// Any frame longer than 0.1 s is capped at a 0.1 s step.
		if (deltaTime > 0.1)
			deltaTime = 0.1f;
		batcher.setProjectionMatrix(camera.combined);

		// On phones the tilt steers Bob. Elsewhere the arrow keys give a fixed value of +10 or
		// -10, or 0 when neither key is held.
		if (appType == Application.ApplicationType.Android
				|| appType == Application.ApplicationType.iOS) {
			world.updateBob(deltaTime, Gdx.input.getAccelerometerX());
		} else {
			float accelVal = 0;

			if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) {
				accelVal = 10;
			}
			// RIGHT is checked after LEFT, so with both keys held accelVal ends at -10.
			if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) {
				accelVal = -10;
			
			}

			world.updateBob(deltaTime, accelVal);
		}

		batcher.begin();

		// loading screen while the asset manager is still working
		if (!assets.manager.update()) {
			batcher.draw(assets.loadBAck,camera.position.x-200,
					camera.position.y-320, 400, 640);
			batcher.draw(assets.loadingTxt, (camera.position.x-200) + 100,
					(camera.position.y-320) + 150, 140, 40);
			batcher.draw(assets.dot, (camera.position.x-200) + 245,
					(camera.position.y-320) + 150, 15, 15);
			batcher.draw(assets.dot, (camera.position.x-200) + 265,
					(camera.position.y-320) + 150, 15, 15);
			batcher.draw(assets.dot, (camera.position.x-200) + 285,
					(camera.position.y-320) + 150, 15, 15);
		}
		batcher.end();
		// The manager is polled again here, and the menu is drawn only on a frame where this call
		// returns true.
		if (assets.manager.update()) {
			if (!assets.isGameAssetsInit())
				assets.initGameAssets();

			frames += 5;
			batcher.enableBlending();
			batcher.begin();
				batcher.draw(assets.back_UI, camera.position.x-200,
						camera.position.y-320, 400, 640);
				// character picked at random in the constructor
				switch (rndm) {
				case 1:
					batcher.draw(assets.defaultCha, world.bob.position.x,
							(camera.position.y-320) + world.bob.position.y, Bob.BOB_WIDTH,
							Bob.BOB_HEIGHT);
					break;
				case 2:
					batcher.draw(assets.female, world.bob.position.x,
							(camera.position.y-320) + world.bob.position.y, Bob.BOB_WIDTH,
							Bob.BOB_HEIGHT);
					break;
				case 3:
					batcher.draw(assets.zombi, world.bob.position.x,
							(camera.position.y-320) + world.bob.position.y, Bob.BOB_WIDTH,
							Bob.BOB_HEIGHT);
					break;
				case 4:
					batcher.draw(assets.pirates, world.bob.position.x,
							(camera.position.y-320) + world.bob.position.y, Bob.BOB_WIDTH,
							Bob.BOB_HEIGHT);
					break;
				case 5:
					batcher.draw(assets.cowBoy, world.bob.position.x,
							(camera.position.y-320) + world.bob.position.y, Bob.BOB_WIDTH,
							Bob.BOB_HEIGHT);
					break;
				}
				
				batcher.draw(assets.play, particle.getPlayX()+(camera.position.x-200),
					(camera.position.y-320) + particle.getPlayY(), 130, 50);

			batcher.draw(assets.highScoreTxt,
					(particle.getHX()+(camera.position.x-200)) - 100,
					(camera.position.y-320) + particle.getHY(), 200, 50);
					if (frames > 150) {
				if (GameSettings.getTotalCoins() > 500) {
					batcher.draw(assets.star, 245, (camera.position.y-320)+45,
							25, 25);
				}
				batcher.draw(assets.store, 150, (camera.position.y-320)+ 15, 100, 40);
				batcher.draw(assets.settings, 10, (camera.position.y-320) + 10, 50, 50);
				// The bar opens by 5 per frame, so from -250 it reaches exactly 0 after 50 frames.
				// It closes by 3 per frame and takes 84 frames, with the last step, -252, clipped
				// to -250. Clipping to exactly 0 matters because the music and volume drawing and
				// their touch checks test setSlide == 0.
				if (PELTALOR_FINAL.isSoundSet == true) {
					setSlide += 5;
					if (setSlide > 0) {// clipping values
						setSlide = 0;// stops at 0
					}
				} else {
					setSlide -= 3;// -3
					if (setSlide < -250) {// clipping
						// values
						setSlide = -250;
					}
				}
				batcher.draw(assets.setBar, 10,
						(camera.position.y-320) + 70 + setSlide, 50, 140);
				// draw music and volume under setBar
				// need to see if music is true or false
				if (setSlide == 0) {
					// settings showing settings buttons
					if (GameSettings.getSoundStatus() == true) {
						batcher.draw(assets.musicOn, 12,
								(camera.position.y-320) + 140, 45, 45);
					} else {
						batcher.draw(assets.musicOff, 12,
								(camera.position.y-320) + 140, 45, 45);
					}
					batcher.draw(assets.volumes, 12, (camera.position.y-320) + 80, 45, 45);
				}
				// Each rectangle repeats the offsets used to draw its button. playBounds is fixed
				// at the play tween's end point (140, 210), not at the particle's current
				// position.
				playBounds.set(140, (camera.position.y-320) + 210, 130, 50);
				musicBounds.set(12,
						(camera.position.y-320) + 140, 45, 45);
				volumeBounds.set(12,
						(camera.position.y-320) + 80, 45, 45);
				settingsBounds.set(12,
						(camera.position.y-320) + 10 + 10, 50, 50);
				highScBounds.set(100, (camera.position.y-320) + 110, 200, 50);
				storeBounds.set(150, (camera.position.y-320) + 15, 100, 40);
			}
				// Holding frames at 260 keeps it above the 150 threshold without letting it grow
				// without limit.
				if (frames > 260) {
					frames = 260;
				}
				batcher.end();
		}
	}

	@Override
	public void update(float deltaTime) {

		if (Gdx.input.justTouched()) {
			camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			processCheckBounds();

		}
	}

	/**
	 * Store, high score and play are exclusive through else-if, and each one replaces the screen.
	 * The music, settings and volume checks below run on every touch whatever happened above.
	 */
	private void processCheckBounds() {

		if (storeBounds.contains(touch.x, touch.y)) {
			PELTALOR_FINAL.GAME_STATE = PELTALOR_FINAL.STORE_SCREEN;
			peltalorAndro.showAds(true);

			storeScreen = new StoreScreen(game, batcher, camera, assets,
					tManager, particle);
			game.setScreen(storeScreen);
			SoundAssets.playClick();
		} else if (highScBounds.contains(touch.x, touch.y)) {
			game.setScreen(new HighScoreScreen(game, batcher, camera, assets,
					tManager, particle));
			peltalorAndro.showAds(true);
			PELTALOR_FINAL.GAME_STATE = PELTALOR_FINAL.STORE_SCREEN;
			SoundAssets.playClick();
		} else if (playBounds.contains(touch.x, touch.y)) {
			peltalorAndro.showOrLoadInterstital();
			Log.i("amx", "is loaded");
			PELTALOR_FINAL.GAME_STATE = PELTALOR_FINAL.LEVEL_SCREEN;
			SoundAssets.playClick();
			game.setScreen(new LevelsScreen(game, batcher, camera, assets,
					tManager, particle, peltalorAndro));
		}
		// The music and volume buttons are shown, and answer, only while the bar is open.
		if (setSlide == 0 && musicBounds.contains(touch.x, touch.y)) {
			GameSettings.setSound();


			SoundAssets.playClick();
		}

		// Toggles isSoundSet, which render reads to slide the settings bar open or shut.
		if (settingsBounds.contains(touch.x, touch.y)) {
			SoundAssets.playClick();
			if (PELTALOR_FINAL.isSoundSet == true) {
				PELTALOR_FINAL.isSoundSet = false;
			} else {
				PELTALOR_FINAL.isSoundSet = true;
			}
		}
		if (setSlide == 0 && volumeBounds.contains(touch.x, touch.y)) {
			peltalorAndro.dialog();
		}

	}

	/**
	 * Disposes the shared Assets that were passed in.
	 */
	@Override
	public void dispose() {
		assets.dispose();
	}
}
