/*
 * Forwards the pull gesture to loadMessages; MyMessageCallback hides the header again once any
 * message arrives.
 */
package com.talletia.bestwill.activity;

import com.talletia.bestwill.view.RefreshListView;

/** Pull to refresh on MyMessageActivity loads the messages again. */
public class MyMessageRefreshListener implements RefreshListView.OnRefreshListener {
    private final MyMessageActivity activity;

    public MyMessageRefreshListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadMessages();
    }
}
