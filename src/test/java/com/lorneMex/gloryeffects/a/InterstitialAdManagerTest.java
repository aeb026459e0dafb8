/*
 * Checks that `showAd` sets the static `adShowing` flag and that the flag is cleared only after
 * the main looper runs the posted load failures of both ad networks. The flag is reset first
 * because it is static and carries over between tests.
 */
package com.lorneMex.gloryeffects.a;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

    @Test
    public void aLoadThatNoServiceFillsEndsTheShowing() {
        InterstitialAdManager.adShowing = false;
        new InterstitialAdManager(RuntimeEnvironment.getApplication());
        InterstitialAdManager.showAd();
        assertTrue(InterstitialAdManager.adShowing);
        // Facebook's load fails, which loads AdMob, whose failure ends the showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(InterstitialAdManager.adShowing);
    }
}
