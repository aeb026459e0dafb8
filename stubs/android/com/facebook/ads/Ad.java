// Stand-in for Facebook Audience Network's ad type (an ad service, not rebuilt).
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
