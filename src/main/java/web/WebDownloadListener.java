/*
 * Implements WebView's DownloadListener by turning each download into an ACTION_VIEW intent
 * started from the held Activity. When no app can take the intent, the exception is swallowed and
 * the page stays as it was.
 */
package web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A web page's download (a file link) is handed to another app, usually the browser, to fetch.
 */
public class WebDownloadListener implements DownloadListener {
    private final Activity activity;

    public WebDownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            // The user agent, disposition, MIME type and length are ignored; only the URL goes
            // out, and nothing is downloaded in this process.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No app can take the file.
        }
    }
}
