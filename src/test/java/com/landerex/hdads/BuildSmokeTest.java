package com.landerex.hdads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.landerex.hdads.prefs.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bootstrap check of the build: the app's resources load and the project's own code runs under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class BuildSmokeTest {
    @Test
    public void resourcesLoadAndPreferencesPersist() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Switcher", context.getString(com.renrifen.switcher.R.string.app_name));
        PreferenceUtils.setPrefString(context, "k", "v");
        assertTrue(PreferenceUtils.hasKey(context, "k"));
    }
}
