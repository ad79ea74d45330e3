/*
 * Starts one screen of the app under Robolectric with native graphics and reports what it shows.
 * The intent comes from system properties and goes to Screens, time is moved on, and then the top
 * activity, its texts and a screenshot are read. The order matters: the report is taken only after
 * advance, so it shows the screen after timers and network requests have had their time.
 */
package com.talletia.bestwill;

import android.app.Activity;
import android.content.Intent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program as a device would: the server replacement, then the manifest's launcher (or
 * -Dactivity=class with -Dextras=key=value,...), its timers and network for -Dseconds (default 5);
 * prints the screen that shows and its texts, and writes -Dpng (default target/start.png).
 * Run: mvn -q test -Dtest=Start -DredirectOutput=false [-Dactivity=...] [-Dextras=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void run() throws Exception {
        Screens screens = new Screens();
        System.out.println("server replacement: " + Screens.server().baseUrl());
        Intent intent;
        String activity = System.getProperty("activity", "");
        if (activity.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            // A name without a dot is taken as a simple class name in the activity package, so
            // -Dactivity=HomeActivity and -Dactivity=com.talletia.bestwill.activity.HomeActivity
            // resolve to the same class.
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                    activity.contains(".") ? activity : "com.talletia.bestwill.activity." + activity);
        }
        // With no -Dextras the split yields one empty entry. The eq > 0 test skips that entry, any
        // entry without '=' and any entry starting with '='. Values always go in as strings, so
        // userId=7 becomes the String extra "7".
        for (String kv : System.getProperty("extras", "").split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
            }
        }
        screens.start(intent);
        // A non-numeric -Dseconds throws NumberFormatException here, ending the run before the
        // screen is reported.
        screens.advance(Duration.ofSeconds(Long.parseLong(System.getProperty("seconds", "5"))));
        Activity top = screens.top();
        System.out.println("screen: " + (top == null ? "(none)" : top.getClass().getName()));
        for (String text : screens.texts()) {
            System.out.println("  " + text);
        }
        String png = System.getProperty("png", "target/start.png");
        screens.screenshot(png);
        System.out.println("screenshot: " + png);
    }
}
