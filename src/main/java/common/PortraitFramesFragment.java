/*
 * Supplies three portrait frame drawables to the shared page; array order is screen order.
 */
package common;

import com.PeldaTro.waterfall.photoeditor.ColorsView1;
import com.PeldaTro.waterfall.photoeditor.R;

/**
 * The portrait frames page; a tap opens ColorsView1.
 */
public class PortraitFramesFragment extends ArtPageFragment {

    public PortraitFramesFragment() {
        super(new int[]{R.drawable.frame_portrait1, R.drawable.frame_portrait2, R.drawable.frame_portrait3},
                ColorsView1.class);
    }
}
