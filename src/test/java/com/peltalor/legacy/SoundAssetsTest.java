/*
 * Tests the track choice of SoundAssets.playSound, which Game.render calls each frame. It sets
 * GAME_STATE and Level_N0 directly and steps one frame per case, with mocked tracks recording play
 * and stop.
 */
package com.peltalor.legacy;

import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.After;
import org.junit.Test;

import com.peltalor.base.GameHarness;
import com.peltalor.settings.GameSettings;

public class SoundAssetsTest {
    GameHarness harness = new GameHarness(true);

    @After
    public void close() {
        harness.close();
    }

    @Test
    public void eachLevelPlaysItsTrackTheMenusTheirsAndNoneOnceSoundIsOff() {
        harness.mockMusic();
        PELTALOR_FINAL.GAME_STATE = PELTALOR_FINAL.GAMEPLAY_SCREEN;
        PELTALOR_FINAL.Level_N0 = PELTALOR_FINAL.LEVEL_TWO;
        harness.frames(1);
        verify(SoundAssets.gameMusic1).play();
        PELTALOR_FINAL.Level_N0 = PELTALOR_FINAL.LEVEL_THREE;
        harness.frames(1);
        verify(SoundAssets.gameMusic3).play();
        verify(SoundAssets.gameMusic2, never()).play();
        verify(SoundAssets.bgMusic, never()).play();

        PELTALOR_FINAL.GAME_STATE = PELTALOR_FINAL.UPGRADE_SCREEN;
        harness.frames(1);
        verify(SoundAssets.bgMusic).play();
        verify(SoundAssets.gameMusic3).stop();

        // setSound flips the saved sound setting, here to off, and Game.render copies it into
        // isSoundOn on the next frame.
        GameSettings.setSound();
        // Clearing the earlier play call keeps the never() check to this frame alone.
        clearInvocations(SoundAssets.bgMusic);
        harness.frames(1);
        verify(SoundAssets.bgMusic, never()).play();
        verify(SoundAssets.bgMusic, atLeastOnce()).stop();
    }
}
