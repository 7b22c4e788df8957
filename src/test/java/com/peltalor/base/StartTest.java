/*
 * A fresh game must open on the main menu and, once loading ends, have every public Assets field
 * and each array element set, with the frame counts the art provides. After that the menu has to
 * settle with the banner hidden.
 */
package com.peltalor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;

import com.peltalor.legacy.Assets;
import com.peltalor.screens.MainMenuScreen;

public class StartTest {
    GameHarness harness = new GameHarness(true);

    @After
    public void close() {
        harness.close();
    }

    @Test
    public void startReachesTheMainMenuWithEveryAssetLoaded() throws Exception {
        assertTrue(harness.screen() instanceof MainMenuScreen);
        harness.load();
        assertTrue(harness.assets().isGameAssetsInit());
        // getFields lists public fields only: the single regions initGameAssets fills by name,
        // plus the fields it sets by hand.
        for (Field field : Assets.class.getFields()) {
            Object value = field.get(harness.assets());
            assertNotNull(field.getName(), value);
            if (value.getClass().isArray())
                for (int i = 0; i < Array.getLength(value); i++)
                    assertNotNull(field.getName() + i, Array.get(value, i));
        }
        assertEquals(10, harness.assets().scoreNo.length);
        assertEquals(10, harness.assets().highScNo.length);
        assertEquals(26, harness.assets().nameChar.length);
        assertEquals(4, harness.assets().defaultChar.length);
        // the play button slides in to its hit area at x 140
        harness.frames(100);
        assertEquals(140, harness.game.particle.getPlayX(), 0.01f);
        verify(harness.launcher).showAds(false);
    }
}
