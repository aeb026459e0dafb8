/*
 * Drives the editing flow under Robolectric: picking a theme on the start screen, answering the
 * photo request with a red 100×100 PNG, waiting for MagicEffectFragment to build its layers, then
 * checking their pixels, moving and scaling the photo, and saving to the gallery. Layer building
 * ends when a progress dialog closes, not at a fixed step, so helpers poll with runUntil while the
 * paused main looper advances. Results are read through the static fields of AdUnitIds and
 * MagicEffectFragment.
 */
package com.lorneMex.gloryeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorneMex.gloryeffects.SARA.RANA;
import com.lorneMex.gloryeffects.SARA.mariam;
import com.lorneMex.gloryeffects.a.AdUnitIds;
import com.lorneMex.gloryeffects.a.AssetPathHelper;
import com.lorneMex.gloryeffects.yasmin.effects.MagicEffectFragment;
import com.lorneMex.gloryeffects.yasmin.effects.ResultFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditingFlowTest {

    /**
     * Polls up to 300 times, each round advancing the main looper's clock by 100 ms and sleeping 5
     * ms of real time so work on other threads can finish; that caps the wait near 30 s of looper
     * time. The closing assert fails the test on a timeout, so callers never go on with the
     * condition false.
     */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the app and taps Start, then the theme at the given position. */
    private RANA chooseTheme(int position) throws InterruptedException {
        RANA home = Robolectric.buildActivity(RANA.class).setup().get();
        home.findViewById(R.id.img_start).performClick();
        // The grid and its holders appear only after the looper runs, and
        // findViewHolderForAdapterPosition is null for a position not yet bound, hence the two
        // waits.
        runUntil(() -> home.findViewById(R.id.AppAddRecyclerView) != null);
        RecyclerView themes = home.findViewById(R.id.AppAddRecyclerView);
        runUntil(() -> themes.findViewHolderForAdapterPosition(position) != null);
        themes.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.AddIcon).performClick();
        return home;
    }

    /** Answers the photo request with a red square and waits until the effect layers are built. */
    private MagicEffectFragment pickPhoto(RANA home) throws Exception {
        Bitmap photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Takes the pick request that the theme tap started; receiveResult then delivers the file
        // URI to RANA.onActivityResult as the chosen photo.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return awaitLayers(home, null);
    }

    private MagicEffectFragment awaitLayers(RANA home, Fragment previous) throws InterruptedException {
        // The second condition matters after a rebuild, where the fragment being replaced is
        // itself a MagicEffectFragment; passing null accepts any one.
        runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.Container) instanceof MagicEffectFragment
                && home.getSupportFragmentManager().findFragmentById(R.id.Container) != previous);
        // The latest dialog is taken to be the layers' progress dialog; its closing marks the end
        // of the build, on the failure path as well.
        Dialog progress = ShadowDialog.getLatestDialog();
        runUntil(() -> !progress.isShowing());
        return (MagicEffectFragment) home.getSupportFragmentManager().findFragmentById(R.id.Container);
    }

    /** A touch with one pointer per x, y pair. */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Pointer ids run 0, 1, … in pair order, and the action may carry a pointer index that the
        // caller ORs in, as the pinch in the reset test does.
        return MotionEvent.obtain(0, 0, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A touch, down and up, dispatched to the window at the centre of the view as it shows. */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is in window coordinates because the taps go through the decor view and its
        // hit-testing, so a view covered by another one would not receive them.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        activity.getWindow().getDecorView().dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        activity.getWindow().getDecorView().dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures and lays the layer out at exactly side × side and draws it into a new ARGB bitmap,
     * so its pixels can be read apart from the window's own layout.
     */
    private static Bitmap render(View layer, int side) {
        layer.measure(View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY));
        layer.layout(0, 0, side, side);
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        layer.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void startShowsOnePreviewPerThemeAndATapAsksForAPhoto() throws Exception {
        RANA home = chooseTheme(1);
        RecyclerView themes = home.findViewById(R.id.AppAddRecyclerView);
        // Two theme folders give two previews; AssetListShadow keeps the asset listing at folder
        // level so each folder counts once.
        assertEquals(2, themes.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            ImageView preview = themes.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.AddIcon);
            assertNotNull(preview.getDrawable());
        }
        // Position 1 is the second preview, so the stored folder is theme/theme2.
        assertEquals("theme/theme2", new AssetPathHelper(home).getAssetFolder());
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A cancelled pick leaves the screen as it was.
        Fragment before = home.getSupportFragmentManager().findFragmentById(R.id.Container);
        shadowOf(home).receiveResult(pick, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, home.getSupportFragmentManager().findFragmentById(R.id.Container));
    }

    @Test
    public void pickedPhotoIsLayeredThroughEachMaskUnderTheFrame() throws Exception {
        pickPhoto(chooseTheme(0));
        ViewGroup layers = MagicEffectFragment.magicEffectLayout;
        // Two masks ("left" half and "circle"), then frame1 on top.
        assertEquals(3, layers.getChildCount());
        int side = layers.getLayoutParams().width;
        Bitmap left = render(layers.getChildAt(0), side);
        // side × 3 / 4 lies in the right half, which the "left" mask keeps nothing of, so alpha is
        // 0 there; side / 4 lies in the kept half.
        assertEquals(0, Color.alpha(left.getPixel(side * 3 / 4, side / 2)));
        int shown = left.getPixel(side / 4, side / 2);
        // The blur opacity of 128 halves the layer's alpha; the colour stays the photo's.
        assertTrue(Math.abs(Color.alpha(shown) - 128) < 8);
        assertTrue(Color.red(shown) > 200 && Color.green(shown) < 40);
        Bitmap circle = render(layers.getChildAt(1), side);
        assertEquals(0, Color.alpha(circle.getPixel(2, 2)));
        // At the centre the photo shows unchanged at full opacity, while (2, 2) lies outside the
        // circle.
        assertEquals(Color.RED, circle.getPixel(side / 2, side / 2));
        // The circle's dodge blend reads its own file; the mask has no colour burn.
        Field filters = GPUImageFilterGroup.class.getDeclaredField("filters");
        filters.setAccessible(true);
        boolean dodged = false;
        for (Object filter : (List<?>) filters.get(MagicEffectFragment.gpuFilterGroup)) {
            dodged |= filter instanceof GPUImageColorDodgeBlendFilter;
        }
        assertTrue(dodged);
    }

    @Test
    public void entryWithoutEffectKeysStillMakesItsLayer() throws Exception {
        pickPhoto(chooseTheme(1));
        ViewGroup layers = MagicEffectFragment.magicEffectLayout;
        // "top" with sepia and "diamond" with no effect at all; this theme has no frame.
        assertEquals(2, layers.getChildCount());
        int side = layers.getLayoutParams().width;
        Bitmap diamond = render(layers.getChildAt(1), side);
        // The diamond entry has no effect keys, yet its layer still shows the red photo inside the
        // mask and nothing at the corner.
        assertEquals(Color.RED, diamond.getPixel(side / 2, side / 2));
        assertEquals(0, Color.alpha(diamond.getPixel(2, 2)));
    }

    @Test
    public void unreadableDefinitionMakesNoLayersAndClosesTheProgress() throws Exception {
        RANA home = chooseTheme(0);
        // The folder is changed after the theme tap but before the photo arrives, so reading the
        // definition fails; the test expects no layers and a closed progress dialog.
        new AssetPathHelper(home).setThemePath("theme/missing");
        pickPhoto(home);
        assertEquals(0, MagicEffectFragment.magicEffectLayout.getChildCount());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void resetLetsTheUserMoveThePhotoAndOkRebuildsTheLayers() throws Exception {
        RANA home = chooseTheme(0);
        MagicEffectFragment effects = pickPhoto(home);
        View root = effects.getView();
        // The photo area starts below the header, so its buttons show and take taps.
        View header = root.findViewById(R.id.mainlayout);
        int[] headerAt = new int[2], photoAreaAt = new int[2];
        header.getLocationInWindow(headerAt);
        root.findViewById(R.id.FL_ImageFinal).getLocationInWindow(photoAreaAt);
        assertTrue(photoAreaAt[1] >= headerAt[1] + header.getHeight());
        // Reset toggles: this first tap opens the edit view and hides the layers, and the second
        // one below rebuilds editedBitmap and the layers.
        tap(home, root.findViewById(R.id.imgReset));
        assertEquals(View.VISIBLE, root.findViewById(R.id.RL_EditView).getVisibility());
        assertEquals(View.GONE, MagicEffectFragment.magicEffectLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        View photo = root.findViewById(R.id.imgMain);
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        // Dragging from (10, 10) to (40, 30) moves the photo by 30 and 20.
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(20f, photo.getTranslationY(), 0.01f);
        // A second finger 100 px away, then 50 px away: the photo halves.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                40, 30, 140, 30));
        // The fingers start 100 px apart (40 to 140) and end 50 px apart (40 to 90), so the scale
        // goes from 1 to 50 / 100 = 0.5; the asserts expect this two-finger move to leave the
        // translation at 30.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30, 90, 30));
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
        assertEquals(0.5f, photo.getScaleX(), 0.01f);
        assertEquals(30f, photo.getTranslationX(), 0.01f);

        Bitmap before = AdUnitIds.editedBitmap;
        tap(home, root.findViewById(R.id.imgReset));
        assertNotSame(before, AdUnitIds.editedBitmap);
        // The moved and shrunk photo leaves the edit view's top-left corner uncovered.
        assertTrue(AdUnitIds.editedBitmap.getPixel(5, 5) != Color.RED);
        // The rebuild puts in a new MagicEffectFragment, so the current one is passed to be
        // skipped.
        awaitLayers(home, effects);
        assertEquals(3, MagicEffectFragment.magicEffectLayout.getChildCount());
    }

    @Test
    public void saveShowsTheResultAndDoneWritesItToTheGallery() throws Exception {
        RANA home = chooseTheme(0);
        // The effects screen's done button captures the layers into captureBitmap and shows
        // ResultFragment; the same id names ResultFragment's own done button below.
        tap(home, pickPhoto(home).getView().findViewById(R.id.imgButtonImage));
        runUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.Container) instanceof ResultFragment);
        assertNotNull(AdUnitIds.captureBitmap);

        home.getSupportFragmentManager().findFragmentById(R.id.Container).getView()
                .findViewById(R.id.imgButtonImage).performClick();
        // The count of 1 holds only if the gallery folder is empty when the test starts.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "PPGloryPhot/Gallery").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertSame(AdUnitIds.captureBitmap, AdUnitIds.profileBitmap);
        Intent shown = shadowOf(home).getNextStartedActivity();
        assertEquals(mariam.class.getName(), shown.getComponent().getClassName());
        assertEquals(saved[0].getPath(), shown.getStringExtra("FinalURI"));
    }

    @Test
    public void applyAlphaMaskScalesAlphaByItsLowByte() {
        Bitmap mutable = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        mutable.eraseColor(Color.BLUE);
        // A mutable bitmap is changed in place and returned; 128 scales blue's alpha of 255 to 255
        // × 128 / 255 = 128.
        assertSame(mutable, MagicEffectFragment.applyAlphaMask(mutable, 128));
        assertEquals(128, Color.alpha(mutable.getPixel(1, 1)), 1);

        mutable.eraseColor(Color.BLUE);
        // Only the low byte of 300 counts: 300 − 256 = 44, so alpha becomes 255 × 44 / 255 = 44.
        assertEquals(44, Color.alpha(MagicEffectFragment.applyAlphaMask(mutable, 300).getPixel(1, 1)), 1);

        Bitmap immutable = mutable.copy(Bitmap.Config.ARGB_8888, false);
        // An immutable bitmap cannot be edited, so a new mutable bitmap comes back instead.
        Bitmap result = MagicEffectFragment.applyAlphaMask(immutable, 128);
        assertNotSame(immutable, result);
        assertTrue(result.isMutable());
    }
}
