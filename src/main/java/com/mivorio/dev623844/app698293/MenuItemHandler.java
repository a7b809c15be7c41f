/*
 * Holds the menu handling shared by every screen and the lookup of a screen's place in its own
 * class list.
 */
package com.mivorio.dev623844.app698293;

import android.app.Activity;
import android.view.MenuItem;

/** The menu items that every screen shares. */
public final class MenuItemHandler {
    public static boolean handleMenuItem(Activity activity, MenuItem item) {
        // Up simply finishes the screen, which returns to whatever lies beneath it on the back
        // stack.
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        // False tells the caller to pass the item on to the framework's own handling.
        return false;
    }

    /** The screen's index in its getActivityClasses(), or -1 when it is not listed. */
    public static int getConfigId(MivorioActivity activity) {
        String[] classes = activity.getActivityClasses();
        String name = activity.getClass().getName();
        for (int i = 0; i < classes.length; i++) {
            // List entries are relative to the app package: an entry Gallery112548 matches only
            // the class named package plus .Gallery112548, and a fully qualified entry never
            // matches.
            if (name.equals(activity.getPackageName() + "." + classes[i])) {
                return i;
            }
        }
        return -1;
    }
}
