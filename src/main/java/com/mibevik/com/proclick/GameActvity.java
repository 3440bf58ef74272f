/*
 * A ten-second click-counting game: each button click raises the score shown on screen, and the
 * first click starts a once-per-second countdown on a background Timer. When the countdown hits
 * zero, or the activity is otherwise paused, the score is saved as the last score and, if higher,
 * as the best score in shared preferences. The first pause then opens the end screen, and the
 * activity finishes.
 */
package com.mibevik.com.proclick;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class GameActvity extends Activity {

    int backPresses = 0;
    int pauseCount = 0;
    int extraCount = 0;
    public int highs;
    int click = 0;
    /**
     * Counts down once per second after the first click and is shown in text_time.
     */
    int secondsLeft =10;

    Timer timer = new Timer();
    boolean timer_run = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

    }

    public void button_click_click(View view) {

        click++;
        TextView score = findViewById(R.id.text_score);
        score.setText(Integer.toString(click));
        // Only the first click starts the countdown, so later clicks just raise the score; the
        // first tick comes one second after it.
        if (click==1) {

        timer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                secondsLeft--;
                // Views may only be changed on the UI thread, so the display update is posted
                // there from the timer thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        TextView time = findViewById(R.id.text_time);
                        time.setText(Integer.toString(secondsLeft));
                        // Zero ends the round only if back was never pressed, since back already
                        // finished the activity.
                        if (secondsLeft == 0 && backPresses==0) {
                            timer.cancel();
                            onPause();
                        }
                    }
                });
            }

        }, 1000,1000);

        }

    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {

        if (keycode == KeyEvent.KEYCODE_BACK) {
            backPresses++;
            finish();
        }
        return super.onKeyDown(keycode, event);

    }

    @Override

    protected void onPause() {
        super.onPause();
        SharedPreferences prefs = getSharedPreferences("myPrefsKey", MODE_PRIVATE);
        // The stored best defaults to 0 when nothing is saved yet, so any positive first score
        // becomes the best.
        highs = prefs.getInt("nej", 0);

        if (click > highs) {
        highs = click;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("nej", click);
        editor.commit();
        }

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("sc", click);
        editor.commit();

        // Only open the end screen on the first pause
        if (pauseCount == 0) {

           Intent intent  = new Intent(GameActvity.this, EndActivity.class);
           GameActvity.this.startActivity(intent);

        }
        // Later pauses still save scores but never open a second end screen.
        pauseCount++;
        finish();

    }

    @Override
    public void onDestroy() {
        // Stops the timer thread so no tick runs after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

}
