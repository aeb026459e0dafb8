/*
 * Final screen after an image is made. It shows the result bitmap held in AdUnitIds.profileBitmap
 * at 45% of the screen width and shares the file whose path is in the FinalURI extra. Most share
 * buttons build a send intent aimed at one app's package, and some fall back to a generic chooser;
 * the facebook button instead looks up the matching activities. The activity also listens for the
 * native ad: a loaded ad replaces the imgAdd placeholder in the banner container, and a failed one
 * falls back to a banner ad. Back and the header button both return to RANA.
 */
package com.lorneMex.gloryeffects.SARA;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lorneMex.gloryeffects.R;
import com.lorneMex.gloryeffects.a.AdUnitIds;
import com.lorneMex.gloryeffects.a.InterstitialAdManager;

import java.io.File;

/**
 * Implements InterstitialAdListener only to receive the native ad callbacks; the interstitial-only
 * callbacks below are empty.
 */
public class mariam extends AppCompatActivity implements View.OnClickListener, InterstitialAdListener {
    private Context appContext;
    /**
     * Created again on each onCreate.
     */
    public NativeAd nativeAd;
    ImageView addImage;
    FrameLayout adContainer;
    ImageView facebookButton;
    Bundle extras;

    /**
     * Created only when the native ad fails; onError builds it, and its listener puts it in
     * adContainer.
     */
    AdView bannerAd;
    ImageView instaButton;
    ImageView moreAppButton;
    ImageView profileImage;

    ImageView snapchatButton;
    ImageView whatsappButton;

    /**
     * Generic share of the FinalURI file through a chooser with no target package. The more-apps
     * button uses it directly, and it is the fallback when a named app is missing. Any failure,
     * such as a missing extra, is only printed.
     */
    private void shareImage() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
            // Uses the FinalURI extra as a plain file path and wraps it in a file URI.
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.extras.get("FinalURI").toString())));
            startActivity(Intent.createChooser(shareIntent, "Share Image!"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The previous screen is RANA, started fresh here after this one finishes, with a slide
        // transition.
        startActivity(new Intent(this, RANA.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The placement id check limits this to the native ad created in onCreate.
        if (ad.getPlacementId().equals(AdUnitIds.facebookNativeId)) {
            // Renders the ad in the fixed 300-height template, then hides the placeholder image so
            // only the ad shows.
            View adView = NativeAdView.render(this, nativeAd, NativeAdView.Type.HEIGHT_300);
            Log.e("Native Ad", "Loaded");


            this.addImage.setVisibility(View.GONE);
            adContainer.addView(adView);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (ad.getPlacementId().equals(AdUnitIds.facebookNativeId)) {
            Log.e("Native Ad", "Error");


            // Fallback: a banner is built only when the native ad fails, and nothing is shown
            // until it loads.
            this.bannerAd = new AdView(this);
            this.bannerAd.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            this.bannerAd.setAdSize(AdSize.SMART_BANNER);
            this.bannerAd.setAdUnitId(AdUnitIds.bannerAdUnitId + "");
            this.bannerAd.loadAd(new AdRequest.Builder().addTestDevice(AdUnitIds.testDeviceId).build());
            this.bannerAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        addImage.setVisibility(View.GONE);
                        // Clearing first leaves the banner as the container's only child.
                        adContainer.removeAllViews();
                        adContainer.addView(bannerAd);
                        Log.e("NativeAddStatus", "Loded");
                    } catch (Exception e) {
                    }
                }

                // A failed banner leaves the placeholder image in place.
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }
            });
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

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


    public void onClick(View v) {
        Intent shareIntent;
        Uri uri;
        switch (v.getId()) {
            // The header button closes this screen and goes back to RANA, as back does, but
            // without the transition.
            case R.id.imgButtonImage:
                finish();
                startActivity(new Intent(this, RANA.class));

                break;
            // The profile image opens the sarah screen and closes this one.
            case R.id.profile_image:
                startActivity(new Intent(this, sarah.class));
                finish();
                break;
            case R.id.imgInsta:
                try {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("*/*");
                    // setPackage limits the send to that one app. If starting it throws
                    // ActivityNotFoundException, the user is told and shareImage offers any app
                    // instead.
                    shareIntent.setPackage("com.instagram.android");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.extras.get("FinalURI").toString())));
                    try {
                        startActivity(Intent.createChooser(shareIntent, "Share Image!"));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(this, "Instagram have not been installed.", Toast.LENGTH_LONG).show();
                        shareImage();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.imgWhatsup:
                try {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("*/*");
                    shareIntent.setPackage("com.whatsapp");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.extras.get("FinalURI").toString())));
                    try {
                        startActivity(Intent.createChooser(shareIntent, "Share Image!"));
                    } catch (ActivityNotFoundException ex2) {
                        // Unlike the instagram and snapchat cases, this one only shows the message
                        // and offers no generic share.
                        Toast.makeText(this, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.imgfacebook:
                try {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("*/*");
                    uri = Uri.fromFile(new File(this.extras.get("FinalURI").toString()));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Send straight to the Facebook app if it can take the share, else to any matching app.
                    for (ResolveInfo app : getPackageManager().queryIntentActivities(shareIntent, 0)) {
                        // Matches on the package name prefix, so any package starting with that
                        // name counts. The first match is launched directly with no chooser, and
                        // return leaves onClick.
                        if (app.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                            shareIntent.setPackage(app.activityInfo.packageName);
                            startActivity(shareIntent);
                            return;
                        }
                    }
                    // When no match is found, the untargeted intent is started without a chooser,
                    // so the system picks an app or asks the user.
                    startActivity(shareIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.imgSnapchat:
                try {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("*/*");
                    shareIntent.setPackage("com.snapchat.android");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(this.extras.get("FinalURI").toString())));
                    try {
                        startActivity(Intent.createChooser(shareIntent, "Share Image!"));
                    } catch (ActivityNotFoundException ex22) {
                        Toast.makeText(this, "Snapchat have not been installed.", Toast.LENGTH_LONG).show();
                        shareImage();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.imgMoreApp:
                // The more-apps button just opens the generic share.
                shareImage();
                break;
            default:
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_image);
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdUnitIds.facebookTestDeviceId);

        // The manager is created and its showAd called before the rest of the screen is set up.
        new InterstitialAdManager(this);
        InterstitialAdManager.showAd();
        // Display width in pixels, used below to size the profile image.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        this.addImage = (ImageView) findViewById(R.id.imgAdd);
        this.adContainer = (FrameLayout) findViewById(R.id.BannerContainer);


        this.whatsappButton = (ImageView) findViewById(R.id.imgWhatsup);
        this.facebookButton = (ImageView) findViewById(R.id.imgfacebook);
        this.instaButton = (ImageView) findViewById(R.id.imgInsta);
        this.snapchatButton = (ImageView) findViewById(R.id.imgSnapchat);
        this.moreAppButton = (ImageView) findViewById(R.id.imgMoreApp);

        this.whatsappButton.setOnClickListener(this);
        this.facebookButton.setOnClickListener(this);
        this.instaButton.setOnClickListener(this);
        this.snapchatButton.setOnClickListener(this);
        this.moreAppButton.setOnClickListener(this);


        ImageView shareButton = (ImageView) findViewById(R.id.imgButtonImage);

        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(this);
        TextView txtTitle = (TextView) findViewById(R.id.txtHeaderName);

        // Read once here; every share path reads FinalURI from these extras, and clicks are only
        // handled after onCreate has set them.
        this.extras = getIntent().getExtras();

        this.profileImage = (ImageView) findViewById(R.id.profile_image);
        this.profileImage.setOnClickListener(this);


        appContext = this;


        // Multiplies before dividing so integer math keeps the size: a width of 1080 gives
        // 1080*45/100 = 486 px square, while 45/100 first would give 0.
        RelativeLayout.LayoutParams profileparams = new RelativeLayout.LayoutParams(width * 45 / 100, width * 45 / 100);
        profileparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.profileImage.setLayoutParams(profileparams);

        try {
            // Shows the bitmap held in AdUnitIds.profileBitmap; the file path in the extras is
            // used only for sharing.
            this.profileImage.setImageBitmap(AdUnitIds.profileBitmap);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                }
            }, 1000);

            // native ad
            nativeAd = new NativeAd(this, AdUnitIds.facebookNativeId);
            // The activity is the listener, so its onAdLoaded or onError receives the result.
            nativeAd.setAdListener(this);
            nativeAd.loadAd();


        } catch (Exception e2) {
            // A failure here is only printed; the screen keeps the placeholder image and no native
            // ad.
            e2.printStackTrace();
        }

    }
}
