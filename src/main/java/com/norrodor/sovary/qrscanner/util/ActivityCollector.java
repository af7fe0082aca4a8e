/*
 * Keeps a static registry of activities so that one call can finish all of them, or all but one
 * class.
 */
package com.norrodor.sovary.qrscanner.util;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ActivityCollector {

    /**
     * Holds strong references: each added activity must be removed again, or it stays in memory.
     */
    private static final List<Activity> activities = new ArrayList<>();

    // Add an activity to the list
    public static void addActivity(Activity activity) {
        // contains uses equals, which is identity for activities, so adding the same one twice
        // keeps a single entry.
        if (!activities.contains(activity)) {
            Log.d("Collector", "Added: " + activity.getClass().getSimpleName());
            activities.add(activity);
        }
    }

    // Remove an activity from the list
    public static void removeActivity(Activity activity) {
        Log.d("Collector", "Removed: " + activity.getClass().getSimpleName());
        activities.remove(activity);
    }

    // Finish all activities except a given one
    public static void finishAllExcept(Class<?> except) {
        // Loops over a copy because finishing may lead to removeActivity changing the list
        // mid-loop; the class match is exact, so subclasses of except are finished.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(except) && !activity.isFinishing()) {
                Log.d("Collector", "Finishing: " + activity.getClass().getSimpleName());
                activity.finish();
            }
        }
    }

    // Finish all activities
    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
