/*
 * Checks that zzd passes the AdvertisingIdService's values through: zzc returns the id it was
 * built with, zzd its first flag and zze(false) its second.
 */
package com.google.android.gms.internal.ads_identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adsidservice.AdvertisingIdService;

@RunWith(RobolectricTestRunner.class)
public class ZzdTest {

    @Test
    public void readsIdAndFlagsFromTheService() throws Exception {
        zzd service = new zzd(new AdvertisingIdService("38400000-8cf0-11bd-b23e-10b96e40000d", true, false));

        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", service.zzc());
        assertTrue(service.zzd());
        assertFalse(service.zze(false));

        // The second service flips both flags, so a constant answer from zzd or zze would fail.
        zzd other = new zzd(new AdvertisingIdService("other-id", false, true));
        assertEquals("other-id", other.zzc());
        assertFalse(other.zzd());
        assertTrue(other.zze(false));
    }
}
