/*
 * Shows interstitial ads through static state. It tries a Facebook interstitial first and falls
 * back to an AdMob interstitial when Facebook reports a load error. The constructor stores the
 * context that both loaders pass to the ad SDKs. showAd flips the shared adShowing flag: a call
 * with the flag clear sets it and starts a Facebook load, and the next call shows whichever ad is
 * loaded and clears the flag. Dismissing the Facebook ad and an AdMob load failure also clear the
 * flag.
 */
package com.lorneMex.gloryeffects.a;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdManager {

    /**
     * Static, so each new InterstitialAdManager replaces the context that every later load uses.
     */
    static Context context;
    private static InterstitialAd interstitialAd;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * True between the showAd call that starts a load and the call that shows an ad, or until
     * dismissal or AdMob failure clears it.
     */
    public static boolean adShowing = false;

    public InterstitialAdManager(Context context) {

        this.context = context;

    }


    //- Alternates between calls: one call starts loading an ad, the next shows it if it is ready.
    public static void showAd() {

        try {

            // Facebook is checked first, and AdMob only when the Facebook ad isn't loaded. If
            // neither is ready the flag stays set, so the next call tries to show again instead of
            // starting a new load.
            if (adShowing) {

                if (facebookInterstitial.isAdLoaded()) {

                    facebookInterstitial.show();
                    adShowing = false;


                } else {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        adShowing = false;
                    }

                }

            } else {
                // Setting the flag before loading makes the next call the show attempt, even if
                // the load has not finished by then.
                adShowing = true;
                loadFacebookAd();
            }


        } catch (Exception e) {

        }
    }



    //- Facebook Interstitial AD
    public static void loadFacebookAd() {

        // Each call builds a new Facebook interstitial and replaces the previous one in the static
        // field.
        facebookInterstitial = new com.facebook.ads.InterstitialAd(context, AdUnitIds.facebookInterstitialId);


        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Log.e("", "Add Loaded");
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                Log.e("", "Add Error");
                // A Facebook load error starts the AdMob fallback, which showAd checks on its next
                // call when Facebook has nothing loaded.
                loadAdmobAd();
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                // Clearing the flag here means the next showAd starts a fresh load.
                adShowing = false;
            }
        });
        facebookInterstitial.loadAd();


    }

    public static void loadAdmobAd() {

        try {

            // Replaces any earlier AdMob interstitial; exceptions from building it are only
            // printed.
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(AdUnitIds.interstitialAdUnitId);

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request registers the configured test device.
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(AdUnitIds.testDeviceId).build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e("", "Add Error");
                // An AdMob failure resets the flag, so the next showAd begins again with a
                // Facebook load.
                adShowing = false;
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("", "Add Loaded");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });


    }


}
