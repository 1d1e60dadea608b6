/*
 * Thin forwarder: BitmapQueryRunnable calls onCaptured, which passes the bitmap to BitmapCallback,
 * which stores it in the waiting array.
 */
package common;

import android.graphics.Bitmap;

/**
 * The result of a capture queued on the filter view; passes the captured picture to its callback.
 */
public class CaptureEvent {

    public final BitmapCallback callback;

    public CaptureEvent(BitmapCallback callback) {
        this.callback = callback;
    }

    public void onCaptured(Bitmap bitmap) {
        this.callback.onBitmapReady(bitmap);
    }
}
