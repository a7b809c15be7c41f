/*
 * Test helpers that act as a user would and idle the main looper after each step, so their results
 * are on screen when they return.
 */
package com.mivorio.dev623844.app698293;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** What a user does on screen: long presses and picks from the context menu that opens. */
final class Ui {
    static AlertDialog longPress(View view) {
        // Asserts that some listener consumed the long press.
        assertTrue(view.performLongClick());
        ShadowLooper.idleMainLooper();
        // The newest AlertDialog is taken to be the menu that the press opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String items(AlertDialog menu) {
        ListView list = menu.getListView();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each title ends with a bar, so two items read A|B|.
            titles.append(list.getAdapter().getItem(i)).append('|');
        }
        return titles.toString();
    }

    static void pick(AlertDialog menu, String title) {
        ListView list = menu.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(list.getAdapter().getItem(i).toString())) {
                // No row view is passed; the position and the id are both i.
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // The failure names the missing title and lists the menu's titles.
        fail(title + " is not in the menu " + items(menu));
    }

    /** Lets the image loader's thread finish and its results reach the screen. */
    static void awaitImages() throws InterruptedException {
        // Twenty-five rounds of 20 ms give the loader about half a second; slower loads leave the
        // views empty.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
