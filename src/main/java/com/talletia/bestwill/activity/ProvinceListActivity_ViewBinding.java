/*
 * Connects a ProvinceListActivity to its layout. The back and confirm views are found, cast into
 * the activity's fields and given debounced listeners that call the activity's onClick. The title
 * text and the recycler view are only found and cast. unbind nulls those four fields, detaches
 * both listeners through the views kept here, and throws if run twice.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletia.bestwill.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

public class ProvinceListActivity_ViewBinding implements Unbinder {
    public ProvinceListActivity target;
    public View flBackView;
    public View tvSureView;

    public ProvinceListActivity_ViewBinding(final ProvinceListActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onClick'");
        target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
        this.flBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
        // The recycler has id rcy but lands in the field rcyProvince.
        target.rcyProvince = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcyProvince'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
        target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        this.tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ProvinceListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks the binding as spent for the null check above.
        this.target = null;
        target.fl_back = null;
        target.tv_titlename = null;
        target.rcyProvince = null;
        target.tv_sure = null;
        this.flBackView.setOnClickListener(null);
        this.flBackView = null;
        this.tvSureView.setOnClickListener(null);
        this.tvSureView = null;
    }
}
