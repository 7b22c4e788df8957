/*
 * Buys store items at exact prices through the upgrade and character screens. buyAt checks each
 * price twice: a balance equal to the price is refused, one coin more succeeds and leaves 1.
 * Upgrades are checked up to their cap of five, and characters are bought and then selected. A
 * second GameHarness then starts a level to check that the selected character's frames are the
 * ones loaded.
 */
package com.peltalor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.inOrder;

import org.junit.After;
import org.junit.Test;
import org.mockito.InOrder;

import com.badlogic.gdx.Input.Keys;
import com.peltalor.base.GameHarness;
import com.peltalor.legacy.PELTALOR_FINAL;
import com.peltalor.settings.GameSettings;

public class StoreScreenTest {
    GameHarness harness = new GameHarness(true);

    @After
    public void close() {
        harness.close();
    }

    /** From the main menu: the store, then the upgrades (y 455) or the characters (y 240). */
    void open(float y) {
        harness.menu();
        harness.tap(200, 35);
        assertTrue(harness.screen() instanceof StoreScreen);
        harness.load();
        harness.tap(200, y);
        harness.load();
    }

    /** Taps a buy tab twice: with coins equal to the price, then with one more. */
    void buyAt(float x, float y, int price) {
        // Since setTotalCoins adds a delta, adding price minus balance sets the balance to exactly
        // the price: with 1 coin and price 500 the delta is 499.
        GameSettings.setTotalCoins(price - GameSettings.getTotalCoins());
        harness.tap(x, y);
        assertEquals("refused at the price itself", price, GameSettings.getTotalCoins());
        // The balance becomes price plus 1, and a purchase that charges exactly the price leaves
        // the 1 asserted below.
        GameSettings.setTotalCoins(1);
        harness.tap(x, y);
        assertEquals("bought for " + price, 1, GameSettings.getTotalCoins());
    }

    @Test
    public void upgradesAreBoughtAtTheirTierPricesUpToFive() {
        open(455);
        assertTrue(harness.screen() instanceof UpgradeScreen);
        // Five jet tiers at y 500 cost 500, 1500, 5000, 10000 and 30000 in turn.
        for (int price : new int[] { 500, 1500, 5000, 10000, 30000 })
            buyAt(325, 500, price);
        assertEquals(5, GameSettings.getTotalJet());
        // At five jets, even 100000 coins buy no sixth tier.
        GameSettings.setTotalCoins(100000);
        harness.tap(325, 500);
        assertEquals(5, GameSettings.getTotalJet());

        for (int price : new int[] { 500, 1500, 5000, 10000, 30000 })
            buyAt(325, 350, price);
        assertEquals(5, GameSettings.getTotalAngel());
        for (int price : new int[] { 1500, 1500, 3000, 5000, 10000 })
            buyAt(325, 200, price);
        assertEquals(5, GameSettings.getTotalMulti());
        // A single buy at y 50 for 5000 raises the lives to 4.
        buyAt(325, 50, 5000);
        assertEquals(4, GameSettings.getTotalLives());

        // BACK held a few frames steps back once
        harness.press(Keys.BACK, 4);
        assertTrue(harness.screen() instanceof StoreScreen);
        // The store has to load again before BACK returns to the main menu.
        harness.load();
        harness.press(Keys.BACK, 1);
        assertTrue(harness.screen() instanceof MainMenuScreen);

        InOrder ads = inOrder(harness.launcher);
        ads.verify(harness.launcher).showAds(false);
        ads.verify(harness.launcher).showOrLoadInterstital();
        ads.verify(harness.launcher).showAds(true);
        ads.verify(harness.launcher).showAds(false);
    }

    @Test
    public void aCharacterIsBoughtThenChosenAndIsTheOneThatPlays() throws InterruptedException {
        open(240);
        assertTrue(harness.screen() instanceof CharUnlock);
        // Tapping a character that is not bought does not select it, so the state stays NORMAL.
        harness.tap(210, 285);
        assertEquals(PELTALOR_FINAL.NORMAL, GameSettings.getCharState());
        buyAt(210, 285, 1000);
        assertEquals(1, GameSettings.getCharacter());
        // Once bought, the same tile selects that character instead of buying it.
        harness.tap(210, 285);
        assertEquals(PELTALOR_FINAL.FEMALE, GameSettings.getCharState());

        // a dearer slot unlocks every one below it too
        buyAt(210, -255, 5000);
        assertEquals(3, GameSettings.getCharacter());
        // y 15 is the slot unlocked along with the 5000 one, and selecting it sets PIRATES.
        harness.tap(210, 15);
        assertEquals(PELTALOR_FINAL.PIRATES, GameSettings.getCharState());

        harness.close();
        // The first harness is closed and a new one built with false. The selection must still
        // hold there, since the level's character frames are asserted to be the pirates' ones.
        harness = new GameHarness(false);
        harness.playLevelOne();
        assertEquals("piratesFrame", harness.assets().defaultChar[0].name);
        assertEquals(3, harness.assets().defaultChar[3].index);
    }
}
