/*
 * Decides where the splash screen goes once its delay ends. If the application is not a Veev1, it
 * opens Getphoto at once; otherwise Getphoto opens only after the Veev1 ad manager reports
 * completion.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.app.Application;
import android.content.Intent;

final class NavigateRunnable implements Runnable {
    final Splash splash;
    final Application application;

    NavigateRunnable(Splash splash, Application application) {
        this.splash = splash;
        this.application = application;
    }

    @Override
    public void run() {
        if (!(application instanceof Veev1)) {
            splash.startActivity(new Intent(splash, Getphoto.class));
            splash.finish();
        } else {
            Veev1 veev = (Veev1) application;
            // The callback keeps this runnable to reach the same Splash and finish it.
            NavigateCallback callback = new NavigateCallback(this);
            // Navigation continues in the callback
            veev.adManager.showAd(splash, callback);
        }
    }
}
