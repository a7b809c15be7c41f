// Stand-in for the ad network's banner: there is no ad network here, so it shows no banner.
package com.mivorio.dev623844.app698293;

import android.app.Activity;
import android.widget.LinearLayout;

public final class AdManager {
    public static void showBanner(Activity activity, LinearLayout adLayout) {
    }
}
