/*
 * Checks GameSettings' five-place leaderboard and its counters. Before each test the board holds
 * ann 900 down to eve 500. New scores are inserted in rank order and the fifth place drops off.
 * Coins and lives change by deltas, and the jet, angel and multi upgrades stop at five.
 */
package com.peltalor.settings;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.peltalor.base.GameHarness;

public class GameSettingsTest {
    GameHarness harness = new GameHarness(true);

    @After
    public void close() {
        harness.close();
    }

    @Before
    public void storeFiveScores() {
        String[] names = { "ann", "bob", "cat", "dan", "eve" };
        // i from 0 to 4 gives 900, 800, 700, 600 and 500.
        for (int i = 0; i < 5; i++)
            GameSettings.setHighScore(900 - 100 * i, names[i]);
    }

    void assertBoard(String expected) {
        // The five slots are joined as "name score" with ", " between them, to be compared as one
        // string.
        StringBuilder board = new StringBuilder();
        for (int i = 0; i < 5; i++)
            board.append(GameSettings.getScoreName(i)).append(' ').append(GameSettings.getHighScore(i)).append(i < 4 ? ", " : "");
        assertEquals(expected, board.toString());
    }

    @Test
    public void newScoresEnterTheLeaderboardInOrder() {
        assertBoard("ann 900, bob 800, cat 700, dan 600, eve 500");
        // 750 goes between 800 and 700, and eve 500 falls off the end.
        GameSettings.setHighScore(750, "zed");
        assertBoard("ann 900, bob 800, zed 750, cat 700, dan 600");
        GameSettings.setHighScore(950, "amy");
        assertBoard("amy 950, ann 900, bob 800, zed 750, cat 700");
        GameSettings.setHighScore(701, "kim");
        assertBoard("amy 950, ann 900, bob 800, zed 750, kim 701");
        // An equal score ranks below the one already there: tie 800 lands after bob 800.
        GameSettings.setHighScore(800, "tie");
        assertBoard("amy 950, ann 900, bob 800, tie 800, zed 750");
        // 5 is below the last place, zed 750, so the board is unchanged.
        GameSettings.setHighScore(5, "low");
        assertBoard("amy 950, ann 900, bob 800, tie 800, zed 750");
    }

    @Test
    public void coinsAndLivesTakeDeltasAndUpgradesStopAtFive() {
        GameSettings.setTotalCoins(120);
        // The values add up: 120 then -20 leaves 100.
        GameSettings.setTotalCoins(-20);
        assertEquals(100, GameSettings.getTotalCoins());
        GameSettings.setTotalLives(2);
        // The net change of -2 leaves 1 life.
        GameSettings.setTotalLives(-4);
        assertEquals(1, GameSettings.getTotalLives());

        // Seven increments each, but all three counters stop at 5.
        for (int i = 0; i < 7; i++) {
            GameSettings.setTotalJet(1);
            GameSettings.setTotalAngel(1);
            GameSettings.setTotalMulti(1);
        }
        assertEquals(5, GameSettings.getTotalJet());
        assertEquals(5, GameSettings.getTotalAngel());
        assertEquals(5, GameSettings.getTotalMulti());
    }
}
