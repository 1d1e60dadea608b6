/*
 * Sets up the shared photo screen for landscape frames and exposes its two views through static
 * fields for other classes.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Landscape frame screen (gallery sourceScreen 3, Adjust pendingTarget 4): the frame chosen on the
 * page, the main photo under it and an overlay photo, which the gallery answers with a result.
 */
public class landframes extends PhotoScreenActivity {

    public static ImageView mainImage;
    public static LinearLayout placeholderLayout;

    public landframes() {
        // Layout and the two screen numbers go to PhotoScreenActivity, which builds the screen
        // from them.
        super(R.layout.activity_frames, 3, 4);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwritten on every onCreate, so these static fields follow the latest landframes
        // instance.
        mainImage = main;
        placeholderLayout = placeholder;
    }

    @Override
    void pickOverlay(Intent gallery) {
        // The request code is screen, so the gallery's result arrives at this activity's
        // onActivityResult with that code.
        startActivityForResult(gallery, screen);
    }
}
