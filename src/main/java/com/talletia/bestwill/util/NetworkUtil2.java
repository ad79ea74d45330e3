/*
 * Static helpers with no shared state. Each alias forwards to one real method, so a change of
 * behaviour belongs in that method. The network check and the raw-resource lookup use the app
 * context from AppContextHolder; the others take a context or an activity. initStatusBar lets the
 * window draw under the status bar, and adjustTitleBar then sizes a title bar from the status
 * bar's platform height.
 */
package com.talletia.bestwill.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.AppContextHolder;

/**
 * Helpers of the older screens: the network state, the loading dialog, the see-through status bar
 * with title bars padded below it, text clean-up before sending, times, pictures and raw data.
 * Several names stand for one helper each, as the screens call them.
 */
public class NetworkUtil2 {

    /** Pictures are read at most this wide or high, so big photos do not run out of memory. */
    private static final int MAX_BITMAP_SIZE = 1024;

    // ---- network state ----

    public static boolean isNetworkAvailable() {
        Context context = AppContextHolder.getContext();
        // Without an app context the state cannot be read, and it is reported as offline.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // The active network must be connected, not only present; no active network gives false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    // ---- loading dialog ----

    /** Shows the dialog unless it shows already or its activity is going away. */
    public static void showLoading(Dialog dialog, Activity activity) {
        // Skipping a dialog that is already showing keeps repeated calls from stacking; skipping a
        // finishing activity keeps the dialog off a closing window.
        if (dialog == null || dialog.isShowing() || activity == null || activity.isFinishing()) {
            return;
        }
        dialog.show();
    }

    public static void showLoadingDialog(Dialog dialog, Activity activity) {
        showLoading(dialog, activity);
    }

    public static void showDialog(Dialog dialog, Activity activity) {
        showLoading(dialog, activity);
    }

    public static void attachDialog(Dialog dialog, Activity activity) {
        showLoading(dialog, activity);
    }

    // ---- status bar and title bars ----

    /** Lets the page draw under a see-through status bar. */
    public static void initStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS starts the content at the very top, behind the status bar, which
        // is why title bars then need adjustTitleBar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void initWindow(Activity activity) {
        initStatusBar(activity);
    }

    public static void setupWindow(Activity activity) {
        initStatusBar(activity);
    }

    public static void setTranslucentStatus(Activity activity) {
        initStatusBar(activity);
    }

    public static void register(Activity activity) {
        initStatusBar(activity);
    }

    /**
     * Makes a title bar heightDp high plus the status bar, with its content padded below the
     * status bar. parentLayout names the bar's parent layout class; the bar's own layout
     * parameters are changed, whatever their class.
     */
    public static void adjustTitleBar(Activity activity, View titleBar, int heightDp, String parentLayout) {
        if (titleBar == null) {
            return;
        }
        // E.g. heightDp 48 at density 3 with a 72-pixel status bar gives height 144 + 72 = 216 and
        // top padding 72, so the 144 pixels of content start just below the status bar.
        int statusBar = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        // A view not yet attached to a parent can have no layout parameters; then only the padding
        // is set.
        if (params != null) {
            params.height = DensityUtil.dp2px(activity, heightDp) + statusBar;
            titleBar.setLayoutParams(params);
        }
        // The top padding replaces any earlier value and the height is recomputed, so a second
        // call gives the same result, not double padding.
        titleBar.setPadding(titleBar.getPaddingLeft(), statusBar, titleBar.getPaddingRight(),
                titleBar.getPaddingBottom());
    }

    public static void adjustForStatusBar(Activity activity, View titleBar, int heightDp, String parentLayout) {
        adjustTitleBar(activity, titleBar, heightDp, parentLayout);
    }

    public static void fitTitleBar(Activity activity, View titleBar, int heightDp, String parentLayout) {
        adjustTitleBar(activity, titleBar, heightDp, parentLayout);
    }

    public static void setLayoutHeight(Activity activity, View titleBar, int heightDp, String parentLayout) {
        adjustTitleBar(activity, titleBar, heightDp, parentLayout);
    }

    public static void adjustTitleLayout(Activity activity, View titleBar, int heightDp, String parentLayout) {
        adjustTitleBar(activity, titleBar, heightDp, parentLayout);
    }

    private static int getStatusBarHeight(Context context) {
        // Reads the platform's own dimen resource; 0 when it is not found, which leaves title bars
        // at heightDp.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Measures a view that is not laid out yet, so its getMeasuredWidth/Height can be read. */
    public static void measureView(View view) {
        if (view == null) {
            return;
        }
        // UNSPECIFIED in both directions lets the view take the size it wants, with no limit from
        // a parent.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }

    // ---- text ----

    /** Keeps only letters, digits and Chinese characters (search and name fields). */
    public static String filterInput(String text) {
        if (text == null) {
            return "";
        }
        // Everything else is removed, spaces and punctuation included: "abc 中文!" becomes "abc中文".
        // Only the basic CJK block counts as Chinese.
        return text.replaceAll("[^a-zA-Z0-9\u4E00-\u9FA5]", "");
    }

    public static String filterString(String text) {
        return filterInput(text);
    }

    public static String formatSearchText(String text) {
        return filterInput(text);
    }

    /**
     * Text to be posted: characters outside the basic plane (emoji), which the server's text
     * columns do not hold, are dropped.
     */
    public static String filterContent(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Both halves of a surrogate pair are dropped, so an emoji disappears whole and leaves
            // no half character: "ok😀" becomes "ok". Symbols inside the basic plane stay.
            if (!Character.isSurrogate(c)) {
                out.append(c);
            }
        }
        return out.toString();
    }

    public static String formatContent(String text) {
        return filterContent(text);
    }

    public static String filterMessage(String text) {
        return filterContent(text);
    }

    public static String encode(String text) {
        return filterContent(text);
    }

    public static String encodeContent(String text) {
        return filterContent(text);
    }

    public static String encodeText(String text) {
        return filterContent(text);
    }

    /** True when the text has something besides blanks. */
    public static boolean isValidText(String text) {
        // trim removes every char up to the space character, so tabs and newlines count as blank
        // too.
        return text != null && text.trim().length() > 0;
    }

    // ---- times ----

    public static String formatTime(long millis) {
        // Formats in the device's default time zone; Locale.CHINA only sets the format symbols.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** A time sent as text: digits are read as milliseconds, anything else is shown as it is. */
    public static String formatTime(String time) {
        // Null or empty gives an empty string.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // isDigitsOnly is false for a sign or a decimal point, so "-5" or "1.5" come back
        // unchanged.
        if (TextUtils.isDigitsOnly(time)) {
            return formatTime(Long.parseLong(time));
        }
        return time;
    }

    public static String formatDate(String date) {
        return formatTime(date);
    }

    public static String formatDate(long millis) {
        return formatTime(millis);
    }

    // ---- files and pictures ----

    public static boolean isSdCardAvailable() {
        // MEDIA_MOUNTED means readable and writable; storage mounted read-only reports false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The file path behind a picked or captured picture's uri, or null. */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri already carries the path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            // Any other uri is asked for the MediaStore DATA column; a provider without that
            // column throws, which lands in the catch.
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            // Not a media uri.
        } finally {
            if (cursor != null) {
                // The cursor is closed on every path, the early return included.
                cursor.close();
            }
        }
        // When the query gives no row or no usable column, the uri's own path part is returned.
        return uri.getPath();
    }

    /** Reads a picture file, scaled down to at most MAX_BITMAP_SIZE on its longer side. */
    public static Bitmap decodeBitmap(String path) {
        // A null path or a missing file gives null before any decoding.
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles because the decoder works in powers of two: a 4000×3000 picture needs
        // 4, which gives about 1000×750.
        while (options.outWidth / sample > MAX_BITMAP_SIZE || options.outHeight / sample > MAX_BITMAP_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        // The second pass decodes with that sample, so only the reduced pixels are held in memory.
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap getLocalBitmap(String path) {
        return decodeBitmap(path);
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Never null: a missing package yields an empty PackageInfo whose fields stay at their
            // defaults, such as a null versionName.
            return new PackageInfo();
        }
    }

    /** The id of the raw resource with this name (the bundled data files), 0 when there is none. */
    public static int loadData(String name) {
        Context context = AppContextHolder.getContext();
        // 0 when no raw resource has that name, so callers can test for 0 before opening it.
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }
}
