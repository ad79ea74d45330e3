/*
 * Connects the relation-school fragment's refresh layout and list to the matching views of its
 * layout, and clears both on unbind. Lookups fail at bind time if either view is missing or is of
 * another type.
 */
package com.talletia.bestwill.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

/**
 * Description:      相关院校

 */
public class RelationSchoolFragment_ViewBinding implements Unbinder {

    public RelationSchoolFragment target;

    public RelationSchoolFragment_ViewBinding(RelationSchoolFragment relationSchoolFragment, View view) {
        this.target = relationSchoolFragment;
        relationSchoolFragment.srl = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'srl'", SmartRefreshLayout.class);
        relationSchoolFragment.rcy = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'rcy'", RecyclerView.class);
    }


    public void unbind() {
        RelationSchoolFragment relationSchoolFragment = target;
        if (relationSchoolFragment != null) {
            target = null;
            relationSchoolFragment.srl = null;
            relationSchoolFragment.rcy = null;
        } else {
            // Unbinding a second time reaches here because target was nulled on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
