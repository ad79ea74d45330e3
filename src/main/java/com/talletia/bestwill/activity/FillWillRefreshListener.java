/*
 * Only forwards the pull gesture to the activity's loadData; the header shown by the gesture is
 * hidden by FillWillHandlerCallback when any result message arrives.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.view.RefreshListView;

/**
 * Pull to refresh on FillWillListDetailsActivity loads the form again.
 */
public class FillWillRefreshListener implements RefreshListView.OnRefreshListener {
    private final FillWillListDetailsActivity activity;

    public FillWillRefreshListener(FillWillListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadData();
    }
}
