/*
 * Checks app-wide pieces under Robolectric: the Glide options that the manifest's modules apply, a
 * parcel round trip of AudioItem, the flag test in BitFlags, and the purchase gate that lets only
 * none through.
 */
package com.mivorio.dev623844.app698293;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppFrameTest {
    @Test
    public void glideModuleFromTheManifestPrefersArgb8888() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous builder record the format, since captured locals
        // must stay effectively final.
        final DecodeFormat[] chosen = new DecodeFormat[1];
        GlideBuilder builder = new GlideBuilder(app) {
            @Override
            public GlideBuilder setDecodeFormat(DecodeFormat format) {
                chosen[0] = format;
                return super.setDecodeFormat(format);
            }
        };
        // ManifestParser finds the GlideModule classes declared in the manifest, and each one
        // applies its options to the recording builder.
        for (GlideModule module : new ManifestParser(app).parse()) {
            module.applyOptions(app, builder);
        }
        // If no module sets a format, chosen[0] stays null and this assertion fails.
        assertEquals(DecodeFormat.PREFER_ARGB_8888, chosen[0]);
    }

    @Test
    public void audioItemComesBackThroughParcel() {
        Parcel parcel = Parcel.obtain();
        // Reads from an empty parcel, so every field starts at the default a parcel yields past
        // its end.
        AudioItem item = AudioItem.CREATOR.createFromParcel(parcel);
        item.writeToParcel(parcel, 0);
        // Rewinds to the start so the second read sees what was just written.
        parcel.setDataPosition(0);
        assertNotNull(AudioItem.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void bitFlagsTestBitThreeOnly() {
        // 12 is binary 1100 and has the bit of value 8; 7 is 0111 and lacks it.
        assertTrue(BitFlags.hasFlag(12));
        assertFalse(BitFlags.hasFlag(7));
    }

    @Test
    public void accessPassesNoneAndRefusesAnyPurchase() {
        assertTrue(new MivorioActivity.AccessChecker().check(RuntimeEnvironment.getApplication(), "none"));
        // Any requirement other than none is refused, here premium.
        assertFalse(new MivorioActivity.AccessChecker().check(RuntimeEnvironment.getApplication(), "premium"));
        assertTrue(new MivorioActivity.SettingMatcher().matches(RuntimeEnvironment.getApplication(), "none"));
        assertFalse(new MivorioActivity.SettingMatcher().matches(RuntimeEnvironment.getApplication(), "premium"));
    }
}
