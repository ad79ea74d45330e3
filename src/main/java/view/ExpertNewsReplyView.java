/*
 * Declares refresh, load-more and loading signals, empty, no-data and network-error states, a tab
 * index, and lists of ExpertNewsReply.
 */
package view;

import com.talletia.bestwill.bean.ExpertNewsReply;

import java.util.ArrayList;

public interface ExpertNewsReplyView {

    void onRefreshStart();

    void onLoadMoreStart();

    void onRefreshEnd();

    void showLoading();

    void hideLoading();

    void showEmptyView();

    void showNewsReplies(ArrayList<ExpertNewsReply> expertNewsReplies);

    void showTabIndex(int tabIndex);

    void showNetworkError();

    void showNoData();
}
