/*
 * Sets up the shared photo screen for landscape backgrounds and exposes its two views through
 * static fields that other classes can reach.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Landscape background screen (gallery sourceScreen 4, Adjust pendingTarget 3): the background
 * chosen on the page, the main photo over it and an overlay photo, which the gallery answers with
 * a result.
 */
public class landView extends PhotoScreenActivity {

    public static ImageView mainImage;
    public static LinearLayout placeholderLayout;

    public landView() {
        // Layout and the two screen numbers go to PhotoScreenActivity, which builds the screen
        // from them.
        super(R.layout.activity_backgrounds, 4, 3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new landView overwrites these static fields in onCreate, so they name the most
        // recently created instance's views.
        mainImage = main;
        placeholderLayout = placeholder;
    }

    @Override
    void pickOverlay(Intent gallery) {
        // Uses screen as the request code, so the gallery's answer comes back to this activity's
        // onActivityResult tagged with it.
        startActivityForResult(gallery, screen);
    }
}
