package com.lorneMex.gloryeffects.SARA;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.lorneMex.gloryeffects.R;
import com.lorneMex.gloryeffects.a.AdUnitIds;
import com.lorneMex.gloryeffects.c.MainFragment;
import com.lorneMex.gloryeffects.hanan.fatma.Donya;
import com.lorneMex.gloryeffects.yasmin.effects.MagicEffectFragment;

import java.io.InputStream;

/**
 * Home screen and launcher: shows MainFragment, starts the Donya service, and lets the user pick
 * the photo for the chosen theme, which MagicEffectFragment then layers.
 */
public class RANA extends AppCompatActivity {

    public static int themeSelected = 0;
    public static int frameSelected = 0;
    private static final int PICK_PHOTO = 1;
    private static RANA running;

    /**
     * Has the running RANA ask for a photo; onActivityResult takes it.
     */
    public static void applyTheme() {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        running.startActivityForResult(pick, PICK_PHOTO);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rana);
        running = this;
        getSupportFragmentManager().beginTransaction().replace(R.id.Container, new MainFragment()).commit();
        startService(new Intent(this, Donya.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no theme chosen, leaves the screen as it was.
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || themeSelected != 1) {
            return;
        }
        try (InputStream photo = getContentResolver().openInputStream(data.getData())) {
            AdUnitIds.originalBitmap = BitmapFactory.decodeStream(photo);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        AdUnitIds.editedBitmap = AdUnitIds.originalBitmap;
        getSupportFragmentManager().beginTransaction().replace(R.id.Container, new MagicEffectFragment()).commit();
    }
}
