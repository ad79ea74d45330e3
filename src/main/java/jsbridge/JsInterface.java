/*
 * Bridge object added to a WebView. Each annotated method passes its arguments unchanged to the
 * TitleBarCallback given at construction and adds no logic of its own. The page calls these
 * methods by name, so renaming a method or changing its parameters breaks those calls.
 */
package jsbridge;

import android.webkit.JavascriptInterface;

/**
 * The object a titled web page reaches as window.injectedObject: each method hands the page's
 * call to the hosting screen. Calls arrive on the WebView's bridge thread.
 */
public class JsInterface {
    /**
     * Every method calls the callback directly, so the constructor needs a non-null callback.
     */
    private final TitleBarCallback callback;

    public JsInterface(TitleBarCallback callback) {
        this.callback = callback;
    }

    /**
     * The JavascriptInterface annotation is what exposes a method to the page; a public method
     * without it cannot be called from script.
     */
    @JavascriptInterface
    public void onShareNewsSuccess(String url) {
        callback.onShareNewsSuccess(url);
    }

    /** Opens the probability test with the student's default score. */
    @JavascriptInterface
    public void openProbabilityTest(String value, int positionIndex, String text, int currentSelectIndex) {
        callback.openProbabilityTest(value, positionIndex, text, currentSelectIndex);
    }

    @JavascriptInterface
    public void setShareButtonVisible(boolean isVisible) {
        callback.setShareButtonVisible(isVisible);
    }

    @JavascriptInterface
    public void onShareDataFailed(String message) {
        callback.onShareDataFailed(message);
    }

    @JavascriptInterface
    public void onShareNewsComplete() {
        callback.onShareNewsComplete();
    }

    @JavascriptInterface
    public void onShareNewsFailed(String message) {
        callback.onShareNewsFailed(message);
    }

    /** Title text and bar colour (e.g. "#3A7BF7"). */
    @JavascriptInterface
    public void setTitleBar(String title, String color) {
        callback.setTitleBar(title, color);
    }

    @JavascriptInterface
    public void setSharePage(String pageKey, String pagePath) {
        callback.setSharePage(pageKey, pagePath);
    }

    /** Opens the list of the student's scores. */
    @JavascriptInterface
    public void openAchievementList(boolean selectscore) {
        callback.openAchievementList(selectscore);
    }
}
