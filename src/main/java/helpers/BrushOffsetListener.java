/*
 * Binds OffsetListener to the eraser panel's label; all behaviour comes from the parent.
 */
package helpers;

import com.PeldaTro.waterfall.photoeditor.R;

/**
 * The eraser panel's offset bar (eraser and restore).
 */
public class BrushOffsetListener extends OffsetListener {
    public BrushOffsetListener(BaseActivity activity) {
        super(activity, R.id.textViewBrushOffset);
    }
}
