/*
 * Supplies three landscape frame drawables to the shared page; array order is screen order.
 */
package common;

import com.PeldaTro.waterfall.photoeditor.R;
import com.PeldaTro.waterfall.photoeditor.landframes;

/**
 * The landscape frames page; a tap opens landframes.
 */
public class LandscapeFramesFragment extends ArtPageFragment {

    public LandscapeFramesFragment() {
        super(new int[]{R.drawable.frame_landscape1, R.drawable.frame_landscape2, R.drawable.frame_landscape3},
                landframes.class);
    }
}
