package androidx.recyclerview.widget;

import com.google.android.gms.ads.AdRequest;

/**
 * The ad request used for rewarded, interstitial and banner loads.
 */
public final class n_2 {
    public static AdRequest b() {
        return new AdRequest.Builder().build();
    }
}
