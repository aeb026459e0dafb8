// Stand-in for Facebook Audience Network's native ad (an ad service, not rebuilt). It never
// serves an ad: each load posts the listener's a(ad, error) to the main looper.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private final String placementId;
    private g listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String a() {
        return placementId;
    }

    public void a(g listener) {
        this.listener = listener;
    }

    /** Loads. */
    public void c() {
        e.failLoad(this, listener);
    }
}
