// Stand-in for the ad network's loader: there is no ad network here, so it shows no ad.
package com.mivorio.dev623844.app698293;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdLoader {
    public static void showContentAd(Activity activity, LinearLayout adLayout) {
    }

    public static void onScreenCreated() {
    }

    public static void loadAd(Activity activity, LinearLayout adLayout, AdSettings.AdPlacement placement) {
    }
}
