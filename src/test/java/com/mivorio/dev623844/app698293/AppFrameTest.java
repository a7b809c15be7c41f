package com.mivorio.dev623844.app698293;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppFrameTest {
    @Test
    public void glideModulePrefersArgb8888() {
        f_2 builder = new f_2();
        new GlideConfiguration().a(builder);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, builder.g);
    }

    @Test
    public void audioItemComesBackThroughParcel() {
        Parcel parcel = Parcel.obtain();
        AudioItem item = AudioItem.CREATOR.createFromParcel(parcel);
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertNotNull(AudioItem.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void bitFlagsTestBitThreeOnly() {
        assertTrue(BitFlags.hasFlag(12));
        assertFalse(BitFlags.hasFlag(7));
    }

    @Test
    public void accessPassesNoneAndRefusesAnyPurchase() {
        assertTrue(new MivorioActivity.AccessChecker().check(RuntimeEnvironment.getApplication(), "none"));
        assertFalse(new MivorioActivity.AccessChecker().check(RuntimeEnvironment.getApplication(), "premium"));
        assertTrue(new MivorioActivity.SettingMatcher().matches(RuntimeEnvironment.getApplication(), "none"));
        assertFalse(new MivorioActivity.SettingMatcher().matches(RuntimeEnvironment.getApplication(), "premium"));
    }
}
