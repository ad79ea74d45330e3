/*
 * Each method mirrors the JsInterface bridge method with the same name and arguments;
 * implementations are called on the WebView's bridge thread, not the main thread.
 */
package callback;

/**
 * What the pages opened from the home grid (HomeWebViewActivity) ask of the app through
 * callback.JsInterface ("injectedObject").
 */
public interface JsInteractionCallback {
    void openUniversityDetails(String name);

    void onExamInfo(String province, int category, String technology, int batch);

    void setCanReturn(boolean bReturn);

    void onItemChosen(String id, String name);

    void openInfoPage(String content);

    void closePage();

    void openShareDetails(String url);

    void onStateChanged(boolean param);

    void requestShare(String path, String key);
}
