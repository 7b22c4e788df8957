/*
 * Sets up the shared drawing and asset objects and hands them to the first screen. create builds a
 * 400 by 640 orthographic camera, a sprite batch and the asset holders before calling
 * super.create(). getStartScreen builds the main menu from those same objects. dispose releases
 * the assets, clears their manager, and then disposes the batch and sounds.
 */
package com.peltalor.base;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.infinity.studio.peltalor.jump.PeltalorAndro;
import com.peltalor.legacy.Assets;
import com.peltalor.legacy.SoundAssets;
import com.peltalor.screens.MainMenuScreen;

public class PeltalorJump extends Game {
    SpriteBatch batcher;
    Assets assets;
    OrthographicCamera camera;
    SoundAssets soundAssets;
    PeltalorAndro peltalorAndro;
    MainMenuScreen mainMenu;


    public PeltalorJump(PeltalorAndro androidLauncher) {
        super(androidLauncher);
    }

    @Override
    public void create() {
        camera = new OrthographicCamera(400, 640);
        // Centring the camera at half its viewport makes the visible area run from x 0 to 400 and
        // y 0 to 640.
        camera.position.set(200, 320, 0);
        batcher = new SpriteBatch();
        assets = new Assets();
        soundAssets = new SoundAssets();
        super.create();
    }

    @Override
    public void dispose() {
        assets.dispose();
        assets.manager.clear();
        batcher.dispose();
        SoundAssets.dispose();
    }

    @Override
    public Screen getStartScreen() {
        // batcher, camera and assets are passed straight through, so create must already have
        // built them when this runs.
        mainMenu = new MainMenuScreen(this, batcher, camera, assets, manager, particle);
        return mainMenu;
    }

}
