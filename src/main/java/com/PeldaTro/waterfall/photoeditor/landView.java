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
 * Landscape background screen (gallery sourceScreen 4, Adjust pendingTarget 3): the background
 * chosen on the page (extra "image"), the main photo over it and an overlay photo, which the
 * gallery answers with a result. Static, so the gallery and Adjust reach the views of the most
 * recently created instance.
 */
public class landView extends AppCompatActivity {

    public static ImageView mainImage;
    public static LinearLayout placeholderLayout;
    public ImageView overlayImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backgrounds);
        ((ImageView) findViewById(R.id.artImage)).setImageResource(getIntent().getIntExtra("image", 0));
        mainImage = findViewById(R.id.mainImage);
        overlayImage = findViewById(R.id.overlayImage);
        placeholderLayout = findViewById(R.id.placeholderLayout);

        placeholderLayout.setOnClickListener(view -> {
            AdState.sourceScreen = 4;
            startActivity(new Intent(this, GalleryActivity.class));
        });
        findViewById(R.id.overlayButton).setOnClickListener(view -> {
            AdState.sourceScreen = 4;
            AdState.overlayTarget = 4;
            startActivityForResult(new Intent(this, GalleryActivity.class), 4);
        });
        // Adjust needs a photo, so it opens only once one was picked.
        findViewById(R.id.adjustButton).setOnClickListener(view -> {
            if (placeholderLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            AdState.bitmap = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
            AdState.pendingTarget = 3;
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
        if (requestCode == 4 && resultCode == RESULT_OK && "done".equals(data.getStringExtra("MESSAGE"))) {
            AdState.overlayBitmap = AdState.pickedBitmap;
            overlayImage.setImageBitmap(AdState.overlayBitmap);
        }
    }
}
