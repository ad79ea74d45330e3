/*
 * Wires the activity's annotated view fields to views found under a root view, and later clears
 * them. The constructor looks up every field by id, and each lookup is required, with the quoted
 * field name used in the error if a view is missing or of the wrong type. unbind nulls the same
 * fields and can run only once per binding.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;

import butterknife.internal.Utils;

public class UniversityGroupActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the binding as cleared.
     */
    public UniversityGroupActivity target;

    public UniversityGroupActivity_ViewBinding(UniversityGroupActivity target, View source) {
        this.target = target;

        target.fl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
        target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_school_type = Utils.findRequiredViewAsType(source, R.id.tv_school_type, "field 'tv_school_type'", TextView.class);
        target.iv_school_logo = Utils.findRequiredViewAsType(source, R.id.iv_school_logo, "field 'iv_school_logo'", ImageView.class);
        target.tv_school_is985 = Utils.findRequiredViewAsType(source, R.id.tv_school_is985, "field 'tv_school_is985'", TextView.class);
        target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
        // The separator fields are plain Views, so their lookups check no type.
        target.view_school_is985 = Utils.findRequiredView(source, R.id.view_school_is985, "field 'view_school_is985'");
        target.tv_school_is211 = Utils.findRequiredViewAsType(source, R.id.tv_school_is211, "field 'tv_school_is211'", TextView.class);
        target.view_school_is211 = Utils.findRequiredView(source, R.id.view_school_is211, "field 'view_school_is211'");
        target.tv_school_isDoubleTop = Utils.findRequiredViewAsType(source, R.id.tv_school_isDoubleTop, "field 'tv_school_isDoubleTop'", TextView.class);
        target.view_school_isDoubleTop = Utils.findRequiredView(source, R.id.view_school_isDoubleTop, "field 'view_school_isDoubleTop'");
        target.tv_school_nature = Utils.findRequiredViewAsType(source, R.id.tv_school_nature, "field 'tv_school_nature'", TextView.class);
        target.view_school_nature = Utils.findRequiredView(source, R.id.view_school_nature, "field 'view_school_nature'");
        target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    }

    @Override
    public void unbind() {
        UniversityGroupActivity target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binding as used, which the check above relies on.
        this.target = null;

        // After these assignments the activity's view fields read as null, so code touching them
        // after unbind gets null.
        target.fl_back = null;
        target.tv_titlename = null;
        target.recyclerView = null;
        target.tv_school_type = null;
        target.iv_school_logo = null;
        target.tv_school_is985 = null;
        target.tv_school_name = null;
        target.view_school_is985 = null;
        target.tv_school_is211 = null;
        target.view_school_is211 = null;
        target.tv_school_isDoubleTop = null;
        target.view_school_isDoubleTop = null;
        target.tv_school_nature = null;
        target.view_school_nature = null;
        target.tv_sure = null;
    }
}
