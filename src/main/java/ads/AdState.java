/*
 * Static fields that the screens read and write to pass photos, the chosen feature and ad counters
 * to one another. Every field is process-wide, so a value set by one screen stays until some
 * screen overwrites it.
 */
package ads;

import android.graphics.Bitmap;

import java.util.HashSet;

/**
 * State shared by the home screen, its ad gates, the gallery, the editors and the share screen.
 */
public final class AdState {
    /** The feature the user last chose on a card; non-zero when Getphoto is created opens the gallery. */
    public static int selectedFeature;
    /** Clicks on the interstitial-gated cards, one counter for all of them. */
    public static int clickCount;
    /** Features unlocked by a watched rewarded ad. */
    public static final HashSet<Integer> unlockedFeatures = new HashSet<>();

    /** The photo the gallery picked, and where it goes. */
    public static Bitmap pickedBitmap;
    public static Bitmap mainBitmap;
    public static Bitmap overlayBitmap;
    /**
     * Each photo screen stores its screen number here before it opens the gallery: ColorsView
     * stores 1 and ColorsView1 stores 2.
     */
    public static int sourceScreen;
    public static int overlayTarget;

    /** Adjust's photo and the screen that gets it back. */
    public static Bitmap bitmap;
    public static int pendingTarget;

    /** The share screen's picture. */
    public static Bitmap sharedBitmap;
    public static boolean adsLoaded;

    private AdState() {
    }
}
