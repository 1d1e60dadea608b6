package com.PeldaTro.waterfall.photoeditor;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdState;
import dialogs.ColorsImageDialog1;

/**
 * Portrait frame screen (gallery sourceScreen 2, Adjust pendingTarget 2): the frame chosen on the
 * page (extra "image"), the main photo under it and an overlay photo. Static, so the gallery and
 * Adjust reach the views of the most recently created instance.
 */
public class ColorsView1 extends AppCompatActivity {

    public static ImageView mainImage;
    public static LinearLayout placeholderLayout;
    public static ImageView overlayImage;
    public static ColorsImageDialog1 imageDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);
        ((ImageView) findViewById(R.id.artImage)).setImageResource(getIntent().getIntExtra("image", 0));
        mainImage = findViewById(R.id.mainImage);
        overlayImage = findViewById(R.id.overlayImage);
        placeholderLayout = findViewById(R.id.placeholderLayout);
        imageDialog = new ColorsImageDialog1(this);

        placeholderLayout.setOnClickListener(view -> {
            AdState.sourceScreen = 2;
            startActivity(new Intent(this, GalleryActivity.class));
        });
        findViewById(R.id.overlayButton).setOnClickListener(view -> {
            AdState.sourceScreen = 2;
            AdState.overlayTarget = 2;
            startActivity(new Intent(this, GalleryActivity.class));
        });
        // Adjust needs a photo, so it opens only once one was picked.
        findViewById(R.id.adjustButton).setOnClickListener(view -> {
            if (placeholderLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            AdState.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
            AdState.pendingTarget = 2;
            startActivity(new Intent(this, Adjust.class));
        });
    }
}
