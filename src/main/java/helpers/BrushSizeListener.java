/*
 * Reacts to every progress change, whether by the user or set in code, updating brush width and
 * label together.
 */
package helpers;

import android.widget.SeekBar;
import android.widget.TextView;

import com.PeldaTro.waterfall.photoeditor.EraseView;
import com.PeldaTro.waterfall.photoeditor.R;

/**
 * The brush size bar: its progress is the eraser and restore brush's width in pixels, shown in
 * its label.
 */
public class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final BaseActivity activity;

    public BrushSizeListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Looked up by id on each change because ImportImageTask adds the view later and gives it
        // this id; before that the lookup returns null and only the label changes.
        EraseView view = activity.findViewById(R.id.eraseView);
        if (view != null) {
            view.brushSize = progress;
        }
        ((TextView) activity.findViewById(R.id.textViewBrushSize)).setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
