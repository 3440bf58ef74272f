/*
 * Shows the latest score and the best score from the private "myPrefsKey" preferences as one plain
 * text view. Either value reads as 0 until it has been stored.
 */
package com.mibevik.com.proclick;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

public class EndActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("myPrefsKey", MODE_PRIVATE);
        TextView text = new TextView(this);
        text.setText("Score: " + prefs.getInt("sc", 0) + "\nBest: " + prefs.getInt("nej", 0));
        setContentView(text);
    }

}
