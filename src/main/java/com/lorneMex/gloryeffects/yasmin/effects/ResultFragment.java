/*
 * Builds a view around AdUnitIds.captureBitmap and makes the done button visible. A click writes
 * that bitmap as a JPEG at quality 100 into PPGloryPhot/Gallery on external storage. Only after
 * the write succeeds does it point profileBitmap at the same bitmap and start mariam with the
 * file's path in the "FinalURI" extra. A failed write prints the stack trace and opens nothing.
 * captureBitmap must be set before this fragment is shown.
 */
package com.lorneMex.gloryeffects.yasmin.effects;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorneMex.gloryeffects.R;
import com.lorneMex.gloryeffects.SARA.mariam;
import com.lorneMex.gloryeffects.a.AdUnitIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the captured effect layers; the header's done button saves them as a JPEG in the gallery
 * folder that Salma and sarah read, and opens mariam on that file.
 */
public class ResultFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result, container, false);
        ((ImageView) view.findViewById(R.id.imgResult)).setImageBitmap(AdUnitIds.captureBitmap);
        ImageView doneButton = (ImageView) view.findViewById(R.id.imgButtonImage);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/PPGloryPhot/Gallery/");
        // mkdirs also creates missing parent folders; its result is not checked, so an existing
        // folder and a failure look alike, and a failure only shows when the stream below cannot
        // open.
        folder.mkdirs();
        // The name carries the current time in milliseconds, so saves made in different
        // milliseconds never overwrite each other.
        File file = new File(folder, "Glory_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            AdUnitIds.captureBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // The same bitmap object is shared, not copied; EditingFlowTest checks that with
        // assertSame.
        AdUnitIds.profileBitmap = AdUnitIds.captureBitmap;
        Intent intent = new Intent(getActivity(), mariam.class);
        intent.putExtra("FinalURI", file.getPath());
        startActivity(intent);
    }
}
