/*
 * A thin relay: each @JavascriptInterface method passes its arguments unchanged to the one
 * callback given at construction and returns nothing to the page. The callback must not be null,
 * because every method calls it directly.
 */
package callback;

import android.webkit.JavascriptInterface;

/**
 * The object a home-grid page reaches as window.injectedObject: each method hands the page's call
 * to the hosting screen. Calls arrive on the WebView's bridge thread.
 */
public class JsInterface {
    private final JsInteractionCallback callback;

    public JsInterface(JsInteractionCallback callback) {
        this.callback = callback;
    }

    /** Opens the university page of name. */
    @JavascriptInterface
    public void openUniversityDetails(String name) {
        callback.openUniversityDetails(name);
    }

    @JavascriptInterface
    public void onExamInfo(String province, int category, String technology, int batch) {
        callback.onExamInfo(province, category, technology, batch);
    }

    @JavascriptInterface
    public void setCanReturn(boolean bReturn) {
        // This runs on the bridge thread, so a callback that touches views must post the work to
        // the main thread.
        callback.setCanReturn(bReturn);
    }

    @JavascriptInterface
    public void onItemChosen(String id, String name) {
        callback.onItemChosen(id, name);
    }

    /** Opens the news centre in place of the page. */
    @JavascriptInterface
    public void openInfoPage(String content) {
        callback.openInfoPage(content);
    }

    @JavascriptInterface
    public void closePage() {
        callback.closePage();
    }

    /** Opens url as an article that can be shared. */
    @JavascriptInterface
    public void openShareDetails(String url) {
        callback.openShareDetails(url);
    }

    @JavascriptInterface
    public void onStateChanged(boolean param) {
        callback.onStateChanged(param);
    }

    /** Shares the page at path, with the share texts stored on the server under key. */
    @JavascriptInterface
    public void requestShare(String path, String key) {
        callback.requestShare(path, key);
    }
}
