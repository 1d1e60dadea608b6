/*
 * Shows a help screen that fades in, closes with a fade when its back view is tapped, and drops
 * its saved instance state.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class Bgsthelp extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bgsthelp);
        // Sets the fade pair for the transition that opens this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bgsthelp.this.finish();
                // Called after finish() so the fade pair applies to the closing transition.
                Bgsthelp.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle saveInstanceState) {
        super.onSaveInstanceState(saveInstanceState);
        // Drop the saved state so nothing is restored from it later.
        saveInstanceState.clear();
    }
}
