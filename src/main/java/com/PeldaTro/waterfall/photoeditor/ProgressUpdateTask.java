/*
 * Runs on the handler's thread to copy Splash's current shared progress value into its progress
 * bar.
 */
package com.PeldaTro.waterfall.photoeditor;

final class ProgressUpdateTask implements Runnable {
    private final ProgressUpdater updater;

    ProgressUpdateTask(ProgressUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        Splash splash = updater.splash;
    splash.progressBar.setProgress(splash.progress);

    }
}
