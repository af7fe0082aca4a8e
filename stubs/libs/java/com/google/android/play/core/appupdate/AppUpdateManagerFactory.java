// Stand-in for Play in-app update (the Play Store is a host that is not here): it reports that no update is available.
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {
    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
