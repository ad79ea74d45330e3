/*
 * Delivers tag strings, singly or as a list, plus four parameterless callbacks.
 */
package view;

import java.util.ArrayList;

public interface TagView {
    void showTags(ArrayList<String>stringArrayList);
    void showEmpty();
    void onCancelAccountSuccess();

    void hideLoading();

    void showTag(String oss);

    void showSelectedTags();
}
