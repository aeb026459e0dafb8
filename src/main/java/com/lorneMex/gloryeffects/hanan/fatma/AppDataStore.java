/*
 * Static lists shared across the app, filled by Donya's parse task from the promo server's reply;
 * appVersion is sent as each request's "devid" value.
 */
package com.lorneMex.gloryeffects.hanan.fatma;

import java.util.ArrayList;

public class AppDataStore {


    public static ArrayList<AppSummary> allAppSummaries = new ArrayList();

    public static ArrayList<AppDetail> allAppDetails = new ArrayList();
    public static String appVersion = "26";

    public static ArrayList<BannerApp> bannerApps = new ArrayList();

    public static ArrayList<NoBannerApp> noBannerApps = new ArrayList();
}
