/*
 * Walks the app's screens by following each started activity. It builds the activity from the last
 * intent, runs its queued work and snapshots its decor view. It then advances the paused clock one
 * second at a time until the app starts another explicit activity or the wait runs out. The loop
 * ends at the first screen that starts nothing within the limit.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, as the README's start command: the application, then the
 * manifest's launcher activity, then the clock runs and every screen the app opens is started in
 * turn. Each screen is printed and drawn to target/screens/N-Name.png. Not part of the test run
 * (its name is not a test's); run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // This is null when the manifest has no launcher activity; then the loop never runs and
        // only the closing line prints.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // The wait per screen comes from the seconds system property, or 10 when it is unset. For
        // example, -Dseconds=30 waits up to 30 clock seconds per screen.
        int seconds = Integer.getInteger("seconds", 10);
        for (int screen = 1; intent != null; screen++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs work the screen posted during setup before it is drawn.
            ShadowLooper.idleMainLooper();
            File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
            draw(activity, png);
            System.out.println("screen " + screen + ": " + type.getName() + " -> " + png);
            // Cleared so the wait loop runs. A non-null value after the loop is the next screen to
            // build.
            intent = null;
            for (int s = 0; s < seconds && intent == null; s++) {
                // Advances the paused clock by exactly one second, running whatever falls due in
                // it.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                intent = shadowOf(app).getNextStartedActivity();
                // Implicit intents name no component, so there is no class to build. Each one is
                // printed, and the next queued start is read within the same second.
                while (intent != null && intent.getComponent() == null) {
                    System.out.println("asks the system: " + intent.getAction());
                    intent = shadowOf(app).getNextStartedActivity();
                }
            }
        }
        System.out.println("no further screen within " + seconds + " s");
    }

    private static void draw(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A view not yet laid out has size 0, which createBitmap rejects. Each side is therefore
        // at least 1 px, and such a screen gives a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
