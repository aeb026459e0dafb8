/*
 * Plain record for one promoted app, built by Donya's parse task from both the "AllApp" and
 * "WithoutBanner" lists, so allAppDetails holds entries from both sources.
 */
package com.lorneMex.gloryeffects.hanan.fatma;

public class AppDetail {


    String appName;

    String id;

    String packageName;

    String shortDescription;

    String logo;

    String icon;

    String promoBanner;

    String views;

    String downloads;

    String acName;

    /**
     * Arguments are stored as given, with no checks; "AllApp" records get "" for acName, and
     * "WithoutBanner" records get "" for promoBanner.
     */
    public AppDetail(String id, String appName, String paclageName, String shortDisc, String logo, String icon, String promoBanner, String view, String Downloads, String acName) {
        this.id = id;
        this.appName = appName;
        this.packageName = paclageName;
        this.shortDescription = shortDisc;
        this.logo = logo;
        this.icon = icon;
        this.promoBanner = promoBanner;
        this.views = view;
        this.downloads = Downloads;
        this.acName = acName;
    }
}
