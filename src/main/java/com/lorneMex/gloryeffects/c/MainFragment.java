/*
 * Builds the start screen: two image buttons, an AdMob banner and a Facebook native ad placed in
 * the main container. onCreateView runs initViews, reads the screen size, initialises the Facebook
 * SDK, starts the native ad load with this fragment as listener and calls
 * InterstitialAdManager.showAd. When the native ad loads, onAdLoaded renders it into mainContainer
 * and hides the gallery image. When it fails, onError loads an AdMob banner and puts it there
 * instead. The start button replaces mainContainer with FrameFragment on the back stack, and the
 * my-work button finishes the activity and opens sarah.
 */
package com.lorneMex.gloryeffects.c;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lorneMex.gloryeffects.R;
import com.lorneMex.gloryeffects.SARA.sarah;
import com.lorneMex.gloryeffects.a.AdUnitIds;
import com.lorneMex.gloryeffects.a.InterstitialAdManager;

public class MainFragment extends Fragment implements InterstitialAdListener, View.OnClickListener {


    // Variables

    //Controls
    ImageView myWorkButton, startButton, galleryImage;
    /**
     * bannerAd goes in adContainer. fallbackBannerAd is created only after the Facebook native ad
     * fails, and it goes in mainContainer.
     */
    AdView bannerAd, fallbackBannerAd;
    /**
     * Created in onCreateView and rendered by createNativeView once it has loaded.
     */
    public NativeAd nativeAd;
    FrameLayout mainContainer;
    RelativeLayout adContainer;

    // Screen size
    int screenWidth, screenHeight;

    public MainFragment() {
        // Required empty public constructor
    }

    private void readScreenSize() {
        final Display display = getActivity().getWindowManager().getDefaultDisplay();
        // Pixel size of the default display, read once in onCreateView.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

    }

    private void initViews(View view) {

        galleryImage = (ImageView) view.findViewById(R.id.imgGallerImageView);
        mainContainer = (FrameLayout) view.findViewById(R.id.MainContainer);
        ImageView galleryLogo=(ImageView) view.findViewById(R.id.imgButtonImage);
        // The gallery logo is hidden from the start; galleryImage stays visible until an ad
        // replaces it.
        galleryLogo.setVisibility(View.GONE);

        myWorkButton = (ImageView) view.findViewById(R.id.img_mywork);
        startButton = (ImageView) view.findViewById(R.id.img_start);
        myWorkButton.setOnClickListener(this);
        startButton.setOnClickListener(this);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 2000);


        //Admob Banner
        adContainer = (RelativeLayout) view.findViewById(R.id.adViewContainer);
        bannerAd = new AdView(getActivity());
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        bannerAd.setAdUnitId(AdUnitIds.bannerAdUnitId);
        bannerAd.loadAd(new AdRequest.Builder().addTestDevice(AdUnitIds.testDeviceId).build());
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                try {

                    // Clearing first leaves only the banner in adContainer, so a repeated load
                    // doesn't add the same view twice.
                    adContainer.removeAllViews();
                    adContainer.addView(bannerAd);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Renders the native ad with the HEIGHT_300 template, hides the loading image and adds the
     * view to mainContainer without clearing it, unlike the AdMob fallback. Failures are
     * swallowed.
     */
    protected void createNativeView(final Ad ad, NativeAd nativeAd) {


        try {

            View adView = NativeAdView.render(getActivity(), nativeAd, NativeAdView.Type.HEIGHT_300);
            Log.e("Native Ad", "Loaded");

            //Remove Loading Image
            galleryImage.setVisibility(View.GONE);
            //Add Ad To main Container
            mainContainer.addView(adView);

        } catch (Exception e) {

        }


    }


    @Override
    public void onAdLoaded(Ad ad) {
        // Only the native placement id triggers rendering; other ads that report here are ignored.
        if (ad.getPlacementId().equals("" + AdUnitIds.facebookNativeId)) {

            createNativeView(ad, nativeAd);

        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

        //-- Error in native add.
        //- Loading Admob Banner
       if (ad.getPlacementId().equals("" + AdUnitIds.facebookNativeId)) {

            Log.e("Native Ad", "Error");

            // The fallback banner uses the same unit id as bannerAd but fills mainContainer at
            // full width and wrap-content height.
            try {

                //-- Load Alternative Admob ad.
                fallbackBannerAd = new AdView(getActivity());
                fallbackBannerAd.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                fallbackBannerAd.setAdSize(AdSize.SMART_BANNER);
                fallbackBannerAd.setAdUnitId(AdUnitIds.bannerAdUnitId + "");
                fallbackBannerAd.loadAd(new AdRequest.Builder().addTestDevice(AdUnitIds.testDeviceId).build());
                fallbackBannerAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        try {
                            //Remove Galery Image
                            galleryImage.setVisibility(View.GONE);
                            // Unlike createNativeView, this clears mainContainer first, so only
                            // the fallback banner remains in it.
                            mainContainer.removeAllViews();

                            mainContainer.addView(fallbackBannerAd);
                            Log.e("NativeAddStatus", "Loded");
                        } catch (Exception e) {

                        }
                    }
                });
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {


    }

    @Override
    public void onClick(View v) {
        // Fetched before the switch, though only the start case uses it.
        FragmentManager fm = getFragmentManager();
        switch (v.getId()) {
            case R.id.img_mywork:

                // The current activity is finished before sarah starts, so Back does not return
                // here. The slide animation is applied after startActivity.
                getActivity().finish();
                Intent up = new Intent(getActivity(), sarah.class);
                startActivity(up);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);

                break;
            case R.id.img_start:
                // addToBackStack(null) lets Back return to this screen from FrameFragment.
                fm.beginTransaction().replace(R.id.MainContainer, new FrameFragment()).addToBackStack(null).commit();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_main, container, false);

        try {
            initViews(view);
            readScreenSize();


            // The Facebook SDK is initialised before the native ad is created.
            FacebookSdk.sdkInitialize(getActivity());
            AppEventsLogger.activateApp(getActivity());

            //-- Facebook Native Ad --//
            AdSettings.addTestDevice(AdUnitIds.facebookTestDeviceId);
            // The test device is registered first. The native ad then gets this fragment as
            // listener, so onAdLoaded or onError decides what fills mainContainer.
            nativeAd = new NativeAd(getActivity(), AdUnitIds.facebookNativeId);
            nativeAd.setAdListener(this);
            nativeAd.loadAd();
            // Called statically, so it uses whatever context InterstitialAdManager last stored.
            InterstitialAdManager.showAd();

        } catch (Exception e) {
            // Any failure during setup is printed, and the inflated view is still returned.
            e.printStackTrace();

        }
        return view;
    }


}
