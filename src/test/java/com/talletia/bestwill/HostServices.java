/*
 * A Robolectric shadow of the context implementation that overrides startService and bindService.
 * For the app's own package, both go through service(), which keeps one Service instance per class
 * per Application and creates it on first use. Binds, and starts of the listed classes, then reach
 * that instance through tasks posted on the main looper, so they run when a test idles it, for
 * example in Screens.settle. Intents for other packages, or without a component, keep
 * Robolectric's behaviour.
 */
package com.talletia.bestwill;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's part of binding (registered in robolectric.properties): Robolectric answers bindService
 * without a service behind it (a null binder), where a device creates the app's own service once and
 * hands its binder to each client. This does the same for the services of this app, on the main
 * looper; other packages' services keep Robolectric's answer. startService of the chat's service
 * (XMPPService: its start command signs the chat in) runs its onStartCommand on that instance as a
 * device does; other started services are only recorded, as Robolectric does.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class HostServices extends ShadowContextImpl {

    /**
     * One map of running services per Application, so each test's new application starts with
     * none; the weak keys let applications from earlier tests be collected.
     */
    private static final Map<Application, Map<String, Service>> RUNNING = new WeakHashMap<>();
    /**
     * Only these class names get onStartCommand called; other app services are only recorded on
     * start.
     */
    private static final Set<String> STARTED = Set.of("com.talletia.bestwill.service.XMPPService");
    /**
     * Shared by every start and incremented before use, so ids begin at 1 and keep rising across
     * tests.
     */
    private static int startId;

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        // Calling super first keeps Robolectric's record of started services, so a test can still
        // read it.
        ComponentName started = super.startService(intent);
        ComponentName name = intent.getComponent();
        if (name != null && name.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())
                && STARTED.contains(name.getClassName())) {
            // Posted rather than run at once, so onStartCommand runs when the looper is idled,
            // after the caller returns, and on the same instance a bind would get.
            new Handler(Looper.getMainLooper()).post(() ->
                    service(name.getClassName(), intent).onStartCommand(intent, 0, ++startId));
        }
        return started;
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName name = intent.getComponent();
        // Implicit intents and other packages' services go to Robolectric, which connects no
        // service of ours.
        if (name == null || !name.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            return super.bindService(intent, connection, flags);
        }
        // The connection learns of the binder only when the main looper runs, as the call is
        // asynchronous on a device.
        new Handler(Looper.getMainLooper()).post(() ->
                connection.onServiceConnected(name, service(name.getClassName(), intent).onBind(intent)));
        // true reports the bind as accepted before the connection has been told anything.
        return true;
    }

    /** The app's running instance of a service, created on first use. */
    @SuppressWarnings("unchecked")
    static Service service(String className, Intent intent) {
        // Start and bind share this lookup, so within one Application each class has exactly one
        // instance.
        Map<String, Service> running = RUNNING.computeIfAbsent(RuntimeEnvironment.getApplication(), a -> new HashMap<>());
        return running.computeIfAbsent(className, c -> {
            try {
                // create() runs onCreate once, and the instance is built with the intent that
                // first asked for it; later callers with other extras share that same instance.
                return Robolectric.buildService((Class<? extends Service>) Class.forName(c), intent).create().get();
            } catch (ClassNotFoundException e) {
                // A class name that does not load surfaces as an IllegalStateException in
                // whichever start or bind asked for it.
                throw new IllegalStateException(e);
            }
        });
    }
}
