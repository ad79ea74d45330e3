/*
 * Connects the list's load-more gesture to loadData with mode 1, which SchoolEnrollHandlerCallback
 * appends rather than replaces.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.view.RefreshListView;

/** Loads SchoolEnrollActivity's next page after the scores it holds. */
class SchoolLoadMoreListener implements RefreshListView.OnLoadMoreListener {

    private final SchoolEnrollActivity activity;

    SchoolLoadMoreListener(SchoolEnrollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadData(1);
    }
}
