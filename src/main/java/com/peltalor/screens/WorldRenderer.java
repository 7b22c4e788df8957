/*
 * Draws each frame of a vertical jumping game with a libGDX SpriteBatch and an orthographic camera
 * 400 by 640 units wide and tall, reading object positions and state from the shared Update world
 * and textures from Assets. render() raises the camera to follow Bob, draws the background and
 * then the objects in separate begin/end passes, and on game over drops Bob and the camera, shows
 * a save-me box for about three seconds, then slides in the lose screen. pauseScreen() and
 * helpScreen() are separate entry points that reuse the same camera. Label offsets are read from
 * the Particle, which Tween.to animates through the given TweenManager. Numbers are drawn one
 * digit at a time by using each character as an index into a digit texture array.
 */
package com.peltalor.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.peltalor.base.Particle;
import com.peltalor.base.Update;
import com.peltalor.legacy.Assets;
import com.peltalor.legacy.PELTALOR_FINAL;
import com.peltalor.platforms.Bob;
import com.peltalor.platforms.Coin;
import com.peltalor.platforms.Hurdle;
import com.peltalor.platforms.Platform;
import com.peltalor.settings.GameSettings;

public class WorldRenderer {

	/**
	 * World-unit size of the view; the camera starts centred at (200, 320).
	 */
	static final float FRUSTUM_WIDTH =400 ;
	static final float FRUSTUM_HEIGHT =640 ;
	Update world;
	OrthographicCamera cam;
	SpriteBatch batcher;
	float deltaTime;
	/**
	 * Bottom y of the two side-wall segments, one frustum apart, so together they cover 1280
	 * units.
	 */
	float[] leftP_Y = new float[]{0,640};
	/**
	 * Total distance the camera has been lowered during game over; lowering stops once it reaches
	 * 1000.
	 */
	int posY =0;
	/**
	 * Whole seconds counted by helpScreen, used to step through the hints.
	 */
	int count=0;
	Assets assets;
	int index =0;
	TweenManager tManager;
	Particle particle;
	TextureRegion background;
	/**
	 * Whole seconds since Bob reached the floor at y = -100 after game over.
	 */
	int counter =0;
	/**
	 * Upward slide of the lose billboard, in steps of 9; it passes 380 at 387, after 43 frames.
	 */
	int loseOffset =0;
	Vector3 touch;
	/**
	 * True while a slide is running, so the label tween starts only once when the slide ends.
	 */
	public boolean isTween;
	public boolean isTweenPause;
	/**
	 * Upward slide of the pause billboard, in steps of 15; it stops at 390, after 26 frames.
	 */
	int up=0;
	Rectangle pauseRect;
	Rectangle saveMeRect;
	/**
	 * Timestamps in milliseconds that mark the start of the current one-second tick for helpScreen
	 * and for the game-over countdown.
	 */
	long time,counterTime;
	BitmapFont font;
	public WorldRenderer(SpriteBatch batcher,Update world,Assets assets,TweenManager tManager,Particle particle)
	{
		this.isTween = false;
		this.isTweenPause = false; 
	
		this.world = world;
		this.cam=new OrthographicCamera(FRUSTUM_WIDTH,FRUSTUM_HEIGHT);
		this.cam.position.set(FRUSTUM_WIDTH/2, FRUSTUM_HEIGHT/2, 0);
		this.batcher =batcher;
		this.assets = assets;
		this.tManager = tManager;
		this.particle = particle;
		touch = new Vector3();
		// With the camera at (200, 320) this works out to (320, 580), the same values render()
		// sets each frame.
		pauseRect = new Rectangle(cam.position.x - FRUSTUM_WIDTH/2 + 320, cam.position.y - FRUSTUM_HEIGHT/2 + 580, 50, 50);
		// A zero-size rectangle while no save-me box is on screen.
		saveMeRect = new Rectangle(0,0,0,0);
		time = System.currentTimeMillis();	
		counterTime= System.currentTimeMillis();
		font =new BitmapFont();
		
	}
	public void render()
	{
		// The camera only follows Bob upward, and each frame it rises adds 3 to SCORE, so the
		// score counts rising frames, not distance.
		if(world.bob.position.y > cam.position.y)
		{ 
			cam.position.y = world.bob.position.y;
		PELTALOR_FINAL.SCORE+=3;
		}
		// The camera must be updated before its combined matrix is handed to the batch, or the
		// move shows up one frame late.
		cam.update();
		batcher.setProjectionMatrix(cam.combined);
		renderBackground();
		renderObjects();
		pauseRect.set(320, 580, 50, 50);
		// game over
		if(world.state==Update.WORLD_STATE_GAME_OVER)
		{
		// The game-over drawing opens its own batch, which is closed at the end of this block.
		batcher.begin();
		PELTALOR_FINAL.isPlaying=false;
		// Bob drops 20 units per frame until he is clamped at -100.
		world.bob.position.y -=20;
		
	
		if(world.bob.position.y <= -100)
		{ world.bob.position.y=-100;
		
			// After Bob lands, counter goes up once per elapsed second. While he is still falling,
			// the else branch keeps resetting counterTime, so the first second starts on landing.
			if(System.currentTimeMillis() - counterTime > 1000)
			{
			counter++;
			counterTime = System.currentTimeMillis();
			}
			
		// Counter values 0 to 2 keep the save-me box up for about three seconds.
		if(counter < 3)
		{
			batcher.draw(assets.box, 75, cam.position.y - 100, 250, 190);
			batcher.draw(assets.saveMe, cam.position.x - FRUSTUM_WIDTH/2 + 100, cam.position.y -50, 100, 90);
			batcher.draw(assets.heart, 250, cam.position.y - FRUSTUM_HEIGHT/2 + 350,30, 30);
			assets.font.draw(batcher, String.valueOf(GameSettings.getTotalLives()), 285, cam.position.y - FRUSTUM_HEIGHT/2 + 380);
			// Shows 2 raised to LIVES; for example, LIVES = 3 shows "x 8".
			assets.levelfont.draw(batcher,"x "+ String.valueOf((int)Math.pow(2,PELTALOR_FINAL.LIVES)),cam.position.x - FRUSTUM_WIDTH/2 +220,cam.position.y +10);
			saveMeRect.set(100, 220, 250, 190);
		}
		else if(counter >=3)
		{
			renderLoseScreen();
			saveMeRect.set(0,0,0,0);
		}
		}
		else // the seconds count from the moment Bob reaches the floor
			counterTime = System.currentTimeMillis();
		// Lowers the camera 20 units per frame while it is above y = 340. For example, from y =
		// 1000 it takes 33 steps to reach 340, leaving posY at 660.
		if(posY<1000)
		{
		if(cam.position.y > FRUSTUM_HEIGHT/2 + 20)
		{
			
			posY+=20;
			cam.position.y-=20;
			
		}
		}
		if(posY>=1000)
		{
			world.bob.position.y=-100;
		}
		batcher.end();
		}
	}
	
	public void renderBackground()
	{
		batcher.enableBlending();
		batcher.begin();
		deltaTime +=Gdx.graphics.getDeltaTime();
		// The background follows the camera, but the grass sits at world y 0 to 100, so it is seen
		// only near the start.
		batcher.draw(assets.background, cam.position.x - FRUSTUM_WIDTH/2, cam.position.y - FRUSTUM_HEIGHT/2, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		batcher.draw(assets.grass, 0, 0, FRUSTUM_WIDTH, 100);
		batcher.end();
	}
	/**
	 * Platforms, then Bob, then items, so each later layer draws on top; the pause icon is left
	 * out on game over.
	 */
	public void renderObjects()
	{
		batcher.enableBlending();
		batcher.begin();
		renderPlatforms();
		renderBob();
		renderItems();
		if(world.state != Update.WORLD_STATE_GAME_OVER)
		batcher.draw(assets.pause, cam.position.x - FRUSTUM_WIDTH/2 + 320, cam.position.y - FRUSTUM_HEIGHT/2 + 580, 50, 50);
		batcher.end();
	}

	

	public void renderLoseScreen()
	{
		// slide the billboard up, then bounce the labels in
		if(loseOffset<380)
		{ loseOffset+=9;
		// While the billboard slides, the labels are held at HX = -200 and PlayX = 400. Once it
		// stops, tween type 3 moves both to 20 over one second with an elastic ease.
		particle.setHX(-200);
		particle.setPlayX(400);
		isTween = true;
		}
		else if(isTween)
		{
			Tween.to(particle, 3, 1f).target(20,20).ease(Elastic.INOUT).start(tManager);
			isTween =false;
		}
		// At the final offset of 387 the billboard spans cam.y - 333 to cam.y + 217.
		batcher.draw(assets.billBoard, cam.position.x - FRUSTUM_WIDTH/2, cam.position.y - 720 + loseOffset, FRUSTUM_WIDTH, 550);
		batcher.draw(assets.yourScore, cam.position.x - FRUSTUM_WIDTH/2 + particle.getHX(), cam.position.y - 720 + loseOffset + 470, 200, 35);
		batcher.draw(assets.highScore, particle.getHX() + (cam.position.x - FRUSTUM_WIDTH/2), 350 + (cam.position.y - 720 + loseOffset), 200, 35);
		batcher.draw(assets.name, cam.position.x - FRUSTUM_WIDTH/2 + particle.getHX(), cam.position.y - 720 + loseOffset + 230, 100, 35);
		batcher.draw(assets.grass, cam.position.x - FRUSTUM_WIDTH/2, cam.position.y - FRUSTUM_HEIGHT/2, FRUSTUM_WIDTH, 100);
		
		batcher.draw(assets.retry, cam.position.x - FRUSTUM_WIDTH/2 + 160, cam.position.y - 720 + loseOffset + 105, 80, 40);
		batcher.draw(assets.back, cam.position.x - FRUSTUM_WIDTH/2 + 160, cam.position.y - 720 + loseOffset + 50, 80, 30);
		String score = String.valueOf(PELTALOR_FINAL.SCORE);
		int number = score.length();
		
		for (int i = 0; i < number; i++) {
			// Each decimal character becomes an index; for example, score 123 draws scoreNo[1],
			// scoreNo[2] and scoreNo[3], each 30 units apart.
			int a=  score.charAt(i)-'0';
			batcher.draw(assets.scoreNo[a], cam.position.x - FRUSTUM_WIDTH/2 + particle.getPlayX() + 180 + 30*i, cam.position.y - FRUSTUM_HEIGHT/2 + loseOffset + 10, 30, 30);
			
		}
		
		String hgScore = String.valueOf(GameSettings.getHighScore(0));
		int highScrNmbr = hgScore.length();
		for(int i =0;i<highScrNmbr;i++)
		{
			int a = hgScore.charAt(i)-'0';
			batcher.draw(assets.highScNo[a], cam.position.x - FRUSTUM_WIDTH/2 + particle.getPlayX() + 180 + 30*i, cam.position.y - FRUSTUM_HEIGHT/2 + loseOffset -100, 30, 30);
		}
		String nameScr = GameSettings.getScoreName(0);
		int nameScrNmbr = nameScr.length();
		for(int i=0;i<nameScrNmbr;i++)
		{
			// Letters map from 'a' to index 0.
			int a = nameScr.charAt(i) - 'a';
			batcher.draw(assets.nameChar[a], 30*i + particle.getPlayX() + 180, cam.position.y - FRUSTUM_HEIGHT/2 + loseOffset -190, 30, 30);
			
		}
	}
	
	

	private void renderBob() {
		TextureAtlas.AtlasRegion keyFrame = null;
		// Any other state leaves keyFrame null.
		switch (world.bob.state) {
		case Bob.BOB_STATE_JUMP:
			keyFrame = assets.defaultChar[0];
			break;
		case Bob.BOB_STATE_FALL:
			keyFrame = assets.defaultChar[1];
			break;
		case Bob.BOB_STATE_GAMEOVER: 
			keyFrame = assets.defaultChar[3];
			break;
		}
		batcher.draw(keyFrame, world.bob.position.x, world.bob.position.y, Bob.BOB_WIDTH, Bob.BOB_HEIGHT);
	}

	private void renderPlatforms() {
		int len = world.platforms.size();
		for (int i = 0; i < len; i++) {
			TextureAtlas.AtlasRegion keyFrame = null;
			Platform platform = world.platforms.get(i);
			
			switch(platform.type)
			{
			case PELTALOR_FINAL.P_TYPE_STATIC:
				 keyFrame = assets.staticPltfrm;
				break;
			case PELTALOR_FINAL.P_TYPE_MOVING:
				keyFrame = assets.movablePltfrm;
				break;
			case PELTALOR_FINAL.P_TYPE_BROKEN:
				keyFrame = assets.brokenPltfrm;
				break;
			case PELTALOR_FINAL.P_TYPE_BOOST:
				keyFrame = assets.boost;
			}
			// A pressed state swaps the frame only for boost and static platforms.
			if(platform.pressed)
			{
			 if(platform.type == PELTALOR_FINAL.P_TYPE_BOOST)
			  keyFrame = assets.boostPressed;
			 if(platform.type == PELTALOR_FINAL.P_TYPE_STATIC)
				 keyFrame = assets.staticPrsdPltfrm;
			}
			// A broken platform draws both halves at its own position in place of keyFrame.
			if(platform.broken)
			{
				batcher.draw(assets.brokenLeft, platform.position.x, platform.position.y, PELTALOR_FINAL.PLATFORM_WIDTH, PELTALOR_FINAL.PLATFORM_HEIGHT);
				batcher.draw(assets.brokenRight, platform.position.x, platform.position.y, PELTALOR_FINAL.PLATFORM_WIDTH, PELTALOR_FINAL.PLATFORM_HEIGHT);
						
			}
			else {
			
			batcher.draw(keyFrame, platform.position.x, platform.position.y, PELTALOR_FINAL.PLATFORM_WIDTH,
					PELTALOR_FINAL.PLATFORM_HEIGHT);
			}
		}
	}
	
	private void renderItems() {
		int len = world.hurdles.size();
		for (int i = 0; i < len; i++) {
			Hurdle hurdle = world.hurdles.get(i);
			batcher.draw(assets.hurdle, hurdle.position.x - 0.5f,
					hurdle.position.y - 0.5f, hurdle.hurdleWidth,
					hurdle.hurdleHeight);
		}
		len = world.coins.size();
		for(int i=0;i<len;i++)
		{
			Coin coin = world.coins.get(i);
			// Each coin's animation time advances only on frames where it is drawn. Types 1 to 4
			// pick the sprite and size, and any other type draws nothing.
			coin.stateTime+= Gdx.graphics.getDeltaTime();
			switch(coin.type)
				{
			case 1:
				batcher.draw(assets.coinAnim.getKeyFrame(coin.stateTime), coin.position.x - 0.5f,
					coin.position.y - 0.5f, 30,
					30);
				break;
			case 2:
				batcher.draw(assets.angelPower, coin.position.x - 0.5f,
						coin.position.y - 0.5f, 100,
						100);
				break;
			case 3:
				// While isJET is set, the jet item shows its animation, shifted and taller,
				// instead of the still icon.
				if(!PELTALOR_FINAL.isJET)
				batcher.draw(assets.jetPower, coin.position.x - 0.5f,
						coin.position.y - 0.5f, 100,
						55);
				else
					batcher.draw(assets.jetAnim.getKeyFrame(coin.stateTime), coin.position.x - 5,
							coin.position.y - 15, 100,
							80);
				break;
			case 4:
				batcher.draw(assets.heart, coin.position.x,
						coin.position.y, 50,50);
				break;
				}
				
			
		}
		// leapfrog the two side-wall segments above the camera
		if(cam.position.y>leftP_Y[0]+FRUSTUM_HEIGHT+FRUSTUM_HEIGHT/2)
		{
			leftP_Y[0] += FRUSTUM_HEIGHT*2;
		}
		else if(cam.position.y>leftP_Y[1]+FRUSTUM_HEIGHT+FRUSTUM_HEIGHT/2)
		{
			leftP_Y[1] += FRUSTUM_HEIGHT*2;
		}
		if(world.state != Update.WORLD_STATE_GAME_OVER)
		{
			batcher.draw(assets.leftP[0], cam.position.x-FRUSTUM_WIDTH/2, leftP_Y[0], 35,FRUSTUM_HEIGHT );
			batcher.draw(assets.leftP[1], cam.position.x-FRUSTUM_WIDTH/2, leftP_Y[1], 35,FRUSTUM_HEIGHT );
			batcher.draw(assets.rightP[0], cam.position.x-FRUSTUM_WIDTH/2+365, leftP_Y[0], 35,FRUSTUM_HEIGHT );
			batcher.draw(assets.rightP[1], cam.position.x-FRUSTUM_WIDTH/2+365, leftP_Y[1], 35,FRUSTUM_HEIGHT );
		
			// Heads-up display: the coin count goes at 550 and the score at 600 above the camera's
			// bottom edge, both with 30-unit digits.
			String digits = String.valueOf(PELTALOR_FINAL.COIN);
			int number = digits.length();
            
			for (int i = 0; i < number; i++) {
			int a=  digits.charAt(i)-'0';
			
			batcher.draw(assets.scoreNo[a], cam.position.x - FRUSTUM_WIDTH/2 + 10 + 30*i, cam.position.y - FRUSTUM_HEIGHT/2 + 550, 30, 30);
			 
		}
			 digits = String.valueOf(PELTALOR_FINAL.SCORE);
			 number = digits.length();
            
			for (int i = 0; i < number; i++) {
			int a=  digits.charAt(i)-'0';
			
			batcher.draw(assets.highScNo[a], cam.position.x - FRUSTUM_WIDTH/2 + 10 + 30*i, cam.position.y - FRUSTUM_HEIGHT/2 + 600, 30, 30);
			 
		}
		}
	}
	
	public void pauseScreen()
	{
		// Clears the screen itself, then draws the background under the menu.
		Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
		cam.update();
		
		if(up <380)
		{
			up+=15;
			particle.setHX(-300);
			particle.setPlayX(425);
			isTweenPause = true;
		}
		else if(isTweenPause)
		{
			// Once the slide ends, tween type 3 moves the resume and main-menu offsets to 75 over
			// 0.8 seconds.
			Tween.to(particle, 3, 0.8f).target(75,75).ease(Elastic.INOUT).start(tManager);
			isTweenPause = false;
		}
		
		batcher.setProjectionMatrix(cam.combined);
		batcher.enableBlending();
		batcher.begin();
		batcher.draw(assets.background, cam.position.x - FRUSTUM_WIDTH/2, cam.position.y - FRUSTUM_HEIGHT/2, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		batcher.draw(assets.billBoard, cam.position.x - FRUSTUM_WIDTH/2, cam.position.y - 720 + up, FRUSTUM_WIDTH, 550);
		batcher.draw(assets.resume, cam.position.x - FRUSTUM_WIDTH/2 + particle.getHX(), cam.position.y - FRUSTUM_HEIGHT/2 + 400, 250, 50);
		batcher.draw(assets.mainMenu, cam.position.x - FRUSTUM_WIDTH/2 + particle.getPlayX()-25, cam.position.y - FRUSTUM_HEIGHT/2 + 275, 300, 50);
		batcher.draw(assets.grass, cam.position.x - FRUSTUM_WIDTH/2, cam.position.y - FRUSTUM_HEIGHT/2, FRUSTUM_WIDTH, 100);
		// The music icon reflects the stored sound setting.
		if(GameSettings.getSoundStatus())
		batcher.draw(assets.musicOn, cam.position.x - FRUSTUM_WIDTH/2 + 30, cam.position.y - FRUSTUM_HEIGHT/2 + 570 , 50, 50);
		else
			batcher.draw(assets.musicOff, cam.position.x - FRUSTUM_WIDTH/2 + 30, cam.position.y - FRUSTUM_HEIGHT/2 + 570 , 50, 50);
		
		batcher.end();
	}
	
	public void helpScreen()
	{
		cam.update(); 
		batcher.setProjectionMatrix(cam.combined);
		batcher.enableBlending();
		deltaTime +=Gdx.graphics.getDeltaTime();
		
		{
		// count elapsed seconds to step through the help hints
		if(System.currentTimeMillis() - time > 1000)
		{
			count++;
			time = System.currentTimeMillis();
		}
		batcher.begin();
		// Hints show only while the help flag is set: tilt for seconds 0 to 3, score help for 5 to
		// 6 and coin help for 8 to 9. Counts 4, 7 and 10 show nothing, and past 10 setHelpStatus
		// is called on every frame the flag is still set.
		if(GameSettings.getHelpStatus())
		{
			
			if(count<4)
				batcher.draw(assets.tiltAnim.getKeyFrame(deltaTime), cam.position.x - FRUSTUM_WIDTH/2 + 100, cam.position.y - FRUSTUM_HEIGHT/2 + 100, 200, 150);
				
			if(count>4 && count<7)
			{
				batcher.draw(assets.scoreHelp,cam.position.x - FRUSTUM_WIDTH/2 + 70, cam.position.y - FRUSTUM_HEIGHT/2 + 550, 200, 60);
				
			}
			if(count >7 && count<10)
			{
				batcher.draw(assets.coinHelp,cam.position.x - FRUSTUM_WIDTH/2 + 50, cam.position.y - FRUSTUM_HEIGHT/2 + 500, 200, 80);
			}
			if(count>10)
			{
				GameSettings.setHelpStatus();
			}
		}
		
		batcher.end();
		}
}
}
