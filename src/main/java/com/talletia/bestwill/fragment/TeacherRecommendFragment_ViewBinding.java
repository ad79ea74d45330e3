/*
 * Connects TeacherRecommendFragment to its inflated layout. The constructor looks up each needed
 * view in source, stores six of them in the fragment's fields, and gives six clickable views
 * listeners that all call the fragment's onClick. Each clickable view is also kept in a field of
 * its own so unbind can take its listener off again; unbind then clears the fragment's view fields
 * and may run only once.
 */
package com.talletia.bestwill.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talletia.bestwill.R;

public class TeacherRecommendFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, which is how a second unbind is detected.
     */
    public TeacherRecommendFragment target;

    /**
     * Each of these view fields keeps one clickable view so unbind can remove its listener.
     */
    public View view2131297405;

    public View view2131298387;

    public View view2131298386;

    public View view2131297168;

    public View view2131297334;

    public View view2131297335;

    public TeacherRecommendFragment_ViewBinding(final TeacherRecommendFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, with the quoted text naming the
        // field and method in the error; castView then checks the view's class.
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        view2131297405 = view;
        // Every listener forwards to the single onClick, which tells the views apart by id. Rapid
        // repeated taps are filtered by DebouncingOnClickListener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_moreteacherinfo, "field 'tvMoreteacherinfo' and method 'onClick'");
        target.tvMoreteacherinfo = Utils.castView(view, R.id.tv_moreteacherinfo, "field 'tvMoreteacherinfo'", TextView.class);
        view2131298387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three lists take no clicks, so they are found and cast in one step and not kept for
        // unbind.
        target.recy_recommendteacher = Utils.findRequiredViewAsType(source, R.id.recy_recommendteacher, "field 'recy_recommendteacher'", RecyclerView.class);
        target.recyTeacher = Utils.findRequiredViewAsType(source, R.id.recy_teacher, "field 'recyTeacher'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_morequestion, "field 'tvMorequestion' and method 'onClick'");
        target.tvMorequestion = Utils.castView(view, R.id.tv_morequestion, "field 'tvMorequestion'", TextView.class);
        view2131298386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyQuestion = Utils.findRequiredViewAsType(source, R.id.recy_question, "field 'recyQuestion'", RecyclerView.class);
        // ll_ask_teacher, tv_search and tv_moreteacherinfo2 have no field in the fragment; only
        // their click listeners are set.
        view = Utils.findRequiredView(source, R.id.ll_ask_teacher, "method 'onClick'");
        view2131297168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        view2131297334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_moreteacherinfo2, "method 'onClick'");
        view2131297335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TeacherRecommendFragment target = this.target;
        // A second call throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the views of the old layout.
        target.llSearch = null;
        target.tvMoreteacherinfo = null;
        target.recy_recommendteacher = null;
        target.recyTeacher = null;
        target.tvMorequestion = null;
        target.recyQuestion = null;

        // The listeners capture the fragment, so taking them off the views ends that link before
        // the view references are dropped.
        view2131297405.setOnClickListener(null);
        view2131297405 = null;
        view2131298387.setOnClickListener(null);
        view2131298387 = null;
        view2131298386.setOnClickListener(null);
        view2131298386 = null;
        view2131297168.setOnClickListener(null);
        view2131297168 = null;
        view2131297334.setOnClickListener(null);
        view2131297334 = null;
        view2131297335.setOnClickListener(null);
        view2131297335 = null;
    }
}
