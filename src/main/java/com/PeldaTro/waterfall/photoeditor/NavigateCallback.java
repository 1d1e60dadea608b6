package com.PeldaTro.waterfall.photoeditor;

import android.content.Intent;

final class NavigateCallback implements Veev1.AdCallback {
    private final NavigateRunnable navigate;

    NavigateCallback(NavigateRunnable navigate) {
        this.navigate = navigate;
    }

    /**
     * Does the same start-and-finish as the direct path in NavigateRunnable, once the ad manager
     * reports back.
     */
    @Override
    public void onComplete() {
        // Navigate to the photo picker once the ad flow is done.
        navigate.splash.startActivity(new Intent(navigate.splash, Getphoto.class));
        navigate.splash.finish();
    }
}
