/*
 * Application subclass that builds the app-open ad manager in onCreate. This happens before any
 * activity starts, so the manager's activity callbacks see the first activity.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Application;

/**
 * The application. It creates the app-open ad manager, which Splash asks to show its ad before
 * opening Getphoto.
 */
public class Veev1 extends Application {
    public AppEditor adManager;

    /**
     * Told when the app-open ad flow is over: the ad was dismissed, failed to show or none was
     * loaded.
     */
    public interface AdCallback {
        void onComplete();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        adManager = new AppEditor(this);
    }
}
