/*
 * Connects TeacherCardFragment to its inflated layout. The constructor finds nine required views
 * and stores them in the fragment's fields. It also sends clicks on ll_teacher_card_container to
 * the fragment's no-argument onClick through DebouncingOnClickListener. unbind nulls those fields,
 * detaches the container's listener and throws IllegalStateException if it is called a second
 * time.
 */
package com.talletia.bestwill.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.bestwill.R;

public class TeacherCardFragment_ViewBinding implements Unbinder {
    public TeacherCardFragment target;

    /**
     * Kept only so unbind can remove the container's click listener.
     */
    public View viewTeacherCard;

    public TeacherCardFragment_ViewBinding(final TeacherCardFragment target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvServicePersion = Utils.findRequiredViewAsType(source, R.id.tv_service_persion, "field 'tvServicePersion'", TextView.class);
        target.tvDuceQuesion = Utils.findRequiredViewAsType(source, R.id.tv_duce_question, "field 'tvDuceQuesion'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'tvTitile'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        // The container has no field in the fragment, so it is looked up only to attach the click
        // listener; the clicked view is not passed on.
        View view = Utils.findRequiredView(source, R.id.ll_teacher_card_container, "method 'onClick'");
        viewTeacherCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        TeacherCardFragment target = this.target;
        // target is nulled below, so this check turns a repeated unbind into an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvName = null;
        target.tvLocation = null;
        target.tvYear = null;
        target.tvServicePersion = null;
        target.tvDuceQuesion = null;
        target.tvTips = null;
        target.tvTitile = null;
        target.tvDesc = null;

        // Detaching the listener drops its reference to the fragment.
        viewTeacherCard.setOnClickListener(null);
        viewTeacherCard = null;
    }
}
