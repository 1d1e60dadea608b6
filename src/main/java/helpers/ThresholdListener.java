/*
 * Copies a seek bar's progress unchanged into the eraser view's threshold. The view is looked up
 * afresh on every change, so the listener holds only the activity.
 */
package helpers;

import android.widget.SeekBar;

import com.PeldaTro.waterfall.photoeditor.EraseView;
import com.PeldaTro.waterfall.photoeditor.R;

/**
 * The auto tool's threshold bar: how far, on any colour channel, a pixel may be from the tapped
 * one and still be erased.
 */
public class ThresholdListener implements SeekBar.OnSeekBarChangeListener {
    public final BaseActivity activity;

    public ThresholdListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EraseView view = activity.findViewById(R.id.eraseView);
        // When the activity's layout has no eraseView, the change is dropped and is not applied
        // later.
        if (view != null) {
            view.threshold = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
