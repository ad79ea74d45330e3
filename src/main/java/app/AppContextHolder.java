/*
 * Keeps the Application passed to init in a static field, handed out by four getters that all
 * return that same object (null until init runs), and tracks the last created or resumed activity
 * through lifecycle callbacks that init registers. The activity is held by a WeakReference, so the
 * holder never keeps a finished activity in memory, and getCurrentActivity can return null even
 * before onActivityDestroyed clears the field.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Holds the application context for code that has none at hand, and the activity that was
 * resumed last. MyApplication calls init(this) once at start.
 */
public class AppContextHolder {

    private static Application sApp;
    private static WeakReference<Activity> sCurrentActivity;

    public static void init(Application app) {
        sApp = app;
        // Activities created or resumed before this registration are not tracked until their next
        // resume.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sCurrentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only when the destroyed activity is the one held: if A resumed after B
                // was created, destroying B leaves A in place.
                if (sCurrentActivity != null && sCurrentActivity.get() == activity) {
                    sCurrentActivity = null;
                }
            }
        });
    }

    public static Application getApp() {
        return sApp;
    }

    public static Context getContext() {
        return sApp;
    }

    public static Context getAppContext() {
        return sApp;
    }

    public static Context get() {
        return sApp;
    }

    /** The activity resumed last, or null when none is alive. */
    public static Activity getCurrentActivity() {
        return sCurrentActivity == null ? null : sCurrentActivity.get();
    }
}
