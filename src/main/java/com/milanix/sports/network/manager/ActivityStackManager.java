/*
 * Keeps one process-wide stack of activities, which activities push on creation and remove on
 * destruction; nothing in this class reads it.
 */
package com.milanix.sports.network.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * DES: Activity栈管理, the activities between their onCreate and onDestroy.
 */
public class ActivityStackManager {

    private static final ActivityStackManager mManager = new ActivityStackManager();
    private final Stack<Activity> mActivityStack = new Stack<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getManager() {
        return mManager;
    }

    public void push(Activity activity) {
        mActivityStack.push(activity);
    }

    public void remove(Activity activity) {
        // Removes only the first matching entry and does nothing if the activity is absent.
        mActivityStack.remove(activity);
    }
}
