/*
 * Connects EditSubjectActivity to its layout: it looks up the title views and the three
 * RecyclerViews by id and stores them in the activity's fields. It routes clicks on the back frame
 * and the save view to the activity's onClick through ButterKnife's DebouncingOnClickListener.
 * unbind undoes all of this once and rejects a second call.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditSubjectActivity_ViewBinding implements Unbinder {
    public EditSubjectActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners; the save view has no
     * field in the activity.
     */
    public View flBackView;
    public View confirmView;

    public EditSubjectActivity_ViewBinding(EditSubjectActivity target, View source) {
        this.target = target;
        // Butterknife's findRequiredView throws if the layout lacks the id, so a missing view
        // fails at bind time rather than later as a null field.
        View view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onClick'");
        target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        flBackView = view;
        // The debouncing listener ignores clicks that arrive while an earlier click is still being
        // handled, so a rapid double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onClick(v);
            }
        });
        target.tvTitlename = Utils.findRequiredViewAsType(source,
                R.id.tv_titlename, "field 'tvTitlename'", TextView.class);
        target.tvTitlerigthname = Utils.findRequiredViewAsType(source,
                R.id.tv_titlerigthname, "field 'tvTitlerigthname'", TextView.class);
        target.rcyFirst = Utils.findRequiredViewAsType(source,
                R.id.rcy_first, "field 'rcyFirst'", RecyclerView.class);
        target.rcyChoice = Utils.findRequiredViewAsType(source,
                R.id.rcy_choice, "field 'rcyChoice'", RecyclerView.class);
        target.rcyArt = Utils.findRequiredViewAsType(source,
                R.id.rcy_art, "field 'rcyArt'", RecyclerView.class);
        // The save view is bound only for its click, which sends it to the same onClick switch as
        // the back frame.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditSubjectActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling the target and its view fields releases the activity, and removing the
            // listeners stops clicks from reaching it afterwards.
            this.target = null;
            target.flBack = null;
            target.tvTitlename = null;
            target.tvTitlerigthname = null;
            target.rcyFirst = null;
            target.rcyChoice = null;
            target.rcyArt = null;
            flBackView.setOnClickListener(null);
            flBackView = null;
            confirmView.setOnClickListener(null);
            confirmView = null;
        }
    }
}
