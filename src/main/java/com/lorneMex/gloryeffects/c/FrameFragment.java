/*
 * Shows a three-column grid of theme previews read from the app's assets and applies the theme
 * that is tapped. onCreateView inflates the layout, then initViews wires the banner ad and calls
 * loadThemes, which lists the "theme" asset folder and hands the paths to PreviewAdapter. The
 * adapter lists the "prev" folder itself, pairs each theme with the preview at the same index, and
 * decodes the preview bitmap on each bind. A tap stores the theme path through AssetPathHelper,
 * sets the selection flags on RANA and calls RANA.applyTheme. Opening the fragment also constructs
 * InterstitialAdManager and calls showAd.
 */
package com.lorneMex.gloryeffects.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lorneMex.gloryeffects.R;
import com.lorneMex.gloryeffects.SARA.RANA;
import com.lorneMex.gloryeffects.a.AdUnitIds;
import com.lorneMex.gloryeffects.a.AssetPathHelper;
import com.lorneMex.gloryeffects.a.InterstitialAdManager;
import com.lorneMex.gloryeffects.f.ThemeItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class FrameFragment extends Fragment {

    //Variables
    RecyclerView themeList;
    /**
     * Added to adContainer only after it has loaded.
     */
    AdView bannerAd;
    /**
     * Set to the hosting activity in onCreateView.
     */
    public Context appContext;
    RelativeLayout adContainer;


    public FrameFragment() {
        // Required empty public constructor
    }
    private void loadThemes(){

        themeList.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        ArrayList<ThemeItem> themes = new ArrayList<>();

        try {
            // Extract File Name from Asset Folder and Add to Array List
            String list[];

            // Each asset name becomes a "theme/" path, so the grid has one cell per file in that
            // folder.
            list = getActivity().getResources().getAssets().list("theme");
            if (list != null) {
                for (String s : list) {
                    themes.add(new ThemeItem("theme/" + s));
                }

                // Set only when the listing succeeds; on an IOException the grid gets no adapter
                // and stays empty.
                PreviewAdapter previewAdapter = new PreviewAdapter(themes, getActivity());
                themeList.setAdapter(previewAdapter);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {

        adContainer = (RelativeLayout) view.findViewById(R.id.adViewContainer);
        themeList = (RecyclerView) view.findViewById(R.id.AppAddRecyclerView);
        TextView txtHeaderName = (TextView) view.findViewById(R.id.txtHeaderName);
        //-Admob Banner
        bannerAd = new AdView(getActivity());
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        bannerAd.setAdUnitId(AdUnitIds.bannerAdUnitId);
        bannerAd.loadAd(new AdRequest.Builder().addTestDevice(AdUnitIds.testDeviceId).build());
        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    // Clearing the container first leaves only the banner in it, so a repeated
                    // load doesn't try to add the same view twice.
                    adContainer.removeAllViews();
                    adContainer.addView(bannerAd);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Runs after themeList is found, because loadThemes sets its layout manager and adapter.
        loadThemes();

    }



    /**
     * Binds cells by position: themes gives the item count and the path applied on tap, and
     * previews gives the image shown.
     */
    public class PreviewAdapter extends RecyclerView.Adapter {
        ArrayList<ThemeItem> themes, previews;
        Context context;
        AssetPathHelper store;


        public PreviewAdapter(ArrayList<ThemeItem> themes, Context context) {

            this.themes = themes;
            this.context = context;
            store = new AssetPathHelper(context);

            try {
                // Preview names come from the "prev" folder in listing order, so the n-th preview
                // pairs with the n-th theme; if listing fails the list stays empty.
                previews = new ArrayList<>();
                String[] list;
                list = getActivity().getResources().getAssets().list("prev");
                if (list != null) {
                    for (String s : list) {
                        previews.add(new ThemeItem("prev/" + s));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }//constructor.

        /**
         * Opens the asset, decodes it and then closes the stream; errors when opening or closing
         * are only printed.
         */
        private Bitmap loadBitmap(String path) {
            InputStream is = null;
            try {
                is = context.getAssets().open(path);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }//loadBitmap.

        @Override
        public int getItemCount() {

            // The count follows themes, not previews.
            return themes.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder always returns a PreviewViewHolder from
            // createHolder.
            bindPreview((PreviewViewHolder) holder, position);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
        public PreviewViewHolder createHolder(ViewGroup parent, int viewType){
            View myLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_list_item, parent, false);
            return new PreviewViewHolder(myLayout);

        }

        public void bindPreview(final PreviewViewHolder holder, final int position){
            try {
                // If previews has no entry at this position, the exception is caught below, and
                // the icon gets neither an image nor a click listener.
                holder.icon.setImageBitmap(loadBitmap(previews.get(position).getPath()));
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            int id = position + 1;

                            // Order on tap: store the theme's asset path, set both RANA selection
                            // flags to 1, then call RANA.applyTheme.
                            store.setThemePath( themes.get(position).getPath() + "");
                            RANA.themeSelected = 1;
                            RANA.frameSelected = 1;
                            RANA.applyTheme();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Holds the preview ImageView that bindPreview fills and makes clickable.
         */
        public class PreviewViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;

            public PreviewViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.AddIcon);

            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_frame, container, false);
        // Assigned before initViews, so appContext is set even if view setup throws.
        appContext=getActivity();
        try{
            initViews(view);
            // Constructing the manager stores this activity as its static context before showAd
            // runs. Each visit alternates between starting an ad load and showing the loaded ad.
            InterstitialAdManager admanager = new InterstitialAdManager(getActivity());
            admanager.showAd();

        }catch (Exception e){
            e.printStackTrace();
        }


        return view;
    }


}
