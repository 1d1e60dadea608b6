/*
 * A background loop raises Splash's shared progress by 2 every 100 ms until it reaches at least
 * 100, posting each new value to the handler for display.
 */
package com.PeldaTro.waterfall.photoeditor;

final class ProgressUpdater implements Runnable {
    final Splash splash;

    ProgressUpdater(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        while (splash.progress < 100) {
            splash.progress += 2;
            // Update the progress bar
            splash.handler.post(new ProgressUpdateTask(this));
            try {
                // Sleep for 0.1 second
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt is only logged, so the loop keeps going.
                e.printStackTrace();
            }
        }
    }
}
