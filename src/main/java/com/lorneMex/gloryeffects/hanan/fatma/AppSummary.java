/*
 * Record for one app of the server's "AllApp" list, with AppDetail's fields except acName; Donya's
 * parse task creates one per item, alongside an AppDetail.
 */
package com.lorneMex.gloryeffects.hanan.fatma;

public class AppSummary {

    String appName;

    String downloads;

    String icon;

    String id;

    String logo;

    String packageName;

    String promoBanner;

    String shortDescription;

    String views;
    /**
     * Views and downloads stay strings exactly as getString returned them; no number parsing or
     * checking happens here.
     */
    public AppSummary(String id, String appName, String paclageName, String shortDisc, String logo, String icon, String promoBanner, String view, String Downloads) {
        this.id = id;
        this.appName = appName;
        this.packageName = paclageName;
        this.shortDescription = shortDisc;
        this.logo = logo;
        this.icon = icon;
        this.promoBanner = promoBanner;
        this.views = view;
        this.downloads = Downloads;
    }
}
