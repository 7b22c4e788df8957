/*
 * Shows the five-row leaderboard, each row with a stored name and score from GameSettings, between
 * a background and a foreground frame. Until the asset manager finishes, render shows the same
 * loading card as the play screen, then it initialises game assets once. update reacts only to the
 * back key, which returns to the main menu.
 */
package com.peltalor.screens;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.peltalor.base.Game;
import com.peltalor.base.Particle;
import com.peltalor.base.Screen;
import com.peltalor.legacy.Assets;
import com.peltalor.legacy.PELTALOR_FINAL;
import com.peltalor.settings.GameSettings;

public class HighScoreScreen extends Screen{
OrthographicCamera camera;
	
	SpriteBatch batcher;
	Assets assets;
	TweenManager tManager;
	Particle particle;
	  Rectangle rect;
	
	
	/**
	 * Recentres the shared camera at (200, 320), which the fixed coordinates in render assume. It
	 * clears isGameAssetsInit so the first loaded frame reruns initGameAssets, and requests an
	 * interstitial as the screen opens.
	 */
	public HighScoreScreen(Game game, SpriteBatch batcher, OrthographicCamera camera, Assets assets, 
			TweenManager tManager, Particle particle)
	{

		super(game);
		this.camera = camera;
		camera.position.set(200f, 320f,0);
		this.batcher = batcher;
		this.assets = assets;
		this.tManager = tManager;
		this.particle = particle;
		rect= new Rectangle(180, camera.position.y-320+480, 300,100);
		assets.update();
		assets.isGameAssetsInit=false;
        game.peltalorAndro.showOrLoadInterstital();

		
		
		
	}

	@Override
	public void update(float delta) {
		
		
		// Polled as held rather than just pressed, so the switch happens on the first frame the
		// key is down.
		if( Gdx.input.isKeyPressed(Keys.BACK))
    	{
			
    		PELTALOR_FINAL.GAME_STATE = PELTALOR_FINAL.MAIN_MENU;
    		game.setScreen(new MainMenuScreen(game, batcher, camera, assets,tManager,particle));
    		
    		
    	}
		
		 if(Gdx.input.justTouched())
		 {
			 Vector3 touch = new Vector3();
			 camera.unproject(touch.set(Gdx.input.getX(),Gdx.input.getY(),0));
			 
		 }
		
		
		
		
	}

	@Override
	public void render(float delta) {
		camera.update();
		batcher.begin();
        if(!assets.manager.update()){
    		batcher.draw(assets.loadBAck,camera.position.x-200,camera.position.y-320,400,640);
            batcher.draw(assets.loadingTxt, (camera.position.x-200)+100, (camera.position.y-320)+150, 140,40);
            batcher.draw(assets.dot, (camera.position.x-200)+245, (camera.position.y-320)+150,15,15);
            batcher.draw(assets.dot, (camera.position.x-200)+245+20, (camera.position.y-320)+150,15,15);
            batcher.draw(assets.dot, (camera.position.x-200)+245+40, (camera.position.y-320)+150,15,15);
    	}
		batcher.end();
		
		
        // Asks the manager again; the leaderboard draws only once loading is complete.
        if(assets.manager.update()){
        	
        if(!assets.isGameAssetsInit())
            assets.initGameAssets();
		
		
		batcher.setProjectionMatrix(camera.combined);
		batcher.enableBlending();
		
		
		
		 batcher.begin();
		batcher.draw(assets.scoreBg, camera.position.x-200,camera.position.y-320,400,640);
		batcher.draw(assets.line1, 12, (camera.position.y-320)+495,374,50);
		batcher.draw(assets.localGlow, 12, (camera.position.y-320)+495,130,60);
		assets.scoreFont.draw(batcher, "LeaderBoard", 180, (camera.position.y-320)+535);
		// Dividers fall at y = 420, 350, 280, 210 and 140, each 70 below the last, between the
		// rows.
		for (int i=0; i<5; i++)
		{
		batcher.draw(assets.line, 30, 420-i*70,340,3);
		}
		// Row i puts its name at x 50, y 480 - 70i, and its score 30 units lower at x 250, so slot
		// 0 is the top row.
		assets.scoreFont.draw(batcher, GameSettings.getScoreName(0),50, 480);
		assets.scoreFont.draw(batcher, GameSettings.getScoreName(1),50, 410);
		assets.scoreFont.draw(batcher, GameSettings.getScoreName(2),50, 340);
		assets.scoreFont.draw(batcher, GameSettings.getScoreName(3),50, 270);
		assets.scoreFont.draw(batcher, GameSettings.getScoreName(4),50, 200);
		
		assets.scoreFont.draw(batcher, String.valueOf(GameSettings.getHighScore(0)),250, 450);
		assets.scoreFont.draw(batcher, String.valueOf(GameSettings.getHighScore(1)),250, 380);
		assets.scoreFont.draw(batcher, String.valueOf(GameSettings.getHighScore(2)),250, 310);
		assets.scoreFont.draw(batcher, String.valueOf(GameSettings.getHighScore(3)),250, 240);
		assets.scoreFont.draw(batcher, String.valueOf(GameSettings.getHighScore(4)),250, 170);
		
		
		
		// Drawn after the rows, so the frame and title sit on top of them.
		batcher.draw(assets.scoreFront, camera.position.x-200,camera.position.y-320,400,640);
		batcher.draw(assets.highScoreTxt, 90, (camera.position.y-320)+570,220,50);
		
		
		
		
		

		batcher.end();
        
    	}
    	
	
		
		
	}

	@Override
	public void dispose() {
		
	}

}
