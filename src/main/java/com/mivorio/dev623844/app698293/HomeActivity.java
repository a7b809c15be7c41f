/*
 * Sets up the launcher's dashboard: the action bar stays visible, ads are off, the title is the
 * app name, and the tiles come from the activity_000_classes string array.
 */
package com.mivorio.dev623844.app698293;

/** The launcher: the dashboard of the app's screens. */
public class HomeActivity extends DashboardActivity {
    @Override
    protected boolean shouldHideActionBar() {
        return false;
    }

    @Override
    protected boolean shouldShowAds() {
        return false;
    }

    @Override
    public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.app_name);
    }
}
