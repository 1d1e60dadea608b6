/*
 * Binds OffsetListener to the extract panel's label; the parent does the work.
 */
package helpers;

import com.PeldaTro.waterfall.photoeditor.R;

/**
 * The extract panel's offset bar.
 */
public class ExtractOffsetListener extends OffsetListener {
    public ExtractOffsetListener(BaseActivity activity) {
        super(activity, R.id.textViewExtractOffset);
    }
}
