/*
 * Base activity for the photo screens, configured by layout, screen number and Adjust target
 * through the subclass constructor. onCreate inflates the layout, shows the art resource passed in
 * the intent and finds the main, overlay and placeholder views. It then wires three buttons, each
 * of which records the screen number in AdState before opening the gallery or Adjust. Photos come
 * back through AdState fields, and an overlay picked for a result also comes back through
 * onActivityResult.
 */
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
 * What the four photo screens (ColorsView, ColorsView1, landView, landframes) share: the art
 * chosen on the page (extra "image"), the main photo picked through the placeholder, an overlay
 * photo, and Adjust for the main photo once one was picked. Each screen copies the views into its
 * own statics, so the gallery and Adjust reach the views of its most recently created instance.
 */
public abstract class PhotoScreenActivity extends AppCompatActivity {

    private final int layout;
    /** The gallery's sourceScreen (and overlayTarget) for this screen. */
    final int screen;
    /** Adjust's pendingTarget for this screen. */
    private final int adjustTarget;
    ImageView main;
    ImageView overlay;
    LinearLayout placeholder;

    PhotoScreenActivity(int layout, int screen, int adjustTarget) {
        this.layout = layout;
        this.screen = screen;
        this.adjustTarget = adjustTarget;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        ((ImageView) findViewById(R.id.artImage)).setImageResource(getIntent().getIntExtra("image", 0));
        main = findViewById(R.id.mainImage);
        overlay = findViewById(R.id.overlayImage);
        placeholder = findViewById(R.id.placeholderLayout);

        placeholder.setOnClickListener(view -> {
            AdState.sourceScreen = screen;
            startActivity(new Intent(this, GalleryActivity.class));
        });
        findViewById(R.id.overlayButton).setOnClickListener(view -> {
            AdState.sourceScreen = screen;
            AdState.overlayTarget = screen;
            pickOverlay(new Intent(this, GalleryActivity.class));
        });
        // Adjust needs a photo, so it opens only once one was picked.
        findViewById(R.id.adjustButton).setOnClickListener(view -> {
            if (placeholder.getVisibility() == View.VISIBLE) {
                return;
            }
            // The main view's drawable must be a BitmapDrawable. Its bitmap goes to Adjust through
            // AdState, together with this screen's target.
            AdState.bitmap = ((BitmapDrawable) main.getDrawable()).getBitmap();
            AdState.pendingTarget = adjustTarget;
            startActivity(new Intent(this, Adjust.class));
        });
    }

    /** Opens the gallery for the overlay photo; for ColorsView* the gallery shows the pick. */
    void pickOverlay(Intent gallery) {
        // The base version starts the gallery without a request code, so onActivityResult gets
        // nothing from it. A screen that wants the result overrides this and starts the gallery
        // for a result with its screen number.
        startActivity(gallery);
    }

    /**
     * For screens that pick the overlay for a result (request code = screen): the gallery answers
     * with MESSAGE "done" and leaves the photo in AdState.pickedBitmap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are checked before data is read. The comparison is written
        // "done".equals, so a missing MESSAGE extra fails the test instead of throwing.
        if (requestCode == screen && resultCode == RESULT_OK && "done".equals(data.getStringExtra("MESSAGE"))) {
            AdState.overlayBitmap = AdState.pickedBitmap;
            overlay.setImageBitmap(AdState.overlayBitmap);
        }
    }
}
