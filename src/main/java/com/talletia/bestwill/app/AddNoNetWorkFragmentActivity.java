/*
 * Base activity with a helper that hides a content view and puts a NoNetWorkView in its place,
 * inside the same parent and below the same sibling.
 */
package com.talletia.bestwill.app;

import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talletia.bestwill.view.NoNetWorkView;

public class AddNoNetWorkFragmentActivity extends FragmentActivity {

    public void showNoNetworkView(View contentView,
                                  NoNetWorkView.RetryListener retryListener) {
        if (contentView == null) {
            return;
        }
        contentView.setVisibility(View.GONE);
        NoNetWorkView noNetworkView = new NoNetWorkView(this);
        noNetworkView.setOnRetryListener(retryListener, contentView);
        // Copies the content view's BELOW rule so the placeholder starts under the same view, for
        // example a title bar. contentView must have RelativeLayout.LayoutParams, or this cast
        // throws.
        int topId = ((RelativeLayout.LayoutParams) contentView
                .getLayoutParams()).getRules()[RelativeLayout.BELOW];
        noNetworkView.setPadding(0, contentView.getPaddingTop(), 0, 0);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The view is added at index 0, so it is drawn behind later siblings. Each call adds a new
        // view and never reuses an old one.
        layoutParams.addRule(RelativeLayout.BELOW, topId);
        ((ViewGroup) contentView.getParent()).addView(noNetworkView, 0,
                layoutParams);
    }


}
