// Stand-in for Facebook's app-events logger (not rebuilt): logs nothing.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
