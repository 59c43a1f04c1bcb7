/*
 * Process-wide registry of open screens. Callers add a screen when it opens and remove it when it
 * closes, so insertion order makes the last entry the top screen.
 */
package com.alrolio.mo.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open BaseActivity screens, oldest first. */
public class ActivityUtils {
    private static final ActivityUtils INSTANCE = new ActivityUtils();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityUtils getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice leaves two entries, and remove takes out only the first
        // of them.
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Whether activity is the most recently opened screen still open. */
    public boolean isTop(Activity activity) {
        // Compares by identity against the last entry; an empty list gives false.
        return !activities.isEmpty() && activities.get(activities.size() - 1) == activity;
    }

    /** Finishes every open screen. */
    public void clearActivity() {
        // Loops over a copy so that removeActivity calls made while finishing cannot disturb the
        // loop; the list is then emptied at once.
        for (Activity a : new ArrayList<>(activities)) {
            a.finish();
        }
        activities.clear();
    }
}
