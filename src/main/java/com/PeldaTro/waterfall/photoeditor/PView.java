/*
 * Stacks an image view over a filter surface view in one RelativeLayout and forwards the picture
 * and the filter settings to the filter view. The image view is added second, so it draws on top,
 * and the filter view is given it as previewView at construction.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import glview.FilterSurfaceView;

/**
 * Adjust's photo: the filter view with, over it, the image view that shows its picture. The filter
 * view stays GONE until Adjust's deferred step shows it.
 */
public class PView extends RelativeLayout {

    public final FilterSurfaceView glView;
    public final ImageView imageView;

    public PView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.glView = new FilterSurfaceView(context);
        this.glView.setVisibility(View.GONE);
        addView(this.glView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.imageView = new ImageView(context);
        addView(this.imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.glView.previewView = this.imageView;
    }

    /**
     * Only the filter view gets the bitmap; the image view is not set here.
     */
    public void setImageSource(Bitmap bitmap) {
        this.glView.setSourceBitmap(bitmap);
    }

    public void setFilterEffect(String config) {
        this.glView.setFilterWithConfig(config);
    }
}
