/*
 * Binds the SsdBsdFragment's refresh layout and list from its inflated view and nulls them on
 * unbind; a second unbind throws.
 */
package com.talletia.bestwill.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class SsdBsdFragment_ViewBinding implements Unbinder {

    public SsdBsdFragment target;

    public SsdBsdFragment_ViewBinding(SsdBsdFragment SsdBsdFragment, View view) {
        this.target = SsdBsdFragment;
        // The parameter shares the class's name; in these expressions Java reads SsdBsdFragment as
        // the local variable, since a variable name hides a type name, so the instance's fields
        // are set.
        SsdBsdFragment.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        SsdBsdFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    public void unbind() {
        SsdBsdFragment SsdBsdFragment = target;
        if (SsdBsdFragment != null) {
            target = null;
            SsdBsdFragment.swipeRefreshLayout = null;
            SsdBsdFragment.recyclerView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
