// Stand-in for Facebook Audience Network's ad listener (an ad service, not rebuilt).
package com.facebook.ads;

public interface g {
    /** Loaded. */
    void a(Ad ad);

    /** Failed to load. */
    void a(Ad ad, c error);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    /** Dismissed. */
    void e(Ad ad);
}
