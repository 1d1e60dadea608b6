/*
 * Configures the shared photo screen with the frames layout and screen and Adjust number 2. It
 * then publishes the views it found into static fields for code outside the activity.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dialogs.ColorsImageDialog1;

/**
 * Portrait frame screen (gallery sourceScreen 2, Adjust pendingTarget 2): the frame chosen on the
 * page, the main photo under it and an overlay photo, which the gallery shows in imageDialog.
 */
public class ColorsView1 extends PhotoScreenActivity {

    public static ImageView mainImage;
    public static LinearLayout placeholderLayout;
    public static ImageView overlayImage;
    public static ColorsImageDialog1 imageDialog;

    public ColorsView1() {
        super(R.layout.activity_frames, 2, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because it inflates the layout and sets the main, overlay
        // and placeholder views that are copied below.
        super.onCreate(savedInstanceState);
        mainImage = main;
        overlayImage = overlay;
        placeholderLayout = placeholder;
        imageDialog = new ColorsImageDialog1(this);
    }
}
