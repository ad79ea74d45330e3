/*
 * Connects SearchProbabilityTestActivity to its layout. The constructor assigns the four view
 * fields by id and type and attaches debounced click listeners on the back button and
 * tv_selfassessment, both forwarding to target.onClick. The two clickable views are kept only so
 * unbind can detach their listeners.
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

public class SearchProbabilityTestActivity_ViewBinding implements Unbinder {
    public SearchProbabilityTestActivity target;

    public View backView;
    public View probabilityView;

    public SearchProbabilityTestActivity_ViewBinding(SearchProbabilityTestActivity target, View source) {
        this.target = target;

        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.tv_tips_hint = Utils.findRequiredViewAsType(source, R.id.tv_tips_hint, "field 'tv_tips_hint'", EditText.class);
        target.mll_vip = Utils.findRequiredViewAsType(source, R.id.mll_vip, "field 'mll_vip'", LinearLayout.class);

        // Click targets that are not fields use findRequiredView, which throws if the id is
        // missing.
        View view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_selfassessment, "method 'onClick'");
        probabilityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchProbabilityTestActivity target = this.target;
        // A cleared target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl = null;
        target.rcy = null;
        target.tv_tips_hint = null;
        target.mll_vip = null;

        // Listeners are detached before the references are dropped, so the views stop forwarding
        // clicks to the unbound activity.
        backView.setOnClickListener(null);
        backView = null;

        probabilityView.setOnClickListener(null);
        probabilityView = null;
    }
}
