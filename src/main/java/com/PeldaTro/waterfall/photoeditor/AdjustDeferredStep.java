/*
 * A Runnable that Adjust posts to act on its photo later. run switches on step, and only step 1
 * does anything: it makes the filter view visible.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.view.View;

/**
 * Adjust's deferred step, posted 300 ms after the photo is set: step 1 shows the filter view, which
 * Save captures from only while it is VISIBLE.
 */
public final class AdjustDeferredStep implements Runnable {

    public final Adjust adjust;
    public final int step;

    public AdjustDeferredStep(Adjust adjust, int step) {
        this.adjust = adjust;
        this.step = step;
    }

    @Override
    public final void run() {
        // Any step value other than 1 does nothing.
        switch (this.step) {
            case 1:
                this.adjust.photoView.glView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
