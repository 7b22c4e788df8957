/*
 * Shows the store menu, with two animated buttons that lead to the upgrade and character-unlock
 * screens, and returns to the main menu on BACK. The constructor fixes the camera at (200, 320) so
 * render can use plain screen coordinates, then resets the particle and starts a tween on it.
 * render shows a loading view until assets finish, then draws the buttons sized from the
 * particle's values and sets their touch rectangles. update unprojects new touches, and
 * processCheckBounds switches screens when a touch falls inside a rectangle.
 */
package com.peltalor.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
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
import com.peltalor.settings.GameSettings;

public class StoreScreen extends Screen {

	Update update;
	int frames = 0;
	float timer = 0;
	OrthographicCamera camera;
	Vector3 touch;
	SpriteBatch batcher;
	Assets assets;
	/**
	 * Both rectangles have zero size until the first render after loading finishes.
	 */
	final Rectangle upgradeRect, unlockRect;
	TweenManager tManager;
	Particle particle;
	ShapeRenderer sr;
	PeltalorAndro peltalorAndro;

	public StoreScreen(Game game, SpriteBatch batcher,
			OrthographicCamera camera, Assets assets, TweenManager tManager,
			Particle particle) {
		super(game);
		this.camera = camera;
		// With the camera at (200, 320), camera.position.x - 200 and y - 320 are both 0. That
		// lines up the loading view with the fixed coordinates used once loading is done.
		camera.position.set(200, 320, 0);
		touch = new Vector3();
		this.batcher = batcher;
		this.assets = assets;
		assets.update();
		assets.isGameAssetsInit = false;
		upgradeRect = new Rectangle();
		unlockRect = new Rectangle();
		this.tManager = tManager;
		this.particle = particle;
		sr = new ShapeRenderer();
		peltalorAndro = game.peltalorAndro;
		peltalorAndro.showAds(true);

		particle.setHX(100);
		particle.setPlayX(0);
		particle.setPlayY(210);
		// Runs for 0.5 s with elastic easing and advances only as tManager is updated.
		Tween.to(particle, 3, 0.5f).target(50, 280)
				.ease(Elastic.INOUT).start(tManager);
		game.peltalorAndro.showOrLoadInterstital();
	}

	@Override
	public void update(float deltaTime) {

		// checks if user touched the screen
		if (Gdx.input.justTouched()) {
			camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			processCheckBounds();
		}

		// checks whether user pressed the back key of the phone; only a new press counts, so a
		// BACK still held from the upgrade or character screen does not pass on to the menu
		if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
			PELTALOR_FINAL.GAME_STATE = PELTALOR_FINAL.MAIN_MENU;
			game.setScreen(new MainMenuScreen(game, batcher, camera, assets,
					tManager, particle));

		}

	}

	/**
	 * Upgrade and unlock are exclusive. The BACK check runs separately, so if BACK is held during
	 * the tap, the main menu is the last screen set.
	 */
	private void processCheckBounds() {
		// if user touches upgrade
		if (upgradeRect.contains(touch.x, touch.y)) {

			PELTALOR_FINAL.GAME_STATE = PELTALOR_FINAL.UPGRADE_SCREEN;
			game.setScreen(new UpgradeScreen(game, batcher, camera, assets,
					tManager, particle));
			peltalorAndro.showAds(false);
			SoundAssets.playClick();
		} else
		// if user touches unlock
		if (unlockRect.contains(touch.x, touch.y)) {
			PELTALOR_FINAL.GAME_STATE = PELTALOR_FINAL.CHARACTER_UNLOCK_SCREEN;

			SoundAssets.playClick();
			peltalorAndro.showAds(false);
			game.setScreen(new CharUnlock(game, batcher, camera, assets,
					tManager, particle));
		}
		// back key held while touching returns to the main menu
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			SoundAssets.playClick();
			game.setScreen(new MainMenuScreen(game, batcher, camera, assets,
					tManager, particle));
		}
	}

	@Override
	public void render(float deltaTime) {

		camera.update();
		batcher.begin();
		if (!assets.manager.update()) {
			batcher.draw(assets.loadBAck, camera.position.x - 200,
					camera.position.y - 320, 400, 640);
			batcher.draw(assets.loadingTxt, (camera.position.x - 200) + 100,
					(camera.position.y - 320) + 150, 140, 40);
			batcher.draw(assets.dot, (camera.position.x - 200) + 245,
					(camera.position.y - 320) + 150, 15, 15);
			batcher.draw(assets.dot, (camera.position.x - 200) + 265,
					(camera.position.y - 320) + 150, 15, 15);
			batcher.draw(assets.dot, (camera.position.x - 200) + 285,
					(camera.position.y - 320) + 150, 15, 15);
		}
		batcher.end();
		if (assets.manager.update()) {
			if (!assets.isGameAssetsInit())
				assets.initGameAssets();
			batcher.setProjectionMatrix(camera.combined);
			batcher.enableBlending();
			batcher.begin();
			batcher.draw(assets.backScreen1, 0, 0, 400, 640);
			// The origin is set at half the size, so the button scales about its centre. The x
			// scale is HX/280 and the y scale is PlayX/50. At HX = 280 and PlayX = 50 both scales
			// are 1 and the size is 280x60, which matches upgradeRect. At the constructor's values
			// (HX = 100, PlayX = 0) the size is 100x10 with a y scale of 0.
			batcher.draw(assets.upgradeTxt, 60, 430, particle.getHX() / 2,
					particle.getPlayX() / 2, particle.getHX(),
					particle.getPlayX() + 10, particle.getHX() / 280,
					particle.getPlayX() / 50, 0);
			// At HX = 280 and PlayX = 50 this draws 340x120 at scale 1, the same size as
			// unlockRect.
			batcher.draw(assets.unlockTxt, 30, 180,
					(particle.getHX() + 60) / 2,
					(particle.getPlayX() + 70) / 2, particle.getHX() + 60,
					particle.getPlayX() + 70, (particle.getHX() + 60) / 340,
					particle.getPlayX() / 50, 0);

			// The thresholds are checked separately, so above 1000 coins both stars show.
			if (GameSettings.getTotalCoins() > 500) {
				batcher.draw(assets.star, 320, 470, 30, 30);
			}
			if (GameSettings.getTotalCoins() > 1000) {
				batcher.draw(assets.star, 350, 280, 30, 30);
			}

			batcher.end();
			// The rectangles are always set at full size, whatever point the animation has
			// reached.
			upgradeRect.set(60, 430, 280, 60);
			unlockRect.set(30, 180, 340, 120);

		}
	}

	/**
	 * Disposes the shared Assets and the ShapeRenderer created in the constructor.
	 */
	@Override
	public void dispose() {
		assets.dispose();
		sr.dispose();
	}

}
