/*
 * Checks that VivoEarMonitorHelper.isVivoFamily decides from the values Robolectric's ShadowBuild
 * sets for the device brand and manufacturer.
 */
package com.alrolio.lib.trtc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VivoEarMonitorHelperTest {

    @Test
    public void earMonitorIsOfferedOnlyToVivoFamilyDevices() {
        // The brand alone makes this device count, even though its manufacturer is "other".
        ShadowBuild.setBrand("IQOO Neo");
        ShadowBuild.setManufacturer("other");
        assertTrue(VivoEarMonitorHelper.isVivoFamily());
        ShadowBuild.setBrand("google");
        ShadowBuild.setManufacturer("Google");
        assertFalse(VivoEarMonitorHelper.isVivoFamily());
    }
}
