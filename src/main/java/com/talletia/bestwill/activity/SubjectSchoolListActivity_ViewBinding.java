/*
 * Binds SubjectSchoolListActivity's five view fields from source and routes clicks on fl_back and
 * tv_addmajor, the two ids in its @OnClick, to the activity's onClick. Those two views are kept so
 * unbind can detach their listeners after clearing the fields.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * @method 科目选校列表界面
 */
public class SubjectSchoolListActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    public SubjectSchoolListActivity target;

    public View backView;
    public View addMajorView;

    public SubjectSchoolListActivity_ViewBinding(SubjectSchoolListActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw, naming the field and method from this string.
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onClick'");
        target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_addmajor, "field 'tv_addmajor' and method 'onClick'");
        target.tv_addmajor = Utils.castView(view, R.id.tv_addmajor, "field 'tv_addmajor'", TextView.class);
        addMajorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cry_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SubjectSchoolListActivity target = this.target;
        // Throws on a second call, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_back = null;
        target.tv_titlename = null;
        target.tv_addmajor = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;

        // Removes the listeners, which hold target, before dropping the views.
        backView.setOnClickListener(null);
        backView = null;
        addMajorView.setOnClickListener(null);
        addMajorView = null;
    }
}
