/*
 * Robolectric tests of the saved-pictures gallery and its sharing screens. Each test writes small
 * JPEGs into the external-storage folder the gallery lists. It then builds each next activity from
 * the intent the previous one started and checks every outgoing intent. The helpers `started` and
 * `sharedInChooser` take the next started activity off the shadow, so each test must read intents
 * in the order its clicks produced them.
 */
package com.lorneMex.gloryeffects;

import static com.lorneMex.gloryeffects.EditingFlowTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lorneMex.gloryeffects.SARA.RANA;
import com.lorneMex.gloryeffects.SARA.Salma;
import com.lorneMex.gloryeffects.SARA.mariam;
import com.lorneMex.gloryeffects.SARA.sarah;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryShareTest {

    /**
     * Writes an 8×8 ARGB bitmap, compressed as JPEG at quality 90, into PPGloryPhot/Gallery under
     * external storage. `mkdirs` is needed because the folder may not exist yet, and its false
     * result when the folder is already there is ignored.
     */
    private static File save(String name) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "PPGloryPhot/Gallery");
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Each call consumes one started intent and fails if a different screen was opened. If nothing
     * was started, the null intent fails with a NullPointerException instead.
     */
    private static Intent started(android.app.Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Unwraps the chooser, so callers can check the stream, text and package of the inner
     * `ACTION_SEND` intent.
     */
    private static Intent sharedInChooser(android.app.Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void myWorkShowsTheSavedPicturesAndATapOpensOne() throws Exception {
        save("a.jpg");
        save("b.jpg");
        RANA home = Robolectric.buildActivity(RANA.class).setup().get();
        home.findViewById(R.id.img_mywork).performClick();
        sarah gallery = Robolectric.buildActivity(sarah.class, started(home, sarah.class)).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.AppAddRecyclerView);
        // Children are counted rather than adapter items, so that the view holder for position 1
        // exists before it is looked up.
        runUntil(() -> grid.getChildCount() == 2);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.AddIcon).performClick();
        // The item's AddIcon hands `Salma` only the file name under FileName, not a path. Position
        // 1 must be b.jpg, which pins the grid's order.
        assertEquals("b.jpg", started(gallery, Salma.class).getStringExtra("FileName"));

        // Back both finishes the gallery and starts `RANA` again, rather than only returning down
        // the stack.
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
        started(gallery, RANA.class);
    }

    @Test
    public void aMissingGalleryFolderShowsAnEmptyGrid() {
        // With no file saved, the gallery folder is absent, and the adapter must report zero items
        // rather than fail.
        sarah gallery = Robolectric.buildActivity(sarah.class).setup().get();
        assertEquals(0, ((RecyclerView) gallery.findViewById(R.id.AppAddRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void fullViewTogglesTheHeaderAndDoneSharesTheFile() throws Exception {
        File file = save("c.jpg");
        // `Salma` gets only a name, so the drawable is non-null only if it resolves that name in
        // the folder `save` writes to.
        Salma full = Robolectric.buildActivity(Salma.class, new Intent().putExtra("FileName", "c.jpg")).setup().get();
        ImageView image = full.findViewById(R.id.imgGallerImageView);
        assertNotNull(image.getDrawable());

        View header = full.findViewById(R.id.mainlayout);
        long now = SystemClock.uptimeMillis();
        // A single `ACTION_DOWN` at (5,5) toggles the header; after the first one, it ends up
        // `GONE` once its slide-out has run.
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        runUntil(() -> header.getVisibility() == View.GONE);
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The header shows as it slides back in, not only once the slide has ended.
        assertEquals(View.VISIBLE, header.getVisibility());
        // Also waiting for the animation to clear makes sure the slide-in settles on `VISIBLE`.
        runUntil(() -> header.getVisibility() == View.VISIBLE && header.getAnimation() == null);

        full.findViewById(R.id.LL_Done).performClick();
        assertEquals(Uri.fromFile(file), sharedInChooser(full).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareScreenSharesAsEachButtonSays() throws Exception {
        File file = save("d.jpg");
        Uri uri = Uri.fromFile(file);
        // `mariam` takes a full path under FinalURI, unlike `Salma`, which takes only a name.
        mariam share = Robolectric.buildActivity(mariam.class, new Intent().putExtra("FinalURI", file.getPath()))
                .setup().get();

        // This button wraps a single-package `ACTION_SEND` in a chooser, and its text must end
        // with the store listing link for this application id.
        share.findViewById(R.id.imgWhatsup).performClick();
        Intent whatsapp = sharedInChooser(share);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(uri, whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(whatsapp.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("play.google.com/store/apps/details?id=com.lorneMex.gloryeffects"));

        share.findViewById(R.id.imgfacebook).performClick();
        // This button starts its `ACTION_SEND` directly, without a chooser, so it is read off the
        // shadow rather than through `sharedInChooser`.
        Intent facebook = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        assertEquals(uri, facebook.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.imgMoreApp).performClick();
        assertEquals(uri, sharedInChooser(share).getParcelableExtra(Intent.EXTRA_STREAM));

        // The profile image opens the gallery, and back from this screen starts `RANA`.
        share.findViewById(R.id.profile_image).performClick();
        started(share, sarah.class);
        share.onBackPressed();
        started(share, RANA.class);

        // With `checkActivities(true)`, starting an intent that nothing resolves throws
        // `ActivityNotFoundException`, as on a device without the target app, so the screen must
        // fall back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(R.id.imgInsta).performClick();
        assertEquals("Instagram have not been installed.", ShadowToast.getTextOfLatestToast());
    }
}
