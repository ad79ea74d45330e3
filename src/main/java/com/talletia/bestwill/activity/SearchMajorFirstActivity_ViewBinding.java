/*
 * Connects SearchMajorFirstActivity to its layout. The constructor looks up each required view by
 * id, casts it to the field's type and assigns it, then attaches click listeners that forward to
 * target.onClick. The five click views are kept in fields so unbind can detach their listeners.
 * unbind also nulls every bound field and the target, so a second unbind throws.
 */
package com.talletia.bestwill.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.talletia.bestwill.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchMajorFirstActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here is how a repeated unbind is detected.
     */
    public SearchMajorFirstActivity target;

    public View backView;
    public View toggleView;
    public View clearView;
    public View confirmView;
    public View flDeleteView;

    public SearchMajorFirstActivity_ViewBinding(SearchMajorFirstActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the source view or the view
        // has another type; the description string names the field in that error.
        target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
        target.rcy_selectitem = Utils.findRequiredViewAsType(source, R.id.rcy_selectitem, "field 'rcy_selectitem'", RecyclerView.class);
        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
        target.ll_base = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'll_base'", LinearLayout.class);

        // fl_delete is both a field and a click target, so one lookup feeds the cast, the saved
        // listener view and the listener.
        View view = Utils.findRequiredView(source, R.id.fl_delete, "field 'fl_delete' and method 'onClick'");
        target.fl_delete = Utils.castView(view, R.id.fl_delete, "field 'fl_delete'", FrameLayout.class);
        flDeleteView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tv_seedetail = Utils.findRequiredViewAsType(source, R.id.tv_seedetail, "field 'tv_seedetail'", TextView.class);
        target.tv_selectnumber = Utils.findRequiredViewAsType(source, R.id.tv_selectnumber, "field 'tv_selectnumber'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

        // 视图点击事件绑定
        backView = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // fl_cancel, fl_allcancel and fl_sure bind no field; only their views are kept so unbind
        // can detach the listeners.
        toggleView = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onClick'");
        toggleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        clearView = Utils.findRequiredView(source, R.id.fl_allcancel, "method 'onClick'");
        clearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        confirmView = Utils.findRequiredView(source, R.id.fl_sure, "method 'onClick'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchMajorFirstActivity target = this.target;
        // Throws rather than returning quietly, so a double unbind is reported.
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

        // Listeners are removed so the views stop forwarding clicks to the unbound activity.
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
