/*
 * Looks up AskQuestionActivity's four annotated views in source by id and casts them into its
 * fields. unbind clears those fields again and throws if it is called a second time. No listeners
 * are set here, because the activity registers its own.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talletia.bestwill.R;

public class AskQuestionActivity_ViewBinding implements Unbinder {
    public AskQuestionActivity target;

    public AskQuestionActivity_ViewBinding(AskQuestionActivity target, View source) {
        this.target = target;

        target.fl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
        target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.mSrlRefresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
        target.mRvQuestion = Utils.findRequiredViewAsType(source, R.id.mRvQuestion, "field 'mRvQuestion'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AskQuestionActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw.
        this.target = null;

        target.fl_back = null;
        target.tv_titlename = null;
        target.mSrlRefresh = null;
        target.mRvQuestion = null;
    }
}
