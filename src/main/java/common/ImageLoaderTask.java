/*
 * Builds the gallery's data in one pass: query the media store, wrap each file path in a
 * GalleryImage, then publish list and adapter on the activity and signal its handler. The worker
 * writes only the activity's fields and sends the message; the grid itself is updated by the
 * handler on the main thread.
 */
package common;

import android.database.Cursor;
import android.provider.MediaStore;

import com.PeldaTro.waterfall.photoeditor.GalleryActivity;

import java.util.ArrayList;

import gallery.GalleryAdapter;
import gallery.GalleryImage;

/**
 * Run on a worker thread: reads the device's images from the media store, newest first, into the
 * activity's images list and a new adapter, then sends the activity's handler message 1 (loading
 * done), which puts them on the grid on the main thread.
 */
public class ImageLoaderTask implements Runnable {
    public final GalleryActivity activity;

    public ImageLoaderTask(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<GalleryImage> images = new ArrayList<>();
        // Only the DATA column, the file path, is requested; sorting by DATE_ADDED descending puts
        // the newest photo first.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty; the activity still gets an empty adapter and
        // message 1.
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                images.add(new GalleryImage(cursor.getString(column)));
            }
            cursor.close();
        }
        // Both fields are set before the message is sent, so when the handler runs for message 1
        // it finds the new list and adapter.
        activity.images = images;
        // Null options make the adapter fall back to its in-memory caching defaults.
        activity.adapter = new GalleryAdapter(activity, null, images);
        activity.handler.sendEmptyMessage(1);
    }
}
