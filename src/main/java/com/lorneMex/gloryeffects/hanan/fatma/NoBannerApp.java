/*
 * Record for one app of the server's "WithoutBanner" list, with no promo banner field; Donya's
 * parse task adds it to noBannerApps and also adds a matching AppDetail.
 */
package com.lorneMex.gloryeffects.hanan.fatma;

public class NoBannerApp {

    String acName;
    String appName;
    String downloads;
    String icon;
    String id;
    /**
     * As in BannerApp, acName is the second argument; every argument is a String, so a call in the
     * wrong order still compiles.
     */
    public NoBannerApp(String id, String acName, String appName, String paclageName, String shortDisc, String logo, String icon, String view, String Downloads) {
        this.id = id;
        this.acName = acName;
        this.appName = appName;
        this.packageName = paclageName;
        this.shortDescription = shortDisc;
        this.logo = logo;
        this.icon = icon;
        this.views = view;
        this.downloads = Downloads;
    }

    String logo;

    String packageName;

    String shortDescription;

    String views;
}
