package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.bestwill.bean.FillWillParam;
import com.talletia.bestwill.datainterface.res.College;
import com.talletia.bestwill.datainterface.res.FormDetail;
import com.talletia.bestwill.datainterface.res.MyForm;
import com.talletia.bestwill.util.HandlerHelper;

import java.util.List;

/**
 * The batches of an older will form (FillWillListDetailsActivity): one row per batch with its
 * colleges in order. A tap toggles the row's entry in checkedStates. The lists are the
 * activity's own, filled in place.
 */
public class FillWillAdapter extends BaseAdapter {
    private final List<FormDetail> formDetails;
    private final Context context;
    private final List<Boolean> checkedStates;
    private final String importCondition;
    private final MyForm myForm;
    private final HandlerHelper.SafeHandler handler;
    private final FillWillParam fillWillParam;

    public FillWillAdapter(List<FormDetail> formDetails, Context context, List<Boolean> checkedStates, String importCondition,
                           MyForm myForm, HandlerHelper.SafeHandler handler, FillWillParam fillWillParam) {
        this.formDetails = formDetails;
        this.context = context;
        this.checkedStates = checkedStates;
        this.importCondition = importCondition;
        this.myForm = myForm;
        this.handler = handler;
        this.fillWillParam = fillWillParam;
    }

    @Override
    public int getCount() {
        return formDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return formDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        FormDetail detail = formDetails.get(position);
        StringBuilder text = new StringBuilder(detail.getName() == null ? "" : detail.getName());
        if (detail.getCollegeList() != null) {
            int i = 1;
            for (College college : detail.getCollegeList()) {
                text.append('\n').append(i++).append(". ").append(college.getName());
            }
        }
        boolean checked = position < checkedStates.size() && checkedStates.get(position);
        row.setText((checked ? "✓ " : "") + text);
        row.setOnClickListener(v -> {
            if (position < checkedStates.size()) {
                checkedStates.set(position, !checkedStates.get(position));
                notifyDataSetChanged();
            }
        });
        return row;
    }
}
