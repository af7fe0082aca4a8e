package com.lanrano.statewidegenericandroid;

import android.app.Application;
import android.content.Context;

/**
 * The application class; keeps the application context for code that has no context of its own.
 */
public class App extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
