/*
 * Shows one saved gallery image full screen, with a header that slides away and back on each
 * touch, a share action, a banner ad and an interstitial ad that is shown as soon as it loads.
 * onCreate first shows the loading dialog, wires the views and reads the intent extras. It then
 * calls loadImage, which reads the file named by the FileName extra under the gallery folder on
 * external storage and closes the dialog. shareImage sends that same file, so both methods need
 * the extras set first. onTouch and the two header methods share headerState and the static
 * headerAnimation.
 */
package com.lorneMex.gloryeffects.SARA;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lorneMex.gloryeffects.R;
import com.lorneMex.gloryeffects.a.AdUnitIds;

import java.io.File;

public class Salma extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, InterstitialAdListener {
    ImageView shareButton;
    ImageView imageView;
    /**
     * Holds 0 while the header is shown and 1 after it has slid out; onTouch flips it on each
     * touch.
     */
    int headerState = 0;
    TextView headerText;
    LinearLayout mainLayout;
    LinearLayout doneLayout;
    ImageView addButton;
    Bundle extras;
    private InterstitialAd interstitialAd;
    /**
     * Each showLoadingDialog call replaces it. hideLoadingDialog only ever dismisses the latest one.
     */
    public ProgressDialog progressDialog;
    /**
     * The end listeners read this field, not their own argument, to detach themselves.
     */
    private static Animation headerAnimation;

    private void loadImage() {
        // The path is the external storage root, then /PPGloryPhot/Gallery/, then the FileName
        // extra; extras must already be set, as onCreate does before calling here.
        File imgFile = new File(Environment.getExternalStorageDirectory().toString() + "/PPGloryPhot/Gallery/" + this.extras.get("FileName"));
        // If the file is missing, the view keeps what it had, but the dialog is still closed
        // below.
        if (imgFile.exists()) {
            imageView.setImageURI(Uri.fromFile(imgFile));
        }
        // Needs progressDialog from showLoadingDialog, so onCreate shows the dialog before it
        // calls this method.
        hideLoadingDialog();
    }

    private void shareImage() {
        // Builds a send intent with the same file path loadImage reads, plus a store link as text,
        // and lets the user pick the target app through a chooser.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("*/*");
        share.putExtra(Intent.EXTRA_TEXT, "Download App From here : https://play.google.com/store/apps/details?id=" + getPackageName());
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory().toString() + "/PPGloryPhot/Gallery/" + this.extras.get("FileName"))));
        startActivity(Intent.createChooser(share, "Share Image!"));
    }

    private void loadInterstitial() {
        // The activity is its own listener, so onAdLoaded shows the ad as soon as it arrives; the
        // listener is set before loadAd so that callback can reach it.
        this.interstitialAd = new InterstitialAd(this, AdUnitIds.facebookInterstitialId);
        this.interstitialAd.setAdListener(this);
        this.interstitialAd.loadAd();
    }

    public void onBackPressed() {
        // Back simply closes this screen; nothing is started in its place.
        super.onBackPressed();
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_fullview);

        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AdUnitIds.facebookTestDeviceId);
        // Shown first because loadImage, called further down, closes this same dialog.
        showLoadingDialog();
        this.doneLayout = (LinearLayout) findViewById(R.id.LL_Done);
        this.mainLayout = (LinearLayout) findViewById(R.id.mainlayout);
        this.headerText = (TextView) findViewById(R.id.txtHeaderName);
        this.shareButton = (ImageView) findViewById(R.id.imgButtonImage);
        this.addButton = (ImageView) findViewById(R.id.imgButtonAdd);
        this.addButton.setImageResource(R.drawable.ic_next);
        // Turning the next icon by 180 degrees draws it pointing the other way.
        this.addButton.setRotation(180.0f);
        this.doneLayout.setVisibility(View.VISIBLE);
        this.headerText.setText("My Gallery ");
        this.headerText.setTextSize(16.0f);
        this.headerText.setGravity(Gravity.CENTER);
        this.shareButton.setImageResource(R.drawable.ic_share);
        // Must be read before loadImage below, which builds the file path from these extras.
        this.extras = getIntent().getExtras();
        this.imageView = (ImageView) findViewById(R.id.imgGallerImageView);
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.MainContainer);
        FrameLayout bannerContainer = (FrameLayout) findViewById(R.id.BannerContainer);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(AdUnitIds.bannerAdUnitId);
        // The request carries the test device id, so that device is served test ads.
        mAdView.loadAd(new AdRequest.Builder().addTestDevice(AdUnitIds.testDeviceId).build());
        mAdView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        bannerContainer.addView(mAdView);
        loadImage();
        // Only the done layout does something on click (share); the add button's id falls to the
        // default branch.
        this.doneLayout.setOnClickListener(this);
        this.addButton.setOnClickListener(this);
        this.imageView.setOnTouchListener(this);

        loadInterstitial();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LL_Done:
                shareImage();
                return;
            default:
                return;
        }
    }

    // Each touch on the image alternately hides and shows the header.
    public boolean onTouch(View view, MotionEvent event) {
        try {
            switch (event.getAction()) {
                // The header toggles once per touch and ignores moves and lifts.
                case MotionEvent.ACTION_DOWN:
                    if (this.headerState != 0) {
                        SingleHeaderIn(this.mainLayout);
                        this.headerState = 0;
                        break;
                    }
                    SingleHeaderOut(this.mainLayout);
                    this.headerState = 1;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false, so the touch is not reported as consumed.
        return false;
    }

    /**
     * The header is made visible before the slide-in starts, since a gone view runs no animation.
     * headerAnimation is static and is replaced on every call.
     */
    public void SingleHeaderIn(final View view) {
        headerAnimation = AnimationUtils.loadAnimation(this, R.anim.header_bottom_fast);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(headerAnimation);
        headerAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Detaching the listener and clearing the animation leave the view in its final
                // visible state.
                headerAnimation.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    public void SingleHeaderOut(final View view) {
        // Unlike SingleHeaderIn, the view stays visible while this plays and is hidden only when
        // it ends.
        headerAnimation = AnimationUtils.loadAnimation(this, R.anim.header_bottom_back_fast);
        view.startAnimation(headerAnimation);
        headerAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                headerAnimation.setAnimationListener(null);
                view.clearAnimation();
                // Gone, so the hidden header also stops taking layout space.
                view.setVisibility(View.GONE);
            }
        });
    }

    public void showLoadingDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading ...");
        progressDialog.setIndeterminate(false);
        // Neither back nor an outside touch cancels it, so it stays until hideLoadingDialog
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void hideLoadingDialog() {
        // Checking isShowing means a second call does nothing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The interstitial is the only ad given this listener, so this shows it right away.
        this.interstitialAd.show();
    }

    /**
     * Load failures are ignored, and the screen simply goes on without the interstitial.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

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

}
