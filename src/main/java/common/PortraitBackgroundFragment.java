/*
 * Supplies three portrait background drawables to the shared page; array order is screen order.
 */
package common;

import com.PeldaTro.waterfall.photoeditor.ColorsView;
import com.PeldaTro.waterfall.photoeditor.R;

/**
 * The portrait backgrounds page; a tap opens ColorsView.
 */
public class PortraitBackgroundFragment extends ArtPageFragment {

    public PortraitBackgroundFragment() {
        super(new int[]{R.drawable.bg_portrait1, R.drawable.bg_portrait2, R.drawable.bg_portrait3},
                ColorsView.class);
    }
}
