/*
 * Binds the five views that IntendedUniversitiesActivity marks with @BindView, looking each one up
 * in the source view and assigning it to the target's field; unbind releases them. Every lookup is
 * required, so a missing id or a view of another type makes the bind fail instead of leaving a
 * null field.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

import butterknife.internal.Utils;

public class IntendedUniversitiesActivity_ViewBinding implements Unbinder {
    public IntendedUniversitiesActivity target;

    public IntendedUniversitiesActivity_ViewBinding(IntendedUniversitiesActivity target, View source) {
        this.target = target;

        target.fl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
        target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
        target.tv_titlerigthname = Utils.findRequiredViewAsType(source, R.id.tv_titlerigthname, "field 'tv_titlerigthname'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        IntendedUniversitiesActivity target = this.target;
        // A second unbind fails because the first one already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once unbinding is done.
        target.fl_back = null;
        target.tv_titlename = null;
        target.tv_titlerigthname = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}
