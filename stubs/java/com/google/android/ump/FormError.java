// Stand-in for the User Messaging Platform SDK (user-messaging-platform), which no registry here
// serves: only the members this app calls.
package com.google.android.ump;

public final class FormError {
}
