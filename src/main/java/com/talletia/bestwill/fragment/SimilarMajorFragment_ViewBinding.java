/*
 * Looks up the similar-major fragment's refresh layout and list in its inflated view and assigns
 * them, then clears them on unbind. Binding must finish before the fragment uses either field, and
 * unbind may only be called once.
 */
package com.talletia.bestwill.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

/**
 * Description:      相关专业

 */
public class SimilarMajorFragment_ViewBinding implements Unbinder {

    public SimilarMajorFragment target;

    public SimilarMajorFragment_ViewBinding(SimilarMajorFragment majorInfoFragment, View view) {
        this.target = majorInfoFragment;
        majorInfoFragment.srl = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'srl'", SmartRefreshLayout.class);
        majorInfoFragment.rcy = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'rcy'", RecyclerView.class);
    }

    public void unbind() {
        SimilarMajorFragment majorInfoFragment = target;
        if (majorInfoFragment != null) {
            target = null;
            majorInfoFragment.srl = null;
            majorInfoFragment.rcy = null;
        } else {
            // Reached on any unbind after the first, since target is already null.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
