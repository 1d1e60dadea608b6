// Stand-in for the User Messaging Platform SDK (user-messaging-platform), which no registry here
// serves: only the members this app calls.
// The consent update always succeeds (answered on the main looper) and ads may always be requested.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                 OnConsentInfoUpdateSuccessListener successListener,
                                                 OnConsentInfoUpdateFailureListener failureListener) {
                // Never calls the failure listener, while the SDK reports failures such as network
                // errors through it.
                new Handler(Looper.getMainLooper()).post(successListener::onConsentInfoUpdateSuccess);
            }

            @Override
            public boolean canRequestAds() {
                return true;
            }
        };
    }
}
