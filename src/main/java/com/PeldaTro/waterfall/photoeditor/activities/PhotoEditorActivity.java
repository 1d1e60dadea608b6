/*
 * Shows one photo and offers two actions, erase and save, all passed between screens through
 * static fields rather than intent extras. onCreate picks the photo from two static slots,
 * clearing the eraser's slot after taking it. onClick either puts the photo in
 * StickerEraseActivity.stickerBitmap and starts that screen for REQUEST_ERASE, or writes a PNG and
 * starts PhotoShareActivity with AdState.sharedBitmap set. onActivityResult swaps in the erased
 * picture from BitmapHolder. Each static field has to be assigned before the screen that reads it
 * starts, which is why the assignments come before the startActivity calls.
 */
package com.PeldaTro.waterfall.photoeditor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.PeldaTro.waterfall.photoeditor.PhotoShareActivity;
import com.PeldaTro.waterfall.photoeditor.R;
import com.PeldaTro.waterfall.photoeditor.StickerEraseActivity;
import com.PeldaTro.waterfall.photoeditor.StickerEraseActivity1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ads.AdState;
import common.BitmapHolder;
import storage.AppDirectory;

/**
 * Shows the photo it was handed: StickerEraseActivity1's resultBitmap when that screen left one,
 * else the gallery's AdState.mainBitmap. Erase sends the photo to StickerEraseActivity and shows
 * what comes back; save writes it as a PNG into AppDirectory.directory and opens the share screen.
 */
public class PhotoEditorActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code for the eraser; onActivityResult ignores results carrying any other code.
     */
    public static final int REQUEST_ERASE = 1;

    public ImageView imageView;
    /**
     * The photo on screen: erase passes it on, save writes and shares it, and an accepted erase
     * result replaces it.
     */
    public Bitmap bitmap;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);

        // Both callers start this screen with no extras, so the eraser's output is taken (and
        // cleared, or a later gallery pick would show it again) before the gallery's photo.
        if (StickerEraseActivity1.resultBitmap != null) {
            bitmap = StickerEraseActivity1.resultBitmap;
            StickerEraseActivity1.resultBitmap = null;
        } else {
            bitmap = AdState.mainBitmap;
        }
        imageView = findViewById(R.id.editor_image);
        imageView.setImageBitmap(bitmap);

        findViewById(R.id.editor_erase).setOnClickListener(this);
        findViewById(R.id.editor_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.editor_erase:
                // The eraser reads its input from this static field, not from the intent, so it
                // must be set before the start call.
                StickerEraseActivity.stickerBitmap = bitmap;
                startActivityForResult(new Intent(this, StickerEraseActivity.class)
                        .putExtra("openFrom", "openFromEdit"), REQUEST_ERASE);
                break;
            case R.id.editor_save:
                // The name comes from the current second, fourteen digits with an underscore after
                // the eighth; two saves within one second get the same name and the later one
                // overwrites the file.
                File file = new File(AppDirectory.directory, "IMG_"
                        + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
                // Creates the folder and any missing parents before the stream opens; the boolean
                // result is not checked, so a real failure shows up only as the stream's
                // exception.
                AppDirectory.directory.mkdirs();
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    // The quality argument has no effect for PNG, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } catch (IOException e) {
                    // On failure only the stack trace is printed, and the share screen below still
                    // opens with the bitmap.
                    e.printStackTrace();
                }
                // The share screen gets the picture through this static field, not through the
                // intent.
                AdState.sharedBitmap = bitmap;
                startActivity(new Intent(this, PhotoShareActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // StickerEraseActivity answers RESULT_OK with MESSAGE=done and leaves the picture in
        // BitmapHolder.editedBitmap.
        if (requestCode == REQUEST_ERASE && resultCode == RESULT_OK
                && "done".equals(data.getStringExtra("MESSAGE"))) {
            // Only this branch changes the view; a cancelled erase or another message keeps the
            // photo shown before.
            bitmap = BitmapHolder.editedBitmap;
            imageView.setImageBitmap(bitmap);
        }
    }
}
