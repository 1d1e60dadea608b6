/*
 * Configures the shared photo screen with the backgrounds layout and screen and Adjust number 1.
 * It then publishes the views it found into static fields for code outside the activity.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import dialogs.ColorsImageDialog;

/**
 * Portrait background screen (gallery sourceScreen 1, Adjust pendingTarget 1): the background
 * chosen on the page, the main photo over it and an overlay photo, which the gallery shows in
 * imageDialog.
 */
public class ColorsView extends PhotoScreenActivity {

    public static ImageView mainImage;
    public static LinearLayout placeholderLayout;
    public static ImageView overlayImage;
    public static ColorsImageDialog imageDialog;

    public ColorsView() {
        super(R.layout.activity_backgrounds, 1, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because it inflates the layout and sets the main, overlay
        // and placeholder views that are copied below.
        super.onCreate(savedInstanceState);
        mainImage = main;
        overlayImage = overlay;
        placeholderLayout = placeholder;
        imageDialog = new ColorsImageDialog(this);
    }
}
