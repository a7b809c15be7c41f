/*
 * Base screen for dashboard activities, where subclasses decide whether the action bar is hidden
 * and whether a content ad is shown. When the bar is shown, onCreate records this activity's
 * position in the getActivityNames list, then loads the ad if requested and notifies AdLoader. The
 * options menu adds a share item whose selection starts FeatureCheck's share intent. Other items
 * go to MenuItemHandler first and then to the superclass.
 */
package com.mivorio.dev623844.app698293;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends MivorioRecyclerActivity
{
    private ImageView headerImage;
    /**
     * -1 means no position was found; it keeps that value when the action bar is hidden or no name
     * matches.
     */
    int dashboardIndex = -1;

    protected abstract boolean shouldHideActionBar();

    protected abstract boolean shouldShowAds();

    public void onBackPressed()
    {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (shouldHideActionBar())
        {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } else if (this.dashboardIndex == -1) {
            String[] dashboardClasses = getActivityNames();
            String className = getClass().getName();
            String packagePrefix = getPackageName() + ".";
            // Entries are class names relative to the package, so for package p the entry "Home"
            // matches class p.Home; the first match wins.
            for (int i = 0; i<dashboardClasses.length; ++i)
            {
                if (className.equals(packagePrefix + dashboardClasses[i]))
                {
                    dashboardIndex = i;
                    break;
                }
            }

        }
        if (shouldShowAds())
        {
            AdLoader.showContentAd(this, findViewById(R.id.contentAdLayout));
        }
        // Called on every create, whether or not an ad is shown.
        AdLoader.onScreenCreated();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        if (menuInflater != null) {
            menuInflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // Added in code after inflating, with group and order 0, next to the items from the menu
        // resource.
        MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (shareItem != null) {
            // Keeps the share icon in the bar instead of the overflow.
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Clearing both drawables drops the view's references to its images, so they are not held
        // through this field after destruction.
        if (this.headerImage != null) {
            this.headerImage.setImageDrawable(null);
            this.headerImage.setBackgroundDrawable(null);
            this.headerImage = null;
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.share) {
            startActivity(FeatureCheck.createShareIntent(this));
            return true;
        } else if (MenuItemHandler.handleMenuItem(this, menuItem)) {
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    protected void onPause()
    {
        super.onPause();
    }

    protected void onResume()
    {
        super.onResume();
    }

    protected void onStart()
    {
        super.onStart();
    }

    protected void onStop()
    {
        super.onStop();
    }
}
