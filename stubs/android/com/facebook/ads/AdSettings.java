// Stand-in for Facebook Audience Network's settings (an ad service, not rebuilt): keeps nothing.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String testDeviceHash) {
    }
}
