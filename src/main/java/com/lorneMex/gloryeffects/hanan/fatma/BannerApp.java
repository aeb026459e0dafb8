/*
 * Record for one app of the server's "WithBanner" list; Donya's parse task appends it to
 * AppDataStore.bannerApps, and no AppDetail or AppSummary is made for these items.
 */
package com.lorneMex.gloryeffects.hanan.fatma;

public class BannerApp {
    String acName;

    String appName;

    String downloads;

    String icon;

    String id;
    /**
     * acName comes second here but last in AppDetail; every argument is a String, so a call with
     * the order swapped still compiles.
     */
    public BannerApp(String id, String acName, String appName, String packageName, String shortDisc, String logo, String icon, String promoBanner,  String views, String download) {
        this.id = id;
        this.acName = acName;
        this.appName = appName;
        this.packageName = packageName;
        this.shortDescription = shortDisc;
        this.logo = logo;
        this.icon = icon;
        this.promoBanner = promoBanner;
        this.views = views;
        this.downloads = download;
    }

    String logo;

    String packageName;

    String promoBanner;

    String shortDescription;

    String views;
}
