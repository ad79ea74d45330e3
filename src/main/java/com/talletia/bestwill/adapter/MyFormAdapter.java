/*
 * Turns each MyForm into one padded TextView line built from its fields, reusing a recycled
 * TextView when the list offers one.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talletia.bestwill.datainterface.res.MyForm;

import java.util.List;

/**
 * Rows of MyWillListActivity: one saved form each, as "生源地 科类 批次 分数 位次". The list is the
 * activity's own, so the activity changes it in place and calls notifyDataSetChanged.
 */
public class MyFormAdapter extends BaseAdapter {
    private final List<MyForm> forms;
    private final Context context;

    public MyFormAdapter(List<MyForm> forms, Context context) {
        this.forms = forms;
        this.context = context;
    }

    @Override
    public int getCount() {
        return forms == null ? 0 : forms.size();
    }

    @Override
    public Object getItem(int position) {
        return forms.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view that is not a TextView is dropped and a new one is made.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Padding and size are set on every bind, recycled or not: 12 dp is 36 px at density 3.0,
        // and setTextSize(15) is in sp.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setTextSize(15);
        MyForm form = forms.get(position);
        StringBuilder text = new StringBuilder();
        // Null fields become empty strings but their separating spaces stay, so a form with only a
        // score of 600 reads "   600分"; 分 is added only when a score is present.
        text.append(form.getStudents() == null ? "" : form.getStudents()).append(' ')
                .append(form.getCategory() == null ? "" : form.getCategory()).append(' ')
                .append(form.getEnrollType() == null ? "" : form.getEnrollType()).append(' ')
                .append(form.getScore() == null ? "" : form.getScore() + "分");
        // Rank is appended with 名 only when it is non-null and non-empty; a rank of "1200" adds "
        // 1200名".
        if (form.getRank() != null && !form.getRank().isEmpty()) {
            text.append(' ').append(form.getRank()).append('名');
        }
        row.setText(text.toString());
        return row;
    }
}
