/*
 * Binds UniversityInfoEntity items to reusable two-line rows: the name with optional 985 and 211
 * tags, then the location and category.
 */
package com.talletia.bestwill.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talletia.bestwilldata.entity.UniversityInfoEntity;

import java.util.List;

/**
 * Rows of the university query: the university name with its 985/211 marks, then its province,
 * city and category. The window manager is kept for sizing rows to the screen width.
 */
public class SchoolListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UniversityInfoEntity> schools;
    /**
     * Read only when a new row is built, to get the display width.
     */
    private final WindowManager windowManager;

    public SchoolListAdapter(Context context, List<UniversityInfoEntity> schools, WindowManager windowManager) {
        this.context = context;
        this.schools = schools;
        this.windowManager = windowManager;
    }

    @Override
    public int getCount() {
        return schools == null ? 0 : schools.size();
    }

    @Override
    public Object getItem(int position) {
        return schools.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes any recycled view was built below, with TextViews at children 0 and 1.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            // The minimum width is the display width in pixels, set once per new row; recycled
            // rows keep it.
            row.setMinimumWidth(windowManager.getDefaultDisplay().getWidth());
            row.addView(new TextView(context));
            row.addView(new TextView(context));
        }
        UniversityInfoEntity school = schools.get(position);
        // Each flag adds its tag only when it equals 1: is985 1 and is211 1 give "  985  211",
        // only is211 1 gives "  211", and any other values give "".
        String marks = (school.getIs985() == 1 ? "  985" : "") + (school.getIs211() == 1 ? "  211" : "");
        ((TextView) row.getChildAt(0)).setText(school.getName() + marks);
        ((TextView) row.getChildAt(1)).setText(school.getProvince() + " " + school.getCity() + "  " + school.getCategory());
        return row;
    }
}
