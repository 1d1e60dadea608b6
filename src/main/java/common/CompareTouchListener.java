/*
 * Touch listener on Adjust's compare button that swaps the photo view's image between two bitmaps
 * held by the filter view, without changing either.
 */
package common;

import android.view.MotionEvent;
import android.view.View;

import com.PeldaTro.waterfall.photoeditor.Adjust;
import com.PeldaTro.waterfall.photoeditor.PView;

/**
 * While the compare button is held, Adjust's photo view shows the original picture; on release it
 * shows the filtered one again.
 */
public class CompareTouchListener implements View.OnTouchListener {

    public final Adjust adjust;
    /** Adjust's compare button passes 0; nothing else reads it. */
    public final int mode;

    public CompareTouchListener(Adjust adjust, int mode) {
        this.adjust = adjust;
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Looked up on each touch, so it follows whatever photo view Adjust holds at that moment.
        PView photoView = this.adjust.photoView;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Shows the filter view's unfiltered input directly; its filter settings and
                // result are left alone.
                photoView.imageView.setImageBitmap(photoView.glView.sourceBitmap);
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL is handled like UP so the filtered picture comes back even when the gesture
            // is taken from the button.
            case MotionEvent.ACTION_CANCEL:
                photoView.imageView.setImageBitmap(photoView.glView.resultBitmap);
                break;
        }
        // Consuming every event, DOWN included, keeps the rest of the gesture coming to this
        // listener until release.
        return true;
    }
}
