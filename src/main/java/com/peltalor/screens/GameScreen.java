/*
 * Runs one play session. render shows a loading card until the asset manager finishes, initialises
 * game assets once, then calls update and draw each frame. update clamps delta, moves the static
 * state from ready to running on a tap, and feeds tilt or arrow-key input into the Update world.
 * When the world reports game over, the score is scaled and, after a few seconds, a high-score
 * name is requested. processCheckBounds turns touches into pause, continue, menu, retry and back
 * actions, most of which reset the shared PELTALOR_FINAL counters and swap in a new screen.
 */
package com.peltalor.screens;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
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

/**
 * Play screen: one static state drives ready, running and game over, while the world's
 * WORLD_STATE_GAME_OVER marks the run as lost.
 */
public class GameScreen extends Screen {

    static final int GAME_READY = 0;
    static final int GAME_RUNNING = 1;
    static final int GAME_PAUSED = 2;
    static final int GAME_LEVEL_END = 3;
    static final int GAME_OVER = 4;
    /**
     * Static, so every GameScreen instance shares it; the constructor resets it to GAME_READY, and
     * the continue and retry branches set it again before building the next screen.
     */
    static int state;

    /**
     * Lets scoreName run at most once for this screen instance.
     */
    boolean isDialogue=true;
    /**
     * Whole seconds spent in game over, ticked by update against counterTime.
     */
    int counter=0;

    Vector3 touchPoint;
    OrthographicCamera camera ;
    SpriteBatch batcher;
    Assets assets;
    PeltalorAndro peltalorAndro;
    TweenManager tManager;
    Particle particle;
    /**
     * counterTime is the wall-clock mark for that one-second tick; touchFrame is the frame id of
     * the last handled touch, with -1 meaning none yet.
     */
    long counterTime, touchFrame = -1;

    Update update;
    WorldRenderer renderer;

    /**
     * Hit areas in camera world units for the pause menu (music, resume, quit) and the game-over
     * buttons (retry, back).
     */
    Rectangle musicBounds,resumeBounds,quitBounds,retryBounds,backBounds;
    int lastScore;
    String scoreString;
    MainMenuScreen mainMenu;


    /**
     * Centres the shared camera at (200, 320), matching the 400x640 backdrop drawn from position
     * minus (200, 320), which the fixed rectangles below rely on. Clearing isGameAssetsInit makes
     * render rerun initGameAssets, and a fresh Update world and WorldRenderer are built.
     */
    public GameScreen(Game game, SpriteBatch batcher, OrthographicCamera camera, Assets assets,
 TweenManager tManager, Particle particle)

    {
        super(game);
        state = GAME_READY;
        this.camera = camera;
    	camera.position.set(200f, 320f,0);
        touchPoint = new Vector3();
        this.batcher = batcher;
        this.assets = assets;
        this.peltalorAndro=game.peltalorAndro;
        this.tManager = tManager;
        this.particle=particle;
        counterTime= System.currentTimeMillis();
        assets.update();
        assets.isGameAssetsInit=false;
        update= new Update(camera);
        renderer= new WorldRenderer(batcher, update,assets, tManager, particle);
        musicBounds= new Rectangle(30,570,50,50);
        resumeBounds= new Rectangle(75,400, 250,50);
        quitBounds= new Rectangle(50,275,300,50);
        retryBounds=new Rectangle(160,85,80,40);
        backBounds=new Rectangle(160,30,80,30);
        PELTALOR_FINAL.isPlaying =true;
    }

    @Override
    public void update(float delta) {

        camera.update();
        batcher.setProjectionMatrix(camera.combined);

        // A stalled frame of, say, 0.25 s advances the world by only 0.1 s.
        if(delta > .1f) {
            delta = .1f;
        }

        switch (state)
        {
            case GAME_READY:
            updateReady();
            break;
            case GAME_RUNNING:
            updateRunning(delta);
            break;
        }

        // Runs after updateRunning, so a game over found this frame is already visible to the
        // button checks.
        processCheckBounds();
        if (update.state == Update.WORLD_STATE_GAME_OVER) {
            state = GAME_OVER;
            // counter rises at most once per frame, and only after more than 1000 ms. counter>3
            // therefore needs four ticks, a little over four seconds after counterTime was reset
            // in updateRunning.
            if (System.currentTimeMillis()-counterTime >1000) {
                counter++;
                counterTime = System.currentTimeMillis();
            }
            if (counter>3) {
                // Index 4 is the last row the leaderboard shows, so beating it qualifies the run;
                // isDialogue stops the prompt from repeating on later frames.
                if (PELTALOR_FINAL.SCORE > GameSettings.getHighScore(4)&&isDialogue)
                {
                    peltalorAndro.scoreName();
                    isDialogue=false;
                }

            }

        }
    }


    /**
     * Handles at most one touch per frame. It unprojects the touch into camera space, then tests
     * buttons in order: pause, continue, pause-menu items, game-over buttons. Earlier branches can
     * change isPause or the world state, and the later checks read those changes in the same call.
     */
    private void processCheckBounds() {
    	 // update and render both come here each frame; a touch is handled on the first.
    	 if(Gdx.input.justTouched() && touchFrame != Gdx.graphics.getFrameId()) {
             touchFrame = Gdx.graphics.getFrameId();
             camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
             if(update.state != Update.WORLD_STATE_GAME_OVER &&renderer.pauseRect.contains(touchPoint.x, touchPoint.y))
             {
            	PELTALOR_FINAL.isPause= true;
                 SoundAssets.playClick();
                 // Returning here keeps the tap that opens the pause menu from also being tested
                 // against that menu.
                 return;
             }

             if(renderer.saveMeRect.contains(touchPoint.x, touchPoint.y))
             {
           	  
           	  // continuing costs 2^LIVES lives and undoes the score multiplier applied at game over
           	  if(GameSettings.getTotalLives()>= Math.pow(2, PELTALOR_FINAL.LIVES)){
           		  
                update.state = Update.WORLD_STATE_RUNNING;
                GameScreen.state = GAME_READY;

                game.setScreen(new GameScreen(game,batcher,camera,assets,tManager,particle));
                // The new screen keeps PELTALOR_FINAL's score and lives. With a multiplier count
                // of 2, game over multiplied SCORE by 1.69, turning 100 into 169; this division
                // brings it back to about 100.
                PELTALOR_FINAL.SCORE/=Math.pow(1.3, GameSettings.getTotalMulti());
                GameSettings.setTotalLives(-(int) Math.pow(2, PELTALOR_FINAL.LIVES));
        		
        		PELTALOR_FINAL.LIVES+=1;
             }
           }
             if(PELTALOR_FINAL.isPause)
            	 {
            	 
            	 // Besides clearing isPause, resume zeroes renderer.up and clears
            	 // renderer.isTweenPause.
            	 if(resumeBounds.contains(touchPoint.x,touchPoint.y))
            	 {
            		 PELTALOR_FINAL.isPause=false;
            		 renderer.up=0;
            		 renderer.isTweenPause=false;
                     SoundAssets.playClick();
            		 
            	 }
            	 
            	 if(musicBounds.contains(touchPoint.x,touchPoint.y))
            	 {
                     GameSettings.setSound();
                     SoundAssets.playClick();
                 }
            	 // Quit zeroes the run counters and empties the world lists before going to the
            	 // main menu, so no score or lives carry into the next game.
            	 if(quitBounds.contains(touchPoint.x, touchPoint.y))
            	 {
            		 PELTALOR_FINAL.COIN =0;
            		 PELTALOR_FINAL.SCORE =0;
                     PELTALOR_FINAL.remPlate =0;
                     PELTALOR_FINAL.LIVES=0;
                     PELTALOR_FINAL.livesNo =0;
                     removeItems();
                     SoundAssets.playClick();
            		 PELTALOR_FINAL.isPause=false;
            		 renderer.isTweenPause=false;
                     PELTALOR_FINAL.GAME_STATE = PELTALOR_FINAL.MAIN_MENU;
                     
            		 game.setScreen(new MainMenuScreen(game, batcher, camera, assets,tManager,particle));
            		 game.peltalorAndro.showOrLoadInterstital();
            		 
            	 }
            	 
            	 
            	 }
             // On every touch during game over, this block clears any pause and empties the world
             // lists. Retry and back then zero the same counters and differ only in destination: a
             // fresh GameScreen with the world set to running, or LevelsScreen.
             if(update.state == Update.WORLD_STATE_GAME_OVER)
             {
            	 if(PELTALOR_FINAL.isPause )
                     PELTALOR_FINAL.isPause=false;

                 removeItems();
                 game.peltalorAndro.showOrLoadInterstital();
                 if(retryBounds.contains(touchPoint.x, touchPoint.y))
                 {
                	 PELTALOR_FINAL.COIN =0;
                	 PELTALOR_FINAL.SCORE =0;
         			PELTALOR_FINAL.remPlate=0;
         			PELTALOR_FINAL.LIVES=0;
                	 PELTALOR_FINAL.livesNo =0;
                	 SoundAssets.playClick();
                     update.state = Update.WORLD_STATE_RUNNING;
                     GameScreen.state = GAME_READY;
                     game.setScreen(new GameScreen(game,batcher,camera,assets,tManager,particle));
                 }
                 if(backBounds.contains(touchPoint.x, touchPoint.y))
                 {
                	 PELTALOR_FINAL.COIN =0;
                	 PELTALOR_FINAL.SCORE =0;
         			 PELTALOR_FINAL.remPlate=0;
         			 PELTALOR_FINAL.LIVES=0;
                 	 PELTALOR_FINAL.livesNo =0;
                 	 PELTALOR_FINAL.GAME_STATE = PELTALOR_FINAL.LEVEL_SCREEN;
                 	 SoundAssets.playClick();
                	 game.setScreen(new LevelsScreen(game,batcher,camera,assets,tManager,particle,peltalorAndro));
                 }

             }
	
    	 }
		
		
	}

    /**
     * Calling removeAll with each list itself clears it in place, so Update keeps the same list
     * objects.
     */
    private void removeItems() {
        update.platforms.removeAll(update.platforms);
        update.coins.removeAll(update.coins);
        update.hurdles.removeAll(update.hurdles);
    }

    private void updateReady() {
        // The same tap is also seen by processCheckBounds later in update.
        if(Gdx.input.justTouched()) {
        	
            state = GAME_RUNNING;
           
           
        }
		
	}

	/**
	 * Skipped while paused, which freezes the world. Touch platforms steer with accelerometer X.
	 * Elsewhere LEFT gives +10 and RIGHT gives -10, and RIGHT wins when both are held because it
	 * is checked second.
	 */
	private void updateRunning(float delta) {

        if(!PELTALOR_FINAL.isPause) {
        	
            ApplicationType appType = Gdx.app.getType();
            float accel = 0;
            if (appType == ApplicationType.Android || appType == ApplicationType.iOS) {
                accel = Gdx.input.getAccelerometerX();
            } else {
                if(Gdx.input.isKeyPressed(Keys.LEFT))
                    accel = 10f;
                if(Gdx.input.isKeyPressed(Keys.RIGHT))
                    accel = -10f;
            }
            update.update(delta, accel);
            if (update.state == Update.WORLD_STATE_GAME_OVER) {
                state = GAME_OVER;
                // Runs only on the frame the world turns to game over. For example, 3 multipliers
                // scale the score by 1.3^3, about 2.2. Resetting counterTime makes the name-prompt
                // delay count from here.
                PELTALOR_FINAL.SCORE *= Math.pow(1.3, GameSettings.getTotalMulti());
                counterTime = System.currentTimeMillis();
            }
    }
    }

    /**
     * Clears the screen and picks the pause screen or the normal render; a paused game that is
     * already over still renders normally. The tap-to-play image is drawn on top only while
     * waiting and unpaused.
     */
    public void draw(float delta) {

        GL20 gl = Gdx.graphics.getGL20();
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        camera.update();
        batcher.setProjectionMatrix(camera.combined);

        batcher.enableBlending();


        if(PELTALOR_FINAL.isPause &&update.state != Update.WORLD_STATE_GAME_OVER ) {
            renderer.pauseScreen();
        }
        else if(update.state == Update.WORLD_STATE_GAME_OVER ) {
            renderer.render();
        }
        else
    	renderer.render();


        batcher.begin();
        if(state == GAME_READY &&!PELTALOR_FINAL.isPause) {
            batcher.draw(assets.tapPlay, 125f, 300f, 150,40);
        }
        
      
        batcher.end();
    }

    /**
     * Draws a loading card with three dots until the asset manager reports done, then runs update
     * and draw, with the help overlay only while running. The trailing processCheckBounds catches
     * touches while loading; after update has already handled this frame, touchFrame makes it do
     * nothing.
     */
    @Override
    public void render(float delta) {
       camera.update();
        batcher.begin();

        if (!assets.manager.update()) {
            batcher.draw(assets.loadBAck, camera.position.x-200, camera.position.y-320, 400, 640);
            batcher.draw(assets.loadingTxt, (camera.position.x-200)+100, (camera.position.y-320)+150, 140,40);
            batcher.draw(assets.dot, (camera.position.x-200)+245, (camera.position.y-320)+150,15,15);
            batcher.draw(assets.dot, (camera.position.x-200)+245+20, (camera.position.y-320)+150,15,15);
            batcher.draw(assets.dot, (camera.position.x-200)+245+40, (camera.position.y-320)+150,15,15);
        }
        batcher.end();

        if(assets.manager.update()) {
            if(!assets.isGameAssetsInit())
                assets.initGameAssets();

            update(delta);
            draw(delta);

            if(state == GAME_RUNNING) {
                renderer.helpScreen();

            }
        }
        processCheckBounds();
        // The back key only opens the pause menu; nothing here leaves the screen because of it.
        if(Gdx.input.isKeyPressed(Keys.BACK))
            PELTALOR_FINAL.isPause = true;

    }

    @Override
    public void dispose() {
        // Releases the Assets object passed in by the caller, which every screen built here also
        // receives, plus the renderer's font.
        assets.dispose();
        renderer.font.dispose();
    }
}
