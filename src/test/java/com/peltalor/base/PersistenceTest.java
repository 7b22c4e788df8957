/*
 * What one session saves must survive a restart: the first harness changes settings through menu
 * taps and GameSettings, then closes, and a second harness built without clearing reads them back.
 */
package com.peltalor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;

import com.peltalor.legacy.PELTALOR_FINAL;
import com.peltalor.settings.GameSettings;

public class PersistenceTest {
    GameHarness harness = new GameHarness(true);

    @After
    public void close() {
        harness.close();
    }

    @Test
    public void whatAGameSavesIsThereAtTheNextStart() {
        harness.menu();
        // These two taps, a second of frames apart, turn the sound off through the main menu, as
        // the check after the restart expects.
        harness.tap(35, 45);
        harness.frames(60);
        harness.tap(34, 162);
        GameSettings.setTotalCoins(700);
        GameSettings.setTotalJet(1);
        GameSettings.setLevelNo(2);
        GameSettings.setCharacter(1);
        GameSettings.setCharState(104);
        GameSettings.setHighScore(300, "amy");
        harness.close();

        harness = new GameHarness(false);
        assertFalse(GameSettings.getSoundStatus());
        assertEquals(700, GameSettings.getTotalCoins());
        assertEquals(1, GameSettings.getTotalJet());
        // Game.create copies the saved jet total into PELTALOR_FINAL.JET, so the restart alone
        // sets it.
        assertEquals("the bought jet lasts longer at once", 1, PELTALOR_FINAL.JET);
        assertEquals(2, GameSettings.getLevelNo());
        assertEquals(1, GameSettings.getCharacter());
        assertEquals(104, GameSettings.getCharState());
        assertEquals("amy", GameSettings.getScoreName(0));
        assertEquals(3, GameSettings.getTotalLives());
    }
}
