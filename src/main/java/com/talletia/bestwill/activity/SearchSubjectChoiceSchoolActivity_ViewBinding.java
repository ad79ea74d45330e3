/*
 * Does by hand the view binding that SearchSubjectChoiceSchoolActivity's annotations declare. The
 * constructor finds each required view under source by id, stores it in the matching activity
 * field, and sends back and ask taps to the activity's onClick through debouncing listeners.
 * unbind undoes all of this and can run only once.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchSubjectChoiceSchoolActivity_ViewBinding implements Unbinder {
    public SearchSubjectChoiceSchoolActivity target;

    public View backView;
    public View askView;

    public SearchSubjectChoiceSchoolActivity_ViewBinding(final SearchSubjectChoiceSchoolActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the quoted field or method name appears in the message.
        target.cryList = Utils.findRequiredViewAsType(source, R.id.cry_list, "field 'cryList'", RecyclerView.class);
        target.srefresh = Utils.findRequiredViewAsType(source, R.id.srefresh, "field 'srefresh'", SmartRefreshLayout.class);
        target.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
        target.tv_tips_hint = Utils.findRequiredViewAsType(source, R.id.tv_tips_hint, "field 'tv_tips_hint'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ask, "method 'onClick'");
        askView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SearchSubjectChoiceSchoolActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cryList = null;
        target.srefresh = null;
        target.ll_vip = null;
        target.tv_tips_hint = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity.
        backView.setOnClickListener(null);
        backView = null;
        askView.setOnClickListener(null);
        askView = null;
    }
}
