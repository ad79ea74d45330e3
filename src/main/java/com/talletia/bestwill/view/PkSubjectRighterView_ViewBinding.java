package com.talletia.bestwill.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;

import f1.DebouncingOnClickListener;
import f1.Utils;

public class PkSubjectRighterView_ViewBinding implements Unbinder {
    public PkSubjectRighterView target;
    public View view2131296735;
    public View view2131298550;
    public View view2131298690;

    public PkSubjectRighterView_ViewBinding(final PkSubjectRighterView target, View source) {
        this.target = target;
        target.rv_lv1 = Utils.c(source, R.id.rv_lv1, "", RecyclerView.class);
        target.rv_lv2 = Utils.c(source, R.id.rv_lv2, "", RecyclerView.class);
        target.rv_lv3 = Utils.c(source, R.id.rv_lv3, "", RecyclerView.class);
        target.ll_type = Utils.c(source, R.id.ll_type, "", LinearLayout.class);
        target.ll_fl = Utils.c(source, R.id.ll_fl, "", LinearLayout.class);
        View view = Utils.b(source, R.id.iv_close, "method 'onClick'");
        this.view2131296735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void b(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.b(source, R.id.tv_reset, "method 'onClick'");
        this.view2131298550 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void b(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.b(source, R.id.tv_confirm, "method 'onClick'");
        this.view2131298690 = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void b(View p0) {
                target.onClick(p0);
            }
        });
    }
}
