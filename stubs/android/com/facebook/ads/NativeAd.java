// Stand-in for Facebook Audience Network's native ad (an ad service, not rebuilt). It never
// serves an ad: each load posts the listener's onError to the main looper.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private final String placementId;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        InterstitialAd.failLoad(this, listener);
    }
}
