/*
 * Reads the gallery folder once in onCreate, sorts its files and hands the array to
 * GalleryAdapter, which binds one ImageView per file in a three-column grid. Each cell's click
 * listener starts Salma with only the file's bare name in the "FileName" extra, not its folder.
 * Pictures saved while this screen is open appear only after it is created again. Back finishes
 * this screen and starts RANA anew with a slide transition.
 */
package com.lorneMex.gloryeffects.SARA;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorneMex.gloryeffects.R;

import java.io.File;
import java.util.Arrays;

/**
 * My Work: a grid of the pictures saved in the gallery folder; a tap opens one in Salma.
 */
public class sarah extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_frame);
        // listFiles returns null when the folder is missing or unreadable; without the empty-array
        // fallback below, the sort and the adapter would fail, and with it the grid just shows no
        // cells.
        File[] files = new File(Environment.getExternalStorageDirectory().toString() + "/PPGloryPhot/Gallery/").listFiles();
        if (files == null) {
            files = new File[0];
        }
        // File compares by path, so cells come in name order; for names written by ResultFragment,
        // which carry the save time in milliseconds, that puts older pictures first as long as the
        // times have the same number of digits.
        Arrays.sort(files);
        RecyclerView grid = (RecyclerView) findViewById(R.id.AppAddRecyclerView);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new GalleryAdapter(files));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // RANA is started after finish, and the transition on the next line applies to that start.
        startActivity(new Intent(this, RANA.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final File[] files;

        GalleryAdapter(File[] files) {
            this.files = files;
        }

        @Override
        public int getItemCount() {
            return files.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_list_item, parent, false);
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The file is captured as final so each cell's click listener opens its own picture,
            // even after the holder is rebound to another position.
            final File file = files[position];
            ImageView icon = (ImageView) holder.itemView.findViewById(R.id.AddIcon);
            icon.setImageURI(Uri.fromFile(file));
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent full = new Intent(sarah.this, Salma.class);
                    full.putExtra("FileName", file.getName());
                    startActivity(full);
                }
            });
        }
    }
}
