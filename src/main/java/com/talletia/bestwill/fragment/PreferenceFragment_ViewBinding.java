/*
 * Wires the preference screen's views into the fragment: the constructor looks up the refresh
 * layout, list and loading image in the inflated view and assigns them to the fragment's fields,
 * and unbind later clears those fields. The constructor must run on the inflated layout before the
 * fragment touches any of the three fields.
 */
package com.talletia.bestwill.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class PreferenceFragment_ViewBinding implements Unbinder {

    public PreferenceFragment target;

    public PreferenceFragment_ViewBinding(PreferenceFragment preferenceFragment, View view) {
        this.target = preferenceFragment;
        preferenceFragment.srl = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'srl'", SmartRefreshLayout.class);
        preferenceFragment.rcy = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'rcy'", RecyclerView.class);
        preferenceFragment.iv_loadingView=Utils.findRequiredViewAsType(view,R.id.iv_loadingView, "field 'iv_loadingView'", ImageView.class);
    }

    public void unbind() {
        PreferenceFragment fragment = target;
        if (fragment != null) {
            target = null;
            fragment.srl = null;
            fragment.rcy = null;
            fragment.iv_loadingView=null;

        } else {
            // A second unbind finds target already null and fails here rather than clearing the
            // fields twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
