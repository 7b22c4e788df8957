/*
 * Shows the upgrade shop, where coins buy levels of jet, angel, score multiplier and extra lives,
 * all stored through GameSettings. Each frame update() turns a new tap into world coordinates and
 * tests it against four hit rectangles, then recomputes the jet, angel and multiplier prices from
 * the current levels. render() shows a loading screen until the asset manager finishes, then draws
 * the shop from GameSettings and copies each level into the PELTALOR_FINAL statics. The back key
 * swaps to a new StoreScreen.
 */
package com.peltalor.screens;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.peltalor.base.Game;
import com.peltalor.base.Particle;
import com.peltalor.base.Screen;
import com.peltalor.base.Update;
import com.peltalor.legacy.Assets;
import com.peltalor.legacy.SoundAssets;
import com.peltalor.legacy.PELTALOR_FINAL;
import com.peltalor.settings.GameSettings;

public class UpgradeScreen extends Screen {
	Update update;
	/**
	 * Price tiers picked by the current level in update(): level 0 costs firstPrice, level 1
	 * secondPrice and so on.
	 */
	int firstPrice = 500, secondPrice = 1500, thirdPrice = 5000, fourthPrice = 10000, fifthPrice = 30000;
	/**
	 * The lives price is fixed at thirdPrice (5000) and is never recomputed in update().
	 */
	int jetPrice = firstPrice, livesPrice = thirdPrice, angelPrice = firstPrice, scMultiPrice = secondPrice ;
	/**
	 * Cached price labels drawn by render(); update() rewrites them whenever it changes the
	 * matching price.
	 */
	String jetTxt = "" + jetPrice, livesTxt = "" + livesPrice, angelTxt = "" + angelPrice, scMultiTxt ="" + scMultiPrice;
	OrthographicCamera camera;
	Vector3 touch;
	SpriteBatch batcher;
	Assets assets;
	TweenManager tManager;
	Particle particle;
	/**
	 * Hit areas in world units, placed at the same spots render() draws each buy tab, so a tap on
	 * a tab lands in its rectangle.
	 */
	final Rectangle angelRect, jetRect, livesRect, scmultiRect;
	ShapeRenderer sr;

	public UpgradeScreen(Game game, SpriteBatch batcher, OrthographicCamera camera, Assets assets, TweenManager tManager, Particle particle) {
		super(game);
		this.camera = camera;
		// Centres the camera on the 400 by 640 area render() draws into, so unprojected taps and
		// the rectangles share one space.
		this.camera.position.set(200, 320, 0);
		this.touch = new Vector3();
		this.batcher = batcher;
		this.assets = assets;
		this.tManager = tManager;
		this.particle = particle;
		assets.update();
		// Clearing the flag makes render() call initGameAssets() once the asset manager has
		// finished loading.
		assets.isGameAssetsInit = false;
		angelRect = new Rectangle(265, 330, 120, 40);
		jetRect = new Rectangle(265, 480, 120, 40);
		livesRect = new Rectangle(265, 30, 120, 40);
		scmultiRect= new Rectangle(265, 180, 120, 40);
		sr = new ShapeRenderer();

	}

	@Override
	public void update(float delta) {
		if (Gdx.input.justTouched()) {
			// Converts the tap from screen pixels (y down) to world units (y up) before any
			// rectangle test.
			this.camera.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			processCheckBounds();
		}
		// Checks whether the key is held, not just pressed, and builds a new StoreScreen from the
		// same shared batch, camera and assets.
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			PELTALOR_FINAL.GAME_STATE = PELTALOR_FINAL.STORE_SCREEN;
			game.setScreen(new StoreScreen(game, batcher, camera, assets, tManager, particle));
		}

		// Level 5 matches no case, so jetPrice keeps its last value; render() hides the jet tab at
		// that level anyway.
		switch (GameSettings.getTotalJet()) {
		case 0:
			jetPrice = firstPrice;
			jetTxt = "" + jetPrice;
			break;
		case 1:
			jetPrice = secondPrice;
			jetTxt = "" + jetPrice;
			break;
		case 2:
			jetPrice = thirdPrice;
			jetTxt = "" + jetPrice;
			break;
		case 3:
			jetPrice = fourthPrice;
			jetTxt = "" + jetPrice;
			break;
		case 4:
			jetPrice = fifthPrice;
			jetTxt = "" + jetPrice;
			break;
		}
		switch (GameSettings.getTotalAngel()) {
		case 0:
			angelPrice = firstPrice;
			angelTxt = "" + angelPrice;
			break;
		case 1:
			angelPrice = secondPrice;
			angelTxt = "" + angelPrice;
			break;
		case 2:
			angelPrice = thirdPrice;
			angelTxt = "" + angelPrice;
			break;
		case 3:
			angelPrice = fourthPrice;
			angelTxt = "" + angelPrice;
			break;
		case 4:
			angelPrice = fifthPrice;
			angelTxt = "" + angelPrice;
			break;
		}
		// There is no case 0, so at level 0 the price stays at its initial secondPrice (1500);
		// level 2 doubles it to 3000.
		switch (GameSettings.getTotalMulti()) {
		case 1:
			scMultiPrice = secondPrice;
			scMultiTxt = "" + scMultiPrice;
			break;
		case 2:
			scMultiPrice = secondPrice * 2;
			scMultiTxt = "" + scMultiPrice;
			break;
		case 3:
			scMultiPrice = thirdPrice;
			scMultiTxt = "" + scMultiPrice;
			break;
		case 4:
			scMultiPrice = fourthPrice;
			scMultiTxt = "" + scMultiPrice;
			break;
		case 5:
			scMultiPrice = fifthPrice;
			scMultiTxt = "" + scMultiPrice;
			break;
		}
	}

	/**
	 * Runs before update() recomputes prices, so a purchase uses the prices from the previous
	 * frame. The four rectangles share no y range, so one tap buys at most one item.
	 */
	private void processCheckBounds() {
		if (jetRect.contains(touch.x, touch.y)) {
			SoundAssets.playClick();
			// The coin test is strict: with exactly 500 coins a 500 jet upgrade is refused.
			if (GameSettings.getTotalCoins() > jetPrice
					&& GameSettings.getTotalJet() < 5) {

				GameSettings.setTotalJet(1);
				GameSettings.setTotalCoins(-jetPrice);
			}
		}
		if (angelRect.contains(touch.x, touch.y)) {
			SoundAssets.playClick();
			if (GameSettings.getTotalCoins() > angelPrice
					&& GameSettings.getTotalAngel() < 5) {

				GameSettings.setTotalAngel(1);
				GameSettings.setTotalCoins(-angelPrice);
			}
		}
		// Unlike the other items, lives have no level cap.
		if (livesRect.contains(touch.x, touch.y)) {
			SoundAssets.playClick();
			if (GameSettings.getTotalCoins() > livesPrice) {

				GameSettings.setTotalLives(1);
				GameSettings.setTotalCoins(-livesPrice);
			}
		}
		if (scmultiRect.contains(touch.x, touch.y)) {
			SoundAssets.playClick();
			if (GameSettings.getTotalCoins() > scMultiPrice
					&& GameSettings.getTotalMulti() < 5) {

				GameSettings.setTotalMulti(1);
				GameSettings.setTotalCoins(-scMultiPrice);
			}
		}
	}

	@Override
	public void render(float delta) {
		camera.update();
		this.batcher.begin();
		// While loading is still in progress, draws the loading background, label and three dots
		// relative to the camera centre.
		if (!assets.manager.update()) {
			this.batcher.draw(assets.loadBAck,
					this.camera.position.x - 200,
					this.camera.position.y - 320, 400,
					640);
			this.batcher.draw(assets.loadingTxt,this.camera.position.x - 200 + 100,
					this.camera.position.y - 320 + 150, 140, 40);
			this.batcher.draw(assets.dot, this.camera.position.x - 200 + 245,
					this.camera.position.y - 320 + 150, 15, 15);
			this.batcher.draw(assets.dot, this.camera.position.x - 200 + 265,
					this.camera.position.y - 320 + 150, 15, 15);
			this.batcher.draw(assets.dot, this.camera.position.x - 200 + 285,
					this.camera.position.y - 320 + 150, 15, 15);
		}
		this.batcher.end();

		// Once loading finishes, the flag guard makes initGameAssets() run only once before the
		// shop is drawn.
		if (assets.manager.update()) {
			if (!assets.isGameAssetsInit()) {
				assets.initGameAssets();
			}
			batcher.setProjectionMatrix(this.camera.combined);
			batcher.enableBlending();
			this.batcher.begin();
			batcher.draw(assets.backScreen, 0, 0, 400, 640);
			batcher.draw(assets.coinSmall, 180, 595, 40, 40);
			String coinsText = String.valueOf(GameSettings.getTotalCoins());
			assets.font.draw(batcher, "x " + coinsText, 220, 625);
			
			batcher.draw(assets.jetTxt, 50, 580, 120, 30);
			batcher.draw(assets.pannel, 50, 530, 250, 40);
			if (GameSettings.getTotalJet() < 5){
				batcher.draw(assets.coinSmall, 220, 480, 40, 40);
				batcher.draw(assets.jetTab, 265, 480, 120, 40);
				assets.coinFont.draw(batcher, "x " + jetTxt, 290, 506);}
			
			// Publishes the level through a static so other code can read it; the loop draws one
			// fill segment per level.
			PELTALOR_FINAL.JET = GameSettings.getTotalJet();
			for (int i = 0; i < PELTALOR_FINAL.JET; i++) {
				// Segments sit 50 units apart from x 52, so level 3 fills x 52, 102 and 152 inside
				// the panel.
				batcher.draw(assets.fillUp, i * 50 + 52, 532, 45, 36);
			}
			// The star uses the same tests as the purchase check.
			if (GameSettings.getTotalJet() < 5 && GameSettings.getTotalCoins() > jetPrice) {
				batcher.draw(assets.star, 290, 550, 30, 30);
			}
			batcher.draw(assets.angelTxt, 50, 430, 120, 30);
			batcher.draw(assets.pannel, 50, 380, 250, 40);
			if (GameSettings.getTotalAngel() < 5){
				batcher.draw(assets.coinSmall, 220, 330, 40, 40);
				batcher.draw(assets.angelTab, 265, 330, 120, 40);
				assets.coinFont.draw(batcher, "x " + angelTxt, 295, 356);}
			PELTALOR_FINAL.ANGEL = GameSettings.getTotalAngel();
			for (int i = 0; i < PELTALOR_FINAL.ANGEL; i++) {
				batcher.draw(assets.fillUp, i * 50 + 52, 382, 45, 36);
			}
			if (GameSettings.getTotalAngel() < 5 && GameSettings.getTotalCoins() > angelPrice) {
				batcher.draw(assets.star, 290, 400, 30, 30);
			}

			batcher.draw(assets.livesTxt, 50, 130, 80, 30);
			batcher.draw(assets.heart, 50, 50, 60, 60); 
			batcher.draw(assets.coinSmall, 220, 30, 40, 40);
			batcher.draw(assets.livesTab, 265, 30, 120, 40);
			assets.font.draw(batcher,
					"x " + String.valueOf(GameSettings.getTotalLives()), 120,
					100);
			// The lives tab and price are drawn at every level, since lives have no cap.
			assets.coinFont.draw(batcher, "x " + livesTxt, 300, 56);
			
			batcher.draw(assets.scMultiPlier, 50, 280, 150, 30);
			batcher.draw(assets.pannel, 50, 230, 250, 40);
			if (GameSettings.getTotalMulti() < 5){
				batcher.draw(assets.coinSmall, 220, 180, 40, 40);
				batcher.draw(assets.scMultiTab, 265, 180, 120, 40);
				assets.coinFont.draw(batcher, "x " + scMultiTxt, 275, 206);}
			PELTALOR_FINAL.SC_MULTIPLIER = GameSettings.getTotalMulti();
			for (int i = 0; i < PELTALOR_FINAL.SC_MULTIPLIER; i++) {
				batcher.draw(assets.fillUp, i * 50 + 52, 232, 45, 36);
			}
			if (GameSettings.getTotalMulti() < 5 && GameSettings.getTotalCoins() > scMultiPrice) {
				batcher.draw(assets.star, 290, 250, 30, 30);
			}
			batcher.end();
		}
	}

	@Override
	public void dispose() {
		// Only the ShapeRenderer created in the constructor is disposed; the batch, camera and
		// assets are passed in and shared with other screens.
		sr.dispose();
	}

}
