package com.PeldaTro.waterfall.photoeditor;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdState;
import dialogs.ColorsImageDialog;

/**
 * Portrait background screen (gallery sourceScreen 1, Adjust pendingTarget 1): the background
 * chosen on the page (extra "image"), the main photo over it and an overlay photo. Static, so the
 * gallery and Adjust reach the views of the most recently created instance.
 */
public class ColorsView extends AppCompatActivity {

    public static ImageView mainImage;
    public static LinearLayout placeholderLayout;
    public static ImageView overlayImage;
    public static ColorsImageDialog imageDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backgrounds);
        ((ImageView) findViewById(R.id.artImage)).setImageResource(getIntent().getIntExtra("image", 0));
        mainImage = findViewById(R.id.mainImage);
        overlayImage = findViewById(R.id.overlayImage);
        placeholderLayout = findViewById(R.id.placeholderLayout);
        imageDialog = new ColorsImageDialog(this);

        placeholderLayout.setOnClickListener(view -> {
            AdState.sourceScreen = 1;
            startActivity(new Intent(this, GalleryActivity.class));
        });
        findViewById(R.id.overlayButton).setOnClickListener(view -> {
            AdState.sourceScreen = 1;
            AdState.overlayTarget = 1;
            startActivity(new Intent(this, GalleryActivity.class));
        });
        // Adjust needs a photo, so it opens only once one was picked.
        findViewById(R.id.adjustButton).setOnClickListener(view -> {
            if (placeholderLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            AdState.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
            AdState.pendingTarget = 1;
            startActivity(new Intent(this, Adjust.class));
        });
    }
}
