/*
 * Launches RANA under Robolectric and checks that its container holds MainFragment, whose view has
 * both the start and my-work buttons.
 */
package com.lorneMex.gloryeffects;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.lorneMex.gloryeffects.SARA.RANA;
import com.lorneMex.gloryeffects.c.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsMainFragmentInContainer() {
        // setup() takes the activity through create, start and resume, which lets the fragment
        // transaction committed in onCreate run before the container is read.
        RANA home = Robolectric.buildActivity(RANA.class).setup().get();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.Container);
        assertTrue(shown instanceof MainFragment);
        assertNotNull(shown.getView().findViewById(R.id.img_start));
        assertNotNull(shown.getView().findViewById(R.id.img_mywork));
    }
}
