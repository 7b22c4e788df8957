/*
 * Plays level one through the real screens on GameHarness, tapping world points and stepping
 * frames. It follows a run from start to end: start on a tap, steering, coins and score, the
 * first-run hints, pause with its sound and quit controls, save-me, the lose board's retry and
 * back, and the name prompt.
 */
package com.peltalor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.peltalor.base.GameHarness;
import com.peltalor.legacy.PELTALOR_FINAL;
import com.peltalor.platforms.Coin;
import com.peltalor.settings.GameSettings;

public class GameScreenTest {
    GameHarness harness = new GameHarness(true);

    @Before
    public void play() throws InterruptedException {
        // Each test opens on level one's play screen; the sleeps in pressAndRelease are why this
        // throws InterruptedException.
        harness.playLevelOne();
    }

    @After
    public void close() {
        harness.close();
    }

    GameScreen screen() {
        return (GameScreen) harness.screen();
    }

    /** Starts the run, drops Bob far below his best height, and waits for the save-me box. */
    GameScreen gameOver() {
        GameScreen game = screen();
        // The tap starts the run, and a best height of 2000 leaves Bob far below it, so within
        // sixty frames, one second, the world reaches state 2.
        harness.tap(200, 200);
        game.update.heightSoFar = 2000;
        harness.frames(60);
        assertEquals(2, game.update.state);
        return game;
    }

    @Test
    public void aRunStartsOnATapSteersWithTheArrowsAndCountsCoinsAndScore() {
        GameScreen game = screen();
        assertEquals(GameScreen.GAME_READY, GameScreen.state);
        harness.tap(200, 200);
        assertEquals(GameScreen.GAME_RUNNING, GameScreen.state);

        float x = game.update.bob.position.x;
        when(harness.input.isKeyPressed(Keys.RIGHT)).thenReturn(true);
        harness.frames(10);
        when(harness.input.isKeyPressed(Keys.RIGHT)).thenReturn(false);
        assertTrue(game.update.bob.position.x > x + 50);

        Vector2 bob = game.update.bob.position;
        Coin coin = new Coin(1, bob.x, bob.y);
        game.update.coins.add(coin);
        int coins = PELTALOR_FINAL.COIN;
        harness.frames(1);
        assertFalse(game.update.coins.contains(coin));
        assertTrue(PELTALOR_FINAL.COIN > coins);

        bob.y = 600;
        harness.frames(1);
        assertTrue(PELTALOR_FINAL.SCORE > 0);

        // the hints of the first runs end after their last one
        assertTrue(GameSettings.getHelpStatus());
        game.renderer.count = 11;
        harness.frames(1);
        assertFalse(GameSettings.getHelpStatus());
    }

    @Test
    public void pauseHoldsTheRunTogglesTheMusicResumesAndQuits() {
        GameScreen game = screen();
        harness.tap(200, 200);
        // (345, 605) is the pause button. While paused, ten frames leave Bob's height unchanged,
        // (55, 595) toggles the sound and (200, 425) resumes.
        harness.tap(345, 605);
        assertTrue(PELTALOR_FINAL.isPause);
        float y = game.update.bob.position.y;
        harness.frames(10);
        assertEquals(y, game.update.bob.position.y, 0);

        harness.tap(55, 595);
        assertFalse(GameSettings.getSoundStatus());
        harness.tap(55, 595);
        assertTrue(GameSettings.getSoundStatus());

        harness.tap(200, 425);
        assertFalse(PELTALOR_FINAL.isPause);
        harness.frames(10);
        assertTrue(y != game.update.bob.position.y);

        // A nonzero score shows that quitting from the pause box at (200, 300) resets SCORE as
        // well as the pause flag.
        PELTALOR_FINAL.SCORE = 100;
        harness.tap(345, 605);
        harness.tap(200, 300);
        assertTrue(harness.screen() instanceof MainMenuScreen);
        assertEquals(0, PELTALOR_FINAL.SCORE);
        assertFalse(PELTALOR_FINAL.isPause);
    }

    @Test
    public void gameOverOffersSaveMeThenTheLoseBoardWithRetryAndBack() {
        // The first save-me at (200, 300) restarts on a new screen, leaving 2 saved lives and 1 in
        // LIVES.
        GameScreen first = gameOver();
        harness.frames(60);
        harness.tap(200, 300);
        assertNotSame(first, harness.screen());
        assertEquals(2, GameSettings.getTotalLives());
        assertEquals(1, PELTALOR_FINAL.LIVES);

        GameScreen second = gameOver();
        // With counter at 3 the same tap opens the lose board instead and asks the launcher for an
        // interstitial; invocations are cleared first so that the call checked is this tap's.
        second.renderer.counter = 3;
        harness.frames(60);
        clearInvocations(harness.launcher);
        harness.tap(200, 300);
        assertSame("the save-me box has given way to the lose board", second, harness.screen());
        verify(harness.launcher).showOrLoadInterstital();
        // (200, 105) is retry, which restarts on a new screen with LIVES back to 0; further down,
        // (200, 45) goes back to the level list.
        harness.tap(200, 105);
        assertNotSame(second, harness.screen());
        assertEquals(0, PELTALOR_FINAL.LIVES);

        gameOver().renderer.counter = 3;
        harness.frames(60);
        harness.tap(200, 45);
        assertTrue(harness.screen() instanceof LevelsScreen);
        assertEquals(PELTALOR_FINAL.LEVEL_SCREEN, PELTALOR_FINAL.GAME_STATE);
    }

    @Test
    public void saveMeCostsTwoToTheLivesAndIsRefusedWithout() {
        // Two save-mes leave 2, then 0, saved lives. The third is refused and keeps the screen,
        // while LIVES has counted the two that went through.
        int[] livesLeft = { 2, 0 };
        for (int left : livesLeft) {
            gameOver();
            harness.frames(60);
            harness.tap(200, 300);
            assertEquals(left, GameSettings.getTotalLives());
        }
        GameScreen last = gameOver();
        harness.frames(60);
        harness.tap(200, 300);
        assertSame(last, harness.screen());
        assertEquals(2, PELTALOR_FINAL.LIVES);
    }

    @Test
    public void onlyAScoreAboveTheFifthBestAsksForAName() {
        for (int i = 0; i < 5; i++)
            GameSettings.setHighScore(1000, "ann");
        GameScreen game = gameOver();
        game.counter = 4;
        harness.frames(2);
        verify(harness.launcher, never()).scoreName();

        // 1001 beats the fifth best of 1000, so the next two frames call scoreName, which the
        // score of this run did not.
        PELTALOR_FINAL.SCORE = 1001;
        harness.frames(2);
        verify(harness.launcher).scoreName();
    }
}
