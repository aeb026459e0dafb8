/*
 * Builds a layered photo effect: it reads a JSON list of masks from an asset folder and turns each
 * entry into a MaskItem. For each mask it runs the shared edited bitmap through a GPUImage filter
 * group, clips the result with a mask bitmap and stacks it in magicEffectLayout. Control runs
 * onCreateView, then initViews, loadMasks, scheduleMaskApply and finally ApplyMasksTask, which
 * also adds an optional frame and background and dismisses the progress dialog that initViews
 * opened. Views, sizes and filters sit in static fields so the static task and static helpers can
 * reach them, which means initViews and initButtons must have run before the task fires. The reset
 * button toggles an edit mode that snapshots a repositioned original photo as the new edited
 * bitmap and recreates the fragment; the save button captures the stacked layout and switches to
 * ResultFragment.
 */
package com.lorneMex.gloryeffects.yasmin.effects;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lorneMex.gloryeffects.MaskableFrameLayout.MaskableFrameLayout;
import com.lorneMex.gloryeffects.R;
import com.lorneMex.gloryeffects.b.DatabaseAdapter;
import com.lorneMex.gloryeffects.a.AdUnitIds;
import com.lorneMex.gloryeffects.a.AssetPathHelper;
import com.lorneMex.gloryeffects.listener.MaskTouchListener;
import com.lorneMex.gloryeffects.model.MaskItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener; onClick dispatches on view ids, so only the reset and save
 * buttons, which register this fragment, reach the switch.
 */
public class MagicEffectFragment extends Fragment implements View.OnClickListener {
    /**
     * Receives one inflated, masked layer per MaskItem plus the frame pattern; its drawing cache
     * is what captureLayout copies, and leaving edit mode clears all its children.
     */
    public static RelativeLayout magicEffectLayout;
    /**
     * Holds the blur filter of the most recent mask that had blur on; each such mask replaces it.
     */
    public static GPUImageGaussianBlurFilter maskFilter;
    /**
     * One entry per element of the definition's "Masks" array, in array order; ApplyMasksTask adds
     * layers in this order, so later entries are drawn above earlier ones.
     */
    public static ArrayList<MaskItem> maskItems;
    /**
     * backImage shows the edited bitmap behind the layers; bgImage shows the decoded bg asset and
     * is assigned in initButtons, not initViews.
     */
    private static ImageView backImage, bgImage;
    private static ImageView croppedImage;
    /**
     * Display width in pixels, used as the side of every square layer, mask, blend bitmap and
     * container.
     */
    static int mainWidth = 0;
    /**
     * Set from the display and then overwritten in initViews as 125% of mainWidth.
     */
    static int mainHeight = 0;
    /**
     * Shows the decoded frame1 asset; visible only while the reset button has the screen in edit
     * mode.
     */
    static ImageView frameImage;
    /**
     * Rebuilt for every mask, so it only ever holds the filters of the mask currently being
     * rendered.
     */
    public static GPUImageFilterGroup gpuFilterGroup;
    /**
     * Static copy of the hosting activity, set first in initViews because readAssetText,
     * showProgress and ApplyMasksTask all need it.
     */
    private static Activity activity;
    /**
     * Renders each mask's filtered copy and is captured into a bitmap; it is hidden once all
     * layers are built.
     */
    private static GPUImageView gpuImageView;
    private static RelativeLayout gpuLayout;
    private static RelativeLayout editView;
    private static RelativeLayout finalLayout;
    /**
     * Only the dialog from the latest showProgress call is kept here; hideProgress dismisses
     * whatever this field holds when its delay ends.
     */
    private static ProgressDialog progressDialog;
    /**
     * Supplies the trimmed asset folder for every asset path and the text that readAssetText
     * strips from asset contents.
     */
    public static AssetPathHelper assetPathHelper;
    /**
     * These four filter fields are reassigned per mask whenever the matching status is "ON", so
     * they refer to the last mask that used them.
     */
    public static GPUImagePixelationFilter pixelationFilter;
    public static GPUImageMonochromeFilter monochromeFilter;
    public static GPUImageGrayscaleFilter grayscaleFilter;
    public static GPUImagePosterizeFilter posterizeFilter;
    ImageView editButton;
    ImageView saveButton;
    ImageView resetButton;
    ImageView mainImage;
    /**
     * Holds the JSON object of the mask being parsed; after loadMasks it is the last element of
     * the array.
     */
    JSONObject currentMask;
    RelativeLayout adContainer;
    AdView adView;
    DatabaseAdapter databaseAdapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    ArrayList<Integer> effectIds;
    /**
     * 0 means the normal effect view and 1 means edit mode; the reset button flips it on each
     * click.
     */
    int editState = 0;

    /**
     * Scales each pixel's alpha by alpha/255: DST_IN keeps the existing pixels and multiplies them
     * by the drawn colour's alpha. With alpha 128 the colour is 0x80000000, so a fully opaque
     * pixel ends near 128 and one at 200 ends near 100. Only the low byte counts, so 255 leaves
     * alpha unchanged, 0 or 256 makes everything transparent, and 300 acts like 44. Mutable input
     * is changed in place and returned; immutable input is copied first.
     */
    public static Bitmap applyAlphaMask(Bitmap bitmap, int alpha) {
        // A Canvas can only draw into a mutable bitmap, hence the ARGB_8888 copy.
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        Canvas c = new Canvas(bitmap);
        // The shift moves the 0–255 value into the alpha byte with RGB zero; DST_IN ignores the
        // source colour, so only the alpha factor matters.
        c.drawColor((alpha & 0xff) << 24, PorterDuff.Mode.DST_IN);

        return bitmap;
    }

    /**
     * Fills the static view references and the width, opens the progress dialog and parses the
     * masks; one try covers all of it, so an exception partway leaves the remaining fields unset
     * and only prints a trace.
     */
    private void initViews(View v) {
        try {
            // Must come before showProgress and readAssetText, which read the static activity.
            activity = getActivity();
            croppedImage = (ImageView) v.findViewById(R.id.imgCroppdImage);
            backImage = (ImageView) v.findViewById(R.id.imgBackMain);
            editButton = (ImageView) v.findViewById(R.id.imgEdit);
            mainImage = (ImageView) v.findViewById(R.id.imgMain);
            frameImage = (ImageView) v.findViewById(R.id.imgframe);
            editButton.setOnClickListener(this);

            magicEffectLayout = ((RelativeLayout) v.findViewById(R.id.RL_MagicEffect));
            // The drawing caches are enabled here so later calls to getDrawingCache, such as the
            // one in captureLayout, have a bitmap to return.
            magicEffectLayout.setDrawingCacheEnabled(true);
            magicEffectLayout.buildDrawingCache();
            gpuLayout = (RelativeLayout) v.findViewById(R.id.RL_GPU);
            gpuLayout.setDrawingCacheEnabled(true);
            gpuLayout.buildDrawingCache();

            // loadMasks clears and fills this list, so it has to exist before that call.
            maskItems = new ArrayList<>();

            gpuImageView = (GPUImageView) v.findViewById(R.id.GPUImageViewCroppedImage);
            Display display = getActivity().getWindowManager().getDefaultDisplay();

            mainWidth = display.getWidth();
            mainHeight = display.getHeight();
            // Height becomes 125% of width, for example 720 gives 900 and 1080 gives 1350,
            // replacing the screen height read above.
            mainHeight = mainWidth * 125 / 100;
            finalLayout = ((RelativeLayout) v.findViewById(R.id.FL_ImageFinal));
            editView = (RelativeLayout) v.findViewById(R.id.RL_EditView);
            // The final layout is made square at mainWidth by mainWidth, matching the size every
            // layer is scaled to.
            finalLayout.setLayoutParams(new RelativeLayout.LayoutParams(mainWidth, mainWidth));
            finalLayout.setDrawingCacheEnabled(true);
            finalLayout.buildDrawingCache();

            // loadMasks and ApplyMasksTask both read the folder from this helper, so it is created
            // before loadMasks.
            assetPathHelper = new AssetPathHelper(getActivity());
            // This dialog stays up until hideProgress runs at the end of ApplyMasksTask.
            showProgress();
            // loadMasks ends by scheduling ApplyMasksTask one second later, so the recycler setup
            // below and initButtons complete before the task touches the views.
            loadMasks();

            // The edit view is square like the final layout and stays hidden until the reset
            // button enters edit mode.
            editView.setLayoutParams(new RelativeLayout.LayoutParams(mainWidth, mainWidth));
            editView.setVisibility(View.GONE);
            recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
            databaseAdapter = new DatabaseAdapter(getActivity());
            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            effectIds = new ArrayList<Integer>();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After one second, shows the edited bitmap on backImage and croppedImage, then runs
     * ApplyMasksTask. The folder argument is not read. The Handler binds to the calling thread's
     * Looper, so this must be called from a thread that has one, such as the UI thread.
     */
    public static void scheduleMaskApply(final String folder) {
        try {

            Handler handler = new Handler();

            // The bitmap is read when the runnable fires, not when it is posted, so a value
            // assigned to editedBitmap during the one-second delay is the one displayed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {

                        backImage.setImageBitmap(AdUnitIds.editedBitmap);
                        croppedImage.setImageBitmap(AdUnitIds.editedBitmap);
                        // A new task instance is needed on every call because an AsyncTask can be
                        // executed only once.
                        new ApplyMasksTask().execute();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a whole asset as UTF-8 text and strips every match of the helper's removal text before
     * returning; callers then Base64-decode the result into image bytes. If the asset cannot be
     * opened, json stays null and the replaceAll call throws NullPointerException, so a caller
     * sees an unchecked exception rather than a null return.
     */
    public static String readAssetText(String path) {
        String json = null;
        try {
            InputStream is = activity.getAssets().open(path);

            // available() is taken as the full length of the asset, and the single read below is
            // expected to fill the buffer.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            json = null;
        }
        String remPath = assetPathHelper.getRemovalText().trim();

        // replaceAll treats the removal text as a regular expression and removes every match, not
        // only the first.
        return json.replaceAll(remPath, "");
    }

    /**
     * Shows the save and reset buttons and the done bar, hides the add button and registers this
     * fragment for the two visible buttons; bgImage gets its reference here, before ApplyMasksTask
     * sets its bitmap.
     */
    private void initButtons(View v) {
        ImageView addButton = (ImageView) v.findViewById(R.id.imgButtonAdd);

        saveButton = (ImageView) v.findViewById(R.id.imgButtonImage);

        bgImage = (ImageView) v.findViewById(R.id.imgBgMain);

        saveButton.setVisibility(View.VISIBLE);
        addButton.setVisibility(View.GONE);
        resetButton = ((ImageView) v.findViewById(R.id.imgReset));
        resetButton.setVisibility(View.VISIBLE);
        resetButton.setOnClickListener(this);
        LinearLayout l_do = ((LinearLayout) v.findViewById(R.id.LL_Done));
        l_do.setVisibility(View.VISIBLE);

        saveButton.setOnClickListener(this);
    }

    /**
     * Creates and shows a new dialog that cannot be dismissed by the user, overwriting the static
     * field; activity must already be set.
     */
    public static void showProgress() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait ...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();


    }

    /**
     * Dismisses the dialog one second later, reading the static field when the runnable fires; if
     * showProgress runs within that second, its new dialog is the one dismissed. Errors from
     * dismiss are ignored.
     */
    public static void hideProgress() {
        try {


            Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                    }

                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text of def.json in the trimmed asset folder, or null when it cannot be read;
     * loadMasks then fails to build a JSONObject and leaves maskItems empty.
     */
    public String readDefinitionJson() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open(assetPathHelper.getAssetFolder().trim() + "/def.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Turns each element of "Masks" into a MaskItem. Every effect group is read in its own try, so
     * a missing group or key skips only that group and leaves its fields at the MaskItem defaults.
     * Setters that ran before the failing key keep their values: a Blur object with Status and
     * Value but no Opacity keeps status and value and leaves opacity unset.
     */
    public void loadMasks() {

        try {

            // Clearing first keeps a repeated load from appending duplicate items.
            if (maskItems.size() > 0) {
                maskItems.clear();
            }

            JSONObject def = new JSONObject(readDefinitionJson());

            // A missing "Masks" array or malformed JSON throws here and lands in the outer catch,
            // leaving the list empty.
            JSONArray masks = def.getJSONArray("Masks");
            for (int i = 0; i < masks.length(); i++) {
                currentMask = masks.getJSONObject(i);
                MaskItem item = new MaskItem();


                // Blur is the only filter group with both a value and an opacity; ApplyMasksTask
                // uses that opacity on the whole captured layer rather than on a blend bitmap.
                try {
                    item.setBlurStatus(currentMask.getJSONObject("Blur").getString("Status"));
                    item.setBlurValue(currentMask.getJSONObject("Blur").getString("Value"));
                    item.setBlurOpacity(currentMask.getJSONObject("Blur").getString("Opacity"));
                } catch (Exception e) {
                }

                // The pixelation value is kept as a string and parsed as a float when the filter
                // is built.
                try {
                    item.setPixelationStatus(currentMask.getJSONObject("Pixelation").getString("Status"));
                    item.setPixelationValue(currentMask.getJSONObject("Pixelation").getString("Value"));
                } catch (Exception e) {
                }


                try {
                    item.setSepiaStatus(currentMask.getJSONObject("Sepia").getString("Status"));
                } catch (Exception e) {
                }


                try {
                    item.setGrayscaleStatus(currentMask.getJSONObject("Grayscale").getString("Status"));
                } catch (Exception e) {
                }

                try {
                    item.setMonochromeStatus(currentMask.getJSONObject("Monochrome").getString("Status"));
                } catch (Exception e) {
                }


                try {
                    item.setSketchStatus(currentMask.getJSONObject("Sketch").getString("Status"));
                } catch (Exception e) {
                }


                // Name of the mask as given in the definition.
                try {
                    item.setMaskName(currentMask.getString("MaskName"));
                } catch (Exception e) {
                }


                // The posterize value is parsed as an int when the filter is built, so a
                // fractional string makes the task skip it.
                try {
                    item.setPosterizeStatus(currentMask.getJSONObject("Posterize").getString("Status"));
                    item.setPosterizeValue(currentMask.getJSONObject("Posterize").getString("Value"));
                } catch (Exception e) {
                }


                try {
                    item.setCurveStatus(currentMask.getJSONObject("Curve").getString("Status"));
                    item.setCurveFile(currentMask.getJSONObject("Curve").getString("DefaultFile"));
                } catch (Exception e) {
                }


                // Every blend group carries Status, Opacity and DefaultFile; the task reads
                // folder/DefaultFile.txt as the blend image and fades it by Opacity.
                try {
                    item.setDifferenceStatus(currentMask.getJSONObject("BlendDifference").getString("Status"));
                    item.setDifferenceOpacity(currentMask.getJSONObject("BlendDifference").getString("Opacity"));
                    item.setDifferenceFile(currentMask.getJSONObject("BlendDifference").getString("DefaultFile"));
                } catch (Exception e) {
                }

                try {
                    item.setColorBurnStatus(currentMask.getJSONObject("BlendColorBurn").getString("Status"));
                    item.setColorBurnOpacity(currentMask.getJSONObject("BlendColorBurn").getString("Opacity"));
                    item.setColorBurnFile(currentMask.getJSONObject("BlendColorBurn").getString("DefaultFile"));
                } catch (Exception e) {
                }

                try {
                    item.setDodgeStatus(currentMask.getJSONObject("BlendDodge").getString("Status"));
                    item.setDodgeOpacity(currentMask.getJSONObject("BlendDodge").getString("Opacity"));
                    item.setDodgeFile(currentMask.getJSONObject("BlendDodge").getString("DefaultFile"));
                } catch (Exception e) {
                }
                try {
                    item.setDarkenStatus(currentMask.getJSONObject("BlendDarken").getString("Status"));
                    item.setDarkenOpacity(currentMask.getJSONObject("BlendDarken").getString("Opacity"));
                    item.setDarkenFile(currentMask.getJSONObject("BlendDarken").getString("DefaultFile"));
                } catch (Exception e) {
                }

                // The key is matched exactly as written, so the definition must use this spelling
                // for the dissolve group to be read.
                try {
                    item.setDisolveStatus(currentMask.getJSONObject("BlendDisolve").getString("Status"));
                    item.setDisolveOpacity(currentMask.getJSONObject("BlendDisolve").getString("Opacity"));
                    item.setDisolveFile(currentMask.getJSONObject("BlendDisolve").getString("DefaultFile"));
                } catch (Exception e) {
                }
                try {
                    item.setExclusionStatus(currentMask.getJSONObject("BlendExclusion").getString("Status"));
                    item.setExclusionOpacity(currentMask.getJSONObject("BlendExclusion").getString("Opacity"));
                    item.setExclusionFile(currentMask.getJSONObject("BlendExclusion").getString("DefaultFile"));
                } catch (Exception e) {
                }

                try {
                    item.setHardLightStatus(currentMask.getJSONObject("BlendHardLight").getString("Status"));
                    item.setHardLightOpacity(currentMask.getJSONObject("BlendHardLight").getString("Opacity"));
                    item.setHardLightFile(currentMask.getJSONObject("BlendHardLight").getString("DefaultFile"));
                } catch (Exception e) {
                }

                try {
                    item.setLightenStatus(currentMask.getJSONObject("BlendLighten").getString("Status"));
                    item.setLightenOpacity(currentMask.getJSONObject("BlendLighten").getString("Opacity"));
                    item.setLightenFile(currentMask.getJSONObject("BlendLighten").getString("DefaultFile"));
                } catch (Exception e) {
                }

                try {
                    item.setAddStatus(currentMask.getJSONObject("BlendAdd").getString("Status"));
                    item.setAddOpacity(currentMask.getJSONObject("BlendAdd").getString("Opacity"));
                    item.setAddFile(currentMask.getJSONObject("BlendAdd").getString("DefaultFile"));
                } catch (Exception e) {
                }

                try {
                    item.setDivideStatus(currentMask.getJSONObject("BlendDivide").getString("Status"));
                    item.setDivideOpacity(currentMask.getJSONObject("BlendDivide").getString("Opacity"));
                    item.setDivideFile(currentMask.getJSONObject("BlendDivide").getString("DefaultFile"));
                } catch (Exception e) {
                }

                try {
                    item.setMultiplyStatus(currentMask.getJSONObject("BlendMultiply").getString("Status"));
                    item.setMultiplyOpacity(currentMask.getJSONObject("BlendMultiply").getString("Opacity"));
                    item.setMultiplyFile(currentMask.getJSONObject("BlendMultiply").getString("DefaultFile"));
                } catch (Exception e) {
                }

                try {
                    item.setOverlayStatus(currentMask.getJSONObject("BlendOverlay").getString("Status"));
                    item.setOverlayOpacity(currentMask.getJSONObject("BlendOverlay").getString("Opacity"));
                    item.setOverlayFile(currentMask.getJSONObject("BlendOverlay").getString("DefaultFile"));
                } catch (Exception e) {
                }

                try {
                    item.setScreenStatus(currentMask.getJSONObject("BlendScreen").getString("Status"));
                    item.setScreenOpacity(currentMask.getJSONObject("BlendScreen").getString("Opacity"));
                    item.setScreenFile(currentMask.getJSONObject("BlendScreen").getString("DefaultFile"));
                } catch (Exception e) {
                }

                try {
                    item.setAlphaStatus(currentMask.getJSONObject("BlendAlpha").getString("Status"));
                    item.setAlphaOpacity(currentMask.getJSONObject("BlendAlpha").getString("Opacity"));
                    item.setAlphaFile(currentMask.getJSONObject("BlendAlpha").getString("DefaultFile"));
                } catch (Exception e) {
                }

                try {
                    item.setColorStatus(currentMask.getJSONObject("BlendColor").getString("Status"));
                    item.setColorOpacity(currentMask.getJSONObject("BlendColor").getString("Opacity"));
                    item.setColorFile(currentMask.getJSONObject("BlendColor").getString("DefaultFile"));
                } catch (Exception e) {
                }

                try {
                    item.setHueStatus(currentMask.getJSONObject("BlendHue").getString("Status"));
                    item.setHueOpacity(currentMask.getJSONObject("BlendHue").getString("Opacity"));
                    item.setHueFile(currentMask.getJSONObject("BlendHue").getString("DefaultFile"));
                } catch (Exception e) {
                }

                try {
                    item.setSaturationStatus(currentMask.getJSONObject("BlendSaturation").getString("Status"));
                    item.setSaturationOpacity(currentMask.getJSONObject("BlendSaturation").getString("Opacity"));
                    item.setSaturationFile(currentMask.getJSONObject("BlendSaturation").getString("DefaultFile"));
                } catch (Exception e) {
                }

                try {
                    item.setLuminosityStatus(currentMask.getJSONObject("BlendLuminosity").getString("Status"));
                    item.setLuminosityOpacity(currentMask.getJSONObject("BlendLuminosity").getString("Opacity"));
                    item.setLuminosityFile(currentMask.getJSONObject("BlendLuminosity").getString("DefaultFile"));
                } catch (Exception e) {
                }

                try {
                    item.setLinearBurnStatus(currentMask.getJSONObject("BlendLinearBurn").getString("Status"));
                    item.setLinearBurnOpacity(currentMask.getJSONObject("BlendLinearBurn").getString("Opacity"));
                    item.setLinearBurnFile(currentMask.getJSONObject("BlendLinearBurn").getString("DefaultFile"));
                } catch (Exception e) {
                }

                try {
                    item.setSoftLightStatus(currentMask.getJSONObject("BlendSoftLight").getString("Status"));
                    item.setSoftLightOpacity(currentMask.getJSONObject("BlendSoftLight").getString("Opacity"));
                    item.setSoftLightFile(currentMask.getJSONObject("BlendSoftLight").getString("DefaultFile"));
                } catch (Exception e) {
                }

                try {
                    item.setSubtractStatus(currentMask.getJSONObject("BlendSubtract").getString("Status"));
                    item.setSubtractOpacity(currentMask.getJSONObject("BlendSubtract").getString("Opacity"));
                    item.setSubtractFile(currentMask.getJSONObject("BlendSubtract").getString("DefaultFile"));
                } catch (Exception e) {
                }
                // Added even when every group failed, so the list always has one item per array
                // element that reached this point.
                maskItems.add(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Scheduled even after a parse failure, so the task still runs, adds frame and background
        // if present, and dismisses the dialog.
        scheduleMaskApply(assetPathHelper.getAssetFolder());
    }

    /**
     * Copies magicEffectLayout's drawing cache into a new ARGB bitmap of the layout's current size
     * and publishes it through AdUnitIds.captureBitmap; it relies on the cache enabled in
     * initViews, and a layout with zero width or height makes createBitmap throw.
     */
    public void captureLayout() {
        Bitmap layoutBitmap = Bitmap.createBitmap(magicEffectLayout.getWidth(), magicEffectLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layoutBitmap);
        canvas.drawBitmap(magicEffectLayout.getDrawingCache(), 0, 0, null);
        AdUnitIds.captureBitmap = layoutBitmap;
        Log.i("TAG", "Image Created");
    }

    @Override
    public void onClick(View v) {
        // Only the reset and save buttons have this fragment as their listener.
        switch (v.getId()) {

            case R.id.imgReset:
                // First click enters edit mode: the layered view and backgrounds are hidden and
                // the original photo is shown over the frame with MaskTouchListener attached, and
                // the reset icon becomes an OK button.
                if (editState == 0) {
                    editState = 1;
                    editView.setVisibility(View.VISIBLE);
                    magicEffectLayout.setVisibility(View.GONE);
                    bgImage.setVisibility(View.GONE);
                    backImage.setVisibility(View.GONE);
                    mainImage.setVisibility(View.VISIBLE);
                    frameImage.setVisibility(View.VISIBLE);
                    saveButton.setVisibility(View.GONE);
                    resetButton.setImageResource(R.drawable.btn_ok);
                    resetButton.setPadding(15, 15, 15, 15);
                    mainImage.setOnTouchListener(new MaskTouchListener());
                    // Edit mode starts from originalBitmap, not from editedBitmap, so earlier
                    // edits are not stacked.
                    mainImage.setImageBitmap(AdUnitIds.originalBitmap);
                } else {
                    // Second click leaves edit mode: editView is snapshotted into editedBitmap,
                    // the touch listener is removed, the layers are cleared and the fragment is
                    // rebuilt so every mask is rendered again from the new bitmap.
                    editState = 0;
                    // The frame is hidden before the drawing cache is built below.
                    frameImage.setVisibility(View.GONE);
                    editView.setDrawingCacheEnabled(true);
                    editView.buildDrawingCache();
                    // The bitmap is created before destroyDrawingCache runs further down, so
                    // editedBitmap does not refer to a cache that is about to be released.
                    AdUnitIds.editedBitmap = Bitmap.createBitmap(editView.getDrawingCache());
                    magicEffectLayout.setVisibility(View.VISIBLE);
                    bgImage.setVisibility(View.VISIBLE);
                    backImage.setVisibility(View.VISIBLE);
                    mainImage.setVisibility(View.GONE);
                    editButton.setImageResource(R.drawable.ic_next);
                    mainImage.setOnTouchListener(null);
                    editView.destroyDrawingCache();
                    try {
                        // Old layers are removed so the recreated fragment does not show them,
                        // since magicEffectLayout is static.
                        magicEffectLayout.removeAllViews();
                    } catch (Exception e) {

                    }
                    // After 200 ms the fragment is replaced by a new instance whose initViews and
                    // loadMasks run the whole pipeline again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.Container, new MagicEffectFragment()).commit();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 200);
                }
                break;
            case R.id.imgButtonImage:
                // Capture and navigation run through CaptureTask, which shows a dialog while the
                // layout is copied.
                new CaptureTask().execute();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the layout, wires views and buttons, then requests a smart banner ad; the ad view
     * is placed in its container only once an ad has loaded.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.magic_fragment_main, container, false);
        try {
            initViews(content);
            initButtons(content);

            adContainer = (RelativeLayout) content.findViewById(R.id.adViewContainer);

            adView = new AdView(getActivity());

            adView.setAdSize(AdSize.SMART_BANNER);

            adView.setAdUnitId(AdUnitIds.bannerAdUnitId);

            // The request registers the configured test device id, so that device receives test
            // ads.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdUnitIds.testDeviceId).build();

            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                    try {
                        // Clearing the container first avoids adding the ad view twice when
                        // onAdLoaded fires again, since a view can only have one parent.
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Static so it can be started from the static scheduleMaskApply; it reaches all state through
     * the fragment's static fields. doInBackground does nothing, so every step, including GPU
     * capture and view inflation, runs in onPostExecute on the UI thread.
     */
    public static class ApplyMasksTask extends AsyncTask<Void, Void, Void> {

        /**
         * The MaskItem currently being rendered; reassigned at the start of each loop pass.
         */
        MaskItem mask;
        /**
         * Set by the blur branch when blur opacity is nonzero and cleared after it is used on the
         * captured layer, so it applies to one mask only.
         */
        boolean applyAlpha = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


            Display display = activity.getWindowManager().getDefaultDisplay();

            // The trimmed folder prefixes every blend, mask, frame and background asset path
            // below.
            String folder = assetPathHelper.getAssetFolder().trim();

            // Each pass renders one mask into its own masked layer and appends it to
            // magicEffectLayout.
            for (int x = 0; x < maskItems.size(); x++) {

                // Each mask starts from a fresh copy of editedBitmap, so one mask's filters never
                // feed into the next mask.
                gpuImageView.setImage(Bitmap.createBitmap(AdUnitIds.editedBitmap));
                gpuFilterGroup = new GPUImageFilterGroup();

                // True once any effect is switched on; when it stays false, setFilter is skipped
                // and the view keeps whatever filter it already had.
                boolean belndModeSelected = false;

                mask = maskItems.get(x);

                /*
                 * All filters (GPU Filters) as well as Blending filters are applied
                 */
                try {

                    // Status must equal "ON" exactly, with matching case; a group absent from the
                    // definition leaves the status null, the call throws, and the catch skips that
                    // effect.
                    if (mask.getBlurStatus().equals("ON")) {
                        belndModeSelected = true;

                        // The blur value must be an integer string; a value such as "2.5" throws
                        // and the blur is not added.
                        maskFilter = new GPUImageGaussianBlurFilter(Integer.parseInt(mask.getBlurValue()));

                        gpuFilterGroup.addFilter(maskFilter);

                        // Any nonzero opacity schedules applyAlphaMask on the captured layer; "0"
                        // means no fade at all, not full transparency.
                        if (Integer.parseInt(mask.getBlurOpacity()) != 0) {
                            applyAlpha = true;
                        } else {
                            applyAlpha = false;
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {

                    if (mask.getSepiaStatus().equals("ON")) {
                        belndModeSelected = true;
                        GPUImageSepiaFilter sepiaFilter = new GPUImageSepiaFilter(0.0f);
                        gpuFilterGroup.addFilter(sepiaFilter);
                    }

                } catch (Exception e) {
                }


                try {

                    // Blend pattern used by every block from here on: the Base64 asset text is
                    // decoded into a bitmap, scaled to a mainWidth square, faded by the opacity
                    // through applyAlphaMask and set as the filter's second input. For example
                    // opacity "255" leaves the blend image unchanged and "64" keeps about a
                    // quarter of its alpha. Filters join the group in code order, not in
                    // definition order.
                    if (mask.getScreenStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getScreenFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        // Scaling to the same square as the layers lets the blend image line up
                        // with the rendered photo; filtering is off, so scaling uses
                        // nearest-neighbour sampling.
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageScreenBlendFilter screenFilter = new GPUImageScreenBlendFilter();
                        screenFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getScreenOpacity())));
                        gpuFilterGroup.addFilter(screenFilter);
                    }

                } catch (Exception e) {
                }

                try {

                    // The pixel size is parsed as a float, so a value like "10.5" is accepted
                    // here.
                    if (mask.getPixelationStatus().equals("ON")) {
                        belndModeSelected = true;
                        pixelationFilter = new GPUImagePixelationFilter();
                        pixelationFilter.setPixel(Float.parseFloat(mask.getPixelationValue()));
                        gpuFilterGroup.addFilter(pixelationFilter);
                    }

                } catch (Exception e) {
                }

                try {

                    if (mask.getMonochromeStatus().equals("ON")) {
                        belndModeSelected = true;
                        monochromeFilter = new GPUImageMonochromeFilter(1.0f);
                        gpuFilterGroup.addFilter(monochromeFilter);
                    }

                } catch (Exception e) {
                }

                try {

                    if (mask.getGrayscaleStatus().equals("ON")) {
                        belndModeSelected = true;
                        grayscaleFilter = new GPUImageGrayscaleFilter();
                        gpuFilterGroup.addFilter(grayscaleFilter);
                    }

                } catch (Exception e) {
                }


                try {

                    if (mask.getPosterizeStatus().equals("ON")) {
                        belndModeSelected = true;
                        // The posterize value is parsed as an int and passed to the filter's
                        // constructor.
                        posterizeFilter = new GPUImagePosterizeFilter(Integer.parseInt(mask.getPosterizeValue()));
                        gpuFilterGroup.addFilter(posterizeFilter);
                    }

                } catch (Exception e) {
                }


                try {

                    // Difference blend, built with the same decode, scale and fade steps; a
                    // missing asset or bad opacity throws and the catch skips only this blend.
                    if (mask.getDifferenceStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getDifferenceFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageDifferenceBlendFilter differenceFilter = new GPUImageDifferenceBlendFilter();
                        differenceFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getDifferenceOpacity())));
                        gpuFilterGroup.addFilter(differenceFilter);
                    }

                } catch (Exception e) {
                }


                try {

                    // Colour burn blend with the same steps, reading the ColorBurn file and
                    // opacity.
                    if (mask.getColorBurnStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getColorBurnFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageColorBurnBlendFilter colorBurnFilter = new GPUImageColorBurnBlendFilter();
                        colorBurnFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getColorBurnOpacity())));
                        gpuFilterGroup.addFilter(colorBurnFilter);
                    }

                } catch (Exception e) {
                }


                try {

                    // Colour dodge blend with the same steps, reading the Dodge file and opacity.
                    if (mask.getDodgeStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getDodgeFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageColorDodgeBlendFilter dodgeFilter = new GPUImageColorDodgeBlendFilter();
                        dodgeFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getDodgeOpacity())));
                        gpuFilterGroup.addFilter(dodgeFilter);
                    }

                } catch (Exception e) {
                }


                try {

                    // Darken blend with the same steps, reading the Darken file and opacity.
                    if (mask.getDarkenStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getDarkenFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageDarkenBlendFilter darkenFilter = new GPUImageDarkenBlendFilter();
                        darkenFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getDarkenOpacity())));
                        gpuFilterGroup.addFilter(darkenFilter);
                    }

                } catch (Exception e) {
                }


                try {

                    // Dissolve blend with the same steps, reading the Disolve file and opacity.
                    if (mask.getDisolveStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getDisolveFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageDissolveBlendFilter disolveFilter = new GPUImageDissolveBlendFilter();
                        disolveFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getDisolveOpacity())));
                        gpuFilterGroup.addFilter(disolveFilter);
                    }

                } catch (Exception e) {
                }

                try {

                    // Exclusion blend with the same steps, reading the Exclusion file and opacity.
                    if (mask.getExclusionStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getExclusionFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageExclusionBlendFilter exclusionFilter = new GPUImageExclusionBlendFilter();
                        exclusionFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getExclusionOpacity())));
                        gpuFilterGroup.addFilter(exclusionFilter);
                    }

                } catch (Exception e) {
                }

                try {

                    // Hard light blend with the same steps, reading the HardLight file and
                    // opacity.
                    if (mask.getHardLightStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getHardLightFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageHardLightBlendFilter hardLightFilter = new GPUImageHardLightBlendFilter();
                        hardLightFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getHardLightOpacity())));
                        gpuFilterGroup.addFilter(hardLightFilter);
                    }

                } catch (Exception e) {
                }


                try {

                    // Lighten blend with the same steps, reading the Lighten file and opacity.
                    if (mask.getLightenStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getLightenFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageLightenBlendFilter lightenFilter = new GPUImageLightenBlendFilter();
                        lightenFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getLightenOpacity())));
                        gpuFilterGroup.addFilter(lightenFilter);
                    }

                } catch (Exception e) {
                }


                try {

                    // Add blend with the same steps, reading the Add file and opacity.
                    if (mask.getAddStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getAddFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageAddBlendFilter addFilter = new GPUImageAddBlendFilter();
                        addFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getAddOpacity())));
                        gpuFilterGroup.addFilter(addFilter);
                    }

                } catch (Exception e) {
                }

                try {

                    // Divide blend with the same steps, reading the Divide file and opacity.
                    if (mask.getDivideStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getDivideFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageDivideBlendFilter divideFilter = new GPUImageDivideBlendFilter();
                        divideFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getDivideOpacity())));
                        gpuFilterGroup.addFilter(divideFilter);
                    }

                } catch (Exception e) {
                }

                try {

                    // Multiply blend with the same steps, reading the Multiply file and opacity.
                    if (mask.getMultiplyStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getMultiplyFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageMultiplyBlendFilter multiplyFilter = new GPUImageMultiplyBlendFilter();
                        multiplyFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getMultiplyOpacity())));
                        gpuFilterGroup.addFilter(multiplyFilter);
                    }

                } catch (Exception e) {
                }

                try {

                    // Overlay blend with the same steps, reading the Overlay file and opacity.
                    if (mask.getOverlayStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getOverlayFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageOverlayBlendFilter overlayFilter = new GPUImageOverlayBlendFilter();
                        overlayFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getOverlayOpacity())));
                        gpuFilterGroup.addFilter(overlayFilter);
                    }

                } catch (Exception e) {
                }


                try {

                    // Alpha blend with the same steps, reading the Alpha file and opacity.
                    if (mask.getAlphaStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getAlphaFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageAlphaBlendFilter alphaFilter = new GPUImageAlphaBlendFilter();
                        alphaFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getAlphaOpacity())));
                        gpuFilterGroup.addFilter(alphaFilter);
                    }

                } catch (Exception e) {
                }


                try {

                    // Colour blend with the same steps, reading the Color file and opacity.
                    if (mask.getColorStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getColorFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageColorBlendFilter colorFilter = new GPUImageColorBlendFilter();
                        colorFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getColorOpacity())));
                        gpuFilterGroup.addFilter(colorFilter);
                    }

                } catch (Exception e) {
                }


                try {

                    // Hue blend with the same steps, reading the Hue file and opacity.
                    if (mask.getHueStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getHueFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageHueBlendFilter hueFilter = new GPUImageHueBlendFilter();
                        hueFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getHueOpacity())));
                        gpuFilterGroup.addFilter(hueFilter);
                    }

                } catch (Exception e) {
                }


                try {

                    // Saturation blend with the same steps, reading the Saturation file and
                    // opacity.
                    if (mask.getSaturationStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getSaturationFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageSaturationBlendFilter saturationFilter = new GPUImageSaturationBlendFilter();
                        saturationFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getSaturationOpacity())));
                        gpuFilterGroup.addFilter(saturationFilter);
                    }

                } catch (Exception e) {
                }


                try {

                    // Luminosity blend with the same steps, reading the Luminosity file and
                    // opacity.
                    if (mask.getLuminosityStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getLuminosityFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageLuminosityBlendFilter luminosityFilter = new GPUImageLuminosityBlendFilter();
                        luminosityFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getLuminosityOpacity())));
                        gpuFilterGroup.addFilter(luminosityFilter);
                    }

                } catch (Exception e) {
                }


                try {

                    // Linear burn blend with the same steps, reading the LinearBurn file and
                    // opacity.
                    if (mask.getLinearBurnStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getLinearBurnFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageLinearBurnBlendFilter linearBurnFilter = new GPUImageLinearBurnBlendFilter();
                        linearBurnFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getLinearBurnOpacity())));
                        gpuFilterGroup.addFilter(linearBurnFilter);
                    }

                } catch (Exception e) {
                }


                try {

                    // Soft light blend, the last one added to the group, so it is applied after
                    // every other enabled effect.
                    if (mask.getSoftLightStatus().equals("ON")) {
                        belndModeSelected = true;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.getSoftLightFile() + ".txt"), Base64.DEFAULT);
                        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                        scaledBmp = Bitmap.createScaledBitmap(scaledBmp, mainWidth, mainWidth, false);
                        GPUImageSoftLightBlendFilter softLightFilter = new GPUImageSoftLightBlendFilter();
                        softLightFilter.setBitmap(applyAlphaMask(scaledBmp, Integer.parseInt(mask.getSoftLightOpacity())));
                        gpuFilterGroup.addFilter(softLightFilter);
                    }

                } catch (Exception e) {
                }


                // The group goes to the view only when at least one effect was added.
                if (belndModeSelected) {

                    try {
                        gpuImageView.setFilter(gpuFilterGroup);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                Bitmap cropBitmap = null;
                try {
                    // capture() renders the current image and filter into a bitmap; if it is
                    // interrupted, cropBitmap stays null and the layer is built with no image.
                    cropBitmap = Bitmap.createBitmap(gpuImageView.capture());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Blur opacity fades the whole rendered layer; for example "128" leaves an opaque
                // layer at about half alpha, so the layers beneath show through.
                if (applyAlpha) {
                    cropBitmap = applyAlphaMask(cropBitmap, Integer.parseInt(mask.getBlurOpacity()));
                    applyAlpha = false;
                }


                // A fresh copy of the mask template is inflated for every mask and is not attached
                // until addView at the end of the pass.
                @SuppressWarnings("deprecation")
                View layout = activity.getLayoutInflater().inflate(R.layout.clg_layout_mask_raw, null, false);

                ImageView maskedImage = (ImageView) layout.findViewById(R.id.imgCroppdImage);

                // Image and holder are both forced to the mainWidth square so the mask bitmap
                // covers the layer exactly.
                maskedImage.setLayoutParams(new FrameLayout.LayoutParams(mainWidth, mainWidth));
                maskedImage.setAdjustViewBounds(true);

                MaskableFrameLayout maskedHolder = (MaskableFrameLayout) layout.findViewById(R.id.imgMaskableFrameLayout);
                maskedHolder.setLayoutParams(new FrameLayout.LayoutParams(mainWidth, mainWidth));
                maskedHolder.setDrawingCacheEnabled(true);
                maskedHolder.buildDrawingCache();


                maskedImage.setImageBitmap(cropBitmap);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                // The clipping shape comes from folder/maskFile.txt, decoded, scaled to the square
                // and set on the MaskableFrameLayout, which limits where this layer's image
                // appears.
                byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + mask.maskFile + ".txt"), Base64.DEFAULT);
                AdUnitIds.maskBitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);

                AdUnitIds.maskBitmap = Bitmap.createScaledBitmap(AdUnitIds.maskBitmap, mainWidth, mainWidth, false);
                maskedHolder.setMask(new BitmapDrawable(activity.getResources(), AdUnitIds.maskBitmap));

                // The static reference is dropped once the drawable wraps the bitmap; the drawable
                // keeps the bitmap for the mask.
                AdUnitIds.maskBitmap = null;

                // Appended after earlier layers, so it draws above them.
                magicEffectLayout.addView(layout);
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mainWidth, mainWidth);

            try {

                // Opening the asset only tests that it exists; a missing frame1 asset throws
                // IOException and the frame step is skipped.
                InputStream is = activity.getAssets().open(folder + "/" + "frame1.txt");
                if (is != null) {
                    is.close();
                    byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + "frame1.txt"), Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // The frame goes on top of every mask layer in magicEffectLayout, and the same
                    // bitmap is set on frameImage for edit mode.
                    ImageView bgPattern = new ImageView(activity);
                    bgPattern.setLayoutParams(params);
                    bgPattern.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                    bgPattern.setImageBitmap(scaledBmp);
                    frameImage.setImageBitmap(scaledBmp);
                    magicEffectLayout.addView(bgPattern);
                }
            } catch (IOException e) {

                e.printStackTrace();
            }

            try {

                // Same existence check for the background asset; when present it is decoded into
                // bgImage, which sits behind the layers.
                InputStream is2 = activity.getAssets().open(folder + "/" + "bg.txt");
                if (is2 != null) {
                    is2.close();
                    byte[] imageAsBytes = Base64.decode(MagicEffectFragment.readAssetText(folder + "/" + "bg.txt"), Base64.DEFAULT);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                    Bitmap scaledBmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);
                    bgImage.setImageBitmap(scaledBmp);
                }
            } catch (IOException e) {

                e.printStackTrace();
            }

            // Fresh square params for the container and backImage; the frame image above keeps the
            // earlier params object.
            params = new RelativeLayout.LayoutParams(mainWidth, mainWidth);

            magicEffectLayout.setLayoutParams(params);

            backImage.setAdjustViewBounds(true);
            backImage.setLayoutParams(params);

            // The GPU view was only used for rendering the layers, so it is hidden once they are
            // built.
            gpuImageView.setVisibility(View.GONE);
            // Closes the dialog opened in initViews, after hideProgress's one-second delay.
            hideProgress();
        }

    }

    /**
     * Non-static so it can call captureLayout and this fragment's getFragmentManager; it shows a
     * dialog, copies the layout, then hides the dialog and opens ResultFragment.
     */
    private class CaptureTask extends AsyncTask<Object, Object, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected String doInBackground(Object... urls) {
            try {
                // A failed capture only prints a trace; navigation still happens and captureBitmap
                // keeps its previous value.
                captureLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;


        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The dismissal waits a second while the fragment replacement commits at once, so the
            // dialog can outlast the transition briefly.
            hideProgress();
            getFragmentManager().beginTransaction().replace(R.id.Container, new ResultFragment()).commit();
        }
    }

}
