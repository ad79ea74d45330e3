package com.talletia.bestwill;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.talletia.bestwill.app.BestWillApplication;

import network.ApiClient;
import network.ServerHost;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubserver.StubServer;

/**
 * Runs the app's screens under Robolectric as a device would: the server replacement on this
 * machine, started activities followed, the main looper and its timers run, texts read.
 */
public final class Screens {

    private static StubServer server;

    private final List<Entry> stack = new ArrayList<>();

    /**
     * The server replacement, started once per Robolectric sandbox, with the app pointed at it: the
     * address is a JVM-wide property, so each call points it back at this sandbox's server (a test in
     * another graphics mode runs in a sandbox of its own, with its own server).
     */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(ServerHost.PROPERTY, "127.0.0.1:" + server.port());
        return server;
    }

    /** What the server sends for an address the app names, asked as a browser asks: its text, or null unless 200. */
    public static String served(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(URI.create(url).toASCIIString()).openConnection();
        return c.getResponseCode() == 200 ? new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8) : null;
    }

    public Screens() {
        server();
        // Robolectric gives each test a new Application; the app's singletons still hold the
        // previous one (its preferences, its registered screens, its last click), so they start anew here.
        // ApiClient's context and preferences are set to the new ones, not cleared: a request still
        // running on OkHttp's thread reads them and must never find them null.
        ApiClient.instance = null;
        ApiClient.appContext = RuntimeEnvironment.getApplication();
        ApiClient.prefs = new util.SpUtils(RuntimeEnvironment.getApplication());
        util.RapidClickChecker.lastClickTime = 0;
        util.RapidClickChecker.lastClickKey = -1;
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The app's start thread sets the older screens' instance (BestWillApplication); it runs at
        // once, the screens open after it.
        long end = System.currentTimeMillis() + 10000;
        while (BestWillApplication.getInstance() != RuntimeEnvironment.getApplication() && System.currentTimeMillis() < end) {
            Thread.yield();
        }
    }

    public Activity start(Intent intent) {
        push(intent, null, -1);
        settle();
        return top();
    }

    public Activity start(Class<? extends Activity> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One started screen: its controller, who started it for which request, whether it is stopped. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final int requestCode;
        boolean stopped;
        boolean destroyed;

        Entry(ActivityController<? extends Activity> controller, Activity caller, int requestCode) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    /** Starts the screen on top: the one beneath pauses, and stops once the new one shows, as on a device. */
    private void push(Intent intent, Activity caller, int requestCode) {
        List<Entry> beneath = new ArrayList<>();
        for (Entry e : stack) {
            if (!e.stopped && !e.destroyed) {
                e.controller.pause();
                beneath.add(e);
            }
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(intent), intent);
        if (caller != null && requestCode >= 0) {
            shadowOf(c.get()).setCallingActivity(caller.getComponentName());
        }
        stack.add(new Entry(c, caller, requestCode));
        c.setup();
        for (Entry e : beneath) {
            e.controller.stop();
            e.stopped = true;
        }
    }

    /** The activity on top of the stack that is not finishing. */
    public Activity top() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).controller.get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    /** Runs what is due on the main looper, lets network answers arrive, and follows started and finished activities. */
    public void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = followStarted() | followFinished();
            if (!changed) {
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                shadowOf(Looper.getMainLooper()).idle();
                if (!(followStarted() | followFinished()) && i > 4) {
                    return;
                }
            }
        }
    }

    /** Lets time pass on the main looper (timers, countdowns), settling after each step. */
    public void advance(Duration d) {
        long step = 250;
        for (long t = 0; t < d.toMillis(); t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            settle();
        }
    }

    /** Waits (real time, up to 10 s) until the condition holds, running the looper meanwhile. */
    public boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            settle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return condition.getAsBoolean();
    }

    /** Starts what the app started, oldest first (Robolectric hands back the latest first). */
    private boolean followStarted() {
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(0, next);
        }
        Activity caller = top();
        for (Intent next : started) {
            if (next.getComponent() != null) {
                push(parceled(next), caller, requestCode(next));
            }
        }
        return !started.isEmpty();
    }

    /** The intent as the system hands it over: written to a parcel and read back, so its extras are copies. */
    private static Intent parceled(Intent intent) {
        if (intent == null) {
            return null;
        }
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(p);
        } finally {
            p.recycle();
        }
    }

    /** The request code the app started this intent with (-1: not for a result). */
    private static int requestCode(Intent intent) {
        try {
            Object instrumentation = org.robolectric.shadow.api.Shadow.extract(
                    androidx.test.platform.app.InstrumentationRegistry.getInstrumentation());
            java.lang.reflect.Method m = instrumentation.getClass().getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            m.setAccessible(true);
            Object target = m.invoke(instrumentation, intent);
            java.lang.reflect.Field f = target.getClass().getDeclaredField("requestCode");
            f.setAccessible(true);
            return f.getInt(target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return -1;
        }
    }

    /**
     * Ends the screens that finished; when the top one did, its result goes to the screen that
     * started it for one, and the screen beneath resumes.
     */
    private boolean followFinished() {
        boolean changed = false;
        for (Entry e : new ArrayList<>(stack)) {
            Activity a = e.controller.get();
            if (e.destroyed || !a.isFinishing()) {
                continue;
            }
            changed = true;
            // As on a device: it pauses, the screen beneath shows again, then it stops and ends.
            if (!e.stopped) {
                e.controller.pause();
            }
            stack.remove(e);
            Entry beneath = topEntry();
            if (beneath != null && beneath.stopped) {
                beneath.controller.restart();
                Activity b = beneath.controller.get();
                if (e.requestCode >= 0 && e.caller == b) {
                    shadowOf(b).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), parceled(shadowOf(a).getResultIntent()));
                }
                beneath.controller.resume().topActivityResumed(true);
                beneath.stopped = false;
            } else if (beneath != null && e.requestCode >= 0 && e.caller == beneath.controller.get()) {
                shadowOf(e.caller).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), parceled(shadowOf(a).getResultIntent()));
            }
            if (!e.stopped) {
                e.controller.stop();
            }
            e.controller.destroy();
            e.destroyed = true;
        }
        return changed;
    }

    private Entry topEntry() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.destroyed && !e.controller.get().isFinishing()) {
                return e;
            }
        }
        return null;
    }

    /**
     * The root view that shows now: the window on top (a dialog or popup over the screen), else the
     * top activity's window.
     */
    public View shownRoot() {
        Activity top = top();
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View r = roots.get(i);
            if (r.getVisibility() != View.VISIBLE || !r.isAttachedToWindow() || r.getWidth() == 0 && r.getHeight() == 0
                    || !(r.getLayoutParams() instanceof WindowManager.LayoutParams)) {
                continue;
            }
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) r.getLayoutParams();
            // A screen's own window lies beneath its dialogs and popups, whenever it was added.
            if (lp.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION || lp.type == WindowManager.LayoutParams.TYPE_TOAST
                    || (lp.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0 || isOtherScreen(r, top)) {
                continue;
            }
            return r;
        }
        return top.getWindow().getDecorView();
    }

    /** Whether root is the window of a started screen other than top (a screen beneath, or one that ended), or of its dialog. */
    private boolean isOtherScreen(View root, Activity top) {
        for (Entry e : stack) {
            Activity a = e.controller.get();
            if (a != top && a.getWindow() != null && a.getWindow().peekDecorView() == root) {
                return true;
            }
        }
        for (android.content.Context c = root.getContext(); c instanceof android.content.ContextWrapper;
                c = ((android.content.ContextWrapper) c).getBaseContext()) {
            if (c instanceof Activity) {
                return c != top;
            }
        }
        return false;
    }

    /** The windows' root views, oldest first. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Texts of the views that are shown, in layout order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(shownRoot(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The shown view whose text is exactly text. */
    public View byText(String text) {
        View v = find(shownRoot(), text);
        if (v == null) {
            throw new AssertionError("no view shows \"" + text + "\" in " + texts());
        }
        return v;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = find(g.getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Taps the shown view whose text is exactly text, as a finger does. */
    public void tap(String text) {
        tap(byText(text));
    }

    /**
     * Taps v as a finger does: scrolls it into view, then a touch down and up at its centre, sent
     * through the window on top. Fails, naming v, when it has no size, lies off the screen, or another
     * view or window takes the touch.
     */
    public void tap(View v) {
        if (!v.isShown()) {
            throw new AssertionError("not shown: " + name(v));
        }
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            throw new AssertionError("no size: " + name(v) + " (" + v.getWidth() + "x" + v.getHeight() + ")");
        }
        View root = v.getRootView();
        if (root != shownRoot()) {
            throw new AssertionError(name(v) + " is under another window: " + shownRoot());
        }
        int[] at = new int[2];
        int[] rootAt = new int[2];
        v.getLocationOnScreen(at);
        root.getLocationOnScreen(rootAt);
        int x = at[0] + v.getWidth() / 2;
        int y = at[1] + v.getHeight() / 2;
        View taker = taker(root, x, y);
        if (taker == null || !(related(taker, v) || related(v, taker))) {
            throw new AssertionError("a tap on " + name(v) + " at " + x + "," + y + " reaches "
                    + (taker == null ? "nothing" : name(taker)));
        }
        long down = SystemClock.uptimeMillis();
        float rx = x - rootAt[0];
        float ry = y - rootAt[1];
        MotionEvent e = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, rx, ry, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, rx, ry, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
        frames(400);
        settle();
    }

    /** Swipes a finger across v from right to left (a pager's next page), through the window on top. */
    public void swipeLeft(View v) {
        drag(v, 0.8f, 0.5f, 0.2f, 0.5f, 0);
        frames(400);
        settle();
    }

    /**
     * Drags a finger across v from (fromX, fromY) to (toX, toY), fractions of its size, in ten moves
     * through its window; with restMs it rests there before it lifts, so a list does not fling on.
     */
    public void drag(View v, float fromX, float fromY, float toX, float toY, long restMs) {
        View root = v.getRootView();
        int[] at = new int[2];
        int[] rootAt = new int[2];
        v.getLocationOnScreen(at);
        root.getLocationOnScreen(rootAt);
        long down = SystemClock.uptimeMillis();
        int last = restMs > 0 ? 12 : 10;
        for (int step = 0; step <= last; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float f = Math.min(step, 10) / 10f;
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    at[0] - rootAt[0] + v.getWidth() * (fromX + (toX - fromX) * f),
                    at[1] - rootAt[1] + v.getHeight() * (fromY + (toY - fromY) * f), 0);
            root.dispatchTouchEvent(e);
            e.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step >= 10 && restMs > 0 ? restMs : 16));
        }
        settle();
    }

    /** Lets ms of frames pass, drawing the shown window each time, so scrolls and page changes run to their end. */
    private void frames(long ms) {
        Bitmap bitmap = null;
        for (long t = 0; t < ms; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            View root = top() == null ? null : shownRoot();
            if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
                if (bitmap == null || bitmap.getWidth() != root.getWidth() || bitmap.getHeight() != root.getHeight()) {
                    bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                }
                root.draw(new Canvas(bitmap));
            }
        }
    }

    /** The view that takes a touch at screen point x, y: the topmost shown view there that handles touches. */
    private static View taker(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View t = taker(g.getChildAt(i), x, y);
                if (t != null) {
                    return t;
                }
            }
        }
        boolean handles = v.isClickable() || v.isLongClickable() || v instanceof AdapterView
                || v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof NestedScrollView
                || v instanceof RecyclerView || v instanceof ViewPager || v instanceof EditText;
        return handles ? v : null;
    }

    /** Whether inner is outer or lies inside it. */
    private static boolean related(View outer, View inner) {
        for (View p = inner; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == outer) {
                return true;
            }
        }
        return false;
    }

    private static String name(View v) {
        String id = "";
        try {
            id = v.getId() == View.NO_ID ? "" : " " + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            id = " #" + v.getId();
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + id + text;
    }

    /** Draws what shows into a PNG file. */
    public void screenshot(String path) throws IOException {
        View root = shownRoot();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
