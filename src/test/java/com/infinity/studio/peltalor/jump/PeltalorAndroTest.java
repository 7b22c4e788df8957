/*
 * The launcher's high-score prompt must enter the current score under a name cut to lowercase
 * letters; the test captures the listener handed to the mocked Gdx.input and answers it directly.
 */
package com.infinity.studio.peltalor.jump;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import org.junit.After;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import com.badlogic.gdx.Input;
import com.peltalor.base.GameHarness;
import com.peltalor.legacy.PELTALOR_FINAL;
import com.peltalor.settings.GameSettings;

public class PeltalorAndroTest {
    GameHarness harness = new GameHarness(true);

    @After
    public void close() {
        harness.close();
    }

    @Test
    public void theNameAnsweredEntersTheLeaderboardInLowercaseLetters() {
        // A Mockito mock that calls real methods runs the real scoreName without an Android
        // activity being created.
        PeltalorAndro launcher = mock(PeltalorAndro.class, CALLS_REAL_METHODS);
        PELTALOR_FINAL.SCORE = 420;
        launcher.scoreName();
        ArgumentCaptor<Input.TextInputListener> prompt = ArgumentCaptor.forClass(Input.TextInputListener.class);
        verify(harness.input).getTextInput(prompt.capture(), anyString(), anyString(), anyString());
        // "Zed 99!" becomes "zed 99!" when lowercased, and removing all but a to z leaves "zed".
        prompt.getValue().input("Zed 99!");
        assertEquals("zed", GameSettings.getScoreName(0));
        assertEquals(420, GameSettings.getHighScore(0));
    }
}
