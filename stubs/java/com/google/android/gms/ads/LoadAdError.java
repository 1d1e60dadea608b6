// Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves:
// only the members this app calls.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
}
