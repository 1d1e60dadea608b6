/*
 * Links a capture to the filter view's current output: when run it reads resultBitmap at that
 * moment and passes it on.
 */
package glview;

import common.CaptureEvent;

/**
 * Queued on the filter view's GL thread: hands the filtered picture to the capture event.
 */
public class BitmapQueryRunnable implements Runnable {

    public final FilterSurfaceView view;
    public final CaptureEvent event;

    public BitmapQueryRunnable(FilterSurfaceView view, CaptureEvent event) {
        this.view = view;
        this.event = event;
    }

    @Override
    public void run() {
        // The field is read when the runnable runs, so a filter change made before that is
        // included in the capture.
        this.event.onCaptured(this.view.resultBitmap);
    }
}
