// Stand-in for Facebook Audience Network's interstitial (an ad service, not rebuilt). It never
// serves an ad: each load posts the listener's a(ad, error) to the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class e implements Ad {
    private final String placementId;
    private g listener;

    public e(Context context, String placementId) {
        this.placementId = placementId;
    }

    static void failLoad(final Ad ad, final g listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(ad, new c());
                }
            }
        });
    }

    @Override
    public String a() {
        return placementId;
    }

    public void a(g listener) {
        this.listener = listener;
    }

    /** Loads. */
    public void b() {
        failLoad(this, listener);
    }

    /** Is loaded. */
    public boolean c() {
        return false;
    }

    /** Shows. */
    public void d() {
    }
}
