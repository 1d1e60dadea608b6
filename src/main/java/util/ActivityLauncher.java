/*
 * Builds an explicit intent for the class and starts it from the given activity, with no extras or
 * flags.
 */
package util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts an activity of the given class from the given activity.
 */
public final class ActivityLauncher {
    public static void launch(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
