package com.PeldaTro.waterfall.photoeditor;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdState;

/**
 * Landscape frame screen (gallery sourceScreen 3, Adjust pendingTarget 4): the frame chosen on the
 * page (extra "image"), the main photo under it and an overlay photo, which the gallery answers
 * with a result. Static, so the gallery and Adjust reach the views of the most recently created
 * instance.
 */
public class landframes extends AppCompatActivity {

    public static ImageView mainImage;
    public static LinearLayout placeholderLayout;
    public ImageView overlayImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frames);
        ((ImageView) findViewById(R.id.artImage)).setImageResource(getIntent().getIntExtra("image", 0));
        mainImage = findViewById(R.id.mainImage);
        overlayImage = findViewById(R.id.overlayImage);
        placeholderLayout = findViewById(R.id.placeholderLayout);

        placeholderLayout.setOnClickListener(view -> {
            AdState.sourceScreen = 3;
            startActivity(new Intent(this, GalleryActivity.class));
        });
        findViewById(R.id.overlayButton).setOnClickListener(view -> {
            AdState.sourceScreen = 3;
            AdState.overlayTarget = 3;
            startActivityForResult(new Intent(this, GalleryActivity.class), 3);
        });
        // Adjust needs a photo, so it opens only once one was picked.
        findViewById(R.id.adjustButton).setOnClickListener(view -> {
            if (placeholderLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            AdState.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
            AdState.pendingTarget = 4;
            startActivity(new Intent(this, Adjust.class));
        });
    }

    /**
     * The gallery answers an overlay pick with MESSAGE "done" and leaves the photo in
     * AdState.pickedBitmap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == RESULT_OK && "done".equals(data.getStringExtra("MESSAGE"))) {
            AdState.overlayBitmap = AdState.pickedBitmap;
            overlayImage.setImageBitmap(AdState.overlayBitmap);
        }
    }
}
