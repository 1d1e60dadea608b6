/*
 * Picks the image-read permission that matches the running API level and asks ContextCompat
 * whether it is held. Nothing here requests the permission.
 */
package util;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * The permission Getphoto's image query needs: READ_MEDIA_IMAGES from API 33, READ_EXTERNAL_STORAGE
 * below. Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
 */
public final class ImagePermission {
    public static int check(Context context) {
        // TIRAMISU is API 33, where image reads are governed by READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE.
        return ContextCompat.checkSelfPermission(context,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                        : Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
