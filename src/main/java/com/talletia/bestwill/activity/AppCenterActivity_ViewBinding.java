/*
 * Connects AppCenterActivity's annotated fields and click handler to the views in source. The
 * constructor looks up each required view by id and casts it into the target's field. For fl_back,
 * tv_cancle and tv_rigthname it also keeps the view and sets a debouncing listener that forwards
 * clicks to target.onClick. unbind undoes all of this: it clears the fields and the three
 * listeners, and it throws if the bindings were already cleared.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.bestwill.R;

public class AppCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public AppCenterActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    public View flBackView;

    public View tvCancleView;

    public View tvRigthnameView;

    public AppCenterActivity_ViewBinding(final AppCenterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing, and its message names the field and
        // method involved.
        view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'onClick'");
        target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
        flBackView = view;
        // The debouncing wrapper drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onClick'");
        target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
        tvCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without click handling are looked up and cast in a single call.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_rigthname, "field 'tv_rigthname' and method 'onClick'");
        target.tv_rigthname = Utils.castView(view, R.id.tv_rigthname, "field 'tv_rigthname'", TextView.class);
        tvRigthnameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rcy_home = Utils.findRequiredViewAsType(source, R.id.rcy_home, "field 'rcy_home'", RecyclerView.class);
        target.rcy_more = Utils.findRequiredViewAsType(source, R.id.rcy_more, "field 'rcy_more'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AppCenterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before anything else, so any later call hits the exception above.
        this.target = null;

        target.fl_back = null;
        target.tv_cancle = null;
        target.iv_back = null;
        target.tv_titlename = null;
        target.tv_rigthname = null;
        target.rcy_home = null;
        target.rcy_more = null;

        // Detaching the listeners stops the views from keeping a reference to the activity.
        flBackView.setOnClickListener(null);
        flBackView = null;
        tvCancleView.setOnClickListener(null);
        tvCancleView = null;
        tvRigthnameView.setOnClickListener(null);
        tvRigthnameView = null;
    }
}
