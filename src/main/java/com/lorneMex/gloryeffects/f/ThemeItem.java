package com.lorneMex.gloryeffects.f;

/**
 * One theme folder, or one preview image, by its path in the assets.
 */
public class ThemeItem {

    private final String path;

    public ThemeItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
