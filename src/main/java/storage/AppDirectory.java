/*
 * Computes the app folder's File once, when the class first loads, and the path stays fixed from
 * then on. Nothing here creates the folder on disk.
 */
package storage;

import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * The app's folder, the one the Creations page lists: Fernhill under the public DCIM directory
 * from API 29, under the external storage root before. Getphoto creates it at start when the
 * media permission is already granted; the editor's save creates it when it is missing.
 */
public final class AppDirectory {
    /**
     * Q is API 29. The branch is chosen from the running device's level at class load.
     */
    public static final File directory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Fernhill")
            : new File(Environment.getExternalStorageDirectory(), "Fernhill");
}
