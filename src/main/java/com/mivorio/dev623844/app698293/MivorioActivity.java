/*
 * Runs the setup every screen needs in onCreate. The theme is set first, then an access check
 * closes screens the user may not open, then the title is set and content screens get the Up
 * arrow. Subclasses supply the screen list and the title, and they may switch on hooks such as
 * isContentActivity, which also picks the theme. Access passes from isEnabledForUser to
 * checkSetting to SettingMatcher to AccessChecker, which accepts only the requirement none.
 */
package com.mivorio.dev623844.app698293;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * The base of every screen: applies its theme and title, closes a screen the user may not open,
 * and gives content screens the bar's Up arrow.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * A screen's purchase requirement. "none" is free; this app has no way to make any other
     * purchase, so every other requirement is refused.
     */
    public static class AccessChecker {
        public boolean check(Context context, String requirement) {
            // The literal goes first, so a null requirement gives false rather than throwing.
            return "none".equals(requirement);
        }
    }

    public static class SettingMatcher extends AccessChecker {
        public boolean matches(Context context, String requirement) {
            return check(context, requirement);
        }
    }

    public abstract String[] getActivityClasses();

    protected abstract String getActivityTitle();

    protected boolean shouldShowAds() {
        return false;
    }

    protected boolean isEnabledForUser() {
        return checkSetting();
    }

    protected boolean checkSetting() {
        // Asks only about none, which AccessChecker passes, so every screen opens unless a
        // subclass overrides this or isEnabledForUser.
        return new SettingMatcher().matches(this, "none");
    }

    protected boolean isContentActivity() {
        return false;
    }

    public int getThemeResId() {
        return isContentActivity() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.AppTheme;
    }

    public void onAdsReady() {
    }

    public void reloadAds() {
    }

    /**
     * Each step calls the next; an override that skips super cuts off the later steps.
     */
    protected void initialize() {
        initViews();
    }

    protected void initViews() {
        initLayout();
    }

    protected void initLayout() {
        setContentLayout();
    }

    protected void setContentLayout() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate builds the window, or it is applied too
        // late.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        if (!isEnabledForUser()) {
            // finish only schedules the close, so a subclass's own onCreate still runs on after
            // this return.
            finish();
            return;
        }
        setTitle(getActivityTitle());
        ActionBar actionBar = getActionBar();
        // The framework bar can be null when the theme supplies none, so the arrow is set only
        // when a bar exists.
        if (actionBar != null && isContentActivity()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The shared handler goes first; only the items it declines reach the framework.
        return MenuItemHandler.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }
}
