/*
 * Drives the game through GameHarness taps, drags and frame steps to check the levels screen. One
 * test checks that playing opens the first level with its music and an interstitial call. The
 * other scrolls the list to its stop at -490 and then buys locked levels with coins. It checks the
 * coin balance and level count after each purchase. Coin amounts go through
 * GameSettings.setTotalCoins, which adds a delta rather than setting a value.
 */
package com.peltalor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.After;
import org.junit.Test;

import com.peltalor.base.GameHarness;
import com.peltalor.legacy.PELTALOR_FINAL;
import com.peltalor.legacy.SoundAssets;
import com.peltalor.settings.GameSettings;

public class LevelsScreenTest {
    GameHarness harness = new GameHarness(true);

    @After
    public void close() {
        harness.close();
    }

    @Test
    public void playOpensTheLevelsAndLevelOneStartsWithItsTrack() throws InterruptedException {
        // The music is mocked before playing so that the play and stop calls on SoundAssets can be
        // verified below.
        harness.mockMusic();
        harness.playLevelOne();
        verify(harness.launcher).showOrLoadInterstital();
        assertTrue(harness.screen() instanceof GameScreen);
        assertEquals(PELTALOR_FINAL.LEVEL_ONE, PELTALOR_FINAL.Level_N0);
        // The track switch is only checked after one frame has run.
        harness.frames(1);
        verify(SoundAssets.gameMusic2, atLeastOnce()).play();
        verify(SoundAssets.bgMusic, atLeastOnce()).stop();
    }

    /** Opens the levels, then drags up until the view stops, showing the locked levels. */
    LevelsScreen scrolledLevels() {
        harness.menu();
        harness.tap(205, 235);
        harness.load();
        LevelsScreen levels = (LevelsScreen) harness.screen();
        // This is a 100-pixel drag from y 300 to y 400 with one frame between the two touches; the
        // 60 frames after it let the view settle.
        harness.touch(200, 300, true);
        harness.frames(1);
        harness.touch(200, 400, false);
        harness.frames(60);
        // The input is stubbed to report no touch, so later frames do not read a finger still held
        // on the screen.
        when(harness.input.isTouched()).thenReturn(false);
        assertEquals(-490, levels.posY);
        return levels;
    }

    @Test
    public void levelsAreBoughtWithEnoughCoinsOnlyAndOnce() throws InterruptedException {
        LevelsScreen levels = scrolledLevels();
        // y -100 is where level 2's tile sits once the list is scrolled to -490.
        harness.pressAndRelease(200, -100);
        assertTrue("level 2 is locked", harness.screen() == levels);
        // the screen keeps comparing the last press and release: move them off the level
        harness.pressAndRelease(20, -100);

        // The balance is raised by 999 and the tap is refused. One more coin makes the next tap
        // succeed and leaves 0, so the level costs the whole balance at that point.
        GameSettings.setTotalCoins(999);
        harness.tap(225, -375);
        assertEquals(1, GameSettings.getLevelNo());
        GameSettings.setTotalCoins(1);
        harness.tap(225, -375);
        assertEquals(2, GameSettings.getLevelNo());
        assertEquals(0, GameSettings.getTotalCoins());

        GameSettings.setTotalCoins(10000);
        harness.tap(225, -375);
        assertEquals("an owned level is not sold again", 10000, GameSettings.getTotalCoins());
        // y -875 buys level 3: the 10000 coins added above go to 0.
        harness.tap(225, -875);
        assertEquals(3, GameSettings.getLevelNo());
        assertEquals(0, GameSettings.getTotalCoins());

        harness.pressAndRelease(200, -100);
        assertTrue(harness.screen() instanceof GameScreen);
        assertEquals(PELTALOR_FINAL.LEVEL_TWO, PELTALOR_FINAL.Level_N0);
    }
}
