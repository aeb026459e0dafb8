// Stand-in for the Facebook SDK's initialiser (an ad and sign-in service, not rebuilt): does nothing.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
