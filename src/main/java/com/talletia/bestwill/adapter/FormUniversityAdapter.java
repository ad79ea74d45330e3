/*
 * Lists universities as two-line rows: a numbered name line and a line that joins the names of the
 * university's majors. Rows are built in code once and then recycled, and their two TextViews are
 * found by child index, so the addView order must match the getChildAt reads.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwill.datainterface.entity.Major;
import com.talletia.bestwill.datainterface.entity.University;

import java.util.List;

/**
 * Rows of a will form received in chat (NewWillDetailsActivity): the order number, the university
 * and its majors.
 */
public class FormUniversityAdapter extends BaseAdapter {
    private final List<University> universities;
    private final Context context;

    public FormUniversityAdapter(List<University> universities, Context context) {
        this.universities = universities;
        this.context = context;
    }

    @Override
    public int getCount() {
        return universities == null ? 0 : universities.size();
    }

    @Override
    public Object getItem(int position) {
        return universities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes convertView is always a row that this adapter built.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            // Child 0 holds the numbered name and child 1 the majors; both are set again on every
            // bind, so a recycled row never shows stale text.
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        // Numbering is 1-based from the list position, so position 0 shows "1. " before the name.
        University university = universities.get(position);
        ((TextView) row.getChildAt(0)).setText((position + 1) + ". " + university.getUniversityName());
        // Names are joined with two spaces and nothing before the first, so majors A, B and C give
        // "A  B  C". A null or empty list leaves the line blank.
        StringBuilder majors = new StringBuilder();
        if (university.getList() != null) {
            for (Major major : university.getList()) {
                majors.append(majors.length() > 0 ? "  " : "").append(major.getMajorName());
            }
        }
        ((TextView) row.getChildAt(1)).setText(majors.toString());
        return row;
    }
}
