/*
 * Keeps the stack of open activities.
 */
package com.calbevik.common.util;

import android.app.Activity;

import java.util.Stack;

public class AppManager {

    /**
     * The single instance is created eagerly when the class loads and is shared by every caller.
     */
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * The activity is removed from the stack first; finish is called only if it is not already
     * finishing, so a repeated call does not finish it twice.
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
