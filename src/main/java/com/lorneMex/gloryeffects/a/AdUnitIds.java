package com.lorneMex.gloryeffects.a;

import android.graphics.Bitmap;

/**
 * Ad unit, placement and test-device ids, and the bitmaps that the editing screens hand on to
 * each other. The ids are placeholders: the ad services are stand-ins that never serve an ad.
 */
public class AdUnitIds {

    public static final String bannerAdUnitId = "admob-banner-placeholder";
    public static final String interstitialAdUnitId = "admob-interstitial-placeholder";
    public static final String testDeviceId = "admob-test-device-placeholder";
    public static final String facebookNativeId = "facebook-native-placeholder";
    public static final String facebookInterstitialId = "facebook-interstitial-placeholder";
    public static final String facebookTestDeviceId = "facebook-test-device-placeholder";

    // The photo as picked, the photo as placed under the frame, the captured effect layers, the
    // mask being applied, and the saved result.
    public static Bitmap originalBitmap;
    public static Bitmap editedBitmap;
    public static Bitmap captureBitmap;
    public static Bitmap maskBitmap;
    public static Bitmap profileBitmap;

    public static long calculateLength(CharSequence text) {
        return text.length();
    }
}
