package com.peltalor.base;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;

import org.mockito.ArgumentCaptor;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector3;
import com.infinity.studio.peltalor.jump.PeltalorAndro;
import com.peltalor.legacy.Assets;
import com.peltalor.legacy.PELTALOR_FINAL;
import com.peltalor.legacy.SoundAssets;

/**
 * Runs PeltalorJump on libGDX's headless backend, with a GL20 that compiles every shader, a
 * 400x640 display at 60 frames a second, counted, touches and keys through a mocked Gdx.input, and a
 * mocked launcher. Frames are driven from the test's thread.
 */
public class GameHarness {
    public final HeadlessApplication app;
    public final Input input = mock(Input.class);
    public final PeltalorAndro launcher = mock(PeltalorAndro.class);
    public final PeltalorJump game = new PeltalorJump(launcher);
    long frame;

    /** Starts the game; a fresh one first clears every saved setting. */
    public GameHarness(boolean fresh) {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = 1;
        config.preferencesDirectory = ".prefs/peltalor-test";
        app = new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Shaders compile and link, and declare no attributes or uniforms of their own.
        doAnswer(call -> {
            int name = call.getArgument(1);
            ((IntBuffer) call.getArgument(2)).put(0,
                    name == GL20.GL_ACTIVE_UNIFORMS || name == GL20.GL_ACTIVE_ATTRIBUTES ? 0 : 1);
            return null;
        }).when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(call -> {
            ((IntBuffer) call.getArgument(2)).put(0, 1);
            return null;
        }).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(400);
        when(graphics.getHeight()).thenReturn(640);
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        when(graphics.getFrameId()).thenAnswer(call -> frame);
        when(graphics.getGL20()).thenReturn(gl);
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.graphics = graphics;
        Gdx.input = input;
        if (fresh)
            app.getPreferences("PeltalorJump_V1.0").clear();
        PELTALOR_FINAL.GAME_STATE = PELTALOR_FINAL.MAIN_MENU;
        PELTALOR_FINAL.Level_N0 = PELTALOR_FINAL.LEVEL_ONE;
        PELTALOR_FINAL.SCORE = PELTALOR_FINAL.COIN = PELTALOR_FINAL.LIVES = PELTALOR_FINAL.livesNo = 0;
        PELTALOR_FINAL.remPlate = 0;
        PELTALOR_FINAL.isPause = PELTALOR_FINAL.isSoundSet = false;
        PELTALOR_FINAL.isJET = PELTALOR_FINAL.isANGEL = false;
        game.create();
    }

    public Screen screen() {
        return game.screen;
    }

    public Assets assets() {
        return game.assets;
    }

    /** Loads, then waits until the main menu's controls have come in. */
    public void menu() {
        load();
        frames(100);
    }

    /** From the main menu: Play, then level 1, which opens the play screen. */
    public void playLevelOne() throws InterruptedException {
        menu();
        tap(205, 235);
        load();
        pressAndRelease(200, 400);
        load();
    }

    /**
     * Presses and releases at world (x, y) through the input processor that the current screen
     * set, as the level screen reads a tap; it takes presses only after its first half second.
     */
    public void pressAndRelease(float x, float y) throws InterruptedException {
        Thread.sleep(600);
        touch(x, y, false);
        ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
        verify(input, atLeastOnce()).setInputProcessor(processor.capture());
        processor.getValue().touchDown(0, 0, 0, 0);
        processor.getValue().touchUp(0, 0, 0, 0);
        when(input.isTouched()).thenReturn(false);
        frames(1);
    }

    /** Puts mocked tracks in place of the game's music, each reporting that it plays. */
    public void mockMusic() {
        SoundAssets.bgMusic = playing();
        SoundAssets.gameMusic1 = playing();
        SoundAssets.gameMusic2 = playing();
        SoundAssets.gameMusic3 = playing();
    }

    static Music playing() {
        Music music = mock(Music.class);
        when(music.isPlaying()).thenReturn(true);
        return music;
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++, frame++)
            game.render();
    }

    /** Renders until the game atlas has loaded and the current screen has filled the assets. */
    public void load() {
        long end = System.currentTimeMillis() + 20000;
        do {
            frames(1);
        } while (!game.assets.isGameAssetsInit() && System.currentTimeMillis() < end);
    }

    /** Touches for one frame at the screen point showing world (x, y) through the camera. */
    public void tap(float x, float y) {
        touch(x, y, true);
        frames(1);
        when(input.justTouched()).thenReturn(false);
        when(input.isTouched()).thenReturn(false);
    }

    public void touch(float x, float y, boolean justTouched) {
        Vector3 screen = game.camera.project(new Vector3(x, y, 0));
        when(input.getX()).thenReturn((int) screen.x);
        when(input.getY()).thenReturn(639 - (int) screen.y);
        when(input.justTouched()).thenReturn(justTouched);
        when(input.isTouched()).thenReturn(true);
    }

    /** Presses a key and holds it for the given frames. */
    public void press(int key, int frames) {
        when(input.isKeyPressed(key)).thenReturn(true);
        when(input.isKeyJustPressed(key)).thenReturn(true);
        frames(1);
        when(input.isKeyJustPressed(key)).thenReturn(false);
        frames(frames - 1);
        when(input.isKeyPressed(key)).thenReturn(false);
    }

    public void close() {
        game.dispose();
        app.exit();
    }
}
