/*
 * Keeps the running Application in a static field so code without a Context can reach it;
 * getInstance returns null until onCreate runs.
 */
package com.mivorio.dev623844.app698293;

import android.app.Application;

public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
