/*
 * Runs the launcher game activity under Robolectric by clicking a view next to the timer and
 * letting the countdown advance. Each game must end exactly once and start EndActivity, whose text
 * shows the stored score and best.
 */
package com.mibevik.com.proclick;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Each test gets a fresh activity built from the launcher intent and taken through setup, so
     * every test starts from the launch state.
     */
    ActivityController<GameActvity> c = Robolectric.buildActivity(GameActvity.class, RuntimeEnvironment.getApplication()
            .getPackageManager().getLaunchIntentForPackage("com.mibevik.com.proclick")).setup();
    GameActvity a = c.get();

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the timer's parent's third child once per tap, then sleeps and drains the main looper
     * so due timer work runs; cancelling afterwards keeps later ticks out of the assertions.
     */
    void tap(int taps) throws Exception {
        for (int i = 0; i < taps; i++) {
            ((ViewGroup) a.findViewById(R.id.text_time).getParent()).getChildAt(2).performClick();
        }
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        a.timer.cancel();
    }

    void endsOnce(int sc, int nej) {
        assertTrue(a.isFinishing());
        c.pause();
        Intent end = shadowOf(a).getNextStartedActivity();
        // A second null lookup proves that only one activity was started.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(EndActivity.class.getName(), end.getComponent().getClassName());
        // The first child of EndActivity's content root is the TextView it set.
        ViewGroup v = Robolectric.buildActivity(EndActivity.class, end).setup().get().findViewById(android.R.id.content);
        assertEquals("Score: " + sc + "\nBest: " + nej, ((TextView) v.getChildAt(0)).getText().toString());
    }

    @Test
    public void launcherGameCountsTapsWithOneCountdown() throws Exception {
        assertEquals(GameActvity.class.getName(), c.getIntent().getComponent().getClassName());
        assertEquals("10", text(R.id.text_time));
        tap(2);
        assertEquals("2", text(R.id.text_score));
        assertEquals("9", text(R.id.text_time));
    }

    @Test
    public void timeOutEndsGameOnce() throws Exception {
        // With one second left, the tick inside tap ends the game, and the expected best equals
        // the score of 1.
        a.secondsLeft = 1;
        tap(1);
        endsOnce(1, 1);
    }

    @Test
    public void backKeyEndsGameKeepingHigherBest() throws Exception {
        // Seeds a best of 5, so after one tap the best stays 5 while the score is 1.
        a.getSharedPreferences("myPrefsKey", 0).edit().putInt("nej", 5).commit();
        tap(1);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK));
        endsOnce(1, 5);
    }
}
