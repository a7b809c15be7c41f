/*
 * Starts screens through one static call that hands the intent unchanged to startActivity.
 */
package com.mivorio.dev623844.app698293;

import android.app.Activity;
import android.content.Intent;

public final class Navigator {
    public static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
