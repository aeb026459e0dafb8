package com.lorneMex.gloryeffects.a;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the chosen theme's asset folder in the app's preferences, and knows the prefix that the
 * theme's image assets carry: each holds a PNG as a Base64 data URI.
 */
public class AssetPathHelper {

    private final SharedPreferences preferences;

    public AssetPathHelper(Context context) {
        preferences = context.getSharedPreferences("AssetPathHelper", Context.MODE_PRIVATE);
    }

    public void setThemePath(String path) {
        preferences.edit().putString("ThemePath", path).apply();
    }

    public String getAssetFolder() {
        return preferences.getString("ThemePath", "");
    }

    public String getRemovalText() {
        return "data:image/png;base64,";
    }
}
