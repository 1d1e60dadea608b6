/*
 * Shows a fullscreen splash screen with a custom title font and a progress bar that a background
 * thread fills. After 3 seconds it hands off to NavigateRunnable, which opens the photo picker.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {
    public ProgressBar progressBar;
    public int progress;
    /**
     * This handler is created with the activity on the main thread, so progress updates posted to
     * it run there.
     */
    public final Handler handler = new Handler();
    public TextView titleText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        titleText = findViewById(R.id.textt);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Bauhaus 93 Regular.ttf");
        titleText.setTypeface(type);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        progressBar = findViewById(R.id.pBar);

        final Application app = getApplication();

        // The counter starts from the layout's value; from 0, fifty steps of 2 take about five
        // seconds.
        progress = progressBar.getProgress();
        // Start lengthy operation in a background thread
        new Thread(new ProgressUpdater(this)).start();


        // A new handler made here is also bound to the main looper, so navigation runs on the UI
        // thread.
        new Handler().postDelayed(new NavigateRunnable(this, app), 3000);
    }

    /**
     * Back presses are ignored, so the splash cannot be dismissed before navigation.
     */
    @Override
    public final void onBackPressed() {
        //do nothing
    }
}
