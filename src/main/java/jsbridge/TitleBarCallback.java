/*
 * Host side of the web bridge: JsInterface forwards each page call to the method here with the
 * same name and arguments, so the two must change together.
 */
package jsbridge;

/**
 * What the pages of TitleBarWebActivity ask of the app through jsbridge.JsInterface
 * ("injectedObject"): the title bar, the share button and page, and the screens they open.
 */
public interface TitleBarCallback {
    void onShareNewsSuccess(String url);

    void openProbabilityTest(String value, int positionIndex, String text, int currentSelectIndex);

    void setShareButtonVisible(boolean isVisible);

    void onShareDataFailed(String message);

    void onShareNewsComplete();

    void onShareNewsFailed(String message);

    /**
     * color is the hex string exactly as the page sent it; parsing it is left to the implementer.
     */
    void setTitleBar(String title, String color);

    void setSharePage(String pageKey, String pagePath);

    void openAchievementList(boolean selectscore);
}
