/*
 * Shows the majors of one university as two-line rows. The first line is the major name, coloured
 * when it equals professionName. The second is a grey line with the major code and, when a chance
 * is given, the university name and the chance. The chance is one value for the whole adapter,
 * fixed at construction, while the university details come from setUniversityInfo, which the
 * caller sets before the rows are drawn.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwilldata.entity.Majors;

import java.util.List;

/**
 * Rows of one university's majors (SubjectListAcyivity): name, then code and the admission chance
 * of the university (left out when it is below 0). The major the user came for (professionName)
 * is shown highlighted.
 */
public class MajorListAdapter extends BaseAdapter {
    private final List<Majors> majors;
    /**
     * A negative value hides the chance. Any value of 0 or more is printed cut to an int, so 72.9
     * shows as 72%.
     */
    private final double chance;
    private final Context context;
    private String universityName;
    private String universityCode;
    /**
     * Compared with each major name using equals; while it is null, no row is highlighted.
     */
    private String professionName;

    public MajorListAdapter(List<Majors> majors, double chance, Context context) {
        this.majors = majors;
        this.chance = chance;
        this.context = context;
    }

    public void setUniversityInfo(String universityName, String universityCode, String professionName) {
        this.universityName = universityName;
        this.universityCode = universityCode;
        this.professionName = professionName;
    }

    @Override
    public int getCount() {
        return majors == null ? 0 : majors.size();
    }

    @Override
    public Object getItem(int position) {
        return majors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        Majors major = majors.get(position);
        TextView name = (TextView) row.getChildAt(0);
        TextView detail = (TextView) row.getChildAt(1);
        name.setText(major.getMajorName());
        // Both colours are set on every bind so a recycled row does not keep an old highlight.
        name.setTextColor(major.getMajorName() != null && major.getMajorName().equals(professionName)
                ? Color.parseColor("#2196F3") : Color.BLACK);
        // A null code shows as empty text.
        String code = major.getMajorCode() == null ? "" : major.getMajorCode();
        // For example, code "C01", university "X" and chance 65.4 give "C01  X 录取概率 65%"; with a
        // chance of -1 only "C01" is shown.
        detail.setText(chance >= 0 ? code + "  " + universityName + " 录取概率 " + (int) chance + "%" : code);
        detail.setTextColor(Color.GRAY);
        return row;
    }
}
