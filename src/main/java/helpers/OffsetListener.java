/*
 * Maps a seek bar's progress to a signed offset on the eraser view and writes the same number into
 * a label. Both views are looked up again on every change. The label id is fixed per instance, so
 * each bar needs its own listener.
 */
package helpers;

import android.widget.SeekBar;
import android.widget.TextView;

import com.PeldaTro.waterfall.photoeditor.EraseView;
import com.PeldaTro.waterfall.photoeditor.R;

/**
 * The auto panel's offset bar. Progress 0..300 is the eraser view's offset -150..150, shown in
 * the bar's label. The brush and extract offset bars are the same with their own labels.
 */
public class OffsetListener implements SeekBar.OnSeekBarChangeListener {
    public final BaseActivity activity;
    public final int labelId;

    public OffsetListener(BaseActivity activity) {
        // With no label id given, the auto panel's label is used.
        this(activity, R.id.textViewOffset);
    }

    public OffsetListener(BaseActivity activity, int labelId) {
        this.activity = activity;
        this.labelId = labelId;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EraseView view = activity.findViewById(R.id.eraseView);
        // When the current layout has no eraseView, only the label changes and the new offset is
        // not kept anywhere.
        if (view != null) {
            // Subtracting 150 centres the range. For example, progress 100 gives offset -50 and
            // label "-50", and progress 150 gives 0.
            view.offset = progress - 150;
        }
        ((TextView) activity.findViewById(labelId)).setText(String.valueOf(progress - 150));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
