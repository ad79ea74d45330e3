package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;

import f1.b_2;
import f1.c_2;

public class SearchMajorFirstActivity_ViewBinding implements Unbinder {
    public SearchMajorFirstActivity target;

    public View backView;
    public View toggleView;
    public View clearView;
    public View confirmView;
    public View flDeleteView;

    public SearchMajorFirstActivity_ViewBinding(SearchMajorFirstActivity target, View source) {
        this.target = target;

        target.rcy = c_2.c(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.rcy_selectitem = c_2.c(source, R.id.rcy_selectitem, "field 'rcy_selectitem'", RecyclerView.class);
        target.edt_search = c_2.c(source, R.id.edt_search, "field 'edt_search'", EditText.class);
        target.ll_base = c_2.c(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);

        // fl_delete is both a field and a click target, so the same view is also kept in
        // flDeleteView so its listener can be detached in unbind.
        View view = c_2.b(source, R.id.fl_delete, "field 'fl_delete' and method 'onClick'");
        target.fl_delete = c_2.a(view, R.id.fl_delete, "field 'fl_delete'", FrameLayout.class);
        flDeleteView = view;
        // All five listeners forward to the single onClick, which branches on the view id.
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });

        target.tv_seedetail = c_2.c(source, R.id.tv_seedetail, "field 'tv_seedetail'", TextView.class);
        target.tv_selectnumber = c_2.c(source, R.id.tv_selectnumber, "field 'tv_selectnumber'", TextView.class);
        target.tvTitle = c_2.c(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

        // 视图点击事件绑定
        backView = c_2.b(source, R.id.img_back, "method 'onClick'");
        backView.setOnClickListener(new b_2() {

            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });

        toggleView = c_2.b(source, R.id.fl_cancel, "method 'onClick'");
        toggleView.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });

        clearView = c_2.b(source, R.id.fl_allcancel, "method 'onClick'");
        clearView.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });

        confirmView = c_2.b(source, R.id.fl_sure, "method 'onClick'");
        confirmView.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchMajorFirstActivity target = this.target;
        // Calling unbind a second time throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcy = null;
        target.rcy_selectitem = null;
        target.edt_search = null;
        target.ll_base = null;
        target.fl_delete = null;
        target.tv_seedetail = null;
        target.tv_selectnumber = null;
        target.tvTitle = null;

        // The listeners are detached as well as the fields nulled, so the views stop holding the
        // activity through their listeners.
        backView.setOnClickListener(null);
        backView = null;

        flDeleteView.setOnClickListener(null);
        flDeleteView = null;

        toggleView.setOnClickListener(null);
        toggleView = null;

        clearView.setOnClickListener(null);
        clearView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
