// Stand-in for Google AdMob's banner view (an ad service, not rebuilt). It never serves an ad:
// a load posts onAdFailedToLoad(3), no fill, on the main looper to the listener set by then.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final InterstitialAd loader;

    public AdView(Context context) {
        super(context);
        loader = new InterstitialAd(context);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loader.loadAd(request);
    }

    public void setAdListener(AdListener listener) {
        loader.setAdListener(listener);
    }
}
