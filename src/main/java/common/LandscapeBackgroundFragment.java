/*
 * Supplies three landscape background drawables to the shared page; array order is screen order.
 */
package common;

import com.PeldaTro.waterfall.photoeditor.R;
import com.PeldaTro.waterfall.photoeditor.landView;

/**
 * The landscape backgrounds page; a tap opens landView.
 */
public class LandscapeBackgroundFragment extends ArtPageFragment {

    public LandscapeBackgroundFragment() {
        super(new int[]{R.drawable.bg_landscape1, R.drawable.bg_landscape2, R.drawable.bg_landscape3},
                landView.class);
    }
}
