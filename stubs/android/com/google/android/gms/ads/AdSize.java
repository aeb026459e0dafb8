// Stand-in for Google AdMob's ad sizes (an ad service, not rebuilt).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
