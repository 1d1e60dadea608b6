/*
 * Takes the filter view from the config's photo view once, at construction, so the photo view must
 * already exist when the presenter is built.
 */
package com.PeldaTro.waterfall.photoeditor;

import glview.FilterSurfaceView;

/**
 * Holds the filter view of Adjust's photo, which the tool list and the degree bar drive.
 */
public class AdjustPresenter {

    public final FilterSurfaceView filterView;

    public AdjustPresenter(Config config) {
        this.filterView = config.photoView.glView;
    }

    public static final class Config {
        public final Adjust adjust;
        public final PView photoView;

        public Config(Adjust adjust, PView photoView) {
            this.adjust = adjust;
            this.photoView = photoView;
        }
    }
}
