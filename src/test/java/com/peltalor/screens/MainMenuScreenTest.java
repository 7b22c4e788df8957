/*
 * Checks the main menu's settings bar and the leaderboard round trip. The settings bar slides open
 * and closed, toggles the music stored in GameSettings and asks the launcher for the volume panel.
 * The leaderboard test goes to the high score screen and back with BACK. It then checks the order
 * of the banner and interstitial calls on the mocked launcher.
 */
package com.peltalor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.verify;

import org.junit.After;
import org.junit.Test;
import org.mockito.InOrder;

import com.badlogic.gdx.Input.Keys;
import com.peltalor.base.GameHarness;
import com.peltalor.legacy.PELTALOR_FINAL;
import com.peltalor.legacy.SoundAssets;
import com.peltalor.settings.GameSettings;

public class MainMenuScreenTest {
    GameHarness harness = new GameHarness(true);

    @After
    public void close() {
        harness.close();
    }

    @Test
    public void settingsBarOpensTogglesTheMusicOpensTheVolumePanelAndCloses() {
        harness.menu();
        harness.mockMusic();
        MainMenuScreen menu = (MainMenuScreen) harness.screen();
        harness.tap(35, 45);
        harness.frames(60);
        // A slide of 0 after 60 frames means the bar is fully open; the 0 delta compares the float
        // exactly.
        assertEquals(0, menu.setSlide, 0);

        // The stop call is verified only after one frame, but the play call right after the second
        // tap, with no frame.
        harness.tap(34, 162);
        harness.frames(1);
        assertFalse(GameSettings.getSoundStatus());
        verify(SoundAssets.bgMusic, atLeastOnce()).stop();
        harness.tap(34, 162);
        assertTrue(GameSettings.getSoundStatus());
        verify(SoundAssets.bgMusic, atLeastOnce()).play();

        // This button calls the launcher's dialog, which opens the volume panel.
        harness.tap(34, 102);
        verify(harness.launcher).dialog();

        harness.tap(35, 45);
        harness.frames(90);
        // After 90 frames the bar is back at -250, the closed position.
        assertEquals(-250, menu.setSlide, 0);
    }

    @Test
    public void leaderboardShowsTheBannerAndBackReturnsToTheMenu() {
        harness.menu();
        harness.tap(200, 135);
        assertTrue(harness.screen() instanceof HighScoreScreen);
        // The leaderboard screen is loaded first so that BACK reaches it.
        harness.load();
        harness.press(Keys.BACK, 1);
        assertTrue(harness.screen() instanceof MainMenuScreen);
        assertEquals(PELTALOR_FINAL.MAIN_MENU, PELTALOR_FINAL.GAME_STATE);

        // InOrder allows other calls in between: banner hidden, interstitial, banner shown for the
        // leaderboard, hidden again on return.
        InOrder ads = inOrder(harness.launcher);
        ads.verify(harness.launcher).showAds(false);
        ads.verify(harness.launcher).showOrLoadInterstital();
        ads.verify(harness.launcher).showAds(true);
        ads.verify(harness.launcher).showAds(false);
    }
}
